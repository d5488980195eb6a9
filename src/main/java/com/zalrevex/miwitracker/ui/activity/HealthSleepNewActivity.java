/*
 * Shows a device's sleep data in three parts: today's roll count and quality in two rows, a
 * seven-day bar chart of roll counts, and a row that opens the class-time command screen. In init,
 * the stored token and device id are read from SharedPref, and every request reuses them. initData
 * and pull-to-refresh both call getData, which sends the today request and then the weekly
 * request; each callback updates only its own views. onResume fetches the command list, which sets
 * commandBean9019 and classTimeModelList; the click listener then packs both into an Intent.
 * showChart places server entries into seven fixed day slots by matching date labels.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ClassTimeModel;
import com.zalrevex.miwitracker.model.CommandListRequestModel;
import com.zalrevex.miwitracker.model.CommandListReturnModel;
import com.zalrevex.miwitracker.model.GetSleepRollModel;
import com.zalrevex.miwitracker.model.SleepRollListReturnModel;
import com.zalrevex.miwitracker.model.SleepRollReturnModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * newP returns null, so there is no presenter; all loading runs here through NetApi callbacks.
 */
public class HealthSleepNewActivity extends XActivity implements SpringView.OnFreshListener {

    /**
     * Used only to show the network failure message when the weekly request fails.
     */
    private ProgressView progressView;

    //图表控件
    @BindView(R.id.mBarChart)
    BarChart mBarChart;
    //翻转式刷新控件
    @BindView(R.id.mySwipeRefreshLayout)
    SpringView mySwipeRefreshLayout;

    ////x轴坐标
    private XAxis xAxis;
    //y轴的数据
    private ArrayList<BarEntry> yValues = new ArrayList<>();
    //x轴的数据
    private ArrayList<String> xValues = new ArrayList<>();
    //进行一些逻辑判断时使用
    private ArrayList<Float> XY_Coordinate = new ArrayList<>();

    /**
     * Right text is today's roll count followed by the sleep-times string; it stays at 0 until the
     * today request succeeds.
     */
    @BindView(R.id.rollStv)
    SuperTextView rollStv;
    @BindView(R.id.qualityStv)
    SuperTextView qualityStv;
    /**
     * Tapping this row opens the class-time list screen with the 9019 command's fields.
     */
    @BindView(R.id.sleepTimeStv)
    SuperTextView sleepTimeStv;

    /**
     * 日期转换格式 YYYY-MM-DD
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Source of Access_Token and Id for the requests built in init, getTodaySleep and
     * getSleepCharData.
     */
    private SharedPref globalVariablesp;

    /**
     * Replaced in full on each successful command list response.
     */
    List<CommandListReturnModel.ItemsBean> commandList = new ArrayList<>();
    /**
     * Starts as a freshly built bean, so a tap before any command response sends its default
     * fields; later it holds the item whose Code is "9019".
     */
    CommandListReturnModel.ItemsBean commandBean9019 = new CommandListReturnModel.ItemsBean();
    /**
     * init replaces this instance with one carrying the stored token and device id.
     */
    CommandListRequestModel commandListRequestModel = new CommandListRequestModel();

