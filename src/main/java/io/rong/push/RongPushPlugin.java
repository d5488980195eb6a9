/*
 * Builds the push configuration at startup. It loads whichever vendor plugin classes can be loaded
 * by reflection and reads two manifest meta-data flags into a shared PushConfig.Builder. It then
 * lets each loaded plugin add to that builder, gives a registered listener a final chance to
 * change it, and hands the built config to RongPushClient. init drives the whole flow, and
 * parsePushPlugin must run before initPushPlugin so the plugin list is filled.
 */
package io.rong.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import io.rong.common.RLog;
import io.rong.push.core.PushUtils;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.pushconfig.PushConfig;

import java.util.ArrayList;
import java.util.List;

public class RongPushPlugin {
    /**
     * Filled by parsePushPlugin in PLUGIN_LIST order; only classes that load and instantiate end
     * up here, so it holds anywhere from zero to eight plugins.
     */
    List<IPushPlugin> mPluginList = new ArrayList<>();
    private static final String TAG = "RongPushPluginInit";
    /**
     * 厂商 push
     */
    private static final String PLUGIN_XIAOMI_PUSH = "io.rong.push.XiaoMiPushPlugin";

    private static final String PLUGIN_XIAOMI_GLOBAL_PUSH =
            "io.rong.push.XiaoMiGlobalPushPlugin";
    private static final String PLUGIN_OPPO_PUSH = "io.rong.push.OppoPushPlugin";
    private static final String PLUGIN_MEIZU_PUSH = "io.rong.push.MeiZuPushPlugin";
    private static final String PLUGIN_FCM_PUSH = "io.rong.push.FCMPushPlugin";
    private static final String PLUGIN_HUAWEI_PUSH = "io.rong.push.HWPushPlugin";
    private static final String PLUGIN_VIVO_PUSH = "io.rong.push.VivoPushPlugin";
    private static final String PLUGIN_HONOR_PUSH = "io.rong.push.HonorPushPlugin";
    /**
     * This order sets both instantiation order and the order in which plugins receive the shared
     * builder.
     */
    private static final String[] PLUGIN_LIST = {
        PLUGIN_XIAOMI_PUSH,
        PLUGIN_XIAOMI_GLOBAL_PUSH,
        PLUGIN_HUAWEI_PUSH,
        PLUGIN_OPPO_PUSH,
        PLUGIN_VIVO_PUSH,
        PLUGIN_MEIZU_PUSH,
        PLUGIN_FCM_PUSH,
        PLUGIN_HONOR_PUSH
    };
    /**
     * 融云 push 配置
     */
    private static final String RONG_PUSH_ENABLE = "RONG_PUSH_ENABLE";

    private static final String RONG_PUSH_MESSAGE_RECEIVER_ENABLE = "RONG_PUSH_MESSAGE_RECEIVER_ENABLE";

    private RongPushPlugin() {}

    /**
     * Each call creates a fresh instance, so a repeated call rebuilds the plugin list and sets a
     * new config instead of appending to the old one.
     */
    public static void init(Context context) {
        RongPushPlugin rongPushPlugin = new RongPushPlugin();
        rongPushPlugin.parsePushPlugin(context);
        rongPushPlugin.initPushPlugin(context);
    }

    private void initPushPlugin(Context context) {
        PushConfig.Builder builder = new PushConfig.Builder();
        // The manifest flags are applied before any plugin runs, so the enable flag is already on
        // the builder each plugin receives.
        initRongPush(context, builder);
        for (IPushPlugin plugin : mPluginList) {
            // A failing plugin is logged and skipped; the remaining plugins still run and the
            // config is still built.
            try {
                plugin.initConfig(context, builder);
            } catch (Exception e) {
                RLog.e(
                        TAG,
                        "initPushPlugin: "
                                + plugin.getClass().getSimpleName()
                                + " init error:"
                                + e.getMessage());
            }
        }
        // The listener runs after all plugins, so it gets the builder with their changes and its
        // own edits reach the built config.
        callInitListener(builder);
        RongPushClient.setPushConfig(builder.build());
    }

    private void callInitListener(PushConfig.Builder builder) {
        PushEventListener listener = RongPushClient.getPushEventListener();
        if (hasOnInitListener(listener)) {
            listener.onPushConfigInitFinish(builder);
        }
    }

    private boolean hasOnInitListener(PushEventListener listener) {
        if (listener == null) {
            return false;
        }
        try {
            // The lookup is on the PushEventListener interface, not the listener's own class; any
            // lookup failure yields false.
            PushEventListener.class.getMethod(
                    "onPushConfigInitFinish", PushConfig.Builder.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void initRongPush(Context context, PushConfig.Builder pushConfig) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(
                            context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key defaults to true; if the app declares no meta-data, metaData is null,
            // so the exception is logged and the builder keeps its default.
            boolean rongPushEnable = info.metaData.getBoolean(RONG_PUSH_ENABLE, true);
            boolean pushMessageReceiverEnable =
                    info.metaData.getBoolean(RONG_PUSH_MESSAGE_RECEIVER_ENABLE, true);
            pushConfig.enableRongPush(rongPushEnable);
            // The receiver component is disabled only when the flag is explicitly false.
            if (!pushMessageReceiverEnable) {
                PushUtils.setComponentStateDisabled(context, PushMessageReceiver.class);
            }
        } catch (Exception e) {
            RLog.e(TAG, "enable: ", e);
        }
    }

    private void parsePushPlugin(Context context) {
        for (String pluginClass : PLUGIN_LIST) {
            try {
                // Needs a public no-arg constructor; a class that cannot be loaded throws, is
                // logged, and is simply left out.
                IPushPlugin plugin = (IPushPlugin) Class.forName(pluginClass).newInstance();
                mPluginList.add(plugin);
            } catch (Exception e) {
                RLog.e(TAG, "parsePushPlugin: ", e);
            }
        }
    }
}
