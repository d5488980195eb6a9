/*
 * Edits one alarm inside a list of alarms passed in by intent and pushes the whole list to the
 * device. initView reads the extras (command code, edit mode, position, list) and must run before
 * setView, which fills the rows from the selected model. Row taps open week, type or name screens
 * whose results land in onActivityResult and change selectAlarmWatchesModel. Saving or deleting
 * changes alarmWatchesModelList, then setAlarmWatch serializes it with Gson and sends it under
 * CmdCode; on success the list is returned as JSON and the screen closes, and on failure an add or
 * delete is undone.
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
import com.zalrevex.miwitracker.model.AlarmWatchesModel;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Command_AlarmWatchEdit_Activity extends XActivity {
    @Override
    public Object newP() {
        return null;
    }

    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";
    /**
     * Compared against "Edit" to choose between changing an existing entry and adding one;
     * setAlarmWatch's rollback checks for the literal "Add".
     */
    private String EditType = "";
    /**
     * Index of the edited entry in alarmWatchesModelList; it is -1 when the extra is missing, so
     * Edit mode needs it supplied.
     */
    private int SelectPosition;

    private RelativeLayout AlarmName_RelativeLayout;
    private TextView AlarmName_TextView;
    private RelativeLayout AlarmTime_RelativeLayout;
    private TextView AlarmTime_TextView;
    /**
     * Last chosen hour and minute, used to seed the time picker; DatePopupWindow updates them when
     * a time is set.
     */
    private int Hour;
    private int Minute;

    private RelativeLayout AlarmWeek_RelativeLayout;
    private TextView AlarmWeek_TextView;

    private RelativeLayout AlarmType_RelativeLayout;
    private TextView AlarmType_TextView;

    private TextView AlarmType;

    private List<AlarmWatchesModel> alarmWatchesModelList = new ArrayList<>();
    /**
     * The alarm being edited; a fresh model for adds, replaced in initView by the list's own
     * element in Edit mode.
     */
    private AlarmWatchesModel selectAlarmWatchesModel = new AlarmWatchesModel();

    /**
     * Request codes that onActivityResult uses to tell the week, type and name screens apart.
     */
    private static final int REQUESTWEEK = 100;
    private static final int REQUESTTYPE = 101;
    private static final int REQUESNAME = 102;

    private RelativeLayout Delete_RelativeLayout;

    /**
     * Records whether the last send was a save or a delete, so a failed send knows which list
     * change to undo.
     */
    private String clickMark = "";

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relabels the third menu item as Save; the menu must hold at least three items or
        // getItem(2) throws.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // Checks depend on the command: 0302, 0146 and 4260 need non-empty weeks and name, 9017
        // needs non-empty weeks and a non-zero Type. For example a 9017 alarm with Weeks "" shows
        // the incomplete-info toast and sends nothing; other codes pass straight through.
        if ((CmdCode.equals("0302") || CmdCode.equals("0146") || CmdCode.equals("4260"))
                && (selectAlarmWatchesModel.Weeks.equals("") || selectAlarmWatchesModel.Name.equals(""))) {
            getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
        } else if (CmdCode.equals("9017") && (selectAlarmWatchesModel.Weeks.equals("") || selectAlarmWatchesModel.Type == 0)) {
            getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
        } else {
            clickMark = "Save";
            if (EditType.equals("Edit")) {
                // In Edit mode selectAlarmWatchesModel already is the list's element at
                // SelectPosition, so the pickers changed it in place and this set stores the same
                // object.
                alarmWatchesModelList.set(SelectPosition, selectAlarmWatchesModel);
            } else {
                // New alarms go to the front; the failure path in setAlarmWatch depends on this
                // and removes index 0.
                alarmWatchesModelList.add(0, selectAlarmWatchesModel);
            }
            setAlarmWatch();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_command_alarmwatch_edit;
    }

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        EditType = getIntent().getStringExtra("EditType");
        SelectPosition = getIntent().getIntExtra("SelectPosition", -1);
        // The list arrives as a Serializable extra and is cast unchecked.
        alarmWatchesModelList = (List<AlarmWatchesModel>) getIntent().getSerializableExtra("AlarmWatchList");
        if (EditType.equals("Edit")) {
            // Takes the element itself, not a copy, so every change made on this screen shows in
            // the list before saving.
            selectAlarmWatchesModel = alarmWatchesModelList.get(SelectPosition);
        }

        AlarmName_RelativeLayout = findViewById(R.id.AlarmName_RelativeLayout);
        AlarmName_TextView = findViewById(R.id.AlarmName_TextView);
        AlarmTime_RelativeLayout = findViewById(R.id.AlarmTime_RelativeLayout);
        AlarmTime_TextView = findViewById(R.id.AlarmTime_TextView);
        AlarmWeek_RelativeLayout = findViewById(R.id.AlarmWeek_RelativeLayout);
        AlarmWeek_TextView = findViewById(R.id.AlarmWeek_TextView);
        AlarmType_RelativeLayout = findViewById(R.id.AlarmType_RelativeLayout);
        AlarmType_TextView = findViewById(R.id.AlarmType_TextView);
        AlarmType = findViewById(R.id.AlarmType);
        // Labels and visibility depend on the command: 0146 labels the type row as clock name,
        // 0302 labels it as ring and shows the name row, 4260 only shows the name row.
        if (CmdCode.equals("0146")) {
            AlarmType.setText(R.string.TRCMDClockVC_ClockName);
        } else if (CmdCode.equals("0302")) {
            AlarmType.setText(R.string.TRCMDClockVC_Ring);
            AlarmName_RelativeLayout.setVisibility(View.VISIBLE);
        } else if (CmdCode.equals("4260")) {
            AlarmName_RelativeLayout.setVisibility(View.VISIBLE);
        }

        /**这些指令没有提醒类型，隐藏该项*/
        if (CmdCode.equals("0116") || CmdCode.equals("0057") || CmdCode.equals("9602")
                ||CmdCode.equals("9616")||CmdCode.equals("9617")||CmdCode.equals("9618")
                ||CmdCode.equals("9603")||CmdCode.equals("9604")||CmdCode.equals("9605")
                ||CmdCode.equals("4260")
        ) {
            AlarmType_RelativeLayout.setVisibility(View.GONE);
        }

        Delete_RelativeLayout = findViewById(R.id.Delete_RelativeLayout);
        // Only an existing entry can be deleted, so the delete row is shown only in Edit mode.
        if (EditType.equals("Edit")) {
            Delete_RelativeLayout.setVisibility(View.VISIBLE);
        }

        AlarmName_RelativeLayout.setOnClickListener(onClickListener);
        AlarmTime_RelativeLayout.setOnClickListener(onClickListener);
        AlarmWeek_RelativeLayout.setOnClickListener(onClickListener);
        AlarmType_RelativeLayout.setOnClickListener(onClickListener);
        Delete_RelativeLayout.setOnClickListener(onClickListener);

        // Runs after the extras are read, because setView branches on EditType and CmdCode and
        // reads the selected model.
        setView();
    }

    public void setView() {
        if (EditType.equals("Edit")) {

            try {
                // Time is stored as "HH:mm", so "07:30" gives Hour 7 and Minute 30. A non-numeric
                // part is caught and leaves Hour, Minute and the time text unchanged.
                Hour = Integer.valueOf(selectAlarmWatchesModel.Time.split(":")[0]).intValue();
                Minute = Integer.valueOf(selectAlarmWatchesModel.Time.split(":")[1]).intValue();
                AlarmTime_TextView.setText(selectAlarmWatchesModel.Time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // A new alarm defaults to the current time and to enabled (IsEnable 1), and Hour and
            // Minute come from the clock so the picker opens at now.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            AlarmTime_TextView.setText(simpleDateFormat.format(new Date()));
            selectAlarmWatchesModel.Time = simpleDateFormat.format(new Date());
            selectAlarmWatchesModel.IsEnable = 1;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            Hour = calendar.get(Calendar.HOUR_OF_DAY);
            Minute = calendar.get(Calendar.MINUTE);
        }
        AlarmWeek_TextView.setText(new CaseData().getWeekStr(selectAlarmWatchesModel.Weeks, context));
        if (CmdCode.equals("0146")) {
            AlarmType_TextView.setText(selectAlarmWatchesModel.Name);
        } else if (CmdCode.equals("0302")) {
            // BellType 0 shows the ring label followed by "1", any other value the label followed
            // by "2".
            if (selectAlarmWatchesModel.BellType == 0) {
                AlarmType_TextView.setText(getText(R.string.TRCMDClockVC_Ring) + "1");
            } else {
                AlarmType_TextView.setText(getText(R.string.TRCMDClockVC_Ring) + "2");
            }
            AlarmName_TextView.setText(selectAlarmWatchesModel.Name);
        } else {
            // Other commands show Type through CaseData's lookup, passed as a string, so Type 3
            // becomes "3".
            AlarmType_TextView.setText(new CaseData().getAlarmTypeStr(selectAlarmWatchesModel.Type + "", context));
        }

    }

    /**
     * One listener serves all five rows and dispatches on the clicked view's id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.Delete_RelativeLayout:
                    clickMark = "Delete";
                    // Removes by object; in Edit mode the model is the list's own element, so that
                    // entry is dropped before the send, and a failed send puts it back.
                    alarmWatchesModelList.remove(selectAlarmWatchesModel);
                    setAlarmWatch();
                    break;
                case R.id.AlarmName_RelativeLayout:
                    intent.setClass(context, EditActivity.class);
                    // The title is passed as a string resource id, not as text.
                    intent.putExtra("title", R.string.TRCMDClockVC_ClockName);
                    intent.putExtra("content", selectAlarmWatchesModel.Name);
                    startActivityForResult(intent, REQUESNAME);
                    break;
                case R.id.AlarmTime_RelativeLayout:
                    DatePopupWindow(Hour, Minute);
                    break;
                case R.id.AlarmWeek_RelativeLayout:
                    intent.putExtra("WeekStr", selectAlarmWatchesModel.Weeks);
                    intent.setClass(context, WeekSelectActivity.class);
                    startActivityForResult(intent, REQUESTWEEK);
                    break;
                case R.id.AlarmType_RelativeLayout:
                    // For 0146 the type row shows the name, so tapping it opens the name editor
                    // instead of a type list.
                    if (CmdCode.equals("0146")) {
                        intent.setClass(context, EditActivity.class);
                        intent.putExtra("title", R.string.TRCMDClockVC_ClockName);
                        intent.putExtra("content", selectAlarmWatchesModel.Name);
                        startActivityForResult(intent, REQUESNAME);
                    } else if (CmdCode.equals("0302")) {
                        // 0302 edits BellType and other commands edit Type; both go out as strings
                        // and come back in the TypeStr extra.
                        intent.putExtra("TypeStr", selectAlarmWatchesModel.BellType + "");
                        intent.putExtra("CmdCode", CmdCode);
                        intent.setClass(context, TypeSelectActivity.class);
                        startActivityForResult(intent, REQUESTTYPE);
                    } else {
                        intent.putExtra("TypeStr", selectAlarmWatchesModel.Type + "");
                        intent.putExtra("CmdCode", CmdCode);
                        intent.setClass(context, TypeSelectActivity.class);
                        startActivityForResult(intent, REQUESTTYPE);
                    }
                    break;

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch ignores a null result intent, as when the screen closes without returning
        // data.
        if (requestCode == REQUESTWEEK) {
            if (data == null) {
                return;
            }
            selectAlarmWatchesModel.Weeks = data.getStringExtra("WeekStr");
            AlarmWeek_TextView.setText(new CaseData().getWeekStr(selectAlarmWatchesModel.Weeks, context));
        } else if (requestCode == REQUESTTYPE) {
            if (data == null) {
                return;
            }
            if (CmdCode.equals("0302")) {
                // TypeStr is parsed with Integer.valueOf, so the type screen must return a numeric
                // string.
                selectAlarmWatchesModel.BellType = Integer.valueOf(data.getStringExtra("TypeStr"));
                if (selectAlarmWatchesModel.BellType == 0) {
                    AlarmType_TextView.setText(getText(R.string.TRCMDClockVC_Ring) + "1");
                } else {
                    AlarmType_TextView.setText(getText(R.string.TRCMDClockVC_Ring) + "2");
                }
            } else {
                selectAlarmWatchesModel.Type = Integer.valueOf(data.getStringExtra("TypeStr"));
                AlarmType_TextView.setText(new CaseData().getAlarmTypeStr(selectAlarmWatchesModel.Type + "", context));
            }

        } else if (requestCode == REQUESNAME) {
            if (data == null) {
                return;
            }
            // The new name comes back in the "Content" extra.
            selectAlarmWatchesModel.Name = data.getStringExtra("Content");
            // For 0302 the type row shows the ring, not the name, so only the name row changes
            // there.
            if (!CmdCode.equals("0302")) {
                AlarmType_TextView.setText(selectAlarmWatchesModel.Name);
            }
            AlarmName_TextView.setText(selectAlarmWatchesModel.Name);
        }
    }


    public void setAlarmWatch() {

        // The whole list, not just the edited alarm, is sent as JSON under CmdCode; the listener
        // reports the outcome as an int state.
        deviceListUtil.sendCommand(CmdCode, new Gson().toJson(alarmWatchesModelList))
                .setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                    @Override
                    public void SendState(int state) {
                        // States 0 and 1803 count as success: the updated list goes back to the
                        // caller as JSON under CmdValue with RESULT_OK, and the screen finishes.
                        if ((state == 0) || (state == 1803)) {
                            Intent intent = new Intent();
                            intent.putExtra("CmdValue", new Gson().toJson(alarmWatchesModelList));
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // Any other state undoes the pending list change, so a retry does not
                            // apply it twice.
                            if (EditType.equals("Add")) {
                                // a new alarm was inserted at index 0
                                alarmWatchesModelList.remove(0);
                            } else if (clickMark.equals("Delete")) {
                                // A delete is undone by putting the model back: appended when the
                                // list is empty, otherwise at SelectPosition. Deleting index 2 of
                                // four entries leaves three, and add(2, ...) restores the old
                                // order.
                                if (alarmWatchesModelList.size() == 0) {
                                    alarmWatchesModelList.add(selectAlarmWatchesModel);
                                } else {
                                    alarmWatchesModelList.add(SelectPosition, selectAlarmWatchesModel);
                                }
                            }
                        }

                    }
                });

    }


    public void DatePopupWindow(int Hour, int Minute) {
        // Opens a 24-hour time picker seeded with the given hour and minute.
        new TimePickerDialog(context, 3,
                new TimePickerDialog.OnTimeSetListener() {
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        String hour;
                        String min;
                        // Pads to two digits so the stored time keeps the "HH:mm" form that
                        // setView parses; 9 and 5 become "09:05".
                        if (hourOfDay < 10) {
                            hour = "0" + hourOfDay;
                        } else {
                            hour = hourOfDay + "";
                        }
                        if (minute < 10) {
                            min = "0" + minute;
                        } else {
                            min = minute + "";
                        }
                        // Qualified with the outer instance because the parameters shadow these
                        // fields; saving them makes the next picker open at the chosen time.
                        Command_AlarmWatchEdit_Activity.this.Hour = hourOfDay;
                        Command_AlarmWatchEdit_Activity.this.Minute = minute;
                        AlarmTime_TextView.setText(hour + ":" + min);
                        selectAlarmWatchesModel.Time = hour + ":" + min;
                    }
                }, Hour, Minute, true).show();

    }
}
