/*
 * Builds a flat JSON object of push-notification settings for one of three push channels and keeps
 * its serialized text for getData. The three plain init methods store a channel's app identifier
 * and device token. initWithCall and initWithText store invite or message settings per channel,
 * with ${...} placeholders left literal inside payload strings and only selfId, description,
 * passThrough and the caller's JSON spliced in. Every init builds a fresh object and replaces
 * mData whole, so calls never merge and the last successful one wins. If a put throws, the error
 * is logged and mData keeps its previous value, which is null before any success.
 */
package com.zenrimex.cloud;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONObject;

public class JCPushTemplate {
    private final static String TAG = "JCPushTemplate";
    /**
     * Channel codes read by initWithCall and initWithText; any other int matches no branch there,
     * so the stored data becomes "{}".
     */
    public static final int XIAOMI = 0;
    public static final int HUAWEI = 1;
    public static final int GCM = 2;
    /**
     * Source-retained, so only lint checks that callers pass one of these three ints; nothing
     * enforces it at run time.
     */
    @IntDef({XIAOMI, HUAWEI, GCM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PushManufacturer {}

    /**
     * Serialized JSON from the latest successful init call; null until one succeeds.
     */
    private String mData;

    public void initWithMiPush(String appPackage, String regId) {
        JSONObject json = new JSONObject();
        try {
            // The package name is stored under the AppId key for this channel; with org.json a
            // null value removes the key instead of storing it, so a null argument just leaves
            // that key out.
            json.put("Notify.MiPush.AppId", appPackage);
            json.put("Notify.MiPush.RegId", regId);
        } catch (Exception e) {
            e.printStackTrace();
            JCLog.error(TAG, "Generated mi push failed");
            return;
        }
        mData = json.toString();
    }

    public void initWithHmsPush(String appId, String token) {
        JSONObject json = new JSONObject();
        try {
            json.put("Notify.HMSPush.AppId",
                    appId);
            json.put("Notify.HMSPush.Token", token);
        } catch (Exception e) {
            e.printStackTrace();
            JCLog.error(TAG, "Generate Huawei push failure");
            return;
        }
        mData = json.toString();
    }

    public void initWithGCM(String senderId, String token) {
        JSONObject json = new JSONObject();
        try {
            json.put("Notify.GCM.SenderId", senderId);
            json.put("Notify.GCM.RegId", token);
        } catch (Exception e) {
            e.printStackTrace();
            JCLog.error(TAG, "Generate GCM push failed");
            return;
        }
        mData = json.toString();
    }

    /**
     * Only the branch for pushFactory is filled: description is read only for XIAOMI,
     * huaweiNotifyJson only for HUAWEI, and passThrough for XIAOMI and HUAWEI; GCM reads just
     * selfId.
     */
    public void initWithCall(
            @PushManufacturer int pushFactory,
            String selfId,
            String description,
            String passThrough,
            String huaweiNotifyJson) {
        JSONObject json = new JSONObject();
        try {
            if (pushFactory == XIAOMI) {
                // The payload is a JSON text nested as a string value: the ${...} tokens stay
                // literal and only selfId is pasted in. With selfId "u1" it reads
                // {"calltype":"${MediaType}","caller":"${Caller}","callid":"${CallId}","to":"u1","resend":"${ResendIndex}"},
                // and toString escapes its inner quotes when mData is built.
                json.put("Notify.MiPush.Invite.Payload", "{" +
                        "\"calltype\":\"${MediaType}\"," +
                        "\"caller\":\"${Caller}\"," +
                        "\"callid\":\"${CallId}\"," +
                        "\"to\":\"" + selfId + "\"," +
                        "\"resend\":\"${ResendIndex}\"" +
                        "}");
                // 86400 * 14 is evaluated as an int to 1209600 and stored as the string "1209600";
                // the same value is used by every channel here and in initWithText.
                json.put("Notify.MiPush.Invite.Expiration",
                        String.valueOf(86400 * 14));
                json.put("Notify.MiPush.Invite.Title",
                        "${Caller}");
                json.put("Notify.MiPush.Invite.Description", description);
                json.put("Notify.MiPush.Invite.PassThrough", passThrough);
                // MiPush invites use a fixed resend count of "5" and timeout of "10", independent
                // of passThrough.
                json.put("Notify.MiPush.Invite.ResendCount", "5");
                json.put("Notify.MiPush.Invite.ResendTimeout",
                        "10");
            } else if (pushFactory == HUAWEI) {
                json.put("Notify.HMSPush.Invite.Payload", "{" +
                        "\"calltype\":\"${MediaType}\"," +
                        "\"caller\":\"${Caller}\"," +
                        "\"callid\":\"${CallId}\"," +
                        "\"to\":\"" + selfId + "\"," +
                        "\"resend\":\"${ResendIndex}\"" +
                        "}");
                json.put("Notify.HMSPush.Invite.Expiration",
                        String.valueOf(86400 * 14));
                // Empty or null huaweiNotifyJson becomes "{}"; otherwise the text is stored as a
                // string value without being parsed, so its validity is not checked here.
                json.put("Notify.HMSPush.Invite.AndroidMessage",
                        TextUtils.isEmpty(huaweiNotifyJson) ? "{}" : huaweiNotifyJson);
                json.put("Notify.HMSPush.Invite.PassThrough",
                        passThrough);
                json.put("Notify.HMSPush.Invite.Priority", "0");
                json.put("Notify.HMSPush.Invite.CacheMode", "1");
                json.put("Notify.HMSPush.Invite.MsgType", "-1");
                json.put("Notify.HMSPush.Invite.UserType", "0");
                // Resends hinge on passThrough: exactly "1" gives "5", anything else, null
                // included, gives "0".
                json.put("Notify.HMSPush.Invite.ResendCount",
                        TextUtils.equals(passThrough, "1") ? "5" : "0");
                json.put("Notify.HMSPush.Invite.ResendTimeout",
                        "10");
            } else if (pushFactory == GCM) {
                json.put("Notify.GCM.Invite.Payload", "{" +
                        "\"calltype\":\"${MediaType}\"," +
                        "\"caller\":\"${Caller}\"," +
                        "\"callid\":\"${CallId}\"," +
                        "\"to\":\"" + selfId + "\"," +
                        "\"resend\":\"${ResendIndex}\"" +
                        "}");
                json.put("Notify.GCM.Invite.Expiration",
                        String.valueOf(86400 * 14));
                // GCM invites get String.valueOf(10), i.e. "10" resends, unlike the "5" used for
                // MiPush.
                json.put("Notify.GCM.Invite.ResendCount",
                        String.valueOf(10));
                json.put("Notify.GCM.Invite.ResendTimeout",
                        "10");
            }
        } catch (Exception e) {
            e.printStackTrace();
            JCLog.error(TAG, "Failed to generate call parameters");
            return;
        }
        mData = json.toString();
    }

    /**
     * Every key embeds type, e.g. type "Text" gives "Notify.MiPush.Message.Info.Text.Title"; a
     * null type becomes the segment "null" through string concatenation.
     */
    public void initWithText(
            @PushManufacturer int pushFactory,
            String selfId,
            String type,
            String description,
            String passThrough,
            String huaweiNotifyJson) {
        JSONObject json = new JSONObject();
        // TO_VALUE and PAYLOAD_TEXT_VALUE begin with a comma, so each must follow an earlier field
        // inside a payload.
        final String TO_VALUE = ",\"to\":";
        final String PAYLOAD_TEXT_VALUE = ",\"text\":";
        final String COMMON_TEXT_VALUE = "\"${Text}\"";
        try {
            if (pushFactory == XIAOMI) {
                json.put("Notify.MiPush.Message.Info." + type
                        + ".Title", "${Sender}");
                // An empty or null description falls back to the literal ${Text} placeholder.
                json.put("Notify.MiPush.Message.Info." + type
                        + ".Description", TextUtils.isEmpty(description) ? "${Text}" : description);
                // The text field is either the quoted ${Text} placeholder or description passed
                // through JSONObject.quote, which adds surrounding quotes and escapes inner ones.
                // With empty description and selfId "u1" the value is {"sender":
                // "${Sender}","text":"${Text}","to":"u1"}; this branch writes its own comma before
                // "text" instead of using PAYLOAD_TEXT_VALUE.
                json.put("Notify.MiPush.Message.Info." + type
                                + ".Payload",
                        "{" +
                                "\"sender\": \"${Sender}\"," +
                                "\"text\":" + (TextUtils.isEmpty(description) ? COMMON_TEXT_VALUE
                                : JSONObject.quote(description)) +
                                TO_VALUE + "\"" + selfId + "\"" +
                                "}");
                json.put("Notify.MiPush.Message.Info." + type
                        + ".Expiration", String.valueOf(86400 * 14));
                json.put("Notify.MiPush.Message.Info." + type
                        + ".PassThrough", passThrough);
            } else if (pushFactory == HUAWEI) {
                // Same fields as the MiPush payload but without a space after "sender":, and with
                // the comma supplied by PAYLOAD_TEXT_VALUE.
                json.put("Notify.HMSPush.Message.Info." + type
                                + ".Payload",
                        "{" +
                                "\"sender\":\"${Sender}\"" +
                                PAYLOAD_TEXT_VALUE +
                                (TextUtils.isEmpty(description) ? COMMON_TEXT_VALUE : JSONObject.quote(description)) +
                                TO_VALUE +
                                "\"" + selfId + "\"" +
                                "}");
                json.put("Notify.HMSPush.Message.Info." + type
                        + ".Expiration", String.valueOf(86400 * 14));
                json.put("Notify.HMSPush.Message.Info." + type
                        + ".AndroidMessage", TextUtils.isEmpty(huaweiNotifyJson) ? "{}" : huaweiNotifyJson);
                json.put("Notify.HMSPush.Message.Info." + type
                        + ".PassThrough", passThrough);
            } else if (pushFactory == GCM) {
                // GCM always uses the ${Text} placeholder and adds a resend field, so description
                // is not read in this branch.
                json.put("Notify.GCM.Message.Info." + type
                                + ".Payload",
                        "{" +
                                "\"sender\":\"${Sender}\"" +
                                PAYLOAD_TEXT_VALUE +
                                "\"${Text}\"" +
                                TO_VALUE +
                                "\"" + selfId + "\"," +
                                "\"resend\":\"${ResendIndex}\"" +
                                "}");
                json.put("Notify.GCM.Message.Info." + type
                        + ".Expiration", String.valueOf(86400 * 14));
                json.put("Notify.GCM.Message.Info." + type
                        + ".ResendCount", "5");
                json.put("Notify.GCM.Message.Info." + type
                        + ".ResendTimeout", "20");
                // PassThrough is fixed to "1" here whatever the passThrough argument holds.
                json.put("Notify.GCM.Message.Info." + type
                        + ".PassThrough", "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The message matches the one in initWithCall, so the log line alone doesn't tell
            // which builder failed.
            JCLog.error(TAG, "Failed to generate call parameters");
            return;
        }
        mData = json.toString();
    }

    /**
     * Returns null if no init has succeeded yet.
     */
    public String getData() {
        return mData;
    }
}
