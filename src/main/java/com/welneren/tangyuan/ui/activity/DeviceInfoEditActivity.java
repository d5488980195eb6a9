/*
 * Edits one field of a device profile. The launching intent supplies a string resource id as
 * "title", the current text as "content" and the profile object as "model". init fills the text
 * box and picks its input type and length limit from that id. The save item writes the trimmed
 * text into the matching model field and sends the whole model through the presenter. The
 * presenter's result comes back through showData or showError, which drive the progress view.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.DeviceInformationReturnModel;
import com.welneren.tangyuan.model.StateModel;
import com.welneren.tangyuan.present.DeviceInfoEditPresent;
import com.welneren.tangyuan.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

/**
 * 修改个人信息页面
 */
public class DeviceInfoEditActivity extends XActivity<DeviceInfoEditPresent> {


    @BindView(R.id.edt)
    EditText edt;

    private ProgressView progressView;
    private SharedPref sp;
    /**
     * Holds a string resource id, not text; it builds the hint and picks which model field save
     * writes.
     */
    private int title;
    private String hint;
    private DeviceInformationReturnModel deviceInformationReturnModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_info_edit;
    }
    @Override
    protected void init() {
        progressView = new ProgressView(context);
        sp=SharedPref.getInstance(context);
        Intent intent = getIntent();
        title = intent.getIntExtra("title", -1);
        String content = intent.getStringExtra("content");
        edt.setText(content);
        // The hint reads as the input prompt followed by the field name, and it is also the toast
        // shown when the user saves empty text.
        hint = getString(R.string.App_InputTips) + getString(title);
        edt.setHint(hint);
        // Puts the cursor after the existing text, so the content extra must be present; its
        // length is read here.
        edt.setSelection(content.length());
        // For example, the SIM field gets a phone keypad and at most 16 characters, a user name 12
        // and a school 20. Other fields keep the limits set in the layout.
        if (title == R.string.WearerVC_SIM) {
            edt.setInputType(EditorInfo.TYPE_CLASS_PHONE);
            edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        } else if (title == R.string.UserInfoVC_UserName) {
            edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        } else if (title == R.string.WearerVC_School){
            edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        }
        // This object is changed in place on save and then sent whole, so fields other than the
        // edited one keep their loaded values.
        deviceInformationReturnModel= (DeviceInformationReturnModel) intent.getSerializableExtra("model");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.ChangeVC_Change) + getString(getIntent().getIntExtra("title", 0));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relabels the third menu item as Save; a tap on it arrives in onRight2ItemClick.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // Text that is empty or only whitespace sends nothing and just shows the hint as a toast.
        if (edt.getText().toString().trim().isEmpty()) {
            getvDelegate().toastShort(hint);
        } else {
            progressView.show();
            // The case is chosen by resource id. A title not listed, such as one with no case
            // here, changes no field but still sends the model.
            switch (title) {
                case R.string.WearerVC_SIM:
                    deviceInformationReturnModel.Item.Sim = edt.getText().toString().trim();
                    break;
                case R.string.UserInfoVC_UserName:
                    deviceInformationReturnModel.Item.Nickname = edt.getText().toString().trim();
                    break;
                case R.string.WearerVC_School:
                    deviceInformationReturnModel.Item.School = edt.getText().toString().trim();
                    break;
                case R.string.WearerVC_Grade:
                    deviceInformationReturnModel.Item.Grade = edt.getText().toString().trim();
                    break;
                case R.string.WearerVC_Area:
                    deviceInformationReturnModel.Item.Address = edt.getText().toString().trim();
                    break;
                case R.string.WearerVC_Height:
                    deviceInformationReturnModel.Item.Height = edt.getText().toString().trim();
                    break;
                case R.string.WearerVC_Weight:
                    deviceInformationReturnModel.Item.Weight = edt.getText().toString().trim();
                    break;
                case R.string.WearerVC_Bloodtype:
                    deviceInformationReturnModel.Item.BloodType = edt.getText().toString().trim();
                    break;
                case R.string.WearerVC_Birthday:
                    deviceInformationReturnModel.Item.Birthday = edt.getText().toString().trim();
                    break;
            }
            // Sends the access token kept in shared preferences, or an empty string if none is
            // stored.
            getP().savePersonProfile(sp.getString("Access_Token", ""),deviceInformationReturnModel);
        }
    }

    @Override
    public DeviceInfoEditPresent newP() {
        return new DeviceInfoEditPresent();
    }

    public void showError(NetError error) {
       // Reporting the failure is wrapped so an exception from the progress view is only logged.
       try {
           progressView.failed(R.string.App_Tips_NetWorkFailed);
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * 保存设备信息
     */
    public void showData(StateModel model) {

        // State 0 is success. The message is shown, a background thread waits two seconds, and
        // finish is then posted to the UI thread, since an activity must be closed there.
        if (model.State==0){
            progressView.success(model.Message);
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(2000);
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
        }else {
            // Any nonzero state shows the server message as a failure and leaves the screen open
            // for another try.
            progressView.failed(model.Message);
        }
    }

}
