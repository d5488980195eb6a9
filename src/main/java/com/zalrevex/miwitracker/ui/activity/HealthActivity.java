/*
 * Shows one day of a single health measurement type for a device as a header value, a line chart
 * and max/average/min figures. The type is heart rate, blood pressure, temperature or blood
 * oxygen, chosen by the integer "Mark" intent extra. init reads the intent and sets the day to
 * today. initView fills the header for the chosen type and configures the chart, and initData
 * requests the day's readings through the presenter and fetches reference ranges. showDate passes
 * returned items to showChart and showHeartRateData, while the arrow and calendar controls change
 * the day and re-request. The test button sends a device command, then polls today's readings
 * every ten seconds until a new one replaces the header.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.AlertDialog;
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
import com.blankj.utilcode.util.LogUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HealthInfoModle;
import com.zalrevex.miwitracker.model.HealthStandardRequestModel;
import com.zalrevex.miwitracker.model.HealthStandardReturnModel;
import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.model.HeartrateAndBloodRequestModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.present.HealthHearRatePresent;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Keeps the selected day as currentTime plus the Year/Month/Day fields fed to the date picker, and
 * the type code in mark. The methods that fill the header, chart, summary and request all branch
 * on mark, so a mark outside the four codes leaves them untouched.
 */
public class HealthActivity extends XActivity<HealthHearRatePresent> {
    @BindView(R.id.Back_Image)
    ImageView Back_Image;
    @BindView(R.id.Date_TextView)
    TextView date_textView;
    @BindView(R.id.Week_TextView)
    TextView week_TextView;
    @BindView(R.id.Next_Image)
    ImageView Next_Image;
    @BindView(R.id.mBarChart)
    LineChart mLineChart;
    @BindView(R.id.maxText)
    TextView maxText;
    @BindView(R.id.maxValueText)
    TextView maxValueText;
    @BindView(R.id.averageText)
    TextView averageText;
    @BindView(R.id.averageValueText)
    TextView averageValueText;
    @BindView(R.id.minText)
    TextView minText;
    @BindView(R.id.minValueText)
    TextView minValueText;
    @BindView(R.id.typeCircleImage)
    CircleImageView typeCircleImage;
    @BindView(R.id.healthValue)
    TextView healthValue;
    @BindView(R.id.healthTime)
    TextView healthTime;
    @BindView(R.id.pointLoading)
    ImageView pointLoading;
    @BindView(R.id.averageLinearLayout)
    LinearLayout averageLinearLayout;
    @BindView(R.id.referenceText)
    TextView referenceText;
    @BindView(R.id.testSuperButton)
    SuperButton testSuperButton;
    /**
     * Shared preferences that supply the SerialNumber and Access_Token read by getCharData.
     */
    private SharedPref globalVariablesp;
    /**
     * Shows the network failure message in showError and is hidden when a day with items arrives.
     */
    private ProgressView progressView;
    /**
     * Produces the yyyy-MM-dd text kept in currentTime; the calendar branch of onViewClicked
     * splits that text on '-' into three numbers, so it must keep this layout.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Selected day as yyyy-MM-dd; while it is empty getCharData sends nothing.
     */
    private String currentTime = "";
    private XAxis xAxis;
    private int Year = 1995; //默认从哪一年开始
    private int Month = 0;//默认从哪月开始 从0开始
    private int Day = 1;//默认从哪一天开始
    /**
     * Buffers for showChart. xValues holds each item's LastUpdate in chart order, XY_Coordinate
     * and XY_Coordinate2 hold raw values, and yValues and yValues2 hold the resulting Entry
     * points. The second pair is filled only for blood pressure.
     */
    private ArrayList<Entry> yValues = new ArrayList<>();
    private ArrayList<Entry> yValues2 = new ArrayList<>();
    private ArrayList<String> xValues = new ArrayList<>();
    private ArrayList<Float> XY_Coordinate = new ArrayList<Float>();
    private ArrayList<Float> XY_Coordinate2 = new ArrayList<Float>();


    /**
     * Dot animation shown while polling; it is started in startTimer and stopped in stopTimer.
     */
    private AnimationDrawable loading_animation;

    /**
     * Type codes matched against the "Mark" extra. initView maps them to the request TypeId, which
     * differs for blood oxygen (4 becomes 6).
     */
    public static Integer HEART_RATE = 1;
    public static Integer BLOOD_PRESSURE = 2;
    public static Integer TEMPERATURE = 3;
    public static Integer BLOOD_OXYGEN = 4;


