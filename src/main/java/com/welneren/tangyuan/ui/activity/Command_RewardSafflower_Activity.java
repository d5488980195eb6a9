/*
 * Lets the user pick a number from 1 to 99 and sends it to the device under the command code given
 * by the caller. The current value arrives as the CmdValue extra and sets the picker's starting
 * index. Each tap on the row builds a new picker, and choosing an option updates both the shown
 * value and CmdValue, which the Setting button then sends.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.welneren.tangyuan.view.MyPickerView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;

public class Command_RewardSafflower_Activity extends XActivity {

    private RelativeLayout Reward_RelativeLayout;
    private TextView Reward_TextView;
    private MyPickerView singlePicker;
    private Button Setting_Button;
    //变量
    private String CmdValue = "1";
    private String CmdName = "";
    private String CmdCode = "";
    private ArrayList<String> fflowerItems = new ArrayList<String>();//奖励小红花数据
    /**
     * Zero-based picker index, kept as CmdValue minus one.
     */
    private int Index=0;//选中的位置
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;


    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);

        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");

        // A value of "5" gives Index 4; an empty value leaves Index 0 and shows "1".
        if(!CmdValue.equals(""))
            Index=Integer.valueOf(CmdValue)-1;
        else
            CmdValue="1";
        // Options "1" through "99", so list index i holds the value i+1.
        for (int ii = 1; ii < 100; ii++) {
            fflowerItems.add(String.valueOf(ii));
        }

    }

    @Override
    public void initView() {
        Reward_RelativeLayout=(RelativeLayout)findViewById(R.id.Reward_RelativeLayout);
        Reward_TextView=(TextView)findViewById(R.id.Reward_TextView);
        Reward_TextView.setText(CmdValue);

        Reward_RelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on each tap and opens at the last chosen Index.
                singlePicker = new MyPickerView<String>(context);
                singlePicker.setTitle("");
                singlePicker.setPicker(fflowerItems);
                singlePicker.setCyclic(false);
                singlePicker.setSelectOptions(Index);
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // options1 is the zero-based row, so choosing row 4 shows and stores "5".
                        Index=options1;
                        Reward_TextView.setText(""+(Index+1));
                        CmdValue=""+(Index+1);
                    }
                });
                singlePicker.show();
            }
        });

        Setting_Button=(Button)findViewById(R.id.Setting_Button);
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends CmdValue without a state listener, so this screen neither closes nor
                // reacts to the device's answer.
                deviceListUtil.sendCommand(CmdCode,CmdValue);

            }
        });

    }


    @Override
    protected String setToolbarTitle() {
        String title = getIntent().getStringExtra("CmdName");
        return title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_reward_safflower;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
