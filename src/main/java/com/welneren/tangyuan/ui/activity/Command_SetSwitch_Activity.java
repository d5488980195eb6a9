/*
 * On/off screen that sends a device command with the value "1" or "0". initView reads the code,
 * name and current value from the intent, labels the switch with the name and picks a help text by
 * code. getData then sets the switch from the current value. CmdValue is the state the two
 * handlers share: each toggle rewrites it, and the send button sets it from the switch's shown
 * state before passing it to sendCommand.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

/**
 * 通用设置开关
 */

public class Command_SetSwitch_Activity extends XActivity {
    private TextView Tips_TextView;
    private TextView Switch_TextView;
    private Switch Switch_Switch;
    private Button Setting_Button;

    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;

    private String CmdValue = "", CmdName = "", CmdCode = "";

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_set_switch;
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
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
        //配置详细说明文字
        Tips_TextView =findViewById(R.id.Tips_TextView);
        Switch_TextView =findViewById(R.id.Switch_TextView);
        Switch_TextView.setText(CmdName);
        // Codes not listed here leave the help text from the layout.
        if (CmdCode.equals("0052")) {
            Tips_TextView.setText(R.string.TRCMD_Command_0052Tips);
        } else if (CmdCode.equals("0056")) {
            Tips_TextView.setText(R.string.TRCMD_Command_0056Tips);
        } else if (CmdCode.equals("0079")) {
            Tips_TextView.setText(R.string.TRCMD_Command_0079Tips);
        } else if (CmdCode.equals("0087")) {
            Tips_TextView.setText(R.string.TRCMD_Command_0087Tips);
        } else if (CmdCode.equals("9114")) {
            Tips_TextView.setText(R.string.TRCMD_Command_9114Tips);
        }

        Switch_Switch =findViewById(R.id.Switch_Switch);
        // This listener is registered before getData runs, so when getData flips the switch it
        // also rewrites CmdValue. If setChecked leaves the state as it was, CmdValue keeps the
        // value that came from the intent.
        Switch_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    CmdValue = "1";
                } else {
                    CmdValue = "0";
                }
            }
        });
        Setting_Button =findViewById(R.id.Setting_Button);
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the state the switch shows: "1" when on, "0" when off.
                CmdValue = Switch_Switch.isChecked() ? "1" : "0";
                deviceListUtil.sendCommand(CmdCode, CmdValue);
            }
        });
        getData();
    }

    /**
     * Any non-empty value other than "1" unchecks the switch, so "0" and "2" both show off. An
     * empty value leaves the switch as the layout set it.
     */
    public void getData() {
        if (!CmdValue.equals("")) {
            try {
                if (CmdValue.equals("1")) {
                    Switch_Switch.setChecked(true);
                } else {
                    Switch_Switch.setChecked(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public Object newP() {
        return null;
    }
}
