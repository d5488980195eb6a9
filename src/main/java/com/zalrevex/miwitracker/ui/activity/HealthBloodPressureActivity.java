/*
 * Shows one day's blood pressure readings as a two-line chart. The selected day is kept as a
 * yyyy-MM-dd string in currentTime. The back and next arrows, the date picker dialog and
 * pull-to-refresh change or reuse that string and then call getCharData, which fills the shared
 * request model and passes it to the presenter with the stored token. Results arrive through
 * showDate or showError, which stop the progress view and the refresh spinner; showDate then draws
 * the data with showChart or clears the chart. initView must run before any result comes in,
 * because it sets the first date and stores the x axis that showChart later gives a label
 * formatter.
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

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HeartrateAndBloodModel;
import com.zalrevex.miwitracker.model.HeartrateAndBloodRequestModel;
import com.zalrevex.miwitracker.present.HealthBloodPressurePrensent;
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
 * The presenter comes from newP. The activity is its own SpringView listener, so a pull-down
 * reloads the day that is already selected.
 */
public class HealthBloodPressureActivity extends XActivity<HealthBloodPressurePrensent> implements SpringView.OnFreshListener {

    /**
     * Preference store; getCharData reads "SerialNumber" and "Access_Token" from it on every
     * request, with empty strings as fallbacks.
     */
    private SharedPref globalVariablesp;

    /**
     * One request object is reused; getCharData overwrites its fields before each call.
     */
    private HeartrateAndBloodRequestModel healthHeartrateRequestModel;

    public SpringView mySwipeRefreshLayout;

    private ProgressView progressView;
    //当前时间
    private TextView  week_TextView,date_textView;
    //上一天、后一天
    private ImageView Back_Image,Next_Image;


    //格式化时间
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Stays empty until initDateTime runs. onRight2ItemClick splits it on "-" into three integers,
     * so every writer must keep the yyyy-MM-dd shape.
     */
    private String currentTime="";


