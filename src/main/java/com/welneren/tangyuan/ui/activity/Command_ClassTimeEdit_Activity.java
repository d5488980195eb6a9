/*
 * Lets the user add, edit or delete one time range in a list of ClassTimeModel entries handed over
 * by the calling screen, then sends the whole list to the device and returns it as JSON. initView
 * reads the intent extras (list, position, EditType, CmdCode) and shows or hides rows by CmdCode,
 * and setView fills in the start and end times. The time pickers and the week screen change
 * selectClassTimeModel in place. Saving or deleting changes classTimeModelList and then calls
 * setAlarmWatch, which finishes with the list as the result on success and undoes the add or
 * delete on failure. CmdCode also picks the tip text and the rule a picked time must meet.
 */
package com.welneren.tangyuan.ui.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.ClassTimeModel;
import com.welneren.tangyuan.utils.CaseData;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.welneren.tangyuan.utils.ToolsClass;
import com.google.gson.Gson;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

public class Command_ClassTimeEdit_Activity extends XActivity {

    /**
     * Request code for WeekSelectActivity; onActivityResult handles only this code.
     */
    private final static int REQUESTWEEK = 100 ;
    private final static int REQUESTTYPE = 101 ;

    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;

    private RelativeLayout StartTime_RelativeLayout,EndTime_RelativeLayout,ClassTimeWeek_RelativeLayout,Delete_RelativeLayout,Switch_RelativeLayout;
    private TextView StartTime_TextView,EndTime_TextView,ClassTimeWeek_TextView,Tips_TextView;
    private Switch Switch_Switch;

    /**
     * Current start (Hour, Minute) and end (EndHour, EndMinute) as numbers, passed to the picker
     * so it opens on the time now shown.
     */
    private int Hour,Minute,EndHour,EndMinute;
    /**
     * EditType is compared only against "Edit" and "Add"; with any other value no entry is loaded
     * and save appends a new one.
     */
    private String EditType = "",CmdValue = "",CmdName = "",CmdCode = "";
    private int SelectPosition;
    private List<ClassTimeModel> classTimeModelList = new ArrayList<>();
    /**
     * In Edit mode this becomes the list element itself, not a copy, so picker, switch and week
     * changes alter the list entry directly before save.
     */
    private ClassTimeModel selectClassTimeModel = new ClassTimeModel();

