/*
 * Scans a code with the camera and passes the device identifier it contains to
 * DeviceListUtil.checkDevice. A click on the scan button first asks for camera permission and then
 * starts the ZXing scanner. The result comes back through onActivityResult. newP returns null, so
 * no presenter is used.
 */
package com.welneren.tangyuan.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;

import rx.functions.Action1;

public class ScanFragment extends XFragment {

    private DeviceListUtil deviceListUtil;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        deviceListUtil = new DeviceListUtil(context);
    }

    @OnClick(R.id.scan_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scan_btn:
                // The scanner starts only once the camera permission is granted; a denial does
                // nothing.
                getRxPermissions().request(Manifest.permission.CAMERA)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    IntentIntegrator.forSupportFragment(ScanFragment.this)
                                            .setOrientationLocked(false)
                                            .setPrompt("")
                                            .initiateScan();
                                }
                            }
                        });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that did not come from the scanner, and
        // those are passed on to super. Null contents means the scan was cancelled.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if(result != null) {
            if(result.getContents() != null) {
                try {
                    // Scanned codes may carry the IMEI after an "IMEI" marker and one separator character
                    if (result.getContents().contains("IMEI")) {
                        int beginIndex = result.getContents().indexOf("IMEI");
                        // Skips the marker and one character after it, so "X IMEI:123456" yields
                        // "123456".
                        String imei = result.getContents().substring(beginIndex + 5);
                        deviceListUtil.checkDevice(imei);
                    } else {
                        deviceListUtil.checkDevice(result.getContents());
                    }
                    Log.i("ScanIMEI", result.getContents());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
