// Stand-in for the ad SDK (com.pribefen.android), not served by Maven: only the members this app calls.
// Ad service: plain stand-in that lets the code run and keeps what it is handed; no ad shown.
package com.pribefen.android.libs.net;

public class NetCallBack {
    /** Answer of a post as text. */
    public abstract static class NetCallBackString {
        public final boolean onMainThread;
        public final boolean aes;

        public NetCallBackString(boolean onMainThread, boolean aes) {
            this.onMainThread = onMainThread;
            this.aes = aes;
        }

        public abstract void onFailure(int code, String errorMsg);

        public abstract void onResponse(String response);
    }
}
