/*
 * Confirmation screen that shows help text for a command and sends it with one button press, with
 * no user input. initView reads the code, value and SMS body from the intent and picks a help
 * string by code. The button sends CmdValue unchanged through DeviceListUtil. The one exception is
 * code 9102, which instead hands SMSContent to ToolsClass.sendSmsWithBody, addressed to the number
 * saved under "Sim".
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.welneren.tangyuan.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

/**
 * 消息提示
 */

public class Command_SetTips_Activity extends XActivity {
    private TextView Tips_TextView;

    private Button Setting_Button;

    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;

    private String CmdValue = "", CmdName = "", CmdCode = "";

    private String SMSContent = "";

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_set_tips;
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
        // Only the 9102 branch in the button handler reads this body.
        SMSContent = getIntent().getStringExtra("SMSContent");
        //配置详细说明文字
        Tips_TextView =findViewById(R.id.Tips_TextView);
        if (CmdCode.equals("0031")) {
            Tips_TextView.setText(R.string.TRCMD_Command_0031Tips);
        } else if (CmdCode.equals("0039")) {
            Tips_TextView.setText(R.string.TRCMD_Command_0039Tips);
        } else if (CmdCode.equals("0048")) {
            Tips_TextView.setText(R.string.TRCMD_Command_0048Tips);
        } else if (CmdCode.equals("9012")) {
            Tips_TextView.setText(R.string.TRCMD_Command_9012Tips);
        } else if (CmdCode.equals("9013")) {
            Tips_TextView.setText(R.string.TRCMD_Command_9013Tips);
        } else if (CmdCode.equals("9015")) {
            Tips_TextView.setText(R.string.TRCMD_Command_9015Tips);
        } else if (CmdCode.equals("9018") || CmdCode.equals("1015")) {
            Tips_TextView.setText(R.string.TRCMD_Command_9018Tips);
        } else if (CmdCode.equals("0010")) {
            Tips_TextView.setText(R.string.TRCMD_Command_0010Tips);
        } else if (CmdCode.equals("0011")) {
            Tips_TextView.setText(R.string.TRCMD_Command_0011Tips);
        } else if (CmdCode.equals("9102")) {
            Tips_TextView.setText(R.string.TRCMD_Command_9102Tips);
        } else if (CmdCode.equals("9111")) {
            Tips_TextView.setText(R.string.TRCMD_Command_9111Tips);
        }


        Setting_Button =findViewById(R.id.Setting_Button);
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 9102 goes by SMS instead of the command channel. If nothing is saved under
                // "Sim", the address passed is an empty string.
                if (CmdCode.equals("9102")) {
                    ToolsClass toolsClass = new ToolsClass();
                    toolsClass.sendSmsWithBody(context, globalVariablesp.getString("Sim", ""), SMSContent);
                } else {
                    // CmdValue is passed exactly as it arrived, because this screen has no field
                    // that could change it.
                    deviceListUtil.sendCommand(CmdCode, CmdValue);
                }
            }
        });
    }

    @Override
    public Object newP() {
        return null;
    }
}
