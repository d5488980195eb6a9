/*
 * Shows a device's step counts as a bar chart with summary text, for one day, one week or one
 * month. Two fields hold the shared state: the tab index `position` and the anchor date
 * `currentTime`, a yyyy-MM-dd string. Tab changes, the back and next arrows, the date picker and
 * pull-to-refresh all change that state and then call setTitleTabView. That method derives
 * startDate/endDate, sets the header labels, shows a progress view and asks the presenter for
 * hourly or daily data. The presenter answers through showDayDate or showMonthDate, which rebuild
 * the chart from fixed-size slot lists and rewrite the three summary fields.
 */
package com.welneren.tangyuan.ui.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.HealthDayStepModel;
import com.welneren.tangyuan.model.HealthDayStepRequestModel;
import com.welneren.tangyuan.model.HealthStepModel;
import com.welneren.tangyuan.model.HealthStepRequestModel;
import com.welneren.tangyuan.present.HealthStepPresent;
import com.welneren.tangyuan.utils.ToolsClass;
import com.welneren.tangyuan.view.ProgressView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 计步详情页
 */
public class HealthStepActivity extends XActivity<HealthStepPresent> implements SpringView.OnFreshListener {
    /**
     * Tab indices used by the `position` field and by the switch cases in setTitleTabView, back
     * and next. The radio group listener passes the literals 0, 1 and 2 that match them.
     */
    public final static int TAB_TODAY = 0;
    public final static int TAB_WEEK = 1;
    public final static int TAB_MONTH = 2;

    private TextView step_count_tv, step_km_tv, step_calories_tv, date_textView, week_TextView;
    private ImageView
            Back_Image,
            Next_Image,
            Left_Image,
            Right_ImageView;
    private RadioGroup title_RadioGroup;
    private RadioButton radiobtn_today, radiobtn_week, radiobtn_month;
    private BarChart mBarChart;

    /**
     * Working lists reused by every redraw, and both chart methods clear them first. XY_Coordinate
     * holds one step total per slot (hour, weekday or day of month), yValues holds the bar entries
     * built from it, and xValues holds labels that the week axis formatter reads by index.
     */
    private ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();
    private ArrayList<String> xValues = new ArrayList<>();
    private ArrayList<Float> XY_Coordinate = new ArrayList<>();
    /**
     * Parses and formats currentTime, startDate and endDate, all at day precision.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Range sent for week and month requests; getCharData sends nothing while either value is
     * empty.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Current tab: 0 is day, 1 is week, 2 is month. back, next and both chart methods branch on
     * it.
     */
    private int position = 0;
    private Calendar calendar;
    private XAxis xAxis;
    /**
     * Anchor date for every tab. The Right_ImageView handler splits it on '-' into three integers,
     * so it must stay in yyyy-MM-dd form.
     */
    private String currentTime;
    /**
     * Chart slot count for the week and month tabs: 7 for a week, or the month's day count plus
     * one so that day numbers can be used directly as indices. The day tab does not set it.
     */
    private int dayCount;
    private SharedPref globalVariablesp;

    /**
     * These hold the last response with State 0. The summary text is read from these models rather
     * than summed from the item lists.
     */
    private HealthDayStepModel healthDayStepModel = new HealthDayStepModel();
    private HealthDayStepRequestModel healthDayStepRequestModel = new HealthDayStepRequestModel();
    private HealthStepModel healthStepModel = new HealthStepModel();
    private HealthStepRequestModel healthStepRequestModel = new HealthStepRequestModel();
    private ProgressView progressView;
    public SpringView mySwipeRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_step;
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void init() {
        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        // Both request models carry the same stored SerialNumber, or an empty string when none is
        // stored.
        healthStepRequestModel.Imei = globalVariablesp.getString("SerialNumber", "");
        healthDayStepRequestModel.Imei = globalVariablesp.getString("SerialNumber", "");
    }

