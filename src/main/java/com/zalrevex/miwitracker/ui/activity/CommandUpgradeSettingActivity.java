/*
 * Shows the device's avatar, name and current firmware version, and sends an upgrade command to
 * the device whenever the user toggles either of two download options. init reads the command code
 * and an UpgradeModel from the intent. initView fills the header and applies the model's two flags
 * to the controls, then sets isCheck. The listeners attached in initData only call sendCommand
 * once isCheck is true. Each call sends both versions together with the current state of both
 * controls.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.CircleImageView;
import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.UpgradeModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class CommandUpgradeSettingActivity extends XActivity {

    @BindView(R.id.header_img)
    CircleImageView header_img;

    @BindView(R.id.name_tv)
    TextView name_tv;

    @BindView(R.id.currentVersion)
    TextView currentVersion;

    @BindView(R.id.downSwitch)
    Switch downSwitch;

    @BindView(R.id.downCheckBox)
    CheckBox downCheckBox;

    private String CmdValue = "", CmdName = "", CmdCode = "";

    private SharedPref sp;
    private DeviceListUtil deviceListUtil;

    @Override
    protected void init() {
        // CmdCode is the code that sendCommand sends. CmdValue and CmdName are only stored here.
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");

        sp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);

        // Replaces the empty default model from the field initializer with the one from the
        // caller. initView and sendCommand read its versions and flags.
        upgradeModel = (UpgradeModel) getIntent().getSerializableExtra("UpgradeModel");
    }

    @Override
    protected void initListener() {

    }

    private UpgradeModel upgradeModel = new UpgradeModel();

    @Override
    public void initView() {
        Glide.with(context)
                .load(sp.getString("Avatar", ""))
                .error(R.mipmap.head_default_icon)
                .into(header_img);
        // With no saved nickname (an empty string), the stored serial number is shown as the name
        // instead.
        if (sp.getString("NickName", "").isEmpty()) {
            name_tv.setText(sp.getString("SerialNumber", ""));
        } else {
            name_tv.setText(sp.getString("NickName", ""));
        }

        currentVersion.setText(getString(R.string.TRCMD_Command_CurrentVersion) + upgradeModel.currentVersion);

        // The flags arrive as strings where "1" means on. Any other value leaves the control in
        // its layout default.
        if (upgradeModel.downLoadSwitch.equals("1"))
            downSwitch.setChecked(true);

        if (upgradeModel.downLoadCheckBox.equals("1"))
            downCheckBox.setChecked(true);

        // Only send commands for changes made after the initial state is applied
        isCheck = true;
    }

    /**
     * Gates both listeners, so setChecked calls made while the model is being applied never send a
     * command.
     */
    private Boolean isCheck = false;
    @Override
    public void initData(Bundle bundle) {
        downSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (isCheck)
                    sendCommand();
            }
        });

        downCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (isCheck)
                    sendCommand();
            }
        });
    }

    /**
     * Reads both controls on every call, so toggling either one sends the full state. For example,
     * current "1.0", latest "1.2", switch on and box off give the value "1.0,1.2,1,0".
     */
    public void sendCommand() {
        String Switch = "0", CheckBox = "0";
        if (downSwitch.isChecked()) Switch = "1";
        if (downCheckBox.isChecked()) CheckBox = "1";

        deviceListUtil.sendCommand(CmdCode, upgradeModel.currentVersion + "," + upgradeModel.latestVersion + "," + Switch + "," + CheckBox);
    }

    @Override
    protected String setToolbarTitle() {
        // The toolbar title is the command name passed by the caller.
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_upgrade_setting;
    }

    @Override
    public Object newP() {
        return null;
    }
}
