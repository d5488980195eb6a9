// Stand-in for the ZenriMex call SDK (com.zenrimex.cloud), not in the checkout: only the members this app calls.
package com.zenrimex.cloud;

/** Exactly the methods the app's helper (duo/helper/JCDuo.kt) overrides. */
public interface JCCallCallback {
    void onCallItemAdd(JCCallItem item);

    void onCallItemRemove(JCCallItem item, int reason, String description);

    void onCallItemUpdate(JCCallItem item, JCCallItem.ChangeParam changeParam);

    void onMissedCallItem(JCCallItem item);

    void onDtmfReceived(JCCallItem item, int dtmf);

    void onEarlyMediaReceived(JCCallItem item);

    void onMessageReceive(String fromAccount, String message, JCCallItem item);

    void onOnlineMessageSendResult(int result, boolean toSelfClient);

    void onNeedKeyFrame();

    void onOnlineMessageReceive(String account, String message);

    void onSipRingInfoReceived(JCCallItem item, String ringInfo);
}
