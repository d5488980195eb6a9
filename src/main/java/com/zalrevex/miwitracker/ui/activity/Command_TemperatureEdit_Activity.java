/*
 * Edits one entry of a temperature schedule list and sends the whole list to the device as JSON.
 * The list screen passes in the list, the entry index and an EditType of Edit or Add. initView
 * picks the selected entry, binds the views and fills them through setView. The time picker and
 * the type-selection screen change selectTemperatureModel in place. Save or Delete then changes
 * temperatureModelList and calls setAlarmWatch. On an accepted send the updated list is returned
 * as CmdValue JSON and the screen closes; on failure setAlarmWatch undoes the Add or Delete
 * change.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.TemperatureModel;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Command_TemperatureEdit_Activity extends XActivity {
    private String EditType="";
    private String CmdCode="";
    /**
     * Index into temperatureModelList of the entry being edited. It is -1 when the extra is
     * absent, and 0 for Add because new entries go to the front of the list.
     */
    private int SelectPosition;
    private DeviceListUtil deviceListUtil;
    private RelativeLayout AlarmTime_RelativeLayout;
    private TextView AlarmTime_TextView;
    private RelativeLayout AlarmType_RelativeLayout;
    private TextView AlarmType_TextView;
    private RelativeLayout Delete_RelativeLayout;
    /**
     * Current picker time, used as the dialog's starting value. It comes from the entry's Time in
     * Edit mode and from the clock in Add mode.
     */
    private int Hour,Minute;
    private static final int REQUESTTYPE = 101;
    private List<TemperatureModel> temperatureModelList=new ArrayList<>();
    /**
     * In Edit mode this is the same object held in temperatureModelList, so picker and type
     * changes write straight into that list entry.
     */
    private TemperatureModel selectTemperatureModel=new TemperatureModel();
    /**
     * Records whether the last send came from Save or Delete; the failure path in setAlarmWatch
     * reads it to decide what to undo.
     */
    private String clickMark="";
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_temperature_edit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {

        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        CmdCode=getIntent().getStringExtra("CmdCode");
        EditType=getIntent().getStringExtra("EditType");
        SelectPosition=getIntent().getIntExtra("SelectPosition",-1);
        temperatureModelList=(List<TemperatureModel>) getIntent().getSerializableExtra("TemperatureList");
        if (EditType.equals("Edit")){
            // Edit mode needs a valid SelectPosition here. Add keeps the fresh TemperatureModel
            // created when the field was initialised.
            selectTemperatureModel=temperatureModelList.get(SelectPosition);
        }

        AlarmTime_RelativeLayout=(RelativeLayout) findViewById(R.id.AlarmTime_RelativeLayout);
        AlarmTime_TextView=(TextView) findViewById(R.id.AlarmTime_TextView);
        AlarmType_RelativeLayout=(RelativeLayout) findViewById(R.id.AlarmType_RelativeLayout);
        AlarmType_TextView=(TextView) findViewById(R.id.AlarmType_TextView);
        Delete_RelativeLayout=(RelativeLayout) findViewById(R.id.Delete_RelativeLayout);

        if (EditType.equals("Edit")){
            // Delete is made visible only when editing an existing entry.
            Delete_RelativeLayout.setVisibility(View.VISIBLE);
        }

        AlarmTime_RelativeLayout.setOnClickListener(onClickListener);
        AlarmType_RelativeLayout.setOnClickListener(onClickListener);
        Delete_RelativeLayout.setOnClickListener(onClickListener);

        setView();
    }

    public void setView(){
        if (EditType.equals("Edit")){
            try{
                // Time is stored as HH:mm, so "07:30" splits into Hour 7 and Minute 30. A
                // non-numeric part is logged and leaves Hour and Minute at their previous values.
                Hour=Integer.valueOf(selectTemperatureModel.Time.split(":")[0]);
                Minute=Integer.valueOf(selectTemperatureModel.Time.split(":")[1]);
                AlarmTime_TextView.setText(selectTemperatureModel.Time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }else{
            // A new entry defaults to the current local time. It is written to both the label and
            // the model, so saving without opening the picker still sends a time.
            SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
            AlarmTime_TextView.setText(sdf.format(new Date()));
            selectTemperatureModel.Time=sdf.format(new Date());
            Calendar now = Calendar.getInstance();
            now.setTime(new Date());
            Hour = now.get(Calendar.HOUR_OF_DAY);
            Minute = now.get(Calendar.MINUTE);
        }
        // In both modes the type label is looked up from the numeric Type, passed as a string.
        AlarmType_TextView.setText(new CaseData().getTemperatureTypeStr(selectTemperatureModel.Type+"",context));
    }

    private View.OnClickListener onClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            // One Intent is built on every click, but only the type row uses it.
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.AlarmTime_RelativeLayout:// 选择闹钟时间
                    DatePopupWindow(Hour,Minute);
                    break;
                case R.id.AlarmType_RelativeLayout:// 闹钟类型
                    intent.putExtra("TypeStr",selectTemperatureModel.Type+"");
                    intent.putExtra("CmdCode",CmdCode);
                    intent.setClass(context, TypeSelectActivity.class);
                    startActivityForResult(intent,REQUESTTYPE);
                    break;
                case R.id.Delete_RelativeLayout:// 删除
                    clickMark="Delete";
                    // Removes the first element equal to the selected entry, which in Edit mode is
                    // the list's own object. The reduced list is then sent.
                    temperatureModelList.remove(selectTemperatureModel);
                    setAlarmWatch();
                    break;

            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTTYPE:
                if (data==null){
                    break;
                }
                // The chooser returns the type as a string, for example "2", which is parsed back
                // into the model's int Type.
                selectTemperatureModel.Type=Integer.valueOf(data.getStringExtra("TypeStr"));
                AlarmType_TextView.setText(new CaseData().getTemperatureTypeStr(selectTemperatureModel.Type+"",context));
                break;
            default:
                break;
        }
    }

    //发送温度列表指令，失败时还原列表
    public void setAlarmWatch(){
        // The full list is serialised with Gson and sent under CmdCode, not just the changed
        // entry. The listener fires later with the device's result code.
        deviceListUtil.sendCommand(CmdCode,new Gson().toJson(temperatureModelList))
        .setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
            @Override
            public void SendState(int resultCode) {
                // Result codes 0 and 1803 both count as success. The list that was sent is handed
                // back as CmdValue JSON and the screen closes.
                if (resultCode==0||resultCode==1803){
                    Intent intent = new Intent();
                    intent.putExtra("CmdValue",new Gson().toJson(temperatureModelList));
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    // Rollback on failure. An Add inserted at index 0, and SelectPosition is 0 in
                    // Add mode, so removing that index undoes it. A Delete puts the entry back at
                    // its old index, or appends it when the list is now empty.
                    if (EditType.equals("Add")){
                        temperatureModelList.remove(SelectPosition);
                    }else if (clickMark.equals("Delete")){
                        if (temperatureModelList.size()==0){
                            temperatureModelList.add(selectTemperatureModel);
                        }else{
                            temperatureModelList.add(SelectPosition,selectTemperatureModel);
                        }
                    }
                }
            }
        });
    }


    //时间选择
    public void DatePopupWindow(final int Hour,final int Minute) {
        // Opens a 24-hour holo-light TimePickerDialog at the given hour and minute. The parameters
        // shadow the fields, so the callback writes the fields through
        // Command_TemperatureEdit_Activity.this.
        new TimePickerDialog(
                context,
                TimePickerDialog.THEME_HOLO_LIGHT,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String HStr="";
                        // Both parts are zero-padded to two digits, so 7 and 5 become "07:05".
                        // This keeps the HH:mm form that setView splits.
                        if (hourOfDay<10){
                            HStr="0"+hourOfDay;
                        }else{
                            HStr=""+hourOfDay;
                        }
                        String MStr="";
                        if (minute<10){
                            MStr="0"+minute;
                        }else{
                            MStr=""+minute;
                        }
                        // Keeping the chosen time here makes the next picker open at it.
                        Command_TemperatureEdit_Activity.this.Hour=hourOfDay;
                        Command_TemperatureEdit_Activity.this.Minute=minute;
                        AlarmTime_TextView.setText(HStr+":"+MStr);
                        selectTemperatureModel.Time=HStr+":"+MStr;
                    }
                }

                ,
                Hour,
                Minute,
                true)
                .show();
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The third menu item gets the Save title.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    //点击toolbar右侧保存按钮，保存当前项并发送指令；
    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        clickMark="Save";
        // Edit replaces the entry at its index. Add inserts at the front, matching the
        // SelectPosition of 0 that the list screen passes and that the failure rollback relies on.
        if (EditType.equals("Edit")){
            temperatureModelList.set(SelectPosition,selectTemperatureModel);
        }else{
            temperatureModelList.add(0,selectTemperatureModel);
        }
        setAlarmWatch();

    }


}
