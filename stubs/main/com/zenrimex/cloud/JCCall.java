// Stand-in for the ZenriMex call SDK (com.zenrimex.cloud), not in the checkout: only the members this app calls.
package com.zenrimex.cloud;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls of the logged-in client; one per process, create keeps the latest callback. No media:
 * call/answer/term change the kept JCCallItems and fire the callbacks (main thread, after the
 * method returns). The far end is played by the simulate* test hooks.
 */
public class JCCall {
    public static final int STATE_INIT = 0, STATE_PENDING = 1, STATE_CONNECTING = 2, STATE_TALKING = 3, STATE_OK = 4,
            STATE_CANCEL = 5, STATE_CANCELED = 6, STATE_MISSED = 7, STATE_ERROR = 8;
    public static final int DIRECTION_IN = 0, DIRECTION_OUT = 1;
    public static final int REASON_NONE = 0, REASON_TERM_BY_SELF = 1, REASON_BUSY = 2, REASON_DECLINE = 3,
            REASON_TIMEOUT = 4, REASON_NETWORK = 5, REASON_OTHER = 6;

    public static class CallParam {
        public final String extraParam, ticket;

        public CallParam(String extraParam, String ticket) {
            this.extraParam = extraParam;
            this.ticket = ticket;
        }
    }

    static JCCall instance;
    public JCClient client;
    public JCMediaDevice mediaDevice;
    public JCCallCallback callback;
    public int maxCallNum = 1;
    public MediaConfig mediaConfig;
    private final List<JCCallItem> callItems = new ArrayList<>();

    public static JCCall create(JCClient client, JCMediaDevice mediaDevice, JCCallCallback callback) {
        if (instance == null) instance = new JCCall();
        instance.client = client;
        instance.mediaDevice = mediaDevice;
        instance.callback = callback;
        return instance;
    }

    public boolean updateMediaConfig(MediaConfig config) {
        mediaConfig = config;
        return true;
    }

    /** The live list, oldest first. */
    public List<JCCallItem> getCallItems() {
        return callItems;
    }

    /** The oldest call still up (a second, incoming one waits behind it). */
    public JCCallItem getActiveCallItem() {
        return callItems.isEmpty() ? null : callItems.get(0);
    }

    /** Dials userId; refused unless logged in and under maxCallNum calls. */
    public boolean call(String userId, boolean video, CallParam param) {
        if (client.getState() != JCClient.STATE_LOGINED || userId == null || userId.isEmpty()
                || callItems.size() >= maxCallNum) return false;
        add(new JCCallItem(DIRECTION_OUT, userId, userId, video, param == null ? null : param.ticket));
        return true;
    }

    public boolean answer(JCCallItem item, boolean video) {
        if (!callItems.contains(item) || item.direction != DIRECTION_IN || item.state != STATE_PENDING) return false;
        item.video = video;
        talking(item);
        return true;
    }

    public boolean term(JCCallItem item, int reason, String description) {
        if (!callItems.contains(item)) return false;
        remove(item, item.state == STATE_TALKING ? STATE_OK : STATE_CANCEL, reason, description);
        return true;
    }

    // ---- far end (test hooks) ----

    /** An incoming call from userId (display name, e.g. the watch's IMEI, and ticket as sent); null unless logged in. */
    public JCCallItem simulateIncomingCall(String userId, String displayName, boolean video, String ticket) {
        if (client == null || client.getState() != JCClient.STATE_LOGINED) return null;
        JCCallItem item = new JCCallItem(DIRECTION_IN, userId, displayName, video, ticket);
        add(item);
        return item;
    }

    /** The far end picks up an outgoing call. */
    public void simulateRemoteAnswer(JCCallItem item) {
        if (callItems.contains(item) && item.direction == DIRECTION_OUT && item.state == STATE_PENDING) talking(item);
    }

    /** The far end hangs up (an incoming call not yet answered is also reported missed). */
    public void simulateRemoteHangUp(final JCCallItem item, int reason) {
        if (!callItems.contains(item)) return;
        boolean missed = item.direction == DIRECTION_IN && item.state == STATE_PENDING;
        remove(item, item.state == STATE_TALKING ? STATE_OK : missed ? STATE_MISSED : STATE_CANCELED, reason, "remote");
        if (missed) {
            JCClient.post(new Runnable() {
                public void run() {
                    if (callback != null) callback.onMissedCallItem(item);
                }
            });
        }
    }

    private void add(final JCCallItem item) {
        callItems.add(item);
        JCClient.post(new Runnable() {
            public void run() {
                if (callback != null) callback.onCallItemAdd(item);
            }
        });
    }

    private void talking(JCCallItem item) {
        item.state = STATE_TALKING;
        if (mediaDevice != null && mediaDevice.defaultSpeakerOn) mediaDevice.enableSpeaker(true);
        update(item);
    }

    private void remove(final JCCallItem item, int endState, final int reason, final String description) {
        callItems.remove(item);
        item.state = endState;
        JCClient.post(new Runnable() {
            public void run() {
                if (callback != null) callback.onCallItemRemove(item, reason, description);
            }
        });
    }

    private void update(final JCCallItem item) {
        final JCCallItem.ChangeParam p = new JCCallItem.ChangeParam();
        p.state = true;
        JCClient.post(new Runnable() {
            public void run() {
                if (callback != null) callback.onCallItemUpdate(item, p);
            }
        });
    }
}
