package com.zalrevex.miwitracker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.OkHttpClient;
import com.zalrevex.miwitracker.server.WatchServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Base of the job tests: the app runs under Robolectric against the server stand-in, started
 * with stubs/server/seed.json on a free port (the system property miwitracker.server points the
 * app at it). Activities are followed as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
    protected WatchServer server;
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // ButterKnife ignores a click until the looper has run since the last one; a click that
        // ended the previous test must not swallow this test's first one.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // MediaPlayer.create (the ring tone) needs to know the media under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        server = new WatchServer();
        server.start(System.getProperty("seed", "stubs/server/seed.json"));
    }

    @After
    public void stopServer() throws Exception {
        // Replies still on their way land while this test's screens are open, not in the next test.
        settle();
        // The screens of this test close, so their timers (the 10 s device poll) stop with it.
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that already went away
            }
        }
        started.clear();
        server.shutdown();
        // This test's App leaves the event bus, so the next test's events reach only its own.
        if (EventBus.getDefault().isRegistered(app())) {
            EventBus.getDefault().unregister(app());
        }
    }

    /** Waits until the replies on their way have landed, those of requests just asked for too. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            waitFor("the replies on their way", AppTest::quiet);
            // a request just asked for starts on another thread; a reply just read is handed on
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** No request of the app is on its way. */
    private static boolean quiet() {
        List<OkHttpClient> clients = new ArrayList<>(XApi.getInstance().getClientMap().values());
        clients.add(OkHttpUtils.getInstance().getOkHttpClient());
        return clients.stream().allMatch(c -> c.dispatcher().runningCallsCount() == 0);
    }

    /** Restarts the server stand-in (before the app starts) with the shipped seed changed by edit. */
    protected void reseed(Consumer<JsonObject> edit) throws Exception {
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("seed",
                "stubs/server/seed.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        server.shutdown();
        server = new WatchServer();
        server.start(seed.toString());
    }

    /** The same, with the seed's first watch and first account handed to edit. */
    protected void reseed(BiConsumer<JsonObject, JsonObject> edit) throws Exception {
        reseed(seed -> edit.accept(seed.getAsJsonArray("devices").get(0).getAsJsonObject(),
                seed.getAsJsonArray("users").get(0).getAsJsonObject()));
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static SharedPref sp() {
        return SharedPref.getInstance(app());
    }

    /** Runs the main looper (and lets the network threads answer) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Starts the manifest's launcher activity, as the phone does. */
    protected static Activity launch() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("manifest has a MAIN/LAUNCHER activity", launcher);
        return start(launcher);
    }

    protected static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Waits for the app to start an activity of the given class, starts it, and lets it load. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Class<T> cls) throws Exception {
        Intent[] found = new Intent[1];
        waitFor("start of " + cls.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(app()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        T next = (T) start(found[0]);
        // what the screen loads as it opens lands before the test goes on, as it does before a user's tap
        settle();
        return next;
    }

    /** Stores a login as LoginActivity does after a successful login, so the start logs in by itself. */
    protected static void storeLogin(String name, String pwd) {
        sp().putString("LoginName", name);
        sp().putString("pwd", pwd);
    }

    /** Logs in with the seed's account from the start, as A1 does, and opens the main screen. */
    protected static com.zalrevex.miwitracker.ui.activity.MainActivity loginToMain() throws Exception {
        storeLogin("parent@example.com", "secret123");
        launch();
        com.zalrevex.miwitracker.ui.activity.MainActivity main = follow(com.zalrevex.miwitracker.ui.activity.MainActivity.class);
        waitFor("the current watch", () -> !sp().getString("SerialNumber", "").isEmpty());
        return main;
    }

    /** The texts a screen shows, in view-tree order. */
    protected static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
