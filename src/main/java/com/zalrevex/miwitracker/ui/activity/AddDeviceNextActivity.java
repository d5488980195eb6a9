/*
 * Confirms a new device. The user picks a relation name through AddDeviceRelationActivity and,
 * when the stored CheckIMEIState equals 1107, also types verification text; the next button then
 * passes both to DeviceListUtil.addDevice. The next button refuses a relation equal to the
 * AddDeviceVC_RelationPlaceHolder string. onActivityResult replaces the relation label with the
 * chosen name. CheckIMEIState is read from SharedPref in initView to show the verification row,
 * and again on each click of the next button.
 */
package com.zalrevex.miwitracker.ui.activity;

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
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

/**
 * CreatasFuncOn：添加设备确认页面
 */
public class AddDeviceNextActivity extends XActivity {

    private LinearLayout Info_LinearLayout;
    private LinearLayout RelationName_LinearLayout;
    private SuperButton nextBtn;
    private TextView RelationName_EditText;
    private EditText Info_EditText;

    /**
     * Hides the context field inherited from XActivity; it is set to this activity in initView.
     */
    private Context context;
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adddevice_next;
    }

    @Override
    public void initData(Bundle inState) {
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initView() {
        this.context = this;
        this.deviceListUtil = new DeviceListUtil(this);
        // Must be set before the CheckIMEIState reads below and in the next button's listener.
        this.globalVariablesp = SharedPref.getInstance(context);
        this.Info_LinearLayout = (LinearLayout) findViewById(R.id.Info_LinearLayout);
        this.RelationName_LinearLayout = (LinearLayout) findViewById(R.id.RelationName_LinearLayout);
        this.nextBtn = (SuperButton) findViewById(R.id.next_btn);
        this.RelationName_EditText = (TextView) findViewById(R.id.RelationName_EditText);
        this.Info_EditText = (EditText) findViewById(R.id.Info_EditText);
        //CheckIMEIState为1107时,显示验证信息输入框
        Log.i("Check", "CheckIMEIState=" + globalVariablesp.getInt("CheckIMEIState", -1));
        // getInt returns -1 when CheckIMEIState was never stored, so the row keeps the visibility
        // the layout gives it; only 1107 makes it visible.
        if (globalVariablesp.getInt("CheckIMEIState", -1) == 1107) {
            Info_LinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.AddDeviceVC_Title);
    }


    @Override
    protected void initListener() {
        RelationName_EditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is the value onActivityResult checks to take the chosen relation
                // back.
                Router.newIntent(AddDeviceNextActivity.this)
                        .to(AddDeviceRelationActivity.class)
                        .requestCode(0)
                        .launch();
            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The relation comes from a TextView filled by onActivityResult, while info comes
                // from the EditText and may be empty.
                String relation = RelationName_EditText.getText().toString();
                String info = Info_EditText.getText().toString();
                // The state is read again at click time rather than cached from initView, so the
                // stored value at the moment of the click decides which checks run.
                if (globalVariablesp.getInt("CheckIMEIState", -1) == 1107) {
                    // A label still equal to the placeholder means no relation was chosen; the
                    // toast shows that same string as the prompt.
                    if (relation.equals(getString(R.string.AddDeviceVC_RelationPlaceHolder))) {
                        Toast.makeText(context, R.string.AddDeviceVC_RelationPlaceHolder, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Empty verification text is rejected only when the state is 1107.
                    if (info.isEmpty()) {
                        Toast.makeText(context, R.string.AddDeviceVC_Verification, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    deviceListUtil.addDevice(relation, info);
                } else {
                    if (relation.equals(getString(R.string.AddDeviceVC_RelationPlaceHolder))) {
                        Toast.makeText(context, R.string.AddDeviceVC_RelationPlaceHolder, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Outside state 1107, info is passed exactly as typed, empty or not.
                    deviceListUtil.addDevice(relation, info);
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned Intent for request 0 sets the label. A null
        // data leaves the label unchanged. A missing extra gives null, which clears the label.
        if (requestCode == 0 && null != data) {
            String str = data.getStringExtra("relation");
            RelationName_EditText.setText(str);
        }
    }

    @Override
    public Object newP() {
        return null;
    }
}
