/*
 * Collects an APN name, a user name and a password, puts them into an SMS template received
 * through the intent, and texts the result to the SIM number stored under "Sim" in shared
 * preferences. The views are found by hand in initView, and a single click listener checks the
 * input and sends the message.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.SOSModel;
import com.welneren.tangyuan.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

public class Command_APN_Activity extends XActivity {
    private String CmdValue = "", CmdName = "", CmdCode = "";
    private SharedPref globalVariablesp;
    private EditText NO1_EditText, NO2_EditText, NO3_EditText;
    private Button Setting_Button;
    private String SMSContent = "";

    /**
     * Nothing in this screen reads or fills this list.
     */
    List<SOSModel> SOSModelList = new ArrayList<SOSModel>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_apn;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);

    }

    @Override
    protected void initView() {
        // The extras are read here, not in init. SMSContent must hold the template with its
        // placeholders, because the click handler calls replace on it.
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        SMSContent = getIntent().getStringExtra("SMSContent");


        // The views are found by id directly. This class has no binding annotations.
        NO1_EditText = (EditText) findViewById(R.id.NO1_EditText);
        NO2_EditText = (EditText) findViewById(R.id.NO2_EditText);
        NO3_EditText = (EditText) findViewById(R.id.NO3_EditText);
        Setting_Button = (Button) findViewById(R.id.Setting_Button);
        Setting_Button.setOnClickListener(onClickListener);

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.Setting_Button) {
                // All three fields are required. If any one is empty, a toast appears and no SMS
                // is sent.
                if (NO1_EditText.getText().toString().isEmpty() || NO2_EditText.getText().toString().isEmpty() || NO3_EditText.getText().toString().isEmpty()) {
                    Toast.makeText(context, getString(R.string.App_InputFullInfo), Toast.LENGTH_LONG).show();
                } else {
                    // Fill the template placeholders literally; the template itself is kept for later sends
                    String content = SMSContent.replace("apn-name", NO1_EditText.getText().toString());
                    // String.replace swaps every literal occurrence, with no regex. For example,
                    // the template "apn-name,apnusername,apn-password" with the inputs "internet",
                    // "u" and "p" becomes "internet,u,p".
                    content = content.replace("apnusername", NO2_EditText.getText().toString());
                    content = content.replace("apn-password", NO3_EditText.getText().toString());
                    // If no "Sim" preference is stored, the recipient passed is an empty string.
                    new ToolsClass().sendSmsWithBody(context,globalVariablesp.getString("Sim","") ,content);
                }
            }
        }
    };

    @Override
    protected String setToolbarTitle() {
        // The title is read again from the "CmdName" extra rather than from the CmdName field.
        return getIntent().getStringExtra("CmdName");
    }
}
