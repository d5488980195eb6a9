package com.zalrevex.miwitracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.tencent.bugly.crashreport.CrashReport;
import com.zalrevex.miwitracker.receiver.MZJPushReceiver;
import com.zalrevex.miwitracker.receiver.MyRPushMessageReceiver;
import com.zalrevex.miwitracker.ui.activity.LoginActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.ShowActivity;
import com.zenrimex.cloud.duo.CallActivity;
import com.zenrimex.cloud.duo.helper.JCDuo;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.TreeSet;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import io.rong.imlib.RongIMClient;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushNotificationMessage;

/** L1-L3, N3: push registration, tapped notifications, vendor push through Rong and Meizu, crash reporting. */
public class PushTest extends AppTest {
    static final String IMEI = "358800000000011";

    @Before
    public void freshCallClient() throws Exception {
        CallTest.resetCalls();
    }

    @After
    public void leaveBus() {
        App.getInstance().stopRingTone();
        EventBus.getDefault().unregister(App.getInstance());
    }

    static NotificationMessage notification(String extras) {
        NotificationMessage m = new NotificationMessage();
        m.notificationId = 7;
        m.notificationContent = "Mia";
        m.notificationExtras = extras;
        return m;
    }

    /** The user taps a JPush notification with these extras. */
    static void tap(String extras) {
        NotificationMessage m = notification(extras);
        JPushInterface.dispatch(app(), (s, c) -> s.onNotifyMessageOpened(c, m));
    }

