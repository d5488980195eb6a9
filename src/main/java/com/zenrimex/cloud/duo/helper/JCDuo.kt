/*
 * Wraps one shared client, media device and call object from the calling SDK, configures them
 * once, and relays their callbacks onto the default EventBus. The companion creates the instance
 * on the first get(). Its init builds the client first, because the media device and the call are
 * both created from it, then registers this object as the callback for all four sources. The four
 * call lifecycle callbacks each post a generic JCEvent and then a detailed JCDuoEvent; login,
 * logout and network changes post only a JCDuoEvent. Outside code drives tryLogin and
 * setVideoMode, and most device and message callbacks are left empty.
 */
package com.zenrimex.cloud.duo.helper

import android.util.Log
import com.zalrevex.miwitracker.App
import com.zalrevex.miwitracker.helper.JCEvent
import com.zenrimex.cloud.JCCall
import com.zenrimex.cloud.JCCallCallback
import com.zenrimex.cloud.JCCallItem
import com.zenrimex.cloud.JCClient
import com.zenrimex.cloud.JCClientCallback
import com.zenrimex.cloud.JCMediaDevice
import com.zenrimex.cloud.JCMediaDeviceCallback
import com.zenrimex.cloud.JCMediaDeviceVideoCanvas
import com.zenrimex.cloud.JCNet
import com.zenrimex.cloud.JCNetCallback
import com.zenrimex.cloud.MediaConfig
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref
import org.greenrobot.eventbus.EventBus

class JCDuo : JCCallCallback, JCMediaDeviceCallback, JCClientCallback, JCNetCallback {

    val mediaDevice: JCMediaDevice
    val call: JCCall
    var client: JCClient
    var net: JCNet

    companion object {
        /**
         * Synchronized so that two threads calling get() at once cannot both see a null instance
         * and build two clients; getInstance has no lock of its own and is only reached through
         * here.
         */
        @Synchronized
        fun get(): JCDuo = getInstance()!!

        private fun getInstance(): JCDuo? {
            if (instance == null) {
                instance = JCDuo()
            }
            return instance
        }

        /**
         * Null until the first get() and never reset here, so one instance and its SDK objects
         * serve every later caller.
         */
        private var instance: JCDuo? = null

        const val DUO_DATA_TYPE_NICKNAME = "DUO_DATA_TYPE_NICKNAME"
    }

    init {
        client = JCClient.create(App.getContext(), "YOUR_ZENRIMEX_APP_KEY", this, null)
        // Created after the client because both the media device and the call take it, and the
        // call in turn needs the media device.
        mediaDevice = JCMediaDevice.create(client, this)
        call = JCCall.create(client, mediaDevice, this)

        net = JCNet.getInstance()
        // Registers with the same shared network instance kept in net, so onNetChange receives its
        // updates.
        JCNet.getInstance().addCallback(this)
        mediaDevice.setCameraProperty(1280, 720, 30)
        mediaDevice.useInternalAudioDeviceLogic = true

        //speaker
        mediaDevice.defaultSpeakerOn = true

        // Same setup as setVideoMode(1), plus receive-side automatic gain control, which
        // setVideoMode never sets.
        var config = MediaConfig.generateByMode(3)
        config.audioRxAgc = true
        config.audioQosVad = false
        call.updateMediaConfig(config)
        call.maxCallNum = 1
    }

    fun setVideoAngle(angle: Int) {
        mediaDevice.setVideoAngle(angle)
    }

    fun setVideoMode(model: Int) {
        //speaker
        mediaDevice.useInternalAudioDeviceLogic = true
        mediaDevice.defaultSpeakerOn = true

        // Only 1 selects mode 3; any other value, including 0 or negatives, falls back to mode 1.
        // Both paths turn voice activity detection off.
        if (model == 1) {
            var config = MediaConfig.generateByMode(3)
            config.audioQosVad = false
            call.updateMediaConfig(config)
        } else {
            var config = MediaConfig.generateByMode(1)
            config.audioQosVad = false
            call.updateMediaConfig(config)
        }
    }

