/*
 * Shows one health metric in day, week and month views, with charts and summary figures. The
 * metric is picked by the integer "Mark" extra, and the latest reading comes from a serialized
 * HealthInfoModle. init reads the extras and today's date, initView sets the labels and panels for
 * the metric, and initData builds the three charts and checks the day button, whose listener calls
 * getReportData. Day replies passed to showDayDate go to the day line chart or the bar chart and
 * then to showDayReportData. Week and month replies from NetApi go to the bar chart or to a line
 * chart drawn as columns of range dots. xValues, lineDataSets, the four bar lists and the range
 * maps are shared scratch state: each show method clears and refills them, and chart formatters
 * read them when they draw. The toolbar measure action starts two timers, one that animates the
 * button text and one that polls today's data until a newer reading arrives or the poll count runs
 * out.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DayReportBPReturnModel;
import com.zalrevex.miwitracker.model.DayReportRequestModel;
import com.zalrevex.miwitracker.model.DayReportReturnModel;
import com.zalrevex.miwitracker.model.HealthInfoModle;
import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.model.HeartrateAndBloodRequestModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.present.HealthHearRatePresentH18;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.BarMarkerView;
import com.zalrevex.miwitracker.view.LineMarkerView;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * Activity on the base MVP class with HealthHearRatePresentH18 as its presenter. The public
 * Integer constants below are the metric codes. They are unboxed whenever they are compared with
 * the int healthType. The same codes are sent as Type in the week/month report request, and for
 * the four emotion metrics also as the day request's TypeId.
 */
public class HealthH18Activity extends XActivity<HealthHearRatePresentH18> {
    /**
     * 心率
     */
    public static Integer HEART_RATE = 1;
    /**
     * 血压
     */
    public static Integer BLOOD_PRESSURE = 2;
    /**
     * 血氧
     */
    public static Integer BLOOD_OXYGEN = 3;
    /**
     * 体温
     */
    public static Integer TEMPERATURE = 4;
    /**
     * 睡眠
     */
    public static Integer SLEEP = 5;
    /**
     * 呼吸率
     */
    public static Integer RESPIRATORYRATE = 7;
    /**
     * 抑郁
     */
    public static Integer DEPRESSED = 10;
    /**
     * 压力
     */
    public static Integer PRESSURE = 11;
    /**
     * 疲劳
     */
    public static Integer TRIED = 12;
    /**
     * 情绪能量
     */
    public static Integer ENERGY = 15;

    /**
     * aboutTitle, aboutDetail and aboutLinear form the first explanation block. initView makes
     * aboutLinear visible only for depression and emotional energy; the other metrics leave it as
     * the layout sets it.
     */
    @BindView(R.id.aboutDetail)
    TextView aboutDetail;
    @BindView(R.id.aboutDetail1)
    TextView aboutDetail1;
    @BindView(R.id.aboutDetail2)
    TextView aboutDetail2;
    @BindView(R.id.aboutDetailText)
    TextView aboutDetailText;
    @BindView(R.id.aboutLinear)
    LinearLayout aboutLinear;
    @BindView(R.id.aboutLinear2)
    LinearLayout aboutLinear2;
    @BindView(R.id.aboutLinear3)
    LinearLayout aboutLinear3;
    /**
     * aboutText and aboutDetailText hold the heading and body of the explanation shown for the
     * vital-sign metrics (heart rate, temperature, blood oxygen, respiratory rate, blood
     * pressure).
     */
    @BindView(R.id.aboutText)
    TextView aboutText;
    @BindView(R.id.aboutTitle)
    TextView aboutTitle;
    @BindView(R.id.aboutTitle1)
    TextView aboutTitle1;
    @BindView(R.id.aboutTitle2)
    TextView aboutTitle2;
    /**
     * Only the energy metric swaps this image, to its own bar legend drawable, in initView.
     */
    @BindView(R.id.circleImage2)
    ImageView circleImage2;
    /**
     * Day line chart. Its x values are seconds since midnight, so a full day spans 0 to 86400, and
     * showDayReportData later fixes that range and the label spacing.
     */
    @BindView(R.id.dayLineChart)
    LineChart dayLineChart;
    /**
     * Panel holding the score range legend and the about blocks for pressure, fatigue, depression
     * and energy; healthDetailLinear is its counterpart for vital signs.
     */
    @BindView(R.id.emotionDetailLinear)
    LinearLayout emotionDetailLinear;
    @BindView(R.id.healthDetailLinear)
    LinearLayout healthDetailLinear;
    /**
     * The three summary slots (healthLinear1-3, each with a healthText label and a healthValue
     * figure) are reused by every metric and view. Each show method sets which slots are visible
     * and rewrites their labels, so a slot's meaning changes with the metric and the selected
     * period.
     */
    @BindView(R.id.healthLinear)
    LinearLayout healthLinear;
    @BindView(R.id.healthLinear1)
    LinearLayout healthLinear1;
    @BindView(R.id.healthLinear2)
    LinearLayout healthLinear2;
    @BindView(R.id.healthLinear3)
    LinearLayout healthLinear3;
    @BindView(R.id.healthText1)
    TextView healthText1;
    @BindView(R.id.healthText2)
    TextView healthText2;
    @BindView(R.id.healthText3)
    TextView healthText3;
    /**
     * Shows "<date>日血压范围" in the blood-pressure week/month view; the day summary and the other
     * week/month metrics hide or ignore it.
     */
    @BindView(R.id.healthTimeRangText)
    TextView healthTimeRangText;
    @BindView(R.id.healthValue1)
    TextView healthValue1;
    @BindView(R.id.healthValue2)
    TextView healthValue2;
    @BindView(R.id.healthValue3)
    TextView healthValue3;
    /**
     * Bar chart used for blood oxygen and respiratory rate on the day view, for the four emotion
     * scores on every view, and for the stacked sleep layers in week and month.
     */
    @BindView(R.id.barChart)
    BarChart mBarChart;
    /**
     * Latest-reading header filled from healthInfoModle in initView; hidden for sleep and the
     * emotion metrics, which have no single latest value here.
     */
    @BindView(R.id.newsRelative)
    RelativeLayout newsRelative;
    @BindView(R.id.newsTimeText)
    TextView newsTimeText;
    @BindView(R.id.newsValueText)
    TextView newsValueText;
    /**
     * range1-4 with rangeDetail1-4 make a four-row score legend whose rows follow the same
     * thresholds and order as the four bar data sets built in showDayBarChart.
     */
    @BindView(R.id.range1)
    TextView range1;
    @BindView(R.id.range2)
    TextView range2;
    @BindView(R.id.range3)
    TextView range3;
    @BindView(R.id.range4)
    TextView range4;
    @BindView(R.id.rangeDetail1)
    TextView rangeDetail1;
    @BindView(R.id.rangeDetail2)
    TextView rangeDetail2;
    @BindView(R.id.rangeDetail3)
    TextView rangeDetail3;
    @BindView(R.id.rangeDetail4)
    TextView rangeDetail4;
    @BindView(R.id.rangeTitle)
    TextView rangeTitle;
    /**
     * Sleep views: sleepLinear holds the day durations and start/end times, sleepDetailLinear is
     * shown instead in week and month, and the sleepAbout and sleepTips views carry the quality
     * text set by showDaySleepData.
     */
    @BindView(R.id.sleepAboutDetail1)
    TextView sleepAboutDetail1;
    @BindView(R.id.sleepAboutLinear)
    LinearLayout sleepAboutLinear;
    @BindView(R.id.sleepAboutLinear1)
    LinearLayout sleepAboutLinear1;
    @BindView(R.id.sleepAboutTitle1)
    TextView sleepAboutTitle1;
    @BindView(R.id.sleepDetailLinear)
    LinearLayout sleepDetailLinear;
    @BindView(R.id.sleepEndText)
    TextView sleepEndText;
    @BindView(R.id.sleepExplainTitle)
    TextView sleepExplainTitle;
    @BindView(R.id.sleepLinear)
    LinearLayout sleepLinear;
    @BindView(R.id.sleepStartText)
    TextView sleepStartText;
    @BindView(R.id.sleepTimeAll)
    TextView sleepTimeAll;
    @BindView(R.id.sleepTimeDeep)
    TextView sleepTimeDeep;
    @BindView(R.id.sleepTimeEyeMove)
    TextView sleepTimeEyeMove;
    @BindView(R.id.sleepTimeLight)
    TextView sleepTimeLight;
    @BindView(R.id.sleepTimeWake)
    TextView sleepTimeWake;
    @BindView(R.id.sleepTipsDetail)
    TextView sleepTipsDetail;
    @BindView(R.id.sleepTipsLinear)
    LinearLayout sleepTipsLinear;
    @BindView(R.id.sleepTipsTitle)
    TextView sleepTipsTitle;
    /**
     * Tapping this row or the calendar image opens the date picker; timeValueText shows the
     * selected day, week span or month as written by setCurrentTime.
     */
    @BindView(R.id.timeLinear)
    LinearLayout timeLinear;
    /**
     * Day/week/month selector. Besides choosing the request, its checked id is read again inside
     * chart formatters and tap listeners, so labels and tap behavior follow the current selection
     * at draw time.
     */
    @BindView(R.id.timeRadioGroup)
    RadioGroup timeRadioGroup;
    @BindView(R.id.timeValueText)
    TextView timeValueText;
    @BindView(R.id.wmLineChart)
    LineChart wmLineChart;
    /**
     * Hidden in initView; the week/month formatters still test for it.
     */
    @BindView(R.id.yearRadioButton)
    RadioButton yearRadioButton;
    /**
     * Toolbar right text, used as the start-measurement button. stopTimer writes to it, so it must
     * be assigned in initView before any stopTimer call, including the one at the end of initView
     * itself.
     */
    TextView titleRightText;

    /**
     * Day request model: initView sets TypeId per metric, and getDayData fills Imei, Start and End
     * before each request.
     */
    private HeartrateAndBloodRequestModel healthHeartrateRequestModel;

    /**
     * Sends the measurement command to the device when the toolbar action is pressed.
     */
    private DeviceListUtil deviceListUtil;
    /**
     * Loading overlay shown in initData and resolved by showDayDate, showError or the week/month
     * failure callbacks.
     */
    private ProgressView progressView;
    /**
     * Shared preferences supplying the device "Id", "SerialNumber" and "Access_Token" used in
     * requests.
     */
    private SharedPref globalVariablesp;
    private String titleStr;
    /**
     * Metric code from the "Mark" extra, -1 when the extra is missing; both init and
     * setToolbarTitle read it from the intent.
     */
    private int healthType;
    /**
     * formatter works at day precision (yyyy-MM-dd) for currentTime and period bounds;
     * dateTimeFormatter parses full reading timestamps for the newer-than check in
     * showDayReportData.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Selected day as yyyy-MM-dd; init sets it to today, the date picker replaces it, and week and
     * month bounds are derived from it.
     */
    private String currentTime = "";
    /**
     * Seeds for the date picker; Month is zero-based, as both Calendar.MONTH and DatePicker use,
     * and is only converted to 1-based when building currentTime.
     */
    private int Year = 1995;
    private int Month = 0;
    private int Day = 1;
    /**
     * Begin and End of the week or month sent in the report request, recomputed by getReportData
     * and setCurrentTime.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Four bar data sets whose meaning depends on the metric: score buckets for emotion metrics,
     * stacked layers for sleep, and only the first list for blood oxygen and respiratory rate.
     */
    private ArrayList<BarEntry> yBarValues1 = new ArrayList<>();
    private ArrayList<BarEntry> yBarValues2 = new ArrayList<>();
    private ArrayList<BarEntry> yBarValues3 = new ArrayList<>();
    private ArrayList<BarEntry> yBarValues4 = new ArrayList<>();

    /**
     * Day line entries: yValues is plotted for every line metric, yValues2 only for blood
     * pressure.
     */
    private ArrayList<Entry> yValues = new ArrayList<>();
    private ArrayList<Entry> yValues2 = new ArrayList<>();
    /**
     * Per-index x labels rebuilt by each show method. Formatters capture the field rather than a
     * copy, so any chart redrawn later uses whatever the most recent show call left here.
     */
    private ArrayList<String> xValues = new ArrayList<>();
    /**
     * Line data sets for the day chart or the range-dot chart; cleared at the start of each of
     * those show methods.
     */
    private List<ILineDataSet> lineDataSets = new ArrayList<>();
    /**
     * Rounded per-day range keyed by x index, looked up when a week/month dot is tapped. For blood
     * pressure, minMap/maxMap hold the Min.Diastolic pair and minBPMap/maxBPMap the Max.Shrink
     * pair.
     */
    private Map<Integer, Integer> maxMap = new HashMap<>();
    private Map<Integer, Integer> minMap = new HashMap<>();
    private Map<Integer, Integer> maxBPMap = new HashMap<>();
    private Map<Integer, Integer> minBPMap = new HashMap<>();
    /**
     * Latest readings per metric; replaced by the intent extra in init and updated in
     * showDayReportData when a fetched reading is newer.
     */
    private HealthInfoModle healthInfoModle = new HealthInfoModle();

    /**
     * Unit suffix with its leading space, appended after summary values; stays "" for sleep and
     * the emotion metrics.
     */
    private String healthUnit = "";
    /**
     * textTime counts 0-4 dots for the button animation; totalTime counts poll ticks since
     * startTimer reset it.
     */
    private int textTime = 0;
    private int totalTime = 0;

    /**
     * timer/timerTask poll for new data; timerText/timerTaskText animate the button. stopTimer
     * cancels both pairs and nulls them.
     */
    private Timer timer;
    private TimerTask timerTask;
    private Timer timerText;
    private TimerTask timerTaskText;
    /**
     * Base text of the measure button while polling; startTimer appends zero to four dots to it.
     */
    private String testStr = "正在测量";

    /**
     * Reads the intent and preferences and sets the unit and today's date. initView depends on
     * healthInfoModle and healthUnit prepared here.
     */
    @Override
    public void init() {
        deviceListUtil = new DeviceListUtil(context);
        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);
        healthHeartrateRequestModel = new HeartrateAndBloodRequestModel();
        // initView calls isEmpty on the time fields of this model, so the "HealthModel" extra has
        // to be present for any vital-sign metric.
        healthInfoModle = (HealthInfoModle) getIntent().getSerializableExtra("HealthModel");
        LogUtils.e(new Gson().toJson(healthInfoModle));
        // Heart rate gets its unit from the first if; the chain below covers the other vital
        // signs, and metrics with no match keep the empty unit.
        healthType = getIntent().getIntExtra("Mark", -1);
        if (healthType == HEART_RATE) {
            healthUnit = " 次/分";
        }
        if (healthType == RESPIRATORYRATE) {
            healthUnit = " 次/分";
        } else if (healthType == BLOOD_OXYGEN) {
            healthUnit = " %";
        } else if (healthType == TEMPERATURE) {
            healthUnit = " ℃";
        } else if (healthType == BLOOD_PRESSURE) {
            healthUnit = " mmhg";
        }

