/*
 * Edits a time interval and an on/off flag kept in the first entry of a list passed in the
 * launching intent, then sends that list to the device. initView reads the extras, wires the clear
 * icon, the switch and the submit button, then calls getData to show entry 0. A switch change is
 * written into entry 0 at once, while the interval is stored only on submit after a range check of
 * 300 to 65535. The whole list is turned into JSON with GsonProvider's Gson and sent with CmdCode
 * through DeviceListUtil.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.HeartRateIntervalModel;
import com.welneren.tangyuan.net.GsonProvider;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

public class Command_HeartRateInterval_Activity extends XActivity {
    private EditText Interval_EditText;//间隔时间
    private ImageView Interval_Clear;//清除按钮
    private Switch Switch_Switch;//打开关闭开关
    private Button Setting_Button;//提交

    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;
    /**
     * Replaced in initView by the intent's "HeartRateIntervalList" extra. Only index 0 is read or
     * changed.
     */
    private List<HeartRateIntervalModel> heartRateIntervalModelList = new ArrayList<>();


    @Override
    public Object newP() {
        return null;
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
        heartRateIntervalModelList = (List<HeartRateIntervalModel>) getIntent().getSerializableExtra("HeartRateIntervalList");
        Interval_EditText = (EditText) findViewById(R.id.Interval_EditText);
        Interval_Clear = (ImageView) findViewById(R.id.Interval_Clear);
        Interval_Clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Interval_EditText.setText("");
            }
        });
        Switch_Switch = (Switch) findViewById(R.id.Switch_Switch);
        // This listener is set before getData runs, so the setChecked call in getData also fires
        // it and writes the same value back into entry 0.
        Switch_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    heartRateIntervalModelList.get(0).Switch = 1;
                }else {
                    heartRateIntervalModelList.get(0).Switch = 0;
                }
            }
        });

        Setting_Button = (Button) findViewById(R.id.Setting_Button);
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check comes first so that an empty field is never parsed. For example,
                // 299 and 65536 are rejected, while 300 and 65535 are accepted.
                try {
                if(Interval_EditText.getText().toString().equals("") || Integer.valueOf(Interval_EditText.getText().toString()) < 300 || Integer.valueOf(Interval_EditText.getText().toString()) > 65535){
                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_2815Tips));
                }else {
                    // Only TimeInterval is set here, because the switch listener has already
                    // stored Switch in entry 0.
                    heartRateIntervalModelList.get(0).TimeInterval = Integer.valueOf(Interval_EditText.getText().toString());
                    deviceListUtil.sendCommand(CmdCode,GsonProvider.getInstance().getGson().toJson(heartRateIntervalModelList));
                }
                } catch (NumberFormatException e) {
                    getvDelegate().toastShort(getString(R.string.TRCMD_Command_2815Tips));
                }
            }
        });

        getData();
    }

    public void getData(){
        // If the list has no entry 0, get(0) throws. The exception is caught and printed, which
        // leaves the field and the switch as the layout set them.
        try{
            Interval_EditText.setText(""+heartRateIntervalModelList.get(0).TimeInterval);
            // A stored 1 checks the switch, and any other value unchecks it.
            if (heartRateIntervalModelList.get(0).Switch == 1){Switch_Switch.setChecked(true);}else{Switch_Switch.setChecked(false);}
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_heartrate_interval;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
