/*
 * Translates JCCallParam requests into calls on the MtcCall, MtcCallDb, MtcCallExt and MtcMedia
 * bindings and wraps each outcome in a JCResult. One shared instance comes from getInstance; it
 * has no fields, so each method works only from its parameter object and the native calls it
 * makes. Most methods narrow the long callId to int, forward it, and report success only when the
 * returned code equals ZOK. call instead tests the returned id against the ZMAXUINT sentinel and,
 * on success, returns the new id and the peer name.
 */
package com.zenrimex.cloud;

import android.text.TextUtils;

import com.justalk.cloud.lemon.MtcCall;
import com.justalk.cloud.lemon.MtcCallConstants;
import com.justalk.cloud.lemon.MtcCallDb;
import com.justalk.cloud.lemon.MtcCallExt;
import com.justalk.cloud.lemon.MtcConstants;
import com.justalk.cloud.lemon.MtcMedia;

import org.json.JSONException;
import org.json.JSONObject;

class MtcCallEngine implements MtcConstants, MtcCallConstants {

    private MtcCallEngine() {
    }

    /**
     * Holder idiom: INSTANCE is built when the holder class is first initialized, which happens on
     * the first getInstance, and JVM class initialization runs it once even with concurrent
     * callers.
     */
    private static final class MtcCallEngineHolder {
        private static final MtcCallEngine INSTANCE = new MtcCallEngine();
    }

    static MtcCallEngine getInstance() {
        return MtcCallEngineHolder.INSTANCE;
    }

