/*
 * Screen that only sets its title to the guardian list string and shows activity_family; it has no
 * presenter and loads no data itself.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;

import com.welneren.tangyuan.R;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class FamilyActivity extends XActivity {
    @Override
    protected String setToolbarTitle() {
        return getString(R.string.GuardianListVC_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }
}
