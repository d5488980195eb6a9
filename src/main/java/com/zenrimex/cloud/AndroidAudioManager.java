/*
 * Picks and maintains the call audio route among earpiece (0), speaker (1), wired headset (2) and
 * Bluetooth (3), and reports each route to an ICallback. start puts the system into the requested
 * audio mode, takes audio focus and begins watching Bluetooth and wired-headset events. For
 * Bluetooth this uses an AudioDeviceCallback on P and later, and a headset profile proxy plus
 * broadcast receiver before that. It then chooses the first route. Route changes funnel through
 * setAudio, which tears down the old route and sets up the new one; for Bluetooth it starts a
 * countdown that keeps retrying SCO until audio connects. stop reverses this and schedules a fall
 * back to earpiece five seconds later on the Handler built from the constructing thread's Looper.
 */
package com.zenrimex.cloud;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

/**
 * Audio route types used here: 0 none (earpiece), 1 speaker, 2 wired headset, 3 bluetooth.
 */
class AndroidAudioManager {
    private static final String TAG = AndroidAudioManager.class.getSimpleName();
    private AudioManager mAudioManager;
    private AudioFocusRequest mAudioFocusRequest;
    private BluetoothHeadset mBluetoothHeadset = null;
    private BluetoothDevice mConnectedHeadset = null;

