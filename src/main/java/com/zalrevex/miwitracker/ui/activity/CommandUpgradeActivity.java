/*
 * Shows a device's current and latest versions from an UpgradeModel in the launching Intent, and
 * lets the user request an upgrade or leave. init reads CmdCode and the model from the extras;
 * initView prints both versions after their string labels. The upgrade button sends
 * "current,latest,1" with CmdCode and the "Id" extra only when the two versions differ, and shows
 * a toast otherwise. The later button closes the screen.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.UpgradeModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class CommandUpgradeActivity extends XActivity {

    @BindView(R.id.upgrade_btn)
    SuperButton upgrade_btn;
    @BindView(R.id.later_btn)
    SuperButton later_btn;
    @BindView(R.id.currentVersion)
    TextView currentVersion;
    @BindView(R.id.latestVersion)
    TextView latestVersion;

    private String CmdValue = "",CmdName = "",CmdCode = "";
    private SharedPref sp;
    private DeviceListUtil deviceListUtil;
    /**
     * init replaces this default with the "UpgradeModel" extra, so the launching Intent must carry
     * one with non-null versions before initView or the upgrade button can use it.
     */
    private UpgradeModel upgradeModel = new UpgradeModel();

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
    public void initView() {
        currentVersion.setText(getString(R.string.TRCMD_Command_CurrentVersion) + upgradeModel.currentVersion);
        latestVersion.setText(getString(R.string.TRCMD_Command_LatestVersion) + upgradeModel.latestVersion);
    }

    @Override
    protected void initListener() {
        upgrade_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comparison is exact, so "1.0" and "1.2" differ and send "1.0,1.2,1", while
                // equal strings only show the toast.
                if (!upgradeModel.currentVersion.equals(upgradeModel.latestVersion)) {
                    // If the Intent has no "Id" extra, -1 is passed as the device id.
                    deviceListUtil.sendCommand(CmdCode, upgradeModel.currentVersion + "," + upgradeModel.latestVersion + ",1",
                            getIntent().getIntExtra("Id",-1));
                } else {
                    Toast.makeText(context, getString(R.string.TRCMD_Command_LatestVersionTips), Toast.LENGTH_SHORT).show();
                }
            }
        });

        later_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_upgrade;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }
}
