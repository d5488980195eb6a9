/*
 * Shows one day's sleep summary. The selected day is kept as a "yyyy-MM-dd" string. Each load
 * turns that day into a whole-day request and sends it to the presenter. The presenter answers
 * through showDate or showError, and the first returned record is drawn as a deep/light pie plus
 * text totals. The back and next arrows, the toolbar date picker and pull-to-refresh each update
 * currentTime and then call getCharData. getCharData needs the progress view and stored
 * preferences created in init, so init must have run before initView starts the first load.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HealthSleepModel;
import com.zalrevex.miwitracker.model.HealthSleepRequestModel;
import com.zalrevex.miwitracker.present.HealthSleepPresent;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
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
 * 睡眠
 */
public class HealthSleepActivity extends XActivity<HealthSleepPresent> implements SpringView.OnFreshListener {


    public SpringView mySwipeRefreshLayout;

    private TextView week_TextView;
    private ImageView Back_Image, Next_Image;
    private TextView date_textView;

    private PieChart mPieChart;
    private TextView sleep_total, sleep_depth, sleep_mild, startTime_tv, endTime_tv;
    private ProgressView progressView;

    /**
     * Produces the day string that onRight2ItemClick later splits on "-" into year, month and day
     * numbers.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Stays empty until initDateTime runs; getCharData sends nothing while it is empty.
     */
    private String currentTime = "";//用来进行传参的date的yyyy-MM-dd格式

    /**
     * Reused on every showChart call, which clears it first so slices from the previous day never
     * carry over.
     */
    ArrayList<PieEntry> yVals = new ArrayList<PieEntry>();
    ArrayList<String> xVals = new ArrayList<String>();
    /**
     * Index 0 is the deep-sleep label and index 1 the light-sleep label, matching the order of the
     * pie entries.
     */
    private String[] partiesNew;
    private SharedPref globalVariablesp;

    /**
     * One request object serves every load: DeviceId is set once in init, while StartTime and
     * EndTime are rewritten on each getCharData call.
     */
    private HealthSleepRequestModel healthSleepRequestModel=new HealthSleepRequestModel();

    @Override
    protected void init() {

        progressView = new ProgressView(context);

        globalVariablesp = SharedPref.getInstance(context);
        // Falls back to -1 when no "Id" has been stored.
        healthSleepRequestModel.DeviceId=globalVariablesp.getInt("Id",-1);

        partiesNew = new String[]{
                getString(R.string.HealthVC_DeepSleep), getString(R.string.HealthVC_LightSleep)
        };



    }

    @Override
    protected void initView() {

        mySwipeRefreshLayout = findViewById(R.id.MyRefreshLayout);
        // Registering this activity makes a pull gesture call onRefresh, which reloads the current
        // day.
        mySwipeRefreshLayout.setListener(this);
        mySwipeRefreshLayout.setType(SpringView.Type.FOLLOW);

        mySwipeRefreshLayout.setHeader(new DefaultHeader(context));

        week_TextView = findViewById(R.id.Week_TextView);
        week_TextView.setText(getString(R.string.App_Today));
        Back_Image = (ImageView) findViewById(R.id.Back_Image);
        Next_Image = (ImageView) findViewById(R.id.Next_Image);
        date_textView = (TextView) findViewById(R.id.Date_TextView);

        mPieChart = findViewById(R.id.mBarChart);
        sleep_total = findViewById(R.id.sleep_total);
        sleep_depth = findViewById(R.id.sleep_depth);

        sleep_mild = findViewById(R.id.sleep_mild);
        startTime_tv = findViewById(R.id.startTime_tv);
        endTime_tv = findViewById(R.id.endTime_tv);


        Back_Image.setOnClickListener(onClickListener);
        Next_Image.setOnClickListener(onClickListener);

        // Must come before getCharData; otherwise currentTime is still empty and no request is
        // made.
        initDateTime();
        initPieChart();
        getCharData();
    }

