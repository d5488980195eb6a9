/*
 * Edits one entry in a list of time ranges passed in by the calling screen, then sends the whole
 * list to a device as a command and returns it to the caller on success. initView reads the
 * command code, edit mode, position and list from the Intent and chooses which rows to show.
 * setView then fills those rows from the selected entry or from per-code defaults. Time picks go
 * through DatePopupWindow, whose listener checks the picked time for the current code before
 * storing it in selectClassTimeModel and the Hour/Minute fields. Saving or deleting changes
 * classTimeModelList and calls setAlarmWatch, which sends the list and undoes an added or deleted
 * entry when the send fails.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ClassTimeModel;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.MyPickerView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

public class Command_ClassTimeEdit_Activity extends XActivity {
    private RelativeLayout StartTime_RelativeLayout;
    private TextView StartTime_TextView;
    private RelativeLayout EndTime_RelativeLayout;
    private TextView EndTime_TextView;
    private RelativeLayout ClassTimeWeek_RelativeLayout;
    private TextView Tips_TextView;
    private TextView ClassTimeWeek_TextView;
    private RelativeLayout Switch_RelativeLayout;
    private Switch Switch_Switch;
    private RelativeLayout Delete_RelativeLayout;

    private DeviceListUtil deviceListUtil;
    private SharedPref globalVariablesp;

    /**
     * Read from the "EditType" extra; the code compares it with "Edit" and "Add", and any value
     * other than "Edit" is handled as a new entry.
     */
    private String EditType = "";
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";
    /**
     * These mirror selectClassTimeModel's StartTime and EndTime as numbers and seed the time
     * picker, so each time-string update also updates the matching pair.
     */
    private int Hour, Minute, EndHour, EndMinute;
    /**
     * Request code for WeekSelectActivity; onActivityResult only handles this code.
     */
    private static final int REQUESTWEEK = 100;
    private static final int REQUESTTYPE = 101;
    /**
     * Replaced in initView by the list from the "ClassTimeList" extra; the whole list, not just
     * one entry, is what setAlarmWatch sends.
     */
    private List<ClassTimeModel> classTimeModelList = new ArrayList<>();
    /**
     * In Edit mode this is the same object as the list element at SelectPosition, so picker
     * changes alter the list entry before Save is pressed.
     */
    private ClassTimeModel selectClassTimeModel = new ClassTimeModel();
    /**
     * Defaults to -1 when the extra is absent; used as the index for Edit replacement, for the
     * Delete restore, and for skipping the entry's own range in overlap checks.
     */
    private int SelectPosition;
    @BindView(R.id.interValLinear)
    LinearLayout interValLinear;
    @BindView(R.id.Interval_EditText)
    EditText Interval_EditText;
    @BindView(R.id.interSelectLinear)
    LinearLayout interSelectLinear;
    @BindView(R.id.intervalText)
    TextView intervalText;
    /**
     * Set to "Save" or "Delete" before setAlarmWatch; its failure path reads it to decide whether
     * a deleted entry must be put back.
     */
    private String clickMark = "";
    /**
     * Set to "Start" or "End" just before the picker opens; the shared time listener reads it to
     * decide which end of the range to update.
     */
    private String TimeMark = "";

    /**
     * Choices for the interval picker, which is only made visible for code 9278; filled in init.
     */
    private final ArrayList<String> interValList = new ArrayList<>();
    private MyPickerView singlePicker;
    TimePickerDialog timePickerDialog;

    @Override
    protected String setToolbarTitle() {
        // The toolbar title comes from the same "CmdName" extra that initView stores in CmdName.
        return getIntent().getStringExtra("CmdName");
    }

    /**
     * 刷新菜单
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Retitles the item at index 2, so the menu must hold at least three items.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // These are the same codes for which initView hides the week row, so only the other codes
        // require a weekday selection; keep both lists in step.
        if (!CmdCode.equals("1107") && !CmdCode.equals("9019") && !CmdCode.equals("2812") && !CmdCode.equals("9110") && !CmdCode.equals("4242") && !CmdCode.equals("4278") && !CmdCode.equals("9278") && !CmdCode.equals("2755")) {
            if (selectClassTimeModel.Weeks.equals("")) {
                getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
            } else {
                clickMark = "Save";
                if (EditType.equals("Edit")) {
                    // Edit writes the entry back at its original index; Add inserts at index 0,
                    // which the failure path in setAlarmWatch relies on when it removes index 0.
                    classTimeModelList.set(SelectPosition, selectClassTimeModel);
                } else {
                    LogUtils.e("Add,classTimeModelList=" + new Gson().toJson(classTimeModelList));
                    classTimeModelList.add(0, selectClassTimeModel);
                    LogUtils.e("classTimeModelList.size=" + new Gson().toJson(classTimeModelList));
                }
                setAlarmWatch();
            }

        } else {
            if (CmdCode.equals("4278")) {
                // The typed interval must lie within 300..65535 inclusive; e.g. 299 and 65536 are
                // refused, and so is text that is not an int, such as too many digits.
                try {
                    if (Interval_EditText.getText().toString().isEmpty() || Integer.valueOf(Interval_EditText.getText().toString()) < 300 ||
                            Integer.valueOf(Interval_EditText.getText().toString()) > 65535) {
                        getvDelegate().toastShort(getString(R.string.TRCMD_Command_9725Tips));
                        return;
                    } else {
                        selectClassTimeModel.Interval = Integer.parseInt(Interval_EditText.getText().toString());
                    }
                } catch (NumberFormatException e) {
                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_9725Tips));
                    return;
                }
            } else if (CmdCode.equals("9278")) {
                // 9278 gets no default times in setView, so both times and a picked interval must
                // be set before saving.
                if (selectClassTimeModel.Interval == 0 || selectClassTimeModel.StartTime.equals("") || selectClassTimeModel.EndTime.equals("")) {
                    getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
                    return;
                }
            }
            clickMark = "Save";
            if (EditType.equals("Edit")) {
                // Same Edit/Add list update as the weekday branch, with the new entry at index 0.
                classTimeModelList.set(SelectPosition, selectClassTimeModel);
            } else {
                classTimeModelList.add(0, selectClassTimeModel);
            }
            LogUtils.e("EditType:" + EditType + ",classTimeModelList.size=" + classTimeModelList.size());
            setAlarmWatch();
        }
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
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);

        // Kept as strings so the picker can show them and indexOf can match
        // String.valueOf(Interval); for example, Interval 90 gives "90" at index 2.
        interValList.add("30");
        interValList.add("60");
        interValList.add("90");
        interValList.add("120");
        interValList.add("150");
        interValList.add("180");
        interValList.add("210");
        interValList.add("240");
        interValList.add("600");
        interValList.add("720");
    }

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        EditType = getIntent().getStringExtra("EditType");
        SelectPosition = getIntent().getIntExtra("SelectPosition", -1);

        // In Edit mode the element at SelectPosition is read next, so the caller must pass a list
        // and a valid index together.
        classTimeModelList = (List<ClassTimeModel>) getIntent().getSerializableExtra("ClassTimeList");

        if (EditType.equals("Edit")) {
            selectClassTimeModel = classTimeModelList.get(SelectPosition);
        }

        StartTime_RelativeLayout = (RelativeLayout) findViewById(R.id.StartTime_RelativeLayout);
        StartTime_TextView = (TextView) findViewById(R.id.StartTime_TextView);
        EndTime_RelativeLayout = (RelativeLayout) findViewById(R.id.EndTime_RelativeLayout);
        EndTime_TextView = (TextView) findViewById(R.id.EndTime_TextView);
        ClassTimeWeek_RelativeLayout = (RelativeLayout) findViewById(R.id.ClassTimeWeek_RelativeLayout);
        Tips_TextView = (TextView) findViewById(R.id.Tips_TextView);
        ClassTimeWeek_TextView = (TextView) findViewById(R.id.ClassTimeWeek_TextView);
        Switch_RelativeLayout = (RelativeLayout) findViewById(R.id.Switch_RelativeLayout);
        Switch_Switch = (Switch) findViewById(R.id.Switch_Switch);

        // The switch writes "1" or "0" into MainSwitch; setView may trigger this when it restores
        // a saved state.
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
        // The switch row is only made visible for these codes; for other codes it keeps its layout
        // visibility.
        if (CmdCode.equals("2812") || CmdCode.equals("9110") || CmdCode.equals("9706")) {
            Switch_RelativeLayout.setVisibility(View.VISIBLE);
        }
        if (CmdCode.equals("9019")) {
            Tips_TextView.setText(getString(R.string.TRCMD_Command_9019Tips));
        } else if (CmdCode.equals("2812")) {
            Tips_TextView.setText(getString(R.string.TRCMD_Command_2812Tips));
        } else if (CmdCode.equals("4278")) {
            Tips_TextView.setText(getString(R.string.TRCMD_Command_9725Tips));
        } else if (CmdCode.equals("9278")) {
            Tips_TextView.setText(getString(R.string.TRCMD_Command_9278Tips));
            interSelectLinear.setVisibility(View.VISIBLE);
        } else {
            Tips_TextView.setText(getString(R.string.TRCMD_Command_0117Tips));
        }
        // Codes that need no weekday hide the week row; onRight2ItemClick skips the Weeks check
        // for the same set.
        if (CmdCode.equals("1107") || CmdCode.equals("9019") || CmdCode.equals("2812") || CmdCode.equals("9110") || CmdCode.equals("4242") || CmdCode.equals("4278") || CmdCode.equals("9278") || CmdCode.equals("2755")) {
            ClassTimeWeek_RelativeLayout.setVisibility(View.GONE);
        } else {
            ClassTimeWeek_RelativeLayout.setVisibility(View.VISIBLE);
        }
        Delete_RelativeLayout = (RelativeLayout) findViewById(R.id.Delete_RelativeLayout);
        // The delete row is only changed in Edit mode, and stays hidden there for 9110 and 4242;
        // in Add mode it keeps its layout visibility.
        if (EditType.equals("Edit")) {
            if (CmdCode.equals("9110") || CmdCode.equals("4242")) {
                Delete_RelativeLayout.setVisibility(View.GONE);
            } else {
                Delete_RelativeLayout.setVisibility(View.VISIBLE);
            }
        }

        StartTime_RelativeLayout.setOnClickListener(onClickListener);
        EndTime_RelativeLayout.setOnClickListener(onClickListener);
        ClassTimeWeek_RelativeLayout.setOnClickListener(onClickListener);
        Delete_RelativeLayout.setOnClickListener(onClickListener);
        // The interval row gets the shared listener for all codes but is only made visible for
        // 9278.
        interSelectLinear.setOnClickListener(onClickListener);

        setView();
    }

    public void setView() {
        if (EditType.equals("Edit")) {
            try {
                // Times are stored as "HH:mm"; for example, "07:30" splits into Hour 7 and Minute
                // 30. A non-numeric part stops parsing at that point, and fields already set keep
                // their values.
                Hour = Integer.valueOf(selectClassTimeModel.StartTime.split(":")[0]);
                Minute = Integer.valueOf(selectClassTimeModel.StartTime.split(":")[1]);
                StartTime_TextView.setText(selectClassTimeModel.StartTime);

                EndHour = Integer.valueOf(selectClassTimeModel.EndTime.split(":")[0]);
                EndMinute = Integer.valueOf(selectClassTimeModel.EndTime.split(":")[1]);
                EndTime_TextView.setText(selectClassTimeModel.EndTime);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Shows the stored interval in Edit mode; a new entry keeps the layout's text.
            intervalText.setText(selectClassTimeModel.Interval + "");
        } else {
            if (CmdCode.equals("9019")) {
                // 9019 starts at 20:00 and ends at 10:00, so its start lies after its end;
                // DatePopupWindow checks 9019 picks against fixed windows instead of against each
                // other.
                StartTime_TextView.setText("20:00");
                EndTime_TextView.setText("10:00");
                selectClassTimeModel.StartTime = "20:00";
                selectClassTimeModel.EndTime = "10:00";
                Hour = 20;
                Minute = 0;
                EndHour = 10;
                EndMinute = 0;
            } else if (CmdCode.equals("9278")) {
                // 9278 starts with no preset times
            } else {
                StartTime_TextView.setText("07:00");
                EndTime_TextView.setText("16:00");
                selectClassTimeModel.StartTime = "07:00";
                selectClassTimeModel.EndTime = "16:00";
                Hour = 7;
                Minute = 0;
                EndHour = 16;
                EndMinute = 0;
            }
        }

        // The week text is rebuilt from Weeks on both paths, so a new entry shows whatever
        // CaseData returns for its initial Weeks value.
        ClassTimeWeek_TextView.setText(new CaseData().getWeekStr(selectClassTimeModel.Weeks, context));

        // The switch is only set when MainSwitch holds a value, so a new entry leaves the switch's
        // layout state untouched.
        if (selectClassTimeModel.MainSwitch != null && !selectClassTimeModel.MainSwitch.equals("")) {
            try {
                if (selectClassTimeModel.MainSwitch.equals("1")) {
                    Switch_Switch.setChecked(true);
                } else {
                    Switch_Switch.setChecked(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 4278 uses a typed interval instead of the picker; the cursor is placed after the
        // existing digits.
        if (CmdCode.equals("4278")) {
            interValLinear.setVisibility(View.VISIBLE);
            Interval_EditText.setText("" + selectClassTimeModel.Interval);
            Interval_EditText.setSelection(Interval_EditText.getText().length());
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The Intent is only used by the week case.
            Intent intent = new Intent();
            switch (view.getId()) {
                case R.id.interSelectLinear:
                    singlePicker = new MyPickerView<String>(context);
                    singlePicker.setTitle(getString(R.string.TRCMD_Command_Interval));
                    singlePicker.setPicker(interValList);
                    singlePicker.setCyclic(false);
                    // indexOf gives -1 when the current Interval is not a listed choice, such as 0
                    // on a new entry.
                    singlePicker.setSelectOptions(interValList.indexOf(String.valueOf(selectClassTimeModel.Interval)));
                    singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            intervalText.setText(interValList.get(options1));
                            // The pick is stored both as shown text and as the parsed int that
                            // onRight2ItemClick checks against 0 for 9278.
                            selectClassTimeModel.Interval = Integer.parseInt(interValList.get(options1));
                        }
                    });
                    singlePicker.show();
                    break;
                case R.id.StartTime_RelativeLayout:
                    TimeMark = "Start";
                    // The picker opens at the current start; the End case below opens at the
                    // current end.
                    DatePopupWindow(Hour, Minute);
                    break;
                case R.id.EndTime_RelativeLayout:
                    TimeMark = "End";
                    DatePopupWindow(EndHour, EndMinute);
                    break;
                case R.id.ClassTimeWeek_RelativeLayout:
                    intent.putExtra("WeekStr", selectClassTimeModel.Weeks);
                    intent.setClass(context, WeekSelectActivity.class);
                    startActivityForResult(intent, REQUESTWEEK);
                    break;
                case R.id.Delete_RelativeLayout:
                    clickMark = "Delete";
                    // Removes the first element that equals the selected entry, then sends the
                    // shortened list; on failure setAlarmWatch puts the entry back.
                    classTimeModelList.remove(selectClassTimeModel);
                    setAlarmWatch();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTWEEK) {
            // With no data the previous Weeks value is kept.
            if (data == null) {
                return;
            }
            selectClassTimeModel.Weeks = data.getStringExtra("WeekStr");
            ClassTimeWeek_TextView.setText(new CaseData().getWeekStr(selectClassTimeModel.Weeks, context));
        }
    }

    public void setAlarmWatch() {
        String classTimeStr = "";
        // 4242 sends a flat comma list: each entry's "HH:mm" becomes "HHmm00". For example,
        // 07:00-16:00 and 18:30-20:00 give "070000,160000,183000,200000", and an empty list gives
        // "".
        if (CmdCode.equals("4242")) {
            for (int i = 0; i < classTimeModelList.size(); i++) {
                if (i == 0) {
                    classTimeStr = classTimeModelList.get(i).StartTime.replace(":", "") + "00," + classTimeModelList.get(i).EndTime.replace(":", "") + "00";
                } else {
                    classTimeStr = classTimeStr + "," + classTimeModelList.get(i).StartTime.replace(":", "") + "00," + classTimeModelList.get(i).EndTime.replace(":", "") + "00";
                }
            }

        } else {
            // Every other code sends the whole list as JSON.
            classTimeStr = new Gson().toJson(classTimeModelList);
        }
        deviceListUtil.sendCommand(CmdCode, classTimeStr).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
            @Override
            public void SendState(int state) {
                // States 0 and 1803 both count as success; the caller receives the updated list as
                // JSON in "CmdValue", and the screen closes.
                if (state == 0 || state == 1803) {
                    Intent intent = new Intent();
                    intent.putExtra("CmdValue", new Gson().toJson(classTimeModelList));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (EditType.equals("Add")) {
                        // On Add the new entry was inserted at index 0, so that entry is removed.
                        classTimeModelList.remove(0);
                    } else {
                        // A failed delete puts the entry back at its old index, or appends it when
                        // the list became empty. A failed Edit save leaves the list as changed,
                        // and the screen stays open either way.
                        if (clickMark.equals("Delete")) {
                            if (classTimeModelList.size() == 0) {
                                classTimeModelList.add(selectClassTimeModel);
                            } else {
                                classTimeModelList.add(SelectPosition, selectClassTimeModel);
                            }
                        }
                    }
                }
            }
        });
    }

    public void DatePopupWindow(int hour, int minute) {

        // The final true argument shows a 24-hour clock, so hourOfDay runs from 0 to 23.
        timePickerDialog = new TimePickerDialog(context, 3, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                // Zero padding keeps the "HH:mm" format; for example, 7 and 5 become "07:05",
                // which setView splits and the 4242 branch of setAlarmWatch strips to "0705".
                String hourOfDay_str = "";
                if (hourOfDay < 10) {
                    hourOfDay_str = "0" + hourOfDay;
                } else {
                    hourOfDay_str = hourOfDay + "";
                }
                String minute_str = "";
                if (minute < 10) {
                    minute_str = "0" + minute;
                } else {
                    minute_str = minute + "";
                }

                try {

                    // 4242 stores any picked time with no range or ordering check.
                    if (CmdCode.equals("4242")) {
                        if (TimeMark.equals("Start")) {
                            Hour = hourOfDay;
                            Minute = minute;
                            StartTime_TextView.setText(hourOfDay_str + ":" + minute_str);
                            selectClassTimeModel.StartTime = hourOfDay_str + ":" + minute_str;
                        } else {
                            EndHour = hourOfDay;
                            EndMinute = minute;
                            EndTime_TextView.setText(hourOfDay_str + ":" + minute_str);
                            selectClassTimeModel.EndTime = hourOfDay_str + ":" + minute_str;
                        }
                    } else if (CmdCode.equals("9278")) {
                        if (TimeMark.equals("Start")) {
                            // orderLoop drops to 0 when STimeCompareInterVal flags the picked time
                            // against any other entry's start and end; the entry being edited is
                            // skipped through SelectPosition, and in Add mode no index is skipped.
                            int orderLoop = 1;
                            for (int i = 0; i < classTimeModelList.size(); i++) {
                                if (i != SelectPosition) {
                                    if (ToolsClass.STimeCompareInterVal(classTimeModelList.get(i).StartTime, (hourOfDay_str + ":" + minute_str), classTimeModelList.get(i).EndTime)) {
                                        orderLoop = 0;
                                    }
                                }
                            }
                            if (orderLoop == 0) {
                                getvDelegate().toastShort("时间段之间不能相互交叉，请重新设置");
                                return;
                            }

                            // The start-versus-end check only runs once an end time exists, since
                            // a new 9278 entry starts with both times empty.
                            if (!selectClassTimeModel.EndTime.isEmpty() && ToolsClass.TimeCompare(hourOfDay_str + ":" + minute_str, selectClassTimeModel.EndTime)) {
                                getvDelegate().toastShort(getString(R.string.TRCMD_Command_0117Tips));
                                return;
                            }
                            Hour = hourOfDay;
                            Minute = minute;
                            StartTime_TextView.setText(hourOfDay_str + ":" + minute_str);
                            selectClassTimeModel.StartTime = hourOfDay_str + ":" + minute_str;
                        } else {
                            int orderLoop = 1;
                            for (int i = 0; i < classTimeModelList.size(); i++) {
                                if (i != SelectPosition) {
                                    if (ToolsClass.STimeCompareInterVal(classTimeModelList.get(i).StartTime, (hourOfDay_str + ":" + minute_str), classTimeModelList.get(i).EndTime)) {
                                        orderLoop = 0;
                                    }
                                }
                            }
                            if (orderLoop == 0) {
                                getvDelegate().toastShort("时间段之间不能相互交叉，请重新设置");
                                return;
                            }

                            // Same check for a picked end: it runs only when a start exists,
                            // comparing the start with the picked end.
                            if (!selectClassTimeModel.StartTime.isEmpty() && ToolsClass.TimeCompare(selectClassTimeModel.StartTime, hourOfDay_str + ":" + minute_str)) {
                                getvDelegate().toastShort(getString(R.string.TRCMD_Command_0117Tips));
                                return;
                            }
                            EndHour = hourOfDay;
                            EndMinute = minute;
                            EndTime_TextView.setText(hourOfDay_str + ":" + minute_str);
                            selectClassTimeModel.EndTime = hourOfDay_str + ":" + minute_str;
                        }
                    } else {
                        // For 9019 the start must pass STimeCompare with "20:00" and "23:59", and
                        // the end with "00:00" and "10:00"; a time outside these bounds shows the
                        // 9019 tip and is discarded.
                        if (CmdCode.equals("9019")) {
                            if (TimeMark.equals("Start")) {
                                if (!ToolsClass.STimeCompare("20:00", hourOfDay_str + ":" + minute_str, "23:59")) {
                                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_9019Tips));
                                    return;
                                }
                            }
                            if (TimeMark.equals("End")) {
                                if (!ToolsClass.STimeCompare("00:00", hourOfDay_str + ":" + minute_str, "10:00")) {
                                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_9019Tips));
                                    return;
                                }
                            }
                        }
                        // For every other code here, TimeCompare is applied between the new start
                        // and the stored end, and between the stored start and the new end, before
                        // either is stored.
                        if (!CmdCode.equals("9019") && TimeMark.equals("Start")) {
                            if (ToolsClass.TimeCompare(hourOfDay_str + ":" + minute_str, selectClassTimeModel.EndTime)) {
                                getvDelegate().toastShort(getString(R.string.TRCMD_Command_0117Tips));
                                return;
                            }
                        }
                        if (!CmdCode.equals("9019") && TimeMark.equals("End")) {
                            if (ToolsClass.TimeCompare(selectClassTimeModel.StartTime, hourOfDay_str + ":" + minute_str)) {
                                getvDelegate().toastShort(getString(R.string.TRCMD_Command_0117Tips));
                                return;
                            }
                        }
                        // Stored only after every check above has passed, so a rejected pick
                        // leaves both the text and the model unchanged.
                        if (TimeMark.equals("Start")) {
                            Hour = hourOfDay;
                            Minute = minute;
                            StartTime_TextView.setText(hourOfDay_str + ":" + minute_str);
                            selectClassTimeModel.StartTime = hourOfDay_str + ":" + minute_str;
                        } else {
                            EndHour = hourOfDay;
                            EndMinute = minute;
                            EndTime_TextView.setText(hourOfDay_str + ":" + minute_str);
                            selectClassTimeModel.EndTime = hourOfDay_str + ":" + minute_str;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, hour, minute, true);
        timePickerDialog.show();

    }

    @Override
    public Object newP() {
        // This screen has no presenter.
        return null;
    }
}
