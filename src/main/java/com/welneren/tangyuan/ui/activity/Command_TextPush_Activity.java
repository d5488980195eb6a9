/*
 * Lets the user enter text for a push command and sends the trimmed text to the device with
 * sendCommand under CmdCode. initView reads the command extras, wires a character counter and the
 * send button, and then getData prefills the field from CmdValue. Empty or whitespace-only text is
 * refused with a toast.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class Command_TextPush_Activity extends XActivity {

    private Button                 Setting_Button;    //设置按钮
    private EditText               PushText_EditText; //输入推送内容
    private TextView               WordCount_TextView;//输入框字数统计
    private SharedPref             globalVariablesp;
    private DeviceListUtil         deviceListUtil;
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
        PushText_EditText = (EditText) findViewById(R.id.PushText_EditText);
        // The watcher writes to WordCount_TextView, which is looked up further down; this works
        // because getData, the first code to set text, runs after that lookup.
        PushText_EditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against 35, for example "12/35"; the watcher only
                // updates this counter.
                WordCount_TextView.setText(s.length() + "/35");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        WordCount_TextView = (TextView) findViewById(R.id.WordCount_TextView);

        Setting_Button = (Button) findViewById(R.id.Setting_Button);
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before this check, so whitespace-only input is rejected.
                if (PushText_EditText.getText().toString().trim().equals("")) {
                    getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
                } else {
                    // Only the trimmed text is sent, so surrounding spaces never reach the device.
                    deviceListUtil.sendCommand(CmdCode, PushText_EditText.getText().toString().trim());
                }
            }
        });

        // Runs last, so the counter and button are wired before any saved text is filled in.
        getData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_command_text_push;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

    public void getData() {
        // An empty saved value leaves the field blank; otherwise the trimmed value is shown, which
        // also updates the counter.
        if (!CmdValue.equals("")) {

            try {
                PushText_EditText.setText(CmdValue.trim());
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
