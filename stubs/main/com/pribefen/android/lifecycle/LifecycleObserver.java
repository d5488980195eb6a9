// Stand-in for the ad SDK (com.pribefen.android), not served by Maven: only the members this app calls.
// Ad service: plain stand-in that lets the code run and keeps what it is handed; no ad shown.
package com.pribefen.android.lifecycle;

import java.util.ArrayList;
import java.util.List;

/** Keeps the registered listeners; it watches no activities itself. */
public class LifecycleObserver {
    private static final LifecycleObserver INSTANCE = new LifecycleObserver();
    public final List<LifecycleListener> listeners = new ArrayList<>();

    public static LifecycleObserver getInstance() {
        return INSTANCE;
    }

    public void registerLifecycleListener(LifecycleListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLifecycleListener(LifecycleListener listener) {
        listeners.remove(listener);
    }
}
