/*
 * Lets the user choose a reward count from 1 to 99 in a picker, shows it, and sends it as the
 * command value when the setting button is pressed. CmdValue holds the chosen number as text and
 * Index holds its zero-based picker position. init derives Index from the incoming value, and the
 * picker callback updates both together, so they stay one apart.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.MyPickerView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;

/**
 * 功能：奖励小红花设置
 */
public class Command_RewardSafflower_Activity extends XActivity {
    private SharedPref globalVariablesp;//全局变量sp存储
    private DeviceListUtil deviceListUtil;
    /**
     * Default is "1"; init overwrites it with the intent extra when one is given.
     */
    private String CmdValue = "1";//传递过来的指令参数
    private String CmdName = "";//指令名字
    private String CmdCode = "";//指令代码
    private MyPickerView singlePicker;

    private Button Setting_Button;
    private RelativeLayout Reward_RelativeLayout;
    private TextView Reward_TextView;
    private ArrayList<String> fflowerItems = new ArrayList<>();
    /**
     * A zero-based position in fflowerItems, so the value n sits at position n-1.
     */
    private  int Index=0;


    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
        // The default "1" is replaced only when the caller actually passed a value.
        if (getIntent().getStringExtra("CmdValue") != null) {
            CmdValue = getIntent().getStringExtra("CmdValue");
        }
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        // Example: an incoming "5" gives Index 4, so the picker opens on "5". An empty value is
        // reset to "1" and Index stays 0. A value that is not an integer makes Integer.valueOf
        // throw.
        if(!CmdValue.equals("")){
            Index=Integer.valueOf(CmdValue)-1;
        }else{
            CmdValue="1";
        }
        // Builds the 99 picker entries "1" through "99"; the entry at position i-1 holds i.
        for(int i=1;i<100;i++){
            fflowerItems.add(String.valueOf(i));
        }

    }


    @Override
    public void initView() {
        Reward_RelativeLayout = (RelativeLayout) findViewById(R.id.Reward_RelativeLayout);
        Reward_TextView = (TextView) findViewById(R.id.Reward_TextView);
        // This relies on init having already set CmdValue from the intent.
        Reward_TextView.setText(CmdValue);
        Reward_RelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new picker that opens on the current Index.
                singlePicker = new MyPickerView(context);
                singlePicker.setTitle("");
                singlePicker.setPicker(fflowerItems);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions(Index);
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 is zero-based, so picking position 9 stores Index 9 and sends
                        // and shows "10".
                        Index=options1;
                        Reward_TextView.setText((options1+1)+"");
                        CmdValue=(options1+1)+"";
                    }
                });
                singlePicker.show();
            }
        });
        Setting_Button = (Button) findViewById(R.id.Setting_Button);
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends whatever CmdValue holds at that moment, either the picked value or the one
                // set in init.
                deviceListUtil.sendCommand(CmdCode, CmdValue);
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_reward_safflower;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
