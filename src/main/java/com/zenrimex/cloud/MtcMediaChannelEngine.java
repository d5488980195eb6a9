/*
 * Turns the SDK's channel parameter objects into calls on the conference and SIP gateway APIs, and
 * reports each outcome as a JCResult. Most calls compare a return code with ZOK; the join calls
 * instead check for a handle that is not ZMAXUINT. Option sets are passed as JSON strings, and
 * user ids are turned into user URIs through MtcEngine.userIdToUserUri. A single instance, reached
 * through getInstance, registers itself as an init listener with MtcEngine, so beforeCliStart sets
 * up the conference database before the client starts. Cookies for the asynchronous calls come
 * from MtcEngine.genCookie.
 */
package com.zenrimex.cloud;

import android.text.TextUtils;
import android.util.Base64;

import com.justalk.cloud.lemon.MtcConf;
import com.justalk.cloud.lemon.MtcConfConstants;
import com.justalk.cloud.lemon.MtcConfDb;
import com.justalk.cloud.lemon.MtcConstants;
import com.justalk.cloud.lemon.MtcSgw;
import com.justalk.cloud.lemon.MtcUe;
import com.justalk.cloud.lemon.MtcUserConstants;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the constant interfaces lets ZOK, ZFAILED, ZFALSE and ZMAXUINT be used without a
 * class prefix.
 */
class MtcMediaChannelEngine implements MtcEngine.MtcInitNotifyListener, MtcUserConstants, MtcConfConstants, MtcConstants {

    /**
     * Each construction registers that instance with MtcEngine, so the listener is added when
     * getInstance first creates the holder's instance.
     */
    public MtcMediaChannelEngine() {
        MtcEngine.getInstance().addMtcInitNotifyListener(this);
    }