    /**
     * Address of the current Bluetooth headset. Any non-empty value counts as Bluetooth being
     * available, so getDefaultAudio prefers route 3 whenever it is set.
     */
    private String mConnectedHeadsetAddress = null;
    private BluetoothProfile.ServiceListener mHeadsetProfileListener;
    /**
     * Guards start and stop so that repeated calls to either do nothing.
     */
    private boolean mIsStart = false;
    private int mAndroidAudioMode = AudioManager.MODE_IN_COMMUNICATION;
    /**
     * True while the SCO retry countdown runs; link will not start a second one while it is set.
     */
    private boolean mIsCountDownOn;
    private CountDownTimer mCountDown;
    /**
     * Set and cleared by the SCO connect and disconnect handlers, and cleared again when the
     * headset receiver is unregistered; stopSco and stopSco_S act only while it is true.
     */
    private boolean mIsOnHeadsetSco;
    /**
     * Current route code, 0 to 3, as last applied by setAudio or assigned in start.
     */
    private int mAudioType;
    private boolean isHeadsetPlugin;
    private BluetoothAdapter mBluetoothAdapter;
    private Context mContext;
    private BroadcastReceiver mHeadSetPluginReceiver;
    private BroadcastReceiver mHeadsetBroadcastReceiver = null;
    /**
     * Pending delayed fall back to earpiece after stop; non-null means one is scheduled.
     */
    private Runnable mTurnOffSpeakerRunnable;
    private Handler mHandler;
    private AudioDeviceCallback mAudioDeviceCallback;
    private BluetoothManager mBluetoothManager;
    private ICallback mCallback;
    /**
     * Polls for Bluetooth devices that were not seen by the callbacks. On P and later it scans
     * outputs for A2DP devices; before P it asks the headset proxy for connected devices. It
     * reposts itself every 5 seconds until enableBluetoothCheck(false) removes it.
     */
    private Runnable mCheckBluetoothRunnable = new Runnable() {
        @Override
        public void run() {
            if (AndroidSdkUtils.hasP()) {
                AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
                for (AudioDeviceInfo info : devices) {
                    if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                        if (!TextUtils.isEmpty(info.getAddress())
                                && !TextUtils.equals(mConnectedHeadsetAddress, info.getAddress())) {
                            // Each new address reroutes to Bluetooth, so if several devices are
                            // found, the last one in the list ends up current.
                            onHeadsetConnected(info.getAddress());
                        }
                    }
                }
            } else {
                if (mBluetoothHeadset != null) {
                    List<BluetoothDevice> devices = mBluetoothHeadset.getConnectedDevices();
                    for (BluetoothDevice device : devices) {
                        if (!TextUtils.isEmpty(device.getAddress())
                                && !TextUtils.equals(mConnectedHeadsetAddress, device.getAddress())) {
                            onHeadsetConnected(device.getAddress());
                            // Kept for the reflective virtual voice call used by startSco and
                            // stopSco before P.
                            mConnectedHeadset = device;
                        }
                    }
                }
            }

            mHandler.postDelayed(mCheckBluetoothRunnable, 5000);
        }
    };

    /**
     * Registered only on the pre-O focus path. Any gain reasserts the communication mode, and
     * losses are ignored.
     */
    private AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE:
                    guaranteeCommunicationMode();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    break;
            }
        }
    };

    /**
     * Must run on a thread that has a Looper, because the Handler used for polling, delayed tasks
     * and device callbacks is bound to Looper.myLooper().
     */
    AndroidAudioManager(Context context,ICallback callback) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (AndroidSdkUtils.hasJellyBeanMr2()) {
            // Fetched only on the same API level that startBluetoothHeadset checks before using
            // it.
            mBluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        mHandler = new Handler(Looper.myLooper());
        mCallback = callback;
    }

    /**
     * Bluetooth and wired detection start before the route is chosen, so that a headset found
     * during setup is already reflected in getDefaultAudio. Any earpiece fall back still pending
     * from an earlier stop is cancelled. The method always returns true.
     */
    boolean start(boolean speakerOn, int androidAudioMode) {
        if (!mIsStart) {
            JCLog.info(TAG, "start");
            mIsStart = true;
            mAndroidAudioMode = androidAudioMode;
            if (AndroidSdkUtils.hasP()) {
                startBluetoothHeadset_P();
            } else {
                startBluetoothHeadset();
            }
            startHeadsetPluginReceiver();
            stopSpeakerOffTaskIfNeed();
            // Assigned directly rather than through setAudio, so no teardown of a previous route
            // happens here; it includes the speaker if the system already has it on.
            mAudioType = getDefaultAudio(true);
            mAudioManager.setMicrophoneMute(false);
            guaranteeTalkingMode();
            // Headsets win over the speaker request. For example, with speakerOn true and nothing
            // connected, mAudioType is 0 and setAudio(1) turns the speaker on. With a wired
            // headset, mAudioType is 2 and the route is only reported.
            if (mAudioType == 2
                    || mAudioType == 3
                    || !speakerOn) {
                mCallback.onAudioRouteChange(mAudioType);
            } else {
                setAudio(1);
            }
        }
        return true;
    }

    /**
     * The earpiece fall back is scheduled first and runs 5 seconds later even though mIsStart is
     * false by then, because setAudio only logs in that case. The Bluetooth teardown also stops
     * the polling runnable.
     */
    boolean stop() {
        if (mIsStart) {
            JCLog.info(TAG, "stop");
            mIsStart = false;
            startSpeakerOffTask();
            releaseTalkingMode();
            stopBluetoothHeadset();
            stopHeadsetPluginReceiver();
            mConnectedHeadsetAddress = null;
            if (AndroidSdkUtils.hasP() && mAudioDeviceCallback != null) {
                mAudioManager.unregisterAudioDeviceCallback(mAudioDeviceCallback);
            }
        }
        return true;
    }

    /**
     * Turning the speaker off acts only when the speaker is the current route. The fall back
     * excludes the speaker, since isSpeakerphoneOn is still true at this point and would otherwise
     * select route 1 again.
     */
    void setSpeakerphoneOn(boolean on) {
        if (on) {
            setAudio(1);
        } else if (mAudioType == 1) {
            int oldType = getDefaultAudio(false);
            setAudio(oldType, oldType == 3 ? mConnectedHeadsetAddress : null);
        }
    }

    /**
     * On S and later this asks which communication device is set. Older versions use the legacy
     * flag, and any exception reads as off.
     */
    boolean isSpeakerphoneOn() {
        if (AndroidSdkUtils.hasS()) {
            AudioDeviceInfo device = mAudioManager.getCommunicationDevice();
            return device != null && device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
        }
        try {
            return mAudioManager.isSpeakerphoneOn();
        } catch (Exception e) {
            JCLog.info(TAG, "isSpeakerphoneOn fail, " + e.getMessage());
            return false;
        }
    }

    boolean isHeadsetPlugin() {
        return isHeadsetPlugin;
    }

    int getAudioType() {
        return mAudioType;
    }

    public void guaranteeTalkingMode() {
        guaranteeCommunicationMode();
        requestAudioFocus();
    }

    private void releaseTalkingMode() {
        guaranteeNormalMode();
        abandonAudioFocus();
    }

    /**
     * Calls setMode only when the mode differs; exceptions are swallowed.
     */
    public void guaranteeCommunicationMode() {
        try {
            if (mAndroidAudioMode != mAudioManager.getMode()) {
                mAudioManager.setMode(mAndroidAudioMode);
            }
        } catch (Exception e) {
        }
    }

    void guaranteeNormalMode() {
        try {
            if (mAudioManager.getMode() != AudioManager.MODE_NORMAL) {
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Exception e) {
            JCLog.info(TAG, ", " + e.getMessage());
        }
    }

    /**
     * On O and later a single request is built and reused, so abandonAudioFocus can pass the same
     * object. That request has no listener, so onAudioFocusChangeListener is used only before O.
     * The request result is ignored.
     */
    private void requestAudioFocus() {
        if (AndroidSdkUtils.hasO()) {
            if (mAudioFocusRequest == null) {
                mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).build();
            }
            mAudioManager.requestAudioFocus(mAudioFocusRequest);
        } else {
            mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    private void abandonAudioFocus() {
        if (AndroidSdkUtils.hasO()) {
            if (mAudioFocusRequest != null) {
                mAudioManager.abandonAudioFocusRequest(mAudioFocusRequest);
            }
        } else {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    /**
     * Reads the current wired state before registering, so the sticky ACTION_HEADSET_PLUG intent
     * delivered on registration looks like no change to headsetPluginChanged. At start, a plugged
     * headset takes the route only when Bluetooth is not available.
     */
    private void startHeadsetPluginReceiver() {
        if (mHeadSetPluginReceiver == null) {
            isHeadsetPlugin = isWiredHeadsetOn();
            if (isHeadsetPlugin && getDefaultAudio(true) != 3) {
                setAudio(2);
            }
            IntentFilter plugFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            mHeadSetPluginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // An extra value of 1 means plugged; a missing extra reads as 0, meaning
                    // unplugged.
                    int state = intent.getIntExtra("state", 0);
                    headsetPluginChanged(state == 1);
                }
            };
            mContext.registerReceiver(mHeadSetPluginReceiver, plugFilter);
        }
    }

    private void stopHeadsetPluginReceiver() {
        if (mHeadSetPluginReceiver != null) {
            mContext.unregisterReceiver(mHeadSetPluginReceiver);
            mHeadSetPluginReceiver = null;
            isHeadsetPlugin = false;
        }
    }

    /**
     * Repeated reports of the same state are ignored. A plug switches to wired even while on
     * Bluetooth. An unplug reroutes only if wired was current, choosing Bluetooth, then speaker if
     * on, then earpiece.
     */
    private void headsetPluginChanged(boolean headsetPlugin) {
        JCLog.info(TAG, "headsetPluginChanged, isHeadsetPlugin = " + isHeadsetPlugin + ", plugin = " + headsetPlugin);
        if (isHeadsetPlugin == headsetPlugin) {
            return;
        }
        isHeadsetPlugin = headsetPlugin;
        if (isHeadsetPlugin) {
            setAudio(2);
        } else {
            if (mAudioType == 2) {
                int oldType = getDefaultAudio(true);
                setAudio(oldType, oldType == 3 ? mConnectedHeadsetAddress : null);
            }
        }
    }

    /**
     * Central route switch. A new type is applied unless it is Bluetooth without an address.
     * Re-selecting Bluetooth with an address re-links it: with mAudioType 3, setAudio(3, "x")
     * unlinks and links again, while setAudio(3, null) from 0 changes nothing. The old route is
     * torn down before the new one is set up, and the callback hears only about applied changes.
     */
    public void setAudio(int type, String address) {
        // Only logs; the switch still proceeds, which is what lets the delayed fall back scheduled
        // by stop take effect.
        if (!mIsStart) {
            JCLog.error(TAG, "audio not start");
        }

        boolean needChange = false;
        if (mAudioType != type) {
            // switching to bluetooth needs a device address
            needChange = type != 3 || !TextUtils.isEmpty(address);
        } else if (type == 3 && !TextUtils.isEmpty(address)) {
            needChange = true;
        }

        if (!needChange) {
            JCLog.error(TAG, "setAudio needChange = false");
            return;
        }

        JCLog.info(TAG, "setAudio oldType = " + mAudioType + ";new type =" + type);
        int oldType = mAudioType;
        mAudioType = type;
        switch (oldType) {
            case 2:
                break;
            case 1:
                onSetSpeaker(false);
                break;
            case 3:
                // SCO is stopped only while a headset address is still known.
                if (bluetoothDeviceAvailable()) {
                    unlink();
                }
                break;
            case 0:
                break;
            default:
                JCLog.info(TAG, "setAudio, unknown audio type, oldType = " + oldType);
                break;
        }

        switch (mAudioType) {
            case 2:
                break;
            case 1:
                onSetSpeaker(true);
                break;
            case 3:
                // The speaker is cleared before the SCO retries start. With no headset address,
                // the route is still reported as 3 but nothing is linked.
                if (bluetoothDeviceAvailable()) {
                    onSetSpeaker(false);
                    link(address);
                }
                break;
            case 0:
                break;
            default:
                JCLog.info(TAG, "setAudio, unknown audio type, audioType = " + mAudioType);
                break;
        }

        mCallback.onAudioRouteChange(mAudioType);
    }

    void setAudio(int type) {
        setAudio(type,null);
    }

    /**
     * On S and later, enabling picks the built-in speaker from the available communication
     * devices, if one exists. Disabling clears the communication device, which also drops a SCO
     * device set by startSco_S. Before S, the legacy flag is toggled only when it differs.
     */
    void onSetSpeaker(boolean enable) {
        JCLog.info(TAG, "onSetSpeaker: " + enable);
        if (AndroidSdkUtils.hasS()) {
            if (enable) {
                AudioDeviceInfo speakerDevice = null;
                List<AudioDeviceInfo> devices = mAudioManager.getAvailableCommunicationDevices();
                for (AudioDeviceInfo dev : devices) {
                    if (dev.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                        speakerDevice = dev;
                        break;
                    }
                }
                if (speakerDevice != null) {
                    mAudioManager.setCommunicationDevice(speakerDevice);
                }
            } else {
                mAudioManager.clearCommunicationDevice();
            }
        } else if (isSpeakerphoneOn() != enable) {
            mAudioManager.setSpeakerphoneOn(enable);
        }
    }

    /**
     * Priority is Bluetooth, then wired, then speaker (only when includeSpeaker is true and the
     * speaker is currently on), then earpiece.
     */
    private int getDefaultAudio(boolean includeSpeaker) {
        if (bluetoothDeviceAvailable()) {
            return 3;
        } else if (isHeadsetPlugin()) {
            return 2;
        } else {
            if (includeSpeaker && isSpeakerphoneOn()) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Reflects only whether an address is known, not whether SCO audio is actually up.
     */
    private boolean bluetoothDeviceAvailable() {
        return !TextUtils.isEmpty(mConnectedHeadsetAddress);
    }

    /**
     * Schedules the fall back only once. The runnable clears its own field after running, so a
     * later stop can schedule it again.
     */
    private void startSpeakerOffTask() {
        if (mTurnOffSpeakerRunnable == null) {
            mTurnOffSpeakerRunnable = new Runnable() {
                @Override
                public void run() {
                    setAudio(0);
                    mTurnOffSpeakerRunnable = null;
                }
            };
            mHandler.postDelayed(mTurnOffSpeakerRunnable, 5000);
        }
    }

    private void stopSpeakerOffTaskIfNeed() {
        if (mTurnOffSpeakerRunnable != null) {
            mHandler.removeCallbacks(mTurnOffSpeakerRunnable);
            mTurnOffSpeakerRunnable = null;
        }
    }

    /**
     * The initial scan takes the first A2DP output with a new address. The callback, run on
     * mHandler, treats an added A2DP device as a headset connection and an added SCO device as SCO
     * audio up. Any removed A2DP device drops the current headset whatever its address, and a
     * removed SCO device marks SCO down. Devices with an empty address are ignored.
     */
    private void startBluetoothHeadset_P() {
        initCountDownTimer();
        AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        for (AudioDeviceInfo info : devices) {
            if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                if (!TextUtils.isEmpty(info.getAddress())
                        && !TextUtils.equals(mConnectedHeadsetAddress, info.getAddress())) {
                    onHeadsetConnected(info.getAddress());
                    break;
                }
            }
        }
        mAudioDeviceCallback = new AudioDeviceCallback() {
            @Override
            public void onAudioDevicesAdded(android.media.AudioDeviceInfo[] addedDevices) {
                super.onAudioDevicesAdded(addedDevices);
                for (AudioDeviceInfo info : addedDevices) {
                    if (!TextUtils.isEmpty(info.getAddress())) {
                        if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                            if (!TextUtils.equals(mConnectedHeadsetAddress, info.getAddress())) {
                                onHeadsetConnected(info.getAddress());
                            }
                        } else if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                            onScoAudioConnected();
                        }
                    }
                }
            }

            @Override
            public void onAudioDevicesRemoved(android.media.AudioDeviceInfo[] removedDevices) {
                super.onAudioDevicesRemoved(removedDevices);
                for (AudioDeviceInfo info : removedDevices) {
                    if (!TextUtils.isEmpty(info.getAddress())) {
                        if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                            removeHeadsets();
                        } else if (info.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                            onScoAudioDisconnected();
                        }
                    }
                }
            }
        };
        mAudioManager.registerAudioDeviceCallback(mAudioDeviceCallback, mHandler);
        // Polling fills in devices the callback misses.
        enableBluetoothCheck(true);
    }

    /**
     * Before P, the headset profile proxy provides connected devices. Its connection registers the
     * broadcast receiver for later changes; its disconnection drops the headset and that receiver.
     */
    private void startBluetoothHeadset() {
        if (AndroidSdkUtils.hasJellyBeanMr2()) {
            mBluetoothAdapter = mBluetoothManager.getAdapter();
        } else {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        mHeadsetProfileListener = new BluetoothProfile.ServiceListener() {

            public void onServiceDisconnected(int profile) {
                JCLog.info(TAG, "HeadsetProfileListener, onServiceDisconnected");
                removeHeadsets();
                mConnectedHeadset = null;
                unregisterHeadsetBroadcastReceiver();
            }

            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                JCLog.info(TAG, "HeadsetProfileListener, onServiceConnected");
                if (mBluetoothHeadset != null && mBluetoothHeadset != proxy) {
                    JCLog.info(TAG, "BluetoothHeadset changed");
                }
                mBluetoothHeadset = (BluetoothHeadset) proxy;
                List<BluetoothDevice> devices = mBluetoothHeadset.getConnectedDevices();
                for (BluetoothDevice device : devices) {
                    if (!TextUtils.isEmpty(device.getAddress())) {
                        mConnectedHeadset = device;
                        onHeadsetConnected(device.getAddress());
                    }
                }
                registerHeadsetBroadcastReceiver();
            }
        };
        // The timer must exist before the proxy can connect, because onHeadsetConnected can reach
        // link, which starts it.
        initCountDownTimer();
        registerBluetoothHeadset();
    }

    /**
     * Both versions give 10 ticks: 10-second ticks over 100 seconds on P and later, 4-second ticks
     * over 40 seconds before. Each tick retries SCO while SCO is off and a headset is known;
     * otherwise it cancels the countdown. onFinish clears the flag so a later link can start
     * again.
     */
    private void initCountDownTimer() {
        int millis;
        if (AndroidSdkUtils.hasP()) {
            millis = 10 * 1000;
        } else {
            millis = 4 * 1000;
        }
        mCountDown = new CountDownTimer(millis * 10, millis) {
            public void onTick(long millisUntilFinished) {
                if (!isBluetoothScoOn() && bluetoothDeviceAvailable()) {
                    startSco();
                } else {
                    stopConnectToSco();
                }
            }

            public void onFinish() {
                JCLog.info(TAG, "onFinish fail to start sco");
                mIsCountDownOn = false;
            }
        };
    }

    /**
     * Dropping the headset first reroutes away from Bluetooth and stops SCO retries before the
     * receiver and proxy are released.
     */
    private void stopBluetoothHeadset() {
        JCLog.info(TAG, "stopBluetoothHeadset");
        removeHeadsets();
        unregisterHeadsetBroadcastReceiver();
        unregisterBluetoothHeadset();
    }

    /**
     * The address is used only for logging. setAudio ignores the return value, so a link refused
     * because a countdown is already running does not change the reported route.
     */
    private boolean link(String address) {
        if (!mIsCountDownOn) {
            mIsCountDownOn = true;
            mCountDown.start();
            JCLog.info(TAG, "Link(" + address + ") ok, start to count down.");
            return true;
        } else {
            JCLog.info(TAG, "Link(" + address + ") failed, mIsCountDownOn is " + mIsCountDownOn);
            return false;
        }
    }

    /**
     * Cancels SCO retries, then stops SCO only if it is known to be active.
     */
    private boolean unlink() {
        if (!TextUtils.isEmpty(mConnectedHeadsetAddress)) {
            stopConnectToSco();
            if (mIsOnHeadsetSco) {
                stopSco();
            }
            return true;
        } else {
            return false;
        }
    }

    private String getCurrentDeviceAddress() {
        return mConnectedHeadsetAddress;
    }

    private boolean isOnHeadsetSco() {
        return mIsOnHeadsetSco;
    }

    /**
     * Opens the profile proxy asynchronously; its result arrives through mHeadsetProfileListener.
     * It needs an adapter and SCO usable off call, and a SecurityException is reported as false.
     * The caller ignores the result.
     */
    private boolean registerBluetoothHeadset() {
        JCLog.info(TAG, "registerBluetoothHeadset");
        if (mBluetoothAdapter != null) {
            if (mAudioManager.isBluetoothScoAvailableOffCall()) {
                try {
                    return mBluetoothAdapter.getProfileProxy(mContext, mHeadsetProfileListener, 1);
                } catch (SecurityException e) {
                    return false;
                }
            } else {
                JCLog.info(TAG, "bluetooth SCO cannot be used for audio when not in call");
                return false;
            }
        } else {
            JCLog.info(TAG, "BluetoothAdapter is null");
            return false;
        }
    }

    /**
     * SCO is stopped before the proxy is closed with the same profile id it was opened with.
     */
    private void unregisterBluetoothHeadset() {
        if (mBluetoothHeadset != null) {
            stopSco();
            mBluetoothAdapter.closeProfileProxy(1, mBluetoothHeadset);
            mBluetoothHeadset = null;
        }
    }

    /**
     * The address is cleared before onHeadsetDisconnected, so its fall back no longer selects
     * Bluetooth.
     */
    private void removeHeadsets() {
        if (!TextUtils.isEmpty(mConnectedHeadsetAddress)) {
            unlink();
        }
        mConnectedHeadsetAddress = null;
        onHeadsetDisconnected();
    }

    private void stopConnectToSco() {
        if (mIsCountDownOn) {
            mIsCountDownOn = false;
            mCountDown.cancel();
        }
    }

    /**
     * If SCO is already the communication device, it is cleared first. Only the first SCO device
     * found is used. Failures are only logged, and the countdown retries on its next tick.
     */
    private void startSco_S() {
        if (isBluetoothScoOn()) {
            JCLog.info(TAG, "startSco_S, SCO is on");
            stopSco_S();
        }

        AudioDeviceInfo scoDevice = null;
        List<AudioDeviceInfo> devices = mAudioManager.getAvailableCommunicationDevices();
        for (AudioDeviceInfo dev : devices) {
            if (dev.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                scoDevice = dev;
                break;
            }
        }

        if (scoDevice != null) {
            if (!mAudioManager.setCommunicationDevice(scoDevice)) {
                JCLog.info(TAG, "startSco_S, setCommunicationDevice fail");
            }
        } else {
            JCLog.info(TAG, "startSco_S, setCommunicationDevice scoDevice == null");
        }
    }

    /**
     * An active SCO link is stopped before being restarted. On Lollipop before MR1, a
     * NullPointerException from startBluetoothSco is caught. From JellyBean MR2 until P,
     * startScoUsingVirtualVoiceCall is also invoked by reflection on the proxy with the remembered
     * device, and any failure is logged.
     */
    private void startSco() {
        if (AndroidSdkUtils.hasS()) {
            startSco_S();
            return;
        }

        if (isBluetoothScoOn()) {
            JCLog.info(TAG, "startSco, SCO is on");
            stopSco();
        }

        mAudioManager.setBluetoothScoOn(true);

        if (AndroidSdkUtils.hasLollipop() && !AndroidSdkUtils.hasLollipopMr1()) {
            try {
                mAudioManager.startBluetoothSco();
            } catch (NullPointerException e) {
                JCLog.info(TAG, "throw NPE on Lollipop when startBluetoothSco");
            }
        } else {
            mAudioManager.startBluetoothSco();
        }

        if (AndroidSdkUtils.hasJellyBeanMr2()) {
            if (!AndroidSdkUtils.hasP()) {
                try {
                    mBluetoothHeadset.getClass().getDeclaredMethod("startScoUsingVirtualVoiceCall", BluetoothDevice.class).invoke(mBluetoothHeadset, mConnectedHeadset);
                } catch (Exception e) {
                    JCLog.info(TAG, "startScoUsingVirtualVoiceCall failed, " + e.getMessage());
                }
            }
        }
    }

    /**
     * Relies on mIsOnHeadsetSco rather than querying the system.
     */
    private void stopSco_S() {
        if (!isOnHeadsetSco()) {
            JCLog.info(TAG, "stopSco_S failed, SCO is off");
            return;
        }
        mAudioManager.clearCommunicationDevice();
    }

    /**
     * Before P, a failed reflective stopScoUsingVirtualVoiceCall falls back to
     * stopVoiceRecognition on the same device.
     */
    private void stopSco() {
        if (AndroidSdkUtils.hasS()) {
            stopSco_S();
            return;
        }

        if (!isOnHeadsetSco()) {
            JCLog.info(TAG, "stopSco failed, SCO is off");
            return;
        }

        mAudioManager.stopBluetoothSco();
        mAudioManager.setBluetoothScoOn(false);

        if (AndroidSdkUtils.hasJellyBeanMr2() && !AndroidSdkUtils.hasP()
                && mBluetoothHeadset != null && mConnectedHeadset != null) {
            try {
                mBluetoothHeadset.getClass().getDeclaredMethod("stopScoUsingVirtualVoiceCall", BluetoothDevice.class).invoke(mBluetoothHeadset, mConnectedHeadset);
            } catch (Exception e) {
                JCLog.info(TAG, "stopScoUsingVirtualVoiceCall failed, " + e.getMessage());
                if (mBluetoothHeadset == null) {
                    JCLog.info(TAG, "stopVoiceRecognition failed,mBluetoothHeadset is null");
                    return;
                }
                if (mConnectedHeadset == null) {
                    JCLog.info(TAG, "stopVoiceRecognition failed,mConnectedHeadset is null");
                    return;
                }

                if (!mBluetoothHeadset.stopVoiceRecognition(mConnectedHeadset)) {
                    JCLog.info(TAG, "stopVoiceRecognition failed");
                }
            }
        } else {
            JCLog.info(TAG, "stopSco, profile valid:" + (mBluetoothHeadset != null) + ", device valid:" + (mConnectedHeadset != null));
        }
    }

    /**
     * Registers only once. Connection changes add or drop the headset; audio state changes track
     * SCO, and a connected SCO stops the retry countdown. Polling starts 3 seconds later.
     */
    private void registerHeadsetBroadcastReceiver() {
        if (mHeadsetBroadcastReceiver != null) {
            return;
        }

        mHeadsetBroadcastReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED);
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (state == BluetoothProfile.STATE_CONNECTED) {
                        JCLog.info(TAG, "BluetoothHeadset.STATE_CONNECTED");
                        if (!TextUtils.isEmpty(device.getAddress())
                                && !TextUtils.equals(mConnectedHeadsetAddress, device.getAddress())) {
                            onHeadsetConnected(device.getAddress());
                            mConnectedHeadset = device;
                        }
                    } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                        JCLog.info(TAG, "BluetoothHeadset.STATE_DISCONNECTED");
                        // Only the current headset's disconnection clears the address, but the
                        // reroute check below always runs.
                        if (TextUtils.equals(mConnectedHeadsetAddress, device.getAddress())) {
                            unlink();
                            mConnectedHeadsetAddress = null;
                        }
                        onHeadsetDisconnected();
                    }
                } else if (BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED.equals(action)) {
                    int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
                    if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                        JCLog.info(TAG, "BluetoothHeadset.STATE_AUDIO_CONNECTED");
                        stopConnectToSco();
                        if (!mIsOnHeadsetSco) {
                            onScoAudioConnected();
                        }
                    } else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                        JCLog.info(TAG, "BluetoothHeadset.STATE_AUDIO_DISCONNECTED");
                        if (mIsOnHeadsetSco) {
                            onScoAudioDisconnected();
                        }
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
        mContext.registerReceiver(mHeadsetBroadcastReceiver, intentFilter);
        enableBluetoothCheck(true);
    }

    /**
     * Resets the SCO flag and always stops polling, even when no receiver was registered.
     */
    private void unregisterHeadsetBroadcastReceiver() {
        if (mHeadsetBroadcastReceiver != null) {
            mContext.unregisterReceiver(mHeadsetBroadcastReceiver);
            mHeadsetBroadcastReceiver = null;
            mIsOnHeadsetSco = false;
        }
        enableBluetoothCheck(false);
    }

    /**
     * Pending checks are removed first so only one polling chain exists. The first check runs
     * after 3 seconds and later ones every 5 seconds.
     */
    private void enableBluetoothCheck(boolean enable) {
        mHandler.removeCallbacks(mCheckBluetoothRunnable);
        if (enable) {
            mHandler.postDelayed(mCheckBluetoothRunnable, 3 * 1000);
        }
    }

    private void onScoAudioDisconnected() {
        JCLog.info(TAG, "onScoAudioDisconnected");
        mIsOnHeadsetSco = false;
    }

    private void onScoAudioConnected() {
        JCLog.info(TAG, "onScoAudioConnected");
        mIsOnHeadsetSco = true;
    }

    /**
     * Reroutes only when Bluetooth is current. If the address is still set, getDefaultAudio
     * returns 3 and setAudio re-links the same headset.
     */
    private void onHeadsetDisconnected() {
        if (mAudioType == 3) {
            int oldType = getDefaultAudio(true);
            setAudio(oldType, oldType == 3 ? mConnectedHeadsetAddress : null);
        }
    }

    /**
     * A repeated address is ignored. A new one switches to Bluetooth at once, even from speaker or
     * wired.
     */
    private void onHeadsetConnected(final String address) {
        JCLog.info(TAG, "onHeadsetConnected:" + address);
        if (!TextUtils.equals(mConnectedHeadsetAddress, address)) {
            mConnectedHeadsetAddress = address;
            setAudio(3, address);
        }
    }

    private boolean isBluetoothScoOn() {
        if (AndroidSdkUtils.hasS()) {
            AudioDeviceInfo device = mAudioManager.getCommunicationDevice();
            return device != null && device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO;
        }
        try {
            return mAudioManager.isBluetoothScoOn();
        } catch (Exception e) {
            JCLog.info(TAG, "isBluetoothScoOn fail, " + e.getMessage());
            return false;
        }
    }

    /**
     * On M and later this scans outputs for a wired headset or wired headphones.
     */
    private boolean isWiredHeadsetOn() {
        if (AndroidSdkUtils.hasM()) {
            AudioDeviceInfo[] devices = mAudioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo device : devices) {
                if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                    return true;
                }
            }
            return false;
        } else {
            return mAudioManager.isWiredHeadsetOn();
        }
    }

    /**
     * Receives the route code 0 to 3 from start and after each change that setAudio applies.
     */
    interface ICallback {
        void onAudioRouteChange(int type);
    }
}
