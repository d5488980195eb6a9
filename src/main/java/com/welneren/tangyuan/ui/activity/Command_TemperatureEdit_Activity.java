/*
 * Edits or deletes one temperature schedule entry, or adds a new one, inside a list received from
 * the caller, then sends the whole list to the device. initView reads the extras and picks the
 * entry to edit, and setView fills the time and type rows. The time picker and the type-selection
 * screen then change selectTemperatureModel in place. Saving or deleting first changes
 * temperatureModelList and then calls setAlarmWatch, which serializes the list with Gson and sends
 * it under CmdCode. On success the JSON goes back to the caller as CmdValue; on failure adds and
 * deletes are rolled back.
 */
package com.welneren.tangyuan.ui.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.TemperatureModel;
import com.welneren.tangyuan.utils.CaseData;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.google.gson.Gson;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Command_TemperatureEdit_Activity extends XActivity {

    private RelativeLayout                         AlarmTime_RelativeLayout; //闹钟时间
    private RelativeLayout                         AlarmType_RelativeLayout;//闹钟类型
    private RelativeLayout                         Delete_RelativeLayout;//删除
    private String                                 EditType                = "";
    private String                                 CmdCode                 = "";
    private TextView                               AlarmTime_TextView;
    private TextView                               AlarmType_TextView;
    /**
     * Full list from the caller; every save or delete sends this whole list, not just the selected
     * entry.
     */
    private List<TemperatureModel> temperatureModelList    = new ArrayList<>();
    private DeviceListUtil                         deviceListUtil;
    /**
     * Index of the entry in temperatureModelList, or -1 if the extra is absent. The list screen
     * passes 0 for adds, which matches the index a new entry is inserted at on save.
     */
    private int                                    SelectPosition;
    /**
     * In Edit mode this is the object taken from the list itself, so time and type changes land in
     * the list directly. In Add mode it is a fresh model that is inserted only on save.
     */
    private TemperatureModel                    selectTemperatureModel  = new TemperatureModel();
    /**
     * Last chosen hour and minute in 24-hour form; they open the time picker on the current value.
     */
    private int                                    Hour;
    private int                                    Minute;
    //点击事件判断标志
    private String                                 clickMark               = "";

    //选择类型的请求码
    private static final int REQUESTTYPE = 101;

    @Override
    protected void init() {
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        CmdCode = this.getIntent().getStringExtra("CmdCode");
        EditType = this.getIntent().getStringExtra("EditType");
        SelectPosition = this.getIntent().getIntExtra("SelectPosition", -1);
        temperatureModelList = (List<TemperatureModel>) this.getIntent().getSerializableExtra("TemperatureList");
        // Edit mode needs SelectPosition to be a valid index into the received list, otherwise get
        // throws.
        if (EditType.equals("Edit")) {
            selectTemperatureModel = temperatureModelList.get(SelectPosition);
        }
        AlarmTime_RelativeLayout = (RelativeLayout) findViewById(R.id.AlarmTime_RelativeLayout);
        AlarmTime_TextView = (TextView) findViewById(R.id.AlarmTime_TextView);
        AlarmType_RelativeLayout = (RelativeLayout) findViewById(R.id.AlarmType_RelativeLayout);
        AlarmType_TextView = (TextView) findViewById(R.id.AlarmType_TextView);
        Delete_RelativeLayout = (RelativeLayout) findViewById(R.id.Delete_RelativeLayout);
        // The delete row is made visible only when an existing entry is being edited.
        if (EditType.equals("Edit")) {
            Delete_RelativeLayout.setVisibility(View.VISIBLE);
        }
        //设置监听事件
        AlarmTime_RelativeLayout.setOnClickListener(onClickListener);
        AlarmType_RelativeLayout.setOnClickListener(onClickListener);
        Delete_RelativeLayout.setOnClickListener(onClickListener);
        //设置时间
        setView();
    }

    public void setView() {
        if (EditType.equals("Edit")) {
            try {
                // Time is stored as "HH:mm", so "07:30" gives Hour 7 and Minute 30. If a part is
                // not a number the exception is caught, Hour and Minute stay 0 and the time row
                // keeps its layout text.
                Hour = Integer.valueOf(selectTemperatureModel.Time.split(":")[0]);
                Minute = Integer.valueOf(selectTemperatureModel.Time.split(":")[1]);
                AlarmTime_TextView.setText(selectTemperatureModel.Time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // A new entry defaults to the current time, using the same "HH:mm" form for display
            // and storage, and the calendar fields seed the picker.
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            AlarmTime_TextView.setText(dateFormat.format(new Date()));
            selectTemperatureModel.Time = dateFormat.format(new Date());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            Hour = calendar.get(Calendar.HOUR_OF_DAY);
            Minute = calendar.get(Calendar.MINUTE);
        }
        //闹钟类型
        AlarmType_TextView.setText(new CaseData().getTemperatureTypeStr(selectTemperatureModel.Type + "", context));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_command_temperature_edit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * 点击事件监听
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.AlarmTime_RelativeLayout://闹钟时间
                    DatePopupWindow(Hour, Minute);
                    break;
                case R.id.AlarmType_RelativeLayout://闹钟类型
                    // The current type goes out as a string and comes back under the same TypeStr
                    // key in onActivityResult.
                    intent.putExtra("TypeStr", selectTemperatureModel.Type + "");
                    intent.putExtra("CmdCode", CmdCode);
                    intent.setClass(context, TypeSelectActivity.class);
                    startActivityForResult(intent, REQUESTTYPE);
                    break;
                case R.id.Delete_RelativeLayout://删除
                    // Marks the action so that a failed send knows to put the removed entry back.
                    clickMark = "Delete";
                    // remove(Object) drops the first element equal to the selected model, and the
                    // shorter list is what gets sent.
                    temperatureModelList.remove(selectTemperatureModel);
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
            case REQUESTTYPE:
                // With no result intent, for example when the selection screen is left without a
                // pick, the type stays unchanged.
                if (data == null) {
                    return;
                }
                // The returned key is parsed back to the int Type; the change reaches the device
                // only when the user saves.
                selectTemperatureModel.Type = Integer.valueOf(data.getStringExtra("TypeStr"));
                AlarmType_TextView.setText(new CaseData().getTemperatureTypeStr(selectTemperatureModel.Type + "", context));
                break;
        }
    }

    public void setAlarmWatch() {
        // The outcome arrives later in SendState, so the list must already hold the change when
        // this is called.
        deviceListUtil.sendCommand(CmdCode, new Gson().toJson(temperatureModelList)).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
            @Override
            public void SendState(int requestEvent) {
                // Codes 0 and 1803 are both treated as success; any other code takes the rollback
                // branch.
                if (requestEvent == 0
                        || requestEvent == 1803) {
                    //保存成功，返回结果
                    Intent intent = new Intent();
                    // The list screen rebuilds its list from this JSON, so it shows exactly what
                    // was sent.
                    intent.putExtra("CmdValue", new Gson().toJson(temperatureModelList));
                    Command_TemperatureEdit_Activity.this.setResult(RESULT_OK, intent);
                    Command_TemperatureEdit_Activity.this.finish();
                } else {
                    //保存失败，还原列表
                    if (EditType.equals("Add")) {
                        // A save in Add mode inserted at index 0, and SelectPosition is 0 for
                        // adds, so this removes the new entry again.
                        temperatureModelList.remove(SelectPosition);
                    } else {
                        // A failed delete puts the entry back at its old index; if the list became
                        // empty, add appends it instead. After a failed Save in Edit mode the list
                        // keeps the edited entry.
                        if (clickMark.equals("Delete")) {
                            if (temperatureModelList.size() == 0) {
                                temperatureModelList.add(selectTemperatureModel);
                            } else {
                                temperatureModelList.add(SelectPosition, selectTemperatureModel);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 弹出时间选择器
     */
    public void DatePopupWindow(int hour, int minute) {
        // Opens a 24-hour time picker starting at the given hour and minute.
        TimePickerDialog dialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {


            @Override
            public void onTimeSet(TimePicker view, int hour, int minute) {
                String hourString = "";
                String minuteString = "";

                // Both parts are padded to two digits, so 7 and 5 become "07:05", the form setView
                // splits on ":".
                if (hour < 10) {
                    hourString = "0" + hour;
                } else {
                    hourString = hour + "";
                }

                if (minute < 10) {
                    minuteString = "0" + minute;
                } else {
                    minuteString = minute + "";
                }
                // Storing the picked values makes the next opening of the picker start from them.
                Hour = hour;
                Minute = minute;
                AlarmTime_TextView.setText(hourString + ":" + minuteString);
                selectTemperatureModel.Time = hourString + ":" + minuteString;
            }
        }, hour, minute, true);
        dialog.show();

    }

    @Override
    protected String setToolbarTitle() {
        return this.getIntent().getStringExtra("CmdName");
    }

    /**
     * The third menu item, the right-hand action, is retitled Save; the menu must hold at least
     * three items.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //更新保存按钮
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);

    }

    /**
     * Writes the edited entry back at its index, or inserts a new one at the top, then sends the
     * list.
     */
    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        clickMark = "Save";
        if (EditType.equals("Edit")) {
            temperatureModelList.set(SelectPosition, selectTemperatureModel);
        } else {
            temperatureModelList.add(0, selectTemperatureModel);
        }
        setAlarmWatch();

    }
}
