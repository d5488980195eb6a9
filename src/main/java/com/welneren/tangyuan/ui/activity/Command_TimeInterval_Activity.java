/*
 * Lets the user enter a positive whole number for an interval command and sends it to the device
 * under CmdCode. initView reads the command extras, wires a clear button and the send button,
 * picks a tip text for known command codes and prefills the field from CmdValue. Input that is
 * empty, zero, negative or not a parseable int is refused with a toast.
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

public class Command_TimeInterval_Activity extends XActivity {

    private EditText               Interval_EditText;
    private Button                 Setting_Button;     //设置按钮
    private TextView               Tips_TextView;      //提示文字
    private SharedPref             globalVariablesp;
    private DeviceListUtil         deviceListUtil;
    private ImageView              Interval_Clear;
    private String                 CmdValue = "";
    private String                 CmdName  = "";
    private String                 CmdCode  = "";

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        CmdValue = this.getIntent().getStringExtra("CmdValue");
        CmdName = this.getIntent().getStringExtra("CmdName");
        CmdCode = this.getIntent().getStringExtra("CmdCode");
        Interval_EditText = (EditText) findViewById(R.id.Interval_EditText);
        Tips_TextView = (TextView) findViewById(R.id.Tips_TextView);
        Interval_Clear = (ImageView) findViewById(R.id.Interval_Clear);
        Interval_Clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing only empties the field; nothing is sent.
                Interval_EditText.setText("");
            }
        });

        Setting_Button = (Button) findViewById(R.id.Setting_Button);
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-digit or overflowing input, for example "99999999999", is treated
                // as invalid and shows the input tip.
                boolean invalid;
                try {
                    // The check parses the untrimmed text, so input such as " 5" fails to parse
                    // and counts as invalid, while input that passes is sent trimmed.
                    invalid = Interval_EditText.getText().toString().equals("") || Integer.valueOf(Interval_EditText.getText().toString()) <= 0;
                } catch (NumberFormatException e) {
                    invalid = true;
                }
                if (invalid) {
                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_0003InputTips));
                } else {
                    // The interval goes out as the digit string itself, not as the parsed number.
                    deviceListUtil.sendCommand(CmdCode, Interval_EditText.getText().toString().trim());
                }
            }
        });


        // Each listed command code gets its own tip; any other code leaves the tip text from the
        // layout.
        if (CmdCode.equals("0305")) {
            Tips_TextView.setText(R.string.TRCMD_Command_0305Tips);
        } else if (CmdCode.equals("0307")) {
            Tips_TextView.setText(R.string.TRCMD_Command_0307Tips);
        } else if (CmdCode.equals("1508")) {
            Tips_TextView.setText(R.string.TRCMD_Command_1508Tips);
        } else if (CmdCode.equals("9115")) {
            Tips_TextView.setText(R.string.TRCMD_Command_9115Tips);
        } else if (CmdCode.equals("9116")) {
            Tips_TextView.setText(R.string.TRCMD_Command_9116Tips);
        }
        // Prefills last, after the views are found, so there is a field to write to.
        getData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_command_time_interval;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

    public void getData() {
        // An empty value leaves the field blank; the saved value is shown trimmed and is only
        // checked when the user presses send.
        if (!CmdValue.equals("")) {

            try {
                Interval_EditText.setText(CmdValue.trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String setToolbarTitle() {
        return this.getIntent().getStringExtra("CmdName");
    }
}
