/*
 * Application object that sets up shared libraries and networking on start, rings for and routes
 * incoming audio and video calls, shows push-message and sign-out dialogs over the activity in
 * front, and manages the push alias and login checks. JCEvent call events arrive through EventBus
 * and drive the ringtone, vibration and a one-second timeout timer. Fields such as deviceId,
 * typeValue, roomId and ticket carry data from a call's arrival to its removal, when a device
 * command may be sent. The activity lifecycle callbacks keep currentActivity, isCurrent and the
 * chat and message flags up to date, and the dialog methods use them to decide whether to show
 * anything. SharedPref holds the state read throughout: tokens, user ids, the cached device list
 * and the dial and hang-up flags, while thirdPartyCompliance starts the push, crash-report and map
 * libraries.
 */
package com.zalrevex.miwitracker;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.event.MessageUnreadEvent;
import com.zalrevex.miwitracker.helper.JCEvent;
import com.zalrevex.miwitracker.model.CheckSsoModel;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.model.JpushModel;
import com.zalrevex.miwitracker.model.LoginModel;
import com.zalrevex.miwitracker.model.LoginUserInfoModel;
import com.zalrevex.miwitracker.model.SendCommandModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.UpgradeModel;
import com.zalrevex.miwitracker.net.BhInterceptor;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.ui.activity.CommandUpgradeActivity;
import com.zalrevex.miwitracker.ui.activity.HomeChatActivity;
import com.zalrevex.miwitracker.ui.activity.HomeChatExpressionActivity;
import com.zalrevex.miwitracker.ui.activity.LoginActivity;
import com.zalrevex.miwitracker.ui.activity.MessageActivity;
import com.zalrevex.miwitracker.ui.activity.MessagePhoneListActivity;
import com.zalrevex.miwitracker.ui.activity.PhotoListActivity;
import com.zalrevex.miwitracker.utils.AppKit;
import com.zenrimex.cloud.JCCallItem;
import com.zenrimex.cloud.duo.CallActivity;
import com.zenrimex.cloud.duo.helper.JCDuo;
import com.zenrimex.cloud.duo.helper.JCDuoEvent;
import com.mnnyang.gzuclassschedule.app.Cache;
import com.mnnyang.gzuclassschedule.utils.Preferences;
import com.mnnyang.gzuclassschedule.utils.ScreenUtils;
import com.mnnyang.gzuclassschedule.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.NetProvider;
import com.xiaochao.lcrapiddeveloplibrary.net.RequestHandler;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;
import com.zr.library.StatusBarManager;
import com.zr.library.config.DefaultStatusBarCompatConfig;

import io.rong.common.rlog.RLog;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;
import io.rong.push.RongPushPlugin;
import io.rong.push.pushconfig.PushConfig;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Extends MultiDexApplication so the app can load classes from more than one dex file; the single
 * instance is published statically in onCreate and reached through getInstance or getContext.
 */
public class App extends MultiDexApplication {

    /**
     * 本类继承于Application，添加变量用于保存主线程（UI线程）状态。
     * */

    private static App instance;
    /**
     * Log tag used by every LogUtils call in this class.
     */
    static String TAG = "MultiDexApplication";
    /**
     * Set on each activity creation and resume and never cleared on pause or destroy, so it can
     * point at an activity that is no longer in front; isCurrent tells whether it is.
     */
    public Activity currentActivity;
    /**
     * True only while HomeChatActivity or HomeChatExpressionActivity is resumed; showDialog uses
     * it to skip the dialog for chat pushes.
     */
    private boolean mChatActivity = false;
    private boolean mMessageActivity = false;
    /**
     * True between an activity's resume and its pause; both dialog methods return without doing
     * anything while it is false.
     */
    public boolean isCurrent = false;
    /**
     * Holds whichever dialog showLoginOutDialog or showDialog built last; each call overwrites it.
     */
    public MaterialDialog materialDialog;
    Vibrator vibrator = null;
    MediaPlayer mediaPlayer = null;
    /**
     * Sequence number handed to JPush alias calls; setAlias and deleteAlias each take the current
     * value and increment it, so each request gets a distinct number.
     */
    public int sequence = 1;

    /**
     * Preference store shared by all methods here; it is created in onCreate, so the methods that
     * read it need onCreate to have run.
     */
    private SharedPref globalVariablesp;
    /**
     * Recreated for each incoming call against the current activity, because RxPermissions is
     * bound to the activity passed in.
     */
    private RxPermissions rxPermissions;

    /**
     * Returns the Application itself as a Context; it is null until onCreate has assigned
     * instance.
     */
    public static Context getContext() {
        return instance;
    }

    // 返回实例
    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化instance
        instance = this;
        // instance is assigned before these calls because the utility init just below reaches it
        // through getContext.
        Timber.plant(new Timber.DebugTree());
        com.xiaochao.lcrapiddeveloplibrary.utils.Utils.init(getContext());

        //初始化第三方库工具类
        com.blankj.utilcode.util.Utils.init(this);

