/*
 * Hosts the add-device screen: a title, a back button and a two-tab pager whose tabs show
 * ScanFragment and InputFragment. The "FromMark" extra, read in init, decides how the screen is
 * left: when it is 1, both the back button and the hardware back key bring LoginActivity forward
 * before finishing; otherwise the screen just finishes.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.ui.fragment.InputFragment;
import com.zalrevex.miwitracker.ui.fragment.ScanFragment;
import com.xiaochao.lcrapiddeveloplibrary.SmartTab.SmartTabLayout;
import com.xiaochao.lcrapiddeveloplibrary.SmartTab.UtilsV4.v4.FragmentPagerItem;
import com.xiaochao.lcrapiddeveloplibrary.SmartTab.UtilsV4.v4.FragmentPagerItemAdapter;
import com.xiaochao.lcrapiddeveloplibrary.SmartTab.UtilsV4.v4.FragmentPagerItems;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class AddDviceActivity extends XActivity {


    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.tab)
    ViewGroup tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private FragmentPagerItems pages;
    private int fromMark = 1;//1登录页
    @Override
    protected void init() {
        // If the intent has no "FromMark" extra this becomes 0, so both back handlers take the
        // plain finish path.
        fromMark = getIntent().getIntExtra("FromMark",0);
    }

    @Override
    protected void initView() {
        titleText.setText(getString(R.string.DeviceListVC_AddDevice));

    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void initListener() {
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromMark==1){
                    // FLAG_ACTIVITY_SINGLE_TOP reuses a LoginActivity already on top of its task
                    // instead of stacking a second copy; finish runs in both branches.
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                }
                finish();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The tab strip layout is inflated without auto-attach and added to the tab container by
        // hand; the SmartTabLayout lookup on the next line only finds its view after this addView.
        View inflate = LayoutInflater.from(this).inflate(R.layout.tab_top_layout, tab, false);
        tab.addView(inflate);
        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);
        // Page order fixes tab order: Scan is page 0 and shows first, Input is page 1.
        pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of(getString(R.string.AddDeviceVC_Scan), ScanFragment.class));
        pages.add(FragmentPagerItem.of(getString(R.string.AddDeviceVC_Input), InputFragment.class));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);

        viewpager.setAdapter(adapter);
        // The tab strip is bound after the adapter is set, so it can read the page titles from
        // that adapter.
        viewPagerTab.setViewPager(viewpager);
    }

    @Override
    public Object newP() {
        // This screen runs without a presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_dvice;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fromMark==1){
            // 4 is KeyEvent.KEYCODE_BACK; any other key is left untouched.
            if (keyCode==4){
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
                finish();
            }
        }else {
            if (keyCode==4){
                finish();
            }
        }
        // Returns false for every key, back included, and never calls super.
        return false;
    }
}
