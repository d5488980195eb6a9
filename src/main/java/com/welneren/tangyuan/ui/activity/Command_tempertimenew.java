/*
 * Edits a two-part temperature timing setting, a switch flag and a number from 1 to 12, and sends
 * it as "flag,value" under the command code from the intent. initView reads the stored value and
 * takes its first character as the flag. It then wires the switch to update skaiguan and the apply
 * button to check and send, and finally calls getData to fill the widgets from the stored value.
 * skaiguan and CmdValue are shared between the listeners and getData. Views are found with
 * findViewById rather than through a binding.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class Command_tempertimenew extends XActivity {
    private SharedPref globalVariablesp;
    private String CmdValue = "", CmdName = "", CmdCode = "";
    private DeviceListUtil deviceListUtil;
    private EditText etTime;
    private TextView Setting_Button;
    private Switch Switch_Switch;
    private TextView Switch_TextView;
    private TextView Tips_TextView;
    char whatkaiguan,whatvalue;
    String skaiguan,svalue;

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_temperaturetiming;
    }

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");

        try{
            // CmdValue holds the switch flag and the value, separated by a comma
            whatkaiguan = CmdValue.charAt(0);
            // Only one character is read into whatvalue; getData shows the full stored value.
            whatvalue = CmdValue.charAt(2);
        }catch (Exception e){
            e.printStackTrace();
        }
        skaiguan=whatkaiguan+"";
        svalue=whatvalue+"";
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        etTime = (EditText) findViewById(R.id.tempervalue);
        Tips_TextView =(TextView) findViewById(R.id.Tips_tiwen);
        Switch_Switch = (Switch) findViewById(R.id.tempera_Switch);
        Switch_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 // Flipping the switch only records the flag. Nothing is sent until the apply
                 // button is pressed.
                 if(isChecked){
                     skaiguan="1";
                 }else{
                     skaiguan="0";
                 }
            }
        });
        Setting_Button = (TextView) findViewById(R.id.temperaturetime_yinyong);
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                svalue=etTime.getText().toString();
                if(!svalue.equals("")&svalue!=null){
                   int a;
                   try{
                       // Text that does not parse is treated as 0, which then fails the range
                       // check and shows the range message.
                       a=Integer.valueOf(svalue);
                   }catch (NumberFormatException e){
                       a=0;
                   }
                   // Accepts 1 through 12. For example "12" passes, while "0" and "13" are
                   // rejected.
                   boolean b=(a<13)&(a>0);
                   if(b){
                       // The text is sent as typed, not as the parsed number. For example "07"
                       // passes as 7 but goes out as "1,07".
                       CmdValue=skaiguan+","+svalue;
                       // No send listener is attached, so the result of the command is not handled
                       // on this screen.
                       deviceListUtil.sendCommand(CmdCode, CmdValue);
                   }else{
                       Toast.makeText(context, "请输入1-12的数字", Toast.LENGTH_LONG).show();
                   }
                }else{
                    Toast.makeText(context, "输入框不能为空", Toast.LENGTH_LONG).show();
                }
            }
        });
        getData();
    }
    /**
     * Runs after the switch listener is installed. setChecked therefore fires that listener when
     * the state changes, and it writes the same flag back into skaiguan.
     */
    public void getData(){
    if (!CmdValue.equals("")) {
        try{
            if(skaiguan.equals("1")){
                Switch_Switch.setChecked(true);
            }else{
                Switch_Switch.setChecked(false);
            }
            // Drops the flag and comma, so "1,12" shows "12".
            etTime.setText(CmdValue.substring(2));
        }catch (Exception e){
            e.printStackTrace();
        }
    } else {
        // With no stored value, the flag is taken from the switch's current state so that a first
        // send carries "1" or "0".
        skaiguan = Switch_Switch.isChecked() ? "1" : "0";
    }
    }

}