    @Override
    protected void initView() {
        mySwipeRefreshLayout = findViewById(R.id.MyRefreshLayout);
        // A pull gesture on this container calls onRefresh, which reloads the current tab.
        mySwipeRefreshLayout.setListener(this);
        mySwipeRefreshLayout.setType(SpringView.Type.FOLLOW);
        mySwipeRefreshLayout.setHeader(new DefaultHeader(context));

        Left_Image = findViewById(R.id.Left_Image);
        Right_ImageView = findViewById(R.id.Right_ImageView);
        title_RadioGroup = findViewById(R.id.title_RadioGroup);
        radiobtn_today = findViewById(R.id.radiobtn_today);
        radiobtn_week = findViewById(R.id.radiobtn_week);
        radiobtn_month = findViewById(R.id.radiobtn_month);

        date_textView = findViewById(R.id.Date_TextView);
        week_TextView = findViewById(R.id.Week_TextView);
        Back_Image = findViewById(R.id.Back_Image);
        Next_Image = findViewById(R.id.Next_Image);

        mBarChart = findViewById(R.id.chart);

        step_count_tv = findViewById(R.id.step_count_tv);
        step_km_tv = findViewById(R.id.step_km_tv);
        step_calories_tv = findViewById(R.id.step_calories_tv);

        Left_Image.setOnClickListener(onClickListener);
        Right_ImageView.setOnClickListener(onClickListener);
        Back_Image.setOnClickListener(onClickListener);
        Next_Image.setOnClickListener(onClickListener);

        // Each change of tab issues a new request through setTitleTabView, using the current
        // anchor date.
        title_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiobtn_today) {
                    setTitleTabView(0);
                } else if (checkedId == R.id.radiobtn_week) {
                    setTitleTabView(1);
                } else if (checkedId == R.id.radiobtn_month) {
                    setTitleTabView(2);
                }
            }
        });

        // Runs after the listener above is attached, so that checking the today button can reach
        // setTitleTabView through it.
        initRadioButtonAndTime();
        initBarChar();
    }

    @Override
    public HealthStepPresent newP() {
        return new HealthStepPresent();
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Left_Image:
                    finish();
                    break;
                case R.id.Right_ImageView:
                    // The anchor date is handed to the picker with a 1-12 month; for example,
                    // month part "04" becomes month 4 here and picker month 3 inside
                    // DatePopupWindow.
                    String dateStr = currentTime;
                    String[] spString = dateStr.split("-");
                    int year = Integer.parseInt(spString[0]);
                    int month = Integer.parseInt(spString[1]);
                    int day = Integer.parseInt(spString[2]);
                    DatePopupWindow(year, month, day);
                    break;
                case R.id.Back_Image:
                    // Moves the anchor back by one unit of the current tab, then reloads the same
                    // tab. A ParseException is printed and the reload is skipped.
                    try {
                        back();
                        setTitleTabView(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.Next_Image:
                    try {
                        boolean isActual;
                        // Checks the day after the anchor against the current time. When
                        // DateCompare returns true the click is ignored; otherwise the anchor
                        // advances by one day, week or month and the tab reloads. The check always
                        // uses a single day, whatever the tab.
                        isActual = ToolsClass.DateCompare(ToolsClass.getSpecifiedDayAfter(currentTime), ToolsClass.getCurrentTime());
                        if (isActual) return;
                        next();
                        setTitleTabView(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    // 日历选择（month 为 1-12）
    public void DatePopupWindow(int year, int month, int day) {
        // onDateSet receives a zero-based month, so it is shifted by one and both parts are
        // zero-padded before becoming the new anchor. For example, picker month 2 and day 5 give
        // "03" and "05".
        DatePickerDialog datePickDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                boolean isActual;
                try {
                    isActual = ToolsClass.DateCompare(ToolsClass.getSpecifiedDayAfter(year + "-" + month + "-" + dayOfMonth), ToolsClass.getCurrentTime());
                    // A true result discards the pick. An exception from the check is printed and
                    // the pick is still accepted.
                    if (isActual) return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String Month;
                String Day;
                if ((month + 1) < 10) {
                    Month = "0" + (month + 1);
                } else {
                    Month = (month + 1) + "";
                }
                if (dayOfMonth < 10) {
                    Day = "0" + dayOfMonth;
                } else {
                    Day = dayOfMonth + "";
                }
                date_textView.setText(year + "-" + Month + "-" + Day);
                currentTime = year + "-" + Month + "-" + Day;
                // Reloads whichever tab is active, now centred on the picked date.
                setTitleTabView(position);
            }
        }, year, month - 1, day);
        try {
            long currentTime = new Date().getTime();
            // Caps selectable dates at the current instant plus 86400 milliseconds. Any exception
            // from configuring or showing the dialog is swallowed.
            datePickDialog.getDatePicker().setMaxDate(currentTime + 86400L);
            datePickDialog.show();
        } catch (Exception e) {

        }
    }

    private void initRadioButtonAndTime() {
        // The range and the anchor all start at today, so the first request targets the current
        // day.
        startDate = formatter.format(new Date());
        endDate = formatter.format(new Date());
        currentTime = formatter.format(new Date());

        date_textView.setText(startDate);
        radiobtn_today.setChecked(true);
    }

    /**
     * 初始化柱状图
     */
    private void initBarChar() {
        // An empty description text keeps the chart's default corner label from being drawn.
        Description description = new Description();
        description.setText("");
        mBarChart.setDescription(description);// 设置描述
        mBarChart.setNoDataText(""); // 没有数据时显示的文字
        mBarChart.setDrawGridBackground(false); // 是否显示表格颜色
        mBarChart.setTouchEnabled(true); // 设置是否可以触摸
        mBarChart.setClickable(true);//是否能点击
        mBarChart.setDragEnabled(true);// 是否可以拖拽
        mBarChart.setScaleEnabled(true);// 是否可以缩放
        mBarChart.setDrawBarShadow(false);
        xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//设置是否绘制网格线。true - 绘制，false不绘制
        xAxis.setTextColor(Color.BLACK);
        // Granularity 1 keeps axis labels on whole slot indices, which the int-casting formatters
        // below depend on.
        xAxis.setGranularity(1f);

        mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);  // 设置X轴的位置（默认在上面）
        mBarChart.getXAxis().setDrawGridLines(false);//设置X轴上面网格线。true - 绘制，false不绘制
        mBarChart.getAxisRight().setEnabled(false); // 不显示右边侧轴

        // The right axis is already disabled; its line and text are also made transparent.
        mBarChart.getAxisRight().setAxisLineColor(Color.parseColor("#00000000"));
        mBarChart.getAxisRight().setTextColor(Color.parseColor("#00000000"));
        mBarChart.getLegend().setEnabled(false); // 不显示图例
        mBarChart.getAxisLeft().setDrawGridLines(true);

        // Bars are measured from a zero baseline on the left axis.
        mBarChart.getAxisLeft().setStartAtZero(true);

        mBarChart.animateX(0); //不使用动画
    }

    /**
     * 获取天数数据
     */
    private void getDayStepCharData() {
        // The day request carries only the anchor date and returns hourly items for showDayDate.
        if (currentTime.isEmpty()) return;
        healthDayStepRequestModel.Date = currentTime;
        getP().getStepsForHour(globalVariablesp.getString("Access_Token", ""), healthDayStepRequestModel);
    }

    /**
     * 获取周月数据
     */
    private void getCharData() {
        if (startDate.isEmpty() || endDate.isEmpty()) return;
        // Times are padded onto the dates so the range covers both end days in full, e.g. one week
        // runs from its first day at 00:00:00 to its last day at 23:59:59.
        healthStepRequestModel.StartDate = startDate + " 00:00:00";
        healthStepRequestModel.EndDate = endDate + " 23:59:59";
        getP().getStepsForDay(globalVariablesp.getString("Access_Token", ""), healthStepRequestModel);
    }

    /**
     * The parameter shadows the field; each case copies it into the field. For a value outside 0-2
     * no case runs, but the progress view is still shown and getCharData is sent with the previous
     * range.
     */
    public void setTitleTabView(int position) {
        switch (position) {
            case 0: //今天
                this.position = 0;
                this.startDate = currentTime;
                this.endDate = currentTime;

                date_textView.setText(currentTime);
                week_TextView.setText(ToolsClass.getTodayWeekStr(currentTime, context));
                break;
            case 1: //周
                this.position = 1;
                // The week tab covers the first through the last day of the week that contains the
                // anchor, as ToolsClass computes them.
                startDate = formatter.format(ToolsClass.getFirstDayOfWeek(currentTime));
                endDate = formatter.format(ToolsClass.getLastDayOfWeek(currentTime));

                date_textView.setText(ToolsClass.getWeekTimeQuantumStr(startDate, endDate));
                week_TextView.setText(R.string.App_Week);
                dayCount = 7;
                break;
            case 2: //月
                this.position = 2;
                startDate = formatter.format(ToolsClass.getFirstDayOfMonth(currentTime));
                endDate = formatter.format(ToolsClass.getLastDayOfMonth(currentTime));

                date_textView.setText(ToolsClass.getMonthStr(this.currentTime));
                week_TextView.setText(R.string.App_Month);

                // One extra slot is added so that day d of the month lands at index d; for a
                // 30-day month that gives indices 0..30, with 0 left at zero.
                dayCount = ToolsClass.getMonthDayCount(currentTime) + 1;
                break;
        }
        progressView.show();
        // Branches on the parameter, which matches the field for 0-2: day data comes from the
        // hourly endpoint, and week and month data from the daily one.
        if (position == 0) {
            getDayStepCharData();
        } else {
            getCharData();
        }
    }

    /**
     * The week case moves seven days, so the anchor keeps its weekday and setTitleTabView derives
     * the previous week's bounds from it. The month case uses Calendar.MONTH, which clamps the
     * day, e.g. day 31 moved into a 30-day month becomes day 30.
     */
    private void back() throws ParseException {
        switch (position) {
            case 0:
                this.currentTime = ToolsClass.getSpecifiedDayBefore(currentTime);
                break;
            case 1:
                calendar = Calendar.getInstance();
                calendar.setTime(formatter.parse(currentTime));
                calendar.add(Calendar.DATE, -7);
                currentTime = formatter.format(calendar.getTime());
                break;
            case 2:
                calendar = Calendar.getInstance();
                calendar.setTime(formatter.parse(currentTime));
                calendar.add(Calendar.MONTH, -1);
                currentTime = formatter.format(calendar.getTime());
                break;
        }
    }

    /**
     * Mirrors back with positive offsets; the caller checks the day after the anchor against the
     * current time before calling this.
     */
    private void next() throws ParseException {
        switch (position) {
            case 0:
                this.currentTime = ToolsClass.getSpecifiedDayAfter(currentTime);
                break;
            case 1:
                calendar = Calendar.getInstance();
                calendar.setTime(formatter.parse(currentTime));
                calendar.add(Calendar.DATE, +7);
                currentTime = formatter.format(calendar.getTime());
                break;
            case 2:
                calendar = Calendar.getInstance();
                calendar.setTime(formatter.parse(currentTime));
                calendar.add(Calendar.MONTH, +1);
                currentTime = formatter.format(calendar.getTime());
                break;
        }
    }


    /**
     * 显示天数数据
     */
    private void showDayStepChart(List<HealthDayStepModel.ItemsBean> list) {
        xValues.clear();
        yValues.clear();
        XY_Coordinate.clear();

        // There are 24 hourly slots, all zeroed first, so hours missing from the response show as
        // empty bars.
        for (int i = 0; i < 24; i++) {
            XY_Coordinate.add(Float.valueOf(0));
        }

        for (int i = 0; i < 24; i++) {
            xValues.add(String.valueOf(i));
        }

        xAxis.setLabelCount((24));
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return String.valueOf((int) value);
            }
        });

        // Each item's Hour string is parsed as the slot index, so it must be 0-23. A later item
        // with the same hour overwrites an earlier one.
        for (int i = 0; i < list.size(); i++) {
            String Date = list.get(i).Hour;
            XY_Coordinate.set(Integer.parseInt(Date), Float.valueOf(list.get(i).Steps));
        }

        for (int i = 0; i < XY_Coordinate.size(); i++) {
            // The bar's x value is the slot index, which the axis formatter above prints as the
            // hour number.
            BarEntry barEntry = new BarEntry(i, Float.valueOf(XY_Coordinate.get(i)).floatValue());
            yValues.add(barEntry);
        }
        BarDataSet set1;
        set1 = new BarDataSet(yValues, "");
        set1.setColor(getColor(R.color.colorPrimary));
        set1.setValueTextColor(getColor(R.color.colorPrimary));
        set1.setValueTextSize(8);
        set1.setDrawValues(true);

        // Zero or negative values get no label, so empty hours stay unlabeled.
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value <= 0 ? "" : "" + (int) value;
            }
        });

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        BarData data = new BarData(dataSets);
        mBarChart.setData(data);
        mBarChart.invalidate(); // refresh
    }

    /**
     * 显示周月数据
     */
    private void showChart(List<HealthStepModel.ItemsBean> list) {
        xValues.clear();
        yValues.clear();
        XY_Coordinate.clear();

        // The week layout places items by list order, not by date: item i goes to slot i, with
        // slot 0 labelled Monday. More items than dayCount would exceed the list.
        if (position == 1) {
            for (int i = 0; i < dayCount; i++) {
                XY_Coordinate.add(Float.valueOf(0));
            }
            xValues.add(getResources().getString(R.string.App_tips_Monday));
            xValues.add(getResources().getString(R.string.App_tips_Thuesday));
            xValues.add(getResources().getString(R.string.App_tips_Wensday));
            xValues.add(getResources().getString(R.string.App_tips_Thursday));
            xValues.add(getResources().getString(R.string.App_tips_Friday));
            xValues.add(getResources().getString(R.string.App_tips_Saturday));
            xValues.add(getResources().getString(R.string.App_tips_Sunday));
            xAxis.setLabelCount((7));
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    int position = (int) value;
                    // Values past the seventh label map to an empty string instead of reading
                    // beyond xValues.
                    if (position > 6) {
                        return "";
                    }
                    return xValues.get(position);
                }
            });

            for (int i = 0; i < list.size(); i++) {
                XY_Coordinate.set(i, Float.valueOf(list.get(i).Steps));
            }
        } else if (position == 2) {
            // The month layout indexes slots by the third '-'-separated part of each item's Date,
            // e.g. a date ending "-15" fills slot 15, which is why dayCount includes the extra
            // slot 0.
            for (int i = 0; i < dayCount; i++) {
                XY_Coordinate.add(Float.valueOf(0));
            }

            for (int i = 0; i < dayCount; i++) {
                xValues.add(String.valueOf(i));
            }
            // Only 12 labels are requested for the up to 32 month slots, so the chart shows a
            // subset of the day numbers.
            xAxis.setLabelCount((12));
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return String.valueOf((int) value);
                }
            });
            for (int i = 0; i < list.size(); i++) {
                String Date = list.get(i).Date;
                String[] splStr = Date.split("-");
                XY_Coordinate.set(Integer.parseInt(splStr[2]), Float.valueOf(list.get(i).Steps));
            }
        }

        // Bars are built for every slot, including zero-filled ones, so the x axis always spans
        // the full period.
        for (int i = 0; i < XY_Coordinate.size(); i++) {
            BarEntry barEntry = new BarEntry(i, Float.valueOf(XY_Coordinate.get(i)).floatValue());
            yValues.add(barEntry);
        }
        BarDataSet set1;
        set1 = new BarDataSet(yValues, "");
        set1.setColor(getColor(R.color.colorPrimary));
        set1.setValueTextColor(getColor(R.color.colorPrimary));
        set1.setValueTextSize(8);
        set1.setDrawValues(true);

        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return value <= 0 ? "" : "" + (int) value;
            }
        });

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        BarData data = new BarData(dataSets);
        mBarChart.setData(data);
        mBarChart.invalidate(); // refresh
    }

    /**
     * Summary text is taken from the stored response model's Step, Distance and Cariello fields.
     * The tab picks the model: healthDayStepModel for the day tab, healthStepModel otherwise. Each
     * value is followed by its unit, styled by changTVsize.
     */
    private void showDayDetailData(List<HealthDayStepModel.ItemsBean> list) {
        int total_step = 0;
        float total_dis = 0f;
        float total_cal = 0f;

        for (int i = 0; i < list.size(); i++) {
            total_step = total_step + list.get(i).Steps;
            total_dis = total_dis + list.get(i).Distance;
            total_cal = total_cal + list.get(i).Cariello;
        }

        // The text is cleared and then appended to, so the plain value and the styled unit can sit
        // in one TextView.
        if (position == 0) {
            step_count_tv.setText("");
            step_count_tv.append(healthDayStepModel.Step);
            step_count_tv.append(changTVsize(getResources().getString(R.string.App_StepUnit)));
            step_km_tv.setText("");
            step_km_tv.append(healthDayStepModel.Distance);
            step_km_tv.append(changTVsize(getResources().getString(R.string.App_DistanceUnit)));
            step_calories_tv.setText("");
            step_calories_tv.append(healthDayStepModel.Cariello);
            step_calories_tv.append(changTVsize(getResources().getString(R.string.App_CalUnit)));
        } else {
            step_count_tv.setText("");
            step_count_tv.append(healthStepModel.Step);
            step_count_tv.append(changTVsize(getResources().getString(R.string.App_StepUnit)));
            step_km_tv.setText("");
            step_km_tv.append(healthStepModel.Distance);
            step_km_tv.append(changTVsize(getResources().getString(R.string.App_DistanceUnit)));
            step_calories_tv.setText("");
            step_calories_tv.append(healthStepModel.Cariello);
            step_calories_tv.append(changTVsize(getResources().getString(R.string.App_CalUnit)));
        }

    }

    private void showWeekMonthDetailData(List<HealthStepModel.ItemsBean> list) {
        int total_step = 0;
        float total_dis = 0f;
        float total_cal = 0f;

        for (int i = 0; i < list.size(); i++) {
            total_step = total_step + list.get(i).Steps;
            total_dis = total_dis + list.get(i).Distance;
            total_cal = total_cal + list.get(i).Cariello;
        }

        // Week and month use the same fields, read from healthStepModel, which showMonthDate has
        // just replaced.
        step_count_tv.setText("");
        step_count_tv.append(healthStepModel.Step);
        step_count_tv.append(changTVsize(getResources().getString(R.string.App_StepUnit)));

        step_km_tv.setText("");
        step_km_tv.append(healthStepModel.Distance);
        step_km_tv.append(changTVsize(getResources().getString(R.string.App_DistanceUnit)));

        step_calories_tv.setText("");
        step_calories_tv.append(healthStepModel.Cariello);
        step_calories_tv.append(changTVsize(getResources().getString(R.string.App_CalUnit)));
    }

    /**
     * Both spans cover the whole string, making the unit black and half the surrounding text size.
     */
    private SpannableString changTVsize(String str) {
        SpannableString spannableString = new SpannableString(str);
        //设置字体颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置字体大小
        spannableString.setSpan(new RelativeSizeSpan(0.5f), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 网络请求失败
     */
    public void showError(NetError e) {
        // Only the progress view and the refresh header change; the chart and the summary keep
        // their previous contents.
        progressView.failed(R.string.App_Tips_NetWorkFailed);
        mySwipeRefreshLayout.onFinishFreshAndLoad();
    }

    /**
     * 显示当天计步数据
     */
    public void showDayDate(HealthDayStepModel order) {
        // The progress view and the refresh animation end before State is checked, so a non-zero
        // State also clears both.
        progressView.hide();
        mySwipeRefreshLayout.onFinishFreshAndLoad();
        // Only State 0 updates the screen. An empty item list draws an all-zero chart and still
        // refreshes the summary text.
        if (order.State == 0) {
            healthDayStepModel = order;
            List<HealthDayStepModel.ItemsBean> list = order.Items;
            showDayStepChart(list);
            showDayDetailData(list);
        }
    }

    /**
     * Serves both the week and month tabs. showChart picks its layout from the current position at
     * the time the response arrives.
     */
    public void showMonthDate(HealthStepModel order) {
        progressView.hide();
        mySwipeRefreshLayout.onFinishFreshAndLoad();
        if (order.State == 0) {
            healthStepModel = order;
            List<HealthStepModel.ItemsBean> list = order.Items;
            showChart(list);
            showWeekMonthDetailData(list);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads the current tab around the current anchor; the range is derived again rather
        // than reused.
        setTitleTabView(position);
    }

    @Override
    public void onLoadmore() {

    }
}
