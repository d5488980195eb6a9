// Stand-in for RongCloud push (io.rong.push.pushconfig), not served by Maven: only the members this app calls.
package io.rong.push.pushconfig;

/** Which push channels are on, with their app ids/keys (tests read the fields). */
public class PushConfig {
    public boolean rongPush = true, hwPush, vivoPush;
    public String miAppId, miAppKey, meizuAppId, meizuAppKey, oppoAppKey, oppoAppSecret;

    public static class Builder {
        private final PushConfig c = new PushConfig();

        public Builder enableRongPush(boolean enable) { c.rongPush = enable; return this; }
        public Builder enableHWPush(boolean enable) { c.hwPush = enable; return this; }
        public Builder enableVivoPush(boolean enable) { c.vivoPush = enable; return this; }
        public Builder enableMiPush(String appId, String appKey) { c.miAppId = appId; c.miAppKey = appKey; return this; }
        public Builder enableMeiZuPush(String appId, String appKey) { c.meizuAppId = appId; c.meizuAppKey = appKey; return this; }
        public Builder enableOppoPush(String appKey, String appSecret) { c.oppoAppKey = appKey; c.oppoAppSecret = appSecret; return this; }

        public PushConfig build() {
            return c;
        }
    }
}
