/*
 * Edits one alarm entry inside a list of alarms and sends the whole list to the device. The caller
 * passes the list, the position and whether this is an Edit or an Add, and the command code
 * decides which rows are shown and how they are labelled. Tapping a row opens a picker screen
 * under its own request code, and onActivityResult copies the answer into selectAlarmWatchesModel
 * and the row text. Save checks the entry, places it in the list and calls setAlarmWatch. On
 * success the list goes back to the caller as JSON; on failure the list change is undone.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TimePicker;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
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

public class Command_AlarmWatchEditH18_Activity extends XActivity {
    /**
     * Passed to startActivityForResult so that onActivityResult can tell the week, type and name
     * pickers apart.
     */
    public static final int REQUESTWEEK = 100, REQUESTTYPE = 101, REQUESNAME = 102, REQUESTIME = 103;

    @BindView(R.id.switchStv)
    SuperTextView switchStv;

    @BindView(R.id.repeatStv)
    SuperTextView repeatStv;

    @BindView(R.id.nameStv)
    SuperTextView nameStv;

    @BindView(R.id.timeStv)
    SuperTextView timeStv;

    @BindView(R.id.typeStv)
    SuperTextView typeStv;

    @BindView(R.id.deleteSbt)
    SuperButton deleteSbt;

    private String EditType = "", CmdValue = "", CmdName = "", CmdCode = "";
    /**
     * Defaults to -1 when the caller sends none. It indexes the list for Edit and when rolling
     * back a failed send.
     */
    private int SelectPosition;

    private SharedPref sp;
    private DeviceListUtil deviceListUtil;

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    private List<AlarmWatchesModel> alarmWatchesModelList = new ArrayList<AlarmWatchesModel>();
    /**
     * The entry being edited. For Edit it is replaced by the list's own element, so picker answers
     * change that element in place even before Save.
     */
    private AlarmWatchesModel selectAlarmWatchesModel = new AlarmWatchesModel();

    @Override
    protected void initView() {
        CmdValue = this.getIntent().getStringExtra("CmdValue");
        CmdName = this.getIntent().getStringExtra("CmdName");
        CmdCode = this.getIntent().getStringExtra("CmdCode");

        EditType = this.getIntent().getStringExtra("EditType");
        SelectPosition = this.getIntent().getIntExtra("SelectPosition", -1);

        alarmWatchesModelList = (List<AlarmWatchesModel>) this.getIntent().getSerializableExtra("AlarmWatchList");

        // Only Edit picks an existing entry. Add keeps the fresh model from the field initializer.
        if (EditType.equals("Edit"))
            selectAlarmWatchesModel = alarmWatchesModelList.get(SelectPosition);

        // The command code shapes the form. 0146 uses the type row for the clock name. 0302 hides
        // the on/off switch, turns the type row into a ring choice and shows the name row. 4260
        // shows the name row and relabels four rows.
        if (CmdCode.equals("0146")) {
            typeStv.setLeftString(getString(R.string.TRCMDClockVC_ClockName));
        } else if (CmdCode.equals("0302")) {
            switchStv.setVisibility(View.GONE);
            typeStv.setLeftString(getString(R.string.TRCMDClockVC_Ring));
            nameStv.setVisibility(View.VISIBLE);
        } else if (CmdCode.equals("4260")) {
            nameStv.setVisibility(View.VISIBLE);
            switchStv.setLeftString(getString(R.string.Command4260_Item1));
            repeatStv.setLeftString(getString(R.string.Command4260_Item2));
            timeStv.setLeftString(getString(R.string.Command4260_Item3));
            nameStv.setLeftString(getString(R.string.Command4260_Item4));
        }
        // These codes offer no type choice, so their type row is hidden. 4260 is handled both here
        // and above.
        if (CmdCode.equals("0116") || CmdCode.equals("0057") || CmdCode.equals("9602") || CmdCode.equals("9616") || CmdCode.equals("9617") || CmdCode.equals("9618") || CmdCode.equals("9603") || CmdCode.equals("9604") || CmdCode.equals("9605") || CmdCode.equals("4260"))
            typeStv.setVisibility(View.GONE);

        // The delete button only appears for Edit, so only an existing entry can be deleted.
        if(EditType.equals("Edit"))
            deleteSbt.setVisibility(View.VISIBLE);

        nameStv.setOnClickListener(onClickListener);
        timeStv.setOnClickListener(onClickListener);
        repeatStv.setOnClickListener(onClickListener);
        typeStv.setOnClickListener(onClickListener);

        deleteSbt.setOnClickListener(onClickListener);

        setView();
    }

    private int Hour, Minute;

    /**
     * Fills every row from the model. For Edit, Time is split on ':', so "07:30" gives Hour 7 and
     * Minute 30 as the time picker's starting values. A non-numeric part is caught and logged, and
     * Hour and Minute keep their previous values.
     */
    public void setView() {
        if (EditType.equals("Edit")) {

            try {
                Hour = Integer.valueOf(selectAlarmWatchesModel.Time.split(":")[0]);
                Minute = Integer.valueOf(selectAlarmWatchesModel.Time.split(":")[1]);
                timeStv.setRightString(selectAlarmWatchesModel.Time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // A new entry starts enabled at the current time, written with leading zeros, for
            // example "09:05".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            timeStv.setRightString(simpleDateFormat.format(new Date()));
            selectAlarmWatchesModel.Time = simpleDateFormat.format(new Date());
            selectAlarmWatchesModel.IsEnable = 1;
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            Hour = cal.get(Calendar.HOUR_OF_DAY);
            Minute = cal.get(Calendar.MINUTE);
        }

        // Only IsEnable 1 shows the switch as on. Every other value shows it off.
        if (selectAlarmWatchesModel.IsEnable == 1) {
            switchStv.setSwitchIsChecked(true);
        } else {
            switchStv.setSwitchIsChecked(false);
        }

        repeatStv.setRightString(new CaseData().getWeekStr(selectAlarmWatchesModel.Weeks, context));

        nameStv.setRightString(selectAlarmWatchesModel.Name);

        // What the type row shows depends on the code. 0146 shows Name. 0302 maps BellType 0 to
        // ring 1 and any other value to ring 2. All other codes map Type through CaseData.
        if (CmdCode.equals("0146")) {
            typeStv.setRightString(selectAlarmWatchesModel.Name);
        } else if (CmdCode.equals("0302")) {
            if (selectAlarmWatchesModel.BellType == 0) {
                typeStv.setRightString(getText(R.string.TRCMDClockVC_Ring) + "1");
            } else {
                typeStv.setRightString(getText(R.string.TRCMDClockVC_Ring) + "2");
            }
        } else {
            typeStv.setRightString(new CaseData().getAlarmTypeStr("" + selectAlarmWatchesModel.Type, context));
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                //选择星期
                case R.id.repeatStv:
                    // The week picker receives the current Weeks string and returns the new one
                    // under the same key.
                    intent.putExtra("WeekStr", selectAlarmWatchesModel.Weeks);
                    intent.setClass(context, WeekSelectActivity.class);
                    startActivityForResult(intent, REQUESTWEEK);
                    break;
                //选择类型
                case R.id.typeStv:
                    // For 0146 the type row edits the name, so it reuses REQUESNAME. 0302 sends
                    // BellType and the other codes send Type, both as strings.
                    if (CmdCode.equals("0146")) {
                        intent.setClass(context, EditActivity.class);
                        intent.putExtra("title", R.string.TRCMDClockVC_ClockName);
                        intent.putExtra("content", selectAlarmWatchesModel.Name);
                        startActivityForResult(intent, REQUESNAME);
                    } else if (CmdCode.equals("0302")) {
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
                //选择名称
                case R.id.nameStv:
                    intent.setClass(context, EditActivity.class);
                    // Only 4260 gives the name editor its own title.
                    if (CmdCode.equals("4260")) {
                        intent.putExtra("title", R.string.Command4260_Item4);
                    } else {
                        intent.putExtra("title", R.string.TRCMDClockVC_ClockName);
                    }
                    intent.putExtra("content", selectAlarmWatchesModel.Name);
                    startActivityForResult(intent, REQUESNAME);
                    break;
                case R.id.deleteSbt:
                    // Tells setAlarmWatch that a failed send must put the deleted entry back.
                    clickMark = "Delete";
                    // remove(Object) drops the first element equal to the selected entry, which
                    // for Edit is that entry itself. The shortened list is sent at once, without
                    // Save.
                    alarmWatchesModelList.remove(selectAlarmWatchesModel);
                    setAlarmWatch();
                    break;
                //设置时间
                case R.id.timeStv:
                    // Opens the time picker at the stored Hour and Minute.
                    DatePopupWindow(Hour, Minute);
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTWEEK) {
            // A null result, for example when the picker closes without answering, leaves the
            // entry unchanged. resultCode is never checked.
            if (data == null) return;
            selectAlarmWatchesModel.Weeks = data.getStringExtra("WeekStr");
            repeatStv.setRightString(new CaseData().getWeekStr(selectAlarmWatchesModel.Weeks, context));
        } else if (requestCode == REQUESTTYPE) {
            if (data == null) return;
            if (CmdCode.equals("0302")) {
                // TypeStr is parsed with Integer.valueOf, so a non-numeric value throws
                // NumberFormatException.
                selectAlarmWatchesModel.BellType = Integer.valueOf(data.getStringExtra("TypeStr"));
                if (selectAlarmWatchesModel.BellType == 0) {
                    typeStv.setRightString(getText(R.string.TRCMDClockVC_Ring) + "1");
                } else {
                    typeStv.setRightString(getText(R.string.TRCMDClockVC_Ring) + "2");
                }
            } else {
                selectAlarmWatchesModel.Type = Integer.valueOf(data.getStringExtra("TypeStr"));
                typeStv.setRightString(new CaseData().getAlarmTypeStr("" + selectAlarmWatchesModel.Type, context));
            }
        } else if (requestCode == REQUESNAME) {
            if (data == null) return;
            selectAlarmWatchesModel.Name = data.getStringExtra("Content");
            // For 0302 the type row shows the ring, so only the name row takes the new name. For
            // the other codes both rows show it.
            if (!CmdCode.equals("0302")) {
                typeStv.setRightString(selectAlarmWatchesModel.Name);
            }
            nameStv.setRightString(selectAlarmWatchesModel.Name);
        }
    }

    private String clickMark = "";

    /**
     * Sends the whole list as one JSON array under CmdCode. States 0 and 1803 both count as
     * success: the same JSON is returned as CmdValue with RESULT_OK and the screen closes. Any
     * other state keeps the screen open and undoes the list change.
     */
    public void setAlarmWatch() {
        deviceListUtil.sendCommand(CmdCode, new Gson().toJson(alarmWatchesModelList)).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
            @Override
            public void SendState(int state) {
                if (state == 0 || state == 1803) {
                    Intent intent = new Intent();
                    intent.putExtra("CmdValue", new Gson().toJson(alarmWatchesModelList));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Sending failed: roll back the local list change
                    if (EditType.equals("Add")) {
                        alarmWatchesModelList.remove(SelectPosition);
                    } else {
                        // For Edit only a delete is undone, so a failed save keeps the in-place
                        // changes. The deleted entry goes back at SelectPosition, or is appended
                        // if the list became empty.
                        if (clickMark.equals("Delete")) {
                            if (alarmWatchesModelList.size() == 0) {
                                alarmWatchesModelList.add(selectAlarmWatchesModel);
                            } else {
                                alarmWatchesModelList.add(SelectPosition, selectAlarmWatchesModel);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows a 24-hour time picker starting at the given time. The parameters hide the fields of
     * the same name, so the listener writes the fields through the outer instance.
     */
    public void DatePopupWindow(final int Hour, final int Minute) {
        TimePickerDialog dialog = new TimePickerDialog(context, AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minOfHour) {
                String Hourstr = hourOfDay + "";
                String Minutestr = minOfHour + "";
                // Pads single digits with a zero, so 7 and 5 become "07:05", the HH:mm form that
                // setView splits.
                if (hourOfDay < 10)
                    Hourstr = "0" + hourOfDay;
                if (minOfHour < 10)
                    Minutestr = "0" + minOfHour;

                Command_AlarmWatchEditH18_Activity.this.Hour = hourOfDay;
                Command_AlarmWatchEditH18_Activity.this.Minute = minOfHour;
                timeStv.setRightString(Hourstr + ":" + Minutestr);
                selectAlarmWatchesModel.Time = Hourstr + ":" + Minutestr;
            }
        }, Hour, Minute, true);
        dialog.show();
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_alarmwatch_h18_edit;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Uses index 2, so the menu must hold at least three items. That item is relabelled Save.
        MenuItem menuItem = menu.getItem(2);
        menuItem.setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // Checks depend on the code. 0302, 0146 and 4260 need week days and a name. 9017 needs
        // week days and a non-zero Type. Other codes save without checks.
        if ((CmdCode.equals("0302") || CmdCode.equals("0146") || CmdCode.equals("4260")) && (selectAlarmWatchesModel.Weeks.equals("") || selectAlarmWatchesModel.Name.equals(""))) {
            getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
        }else if(CmdCode.equals("9017") && (selectAlarmWatchesModel.Weeks.equals("") || selectAlarmWatchesModel.Type==0)){
            getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
        } else {
            clickMark = "Save";
            // Edit stores the entry back at its position. Add inserts it at the front, so a new
            // alarm comes first in the sent list.
            if (EditType.equals("Edit")) {
                alarmWatchesModelList.set(SelectPosition, selectAlarmWatchesModel);
            } else {
                alarmWatchesModelList.add(0, selectAlarmWatchesModel);
            }
            setAlarmWatch();
        }
    }
}
