/*
 * Shows one health measurement for one day at a time: heart rate, blood pressure, temperature or
 * blood oxygen, chosen by the Mark intent extra. The screen has a header with the latest reading,
 * a reference range, max and min figures (plus an average for heart rate) and a line chart. init
 * reads the intent and preferences, initView fills the header from the passed HealthInfoModle and
 * sets the request TypeId, and getCharData asks the presenter for the readings of currentTime's
 * day, which showDate hands to showChart and showHeartRateData. The arrows and calendar change
 * currentTime and fetch again. The test button sends a device command and, when that succeeds,
 * polls every ten seconds until a new reading for today replaces the header or the activity is
 * destroyed. mark and currentTime are the shared state that every step reads.
 */
package com.welneren.tangyuan.ui.activity;

import android.app.DatePickerDialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.allen.library.SuperButton;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.HealthInfoModle;
import com.welneren.tangyuan.model.HealthStandardRequestModel;
import com.welneren.tangyuan.model.HealthStandardReturnModel;
import com.welneren.tangyuan.model.HeartrateAndBloodModel;
import com.welneren.tangyuan.model.HeartrateAndBloodRequestModel;
import com.welneren.tangyuan.net.JsonCallback;
import com.welneren.tangyuan.net.NetApi;
import com.welneren.tangyuan.present.HealthHearRatePresent;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.welneren.tangyuan.utils.ToolsClass;
import com.welneren.tangyuan.view.ProgressView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class HealthActivity extends XActivity<HealthHearRatePresent> {


    /**
     * The four Mark values read from the intent; each one selects the header text, the request
     * TypeId, the figure labels and the chart styling.
     */
    public static Integer HEART_RATE = 1;

    public static Integer BLOOD_PRESSURE = 2;

    public static Integer TEMPERATURE = 3;

    public static Integer BLOOD_OXYGEN = 4;

    @BindView(R.id.Next_Image)
    ImageView Next_Image;


    @BindView(R.id.Back_Image)
    ImageView Back_Image;
    @BindView(R.id.typeCircleImage)
    CircleImageView typeCircleImage;

    @BindView(R.id.maxValueText)
    TextView maxValueText;

    @BindView(R.id.maxText)
    TextView maxText;


    @BindView(R.id.averageValueText)
    TextView averageValueText;
    @BindView(R.id.averageText)
    TextView averageText;

    @BindView(R.id.minText)
    TextView minText;
    @BindView(R.id.minValueText)
    TextView minValueText;

    @BindView(R.id.Date_TextView)
    TextView date_textView;
    @BindView(R.id.Week_TextView)
    TextView week_TextView;


    @BindView(R.id.healthValue)
    TextView healthValue;
    @BindView(R.id.healthTime)
    TextView healthTime;

    @BindView(R.id.referenceText)
    TextView referenceText;

    @BindView(R.id.averageLinearLayout)
    LinearLayout averageLinearLayout;
    @BindView(R.id.testSuperButton)
    SuperButton testSuperButton;


    /**
     * Supplies SerialNumber and Access_Token to getCharData, both defaulting to an empty string.
     */
    private SharedPref globalVariablesp;
    /**
     * Reused across fetches: initView sets TypeId once, and getCharData rewrites Imei, Start and
     * End on every call.
     */
    private HeartrateAndBloodRequestModel healthHeartrateRequestModel;//请求类型
    @BindView(R.id.chart)
    LineChart mLineChart;//折线图
    private XAxis xAxis;//自定义X轴
    /**
     * Gives the yyyy-MM-dd form that currentTime holds and that the calendar branch splits on '-'.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Empty until initDateTime runs; while it is empty, getCharData sends nothing.
     */
    private String currentTime = "";//日期
    /**
     * yValues feed the main line; yValues2 feed the second line, which is filled and drawn only
     * for blood pressure.
     */
    private ArrayList<Entry> yValues = new ArrayList<Entry>();//Y轴数值
    private ArrayList<Entry> yValues2 = new ArrayList<Entry>();//Y轴数值
    /**
     * Raw LastUpdate strings per chart index, read back by the X axis formatter in showChart.
     */
    private ArrayList<String> xValues = new ArrayList<String>();//X轴数值
    /**
     * Staging lists of raw values per chart index; XY_Coordinate2 is filled only for blood
     * pressure, with Shrink.
     */
    private ArrayList<Float> XY_Coordinate = new ArrayList<>();
    private  ArrayList<Float> XY_Coordinate2 = new ArrayList<>();
    private ProgressView progressView;
    /**
     * Mark extra from the intent, -1 when absent, which matches none of the branches.
     */
    private Integer mark;
    /**
     * Replaced in init by the HealthModel extra; showHeartRateData writes a newer reading into it
     * before calling initView.
     */
    private HealthInfoModle healthInfoModle = new HealthInfoModle();//健康信息
    private DeviceListUtil deviceListUtil;

    @BindView(R.id.pointLoading)
    ImageView pointLoading;

    /**
     * Started by startTimer and stopped by stopTimer, in step with the visibility of pointLoading.
     */
    private AnimationDrawable loading_animation;


    /**
     * Fetches the day's readings and then the reference range; getCharData returns without a
     * request if currentTime is still empty at this point.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        getCharData();

        GetHealthStandard();
    }

    /**
     * Requests the reference ranges and, only when State is 0, writes the range that matches mark
     * into referenceText; a failed call leaves the text unchanged.
     */
    public void GetHealthStandard() {

        HealthStandardRequestModel rm = new HealthStandardRequestModel();

        NetApi.GetHealthStandard(rm, new JsonCallback<HealthStandardReturnModel>() {
            @Override
            public void onResponse(HealthStandardReturnModel returnModel, int method) {
                if (returnModel.State == 0) {

                    if (mark == HEART_RATE) {
                        referenceText.setText(getString(R.string.HealthVC_Heatrate) + ":" + returnModel.MinHeartRate + "-" + returnModel.MaxHeartRate + " " + getString(R.string.HealthVC_Reference));
                    } else if (mark == TEMPERATURE) {
                        referenceText.setText(getString(R.string.HealthVC_Temperature) + ":" + returnModel.MinTemperature + "-" + returnModel.MaxTemperature + " " + getString(R.string.HealthVC_Reference));
                    } else if (mark == BLOOD_OXYGEN) {
                        referenceText.setText(getString(R.string.HealthVC_Bloodoxygen) + ":" + returnModel.MinBloodOxygen + "-" + returnModel.MaxBloodOxygen + " " + getString(R.string.HealthVC_Reference));
                    } else if (mark == BLOOD_PRESSURE) {
                        // Blood pressure shows the diastolic range followed by the systolic range.
                        referenceText.setText(getString(R.string.HealthVC_Diastolic) + ":" + returnModel.MinDiastolic + "-" + returnModel.MaxDiastolic + getString(R.string.HealthVC_Systolic) + ":" + returnModel.MinSystolic + "-" + returnModel.MaxSystolic + " " + getString(R.string.HealthVC_Reference));
                    }
                }

            }

            @Override
            public void onFail(Call request, Exception ex, int method) {
            }
        });
    }

    /**
     * Must run before initView: it creates progressView, the request model and the animation that
     * stopTimer uses, and it loads healthInfoModle, whose fields initView reads.
     */
    @Override
    public void init() {

        deviceListUtil = new DeviceListUtil(context);
        progressView = new ProgressView(context);

        globalVariablesp = SharedPref.getInstance(context);

        healthHeartrateRequestModel = new HeartrateAndBloodRequestModel();
        healthInfoModle = (HealthInfoModle) getIntent().getSerializableExtra("HealthModel");

        mark = getIntent().getIntExtra("Mark", -1);

        // The drawable is kept in a field so startTimer and stopTimer can start and stop the same
        // animation.
        loading_animation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.loading_animation_point);
        pointLoading.setImageDrawable(loading_animation);
    }

    /**
     * Fills the header for the current mark and sets the request TypeId. It calls stopTimer first,
     * so running it again after a new reading also ends polling and re-enables the test button. It
     * ends by resetting the date to today and setting up the chart again.
     */
    @Override
    public void initView() {

        stopTimer();

        if (mark == HEART_RATE) {
            // Mark to TypeId mapping: heart rate 1, blood pressure 2, temperature 3, blood oxygen
            // 6.
            healthHeartrateRequestModel.TypeId = 1;//心率类型

            // Only heart rate shows the average row; every other type hides it.
            averageLinearLayout.setVisibility(View.VISIBLE);
            typeCircleImage.setImageResource(R.mipmap.health_detail_heart);


            // A stored value of 0 is shown as the "- -" placeholder instead of a number.
            if (healthInfoModle.HeartRate == 0) {
                healthValue.setText("- -");
            } else {
                healthValue.setText(healthInfoModle.HeartRate+" "+getString(R.string.App_HeartrateUnit));
            }

            healthTime.setText(healthInfoModle.HealthHeartTime);

            maxText.setText(R.string.ChatVC_MaxHeart);
            averageText.setText(R.string.ChatVC_AvgHeart);
            minText.setText(R.string.ChatVC_MinHeart);


        } else if (mark == TEMPERATURE) {
            healthHeartrateRequestModel.TypeId = 3;//体温类型
            averageLinearLayout.setVisibility(View.GONE);
            typeCircleImage.setImageResource(R.mipmap.health_detail_temperature);


            if (healthInfoModle.Temperature == 0) {
                healthValue.setText("- -");
            } else {
                healthValue.setText(healthInfoModle.Temperature+" "+getString(R.string.App_TemperatureUnit));
            }

            healthTime.setText(healthInfoModle.HealthTempTime);

            maxText.setText(R.string.ChatVC_MaxTemperature);
            minText.setText(R.string.ChatVC_MinTemperature);

        } else if (mark == BLOOD_OXYGEN) {
            // Blood oxygen (Mark 4) is requested with TypeId 6, not 4.
            healthHeartrateRequestModel.TypeId = 6;//血氧类型
            averageLinearLayout.setVisibility(View.GONE);
            typeCircleImage.setImageResource(R.mipmap.health_detail_oxygen);


            if (healthInfoModle.BloodOxygen == 0) {
                healthValue.setText("- -");
            } else {
                healthValue.setText(healthInfoModle.BloodOxygen+" %");
            }
            healthTime.setText(healthInfoModle.BloodOxygenTime);

            maxText.setText(R.string.ChatVC_MaxBO);
            minText.setText(R.string.ChatVC_MinBO);


        } else if (mark == BLOOD_PRESSURE) {
            healthHeartrateRequestModel.TypeId = 2;//血压
            averageLinearLayout.setVisibility(View.GONE);
            typeCircleImage.setImageResource(R.mipmap.health_detail_bp);

            // Only BloodMax is tested for the placeholder; the value is shown as
            // BloodMin/BloodMax.
            if (healthInfoModle.BloodMax == 0) {
                healthValue.setText("- -");
            } else {
                healthValue.setText(healthInfoModle.BloodMin + "/" + healthInfoModle.BloodMax+" "+getString(R.string.App_BPUnit));
            }
            healthTime.setText(healthInfoModle.HealthBloodTime);

            maxText.setText(R.string.ChatVC_MaxSystolicBP);
            minText.setText(R.string.ChatVC_MinDiastolicBP);
        }

        initDateTime();//初始化显示日期时间
        initBarChar();//初始化图表

    }

    @Override
    public HealthHearRatePresent newP() {
        return new HealthHearRatePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health;
    }

    /**
     * Reads Mark from the intent itself rather than from the field, so the title does not depend
     * on init having run; an unknown Mark gives an empty title.
     */
    @Override
    protected String setToolbarTitle() {
        mark = getIntent().getIntExtra("Mark", -1);
        if (mark == HEART_RATE) {
            return getResources().getString(R.string.HealthVC_Heatrate);
        } else if (mark == BLOOD_OXYGEN) {
            return getResources().getString(R.string.HealthVC_Bloodoxygen);
        } else if (mark == TEMPERATURE) {
            return getResources().getString(R.string.HealthVC_Temperature);
        } else if (mark == BLOOD_PRESSURE) {
            return getResources().getString(R.string.HealthVC_BloodPressure);
        }
        return "";
    }

    /**
     * 初始化显示日期时间
     */
    public void initDateTime() {
        // Resets the view to today: the week label shows the today string and currentTime becomes
        // today's date in yyyy-MM-dd form.
        week_TextView.setText(getString(R.string.App_Today));
        currentTime = formatter.format(new Date());
        date_textView.setText(currentTime);
    }

    /**
     * 通过网络请求数据
     */
    private void getCharData() {
        // With no day selected there is nothing to ask for, so no request is sent and no progress
        // is shown.
        if (currentTime.isEmpty()||currentTime.isEmpty()){
            return;
        }

        // Start and End are both currentTime, so each request covers exactly one day.
        healthHeartrateRequestModel.Imei = globalVariablesp.getString("SerialNumber","");
        healthHeartrateRequestModel.Start = currentTime;
        healthHeartrateRequestModel.End = currentTime;

        // The progress view is later hidden or marked failed by showDate or showError.
        progressView.show();

        getP().getHealthByType(globalVariablesp.getString("Access_Token",""),healthHeartrateRequestModel);
    }

    /**
     * Sets up the chart each time initView runs: bottom X axis, no right axis or legend, left axis
     * from zero, with touch, drag and scaling on. The marker set here draws nothing and returns
     * null offsets.
     */
    private void initBarChar() {
        Description description = new Description();
        description.setText("");
        mLineChart.setDescription(description);
        mLineChart.setNoDataText("");
        // 不绘制网格背景
        mLineChart.setDrawGridBackground(false);
        // 是否可以触摸
        mLineChart.setTouchEnabled(true);
        mLineChart.setClickable(true);
        // 拖拽
        mLineChart.setDragEnabled(true);
        // 缩放
        mLineChart.setScaleEnabled(true);
        // 自定义X轴
        xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.BLACK);//X轴文字颜色
        // Granularity 1 keeps labels on whole x values, which the formatter in showChart maps to
        // list indices.
        xAxis.setGranularity(1);
        //X轴显示在下方
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);//X轴显示在下方
        mLineChart.getXAxis().setDrawGridLines(false);//去除横向网格线
        mLineChart.getAxisRight().setEnabled(false);//去除Y右侧轴线

        mLineChart.getAxisRight().setAxisLineColor(Color.parseColor("#00000000"));//右边没有Y轴线
        mLineChart.getAxisRight().setTextColor(Color.parseColor("#00000000"));//右边Y字体设为透明

        mLineChart.getLegend().setEnabled(false);//隐藏图例
        mLineChart.getAxisLeft().setDrawGridLines(true);//纵向网格线
        mLineChart.getAxisLeft().setStartAtZero(true);

        mLineChart.setMarker(new IMarker() {
            @Override
            public MPPointF getOffset() {
                return null;
            }

            @Override
            public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
                return null;
            }

            @Override
            public void refreshContent(Entry e, Highlight highlight) {

            }

            @Override
            public void draw(Canvas canvas, float posX, float posY) {
            }

        });

        // A duration of 0 ms draws the chart without animating.
        mLineChart.animateX(0);//动画时间单位ms
    }

    /**
     * Rebuilds both series from scratch on each call. Items are walked from last to first, so the
     * list's first item ends at the highest x index, at the right end; for example items A, B, C
     * become x=0 C, x=1 B, x=2 A. X values are positions, not times.
     */
    private void showChart(List<HeartrateAndBloodModel.ItemsBean> items) {
        xValues.clear();
        yValues.clear();
        yValues2.clear();
        XY_Coordinate.clear();
        XY_Coordinate2.clear();
        int count = 0;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (mark == HEART_RATE) {
                // count equals the current list size here, so add(count, …) appends.
                XY_Coordinate.add(count, (float) items.get(i).Heartbeat);
            } else if (mark == TEMPERATURE) {
                XY_Coordinate.add(count, items.get(i).Temperature);
            } else if (mark == BLOOD_OXYGEN) {
                // US symbols give a '.' decimal separator whatever the device locale, so
                // Float.valueOf can parse the one-decimal string back.
                DecimalFormat df = new DecimalFormat("##0.0", new DecimalFormatSymbols(Locale.US));
                XY_Coordinate.add(count, Float.valueOf(df.format(items.get(i).BloodSugar)));
            } else if (mark == BLOOD_PRESSURE) {
                // Blood pressure fills both lists at the same index: Diastolic into the first and
                // Shrink into the second.
                XY_Coordinate.add((float)items.get(i).Diastolic);
                XY_Coordinate2.add((float)items.get(i).Shrink);
            }
            xValues.add(count, items.get(i).LastUpdate);
            count++;
        }
        // Maps an axis position to characters 11 through 15 of that item's LastUpdate; positions
        // outside 0..size-1 get an empty label. LastUpdate must be at least 16 characters long for
        // substring to succeed.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                int i_value = (int) value;
                if (i_value >= items.size() || i_value < 0)
                    return "";
                return xValues.get(i_value).substring(11, 16);
            }
        });
        // Entry x is the list index, so x order matches xValues and the formatter's lookup.
        for (int i = 0; i < XY_Coordinate.size(); i++) {
            yValues.add(new Entry(i, XY_Coordinate.get(i)));
            if (mark == BLOOD_PRESSURE){
                yValues2.add(new Entry(i, XY_Coordinate2.get(i)));
            }

        }

        LineDataSet set1 = new LineDataSet(yValues, "");
        // Point labels show one decimal for temperature and are truncated to an int otherwise; for
        // example 36.57 shows 36.6, while 98.9 shows 98.
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                if (mark == TEMPERATURE){
                    DecimalFormat df = new DecimalFormat("##0.0");
                    return ""+df.format(value);
                }else {
                    return ""+(int)value;
                }

            }
        });


        // For blood pressure the first series is yellow so it stands apart from the red second
        // series; every other type uses a single orange line.
        if (mark == BLOOD_PRESSURE) {
            set1.setDrawValues(true);
            set1.setValueTextSize(10f);
            set1.setValueTextColor(Color.YELLOW);

            set1.setLineWidth(2.5f);
            set1.setDrawCircles(true);
            set1.setCircleSize(0.8f);


            set1.setCircleColorHole(Color.YELLOW);

            set1.setCircleColor(Color.YELLOW);
            set1.setColor(Color.YELLOW);
            set1.setHighlightEnabled(false);

        } else {
            set1.setDrawValues(true);
            set1.setValueTextSize(10f);
            set1.setValueTextColor(Color.parseColor("#FE7902"));

            set1.setLineWidth(2.5f);
            set1.setDrawCircles(true);
            set1.setCircleSize(0.8f);


            set1.setCircleColorHole(Color.parseColor("#FE7902"));

            set1.setCircleColor(Color.parseColor("#FE7902"));
            set1.setColor(Color.parseColor("#FE7902"));
            set1.setHighlightEnabled(false);

        }


        // set2 is always built but is added to the chart only for blood pressure; for the other
        // types yValues2 stays empty.
        LineDataSet set2 = new LineDataSet(yValues2, "");

        set2.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return ""+(int) value;
            }
        });

        set2.setDrawValues(true);
        set2.setValueTextSize(10f);
        set2.setValueTextColor(Color.RED);

        set2.setLineWidth(2.5f);
        set2.setDrawCircles(true);
        set2.setCircleSize(0.8f);


        set2.setCircleColorHole(Color.RED);

        set2.setCircleColor(Color.RED);
        set2.setColor(Color.RED);
        set2.setHighlightEnabled(false);


        // Only blood pressure uses smoothed curves; the other types keep straight segments.
        if (mark == BLOOD_PRESSURE) {
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置是平滑曲线还是折线
            set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);//设置是平滑曲线还是折线
            set1.setCubicIntensity(0.2f);
            set2.setCubicIntensity(0.2f);
        }

        List<ILineDataSet> lineDataSets = new ArrayList<>();
        lineDataSets.add(set1);

        if (mark == BLOOD_PRESSURE){
            lineDataSets.add(set2);
        }


        // 设置数据
        LineData lineData = new LineData(lineDataSets);

        mLineChart.setData(lineData);
        //绘制图表
        mLineChart.invalidate();

    }
    /**
     *  最大值     最小值   均值
     */
    public void showHeartRateData( List<HeartrateAndBloodModel.ItemsBean> items) {
        int max_heart_value = 0;
        int min_heart_value = 0;
        int total_Heartbeat = 0;
        // count ends as the last index, so count+1 is the number of items used for the average.
        int count =1;
        float avg_Heartbeat_str = 0;
        for (int i = 0; i < items.size(); i++) {
            if (i==0){
                if (mark == HEART_RATE) {
                    min_heart_value = items.get(0).Heartbeat;
                } else if (mark == BLOOD_OXYGEN) {
                    min_heart_value = items.get(0).BloodSugar;
                } else if (mark == TEMPERATURE) {
                    // Temperature is compared in tenths as an int: 36.57 becomes 365 by
                    // truncation.
                    min_heart_value = (int)(items.get(0).Temperature*10);
                } else if (mark == BLOOD_PRESSURE) {
                    min_heart_value = items.get(0).Diastolic;
                }
            }

            if (mark == HEART_RATE) {
                total_Heartbeat = (int) (total_Heartbeat + items.get(i).Heartbeat);
                if (items.get(i).Heartbeat > max_heart_value) {
                    max_heart_value = items.get(i).Heartbeat;
                }
                if (items.get(i).Heartbeat < min_heart_value) {
                    min_heart_value = items.get(i).Heartbeat;
                }

            } else if (mark == BLOOD_OXYGEN) {
                total_Heartbeat = (int) (total_Heartbeat + items.get(i).BloodSugar);
                if (items.get(i).BloodSugar > max_heart_value) {
                    max_heart_value = items.get(i).BloodSugar;
                }
                if (items.get(i).BloodSugar < min_heart_value) {
                    min_heart_value = items.get(i).BloodSugar;
                }
            } else if (mark == TEMPERATURE) {
                total_Heartbeat = (int) (total_Heartbeat + items.get(i).Temperature);
                // 体温以十分之一度为单位比较
                if ((int)(items.get(i).Temperature*10) > max_heart_value) {
                    max_heart_value = (int)(items.get(i).Temperature*10);
                }
                if ((int)(items.get(i).Temperature*10) < min_heart_value) {
                    min_heart_value = (int)(items.get(i).Temperature*10);
                }
            } else if (mark == BLOOD_PRESSURE) {
                if (items.get(i).Shrink> max_heart_value) {
                    max_heart_value = items.get(i).Shrink;
                }
                if (items.get(i).Diastolic < min_heart_value) {
                    min_heart_value = items.get(i).Diastolic;
                }
            }
            count = i;
        }
        // An empty list resets all three figures to the placeholder.
        if (items.size() == 0) {
            maxValueText.setText("- -");
            minValueText.setText("- -");
            averageValueText.setText("- -");
        } else {
            // Only a reading of the day shown today may replace the header.
            boolean today = currentTime.equals(formatter.format(new Date()));
            if (mark == HEART_RATE) {
                maxValueText.setText(String.valueOf(max_heart_value));
                minValueText.setText(String.valueOf(min_heart_value));
                // Worked example: readings 70 and 71 give a total of 141, count+1 = 2, an average
                // of 70.5 and temp 7050, and the long division 7050/100 shows 70.
                avg_Heartbeat_str = (float)total_Heartbeat /(count+1);
                long temp=Math.round(avg_Heartbeat_str*100);
                averageValueText.setText(String.valueOf(temp/100));
                // When the first item's LastUpdate differs from the stored time, the stored
                // reading is replaced, initView redraws the header and resets the date to today,
                // and stopTimer ends any polling started by the test button; nothing is fetched
                // again here.
                if (!today || items.get(0).LastUpdate.equals(healthInfoModle.HealthHeartTime)){

                }else {
                    healthInfoModle.HealthHeartTime = items.get(0).LastUpdate;
                    healthInfoModle.HeartRate = items.get(0).Heartbeat;
                    initView();
                    stopTimer();
                }
            } else if (mark == BLOOD_OXYGEN) {
                maxValueText.setText(String.valueOf(max_heart_value));
                minValueText.setText(String.valueOf(min_heart_value));
                if (!today || items.get(0).LastUpdate.equals(healthInfoModle.BloodOxygenTime)){

                }else {
                    healthInfoModle.BloodOxygenTime=items.get(0).LastUpdate;
                    healthInfoModle.BloodOxygen = items.get(0).BloodSugar;
                    initView();
                    stopTimer();
                }
            } else if (mark == TEMPERATURE) {
                // Tenths are converted back for display: 365 shows 36.5.
                maxValueText.setText(String.valueOf((double)max_heart_value*1.0/10));
                minValueText.setText(String.valueOf((double)min_heart_value*1.0/10));
                if (!today || items.get(0).LastUpdate.equals(healthInfoModle.HealthTempTime)){

                }else {
                    healthInfoModle.HealthTempTime=items.get(0).LastUpdate;
                    healthInfoModle.Temperature=items.get(0).Temperature;
                    initView();
                    stopTimer();
                }
            } else if (mark == BLOOD_PRESSURE) {
                maxValueText.setText(String.valueOf(max_heart_value));
                minValueText.setText(String.valueOf(min_heart_value));
                if (!today || items.get(0).LastUpdate.equals(healthInfoModle.HealthBloodTime)){

                }else {
                    healthInfoModle.HealthBloodTime = items.get(0).LastUpdate;
                    // Diastolic is stored in BloodMax and Shrink in BloodMin, which initView then
                    // shows as BloodMin/BloodMax.
                    healthInfoModle.BloodMax = items.get(0).Diastolic;
                    healthInfoModle.BloodMin = items.get(0).Shrink;
                    initView();
                    stopTimer();
                }
            }
        }
    }

    /**
     * 输入日期
     */
    public void DatePopupWindow(int year, int month, int day) {
        // month arrives 1-based and is passed to the dialog 0-based; onDateSet adds 1 back and
        // zero-pads, so picker month 2 and day 7 give year-03-07. Picking a date updates both
        // labels and fetches that day.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                month = month + 1;
                String month_str = month < 10 ? "0" + month : "" + month;
                String day_str = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                currentTime = year + "-" + month_str + "-" + day_str;

                date_textView.setText(currentTime);

                week_TextView.setText(ToolsClass.getTodayWeekStr(currentTime,context));
                getCharData();
            }
        }, year, month - 1, day);

        try {
            // Caps selectable days at the current time plus 86400 ms; any exception while
            // configuring or showing the dialog is ignored.
            datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() +86400);
            datePickerDialog.show();
        }catch (Exception e){

        }
    }

    @OnClick({R.id.Back_Image, R.id.Next_Image, R.id.calendarImage,R.id.testSuperButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Back_Image:
                // Back always moves one day earlier and fetches that day.
                currentTime = ToolsClass.getSpecifiedDayBefore(currentTime);
                date_textView.setText(currentTime);
                week_TextView.setText(ToolsClass.getTodayWeekStr(currentTime,context));
                getCharData();
                break;
            case R.id.Next_Image:
                try {
                    // Forward is refused when DateCompare reports true for the next day against
                    // the current time; if the comparison throws, the date still advances.
                    if (ToolsClass.DateCompare(ToolsClass.getSpecifiedDayAfter(currentTime), ToolsClass.getCurrentTime())) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                currentTime = ToolsClass.getSpecifiedDayAfter(currentTime);
                date_textView.setText(currentTime);
                week_TextView.setText(ToolsClass.getTodayWeekStr(currentTime,context));
                getCharData();

                break;
            case R.id.calendarImage:

                // currentTime must be in yyyy-MM-dd form so the three parts parse as year, month
                // and day.
                String[] currentTime_temp = currentTime.split("-");
                DatePopupWindow(Integer.parseInt(currentTime_temp[0]), Integer.parseInt(currentTime_temp[1]), Integer.parseInt(currentTime_temp[2]));
                break;

            case R.id.testSuperButton:
                // Temperature sends a different command code from the other types; in both cases a
                // State of 0 from the send starts polling.
                if (mark == TEMPERATURE){
                    deviceListUtil.sendCommand("9111", "").setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                        @Override
                        public void SendState(int State) {
                            if (State == 0){
                                startTimer();
                            }
                        }


                    });
                }else {
                    deviceListUtil.sendCommand("9012", "").setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                        @Override
                        public void SendState(int State) {
                            if (State == 0){
                                startTimer();
                            }
                        }


                    });
                }
                break;
        }
    }

    /**
     * Marks the progress view failed with the network message; the chart and figures are left as
     * they were.
     */
    public void showError(NetError error){
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    /**
     * Non-empty items update the chart and figures. An empty result clears the chart with an empty
     * LineData and passes an empty list to showHeartRateData, so the figures show placeholders.
     */
    public void showDate(HeartrateAndBloodModel heartrateAndBloodModel){

        progressView.hide();

        if (heartrateAndBloodModel.Items.size()!=0){
            showChart(heartrateAndBloodModel.Items);
            showHeartRateData(heartrateAndBloodModel.Items);
        }else {
            progressView.failed(R.string.App_NoData);

            List<HeartrateAndBloodModel.ItemsBean> items = new ArrayList<>();
            LineData lineData = new LineData();
            mLineChart.setData(lineData);
            //绘制图表
            mLineChart.invalidate();

            showHeartRateData(items);
        }

    }

    private TimerTask timerTask;
    private Timer timer;
    /**
     * Resets the view to today and cancels any earlier poll, then shows the loading dots and
     * disables the test button until stopTimer runs. The timer thread only posts getCharData to
     * the UI thread, so each tick fetches today's readings again and lets showHeartRateData end
     * the loop.
     */
    public void startTimer(){
        initDateTime();//初始化显示日期时间
        stopTimer();

        pointLoading.setVisibility(View.VISIBLE);
        testSuperButton.setEnabled(false);
        loading_animation.start();

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The request and the views it updates belong to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getCharData();
                    }
                });
            }
        };

        // The first poll runs immediately, then one every 10,000 ms, until stopTimer is called.
        timer.schedule(timerTask,0,1000 * 10);

    }

    /**
     * Cancels the timer and its task if either one exists and clears both fields; exceptions
     * during cancellation are printed. It then always hides the dots, re-enables the test button
     * and stops the animation, so it also resets the UI when no poll is running.
     */
    public void stopTimer(){
        if (!(timer==null&&timerTask==null)){
            try {
                timer.purge();
                timer.cancel();
                timerTask.cancel();
                timer = null;
                timerTask = null;
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        pointLoading.setVisibility(View.INVISIBLE);

        testSuperButton.setEnabled(true);
        loading_animation.stop();
    }

    @Override
    protected void onDestroy() {
        // Cancels the poll so the Timer thread stops posting requests once the activity is gone.
        stopTimer();
        super.onDestroy();
    }
}