    /**
     * clickMark records whether the last send was a "Save" or a "Delete", so the failure branch of
     * setAlarmWatch knows what to undo; TimeMark tells onTimeSet whether the open picker is for
     * "Start" or "End".
     */
    private String clickMark = "",TimeMark = "";

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            switch (view.getId()){

                case R.id.StartTime_RelativeLayout: //开始时间
                    TimeMark = "Start";
                    DatePopupWindow(Hour,Minute);
                    break;

                case R.id.EndTime_RelativeLayout://结束时间
                    TimeMark= "End";
                    DatePopupWindow(EndHour,EndMinute);
                    break;

                case R.id.ClassTimeWeek_RelativeLayout://星期选择
                    // The current week string is passed so the week screen can show the days
                    // already chosen.
                    intent.putExtra("WeekStr",selectClassTimeModel.Weeks);
                    intent.setClass(context,WeekSelectActivity.class);
                    startActivityForResult(intent,REQUESTWEEK);
                    break;

                case R.id.Delete_RelativeLayout://删除
                    clickMark = "Delete";
                    // Removal is by object; in Edit mode selectClassTimeModel is the element taken
                    // from the list, so it is found, and setAlarmWatch puts it back if the send
                    // fails.
                    classTimeModelList.remove(selectClassTimeModel);
                    setAlarmWatch();
                    break;

            }
        }
    };


    @Override
    public Object newP() {
        return null;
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
        // Defaults to -1 when absent; Edit mode then needs a valid index, or the get below throws.
        SelectPosition = getIntent().getIntExtra("SelectPosition",-1);
        classTimeModelList = (List<ClassTimeModel>) getIntent().getSerializableExtra("ClassTimeList");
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
        // The switch writes "1" or "0" straight into the model; nothing is sent until save.
        Switch_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked){
                    selectClassTimeModel.MainSwitch = "1";
                }else {
                    selectClassTimeModel.MainSwitch = "0";
                }
            }
        });

        // The switch row is only made visible for codes 2812 and 9110.
        if (CmdCode.equals("2812") || CmdCode.equals("9110")){
            Switch_RelativeLayout.setVisibility(View.VISIBLE);
        }

        if (CmdCode.equals("9019")){
            Tips_TextView.setText(getString(R.string.TRCMD_Command_9019Tips));
        }
        else if (CmdCode.equals("2812")){
            Tips_TextView.setText(getString(R.string.TRCMD_Command_2812Tips));
        }else {
            Tips_TextView.setText(getString(R.string.TRCMD_Command_0117Tips));
        }

        // The week row is hidden for these five codes; onRight2ItemClick uses the same five codes
        // to decide whether an empty Weeks blocks saving, so both lists must change together.
        if (!CmdCode.equals("1107") && !CmdCode.equals("9019") && !CmdCode.equals("2812") && !CmdCode.equals("9110") && !CmdCode.equals("2755")){
            ClassTimeWeek_RelativeLayout.setVisibility(View.VISIBLE);
        }else {
            ClassTimeWeek_RelativeLayout.setVisibility(View.GONE);
        }

        Delete_RelativeLayout = findViewById(R.id.Delete_RelativeLayout);
        // In Edit mode delete is offered for every code except 9110.
        if (EditType.equals("Edit")){
            if (CmdCode.equals("9110")){
                Delete_RelativeLayout.setVisibility(View.GONE);
            }else {
                Delete_RelativeLayout.setVisibility(View.VISIBLE);
            }
        }


        StartTime_RelativeLayout.setOnClickListener(onClickListener);
        EndTime_RelativeLayout.setOnClickListener(onClickListener);
        ClassTimeWeek_RelativeLayout.setOnClickListener(onClickListener);
        Delete_RelativeLayout.setOnClickListener(onClickListener);

        // Runs last because setView writes into the views found above.
        setView();
    }

    /**
     * Fills the time fields and week text from the model, or seeds defaults for a new entry so the
     * picker checks have a stored start and end to compare against.
     */
    public void setView(){
        if (EditType.equals("Edit")){
            // Parses "HH:mm": for example "07:30" gives Hour 7 and Minute 30. A non-numeric part
            // stops the parsing at that point, and the fields not yet set keep their earlier
            // values.
            try {
                Hour = Integer.valueOf(selectClassTimeModel.StartTime.split(":")[0]);
                Minute = Integer.valueOf(selectClassTimeModel.StartTime.split(":")[1]);
                StartTime_TextView.setText(selectClassTimeModel.StartTime);

                EndHour= Integer.valueOf(selectClassTimeModel.EndTime.split(":")[0]);
                EndMinute = Integer.valueOf(selectClassTimeModel.EndTime.split(":")[1]);
                EndTime_TextView.setText(selectClassTimeModel.EndTime);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }else {

            // For 9019 the default range 20:00 to 10:00 crosses midnight, in line with the picker
            // rules that keep its start within 20:00–23:59 and its end within 00:00–10:00.
            if (CmdCode.equals("9019")){
                StartTime_TextView.setText("20:00");
                EndTime_TextView.setText("10:00");
                selectClassTimeModel.StartTime = "20:00";
                selectClassTimeModel.EndTime = "10:00";
                Hour = 20;
                Minute = 0;
                EndHour= 10;
                EndMinute = 0;
            }else {
                StartTime_TextView.setText("07:00");
                EndTime_TextView.setText("16:00");
                selectClassTimeModel.StartTime = "07:00";
                selectClassTimeModel.EndTime = "16:00";
                Hour = 7;
                Minute = 0;
                EndHour= 16;
                EndMinute = 0;
            }
        }
        ClassTimeWeek_TextView.setText(new CaseData().getWeekStr(selectClassTimeModel.Weeks,context));

        // The switch is set only when MainSwitch has a value. setChecked fires the listener above,
        // which writes the same "1" or "0" back.
        if (selectClassTimeModel.MainSwitch != null && !selectClassTimeModel.MainSwitch.equals("")){
            try {
                if (selectClassTimeModel.MainSwitch.equals("1")){
                    Switch_Switch.setChecked(true);
                }else {
                    Switch_Switch.setChecked(false);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUESTWEEK){
            // Null data, for example when the week screen is left with back, keeps the previous
            // Weeks.
            if (data == null ){
                return;
            }
            selectClassTimeModel.Weeks = data.getStringExtra("WeekStr");
            ClassTimeWeek_TextView.setText(new CaseData().getWeekStr(selectClassTimeModel.Weeks,context));
        }

    }

    /**
     * Sends the whole list as Gson JSON with CmdCode. A callback state of 0 or 1803 counts as
     * success and returns the same JSON as "CmdValue" before finishing. Any other state undoes the
     * pending change so the list again matches what the device holds.
     */
    public void setAlarmWatch(){

        deviceListUtil.sendCommand(CmdCode,new Gson().toJson(classTimeModelList)).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
            @Override
            public void SendState(int State) {

                if (State == 0 || State == 1803){
                    Intent intent = new Intent();
                    intent.putExtra("CmdValue",new Gson().toJson(classTimeModelList));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                else {
                    if (EditType.equals("Add")){
                        // A new entry was inserted at index 0, and the list screen always passes
                        // SelectPosition 0 for Add, so this removes exactly that entry.
                        classTimeModelList.remove(SelectPosition);
                    }
                    else if (clickMark.equals("Delete")){
                        // A deleted entry goes back to its old index; on an empty list it is
                        // appended, which is the same position when the index was 0.
                        if (classTimeModelList.size() == 0){
                            classTimeModelList.add(selectClassTimeModel);
                        }else {
                            classTimeModelList.add(SelectPosition,selectClassTimeModel);
                        }
                    }
                }
            }
        });
    }


    //时间选择器
    TimePickerDialog timePickerDialog;
    /**
     * Opens a 24-hour time picker on the given time; the chosen value is checked and then stored
     * as the start or end, depending on TimeMark.
     */
    public  void DatePopupWindow(int initHour,int initMinute) {

        timePickerDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                String hour,minute_;

                // Zero-pads to the "HH:mm" form setView parses: 7 and 5 become "07:05".
                if (hourOfDay < 10){
                    hour = "0" + hourOfDay;
                }else {
                    hour = hourOfDay + "";
                }

                if (minute < 10){
                    minute_ = "0" + minute;
                }else {
                    minute_ = minute + "";
                }

                try {
                    // For 9019 a start is rejected with the tip toast when ToolsClass.STimeCompare
                    // returns false for the bounds 20:00 and 23:59; the end check below uses 00:00
                    // and 10:00.
                    if (CmdCode.equals("9019") && TimeMark.equals("Start")){
                        if (!ToolsClass.STimeCompare("20:00",hour + ":" + minute_,"23:59")){
                            getvDelegate().toastShort(getString(R.string.TRCMD_Command_9019Tips));
                            return;
                        }
                    }if (CmdCode.equals("9019") && TimeMark.equals("End")){
                    if (!ToolsClass.STimeCompare("00:00",hour + ":" + minute_,"10:00")){
                        getvDelegate().toastShort(getString(R.string.TRCMD_Command_9019Tips));
                        return;
                    }
                }
                    // For other codes the new start is checked against the stored end, and the new
                    // end against the stored start, using ToolsClass.TimeCompare; a true result
                    // rejects the pick.
                    if (!CmdCode.equals("9019") && TimeMark.equals("Start")){
                        if (ToolsClass.TimeCompare(hour + ":" + minute_,selectClassTimeModel.EndTime)){
                            getvDelegate().toastShort(getString(R.string.TRCMD_Command_0117Tips));
                            return;
                        }
                    }if (!CmdCode.equals("9019") && TimeMark.equals("End")){
                    if (ToolsClass.TimeCompare(selectClassTimeModel.StartTime,hour + ":" + minute_)){
                        getvDelegate().toastShort(getString(R.string.TRCMD_Command_0117Tips));
                        return;
                    }
                }


                    // Reached only when every check passes; a rejected pick returns early and
                    // leaves both the text and the model unchanged.
                    if (TimeMark.equals("Start")){
                        Hour = hourOfDay;
                        Minute = minute;
                        StartTime_TextView.setText(hour + ":" + minute_);
                        selectClassTimeModel.StartTime = hour + ":" + minute_;
                    }else {
                        EndHour = hourOfDay;
                        EndMinute = minute;
                        EndTime_TextView.setText(hour + ":" + minute_);
                        selectClassTimeModel.EndTime = hour + ":" + minute_;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        },initHour,initMinute,true);

        timePickerDialog.show();
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_classtime_edit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    /**
     * The third menu item is relabelled Save, so the menu must have at least three items.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //获取自己在XML添加的，或者系统默认的
        MenuItem item3 = menu.getItem(2);
        item3.setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Save handler. For codes that show the week row, saving is refused while Weeks is empty.
     * Otherwise Edit replaces the entry at SelectPosition and Add inserts it at index 0, where the
     * failure branch of setAlarmWatch expects to find it, and then the list is sent.
     */
    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();

        if (!CmdCode.equals("1107") && !CmdCode.equals("9019") && !CmdCode.equals("2812") && !CmdCode.equals("9110") && !CmdCode.equals("2755")){
            if (selectClassTimeModel.Weeks.equals("")){
                getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
            }else {
                clickMark = "Save";
                if (EditType.equals("Edit")){
                    classTimeModelList.set(SelectPosition,selectClassTimeModel);
                }else {
                    classTimeModelList.add(0,selectClassTimeModel);
                }
                setAlarmWatch();
            }
        }else {
            clickMark = "Save";
            if (EditType.equals("Edit")){
                classTimeModelList.set(SelectPosition,selectClassTimeModel);
            }else {
                classTimeModelList.add(0,selectClassTimeModel);
            }
            setAlarmWatch();
        }

    }





}
