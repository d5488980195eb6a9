/*
 * Shows the device's avatar, its name and its current firmware version, and lets the user change
 * two download options whose starting states come from a serialized UpgradeModel passed in the
 * intent. init reads the intent extras, initView fills the widgets from them and only then sets
 * isCheck, and initData attaches the listeners. After that, every toggle sends one command that
 * carries the current version, the latest version and both option flags.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.CircleImageView;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.UpgradeModel;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.bumptech.glide.Glide;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class CommandUpgradeSettingActivity extends XActivity {
    /**
     * Only CmdCode is used when sending. The other two are just stored from the intent.
     */
    private String CmdValue = "", CmdName = "", CmdCode = "";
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
    private SharedPref sp;
    private DeviceListUtil deviceListUtil;
    /**
     * init replaces this default with the "UpgradeModel" intent extra. initView and sendCommand
     * read their version strings and flag strings from that object.
     */
    private UpgradeModel upgradeModel = new UpgradeModel();
    /**
     * Stays false until initView has set the widgets from the model, so a listener that fires
     * while the widgets are being set up sends nothing.
     */
    private Boolean isCheck = false;
    @Override
    protected void init() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        sp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
        upgradeModel = (UpgradeModel) getIntent().getSerializableExtra("UpgradeModel");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_upgrade_setting;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initView() {
        // If the avatar from the "Avatar" preference cannot be loaded, Glide shows the default
        // head icon instead.
        Glide.with(context).load(sp.getString("Avatar", "")).error(R.mipmap.head_default_icon).into(header_img);
        // An empty nickname falls back to the stored serial number, so the header always shows
        // some identifier.
        if (sp.getString("NickName", "").isEmpty()) {
            name_tv.setText(sp.getString("SerialNumber", ""));
        } else {
            name_tv.setText(sp.getString("NickName", ""));
        }
        currentVersion.setText(getString(R.string.TRCMD_Command_CurrentVersion) + upgradeModel.currentVersion);
        // Only the exact string "1" checks a widget. Any other value leaves it at the layout's
        // default.
        if (upgradeModel.downLoadSwitch.equals("1")) {
            downSwitch.setChecked(true);
        }
        if (upgradeModel.downLoadCheckBox.equals("1")) {
            downCheckBox.setChecked(true);
        }
        isCheck = true;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        downSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The handler ignores isChecked and sendCommand reads both widgets again, so each
                // change resends the full state of both options.
                if(isCheck)
                    sendCommand();
            }
        });
        downCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isCheck)
                    sendCommand();
            }
        });
    }
    /**
     * Builds the payload "current,latest,switch,checkbox", where each flag is "1" or "0". For
     * example, current "1.0", latest "1.2", switch on and checkbox off gives "1.0,1.2,1,0", which
     * is sent under CmdCode.
     */
    public void sendCommand() {
        String downSwitchValue = "0";
        if (downSwitch.isChecked())
            downSwitchValue = "1";
        else
            downSwitchValue = "0";

        String downCheckBoxValue = "0";
        if (downCheckBox.isChecked())
            downCheckBoxValue = "1";
        else
            downCheckBoxValue = "0";
        //发送命令
        deviceListUtil.sendCommand(CmdCode, upgradeModel.currentVersion + "," + upgradeModel.latestVersion + "," + downSwitchValue + "," + downCheckBoxValue);
    }

    @Override
    protected String setToolbarTitle() {
        // The toolbar title comes from the "CmdName" extra each time this is called, not from the
        // stored field.
        return getIntent().getStringExtra("CmdName");
    }
}