    /**
     * getCharData uses all three objects created here, so they must exist before the first
     * request.
     */
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        healthHeartrateRequestModel = new HeartrateAndBloodRequestModel();
        progressView = new ProgressView(context);
        healthHeartrateRequestModel = new HeartrateAndBloodRequestModel();

    }

    @Override
    public HealthBloodPressurePrensent newP() {
        return new HealthBloodPressurePrensent();
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.HealthVC_BloodPressure);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Sets the third menu item's icon; getItem throws IndexOutOfBoundsException if the menu
        // has fewer than three items.
        MenuItem popItem = menu.getItem(2);
        popItem.setIcon(R.mipmap.date_white);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();

        // Each part is parsed, and parseInt drops leading zeros, so "07" becomes 7. The month is
        // passed as 1-12 and DatePopupWindow turns it back to 0-based.
        String[] str = currentTime.split("-");
        DatePopupWindow(Integer.parseInt(str[0]), Integer.parseInt(str[1]), Integer.parseInt(str[2]));// 初始化日期
    }

    @Override
    protected void initView() {
        mySwipeRefreshLayout = findViewById(R.id.MyRefreshLayout);
        mySwipeRefreshLayout.setListener(this);
        mySwipeRefreshLayout.setType(SpringView.Type.FOLLOW);
        mySwipeRefreshLayout.setHeader(new DefaultHeader(context));


        week_TextView = findViewById(R.id.Week_TextView);
        // The "today" label matches the date that initDateTime sets a few lines below.
        week_TextView.setText(getString(R.string.App_Today));

        Back_Image = findViewById(R.id.Back_Image);
        Next_Image = findViewById(R.id.Next_Image);

        date_textView = findViewById(R.id.Date_TextView);

        mLineChart=findViewById(R.id.chart);


        Back_Image.setOnClickListener(onClickListener);
        Next_Image.setOnClickListener(onClickListener);

        //初始化UI
        initDateTime();

        //初始化表格
        initBarChar();

        // Runs last because it needs currentTime, set by initDateTime, and showChart may later
        // need xAxis, assigned by initBarChar.
        getCharData();

    }





    public void initDateTime(){
         currentTime =formatter.format(new Date());
         date_textView.setText(currentTime);
    }


    /**
     * 获取图表数据
     */
    private void getCharData(){
        // With no date chosen, no request is sent and no progress view is shown.
        if(currentTime.isEmpty())
        {
            return;
        }
        if(currentTime.isEmpty())
        {
            return;
        }

        healthHeartrateRequestModel.Imei=globalVariablesp.getString("SerialNumber","");
        healthHeartrateRequestModel.TypeId=2;
        // Start and End are the same day, so the query covers a single day.
        healthHeartrateRequestModel.Start=currentTime;
        healthHeartrateRequestModel.End=currentTime;
        // showDate hides this again; showError replaces it with a failure message.
        progressView.show();
        getP().getHealthByType(globalVariablesp.getString("Access_Token",""),healthHeartrateRequestModel);
    }




    /**
     * chart
     */

    private ArrayList<Entry> yValues1 = new ArrayList<>();
    private ArrayList<Entry> yValues2 = new ArrayList<>();
    private ArrayList<String> xValues = new ArrayList<>();
    private ArrayList<Float> XY_Coordinate1= new ArrayList<>();
    private ArrayList<Float> XY_Coordinate2 = new ArrayList<>();

    private LineChart mLineChart;
    private XAxis xAxis;


    /**
     * Sets up the chart once. showChart only swaps in data and the label formatter.
     */
    private void initBarChar(){

        Description description = new Description();
        description.setText("");
        mLineChart.setDescription(description);
        mLineChart.setNoDataText("");
        mLineChart.setDrawGridBackground(false);
        mLineChart.setTouchEnabled(false);//触摸
        mLineChart.setClickable(true);
        mLineChart.setDragEnabled(true);// 拖拽
        mLineChart.setScaleEnabled(true);// 缩放


        // Kept in a field so showChart can attach a formatter that reads the current xValues.
        xAxis = mLineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置x轴的显示位置
        xAxis.setDrawGridLines(false); //不显示网格线

        xAxis.setTextColor(Color.BLACK);

        // Steps of 1 put axis labels on whole numbers, which are the list indices the formatter
        // looks up.
        xAxis.setGranularity(1f);//x轴间距
        //设置X轴的显示


        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);//设置数轴显示位置
        mLineChart.getXAxis().setDrawGridLines(false);//不显示坐标轴的网格线


        //设置右边的Y轴线
        mLineChart.getAxisRight().setEnabled(false);
        mLineChart.getAxisRight().setAxisLineColor(Color.parseColor("#00000000"));
        mLineChart.getAxisRight().setTextColor(Color.parseColor("#00000000"));

        // Both data sets have empty labels, so the legend would show nothing useful.
        mLineChart.getLegend().setEnabled(false);


        //设置Y轴左边的线
        mLineChart.getAxisLeft().setDrawGridLines(true);
        mLineChart.getAxisLeft().setStartAtZero(true);

        mLineChart.animateX(0);

    }


    /**
     * 初始化图表
     * @param items  列表数据
     */

    private void showChart(final List<HeartrateAndBloodModel.ItemsBean> items)
    {

        // Returns early and leaves the old chart in place; showDate deals with the empty case
        // before calling this.
        if(items.size()==0)
        {
            return;
        }

        // All buffers are cleared so a new day's data does not pile onto the previous load.
        xValues.clear();
        yValues1.clear();
        yValues2.clear();
        XY_Coordinate1.clear();
        XY_Coordinate2.clear();

        /*横坐标单位集合*/

        for (int i = items.size()-1; i >=0; i--){
            // Walks from the last item to the first, so index 0 holds the last item; with 3 items,
            // xValues[0] is items[2] and xValues[2] is items[0].
            xValues.add(items.get(i).LastUpdate);
            // Diastolic goes to the first, yellow set and Shrink to the second, red set.
            XY_Coordinate1.add(Float.valueOf(items.get(i).Diastolic));
            XY_Coordinate2.add(Float.valueOf(items.get(i).Shrink));
        }

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {


                String DateStr="";
                // A float axis position is truncated to a list index, for example 2.0 becomes 2.
                int index=(int)value;


                try {
                    if(index<items.size() && index>=0)
                    {
                        // Takes characters 11 to 15, which is HH:mm for a "yyyy-MM-dd HH:mm..."
                        // timestamp. A shorter string throws, and the catch returns an empty
                        // label.
                        DateStr=xValues.get(index).substring(11,16);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }

                return String.valueOf(DateStr);

            }
        });


        // Each point's x value is its index, which ties points to the labels from the formatter
        // above.
        for (int i = 0; i < items.size(); i++) {
            yValues1.add(i, new Entry(i,XY_Coordinate1.get(i)));
            yValues2.add(i, new Entry(i,XY_Coordinate2.get(i)));
        }



        LineDataSet set1;
        LineDataSet set2;

        set1 = new LineDataSet(yValues1, "");
        set2= new LineDataSet(yValues2, "");

        set1.setColor(Color.YELLOW);
        set1.setDrawValues(false);
        set1.setLineWidth(2.5f);
        set1.setDrawCircles(true);
        set1.setCircleRadius(0.8f);
        set1.setCircleHoleColor(Color.YELLOW);
        set1.setCircleColor(Color.YELLOW);
        set1.setHighlightEnabled(false);

        set2.setColor(Color.RED);
        set2.setDrawValues(false);
        set2.setLineWidth(2.5f);
        set2.setDrawCircles(false);
        set2.setHighlightEnabled(false);

        set2.setDrawCircles(true);
        set2.setCircleRadius(0.8f);
        set2.setCircleHoleColor(Color.RED);
        set2.setCircleColor(Color.RED);


        // Both lines are drawn as smoothed curves with the same 0.2 intensity, so they keep a
        // matching shape.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER);

        set1.setCubicIntensity(0.2f);
        set2.setCubicIntensity(0.2f);


        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1);
        dataSets.add(set2);

        LineData mLineData = new LineData(dataSets);

        // setData replaces the previous data, and invalidate forces a redraw.
        mLineChart.setData(mLineData);
        mLineChart.invalidate();

    }


    /**
     * 日期选择框
     *
     * @param year
     * @param month
     * @param day
     */
    public void DatePopupWindow(int year, int month, int day) {

        DatePickerDialog dateDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int month, int dayOfMonth) {
                String monthStr, dayStr;
                // The picker reports months from 0, so a returned 2 becomes 3 and is padded to
                // "03"; days are padded the same way.
                month += 1;// 返回的月份从0开始记数
                if (month < 10) monthStr = "0" + month;
                else monthStr = month + "";
                if (dayOfMonth < 10) dayStr = "0" + dayOfMonth;
                else dayStr = "" + dayOfMonth;
                date_textView.setText(year + "-" + monthStr + "-" + dayStr);
                // Stores the same zero-padded string that is displayed, so the next split and
                // ToolsClass date step both get the expected format.
                currentTime=year + "-" + monthStr + "-" + dayStr;
                week_TextView.setText(ToolsClass.getTodayWeekStr(currentTime,context));
                getCharData();
            }
        }, year, month - 1, day);

        // If the limit or show call throws, the exception is swallowed and no dialog appears.
        try
        {
            dateDialog.getDatePicker().setMaxDate(new Date().getTime()+86400);
            dateDialog.show();
        }
        catch (Exception ex)
        { }

    }



    //查询历史信息
    public void showDate(HeartrateAndBloodModel model)
    {
        // Runs for every result, so the spinner and refresh header stop whether or not there is
        // data.
        progressView.hide();
        mySwipeRefreshLayout.onFinishFreshAndLoad();

        if(model.Items.size()!=0)
        {
            showChart(model.Items);
        }
        else
        {
            // Clearing the chart keeps the previous day's curves from staying on screen under the
            // no-data message.
            progressView.failed(R.string.App_NoData);
            mLineChart.clear();
            mLineChart.invalidate();
        }
    }

    public void showError(NetError e)
    {
        // The chart is not touched here, so the last drawn data stays visible after a failed
        // request.
        mySwipeRefreshLayout.onFinishFreshAndLoad();
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    @Override
    public void onLoadmore() {

    }

    @Override
    public void onRefresh()
    {
        // Pull-to-refresh asks again for the same currentTime without changing the date.
        getCharData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_blood_pressure;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
    }


    private View.OnClickListener onClickListener=new View.OnClickListener() {

        @Override
        public void onClick(View v) {


            switch (v.getId()) {
                // Stepping back has no lower bound and always sends a new request.
                case R.id.Back_Image://上一天
                    currentTime= ToolsClass.getSpecifiedDayBefore(currentTime);
                    date_textView.setText(currentTime);
                    week_TextView.setText(ToolsClass.getTodayWeekStr(currentTime,context));
                    getCharData();
                    break;

                case R.id.Next_Image: {//第二天
                    try {
                        String UpTime= ToolsClass.getSpecifiedDayAfter(currentTime);
                        // When DateCompare returns true for the following day against the current
                        // time, the click ends with no change and no request.
                        if( ToolsClass.DateCompare(UpTime, ToolsClass.getCurrentTime()))//时间比较
                        {
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The next day is computed again rather than reusing UpTime, which is scoped
                    // to the try block.
                    currentTime=ToolsClass.getSpecifiedDayAfter(currentTime);
                    date_textView.setText(currentTime);
                    week_TextView.setText(ToolsClass.getTodayWeekStr(currentTime,context));
                    getCharData();
                }

                break;



            }
        }
    };

}
