// Stand-in for RongCloud CallKit (io.rong.callkit), not served by Maven: only the members this app calls.
package io.rong.callkit;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** No call UI: each startSingleCall is recorded in startedCalls (tests read it). */
public class RongCallKit {
    public enum CallMediaType { CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO }

    public static final class StartedCall {
        public final String targetId;
        public final CallMediaType mediaType;

        StartedCall(String targetId, CallMediaType mediaType) {
            this.targetId = targetId;
            this.mediaType = mediaType;
        }
    }

    public static final List<StartedCall> startedCalls = new ArrayList<>();

    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        startedCalls.add(new StartedCall(targetId, mediaType));
    }
}