    static MtcMediaChannelEngine getInstance() {
        return MtcMediaChannelEngineHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM initializes this class only on first access, which makes creation lazy
     * and gives one instance even with concurrent first callers.
     */
    private static final class MtcMediaChannelEngineHolder {
		private static final MtcMediaChannelEngine INSTANCE = new MtcMediaChannelEngine();
	}

    @Override
    public void beforeCliStart(boolean stsEnable) {
        MtcConfDb.Mtc_ConfDbSetStsEnable(stsEnable);
        MtcConfDb.Mtc_ConfDbSetMtuSize(1236);
    }

    @Override
    public void afterCliStart() {

    }

    private AtomicInteger mCookie = new AtomicInteger(0);

    /**
     * The cookie given to Mtc_ConfQueryRoom is also returned in the result, so the caller holds
     * the same value.
     */
    JCResult queryConf(JCMediaChannelParam.ConfQuery confQuery) {
        int cookie = MtcEngine.genCookie();
        return new JCResult(MtcConf.Mtc_ConfQueryRoom(0, confQuery.channelId, cookie) == ZOK, cookie, 0);
    }

    JCResult joinConf(JCMediaChannelParam.ConfJoin joinConf) {
        // initial state bits: audio on gives 11 instead of 3, video adds 4
        int confState = joinConf.localAudio ? 11 : 3;
        if (joinConf.localVideo) {
            confState += 4;
        }
        // customState is added, not ORed, onto the computed bits: audio on, video on and
        // customState 0 gives 11 + 4 = 15; both off gives 3.
        confState = confState + joinConf.customState;
        try {
            int cookie = MtcEngine.genCookie();
            JSONObject jsonObject = new JSONObject();
            // ZMAXUINT is the failure value checked after the join call; it only stays if neither
            // branch assigns ret.
            long ret = ZMAXUINT;
            // URI mode sends only state and display name; capacity, quality, heartbeat and the
            // other room options are ignored here.
            if (joinConf.joinUriMode) {
                jsonObject.put("MtcConfStateKey", confState);
                jsonObject.put("MtcConfDisplayNameKey", joinConf.displayName);
                // ORing with 7 always sets the low three role bits, e.g. customRole 8 gives 15 and
                // 0 gives 7.
                ret = MtcConf.Mtc_ConfJoin(joinConf.channelId, cookie, joinConf.password, (joinConf.customRole | 7), jsonObject.toString());
            } else {
                jsonObject.put("MtcConfCapacityKey", joinConf.capacity);
                // Optional keys are left out rather than sent empty: blank strings, -1 heartbeat
                // values, a zero bitrate or image ratio, and a negative maxSender.
                if(!TextUtils.isEmpty(joinConf.webCastingUri)) {
                    jsonObject.put("MtcConfWebCastingUriKey", joinConf.webCastingUri);
                }
                if (!TextUtils.isEmpty(joinConf.password)) {
                    jsonObject.put("MtcConfPasswordKey", joinConf.password);
                }
                jsonObject.put("MtcConfQualityGradeKey", joinConf.maxResolution);
                if (joinConf.smoothMode) {
                    jsonObject.put("MtcConfSmoothModeKey", true);
                }
                if (joinConf.heartbeatTime != -1) {
                    jsonObject.put("MtcConfHbTimeKey", joinConf.heartbeatTime);
                }
                if (joinConf.heartbeatTimeout != -1) {
                    jsonObject.put("MtcConfHbTimeoutKey", joinConf.heartbeatTimeout);
                }
                jsonObject.put("MtcConfRoleKey", (joinConf.customRole | 7));
                jsonObject.put("MtcConfFpsKey", joinConf.frameRate);
                if (!TextUtils.isEmpty(joinConf.customProperty)) {
                    // Custom property data is Base64 with NO_WRAP flags, the same encoding
                    // confUpdateCustomProperty uses for this key.
                    jsonObject.put("MtcConfDataKey", Base64.encodeToString(joinConf.customProperty.getBytes(), Base64.NO_WRAP));
                }
                if (!TextUtils.isEmpty(joinConf.resolutionInfo)) {
                    jsonObject.put("MtcConfResolutionInfoKey", joinConf.resolutionInfo);
                }
                if (joinConf.defaultBitrate != 0) {
                    jsonObject.put("MtcConfDefaultBitrateKey", joinConf.defaultBitrate);
                }
                if (joinConf.imageRatio != 0) {
                    // The image ratio is sent as its string form rather than as a JSON number.
                    jsonObject.put("MtcConfImageRatioKey", String.valueOf(joinConf.imageRatio));
                }
                // A maxSender of 0 is still sent; only negative values are left out.
                if (joinConf.maxSender >= 0) {
                    jsonObject.put("MtcConfMaxSenderKey", joinConf.maxSender);
                }
                jsonObject.put("MtcConfStateKey", confState);
                // The display name and the true flag go as separate arguments here; in URI mode
                // the name goes inside the JSON instead.
                ret = MtcConf.Mtc_ConfJoinRoom(joinConf.regionId, joinConf.channelId, cookie, joinConf.displayName, true, jsonObject.toString());
            }
            if (ret != ZMAXUINT) {
                // On success the result carries the handle returned by the join call.
                return new JCResult(true, ret);
            } else {
                return new JCResult(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JCResult(false);

    }

    /**
     * The state is fixed at 3 no matter the media flags, and no custom state is added, unlike
     * joinConf.
     */
    JCResult joinConfEx(JCMediaChannelParam.ConfJoinEx joinConf) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MtcConfStateKey", 3);
            jsonObject.put("MtcConfDisplayNameKey", joinConf.displayName);
            long ret = MtcConf.Mtc_ConfJoin(joinConf.confUri, MtcEngine.genCookie(), joinConf.password, joinConf.role | 7, jsonObject.toString());
            if (ret != ZMAXUINT) {
                return new JCResult(true, ret);
            } else {
                return new JCResult(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JCResult(false);
    }

    JCResult leaveConf(JCMediaChannelParam.ConfLeave confLeave) {
        int ret = ZFAILED;
        // Type 0 leaves and type 1 cancels a reservation; any other type keeps ZFAILED and yields
        // false.
        if (confLeave.type == 0) {
            ret = MtcConf.Mtc_ConfLeave(confLeave.confId);
        } else if (confLeave.type == 1) {
            ret = MtcConf.Mtc_ConfCancelReservation(0L, confLeave.confId);
        }
        if (ret == ZOK) {
            return new JCResult(true);
        } else {
            return new JCResult(false);
        }
    }

    JCResult sendConfMessage(JCMediaChannelParam.ConfMessage confMessage) {
        int ret = ZFAILED;
        // A message with no target is broadcast. Content longer than 4096 characters goes as
        // bypass data whatever its type, so a 5000-character text message is not sent as text.
        if (TextUtils.isEmpty(confMessage.toUserID)) {
            if (confMessage.content.length() > 4096) {
                ret = MtcConf.Mtc_ConfSendBypassData(confMessage.confId, confMessage.type, confMessage.content);
            } else if (confMessage.type.contains("\"text\"")) {
                ret = MtcConf.Mtc_ConfSendText(confMessage.confId, null, confMessage.content);
            } else {
                ret = MtcConf.Mtc_ConfSendData(confMessage.confId, null, confMessage.type, confMessage.content);
            }
        } else {
            // Directed messages never take the bypass path, whatever their length.
            String toUri = MtcEngine.userIdToUserUri(confMessage.toUserID);
            if (confMessage.type.contains("\"text\"")) {
                ret = MtcConf.Mtc_ConfSendText(confMessage.confId, toUri, confMessage.content);
            } else {
                ret = MtcConf.Mtc_ConfSendData(confMessage.confId, toUri, confMessage.type, confMessage.content);
            }
        }
        return new JCResult(ret == ZOK);
    }

    JCResult confSendCmd(JCMediaChannelParam.ConfCommand confCommand) {
        // Short names get the command prefix, e.g. "Foo" becomes "MtcConfCmdFoo". The parameter
        // object itself is changed, so a second call sees the "Mtc" prefix and does not add it
        // again.
        if (!confCommand.name.startsWith("Mtc")) {
            confCommand.name = "MtcConfCmd" + confCommand.name;
        }
        return new JCResult(MtcConf.Mtc_ConfCommand(confCommand.confId, confCommand.name, confCommand.param) == ZOK);
    }

    JCResult confMedia(JCMediaChannelParam.ConfMedia confMedia) {
        // A type matching no branch, or a JSON failure in type 3 or 8, leaves ZFALSE, which is
        // then compared with ZOK.
        int ret = ZFALSE;
        // Send types map to start/stop masks: type 2 uses 3, type 0 uses 1, type 1 uses 2.
        if (confMedia.type == 2) {
            if (confMedia.on) {
                ret = MtcConf.Mtc_ConfStartSend(confMedia.confId, 3);
            } else {
                ret = MtcConf.Mtc_ConfStopSend(confMedia.confId, 3);
            }
        } else if (confMedia.type == 0) {
            if (confMedia.on) {
                ret = MtcConf.Mtc_ConfStartSend(confMedia.confId, 1);
            } else {
                ret = MtcConf.Mtc_ConfStopSend(confMedia.confId, 1);
            }
        } else if (confMedia.type == 1) {
            if (confMedia.on) {
                ret = MtcConf.Mtc_ConfStartSend(confMedia.confId, 2);
            } else {
                ret = MtcConf.Mtc_ConfStopSend(confMedia.confId, 2);
            }
        } else if (confMedia.type == 5) {
            ret = MtcConf.Mtc_ConfSubscribeAudio(confMedia.confId, confMedia.on);
        } else if (confMedia.type == 3) {
            // Type 3 asks for a user's video at a given picture size by sending a JSON command
            // rather than a dedicated call.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("MtcConfUserUriKey", confMedia.uri);
                jsonObject.put("MtcConfPictureHeightKey", confMedia.pictureHight);
                jsonObject.put("MtcConfPictureWidthKey", confMedia.pictureWidth);
                ret = MtcConf.Mtc_ConfCommand(confMedia.confId, "MtcConfCmdRequestVideoX", jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (confMedia.type == 4) {
            ret = MtcConf.Mtc_ConfSetVideoCapture(confMedia.confId, confMedia.camera);
        } else if (confMedia.type == 6) {
            if (confMedia.on) {
                ret = MtcConf.Mtc_ConfStartCdn(confMedia.confId);
            } else {
                ret = MtcConf.Mtc_ConfStopCdn(confMedia.confId);
            }
        } else if (confMedia.type == 7) {
            if (confMedia.on) {
                ret = MtcConf.Mtc_ConfCommand(confMedia.confId, "MtcConfCmdReplayStartRecord", confMedia.recordParam);
            } else {
                ret = MtcConf.Mtc_ConfCommand(confMedia.confId, "MtcConfCmdReplayStopRecord", confMedia.recordParam);
            }
        } else if (confMedia.type == 8) {
            if (confMedia.on) {
                // Type 8 sets screen capture first; only if that returns ZOK is the local user
                // named as the screen user, with any non-zero bitrate, frame rate or size options.
                ret = MtcConf.Mtc_ConfSetScreenCapture(confMedia.confId, confMedia.camera);
                if (ret == ZOK) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (confMedia.screenShareBitrate != 0) {
                            jsonObject.put("MtcConfScreenVideoBitrateKey", confMedia.screenShareBitrate);
                        }
                        if (confMedia.screenShareFrameRate != 0) {
                            jsonObject.put("MtcConfScreenVideoFramerateKey", confMedia.screenShareFrameRate);
                        }
                        if (confMedia.screenShareResolution != 0) {
                            jsonObject.put("MtcConfScreenVideoSizeKey", confMedia.screenShareResolution);
                        }
                        // When no option is set, null is passed instead of an empty "{}" object.
                        if (jsonObject.length() == 0) {
                            ret = MtcConf.Mtc_ConfSetScreenUser(confMedia.confId, MtcUe.Mtc_UeGetUri(), null);
                        } else {
                            ret = MtcConf.Mtc_ConfSetScreenUser(confMedia.confId, MtcUe.Mtc_UeGetUri(), jsonObject.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Turning screen sharing off clears the screen user by passing null for both user
                // and options.
                ret = MtcConf.Mtc_ConfSetScreenUser(confMedia.confId, null, null);
            }
        } else if (confMedia.type == 9) {
            // Type 9 passes the on flag through, so it can also disable adaptive aspect, unlike
            // confSetAdaptiveAspect.
            ret = MtcConf.Mtc_ConfSetAdaptiveAspect(confMedia.confId, confMedia.on, confMedia.ratio);
        } else if (confMedia.type == 10) {
            ret = MtcConf.Mtc_ConfSubscribeUserAudio(confMedia.confId, MtcEngine.userIdToUserUri(confMedia.userId), confMedia.on);
        }
        return new JCResult(ret == ZOK);
    }

    JCResult confStatistics(JCMediaChannelParam.ConfStatistics confStatistics) {
        try {
            JSONObject jsonObject = new JSONObject();
            String config = MtcConf.Mtc_ConfGetStatistics(confStatistics.confId, "MtcConfStsConfig", null);
            // Null or empty statistics become "" so each of the three keys is always present.
            jsonObject.put("Config", TextUtils.isEmpty(config) ? "" : config);
            String network = MtcConf.Mtc_ConfGetStatistics(confStatistics.confId, "MtcConfStsNetwork", null);
            jsonObject.put("Network", TextUtils.isEmpty(network) ? "" : network);
            String transport = MtcConf.Mtc_ConfGetStatistics(confStatistics.confId, "MtcConfStsTransport", null);
            jsonObject.put("Transport", TextUtils.isEmpty(transport) ? "" : transport);
            JSONArray participantsJsonArray = new JSONArray();
            // Participants with no statistics are left out. Each entry is a one-key object keyed
            // by the caller's user id, not the URI used for the query.
            for (String part : confStatistics.parts) {
                String participants = MtcConf.Mtc_ConfGetStatistics(confStatistics.confId, "MtcConfStsParticipant", MtcEngine.userIdToUserUri(part));
                if (!TextUtils.isEmpty(participants)) {
                    JSONObject objectVideo = new JSONObject();
                    objectVideo.put(part, participants);
                    participantsJsonArray.put(objectVideo);
                }
            }
            jsonObject.put("Participants", participantsJsonArray);
            return new JCResult(true, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Even when building the JSON fails, the result is still marked successful, with an empty
        // string.
        return new JCResult(true, "");
    }

    JCResult confUpdateCustomProperty(JCMediaChannelParam.ConfCustomProperty confCustomProperty) {
        // Uses the same Base64 NO_WRAP encoding as the custom property sent in joinConf. getBytes
        // uses the platform default charset.
        return new JCResult(MtcConf.Mtc_ConfSetProp(confCustomProperty.confId, "MtcConfDataKey", Base64.encodeToString(confCustomProperty.customProperty.getBytes(), Base64.NO_WRAP)) == ZOK, 0, 0);
    }

    JCResult confInviteSipUser(JCMediaChannelParam.ConfInviteSipUser confInviteSipUser) {
        int cookie = MtcEngine.genCookie();
        // The channel number is sent as a decimal string, and blank optional fields are passed as
        // null rather than "". The cookie is returned with the result.
        return new JCResult(MtcSgw.Mtc_SgwDeliSipInviteX(cookie, String.valueOf(confInviteSipUser.channelNumber), confInviteSipUser.password, confInviteSipUser.userId, TextUtils.isEmpty(confInviteSipUser.callerNum) ? null : confInviteSipUser.callerNum, TextUtils.isEmpty(confInviteSipUser.coreNetId) ? null : confInviteSipUser.coreNetId, TextUtils.isEmpty(confInviteSipUser.param) ? null : confInviteSipUser.param) == ZOK, cookie, 0);
    }

    JCResult confSetAdaptiveAspect(JCMediaChannelParam.ConfSetAdaptiveAspect confSetAdaptiveAspect) {
        // Always enables adaptive aspect, with true fixed; confMedia type 9 is the path that can
        // turn it off.
        return new JCResult(MtcConf.Mtc_ConfSetAdaptiveAspect(confSetAdaptiveAspect.confId, true, confSetAdaptiveAspect.ratio) == ZOK);
    }

    JCResult confSetRole(JCMediaChannelParam.ConfSetRole confSetRole) {
        // Standard and custom parts are ORed into one mask and one value. For example, maskRole 1
        // and maskCustomRole 256 give a mask of 257, so only those bits of the user's role change.
        return new JCResult(MtcConf.Mtc_ConfSetRole(confSetRole.confId, MtcEngine.userIdToUserUri(confSetRole.userId), confSetRole.maskRole | confSetRole.maskCustomRole, confSetRole.role | confSetRole.customRole) == ZOK);
    }

    JCResult confSetState(JCMediaChannelParam.ConfSetState confSetState) {
        // Built the same way as the role call: masks and states are ORed, and the user id is
        // turned into a URI first.
        return new JCResult(MtcConf.Mtc_ConfSetState(confSetState.confId, MtcEngine.userIdToUserUri(confSetState.userId), confSetState.maskState | confSetState.maskCustomState, confSetState.state | confSetState.customState) == ZOK);
    }

    JCResult confKick(JCMediaChannelParam.ConfKick confKick) {
        // The user id is turned into a URI before the kick; the result is true only when the call
        // returns ZOK.
        return new JCResult(MtcConf.Mtc_ConfKickUser(confKick.confId, MtcEngine.userIdToUserUri(confKick.userId)) == ZOK);
    }
}
