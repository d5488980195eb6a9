/*
 * Screen that shows a tracked device's step, calorie and distance figures for a chosen day, week
 * or month, as three progress rings against the targets passed in, plus a bar chart of steps.
 * currentTime holds the chosen day as "yyyy-MM-dd". The date picker and the day/week/month radio
 * group change the view only through setCurrentTime, which writes the title, derives startDate and
 * endDate for week or month, and sends one request. Day mode asks NetApi for hourly steps and
 * draws showDayChart; week and month ask for daily steps over the range and draw
 * showWeekMonthChart. Both paths end in showDetailData, which fills the texts and rings, and
 * pull-to-refresh repeats setCurrentTime.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HealthInfoModle;
import com.zalrevex.miwitracker.model.HealthStepModel;
import com.zalrevex.miwitracker.model.HealthStepRequestModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.CircleProgress;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 功能描述：步数-卡路里-距离
 */
public class HealthStepH18Activity extends XActivity implements SpringView.OnFreshListener{

    /**
     * Pull-to-refresh container, looked up by id in initView rather than bound. Every response or
     * failure callback calls onFinishFreshAndLoad on it so the header closes.
     */
    public SpringView mySwipeRefreshLayout;
    @BindView(R.id.stepValueText)
    TextView stepValueText;
    @BindView(R.id.stepTargetText)
    TextView stepTargetText;
    @BindView(R.id.distanceValueText)
    TextView distanceValueText;
    @BindView(R.id.distanceTargetText)
    TextView distanceTargetText;
    @BindView(R.id.caloriesValueText)
    TextView caloriesValueText;
    @BindView(R.id.caloriesTargetText)
    TextView caloriesTargetText;
    @BindView(R.id.timeValueText)
    TextView timeValueText;
    @BindView(R.id.timeLinear)
    LinearLayout timeLinear;
    @BindView(R.id.timeRadioGroup)
    RadioGroup timeRadioGroup;
    @BindView(R.id.dayRadioButton)
    RadioButton dayRadioButton;
    @BindView(R.id.mBarChart)
    BarChart mBarChart;
    @BindView(R.id.stepCircleProgress)
    CircleProgress stepCircleProgress;
    @BindView(R.id.calorieCircleProgress)
    CircleProgress calorieCircleProgress;
    @BindView(R.id.distanceCircleProgress)
    CircleProgress distanceCircleProgress;

    /**
     * Loading indicator that setCurrentTime shows before each request. The callbacks hide it or
     * switch it to the network failure text.
     */
    private ProgressView progressView;
    private SharedPref globalVariablesp;
    private XAxis xAxis;
    private Calendar calendar;
    private int dayCount;
    /**
     * yValues and xValues are reused by both chart builders, and each builder clears them first.
     * The week/month x-axis formatter reads xValues whenever labels are drawn, so its contents
     * must stay in step with the data set on the chart.
     */
    private ArrayList<BarEntry> yValues = new ArrayList<>();
    private ArrayList<String> xValues = new ArrayList<>();
    /**
     * Pattern shared by currentTime, startDate and endDate. setCurrentTime and the date row's
     * click handler split these strings on "-" and expect exactly year, month and day.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Range for week and month requests. It starts as today and is only recomputed in the week and
     * month branches of setCurrentTime, so day mode leaves the last range in place.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * The day the user has chosen, zero-padded as "yyyy-MM-dd". Day mode requests it directly, and
     * week or month mode derive their range from it.
     */
    private String currentTime;
    /**
     * Last response whose State was 0. Its Step, Cariello and Distance strings feed the day
     * totals.
     */
    private HealthStepModel healthStepModel = new HealthStepModel();
    /**
     * One request object is reused for every call. Imei is set once in init, Date is set for day
     * requests and StartDate/EndDate for range requests; whatever the other mode set earlier is
     * left as it was.
     */
    private HealthStepRequestModel healthStepRequestModel=new HealthStepRequestModel();
    /**
     * Targets for the three rings. init replaces this with the "Model" extra, which initView and
     * showDetailData read without a null check, so the launching intent must supply it.
     */
    private HealthInfoModle healthInfoModle=new HealthInfoModle();

