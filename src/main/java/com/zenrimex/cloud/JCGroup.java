/*
 * Declares the group API as an abstract class and keeps one shared instance of it. create builds a
 * JCGroupImpl on the first call and hands back that same object on later calls. destroy clears the
 * shared reference at once and queues destroyObj on the client thread. The integer constants name
 * member roles, change states, group types and failure reasons, and the @IntDef annotations let
 * Android lint check int values against those sets. The group operations are declared abstract and
 * are implemented by subclasses.
 */
package com.zenrimex.cloud;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

public abstract class JCGroup {
    static final String TAG = "JCGroup";

    /**
     * Member roles start at 0x101 (257), so they do not overlap the change state or reason codes,
     * which stay at 0x64 or below.
     */
    public static final int GROUP_MEMBER_TYPE_OWNER = 0x101; // 创建者
    public static final int GROUP_MEMBER_TYPE_MANAGER = 0x102; // 管理员
    public static final int GROUP_MEMBER_TYPE_MEMBER = 0x103; // 群成员

    /**
     * NONE through PROPERTIES run from 0 to 4 and make up the ChangeState set.
     */
    public static final int GROUP_CHANGE_STATE_NONE = 0x00;
    public static final int GROUP_CHANGE_STATE_ADD = 0x01;
    public static final int GROUP_CHANGE_STATE_UPDATE = 0x02;
    public static final int GROUP_CHANGE_STATE_REMOVE = 0x03;
    public static final int GROUP_CHANGE_STATE_PROPERTIES = 0x04;

    public static final int GROUP_TYPE_DISCUSSION = 0; // 讨论组
    public static final int GROUP_TYPE_NORMAL = 1; // 普通群组

    /**
     * Reason codes run without gaps from 0x00 to 0x1C (0 to 28), then jump to REASON_OTHER at
     * 0x64, which is 100.
     */
    public static final int REASON_NONE = 0x00; // 无错误
    public static final int REASON_NOT_LOGIN = 0x01; // 未登录
    public static final int REASON_CALL_FUNCTION_ERROR = 0x02; // 调用函数错误
    public static final int REASON_TIME_OUT = 0x03; // 超时
    public static final int REASON_NETWORK = 0x04; // 网络
    public static final int REASON_PARAM_INVALID = 0x05; // 参数错误
    public static final int REASON_GET_AGENT = 0x06; // 取代理服务器错误
    public static final int REASON_SERVER = 0x07; // 服务器错误
    public static final int REASON_UPDATE_TIME_INVALID = 0x08; // 时间错误
    public static final int REASON_PERMISSION_DENIED = 0x09; // 权限不足
    public static final int REASON_UID_NOT_FOUND = 0x0A; // 群ID有误
    public static final int REASON_CHANGE_NOT_EXISTS = 0x0B; // 要更改或删除的成员不存在
    public static final int REASON_ADD_ALREADY_EXISTS = 0x0C; // 要添加成员已存在
    public static final int REASON_ADD_SELF = 0x0D; // 加自己
    public static final int REASON_RELATION_TYPE_INVALID = 0x0E; // 修改角色非法
    public static final int REASON_SERVER_REMOVE_NOT_EXIST = 0x0F; // 服务器要删除的成员不存在
    public static final int REASON_STATUS_TYPE_ERROR = 0x10; // 修改群信息的更新类型错误
    public static final int REASON_WRITE_OWNER_ERROR = 0x11;
    public static final int REASON_SET_WRITE_PROPERTY = 0x12; // 设置写权限错误
    public static final int REASON_APPLY_TYPE_GRANTED = 0x13;
    public static final int REASON_LACK_OF_GROUP_NAME = 0x14; // 缺少组名称
    public static final int REASON_UNKOWN_GROUP_TYPE = 0x15; // 未知组类型
    public static final int REASON_OWNER_NOT_INVOKER = 0x16; // 操作者不是主管
    public static final int REASON_NOT_IN_GROUP = 0x17; // 非群成员
    public static final int REASON_BLACKLIST = 0x18; // 黑名单
    public static final int REASON_CAPACITY_FULL = 0x19; // 成员已满不能加群
    public static final int REASON_NOT_BELONG_TO_GROUP = 0x1A; // 不属于该群
    public static final int REASON_WRITE_EXCEED_RIGHT = 0x1B;
    public static final int REASON_QUERY_UID = 0x1C;

