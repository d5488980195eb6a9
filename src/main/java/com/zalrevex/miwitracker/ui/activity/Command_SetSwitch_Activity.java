/*
 * Screen for on/off device commands, with a second switch used only for command 9203. The command
 * code, name and stored value arrive as intent extras. initView sets the label and a code-specific
 * tip and wires the setting button, and initData presets the switches from the stored value. On
 * each press the main switch becomes "1" or "0"; for 9203 the centre-number switch is appended
 * after a comma. The code and value then go to DeviceListUtil.sendCommand.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

/**
 * description ：设置指令开关
 */

public class Command_SetSwitch_Activity extends XActivity {
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;

    @BindView(R.id.Switch_TextView)
    TextView Switch_TextView;       //开关名称
    @BindView(R.id.Switch_Switch)
    SwitchCompat Switch_Switch;     //开关选择

    @BindView(R.id.radio_Relative)
    RelativeLayout radio_Relative;  //9203
    @BindView(R.id.centerNumber_Switch)
    SwitchCompat centerNumber_Switch;    //中心号码开关

    @BindView(R.id.Tips_TextView)
    TextView Tips_TextView;         //提示
    @BindView(R.id.Setting_Button)
    Button Setting_Button;          //设置按钮

    private String CmdValue = "";   //下发的数据值
    private String CmdName = "";    //当前指令的名字
    private String CmdCode = "";    //当前指令的代码

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        // The CmdValue read here is the stored value that initData parses; the button handler
        // later overwrites it with the value to send.
        CmdValue = (String) this.getIntent().getStringExtra("CmdValue");
        CmdName = (String) this.getIntent().getStringExtra("CmdName");
        CmdCode = (String) this.getIntent().getStringExtra("CmdCode");

        //设置指令名字
        Switch_TextView.setText(CmdName);

        // Each known code picks its own tip text, and any other code hides the tip view entirely.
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
        } else if (CmdCode.equals("2807")) {
            Tips_TextView.setText(R.string.TRCMD_Command_2807Tips);
        } else if (CmdCode.equals("9203")) {
            // The extra row is made visible only in this branch; no other code path changes its
            // visibility.
            radio_Relative.setVisibility(View.VISIBLE);
            Tips_TextView.setText(R.string.TRCMD_Command_9203Tips);
        } else if (CmdCode.equals("4290")) {
            Tips_TextView.setText(R.string.TRCMD_Command_4290Tips);
        } else {
            Tips_TextView.setVisibility(View.GONE);
        }

        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The value is rebuilt from the switches on every press, so the stored value from
                // the intent is never sent as received.
                if (Switch_Switch.isChecked()) {
                    CmdValue = "1";
                } else {
                    CmdValue = "0";
                }

                // Only 9203 carries two fields. For example, main on and centre number off gives
                // "1,0"; every other code sends a single digit.
                if (CmdCode.equals("9203")) {
                    if (centerNumber_Switch.isChecked()) {
                        CmdValue += ",1";
                    } else {
                        CmdValue += ",0";
                    }
                }
                deviceListUtil.sendCommand(CmdCode, CmdValue);
            }
        });
    }

    @Override
    protected void initListener() {

        Switch_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });

        centerNumber_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtils.e("CmdValue=" + CmdValue);
        // An empty stored value leaves both switches untouched.
        if (!CmdValue.equals("")) {
            try {
                //9203
                if (CmdCode.equals("9203")) {
                    // A 9203 value without a comma leaves str with one element, so str[1] throws.
                    // It is caught after the main switch is already set, leaving the centre-number
                    // switch unchanged.
                    String[] str = CmdValue.split(",");
                    LogUtils.e("str[0]=" + str[0]);
                    if (str[0].equals("1")) {
                        Switch_Switch.setChecked(true);
                    } else {
                        Switch_Switch.setChecked(false);
                    }
                    LogUtils.e("str[1]=" + str[1]);
                    if (str[1].equals("1")) {
                        centerNumber_Switch.setChecked(true);
                    } else {
                        centerNumber_Switch.setChecked(false);
                    }
                } else {
                    // Only the exact value "1" turns the switch on; "0", "1,0" or any other text
                    // turns it off.
                    if (CmdValue.equals("1")) {
                        Switch_Switch.setChecked(true);
                    } else {
                        Switch_Switch.setChecked(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String setToolbarTitle() {
        return this.getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_set_switch;
    }

    @Override
    public Object newP() {
        return null;
    }
}
