/*
 * Serves a given list of Fragments as the pages of a FragmentPagerAdapter, one page per entry, in
 * list order.
 */
package com.zalrevex.miwitracker.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainTabAdapter extends FragmentPagerAdapter {
    List<Fragment> mContentList;

    public MainTabAdapter(FragmentManager fm, List<Fragment> mContentList) {
        super(fm);
        this.mContentList = mContentList;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager asks getItem for no position.
        return null != mContentList ? mContentList.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return mContentList.get(position);
    }


}
