/*
 * Lets the user edit one text field of a wearer's profile, then either saves it through the
 * presenter or hands it back to the caller. init reads the title (a string resource id naming the
 * field), the current content and the profile model from the intent. onRight2ItemClick copies the
 * trimmed text into the model field chosen by title. For device type 6 it returns the model as the
 * activity result; for any other type it calls savePersonProfile, and showData or showError report
 * the outcome.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.widget.EditText;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DeviceInformationReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.present.DeviceInfoEditPresent;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

/**
 * 佩戴者信息 设定名称
 */
public class DeviceInfoEditActivity extends XActivity<DeviceInfoEditPresent>{
    @BindView(R.id.edt)
    EditText edt;
    private SharedPref sp;
    /**
     * Read from shared preferences in init; 6 selects return-to-caller mode, and any other value,
     * including -1 when unset, selects the server save.
     */
    private int deviceType;
    private DeviceInformationReturnModel deviceInformationReturnModel;
    private int title;
    /**
     * Input prompt built in init; it is also shown as the toast when the user submits blank text.
     */
    private String hint;
    private ProgressView progressView;
    @Override
    protected void init() {
        progressView = new ProgressView(context);
        sp = SharedPref.getInstance(context);
        Intent intent = getIntent();
        title = intent.getIntExtra("title",-1);
        // Must be non-null, because its length is used below to put the cursor at the end of the
        // text.
        String content = intent.getStringExtra("content");

        deviceType = sp.getInt("DeviceType",-1);
        edt.setText(content);
        hint = getString(R.string.App_InputTips) +getString(title);
        edt.setHint(hint);
        edt.setSelection(content.length());
        // Phone fields get a phone keypad and a 16-character cap, the name gets 12 and school 20;
        // any other title keeps the layout's defaults with no length filter.
        if (title == R.string.WearerVC_SIM||title ==R.string.WearerVC_CellPhone){
            edt.setInputType(InputType.TYPE_CLASS_PHONE);
            edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        }else if (title == R.string.UserInfoVC_UserName){
            edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        }else if (title == R.string.WearerVC_School){
            edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        // Must be present, since onRight2ItemClick writes straight into its Item.
        deviceInformationReturnModel = (DeviceInformationReturnModel) intent.getSerializableExtra("model");
    }

    @Override
    public DeviceInfoEditPresent newP() {
        return new DeviceInfoEditPresent();
    }

    @Override
    protected String setToolbarTitle() {
        int title = getIntent().getIntExtra("title", 0);
        return getString(R.string.ChangeVC_Change) + getString(title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info_edit;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu must have at least three items; the third is labelled Confirm in return mode
        // and Save otherwise, matching the two branches of onRight2ItemClick.
        if (deviceType == 6){
            menu.getItem(2).setTitle(R.string.App_Confirm);//设置第三个菜单（下标从0开始）标题
        }else{
            menu.getItem(2).setTitle(R.string.App_Save);//设置第三个菜单（下标从0开始）标题
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // Whitespace-only input counts as empty: the hint is toasted and the model is left
        // unchanged.
        if (edt.getText().toString().trim().isEmpty()){
            getvDelegate().toastShort(hint);
            return;
        }
        // Each case stores the trimmed text, so with title WearerVC_Height and text " 170 ",
        // Height becomes "170"; a title with no case changes nothing but still goes on to save or
        // return.
        switch (title){
            case R.string.UserInfoVC_UserName://姓名
                deviceInformationReturnModel.Item.Nickname = edt.getText().toString().trim();
                break;
            case R.string.WearerVC_Height://身高
                deviceInformationReturnModel.Item.Height = edt.getText().toString().trim();
                break;
            case R.string.WearerVC_Weight://体重
                deviceInformationReturnModel.Item.Weight = edt.getText().toString().trim();
                break;
            case R.string.WearerVC_Bloodtype://血型
                deviceInformationReturnModel.Item.BloodType = edt.getText().toString().trim();
                break;
            case R.string.WearerVC_Birthday://生日
                deviceInformationReturnModel.Item.Birthday = edt.getText().toString().trim();
                break;
            case R.string.WearerVC_CellPhone://手机号码
                deviceInformationReturnModel.Item.CellPhone = edt.getText().toString().trim();
                break;
            case R.string.WearerVC_SIM://手持设备号码
                deviceInformationReturnModel.Item.Sim = edt.getText().toString().trim();
                break;
            case R.string.WearerVC_School://学校
                deviceInformationReturnModel.Item.School = edt.getText().toString().trim();
                break;
            case R.string.WearerVC_Grade://年级
                deviceInformationReturnModel.Item.Grade = edt.getText().toString().trim();
                break;
            case R.string.WearerVC_Area://地区
                deviceInformationReturnModel.Item.Address = edt.getText().toString().trim();
                break;
        }
        if (deviceType != 6){
            progressView.show();
            getP().savePersonProfile(sp.getString("Access_Token",""),deviceInformationReturnModel);
        }else{
            Intent intent=new Intent();
            //设置返回数据
            intent.putExtra("Model", deviceInformationReturnModel);
            // The model goes back under the key Model, not the lowercase model key it arrived
            // under.
            this.setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Shows the generic network-failure text whatever the error is; any exception from the
     * progress view is only printed.
     */
    public void showError(NetError err) {
        try {
            progressView.failed(R.string.App_Tips_NetWorkFailed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showData(final StateModel data) {
        // State 0 means success: the server message is shown and the screen closes after about two
        // seconds. Any other state shows the message and keeps the screen open for another try.
        if (data.State == 0) {
            progressView.success(data.Message);
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(2000);
                        // finish is posted back to the UI thread; if the sleep is interrupted, the
                        // activity stays open.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();

        } else {
            progressView.failed(data.Message);
        }
    }
}
