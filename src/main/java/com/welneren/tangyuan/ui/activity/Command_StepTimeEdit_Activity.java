/*
 * Edits one time-range entry (start, end, optional weekdays and an on/off flag) in a list handed
 * over by the launching screen, then sends the whole list to the device and returns it as JSON.
 * initView reads the extras, picks the entry to edit in Edit mode, shows or hides rows by CmdCode
 * and calls setView to fill the fields. The time picker, the week picker and the switch all write
 * straight into selectClassTimeModel. Saving or deleting first changes classTimeModelList, then
 * setAlarmWatch sends it: on success the list goes back under "CmdValue" and the screen closes,
 * and on failure part of the list change is undone.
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

public class Command_StepTimeEdit_Activity extends XActivity {

    // 操作变量
    private SharedPref globalVariablesp;

    /**
     * Used only by setAlarmWatch to send the Gson-serialized list under CmdCode.
     */
    private DeviceListUtil deviceListUtil;

    private String EditType = "";//编辑类型
    /**
     * Index of the entry inside classTimeModelList; -1 when the extra is missing. It is also the
     * slot that setAlarmWatch re-inserts a deleted entry at when a send fails.
     */
    private int SelectPosition;//选择的下标
    private String CmdValue = "";//指令内容
    private String CmdName = "";//指令名称
    private String CmdCode = "";//指令代码

    /**
     * Replaced in initView by the list from the intent; every save or delete changes this list
     * before it is sent.
     */
    private List<ClassTimeModel> classTimeModelList = new ArrayList<ClassTimeModel>();

    /**
     * In Edit mode this is the very object taken from classTimeModelList, so picker and switch
     * changes alter the list entry at once, even before Save. In Add mode it is a fresh model that
     * enters the list only on Save.
     */
    private ClassTimeModel selectClassTimeModel= new ClassTimeModel();

    private RelativeLayout StartTime_RelativeLayout;
    private TextView StartTime_TextView;
    private RelativeLayout EndTime_RelativeLayout;
    private TextView EndTime_TextView;
    private RelativeLayout ClassTimeWeek_RelativeLayout;
    private TextView ClassTimeWeek_TextView;
    private TextView Tips_TextView;
    private RelativeLayout Delete_RelativeLayout;
    private RelativeLayout Switch_RelativeLayout;
    private Switch Switch_Switch;
    

    /**
     * Read only by the failure branch of setAlarmWatch, to know whether a removed entry must be
     * put back.
     */
    private String clickMark = "";//点击的事件标志 Save-保存  Delete-删除

    /**
     * Initial values for the time picker, kept in step with the StartTime and EndTime strings of
     * the model.
     */
    private int Hour,Minute,EndHour,EndMinute;
    /**
     * Tells the shared picker callback which time it is setting, so it must be assigned before
     * DatePopupWindow opens the dialog.
     */
    private String TimeMark = "";//Start-开始时间  End-结束时间

    private static final int REQUESTWEEK = 100;

    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent= new Intent();
            switch (view.getId()){
                case R.id.StartTime_RelativeLayout://开始时间
                    TimeMark = "Start";
                    DatePopupWindow(Hour, Minute);
                    break;
                case R.id.EndTime_RelativeLayout://结束时间
                    TimeMark = "End";
                    DatePopupWindow(EndHour, EndMinute);
                    break;
                case R.id.ClassTimeWeek_RelativeLayout://上课周期
                    // Passes the current weeks so the picker can start from them; the answer comes
                    // back in onActivityResult under REQUESTWEEK.
                    intent.putExtra("WeekStr",selectClassTimeModel.Weeks);
                    intent.setClass(context, WeekSelectActivity.class);
                    startActivityForResult(intent, REQUESTWEEK);
                    break;
                case R.id.Delete_RelativeLayout://删除
                    clickMark = "Delete";
                    // The entry is removed before sending; if the send fails, setAlarmWatch puts
                    // it back at SelectPosition.
                    classTimeModelList.remove(selectClassTimeModel);
                    setAlarmWatch();
                    break;
            }
        }
    };

    private static final int REQUESTTYPE = 101;


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_classtime_edit;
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
        // EditType must be non-null ("Edit" or "Add"), because equals is called on it below.
        SelectPosition = getIntent().getIntExtra("SelectPosition",-1);

        classTimeModelList = (List<ClassTimeModel>)getIntent().getSerializableExtra("ClassTimeList");
        if(EditType.equals("Edit")){
            // In Edit mode SelectPosition must be a valid index into the received list, or get
            // throws.
            selectClassTimeModel= classTimeModelList.get(SelectPosition);
        }

        StartTime_RelativeLayout = (RelativeLayout)findViewById(R.id.StartTime_RelativeLayout);
        StartTime_TextView = (TextView)findViewById(R.id.StartTime_TextView);
        EndTime_RelativeLayout = (RelativeLayout)findViewById(R.id.EndTime_RelativeLayout);
        EndTime_TextView = (TextView)findViewById(R.id.EndTime_TextView);
        ClassTimeWeek_RelativeLayout = (RelativeLayout)findViewById(R.id.ClassTimeWeek_RelativeLayout);
        Tips_TextView = (TextView)findViewById(R.id.Tips_TextView);
        ClassTimeWeek_TextView = (TextView)findViewById(R.id.ClassTimeWeek_TextView);
        Switch_RelativeLayout = (RelativeLayout)findViewById(R.id.Switch_RelativeLayout);
        Switch_Switch = (Switch)findViewById(R.id.Switch_Switch);
        // Writes MainSwitch only as "1" or "0". A setChecked in setView that changes the state
        // also fires this listener, which writes the same value again.
        Switch_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if(isChecked){
                    selectClassTimeModel.MainSwitch = "1";
                }else{
                    selectClassTimeModel.MainSwitch = "0";
                }
            }
        });

        // Only 2812 and 9110 show the switch row; for any other code the row keeps the visibility
        // the layout gives it.
        if(CmdCode.equals("2812") || CmdCode.equals("9110")){
            Switch_RelativeLayout.setVisibility(View.VISIBLE);
        }

        // Every code other than 9019 and 2812 gets the 0117 tip text.
        if(CmdCode.equals("9019")){
            Tips_TextView.setText(getString(R.string.TRCMD_Command_9019Tips));
        }else if(CmdCode.equals("2812")){
            Tips_TextView.setText(getString(R.string.TRCMD_Command_2812Tips));
        }else{
            Tips_TextView.setText(getString(R.string.TRCMD_Command_0117Tips));
        }

        // onRight2ItemClick uses this same set of codes to skip the weekday check, so the two
        // lists must stay the same.
        if(CmdCode.equals("1107") || CmdCode.equals("9019") || CmdCode.equals("2812") || CmdCode.equals("9110") || CmdCode.equals("2755")){
            ClassTimeWeek_RelativeLayout.setVisibility(View.GONE);
        }else{
            ClassTimeWeek_RelativeLayout.setVisibility(View.VISIBLE);
        }

        Delete_RelativeLayout = (RelativeLayout)findViewById(R.id.Delete_RelativeLayout);


        // In Add mode Delete keeps the visibility the layout gives it; in Edit mode code 9110
        // hides it.
        if(EditType.equals("Edit")){
            if(CmdCode.equals("9110")){
                Delete_RelativeLayout.setVisibility(View.GONE);
            }else{
                Delete_RelativeLayout.setVisibility(View.VISIBLE);
            }
        }

        StartTime_RelativeLayout.setOnClickListener(onClickListener);
        EndTime_RelativeLayout.setOnClickListener(onClickListener);
        ClassTimeWeek_RelativeLayout.setOnClickListener(onClickListener);
        Delete_RelativeLayout.setOnClickListener(onClickListener);


        // Must run after the views are found and selectClassTimeModel is chosen.
        setView();


    }

    /**
     * Edit mode splits the "HH:mm" strings into the int fields, e.g. "07:30" gives Hour 7 and
     * Minute 30. A NumberFormatException is logged and skips the assignments after it. Add mode
     * seeds defaults: 9019 gets 20:00 to 10:00, which runs past midnight and matches the windows
     * checked in DatePopupWindow; all other codes get 07:00 to 16:00.
     */
    public void setView(){
        if(EditType.equals("Edit")){
            try{
                Hour = Integer.valueOf(selectClassTimeModel.StartTime.split(":")[0]);
                Minute = Integer.valueOf(selectClassTimeModel.StartTime.split(":")[1]);
                StartTime_TextView.setText(selectClassTimeModel.StartTime);

                EndHour = Integer.valueOf(selectClassTimeModel.EndTime.split(":")[0]);
                EndMinute = Integer.valueOf(selectClassTimeModel.EndTime.split(":")[1]);
                EndTime_TextView.setText(selectClassTimeModel.EndTime);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
        }else{
            if(CmdCode.equals("9019")){
                StartTime_TextView.setText("20:00");
                EndTime_TextView.setText("10:00");
                selectClassTimeModel.StartTime = "20:00";
                selectClassTimeModel.EndTime = "10:00";
                Hour=20;Minute=0;EndHour=10;EndMinute=0;
            }else{
                StartTime_TextView.setText("07:00");
                EndTime_TextView.setText("16:00");
                selectClassTimeModel.StartTime = "07:00";
                selectClassTimeModel.EndTime = "16:00";
                Hour=7;Minute=0;EndHour=16;EndMinute=0;
            }
        }
        // In Add mode this shows whatever Weeks a new ClassTimeModel holds.
        ClassTimeWeek_TextView.setText(new CaseData().getWeekStr(selectClassTimeModel.Weeks,context));

        // A null or empty MainSwitch leaves the switch in its layout state.
        if(selectClassTimeModel.MainSwitch!=null && !selectClassTimeModel.MainSwitch.equals("")){
            try{
                if(selectClassTimeModel.MainSwitch.equals("1")){
                    Switch_Switch.setChecked(true);
                }else{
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

        if(requestCode==REQUESTWEEK){//选择星期
           // When no data comes back, the weeks stay as they were; resultCode is not checked.
           if(data==null){
               return;
           }

            selectClassTimeModel.Weeks = data.getStringExtra("WeekStr");
            ClassTimeWeek_TextView.setText(new CaseData().getWeekStr(selectClassTimeModel.Weeks,context));

        }
    }

    public void setAlarmWatch(){
        // The whole list goes out in one command, so an add, edit or delete reaches the device as
        // the full new list.
        deviceListUtil.sendCommand(CmdCode, new Gson().toJson(classTimeModelList)).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
            @Override
            public void SendState(int commandCaseId) {
                //1803 或 0：发送成功
                if(commandCaseId == 1803 || commandCaseId == 0){
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("CmdValue", new Gson().toJson(classTimeModelList));
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }else{
                    //失败时恢复列表
                    if(EditType.equals("Add")){
                        classTimeModelList.remove(selectClassTimeModel);
                    }else{
                        if(clickMark.equals("Delete")){
                            // add(index, x) allows index == size. Deleting index 2 of three
                            // entries leaves size 2, and add(2, x) appends it again. When the list
                            // became empty, a plain add is used.
                            if(classTimeModelList.size()==0){
                                classTimeModelList.add(selectClassTimeModel);
                            }else{
                                classTimeModelList.add(SelectPosition,selectClassTimeModel);
                            }

                        }
                    }
                }
            }
        });
    }

    //时间选择弹框
    public void DatePopupWindow(int Hour1,int Minute1) {

        // Opens in 24-hour mode at the hour and minute passed in.
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                // Zero-pads both parts: hour 7 and minute 5 give "07:05", the same form as the
                // stored strings and the bounds it is compared with.
                String Hour2 = "";
                String Minute2 = "";
                if(hourOfDay < 10){
                    Hour2 = "0" + hourOfDay;
                }else{
                    Hour2 = "" + hourOfDay;
                }
                if(minute < 10){
                    Minute2 = "0" + minute;
                }else{
                    Minute2 = "" + minute;
                }

                try {
                    // For 9019 the start must pass STimeCompare within 20:00 to 23:59 and the end
                    // within 00:00 to 10:00; otherwise a toast shows and the old value stays.
                    if (CmdCode.equals("9019") && TimeMark.equals("Start")) {
                        if (!ToolsClass.STimeCompare("20:00", Hour2 + ":" + Minute2, "23:59")) {
                            getvDelegate().toastShort(getString(R.string.TRCMD_Command_9019Tips));
                            return;
                        }
                    }

                    if (CmdCode.equals("9019") && TimeMark.equals("End")) {
                        if (!ToolsClass.STimeCompare("00:00", Hour2 + ":" + Minute2, "10:00")) {
                            getvDelegate().toastShort(getString(R.string.TRCMD_Command_9019Tips));
                            return;
                        }
                    }

                    // For other codes, a new start is rejected when TimeCompare(new start, stored
                    // end) is true, and a new end when TimeCompare(stored start, new end) is true;
                    // each is checked against the other stored string.
                    if(!CmdCode.equals("9019") && TimeMark.equals("Start")){
                        if(ToolsClass.TimeCompare(Hour2 + ":" + Minute2,selectClassTimeModel.EndTime)){
                            getvDelegate().toastShort(getString(R.string.TRCMD_Command_0117Tips));
                            return;
                        }
                    }

                    if(!CmdCode.equals("9019") && TimeMark.equals("End")){
                        if(ToolsClass.TimeCompare(selectClassTimeModel.StartTime,Hour2 + ":" + Minute2)){
                            getvDelegate().toastShort(getString(R.string.TRCMD_Command_0117Tips));
                            return;
                        }
                    }


                    // Reached only when the checks pass; the int fields, the label and the model
                    // change together.
                    if(TimeMark.equals("Start")){
                        Hour = hourOfDay;
                        Minute = minute;
                        StartTime_TextView.setText(Hour2 + ":" + Minute2);
                        selectClassTimeModel.StartTime = Hour2 + ":" + Minute2;
                    }else{
                        EndHour = hourOfDay;
                        EndMinute = minute;
                        EndTime_TextView.setText(Hour2 + ":" + Minute2);
                        selectClassTimeModel.EndTime = Hour2 + ":" + Minute2;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, Hour1, Minute1 ,true).show();
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu must hold at least three items; the item at index 2 is retitled Save.
        MenuItem toolbar_FilterItem = menu.getItem(2);
        toolbar_FilterItem.setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
           //保存
        if (CmdCode.equals("1107") || CmdCode.equals("9019") || CmdCode.equals("2812") || CmdCode.equals("9110") || CmdCode.equals("2755")) {
            clickMark = "Save";

            if(EditType.equals("Edit")){
                classTimeModelList.set(SelectPosition,selectClassTimeModel);
            }else{
                classTimeModelList.add(0,selectClassTimeModel);
            }
            setAlarmWatch();

        } else {

            if (selectClassTimeModel.Weeks.equals("")) {
                getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
            } else {
                clickMark = "Save";

                if(EditType.equals("Edit")){
                    classTimeModelList.set(SelectPosition,selectClassTimeModel);
                }else{
                    classTimeModelList.add(0,selectClassTimeModel);
                }
                setAlarmWatch();

            }
        }
    }
}
