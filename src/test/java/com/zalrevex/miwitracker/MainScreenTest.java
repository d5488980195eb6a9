/*
 * Robolectric tests of the main screen after login. They check that the tabs show the current
 * watch, its health, its functions and the account, and that the home tab refreshes on a timer
 * only while the screen is in front. They also check that a newer server version is offered as a
 * download and that two back presses end the app. Tab contents are read as the joined texts of
 * each fragment's view, found by scanning the fragment manager.
 */
package com.zalrevex.miwitracker;

import static com.zalrevex.miwitracker.LoginTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalrevex.miwitracker.ui.activity.HomeChatExpressionActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.fragment.FunctionFragment;
import com.zalrevex.miwitracker.ui.fragment.HealthFragment;
import com.zalrevex.miwitracker.ui.fragment.HomeFragment;
import com.zalrevex.miwitracker.ui.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.time.Instant;

public class MainScreenTest extends AppTest {

    /** The tabs show the current watch, its health and functions; chat opens the chat screen; mine shows the account. */
    @Test
    public void tabsShowTheCurrentWatchAndAccount() throws Exception {
        MainActivity main = loginToMain();
        // The home tab's texts must hold the watch's name directly followed by 76%.
        waitFor("the watch on the home tab", () -> shown(main, HomeFragment.class).contains("Mia\n76%"));
        click(main, R.id.menu_health);
        waitFor("its health", () -> shown(main, HealthFragment.class).contains("Heart rate: 95 bpm"));
        // The health request is made for the current watch, device 101.
        assertEquals(101, server.requests("HealthInfo").get(0).getAsJsonObject("Body").get("DeviceId").getAsInt());
        click(main, R.id.menu_function);
        waitFor("its functions", () -> {
            // Idling the main looper for 100 ms on each poll lets the function tab's delayed work
            // run before its texts are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shown(main, FunctionFragment.class).contains("Step goal");
        });
        click(main, R.id.menu_chat);
        follow(HomeChatExpressionActivity.class);
        // Chat opens a separate screen, so the bottom bar keeps the function tab selected.
        assertEquals(R.id.menu_function, ((BottomNavigationView) main.findViewById(R.id.bottom_bar)).getSelectedItemId());
        click(main, R.id.menu_mine);
        assertTrue(shown(main, MyFragment.class).contains("Alex Parent"));
        assertTrue(main.findViewById(R.id.device_list_stv).isShown());
        assertTrue(main.findViewById(R.id.switching_user_sbt).isShown());
    }

    /** The home tab is refreshed from the device list every 10 seconds while the main screen is in front, not after. */
    @Test
    public void homeRefreshesEveryTenSecondsWhileInFront() throws Exception {
        storeLogin("parent@example.com", "secret123");
        launch();
        Intent[] next = new Intent[1];
        // The main screen's intent is captured and built by hand below, so the test holds a
        // controller that can pause it later.
        waitFor("the main screen", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        TextView name = tab(c.get(), HomeFragment.class).getView().findViewById(R.id.name_tv);
        waitFor("the watch on the home tab", () -> name.getText().toString().equals("Mia"));
        // Clearing the name lets the next refresh show itself by filling it again.
        name.setText("");
        waitFor("a refresh", () -> name.getText().length() > 0);
        name.setText("");
        Instant from = Instant.now();
        waitFor("the next refresh", () -> name.getText().length() > 0);
        long seconds = Duration.between(from, Instant.now()).getSeconds();
        // The window around the 10-second period allows for the time spent detecting the previous
        // refresh and for polling delays.
        assertTrue(seconds + " s", seconds >= 7 && seconds <= 12);
        c.pause();
        name.setText("");
        // Sleeping past one full period while paused: if the name is still empty afterwards, no
        // refresh ran.
        Thread.sleep(11000);
        waitFor("a moment", () -> true);
        assertEquals("", name.getText().toString());
    }

    /** N1: the server has a newer version: the main screen offers it and opens its download. */
    @Test
    public void newerVersionIsOffered() throws Exception {
        MainActivity main = loginToMain();
        waitFor("the offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(offer.getWindow().getDecorView()).contains(main.getString(R.string.MyInfoVC_NewVersion)));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("a moment", () -> true);
        Intent view;
        // Started intents are skipped until the one with ACTION_VIEW, since other screens were
        // started earlier in the test.
        do {
            view = shadowOf(main).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(view.getAction()));
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.rootUrl() + "files/app/update.apk", view.getDataString());
    }

    /** N2: one back press warns, a second one closes the screen and ends the app. */
    @Test
    public void twoBackPressesLeave() throws Exception {
        MainActivity main = loginToMain();
        back(main);
        assertEquals(main.getString(R.string.App_DoubleClick), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // The replacement allows every permission, including restoring the old manager, but turns
        // System.exit into a SecurityException that carries the exit status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            back(main);
            fail("the app did not end");
        } catch (SecurityException e) {
            // The second press must end the app with status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so that later tests run with the previous manager.
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }

    static void back(MainActivity main) {
        // Sends a full key press, down and then up.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    static String shown(MainActivity main, Class<? extends Fragment> tab) {
        return texts(tab(main, tab).getView());
    }

    /**
     * Returns the first added fragment of the given class, cast to that type, and fails the test
     * when none is found.
     */
    static <T extends Fragment> T tab(MainActivity main, Class<T> tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return tab.cast(f);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }
}