    /** Forgets the screens started so far. */
    static void drain() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
        }
    }

    /** The next screen of this app started: its class and its plain extras, e.g. "MessageActivity jump=0". */
    static String opened() {
        Intent[] next = new Intent[1];
        waitFor("a screen", () -> {
            while ((next[0] = shadowOf(app()).getNextStartedActivity()) != null) {
                if (next[0].getComponent() != null && next[0].getComponent().getPackageName().equals(app().getPackageName())) {
                    return true;
                }
            }
            return false;
        });
        StringBuilder b = new StringBuilder(next[0].getComponent().getShortClassName().replaceAll(".*\\.", ""));
        Bundle extras = next[0].getExtras();
        for (String k : extras == null ? new TreeSet<String>() : new TreeSet<>(extras.keySet())) {
            Object v = extras.get(k);
            if (v instanceof String || v instanceof Number || v instanceof Boolean) {
                b.append(' ').append(k).append('=').append(v);
            }
        }
        return b.toString();
    }

    /** N3, L1: nothing third-party starts before the privacy policy is agreed to; agreeing starts Bugly and JPush. */
    @Test
    public void agreeingToThePrivacyPolicyStartsCrashReportingAndPush() throws Exception {
        launch();
        LoginActivity login = follow(LoginActivity.class);
        assertFalse(JCollectionAuth.auth);
        RongPushClient.pushConfig = null;
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        waitFor("the push registration", () -> !sp().getString("JPUSH_REGISTRATION_ID", "").isEmpty());
        assertEquals(JPushInterface.registrationId, sp().getString("JPUSH_REGISTRATION_ID", ""));
        assertFalse("Rong's own push is off (manifest RONG_PUSH_ENABLE)", RongPushClient.pushConfig.rongPush);
        assertFalse(login.isFinishing());
    }

    /** L1: the login registers for push, RefreshRegId ties the id to the account, alias U<UserId>; logout clears it. */
    @Test
    public void pushIsTiedToTheUserUntilLogout() throws Exception {
        MainActivity main = loginToMain();
        long shown = System.currentTimeMillis();
        waitFor("RefreshRegId", () -> !server.requests("RefreshRegId").isEmpty());
        String regId = sp().getString("JPUSH_REGISTRATION_ID", "");
        assertEquals(JPushInterface.registrationId, regId);
        assertEquals(regId, server.user("parent@example.com").get("RegId").getAsString());
        String alias = "U" + sp().getInt("UserId", 0);
        // this login's timer, not an earlier test's, has set it: no timer is left to set it after the logout
        waitFor("the alias (set 10 s after login)", () -> alias.equals(JPushInterface.alias) && System.currentTimeMillis() > shown + 11000);

        main.findViewById(R.id.menu_mine).performClick();
        main.findViewById(R.id.switching_user_sbt).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        follow(LoginActivity.class);
        assertEquals(null, JPushInterface.alias);
        assertFalse(JCollectionAuth.auth);
        assertEquals("", server.user("parent@example.com").get("RegId").getAsString());
    }

    /** L2: a tapped notification opens the screen of its kind, for the watch it names. */
    @Test
    public void tappedNotificationsOpenTheirScreens() throws Exception {
        loginToMain();
        String watch = "\"DeviceID\": \"101\", \"IMEI\": \"" + IMEI + "\", \"T\": \"3\"";
        String[][] cases = {
                {"1", "MessageActivity jump=0"},
                {"2", "HomeChatActivity jump_DeviceID=101 jump_imei=" + IMEI + " jump_intent=true"},
                {"3", "MessageActivity jump=1"},
                {"4", "PhotoListActivity SerialNumber=" + IMEI},
                {"8", "MessagePhoneListActivity SerialNumber=" + IMEI},
                {"13", "HomeChatExpressionActivity HomeChatExpressionActivity=2 jump_DeviceID=101 jump_imei=" + IMEI + " jump_intent=true"},
                {"114", "CommandUpgradeActivity CmdCode=0120 CmdName=Upgrade Id=101"}};
        for (String[] c : cases) {
            drain();
            tap("{\"DataType\": \"" + c[0] + "\", " + watch + ", \"CmdCode\": \"0120\", \"CmdName\": \"Upgrade\"}");
            assertEquals(c[1], opened());
        }
        drain();
        JPushInterface.dispatch(app(), (s, c) -> s.onNotifyMessageArrived(c, notification("")));
        tap("");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a notification without extras opens nothing", shadowOf(app()).getNextStartedActivity());
    }

    /** L2: a tapped "logged in on another phone" notification (99) logs out and opens the login screen. */
    @Test
    public void tappedLogoutNotificationLogsOut() throws Exception {
        loginToMain();
        drain();
        tap("{\"DataType\": \"99\"}");
        assertEquals("LoginActivity Type=LoginOut", opened());
        assertEquals("", sp().getString("Access_Token", ""));
        assertFalse(JCollectionAuth.auth);
    }

    /**
     * L2: a notification tapped on a vendor channel starts the app with its payload (extra JMessageExtra, or
     * Huawei's JSON data URI); after the login the pushed screen opens over the main screen.
     */
    @Test
    public void vendorNotificationOpensItsScreenAfterLogin() throws Exception {
        storeLogin("parent@example.com", "secret123");
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        start(new Intent(launcher).putExtra("JMessageExtra", "{\"msg_id\": \"1\", \"n_extras\": {\"DataType\": \"4\", \"IMEI\": \"" + IMEI + "\"}}"));
        waitFor("the login", () -> !sp().getString("Access_Token", "").isEmpty());
        assertEquals("PhotoListActivity SerialNumber=" + IMEI, opened());
        follow(MainActivity.class);
        drain();
        start(new Intent(launcher).setData(Uri.parse("{\"msg_id\": \"2\", \"n_extras\": {\"DataType\": \"3\"}}")));
        assertEquals("MessageActivity jump=1", opened());
        follow(MainActivity.class);
        drain();
        start(new Intent(launcher).putExtra("JMessageExtra", "{\"msg_id\": \"3\"}"));
        assertEquals("MainActivity", opened());
        assertNull("a payload without n_extras opens nothing over the main screen", shadowOf(app()).getNextStartedActivity());
    }

    /** K2, L2: tapping the watch's call notification (110) reopens the ringing call screen; "call ended" (112) closes it. */
    @Test
    public void callNotificationsOpenAndEndTheCallScreen() throws Exception {
        CallTest.loginToCalls();
        JCDuo.Companion.get().getCall().simulateIncomingCall(IMEI, IMEI, false, "1700000000000");
        CallActivity screen = follow(CallActivity.class);
        tap("{\"DataType\": \"110\", \"IMEI\": \"" + IMEI + "\"}");
        assertTrue(opened().startsWith("CallActivity"));
        assertTrue(App.getInstance().mediaPlayer != null);

        NotificationMessage ended = notification("{\"DataType\": \"112\", \"IMEI\": \"" + IMEI + "\"}");
        JPushInterface.dispatch(app(), (s, c) -> s.onNotifyMessageArrived(c, ended));
        waitFor("the call to end", () -> screen.isFinishing() && App.getInstance().mediaPlayer == null
                && JCDuo.Companion.get().getCall().getActiveCallItem() == null);
    }

    /**
     * L3: a Rong push arriving reconnects Rong with the stored token; a Xiaomi tap opens the app; Huawei's
     * request for an HMS Core update is passed on when the main screen opens.
     */
    @Test
    public void rongVendorPushReconnectsAndOpensTheApp() throws Exception {
        reseed(CallTest::rong);
        loginToMain();
        waitFor("the Rong connection", () -> RongIMClient.getInstance().connected);
        RongIMClient.getInstance().logout();
        MyRPushMessageReceiver receiver = new MyRPushMessageReceiver();
        PushNotificationMessage m = new PushNotificationMessage();
        m.pushContent = "Mia";
        assertFalse(receiver.onNotificationMessageArrived(app(), PushType.XIAOMI, m));
        waitFor("the reconnection", () -> RongIMClient.getInstance().connected);
        assertEquals("rong-parent@token", RongIMClient.getInstance().token);

        int updates = RongPushClient.hmsCoreUpdateRequests;
        receiver.onThirdPartyPushState(PushType.HUAWEI, "RESOLVE_ERROR", 907135003L);
        drain();
        assertTrue(receiver.onNotificationMessageClicked(app(), PushType.XIAOMI, m));
        follow(ShowActivity.class);
        follow(MainActivity.class);
        assertEquals(updates + 1, RongPushClient.hmsCoreUpdateRequests);
        assertFalse(MyRPushMessageReceiver.needUpdate);
    }

    /** L3: the Meizu relay hands a tapped Meizu notification to the JPush receiver, which opens its screen. */
    @Test
    public void meizuNotificationOpensItsScreen() throws Exception {
        loginToMain();
        drain();
        MzPushMessage m = new MzPushMessage();
        m.notifyId = 8;
        m.selfDefineContentString = "{\"DataType\": \"4\", \"IMEI\": \"" + IMEI + "\"}";
        new MZJPushReceiver().onNotificationClicked(app(), m);
        assertEquals("PhotoListActivity SerialNumber=" + IMEI, opened());
    }
}
