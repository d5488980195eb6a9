/*
 * Edits a device's on/off time schedule. init reads the command value, name and code from the
 * launching intent. initView splits the value "switch,open,close" to preset the switch, both time
 * labels and the hour/minute fields. Tapping either row opens a 24-hour picker seeded from those
 * fields, and TimeMark decides which pair the chosen time updates. The save item calls
 * setAlarmWatch, which rebuilds the value from the switch and the two labels and sends it through
 * DeviceListUtil under the command code.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class Command_TimeSwitch_Activity extends XActivity {

    @BindView(R.id.OpenTime_RelativeLayout)
    RelativeLayout OpenTime_RelativeLayout;
    @BindView(R.id.OpenTime_TextView)
    TextView OpenTime_TextView;
    @BindView(R.id.CloseTime_RelativeLayout)
    RelativeLayout CloseTime_RelativeLayout;
    @BindView(R.id.CloseTime_TextView)
    TextView CloseTime_TextView;
    @BindView(R.id.Switch_Switch)
    Switch Switch_Switch;

    private DeviceListUtil deviceListUtil;
    private SharedPref globalVariablesp;
    // 命令值
    private String CmdValue = "";
    // 命令名称
    private String CmdName = "";
    // 命令代码
    private String CmdCode = "";

    private String clickMark = "";
    TimePickerDialog timePickerDialog;//时间类
    /**
     * Start time as last parsed or picked, used only to seed the picker; it stays 0 when no value
     * was passed, so the picker then opens at 00:00.
     */
    private int Hour;
    private int Minute;

    /**
     * Close time, kept the same way as Hour and Minute and seeded into the picker from the close
     * row.
     */
    private int EndHour;
    private int EndMinute;
    /**
     * Holds "Open" or "Close", set by a row click just before the picker opens; any value other
     * than "Open" makes onTimeSet update the close fields.
     */
    private String TimeMark = "";


    @Override
    protected void init() {
        globalVariablesp =  SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);

        // 获取命令的参数
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");

    }

    @Override
    protected void initView() {
        // An empty value skips all prefill. Otherwise three comma fields are expected, the last
        // two as "HH:MM"; e.g. "1,08:30,22:00" checks the switch and sets Hour=8, Minute=30,
        // EndHour=22, EndMinute=0, while a missing field or a non-numeric part throws here.
        if(!CmdValue.isEmpty()){
            String CmdV[] = CmdValue.split(",");
            // Only the exact string "1" turns the switch on; anything else leaves it off.
            if(CmdV[0].equals("1"))
                Switch_Switch.setChecked(true);
            else
                Switch_Switch.setChecked(false);

            Hour = Integer.parseInt(CmdV[1].split(":")[0]);
            Minute =  Integer.parseInt(CmdV[1].split(":")[1]);

            EndHour = Integer.parseInt(CmdV[2].split(":")[0]);
            EndMinute = Integer.parseInt(CmdV[2].split(":")[1]);

            // The labels get the raw strings, so an untouched time is sent back exactly as it was
            // received.
            OpenTime_TextView.setText(CmdV[1]);
            CloseTime_TextView.setText(CmdV[2]);
        }
    }

    @Override
    protected void initListener() {
        OpenTime_RelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before the picker is shown, because onTimeSet reads it to pick the
                // target fields.
                TimeMark = "Open";
                DatePopupWindow(Hour,Minute);
            }
        });

        CloseTime_RelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeMark = "Close";
                DatePopupWindow(EndHour,EndMinute);
            }
        });
    }

    /**
     * Sends only when both labels hold text, else shows a toast and sends nothing; e.g. switch on
     * with 07:00 and 19:30 sends "1,07:00,19:30" under CmdCode.
     */
    public void setAlarmWatch() {
        if (!OpenTime_TextView.getText().toString().isEmpty() && !CloseTime_TextView.getText().toString().isEmpty()) {
            String Switch = "";
            if (Switch_Switch.isChecked())
                Switch = "1";
            else
                Switch = "0";
            // 参数：开关,开启时间,关闭时间
            String strValue = Switch + "," + OpenTime_TextView.getText().toString() + "," + CloseTime_TextView.getText().toString();
            deviceListUtil.sendCommand(CmdCode,strValue);
            return;
        }else {
            ToastUtils.showLong(getString(R.string.App_InputFullInfo));
        }
    }

    /**
     * 时间选择
     */
    public void DatePopupWindow(int initHour,int initMinute) {

        // A new dialog is built on each call, in 24-hour mode (the final true), starting at the
        // given hour and minute.
        timePickerDialog = new TimePickerDialog(context, TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                String h = "";
                String m = "";

                // Zero-padding keeps the "HH:MM" form that initView parses; hour 7 and minute 5
                // become "07:05".
                if (hour < 10)
                    h = "0" + String.valueOf(hour);
                else
                    h = "" + String.valueOf(hour);

                if (minute < 10)
                    m = "0" + String.valueOf(minute);
                else
                    m = "" + String.valueOf(minute);
                // Stores the numbers as well as the label text, so reopening the same row starts
                // from the last choice.
                if (TimeMark.equals("Open")) {
                    Hour = hour;
                    Minute = minute;
                    OpenTime_TextView.setText(h +":" +m );
                }else {
                    EndHour = hour;
                    EndMinute = minute;
                    CloseTime_TextView.setText(h +":" +m );
                }
            }
        }, initHour, initMinute, true);
        timePickerDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_time_switch;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * 设置主标题
     */
    @Override
    protected String setToolbarTitle() {
        // Reads the name straight from the intent rather than from the CmdName field.
        return getIntent().getStringExtra("CmdName");
    }

    /**
     * Retitles the menu item at index 2 to the save text; onRight2ItemClick handles that save
     * action.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // 设置标题右边文字为：保存
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public Object newP() {
        // No presenter is used by this screen.
        return null;
    }

    /**
     * 保存设置
     */
    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // Validation and sending both happen in setAlarmWatch; nothing else is saved locally.
        setAlarmWatch();
    }
}