    /**
     * The screen works without a presenter; requests go straight through NetApi.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void init() {
        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        // The device identifier sent with every request comes from the stored "SerialNumber"
        // value, with "" passed as the fallback.
        healthStepRequestModel.Imei=globalVariablesp.getString("SerialNumber","");
        // All three dates start at today, so the first load covers today whichever mode is
        // checked.
        startDate = formatter.format(new Date());
        endDate = formatter.format(new Date());
        currentTime = formatter.format(new Date());
        healthInfoModle =(HealthInfoModle)getIntent().getSerializableExtra("Model");
        LogUtils.e("healthInfoModle:"+new Gson().toJson(healthInfoModle));
    }

    @Override
    protected void initView() {
        // The listener set here makes a pull call onRefresh.
        mySwipeRefreshLayout = findViewById(R.id.MyRefreshLayout);
        mySwipeRefreshLayout.setListener(this);
        mySwipeRefreshLayout.setType(SpringView.Type.FOLLOW);
        mySwipeRefreshLayout.setHeader(new DefaultHeader(context));
        //步数
        stepTargetText.setText("/"+healthInfoModle.TargetStep+getString(R.string.App_StepUnit));
        //卡路里
        caloriesTargetText.setText("/"+healthInfoModle.TargetCalorie+getString(R.string.App_KCalUnit));
        //距离
        distanceTargetText.setText("/"+healthInfoModle.TargetDistance/1000+getString(R.string.App_DistanceUnit));
    }

    @Override
    protected void initListener() {
        // Tapping the date row opens the picker on the currently chosen day.
        timeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // currentTime always holds "yyyy-MM-dd", so the three parts are year, one-based
                // month and day. The month is turned into the dialog's zero-based month argument,
                // so it opens on currentTime.
                String[] Times = currentTime.split("-");
                DatePopupWindow(Integer.parseInt(Times[0]), Integer.parseInt(Times[1]) - 1, Integer.parseInt(Times[2]));
            }
        });
        // Any change of mode reloads: setCurrentTime rebuilds the title and range and requests
        // data for the newly checked button.
        timeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                //设置时间
                setCurrentTime();
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.HealthVC_StepConsume);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_step_h18;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initBarChar must run first, because both chart builders use the xAxis field it sets.
        initBarChar();
        // Checking the day button goes through the group's change listener, so this also starts
        // the first load when that listener is already registered.
        dayRadioButton.setChecked(true);
    }

    //选择日期选择器
    public void DatePopupWindow(int year, int montOfYear, int dayOfMonth) {
        // The listener receives a zero-based month, as DatePickerDialog supplies it; the caller
        // passes the same zero-based form as montOfYear.
        DatePickerDialog dd = new DatePickerDialog(context,AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month,int day) {
                try {
                    // A pick for which ToolsClass.DateCompare returns true is ignored, and
                    // currentTime keeps its old value. If the check throws, the trace is printed
                    // and the pick is accepted.
                    if (ToolsClass.DateCompare(ToolsClass.getSpecifiedDayAfter(year + "-" + month + "-" + day), ToolsClass.getCurrentTime())) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int currentMonth;
                // Rebuilds currentTime as zero-padded "yyyy-MM-dd", so later splits yield three
                // parts and the request date matches the formatter. For example, month index 8 and
                // day 7 give "-09" and "-07".
                if ((month + 1) < 10) {
                    currentMonth = (month + 1);
                    currentTime = year + "-" + "0" + currentMonth;
                } else
                    currentTime = year + "-" + (month + 1);

                if (day < 10) {
                    currentTime += "-" + "0" + day;
                } else {
                    currentTime += "-" + day;
                }
                //设置时间标题
                setCurrentTime();
            }
        }, year, montOfYear, dayOfMonth);
        try {
            // The upper bound is the current clock plus 86400 milliseconds. If this or show()
            // throws, the exception is dropped and no dialog appears.
            dd.getDatePicker().setMaxDate(new Date().getTime() + 86400L);//只能选此前日期
            dd.show();
        } catch (Exception e) {
        }
    }

    public void setCurrentTime() {
        // Only the week and month branches touch startDate and endDate; day mode labels
        // currentTime directly. If no button is checked, no branch runs and the range request
        // below goes out with whatever range is stored.
        switch (timeRadioGroup.getCheckedRadioButtonId()) {
            case R.id.dayRadioButton:
                String[] TimesDay = currentTime.split("-");
                timeValueText.setText(TimesDay[0] + getString(R.string.App_Year) + TimesDay[1] + getString(R.string.App_Month)+TimesDay[2]+getString(R.string.App_Day));
                break;
            case R.id.monthRadioButton:
                // The month range runs from the first to the last day of the month containing
                // currentTime, as ToolsClass computes them, formatted back to "yyyy-MM-dd".
                startDate = formatter.format(ToolsClass.getFirstDayOfMonth(currentTime));
                endDate = formatter.format(ToolsClass.getLastDayOfMonth(currentTime));
                String[] TimesMonth = currentTime.split("-");
                timeValueText.setText(TimesMonth[0] + getString(R.string.App_Year) + TimesMonth[1] + getString(R.string.App_Month));
                break;
            case R.id.weekRadioButton:
                // The week range comes from ToolsClass in the same way. The title shows the
                // start's year once, then the start and end month/day pairs joined by "-".
                startDate = formatter.format(ToolsClass.getFirstDayOfWeek(currentTime));
                endDate = formatter.format(ToolsClass.getLastDayOfWeek(currentTime));
                String[] TimesWeek1 = startDate.split("-");
                String[] TimesWeek2 = endDate.split("-");
                timeValueText.setText(TimesWeek1[0] + getString(R.string.App_Year) + TimesWeek1[1] + getString(R.string.App_Month)+TimesWeek1[2]+getString(R.string.App_Day)+"-"+TimesWeek2[1] + getString(R.string.App_Month)+TimesWeek2[2]+getString(R.string.App_Day));
                break;
        }
        //显示运动数据
        progressView.show();
        // The request matches the checked mode: hourly steps for a day, and daily steps from
        // startDate to endDate otherwise.
        if(timeRadioGroup.getCheckedRadioButtonId()==R.id.dayRadioButton) {
            getDayStepData();
        }
        else{
            getWeekMonthData();
        }
    }

    /**
     * One-time chart setup: no description, legend or right axis, and a bottom x-axis without grid
     * lines. Touch and drag are on, scaling is off, and the left axis starts at zero; axis limits
     * that depend on the data are set later by the chart builders.
     */
    private void initBarChar() {
        Description description = new Description();
        description.setText("");
        mBarChart.setDescription(description);
        //没有数据时显示
        mBarChart.setNoDataText("");
        //启用/禁用网格背景（是正方形的灰色矩形）
        mBarChart.setDrawGridBackground(false);
        //启用/禁用触摸手势
        mBarChart.setTouchEnabled(true);
        //启用/禁用图表点击
        mBarChart.setClickable(true);
        //启用/禁用图表上的拖动手势
        mBarChart.setDragEnabled(true);
        //启用/禁用缩放
        mBarChart.setScaleEnabled(false);
        //启用/禁用柱状阴影
        mBarChart.setDrawBarShadow(false);
        // Kept in a field because both chart builders install their label formatter on it.
        xAxis = mBarChart.getXAxis();
        //设置轴线和标签的位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //启用/禁用此轴的网格线
        xAxis.setDrawGridLines(false);
        //设置标签的颜色
        xAxis.setTextColor(Color.BLACK);
        //标签之间的最小区间
        xAxis.setGranularity(1f);
        //设置轴线和标签的位置
        mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //启用/禁用此轴的网格线 虚线
        mBarChart.getXAxis().setDrawGridLines(false);
        //禁用右轴
        mBarChart.getAxisRight().setEnabled(false);
        //设置轴线或网格线的颜色
        mBarChart.getAxisRight().setAxisLineColor(Color.parseColor("#00000000"));
        //设置标签的颜色
        mBarChart.getAxisRight().setTextColor(Color.parseColor("#00000000"));
        //设置是否显示表示支持的每个比较对象的标签以及它们的形式
        Legend l = mBarChart.getLegend();
        l.setEnabled(false);
        //左轴下加载的项目
        mBarChart.getAxisLeft().setDrawGridLines(true);
        //当最低值大于f时，此轴是否始终从0开始。
        mBarChart.getAxisLeft().setStartAtZero(true);
    }