    public static final int REASON_OTHER = 0x64; // 其它

    /**
     * Source-retained, so these annotations exist only for lint and compile-time checks and are
     * gone at runtime.
     */
    @IntDef({GROUP_TYPE_DISCUSSION, GROUP_TYPE_NORMAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupType {

    }

    @IntDef({GROUP_CHANGE_STATE_NONE, GROUP_CHANGE_STATE_ADD, GROUP_CHANGE_STATE_UPDATE, GROUP_CHANGE_STATE_REMOVE, GROUP_CHANGE_STATE_PROPERTIES})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChangeState {

    }

    @IntDef(flag = true, value = {REASON_NONE, REASON_NOT_LOGIN, REASON_CALL_FUNCTION_ERROR, REASON_TIME_OUT, REASON_NETWORK, REASON_PARAM_INVALID, REASON_GET_AGENT, REASON_SERVER, REASON_UPDATE_TIME_INVALID,
            REASON_PERMISSION_DENIED, REASON_UID_NOT_FOUND, REASON_CHANGE_NOT_EXISTS, REASON_ADD_ALREADY_EXISTS, REASON_ADD_SELF, REASON_RELATION_TYPE_INVALID, REASON_SERVER_REMOVE_NOT_EXIST, REASON_STATUS_TYPE_ERROR,
            REASON_WRITE_OWNER_ERROR, REASON_SET_WRITE_PROPERTY, REASON_APPLY_TYPE_GRANTED, REASON_LACK_OF_GROUP_NAME, REASON_UNKOWN_GROUP_TYPE, REASON_OWNER_NOT_INVOKER, REASON_NOT_IN_GROUP, REASON_BLACKLIST,
            REASON_CAPACITY_FULL, REASON_NOT_BELONG_TO_GROUP, REASON_WRITE_EXCEED_RIGHT, REASON_QUERY_UID, REASON_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Reason {

    }

    @IntDef({GROUP_MEMBER_TYPE_OWNER, GROUP_MEMBER_TYPE_MANAGER, GROUP_MEMBER_TYPE_MEMBER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MemberType {

    }

    //
    // 群操作.
    //
    public abstract int createGroup(
            @NonNull List<JCGroupMember> members, @NonNull String displayName, int flag, @Nullable Map<String, Object> extra);
    
    public abstract int fetchGroups(long time);
    
    public abstract int fetchGroupInfo(@NonNull String groupUid, long time);
    
    public abstract int updateGroup(@NonNull JCGroupItem group);
    
    public abstract int dissolve(@NonNull String groupUid);
    
    public abstract int leave(@NonNull String groupUid);
    
    public abstract int dealMembers(@NonNull String groupUid, @NonNull List<JCGroupMember> members);
    
    public abstract int updateGroupComment(@NonNull String groupUid, @NonNull String content,
            @Nullable Map<String, Object> extra);
    
    public abstract int setDnd(@NonNull String userUri, boolean push);

    /**
     * A later call returns the existing instance and ignores the client and callback passed to it,
     * until destroy clears the shared reference.
     */
    public static JCGroup create(
            @NonNull final JCClient client, @NonNull final JCGroupCallback callback) {
        if (sGroup != null) {
            return sGroup;
        }
        sGroup = new JCGroupImpl(client, callback);
        return sGroup;
    }

    /**
     * Teardown runs later on the client thread, but the shared instance is released at once, so
     * create called just after destroy makes a new one.
     */
    public static void destroy() {
        final JCGroup group = sGroup;
        sGroup = null;
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // When destroy runs with no live instance, the posted task still runs but does
                // nothing.
                if (group != null) {
                    group.destroyObj();
                }
            }
        });
    }

    /**
     * Note: Call only in agent thread.
     */
    protected abstract void destroyObj();

    /**
     * Package-private, so only classes in this package can add or remove callbacks.
     */
    abstract void addCallback(@NonNull final JCGroupCallback callback);

    abstract void removeCallback(@NonNull final JCGroupCallback callback);

    /**
     * Set by create and cleared by destroy; this is the only reference the class keeps to the
     * shared instance.
     */
    private static JCGroup sGroup;

}