    /**
     * -1 when the intent carries no "Mark" extra.
     */
    private Integer mark;
    /**
     * Latest value and time per type for the header. It is replaced by the intent's "HealthModel"
     * extra in init and updated in place by showHeartRateData when a newer reading of today
     * arrives.
     */
    private HealthInfoModle healthInfoModle = new HealthInfoModle();

    /**
     * Sends the per-type test command; its listener reports a send state that decides whether
     * polling starts.
     */
    private DeviceListUtil deviceListUtil;
    /**
     * Polling timer and task; startTimer creates both and stopTimer cancels them and sets them to
     * null.
     */
    private Timer timer;// 计时器
    private TimerTask timerTask;

    /**
     * One request object reused by every getCharData call. initView sets TypeId, and getCharData
     * sets Imei, Start and End each time.
     */
    private HeartrateAndBloodRequestModel healthHeartrateRequestModel;

    @Override
    public void init() {
        deviceListUtil = new DeviceListUtil(context);

        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        healthHeartrateRequestModel = new HeartrateAndBloodRequestModel();
        // Header values and their times come from the caller's "HealthModel" extra.
        healthInfoModle = (HealthInfoModle) getIntent().getSerializableExtra("HealthModel");
        mark = getIntent().getIntExtra("Mark", -1);

        // Here the animation is only attached to the view; startTimer and stopTimer run it.
        loading_animation = (AnimationDrawable)
                context.getResources().getDrawable(R.drawable.loading_animation_point);
        pointLoading.setImageDrawable(loading_animation);

        // Sets currentTime to today before the first request in initData.
        initDateTime();

    }

    @Override
    public void initView() {
        // Clears polling state and re-enables the test button. showHeartRateData calls initView
        // after taking a new reading, so this also ends polling in that path.
        stopTimer();

        // Each branch sets the request TypeId, icon, header text and summary labels, and a stored
        // value of 0 shows as '- -'. Only heart rate shows the average row.
        if (mark == HEART_RATE) {
            healthHeartrateRequestModel.TypeId = 1;
            averageLinearLayout.setVisibility(View.VISIBLE);
            typeCircleImage.setImageResource(R.mipmap.health_detail_heart);

            if (healthInfoModle.HeartRate == 0) {
                healthValue.setText("- -");
            } else {
                healthValue.setText(healthInfoModle.HeartRate + " " + getString(R.string.App_HeartrateUnit));
            }

            healthTime.setText(healthInfoModle.HealthHeartTime);
            maxText.setText(R.string.ChatVC_MaxHeart);
            averageText.setText(R.string.ChatVC_AvgHeart);
            minText.setText(R.string.ChatVC_MinHeart);
        } else if (mark == TEMPERATURE) {
            healthHeartrateRequestModel.TypeId = 3;
            averageLinearLayout.setVisibility(View.GONE);
            typeCircleImage.setImageResource(R.mipmap.health_detail_temperature);

            if (healthInfoModle.Temperature == 0) {
                healthValue.setText("- -");
            } else {
                healthValue.setText(healthInfoModle.Temperature + " " + getString(R.string.App_TemperatureUnit));
            }

            healthTime.setText(healthInfoModle.HealthTempTime);
            maxText.setText(R.string.ChatVC_MaxTemperature);
            minText.setText(R.string.ChatVC_MinTemperature);

        } else if (mark == BLOOD_OXYGEN) {
            healthHeartrateRequestModel.TypeId = 6;
            averageLinearLayout.setVisibility(View.GONE);
            typeCircleImage.setImageResource(R.mipmap.health_detail_oxygen);
            if (healthInfoModle.BloodOxygen == 0) {
                healthValue.setText("- -");
            } else {
                healthValue.setText(healthInfoModle.BloodOxygen + " %");
            }

            healthTime.setText(healthInfoModle.BloodOxygenTime);
            maxText.setText(R.string.ChatVC_MaxBO);
            minText.setText(R.string.ChatVC_MinBO);
        } else if (mark == BLOOD_PRESSURE) {
            healthHeartrateRequestModel.TypeId = 2;
            averageLinearLayout.setVisibility(View.GONE);
            typeCircleImage.setImageResource(R.mipmap.health_detail_bp);

            if (healthInfoModle.BloodMax == 0) {
                healthValue.setText("- -");
            } else {
                // Header shows BloodMin, then '/', then BloodMax; only BloodMax being 0 selects
                // the '- -' text.
                healthValue.setText(healthInfoModle.BloodMin + "/" + healthInfoModle.BloodMax + " " + getString(R.string.App_BPUnit));
            }

            healthTime.setText(healthInfoModle.HealthBloodTime);
            maxText.setText(R.string.ChatVC_MaxSystolicBP);
            minText.setText(R.string.ChatVC_MinDiastolicBP);
        }

        // Chart settings are reapplied every time initView runs, including after a new reading.
        initBarChar();
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts two independent requests: the day's readings through the presenter and the
        // reference ranges through NetApi.
        getCharData();
        GetHealthStandard();
    }