    /**
     * Returns JCResult(true, callId, peerUrl) on success and JCResult(false) when JSON building
     * throws or the call id comes back as ZMAXUINT.
     */
    JCResult call(JCCallParam.Call params) {
        try {
            // Call options go to Mtc_CallJ as one JSON string under these fixed key names.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MtcCallInfoHasVideoKey", params.video);
            jsonObject.put("MtcCallInfoDisplayNameKey", params.displayName);
            jsonObject.put("MtcCallInfoUserDataKey", params.extraParam);
            jsonObject.put("MtcCallInfoTicketKey", params.ticket);
            jsonObject.put("MtcCallInfoDirectToSipKey", params.toSip);

            String url = MtcEngine.userIdToUserUri(params.userId);
            // Takes no call id, so it is not tied to this call by its arguments; it is written
            // before Mtc_CallJ places the call.
            MtcCallDb.Mtc_CallDbSetAutoEarlyMediaEnable(params.earlyMediaEnable);
            long callId = MtcCall.Mtc_CallJ(url, 0L, jsonObject.toString());

            // ZMAXUINT marks a failed call; the peer name is read only for a valid id.
            if (callId != ZMAXUINT) {
                String peerUrl = MtcCall.Mtc_CallGetName(callId);
                return new JCResult(true, callId, peerUrl);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JCResult(false);
    }

    JCResult sendDtmf(JCCallParam.SendDtmf params) {
        int rc = MtcCall.Mtc_CallDtmf((int) params.callId, params.iDtmfType, params.bInBand);
        return new JCResult(rc == ZOK);
    }

    JCResult term(JCCallParam.Term params) {
        int rc = MtcCall.Mtc_CallTerm((int) params.callId, (int) params.reason, params.desc);
        return new JCResult(rc == ZOK);
    }

    JCResult answer(JCCallParam.Answer params) {
        // Passes a fixed 0L and true; only the video flag comes from params.
        int rc = MtcCall.Mtc_CallAnswer((int) params.callId, 0L, true, params.video);
        return new JCResult(rc == ZOK);
    }

    /**
     * Dispatches on params.type: 0 camera, 1 mic mute, 2 speaker mute, 4 video sending, 5 audio
     * recording, 6 video recording, 7 mic scale. Type 3 and any other value leave rc at ZFAILED,
     * so the result is false.
     */
    JCResult callMedia(JCCallParam.CallMedia params) {
        int rc = ZFAILED;

        if (params.type == 0) {
            // camera
            rc = params.enable ? MtcCall.Mtc_CallCameraAttach((int) params.callId, params.optionalValue)
                    : MtcCall.Mtc_CallCameraDetach((int) params.callId);
        } else if (params.type == 1) {
            // microphone mute
            rc = MtcCall.Mtc_CallSetMicMute((int) params.callId, params.enable);
        } else if (params.type == 2) {
            // speaker mute
            rc = MtcCall.Mtc_CallSetSpkMute((int) params.callId, params.enable);
        } else if (params.type == 4) {
            // video sending
            rc = MtcCall.Mtc_CallVideoSetSend((int) params.callId, params.enable ?
                    1852992876L :
                    1668245094L);
        } else if (params.type == 5) {
            // audio recording
            rc = params.enable ? MtcCall.Mtc_CallRecCallStart((int) params.callId, params.optionalValue, (short) 2) :
                    MtcCall.Mtc_CallRecCallStop((int) params.callId);
        } else if (params.type == 6) {
            // video recording
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("MtcMediaFileTypeKey", 12);
                jsonObject.put("MtcMediaVideoQualityKey", 2);
                jsonObject.put("MtcMediaVideoFillModeKey", 0);
                jsonObject.put("MtcMediaVideoFrameRateKey", 30);
                // Applied only for a positive keyframe, and before the branch, so it also runs
                // when enable is false and recording is being stopped.
                if (params.keyframe > 0) {
                    MtcMedia.Mtc_MediaRecordVideoSetKeyInterval(params.keyframe);
                }
                // Remote picks the receive-side start/stop calls with option 3, local the
                // send-side ones with option 2; bothAudio overrides either to 4.
                if (params.remote) {
                    jsonObject.put("MtcMediaVideoRecordOptionKey", params.bothAudio ?
                            4 :
                            3);
                    rc = params.enable ? MtcCall.Mtc_CallRecRecvVideoStart((int) params.callId, params.optionalValue, params.videoRecordWidth, params.videoRecordHeight, jsonObject.toString()) :
                            MtcCall.Mtc_CallRecRecvVideoStop((int) params.callId);
                } else {
                    jsonObject.put("MtcMediaVideoRecordOptionKey", params.bothAudio ?
                            4 :
                            2);
                    rc = params.enable ? MtcCall.Mtc_CallRecSendVideoStart((int) params.callId, params.optionalValue, params.videoRecordWidth, params.videoRecordHeight, jsonObject.toString()) :
                            MtcCall.Mtc_CallRecSendVideoStop((int) params.callId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (params.type == 7) {
            // microphone scale
            rc = MtcCall.Mtc_CallSetMicScale(((int) params.callId), params.micScale);
        }

        return new JCResult(rc == ZOK);
    }

    JCResult callStreamData(JCCallParam.CallMessage params) {
        // Sends content tagged with params.messageType; the second argument is fixed to true.
        int rc = MtcCall.Mtc_CallSendStreamData((int) params.callId, true, params.messageType, params.content);
        return new JCResult(rc == ZOK);
    }

    JCResult callMessage(JCCallParam.CallMessage params) {
        // Shares the CallMessage parameter type with callStreamData but reads only callId and
        // content.
        int rc = MtcCall.Mtc_CallInfo((int) params.callId, params.content);
        return new JCResult(rc == ZOK);
    }

    JCResult fetchCalls(JCCallParam.CallFetch params) {
        // Ignores params and reports only whether the missed-call query was started.
        int rc = MtcCallExt.Mtc_CallQueryMissed();
        return new JCResult(rc == ZOK);
    }

    /**
     * Returns the three stat strings in one JSON object, mapping null or empty to "": audio null,
     * video "v" and mpt "" give {"Audio":"","Video":"v","Mtp":""}.
     */
    JCResult callStatistics(JCCallParam.CallStatistics params) {
        try {
            JSONObject jsonObject = new JSONObject();
            String audio = MtcCall.Mtc_CallGetAudioStat((int) params.callId);
            jsonObject.put("Audio", TextUtils.isEmpty(audio) ? "" : audio);
            String video = MtcCall.Mtc_CallGetVideoStat((int) params.callId);
            jsonObject.put("Video", TextUtils.isEmpty(video) ? "" : video);
            String mpt = MtcCall.Mtc_CallGetMptStat((int) params.callId);
            jsonObject.put("Mtp", TextUtils.isEmpty(mpt) ? "" : mpt);
            return new JCResult(true, jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, and still reports success, with an empty string as
        // data.
        return new JCResult(true, "");
    }
}
