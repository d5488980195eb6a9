/*
 * Shows step history for the device whose serial number is saved in shared preferences: one day by
 * hour, or a week or month by day, as a bar chart plus step, distance and calorie totals. The
 * shared state is position (the tab), currentTime (an anchor date as yyyy-MM-dd) and startDate,
 * endDate and dayCount, which are derived from them. The tab group, the back and forward arrows,
 * the date picker and pull-to-refresh each move currentTime or the tab, then call setTitleTabView.
 * That method recomputes the range, shows the progress view and sends an hourly or a daily request
 * through the presenter. showDayDate and showMonthDate take the results, hide the spinners, store
 * the model and redraw the chart and totals.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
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

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HealthDayStepModel;
import com.zalrevex.miwitracker.model.HealthDayStepRequestModel;
import com.zalrevex.miwitracker.model.HealthStepModel;
import com.zalrevex.miwitracker.model.HealthStepRequestModel;
import com.zalrevex.miwitracker.present.HealthStepPresent;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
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

public class HealthStepActivity extends XActivity<HealthStepPresent> implements SpringView.OnFreshListener {
    /**
     * Shown by setTitleTabView before each request; showDayDate and showMonthDate hide it, and
     * showError turns it into a failure message.
     */
    private ProgressView progressView;

    /**
     * Tab indexes stored in position; back() and next() switch on the same values written as the
     * literals 0, 1 and 2.
     */
    public static final int TAB_TODAY = 0;
    public static final int TAB_WEEK = 1;
    public static final int TAB_MONTH = 2;
    private SharedPref globalVariablesp;
    /**
     * Pull-to-refresh container; onRefresh reloads the current tab, and each result or error
     * handler ends its refresh animation.
     */
    public SpringView mySwipeRefreshLayout;
    /**
     * Chart buffers that each chart method rebuilds from scratch: XY_Coordinate holds one step
     * value per slot, yValues the bar entries built from it, and xValues the labels. The week axis
     * formatter reads xValues at draw time, so xValues must still hold the seven weekday names
     * while a week chart is shown.
     */
    private ArrayList<BarEntry> yValues = new ArrayList();
    private ArrayList<String> xValues = new ArrayList();
    private ArrayList<Float> XY_Coordinate = new ArrayList();
    private BarChart mBarChart;
    private XAxis xAxis;
    private ImageView Left_Image;
    private ImageView Right_ImageView;
    private RadioGroup title_RadioGroup;
    private RadioButton radiobtn_today;
    private RadioButton radiobtn_week;
    private RadioButton radiobtn_month;
    private TextView date_textView;
    private TextView week_TextView;
    private ImageView Back_Image;
    private ImageView Next_Image;
    private TextView step_count_tv;
    private TextView step_km_tv;
    private TextView step_calories_tv;
    /**
     * Scratch calendar, replaced on every back() or next() call.
     */
    private Calendar calendar;
    /**
     * Pattern for the date strings in currentTime, startDate and endDate; the date picker builds
     * the same shape by zero padding.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    private String startDate = "";
    private String endDate = "";
    /**
     * Anchor date; setTitleTabView derives the shown day, week or month from it, so switching tabs
     * keeps the same day in view.
     */
    private String currentTime;
    /**
     * Current tab, one of the TAB_ constants; only setTitleTabView assigns it.
     */
    private int position = 0;
    /**
     * Number of bar slots for the week and month charts: 7 for a week, the month's day count for a
     * month. The day chart uses 24 slots and ignores it.
     */
    private int dayCount;

    /**
     * Latest accepted results; the detail views read their totals from these objects rather than
     * from the item lists. The request models are reused for every call, and only their date
     * fields are rewritten each time.
     */
    private HealthDayStepModel healthDayStepModel = new HealthDayStepModel();
    private HealthDayStepRequestModel healthDayStepRequestModel = new HealthDayStepRequestModel();
    private HealthStepModel healthStepModel = new HealthStepModel();
    private HealthStepRequestModel healthStepRequestModel = new HealthStepRequestModel();

    @Override
    protected void init() {
        // Both request models get the serial number saved under SerialNumber, or an empty string
        // when none is stored; it is set once and reused for every request.
        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        healthStepRequestModel.Imei = globalVariablesp.getString("SerialNumber", "");
        healthDayStepRequestModel.Imei = globalVariablesp.getString("SerialNumber", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_step;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Turns off the base activity's toolbar; the header images wired in initView stand in its
     * place.
     */
    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void initView() {
        mySwipeRefreshLayout = findViewById(R.id.MyRefreshLayout);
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
        mBarChart = findViewById(R.id.mBarChart);
        step_count_tv = findViewById(R.id.step_count_tv);
        step_km_tv = findViewById(R.id.step_km_tv);
        step_calories_tv = findViewById(R.id.step_calories_tv);
        Left_Image.setOnClickListener(onClickListener);
        Right_ImageView.setOnClickListener(onClickListener);
        Back_Image.setOnClickListener(onClickListener);
        Next_Image.setOnClickListener(onClickListener);
        // A tab change only recomputes the range for the chosen tab and leaves currentTime alone,
        // so going from day to week shows the week that holds the same day.
        title_RadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiobtn_today) {
                    setTitleTabView(TAB_TODAY);
                } else if (checkedId == R.id.radiobtn_week) {
                    setTitleTabView(TAB_WEEK);
                } else if (checkedId == R.id.radiobtn_month) {
                    setTitleTabView(TAB_MONTH);
                }
            }
        });
        // Sets currentTime to today and checks the day tab; checking it can fire the listener
        // above and with it the first request. The chart setup runs after this.
        initRadioButtonAndTime();
        initBarChar();
    }

    @Override
    public HealthStepPresent newP() {
        return new HealthStepPresent();
    }

    /**
     * 打开日期选择框
     */
    public void DatePopupWindow(int year, int month, int day) {
        // Opens a picker on the given date, with a zero-based month as DatePickerDialog uses; a
        // chosen date replaces currentTime and reloads the current tab.
        DatePickerDialog dialog = new DatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        try {
                            // The picked date gets the same later-than-today check as the forward
                            // arrow; a parse or compare failure is only logged, and the pick then
                            // goes ahead.
                            if (ToolsClass.DateCompare(ToolsClass.getSpecifiedDayAfter(year + "-" + month + "-" + day),
                                    ToolsClass.getCurrentTime())) {
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The picker's month is zero-based, so 1 is added; month and day are
                        // padded to two digits to match yyyy-MM-dd, e.g. picker month 2 and day 5
                        // become 03 and 05.
                        int months = month + 1;
                        String monthStr = "";
                        if (months < 10) {
                            monthStr = "0" + months;
                        } else {
                            monthStr = months + "";
                        }
                        String dayStr = "";
                        if (day < 10) {
                            dayStr = "0" + day;
                        } else {
                            dayStr = day + "";
                        }
                        date_textView.setText(year + "-" + monthStr + "-" + dayStr);
                        currentTime = year + "-" + monthStr + "-" + dayStr;
                        // Reloads with the tab unchanged, so in week mode the week that holds the
                        // picked day is shown.
                        setTitleTabView(position);
                    }
                }, year, month, day);
        try {
            // Upper bound for the picker; any failure while setting it or showing the dialog is
            // ignored without a message.
            dialog.getDatePicker().setMaxDate(new Date().getTime() + 86400L);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * 设置默认选中按钮和默认时间
     */
    private void initRadioButtonAndTime() {
        // All three start as today; setTitleTabView later replaces startDate and endDate with the
        // tab's range.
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
        // 不显示数据描述
        Description description = new Description();
        description.setText("");
        mBarChart.setDescription(description);
        // 设置无数据时显示的文字
        mBarChart.setNoDataText("");
        // 设置能否在框中绘制背景色。
        mBarChart.setDrawGridBackground(false);
        // Touch, drag and scale stay on, so a chart with 24 or 31 bars can be zoomed and panned.
        mBarChart.setTouchEnabled(true);
        // 设置是否可以点击
        mBarChart.setClickable(true);
        // 设置是否可以拖动
        mBarChart.setDragEnabled(true);
        //设置是否可以缩放
        mBarChart.setScaleEnabled(true);
        // 设置bar投影
        mBarChart.setDrawBarShadow(false);
        // 获取此图表的x轴，控制轴的行为
        xAxis = mBarChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 是否绘制网格线
        xAxis.setDrawGridLines(false);
        //设置 X轴字体颜色
        xAxis.setTextColor(Color.BLACK);
        // X轴最小间隔为1
        xAxis.setGranularity(1f);
        // 获取此图表的x轴
        mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        mBarChart.getXAxis().setDrawGridLines(false);
        // 是否绘制右侧的轴线
        mBarChart.getAxisRight().setEnabled(false);
        //设置右侧Y轴坐标线颜色
        mBarChart.getAxisRight().setAxisLineColor(Color.parseColor("#00000000"));
        //设置右侧Y轴字体颜色
        mBarChart.getAxisRight().setTextColor(Color.parseColor("#00000000"));
        //隐藏此图表的图例
        mBarChart.getLegend().setEnabled(false);
        //设置是否绘制Y轴上的网格线(背景里面的横线)
        mBarChart.getAxisLeft().setDrawGridLines(true);
        //Y轴数字是否从0开始
        mBarChart.getAxisLeft().setStartAtZero(true);
        // 设置X轴动画效果
        mBarChart.animateX(0);
    }

    /**
     * 获取数据
     */
    private void getDayStepCharData() {
        if (currentTime.isEmpty()) {
            return;
        }
        // The hourly request sends only the date; the token comes from the Access_Token preference
        // and is empty if absent.
        healthDayStepRequestModel.Date = currentTime;
        getP().getStepsForHour(globalVariablesp.getString("Access_Token", ""),healthDayStepRequestModel);
    }

    private void getCharData() {
        if (startDate.isEmpty() || endDate.isEmpty()) {
            return;
        }
        // Times are appended so the range covers whole days: the first day from 00:00:00 through
        // the last day at 23:59:59.
        healthStepRequestModel.StartDate = startDate + " 00:00:00";
        healthStepRequestModel.EndDate = endDate + " 23:59:59";
        getP().getStepsForDay(globalVariablesp.getString("Access_Token", ""), healthStepRequestModel);
    }

    /**
     * 设置标题栏和日期按钮栏显示信息以及柱状图
     */
    public void setTitleTabView(int position) {
        // The switch uses the parameter, which shadows the field; each case copies it into
        // this.position. A value outside the three tabs leaves the field and the range unchanged
        // but still sends a range request with the old dates.
        switch (position) {
            //日
            case TAB_TODAY:
                this.position = TAB_TODAY;
                // The day tab sets both bounds to the anchor, but the day request itself sends
                // only currentTime.
                startDate = currentTime;
                endDate = currentTime;
                date_textView.setText(currentTime);
                week_TextView.setText(ToolsClass.getTodayWeekStr(currentTime, context));
                break;
            //周
            case TAB_WEEK:
                this.position = TAB_WEEK;
                // ToolsClass supplies the week's bounds around currentTime; date_textView shows
                // the range and week_TextView a fixed label.
                startDate = formatter.format(ToolsClass.getFirstDayOfWeek(currentTime));
                endDate = formatter.format(ToolsClass.getLastDayOfWeek(currentTime));
                date_textView.setText(ToolsClass.getWeekTimeQuantumStr(startDate, endDate));
                week_TextView.setText(R.string.App_Week);
                dayCount = 7;
                break;
            //月
            case TAB_MONTH:
                this.position = TAB_MONTH;
                startDate = formatter.format(ToolsClass.getFirstDayOfMonth(currentTime));
                endDate = formatter.format(ToolsClass.getLastDayOfMonth(currentTime));
                date_textView.setText(ToolsClass.getMonthStr(currentTime));
                week_TextView.setText(R.string.App_Month);
                // The month's day count from ToolsClass, so the chart gets one bar per day.
                dayCount = ToolsClass.getMonthDayCount(currentTime);
                break;
        }
        // Shown before either request and hidden again by the result and error handlers.
        progressView.show();
        // Tests the parameter; for the three valid tabs it equals this.position at this point.
        if (position == TAB_TODAY) {
            getDayStepCharData();
        } else {
            getCharData();
        }
    }

    /**
     * One listener for the four header and arrow images, dispatched by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //返回键
                case R.id.Left_Image:
                    finish();
                    break;
                //后退
                case R.id.Back_Image:
                    try {
                        // back() runs first, so setTitleTabView derives the range from the moved
                        // anchor; if back() throws, the reload is skipped.
                        back();
                        setTitleTabView(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //前进
                case R.id.Next_Image:
                    try {
                        // Stops moving forward when the day after currentTime is later than today.
                        // In week and month mode the move is also undone when the next range
                        // starts after today.
                        if (ToolsClass.DateCompare(ToolsClass.getSpecifiedDayAfter(currentTime), ToolsClass.getCurrentTime())) {
                            return;
                        }
                        // Kept so that a week or month move landing past today can be reverted
                        // before anything reloads.
                        String previousTime = currentTime;
                        next();
                        if (position != TAB_TODAY) {
                            String periodStart = formatter.format(position == TAB_WEEK
                                    ? ToolsClass.getFirstDayOfWeek(currentTime)
                                    : ToolsClass.getFirstDayOfMonth(currentTime));
                            if (ToolsClass.DateCompare(periodStart, ToolsClass.getCurrentTime())) {
                                currentTime = previousTime;
                                return;
                            }
                        }
                        setTitleTabView(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //选择日期
                case R.id.Right_ImageView:
                    // Expects currentTime as yyyy-MM-dd, so the three parts are the year, month
                    // and day numbers.
                    String DateTime = currentTime;
                    String[] dateArray = DateTime.split("-");
                    // 日期选择框的月份从0开始
                    DatePopupWindow(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]) - 1, Integer.parseInt(dateArray[2]));
                    break;
            }
        }
    };

    /**
     * 后退事件
     */
    private void back() throws  ParseException{
        // Moves the anchor back one unit: a day through ToolsClass, seven days, or one calendar
        // month. Seven days keeps the weekday and lands in the previous week. Calendar.add clamps
        // the month case, so day 31 stepping into a 30-day month becomes day 30.
        switch (position) {
            //日
            case 0:
                currentTime = ToolsClass.getSpecifiedDayBefore(currentTime);
                break;
            //周
            case 1:
                calendar = Calendar.getInstance();
                calendar.setTime(formatter.parse(currentTime));
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                currentTime = formatter.format(calendar.getTime());
                break;
            //月
            case 2:
                calendar = Calendar.getInstance();
                calendar.setTime(formatter.parse(currentTime));
                calendar.add(Calendar.MONTH, -1);
                currentTime = formatter.format(calendar.getTime());
                break;
        }
    }

    /**
     * 前进事件
     */
    private void next() throws ParseException {
        // Mirror of back(); the forward-arrow handler checks the result against today after this
        // runs.
        switch (position) {
            //日
            case 0:
                currentTime = ToolsClass.getSpecifiedDayAfter(currentTime);
                break;
            //周
            case 1:
                calendar = Calendar.getInstance();
                calendar.setTime(formatter.parse(currentTime));
                calendar.add(Calendar.DAY_OF_MONTH, +7);
                currentTime = formatter.format(calendar.getTime());
                break;
            //月
            case 2:
                calendar = Calendar.getInstance();
                calendar.setTime(formatter.parse(currentTime));
                calendar.add(Calendar.MONTH, +1);
                currentTime = formatter.format(calendar.getTime());
                break;
        }
    }

    /**
     * 显示当天步数柱状图
     */
    private void showDayStepChart(List<HealthDayStepModel.ItemsBean> list){
        // Clearing first matters because the buffers are fields shared with showChart.
        xValues.clear();
        yValues.clear();
        XY_Coordinate.clear();
        // Pre-fills 24 zero slots, one per hour, so hours missing from the list draw as
        // zero-height bars.
        for (int i = 0; i < 24; i++) {
            XY_Coordinate.add(0F);
        }
        for (int i = 0; i < 24; i++) {
            xValues.add(String.valueOf(i));
        }
        xAxis.setLabelCount(24);
        // Bars sit at x = 0 to 23, so each label is just the hour index.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        // Each item's Hour must parse to an integer from 0 to 23, which picks its slot; e.g. Hour
        // "13" with Steps 250 sets slot 13 to 250. A later item with the same hour replaces the
        // earlier one.
        for (int i = 0; i < list.size(); i++) {
            String hours = list.get(i).Hour;
            XY_Coordinate.set(Integer.parseInt(hours), (float) list.get(i).Steps);
        }

        for (int i = 0; i < XY_Coordinate.size(); i++) {
            BarEntry entry = new BarEntry(i, XY_Coordinate.get(i));
            yValues.add(entry);
        }
        BarDataSet set = new BarDataSet(yValues, "");
        set.setColor(this.getColor(R.color.colorPrimary));
        set.setValueTextColor(this.getColor(R.color.colorPrimary));
        set.setValueTextSize(8);
        set.setDrawValues(true);
        // Zero and negative values get no label, so empty hours stay unmarked; other values print
        // as whole numbers.
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if(value<=0){
                    return "";
                }
                return (int)value+"";
            }
        });
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData data = new BarData(dataSets);
        // setData replaces the previous data set, and invalidate redraws the chart.
        mBarChart.setData(data);
        mBarChart.invalidate();
    }

    /**
     * 显示周/月步数柱状图
     */
    private void showChart(List<HealthStepModel.ItemsBean> list) {
        xValues.clear();
        yValues.clear();
        XY_Coordinate.clear();
        //周
        if (position == 1) {
            // Seven zero slots, since dayCount is 7 in this branch.
            for (int i = 0; i < dayCount; i++) {
                XY_Coordinate.add(0F);
            }
            // Labels in slot order, from the Monday resource to the Sunday resource.
            xValues.add(getResources().getString(R.string.App_tips_Monday));
            xValues.add(getResources().getString(R.string.App_tips_Thuesday));
            xValues.add(getResources().getString(R.string.App_tips_Wensday));
            xValues.add(getResources().getString(R.string.App_tips_Thursday));
            xValues.add(getResources().getString(R.string.App_tips_Friday));
            xValues.add(getResources().getString(R.string.App_tips_Saturday));
            xValues.add(getResources().getString(R.string.App_tips_Sunday));
            xAxis.setLabelCount(7);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Indexes above 6 get no label, so the axis never reads past the seven names.
                    int index = (int) value;
                    if (index > 6) {
                        return "";
                    } else {
                        return xValues.get((int) value);
                    }
                }

            });
            // Items fill slots by list order, not by date: item i goes to slot i. The list must
            // not hold more items than dayCount.
            for (int i = 0; i < list.size(); i++) {
                XY_Coordinate.set(i, (float) list.get(i).Steps);
            }

        } else if (position == 2) {
            // One slot per day of the month, from dayCount.
            for (int i = 0; i < dayCount; i++) {
                XY_Coordinate.add(0F);
            }
            // xValues is filled here, but the month formatter below computes its labels without
            // reading it.
            for (int i = 0; i < dayCount; i++) {
                xValues.add(String.valueOf(i));
            }
            // About twelve labels for up to 31 bars; the formatter adds 1, so slot 0 reads as day
            // 1 and slot 14 as 15.
            xAxis.setLabelCount(12);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf(((int) value) + 1);
                }
            });
            // Same fill by position as the week: the first item becomes day 1.
            for (int i = 0; i < list.size(); i++) {
                XY_Coordinate.set(i, (float) list.get(i).Steps);
            }
        }
        // Shared tail with showDayStepChart: each slot becomes a bar at an x equal to its index.
        for (int i = 0; i < XY_Coordinate.size(); i++) {
            BarEntry entry = new BarEntry(i, XY_Coordinate.get(i));
            yValues.add(entry);
        }
        BarDataSet set = new BarDataSet(yValues, "");
        set.setColor(this.getColor(R.color.colorPrimary));
        set.setValueTextColor(this.getColor(R.color.colorPrimary));
        set.setValueTextSize(8);
        set.setDrawValues(true);
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if(value<=0){
                    return "";
                }
                return (int)value+"";
            }
        });
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        BarData data = new BarData(dataSets);
        mBarChart.setData(data);
        mBarChart.invalidate();
    }

    /**
     * 当天详细数据显示
     */
    private void showDayDetailData(List<HealthDayStepModel.ItemsBean> list){
        int steps =0;
        float distance = 0.0f;
        float cariello = 0.0f;
        for (int i = 0; i < list.size(); i++) {
            steps += list.get(i).Steps;
            distance += list.get(i).Distance;
            cariello += list.get(i).Cariello;
        }
        // Each text view is emptied, then rebuilt by appending the stored model's value and a
        // styled unit. If the tab has left the day view by the time this runs, the totals of the
        // last range result are shown instead.
        if(this.position==TAB_TODAY){
            step_count_tv.setText("");
            step_count_tv.append(healthDayStepModel.Step);
            step_count_tv.append(changTVsize(getResources().getString(R.string.App_StepUnit)));
            step_km_tv.setText("");
            step_km_tv.append(healthDayStepModel.Distance);
            step_km_tv.append(changTVsize(getResources().getString(R.string.App_DistanceUnit)));
            step_calories_tv.setText("");
            step_calories_tv.append(healthDayStepModel.Cariello);
            step_calories_tv.append(changTVsize(getResources().getString(R.string.App_CalUnit)));
        }else{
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

    /**
     * 周/月详细数据显示
     */
    private void showWeekMonthDetailData(List<HealthStepModel.ItemsBean> list) {
        int steps =0;
        float distance = 0.0f;
        float cariello = 0.0f;
        for (int i = 0; i < list.size(); i++) {
            steps += list.get(i).Steps;
            distance += list.get(i).Distance;
            cariello += list.get(i).Cariello;
        }
        // Always shows the stored range model's totals; setText("") runs first so repeated calls
        // don't pile up text.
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
     * 改变TextView字体大小和颜色
     */
    private SpannableString changTVsize(String Text) {
        // Both spans cover the whole text, so a unit appended after a number is drawn in black at
        // half the view's text size.
        SpannableString ss = new SpannableString(Text);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black)),
                0, Text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.5f), 0, Text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public void showError(NetError e) {
        // Replaces the spinner with the network failure message and stops the refresh header;
        // currentTime and the chart are left as they were.
        progressView.failed(R.string.App_Tips_NetWorkFailed);
        mySwipeRefreshLayout.onFinishFreshAndLoad();
    }

    /**
     * Callback for the hourly request. It always stops the spinners. Only State 0 updates the
     * model and views. With an empty list the chart is cleared, and the totals are still
     * refreshed.
     */
    public void showDayDate(HealthDayStepModel healthDayStepModel){
        progressView.hide();
        mySwipeRefreshLayout.onFinishFreshAndLoad();
        if (healthDayStepModel.State == 0) {
            // Stored before the detail call because showDayDetailData reads the totals from this
            // field, not from its argument. A non-zero State leaves the old chart and totals on
            // screen.
            this.healthDayStepModel = healthDayStepModel;
            List<HealthDayStepModel.ItemsBean>  Items = healthDayStepModel.Items;
            if (!Items.isEmpty()) {
                showDayStepChart(Items);
            } else {
                mBarChart.clear();
            }

            //详细数据显示
            showDayDetailData(Items);
        }
    }

    /**
     * Callback for the week and month range request. It behaves like showDayDate: the chart is
     * redrawn when items exist and cleared otherwise, and the totals are always refreshed.
     */
    public void showMonthDate(HealthStepModel healthStepModel){
        progressView.hide();
        mySwipeRefreshLayout.onFinishFreshAndLoad();
        if (healthStepModel.State == 0) {
            // Stored for the same reason as in showDayDate: showWeekMonthDetailData reads its
            // totals from the field.
            this.healthStepModel = healthStepModel;
            List<HealthStepModel.ItemsBean>  Items = healthStepModel.Items;
            if (!Items.isEmpty()) {
                //周/月步数柱状图显示
                showChart(Items);
            } else {
                mBarChart.clear();
            }

            //详细数据显示
            showWeekMonthDetailData(Items);
        }
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh sends the current tab's request again for the same anchor date.
        setTitleTabView(position);
    }

    /**
     * Load-more has no effect; only the header refresh is handled.
     */
    @Override
    public void onLoadmore() {

    }
}
