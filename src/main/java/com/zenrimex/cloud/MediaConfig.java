/*
 * Holds audio and video engine settings as public mutable fields and fills them from a named
 * preset. Instances come only from generateByMode or its MODE_360P shortcut generateDefault,
 * because the constructor is private. Field initializers supply the baseline, then the chosen
 * mode's case overrides a subset of fields. The mode is kept in the protected mode field, which
 * the static modeSip and modeRTOS checks read later; callers may still change any public field
 * after creation.
 */
package com.zenrimex.cloud;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MediaConfig {
    /**
     * Lint-only set of audioAecMode values; the field itself is a plain int, so nothing enforces
     * this set at run time.
     */
    @IntDef({AEC_MODE_AEC, AEC_MODE_OS, AEC_MODE_AES, AEC_MODE_FDE, AEC_MODE_SDE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AecMode {}
    public static final int AEC_MODE_AEC = 0;
    public static final int AEC_MODE_OS = 1;
    public static final int AEC_MODE_AES = 2;
    public static final int AEC_MODE_FDE = 3;
    public static final int AEC_MODE_SDE = 4;

    /**
     * Presets for generateByMode; an int outside this set is still accepted and falls to the
     * default branch, keeping every initializer.
     */
    @IntDef({MODE_360P, MODE_720P, MODE_INTELLIGENT_HARDWARE, MODE_RTOS, MODE_SIP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {}
    public static final int MODE_360P = 0;
    public static final int MODE_720P = 1;
    public static final int MODE_INTELLIGENT_HARDWARE = 2;
    public static final int MODE_RTOS = 3;
    public static final int MODE_SIP = 4;

    /**
     * Codec lists are semicolon-separated names in a single string.
     */
    public String audioEnableCodecs = "opus;AMR;G729";
    public boolean audioAecEnable = true;
    /**
     * Defaults to AEC_MODE_SDE (4); no preset changes it.
     */
    public int audioAecMode = AEC_MODE_SDE;
    public boolean audioArsEnable = true;
    /**
     * Min and max form an ARS range that each preset keeps ordered, e.g. 20..75 by default and
     * 2..12 in the hardware and RTOS presets.
     */
    public int audioArsBitrateMin = 20;
    public int audioArsBitrateMax = 75;
    public boolean audioRed = true;
    public boolean audioRxAnr = false;
    public boolean audioRtx = false;
    public boolean audioRxAgc = false;
    public boolean audioQosAec = true;
    public boolean audioQosAnr = true;
    public boolean audioQosAgc = true;
    public boolean audioQosVad = false;
    /**
     * Changed only by MODE_RTOS, to 40.
     */
    public int audioPacketTime = 20;
    public int audioQosAgcGain = 9;

    public String videoEnableCodecs = "H264-SVC;H264;VP8;AV1";
    public int videoResolutionRecvWidth = 640;
    public int videoResolutionRecvHeight = 360;
    public int videoResolutionSendWidth = 640;
    public int videoResolutionSendHeight = 360;
    public int videoBitrate = 800;
    public int videoSendFramerate = 24;
    public boolean videoArsEnable = true;
    public int videoArsBitrateMin = 50;
    /**
     * Video ARS range defaults to 50..1500 and becomes 10..2000 in the hardware and RTOS presets.
     */
    public int videoArsBitrateMax = 1500;
    public int videoArsFramerateMin = 1;
    public int videoArsFramerateMax = 30;
    public boolean videoRedFec = true;
    public boolean videoRecvFullScreen = true;
    public boolean videoSmallNalu = true;
    public boolean videoResolutionControl = true;
    /**
     * Stays 0 except in MODE_RTOS, which sets 1000.
     */
    public int videoKeyPeriod = 0;

    /**
     * Written by generateByMode with its argument even when that lies outside Mode; read by
     * modeSip and modeRTOS.
     */
    protected int mode = 0;

    public int heartbeatTime = 30;
    public int audioAgcTarget = 3;

    /**
     * Private so every instance passes through generateByMode and has mode set.
     */
    private MediaConfig() {
    }

    @NonNull
    @Override
    public String toString() {
        // Lists the fields one per line as name:value; audioPacketTime and audioAgcTarget are not
        // included, and a new field shows up only if appended here.
        return "audioEnableCodecs:" + audioEnableCodecs + "\n" +
                "audioAecEnable:" + audioAecEnable + "\n" +
                "audioAecMode:" + audioAecMode + "\n" +
                "audioArsEnable:" + audioArsEnable + "\n" +
                "audioArsBitrateMin:" + audioArsBitrateMin + "\n" +
                "audioArsBitrateMax:" + audioArsBitrateMax + "\n" +
                "audioRed:" + audioRed + "\n" +
                "audioRxAnr:" + audioRxAnr + "\n" +
                "audioRtx:" + audioRtx + "\n" +
                "audioRxAgc:" + audioRxAgc + "\n" +
                "audioQosAec:" + audioQosAec + "\n" +
                "audioQosAnr:" + audioQosAnr + "\n" +
                "audioQosAgc:" + audioQosAgc + "\n" +
                "audioQosVad:" + audioQosVad + "\n" +
                "audioQosAgcGain:" + audioQosAgcGain + "\n" +
                "videoEnableCodecs:" + videoEnableCodecs + "\n" +
                "videoResolutionRecvWidth:" + videoResolutionRecvWidth + "\n" +
                "videoResolutionRecvHeight:" + videoResolutionRecvHeight + "\n" +
                "videoResolutionSendWidth:" + videoResolutionSendWidth + "\n" +
                "videoResolutionSendHeight:" + videoResolutionSendHeight + "\n" +
                "videoBitrate:" + videoBitrate + "\n" +
                "videoSendFramerate:" + videoSendFramerate + "\n" +
                "videoArsEnable:" + videoArsEnable + "\n" +
                "videoArsBitrateMin:" + videoArsBitrateMin + "\n" +
                "videoArsBitrateMax:" + videoArsBitrateMax + "\n" +
                "videoArsFramerateMin:" + videoArsFramerateMin + "\n" +
                "videoArsFramerateMax:" + videoArsFramerateMax + "\n" +
                "videoRedFec:" + videoRedFec + "\n" +
                "videoRecvFullScreen:" + videoRecvFullScreen + "\n" +
                "videoSmallNalu:" + videoSmallNalu + "\n" +
                "videoResolutionControl:" + videoResolutionControl + "\n" +
                "videoKeyPeriod:" + videoKeyPeriod + "\n" +
                "mode:" + mode + "\n" +
                "heartbeatTime:" + heartbeatTime + "\n";
    }

    /**
     * Creates an instance with initializer values, stores mode, then applies only that mode's
     * overrides; every call returns a new object.
     */
    public static MediaConfig generateByMode(@Mode int mode) {
        MediaConfig m = new MediaConfig();
        // Set before the switch so the value is kept even when no case matches.
        m.mode = mode;

        switch (mode) {
            // Low-bitrate preset: AMR-family audio with a 2..12 range, VAD on, RED off, and 10 fps
            // video at bitrate 50; the 640x360 assignments repeat the defaults.
            case MODE_INTELLIGENT_HARDWARE:
                m.audioEnableCodecs = "AMR;AMR-WB;PCMA";
                m.audioArsBitrateMin = 2;
                m.audioArsBitrateMax = 12;
                m.audioRed = false;
                m.audioQosAec = true;
                m.audioQosAnr = false;
                m.audioQosAgc = true;
                m.audioQosVad = true;

                m.videoEnableCodecs = "H264-SVC;H264;VP8;H263-1998;JPEG";
                m.videoSendFramerate = 10;
                m.videoBitrate = 50;
                m.videoRedFec = false;
                m.videoResolutionControl = false;
                m.videoResolutionRecvWidth = 640;
                m.videoResolutionRecvHeight = 360;
                m.videoResolutionSendWidth = 640;
                m.videoResolutionSendHeight = 360;
                m.videoArsBitrateMin = 10;
                m.videoArsBitrateMax = 2000;
                // Matches videoSendFramerate of 10; videoArsFramerateMin stays at 1.
                m.videoArsFramerateMax = 10;
                break;
            // Same as MODE_INTELLIGENT_HARDWARE except audioPacketTime 40, audio ARS off, VAD off
            // and videoKeyPeriod 1000.
            case MODE_RTOS:
                m.audioPacketTime = 40;
                m.audioArsEnable = false;
                m.audioEnableCodecs = "AMR;AMR-WB;PCMA";
                m.audioArsBitrateMin = 2;
                m.audioArsBitrateMax = 12;
                m.audioRed = false;
                m.audioQosAec = true;
                m.audioQosAnr = false;
                m.audioQosAgc = true;
                m.audioQosVad = false;

                m.videoEnableCodecs = "H264-SVC;H264;VP8;H263-1998;JPEG";
                m.videoSendFramerate = 10;
                m.videoBitrate = 50;
                m.videoRedFec = false;
                m.videoResolutionControl = false;
                m.videoResolutionRecvWidth = 640;
                m.videoResolutionRecvHeight = 360;
                m.videoResolutionSendWidth = 640;
                m.videoResolutionSendHeight = 360;
                m.videoArsBitrateMin = 10;
                m.videoArsBitrateMax = 2000;
                m.videoArsFramerateMax = 10;
                m.videoKeyPeriod = 1000;
                break;
            // audioRtx is already false by default, so only the codec list and audioRed actually
            // change for SIP.
            case MODE_SIP:
                m.audioEnableCodecs = "PCMA;PCMU;AMR-WB;G729";
                m.audioRtx = false;
                m.audioRed = false;
                break;
            // Only the four resolution fields change; bitrate stays 800 and the video ARS range
            // 50..1500.
            case MODE_720P:
                m.videoResolutionRecvWidth = 1280;
                m.videoResolutionRecvHeight = 720;
                m.videoResolutionSendWidth = 1280;
                m.videoResolutionSendHeight = 720;
                break;
            // MODE_360P and unknown values keep every initializer value.
            case MODE_360P:
                break;
            default:
                break;
        }

        return m;
    }

    static MediaConfig generateDefault() {
        return generateByMode(MODE_360P);
    }

    /**
     * Reads the stored mode, so it reflects the preset chosen at creation, not any later field
     * edits.
     */
    static boolean modeSip(MediaConfig c) {
        return c.mode == MODE_SIP;
    }

    static boolean modeRTOS(MediaConfig c) {
        return c.mode == MODE_RTOS;
    }

    /**
     * Returns false without reading c, so any argument, null included, gives false.
     */
    static boolean modeHardwareSmall(MediaConfig c) {
        return false;
    }
}
