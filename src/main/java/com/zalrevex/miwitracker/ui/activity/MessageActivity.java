package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.MainTabAdapter;
import com.zalrevex.miwitracker.event.MessageUnreadEvent;
import com.zalrevex.miwitracker.ui.fragment.InfoFragment;
import com.zalrevex.miwitracker.ui.fragment.NotificationFragment;
import com.zalrevex.miwitracker.view.ChildViewPager;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Hosts two pages, messages and notifications, and keeps the radio group and the pager pointing at
 * the same page in both directions.
 */
public class MessageActivity extends XActivity implements ViewPager.OnPageChangeListener {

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
    @BindView(R.id.viewPager)
    ChildViewPager viewPager;
    private MainTabAdapter adapter;
    public ArrayList<Fragment> contentList = new ArrayList<>();
    private Subscription unreadSubscription;


    @Override
    public void initView() {
        // Clearing first keeps exactly two entries: index 0 must be InfoFragment and index 1
        // NotificationFragment, because the casts in this class rely on those positions.
        contentList.clear();
        contentList.add(new InfoFragment());
        contentList.add(new NotificationFragment());
    }


    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public Object newP() {
        return null;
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
        // Needed so that swiping the pager also updates the checked radio button through
        // onPageSelected.
        viewPager.addOnPageChangeListener(this);
        messageRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Passing false switches pages without animation. fragmentFlag follows the checked
                // button, so a checked-id change is the one place both values are set together.
                switch (checkedId) {
                    case R.id.message_radio_btn:
                        fragmentFlag = FRAGMENT_INFO;
                        viewPager.setCurrentItem(0, false);
                        break;
                    case R.id.notification_radio_btn:
                        fragmentFlag = FRAGMENT_NOTIFICATION;
                        viewPager.setCurrentItem(1, false);
                        break;
                }
            }
        });
        // Flag 1 refers to the info page and flag 2 to the notification page. Any other flag is
        // ignored.
        unreadSubscription = BusProvider.getBus().toObservable(MessageUnreadEvent.class).subscribe(new Action1<MessageUnreadEvent>() {
            @Override
            public void call(MessageUnreadEvent messageUnreadEvent) {
                int flag = messageUnreadEvent.getFlag();
                switch (flag) {
                    case 1://info
                        // The event may arrive off the main thread, so view access is posted to
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the button is already checked, setChecked would not fire the
                                // change listener, so the data is reloaded here directly.
                                // Otherwise, checking the button runs the listener, which moves
                                // the pager, and onPageSelected then loads the data.
                                if (messageRadioBtn.isChecked()) {
                                    if (contentList.size() > 0) {
                                        viewPager.setCurrentItem(0);
                                        ((InfoFragment) contentList.get(0)).getData(1);
                                    }
                                } else {
                                    messageRadioBtn.setChecked(true);
                                }
                            }
                        });
                        break;
                    case 2://notify
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (notificationRadioBtn.isChecked()) {
                                    if (contentList.size() > 0) {
                                        viewPager.setCurrentItem(1);
                                        ((NotificationFragment) contentList.get(1)).getData();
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
        // The adapter is built once and reused if initData runs again on the same instance.
        if (adapter == null) {
            adapter = new MainTabAdapter(getSupportFragmentManager(), contentList);

        }
        viewPager.setAdapter(adapter);
        // The "jump" extra defaults to 0, which is the info page. Any value other than
        // FRAGMENT_INFO opens the notification page.
        fragmentFlag = getIntent().getIntExtra("jump", 0);
        if (fragmentFlag == FRAGMENT_INFO) {
            //消息
            messageRadioGroup.check(R.id.message_radio_btn);
        } else {
            //通知
            messageRadioGroup.check(R.id.notification_radio_btn);
        }
    }

    /**
     * These values equal the pager indices used in setCurrentItem and onPageSelected.
     */
    public static final int FRAGMENT_INFO = 0;
    public static final int FRAGMENT_NOTIFICATION = 1;

    public int fragmentFlag = FRAGMENT_INFO;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The page is reloaded every time it is selected, whether by swiping or by a radio tap,
        // because a radio tap also lands here through the pager.
        switch (position) {
            case 0:
                messageRadioBtn.setChecked(true);
                ((InfoFragment) contentList.get(0)).getData(1);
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
    protected void onDestroy() {
        if (unreadSubscription != null) {
            unreadSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
