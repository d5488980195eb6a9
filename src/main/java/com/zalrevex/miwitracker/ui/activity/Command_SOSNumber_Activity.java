/*
 * Edits up to three SOS numbers held in a list of SOSModel received through the intent. initView
 * finds the three text fields and fills them by list position through getData. The clear icons
 * empty a field. The setting button copies the field texts back into the same list entries and
 * sends the list as JSON with the command code. Entries 0, 1 and 2 map to fields one, two and
 * three, and only entries that exist in the list are written or read.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.SOSModel;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：SOS设置界面
 */
public class Command_SOSNumber_Activity extends XActivity {
    private SharedPref globalVariablesp;//全局变量sp存储
    private DeviceListUtil deviceListUtil;
    private String CmdValue = "";//传递过来的指令参数
    private String CmdName = "";//指令名字
    private String CmdCode = "";//指令代码

    private ImageView NO1_Clear;
    private ImageView NO2_Clear;
    private ImageView NO3_Clear;
    private EditText NO1_EditText;
    private EditText NO2_EditText;
    private EditText NO3_EditText;
    private Button Setting_Button;
    /**
     * This list is replaced in initView by the intent extra, and the same instance is edited in
     * place and serialized when sending.
     */
    List<SOSModel> SOSModelList = new ArrayList<>();

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    /**
     * One listener serves the three clear icons and the setting button, dispatching on the clicked
     * view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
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
                    // Sending is refused only when all three fields are blank. If one number is
                    // filled, the blank fields are still written into their entries as empty
                    // strings.
                    if (TextUtils.isEmpty(NO1_EditText.getText().toString().trim()) && TextUtils.isEmpty(NO2_EditText.getText().toString().trim()) && TextUtils.isEmpty(NO3_EditText.getText().toString().trim())) {
                        ToastUtils.showShort(R.string.App_InputFullInfo);
                    } else {
                        // The loop is bounded by the list size. With two entries, text in the
                        // third field is dropped; entries past index 2 are sent unchanged.
                        for (int i = 0; i < SOSModelList.size(); i++) {
                            if(i == 0){
                                SOSModelList.get(0).Number=NO1_EditText.getText().toString().trim();
                            }
                            else if(i == 1){
                                SOSModelList.get(1).Number=NO2_EditText.getText().toString().trim();
                            }
                            else if(i == 2){
                                SOSModelList.get(2).Number=NO3_EditText.getText().toString().trim();
                            }
                        }

                        // The command value is the whole list as a JSON array, produced with the
                        // shared Gson from GsonProvider.
                        deviceListUtil.sendCommand(CmdCode, GsonProvider.getInstance().getGson().toJson(SOSModelList));
                    }
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        // The caller must supply this list, because getData and the send loop both call size() on
        // it.
        SOSModelList= (List<SOSModel>) getIntent().getSerializableExtra("SOSModelList");


        NO1_EditText = (EditText) findViewById(R.id.NO1_EditText);
        NO2_EditText = (EditText) findViewById(R.id.NO2_EditText);
        NO3_EditText = (EditText) findViewById(R.id.NO3_EditText);
        NO1_Clear = (ImageView) findViewById(R.id.NO1_Clear);
        NO2_Clear = (ImageView) findViewById(R.id.NO2_Clear);
        NO3_Clear = (ImageView) findViewById(R.id.NO3_Clear);
        Setting_Button = (Button) findViewById(R.id.Setting_Button);
        NO1_Clear.setOnClickListener(onClickListener);
        NO2_Clear.setOnClickListener(onClickListener);
        NO3_Clear.setOnClickListener(onClickListener);
        Setting_Button.setOnClickListener(onClickListener);
        // getData runs after the fields are looked up because it writes into them.
        getData();
    }

    /**
     * Fills the fields by index. A field with no matching entry keeps its current text, and
     * entries beyond the third are ignored.
     */
    public void getData() {
        LogUtils.i("SOSModelList.size()="+SOSModelList.size());
        for(int i = 0; i < SOSModelList.size(); i++){
            if(i == 0){
                NO1_EditText.setText(SOSModelList.get(i).Number);
            }
            else if(i == 1){
                NO2_EditText.setText(SOSModelList.get(i).Number);
            }
            else if(i == 2){
                NO3_EditText.setText(SOSModelList.get(i).Number);
            }
        }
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
        return R.layout.activity_command_sos_number;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
