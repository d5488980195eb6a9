/*
 * Edits a sedentary reminder setting: a main switch, a reminder interval, and noon and night
 * periods, each with an enable switch and "HH:mm" start and end times. init takes the
 * SedentaryModel from the intent, and initView copies it into the views. Each of the four time
 * views records in TimeMark which time it stands for and opens a TimePickerDialog preset from the
 * model. The picker's callback then writes the chosen time into the matching view and model field.
 * The save menu action runs setAlarmWatch, which copies the switches and interval into the model
 * and sends it as a one-element JSON array.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.SedentaryModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：久坐提醒设置
 */
public class Command_Sedentary_Activity extends XActivity {
    private SharedPref globalVariablesp;//全局变量sp存储
    private DeviceListUtil deviceListUtil;

    private String CmdValue = "";//传递过来的指令参数
    private String CmdName = "";//指令名字
    private String CmdCode = "";//指令代码

    @BindView(R.id.allSwitch)
    Switch allSwitch;
    @BindView(R.id.intervalEdit)
    EditText intervalEdit;
    @BindView(R.id.noonSwitch)
    Switch noonSwitch;
    @BindView(R.id.noonStartTime)
    TextView noonStartTime;
    @BindView(R.id.noonEndTimeText)
    TextView noonEndTimeText;
    @BindView(R.id.nightSwitch)
    Switch nightSwitch;
    @BindView(R.id.nightStartTime)
    TextView nightStartTime;
    @BindView(R.id.nightEndTimeText)
    TextView nightEndTimeText;

    /**
     * Holds the most recently opened dialog; each time tap replaces it with a new one.
     */
    TimePickerDialog timePickerDialog;

    /**
     * This default instance is replaced in init by the intent extra; initView and the listeners
     * call its getters directly.
     */
    private SedentaryModel sedentaryModel = new SedentaryModel();
    /**
     * Set by each time view just before its dialog opens, and read in onTimeSet to decide which
     * view and model field receive the result.
     */
    private String TimeMark = "";

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        // The caller must supply this extra, because initView and the time listeners read from it
        // without a null check.
        sedentaryModel = (SedentaryModel) getIntent().getSerializableExtra("SedentaryModel");
        LogUtils.e("SedentaryModel="+new Gson().toJson(sedentaryModel));
    }

    @Override
    protected void initView() {
        intervalEdit.setText(sedentaryModel.getSedentaryValue());
        // Switches are only ever set checked here when the value is "1"; any other value leaves
        // them in their layout state.
        if(sedentaryModel.getMainSwitch().equals("1"))
            allSwitch.setChecked(true);
        if(sedentaryModel.getNoonIsEnable().equals("1"))
            noonSwitch.setChecked(true);
        if(sedentaryModel.getNightIsEnable().equals("1"))
            nightSwitch.setChecked(true);
        noonStartTime.setText(sedentaryModel.getNoonStartTime());
        noonEndTimeText.setText(sedentaryModel.getNoonEndTime());
        nightStartTime.setText(sedentaryModel.getNightStartTime());
        nightEndTimeText.setText(sedentaryModel.getNightEndTime());
    }

    @Override
    protected void initListener() {
        noonStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeMark = "noonStart";
                // The stored time is split on ":" to preset the dialog. For example, "12:30" opens
                // at hour 12 and minute 30. A stored value without ":" would make the index [1]
                // throw.
                DatePopupWindow(Integer.parseInt(sedentaryModel.getNoonStartTime().split(":")[0]), Integer.parseInt(sedentaryModel.getNoonStartTime().split(":")[1]));
            }
        });
        noonEndTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeMark = "noonEnd";
                DatePopupWindow(Integer.parseInt(sedentaryModel.getNoonEndTime().split(":")[0]), Integer.parseInt(sedentaryModel.getNoonEndTime().split(":")[1]));
            }
        });
        nightStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeMark = "nightStart";
                DatePopupWindow(Integer.parseInt(sedentaryModel.getNightStartTime().split(":")[0]), Integer.parseInt(sedentaryModel.getNightStartTime().split(":")[1]));

            }
        });
        nightEndTimeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimeMark = "nightEnd";
                DatePopupWindow(Integer.parseInt(sedentaryModel.getNightEndTime().split(":")[0]), Integer.parseInt(sedentaryModel.getNightEndTime().split(":")[1]));

            }
        });
    }

    public void setAlarmWatch() {
        // An empty interval shows a prompt naming the interval field, and nothing is sent.
        if (intervalEdit.getText().toString().isEmpty()) {
            ToastUtils.showLong(getString(R.string.App_InputTips) + getString(R.string.TRCMD_Command_Interval));
        } else {
            // Each switch is written back as "1" when checked and "0" when not, the same encoding
            // initView reads.
            if (allSwitch.isChecked())
                sedentaryModel.setMainSwitch("1");
            else
                sedentaryModel.setMainSwitch("0");
            if (noonSwitch.isChecked())
                sedentaryModel.setNoonIsEnable("1");
            else
                sedentaryModel.setNoonIsEnable("0");
            if (nightSwitch.isChecked())
                sedentaryModel.setNightIsEnable("1");
            else
                sedentaryModel.setNightIsEnable("0");
            sedentaryModel.setSedentaryValue(intervalEdit.getText().toString().trim());
            // The single model is wrapped in a list so the JSON sent is an array holding one
            // object.
            List<SedentaryModel> sedentaryModelList = new ArrayList<>();
            sedentaryModelList.add(sedentaryModel);
            deviceListUtil.sendCommand(CmdCode, new Gson().toJson(sedentaryModelList));
        }
    }

    /**
     * Opens a 24-hour time picker preset to the given hour and minute; the chosen time is applied
     * in the listener according to TimeMark.
     */
    public void DatePopupWindow(int hour, int minute) {
        timePickerDialog = new TimePickerDialog(context, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
                // 显示并保存选择后的时间
                String sHour;
                String sMinute;

                // Padding keeps the "HH:mm" form that the listeners split again. For example, 7:05
                // becomes "07:05" rather than "7:5".
                if (hourOfDay < 10) {//在小于10的时间前补"0"
                    sHour = "0" + hourOfDay;
                } else {
                    sHour = hourOfDay + "";
                }
                if (minuteOfHour < 10) {//在小于10的时间前补"0"
                    sMinute = "0" + minuteOfHour;
                } else {
                    sMinute = minuteOfHour + "";
                }

                // If TimeMark matches none of the four markers, the chosen time is discarded.
                if (TimeMark.equals("noonStart")) {
                    noonStartTime.setText(sHour + ":" + sMinute);
                    sedentaryModel.setNoonStartTime(sHour + ":" + sMinute);
                } else if (TimeMark.equals("noonEnd")) {
                    noonEndTimeText.setText(sHour + ":" + sMinute);
                    sedentaryModel.setNoonEndTime(sHour + ":" + sMinute);
                } else if (TimeMark.equals("nightStart")) {
                    nightStartTime.setText(sHour + ":" + sMinute);
                    sedentaryModel.setNightStartTime(sHour + ":" + sMinute);
                } else if (TimeMark.equals("nightEnd")) {
                    nightEndTimeText.setText(sHour + ":" + sMinute);
                    sedentaryModel.setNightEndTime(sHour + ":" + sMinute);
                }
            }
        }, hour, minute, true);
        timePickerDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The third menu item is relabelled as Save, matching the save action performed in
        // onRight2ItemClick.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // Picked times are already in the model; setAlarmWatch adds the switches and interval and
        // then sends, so nothing reaches the device until this save.
        setAlarmWatch();
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_sedentary;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
