/*
 * Collects an APN name, user name and password and sends them to the device by SMS. The text is
 * built from a template taken from the intent, and it is sent to the SIM number stored under
 * "Sim". If any of the three fields is empty, the screen shows a toast and sends nothing.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.SOSModel;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

public class Command_APN_Activity extends XActivity {

    private EditText NO1_EditText, NO2_EditText, NO3_EditText;

    private Button Setting_Button;

    private String CmdValue = "", CmdName = "", CmdCode = "", SMSContent = "";

    private SharedPref globalVariablesp;

    List<SOSModel> SOSModelList = new ArrayList<SOSModel>();
    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
    }

    @Override
    protected void initView() {
        // SMSContent is the message template. The click handler replaces its placeholders
        // apn-name, apnusername and apn-password.
        CmdValue = this.getIntent().getStringExtra("CmdValue");
        CmdName = this.getIntent().getStringExtra("CmdName");
        CmdCode = this.getIntent().getStringExtra("CmdCode");
        SMSContent = this.getIntent().getStringExtra("SMSContent");

        NO1_EditText = findViewById(R.id.NO1_EditText);
        NO2_EditText = findViewById(R.id.NO2_EditText);
        NO3_EditText = findViewById(R.id.NO3_EditText);

        Setting_Button = findViewById(R.id.Setting_Button);
        Setting_Button.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //点击设置
                case R.id.Setting_Button:
                    // All three fields must be non-empty. Otherwise App_InputFullInfo is toasted
                    // and no SMS is sent.
                    if (!NO1_EditText.getText().toString().isEmpty() && !NO2_EditText.getText().toString().isEmpty() && !NO3_EditText.getText().toString().isEmpty()) {
                        // Replacement writes into a local copy, so SMSContent keeps its
                        // placeholders and each tap uses the current field values.
                        String content = SMSContent.replace("apn-name", NO1_EditText.getText().toString());
                        // Replacements run in order on the text built so far. For the template
                        // "APN,apn-name,apnusername,apn-password" with inputs x, u and p, the
                        // result is "APN,x,u,p".
                        content = content.replace("apnusername", NO2_EditText.getText().toString());
                        content = content.replace("apn-password", NO3_EditText.getText().toString());
                        // The recipient is the stored "Sim" value, which is "" when none has been
                        // saved.
                        new ToolsClass().sendSmsWithBody(context, globalVariablesp.getString("Sim", ""), content);
                    } else {
                        Toast.makeText(context, getString(R.string.App_InputFullInfo), Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected String setToolbarTitle() {
        // The toolbar title is the command name passed by the caller.
        return this.getIntent().getStringExtra("CmdName");
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_apn;
    }

    @Override
    public Object newP() {
        return null;
    }
}
