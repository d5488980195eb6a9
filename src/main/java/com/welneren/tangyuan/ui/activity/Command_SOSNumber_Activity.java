/*
 * Lets the user edit up to three SOS phone numbers for a device and send them back as one command.
 * initView reads the command code and a serialized list of SOSModel from the launching intent and
 * binds the three input fields. getData then copies each model's Number into the matching field by
 * index. Pressing the setting button writes the trimmed field text back into the same models and
 * sends the whole list as JSON through DeviceListUtil.sendCommand with the code. Both the fill and
 * send steps use this one list, so its order must match the field order.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.SOSModel;
import com.welneren.tangyuan.net.GsonProvider;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.blankj.utilcode.util.LogUtils;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置SOS功能
 */

public class Command_SOSNumber_Activity extends XActivity {

    private EditText NO1_EditText;
    private EditText NO2_EditText;
    private EditText NO3_EditText;
    private ImageView NO1_Clear;
    private ImageView NO2_Clear;
    private ImageView NO3_Clear;

    private Button Setting_Button;

    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;

    private String CmdValue = "", CmdName = "", CmdCode = "";

    /**
     * Replaced in initView by the list passed in the intent, so this empty default only holds
     * until then. Entries past index 2 are carried through unchanged, because only the first three
     * map to input fields.
     */
    List<SOSModel> SOSModelList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_sos_number;
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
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
        // CmdCode picks the command that the setting button sends, and this list becomes its JSON
        // payload.
        SOSModelList = (List<SOSModel>) getIntent().getSerializableExtra("SOSModelList");

        NO1_EditText =findViewById(R.id.NO1_EditText);
        NO2_EditText =findViewById(R.id.NO2_EditText);
        NO3_EditText =findViewById(R.id.NO3_EditText);

        NO1_Clear =findViewById(R.id.NO1_Clear);
        NO2_Clear =findViewById(R.id.NO2_Clear);
        NO3_Clear =findViewById(R.id.NO3_Clear);
        Setting_Button =findViewById(R.id.Setting_Button);

        //给控件添加事件监听
        NO1_Clear.setOnClickListener(onClickListener);
        NO2_Clear.setOnClickListener(onClickListener);
        NO3_Clear.setOnClickListener(onClickListener);
        Setting_Button.setOnClickListener(onClickListener);

        getData();
    }

    //点击处理事件
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.NO1_Clear:
                    NO1_EditText.setText("");
                    break;
                case R.id.NO2_Clear:
                    NO2_EditText.setText("");
                    break;
                case R.id.NO3_Clear:
                    NO3_EditText.setText("");
                    break;
                case R.id.Setting_Button:
                    // Index i maps to field i+1. With a two-entry list only NO1 and NO2 are read
                    // and NO3's text is ignored. An empty list sends an empty JSON array.
                    for (int i = 0; i < SOSModelList.size(); i++) {
                        if (i == 0) SOSModelList.get(0).Number = NO1_EditText.getText().toString().trim();
                        else if (i == 1) SOSModelList.get(1).Number = NO2_EditText.getText().toString().trim();
                         else  if (i == 2) SOSModelList.get(2).Number = NO3_EditText.getText().toString().trim();
                    }
                    // Gson serializes every model in the list, so any other data the models
                    // carried when received goes back as it came, with only Number replaced.
                    deviceListUtil.sendCommand(CmdCode, GsonProvider.getInstance().getGson().toJson(SOSModelList));
                    break;
            }
        }
    };

    /**
     * Mirrors the send loop: entry i fills field i+1, and fields without a matching entry keep
     * their layout text. The log line records how many entries arrived.
     */
    public void getData() {
        LogUtils.i("SOSModelList.size()="+SOSModelList.size());
        for (int i = 0; i < SOSModelList.size(); i++) {
            if (i == 0)  NO1_EditText.setText(SOSModelList.get(i).Number);
            else if (i == 1) NO2_EditText.setText(SOSModelList.get(i).Number);
            else if (i == 2) NO3_EditText.setText(SOSModelList.get(i).Number);
        }
    }

    @Override
    public Object newP() {
        return null;
    }
}
