/*
 * Shows two child pages, an info list and a notification list, in a pager, with a radio group
 * acting as tabs. Checking a radio button moves the pager without animation. Selecting a page
 * checks the matching button and asks that page to load its first data and start listening for
 * red-dot messages. The chosen tab is kept in a static fragmentFlag that every instance shares;
 * radio changes and setFragmentFlag write it, and initData and getData read it. getData and
 * onPageSelected cast list positions 0 and 1 to fixed page types, so the order in which init adds
 * pages must stay as it is.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.MainTabAdapter;
import com.zalrevex.miwitracker.view.ChildViewPager;
import com.netease.nim.avchatkit.common.log.LogUtil;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

import java.util.ArrayList;

/**
 * 消息
 *
 */
public class MessageFragment extends XFragment implements ViewPager.OnPageChangeListener{
    RadioButton messageRadioBtn;
    RadioButton notificationRadioBtn;
    RadioGroup messageRadioGroup;
    ChildViewPager viewPager;
    ProgressActivity progressActivity;
    public TextView edit_tv;

    /**
     * Page positions match FRAGMENT_INFO (0) and FRAGMENT_NOTIFICATION (1).
     */
    ArrayList<Fragment> contentList = new ArrayList<>();
    public static final int FRAGMENT_INFO = 0;
    public static final int FRAGMENT_NOTIFICATION = 1;
    /**
     * Static, so the chosen tab outlives this instance and is shared by all of them.
     */
    private static int fragmentFlag = 0;
    public static final String EXCEPTION = "exception";
    public static final int EXCEPTION_ALL = 1;
    public static final int EXCEPTION_DEVICE = 2;
    private MainTabAdapter adapter;

    @Override
    protected boolean setStateBarHeight() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void init() {

            // Clearing first keeps a repeated init from growing the list to four pages.
            contentList.clear();
            contentList.add(new InfoFragment());
            contentList.add(new NotificationFragment());

    }

    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(this);
        messageRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.message_radio_btn:
                        fragmentFlag = FRAGMENT_INFO;
                        // false skips smooth scrolling. When the item actually changes, the pager
                        // calls onPageSelected, which loads the page's data.
                        viewPager.setCurrentItem(FRAGMENT_INFO, false);
                        break;
                    case R.id.notification_radio_btn:
                        fragmentFlag = FRAGMENT_NOTIFICATION;
                        viewPager.setCurrentItem(FRAGMENT_NOTIFICATION, false);
                        break;
                }
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Created once and reattached on later calls, still wrapping the same contentList.
        if (adapter == null) {
            adapter = new MainTabAdapter(getChildFragmentManager(), contentList);
        }
        viewPager.setAdapter(adapter);
        // Restores the tab from the static flag. If the radio listener is already set, checking a
        // button also moves the pager.
        if (fragmentFlag == FRAGMENT_INFO) {
            messageRadioGroup.check(R.id.message_radio_btn);
        } else {
            messageRadioGroup.check(R.id.notification_radio_btn);

        }
    }


    /**
     * Only stores the value; it takes effect on the next getData or initData call.
     */
    public void setFragmentFlag(int fragmentFlag) {
        // 在加载消息之前需要判断在那个fragment上显示
        LogUtil.e("Morgan", "getData(int mark)="+ fragmentFlag);
        try {
            MessageFragment.fragmentFlag = fragmentFlag;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * If the flag's tab is already checked, checking it again would fire no change, so the data is
     * loaded directly. Otherwise the button is checked and the chain does the loading. For
     * example, with flag 1 while the message tab is checked: notificationRadioBtn is checked, the
     * radio listener sets pager item 1, and onPageSelected(1) loads the notification data.
     */
    public void getData() {
        // 在加载消息之前需要判断在那个fragment上显示
        LogUtil.e("Morgan", "getData()="+ fragmentFlag);
        try {
            switch (fragmentFlag) {
                case FRAGMENT_INFO:
                    if (messageRadioBtn.isChecked()) {
                        ((InfoFragment) contentList.get(0)).getData(1);//初始化第一条数据
                        // 监听红色点的消息
                        ((InfoFragment) contentList.get(0)).listener();
                    } else {
                        messageRadioBtn.setChecked(true);
                    }
                    break;
                case FRAGMENT_NOTIFICATION:
                    if (notificationRadioBtn.isChecked()) {
                        ((NotificationFragment) contentList.get(1)).getData();//初始化第一条数据
                        // 监听红色点的消息
                        ((NotificationFragment) contentList.get(1)).listener();
                    } else {
                        notificationRadioBtn.setChecked(true);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        LogUtil.e("Morgan", "MessageOnPageSelected=" + i);
        // setChecked here fires the radio listener, which sets the pager to the page already
        // shown. That produces no new onPageSelected, so the calls do not loop.
        switch (i) {
            case FRAGMENT_INFO:
                messageRadioBtn.setChecked(true);
                ((InfoFragment) contentList.get(0)).getData(1);//初始化第一条数据
                // 监听红色点的消息
                ((InfoFragment) contentList.get(0)).listener();
                break;
            case FRAGMENT_NOTIFICATION:
                notificationRadioBtn.setChecked(true);
                ((NotificationFragment) contentList.get(1)).getData();//初始化第一条数据
                // 监听红色点的消息
                ((NotificationFragment) contentList.get(1)).listener();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