    /**
     * Parsed from the 9019 command's CmdValue JSON and passed to the next screen as an extra.
     */
    List<ClassTimeModel> classTimeModelList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_sleep_new;
    }

    @Override
    protected void init() {
        progressView = new ProgressView(context);
        globalVariablesp = SharedPref.getInstance(context);

        commandListRequestModel = new CommandListRequestModel();
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        // A missing Id yields -1, which is sent as is.
        commandListRequestModel.DeviceId = globalVariablesp.getInt("Id", -1);
    }

    @Override
    protected void initView() {
        // Registers this activity for pull-down refresh, so a pull calls onRefresh.
        mySwipeRefreshLayout.setListener(this);
        mySwipeRefreshLayout.setType(SpringView.Type.FOLLOW);
        mySwipeRefreshLayout.setHeader(new DefaultHeader(context));

        // Chart styling is applied once here; showChart later replaces only the data and x labels.
        initBarChar();
        // Placeholder shown until getTodaySleep gets State 0.
        rollStv.setRightString("0 " + getString(R.string.HealthVC_SleepTimes));
    }

    @Override
    protected void initListener() {
        sleepTimeStv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Extras come from whatever bean the last successful getCommandList stored.
                Intent intent = new Intent();
                intent.putExtra("CmdValue", commandBean9019.CmdValue);
                intent.putExtra("CmdName", commandBean9019.Name);
                intent.putExtra("CmdCode", commandBean9019.Code);
                intent.putExtra("SMSType", commandBean9019.SMSType);
                intent.putExtra("SMSContent", commandBean9019.SMSContent);
                // The cast selects the Serializable putExtra overload; Gson builds an ArrayList
                // for a List type, and the initial list is an ArrayList too.
                intent.putExtra("ClassTimeList", (Serializable) classTimeModelList);
                intent.setClass(context, Command_ClassTimeList_Activity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //加载今日睡眠数据和近7日睡眠数据
        getData();
    }

    /**
     * 拿到今日数据和图表数据
     */
    public void getData() {
        // Only the weekly request's callbacks stop the refresh animation, so the spinner ends with
        // the chart request whatever the today request does.
        getTodaySleep();
        getSleepCharData();
    }

    /**
     * 获取9019指令
     */
    public void getCommandList() {
        // Called from onResume, so returning from the class-time screen reloads the command
        // values.
        NetApi.CommandList(commandListRequestModel, new JsonCallback<CommandListReturnModel>() {
            @Override
            public void onResponse(CommandListReturnModel commandModel, int id) {
                // Any state other than 0 keeps the previous command values.
                if (commandModel.State == 0) {
                    commandList.clear();
                    commandList.addAll(commandModel.Items);

                    for (int i = 0; i < commandList.size(); i++) {
                        // If several items carry code 9019, the last one wins.
                        if (commandList.get(i).Code.equals("9019")) {
                            commandBean9019 = commandList.get(i);
                            // Cleared first, so an empty CmdValue leaves an empty list.
                            classTimeModelList.clear();
                            if (!commandList.get(i).CmdValue.equals("")) {
                                try {
                                    // Gson returns a new list object; on malformed JSON the
                                    // exception is printed and the cleared list remains.
                                    classTimeModelList = new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<ClassTimeModel>>() {
                                    }.getType());
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Drag and scale are enabled, x labels sit at the bottom one unit apart, the right axis is
     * hidden, and the left axis starts at zero with grid lines.
     */
    private void initBarChar() {
        /*** 图表设置 ***/
        Description description = new Description();
        description.setText("");
        mBarChart.setDescription(description);
        mBarChart.setNoDataText("");
        mBarChart.setDrawGridBackground(false);
        //是否可以拖动
        mBarChart.setTouchEnabled(true);
        mBarChart.setClickable(true);
        mBarChart.setDragEnabled(true);
        //允许缩放
        mBarChart.setScaleEnabled(true);
        //不绘制柱子阴影
        mBarChart.setDrawBarShadow(false);

        /*** X轴设置显示位置在底部 ***/
        xAxis = mBarChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //不绘制格网线
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(Color.BLACK);
        //设置X轴间隔1
        xAxis.setGranularity(1f);

        mBarChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置不画X轴网格线
        mBarChart.getXAxis().setDrawGridLines(false);

        mBarChart.getAxisRight().setEnabled(false);
        //不画右边Y轴网格的轴线
        mBarChart.getAxisRight().setAxisLineColor(Color.parseColor("#00000000"));
        //设置右边Y轴不显示文本
        mBarChart.getAxisRight().setTextColor(Color.parseColor("#00000000"));

        //关闭整柱高亮
        mBarChart.setHighlightFullBarEnabled(false);
        //隐藏图例
        mBarChart.getLegend().setEnabled(false);
        //显示左边Y轴网格线
        mBarChart.getAxisLeft().setDrawGridLines(true);
        mBarChart.getAxisLeft().setStartAtZero(true);
        //X轴动画时长为0
        mBarChart.animateX(0);
    }

    /**
     * 获取今日睡眠
     */
    private void getTodaySleep() {
        // Type 0 with the same start and end time asks for a single day's record.
        GetSleepRollModel todayModel = new GetSleepRollModel();
        todayModel.Type = 0;
        todayModel.StartTime = ToolsClass.getCurrentTime();
        todayModel.EndTime = ToolsClass.getCurrentTime();
        todayModel.DeviceId = globalVariablesp.getInt("Id", -1);

        NetApi.GetSleepRoll(todayModel, new JsonCallback<SleepRollReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(SleepRollReturnModel mSleepRollModel, int id) {
                // The failure callback is empty, so on error the placeholder values stay.
                if (mSleepRollModel.getState() == 0) {
                    rollStv.setRightString(mSleepRollModel.getItem().getRoll() + " " + (getString(R.string.HealthVC_SleepTimes)));
                    qualityStv.setRightString(mSleepRollModel.getItem().getQuality() + "");
                }
            }
        });
    }

    /**
     * 获取睡眠图表数据
     */
    private void getSleepCharData() {
        // Type 1 asks for a range. The start is the day six days before the current time, and the
        // end is the text of the current time before its first space.
        GetSleepRollModel weekModel = new GetSleepRollModel();
        weekModel.Type = 1;
        weekModel.StartTime = ToolsClass.getSpecifiedDayBefore(ToolsClass.getCurrentTime(), 6);
        weekModel.EndTime = ToolsClass.getCurrentTime().split(" ")[0];
        weekModel.DeviceId = globalVariablesp.getInt("Id", -1);
        NetApi.GetSleepRollList(weekModel, new JsonCallback<SleepRollListReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                // Also stops the refresh animation, so a failed pull does not stay open.
                progressView.failed(R.string.App_Tips_NetWorkFailed);
                mySwipeRefreshLayout.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(SleepRollListReturnModel mSleepRollListModel, int id) {
                // The refresh ends before the state check, so a non-zero state closes the pull but
                // keeps the old chart.
                mySwipeRefreshLayout.onFinishFreshAndLoad();
                if (mSleepRollListModel.State == 0) {
                    showChart(mSleepRollListModel.Item);
                }
            }
        });
    }

    /**
     * 设置柱状图
     * @param weekScoreList 近7日睡眠数据
     */
    private void showChart(List<SleepRollListReturnModel.ItemBean> weekScoreList) {
        //先清空之前的数据
        xValues.clear();
        yValues.clear();
        XY_Coordinate.clear();

        //初始化x轴标签数据
        for (int i = 0; i < 7; ++i) {
            // Each slot starts at 0, so days without a record get an empty bar. Slot order runs
            // oldest to newest: i=0 uses offset 6 and i=6 uses offset 0 (today).
            XY_Coordinate.add(0f);
            String data = ToolsClass.getSpecifiedDayBefore(ToolsClass.getCurrentTime(), 6 - i);
            // substring(5) drops the first five characters; LastUpdated is cut the same way below,
            // so both compare on the same tail.
            xValues.add(data.substring(5));//格式化当前日期（不带年份）
            LogUtils.e(xValues.get(i));
        }
        //控制x轴数据的多少
        xAxis.setLabelCount(12);
        //在x轴上显示数据
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Bars sit at x 0 to 6, so the axis value is used directly as an index into
                // xValues.
                return xValues.get((int) value);
            }
        });


        //初始化柱状图的数据
        for (int i = 0; i < weekScoreList.size(); i++) {
            LogUtils.e(weekScoreList.get(i).LastUpdated.substring(5));
            LogUtils.e(xValues.indexOf(weekScoreList.get(i).LastUpdated.substring(5)));
            //如果图表x轴中当前日期在 获取的表单数据里面存在则给对应此位置进行赋值
            if (xValues.indexOf(weekScoreList.get(i).LastUpdated.substring(5)) != -1) {
                // A record whose day is not among the seven labels is dropped; two records for the
                // same day leave the later one's Roll.
                XY_Coordinate.set(xValues.indexOf(weekScoreList.get(i).LastUpdated.substring(5)), (float) (weekScoreList.get(i).Roll));
            }
        }
        //y轴数据赋值
        for (int i = 0; i < XY_Coordinate.size(); i++) {
            // The x value is the slot index, matching the label formatter above.
            yValues.add(new BarEntry(i, XY_Coordinate.get(i)));
        }
        /*** BarDataSet 对象 封装数据 ***/
        //BarDataSet代表了一组柱状图的相关信息
        BarDataSet barDataSet = new BarDataSet(yValues, "");
        //为柱状图的字体设置颜色
        barDataSet.setColor(getColor(R.color.greed));
        barDataSet.setValueTextColor(getColor(R.color.greed));
        barDataSet.setValueTextSize(8);
        barDataSet.setDrawValues(true);
        barDataSet.setHighlightEnabled(false);
        //格式化数据上面显示的数据
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // An empty day shows no "0" above its bar; for example, 0 gives "" and 3.0 gives
                // "3".
                if (value <= 0) {
                    return "";
                } else {
                    // The int cast truncates, so 2.7 shows "2".
                    return (int) value + "";
                }
            }
        });

        /*** BarData 对象 ***/
        ArrayList<IBarDataSet> listBarData = new ArrayList<>();
        listBarData.add(barDataSet);

        BarData barData = new BarData(listBarData);
        // setData swaps out the previous BarData, and invalidate redraws with it.
        mBarChart.setData(barData);
        mBarChart.invalidate();
    }

    /**
     * 此方法主要是为了改变textview中文字的大小设置
     *
     * @param left 要设置的文字
     * @return 设置了颜色和大小的文字
     */
    private SpannableString changTVsize(String left) {
        // Both spans cover index 0 to the end, exclusive at both edges, so text later inserted at
        // either end does not take the black colour or half size.
        SpannableString ss = new SpannableString(left);
        //设置左边textView中的字体颜色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_black));
        ss.setSpan(colorSpan, 0, left.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置左边textView中的字体大小
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
        ss.setSpan(sizeSpan, 0, left.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.HealthVC_Sleep);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first start, so commandBean9019 is refreshed before
        // the row is tapped again.
        getCommandList();
    }

    @Override
    public void onRefresh() {
        //刷新数据
        getData();
    }

    @Override
    public void onLoadmore() {
    }

    @Override
    public Object newP() {
        return null;
    }

}
