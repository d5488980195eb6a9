/*
 * Runs the second step of adding a device: the user picks a relation through
 * AddDeviceRelationActivity and, when the stored CheckIMEIState is 1107, also types extra
 * information. initView shows the info field based on that flag. onActivityResult copies the
 * chosen relation into the relation view. The next button reads the flag again, checks the inputs
 * and passes both strings to DeviceListUtil.addDevice.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.library.SuperButton;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

public class AddDeviceNextActivity extends XActivity {

    /**
     * Set to this activity in initView and used for the helpers and the toasts.
     */
    private Context context;
    private LinearLayout Info_LinearLayout,RelationName_LinearLayout;
    private SuperButton nextBtn;
    /**
     * Works as a picker rather than a text field: it is clicked, and its text is filled from the
     * relation screen's result.
     */
    private TextView RelationName_EditText;
    private EditText Info_EditText;

    /**
     * Created in initView, so the next button must not be usable before initView has run.
     */
    private DeviceListUtil deviceListUtil;
    private SharedPref globalVariablesp;

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initView() {
        context = this;
        deviceListUtil = new DeviceListUtil(context);
        globalVariablesp = SharedPref.getInstance(context);
        Info_LinearLayout = findViewById(R.id.Info_LinearLayout);
        RelationName_LinearLayout = findViewById(R.id.RelationName_LinearLayout);
        nextBtn = findViewById(R.id.next_btn);
        RelationName_EditText = findViewById(R.id.RelationName_EditText);
        Info_EditText = findViewById(R.id.Info_EditText);

        Log.i("Check","CheckIMEIState="+globalVariablesp.getInt("CheckIMEIState",-1));

        // A missing key reads as -1, so only a stored 1107 shows the info input. Any other value
        // leaves the layout's own visibility.
        if (globalVariablesp.getInt("CheckIMEIState",-1) == 1107){
            //需要验证，显示信息输入框
            Info_LinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {

        RelationName_EditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 0 is the code onActivityResult matches before it reads the
                // "relation" extra.
                Router.newIntent(AddDeviceNextActivity.this).to(AddDeviceRelationActivity.class).requestCode(0).launch();
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String RelationName = RelationName_EditText.getText().toString();
                String Info = Info_EditText.getText().toString();

                // The flag is read again on every click instead of being kept from initView, so
                // validation follows the value stored at that moment.
                if (globalVariablesp.getInt("CheckIMEIState",-1) == 1107){
                    //需要验证
                    if (RelationName.equals(getString(R.string.AddDeviceVC_RelationPlaceHolder))){
                        // Text still equal to the placeholder string means no relation was chosen,
                        // and the placeholder itself is the toast message.
                        Toast.makeText(context, R.string.AddDeviceVC_RelationPlaceHolder, Toast.LENGTH_SHORT).show();
                    }else if (Info.isEmpty()){
                        // Info is only checked for being empty, so input made only of spaces
                        // passes.
                        Toast.makeText(context, R.string.AddDeviceVC_Verification, Toast.LENGTH_SHORT).show();
                    }else {
                        deviceListUtil.addDevice(RelationName,Info);
                    }
                }else {
                    //不需要验证
                    if (RelationName.equals(getString(R.string.AddDeviceVC_RelationPlaceHolder))){
                        Toast.makeText(context, R.string.AddDeviceVC_RelationPlaceHolder, Toast.LENGTH_SHORT).show();
                    }else {
                        // Without verification, Info is passed exactly as read from its field,
                        // which may be an empty string.
                        deviceListUtil.addDevice(RelationName,Info);
                    }

                }

            }
        });

    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.AddDeviceVC_Title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_adddevice_next;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with non-null data is handled. The result code is not checked, so
        // the 1 set by the relation screen is accepted like any other.
        if (requestCode == 0 && data != null) {
            String nameIntent = data.getStringExtra("relation");
            RelationName_EditText.setText(nameIntent);
        }
    }
}
