/*
 * Declares the messaging API as an abstract class with one shared instance. create builds it as a
 * JCMessageChannelImpl, and destroy clears the reference at once and runs destroyObj later on the
 * client thread. Constants give message direction, channel type, item state and failure reasons,
 * each set grouped by an @IntDef for lint checks, along with size limits and string keys for item
 * fields. The send calls return a JCMessageChannelItem, while the fetch, mark, refresh and recall
 * calls return an int.
 */
package com.zenrimex.cloud;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

public abstract class JCMessageChannel {
    /**
     * 10240 is 10 × 1024, the 10k in the note; the thumbnail limit uses the same value.
     */
    static final int ITEM_MAX_TEXT_SIZE = 10240; // 最大值10k
    static final int ITEM_MAX_THUMB_SIZE = 10240; // 最大值10k

    public static final int DIRECTION_SEND = 0; // 出消息
    public static final int DIRECTION_RECEIVE = 1; // 入消息

    public static final int TYPE_1TO1 = 0;
    public static final int TYPE_GROUP = 1;

    public static final int ITEM_STATE_INIT = 0;
    public static final int ITEM_STATE_TRANSFERING = 1;
    public static final int ITEM_STATE_OK = 2;
    public static final int ITEM_STATE_FAIL = 3;
    /**
     * There is no state 4, and ItemState lists only these six values.
     */
    public static final int ITEM_STATE_ARRIVED = 5;
    public static final int ITEM_STATE_READED = 6;

    public static final int REASON_NONE = 0x00; // 无错误
    public static final int REASON_NOT_LOGIN = 0x01; // 未登录
    public static final int REASON_NETWORK = 0x02; // 网络
    public static final int REASON_TOO_LONG = 0x0A; // 消息太长

    public static final int REASON_OTHER = 100; // 其它

    /**
     * Key strings are package-private, so only code in this package reads them.
     */
    static final String ITEM_MESSAGE_ID = "MessageId";
    static final String ITEM_DURATION = "Duration";
    static final String ITEM_FILE_SIZE = "FileSize";
    static final String ITEM_FILE_URI = "FileUri";
    static final String ITEM_THUMB_URI = "ThumbUri";
    static final String ITEM_EXTRA_DATA = "ExtraData";

    @IntDef({DIRECTION_SEND, DIRECTION_RECEIVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemDirection {

    }

    @IntDef({TYPE_1TO1, TYPE_GROUP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {

    }

    @IntDef({ITEM_STATE_INIT, ITEM_STATE_TRANSFERING, ITEM_STATE_OK, ITEM_STATE_FAIL, ITEM_STATE_ARRIVED, ITEM_STATE_READED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemState {

    }

    @IntDef({REASON_NONE, REASON_NOT_LOGIN, REASON_NETWORK, REASON_TOO_LONG, REASON_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageChannelReason {

    }

    public static JCMessageChannel create(
            @NonNull final JCClient client, @NonNull final JCMessageChannelCallback callback) {
        // A later call returns the existing channel and leaves the client and callback passed to
        // it unused.
        if (sMessageChannel != null) {
            return sMessageChannel;
        }
        sMessageChannel = new JCMessageChannelImpl(client, callback);
        return sMessageChannel;
    }

    /**
     * Teardown is queued on the client thread; the shared instance is cleared at once so a later
     * create builds a new one.
     */
    public static void destroy() {
        final JCMessageChannel channel = sMessageChannel;
        sMessageChannel = null;
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // channel is null when destroy ran with no live instance, and then the posted task
                // does nothing.
                if (channel != null) {
                    channel.destroyObj();
                }
            }
        });
    }

    protected abstract void destroyObj();

    /**
     * Protected, so only subclasses and classes in this package can add or remove callbacks.
     */
    protected abstract void addCallback(@NonNull final JCMessageChannelCallback callback);

    protected abstract void removeCallback(@NonNull final JCMessageChannelCallback callback);

    public abstract JCMessageChannelItem sendMessage(int type, @NonNull String uid,
            @NonNull String userUri, @NonNull String body, @Nullable Map<String, Object> extra, long groupVersion, boolean needGroupReceipt,
            @Nullable List<String> myVersion);

    public abstract JCMessageChannelItem sendFile(int type, @NonNull String uid,
            @NonNull String userUri, @NonNull String uri, @NonNull String thumbUri,
            int duration, int fileSize, @Nullable Map<String, Object> extra, long groupVersion,
            boolean needGroupReceipt, @Nullable List<String> myVersion);

    public abstract int fetchMessages(@NonNull String uid, long recentMessageId, int count, boolean startNew);

    public abstract int markRecvMessage(@NonNull String uid, long messageId);

    public abstract int markReadMessage(@NonNull String uid, long messageId);

    public abstract int refreshConversation(@Nullable String uid, long timestamp);

    /**
     * 撤回消息
     *
     * @param messageId   messageId
     * @param uid         uid
     * @param messageBody JSON格式
     */
    public abstract int drawBackMessage(@NonNull String uid, long messageId,
                                        String messageBody);


    /**
     * Public and assigned by no code in this class, so it stays null until something outside sets
     * it.
     */
    public String thumbDir;

    private static JCMessageChannel sMessageChannel;

}
