/*
 * Collects one value, usually a positive whole number such as an interval, and sends it to the
 * device under the command code passed in. Butter Knife injects the views through the generated
 * binding class. initView then wires the clear and send buttons, picks a tip text from the command
 * code, and getData fills in any stored value. Code 4249 works differently: it switches the field
 * to free text with its own hint and tips, and skips the positive-integer check.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class Command_TimeInterval_Activity extends XActivity {
    /**
     * These views are filled by Command_TimeInterval_Activity_ViewBinding and must be bound before
     * initView uses them.
     */
    @BindView(R.id.Interval_EditText)
    EditText Interval_EditText;
    @BindView(R.id.Tips_TextView)
    TextView Tips_TextView;


    @BindView(R.id.Interval_Clear)
    ImageView Interval_Clear;


    @BindView(R.id.Setting_Button)
    Button Setting_Button;

    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_time_interval;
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

        Interval_Clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Interval_EditText.setText("");
            }
        });
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Blank input is rejected for every code, and any code other than 4249 must also
                // parse as an int above zero. The positivity check parses the untrimmed text, and
                // Integer.parseInt allows no spaces, so "5 " is refused.
                if (Interval_EditText.getText().toString().trim().equals("")){
                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_0003InputTips));
                }else if (!CmdCode.equals("4249")&&!isPositiveInt(Interval_EditText.getText().toString())){
                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_0003InputTips));
                }else{
                    deviceListUtil.sendCommand(CmdCode,Interval_EditText.getText().toString().trim());
                }
            }
        });

        // Codes 0305 and 9701 share one tip. Codes not listed here keep the layout's own tip text.
        if (CmdCode.equals("0305")||CmdCode.equals("9701")){
            Tips_TextView.setText(R.string.TRCMD_Command_0305Tips);
        }else if (CmdCode.equals("0307")){
            Tips_TextView.setText(R.string.TRCMD_Command_0307Tips);
        }else if (CmdCode.equals("1508")){
            Tips_TextView.setText(R.string.TRCMD_Command_1508Tips);
        }else if (CmdCode.equals("9115")){
            Tips_TextView.setText(R.string.TRCMD_Command_9115Tips);
        }else if (CmdCode.equals("9116")){
            Tips_TextView.setText(R.string.TRCMD_Command_9116Tips);
        }else if (CmdCode.equals("4237")||CmdCode.equals("4238")||CmdCode.equals("4239")||CmdCode.equals("4240")){
            Tips_TextView.setText(getString(R.string.TRCMD_Command_UnitMinutes));
        }else if (CmdCode.equals("4249")){
            Interval_EditText.setHint(getString(R.string.TRCMD_Command_FallSensitivity_Hint));
            Tips_TextView.setText(getString(R.string.TRCMD_Command_FallSensitivity_Tips));
            // Plain text input, since code 4249 skips the numeric check.
            Interval_EditText.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        getData();
    }


    /**
     * Returns true only for a base-10 int above zero. "0", "-3", "abc", "" and values past
     * Integer.MAX_VALUE such as "3000000000" all return false, the last through the caught
     * exception.
     */
    private boolean isPositiveInt(String text){
        try{
            return Integer.parseInt(text)>0;
        }catch (NumberFormatException ex){
            return false;
        }
    }

    public void getData(){
        // The stored value is trimmed before it is shown. An empty one leaves the field and its
        // hint unchanged.
        if (!CmdValue.equals("")){
            try{
                Interval_EditText.setText(CmdValue.trim());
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