    /**
     * 设备健康信息设置
     */
    public void GetHealthStandard() {

        // Sent with no fields set. The response carries bounds for every type, and only those of
        // the current mark are shown.
        HealthStandardRequestModel healthStandardRequestModel = new HealthStandardRequestModel();

        NetApi.GetHealthStandard(healthStandardRequestModel, new JsonCallback<HealthStandardReturnModel>() {
            public void onResponse(HealthStandardReturnModel response, int id) {
                // Only State 0 updates referenceText; other states and failures (onFail is empty)
                // leave the earlier text in place.
                if (response.State == 0) {

                    if (mark == HEART_RATE) {
                        referenceText.setText(getString(R.string.HealthVC_HeartRate) + ":" + response.MinHeartRate + "-" + response.MaxHeartRate + " " + getString(R.string.HealthVC_Reference));
                    } else if (mark == TEMPERATURE) {
                        referenceText.setText(getString(R.string.HealthVC_Temperature) + ":" + response.MinTemperature + "-"
                                + response.MaxTemperature + " " + getString(R.string.HealthVC_Reference));
                    } else if (mark == BLOOD_OXYGEN) {
                        referenceText.setText(getString(R.string.HealthVC_BloodOxygen) + ":" + response.MinBloodOxygen + "-"
                                + response.MaxBloodOxygen + " " + getString(R.string.HealthVC_Reference));
                    } else if (mark == BLOOD_PRESSURE) {
                        // Blood pressure puts the diastolic range, then the systolic range, on one
                        // line.
                        referenceText.setText(getString(R.string.HealthVC_Diastolic) + ":" + response.MinDiastolic + "-"
                                + response.MaxDiastolic + getString(R.string.HealthVC_Systolic) + ":" + response.MinSystolic + "-"
                                + response.MaxSystolic + " " + getString(R.string.HealthVC_Reference));
                    }

                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public HealthHearRatePresent newP() {
        return new HealthHearRatePresent();
    }

    /**
     * Reads the "Mark" extra itself instead of using the field, so the title does not depend on
     * init having run. An unmatched mark gives an empty title.
     */
    @Override
    protected String setToolbarTitle() {

        mark = getIntent().getIntExtra("Mark", -1);
        if (mark == HEART_RATE) {
            return getResources().getString(R.string.HealthVC_HeartRate);
        } else if (mark == BLOOD_OXYGEN) {
            return getResources().getString(R.string.HealthVC_BloodOxygen);
        } else if (mark == TEMPERATURE) {
            return getResources().getString(R.string.HealthVC_Temperature);
        } else if (mark == BLOOD_PRESSURE) {
            return getResources().getString(R.string.HealthVC_BloodPressure);
        }

        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health;
    }

    /**
     * Resets the selected day to today, both as the displayed yyyy-MM-dd text and as
     * Year/Month/Day. Month here is the zero-based Calendar value. startTimer calls this, so
     * polling always asks for today.
     */
    public void initDateTime() {
        week_TextView.setText(getString(R.string.App_Today));
        currentTime = formatter.format(new Date());
        date_textView.setText(currentTime);

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        Year = cal.get(Calendar.YEAR);
        Month = cal.get(Calendar.MONTH);
        Day = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取健康数据
     */
    private void getCharData() {
        // Nothing is requested until a day has been set.
        if (currentTime.isEmpty() || currentTime.isEmpty()) {
            return;
        }

        // Serial number and access token come from shared preferences and fall back to empty text
        // when absent.
        healthHeartrateRequestModel.Imei = globalVariablesp.getString("SerialNumber", "");
        // Start and End are the same day, so one request covers exactly the selected day.
        healthHeartrateRequestModel.Start = currentTime;
        healthHeartrateRequestModel.End = currentTime;

        // Only starts the request; this method draws nothing, and the chart and summary are filled
        // by showDate.
        getP().getHealthByType(globalVariablesp.getString("Access_Token", ""), healthHeartrateRequestModel);

    }


    /**
     * 初始化折线图
     */
    private void initBarChar() {

        //描述
        Description des = new Description();
        // An empty description and empty no-data text keep the chart blank instead of showing the
        // library's default labels.
        des.setText("");
        mLineChart.setDescription(des);

        mLineChart.setNoDataText("");
        mLineChart.setDrawGridBackground(false);
        mLineChart.setTouchEnabled(true);
        mLineChart.setClickable(true);
        mLineChart.setDragEnabled(true);
        mLineChart.setScaleEnabled(true);

        // Kept in a field because showChart later installs its time-label formatter on this axis,
        // so initBarChar must run before any showChart call.
        xAxis = mLineChart.getXAxis();
        //设置x轴的显示位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不绘制网格线
        xAxis.setDrawGridLines(false);
        //设置x轴文字的颜色
        xAxis.setTextColor(Color.BLACK);

        // Granularity 1 keeps labels on whole x values, which showChart's formatter maps to item
        // positions.
        xAxis.setGranularity(1f); //最小刻度间隔
        //获取图表的x轴
        XAxis xAxis = mLineChart.getXAxis();
        //将x轴的位置设置在底部，默认情况下是在顶部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//不显示网格线


        // Only the left axis is used; the right one is disabled and also made transparent.
        mLineChart.getAxisRight().setEnabled(false);//隐藏右侧坐标轴

        //隐藏右侧Y轴
        mLineChart.getAxisRight().setAxisLineColor(Color.parseColor("#00000000"));
        mLineChart.getAxisRight().setTextColor(Color.parseColor("#00000000"));

        //关闭图例
        Legend legend = mLineChart.getLegend();
        legend.setEnabled(false);

        //获取左侧侧Y轴
        YAxis axisLeft = mLineChart.getAxisLeft();
        axisLeft.setDrawGridLines(true);//显示网格线
        axisLeft.setStartAtZero(true);//保证Y轴从0开始，不然会上移一点

        // The marker's draw and refreshContent do nothing, so a highlighted point shows no popup;
        // the data sets also turn highlighting off.
        mLineChart.setMarker(new IMarker() {
            @Override
            public MPPointF getOffset() {
                return null;
            }

            @Override
            public MPPointF getOffsetForDrawingAtPoint(float xPos, float yPos) {
                return null;
            }

            @Override
            public void refreshContent(Entry e, Highlight highlight) {

            }

            @Override
            public void draw(Canvas canvas, float posx, float posy) {

            }
        });

        // Zero duration, so data appears at once.
        mLineChart.animateX(0); //数据显示动画，从左往右依次显示
    }

    /**
     * 显示曲线
     *
     * @param Items
     */
    private void showChart(final List<HeartrateAndBloodModel.ItemsBean> Items) {
        // These lists are handed to the data sets built below, so they are emptied and refilled on
        // every call.
        xValues.clear();
        yValues.clear();
        yValues2.clear();
        XY_Coordinate.clear();
        XY_Coordinate2.clear();

        int nNum = 0;
        // Walks Items backwards so the last item gets x index 0. For items A, B, C, xValues
        // becomes C, B, A, and Items.get(0) becomes the right-most point.
        for (int i = Items.size() - 1; i >= 0; i--) {
            if (mark == HEART_RATE) {
                // nNum always equals the current list size, so add(nNum, ...) appends.
                XY_Coordinate.add(nNum, (float) (Items.get(i).Heartbeat));
            } else if (mark == TEMPERATURE) {
                XY_Coordinate.add(nNum, Items.get(i).Temperature);
            } else if (mark == BLOOD_OXYGEN) {
                // 固定小数点符号，保证 Float.valueOf 能解析
                DecimalFormat df = new DecimalFormat("##0.0", new DecimalFormatSymbols(Locale.US));
                // For example, a reading of 97 formats to "97.0" and parses back to 97.0.
                XY_Coordinate.add(nNum, Float.valueOf(df.format(Items.get(i).BloodSugar)));
            } else if (mark == BLOOD_PRESSURE) {
                // Blood pressure fills two lists of equal length: Diastolic for the first series
                // and Shrink for the second.
                XY_Coordinate.add(Float.valueOf(Items.get(i).Diastolic));
                XY_Coordinate2.add(Float.valueOf(Items.get(i).Shrink));
            }
            // Each point's LastUpdate is kept in step with its value for the x-axis labels.
            xValues.add(nNum, Items.get(i).LastUpdate);
            nNum++;
        }

        //设置X轴坐标内容
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int newValue = (int) value;
                // Casts the axis value to an index and takes characters 11 to 15 of that item's
                // LastUpdate; for text laid out as yyyy-MM-dd HH:mm:ss this is HH:mm. Indices
                // outside 0..Items.size()-1 get an empty label.
                return newValue < Items.size() && newValue >= 0 ? xValues.get(newValue).substring(11, 16) + "" : "";
            }
        });

        // x is the list position, so points are evenly spaced regardless of how far apart their
        // times are.
        for (int i = 0; i < XY_Coordinate.size(); i++) {
            float val = (float) (XY_Coordinate.get(i));
            yValues.add(new Entry(i, val));
            if (mark == BLOOD_PRESSURE) {
                float val2 = (float) (XY_Coordinate2.get(i));
                yValues2.add(new Entry(i, val2));
            }
        }


        //创建折线数据集合
        LineDataSet lineDataSet = new LineDataSet(yValues, "");
        // Point labels keep one decimal for temperature and truncate to an int for every other
        // type, so 72.9 shows as 72.
        lineDataSet.setValueFormatter(new ValueFormatter() { //显示点上数值
            public String getFormattedValue(float value) {
                if (mark == TEMPERATURE) {
                    DecimalFormat df2 = new DecimalFormat("##0.0");
                    return "" + df2.format(value);
                } else {
                    return "" + (int) value;
                }
            }
        });

        // Blood pressure draws the first series in colorPrimary and other types use orange
        // #FE7902. Both branches otherwise set the same sizes and turn highlighting off.
        if (mark == BLOOD_PRESSURE) {
            //是否绘制线上的文字（显示数值）
            lineDataSet.setDrawValues(true);
            //字体大小
            lineDataSet.setValueTextSize(10f);
            lineDataSet.setValueTextColor(getColor(R.color.colorPrimary));

            //线宽
            lineDataSet.setLineWidth(2.5f);
            //是否绘制坐标点
            lineDataSet.setDrawCircles(true);
            //坐标点大小
            lineDataSet.setCircleRadius(0.8f);
            //坐标点里面圆的填充色
            lineDataSet.setCircleHoleColor(getColor(R.color.colorPrimary));
            //坐标点边缘的颜色
            lineDataSet.setCircleColor(getColor(R.color.colorPrimary));
            //线的颜色
            lineDataSet.setColor(getColor(R.color.colorPrimary));

            lineDataSet.setHighlightEnabled(false);//选中拐点后，点击点位置不会有十字线
        } else {
            //是否绘制线上的文字（显示数值）
            lineDataSet.setDrawValues(true);
            //字体大小
            lineDataSet.setValueTextSize(10f);
            lineDataSet.setValueTextColor(Color.parseColor("#FE7902"));

            //线宽
            lineDataSet.setLineWidth(2.5f);
            //是否绘制坐标点
            lineDataSet.setDrawCircles(true);
            //坐标点大小
            lineDataSet.setCircleRadius(0.8f);
            //坐标点里面圆的填充色
            lineDataSet.setCircleHoleColor(Color.parseColor("#FE7902"));
            //坐标点边缘的颜色
            lineDataSet.setCircleColor(Color.parseColor("#FE7902"));
            //线的颜色
            lineDataSet.setColor(Color.parseColor("#FE7902"));

            lineDataSet.setHighlightEnabled(false);//选中拐点后，点击点位置不会有十字线
        }


        // Second series, built on every call but added to the chart only for blood pressure; for
        // other types yValues2 is empty.
        LineDataSet lineDataSet2 = new LineDataSet(yValues2, "");

        lineDataSet2.setValueFormatter(new ValueFormatter() { //显示点上数值
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        //是否绘制线上的文字（显示数值）
        lineDataSet2.setDrawValues(true);
        //字体大小
        lineDataSet2.setValueTextSize(10f);
        lineDataSet2.setValueTextColor(Color.RED);

        //线宽
        lineDataSet2.setLineWidth(2.5f);
        //是否绘制坐标点
        lineDataSet2.setDrawCircles(true);
        //坐标点大小
        lineDataSet2.setCircleRadius(0.8f);
        //坐标点里面圆的填充色
        lineDataSet2.setCircleHoleColor(Color.RED);
        //坐标点边缘的颜色
        lineDataSet2.setCircleColor(Color.RED);
        //线的颜色
        lineDataSet2.setColor(Color.RED);

        lineDataSet2.setHighlightEnabled(false);//选中拐点后，点击点位置不会有十字线


        // Blood pressure lines are smoothed as cubic curves; other types stay straight segments.
        if (mark == BLOOD_PRESSURE) {
            lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet.setCubicIntensity(0.2f);
            lineDataSet2.setCubicIntensity(0.2f);
        }

        List<ILineDataSet> iLineDataSets = new ArrayList<>();
        iLineDataSets.add(lineDataSet);
        if (mark == BLOOD_PRESSURE) {
            iLineDataSets.add(lineDataSet2);
        }
        // Setting new data and invalidating replaces whatever the previous day drew.
        LineData lineData = new LineData(iLineDataSets);
        mLineChart.setData(lineData);
        mLineChart.invalidate();
    }


    /**
     * 心率数据显示到
     *
     * @param Items
     */
    public void showHeartRateData(List<HeartrateAndBloodModel.ItemsBean> Items) {
        float HeartbeatSum;
        int HeartbeatMax, HeartbeatMin, HeartbeatNum;

        // Collects max, min and sum for the current type. Max starts at 0 and min is seeded from
        // the first item, so each can only grow or shrink from there.
        HeartbeatSum = 0;
        HeartbeatMax = 0;
        HeartbeatMin = 0;
        HeartbeatNum = 0;

        for (int i = 0; i < Items.size(); i++) {
            // Seeding min from item 0 keeps it correct when every reading is above 0. An empty
            // list skips the loop and leaves all figures at 0.
            if (i == 0) {
                if (mark == HEART_RATE) {
                    HeartbeatMin = Items.get(0).Heartbeat;
                } else if (mark == BLOOD_OXYGEN) {
                    HeartbeatMin = Items.get(0).BloodSugar;
                } else if (mark == TEMPERATURE) {
                    // Temperature is compared as int tenths, so 36.5 becomes 365 and the display
                    // divides by 10 again.
                    HeartbeatMin = (int) (Items.get(0).Temperature * 10);
                } else if (mark == BLOOD_PRESSURE) {
                    HeartbeatMin = Items.get(0).Diastolic;
                }
            }


            if (mark == HEART_RATE) {
                HeartbeatSum += Items.get(i).Heartbeat;
                if (Items.get(i).Heartbeat > HeartbeatMax) {
                    HeartbeatMax = Items.get(i).Heartbeat;
                }
                if (Items.get(i).Heartbeat < HeartbeatMin) {
                    HeartbeatMin = Items.get(i).Heartbeat;
                }
            } else if (mark == BLOOD_OXYGEN) {
                HeartbeatSum += Items.get(i).BloodSugar;
                if (Items.get(i).BloodSugar > HeartbeatMax) {
                    HeartbeatMax = Items.get(i).BloodSugar;
                }
                if (Items.get(i).BloodSugar < HeartbeatMin) {
                    HeartbeatMin = Items.get(i).BloodSugar;
                }
            } else if (mark == TEMPERATURE) {
                HeartbeatSum += Items.get(i).Temperature;
                if (Items.get(i).Temperature * 10 > HeartbeatMax) {
                    HeartbeatMax = (int) (Items.get(i).Temperature * 10);
                }
                if (Items.get(i).Temperature * 10 < HeartbeatMin) {
                    HeartbeatMin = (int) (Items.get(i).Temperature * 10);
                }
            } else if (mark == BLOOD_PRESSURE) {
                // Blood pressure takes its maximum from Shrink and its minimum from Diastolic and
                // adds nothing to the sum, so it yields no average.
                if (Items.get(i).Shrink > HeartbeatMax) {
                    HeartbeatMax = Items.get(i).Shrink;
                }
                if (Items.get(i).Diastolic < HeartbeatMin) {
                    HeartbeatMin = Items.get(i).Diastolic;
                }
            }
            // Count of items, used only as the divisor of the heart rate average.
            HeartbeatNum++;
        }

        // An empty list shows '- -' for all three figures.
        if (Items.size() == 0) {

            maxValueText.setText("- -");
            minValueText.setText("- -");
            averageValueText.setText("- -");

        } else {
            // Only a reading of the day shown today may replace the header.
            boolean today = currentTime.equals(formatter.format(new Date()));
            if (mark == HEART_RATE) {
                maxValueText.setText(String.valueOf(HeartbeatMax));
                minValueText.setText(String.valueOf(HeartbeatMin));
                // The result is a whole number because Math.round to hundredths is followed by int
                // division by 100. For example, a sum of 215 over 3 readings gives 71.67, rounds
                // to 7167, and shows 71.
                averageValueText.setText(String.valueOf(Math.round(HeartbeatSum / HeartbeatNum * 100.0f) / 100));

                // When today is shown and item 0's LastUpdate differs from the header time, item 0
                // becomes the header value, initView redraws it and stopTimer ends any polling. A
                // matching time leaves polling running.
                if (today && !Items.get(0).LastUpdate.equals(healthInfoModle.HealthHeartTime)) {
                    healthInfoModle.HealthHeartTime = Items.get(0).LastUpdate;
                    healthInfoModle.HeartRate = Items.get(0).Heartbeat;

                    initView();
                    stopTimer();
                }

            } else if (mark == BLOOD_OXYGEN) {
                maxValueText.setText(String.valueOf(HeartbeatMax));
                minValueText.setText(String.valueOf(HeartbeatMin));

                if (today && !Items.get(0).LastUpdate.equals(healthInfoModle.BloodOxygenTime)) {
                    healthInfoModle.BloodOxygenTime = Items.get(0).LastUpdate;
                    healthInfoModle.BloodOxygen = Items.get(0).BloodSugar;

                    initView();
                    stopTimer();
                }

            } else if (mark == TEMPERATURE) {
                // Converts tenths back to degrees, so 365 * 1.0 / 10 shows 36.5.
                maxValueText.setText(String.valueOf(HeartbeatMax * 1.0 / 10));
                minValueText.setText(String.valueOf(HeartbeatMin * 1.0 / 10));

                if (today && !Items.get(0).LastUpdate.equals(healthInfoModle.HealthTempTime)) {
                    healthInfoModle.HealthTempTime = Items.get(0).LastUpdate;
                    healthInfoModle.Temperature = Items.get(0).Temperature;

                    initView();
                    stopTimer();
                }

            } else if (mark == BLOOD_PRESSURE) {
                maxValueText.setText(String.valueOf(HeartbeatMax));
                minValueText.setText(String.valueOf(HeartbeatMin));

                // Same refresh rule as the other types, copying item 0's Diastolic and Shrink into
                // the header fields.
                if (today && !Items.get(0).LastUpdate.equals(healthInfoModle.HealthBloodTime)) {
                    healthInfoModle.HealthBloodTime = Items.get(0).LastUpdate;
                    healthInfoModle.BloodMax = Items.get(0).Diastolic;
                    healthInfoModle.BloodMin = Items.get(0).Shrink;

                    initView();
                    stopTimer();
                }
            }
        }
    }


    public void DatePopupWindow() {
        // Opens a picker preset from Year, Month and Day. The picker receives Month - 1, so Month
        // is expected as a one-based month, which is how the calendar branch of onViewClicked sets
        // it.
        LogUtils.e("DatePopupWindow:" + Year + "," + Month + "," + Day);

        DatePickerDialog dialog = new DatePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Stores the picked values as the picker gives them, with a zero-based month.
                Year = year;
                Month = monthOfYear;
                Day = dayOfMonth;

                // Builds a one-based, zero-padded yyyy-MM-dd text; for example, month index 2 and
                // day 5 become "03" and "05".
                monthOfYear += 1;
                String month = monthOfYear < 10 ? "0" + monthOfYear : monthOfYear + "";
                String day = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
                currentTime = year + "-" + month + "-" + day;
                date_textView.setText(currentTime);

                week_TextView.setText(ToolsClass.getTodayWeekStr(currentTime, context));

                getCharData();
            }

        }, Year, Month - 1, Day);
        try {
            // Sets an upper bound on selectable dates from the current time. If setting the bound
            // or showing the dialog throws, the exception is swallowed and no picker appears.
            dialog.getDatePicker().setMaxDate((new Date()).getTime() + 24 * 3600);
            dialog.show();
        } catch (Exception e) {

        }

    }


    /**
     * Reports a network failure through the progress view; the chart and summary keep their
     * previous content.
     */
    public void showError(NetError error) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }


    /**
     * With items, hides the progress view and fills the chart and summary. With none, clears the
     * chart and lets showHeartRateData write '- -'.
     */
    public void showDate(HeartrateAndBloodModel model) {
        if (model.Items.size() != 0) {
            progressView.hide();

            showChart(model.Items);
            showHeartRateData(model.Items);
        } else {
            // A fresh empty list sends showHeartRateData down its empty-result path.
            List<HeartrateAndBloodModel.ItemsBean> Items = new ArrayList<>();

            // An empty LineData removes the previous day's lines, and the empty no-data text
            // leaves the chart blank.
            mLineChart.setData(new LineData());
            mLineChart.invalidate();

            showHeartRateData(Items);

        }
    }

    @OnClick({R.id.Back_Image, R.id.Next_Image, R.id.calendarImage, R.id.testSuperButton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Back_Image:
                // Moves back one day with no lower bound; each move re-requests that day's data.
                currentTime = ToolsClass.getSpecifiedDayBefore(currentTime);
                date_textView.setText(currentTime);
                week_TextView.setText(ToolsClass.getTodayWeekStr(currentTime, context));

                getCharData();
                break;
            case R.id.Next_Image:
                // The next day is refused when DateCompare reports it past the current time. If
                // the comparison throws, the error is printed and the move still happens.
                try {
                    //如果当前时间的下一天大于当前时间  就不能选
                    if (ToolsClass.DateCompare((ToolsClass.getSpecifiedDayAfter(currentTime)),
                            (ToolsClass.getCurrentTime()))) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                currentTime = ToolsClass.getSpecifiedDayAfter(currentTime);
                date_textView.setText(currentTime);
                week_TextView.setText(ToolsClass.getTodayWeekStr(currentTime, context));

                getCharData();
                break;
            case R.id.calendarImage:
                // currentTime is yyyy-MM-dd, so the parts are year, one-based month and day.
                // DatePopupWindow subtracts 1 from Month, so "03" gives Month 3 and picker month
                // index 2.
                String[] currentTime_arr = currentTime.split("-");
                LogUtils.e("currentTime:" + currentTime);
                Year = Integer.parseInt(currentTime_arr[0]);
                Month = Integer.parseInt(currentTime_arr[1]);
                Day = Integer.parseInt(currentTime_arr[2]);
                DatePopupWindow();
                break;
            case R.id.testSuperButton:
                // Each type sends its own command code to the device; with no matching mark the
                // command text stays empty and is sent as is.
                String CMD = "";
                if (mark == TEMPERATURE) {
                    CMD = "9111";
                } else if (mark == HEART_RATE) {
                    CMD = "9012";
                } else if (mark == BLOOD_OXYGEN) {
                    CMD = "9511";
                } else if (mark == BLOOD_PRESSURE) {
                    CMD = "9510";
                }

                deviceListUtil.sendCommand(CMD, "").setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                    @Override
                    public void SendState(int sendState) {
                        // Polling starts only when the send reports state 0; any other state
                        // leaves the button enabled and nothing polls.
                        if (sendState == 0) {
                            startTimer();
                        }
                    }
                });

                break;

        }
    }

