/*
 * Reacts to JPush broadcasts in three ways: it stores the registration id, shows an in-app dialog
 * (and may play the default notification sound) when a notification arrives, and opens a screen
 * when the user taps a notification. For each broadcast, Gson parses the extra JSON into a
 * JpushModel. Its DataType value picks the dialog on arrival and the target activity on opening.
 * The instance fields are reassigned inside onReceive, so they hold state only for the broadcast
 * being handled. Navigation starts from App.getInstance().currentActivity, and unread counts are
 * posted on the shared bus; DataType 99 instead ends every session and returns to the login
 * screen.
 */
package com.zalrevex.miwitracker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.event.MessageUnreadEvent;
import com.zalrevex.miwitracker.model.JpushModel;
import com.zalrevex.miwitracker.ui.activity.HomeChatActivity;
import com.zalrevex.miwitracker.ui.activity.HomeChatExpressionActivity;
import com.zalrevex.miwitracker.ui.activity.LoginActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.PhotoListActivity;
import com.google.gson.Gson;
import com.netease.nim.avchatkit.common.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;

import io.rong.imkit.RongIM;

import java.io.IOException;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Per-broadcast state; context, sharedPref, gson and jpushModel are set on every call,
     * jumpIntent only when a notification is opened.
     */
    private Context context;
    private SharedPref sharedPref;
    private Gson gson;
    private Intent jumpIntent;
    private JpushModel jpushModel;

    /**
     * Builds one "key, value" line per extra for logging. The notification id is read with getInt
     * and the connection-change flag with getBoolean because they are not strings; every other key
     * goes through getString, which gives null for any non-string value.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        this.context = context;
        // The preference store and Gson are set up on each call, before any branch needs them.
        sharedPref = SharedPref.getInstance(context);
        gson = new Gson();
        Log.i("JPush", "接收推送数据receiver=" + printBundle(bundle));
        // Parsing runs before the action is checked, so every branch below sees the same model;
        // when EXTRA_EXTRA is absent, as it may be for a registration broadcast, fromJson yields
        // null, and both notification branches are then skipped.
        jpushModel = gson.fromJson(bundle.getString(JPushInterface.EXTRA_EXTRA), JpushModel.class);
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.i("JPush", "[MyReceiver] 接收Registration Id : " + regId);
            // Keeping the id under JPUSH_REGISTRATION_ID lets it outlive this broadcast.
            sharedPref.putString("JPUSH_REGISTRATION_ID", regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // Custom messages are only logged; they get no dialog, sound or navigation.
            Log.i("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction()) && jpushModel != null) {
            Log.i("JPush", "[MyReceiver] 接收到推送下来的通知" + bundle.getString(JPushInterface.EXTRA_EXTRA));
            Log.i("JPush", "[MyReceiver] 接收到推送下来的通知:" + bundle.getString(JPushInterface.EXTRA_ALERT));
            Log.i("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
            Log.i("JPush", "[MyReceiver] Voice: " + jpushModel.Voice);
            String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            // Null alert text becomes an empty string, so showDialog never receives null.
            if (alert == null) {
                alert = "";
            }

            // Close any dialog that is still showing before a new one is shown
            if (App.getInstance().materialDialog != null && App.getInstance().materialDialog.isShowing()) {
                try {
                    App.getInstance().materialDialog.dismiss();
                    App.getInstance().materialDialog.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only DataType values 1, 2, 3, 4, 13 and 99 show a dialog; any other value falls
            // through silently, as does a null DataType.
            switch (String.valueOf(jpushModel.DataType)) {
                case "1": {
                    App.getInstance().showDialog(alert, notificationId, jpushModel);
                }
                break;
                case "2": {
                    App.getInstance().showDialog(alert, notificationId, jpushModel);
                }
                break;
                case "3": {
                    App.getInstance().showDialog(alert, notificationId, jpushModel);
                }
                break;
                case "4": {
                    App.getInstance().showDialog(alert, notificationId, jpushModel);
                }
                break;
                case "13": {
                    App.getInstance().showDialog(alert, notificationId, jpushModel);
                }
                break;
                case "99": {
                    App.getInstance().showLoginOutDialog(alert, notificationId);
                }
                break;
            }

            // Voice is matched ignoring case. An empty string is only logged, "default" in any
            // casing plays the system notification sound, and any other text does nothing. A null
            // Voice matches neither test, because equalsIgnoreCase(null) returns false.
            if ("".equalsIgnoreCase(jpushModel.Voice)) {
                Log.i("JPush", "[MyReceiver] Voice: ");
            } else if ("Default".equalsIgnoreCase(jpushModel.Voice)) {
                Log.i("JPush", "[MyReceiver] Voice: Default");
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                MediaPlayer mediaPlayer = new MediaPlayer();
                // Records whether setDataSource succeeded, so the player is prepared and started
                // only when it has a source.
                boolean sourceSet = false;
                try {
                    mediaPlayer.setDataSource(context, uri);
                    sourceSet = true;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The stream volume check means a muted notification stream produces no sound even
                // when the push asks for one.
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                // Both conditions must hold to play; otherwise the else branch releases the player
                // at once, so no MediaPlayer is left holding native resources.
                if (sourceSet && audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                    // Playback ends with this listener releasing the player, because no field
                    // keeps a reference to it once onReceive returns.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    try {
                        // prepare() is synchronous and runs only once setDataSource has
                        // succeeded.
                        mediaPlayer.prepare();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mediaPlayer.start();
                } else {
                    mediaPlayer.release();
                }
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction()) && jpushModel != null) {
            LogUtil.e("Jpush", "ACTION_NOTIFICATION_OPENED");

            // Opening any one notification clears every JPush notification in the tray.
            JPushInterface.clearAllNotifications(context);
            LogUtil.e("Jpush", "ACTION_NOTIFICATION_OPENED   clearAllNotifications");
            // DataType chooses the target screen and the unread event. For example, 1 and 3 both
            // open MainActivity with jump=3 but post MessageUnreadEvent 1 and 2, 2 and 13 open
            // chat screens and post 0, and 4 opens the photo list and posts 3.
            switch (String.valueOf(jpushModel.DataType)) {
                case "1": {
                    jumpIntent = new Intent(context, MainActivity.class);
                    jumpIntent.putExtra("jump", 3);
                    // The activity is started from the tracked current activity with CLEAR_TOP and
                    // NEW_TASK. When no activity is tracked, no screen opens, but the unread event
                    // below is still posted.
                    if (App.getInstance().currentActivity != null) {
                        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getInstance().currentActivity.startActivity(jumpIntent);
                    }
                    BusProvider.getBus().post(new MessageUnreadEvent(1));
                }
                break;
                case "2": {
                    jumpIntent = new Intent(context, HomeChatActivity.class);
                    jumpIntent.putExtra("jump_intent", true);
                    // DeviceID arrives as a string and is parsed with Integer.parseInt. A value
                    // such as "1024" becomes 1024; non-numeric text throws NumberFormatException
                    // and ends the branch before any activity starts.
                    jumpIntent.putExtra("jump_DeviceID", Integer.parseInt(jpushModel.DeviceID));
                    jumpIntent.putExtra("jump_imei", jpushModel.IMEI);
                    if (App.getInstance().currentActivity != null) {
                        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getInstance().currentActivity.startActivity(jumpIntent);
                    }
                    // Posted whether or not the chat screen was opened, so listeners can refresh
                    // their unread state.
                    BusProvider.getBus().post(new MessageUnreadEvent(0));
                }
                break;
                case "3": {
                    jumpIntent = new Intent(context, MainActivity.class);
                    jumpIntent.putExtra("jump", 3);
                    if (App.getInstance().currentActivity != null) {
                        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getInstance().currentActivity.startActivity(jumpIntent);
                    }
                    BusProvider.getBus().post(new MessageUnreadEvent(2));
                }
                break;
                case "4": {
                    jumpIntent = new Intent(context, PhotoListActivity.class);
                    // The photo list receives the IMEI under the SerialNumber key, not under
                    // jump_imei as the chat screens do.
                    jumpIntent.putExtra("SerialNumber", jpushModel.IMEI);
                    if (App.getInstance().currentActivity != null) {
                        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getInstance().currentActivity.startActivity(jumpIntent);
                    }
                    BusProvider.getBus().post(new MessageUnreadEvent(3));
                }
                break;
                case "13": {
                    jumpIntent = new Intent(context, HomeChatExpressionActivity.class);
                    jumpIntent.putExtra("jump_intent", true);
                    jumpIntent.putExtra("jump_DeviceID", Integer.parseInt(jpushModel.DeviceID));
                    jumpIntent.putExtra("jump_imei", jpushModel.IMEI);
                    // T chooses which mode the expression screen opens in: "3" passes 2, "6"
                    // passes 1, and any other value leaves the extra unset.
                    if (jpushModel.T.equals("3")) {
                        jumpIntent.putExtra("HomeChatExpressionActivity", 2);
                    }else if (jpushModel.T.equals("6")) {
                        jumpIntent.putExtra("HomeChatExpressionActivity", 1);
                    }
                    if (App.getInstance().currentActivity != null) {
                        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getInstance().currentActivity.startActivity(jumpIntent);
                    }
                    BusProvider.getBus().post(new MessageUnreadEvent(0));
                }
                break;
                case "99": {
                    // Logs out of NIM and RongIM, stops JPush and clears stored preferences, and
                    // only then opens the login screen with Type LoginOut. This case posts no
                    // unread event.
                    NIMClient.getService(AuthService.class).logout();
                    RongIM.getInstance().logout();
                    App.getInstance().stopJPush();
                    SharedPref.getInstance(context).customClear();

                    jumpIntent = new Intent(context, LoginActivity.class);
                    jumpIntent.putExtra("Type", "LoginOut");
                    if (App.getInstance().currentActivity != null) {
                        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        App.getInstance().currentActivity.startActivity(jumpIntent);
                    }
                }
                break;
            }

        }
    }
}
