/*
 * Add-device screen with two swipeable tabs, one showing ScanFragment and one InputFragment, each
 * titled from a string resource. initData inflates a tab header into the bound tab container,
 * builds the pages, hands them to the ViewPager through a FragmentPagerItemAdapter, and then links
 * the SmartTabLayout to that pager so that tab taps and swipes stay in step.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.ui.fragment.InputFragment;
import com.welneren.tangyuan.ui.fragment.ScanFragment;
import com.xiaochao.lcrapiddeveloplibrary.SmartTab.SmartTabLayout;
import com.xiaochao.lcrapiddeveloplibrary.SmartTab.UtilsV4.v4.FragmentPagerItem;
import com.xiaochao.lcrapiddeveloplibrary.SmartTab.UtilsV4.v4.FragmentPagerItemAdapter;
import com.xiaochao.lcrapiddeveloplibrary.SmartTab.UtilsV4.v4.FragmentPagerItems;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class AddDviceActivity extends XActivity {

    @BindView(R.id.tab)
    ViewGroup tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private FragmentPagerItems pages;
    @Override
    public void initData(Bundle savedInstanceState) {
         tab.addView(
                LayoutInflater.from(this).inflate(R.layout.tab_top_layout,
                        tab, false));
        // Looked up only after the header has been inflated into tab, so a tab strip defined in
        // that header layout can be found; pages are shown as tabs in the order they are added
        // below.
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of(getString(R.string.AddDeviceVC_Scan), ScanFragment.class));
        pages.add(FragmentPagerItem.of(getString(R.string.AddDeviceVC_Input), InputFragment.class));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);

        viewpager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewpager);
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.DeviceListVC_AddDevice);
    }

    @Override
    public Object newP() {
        // No presenter is used on this screen.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_dvice;
    }

}
