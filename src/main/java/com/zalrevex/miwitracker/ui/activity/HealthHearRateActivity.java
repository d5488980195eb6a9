/*
 * Shows one day of heart-rate readings for a device as a line chart, with the highest, lowest and
 * average values. The field currentTime holds the selected day as yyyy-MM-dd. The back and next
 * arrows, the date picker and pull-to-refresh each change or keep that day and then call
 * getCharData, which asks the presenter for that single day. The response reaches showDate or
 * showError. showDate fills the chart through showChart and the three summary labels through
 * showHeartRateData, or clears them when the list is empty.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.model.HeartrateAndBloodRequestModel;
import com.zalrevex.miwitracker.present.HealthHearRatePresent;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 心率
 */

public class HealthHearRateActivity extends XActivity<HealthHearRatePresent> implements SpringView.OnFreshListener {


    public SpringView mySwipeRefreshLayout;
    private TextView week_TextView;
    private TextView date_textView;

    private LineChart mLineChart;

    private ImageView Back_Image;
    private ImageView Next_Image;

    private HeartrateAndBloodRequestModel healthHeartrateRequestModel;
    /**
     * This pattern fixes the yyyy-MM-dd shape of currentTime, which onRight2ItemClick relies on
     * when it splits the string on "-" into year, month and day.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The selected day. It stays empty until initDateTime runs, and getCharData does nothing while
     * it is empty.
     */
    private String currentTime = "";

    /**
     * Chart buffers rebuilt on every showChart call. XY_Coordinate and xValues hold the heart
     * rates and timestamps in plotting order, and yValues holds the Entry objects built from them.
     */
    private ArrayList<Entry> yValues = new ArrayList<>();
    private ArrayList<String> xValues = new ArrayList<>();
    private ArrayList<Float> XY_Coordinate = new ArrayList<>();

    private ProgressView progressView;
    private SharedPref globalVariablesp;
    private XAxis xAxis;

    private TextView heartrate_max_tv;
    private TextView heartrate_min_tv;
    private TextView heartrate_ave_tv;


