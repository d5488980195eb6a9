/*
 * Lets the user type a text message and sends it to the device under the given command code. The
 * command code sets the character limit: 100 for 9723 and 35 for any other code. That limit is
 * applied both as an InputFilter and in the live counter. initView wires the counter and the
 * button, then getData fills in any stored CmdValue. The button rejects blank input and otherwise
 * sends the trimmed text through DeviceListUtil.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class Command_TextPush_Activity extends XActivity {
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;
    private EditText PushText_EditText;
    private TextView WordCount_TextView;
    private Button Setting_Button;


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_text_push;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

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

        WordCount_TextView=(TextView) findViewById(R.id.WordCount_TextView);
        Setting_Button=(Button) findViewById(R.id.Setting_Button);
        PushText_EditText=(EditText) findViewById(R.id.PushText_EditText);
        // The counter is recomputed from the full text on every change, so it also shows the
        // length of text set by getData.
        PushText_EditText.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (CmdCode.equals("9723")){
                    WordCount_TextView.setText(s.length()+"/100");
                }else{
                    WordCount_TextView.setText(s.length()+"/35");
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            public void afterTextChanged(Editable s) {
            }
        });
        // The filter caps typed and pasted text at the limit. It is installed before getData runs,
        // so a longer stored value is cut to the limit when filled in.
        if (CmdCode.equals("9723")){
            PushText_EditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            WordCount_TextView.setText("0/100");
        }else{
            PushText_EditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(35)});
            WordCount_TextView.setText("0/35");
        }


        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty check runs on the trimmed text, the same value that is sent, so
                // whitespace-only input is not sent.
                if (PushText_EditText.getText().toString().trim().equals("")){
                    getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
                    return;
                }

                // No result listener is attached here, so this screen does nothing further with
                // the outcome of the send.
                deviceListUtil.sendCommand(CmdCode,PushText_EditText.getText().toString().trim());
            }
        });



        getData();
    }

    public void getData(){
        // An empty stored value leaves the field blank and the counter at 0. Stored text is
        // trimmed before it is shown.
        if (!CmdValue.equals("")){
            try{
                PushText_EditText.setText(CmdValue.trim());
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

}