        // currentTime starts at today, and the calendar fields seed the picker with the same day.
        currentTime = formatter.format(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Year = calendar.get(Calendar.YEAR);
        Month = calendar.get(Calendar.MONTH);
        Day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Writes the period label from currentTime. For the week it also recomputes startTime and
     * endTime through ToolsClass. The parts come from splitting "yyyy-MM-dd" on "-": the day view
     * shows year, month and day; the week shows the start's full date, then "-", then the end's
     * month and day; the month shows year and month. With no button checked nothing is written.
     */
    public void setCurrentTime() {
        switch (timeRadioGroup.getCheckedRadioButtonId()) {
            case R.id.dayRadioButton://日
                String[] strings = currentTime.split("-");
                timeValueText.setText(strings[0] + getString(R.string.App_Year) + strings[1] + getString(R.string.App_Month) + strings[2] + getString(R.string.App_Day));
                break;
            case R.id.weekRadioButton://周
                startTime = formatter.format(ToolsClass.getFirstDayOfWeek(currentTime));
                endTime = formatter.format(ToolsClass.getLastDayOfWeek(currentTime));
                String[] strings2 = startTime.split("-");
                String[] strings3 = endTime.split("-");
                timeValueText.setText(strings2[0] + getString(R.string.App_Year) + strings2[1] + getString(R.string.App_Month) + strings2[2] + getString(R.string.App_Day) + "-" + strings3[1] + getString(R.string.App_Month) + strings3[2] + getString(R.string.App_Day));//周期
                break;
            case R.id.monthRadioButton://月
                String[] strings1 = currentTime.split("-");
                timeValueText.setText(strings1[0] + getString(R.string.App_Year) + strings1[1] + getString(R.string.App_Month));
                break;
        }
    }

    /**
     * Sets up the views for the current metric. It runs again after a newer reading arrives and
     * after a date is picked, so every branch must fully rewrite the views it uses. It ends with
     * stopTimer, so each call also ends any polling and resets the measure button.
     */
    @Override
    public void initView() {
        yearRadioButton.setVisibility(View.GONE);
        titleRightText = getToolbarRightText();
        titleRightText.setVisibility(View.GONE);
        // The button text and color are set here, but the view stays GONE in this activity.
        titleRightText.setText("开始测量");
        titleRightText.setTextColor(getColor(R.color.colorPrimary));

        if (healthType == HEART_RATE) {
            healthDetailLinear.setVisibility(View.VISIBLE);
            // The day request's TypeId does not always equal healthType: temperature sends 3 and
            // blood oxygen 6, while getWeekMonthReport sends healthType itself as Type.
            healthHeartrateRequestModel.TypeId = 1;
            aboutText.setText(getString(R.string.HealthVC_HeartRateAbout) + ":");
            aboutDetailText.setText(getString(R.string.HealthVC_HeartRateDetail));
            // The time string is taken as "yyyy-MM-dd HH:mm:ss". substring(5, 16) keeps "MM-dd
            // HH:mm", and the replace turns it into "MM/dd HH:mm" for the header.
            if (!healthInfoModle.HealthHeartTime.isEmpty()) {
                LogUtils.e(healthInfoModle.HealthHeartTime.substring(0, 10) + "," + ToolsClass.simpleDateFormat.format(new Date()));
                newsTimeText.setText(healthInfoModle.HealthHeartTime.substring(5, 16).replace("-", "/"));
                newsValueText.setText(healthInfoModle.HeartRate + " 次/分");
            }
        } else if (healthType == TEMPERATURE) {
            healthDetailLinear.setVisibility(View.VISIBLE);
            healthHeartrateRequestModel.TypeId = 3;
            aboutText.setText(getString(R.string.HealthVC_TemperatureAbout) + ":");
            aboutDetailText.setText(getString(R.string.HealthVC_TemperatureDetail));
            if (!healthInfoModle.HealthTempTime.isEmpty()) {
                newsTimeText.setText(healthInfoModle.HealthTempTime.substring(5, 16).replace("-", "/"));
                newsValueText.setText(healthInfoModle.Temperature + " ℃");
            }
        } else if (healthType == BLOOD_OXYGEN) {
            healthDetailLinear.setVisibility(View.VISIBLE);
            healthHeartrateRequestModel.TypeId = 6;
            aboutText.setText(getString(R.string.HealthVC_BloodOxygenAbout) + ":");
            aboutDetailText.setText(getString(R.string.HealthVC_BloodOxygenDetail));
            if (!healthInfoModle.BloodOxygenTime.isEmpty()) {
                newsTimeText.setText(healthInfoModle.BloodOxygenTime.substring(5, 16).replace("-", "/"));
                newsValueText.setText(healthInfoModle.BloodOxygen + " %");
            }
        } else if (healthType == RESPIRATORYRATE) {
            healthDetailLinear.setVisibility(View.VISIBLE);
            healthHeartrateRequestModel.TypeId = 7;
            aboutText.setText(getString(R.string.HealthVC_RespiratoryRateAbout) + ":");
            aboutDetailText.setText(getString(R.string.HealthVC_RespiratoryRateDetail));
            if (!healthInfoModle.RespiratoryRateTime.isEmpty()) {
                newsTimeText.setText(healthInfoModle.RespiratoryRateTime.substring(5, 16).replace("-", "/"));
                newsValueText.setText(healthInfoModle.RespiratoryRate + " " + healthUnit);
            }
        } else if (healthType == BLOOD_PRESSURE) {
            healthDetailLinear.setVisibility(View.VISIBLE);
            healthHeartrateRequestModel.TypeId = 2;
            aboutText.setText(getString(R.string.HealthVC_BloodPressureAbout) + ":");
            aboutDetailText.setText(getString(R.string.HealthVC_BloodPressureDetail));
            if (!healthInfoModle.HealthBloodTime.isEmpty()) {
                newsTimeText.setText(healthInfoModle.HealthBloodTime.substring(5, 16).replace("-", "/"));
                // Printed as BloodMin/BloodMax, which showDayReportData fills from Shrink and
                // Diastolic respectively.
                newsValueText.setText(healthInfoModle.BloodMin + "/" + healthInfoModle.BloodMax + " " + getString(R.string.App_BPUnit));
            }
        } else if (healthType == SLEEP) {
            // Sleep hides the vital-sign panel, the header, the day line chart and the summary,
            // and shows the sleep panels instead; the later GONE on healthDetailLinear overrides
            // the VISIBLE just above.
            healthDetailLinear.setVisibility(View.VISIBLE);
            healthHeartrateRequestModel.TypeId = 5;

            healthDetailLinear.setVisibility(View.GONE);
            sleepAboutLinear.setVisibility(View.VISIBLE);
            newsRelative.setVisibility(View.GONE);

            dayLineChart.setVisibility(View.GONE);
            healthLinear.setVisibility(View.GONE);
            sleepLinear.setVisibility(View.VISIBLE);
        } else if (healthType == PRESSURE) {
            // The emotion metrics share this layout: no latest-reading header, the emotion panel,
            // and a four-row legend whose thresholds match the bucketing in showDayBarChart.
            newsRelative.setVisibility(View.GONE);
            healthDetailLinear.setVisibility(View.GONE);
            emotionDetailLinear.setVisibility(View.VISIBLE);

            healthHeartrateRequestModel.TypeId = PRESSURE;
            rangeTitle.setText(getString(R.string.HealthVC_PressureRangTitle));
            range1.setText("X≦40");
            range2.setText("40<X<65");
            range3.setText("65≦X<85");
            range4.setText("X≧85");
            rangeDetail1.setText(getText(R.string.HealthVC_PressureRangValue1));
            rangeDetail2.setText(getText(R.string.HealthVC_PressureRang2));
            rangeDetail3.setText(getText(R.string.HealthVC_PressureRang3));
            rangeDetail4.setText(getText(R.string.HealthVC_PressureRang4));
            aboutTitle1.setText(getText(R.string.HealthVC_PressureAbout1));
            aboutDetail1.setText(getText(R.string.HealthVC_PressureDetail1));
            aboutTitle2.setText(getText(R.string.HealthVC_PressureAbout2));
            aboutDetail2.setText(getText(R.string.HealthVC_PressureDetail2));
        } else if (healthType == TRIED) {
            newsRelative.setVisibility(View.GONE);
            healthDetailLinear.setVisibility(View.GONE);
            emotionDetailLinear.setVisibility(View.VISIBLE);

            healthHeartrateRequestModel.TypeId = TRIED;
            rangeTitle.setText(getString(R.string.HealthVC_TiredRangTitle));
            range1.setText("X≦40");
            range2.setText("40<X<65");
            range3.setText("65≦X<85");
            range4.setText("X≧85");
            rangeDetail1.setText(getText(R.string.HealthVC_TiredRang1));
            rangeDetail2.setText(getText(R.string.HealthVC_TiredRang2));
            rangeDetail3.setText(getText(R.string.HealthVC_TiredRang3));
            rangeDetail4.setText(getText(R.string.HealthVC_TiredRang4));
            aboutTitle1.setText(getText(R.string.HealthVC_TiredAbout1));
            aboutDetail1.setText(getText(R.string.HealthVC_TiredDetail1));
            aboutTitle2.setText(getText(R.string.HealthVC_TiredAbout2));
            aboutDetail2.setText(getText(R.string.HealthVC_TiredDetail2));
        } else if (healthType == DEPRESSED) {
            newsRelative.setVisibility(View.GONE);
            healthDetailLinear.setVisibility(View.GONE);
            emotionDetailLinear.setVisibility(View.VISIBLE);

            healthHeartrateRequestModel.TypeId = DEPRESSED;
            rangeTitle.setText(getString(R.string.HealthVC_DepressRangTitle));
            range1.setText("X≦50");
            range2.setText("50<X<75");
            range3.setText("75≦X<90");
            range4.setText("X≧90");
            rangeDetail1.setText(getText(R.string.HealthVC_DepressRang1));
            rangeDetail2.setText(getText(R.string.HealthVC_DepressRang2));
            rangeDetail3.setText(getText(R.string.HealthVC_DepressRang3));
            rangeDetail4.setText(getText(R.string.HealthVC_DepressRang4));

            // Depression fills all three about blocks; pressure and fatigue fill only the second
            // and third.
            aboutLinear.setVisibility(View.VISIBLE);
            aboutTitle.setText(getText(R.string.HealthVC_DepressAbout1));
            aboutDetail.setText(getText(R.string.HealthVC_DepressDetail1));
            aboutTitle1.setText(getText(R.string.HealthVC_DepressAbout2));
            aboutDetail1.setText(getText(R.string.HealthVC_DepressDetail2));
            aboutTitle2.setText(getText(R.string.HealthVC_DepressAbout3));
            aboutDetail2.setText(getText(R.string.HealthVC_DepressDetail3));
        } else if (healthType == ENERGY) {
            // Energy has a reversed legend (higher is first), its own legend image, and only the
            // first about block, so the other two are hidden.
            newsRelative.setVisibility(View.GONE);
            healthDetailLinear.setVisibility(View.GONE);
            emotionDetailLinear.setVisibility(View.VISIBLE);

            healthHeartrateRequestModel.TypeId = ENERGY;
            rangeTitle.setText(getString(R.string.HealthVC_EnergyTitle));
            range1.setText("X≧80");
            range2.setText("50≦X<80");
            range3.setText("40<X<50");
            range4.setText("X≦40");
            rangeDetail1.setText(getText(R.string.HealthVC_EnergyRang1));
            rangeDetail2.setText(getText(R.string.HealthVC_EnergyRang2));
            rangeDetail3.setText(getText(R.string.HealthVC_EnergyRang3));
            rangeDetail4.setText(getText(R.string.HealthVC_EnergyRang4));

            aboutLinear.setVisibility(View.VISIBLE);
            aboutTitle.setText(getText(R.string.HealthVC_EnergyAbout1));
            aboutDetail.setText(getText(R.string.HealthVC_EnergyDetail1));

            circleImage2.setImageResource(R.drawable.circle_bar2_energy);
            aboutLinear2.setVisibility(View.GONE);
            aboutLinear3.setVisibility(View.GONE);
        }
        // Resets the measure button and cancels any running timers, on first setup and on each
        // rebuild.
        stopTimer();
    }

    /**
     * On every period change, the data for the new period is requested first and then the label is
     * rewritten.
     */
    @Override
    protected void initListener() {
        timeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                getReportData();
                setCurrentTime();
            }
        });
    }

    /**
     * The three charts are configured once here, before any data arrives, because the show methods
     * only change data, formatters and axis ranges.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initDayLineChar();
        initWeekMonthLineChar();
        initBarChar();

        // The overlay stays up until the first reply is handled in showDayDate, showError or a
        // week/month failure callback.
        progressView.show();
        // Checking the day button goes through the radio-group listener from initListener, which
        // issues the first request when this changes the selection.
        timeRadioGroup.check(R.id.dayRadioButton);
        setCurrentTime();
    }

    /**
     * Chooses which chart and panels are visible for the selected period and starts the matching
     * request: the presenter for a single day, NetApi for a week or month.
     */
    public void getReportData() {
        switch (timeRadioGroup.getCheckedRadioButtonId()) {
            case R.id.dayRadioButton://日
                // In the day view the bar chart is shown for the bar metrics; the line metrics
                // keep dayLineChart, and the week/month line chart is hidden for all.
                if (healthType == BLOOD_OXYGEN || healthType == RESPIRATORYRATE
                        || healthType == PRESSURE || healthType == TRIED
                        || healthType == DEPRESSED || healthType == ENERGY)
                    mBarChart.setVisibility(View.VISIBLE);

                // The sleep day view shows the single-night panels and explanation and hides the
                // bar chart, since one night is shown as durations rather than bars.
                if (healthType == SLEEP) {
                    mBarChart.setVisibility(View.GONE);
                    sleepLinear.setVisibility(View.VISIBLE);
                    sleepDetailLinear.setVisibility(View.GONE);
                    sleepExplainTitle.setVisibility(View.VISIBLE);
                    sleepAboutLinear1.setVisibility(View.VISIBLE);
                }
                wmLineChart.setVisibility(View.GONE);
                getDayData(currentTime);
                break;
            case R.id.weekRadioButton://周
                // The emotion metrics and sleep use the bar chart for a week; every other metric
                // uses the range-dot line chart. Sleep also swaps to its multi-day detail panel.
                if (healthType == PRESSURE || healthType == TRIED
                        || healthType == DEPRESSED || healthType == ENERGY
                        || healthType == SLEEP) {
                    mBarChart.setVisibility(View.VISIBLE);

                    if (healthType == SLEEP) {
                        sleepDetailLinear.setVisibility(View.VISIBLE);
                        sleepLinear.setVisibility(View.GONE);
                        sleepExplainTitle.setVisibility(View.GONE);
                        sleepAboutLinear1.setVisibility(View.GONE);
                    }
                } else {
                    mBarChart.setVisibility(View.GONE);
                    wmLineChart.setVisibility(View.VISIBLE);
                }
                // Week bounds come from ToolsClass and are formatted back to yyyy-MM-dd for the
                // request.
                startTime = formatter.format(ToolsClass.getFirstDayOfWeek(currentTime));
                endTime = formatter.format(ToolsClass.getLastDayOfWeek(currentTime));
                getWeekMonthReport();
                break;
            case R.id.monthRadioButton://月
                if (healthType == PRESSURE || healthType == TRIED
                        || healthType == DEPRESSED || healthType == ENERGY
                        || healthType == SLEEP) {
                    mBarChart.setVisibility(View.VISIBLE);
                    if (healthType == SLEEP) {
                        sleepDetailLinear.setVisibility(View.VISIBLE);
                        sleepLinear.setVisibility(View.GONE);
                        sleepExplainTitle.setVisibility(View.GONE);
                        sleepAboutLinear1.setVisibility(View.GONE);
                    }
                } else {
                    mBarChart.setVisibility(View.GONE);
                    wmLineChart.setVisibility(View.VISIBLE);
                }
                // Month bounds are computed the same way, from the first to the last day of
                // currentTime's month.
                startTime = formatter.format(ToolsClass.getFirstDayOfMonth(currentTime));
                endTime = formatter.format(ToolsClass.getLastDayOfMonth(currentTime));
                getWeekMonthReport();
                break;
        }
    }

    /**
     * Week and month reports come from NetApi, not from the presenter. Blood pressure uses its own
     * endpoint because each of its days carries two ranges. A failure clears the charts and shows
     * the network error.
     */
    public void getWeekMonthReport() {
        // DeviceId falls back to -1 when the "Id" preference is missing.
        DayReportRequestModel requestModel = new DayReportRequestModel();
        requestModel.DeviceId = globalVariablesp.getInt("Id", -1);
        requestModel.Begin = startTime;
        requestModel.End = endTime;
        requestModel.Type = healthType;
        if (healthType == BLOOD_PRESSURE) {
            NetApi.DayReportBP(requestModel, new JsonCallback<DayReportBPReturnModel>() {
                @Override
                public void onResponse(DayReportBPReturnModel returnModel, int id) {
                    showWeekMonthReportDateBP(returnModel);
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    wmLineChart.clear();
                    mBarChart.clear();
                    progressView.failed(R.string.App_Tips_NetWorkFailed);
                }
            });
        } else {
            NetApi.DayReport(requestModel, new JsonCallback<DayReportReturnModel>() {
                @Override
                public void onResponse(DayReportReturnModel returnModel, int id) {
                    // The emotion and sleep replies are turned into
                    // HeartrateAndBloodModel.ItemsBean so the day bar chart code can draw them,
                    // with each day's Datetime standing in for LastUpdate.
                    if (healthType == PRESSURE || healthType == TRIED
                            || healthType == DEPRESSED || healthType == ENERGY
                            || healthType == SLEEP) {


                        List<HeartrateAndBloodModel.ItemsBean> itemsBeans = new ArrayList<>();
                        if (healthType == SLEEP) {
                            for (DayReportReturnModel.ItemsBean itemsBean : returnModel.Item) {
                                HeartrateAndBloodModel.ItemsBean bean = new HeartrateAndBloodModel.ItemsBean();
                                bean.LastUpdate = itemsBean.Datetime;
                                bean.TotalSleep = itemsBean.TotalSleep;
                                bean.DeepSleep = itemsBean.DeepSleep;
                                bean.LightSleep = itemsBean.LightSleep;
                                bean.Wake = itemsBean.Wake;
                                bean.EyeMove = itemsBean.EyeMove;
                                bean.Quality = itemsBean.Quality;
                                itemsBeans.add(bean);
                            }
                        } else {
                            for (DayReportReturnModel.ItemsBean itemsBean : returnModel.Item) {
                                HeartrateAndBloodModel.ItemsBean bean = new HeartrateAndBloodModel.ItemsBean();
                                bean.LastUpdate = itemsBean.Datetime;
                                // The day average is truncated to an int score. For example, Avg
                                // 64.8 becomes 64, which falls in the second pressure bucket (41
                                // to 64).
                                bean.Score = (int) itemsBean.Avg;
                                itemsBeans.add(bean);
                            }
                        }

                        // showDayBarChart reverses itemsBeans in place, so showDayReportData gets
                        // the reversed list. Its emotion summary needs the day button and sleep
                        // has no summary branch, so here it mainly sets the bar axis range.
                        showDayBarChart(itemsBeans);
                        showDayReportData(itemsBeans);
                    } else {
                        // The other metrics are drawn as range-dot columns with their own min/max
                        // summary.
                        showWeekMonthReportDateExitBP(returnModel);
                    }

                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    wmLineChart.clear();
                    mBarChart.clear();
                    progressView.failed(R.string.App_Tips_NetWorkFailed);
                }
            });
        }
    }

    /**
     * Creates the day-data presenter that getDayData reaches through getP().
     */
    @Override
    public HealthHearRatePresentH18 newP() {
        return new HealthHearRatePresentH18();
    }

    /**
     * Reads "Mark" from the intent again, so the title does not depend on init having run. An
     * unmatched code leaves titleStr at its default null, and that is what is returned.
     */
    @Override
    protected String setToolbarTitle() {
        healthType = getIntent().getIntExtra("Mark", -1);
        if (healthType == HEART_RATE) {
            titleStr = getResources().getString(R.string.HealthVC_HeartRate);
        } else if (healthType == BLOOD_OXYGEN) {
            titleStr = getResources().getString(R.string.HealthVC_BloodOxygen);
        } else if (healthType == RESPIRATORYRATE) {
            titleStr = getResources().getString(R.string.HealthVC_RespiratoryRate);
        } else if (healthType == TEMPERATURE) {
            titleStr = getResources().getString(R.string.HealthVC_Temperature);
        } else if (healthType == BLOOD_PRESSURE) {
            titleStr = getResources().getString(R.string.HealthVC_BloodPressure);
        } else if (healthType == PRESSURE) {
            titleStr = getResources().getString(R.string.HealthVC_Pressure);
        } else if (healthType == TRIED) {
            titleStr = getResources().getString(R.string.HealthVC_Tired);
        } else if (healthType == DEPRESSED) {
            titleStr = getResources().getString(R.string.HealthVC_Depressed);
        } else if (healthType == ENERGY) {
            titleStr = getResources().getString(R.string.HealthVC_EnergyAbout1);
        } else if (healthType == SLEEP) {
            titleStr = getResources().getString(R.string.HealthVC_Sleep);
        }
        return titleStr;
    }

    /**
     * Sends one-day queries: selectTime is both Start and End. Imei and the token come from
     * preferences and default to "". The guard tests currentTime, not selectTime.
     */
    private void getDayData(String selectTime) {
        if (!currentTime.isEmpty() && !currentTime.isEmpty()) {
            healthHeartrateRequestModel.Imei = globalVariablesp.getString("SerialNumber", "");
            healthHeartrateRequestModel.Start = selectTime;
            healthHeartrateRequestModel.End = selectTime;
            getP().getHealthByType(globalVariablesp.getString("Access_Token", ""), healthHeartrateRequestModel);
        }
    }

    //日折线图
    private void initDayLineChar() {
        // An empty description and empty no-data text keep the chart blank instead of showing the
        // library's placeholder text.
        Description description = new Description();
        description.setText("");
        dayLineChart.setDescription(description);
        dayLineChart.setNoDataText("");
        dayLineChart.setDrawGridBackground(false);

        // enable touch gestures
        dayLineChart.setTouchEnabled(true);
        dayLineChart.setClickable(true);

        // enable scaling and dragging
        dayLineChart.setDragEnabled(true);
        // Dragging is allowed but pinch scaling is not, so the visible range only changes when an
        // axis range is set in code.
        dayLineChart.setScaleEnabled(false);

        dayLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        dayLineChart.getXAxis().setDrawGridLines(false);
        dayLineChart.getXAxis().setTextColor(Color.BLACK);
        // Initial x granularity; showDayReportData replaces it with four-hour steps for every
        // metric except temperature.
        dayLineChart.getXAxis().setGranularity(1f);

        dayLineChart.getAxisRight().setEnabled(false);
        dayLineChart.getAxisRight().setAxisLineColor(Color.parseColor("#00000000"));
        dayLineChart.getAxisRight().setTextColor(Color.parseColor("#00000000"));

        //设置比例图标示，就是那个一组y的value的
        dayLineChart.getLegend().setEnabled(false);

        dayLineChart.getAxisLeft().setDrawGridLines(true);
        // Starts the y axis at 0; temperature later overrides it with a fixed 34-42 range.
        dayLineChart.getAxisLeft().setAxisMinimum(0f);

        // Heart rate uses its own marker layout and every other metric the temperature layout;
        // LineMarkerView also receives healthType to pick what it shows.
        int markerType = R.layout.item_marker_temper_view;
        if (healthType == HEART_RATE) {
            markerType = R.layout.item_marker_heartrate_view;
        }
        //设置顶部的marker
        dayLineChart.setDrawMarkers(true);
        LineMarkerView lineMarkerView = new LineMarkerView(context, markerType, healthType);
        lineMarkerView.setChartView(dayLineChart);
        dayLineChart.setMarker(lineMarkerView);
    }

    /**
     * Draws a day of readings as a smoothed line at seconds since midnight, with a second line for
     * blood pressure. An empty list gives a blank chart with markers off, and the method returns
     * before the shared lists are touched.
     */
    private void showDayLineChart(List<HeartrateAndBloodModel.ItemsBean> Items) {
        if (Items.size() == 0) {
            dayLineChart.setDrawMarkers(false);
            dayLineChart.setData(new LineData());
            dayLineChart.invalidate();
            return;
        }
        dayLineChart.setDrawMarkers(true);
        xValues.clear();
        yValues.clear();
        yValues2.clear();
        lineDataSets.clear();
        // Reverses the reply in place so the entries are built in the order line data sets read
        // (ascending x). showDayDate reverses the list back afterwards.
        Collections.reverse(Items);
        // Fills xValues with 86401 strings for seconds 0 through 86400. The x formatter uses them
        // only as a size bound.
        for (int i = 0; i <= 24 * 60 * 60; i++) {
            xValues.add(i + "");
        }
        for (int i = 0; i < Items.size(); i++) {
            // Takes the "HH:mm:ss" part after the space and turns it into seconds. For example,
            // 08:30:15 gives 8*3600 + 30*60 + 15 = 30615.
            String timesStrs[] = Items.get(i).LastUpdate.split(" ")[1].split(":");
            int secondStr = Integer.parseInt(timesStrs[0]) * 60 * 60 + Integer.parseInt(timesStrs[1]) * 60 + Integer.parseInt(timesStrs[2]);
            LogUtils.e("secondStr:" + secondStr);
            // Each reading gets two entries at the same x, with the reading attached as data so
            // the marker can show it. The second entry is only kept for blood pressure.
            Entry entry = new Entry();
            entry.setData(Items.get(i));
            entry.setX(secondStr);
            Entry entry2 = new Entry();
            entry2.setData(Items.get(i));
            entry2.setX(secondStr);
            if (healthType == HEART_RATE) {//心率
                entry.setY(Items.get(i).Heartbeat);
            } else if (healthType == TEMPERATURE) {//体温
                entry.setY(Items.get(i).Temperature);
            } else if (healthType == RESPIRATORYRATE) {//呼吸率
                // The value is rounded to one decimal with US symbols, so parseFloat always sees a
                // dot as the decimal separator. For example, 17.46 becomes "17.5" and then 17.5.
                DecimalFormat df1 = new DecimalFormat("##0.0", new DecimalFormatSymbols(Locale.US));
                entry.setY(Float.parseFloat(df1.format(Items.get(i).RespiratoryRate)));
            } else if (healthType == BLOOD_OXYGEN) {//血氧
                DecimalFormat df1 = new DecimalFormat("##0.0", new DecimalFormatSymbols(Locale.US));
                // Blood oxygen is read from the BloodSugar field of the item.
                entry.setY(Float.parseFloat(df1.format(Items.get(i).BloodSugar)));
            } else if (healthType == BLOOD_PRESSURE) {//血压
                // For blood pressure the first line carries Diastolic and the second carries
                // Shrink.
                entry.setY(Items.get(i).Diastolic);
                entry2.setY(Items.get(i).Shrink);
                yValues2.add(entry2);
            }
            yValues.add(entry);
        }

        // Maps seconds back to "HH:mm" through ToolsClass.getHMS, keeping the first two
        // colon-separated parts. Values of -1 or outside the xValues size get no label.
        dayLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int intvalue = (int) value;
                String timeString = ToolsClass.getHMS(intvalue);
                String[] timeStringArray = timeString.split(":");
                if (value != -1 && xValues.size() > 0 && intvalue < xValues.size()) {
                    return timeStringArray[0] + ":" + timeStringArray[1];
                } else {
                    return "";
                }
            }
        });
        // Hides the 0 and -1 labels, so the axis starts visually at its first non-zero tick.
        dayLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value != -1 && value != 0) {
                    return (int) value + "";
                } else {
                    return "";
                }
            }
        });

        //设置数据
        LineDataSet lineDataSet1 = new LineDataSet(yValues, "");
        // Value labels are turned off just below, so this formatter only takes effect if drawing
        // values is switched on. Temperature would then keep one decimal, and the others would
        // show an int.
        lineDataSet1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (healthType == TEMPERATURE) {//体温
                    DecimalFormat df1 = new DecimalFormat("##0.0");
                    return "" + df1.format(value);
                }
                return "" + (int) value;
            }
        });
        lineDataSet1.setDrawValues(false);
        lineDataSet1.setValueTextSize(10);
        lineDataSet1.setLineWidth(2.5f);
        // Circles appear only when there is a single reading, because one point alone draws no
        // line.
        if (yValues.size() == 1) {
            lineDataSet1.setDrawCircles(true);
            lineDataSet1.setCircleRadius(4f);
        } else {
            lineDataSet1.setDrawCircles(false);
        }

        //启动高亮显示（手指点击，在折线的值上显示十字交叉线）。
        lineDataSet1.setHighlightEnabled(true);
        //启用/禁用绘制指示数据点的值的垂直高亮线。
        lineDataSet1.setDrawVerticalHighlightIndicator(true);
        //启用/禁用绘制指示数据点的值的水平突出显示线。
        lineDataSet1.setDrawHorizontalHighlightIndicator(false);

        // Each metric has its own line color. Blood pressure's first line, the Diastolic values,
        // uses the sbp color.
        if (healthType == HEART_RATE) {
            lineDataSet1.setValueTextColor(getColor(R.color.color_line_hr));
            lineDataSet1.setCircleHoleColor(getColor(R.color.color_line_hr));
            lineDataSet1.setCircleColor(getColor(R.color.color_line_hr));
            lineDataSet1.setColor(getColor(R.color.color_line_hr));
            lineDataSet1.setHighLightColor(getColor(R.color.color_line_hr));
        } else if (healthType == TEMPERATURE) {
            lineDataSet1.setValueTextColor(getColor(R.color.color_line_tp));
            lineDataSet1.setCircleHoleColor(getColor(R.color.color_line_tp));
            lineDataSet1.setCircleColor(getColor(R.color.color_line_tp));
            lineDataSet1.setColor(getColor(R.color.color_line_tp));
            lineDataSet1.setHighLightColor(getColor(R.color.color_line_tp));
        } else if (healthType == BLOOD_PRESSURE) {
            lineDataSet1.setValueTextColor(getColor(R.color.color_line_sbp));
            lineDataSet1.setCircleHoleColor(getColor(R.color.color_line_sbp));
            lineDataSet1.setCircleColor(getColor(R.color.color_line_sbp));
            lineDataSet1.setColor(getColor(R.color.color_line_sbp));
            lineDataSet1.setHighLightColor(getColor(R.color.color_line_sbp));
        } else if (healthType == BLOOD_OXYGEN) {
            lineDataSet1.setValueTextColor(getColor(R.color.color_line_spo));
            lineDataSet1.setCircleHoleColor(getColor(R.color.color_line_spo));
            lineDataSet1.setCircleColor(getColor(R.color.color_line_spo));
            lineDataSet1.setColor(getColor(R.color.color_line_spo));
            lineDataSet1.setHighLightColor(getColor(R.color.color_line_spo));
        } else if (healthType == RESPIRATORYRATE) {
            lineDataSet1.setValueTextColor(getColor(R.color.color_line_rr));
            lineDataSet1.setCircleHoleColor(getColor(R.color.color_line_rr));
            lineDataSet1.setCircleColor(getColor(R.color.color_line_rr));
            lineDataSet1.setColor(getColor(R.color.color_line_rr));
            lineDataSet1.setHighLightColor(getColor(R.color.color_line_rr));
        }
        // Low cubic intensity keeps the smoothed curve close to the straight segments between
        // readings.
        lineDataSet1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet1.setCubicIntensity(0.05f);

        // The second set is always built, but it is only added for blood pressure. For other
        // metrics yValues2 stays empty.
        LineDataSet lineDataSet2 = new LineDataSet(yValues2, "");
        lineDataSet2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "" + (int) value;
            }
        });
        lineDataSet2.setDrawValues(false);
        lineDataSet2.setValueTextSize(10);
        lineDataSet2.setLineWidth(2.5f);
        // As with the first line, a lone Shrink reading gets a circle so it stays visible.
        if (yValues2.size() == 1) {
            lineDataSet2.setDrawCircles(true);
            lineDataSet2.setCircleRadius(4f);
        } else {
            lineDataSet2.setDrawCircles(false);
        }

        //关闭高亮显示
        lineDataSet2.setHighlightEnabled(false);
        lineDataSet2.setValueTextColor(getColor(R.color.color_line_dbp));
        lineDataSet2.setCircleHoleColor(getColor(R.color.color_line_dbp));
        lineDataSet2.setCircleColor(getColor(R.color.color_line_dbp));
        lineDataSet2.setColor(getColor(R.color.color_line_dbp));

        if (healthType == BLOOD_PRESSURE) {
            lineDataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            lineDataSet2.setCubicIntensity(0.05f);
        }

        lineDataSets.add(lineDataSet1);
        if (healthType == BLOOD_PRESSURE)
            lineDataSets.add(lineDataSet2);

        //添加数据集
        LineData lineData = new LineData(lineDataSets);
        //设置数据
        dayLineChart.setData(lineData);
        dayLineChart.invalidate();
    }

    /**
     * In one pass, finds min, max and total for the metric. Then it sets axis ranges from the max
     * and fills the summary slots. Any ParseException in the newer-than checks skips the whole
     * summary. minValue is seeded from item 0, since the zero start would otherwise stay the
     * minimum. maxValue starts at 0.
     */
    public void showDayReportData(List<HeartrateAndBloodModel.ItemsBean> itemsBeans) {
        float maxBP1 = 0;
        float maxValue = 0;
        float total = 0;
        float minValue = 0;
        float minBP1 = 0;
        float count = 0;
        for (int i = 0; i < itemsBeans.size(); i++) {
            if (i == 0) {
                if (healthType == HEART_RATE) {//心率
                    minValue = itemsBeans.get(0).Heartbeat;
                } else if (healthType == BLOOD_OXYGEN) {//血氧
                    minValue = itemsBeans.get(0).BloodSugar;
                } else if (healthType == RESPIRATORYRATE) {//呼吸率
                    minValue = itemsBeans.get(0).RespiratoryRate;
                } else if (healthType == TEMPERATURE) {//体温
                    // The temperature seed sits 10 above the first reading, but the loop then
                    // compares item 0 itself, so the minimum still ends at the smallest reading.
                    // For example, a seed of 46.5 drops to 36.5.
                    minValue = itemsBeans.get(0).Temperature + 10;
                } else if (healthType == PRESSURE || healthType == TRIED
                        || healthType == DEPRESSED || healthType == ENERGY) {//压力
                    minValue = itemsBeans.get(0).Score;
                } else if (healthType == BLOOD_PRESSURE) {//血压
                    // For blood pressure, minValue and maxValue track Shrink, and minBP1 and
                    // maxBP1 track Diastolic. Nothing is added to total, so there is no average.
                    minValue = itemsBeans.get(0).Shrink;
                    minBP1 = itemsBeans.get(0).Diastolic;
                }
            }
            if (healthType == HEART_RATE) {//心率
                total = total + itemsBeans.get(i).Heartbeat;
                if (itemsBeans.get(i).Heartbeat > maxValue)
                    maxValue = itemsBeans.get(i).Heartbeat;
                if (itemsBeans.get(i).Heartbeat < minValue)
                    minValue = itemsBeans.get(i).Heartbeat;
            } else if (healthType == BLOOD_OXYGEN) {//血氧
                total = total + itemsBeans.get(i).BloodSugar;
                if (itemsBeans.get(i).BloodSugar > maxValue)
                    maxValue = itemsBeans.get(i).BloodSugar;
                if (itemsBeans.get(i).BloodSugar < minValue)
                    minValue = itemsBeans.get(i).BloodSugar;
            } else if (healthType == RESPIRATORYRATE) {//呼吸率
                total = total + itemsBeans.get(i).RespiratoryRate;
                if (itemsBeans.get(i).RespiratoryRate > maxValue)
                    maxValue = itemsBeans.get(i).RespiratoryRate;
                if (itemsBeans.get(i).RespiratoryRate < minValue)
                    minValue = itemsBeans.get(i).RespiratoryRate;
            } else if (healthType == TEMPERATURE) {//体温
                total = total + itemsBeans.get(i).Temperature;
                if (itemsBeans.get(i).Temperature > maxValue)
                    maxValue = itemsBeans.get(i).Temperature;
                if (itemsBeans.get(i).Temperature < minValue)
                    minValue = itemsBeans.get(i).Temperature;
            } else if (healthType == PRESSURE || healthType == TRIED
                    || healthType == DEPRESSED || healthType == ENERGY) {//压力
                total = total + itemsBeans.get(i).Score;
                if (itemsBeans.get(i).Score > maxValue)
                    maxValue = itemsBeans.get(i).Score;
                if (itemsBeans.get(i).Score < minValue)
                    minValue = itemsBeans.get(i).Score;
            } else if (healthType == BLOOD_PRESSURE) {//血压
                if (itemsBeans.get(i).Shrink > maxValue)
                    maxValue = itemsBeans.get(i).Shrink;
                if (itemsBeans.get(i).Shrink < minValue)
                    minValue = itemsBeans.get(i).Shrink;
                if (itemsBeans.get(i).Diastolic > maxBP1)
                    maxBP1 = itemsBeans.get(i).Diastolic;
                if (itemsBeans.get(i).Diastolic < minBP1)
                    minBP1 = itemsBeans.get(i).Diastolic;
            }
            count = count + 1;
        }

        // The top of the y axis uses the larger of the two maxima, split into five ticks rounded
        // up. For example, maxTop 132 gives yInterval ceil(26.4) = 27 and an axis maximum of 135.
        // With no positive maximum, the previous axis settings stay in place.
        int maxY = (int) maxValue;
        int maxBP2 = (int) maxBP1;
        int maxTop = Math.max(maxY, maxBP2);
        float yInterval = (float) Math.ceil(maxTop * 1.0f / 5);
        if (maxTop > 0) {
            // A full day is 86400 s. Six intervals of 14400 s give seven x labels four hours
            // apart.
            float maxX = 24 * 60 * 60;
            float xInterval = maxX * 1.0f / 6;

            // Temperature uses a fixed 34-42 left axis with a step of 1 and leaves the x axis as
            // set before. All other metrics get the fixed 0 to 86400 x range.
            if (healthType == TEMPERATURE) {//体温
                dayLineChart.getAxisLeft().setGranularityEnabled(true);
                dayLineChart.getAxisLeft().setGranularity(1f);
                dayLineChart.getAxisLeft().setLabelCount(8);
                dayLineChart.getAxisLeft().setAxisMinimum(34);
                dayLineChart.getAxisLeft().setAxisMaximum(42);
            } else {
                dayLineChart.getXAxis().setGranularityEnabled(true);
                dayLineChart.getXAxis().setGranularity(xInterval);
                dayLineChart.getXAxis().setLabelCount(7);
                dayLineChart.getXAxis().setAxisMinimum(0);
                dayLineChart.getXAxis().setAxisMaximum(maxX);
            }

            // On the bar chart, blood oxygen uses a fixed 80-100 axis with steps of 5, and
            // temperature 34-42. Everything else uses five steps of yInterval from the minimum of
            // 0 set in initBarChar.
            if (healthType == BLOOD_OXYGEN) {//血氧
                mBarChart.getAxisLeft().setGranularityEnabled(true);
                mBarChart.getAxisLeft().setGranularity(5f);
                mBarChart.getAxisLeft().setLabelCount(5);
                mBarChart.getAxisLeft().setAxisMinimum(80);
                mBarChart.getAxisLeft().setAxisMaximum(100);
            } else if (healthType == TEMPERATURE) {//体温
                mBarChart.getAxisLeft().setGranularityEnabled(true);
                mBarChart.getAxisLeft().setGranularity(1f);
                mBarChart.getAxisLeft().setLabelCount(8);
                mBarChart.getAxisLeft().setAxisMinimum(34);
                mBarChart.getAxisLeft().setAxisMaximum(42);
            } else {
                mBarChart.getAxisLeft().setGranularityEnabled(true);
                mBarChart.getAxisLeft().setGranularity(yInterval);
                mBarChart.getAxisLeft().setLabelCount(6);
                mBarChart.getAxisLeft().setAxisMaximum(5 * yInterval);
            }

            LogUtils.e("dayLineChart maxX :" + (int) maxX + ",xInterval :" + xInterval + ",getAxisMaximum :" + dayLineChart.getXAxis().getAxisMaximum() + ",getGranularity :" + dayLineChart.getXAxis().getGranularity());
            LogUtils.e("mBarChart maxY :" + maxTop + ",yInterval :" + yInterval + ",getAxisMinimum :" + mBarChart.getAxisLeft().getAxisMinimum() +
                    ",getAxisMaximum :" + mBarChart.getAxisLeft().getAxisMaximum() + ",getGranularity :" + mBarChart.getAxisLeft().getGranularity());
        }

        try {
            if (healthType == HEART_RATE) {//心率
                // A reading newer than the one passed in through the intent means the measurement
                // has landed. The cached "latest" value is replaced, the header is redrawn through
                // initView, and polling stops. An empty cached time counts as older; otherwise both
                // timestamps must parse as "yyyy-MM-dd HH:mm:ss", or a ParseException skips the
                // whole summary block below.
                if (itemsBeans.size() > 0 && (healthInfoModle.HealthHeartTime.isEmpty() || dateTimeFormatter.parse(itemsBeans.get(0).LastUpdate).getTime() > dateTimeFormatter.parse(healthInfoModle.HealthHeartTime).getTime())) {
                    healthInfoModle.HealthHeartTime = itemsBeans.get(0).LastUpdate;
                    healthInfoModle.HeartRate = itemsBeans.get(0).Heartbeat;
                    initView();
                    stopTimer();
                }
                healthLinear1.setVisibility(View.VISIBLE);
                healthLinear2.setVisibility(View.VISIBLE);
                healthLinear3.setVisibility(View.VISIBLE);
                healthTimeRangText.setVisibility(View.GONE);
                // With an empty list, total and count are both 0, so 0f/0f is NaN, and casting NaN
                // to int gives 0. That shows "--".
                int avg = (int) (total / count);
                healthText1.setText("平均心率");
                healthValue1.setText("");
                // A zero result counts as no data and shows "--". The unit is still appended
                // through changTVsize, in gray at half size.
                if (avg == 0) {
                    healthValue1.append("--");
                    healthValue1.append(changTVsize(healthUnit));
                } else {
                    healthValue1.append(avg + "");
                    healthValue1.append(changTVsize(healthUnit));
                }

                healthText2.setText("最高心率");
                healthValue2.setText("");
                if (maxValue == 0) {
                    healthValue2.append("--");
                    healthValue2.append(changTVsize(healthUnit));
                } else {
                    // The maximum shown is the truncated int maxY, so 98.7 prints as 98.
                    healthValue2.append(maxY + "");
                    healthValue2.append(changTVsize(healthUnit));
                }

                healthText3.setText("最低心率");
                healthValue3.setText("");
                if (minValue == 0) {
                    healthValue3.append("--");
                    healthValue3.append(changTVsize(healthUnit));
                } else {
                    healthValue3.append(((int) minValue) + "");
                    healthValue3.append(changTVsize(healthUnit));
                }
            } else if (healthType == RESPIRATORYRATE) {//呼吸率
                if (itemsBeans.size() > 0 && (healthInfoModle.RespiratoryRateTime.isEmpty() || dateTimeFormatter.parse(itemsBeans.get(0).LastUpdate).getTime() > dateTimeFormatter.parse(healthInfoModle.RespiratoryRateTime).getTime())) {
                    healthInfoModle.RespiratoryRateTime = itemsBeans.get(0).LastUpdate;
                    healthInfoModle.RespiratoryRate = itemsBeans.get(0).RespiratoryRate;
                    initView();
                    stopTimer();
                }
                healthLinear1.setVisibility(View.VISIBLE);
                healthLinear2.setVisibility(View.VISIBLE);
                healthLinear3.setVisibility(View.VISIBLE);
                healthTimeRangText.setVisibility(View.GONE);
                int avg = (int) (total / count);
                healthText1.setText("平均");
                healthValue1.setText("");
                if (avg == 0) {
                    healthValue1.append("--");
                    healthValue1.append(changTVsize(healthUnit));
                } else {
                    healthValue1.append(avg + "");
                    healthValue1.append(changTVsize(healthUnit));
                }

                healthText2.setText("最大");
                healthValue2.setText("");
                if (maxValue == 0) {
                    healthValue2.append("--");
                    healthValue2.append(changTVsize(healthUnit));
                } else {
                    healthValue2.append(maxY + "");
                    healthValue2.append(changTVsize(healthUnit));
                }

                healthText3.setText("最小");
                healthValue3.setText("");
                if (minValue == 0) {
                    healthValue3.append("--");
                    healthValue3.append(changTVsize(healthUnit));
                } else {
                    healthValue3.append(((int) (minValue)) + "");
                    healthValue3.append(changTVsize(healthUnit));
                }
            } else if (healthType == BLOOD_OXYGEN) {//血氧
                if (itemsBeans.size() > 0 && (healthInfoModle.BloodOxygenTime.isEmpty() || dateTimeFormatter.parse(itemsBeans.get(0).LastUpdate).getTime() > dateTimeFormatter.parse(healthInfoModle.BloodOxygenTime).getTime())) {
                    healthInfoModle.BloodOxygenTime = itemsBeans.get(0).LastUpdate;
                    healthInfoModle.BloodOxygen = itemsBeans.get(0).BloodSugar;
                    initView();
                    stopTimer();
                }
                healthLinear1.setVisibility(View.VISIBLE);
                healthLinear2.setVisibility(View.VISIBLE);
                // Blood oxygen uses two slots: the average and a "min-max" range. The third slot
                // is hidden. For example, min 94 and max 98.6 print "94-98".
                healthLinear3.setVisibility(View.GONE);
                healthTimeRangText.setVisibility(View.GONE);
                int avg = (int) (total / count);
                healthText1.setText("血氧平均值");
                healthValue1.setText("");
                if (avg == 0) {
                    healthValue1.append("--");
                    healthValue1.append(changTVsize(healthUnit));
                } else {
                    healthValue1.append(avg + "");
                    healthValue1.append(changTVsize(healthUnit));
                }

                healthLinear2.setVisibility(View.VISIBLE);
                healthText2.setText("血氧范围");
                healthValue2.setText("");
                if (maxValue == 0 && minValue == 0) {
                    healthValue2.append("--");
                    healthValue2.append(changTVsize(healthUnit));
                } else {
                    healthValue2.append((int) minValue + "-" + maxY);
                    healthValue2.append(changTVsize(healthUnit));
                }
            } else if (healthType == TEMPERATURE) {//体温
                if (itemsBeans.size() > 0 && (healthInfoModle.HealthTempTime.isEmpty() || dateTimeFormatter.parse(itemsBeans.get(0).LastUpdate).getTime() > dateTimeFormatter.parse(healthInfoModle.HealthTempTime).getTime())) {
                    healthInfoModle.HealthTempTime = itemsBeans.get(0).LastUpdate;
                    healthInfoModle.Temperature = itemsBeans.get(0).Temperature;
                    initView();
                    stopTimer();
                }
                healthLinear1.setVisibility(View.VISIBLE);
                healthLinear2.setVisibility(View.VISIBLE);
                healthLinear3.setVisibility(View.VISIBLE);
                healthTimeRangText.setVisibility(View.GONE);
                // Temperature keeps one decimal for all three figures, unlike the other metrics,
                // which truncate to int.
                DecimalFormat df1 = new DecimalFormat("##0.0");
                // For temperature the average stays a float, so an empty list gives NaN here. NaN
                // is not equal to 0, so it is checked separately to take the "--" branch.
                float avg = (total * 1.0f) / (count * 1.0f);
                healthText1.setText("平均体温");
                healthValue1.setText("");
                if (avg == 0 || Float.isNaN(avg)) {
                    healthValue1.append("--");
                    healthValue1.append(changTVsize(healthUnit));
                } else {
                    healthValue1.append("" + df1.format(avg));
                    healthValue1.append(changTVsize(healthUnit));
                }

                healthText2.setText("最高体温");
                healthValue2.setText("");
                if (maxValue == 0) {
                    healthValue2.append("--");
                    healthValue2.append(changTVsize(healthUnit));
                } else {
                    healthValue2.append("" + df1.format(maxValue));
                    healthValue2.append(changTVsize(healthUnit));
                }

                healthText3.setText("最低体温");
                healthValue3.setText("");
                if (minValue == 0) {
                    healthValue3.append("--");
                    healthValue3.append(changTVsize(healthUnit));
                } else {
                    healthValue3.append("" + df1.format(minValue));
                    healthValue3.append(changTVsize(healthUnit));
                }
            } else if ((healthType == DEPRESSED || healthType == TRIED || healthType == PRESSURE || healthType == ENERGY)
                    && timeRadioGroup.getCheckedRadioButtonId() == R.id.dayRadioButton) {
                healthLinear1.setVisibility(View.VISIBLE);
                healthLinear2.setVisibility(View.VISIBLE);
                healthLinear3.setVisibility(View.VISIBLE);
                healthTimeRangText.setVisibility(View.GONE);
                int avg = (int) (total / count);
                healthText1.setText("最小值");
                if (minValue == 0)
                    healthValue1.setText("--");
                else
                    healthValue1.setText((int) minValue + "");

                healthText2.setText("平均值");
                if (avg == 0)
                    healthValue2.setText("--");
                else
                    healthValue2.setText(avg + "");

                healthText3.setText("最大值");
                if (maxValue == 0)
                    healthValue3.setText("--");
                else
                    healthValue3.setText((int) maxValue + "");

            } else if (healthType == BLOOD_PRESSURE) {//血压
                if (itemsBeans.size() > 0 && (healthInfoModle.HealthBloodTime.isEmpty() || dateTimeFormatter.parse(itemsBeans.get(0).LastUpdate).getTime() > dateTimeFormatter.parse(healthInfoModle.HealthBloodTime).getTime())) {
                    healthInfoModle.HealthBloodTime = itemsBeans.get(0).LastUpdate;
                    // BloodMax takes Diastolic and BloodMin takes Shrink, as in the HealthInfo
                    // reply. initView prints them as "BloodMin/BloodMax", systolic first.
                    healthInfoModle.BloodMax = itemsBeans.get(0).Diastolic;
                    healthInfoModle.BloodMin = itemsBeans.get(0).Shrink;
                    initView();
                    stopTimer();
                }
                // Blood pressure fills two range slots: Shrink min-max in the first and Diastolic
                // min-max in the second, for example "110-128" and "70-84".
                healthLinear1.setVisibility(View.VISIBLE);
                healthLinear2.setVisibility(View.VISIBLE);
                healthLinear3.setVisibility(View.GONE);
                healthTimeRangText.setVisibility(View.GONE);

                healthText1.setText("收缩压" + healthUnit);
                healthValue1.setText("");
                if (minValue == 0 && maxValue == 0)
                    healthValue1.setText("--");
                else
                    healthValue1.setText((int) minValue + "-" + maxY);

                healthText2.setText("舒张压" + healthUnit);
                healthValue2.setText("");
                if (minBP1 == 0 && maxBP1 == 0)
                    healthValue2.setText("--");
                else
                    healthValue2.setText(((int) minBP1) + "-" + maxBP2);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    //柱状图
    private void initBarChar() {
        Description description = new Description();
        description.setText("");
        mBarChart.setDescription(description);
        mBarChart.setNoDataText("");
        mBarChart.setDrawGridBackground(false);

        // enable touch gestures
        mBarChart.setTouchEnabled(true);
        mBarChart.setClickable(true);

        // enable scaling and dragging
        mBarChart.setDragEnabled(true);
        mBarChart.setScaleEnabled(false);

        mBarChart.setDrawBarShadow(false);
        mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mBarChart.getXAxis().setDrawGridLines(false);
        mBarChart.getXAxis().setTextColor(Color.BLACK);
        mBarChart.getXAxis().setGranularity(1f);

        mBarChart.getAxisRight().setEnabled(false);
        mBarChart.getAxisRight().setAxisLineColor(Color.parseColor("#00000000"));
        mBarChart.getAxisRight().setTextColor(Color.parseColor("#00000000"));

        //设置比例图标示，就是那个一组y的value的
        mBarChart.getLegend().setEnabled(false);

        mBarChart.getAxisLeft().setDrawGridLines(true);
        mBarChart.getAxisLeft().setAxisMinimum(0f);

        if (healthType == SLEEP) {
            mBarChart.getAxisLeft().setDrawGridLines(false);
            mBarChart.getAxisLeft().setDrawAxisLine(false);
            mBarChart.getAxisLeft().setDrawLabels(false);
            //设置顶部的marker
            mBarChart.setDrawMarkers(true);
            BarMarkerView barMarkerView = new BarMarkerView(context, R.layout.item_marker_sleep_view, healthType);
            barMarkerView.setChartView(mBarChart);
            mBarChart.setMarker(barMarkerView);
        }

        mBarChart.animateX(0);
    }

    /**
     * Builds the bar chart from a list of items. It clears the shared lists, reverses the items in
     * place, sorts each item into one of four data sets, installs the formatters, and for the
     * emotion metrics and sleep, opens the detail panel on the first day that has data. Callers
     * that reuse the list afterwards get it reversed.
     */
    private void showDayBarChart(List<HeartrateAndBloodModel.ItemsBean> itemsBeans) {
        // Markers start off for every redraw; only the week/month sleep path and an emotion bar
        // tap turn them back on.
        mBarChart.setDrawMarkers(false);
        xValues.clear();
        yBarValues1.clear();
        yBarValues2.clear();
        yBarValues3.clear();
        yBarValues4.clear();

        Collections.reverse(itemsBeans);
        int selectX = -1;
        // maxTotalY tracks the largest TotalSleep, which sets the sleep chart's axis height.
        int maxTotalY = 0;
        for (int i = 0; i < itemsBeans.size(); i++) {
            // selectX is the first index with a non-zero Score. It picks which day's detail is
            // shown first. Sleep items never have Score set (getWeekMonthReport fills only the
            // sleep fields), so for sleep the first non-zero Quality is used instead.
            if (itemsBeans.get(i).Score != 0 || (healthType == SLEEP && itemsBeans.get(i).Quality != 0)) {
                if (selectX == -1) {
                    selectX = i;
                }
            }

            // Blood oxygen and respiratory rate put every reading, rounded to one decimal, into
            // the first set at its index.
            if (healthType == RESPIRATORYRATE) {//呼吸率
                DecimalFormat df1 = new DecimalFormat("##0.0", new DecimalFormatSymbols(Locale.US));
                yBarValues1.add(new BarEntry(i, Float.parseFloat(df1.format(itemsBeans.get(i).RespiratoryRate))));
            } else if (healthType == BLOOD_OXYGEN) {//血氧
                DecimalFormat df1 = new DecimalFormat("##0.0", new DecimalFormatSymbols(Locale.US));
                yBarValues1.add(new BarEntry(i, Float.parseFloat(df1.format(itemsBeans.get(i).BloodSugar))));
            } else if (healthType == SLEEP) {//睡眠
                //0-未戴，1-良好，2-不足，3-过长
                if (itemsBeans.get(i).TotalSleep > maxTotalY)
                    maxTotalY = itemsBeans.get(i).TotalSleep;
                // Sleep draws four overlapping bars at the same x, each a running sum. For
                // TotalSleep 420, EyeMove 60, Wake 30 and DeepSleep 120, the heights are 510, 480,
                // 420 and 120. Every entry carries the item for the marker and tap handler.
                BarEntry barEntry = new BarEntry(i, itemsBeans.get(i).Wake + itemsBeans.get(i).TotalSleep + itemsBeans.get(i).EyeMove);
                barEntry.setData(itemsBeans.get(i));
                yBarValues1.add(barEntry);
                yBarValues2.add(new BarEntry(i, itemsBeans.get(i).EyeMove + itemsBeans.get(i).TotalSleep, itemsBeans.get(i)));
                yBarValues3.add(new BarEntry(i, itemsBeans.get(i).TotalSleep, itemsBeans.get(i)));
                yBarValues4.add(new BarEntry(i, itemsBeans.get(i).DeepSleep, itemsBeans.get(i)));
            } else if (healthType == PRESSURE || healthType == TRIED || healthType == DEPRESSED || healthType == ENERGY) {//压力
                BarEntry barEntry = new BarEntry(i, itemsBeans.get(i).Score);
                barEntry.setData(itemsBeans.get(i));
                // Score buckets for pressure and fatigue are ≤40, <65, <85 and the rest. Each
                // bucket goes into its own data set so it takes that set's colour.
                if (healthType == PRESSURE || healthType == TRIED) {
                    if (itemsBeans.get(i).Score <= 40) {
                        yBarValues1.add(barEntry);
                    } else if (itemsBeans.get(i).Score < 65) {
                        yBarValues2.add(barEntry);
                    } else if (itemsBeans.get(i).Score < 85) {
                        yBarValues3.add(barEntry);
                    } else {
                        yBarValues4.add(barEntry);
                    }
                } else if (healthType == DEPRESSED) {
                    if (itemsBeans.get(i).Score <= 50) {
                        yBarValues1.add(barEntry);
                    } else if (itemsBeans.get(i).Score < 75) {
                        yBarValues2.add(barEntry);
                    } else if (itemsBeans.get(i).Score < 90) {
                        yBarValues3.add(barEntry);
                    } else {
                        yBarValues4.add(barEntry);
                    }
                } else if (healthType == ENERGY) {
                    if (itemsBeans.get(i).Score >= 80) {
                        yBarValues1.add(barEntry);
                    } else if (itemsBeans.get(i).Score >= 50 && itemsBeans.get(i).Score < 80) {
                        yBarValues2.add(barEntry);
                    } else if (itemsBeans.get(i).Score > 40 && itemsBeans.get(i).Score < 55) {
                        yBarValues3.add(barEntry);
                    } else {
                        yBarValues4.add(barEntry);
                    }
                }
            }

            // Since xValues was cleared, index i is always the next slot, so this appends the
            // item's timestamp or date as the label for bar i.
            xValues.add(i, itemsBeans.get(i).LastUpdate);
        }

        if (healthType == SLEEP) {
            // Doubles the largest TotalSleep for the axis, so 480 gives 960. The stacked bars
            // (Wake + TotalSleep + EyeMove) then fit under it.
            mBarChart.getAxisLeft().setAxisMaximum(maxTotalY * 2);
        }


        // Labels depend on the period selected when the chart draws. Any exception in string
        // handling leaves the label empty.
        mBarChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String returnStrt = "";
                int intValue = (int) value;
                try {
                    if (timeRadioGroup.getCheckedRadioButtonId() == R.id.dayRadioButton) {
                        // The day view labels about seven bars. The step is ceil(n / 7): 20
                        // readings give a step of 3, so indices 0, 3, 6, and so on are labeled.
                        // Each label is the "HH:mm" part after the space.
                        int xLlabels = (int) Math.ceil(xValues.size() * 1.0 / 7);
                        if (intValue >= 0 && intValue < xValues.size()) {
                            if (intValue % xLlabels == 0) {
                                returnStrt = xValues.get(intValue).split(" ")[1].substring(0, 5);
                            }
                        }
                        return returnStrt;
                    } else if (timeRadioGroup.getCheckedRadioButtonId() == R.id.weekRadioButton) {
                        // In the week view sleep shows its whole date string. Other metrics drop
                        // the first five characters, the "yyyy-" of a yyyy-MM-dd value.
                        if (healthType == SLEEP) {
                            if (intValue >= 0 && intValue < xValues.size()) {
                                returnStrt = xValues.get(intValue);
                            }
                            return returnStrt;
                        }
                        if (intValue >= 0 && intValue < xValues.size()) {
                            returnStrt = xValues.get(intValue).substring(5);
                        }
                        return returnStrt;
                    } else {
                        // The month label step depends on the day count: 28 days gives 4, 29 gives
                        // 5, 30 gives 6, and 31 gives 8. The last day is always labeled as well,
                        // so 30 days label indices 0, 6, 12, 18, 24 and 29.
                        int xLlabels = 5;
                        if (xValues.size() == 28) {
                            xLlabels = 4;
                        } else if (xValues.size() == 29) {
                            xLlabels = 5;
                        } else if (xValues.size() == 30) {
                            xLlabels = 6;
                        } else if (xValues.size() == 31) {
                            xLlabels = 8;
                        }
                        if (healthType == SLEEP) {
                            if (intValue >= 0 && intValue < xValues.size()) {
                                if (intValue % xLlabels == 0 || intValue == xValues.size() - 1) {
                                    returnStrt = xValues.get(intValue);
                                }
                            }
                            return returnStrt;
                        }
                        if (intValue >= 0 && intValue < xValues.size()) {
                            if (intValue % xLlabels == 0 || intValue == xValues.size() - 1) {
                                returnStrt = xValues.get(intValue).substring(5).replace("-", "/");
                            }
                        }
                        return returnStrt;
                    }
                } catch (Exception e) {
                }
                return returnStrt;
            }
        });
        // Hides the zero label on the left axis, as the other charts do.
        mBarChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value != -1 && value != 0) {
                    return "" + (int) value;
                } else {
                    return "";
                }
            }
        });


        // Highlight starts off for every set. The sleep and week/month emotion paths below turn it
        // on for the sets that should respond to taps.
        BarDataSet barDataSet1 = new BarDataSet(yBarValues1, "");
        barDataSet1.setHighlightEnabled(false);
        barDataSet1.setValueTextSize(8);
        barDataSet1.setDrawValues(false);
        barDataSet1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Value labels are off, so these formatters only matter if values are drawn. They
                // hide zero and negative values.
                if (value <= 0)
                    return "";
                return "" + (int) value;
            }
        });
        // The first set's color follows the metric. For the emotion metrics it is the first legend
        // color, so with energy it marks the highest scores.
        if (healthType == BLOOD_OXYGEN) {
            barDataSet1.setColor(getColor(R.color.color_line_spo));
            barDataSet1.setValueTextColor(getColor(R.color.color_line_spo));
        } else if (healthType == RESPIRATORYRATE) {
            barDataSet1.setColor(getColor(R.color.color_line_rr));
            barDataSet1.setValueTextColor(getColor(R.color.color_line_rr));
        } else if (healthType == PRESSURE || healthType == TRIED
                || healthType == DEPRESSED || healthType == ENERGY) {
            barDataSet1.setColor(getColor(R.color.color_bar1));
            barDataSet1.setValueTextColor(getColor(R.color.color_bar1));
        } else if (healthType == SLEEP) {
            barDataSet1.setColor(getColor(R.color.color_barSleepWake));
            barDataSet1.setValueTextColor(getColor(R.color.color_barSleepWake));
            barDataSet1.setHighLightColor(getColor(R.color.color_barSleepWake));
            barDataSet1.setHighlightEnabled(true);
        }

        BarDataSet barDataSet2 = new BarDataSet(yBarValues2, "");
        barDataSet2.setHighlightEnabled(false);
        barDataSet2.setValueTextSize(8);
        barDataSet2.setDrawValues(false);
        barDataSet2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value <= 0)
                    return "";
                return "" + (int) value;
            }
        });
        if (healthType == ENERGY) {
            barDataSet2.setColor(getColor(R.color.color_bar2_energy));
            barDataSet2.setValueTextColor(getColor(R.color.color_bar2_energy));
        } else if (healthType == SLEEP) {
            barDataSet2.setColor(getColor(R.color.color_barSleepEyeMove));
            barDataSet2.setValueTextColor(getColor(R.color.color_barSleepEyeMove));
            barDataSet2.setHighlightEnabled(true);
        } else {
            barDataSet2.setColor(getColor(R.color.color_bar2));
            barDataSet2.setValueTextColor(getColor(R.color.color_bar2));
        }

        BarDataSet barDataSet3 = new BarDataSet(yBarValues3, "");
        barDataSet3.setHighlightEnabled(false);
        barDataSet3.setValueTextSize(8);
        barDataSet3.setDrawValues(false);
        barDataSet3.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value <= 0)
                    return "";
                return "" + (int) value;
            }
        });
        if (healthType == SLEEP) {
            barDataSet3.setColor(getColor(R.color.color_barSleepTotal));
            barDataSet3.setValueTextColor(getColor(R.color.color_barSleepTotal));
            barDataSet3.setHighlightEnabled(true);
        } else {
            barDataSet3.setColor(getColor(R.color.color_bar3));
            barDataSet3.setValueTextColor(getColor(R.color.color_bar3));
        }

        BarDataSet barDataSet4 = new BarDataSet(yBarValues4, "");
        barDataSet4.setHighlightEnabled(false);
        barDataSet4.setValueTextSize(8);
        barDataSet4.setDrawValues(false);
        barDataSet4.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value <= 0)
                    return "";
                return "" + (int) value;
            }
        });
        if (healthType == SLEEP) {
            barDataSet4.setColor(getColor(R.color.color_barSleepDeep));
            barDataSet4.setValueTextColor(getColor(R.color.color_barSleepDeep));
            barDataSet4.setHighlightEnabled(true);
        } else {
            barDataSet4.setColor(getColor(R.color.color_bar4));
            barDataSet4.setValueTextColor(getColor(R.color.color_bar4));
        }

        // Sleep opens the detail panel on the first day with a non-zero Quality, or on an empty
        // item. In week and month it also enables markers and taps.
        if (healthType == SLEEP) {
            // For sleep the detail panel starts on the first day with a non-zero Quality. Otherwise
            // it shows an empty item, which reads as "暂无数据".
            if (selectX != -1) {
                showDaySleepData(itemsBeans.get(selectX));
            } else {
                showDaySleepData(new HeartrateAndBloodModel.ItemsBean());
            }
            // Taps are only wired outside the day view, because the sleep day view hides the bar
            // chart in getReportData.
            if (timeRadioGroup.getCheckedRadioButtonId() != R.id.dayRadioButton) {
                mBarChart.setDrawMarkers(true);
                barDataSet1.setHighlightEnabled(true);
                barDataSet2.setHighlightEnabled(true);

                // Every layer of the sleep chart carries its day's item data, so a tap on any
                // layer passes that item to showDaySleepData.
                mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry entry, Highlight h) {
                        LogUtils.e("mBarChart onValueSelected:" + new Gson().toJson(entry.getData()));
                        HeartrateAndBloodModel.ItemsBean itemsBeans = (HeartrateAndBloodModel.ItemsBean) entry.getData();
                        showDaySleepData(itemsBeans);
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });
            }
        }

        // The emotion metrics show the first scored day in the single summary slot. In week and
        // month every bucket set can be tapped to show that day instead.
        if (healthType == PRESSURE || healthType == TRIED
                || healthType == DEPRESSED || healthType == ENERGY) {
            if (selectX != -1) {
                showEmotionWeekMonthDetail(itemsBeans.get(selectX));
            } else {
                showEmotionWeekMonthDetail(new HeartrateAndBloodModel.ItemsBean());
            }
            if (timeRadioGroup.getCheckedRadioButtonId() != R.id.dayRadioButton) {
                barDataSet1.setHighlightEnabled(true);
                barDataSet2.setHighlightEnabled(true);
                barDataSet3.setHighlightEnabled(true);
                barDataSet4.setHighlightEnabled(true);

                mBarChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                    @Override
                    public void onValueSelected(Entry entry, Highlight h) {
                        // The marker appears only after the first tap, because showDayBarChart
                        // turns markers off at the start of each redraw.
                        mBarChart.setDrawMarkers(true);
                        LogUtils.e("mBarChart onValueSelected:" + new Gson().toJson(entry.getData()));
                        HeartrateAndBloodModel.ItemsBean itemsBeans = (HeartrateAndBloodModel.ItemsBean) entry.getData();
                        showEmotionWeekMonthDetail(itemsBeans);
                    }

                    @Override
                    public void onNothingSelected() {

                    }
                });
            }
        }

        // One label per bar, with the axis running from 0 to the bar count. This leaves half a
        // slot of space after the last bar.
        mBarChart.getXAxis().setGranularityEnabled(true);
        mBarChart.getXAxis().setGranularity(1f);
        mBarChart.getXAxis().setLabelCount(xValues.size());
        mBarChart.getXAxis().setAxisMaximum(xValues.size());

        // The first set is always added, even if empty. The others are added only when they hold
        // entries, so an empty bucket adds no data set.
        List<IBarDataSet> iBarDataSets = new ArrayList<>();
        iBarDataSets.add(barDataSet1);
        if (yBarValues2.size() > 0)
            iBarDataSets.add(barDataSet2);
        if (yBarValues3.size() > 0)
            iBarDataSets.add(barDataSet3);
        if (yBarValues4.size() > 0)
            iBarDataSets.add(barDataSet4);

        //向mBarChart中添加数据
        BarData barData = new BarData(iBarDataSets);
        // The bar width scales with the total entry count. For example, 7 entries give 0.035 and
        // 31 give 0.155. At 100 or more, for example four sleep layers over 31 days, the BarData
        // keeps the library's default width.
        int allWidth = yBarValues1.size() + yBarValues2.size() + yBarValues3.size() + yBarValues4.size();
        float barWidth = (allWidth) / 50f;
        if (allWidth < 100) {
            barWidth = (allWidth) / 200f;
            barData.setBarWidth(barWidth);
        }
        LogUtils.e("mBarChart getFormattedValue BarWidth:" + allWidth + "," + barWidth);
        //设置数据
        mBarChart.setData(barData);
        mBarChart.invalidate();
    }


    /**
     * Shows the score of one emotion day in the middle slot only, labeled with its date and
     * metric. An empty LastUpdate shows "--" for both the date and the value.
     */
    public void showEmotionWeekMonthDetail(HeartrateAndBloodModel.ItemsBean itemsBean) {
        healthLinear1.setVisibility(View.GONE);
        healthLinear2.setVisibility(View.VISIBLE);
        healthLinear3.setVisibility(View.GONE);
        if (itemsBean.LastUpdate.isEmpty()) {
            if (healthType == PRESSURE) {
                healthText2.setText("--日压力平均值");
            } else if (healthType == DEPRESSED) {
                healthText2.setText("--日抑郁平均值");
            } else if (healthType == ENERGY) {
                healthText2.setText("--日情绪能量平均值");
            } else {
                healthText2.setText("--日疲劳平均值");
            }
            healthValue2.setText("--");
        } else {
            if (healthType == PRESSURE) {
                healthText2.setText(itemsBean.LastUpdate + "日压力平均值");
            } else if (healthType == DEPRESSED) {
                healthText2.setText(itemsBean.LastUpdate + "日抑郁平均值");
            } else if (healthType == ENERGY) {
                healthText2.setText(itemsBean.LastUpdate + "日情绪能量平均值");
            } else {
                healthText2.setText(itemsBean.LastUpdate + "日疲劳平均值");
            }
            healthValue2.setText(itemsBean.Score + "");
        }
    }

    /**
     * Turns a unit suffix gray and half size. The number appended just before it keeps the view's
     * own style.
     */
    private SpannableString changTVsize(String str) {
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_text_gray)), 0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(0.5f), 0, str.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Opens a date picker seeded with Year, Month and Day. The chosen day becomes currentTime, the
     * label is rewritten, initView rebuilds the header (which also stops any polling), and data
     * for that day, week or month is requested.
     */
    public void DatePopupWindow() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Year = year;
                Month = month;
                Day = day;
                // DatePicker months are zero-based, so month 0 becomes "01". Days under 10 are
                // zero-padded, so day 7 becomes "07", matching the yyyy-MM-dd format the rest of
                // the class parses.
                String monthStr = (month + 1) < 10 ? "0" + (month + 1) : (month + 1) + "";
                String dayStr = day < 10 ? "0" + day : day + "";
                currentTime = year + "-" + monthStr + "-" + dayStr;//选择时间
                setCurrentTime();
                initView();
                getReportData();
            }
        }, Year, Month, Day);
        // Any exception while setting up or showing the picker is swallowed, so the dialog just
        // does not appear.
        try {
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime() + 86400);
            datePickerDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * showError and showDayDate are public and not called in this class; they take a day request
     * failure and a day reply from outside.
     */
    public void showError(NetError error) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    /**
     * Resolves the overlay, then hands the day reply to the right chart and to the summary. Sleep
     * replies carry a single SleepItems object, so sleep never shows the no-data state here.
     */
    public void showDayDate(HeartrateAndBloodModel returnModel) {
        if (healthType == SLEEP) {
            progressView.hide();
        } else {
            if (returnModel.Items.size() == 0) {
                progressView.failed(R.string.App_NoData);
            } else {
                progressView.hide();
            }
        }

        // The metric picks where the day items go: the bar chart, the sleep panel, or the day line
        // chart.
        if (healthType == BLOOD_OXYGEN || healthType == RESPIRATORYRATE
                || healthType == PRESSURE || healthType == TRIED
                || healthType == DEPRESSED || healthType == ENERGY) {
            showDayBarChart(returnModel.Items);
        } else if (healthType == SLEEP) {
            showDaySleepData(returnModel.SleepItems);
        } else {
            showDayLineChart(returnModel.Items);
        }
        // showDayBarChart and showDayLineChart both reverse returnModel.Items in place before this
        // call. The list is reversed back here so index 0 is again the end the server sent first.
        if (healthType != SLEEP)
            Collections.reverse(returnModel.Items);
        // For sleep, no summary branch in showDayReportData matches, so only its axis code can
        // run.
        showDayReportData(returnModel.Items);
    }

    /**
     * In the day view it shows the five durations and the start and end times. In every view it
     * sets the quality text. Durations go through ToolsClass.getHM, and the hour and minute parts
     * split on ":" are enlarged by changTVsizeSleep. A Quality outside 0-3 leaves the previous
     * text.
     */
    public void showDaySleepData(HeartrateAndBloodModel.ItemsBean sleepItems) {
        if (timeRadioGroup.getCheckedRadioButtonId() == R.id.dayRadioButton) {
            String[] totalTime = ToolsClass.getHM(sleepItems.TotalSleep).split(":");
            sleepTimeAll.setText(changTVsizeSleep(totalTime[0], getString(R.string.App_Hour), totalTime[1], getString(R.string.App_Mintue)));
            String[] deepTime = ToolsClass.getHM(sleepItems.DeepSleep).split(":");
            sleepTimeDeep.setText(changTVsizeSleep(deepTime[0], getString(R.string.App_Hour), deepTime[1], getString(R.string.App_Mintue)));
            String[] lightTime = ToolsClass.getHM(sleepItems.LightSleep).split(":");
            sleepTimeLight.setText(changTVsizeSleep(lightTime[0], getString(R.string.App_Hour), lightTime[1], getString(R.string.App_Mintue)));
            String[] wakeTime = ToolsClass.getHM(sleepItems.Wake).split(":");
            sleepTimeWake.setText(changTVsizeSleep(wakeTime[0], getString(R.string.App_Hour), wakeTime[1], getString(R.string.App_Mintue)));
            String[] eyeTime = ToolsClass.getHM(sleepItems.EyeMove).split(":");
            sleepTimeEyeMove.setText(changTVsizeSleep(eyeTime[0], getString(R.string.App_Hour), eyeTime[1], getString(R.string.App_Mintue)));

            sleepStartText.setText(sleepItems.Start);
            sleepEndText.setText(sleepItems.End);
        }

        if (sleepItems.Quality == 0) {
            sleepAboutTitle1.setText("暂无数据");
            sleepAboutTitle1.setTextColor(getColor(R.color.color_text_gray));
            sleepAboutDetail1.setText("建议在睡眠期间持续佩戴，以便手表采集您的睡眠数据，为您提供健康分析。（佩戴过松、遮挡光感口、入睡过晚、喝酒、感冒发烧、服用药物等情况可能会导致心率升高而无法得出睡眠数据。）");
            sleepTipsLinear.setVisibility(View.GONE);
        } else if (sleepItems.Quality == 1) {
            sleepAboutTitle1.setText("睡眠良好");
            sleepTipsLinear.setVisibility(View.VISIBLE);
            sleepAboutTitle1.setTextColor(getColor(R.color.colorPrimary));
            sleepAboutDetail1.setText("睡眠对于保持情绪健康，尤其是保持动力充沛起着至关重要的作用。情绪稳定是由大脑神经递质维护，充足的睡眠可以保证神经递质的正常分泌，进而不容易出现脾气暴躁、易怒或者情绪低落的现象。睡眠时人体各脏器能合成并制造人体所需的能量物质，可以恢复体力，消除身体的疲劳。良好的睡眠对大脑具有保护作用，提高免疫力，促进儿童青少年的生长发育。");
            sleepTipsDetail.setText("您的睡眠良好，请继续保持规律的作息。");
        } else if (sleepItems.Quality == 2) {
            sleepAboutTitle1.setText("睡眠不足");
            sleepTipsLinear.setVisibility(View.VISIBLE);
            sleepAboutTitle1.setTextColor(getColor(R.color.color_barSleepDeep));
            sleepAboutDetail1.setText("青少年睡眠不足会导致身体功能受到限制，阻碍生长发育。如：专注力下降，记忆力减退，影响正常的学习。睡眠和身高之间的关系非常密切，长时间睡眠不足，甚至难以进入深睡眠状态，会导致生长激素分泌不足，身高发育速度也会因此变得缓慢，影响成年后身高。");
            sleepTipsDetail.setText("1. 调整环境：睡眠不足首先应考虑环境因素，如光线太强、温湿度不适合、氛围不够安静、幽暗等。\n2. 避免兴奋：如果睡觉前活动太过兴奋，导致入睡后大脑仍长久处于活跃状态，难以入睡或睡着了也不踏实，从而引起睡眠不足。建议睡前可听舒缓的音乐代替刺激的游戏、电视节目，从而有利于睡眠。\n3. 养成合理的作息规律：不要长时间的熬夜学习，每晚睡觉时长要保证在8~10小时。如果有睡眠障碍时可以进行体育锻炼，或者户外活动来加以调理。");
        } else if (sleepItems.Quality == 3) {
            sleepAboutTitle1.setText("睡眠过久");
            sleepTipsLinear.setVisibility(View.VISIBLE);
            sleepAboutTitle1.setTextColor(getColor(R.color.color_barSleepDeep));
            sleepAboutDetail1.setText("青少年睡眠时间过长，可能会导致精神状态不佳、身体疲乏、肥胖等危害。 人体休息的时候心脏也处于相对休息的状态，睡眠时间过长有可能会影响心脏的收缩率，导致出现心脏乏力、心功能下降的现象。长时间的睡眠会影响机体新陈代谢以及血液循环，氧气和营养物质不能及时疏通，有可能导致大脑缺氧，出现越睡越困的现象。长时间躺在床上造成热量消耗过少引发肥胖。");
            sleepTipsDetail.setText("1. 避免熬夜，去除不良的生活习惯，养成规律的作息。\n2. 改善饮食结构，少吃富含激素的食物，避免暴饮暴食，均衡营养，保证饮食规律。\n3. 积极参加体育运动，增强自身的体质。");
        }
    }

    /**
     * Makes the two numbers black and twice the size and leaves the unit text plain. With one =
     * "7", a one-character hour unit and two = "30", the spans cover index 0 and indices 2 to 3.
     */
    private SpannableString changTVsizeSleep(String one, String oneUnit, String two, String twoUnit) {
        SpannableString ss = new SpannableString(one + oneUnit + two + twoUnit);
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, one.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(2f), 0, one.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), one.length() + oneUnit.length(), one.length() + oneUnit.length() + two.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(2f), one.length() + oneUnit.length(), one.length() + oneUnit.length() + two.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_h18;
    }

    /**
     * The calendar image and the time row both open the picker. The toolbar action asks the device
     * to measure the current metric.
     */
    @OnClick({R.id.calendarImage, R.id.timeLinear, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.calendarImage:
            case R.id.timeLinear:
                DatePopupWindow();
                break;
            case R.id.toolbar_right:
                String typeid = "";//9111体温；9012心率；9510血压；9511血氧
                if (healthType == TEMPERATURE) {
                    typeid = "9111";
                } else if (healthType == HEART_RATE) {
                    typeid = "9012";
                } else if (healthType == BLOOD_OXYGEN) {
                    typeid = "9511";
                } else if (healthType == BLOOD_PRESSURE) {
                    typeid = "9510";
                }

                // Metrics without a mapped code send an empty type id. Polling starts only when
                // the listener reports state 0.
                deviceListUtil.sendCommand(typeid, "").setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                    @Override
                    public void SendState(int State) {
                        if (State == 0) {
                            startTimer();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Starts the two timers for a measurement. stopTimer runs first, so at most one pair runs. The
     * poll count resets and the button is disabled until stopTimer enables it again.
     */
    public void startTimer() {
        stopTimer();
        totalTime = 0;
        titleRightText.setEnabled(false);
        timerText = new Timer();
        timerTaskText = new TimerTask() {
            @Override
            public void run() {
                // run on ui thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cycles the button text through zero to four dots. textTime wraps from 4
                        // back to 0 after each tick.
                        switch (textTime) {
                            case 0:
                                titleRightText.setText(testStr);
                                break;
                            case 1:
                                titleRightText.setText(testStr + ".");
                                break;
                            case 2:
                                titleRightText.setText(testStr + "..");
                                break;
                            case 3:
                                titleRightText.setText(testStr + "...");
                                break;
                            case 4:
                                titleRightText.setText(testStr + "....");
                                break;
                        }
                    }
                });
                if (textTime == 4) {
                    textTime = 0;
                } else {
                    textTime++;
                }
            }
        };
        timerText.schedule(timerTaskText, 0, 1000);//延时0s，每隔1秒执行1次run方法

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // run on ui thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (totalTime >= 11) {
                            stopTimer();
                            titleRightText.setText("开始测量");
                            Toast.makeText(context,"测量超时",Toast.LENGTH_SHORT).show();
                        } else {
                            // Each poll asks for today's date, not currentTime. When
                            // showDayReportData finds a reading newer than healthInfoModle, it
                            // calls initView and stopTimer, which ends polling before the timeout.
                            getDayData(formatter.format(new Date()));
                            totalTime++;
                        }
                    }
                });
            }
        };
        // The poll timer fires immediately and then every 10 s. totalTime is reset to 0 when a
        // measurement starts. Each run fetches at ticks 0..10, which is 11 fetches or about
        // 100 s, and the tick after that reports a timeout.
        timer.schedule(timerTask, 0, 10000);//延时0s，每隔10秒执行1次run方法
    }

    /**
     * Cancels both timers and drops the references, since a cancelled Timer cannot be scheduled
     * again; startTimer then creates new ones. Exceptions are only logged. The button text and
     * enabled state are always reset at the end.
     */
    public void stopTimer() {
        if (timerText != null || timerTaskText != null) {
            try {
                timerText.purge();
                timerText.cancel();
                timerTaskText.cancel();
                timerText = null;
                timerTaskText = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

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
        titleRightText.setText("开始测量");
        titleRightText.setEnabled(true);
    }

    /**
     * Stops both timers before the activity goes away, so their tasks stop posting UI updates.
     */
    @Override
    protected void onDestroy() {
        stopTimer();
        super.onDestroy();
    }

    /**
     * Configures the week/month line chart once. Like the other charts it hides the right axis and
     * legend and starts the left axis at 0; the x axis is set per reply.
     */
    private void initWeekMonthLineChar() {
        Description description = new Description();
        description.setText("");
        wmLineChart.setDescription(description);
        wmLineChart.setNoDataText("");
        wmLineChart.setDrawGridBackground(false);

        // enable touch gestures
        wmLineChart.setTouchEnabled(true);
        wmLineChart.setClickable(true);

        // enable scaling and dragging
        wmLineChart.setDragEnabled(true);
        wmLineChart.setScaleEnabled(false);

        wmLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        wmLineChart.getXAxis().setDrawGridLines(false);
        wmLineChart.getXAxis().setTextColor(Color.BLACK);

        wmLineChart.getAxisRight().setEnabled(false);
        wmLineChart.getAxisRight().setAxisLineColor(Color.parseColor("#00000000"));
        wmLineChart.getAxisRight().setTextColor(Color.parseColor("#00000000"));

        //设置比例图标示，就是那个一组y的value的
        wmLineChart.getLegend().setEnabled(false);

        wmLineChart.getAxisLeft().setDrawGridLines(true);
        wmLineChart.getAxisLeft().setAxisMinimum(0f);
    }

    /**
     * Draws a week or month of blood pressure as two columns of dots per day, one per integer
     * value between each range's rounded min and max. It fills the lookup maps for taps and shows
     * the first day with data in the two summary slots.
     */
    public void showWeekMonthReportDateBP(DayReportBPReturnModel resultss) {
        healthLinear1.setVisibility(View.VISIBLE);
        healthLinear2.setVisibility(View.VISIBLE);
        healthTimeRangText.setVisibility(View.VISIBLE);
        healthLinear3.setVisibility(View.GONE);
        healthText1.setText("收缩压" + healthUnit);
        healthText2.setText("舒张压" + healthUnit);
        // Reverses the reply in place, so x index 0 is the last day in the server's order.
        Collections.reverse(resultss.Item);
        xValues.clear();
        lineDataSets.clear();
        if (maxMap != null)
            maxMap.clear();
        if (minMap != null)
            minMap.clear();
        if (maxBPMap != null)
            maxBPMap.clear();
        if (minBPMap != null)
            minBPMap.clear();
        int maxValue = 0;
        int selectX = -1;
        int xValue = 0;

        for (int i = 0; i < resultss.Item.size(); i++) {
            // selectX is the first day whose Min diastolic pair has a non-zero value; it picks
            // which day the summary shows first.
            if (resultss.Item.get(i).Min.DiastolicMin != 0 || resultss.Item.get(i).Min.DiastolicMax != 0) {
                if (selectX == -1) {
                    selectX = i;
                }
            }
            if (resultss.Item.get(i).Min.DiastolicMax > maxValue) {
                maxValue = (int) Math.ceil(resultss.Item.get(i).Min.DiastolicMax);
            }
            // Rounds the Min.Diastolic pair for this day into minMap and maxMap, which feed the
            // second summary slot.
            minMap.put(xValue, Math.round(resultss.Item.get(i).Min.DiastolicMin));
            maxMap.put(xValue, Math.round(resultss.Item.get(i).Min.DiastolicMax));
            int minValue = Math.round(resultss.Item.get(i).Min.DiastolicMin);
            int maxValue2 = Math.round(resultss.Item.get(i).Min.DiastolicMax);
            // One single-point data set per integer in the range, so the column reads as a bar of
            // dots. For example, 78.4 to 84.6 rounds to 78 to 85, giving 8 sets. A value of 0 is
            // drawn transparent and cannot be highlighted, so a day of 0 to 0 shows nothing
            // tappable.
            for (int j = minValue; j <= maxValue2; j++) {
                List<Entry> entries = new ArrayList<>();
                entries.add(new Entry(xValue, j));
                LineDataSet lineDataSet1 = new LineDataSet(entries, "");
                lineDataSet1.setDrawValues(false);
                lineDataSet1.setLineWidth(0f);

                lineDataSet1.setDrawCircles(true);
                lineDataSet1.setDrawCircleHole(false);
                lineDataSet1.setCircleRadius(5f);

                if (j == 0) {
                    lineDataSet1.setCircleHoleColor(getColor(R.color.transparent));
                    lineDataSet1.setCircleColor(getColor(R.color.transparent));
                    lineDataSet1.setColor(getColor(R.color.transparent));
                    lineDataSet1.setHighlightEnabled(false);
                } else {
                    lineDataSet1.setCircleHoleColor(getColor(R.color.color_line_sbp));
                    lineDataSet1.setCircleColor(getColor(R.color.color_line_sbp));
                    lineDataSet1.setColor(getColor(R.color.color_line_sbp));
                    lineDataSet1.setHighlightEnabled(true);
                    lineDataSet1.setDrawHorizontalHighlightIndicator(false);
                }
                lineDataSets.add(lineDataSet1);
            }

            // The Max.Shrink pair is stored in minBPMap and maxBPMap, shown in the first slot, and
            // drawn as a second column at the same x in the dbp color.
            if (resultss.Item.get(i).Max.ShrinkMax > maxValue) {
                maxValue = (int) Math.ceil(resultss.Item.get(i).Max.ShrinkMax);
            }
            minBPMap.put(xValue, Math.round(resultss.Item.get(i).Max.ShrinkMin));
            maxBPMap.put(xValue, Math.round(resultss.Item.get(i).Max.ShrinkMax));
            int minValue2 = Math.round(resultss.Item.get(i).Max.ShrinkMin);
            int maxValue3 = Math.round(resultss.Item.get(i).Max.ShrinkMax);
            for (int j = minValue2; j <= maxValue3; j++) {
                List<Entry> entries = new ArrayList<>();
                entries.add(new Entry(xValue, j));
                LineDataSet lineDataSet1 = new LineDataSet(entries, "");
                lineDataSet1.setDrawValues(false);
                lineDataSet1.setLineWidth(0f);

                lineDataSet1.setDrawCircles(true);
                lineDataSet1.setDrawCircleHole(false);
                lineDataSet1.setCircleRadius(5f);

                if (j == 0) {
                    lineDataSet1.setCircleHoleColor(getColor(R.color.transparent));
                    lineDataSet1.setCircleColor(getColor(R.color.transparent));
                    lineDataSet1.setColor(getColor(R.color.transparent));
                    lineDataSet1.setHighlightEnabled(false);
                } else {
                    lineDataSet1.setCircleHoleColor(getColor(R.color.color_line_dbp));
                    lineDataSet1.setCircleColor(getColor(R.color.color_line_dbp));
                    lineDataSet1.setColor(getColor(R.color.color_line_dbp));
                    lineDataSet1.setHighlightEnabled(true);
                    lineDataSet1.setDrawHorizontalHighlightIndicator(false);
                }
                lineDataSets.add(lineDataSet1);
            }

            // xValue advances with i, so each day's date label sits at the same index as its dots.
            xValues.add(xValue, resultss.Item.get(i).Datetime);
            xValue++;
        }

        // Outside the year view, the label is characters 5 to 10 of Datetime, the "MM-dd" of a
        // yyyy-MM-dd value. Errors give an empty label.
        wmLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String returnStrt = "";
                int intValue = (int) value;
                try {
                    if (timeRadioGroup.getCheckedRadioButtonId() == R.id.yearRadioButton) {
                        if (intValue < xValues.size() && intValue >= 0)
                            returnStrt = xValues.get(intValue);
                        return returnStrt;
                    } else {
                        if (intValue < xValues.size() && intValue >= 0)
                            returnStrt = xValues.get(intValue).substring(5, 10);
                        return returnStrt;
                    }
                } catch (Exception e) {
                }
                return returnStrt;
            }
        });

        // A tapped dot's x picks the day. The first slot shows the Max.Shrink range and the second
        // the Min.Diastolic range. Taps in the day view only log.
        wmLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (timeRadioGroup.getCheckedRadioButtonId() != R.id.dayRadioButton) {
                    healthValue1.setText(minBPMap.get((int) e.getX()) + "-" + maxBPMap.get((int) e.getX()));
                    healthValue2.setText(minMap.get((int) e.getX()) + "-" + maxMap.get((int) e.getX()));
                    if (healthType == BLOOD_PRESSURE)
                        healthTimeRangText.setText(xValues.get((int) e.getX()) + "日血压范围");
                }
                Log.e("VAL SELECTED", "XValue: " + e.getX());
                Log.e("VAL SELECTED", "YValue: " + e.getY());
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // Data is set only when some day has values. The y axis gets five steps rounded up, so a
        // maximum of 142 gives 29 per step and a top of 145.
        if (selectX != -1) {
            //添加数据集
            LineData lineData = new LineData(lineDataSets);
            //设置数据
            wmLineChart.setData(lineData);
            wmLineChart.invalidate();
            int intervals = 5;
            float yInterval = (int) Math.ceil(maxValue * 1.0f / intervals);
            if (maxValue > 0) {
                wmLineChart.getAxisLeft().setGranularityEnabled(true);
                wmLineChart.getAxisLeft().setGranularity(yInterval);
                wmLineChart.getAxisLeft().setLabelCount(intervals + 1);
                wmLineChart.getAxisLeft().setAxisMaximum(intervals * yInterval);
                LogUtils.e("wmLineChart maxTop :" + maxValue + ",yInterval :" + yInterval + ",getAxisMaximum :" + wmLineChart.getAxisLeft().getAxisMaximum() + ",getGranularity :" + wmLineChart.getAxisLeft().getGranularity());
            }
            healthValue1.setText(minBPMap.get(selectX) + "-" + maxBPMap.get(selectX));
            healthValue2.setText(minMap.get(selectX) + "-" + maxMap.get(selectX));
            if (healthType == BLOOD_PRESSURE)
                healthTimeRangText.setText(xValues.get(selectX) + "日血压范围");
        } else {
            wmLineChart.setData(new LineData());
            wmLineChart.invalidate();
            healthValue1.setText("--");
            healthValue2.setText("--");
            if (healthType == BLOOD_PRESSURE)
                healthTimeRangText.setText("--日血压范围");
        }
    }

    /**
     * Draws a week or month of a single metric as one column of dots per day from the rounded min
     * to the rounded max. It keeps the rounded range per day for taps and shows the first day with
     * data in the one visible slot.
     */
    public void showWeekMonthReportDateExitBP(final DayReportReturnModel results) {
        healthLinear1.setVisibility(View.VISIBLE);
        healthLinear2.setVisibility(View.GONE);
        healthLinear3.setVisibility(View.GONE);
        // The in-place reverse is kept by the tap listener below, which reads results.Item by x
        // index.
        Collections.reverse(results.Item);
        xValues.clear();
        lineDataSets.clear();
        if (maxMap != null)
            maxMap.clear();
        if (minMap != null)
            minMap.clear();
        int maxValue = 0;
        int selectX = -1;
        for (int i = 0; i < results.Item.size(); i++) {
            // selectX is the first day with a non-zero min or max.
            if (results.Item.get(i).Min != 0 || results.Item.get(i).Max != 0) {
                if (selectX == -1) {
                    selectX = i;
                }
            }
            // maxValue is rounded up, so a day maximum of 98.2 counts as 99 for the axis.
            if (results.Item.get(i).Max > maxValue) {
                maxValue = (int) Math.ceil(results.Item.get(i).Max);
            }
            maxMap.put(i, Math.round(results.Item.get(i).Max));
            minMap.put(i, Math.round(results.Item.get(i).Min));

            int minValue = Math.round(results.Item.get(i).Min);
            int maxValue2 = Math.round(results.Item.get(i).Max);
            // For example, Min 58.6 and Max 61.4 round to 59 and 61, giving three single-dot sets
            // at x = i. A value of 0 is transparent and cannot be tapped.
            for (int j = minValue; j <= maxValue2; j++) {
                List<Entry> entries = new ArrayList<>();
                entries.add(new Entry(i, j));
                LineDataSet lineDataSet1 = new LineDataSet(entries, "");
                lineDataSet1.setDrawValues(false);
                lineDataSet1.setLineWidth(0f);

                lineDataSet1.setDrawCircles(true);
                lineDataSet1.setDrawCircleHole(false);
                lineDataSet1.setCircleRadius(5f);

                if (j == 0) {
                    lineDataSet1.setCircleHoleColor(getColor(R.color.transparent));
                    lineDataSet1.setCircleColor(getColor(R.color.transparent));
                    lineDataSet1.setColor(getColor(R.color.transparent));
                    lineDataSet1.setHighlightEnabled(false);
                } else {
                    if (healthType == HEART_RATE) {//心率
                        lineDataSet1.setCircleHoleColor(getColor(R.color.color_line_hr));
                        lineDataSet1.setCircleColor(getColor(R.color.color_line_hr));
                        lineDataSet1.setColor(getColor(R.color.color_line_hr));
                    } else if (healthType == TEMPERATURE) {//体温
                        lineDataSet1.setCircleHoleColor(getColor(R.color.color_line_tp));
                        lineDataSet1.setCircleColor(getColor(R.color.color_line_tp));
                        lineDataSet1.setColor(getColor(R.color.color_line_tp));
                    } else if (healthType == BLOOD_PRESSURE) {//血压
                        lineDataSet1.setCircleHoleColor(getColor(R.color.color_line_sbp));
                        lineDataSet1.setCircleColor(getColor(R.color.color_line_sbp));
                        lineDataSet1.setColor(getColor(R.color.color_line_sbp));
                    } else if (healthType == BLOOD_OXYGEN) {//血氧
                        lineDataSet1.setCircleHoleColor(getColor(R.color.color_line_spo));
                        lineDataSet1.setCircleColor(getColor(R.color.color_line_spo));
                        lineDataSet1.setColor(getColor(R.color.color_line_spo));
                    } else if (healthType == RESPIRATORYRATE) {//呼吸率
                        lineDataSet1.setCircleHoleColor(getColor(R.color.color_line_rr));
                        lineDataSet1.setCircleColor(getColor(R.color.color_line_rr));
                        lineDataSet1.setColor(getColor(R.color.color_line_rr));
                    }
                    lineDataSet1.setHighlightEnabled(true);
                    lineDataSet1.setDrawHorizontalHighlightIndicator(false);

                }
                lineDataSets.add(lineDataSet1);
            }
            xValues.add(i, results.Item.get(i).Datetime);
        }

        // Labels follow the period selected at draw time. The length check skips dates too short
        // to cut.
        wmLineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String returnStrt = "";
                int intValue = (int) value;
                int xLlabels = 5;
                if (xValues.size() == 28) {
                    xLlabels = 4;
                } else if (xValues.size() == 29) {
                    xLlabels = 5;
                } else if (xValues.size() == 30) {
                    xLlabels = 6;
                } else if (xValues.size() == 31) {
                    xLlabels = 8;
                }
                LogUtils.e("wmLineChart setValueFormatter:" + value);
                // The year view labels every step-th day with the full date string.
                if (timeRadioGroup.getCheckedRadioButtonId() == R.id.yearRadioButton) {
                    if (intValue >= 0 && intValue < xValues.size() && intValue % xLlabels == 0) {
                        if (xValues.get(intValue).length() > 2)
                            returnStrt = xValues.get(intValue);
                    }
                    return returnStrt;
                } else if (timeRadioGroup.getCheckedRadioButtonId() == R.id.monthRadioButton) {
                    if (intValue >= 0 && intValue < xValues.size() && xValues.get(intValue).length() > 2 && (intValue % xLlabels == 0 || intValue == xValues.size() - 1)) {
                        returnStrt = xValues.get(intValue).substring(5);
                    }
                    return returnStrt;
                } else {
                    if (intValue >= 0 && intValue < xValues.size() && xValues.get(intValue).length() > 2) {
                        returnStrt = xValues.get(intValue).substring(5);
                    }
                    return returnStrt;
                }
            }
        });
        // Hides the zero tick, as the other charts do.
        wmLineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0) {
                    return "";
                } else {
                    return "" + (int) value;
                }
            }
        });

        // Temperature shows the raw float range, for example "36.2-37.1", so its decimals survive.
        // Other metrics show the rounded map values. The unit is appended without the gray styling
        // used in the day summary.
        wmLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (timeRadioGroup.getCheckedRadioButtonId() != R.id.dayRadioButton) {
                    healthValue1.setText("");
                    if (healthType == TEMPERATURE) {//体温
                        healthValue1.append(results.Item.get((int) e.getX()).Min + "-" + results.Item.get((int) e.getX()).Max);
                        healthValue1.append(healthUnit);
                    } else {
                        healthValue1.append(minMap.get((int) e.getX()) + "-" + maxMap.get((int) e.getX()));
                        healthValue1.append(healthUnit);
                    }
                    if (healthType == HEART_RATE)//心率
                        healthText1.setText(xValues.get((int) e.getX()) + "日心率范围");
                    else if (healthType == TEMPERATURE)//体温
                        healthText1.setText(xValues.get((int) e.getX()) + "日体温范围");
                    else if (healthType == BLOOD_OXYGEN)//血氧
                        healthText1.setText(xValues.get((int) e.getX()) + "日血氧范围");
                    else if (healthType == RESPIRATORYRATE)//呼吸率
                        healthText1.setText(xValues.get((int) e.getX()) + "日呼吸范围");
                }
                Log.e("VAL SELECTED", "XValue: " + e.getX());
                Log.e("VAL SELECTED", "YValue: " + e.getY());
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // One slot per day from 0 to the day count, so the last column has space to its right.
        wmLineChart.getXAxis().setGranularityEnabled(true);
        wmLineChart.getXAxis().setGranularity(1f);
        wmLineChart.getXAxis().setLabelCount(results.Item.size());
        wmLineChart.getXAxis().setAxisMaximum(results.Item.size());
        LogUtils.e("wmLineChart getXAxis :" + ",getXAxis().getLabelCount() :" + wmLineChart.getXAxis().getLabelCount() + ",getXAxis().getAxisMaximum() :" + wmLineChart.getXAxis().getAxisMaximum() + ",getGranularity :" + wmLineChart.getXAxis().getGranularity());

        if (selectX != -1) {
            //添加数据集
            LineData lineData = new LineData(lineDataSets);
            //设置数据
            wmLineChart.setData(lineData);
            wmLineChart.invalidate();
            //设置Y轴的刻度数
            int intervals = 5;
            // The +10 adds headroom above the tallest column. For example, maxValue 120 gives a
            // step of ceil(26) = 26 and a top of 130; maxValue 99 gives ceil(21.8) = 22 and a top
            // of 110.
            float yInterval = (int) Math.ceil((maxValue + 10) * 1.0f / intervals);
            if (maxValue > 0) {
                wmLineChart.getAxisLeft().setGranularityEnabled(true);
                wmLineChart.getAxisLeft().setGranularity(yInterval);
                wmLineChart.getAxisLeft().setLabelCount(intervals + 1);
                wmLineChart.getAxisLeft().setAxisMaximum(intervals * yInterval);
                LogUtils.e("wmLineChart maxTop :" + maxValue + ",yInterval :" + yInterval + ",getAxisMaximum :" + wmLineChart.getAxisLeft().getAxisMaximum() + ",getGranularity :" + wmLineChart.getAxisLeft().getGranularity());
            }

            // The first day with data fills the slot until a dot is tapped, using the same
            // temperature and rounding rules as the tap listener.
            healthValue1.setText("");
            if (healthType == TEMPERATURE) {//体温
                healthValue1.append(results.Item.get(selectX).Min + "-" + results.Item.get(selectX).Max);
                healthValue1.append(healthUnit);
            } else {
                healthValue1.append(minMap.get(selectX) + "-" + maxMap.get(selectX));
                healthValue1.append(healthUnit);
            }
            if (healthType == HEART_RATE)//心率
                healthText1.setText(xValues.get(selectX) + "日心率范围");
            else if (healthType == TEMPERATURE)//体温
                healthText1.setText(xValues.get(selectX) + "日体温范围");
            else if (healthType == BLOOD_OXYGEN)//血氧
                healthText1.setText(xValues.get(selectX) + "日血氧范围");
            else if (healthType == RESPIRATORYRATE)//呼吸率
                healthText1.setText(xValues.get(selectX) + "日呼吸范围");
        } else {
            // With no data the chart is cleared and the slot shows "--" with the unit, labeled
            // "--日…范围".
            wmLineChart.setData(new LineData());
            wmLineChart.invalidate();
            healthValue1.setText("");
            healthValue1.append("--");
            healthValue1.append(healthUnit);
            if (healthType == HEART_RATE)//心率
                healthText1.setText("--日心率范围");
            else if (healthType == TEMPERATURE)//体温
                healthText1.setText("--日体温范围");
            else if (healthType == BLOOD_OXYGEN)//血氧
                healthText1.setText("--日血氧范围");
            else if (healthType == RESPIRATORYRATE)//呼吸率
                healthText1.setText("--日呼吸范围");
        }

    }
}
