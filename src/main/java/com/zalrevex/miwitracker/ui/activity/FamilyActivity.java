/*
 * A plain screen that shows the activity_family layout under the GuardianListVC_title string, with
 * no presenter and no data loading or listeners of its own.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class FamilyActivity extends XActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_family;
    }


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.GuardianListVC_title);
    }
}