    @Override
    public HealthSleepPresent newP() {
        return new HealthSleepPresent();
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.HealthVC_Sleep);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_sleep;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //设置日历图标
        MenuItem item7 = menu.getItem(2);
        item7.setIcon(R.mipmap.calendar_black);
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * 菜单栏日历图标点击事件
     */
    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        String time = currentTime;
        // Relies on currentTime being exactly year-month-day with a 1-based month; DatePopupWindow
        // subtracts one for the picker.
        String[] datetime = time.split("-");
        DatePopupWindow(Integer.parseInt(datetime[0]), Integer.parseInt(datetime[1]), Integer.parseInt(datetime[2]));
    }

    public void initDateTime() {
        String time = formatter.format(new Date());

        currentTime = time;

        date_textView.setText(time);


    }

    private void initPieChart() {

        // Slices show shares rather than seconds: deep 3600 and light 10800 display as 25% and
        // 75%.
        mPieChart.setUsePercentValues(true);

        Description description = new Description();
        description.setText("");
        mPieChart.setDescription(description);

        mPieChart.setExtraOffsets(5, 10, 5, 10);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);

        // A zero hole radius with the hole enabled still draws a solid pie.
        mPieChart.setHoleRadius(0f);
        mPieChart.setTransparentCircleRadius(0f);

        mPieChart.setDrawCenterText(true);

        mPieChart.setRotationAngle(0);
        // 触摸旋转
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);


        Legend l = mPieChart.getLegend();

        l.setXEntrySpace(7);
        l.setYEntrySpace(0);
        l.setYOffset(0);
        l.setEnabled(false);

    }


    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.Back_Image:
                    // Stepping back has no lower limit; each click moves one day earlier and
                    // reloads.
                    currentTime = ToolsClass.getSpecifiedDayBefore(currentTime);
                    date_textView.setText(currentTime);


                    week_TextView.setText(ToolsClass.getTodayWeekStr(currentTime,context));

                    getCharData();


                    break;
                case R.id.Next_Image:
                    try {
                        new ToolsClass();
                        // When DateCompare reports true for the next day against the current time,
                        // the click does nothing; if the comparison throws, the error is only
                        // printed and the move still happens.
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
            }

        }
    };

    private void getCharData() {
        if (!currentTime.isEmpty()) {
            // Covers the selected day from its first to its last second.
            healthSleepRequestModel.StartTime=currentTime+" 00:00:00";
            healthSleepRequestModel.EndTime=currentTime+" 23:59:59";

            // Hidden or switched to a failure message by showDate or showError when the presenter
            // answers.
            progressView.show();
            getP().getHealthSleep(globalVariablesp.getString("Access_Token",""),healthSleepRequestModel);
        }


    }


    private void showChart(List<HealthSleepModel.SleepItemsBean> list){
        yVals.clear();
        xVals.clear();

        // Only the first record is used, and a record with TotalSec of 0 is shown the same way as
        // no data.
        if (list.size() > 0 && list.get(0).TotalSec!=0) {
            // Takes the time part after the space and keeps "HH:mm", so "yyyy-MM-dd HH:mm:ss"
            // yields its hour and minute; this needs a space and at least five characters after
            // it.
            startTime_tv.setText(list.get(0).StartTime.split(" ")[1].substring(0,5));
            endTime_tv.setText(list.get(0).EndTime.split(" ")[1].substring(0,5));
            sleep_total.setText(formatTime(Long.valueOf(list.get(0).TotalSec)));
            sleep_depth.setText(formatTime(Long.valueOf(list.get(0).DeepSleepSec)));
            sleep_mild.setText(formatTime(Long.valueOf(list.get(0).LightSleepSec)));


            // The 0 and 1 are passed as each entry's data object, not as a label.
            yVals.add(new PieEntry(list.get(0).DeepSleepSec, 0));
            yVals.add(new PieEntry(list.get(0).LightSleepSec, 1));

            for (int i = 0; i < partiesNew.length; i++) {
                if (yVals.get(i).getValue() == 0) {
                    partiesNew[i] = " ";
                    xVals.add(partiesNew[i % partiesNew.length]);
                } else {
                    xVals.add(partiesNew[i % partiesNew.length]);
                }
            }
        } else {
            // With no data, a single slice of 100 draws as a full grey disc reading 100%.
            yVals.add(new PieEntry(100, 0));
            xVals.add(getString(R.string.App_NoData));

            startTime_tv.setText("");
            endTime_tv.setText("");
            sleep_total.setText("0"+getString(R.string.App_Hour)+"0"+getString(R.string.App_Mintue));
            sleep_depth.setText("0"+getString(R.string.App_Hour)+"0"+getString(R.string.App_Mintue));
            sleep_mild.setText("0"+getString(R.string.App_Hour)+"0"+getString(R.string.App_Mintue));
        }
        PieDataSet dataSet = new PieDataSet(yVals, "");
        dataSet.setSliceSpace(2f);
        dataSet.setSelectionShift(5f);
        ArrayList<Integer> clist = new ArrayList<>();
        // Repeats the earlier test so the number of colours matches the number of slices built
        // above.
        if (list.size() > 0&& list.get(0).TotalSec!=0) {
            clist.add(Color.parseColor("#2B018B"));
            clist.add(Color.parseColor("#67BFE3"));
        }else{
            clist.add(Color.parseColor("#C8C8C8"));
        }

        dataSet.setColors(clist);
        PieData data = new PieData(dataSet);

        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        mPieChart.setData(data);
        // undo all highlights
        mPieChart.highlightValues(null);
        mPieChart.invalidate();

    }

    //将秒数格式化为时长
    public String formatTime(Long mss) {
        // Splits seconds into whole days, hours and minutes and drops the remaining seconds. For
        // example, 93784 gives 1 day, 2 hours (7384 left) and 3 minutes (184 left). The day count
        // is appended with no unit.
        Integer ss = 60;
        Integer mi = ss * 60;
        Integer dd = mi * 24;

        Long day = mss / dd;
        Long hour = (mss - day * dd) / mi;
        Long minute = (mss - day * dd - hour * mi) / ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append("" + day);
        }
        if (hour > 0) {
            sb.append(hour + getString(R.string.App_Hour));
        }
        if (minute > 0) {
            sb.append(minute + getString(R.string.App_Mintue));
        }
        // Any value under one minute, including 0, produces nothing above, so the
        // zero-hours-zero-minutes text is returned instead.
        return sb.toString().isEmpty()?"0"+getString(R.string.App_Hour)+"0"+getString(R.string.App_Mintue):sb.toString() ;

    }

    /**
     * 日历
     *
     * @param year
     * @param month
     * @param day
     */
    public void DatePopupWindow(int year, int month, int day) {
        // The listener receives a 0-based month, so it adds one and zero-pads both month and day
        // to rebuild the same "yyyy-MM-dd" form that getCharData and onRight2ItemClick expect.
        DatePickerDialog dialog = new DatePickerDialog(context, 3, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int yearr, int monthr, int dayr) {
                String datestr, timestr;
                int month = monthr + 1;
                if (month < 10) {
                    datestr = "0" + month;
                } else {
                    datestr = "" + month;
                }
                if (dayr < 10) {
                    timestr = "0" + dayr;
                } else {
                    timestr = "" + dayr;
                }
                date_textView.setText(yearr + "-" + datestr + "-" + timestr);
                currentTime = yearr + "-" + datestr + "-" + timestr;
                getCharData();

            }
        }, year, month - 1, day);
        //最大时间为今天
        try {
            // Sets the latest selectable date from the current time; any exception here is
            // swallowed, and the dialog is then not shown.
            dialog.getDatePicker().setMaxDate(new Date().getTime() + 24 * 60 * 60L);
            dialog.show();
        } catch (Exception e) {
        }
    }

    /***
     * 失败
     * @param e
     */
    public void showError(NetError e){
        // Stops the refresh animation and shows the network failure text, leaving the previous
        // chart as it was.
        mySwipeRefreshLayout.onFinishFreshAndLoad();
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }


    public void showDate(HealthSleepModel healthSleepModel) {
        mySwipeRefreshLayout.onFinishFreshAndLoad();
        // State 0 and 100 both go on to draw the chart, while any other state shows Message and
        // leaves the chart unchanged.
        if(healthSleepModel.State==0||healthSleepModel.State==100){
            progressView.hide();
        }else{
            progressView.failed(healthSleepModel.Message);
            return;
        }

        List<HealthSleepModel.SleepItemsBean> list=healthSleepModel.SleepItems;
        // An empty result still goes through showChart so the grey no-data pie and zero totals
        // replace the last day's display.
        if (list.size() > 0) {
            showChart(list);

        } else {//无数据显示空白模型
            List<HealthSleepModel.SleepItemsBean> nullList=new ArrayList<>();
            showChart(nullList);

        }

        // For State 100, the data is drawn first and Message is then shown through the progress
        // view.
        if(healthSleepModel.State==100){
            progressView.failed(healthSleepModel.Message);
        }
    }



    @Override
    public void onRefresh() {
        // Reloads the day already selected without changing currentTime.
        getCharData();
    }

    @Override
    public void onLoadmore() {

    }


}