    @Override
    public int getLayoutId() {
        return R.layout.activity_health_hear_rate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void init() {
        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        healthHeartrateRequestModel = new HeartrateAndBloodRequestModel();
        healthHeartrateRequestModel = new HeartrateAndBloodRequestModel();
    }

    @Override
    public HealthHearRatePresent newP() {
        return new HealthHearRatePresent();
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.HealthVC_HeartRate);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Sets the icon of the third menu item, index 2, to the date icon. A tap on it arrives at
        // onRight2ItemClick.
        menu.getItem(2).setIcon(R.mipmap.date_white);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRight2ItemClick() {
        super.onRight2ItemClick();
        // For example, "2024-03-07" splits into 2024, 3 and 7. The month goes in 1-based, and
        // DatePopupWindow subtracts 1 because the picker counts months from 0.
        String data[] = currentTime.split("-");
        DatePopupWindow(Integer.parseInt(data[0]), Integer.parseInt(data[1]), Integer.parseInt(data[2]));
    }

    @Override
    public void initView() {
        mySwipeRefreshLayout = (SpringView) findViewById(R.id.MyRefreshLayout);
        mySwipeRefreshLayout.setListener(this);
        mySwipeRefreshLayout.setType(SpringView.Type.FOLLOW);
        mySwipeRefreshLayout.setHeader(new DefaultHeader(context));

        week_TextView = (TextView) findViewById(R.id.Week_TextView);
        week_TextView.setText(getString(R.string.App_Today));
        Back_Image = (ImageView) findViewById(R.id.Back_Image);
        Next_Image = (ImageView) findViewById(R.id.Next_Image);
        date_textView = (TextView) findViewById(R.id.Date_TextView);
        mLineChart = (LineChart) findViewById(R.id.chart);
        heartrate_max_tv = (TextView) findViewById(R.id.heartrate_max_tv);
        heartrate_min_tv = (TextView) findViewById(R.id.heartrate_min_tv);
        heartrate_ave_tv = (TextView) findViewById(R.id.heartrate_ave_tv);
        Back_Image.setOnClickListener(onClickListener);
        Next_Image.setOnClickListener(onClickListener);
        // Order matters here. initDateTime sets currentTime before getCharData reads it, and
        // initBarChar stores xAxis before any showChart call uses it.
        initDateTime();
        initBarChar();
        getCharData();
    }

    /**
     * 前一天/后一天切换监听
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.Back_Image:
                    // There is no lower bound, so the user can step back as far as ToolsClass can
                    // compute.
                    currentTime = ToolsClass.getSpecifiedDayBefore(currentTime);
                    date_textView.setText(currentTime);
                    week_TextView.setText(ToolsClass.getTodayWeekStr(currentTime, context));
                    getCharData();
                    break;
                case R.id.Next_Image: {
                    try {
                        // When DateCompare reports true for the following day against the current
                        // time, the click is ignored and the day stays put. If the comparison
                        // throws, the trace is printed and the move forward still happens.
                        if (ToolsClass.DateCompare(ToolsClass.getSpecifiedDayAfter(currentTime), ToolsClass.getCurrentTime()) == true) {
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    currentTime = ToolsClass.getSpecifiedDayAfter(currentTime);
                    date_textView.setText(currentTime);
                    week_TextView.setText(ToolsClass.getTodayWeekStr(currentTime, context));
                    getCharData();
                }
                break;
                default:
                    break;
            }

        }
    };

    //初始化当前日期时间
    public void initDateTime() {
        Date date = new Date();
        currentTime = formatter.format(date);
        date_textView.setText(currentTime);
    }

    //获取对应时间段的数据
    private void getCharData() {
        // Returns early when no day is selected yet, so no request goes out with an empty date.
        if (currentTime.isEmpty() || currentTime.isEmpty()) {
            return;
        }
        healthHeartrateRequestModel.TypeId = 1;
        healthHeartrateRequestModel.Imei = globalVariablesp.getString("SerialNumber", "");
        // Start and End both take the same day, so each request covers exactly one day. TypeId 1
        // and the device serial from shared preferences select what is fetched.
        healthHeartrateRequestModel.Start = healthHeartrateRequestModel.End = currentTime;
        // The progress view shown here is hidden by showDate or marked failed by showError.
        progressView.show();
        getP().getHealthByType(globalVariablesp.getString("Access_Token", ""), healthHeartrateRequestModel);
    }


    private void initBarChar() {
        // 不显示数据描述
        Description description = new Description();
        description.setText("");
        mLineChart.setDescription(description);
        mLineChart.setNoDataText("");  //没有数据时显示的文字
        // 不绘制网格背景
        mLineChart.setDrawGridBackground(false);
        //设置可点击
        mLineChart.setTouchEnabled(true);
        mLineChart.setClickable(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);

        xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴的显示位置
        xAxis.setDrawGridLines(false);//不显示竖的格子线
        xAxis.setTextColor(Color.BLACK);
        // A granularity of 1 keeps axis labels on whole numbers, matching the integer x positions
        // that showChart gives each reading.
        xAxis.setGranularity(1f);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.getXAxis().setDrawGridLines(false);
        //隐藏右侧坐标轴
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisRight().setAxisLineColor(Color.parseColor("#00000000"));
        mLineChart.getAxisRight().setTextColor(Color.parseColor("#00000000"));
        //关闭图例
        mLineChart.getLegend().setEnabled(false);
        // 左侧坐标轴显示网格线, 从零开始
        mLineChart.getAxisLeft().setDrawGridLines(true);
        // The left axis starts at 0 bpm instead of fitting tightly to the lowest reading.
        mLineChart.getAxisLeft().setStartAtZero(true);
        // 刷新图表
        mLineChart.animateX(0);
    }


    //显示心率折线图
    private void showChart(final List<HeartrateAndBloodModel.ItemsBean> items) {
        final int size = items.size();
        xValues.clear();
        yValues.clear();
        XY_Coordinate.clear();
        int j = 0;
        // Walks the list from its end, so the last item is plotted at x = 0. For items A, B, C the
        // x positions are C=0, B=1, A=2.
        for (int i = items.size() - 1; i >= 0; i--) {
            XY_Coordinate.add(j, (float) items.get(i).Heartbeat);
            xValues.add(j, items.get(i).LastUpdate);
            j++;
        }

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Only indices 0 to size-1 get a label. With 3 readings, an axis tick at 3 or at
                // -1 gets an empty string. The label is the five characters at positions 11 to 15
                // of that reading's LastUpdate string.
                if ((int) value < size && (int) value >= 0) {
                    return xValues.get((int) value).substring(11, 16) + "";
                } else {
                    return "";
                }
            }
        });
        for (int i = 0; i < XY_Coordinate.size(); i++) {
            // Each Entry uses the list index as x, which is the same index the formatter above
            // uses to find the label text.
            yValues.add(new Entry(i, XY_Coordinate.get(i)));
        }
        LineDataSet lineDataSet = new LineDataSet(yValues, "");
        lineDataSet.setDrawValues(false);//数据点是否显示数值
        lineDataSet.setLineWidth(1.5f);//线宽
        lineDataSet.setDrawCircles(true);//是否显示圆点
        lineDataSet.setCircleRadius(0.8f);
        lineDataSet.setCircleHoleColor(Color.parseColor("#FE7902"));
        lineDataSet.setCircleColor(Color.parseColor("#FE7902"));
        lineDataSet.setColor(Color.parseColor("#FE7902"));
        lineDataSet.setHighLightColor(0);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet); // add the datasets
        //create a data object with the datasets
        LineData lineData = new LineData(dataSets);
        mLineChart.setData(lineData);
        mLineChart.invalidate();
    }


    //显示心率数据
    public void showHeartRateData(List<HeartrateAndBloodModel.ItemsBean> items) {
        // max starts at 0 and only grows. min is seeded from the first reading so later readings
        // can lower it. All three labels show 0 for an empty list.
        int max = 0, min = 0, j = 0;
        float sum = 0;
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {
                min = items.get(0).Heartbeat;
            }
            sum += items.get(i).Heartbeat;
            if (items.get(i).Heartbeat > max) {
                max = items.get(i).Heartbeat;
            }
            if (items.get(i).Heartbeat < min) {
                min = items.get(i).Heartbeat;
            }
            j += 1;
        }

        // For an empty list the divisor becomes 1, so the average is 0/1 = 0 rather than a
        // division by zero.
        j = items.size() == 0 ? 1 : j;
        heartrate_max_tv.setText(max + "");
        heartrate_min_tv.setText(min + "");
        // Math.round returns a whole number, and dividing it by 100 uses integer division, so the
        // label shows a whole number. For readings 70, 65 and 80: sum 215, 215/3 = 71.67, times
        // 100 rounds to 7167, and 7167/100 = 71.
        heartrate_ave_tv.setText((Math.round((sum / j) * 100) / 100) + "");
    }


    public void DatePopupWindow(int year, int month, int day) {

        DatePickerDialog pickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The picker's month is 0-based. Adding 1 and zero-padding month and day rebuilds
                // the yyyy-MM-dd form the rest of the class expects, for example month index 2 and
                // day 5 become "03" and "05".
                int m = monthOfYear + 1;
                String Month = m < 10 ? "0" + m : "" + m;
                String Day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                currentTime = year + "-" + Month + "-" + Day;
                date_textView.setText(currentTime);
                week_TextView.setText(ToolsClass.getTodayWeekStr(currentTime, context));
                getCharData();
            }
        }, year, (month - 1), day);
        try {
            // The latest selectable date is the current time plus 86400 milliseconds. If setting
            // it or showing the dialog throws, the exception is dropped and no picker appears.
            pickerDialog.getDatePicker().setMaxDate(new Date().getTime() + 86400L);
            pickerDialog.show();
        } catch (Exception e) {

        }
    }


    /**
     * Marks the progress view as a network failure and ends any pull-to-refresh animation. The
     * chart and labels keep whatever they showed before.
     */
    public void showError(NetError error) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
        mySwipeRefreshLayout.onFinishFreshAndLoad();
    }

    public void showDate(HeartrateAndBloodModel healthHeartRate) {
        progressView.hide();
        mySwipeRefreshLayout.onFinishFreshAndLoad();
        List<HeartrateAndBloodModel.ItemsBean> items = healthHeartRate.Items;
        // A non-empty list drives both the chart and the summary labels.
        if (items.size() != 0) {
            showChart(items);
            showHeartRateData(items);
        } else {
            progressView.failed(R.string.App_NoData);
            List<HeartrateAndBloodModel.ItemsBean> data = new ArrayList<>();
            // An empty LineData plus invalidate wipes the previous day's line. The empty list
            // passed next resets max, min and average to 0.
            mLineChart.setData(new LineData());
            mLineChart.invalidate();
            showHeartRateData(data);
        }
    }

    /**
     * Pull-down refresh reloads the same selected day without changing currentTime.
     */
    @Override
    public void onRefresh() {
        getCharData();
    }

    /**
     * Load-more does nothing here; only the pull-down refresh triggers a reload.
     */
    @Override
    public void onLoadmore() {

    }
}
