/*
 * Single text-input screen for sending one value with a device command. initView reads CmdCode and
 * CmdValue from the intent, picks a help text by code and wires a clear button and a send button,
 * then getData fills the field. The send button rejects an empty field with a toast; otherwise it
 * passes the trimmed text to DeviceListUtil.sendCommand with the code. For code 0072 with no
 * current value, the field is prefilled from the stored LoginName.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

/**
 * 通用单输入框
 */

public class Command_SetNumber_Activity extends XActivity {
    private EditText Interval_EditText;
    private ImageView Interval_Clear;

    private Button Setting_Button;

    private TextView Tips_TextView;
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;

    private String CmdValue = "", CmdName = "", CmdCode = "";

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_set_number;
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    protected void init() {
        // SharedPref is read here only for the LoginName fallback in getData.
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);

    }

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        Interval_EditText =findViewById(R.id.Interval_EditText);
        //配置详细说明文字
        Tips_TextView =findViewById(R.id.Tips_TextView);
        // Codes 0084 and 9105 share one help string. Any code not listed leaves Tips_TextView with
        // whatever the layout gives it.
        if (CmdCode.equals("9027")) {
            Tips_TextView.setText(R.string.TRCMD_Command_9027Tips);
        } else if (CmdCode.equals("0009")) {
            Tips_TextView.setText(R.string.TRCMD_Command_0009Tips);
        } else if (CmdCode.equals("0084") || CmdCode.equals("9105")) {
            Tips_TextView.setText(R.string.TRCMD_Command_0084Tips);
        } else if (CmdCode.equals("0072")) {
            Tips_TextView.setText(R.string.TRCMD_Command_0072Tips);
        } else if (CmdCode.equals("6001")) {
            Tips_TextView.setText(R.string.TRCMD_Command_6001Tips);
        } else if (CmdCode.equals("9107")) {
            Tips_TextView.setText(R.string.TRCMD_Command_9107Tips);
        } else if (CmdCode.equals("9108")) {
            Tips_TextView.setText(R.string.TRCMD_Command_9108Tips);
        }

        Interval_Clear =findViewById(R.id.Interval_Clear);
        Interval_Clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Interval_EditText.setText("");
            }
        });

        Setting_Button =findViewById(R.id.Setting_Button);
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field stops here with a toast and no command is sent. The same message
                // string is shown whatever the code.
                if (Interval_EditText.getText().toString().trim().equals("")) {
                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_0072PhoneIsEmty));
                    return;
                }
                deviceListUtil.sendCommand(CmdCode, Interval_EditText.getText().toString().trim());
            }
        });

        getData();
    }

    /**
     * A non-empty CmdValue always wins and is shown trimmed. Only for 0072 does an empty value
     * fall back to the saved LoginName, or to an empty string if none is saved. Other codes leave
     * the field blank when CmdValue is empty.
     */
    public void getData() {
        if (CmdCode.equals("0072")) {
            if (!CmdValue.equals("")) {//自定义字串
                try {
                    Interval_EditText.setText(CmdValue.trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // For example, code 0072 with CmdValue "" shows the saved LoginName, while code
                // 0009 with CmdValue "" shows nothing.
                Interval_EditText.setText(globalVariablesp.getString("LoginName", ""));
            }
        } else {
            if (!CmdValue.equals("")) {
                try {
                    Interval_EditText.setText(CmdValue.trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Object newP() {
        return null;
    }
}