    //获取日运动数据
    private void getDayStepData() {
        // An empty currentTime gives no date to send, so nothing is requested.
        if (currentTime.isEmpty()){
            return;
        }
        healthStepRequestModel.Date=currentTime;
        NetApi.GetStepsForHour(healthStepRequestModel, new JsonCallback<HealthStepModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // On failure the indicator shows the network error text, and the previous chart
                // and totals stay on screen.
                progressView.failed(R.string.App_Tips_NetWorkFailed);
                mySwipeRefreshLayout.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(HealthStepModel tHealthStepModel, int id) {
                progressView.hide();
                mySwipeRefreshLayout.onFinishFreshAndLoad();
                // A non-zero State hides the indicator but leaves the previous chart and totals as
                // they were.
                if (tHealthStepModel.State == 0) {
                    // Day totals come from the response's own Step, Cariello and Distance strings,
                    // parsed with parseInt and parseFloat, which throw on non-numeric text.
                    healthStepModel = tHealthStepModel;
                    List<HealthStepModel.ItemsBean> mItems=tHealthStepModel.Items;
                    // With an empty item list the chart is cleared, and the totals are still
                    // refreshed.
                    if (!mItems.isEmpty()){
                        //显示柱状图表
                        showDayChart(mItems);
                    } else {
                        mBarChart.clear();
                    }
                    //显示步数-卡路里-距离
                    showDetailData(Integer.parseInt(healthStepModel.Step),Float.parseFloat(healthStepModel.Cariello),Float.parseFloat(healthStepModel.Distance));
                }
            }
        });
    }

    //获取周月运动数据
    private void getWeekMonthData() {
        // Guards against an empty range. startDate and endDate begin as today, so this only blocks
        // a value that has been emptied.
        if (startDate.isEmpty() || endDate.isEmpty()) {
            return;
        }
        // Times are appended so the range runs from midnight of the first day to the last second
        // of the last day.
        healthStepRequestModel.StartDate = startDate + " 00:00:00";
        healthStepRequestModel.EndDate = endDate + " 23:59:59";
        NetApi.GetStepsForDay(healthStepRequestModel, new JsonCallback<HealthStepModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failed(R.string.App_Tips_NetWorkFailed);
                mySwipeRefreshLayout.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(HealthStepModel tHealthStepModel, int id) {
                progressView.hide();
                mySwipeRefreshLayout.onFinishFreshAndLoad();
                if (tHealthStepModel.State == 0) {
                    healthStepModel = tHealthStepModel;
                    List<HealthStepModel.ItemsBean> mItems=tHealthStepModel.Items;
                    // Week and month mode update the totals through showWeekMonthChart; an empty
                    // result clears the chart and resets the numbers to zero.
                    if (!mItems.isEmpty()){
                        //显示柱状图表
                        showWeekMonthChart(mItems);
                    } else {
                        mBarChart.clear();
                        showDetailData(0,0,0);
                    }
                }
            }
        });
    }

    /**
     * Draws one bar per returned hour item at x equal to its list position, with its Steps as the
     * height, and fits the left axis to the largest value.
     */
    private void showDayChart(List<HealthStepModel.ItemsBean> mItems){
        xValues.clear();
        yValues.clear();
        int maxStep=0;
        for (int i = 0; i < mItems.size(); i++) {
            // Hour is stored in xValues, but the labels below are built from the bar position
            // itself, so they assume item i is hour i.
            xValues.add(mItems.get(i).Hour);
            yValues.add(new BarEntry(i, mItems.get(i).Steps));
            if (mItems.get(i).Steps > maxStep){
                maxStep = mItems.get(i).Steps;
            }
        }
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The axis value is used as the hour: 7 becomes "07:00" and 13 becomes "13:00".
                int hour=(int)value;
                if (hour<10){
                    return "0"+hour+":00";
                }
                else{
                    return hour+":00";
                }
            }
        });
        BarDataSet barDataSet;
        barDataSet = new BarDataSet(yValues, "");
        // Hourly bars can't be highlighted, so tapping them does not trigger value selection.
        barDataSet.setHighlightEnabled(false);
        barDataSet.setColor(getColor(R.color.colorPrimary));
        // Values are not drawn on the bars. The text color, size and formatter below only take
        // effect if drawing is turned on, and the formatter then leaves zero-step bars unlabeled.
        barDataSet.setDrawValues(false);
        barDataSet.setValueTextColor(getColor(R.color.colorPrimary));
        barDataSet.setValueTextSize(8f);
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value <= 0.0f) {
                    return "";
                } else {
                    return "" + (int) value;
                }
            }
        });
        // The y step is the largest value divided by 7 and floored, and the axis is capped at 8
        // steps, leaving headroom above the tallest bar. For example, a maximum of 7000 gives a
        // step of 1000 and an axis maximum of 8000. The step is never below an eighth of the
        // maximum rounded up, nor below 1, so the tallest bar always fits.
        double Interval = maxStep * 1f / 7;
        Interval = Math.max(1, Math.max(Math.floor(Interval), Math.ceil(maxStep / 8.0)));
        float yInterval = (float) Interval;
        LogUtils.e("maxStep=" + maxStep + ",yInterval=" + yInterval);
        mBarChart.getAxisLeft().setGranularityEnabled(true);
        mBarChart.getAxisLeft().setGranularity(yInterval);
        mBarChart.getAxisLeft().setLabelCount(8);
        mBarChart.getAxisLeft().setAxisMaximum(yInterval * 8);
        LogUtils.e("mBarChart :getAxisLeft().getAxisMaximum :" + mBarChart.getAxisLeft().getAxisMaximum() + ",getAxisLeft().getGranularity :" + mBarChart.getAxisLeft().getGranularity());
        mBarChart.getXAxis().setGranularityEnabled(true);
        // A minimum label spacing of 4, with the axis ending at 24, keeps the hour labels sparse.
        mBarChart.getXAxis().setGranularity(4f);
        mBarChart.getXAxis().setLabelCount(6);
        mBarChart.getXAxis().setAxisMaximum(24);
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData data = new BarData(dataSets);
        mBarChart.setData(data);
        mBarChart.invalidate();
    }

    /**
     * Draws one bar per day in the range and attaches each day's item to its bar so a tap can show
     * that day's totals. It then shows the first day that has any non-zero value.
     */
    private void showWeekMonthChart(List<HealthStepModel.ItemsBean> mItems){
        xValues.clear();
        yValues.clear();
        int firstIndex=-1;
        int maxStep=0;
        for (int i = 0; i < mItems.size(); i++) {
            // firstIndex records the first day with a non-zero step, calorie or distance value. It
            // stays -1 when all of them are zero.
            if ((mItems.get(i).Steps != 0 || mItems.get(i).Cariello != 0 || mItems.get(i).Distance != 0) && firstIndex == -1) {
                firstIndex = i;
            }
            xValues.add(mItems.get(i).Date);
            BarEntry barEntry = new BarEntry(i, mItems.get(i).Steps);
            // The item travels with the entry so onValueSelected can read it back and cast it.
            barEntry.setData(mItems.get(i));
            yValues.add(barEntry);
             if (mItems.get(i).Steps > maxStep){
                maxStep = mItems.get(i).Steps;
            }
        }
        LogUtils.e("xValues.size():" + xValues.size());
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index=(int)value;
                // In month mode only every shownum-th day and the last day get a label, with
                // shownum chosen from the day count: 28 gives 4, 30 gives 6, 31 gives 8, and any
                // other count gives 5. For 30 days, the labels fall on positions 0, 6, 12, 18, 24
                // and 29.
                int shownum=5;
                if(xValues.size()==28){
                    shownum=4;
                }
                else if(xValues.size()==29){
                    shownum=5;
                }
                else if(xValues.size()==30){
                    shownum=6;
                }
                else if(xValues.size()==31){
                    shownum=8;
                }
                if(timeRadioGroup.getCheckedRadioButtonId()==R.id.monthRadioButton) {
                    // A label drops the first five characters of the item's Date and turns the
                    // remaining dash into a slash, so a "yyyy-MM-dd" date is shown as "MM/dd".
                    if (index >= 0 && index < xValues.size() && (index % shownum == 0 || index == xValues.size() - 1))
                        return xValues.get(index).substring(5).replace("-", "/");
                    else
                        return "";
                }
                else{
                    // Week mode labels every bar that falls inside the list.
                    if (index >= 0 && index < xValues.size())
                        return xValues.get(index).substring(5).replace("-", "/");
                    else
                        return "";
                }
            }
        });
        // A new listener is set on every build, replacing the previous one. Tapping a bar shows
        // that day's own totals instead of those of the first non-empty day.
        mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                LogUtils.e("mBarChart onValueSelected:" + new Gson().toJson(e.getData()));
                HealthStepModel.ItemsBean mItemsBean = (HealthStepModel.ItemsBean) e.getData();
                showDetailData(mItemsBean.Steps,mItemsBean.Cariello,mItemsBean.Distance);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        BarDataSet barDataSet;
        barDataSet = new BarDataSet(yValues, "");
        //BarDataSet 此类允许设置所有与来自BarDataSet.Rounding表示的单个条形相关的视觉属性
        barDataSet.setColor(getColor(R.color.color_progress_front_step));
        barDataSet.setDrawValues(false);
        barDataSet.setValueTextColor(getColor(R.color.color_progress_front_step));
        barDataSet.setValueTextSize(8f);
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value <= 0.0f) {
                    return "";
                } else {
                    return "" + (int) value;
                }
            }
        });
        // Unlike the hourly bars, these can be highlighted, which lets the selection listener
        // fire.
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightColor(getColor(R.color.color_progress_background_step));
        // Same axis fitting as the hourly chart. With no steps at all, maxStep is 0, both
        // candidates are 0, the step becomes 1 and the axis tops out at 8. With a maximum of 100,
        // 100/7 floors to 14 and 100/8 rounds up to 13, so the step is 14 and the axis reaches
        // 112.
        double Interval = maxStep * 1.0 / 7;
        Interval = Math.max(1, Math.max(Math.floor(Interval), Math.ceil(maxStep / 8.0)));
        float yInterval = (float) Interval;
        LogUtils.e("maxStep=" + maxStep + ",yInterval=" + yInterval);
        mBarChart.getAxisLeft().setGranularityEnabled(true);
        mBarChart.getAxisLeft().setGranularity(yInterval);
        mBarChart.getAxisLeft().setLabelCount(8);
        mBarChart.getAxisLeft().setAxisMaximum(yInterval * 8);
        LogUtils.e("mBarChart :getAxisLeft().getAxisMaximum :" + mBarChart.getAxisLeft().getAxisMaximum() + ",getAxisLeft().getGranularity :" + mBarChart.getAxisLeft().getGranularity());
        mBarChart.getXAxis().setGranularityEnabled(true);
        // One label slot per day and an axis ending at the day count; the formatter above decides
        // which slots show text.
        mBarChart.getXAxis().setGranularity(1f);
        int count = xValues.size();
        mBarChart.getXAxis().setLabelCount(count);
        mBarChart.getXAxis().setAxisMaximum(xValues.size());
        LogUtils.e("mBarChart :getAxisMaximum :" + mBarChart.getXAxis().getAxisMaximum() + ",getGranularity :" + mBarChart.getXAxis().getGranularity());
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData data = new BarData(dataSets);
        // In week mode bars are narrowed to 0.3 of the x spacing; month mode keeps the library
        // default width.
        if (timeRadioGroup.getCheckedRadioButtonId() == R.id.weekRadioButton) {
            data.setBarWidth(0.3f);
        }
        mBarChart.setData(data);
        mBarChart.invalidate();

        //显示选择的数据
        if (firstIndex != -1) {
            // The totals shown are those of the first non-empty day, not a sum over the range. A
            // range where every day is zero shows zeros.
            showDetailData(mItems.get(firstIndex).Steps,mItems.get(firstIndex).Cariello,mItems.get(firstIndex).Distance);
        } else {
            showDetailData(0,0,0);
        }
    }

    //显示步数-卡路里-距离
    private void showDetailData(int steps,float cariello,float disance){
        //步数
        stepValueText.setText(""+steps);
        // Each ring gets its colors, its target as the maximum and the current value; the step
        // ring uses the whole step count.
        stepCircleProgress.setProgressBackgroundColor(R.color.color_progress_background_step);
        stepCircleProgress.setFrontColor(R.color.color_progress_front_step);
        stepCircleProgress.SetMax(healthInfoModle.TargetStep);
        stepCircleProgress.SetCurrent(steps);
        //卡路里
        caloriesValueText.setText(String.format("%.2f",cariello));
        calorieCircleProgress.setProgressBackgroundColor(R.color.color_progress_background_kcal);
        calorieCircleProgress.setFrontColor(R.color.color_progress_front_kcal);
        calorieCircleProgress.SetMax(healthInfoModle.TargetCalorie);
        // The calorie ring takes the value truncated to an int, so 123.9 fills as 123 while the
        // text shows "123.90".
        calorieCircleProgress.SetCurrent((int)cariello);
        //距离
        distanceValueText.setText(String.format("%.2f",disance));
        distanceCircleProgress.setProgressBackgroundColor(R.color.color_progress_background_distance);
        distanceCircleProgress.setFrontColor(R.color.color_progress_front_distance);
        // A distance target below 1000 is replaced by 5000 on the shared model, so later calls see
        // 5000 too. The target text set in initView is not updated.
        if (healthInfoModle.TargetDistance < 1000) {
            healthInfoModle.TargetDistance=5000;
        }
        distanceCircleProgress.SetMax(healthInfoModle.TargetDistance);
        // The distance is multiplied by 1000 to reach the target's scale, the same scale initView
        // divides by 1000 for display. For example, 2.5 becomes 2500, half of a 5000 target.
        distanceCircleProgress.SetCurrent((int)(disance*1000));
    }

    @Override
    public void onRefresh() {
        LogUtils.e("onRefresh setCurrentTime");
        // Pull-to-refresh repeats the load for the current mode and date; the response callbacks
        // close the header.
        setCurrentTime();
    }

    @Override
    public void onLoadmore() {

    }
}
