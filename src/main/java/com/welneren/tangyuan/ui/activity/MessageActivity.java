package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.MainTabAdapter;
import com.welneren.tangyuan.event.MessageUnreadEvent;
import com.welneren.tangyuan.ui.fragment.InfoFragment;
import com.welneren.tangyuan.ui.fragment.NotificationFragment;
import com.welneren.tangyuan.view.ChildViewPager;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

//消息
public class MessageActivity extends XActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewPager)
    ChildViewPager viewPager;
    @BindView(R.id.edit_tv)
    public TextView edit_tv;
    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.message_radio_btn)
    public RadioButton messageRadioBtn;
    @BindView(R.id.notification_radio_btn)
    public RadioButton notificationRadioBtn;
    @BindView(R.id.message_radio_group)
    RadioGroup messageRadioGroup;

    /**
     * Page order must match FRAGMENT_INFO and FRAGMENT_NOTIFICATION, since the handlers cast by
     * index.
     */
    public ArrayList<Fragment> contentList = new ArrayList<>();
    private MainTabAdapter adapter;
    public static final int FRAGMENT_INFO = 0;             // 消息
    public static final int FRAGMENT_NOTIFICATION = 1;     // 通知
    public int fragmentFlag = 0;    //位置标识
    private Subscription unreadSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initView() {
        // Cleared before filling so a second initView does not duplicate the pages.
        contentList.clear();
        contentList.add(new InfoFragment());
        contentList.add(new NotificationFragment());

    }


    @Override
    protected void initListener() {
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewPager.addOnPageChangeListener(this);
        messageRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching without animation; the pager's onPageSelected then checks the same
                // button again and reloads the page.
                if (checkedId == R.id.message_radio_btn) {
                    fragmentFlag = FRAGMENT_INFO;
                    viewPager.setCurrentItem(0, false);
                } else if (checkedId == R.id.notification_radio_btn) {
                    fragmentFlag = FRAGMENT_NOTIFICATION;
                    viewPager.setCurrentItem(1, false);
                }
            }
        });

        // Unread-count events may come off the main thread, so every view change is posted with
        // runOnUiThread.
        unreadSubscription = BusProvider.getBus()
                .toObservable(MessageUnreadEvent.class)
                .subscribe(new Action1<MessageUnreadEvent>() {
                    @Override
                    public void call(final MessageUnreadEvent event) {
                        //有新的角标的时候根据位置刷新数据
                        switch (event.getFlag()) {
                            case 1:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // If the tab is already shown, reload it in place;
                                        // otherwise checking the button switches pages, and
                                        // onPageSelected does the reload.
                                        if (messageRadioBtn.isChecked()) {
                                            // Skips the reload before initView has filled the page
                                            // list.
                                            if (contentList.size() > 0) {
                                                viewPager.setCurrentItem(0);
                                                ((InfoFragment) contentList.get(0)).getData(1);//刷新讯息
                                            }
                                        } else {
                                            messageRadioBtn.setChecked(true);
                                        }
                                    }
                                });
                                break;

                            case 2:
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (notificationRadioBtn.isChecked()) {
                                            if (contentList.size() > 0) {
                                                viewPager.setCurrentItem(1);
                                                ((NotificationFragment) contentList.get(1)).getData();//刷新通知
                                            }
                                        } else {
                                            notificationRadioBtn.setChecked(true);
                                        }
                                    }
                                });
                                break;

                        }
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (adapter == null) {
            adapter = new MainTabAdapter(getSupportFragmentManager(), contentList);
        }
        // Created once and reused, so calling initData again keeps the same fragments.
        viewPager.setAdapter(adapter);
        // The "jump" extra picks the opening tab; 0 opens info and any other value opens
        // notifications.
        fragmentFlag = getIntent().getIntExtra("jump", 0);
        if (fragmentFlag == FRAGMENT_INFO) {
            messageRadioGroup.check(R.id.message_radio_btn);
        } else {
            messageRadioGroup.check(R.id.notification_radio_btn);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every page change, whether from swiping or from the radio group, checks the matching
        // button and reloads that tab.
        switch (position) {
            case 0:
                messageRadioBtn.setChecked(true);
                ((InfoFragment) contentList.get(0)).getData(1);//刷新信息
                break;
            case 1:
                notificationRadioBtn.setChecked(true);
                ((NotificationFragment) contentList.get(1)).getData();
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (unreadSubscription != null) {
            unreadSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
