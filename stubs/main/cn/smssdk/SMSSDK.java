// Stand-in for the MobTech SMS SDK (cn.smssdk), not served by Maven: only the members this app calls.
// SMS service: plain stand-in that lets the code run; no code is sent and no country is served.
package cn.smssdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps the registered handlers; with no SMS service, getSupportedCountries answers them at once
 * with an empty list of countries (event 1, as the app reads that reply).
 */
public class SMSSDK {
    private static final int EVENT_SUPPORTED_COUNTRIES = 1;
    private static final int RESULT_DONE = 0;
    private static final List<EventHandler> handlers = new ArrayList<>();

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getSupportedCountries() {
        for (EventHandler handler : new ArrayList<>(handlers)) {
            handler.afterEvent(EVENT_SUPPORTED_COUNTRIES, RESULT_DONE, new ArrayList<HashMap<String, Object>>());
        }
    }
}
