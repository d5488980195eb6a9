/*
 * Lets the user set max and min limits for heart rate and two blood-pressure pairs, in one of two
 * modes chosen by the CmdCode extra. With code 9999 the limits are loaded from and saved to the
 * server through NetApi.GetHealthInfoConfig and SetHealthInfoConfig, keyed by the device Id kept
 * in SharedPref. With any other code they come from the HeartRateSettingList intent extra. In that
 * mode, saving edits the list's first element and sends the list as JSON through DeviceListUtil.
 * initView, initData and the click handler all test CmdCode, which init reads from the intent.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HealthInfoConfigModel;
import com.zalrevex.miwitracker.model.HeartRateSettingModel;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class Command_HeartRateSetting_Activity extends XActivity {

    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";
    private String SMSContent = "";
    private SharedPref globalVariablesp;

    private DeviceListUtil deviceListUtil;
    private ProgressView progressView;

    /**
     * These fields are package-private because the matching ViewBinding class assigns them
     * directly.
     */
    @BindView(R.id.HeartRate_MAX)
    EditText HeartRate_MAX;

    @BindView(R.id.HeartRate_MIN)
    EditText HeartRate_MIN;

    @BindView(R.id.SystolicHeart_MAX)
    EditText SystolicHeart_MAX;

    @BindView(R.id.SystolicHeart_MIN)
    EditText SystolicHeart_MIN;

    @BindView(R.id.Diastolic_MAX)
    EditText Diastolic_MAX;

    @BindView(R.id.Diastolic_MIN)
    EditText Diastolic_MIN;

    @BindView(R.id.Setting_Button)
    Button Setting_Button;

    /**
     * Used only outside server mode. Element 0 is edited on save and the whole list is sent.
     */
    List<HeartRateSettingModel> heartRateSettingModelList = new ArrayList<>();
    /**
     * In initView this is replaced by element 0 of the intent list, so the save edits that element
     * itself.
     */
    private HeartRateSettingModel heartRateSettingModel = new HeartRateSettingModel();
    /**
     * Request object for both server calls. DeviceId is set in init and the six limits are filled
     * on save.
     */
    private HealthInfoConfigModel healthInfoConfigModel = new HealthInfoConfigModel();
    /**
     * Holds the last successful GetHealthInfoConfig reply. Until one arrives, initView shows
     * whatever a fresh HealthInfoConfigModel holds.
     */
    private HealthInfoConfigModel returnHealthInfoConfigModel = new HealthInfoConfigModel();

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        SMSContent = getIntent().getStringExtra("SMSContent");

        progressView=new ProgressView(context);

        healthInfoConfigModel.DeviceId = globalVariablesp.getInt("Id", 0);

    }

    @Override
    protected void initView() {
        if(CmdCode.equals("9999")){
            // In server mode the systolic fields show MinBlood and MinBloodTwo, and the diastolic
            // fields show MaxBlood and MaxBloodTwo. The save path uses the same pairing, so values
            // round-trip unchanged.
            HeartRate_MAX.setText(returnHealthInfoConfigModel.MaxHeartRate+"");
            HeartRate_MIN.setText(returnHealthInfoConfigModel.MinHeartRate+"");
            SystolicHeart_MAX.setText(returnHealthInfoConfigModel.MinBlood+"");
            SystolicHeart_MIN.setText(returnHealthInfoConfigModel.MinBloodTwo+"");
            Diastolic_MAX.setText(returnHealthInfoConfigModel.MaxBlood+"");
            Diastolic_MIN.setText(returnHealthInfoConfigModel.MaxBloodTwo+"");
        }else{
            // Element 0 is read without a check, so the extra must hold at least one item.
            heartRateSettingModelList = (List<HeartRateSettingModel>) getIntent().getSerializableExtra("HeartRateSettingList");
            heartRateSettingModel=heartRateSettingModelList.get(0);
            HeartRate_MAX.setText(heartRateSettingModel.HeartEnd+"");
            HeartRate_MIN.setText(heartRateSettingModel.HeartStart+"");

            SystolicHeart_MAX.setText(heartRateSettingModel.SystolicHeartEnd+"");
            SystolicHeart_MIN.setText(heartRateSettingModel.SystolicStart+"");

            Diastolic_MAX.setText(heartRateSettingModel.DiastolicEnd+"");
            Diastolic_MIN.setText(heartRateSettingModel.DiastolicStart+"");
        }

    }

    @Override
    protected void initListener() {
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All six fields must be filled before any of them is parsed.
                if (HeartRate_MAX.getText().toString().isEmpty()||HeartRate_MIN.getText().toString().isEmpty()
                        ||SystolicHeart_MAX.getText().toString().isEmpty()||SystolicHeart_MIN.getText().toString().isEmpty()
                        ||Diastolic_MAX.getText().toString().isEmpty()||Diastolic_MIN.getText().toString().isEmpty())
                {
                    ToastUtils.showShort(getString(R.string.TRCMD_Command_InputAllTX));
                    return;
                }

                // Each max must be at least its min, and equal values pass. For example, heart
                // rate 120 over 60 is accepted, while 50 over 60 falls through to the data-error
                // toast.
                if (Integer.valueOf(HeartRate_MAX.getText().toString())>=Integer.valueOf(HeartRate_MIN.getText().toString())
                        &&Integer.valueOf(SystolicHeart_MAX.getText().toString())>=Integer.valueOf(SystolicHeart_MIN.getText().toString())
                        &&Integer.valueOf(Diastolic_MAX.getText().toString())>=Integer.valueOf(Diastolic_MIN.getText().toString()))
                {
                    if(CmdCode.equals("9999")){
                        healthInfoConfigModel.MaxHeartRate=Integer.valueOf(HeartRate_MAX.getText().toString());
                        healthInfoConfigModel.MinHeartRate=Integer.valueOf(HeartRate_MIN.getText().toString());
                        healthInfoConfigModel.MinBlood=Integer.valueOf(SystolicHeart_MAX.getText().toString());
                        healthInfoConfigModel.MinBloodTwo=Integer.valueOf(SystolicHeart_MIN.getText().toString());
                        healthInfoConfigModel.MaxBlood=Integer.valueOf(Diastolic_MAX.getText().toString());
                        healthInfoConfigModel.MaxBloodTwo=Integer.valueOf(Diastolic_MIN.getText().toString());
                        progressView.show();
                        NetApi.SetHealthInfoConfig(healthInfoConfigModel, new JsonCallback<HealthInfoConfigModel>() {

                            @Override
                            public void onResponse(HealthInfoConfigModel response, int id) {
                                // State 0 means success and is the only case that closes the page.
                                // Any other state keeps it open with the server message shown.
                                if (response.State==0)
                                {
                                    progressView.success(response.Message);
                                    finish();
                                }else {
                                    progressView.failed(response.Message);
                                }
                            }

                            @Override
                            public void onFail(Call call, Exception e, int id) {
                                progressView.hide();
                            }
                        });
                    }else{
                        heartRateSettingModel.HeartEnd = Integer.valueOf(HeartRate_MAX.getText().toString());
                        heartRateSettingModel.HeartStart = Integer.valueOf(HeartRate_MIN.getText().toString());

                        heartRateSettingModel.SystolicHeartEnd = Integer.valueOf(SystolicHeart_MAX.getText().toString());
                        heartRateSettingModel.SystolicStart = Integer.valueOf(SystolicHeart_MIN.getText().toString());

                        heartRateSettingModel.DiastolicEnd = Integer.valueOf(Diastolic_MAX.getText().toString());
                        heartRateSettingModel.DiastolicStart = Integer.valueOf(Diastolic_MIN.getText().toString());

                        // heartRateSettingModel is already the list's element 0, so this keeps the
                        // list the same. Sending does not close the page.
                        heartRateSettingModelList.set(0, heartRateSettingModel);
                        deviceListUtil.sendCommand(CmdCode, GsonProvider.getInstance().getGson().toJson(heartRateSettingModelList));
                    }

                } else {
                    ToastUtils.showShort(getString(R.string.TRCMD_Command_DataInputError));
                }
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
        return R.layout.activity_command_heartrate_setting;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only server mode loads anything here. Other codes rely on the intent list read in
        // initView.
        if(CmdCode.equals("9999")){
            progressView.show();
            NetApi.GetHealthInfoConfig(healthInfoConfigModel, new JsonCallback<HealthInfoConfigModel>() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // The base JsonCallback handling runs first, then the progress view is hidden.
                    super.onError(call, e, id);
                    progressView.hide();
                }

                @Override
                public void onFail(Call call, Exception e, int id) {
                    progressView.hide();
                }

                @Override
                public void onResponse(HealthInfoConfigModel response, int id) {
                    if (response.State == 0) {
                        progressView.hide();
                        // initView runs again so the fields refill from the fetched reply,
                        // replacing the values shown before it arrived.
                        returnHealthInfoConfigModel = response;
                        initView();
                    } else {
                        // On a non-zero State the fields keep the values they already had.
                        progressView.failed(response.Message);
                    }
                }
            });
        }
    }
}
