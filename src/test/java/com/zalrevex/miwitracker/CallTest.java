package com.zalrevex.miwitracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

/** K1-K3: calling the watch by video or voice, and the watch calling the phone. */
public class CallTest extends AppTest {
    static final String IMEI = "358800000000011";

    @Before
    public void freshCallClient() {
        JCClient.reset();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void leaveBus() {
        App.getInstance().stopRingTone();
        EventBus.getDefault().unregister(App.getInstance());
    }

    static JCCall call() {
        return new JCDuo().getCall();
    }

    /** Logs in, opens the Function tab and taps the row with the given name. */
    static void tapFunctionRow(String name) throws Exception {
        MainActivity main = loginToMain();
        waitFor("the call client login", () -> new JCDuo().getClient().getState() == JCClient.STATE_LOGINED);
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

    /** K1: Video chat -> pick the watch -> 0315 "ticket,room,1" -> the call to the watch's account -> call screen. */
    @Test
    public void videoCallTheWatchThenHangUpBeforeItAnswers() throws Exception {
        tapFunctionRow("Video chat");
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
        assertTrue(texts(screen.getWindow().getDecorView()).contains("Mia"));
        assertFalse(screen.getWindow().getDecorView().findViewWithTag("answer").isShown());

        tap(screen, "hangup");
        assertEquals("", sent("0317"));
        assertTrue(screen.isFinishing());
        assertNull(call().getActiveCallItem());
    }
}
