/*
 * Screen for commands that need no input: it shows a tip chosen by command code and sends on one
 * button press. The command code, name, value and an SMS body come from the intent extras. Command
 * 9102 sends the SMS body as a text message to the number stored under "Sim" in SharedPref. Every
 * other code passes the intent's code and value unchanged to DeviceListUtil.sendCommand.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class Command_SetTips_Activity extends XActivity {
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;

    private TextView Tips_TextView;                      //提示
    private Button Setting_Button;                       //设置按钮

    private String CmdValue = "";                         //下发的数据值
    private String CmdName = "";                          //当前指令的名字
    private String CmdCode = "";                          //当前指令的代码
    private String SMSContent = "";    //短信内容

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        CmdValue = (String) this.getIntent().getStringExtra("CmdValue");
        CmdName = (String) this.getIntent().getStringExtra("CmdName");
        CmdCode = (String) this.getIntent().getStringExtra("CmdCode");
        SMSContent = (String) this.getIntent().getStringExtra("SMSContent");

        // Views here are looked up with findViewById rather than field binding, so the fields stay
        // null until initView runs.
        Tips_TextView = findViewById(R.id.Tips_TextView);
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
        }else if (CmdCode.equals("9111")) {
            Tips_TextView.setText(R.string.TRCMD_Command_9111Tips);
        } else {
            // Unknown codes hide the tip instead of showing an empty text.
            Tips_TextView.setVisibility(View.GONE);
        }

        Setting_Button = findViewById(R.id.Setting_Button);
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 9102 is the only code that skips sendCommand. If no "Sim" entry is stored, the
                // empty default is passed as the number.
                if (CmdCode.equals("9102")) {
                    ToolsClass toolsClass = new ToolsClass();
                    toolsClass.sendSmsWithBody(context, globalVariablesp.getString("Sim", ""), SMSContent);
                } else {
                    // CmdValue is sent exactly as received from the intent, since this screen
                    // never edits it.
                    deviceListUtil.sendCommand(CmdCode, CmdValue);
                }
            }
        });
    }

    /**
     * Nothing is preset here because the screen has no input fields to fill.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected String setToolbarTitle() {
        return this.getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_set_tips;
    }

    @Override
    public Object newP() {
        return null;
    }
}
