package com.zenrimex.cloud.duo.helper;

import com.zenrimex.cloud.JCCallItem;

/**
 * EventBus event carrying the details of a call-client change (JCDuo posts it beside the bare
 * JCEvent; App and the push receiver post TimeOut when the ringing must end). Subscribers check
 * the payload's class, e.g. {@code event.getData() instanceof JCDuoEvent.CallRemove}.
 */
public class JCDuoEvent {

    /** Base of all payloads. */
    public static abstract class Data {
    }

    private final Data data;

    public JCDuoEvent(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /** The ringing or the call has to end now (no answer in time, or the server ended it). */
    public static class TimeOut extends Data {
        public final int reason;

        public TimeOut(int reason) {
            this.reason = reason;
        }
    }

    public static class CallAdd extends Data {
        public final JCCallItem item;

        public CallAdd(JCCallItem item) {
            this.item = item;
        }
    }

    public static class CallUpdate extends Data {
        public final JCCallItem item;
        public final JCCallItem.ChangeParam param;

        public CallUpdate(JCCallItem item, JCCallItem.ChangeParam param) {
            this.item = item;
            this.param = param;
        }
    }

    public static class CallRemove extends Data {
        public final JCCallItem item;
        public final int reason;
        public final String reasonText;

        public CallRemove(JCCallItem item, int reason, String reasonText) {
            this.item = item;
            this.reason = reason;
            this.reasonText = reasonText;
        }
    }

    public static class CallMissed extends Data {
        public final JCCallItem item;

        public CallMissed(JCCallItem item) {
            this.item = item;
        }
    }

    public static class Login extends Data {
        public final boolean success;
        public final int errorCode;

        public Login(boolean success, int errorCode) {
            this.success = success;
            this.errorCode = errorCode;
        }
    }

    public static class Logout extends Data {
        public final int errorCode;

        public Logout(int errorCode) {
            this.errorCode = errorCode;
        }
    }

    public static class NetChange extends Data {
        public final int newNetType;
        public final int oldNetType;

        public NetChange(int newNetType, int oldNetType) {
            this.newNetType = newNetType;
            this.oldNetType = oldNetType;
        }
    }
}