    override fun onMissedCallItem(item: JCCallItem?) {
        // Listeners that only need the event kind can use the plain JCEvent, while the JCDuoEvent
        // carries the item; both go to the default bus in that order.
        EventBus.getDefault().post(JCEvent(JCEvent.EventType.CALL_MISSED))
        EventBus.getDefault().post(JCDuoEvent(JCDuoEvent.CallMissed(item)))
    }

    override fun onCallItemRemove(item: JCCallItem, reason: Int, reasonText: String?) {
        EventBus.getDefault().post(JCEvent(JCEvent.EventType.CALL_REMOVE))
        EventBus.getDefault().post(JCDuoEvent(JCDuoEvent.CallRemove(item, reason, reasonText)))
    }

    override fun onCallItemAdd(item: JCCallItem?) {
        Log.e("JCDUO", "onCallItemAdd,callItem=" + item)
        EventBus.getDefault().post(JCEvent(JCEvent.EventType.CALL_ADD))
        EventBus.getDefault().post(JCDuoEvent(JCDuoEvent.CallAdd(item)))
    }

    override fun onCallItemUpdate(item: JCCallItem?, param: JCCallItem.ChangeParam?) {
        EventBus.getDefault().post(JCEvent(JCEvent.EventType.CALL_UPDATE))
        EventBus.getDefault().post(JCDuoEvent(JCDuoEvent.CallUpdate(item, param)))
    }

    override fun onDtmfReceived(item: JCCallItem?, dtmf: Int) {
    }

    override fun onEarlyMediaReceived(item: JCCallItem?) {
    }

    override fun onMessageReceive(fromAccount: String?, msg: String?, callItem: JCCallItem?) {
    }

    override fun onOnlineMessageSendResult(result: Int, toSelfClient: Boolean) {
    }

    override fun onNeedKeyFrame() {
    }

    override fun onOnlineMessageReceive(account: String?, msg: String?) {
    }

    override fun onSipRingInfoReceived(item: JCCallItem?, ringInfo: String?) {
    }

    fun tryLogin() {
        Log.e("JCDUO", "tryLogin,net.hasNet()=" + net.hasNet())
        // Without a network this returns silently, and nothing here retries, so it must be called
        // again once the network is back.
        if (net.hasNet()) {
            val sharedPref = SharedPref.getInstance(App.getContext())
            // Missing preferences fall back to empty strings, which are still passed to
            // setDisplayName and login.
            client.setDisplayName(sharedPref.getString("UserName", ""))
            val userId = sharedPref.getString("ThirdUserName", "")
            Log.e("JCDUO", "tryLogin,userId=" + userId)
            client.login(userId, "123", null)
        }
    }

    override fun onClientStateChange(state: Int, prevState: Int) {
        Log.e("JCDUO", "onClientStateChange,state=" + state + ",oldState=" + prevState)
    }

    override fun onLogin(success: Boolean, errorCode: Int) {
        Log.e("JCDUO", "onLogin,result=" + success + ",reason=" + errorCode)
        // Callers learn the login outcome only through this event, since tryLogin itself returns
        // nothing.
        EventBus.getDefault().post(JCDuoEvent(JCDuoEvent.Login(success, errorCode)))
    }

    override fun onLogout(errorCode: Int) {
        EventBus.getDefault().post(JCDuoEvent(JCDuoEvent.Logout(errorCode)))
    }

    override fun onNetChange(newNetType: Int, oldNetType: Int) {
        // Posted for every change the network instance reports; no login is attempted here.
        EventBus.getDefault().post(JCDuoEvent(JCDuoEvent.NetChange(newNetType, oldNetType)))
    }

    override fun onAudioError(background: Boolean) {
    }

    override fun onAudioOutputTypeChange(audioOutputType: Int) {
    }

    override fun onAudioResume() {
    }

    override fun onCameraUpdate() {
    }

    override fun onRenderReceived(canvas: JCMediaDeviceVideoCanvas?) {
    }

    override fun onRenderStart(canvas: JCMediaDeviceVideoCanvas?) {
    }

    override fun onVideoError(canvas: JCMediaDeviceVideoCanvas?) {
    }
}
