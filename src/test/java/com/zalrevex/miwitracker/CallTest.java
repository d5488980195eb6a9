package com.zalrevex.miwitracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalrevex.miwitracker.ui.activity.DeviceListZenriMexCallActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.fragment.FunctionFragment;
import com.zenrimex.cloud.JCCall;
import com.zenrimex.cloud.JCCallItem;
import com.zenrimex.cloud.JCClient;
import com.zenrimex.cloud.duo.CallActivity;
import com.zenrimex.cloud.duo.helper.JCDuo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import io.rong.callkit.RongCallKit;
import io.rong.imlib.RongIMClient;

/** K1-K3: calling the watch by video or voice, and the watch calling the phone. */
public class CallTest extends AppTest {
    static final String IMEI = "358800000000011";

    @Before
    public void freshCallClient() throws Exception {
        resetCalls();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void leaveBus() {
        App.getInstance().stopRingTone();
        EventBus.getDefault().unregister(App.getInstance());
    }

    /**
     * Forgets the call SDK stand-in's client and JCDuo's singleton, as a new process would, and the
     * earlier tests' Apps still subscribed to EventBus (they would answer the call events too).
     */
    @SuppressWarnings("unchecked")
    static void resetCalls() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object s : new ArrayList<>(((Map<Object, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            if (s instanceof App && s != App.getInstance()) {
                EventBus.getDefault().unregister(s);
            }
        }
        JCClient.reset();
        Field instance = JCDuo.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static JCCall call() {
        return JCDuo.Companion.get().getCall();
    }

    /** The watch and the account on RongCloud (ThirdType 3) instead of ZenriMex. */
    static void rong(JsonObject watch, JsonObject user) {
        watch.add("ThirdVideoList", JsonParser.parseString("[{\"ThirdType\": 3, \"ClientId\": \"rong-358800000000011\"}]"));
        user.add("ThirdVideoList", JsonParser.parseString(
                "[{\"ThirdType\": \"3\", \"ThirdUserName\": \"rong-parent\", \"ThirdUserPwd\": \"rong-parent@token\"}]"));
    }

    /** Logs in and waits for the call client to log in with the account's ZenriMex user. */
    static MainActivity loginToCalls() throws Exception {
        MainActivity main = loginToMain();
        waitFor("the call client login", () -> JCDuo.Companion.get().getClient().getState() == JCClient.STATE_LOGINED);
        return main;
    }

    /** Opens the Function tab and taps the row with the given name. */
    static void tapFunctionRow(MainActivity main, String name) throws Exception {
        main.findViewById(R.id.menu_function).performClick();
        RecyclerView rows = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FunctionFragment) {
                rows = f.getView().findViewById(R.id.recyclerView);
            }
        }
        RecyclerView list = rows;
        waitFor("the command rows", () -> list.getAdapter().getItemCount() > 3);
        tapRow(list, name);
    }

    static void tapRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            waitFor("row " + i, () -> true);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(name)) {
                h.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    String sent(String code) {
        waitFor("command " + code, () -> server.lastCommand(IMEI) != null && code.equals(server.lastCommand(IMEI).get("Code").getAsString()));
        return server.params(IMEI, code);
    }

    static void tap(Activity a, String tag) {
        a.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    /**
     * K1: Video chat -> pick the watch -> 0315 "ticket,room,1" -> the call to the watch's account with the
     * watch's video mode (2: 720p) -> call screen; hanging up before the watch answers sends 0317.
     */
    @Test
    public void videoCallTheWatchThenHangUpBeforeItAnswers() throws Exception {
        reseed((watch, user) -> watch.addProperty("VideoMode", 2));
        tapFunctionRow(loginToCalls(), "Video chat");
        DeviceListZenriMexCallActivity pick = follow(DeviceListZenriMexCallActivity.class);
        RecyclerView list = pick.findViewById(R.id.recyclerView);
        waitFor("the watches", () -> list.getAdapter().getItemCount() == 1);
        tapRow(list, "Mia");
        String params = sent("0315");
        assertTrue(params, params.matches("\\d{13},parent-15550001111,1"));

        CallActivity screen = follow(CallActivity.class);
        JCCallItem item = call().getActiveCallItem();
        assertEquals(IMEI, item.getUserId());
        assertTrue(item.getVideo());
        assertEquals(params.split(",")[0], item.getTicket());
        assertEquals(1280, call().mediaConfig.videoResolutionSendWidth);
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Mia"));
        assertFalse(screen.getWindow().getDecorView().findViewWithTag("answer").isShown());

        tap(screen, "hangup");
        assertEquals("", sent("0317"));
        assertTrue(screen.isFinishing());
        assertNull(call().getActiveCallItem());
    }

    /**
     * K2: the watch calls: ring tone, vibration and the call screen with the watch's name and avatar; the
     * call is set up in the watch's video mode (2: 720p); answering stops the ringing, hanging up sends 9908.
     */
    @Test
    public void watchCallsAnswerThenHangUp() throws Exception {
        reseed((watch, user) -> {
            watch.addProperty("Avatar", "files/avatar/mia.png");
            watch.addProperty("VideoMode", 2);
        });
        ((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        loginToCalls();
        JCCallItem in = call().simulateIncomingCall(IMEI, IMEI, true, "1700000000000");
        CallActivity screen = follow(CallActivity.class);
        assertEquals(server.rootUrl() + "files/avatar/mia.png", screen.getIntent().getStringExtra("HeadImage"));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Mia"));
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        waitFor("the ring tone", () -> App.getInstance().mediaPlayer != null && App.getInstance().mediaPlayer.isPlaying());
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(1280, call().mediaConfig.videoResolutionSendWidth);

        tap(screen, "answer");
        waitFor("the answer", () -> in.getState() == JCCall.STATE_TALKING && App.getInstance().mediaPlayer == null);
        assertFalse(shadowOf(vibrator).isVibrating());
        tap(screen, "hangup");
        assertEquals("", sent("9908"));
    }

    /** K2: declining the watch's ringing voice call sends 0316 "ticket,room,0" (room: the account's ZenriMex user). */
    @Test
    public void declineTheWatchsVoiceCall() throws Exception {
        loginToCalls();
        call().simulateIncomingCall(IMEI, IMEI, false, "1700000000000");
        tap(follow(CallActivity.class), "hangup");
        String params = sent("0316");
        assertTrue(params, params.matches("\\d{13},parent-15550001111,0"));
    }

    /**
     * K2: a second call while the first rings is not shown but answered with 0318; the watch hanging up the
     * first stops the ringing and closes the call screen.
     */
    @Test
    public void secondCallWhileRingingIsTurnedAway() throws Exception {
        loginToCalls();
        JCCallItem first = call().simulateIncomingCall(IMEI, IMEI, true, "1700000000000");
        CallActivity screen = follow(CallActivity.class);
        call().simulateIncomingCall(IMEI, IMEI, true, "1700000000001");
        assertEquals("", sent("0318"));
        call().simulateRemoteHangUp(first, JCCall.REASON_NONE);
        waitFor("the screen to close", () -> screen.isFinishing() && App.getInstance().mediaPlayer == null);
    }

    /** K3: with RongCloud (ThirdType 3) the login connects with the account's token and Voice call starts a Rong call. */
    @Test
    public void voiceCallTheWatchThroughRongCloud() throws Exception {
        reseed(CallTest::rong);
        RongCallKit.startedCalls.clear();
        RongIMClient.getInstance().logout();
        MainActivity main = loginToMain();
        waitFor("the Rong connection", () -> RongIMClient.getInstance().connected);
        assertEquals("rong-parent@token", RongIMClient.getInstance().token);
        assertEquals("rong-parent", RongIMClient.getInstance().currentUserId);
        tapFunctionRow(main, "Voice call");
        assertEquals(1, RongCallKit.startedCalls.size());
        assertEquals("rong-358800000000011", RongCallKit.startedCalls.get(0).targetId);
        assertEquals(RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO, RongCallKit.startedCalls.get(0).mediaType);
    }
}

