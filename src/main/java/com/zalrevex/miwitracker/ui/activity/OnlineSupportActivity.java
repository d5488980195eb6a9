/*
 * Shows the online support layout under a toolbar titled "在线客服" (online customer service). It has
 * no presenter, loads no data and does no view setup in code.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class OnlineSupportActivity extends XActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_online_support;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return "在线客服";
    }
}
