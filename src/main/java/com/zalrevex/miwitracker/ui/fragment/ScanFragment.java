/*
 * Starts a ZXing barcode scan from the scan button and hands the scanned text to
 * DeviceListUtil.checkDevice. Before scanning, it checks camera permission through the fragment's
 * RxPermissions. If the permission is missing, a dialog explains the camera use and the permission
 * is requested once the user confirms. A refusal leads to a second dialog that offers the system
 * settings. The scanner is launched with forSupportFragment, so its result comes back to
 * onActivityResult here. There, text carrying an IMEI marker is cut down to what follows it.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;

import rx.functions.Action1;

public class ScanFragment extends XFragment {

    /**
     * Created in initData and used by onActivityResult to check the scanned device.
     */
    private DeviceListUtil deviceListUtil;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        deviceListUtil = new DeviceListUtil(context);

    }

    @Override
    public Object newP() {
        // No presenter is used; the fragment calls DeviceListUtil directly.
        return null;
    }


    @OnClick(R.id.scan_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_btn:
                // Without camera permission, the system request is made only after the user
                // confirms the explanation dialog. Cancelling that dialog does nothing further.
                if(!getRxPermissions().isGranted(Manifest.permission.CAMERA)) {
                    new MaterialDialog.Builder(context)
                            .title("温馨提示")
                            .content("相机权限使用说明:用于扫描二维码，添加设备场景")
                            .positiveText("确定")
                            .positiveColor(getResources().getColor(R.color.colorPrimary))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    getRxPermissions().request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean granted) {
                                            if (granted) {
                                                // forSupportFragment routes the scanner's result
                                                // back to this fragment's onActivityResult instead
                                                // of the activity's.
                                                IntentIntegrator integrator = IntentIntegrator.forSupportFragment(ScanFragment.this);
                                                integrator.setOrientationLocked(false);
                                                integrator.setPrompt("");
                                                integrator.initiateScan();
                                            } else {
                                                // After a refusal, this dialog's positive button
                                                // opens the app's system settings through
                                                // ToolsClass.goToSettings.
                                                new MaterialDialog.Builder(context)
                                                        .title("温馨提示")
                                                        .content("在设置-应用-智守护-权限中开启摄像头权限，以正常使用扫描功能")
                                                        .positiveText("前往设置")
                                                        .positiveColor(getResources().getColor(R.color.colorPrimary))
                                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                                ToolsClass.goToSettings(context);
                                                            }
                                                        })
                                                        .negativeText("我知道了")
                                                        .negativeColor(getResources().getColor(R.color.color_black))
                                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                            }
                                                        })
                                                        .show();
                                            }
                                        }
                                    });
                                }
                            })
                            .negativeText("取消")
                            .negativeColor(getResources().getColor(R.color.color_black))
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                }
                            })
                            .show();
                }else{
                    // The permission is already held, so the scan starts at once with the same
                    // settings as the granted path.
                    IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
                    integrator.setOrientationLocked(false);
                    integrator.setPrompt("");
                    integrator.initiateScan();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null when requestCode does not belong to the scanner, so such results fall
        // through to super.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            // getContents is null when the scan ends without a code, and then nothing is done.
            if (scanResult.getContents() != null) {
                try {
                    // The IMEI follows the "IMEI" marker and one separator character
                    if(scanResult.getContents().contains("IMEI")){
                        // For "IMEI:123456789", indexOf gives 0, so the substring starts at 5 and
                        // yields "123456789". If the marker ends the text, the offset passes its
                        // length and substring throws StringIndexOutOfBoundsException, which is
                        // caught below.
                        deviceListUtil.checkDevice(scanResult.getContents().substring(scanResult.getContents().indexOf("IMEI")+5));
                    }else{
                        // Text without the marker is passed to checkDevice whole.
                        deviceListUtil.checkDevice(scanResult.getContents());
                    }

                    Log.i("ScanIMEI", scanResult.getContents());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