    /**
     * Switches the view to today, drops any earlier timer, disables the test button and starts the
     * dot animation before scheduling the polling task.
     */
    public void startTimer() {
        // Polling always asks for today, whatever day was on screen.
        initDateTime();

        // Cancels an earlier timer so a new start does not leave two tasks polling.
        stopTimer();

        pointLoading.setVisibility(View.VISIBLE);

        testSuperButton.setEnabled(false);

        loading_animation.start();

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer's own thread, so the request is posted to the UI
                // thread, where the other getCharData callers run.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getCharData();
                    }
                });
            }
        };

        // First request immediately, then every 10000 ms (ten seconds) until stopTimer.
        timer.schedule(timerTask, 0, 10000);
    }


    /**
     * Ends polling and restores the idle look: hides the dots, enables the test button and stops
     * the animation. With no timer it only restores the views.
     */
    public void stopTimer() {
        // Purges and cancels the timer and cancels the task, then clears both fields so startTimer
        // can create new ones.
        if (timer != null || timerTask != null) {
            try {
                timer.purge();
                timer.cancel();
                timerTask.cancel();

                timer = null;
                timerTask = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        pointLoading.setVisibility(View.INVISIBLE);
        testSuperButton.setEnabled(true);

        loading_animation.stop();
    }

    /**
     * Stops polling here so the timer no longer fires once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        stopTimer();

        super.onDestroy();
    }

}
