/*
 * Hosts five tabs in a ViewPager driven by a bottom navigation bar and keeps the tab fragments fed
 * with the user's device list. While the activity is resumed, a Timer calls getData every 10
 * seconds. Each device-list result is copied into mainDeviceList and pushed to the tab named by
 * currentSelect, using the device at the list helper's position. Selecting the chat item never
 * shows its page; it opens a chat activity instead. At startup the activity also requests
 * permissions and checks for a newer app version, offering a download link, and the back key must
 * be pressed twice within two seconds to exit.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.MainTabAdapter;
import com.zalrevex.miwitracker.model.CheckVersionRequestModel;
import com.zalrevex.miwitracker.model.CheckVersionReturnModel;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.present.CheckVersionPresent;
import com.zalrevex.miwitracker.receiver.MyRPushMessageReceiver;
import com.zalrevex.miwitracker.ui.fragment.ChatFragment;
import com.zalrevex.miwitracker.ui.fragment.FunctionFragment;
import com.zalrevex.miwitracker.ui.fragment.HealthFragment;
import com.zalrevex.miwitracker.ui.fragment.HomeFragment;
import com.zalrevex.miwitracker.ui.fragment.MyFragment;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.NoSlidingViewPager;
import com.blankj.utilcode.util.LogUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.zr.library.StatusBarManager;

import io.rong.push.RongPushClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class MainActivity extends XActivity<CheckVersionPresent> {

    /**
     * Tab indexes that match the order in which initView adds fragments to contentList;
     * onNavigationItemSelected treats a menu item's position as one of these.
     */
    public static final int FRAGMENT_HOME = 0;
    public static final int FRAGMENT_HEALTH = 1;
    public static final int FRAGMENT_FUNCTION = 2;
    public static final int FRAGMENT_CHAT = 3;
    public static final int FRAGMENT_MINE = 4;
    @BindView(R.id.viewPager)
    NoSlidingViewPager viewPager;

    @BindView(R.id.bottom_bar)
    BottomNavigationViewEx bottomBar;
    private SharedPref sp;
    public ArrayList<Fragment> contentList = new ArrayList<>();
    private MainTabAdapter adapter;
    private boolean isExit;


    /**
     * Latest device list, replaced in place on every result and empty until the first result
     * arrives.
     */
    public List<DeviceListModel.ItemsBean> mainDeviceList = new ArrayList<>();
    private boolean isCheck = true;
    /**
     * The tab that device-list results refresh; set by bar selection and by page selection, and
     * the bar never sets it to FRAGMENT_CHAT.
     */
    public int currentSelect = 0;


    private DeviceListUtil deviceListUtil;

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Stops any existing timer first so that resuming never stacks two; the task fires at once and
     * then every 10000 ms on the Timer's own background thread, not the main thread.
     */
    public void startTimer() {
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                getData();
            }
        };
        timer.schedule(timerTask, 0, 10000);
    }

    /** The new-user guide over the tabs; its library and pages are not in the tree, so nothing is shown. */
    public void showGuideView() {
    }

    public void stopTimer() {
        if (timer != null || timerTask != null) {
            try {
                timer.purge();
                // A cancelled Timer cannot be scheduled again, so both references are dropped and
                // startTimer always builds new ones.
                timer.cancel();
                timerTask.cancel();
                timer = null;
                timerTask = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Takes the device from a request-code-0 result; it assumes initView has filled contentList so
     * that indexes 0 to 2 hold the home, health and function fragments.
     */
    public void refreshAllFragment(DeviceListModel.ItemsBean mode) {
        if (contentList.size() > 0) {
            //首页刷新
            ((HomeFragment) contentList.get(0)).refreshDeviceInfo(mode);
            ((HealthFragment) contentList.get(1)).getData(mode);
            ((FunctionFragment) contentList.get(2)).getData();
        }
    }

    DeviceListUtil.OnDeviceListListener onDeviceListListener = new DeviceListUtil.OnDeviceListListener() {
        @Override
        public void deviceList(List<DeviceListModel.ItemsBean> list) {
            mainDeviceList.clear();
            mainDeviceList.addAll(list);
            // Only the shown tab is refreshed and the chat tab is skipped; with three devices and
            // position 1, home or health gets list.get(1), while an empty list clears home or
            // gives health a blank ItemsBean.
            if (currentSelect == FRAGMENT_HOME) {//首页
                if (mainDeviceList.size() > 0) {
                    ((HomeFragment) contentList.get(0)).refreshDeviceInfo(list.get(deviceListUtil.getPosition()));
                } else {
                    ((HomeFragment) contentList.get(0)).clearDeviceInfo();
                }


            } else if (currentSelect == FRAGMENT_HEALTH) {
                LogUtils.e("mainDeviceList.size()=" + mainDeviceList.size());
                if (mainDeviceList.size() > 0) {
                    ((HealthFragment) contentList.get(1)).getData(mainDeviceList.get(deviceListUtil.getPosition()));
                } else {
                    ((HealthFragment) contentList.get(1)).getData(new DeviceListModel.ItemsBean());
                }
            } else if (currentSelect == FRAGMENT_FUNCTION) {
                ((FunctionFragment) contentList.get(2)).getData();
            } else if (currentSelect == FRAGMENT_MINE) {
                ((MyFragment) contentList.get(4)).setData();
            }
        }
    };

    public void getData() {
        deviceListUtil.setShow(false);
        // Each fetch re-attaches the same listener, so results are always handled by
        // onDeviceListListener.
        deviceListUtil.personDeviceList().setOnDeviceListListener(onDeviceListListener);

    }


    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        // SDK_INT > 19 means API 20 and up get a white status bar; 19 and below keep the default.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarManager.getsInstance().setColor(context, getResources().getColor(R.color.white));
        }
        deviceListUtil = new DeviceListUtil(context, false);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Cleared first so a repeated initView does not append a second set of five; the adapter
        // is created once and set on the pager each time.
        contentList.clear();
        contentList.add(new HomeFragment());
        contentList.add(new HealthFragment());
        contentList.add(new FunctionFragment());
        contentList.add(new ChatFragment());
        contentList.add(new MyFragment());
        if (adapter == null) {
            adapter = new MainTabAdapter(getSupportFragmentManager(), contentList);
        }

        viewPager.setAdapter(adapter);
        // A limit of 5 covers every other page, so none of the five fragments is torn down when
        // switching tabs.
        viewPager.setOffscreenPageLimit(5);
        bottomBar.inflateMenu(R.menu.vcall_menu);
        bottomBar.enableAnimation(false);
        bottomBar.enableShiftingMode(false);
        bottomBar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Menu menu = bottomBar.getMenu();
                int finalItem = 0;
                // Finds the tapped item's position in the menu; if nothing matches, finalItem
                // stays 0, the home tab.
                for (int i = 0; i < bottomBar.getItemCount(); i++) {
                    if (menu.getItem(i) == item) {
                        finalItem = i;
                        break;
                    }
                }

                // The chat item reverts the bar and the pager to the previous tab and opens a
                // screen chosen by the stored WechatType: 3 opens HomeChatExpressionActivity, and
                // 0 or any other value opens HomeChatActivity; returning false keeps the item from
                // showing as selected.
                if (finalItem == FRAGMENT_CHAT) {
                    bottomBar.setCurrentItem(currentSelect);
                    viewPager.setCurrentItem(currentSelect, false);
                    int type = sp.getInt("WechatType", 0);
                    if (type == 3) {
                        Router.newIntent(context).to(HomeChatExpressionActivity.class).putInt("HomeChatExpressionActivity", FRAGMENT_FUNCTION).launch();
                    } else if (type == 0) {
                        Router.newIntent(context).to(HomeChatActivity.class).putInt("HomeChatActivity", FRAGMENT_FUNCTION).launch();
                    } else {
                        Router.newIntent(context).to(HomeChatActivity.class).putInt("HomeChatActivity", FRAGMENT_FUNCTION).launch();
                    }
                    return false;
                } else {
                    currentSelect = finalItem;
                    viewPager.setCurrentItem(currentSelect, false);
                    return true;
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A page selected before its fragment is resumed is ignored, and currentSelect is
                // left unchanged too.
                if (!contentList.get(i).isResumed()) {
                    //fragment 尚未初始化完毕时不处理
                    return;
                }
                currentSelect = i;
                switch (i) {
                    case 0:
                        // Home clears stale info when no devices are known, then always starts a
                        // fresh fetch.
                        if (mainDeviceList.size() == 0) {
                            ((HomeFragment) contentList.get(0)).clearDeviceInfo();
                        }
                        getData();
                        break;
                    case 1:

                        // Health falls back to a blank ItemsBean when the list is empty, the same
                        // as in the device-list listener.
                        if (mainDeviceList.size() == 0) {
                            ((HealthFragment) contentList.get(1)).getData(new DeviceListModel.ItemsBean());

                        } else {
                            ((HealthFragment) contentList.get(1)).getData(mainDeviceList.get(deviceListUtil.getPosition()));

                        }
                        break;
                    case 2:
                        ((FunctionFragment) contentList.get(FRAGMENT_FUNCTION)).getData();
                        break;
                    case 3:
                        ((ChatFragment) contentList.get(FRAGMENT_CHAT)).fetchDeviceList();
                        break;
                    case 4:
                        ((MyFragment) contentList.get(FRAGMENT_MINE)).setData();
                        break;
                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Setting the selected item runs the listener registered above, so the bar, pager and
        // currentSelect start on the home item.
        bottomBar.setSelectedItemId(R.id.menu_home);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // All seven permissions are requested at once and the grant result is not used; the screen
        // carries on either way.
        getRxPermissions()
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.CAMERA
                        , Manifest.permission.CALL_PHONE
                ).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {

            }
        });

        CheckVersionRequestModel checkVersionRequestModel = new CheckVersionRequestModel();
        // Sends the installed version name with the stored access token, which is empty if none is
        // saved.
        checkVersionRequestModel.VersionNo = new ToolsClass().getVersionName(context);
        getP().checkVersion(sp.getString("Access_Token", ""), checkVersionRequestModel);

        if (MyRPushMessageReceiver.needUpdate) {
            // The receiver's static flag is reset before resolving, so the update flow runs once
            // each time the flag is raised.
            MyRPushMessageReceiver.needUpdate = false;
            RongPushClient.resolveHMSCoreUpdate(this);
        }

    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    public CheckVersionPresent newP() {
        return new CheckVersionPresent();
    }

    public void showError(NetError e) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with a non-null intent refreshes the fragments, using its
        // "DeviceMode" extra; a result without data does nothing.
        if (requestCode == 0) {
            if (data != null) {
                DeviceListModel.ItemsBean mode = (DeviceListModel.ItemsBean) data.getSerializableExtra("DeviceMode");
                refreshAllFragment(mode);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the two-press exit; false is returned for every key, and super.onKeyDown is
        // never called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();
        }
        return false;
    }

    /**
     * 双击退出程序
     */
    private void exitBy2Click() {
        Timer timer = null;
        // The first press sets isExit and a one-shot Timer resets it after 2000 ms; a second press
        // inside that window finishes and ends the process, e.g. presses at 0 and 1500 ms exit,
        // while presses at 0 and 2500 ms only show the toast again.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, R.string.App_DoubleClick, Toast.LENGTH_SHORT).show();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
            System.exit(0);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling runs only while the activity is resumed: it starts here and stops in onPause and
        // again in onDestroy.
        startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contentList.clear();
        stopTimer();
    }

    public void showData(CheckVersionReturnModel item) {
        // Only a State 0 reply that reports a new version shows the dialog; every other reply is
        // ignored.
        if (item.State == 0) {
            if (item.HasNewVersion) {
                showUpdateDialog(getString(R.string.MyInfoVC_NewVersion), item.DownloadUrl);
            }
        }
    }

    public void showUpdateDialog(String message, String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message)
                .setPositiveButton(R.string.App_Confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent();
                        // ACTION_VIEW with the download URL hands it to whichever app handles that
                        // link.
                        intent.setAction("android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.App_Cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.create().show();
    }
}