        globalVariablesp = SharedPref.getInstance(getContext());
        // Registered before any activity is created, so the first activity's onActivityCreated and
        // onActivityResumed already update currentActivity.
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);

        // JCollection authorization stays off from here until thirdPartyCompliance turns it on;
        // stopJPush turns it off again.
        JCollectionAuth.setAuth(getApplicationContext(), false);

        // The dial and hang-up flags are cleared on every start, so values left by a killed
        // process cannot change the first call's timeout length or the command sent when it ends.
        globalVariablesp.putBoolean("IsDial", false);
        globalVariablesp.putBoolean("IsHangUp", false);
        globalVariablesp.putBoolean(Constant.ISTESTAPI, false);
        if(globalVariablesp.getBoolean(Constant.ISTESTAPI,false)){
            Constant.IS_TEST_API = true;
        }else{
            Constant.IS_TEST_API = false;
        }

        String language = AppKit.GetLanguage();
        LogUtils.e(TAG,"GetLanguageCountry()="+AppKit.GetLanguageCountry());
        // MapType is chosen only once, while it is still unset (-1): a language of "zh" stores 0
        // and any other language stores 1, so a device set to "en" on first start gets 1 and keeps
        // it later.
        if (SharedPref.getInstance(this).getInt("MapType", -1) == -1) {
            if ("zh".equals(language)) {
                SharedPref.getInstance(this).putInt("MapType", 0);
            } else {
                SharedPref.getInstance(this).putInt("MapType", 1);
            }

        }


        StatusBarManager.getsInstance().init(new DefaultStatusBarCompatConfig());
        Cache.instance().init(getApplicationContext());
        ToastUtils.init(getApplicationContext());
        Preferences.init(getApplicationContext());
        ScreenUtils.init(getApplicationContext());

        // Global network settings for every XApi request: two interceptors, 30-second connect and
        // read timeouts, no cookie jar or request handler, errors left unhandled by the provider,
        // and logging on.
        XApi.registerProvider(new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                // Returns no interceptors here; both interceptors are added directly to the OkHttp
                // builder in configHttps instead.
                return new Interceptor[0];
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {
                // BhInterceptor is added before the logging interceptor, so OkHttp runs it first
                // on each request and the logger records the request as BhInterceptor passes it
                // on.
                builder.addInterceptor(new BhInterceptor("Net", true));

                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                builder.addInterceptor(loggingInterceptor);
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                // 30000 ms, the same as the read timeout below.
                return 30000;
            }

            @Override
            public long configReadTimeoutMills() {
                return 30000;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public boolean configLogEnable() {
                return true;
            }
        });


        // 注册
        EventBus.getDefault().register(this);

    }

    /**
     * Receives JCEvent call events once onCreate has registered this object with EventBus. With
     * the default posting mode it runs on the poster's thread, which is why UI work for a new call
     * is moved to the main looper.
     */
    @Subscribe
    public void onEvent(JCEvent e) {
        switch (e.getEventType()) {
            // A new call item: the first one rings and opens the call screen, while any later item
            // (the list already held one) is not shown; instead a command is sent for its device.
            case CALL_ADD:
                LogUtils.e(TAG, "JCEvent.EventType.CALL_ADD");
                // Exactly one call item means no other call is in progress, so this call becomes
                // the active incoming call.
                if (new JCDuo().getCall().getCallItems().size() == 1) {
                    LogUtils.e(TAG, "new JCDuo().getCall().getCallItems().size() == 1");

                    LogUtils.e(TAG, "getActiveCallItem =" + new JCDuo().getCall().getCallItems().toString());

                    // This is posted to the main looper, so it also runs when no activity has
                    // been created yet.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Any ringtone, timer and vibration left from an earlier call are
                            // stopped first, so startTime and playRingTone below begin from a
                            // clean state.
                            stopRingTone();
                            // The timeout is 45 one-second ticks when the IsDial flag is set and
                            // 60 otherwise.
                            if (globalVariablesp.getBoolean("IsDial", false)) {
                                startTime(45);
                            } else {
                                startTime(60);
                            }
                            startVibrate();
                            playRingTone();
                            // Assumes the active item is the one just added; its video flag,
                            // ticket and display name feed the fields used later at CALL_REMOVE.
                            JCCallItem mCall = new JCDuo().getCall().getActiveCallItem();
                            // callType 1 marks a video call and 0 an audio call; it becomes the
                            // third part of the 0316 command parameters.
                            if (mCall.getVideo()) {
                                callType = 1;
                            } else {
                                callType = 0;
                            }
                            ticket = mCall.getTicket();
                            String currentIMEI = mCall.getDisplayName();
                            LogUtils.e(TAG, "currentIMEI=" + currentIMEI);
                            // The device list is parsed from the cached JSON. An empty or missing
                            // cache makes fromJson return null, and the loop below is then skipped.
                            String strJason = globalVariablesp.getString("DeviceListJason", "");
                            DeviceListModel deviceListModel = new Gson().fromJson(strJason, DeviceListModel.class);
                            String headImage = "";
                            // Every device whose SerialNumber appears in the caller's display name
                            // overwrites deviceId, typeValue, videoModel and roomId, so with
                            // several matches the last one wins. With no match these fields keep
                            // whatever values an earlier call left.
                            for (int j = 0; deviceListModel != null && j < deviceListModel.Items.size(); j++) {

                                // The display name is matched with contains, not equals, so a
                                // display name that has the serial number inside a longer string
                                // still matches.
                                if (currentIMEI.contains(deviceListModel.Items.get(j).SerialNumber)) {
                                    LogUtils.e(TAG, "deviceListModel.Items.get(i).NickName=" + deviceListModel.Items.get(j).NickName);
                                    deviceId = deviceListModel.Items.get(j).Id;
                                    if (!TextUtils.isEmpty(deviceListModel.Items.get(j).NickName)) {
                                        mCall.setDisplayName(deviceListModel.Items.get(j).NickName);
                                    }
                                    headImage = deviceListModel.Items.get(j).Avatar;
                                    typeValue = deviceListModel.Items.get(j).TypeValue;
                                    videoModel = deviceListModel.Items.get(j).VideoMode;
                                    // roomId is cleared for each matched device and then takes the
                                    // RoomId of its last ThirdVideoList entry with ThirdType 4, or
                                    // stays empty if none has that type.
                                    roomId = "";
                                    for (int k = 0; k < deviceListModel.Items.get(j).ThirdVideoList.size(); k++) {
                                        if (deviceListModel.Items.get(j).ThirdVideoList.get(k).ThirdType == 4) {
                                            roomId = deviceListModel.Items.get(j).ThirdVideoList.get(k).RoomId;
                                        }
                                    }
                                }
                            }

                            // A device TypeValue of 1106 sets a video angle of 90; every other
                            // value, including -1 when nothing matched, sets -1.
                            if (typeValue == 1106) {
                                JCDuo.Companion.get().setVideoAngle(90);
                            } else {
                                JCDuo.Companion.get().setVideoAngle(-1);
                            }

                            JCDuo.Companion.get().setVideoMode(videoModel);

                            // NEW_TASK with CLEAR_TOP lets the call screen start from any activity
                            // and reuse an existing CallActivity instance in the task instead of
                            // stacking a second one.
                            Intent intent = new Intent(App.getContext(), CallActivity.class);
                            intent.putExtra("HeadImage", headImage);
                            intent.putExtra("TypeValue", typeValue);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // With no activity recorded yet, the ringtone, vibration and timeout
                            // still run but no call screen or permission request is started.
                            if (currentActivity != null) {
                                currentActivity.startActivity(intent);
                                rxPermissions = new RxPermissions(currentActivity);
                                // The permission result is only logged; a refusal does not stop
                                // the call screen from starting.
                                rxPermissions.request(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.CAMERA)
                                        .subscribe(granted -> {
                                            if (granted) {
                                                LogUtils.e(TAG, "许可");
                                            }
                                        });
                            }
                        }
                    });

                } else if (new JCDuo().getCall().getCallItems().size() > 1) {
                    // The newest call item is the last in the list, so with two items index 1 is
                    // taken.
                    JCCallItem mCall = new JCDuo().getCall().getCallItems().get(new JCDuo().getCall().getCallItems().size() - 1);
                    if (mCall != null) {
                        String strJason = globalVariablesp.getString("DeviceListJason", "");
                        DeviceListModel deviceListModel = new Gson().fromJson(strJason, DeviceListModel.class);
                        for (int i = 0; deviceListModel != null && i < deviceListModel.Items.size(); i++) {
                            if (mCall.getDisplayName().contains(deviceListModel.Items.get(i).SerialNumber)) {
                                // Sends 0318 for every cached device whose serial number appears
                                // in the new item's display name, with that device's Id and
                                // TypeValue.
                                sendCommand("0318", "", deviceListModel.Items.get(i).Id, deviceListModel.Items.get(i).TypeValue + "");
                            }
                        }
                    }
                }
                break;
            case CALL_UPDATE:
                // An active item in state 3 sets isAnswer, which makes CALL_REMOVE send 9908
                // instead of 0317 or 0316, and stops the ringing.
                if (new JCDuo().getCall().getActiveCallItem() != null) {
                    LogUtils.e(TAG, "JCEvent.EventType.CALL_UPDATE,getActiveCallItem().getState() =" + new JCDuo().getCall().getActiveCallItem().getState());
                    if (new JCDuo().getCall().getActiveCallItem().getState() == 3) {
                        isAnswer = true;
                        stopRingTone();
                    }
                }
                break;
            case CALL_REMOVE:
                LogUtils.e(TAG, "JCEvent.EventType.CALL_REMOVE");
                // Ringing always stops here; a command goes out only when the IsHangUp flag was
                // set, and which command depends on whether the call was answered and on IsDial.
                stopRingTone();
                if (globalVariablesp.getBoolean("IsHangUp", false)) {
                    // Each command is sent from a new Timer thread 200 ms later, using deviceId
                    // and typeValue as they stand when the task runs, not when it was scheduled.
                    if (isAnswer) {
                        timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                sendCommand("9908", "", deviceId, typeValue + "");
                            }
                        };
                        timerSend = new Timer();
                        timerSend.schedule(timerTask, 200);
                    } else {
                        if (globalVariablesp.getBoolean("IsDial", false)) {
                            timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    sendCommand("0317", "", deviceId, typeValue + "");
                                }
                            };
                            timerSend = new Timer();
                            timerSend.schedule(timerTask, 200);
                        } else {
                            // With no room id from the device list, the stored ThirdUserName is
                            // used; if that is missing too the room part of the parameters is
                            // empty.
                            if (roomId.isEmpty()) {
                                roomId = globalVariablesp.getString("ThirdUserName", "");
                            }
                            timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    // The ticket taken from the call is replaced by the current
                                    // time in milliseconds, so the parameters read
                                    // "millis,room,type"; with ticket T, room R and a video call
                                    // they are "T,R,1".
                                    ticket = new Date().getTime() + "";
                                    sendCommand("0316", ticket + "," + roomId + "," + callType + "", deviceId, typeValue + "");
                                }
                            };
                            timerSend = new Timer();
                            timerSend.schedule(timerTask, 200);
                        }
                    }
                }
                // The flags and isAnswer are reset for every removal, whether or not a command was
                // scheduled, so the next call starts with IsDial and IsHangUp false.
                globalVariablesp.putBoolean("IsDial", false);
                globalVariablesp.putBoolean("IsHangUp", false);
                isAnswer = false;
                break;
            case CALL_MISSED:
                // A missed call or the end of a played sound only stops the ringtone, timer and
                // vibration.
                stopRingTone();
                LogUtils.e(TAG, "JCEvent.EventType.CALL_MISSED");
                break;
            case PLAY_SOUND_END:
                stopRingTone();
                LogUtils.e(TAG, "JCEvent.EventType.PLAY_SOUND_END");
                break;

        }

    }

    //来电服务器发送命令数据
    private int callType = 0;//音频 0；视频：1
    /**
     * Set from the active call item on CALL_ADD and overwritten with the current time just before
     * 0316 is sent.
     */
    private String ticket = "";
    private String RoomId = "";
    /**
     * Id of the device matched on CALL_ADD; -1 until a call has matched a device, and it then
     * keeps that value between calls.
     */
    private int deviceId = -1;
    /**
     * TypeValue of the matched device; it selects the video angle and is sent as the device model
     * string in commands.
     */
    private int typeValue = -1;

    /**
     * VideoMode of the matched device, passed to JCDuo before the call screen starts.
     */
    private int videoModel = -1;
    /**
     * Room id of the matched device's ThirdType 4 video entry; used only in the 0316 parameters.
     */
    private String roomId = "";
    /**
     * Shared callback for every sendCommand request; it ignores both the response and failures, so
     * command results are not checked.
     */
    JsonCallback jsonCallback = new JsonCallback<StateModel>() {
        @Override
        public void onResponse(StateModel response, int id) {
        }

        @Override
        public void onFail(Call call, Exception e, int id) {

        }
    };

    /**
     * Stops ringing and, 500 ms later, shows the push message dialog. It uses its own timer, so
     * stopTime does not cancel the dialog.
     */
    public void endCall(String message, final int notification_id, final JpushModel jpushModel) {
        LogUtils.e(TAG, "endCall");
        // The push notification is cleared only while an activity is in front; otherwise it stays
        // in the tray.
        if (isCurrent)
            JPushInterface.clearNotificationById(App.getInstance().getApplicationContext(), notification_id);
        // Posts the same unread event and zero-length timeout event that startTime posts when a
        // call times out.
        BusProvider.getBus().post(new MessageUnreadEvent(4));

        EventBus.getDefault().post(new JCDuoEvent(new JCDuoEvent.TimeOut(0)));
        stopRingTone();

        timerTask = new TimerTask() {
            @Override
            public void run() {
                showDialog(message, notification_id, jpushModel);
            }
        };
        new Timer().schedule(timerTask, 500);

    }

    /**
     * Builds a new-format command from the arguments plus the stored UserId (-1 if none is stored)
     * and sends it through NetApi; it runs on Timer threads as well as the main thread.
     */
    public void sendCommand(String CmdCode, String Params, int DeviceId, String DeviceModel) {
        SendCommandModel sendCommandModel = new SendCommandModel();
        sendCommandModel.IsNewCmdFormat = 1;
        sendCommandModel.UserId = App.getInstance().globalVariablesp.getInt("UserId", -1);
        sendCommandModel.CmdCode = CmdCode;
        sendCommandModel.DeviceId = DeviceId;
        sendCommandModel.DeviceModel = DeviceModel;
        sendCommandModel.Params = Params;
        NetApi.SendCommand(sendCommandModel, jsonCallback);
    }

    /**
     * Seconds counted by the timeout task since startTime; reset to 0 on each start.
     */
    int timeCount = 0;

    /**
     * Builds a looping player from the voice_ring resource each time, replacing any earlier
     * player, and starts it only when the ring stream volume is above zero, so a silenced ring
     * stream gives vibration without sound.
     */
    public void playRingTone() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.voice_ring);
            mediaPlayer.setLooping(true);
        } else {
            mediaPlayer.reset();
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.voice_ring);
            mediaPlayer.setLooping(true);
        }
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);// 音频中枢
        if (am.getStreamVolume(AudioManager.STREAM_RING) != 0) {
            // MediaPlayer.create returns an already prepared player, so the direct start below is
            // what normally begins playback; the prepared listener is a second path to start.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });
            try {
                // An IllegalStateException from start is only printed, leaving the call without a
                // ringtone rather than breaking the event handling.
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops and releases the player, then cancels the timeout timer and vibration; each step
     * checks for null, so it is safe to call repeatedly or when nothing is ringing.
     */
    public void stopRingTone() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        stopTime();
        stopViberate();
    }

    /**
     * Timer for the incoming-call timeout; stopTime cancels it and sets it to null.
     */
    private Timer timer;
    /**
     * Last task scheduled by the call removal handler or endCall; it is reassigned for every new
     * task and only kept as a field.
     */
    TimerTask timerTask;
    /**
     * Timer that sends the delayed hang-up command; a new one is created for each CALL_REMOVE that
     * sends a command.
     */
    Timer timerSend;
    /**
     * Set on CALL_UPDATE when the active item reaches state 3, and cleared at the end of every
     * CALL_REMOVE.
     */
    private boolean isAnswer = false;


    public void startTime(final int timeOut) {
        timeCount = 0;
        timer = new Timer();
        // The task first runs at once and then every 1000 ms; timeCount is 0 on the first run, so
        // with a timeout of 45 the events are first posted on the run about 45 s later and again
        // on every tick after that until stopTime cancels the timer.
        TimerTask timeOutTask = new TimerTask() {
            public void run() {
                LogUtils.e(TAG, "Timer() run():" + timeCount);
                if (timeCount >= timeOut) {
                    BusProvider.getBus().post(new MessageUnreadEvent(4));

                    EventBus.getDefault().post(new JCDuoEvent(new JCDuoEvent.TimeOut(0)));
                }
                timeCount++;
            }
        };
        //在定时任务模式下，timeTask休眠时间设置的是上一个任务到达的时间
        timer.schedule(timeOutTask, 0, 1000);
    }

    /**
     * Cancels and purges the timeout timer so no queued tick runs, and clears the field; any
     * exception is only printed.
     */
    public void stopTime() {
        try {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
                LogUtils.e(TAG, "stopTime");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startVibrate() {
        //获取系统震动服务
        if (vibrator == null) {
            vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        }
        // The pattern waits 1000 ms, vibrates for 1400 ms, and with repeat index 0 loops from the
        // start until cancel is called.
        long[] pattern = {1000, 1400};
        vibrator.vibrate(pattern, 0);
    }

    /**
     * The field is cleared so the next startVibrate fetches the system service again.
     */
    private void stopViberate() {
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    /**
     * Intent built by the positive button of the push dialog; it is reassigned for each routed
     * DataType.
     */
    private Intent jumpIntent;

    /**
     * Reads the first line of /proc/<pid>/cmdline as the process name; it returns null when the
     * file cannot be read or is empty, since readLine then gives null and the catch falls through.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // cmdline ends in NUL characters, which trim removes because it strips every
                // character at or below the space code point.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Removes the lifecycle callbacks and stops any ringing; Android calls onTerminate only in
     * emulated process environments, so this cleanup does not run on devices.
     */
    @Override
    public void onTerminate() {
        unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
        stopRingTone();
        super.onTerminate();
    }

    /**
     * Tracks the activity in front for the call screen and dialogs, and on each resume checks the
     * login with the server when a token is stored.
     */
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Each new activity gets the saved app locale applied to its resources before it draws
            // its layout.
            currentActivity = activity;
            // The language chosen in MultiLanguageActivity also holds after a restart.
            Configuration config = activity.getResources().getConfiguration();
            config.locale = AppKit.locale();
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());


        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Recorded again on resume, so after going back the field points at the activity now
            // in front.
            currentActivity = activity;
            mChatActivity = currentActivity instanceof HomeChatActivity || currentActivity instanceof HomeChatExpressionActivity;
            mMessageActivity = currentActivity instanceof MessageActivity;
            isCurrent = true;
            // Every resume with a stored token copies it into Constant.User.Token and asks the
            // server whether the login is still valid through checkLogin.
            if (!globalVariablesp.getString("Access_Token", "").equals("")) {
                Constant.User.Token = globalVariablesp.getString("Access_Token", "");
                checkLogin();
            }

        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Cleared on every pause; if another activity resumes next it sets the flags again, so
            // they are false only while nothing of this app is in front.
            isCurrent = false;
            mChatActivity = false;
            mMessageActivity = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

    };

    /**
     * Shows a dialog that cannot be cancelled, whose only button signs the user out of all
     * services and opens the login screen; nothing is shown without a recorded activity in front.
     */
    public void showLoginOutDialog(String message, final int notification_id) {
        if (currentActivity == null) return;
        if (!isCurrent) return;
        try {
            final String loginOut = message;
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Built on the UI thread of currentActivity because callers may run on other
                    // threads.
                    materialDialog = new MaterialDialog.Builder(currentActivity)
                            .content(loginOut)
                            .contentColor(getContext().getResources().getColor(R.color.color_black_deep))
                            .canceledOnTouchOutside(false)
                            .cancelable(false)
                            .positiveText(R.string.App_Confirm)
                            .positiveColor(getContext().getResources().getColor(R.color.colorAccent))
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The same sign-out order as the State -1 path of checkLogin:
                                    // clear the notification, log out of RongIM and the JCDuo
                                    // client, stop JPush, clear preferences, then start the login
                                    // screen with CLEAR_TASK so no earlier screen stays in the
                                    // back stack.
                                    JPushInterface.clearNotificationById(getContext(), notification_id);
                                    RongIM.getInstance().logout();
                                    JCDuo duo = new JCDuo();
                                    duo.getClient().logout();
                                    getInstance().stopJPush();
                                    SharedPref.getInstance(getContext()).customClear();
                                    Intent intent = new Intent(getContext(), LoginActivity.class);
                                    intent.putExtra("Type", "LoginOut");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    currentActivity.startActivity(intent);
                                }
                            }).build();
                    try {
                        materialDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes a push message: when the screen that shows that kind of message is already in front,
     * it only posts an unread event and clears the notification; otherwise it shows a dialog whose
     * confirm button opens the matching screen.
     */
    public void showDialog(String message, final int notification_id, final JpushModel jpushModel) {
        if (currentActivity == null) return;
        if (!isCurrent) return;
        // Chat pushes (DataType "2" or "13") arriving while a chat screen is in front post unread
        // event 0 and show no dialog.
        if (mChatActivity && (jpushModel.DataType.equals("2") || jpushModel.DataType.equals("13"))) {
            BusProvider.getBus().post(new MessageUnreadEvent(0));
            JPushInterface.clearNotificationById(getApplicationContext(), notification_id);
            return;
        }
        // With MessageActivity in front, DataType "1" posts unread event 1 and "3" posts 2; any
        // other DataType there still gets the dialog.
        if (mMessageActivity && (jpushModel.DataType.equals("1") || jpushModel.DataType.equals("3"))) {
            if (jpushModel.DataType.equals("1")) {
                BusProvider.getBus().post(new MessageUnreadEvent(1));
            } else if (jpushModel.DataType.equals("3")) {
                BusProvider.getBus().post(new MessageUnreadEvent(2));
            }
            JPushInterface.clearNotificationById(getApplicationContext(), notification_id);
            return;
        }
        // Pushes of DataType "8" are absorbed when MessagePhoneListActivity is in front and post
        // unread event 5.
        if (currentActivity instanceof MessagePhoneListActivity && jpushModel.DataType.equals("8")) {
            BusProvider.getBus().post(new MessageUnreadEvent(5));
            JPushInterface.clearNotificationById(getApplicationContext(), notification_id);
            return;
        }
        // The catch blocks below only cover building and posting the runnable; exceptions thrown
        // later inside the dialog callbacks are not caught here.
        try {

            final String notificationMessage = message;
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    materialDialog = new MaterialDialog.Builder(currentActivity)
                            .content(notificationMessage)
                            .contentColor(getContext().getResources().getColor(R.color.color_black_deep))
                            .canceledOnTouchOutside(false)

                            .positiveText(R.string.App_Confirm)
                            .negativeText(R.string.App_Cancel)
                            .positiveColor(getContext().getResources().getColor(R.color.colorAccent))
                            .negativeColor(getContext().getResources().getColor(R.color.colorAccent))
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Cancel clears every notification of the app, not only the
                                    // one given by notification_id.
                                    JPushInterface.clearAllNotifications(getContext());
                                }
                            })
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    JPushInterface.clearAllNotifications(getContext());
                                    // Each known DataType opens its screen and posts the unread
                                    // event of the same number used above; "114" posts none, and
                                    // any other DataType just closes the dialog after the
                                    // notifications are cleared.
                                    switch (jpushModel.DataType) {
                                        case "1":
                                            jumpIntent = new Intent(getContext(), MessageActivity.class);
                                            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            jumpIntent.putExtra("jump", 0);
                                            currentActivity.startActivity(jumpIntent);
                                            BusProvider.getBus().post(new MessageUnreadEvent(1));
                                            break;
                                        case "2":
                                            jumpIntent = new Intent(getContext(), HomeChatActivity.class);
                                            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            jumpIntent.putExtra("jump_intent", true);
                                            jumpIntent.putExtra("jump_DeviceID", Integer.parseInt(jpushModel.DeviceID));
                                            jumpIntent.putExtra("jump_imei", jpushModel.IMEI);
                                            currentActivity.startActivity(jumpIntent);
                                            BusProvider.getBus().post(new MessageUnreadEvent(0));
                                            break;
                                        case "3":
                                            jumpIntent = new Intent(getContext(), MessageActivity.class);
                                            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            jumpIntent.putExtra("jump", 1);
                                            currentActivity.startActivity(jumpIntent);
                                            BusProvider.getBus().post(new MessageUnreadEvent(2));
                                            break;
                                        case "4":
                                            jumpIntent = new Intent(getContext(), PhotoListActivity.class);
                                            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            jumpIntent.putExtra("SerialNumber", jpushModel.IMEI);
                                            currentActivity.startActivity(jumpIntent);
                                            BusProvider.getBus().post(new MessageUnreadEvent(3));
                                            break;
                                        case "8":
                                            jumpIntent = new Intent(getContext(), MessagePhoneListActivity.class);
                                            jumpIntent.putExtra("SerialNumber", jpushModel.IMEI);
                                            if (App.getInstance().currentActivity != null) {
                                                jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                App.getInstance().currentActivity.startActivity(jumpIntent);
                                            }
                                            BusProvider.getBus().post(new MessageUnreadEvent(5));
                                            break;
                                        case "13":
                                            jumpIntent = new Intent(getContext(), HomeChatExpressionActivity.class);
                                            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            jumpIntent.putExtra("jump_intent", true);
                                            jumpIntent.putExtra("jump_DeviceID", Integer.parseInt(jpushModel.DeviceID));
                                            jumpIntent.putExtra("jump_imei", jpushModel.IMEI);
                                            // For "13", T of "3" or "4" opens the expression
                                            // screen with value 2, "5" or "6" with value 1, and
                                            // any other T adds no extra.
                                            if (jpushModel.T.equals("3") || jpushModel.T.equals("4")) {
                                                jumpIntent.putExtra("HomeChatExpressionActivity", 2);
                                            } else if (jpushModel.T.equals("5") || jpushModel.T.equals("6")) {
                                                jumpIntent.putExtra("HomeChatExpressionActivity", 1);
                                            }
                                            currentActivity.startActivity(jumpIntent);
                                            BusProvider.getBus().post(new MessageUnreadEvent(0));
                                            break;
                                        case "114":
                                            jumpIntent = new Intent(getContext(), CommandUpgradeActivity.class);
                                            jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            jumpIntent.putExtra("CmdName", jpushModel.CmdName);
                                            jumpIntent.putExtra("CmdCode", jpushModel.CmdCode);
                                            // DeviceID is parsed to an int here and for "2" and
                                            // "13", so those types need a numeric DeviceID.
                                            jumpIntent.putExtra("Id", Integer.valueOf(jpushModel.DeviceID));
                                            UpgradeModel upgradeModel = new UpgradeModel();
                                            upgradeModel.currentVersion = jpushModel.Version;
                                            upgradeModel.latestVersion = jpushModel.NewVersion;
                                            jumpIntent.putExtra("UpgradeModel", upgradeModel);
                                            currentActivity.startActivity(jumpIntent);

                                            break;
                                    }
                                }
                            })
                            .build();
                    try {
                        materialDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes JPush if it was stopped, then sets the alias on a new Timer 10 s later; the log line
     * is written at once, before the alias is set.
     */
    public void initJPush(final String Alias) {
        try {
            if (JPushInterface.isPushStopped(getApplicationContext())) {
                JPushInterface.resumePush(getApplicationContext());
            }
        } catch (Exception e) {

        }

        TimerTask aliasTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread and takes the current sequence number, increasing it
                // for the next alias call.
                JPushInterface.setAlias(getApplicationContext(), sequence++, Alias);

            }
        };
        new Timer().schedule(aliasTask, 10000);
        Log.i("JPush", "Alias=" + Alias);
    }

    /**
     * Sets the default JPush notification style: the app logo in the status bar, removal when
     * tapped, and vibration with lights but no sound default.
     */
    public void setJpushNotification() {

        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.mipmap.logo;

        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;  //设置为震动、呼吸灯闪烁

        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }

    /**
     * Deletes the push alias with the next sequence number and switches JCollection authorization
     * off again; any exception is only printed.
     */
    public void stopJPush() {
        try {
            JPushInterface.deleteAlias(getApplicationContext(), sequence++);
            JCollectionAuth.setAuth(App.getInstance().getApplicationContext(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The alias is "U" plus UserId for a user login and "D" plus Id for a device login, so UserId
     * 25 gives "U25"; any other LoginType sets no alias.
     */
    public void setPush() {
        if (globalVariablesp.getInt("LoginType", 0) == Constant.LoginType_User) {
            try {
                initJPush("U" + globalVariablesp.getInt("UserId", 0));
            } catch (Exception e) {
            }
        } else if (globalVariablesp.getInt("LoginType", 0) == Constant.LoginType_Device) {
            try {
                initJPush("D" + globalVariablesp.getInt("Id", 0));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends the push registration id and stored UserId to the server; a reply with State -1 signs
     * the user out of everything, and any other state or a failure leaves things as they are.
     */
    public void checkLogin() {

        final CheckSsoModel checkSsoModel = new CheckSsoModel();
        checkSsoModel.RegId = globalVariablesp.getString("JPUSH_REGISTRATION_ID", "");
        // An empty stored registration id is replaced by the one JPush reports now.
        if (checkSsoModel.RegId.isEmpty()) {
            checkSsoModel.RegId = JPushInterface.getRegistrationID(getContext());
        }
        checkSsoModel.UserId = SharedPref.getInstance(getContext()).getInt("UserId", -1);

        NetApi.CheckSso(checkSsoModel, new JsonCallback<StateModel>() {
            @Override
            public void onResponse(StateModel response, int id) {
                if (response.State == -1) {
                    JPushInterface.clearAllNotifications(App.getContext());
                    RongIM.getInstance().logout();
                    new JCDuo().getClient().logout();
                    getInstance().stopJPush();

                    SharedPref.getInstance(getContext()).customClear();

                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("Type", "LoginOut");
                    // NEW_TASK is needed because the activity is started from the application
                    // context, not an activity; CLEAR_TASK removes the screens of the signed-out
                    // session.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    getContext().startActivity(intent);
                    return;
                }

            }

            @Override
            public void onFail(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Refreshes the server's copy of the push registration id, only when both a login name and a
     * password are stored.
     */
    public void refreshRegId() {
        String loginName = globalVariablesp.getString("LoginName", "");
        String pwd = globalVariablesp.getString("pwd", "");
        // UserId is sent as a string, "-1" when none is stored.
        if (!loginName.isEmpty() && !pwd.isEmpty()) {
            LogUtils.e(TAG, "refreshRegId" + loginName);
            final LoginModel loginModel = new LoginModel();
            loginModel.RegId = globalVariablesp.getString("JPUSH_REGISTRATION_ID", "");
            if (loginModel.RegId.isEmpty()) {
                loginModel.RegId = JPushInterface.getRegistrationID(getApplicationContext());
            }
            loginModel.UserId = globalVariablesp.getInt("UserId", -1) + "";
            // The request is dispatched from the UI thread of currentActivity, so a recorded
            // activity is needed when this runs.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NetApi.RefreshRegId(loginModel, new JsonCallback<LoginUserInfoModel>() {
                        @Override
                        public void onResponse(LoginUserInfoModel response, int id) {
                            LogUtils.e(TAG, "RefreshRegId onResponse");
                        }

                        @Override
                        public void onFail(Call call, Exception e, int id) {
                            LogUtils.e(TAG, "RefreshRegId onFail");
                        }
                    });
                }
            });
        }
    }

    /**
     * Starts the third-party libraries in order: crash reporting, RongIM push settings and the IM
     * client, JCollection authorization with JPush, then the map, location and search privacy
     * flags before the map initializes.
     */
    public void thirdPartyCompliance() {
        Context context = getApplicationContext();
        //异常crash上报腾讯Bugly平台
        String packageName = context.getPackageName();
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Crash reports are uploaded only from the main process: the name is compared with the
        // package name, so a process named with a colon suffix after the package gets false, and
        // an unreadable name counts as the main process.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true, strategy);

        try {
            // Any exception from cancelling the IM heartbeat is ignored, so the push setup below
            // still runs.
            RongIMClient.getInstance().cancelSDKHeartBeat();

        }catch (Exception e){

        }
        RongPushClient.cancelPushHeartBeat(getApplicationContext());
        RongPushClient.stopService(getApplicationContext());
        RongPushClient.stopRongPush(getApplicationContext());
        RLog.setLogLevel(Log.ERROR);
        // RongIM's own push channel is disabled and phone vendor push channels are enabled before
        // RongPushPlugin and RongIM are initialized below.
        RongPushClient.setPushConfig(new PushConfig.Builder()
                .enableRongPush(false) //禁用融云推送
                .enableHWPush(true)  // 启用华为推送
                .enableMiPush("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY") // 启用小米推送
                .enableMeiZuPush("YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY") // 启用魅族推送
                .enableOppoPush("YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET") // 启用OPPO推送
                .enableVivoPush(true)
                .build());

        RongPushPlugin.init(this);
        RongIM.init(this, "YOUR_RONGIM_APP_KEY", true);

        // Authorization is turned on before JPushInterface.init, which this ordering places after
        // it.
        JCollectionAuth.setAuth(getApplicationContext(), true);

        JPushInterface.setDebugMode(true);
        JPushInterface.init(getApplicationContext());


        // The registration id returned here is not stored; checkLogin and refreshRegId fetch it
        // again when the preference is empty.
        JPushInterface.getRegistrationID(getApplicationContext());

        //高德
        try {
            //高德搜索
            ServiceSettings.updatePrivacyShow(getApplicationContext(),true,true);

            // The privacy show and agree flags are set for search, location and maps before their
            // protocols are set and MapsInitializer.initialize runs.
            ServiceSettings.updatePrivacyAgree(getApplicationContext(),true);
            ServiceSettings.getInstance().setProtocol(ServiceSettings.HTTPS);
            //高德定位
            AMapLocationClient.updatePrivacyShow(getApplicationContext(), true, true);
            AMapLocationClient.updatePrivacyAgree(getApplicationContext(), true);
            AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);
            //高德地图
            MapsInitializer.updatePrivacyAgree(getApplicationContext(),true);
            MapsInitializer.updatePrivacyShow(getApplicationContext(),true,true);
            MapsInitializer.setProtocol(ServiceSettings.HTTPS);
            // initialize is the call that can throw RemoteException; it is only printed, so
            // startup continues without the map initialized.
            MapsInitializer.initialize(getApplicationContext());

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
