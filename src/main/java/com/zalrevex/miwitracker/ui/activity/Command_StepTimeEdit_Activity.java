/*
 * Edits one time-period entry (start time, end time, optional weekday set and on/off switch) in a
 * device command's list of entries, then sends the whole updated list to the device. initView
 * reads the command code, edit mode, position and list from the launching Intent, and shows or
 * hides the switch, weekday and delete rows by command code. setView then fills in the fields and
 * the picker defaults. Time picks go through DatePopupWindow, which validates them and writes into
 * selectClassTimeModel. Save or Delete changes classTimeModelList and calls setAlarmWatch, which
 * returns the list as JSON on success or undoes the change on failure.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ClassTimeModel;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

public class Command_StepTimeEdit_Activity extends XActivity {

    private DeviceListUtil deviceListUtil;
    private SharedPref globalVariablesp;

    private RelativeLayout StartTime_RelativeLayout;
    private TextView StartTime_TextView;
    private RelativeLayout EndTime_RelativeLayout;
    private TextView EndTime_TextView;
    private TextView Tips_TextView;
    private RelativeLayout ClassTimeWeek_RelativeLayout;
    private TextView ClassTimeWeek_TextView;
    private RelativeLayout Delete_RelativeLayout;
    private RelativeLayout Switch_RelativeLayout;
    private Switch Switch_Switch;

    private String EditType = "";//编辑类型
    private String CmdValue = "";//Cmd返回值
    private String CmdName = "";//命令名称
    private String CmdCode = "";//Cmd
    /**
     * The full list received from the caller. It is changed in place on save or delete and
     * serialized to JSON, both for the device command and for the result.
     */
    private List<ClassTimeModel> classTimeModelList = new ArrayList<>();
    /**
     * The entry being edited. In Edit mode it is replaced by the list element at SelectPosition;
     * otherwise this fresh instance is filled in and inserted on save.
     */
    private ClassTimeModel selectClassTimeModel = new ClassTimeModel();
    /**
     * Index of the edited entry, -1 if the extra is absent. The list screen passes 0 for Add,
     * which matches the insert at index 0 on save and the removal at that index on failure.
     */
    private int SelectPosition;//当前选择 位置
    //时间选择窗口
    private int Hour;
    private int Minute;
    private int EndHour;
    private int EndMinute;
    /**
     * Request code for the weekday selection result, handled in onActivityResult.
     */
    private static final int REQUESTWEEK = 100;
    /**
     * Set to "Save" or "Delete" before sending, so setAlarmWatch knows whether a failed send must
     * reinsert a deleted entry.
     */
    private String clickMark = "";
    /**
     * Set to "Start" or "End" before the picker opens, so the shared onTimeSet callback knows
     * which field to validate and write.
     */
    private String TimeMark = "";


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_classtime_edit;
    }

    @Override
    public void initData(Bundle bundle) {
    }


    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        EditType = getIntent().getStringExtra("EditType");
        SelectPosition = getIntent().getIntExtra("SelectPosition", -1);
        // The unchecked cast assumes the caller stored a List of ClassTimeModel under
        // "ClassTimeList". EditType must also be present, because the next line calls equals on
        // it.
        classTimeModelList = (List<ClassTimeModel>) getIntent().getSerializableExtra("ClassTimeList");
        // In Edit mode the selected entry must be taken before setView runs, because setView
        // parses its StartTime and EndTime.
        if (EditType.equals("Edit")){
            selectClassTimeModel = classTimeModelList.get(SelectPosition);
        }
        StartTime_RelativeLayout = findViewById(R.id.StartTime_RelativeLayout);
        StartTime_TextView = findViewById(R.id.StartTime_TextView);
        EndTime_RelativeLayout = findViewById(R.id.EndTime_RelativeLayout);
        EndTime_TextView = findViewById(R.id.EndTime_TextView);
        ClassTimeWeek_RelativeLayout = findViewById(R.id.ClassTimeWeek_RelativeLayout);
        Tips_TextView = findViewById(R.id.Tips_TextView);
        ClassTimeWeek_TextView = findViewById(R.id.ClassTimeWeek_TextView);
        Switch_RelativeLayout = findViewById(R.id.Switch_RelativeLayout);
        Switch_Switch = findViewById(R.id.Switch_Switch);
        // The listener is registered before setView calls setChecked, so restoring the saved
        // switch state also writes that same value back into MainSwitch.
        Switch_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectClassTimeModel.MainSwitch = "1";
                } else {
                    selectClassTimeModel.MainSwitch = "0";
                }
            }
        });
        // Only commands 2812 and 9110 show the switch row; for the others the row keeps its layout
        // default.
        if (CmdCode.equals("2812")||CmdCode.equals("9110")){//这两种命令有选择开关
            Switch_RelativeLayout.setVisibility(View.VISIBLE);
        }
        // The tip explains the allowed time range. Any command other than 9019 or 2812 gets the
        // 0117 tip, which is also the toast shown when start and end fail the order check.
        if (CmdCode.equals("9019")){
            Tips_TextView.setText(getString(R.string.TRCMD_Command_9019Tips));
        }else if (CmdCode.equals("2812")){
            Tips_TextView.setText(getString(R.string.TRCMD_Command_2812Tips));
        }else {
            Tips_TextView.setText(getString(R.string.TRCMD_Command_0117Tips));
        }
        // These five command codes carry no weekday selection. onRight2ItemClick uses the same
        // list to decide whether an empty Weeks blocks saving.
        if (CmdCode.equals("1107")||CmdCode.equals("9019")||CmdCode.equals("2812")||CmdCode.equals("9110")||CmdCode.equals("2755")){
            ClassTimeWeek_RelativeLayout.setVisibility(View.GONE);
        }else {
            ClassTimeWeek_RelativeLayout.setVisibility(View.VISIBLE);
        }
        Delete_RelativeLayout = findViewById(R.id.Delete_RelativeLayout);
        // In Add mode the delete row keeps its layout default visibility.
        if (EditType.equals("Edit")){
            if (CmdCode.equals("9110")){//该命令不显示 删除
                Delete_RelativeLayout.setVisibility(View.GONE);
            }else {
                Delete_RelativeLayout.setVisibility(View.VISIBLE);
            }
        }
        // All four rows share one listener that dispatches on the view id.
        StartTime_RelativeLayout.setOnClickListener(onClickListener);
        EndTime_RelativeLayout.setOnClickListener(onClickListener);
        ClassTimeWeek_RelativeLayout.setOnClickListener(onClickListener);
        Delete_RelativeLayout.setOnClickListener(onClickListener);
        setView();
    }
    public void setView() {
        if (EditType.equals("Edit")){//编辑
            try {
                // Times are expected as "HH:mm", e.g. "07:30" gives Hour 7 and Minute 30. A
                // non-numeric part stops at that field and keeps the earlier values. A value
                // without ":" throws an index exception, which this catch does not handle.
                Hour = Integer.valueOf(selectClassTimeModel.StartTime.split(":")[0]);//设置默认小时
                Minute = Integer.valueOf(selectClassTimeModel.StartTime.split(":")[1]);//设置默认分钟
                StartTime_TextView.setText(selectClassTimeModel.StartTime);
                EndHour = Integer.valueOf(selectClassTimeModel.EndTime.split(":")[0]);//设置默认小时
                EndMinute = Integer.valueOf(selectClassTimeModel.EndTime.split(":")[1]);//设置默认分钟
                EndTime_TextView.setText(selectClassTimeModel.EndTime);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }else {//新增
            // Command 9019 defaults to the overnight range 20:00 to 10:00, inside the ranges
            // DatePopupWindow enforces for it. Other commands default to 07:00 to 16:00, with
            // start before end.
            if (CmdCode.equals("9019")){
                StartTime_TextView.setText("20:00");
                EndTime_TextView.setText("10:00");
                selectClassTimeModel.StartTime ="20:00";
                selectClassTimeModel.EndTime ="10:00";
                Hour = 20;
                Minute = 0;
                EndHour = 10;
                EndMinute = 0;
            }else {
                StartTime_TextView.setText("07:00");
                EndTime_TextView.setText("16:00");
                selectClassTimeModel.StartTime ="07:00";
                selectClassTimeModel.EndTime ="16:00";
                Hour = 7;
                Minute = 0;
                EndHour = 16;
                EndMinute = 0;
            }
        }
        // getWeekStr turns the stored Weeks value into display text. In Add mode Weeks is whatever
        // a new ClassTimeModel starts with.
        ClassTimeWeek_TextView.setText(new CaseData().getWeekStr(selectClassTimeModel.Weeks,context));
        // A null or empty MainSwitch leaves the switch at its layout default.
        if (selectClassTimeModel.MainSwitch!=null&&!selectClassTimeModel.MainSwitch.equals("")){
            try {
                if (selectClassTimeModel.MainSwitch.equals("1")) {
                    Switch_Switch.setChecked(true);
                } else {
                    Switch_Switch.setChecked(false);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            switch (view.getId()) {
                // Passes the current Weeks to WeekSelectActivity; the chosen value comes back
                // through onActivityResult under REQUESTWEEK.
                case R.id.ClassTimeWeek_RelativeLayout:
                    intent.putExtra("WeekStr", selectClassTimeModel.Weeks);
                    intent.setClass(context, WeekSelectActivity.class);
                    startActivityForResult(intent, REQUESTWEEK);
                    break;
                case R.id.StartTime_RelativeLayout:
                    TimeMark = "Start";
                    // The picker opens at the last accepted start time; the end case below does
                    // the same with the end fields.
                    DatePopupWindow(Hour, Minute);
                    break;
                case R.id.EndTime_RelativeLayout:
                    TimeMark = "End";
                    DatePopupWindow(EndHour, EndMinute);
                    break;
                // Delete removes the entry and sends at once, with no confirmation. A failed send
                // reinserts the entry in setAlarmWatch.
                case R.id.Delete_RelativeLayout:
                    clickMark = "Delete";
                    classTimeModelList.remove(selectClassTimeModel);
                    setAlarmWatch();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTWEEK:
                // A picker that returns no Intent leaves Weeks and its label unchanged.
                if (data == null) return;
                selectClassTimeModel.Weeks = data.getStringExtra("WeekStr");
                ClassTimeWeek_TextView.setText(new CaseData().getWeekStr(selectClassTimeModel.Weeks,context));
                break;
            default:
        }
    }

    /**
     * 保存、删除后调用
     */
    public void setAlarmWatch() {
        // The whole list, not just the edited entry, is serialized with Gson and sent as the
        // payload for CmdCode.
        deviceListUtil.sendCommand(CmdCode, new Gson().toJson(classTimeModelList))
                .setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                    @Override
                    public void SendState(int send_state) {
                        // States 0 and 1803 both count as success. The list goes back as JSON
                        // under "CmdValue" with result code -1 (RESULT_OK), and the screen closes.
                        if (send_state == 0||send_state==1803) {//发送成功
                            Intent intent = new Intent();
                            intent.putExtra("CmdValue", new Gson().toJson(classTimeModelList));
                            setResult(-1, intent);
                            finish();
                        } else {//设置失败 操作回退
                            // Add always inserts at index 0 and the list screen passes 0, so
                            // removing at SelectPosition takes out the new entry.
                            if (EditType.equals("Add")) {
                                classTimeModelList.remove(SelectPosition);
                            } else {
                                if (clickMark.equals("Delete")){
                                    // A deleted entry goes back at its old index, or is appended
                                    // when the list became empty.
                                    if (classTimeModelList.size()==0){
                                        classTimeModelList.add(selectClassTimeModel);
                                    }else {
                                        classTimeModelList.add(SelectPosition,selectClassTimeModel);
                                    }
                                }
                            }
                        }
                    }
                });

    }

    /**
     * 时间选择器
     */
    public void DatePopupWindow(int w_hour, int w_minute) {
        // Opens a 24-hour picker at the given time. The callback zero-pads hour and minute, e.g. 7
        // and 5 become "07:05", keeping the "HH:mm" form that setView and the comparisons rely on.
        TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                TimePickerDialog.THEME_HOLO_LIGHT,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {//回调方法
                        String todaytimeS = "";
                        String todaytimeF = "";
                        if (hourOfDay < 10) {//判断小时24小于10的需拼接 0
                            todaytimeS = "0" + hourOfDay;
                        } else {
                            todaytimeS = "" + hourOfDay;
                        }
                        if (minute < 10) {//判断分钟小于10的需拼接 0
                            todaytimeF = "0" + minute;
                        } else {
                            todaytimeF = "" + minute;
                        }
                        //判断时间格式是否正确
                        try {
                            // For 9019, a start must fall between 20:00 and 23:59 and an end
                            // between 00:00 and 10:00 by STimeCompare. A rejected pick shows the
                            // tip and changes nothing.
                            if (CmdCode.equals("9019")&&TimeMark.equals("Start")){//判断开始时间是否在20:00到23:59 之内
                                if (!new ToolsClass().STimeCompare("20:00",todaytimeS + ":" + todaytimeF,"23:59")){
                                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_9019Tips));
                                    return;
                                }
                            }
                            if (CmdCode.equals("9019")&&TimeMark.equals("End")){//判断结束时间是否在00:00到10:00 之内
                                if (!new ToolsClass().STimeCompare("00:00",todaytimeS + ":" + todaytimeF,"10:00")){
                                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_9019Tips));
                                    return;
                                }
                            }
                            // For other commands, a new start is checked against the stored
                            // EndTime and a new end against the stored StartTime with TimeCompare.
                            // A pick it flags is rejected with the 0117 tip.
                            if (!CmdCode.equals("9019")&&TimeMark.equals("Start")){//其它时段类型 判断开始时间是否小于结束时间
                                if (new ToolsClass().TimeCompare(todaytimeS + ":" + todaytimeF,selectClassTimeModel.EndTime)){
                                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_0117Tips));
                                    return;
                                }
                            }
                            if (!CmdCode.equals("9019")&&TimeMark.equals("End")){//其它时段类型 判断开始时间是否小于结束时间
                                if (new ToolsClass().TimeCompare(selectClassTimeModel.StartTime,todaytimeS + ":" + todaytimeF)){
                                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_0117Tips));
                                    return;
                                }
                            }
                            // Only an accepted pick updates the label, the model and the picker's
                            // next starting values.
                            if (TimeMark.equals("Start")) {
                                Hour = hourOfDay;//记录时间，供下次打开时使用
                                Minute = minute;//记录时间，供下次打开时使用
                                StartTime_TextView.setText(todaytimeS + ":" + todaytimeF);
                                selectClassTimeModel.StartTime = todaytimeS + ":" + todaytimeF;
                            } else {
                                EndHour = hourOfDay;//记录时间，供下次打开时使用
                                EndMinute = minute;//记录时间，供下次打开时使用
                                EndTime_TextView.setText(todaytimeS + ":" + todaytimeF);
                                selectClassTimeModel.EndTime = todaytimeS + ":" + todaytimeF;
                            }
                        } catch (Exception E) {
                            E.printStackTrace();
                        }
                    }
                }, w_hour, w_minute, true);
        timePickerDialog.show();
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The third toolbar item is relabeled as Save; its click arrives in onRight2ItemClick.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // Commands without weekdays save at once. Edit replaces the entry at SelectPosition and
        // Add inserts at the front. clickMark is set to "Save" so that a failed send is not undone
        // as a delete.
        if (CmdCode.equals("1107")||CmdCode.equals("9019")||CmdCode.equals("2812")||CmdCode.equals("9110")||CmdCode.equals("2755")){//这些命令不选择星期
                 clickMark="Save";
            if (EditType.equals("Edit")){
                classTimeModelList.set(SelectPosition,selectClassTimeModel);
            }else {
                classTimeModelList.add(0,selectClassTimeModel);
            }
            setAlarmWatch();
        }else {
            // For commands with weekdays, an empty Weeks shows an input prompt, and nothing is
            // changed or sent.
            if (selectClassTimeModel.Weeks.equals("")){
                getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
            }else{
                clickMark="Save";
                if (EditType.equals("Edit")){
                    classTimeModelList.set(SelectPosition,selectClassTimeModel);
                }else {
                    classTimeModelList.add(0,selectClassTimeModel);
                }
                setAlarmWatch();
            }
        }


    }
}
