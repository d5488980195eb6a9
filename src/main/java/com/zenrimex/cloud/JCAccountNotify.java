/*
 * Turns buddy-service notifications, each given as an event name and a body string, into a typed
 * Account result that callers read through its type field. canDealAccount decides whether an event
 * belongs here by its name prefix. The Account constructor then matches the exact name, sets type
 * to one of the ACCOUNT_* codes and fills only the payload field that fits that code, leaving the
 * others null. Status and id queries parse the body as a JSON array, while every other event
 * parses it as a JSON object first. Contact lists are flattened into RefreshContactItem entries
 * tagged with an ACCOUNT_CHANGE_TYPE_* value, and a JSONException is printed rather than thrown.
 */
package com.zenrimex.cloud;

import android.text.TextUtils;

import com.justalk.cloud.lemon.MtcBuddyConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only constants, the nested Account parser and a static filter. Account is an inner,
 * non-static class, so building one needs an enclosing JCAccountNotify instance.
 */
class JCAccountNotify {
    /**
     * Values for RefreshContactItem.changeType: entries from a full refresh or from an added list
     * get ADD, entries from an updated list get UPDATE, and ids from a removed list get REMOVE.
     */
    static final int ACCOUNT_CHANGE_TYPE_ADD = 0;
    static final int ACCOUNT_CHANGE_TYPE_UPDATE = 1;
    static final int ACCOUNT_CHANGE_TYPE_REMOVE = 2;

    /**
     * Values stored in Account.type. ACCOUNT_NONE stays set when the event name matches no branch,
     * or when an object body fails to parse before a branch is chosen.
     */
    public static final int ACCOUNT_NONE = 0;
    public static final int ACCOUNT_QUERY_USER_STATUS_OK = 1;
    public static final int ACCOUNT_QUERY_USER_STATUS_FAIL = 2;
    public static final int ACCOUNT_QUERY_USERID_OK = 3;
    public static final int ACCOUNT_QUERY_USERID_FAIL = 4;
    public static final int ACCOUNT_QUERY_ACCOUNTID_OK = 5;
    public static final int ACCOUNT_QUERY_ACCOUNTID_FAIL = 6;
    public static final int ACCOUNT_NOTIFY_TYPE_REFRESH_CONTACTS_OK = 7;
    public static final int ACCOUNT_NOTIFY_TYPE_REFRESH_CONTACTS_FAIL = 8;
    public static final int ACCOUNT_NOTIFY_TYPE_ADD_CONTACT_OK = 9;
    public static final int ACCOUNT_NOTIFY_TYPE_ADD_CONTACT_FAIL = 10;
    public static final int ACCOUNT_NOTIFY_TYPE_UPDATE_CONTACT_OK = 11;
    public static final int ACCOUNT_NOTIFY_TYPE_UPDATE_CONTACT_FAIL = 12;
    public static final int ACCOUNT_NOTIFY_TYPE_REMOVE_CONTACT_OK = 13;
    public static final int ACCOUNT_NOTIFY_TYPE_REMOVE_CONTACT_FAIL = 14;
    public static final int ACCOUNT_NOTIFY_TYPE_CONTACT_CHANGE = 15;
    public static final int ACCOUNT_NOTIFY_TYPE_SET_DND_OK = 16;
    public static final int ACCOUNT_NOTIFY_TYPE_SET_DND_FAIL = 17;

    /**
     * Prefix shared by every event name the constructor recognises; canDealAccount tests only for
     * it.
     */
    private final static String TAG_BUDDY = "MtcBuddy";

    /**
     * Parsed form of one notification. Read type first, then the single payload field that type
     * implies, since all the other payload fields stay null.
     */
    public class Account implements MtcBuddyConstants {
        /**
         * {@link JCAccountNotify#ACCOUNT_NONE},
         * {@link JCAccountNotify#ACCOUNT_QUERY_USER_STATUS_OK},
         * {@link JCAccountNotify#ACCOUNT_QUERY_USER_STATUS_FAIL},
         * {@link JCAccountNotify#ACCOUNT_QUERY_USERID_OK},
         * {@link JCAccountNotify#ACCOUNT_QUERY_USERID_FAIL},
         * {@link JCAccountNotify#ACCOUNT_QUERY_ACCOUNTID_OK},
         * {@link JCAccountNotify#ACCOUNT_QUERY_ACCOUNTID_FAIL},
         * {@link JCAccountNotify#ACCOUNT_NOTIFY_TYPE_REFRESH_CONTACTS_OK},
         * {@link JCAccountNotify#ACCOUNT_NOTIFY_TYPE_REFRESH_CONTACTS_FAIL},
         * {@link JCAccountNotify#ACCOUNT_NOTIFY_TYPE_ADD_CONTACT_OK},
         * {@link JCAccountNotify#ACCOUNT_NOTIFY_TYPE_ADD_CONTACT_FAIL},
         * {@link JCAccountNotify#ACCOUNT_NOTIFY_TYPE_UPDATE_CONTACT_OK},
         * {@link JCAccountNotify#ACCOUNT_NOTIFY_TYPE_UPDATE_CONTACT_FAIL},
         * {@link JCAccountNotify#ACCOUNT_NOTIFY_TYPE_REMOVE_CONTACT_OK},
         * {@link JCAccountNotify#ACCOUNT_NOTIFY_TYPE_REMOVE_CONTACT_FAIL},
         * {@link JCAccountNotify#ACCOUNT_NOTIFY_TYPE_CONTACT_CHANGE}
         * {@link JCAccountNotify#ACCOUNT_NOTIFY_TYPE_SET_DND_OK}
         * {@link JCAccountNotify#ACCOUNT_NOTIFY_TYPE_SET_DND_FAIL}
         */
        int type;

        /**
         * queryUserStatus is set for ACCOUNT_QUERY_USER_STATUS_OK and queryIdResult for both id
         * query successes. refreshContactsResult is set for a refresh success, dealContactFail for
         * the add, update and remove failures, contactChange for a change event and setDndFail for
         * a DND failure. Codes not named here carry no payload.
         */
        public QueryUserStatus queryUserStatus;
        public QueryIdResult queryIdResult;
        public RefreshContactsResult refreshContactsResult;
        public DealContactFail dealContactFail;
        public ContactChange contactChange;
        public SetDndFail setDndFail;

        public Account(String event, String body) {
            // Default for unrecognised events; each matching branch below overwrites it.
            type = JCAccountNotify.ACCOUNT_NONE;
            if (event.equals("MtcBuddyQueryUsersStatusOkNotification")) {
                try {
                    // The result object and type are set before the body is parsed. A malformed
                    // body therefore still reports success, with an empty list or with the items
                    // read before the error.
                    queryUserStatus = new QueryUserStatus();
                    type = JCAccountNotify.ACCOUNT_QUERY_USER_STATUS_OK;
                    JSONArray array = new JSONArray(body);
                    for (int i = 0; i < array.length(); i++) {
                        // Each element is read as an object holding UserUri and Status;
                        // QueryUserStatusItem does the field extraction.
                        JSONObject object = array.optJSONObject(i);
                        QueryUserStatusItem item = new QueryUserStatusItem(object);
                        queryUserStatus.resultList.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (event.equals("MtcBuddyQueryUsersStatusDidFailNotification")) {
                type = JCAccountNotify.ACCOUNT_QUERY_USER_STATUS_FAIL;
            } else if (event.equals("MtcBuddyQueryUserIdOkNotification")) {
                try {
                    queryIdResult = new QueryIdResult();
                    type = JCAccountNotify.ACCOUNT_QUERY_USERID_OK;
                    JSONArray array = new JSONArray(body);
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray pairs = array.optJSONArray(i);
                        // Only two-element pairs are kept. For example, [[uriA, "acc1"], [x]]
                        // yields a single map entry, keyed by the user id derived from uriA and
                        // mapping to "acc1".
                        if (pairs.length() == 2) {
                            // Keys are user ids converted from the first element's URI, so if two
                            // pairs give the same id, the later value replaces the earlier one.
                            queryIdResult.resultMap.put(MtcEngine.getInstance().userUriToUserId(pairs.optString(0)),
                                    pairs.optString(1));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (event.equals("MtcBuddyQueryUserIdDidFailNotification")) {
                type = JCAccountNotify.ACCOUNT_QUERY_USERID_FAIL;
            } else if (event.equals("MtcBuddyQueryAccountIdOkNotification")) {
                try {
                    queryIdResult = new QueryIdResult();
                    type = JCAccountNotify.ACCOUNT_QUERY_ACCOUNTID_OK;
                    JSONArray array = new JSONArray(body);
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray pairs = array.optJSONArray(i);
                        // Reverse of the user id query: the first element is the key as given, and
                        // the second is the URI converted to a user id.
                        if (pairs.length() == 2) {
                            queryIdResult.resultMap.put(pairs.optString(0),
                                    MtcEngine.getInstance().userUriToUserId(pairs.optString(1)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (event.equals("MtcBuddyQueryAccountIdDidFailNotification")) {
                type = JCAccountNotify.ACCOUNT_QUERY_ACCOUNTID_FAIL;
            } else {
                try {
                    // Every remaining event needs an object body, even those that read nothing
                    // from it. If this parse throws, type stays ACCOUNT_NONE whatever the event.
                    JSONObject responseBody = new JSONObject(body);
                    if ("MtcBuddyRefreshOkNotification".equals(event)) {
                        type = JCAccountNotify.ACCOUNT_NOTIFY_TYPE_REFRESH_CONTACTS_OK;
                        refreshContactsResult = new RefreshContactsResult();
                        refreshContactsResult.contacts = new ArrayList<>();
                        // optBoolean gives false when IsPartialUpdate is absent, so a body without
                        // that key is treated as a full update.
                        refreshContactsResult.fullUpdate = !responseBody.optBoolean("IsPartialUpdate");
                        // optLong yields 0 when UpdateTime is missing.
                        refreshContactsResult.updateTime = responseBody.optLong("UpdateTime");
                        if (refreshContactsResult.fullUpdate) {
                            // A full update lists every relation in RelationList and tags each
                            // entry ADD. A partial update is split into added, updated and removed
                            // lists, which are appended to contacts in that order.
                            JSONArray array = responseBody.optJSONArray("RelationList");
                            for (int i = 0; i < array.length(); i++) {
                                // getJSONObject throws on a non-object element. That ends parsing
                                // with type already REFRESH_CONTACTS_OK and the earlier items
                                // kept.
                                JSONObject object = array.getJSONObject(i);
                                RefreshContactItem item = new RefreshContactItem();
                                item.uid = object.optString("Rid");
                                item.type = object.optInt("RelationType");
                                item.displayName = object.optString("DisplayName");
                                item.tag = object.optString("Tag");
                                // ImPush defaults to "T" when absent, so dnd is false unless the
                                // key holds some other value; for example, "F" gives dnd true.
                                item.dnd = !TextUtils.equals(object.optString("ImPush", "T"), "T");
                                item.changeType = JCAccountNotify.ACCOUNT_CHANGE_TYPE_ADD;
                                refreshContactsResult.contacts.add(item);
                            }
                        } else {
                            JSONArray array = responseBody.optJSONArray("AddedRelationList");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                RefreshContactItem item = new RefreshContactItem();
                                item.uid = object.optString("Rid");
                                item.type = object.optInt("RelationType");
                                item.displayName = object.optString("DisplayName");
                                item.tag = object.optString("Tag");
                                item.dnd = !TextUtils.equals(object.optString("ImPush", "T"), "T");
                                item.changeType = JCAccountNotify.ACCOUNT_CHANGE_TYPE_ADD;
                                refreshContactsResult.contacts.add(item);
                            }
                            array = responseBody.optJSONArray("UpdatedRelationList");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                RefreshContactItem item = new RefreshContactItem();
                                item.uid = object.optString("Rid");
                                item.type = object.optInt("RelationType");
                                item.displayName = object.optString("DisplayName");
                                item.tag = object.optString("Tag");
                                item.dnd = !TextUtils.equals(object.optString("ImPush", "T"), "T");
                                item.changeType = JCAccountNotify.ACCOUNT_CHANGE_TYPE_UPDATE;
                                refreshContactsResult.contacts.add(item);
                            }
                            array = responseBody.optJSONArray("RemovedRelationList");
                            // Removed entries are bare id strings, so only uid and changeType are
                            // filled. The other fields keep their defaults: type 0, displayName
                            // and tag null, dnd false.
                            for (int i = 0; i < array.length(); i++) {
                                RefreshContactItem item = new RefreshContactItem();
                                item.uid = array.optString(i);
                                item.changeType = JCAccountNotify.ACCOUNT_CHANGE_TYPE_REMOVE;
                                refreshContactsResult.contacts.add(item);
                            }
                        }
                    } else if ("MtcBuddyRefreshDidFailNotification".equals(event)) {
                        type = JCAccountNotify.ACCOUNT_NOTIFY_TYPE_REFRESH_CONTACTS_FAIL;
                    } else if ("MtcBuddyAddRelationOkNotification".equals(event)) {
                        type = JCAccountNotify.ACCOUNT_NOTIFY_TYPE_ADD_CONTACT_OK;
                    } else if ("MtcBuddyAddRelationDidFailNotification".equals(event)) {
                        type = JCAccountNotify.ACCOUNT_NOTIFY_TYPE_ADD_CONTACT_FAIL;
                        dealContactFail = new DealContactFail();
                        // optInt gives 0 and optString an empty string when MtcBuddyReasonKey or
                        // ReasonDetail is missing.
                        dealContactFail.reason = responseBody.optInt("MtcBuddyReasonKey");
                        dealContactFail.detail = responseBody.optString("ReasonDetail");
                    } else if ("MtcBuddyUpdateRelationOkNotification".equals(event)) {
                        type = JCAccountNotify.ACCOUNT_NOTIFY_TYPE_UPDATE_CONTACT_OK;
                    } else if ("MtcBuddyUpdateRelationDidFailNotification".equals(event)) {
                        type = JCAccountNotify.ACCOUNT_NOTIFY_TYPE_UPDATE_CONTACT_FAIL;
                        dealContactFail = new DealContactFail();
                        dealContactFail.reason = responseBody.optInt("MtcBuddyReasonKey");
                        dealContactFail.detail = responseBody.optString("ReasonDetail");
                    } else if ("MtcBuddyRemoveRelationOkNotification".equals(event)) {
                        type = JCAccountNotify.ACCOUNT_NOTIFY_TYPE_REMOVE_CONTACT_OK;
                    } else if ("MtcBuddyRemoveRelationDidFailNotification".equals(event)) {
                        type = JCAccountNotify.ACCOUNT_NOTIFY_TYPE_REMOVE_CONTACT_FAIL;
                        dealContactFail = new DealContactFail();
                        dealContactFail.reason = responseBody.optInt("MtcBuddyReasonKey");
                        dealContactFail.detail = responseBody.optString("ReasonDetail");
                    } else if ("MtcBuddyChangedNotification".equals(event)) {
                        // Uses the same added, updated and removed layout as a partial refresh,
                        // but has no UpdateTime or full-update flag.
                        type = JCAccountNotify.ACCOUNT_NOTIFY_TYPE_CONTACT_CHANGE;
                        contactChange = new ContactChange();
                        contactChange.contacts = new ArrayList<>();
                        JSONArray array = responseBody.optJSONArray("AddedRelationList");
                        for (int i = 0; i < array.length(); i++) {
                            RefreshContactItem item = new RefreshContactItem();
                            JSONObject object = array.optJSONObject(i);
                            item.uid = object.optString("Rid");
                            item.type = object.optInt("RelationType");
                            // As in the refresh branch, a missing DisplayName reads as an empty
                            // string.
                            item.displayName = object.optString("DisplayName");
                            item.tag = object.optString("Tag");
                            item.dnd = !TextUtils.equals(object.optString("ImPush", "T"), "T");
                            item.changeType = JCAccountNotify.ACCOUNT_CHANGE_TYPE_ADD;
                            contactChange.contacts.add(item);
                        }
                        array = responseBody.optJSONArray("UpdatedRelationList");
                        for (int i = 0; i < array.length(); i++) {
                            RefreshContactItem item = new RefreshContactItem();
                            JSONObject object = array.optJSONObject(i);
                            item.uid = object.optString("Rid");
                            item.type = object.optInt("RelationType");
                            item.displayName = object.optString("DisplayName");
                            item.tag = object.optString("Tag");
                            item.dnd = !TextUtils.equals(object.optString("ImPush", "T"), "T");
                            item.changeType = JCAccountNotify.ACCOUNT_CHANGE_TYPE_UPDATE;
                            contactChange.contacts.add(item);
                        }
                        array = responseBody.optJSONArray("RemovedRelationList");
                        for (int i = 0; i < array.length(); i++) {
                            RefreshContactItem item = new RefreshContactItem();
                            item.uid = array.optString(i);
                            item.changeType = JCAccountNotify.ACCOUNT_CHANGE_TYPE_REMOVE;
                            contactChange.contacts.add(item);
                        }
                    } else if ("MtcBuddyImPushOkNotification".equals(event)) {
                        type = JCAccountNotify.ACCOUNT_NOTIFY_TYPE_SET_DND_OK;
                    } else if ("MtcBuddyImPushDidFailNotification".equals(event)) {
                        type = JCAccountNotify.ACCOUNT_NOTIFY_TYPE_SET_DND_FAIL;
                        // SetDndFail reuses the reason and detail fields of DealContactFail and is
                        // filled from the same keys.
                        setDndFail = new SetDndFail();
                        setDndFail.reason = responseBody.optInt("MtcBuddyReasonKey");
                        setDndFail.detail = responseBody.optString("ReasonDetail");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Holds one item per array element, in body order.
         */
        public class QueryUserStatus {
            public List<QueryUserStatusItem> resultList = new ArrayList<>();
        }

        public class QueryUserStatusItem {
            public String userId;
            public int status;

            /**
             * userId is derived from UserUri through MtcEngine. status is 0 when Status is absent.
             */
            public QueryUserStatusItem(JSONObject body) {
                userId = MtcEngine.getInstance().userUriToUserId(body.optString("UserUri"));
                status = body.optInt("Status");
            }
        }

        /**
         * For a user id query, keys are user ids and values are the strings paired with them. For
         * an account id query, keys are the given strings and values are user ids.
         */
        public class QueryIdResult {
            public Map<String, String> resultMap = new HashMap<>();
        }

        /**
         * fullUpdate and updateTime come from IsPartialUpdate and UpdateTime. contacts is created
         * before any list is read, so it is non-null whenever the constructor built this object.
         */
        public class RefreshContactsResult {
            public boolean fullUpdate;
            public long updateTime;
            public List<RefreshContactItem> contacts;
        }

        /**
         * Shared by refresh and change events. uid comes from Rid, or from the bare string for a
         * removal, and changeType holds an ACCOUNT_CHANGE_TYPE_* value.
         */
        public class RefreshContactItem {
            public String uid;
            public int type;
            public String displayName;
            public String tag;
            public int changeType;
            public boolean dnd;
        }

        /**
         * reason comes from MtcBuddyReasonKey and detail from ReasonDetail. Both fields are
         * package-private.
         */
        public class DealContactFail {
            int reason;
            String detail;
        }

        /**
         * contacts lists the added entries first, then the updated ones, then the removed ones.
         */
        public class ContactChange {
            int reason;
            List<RefreshContactItem> contacts;
        }

        public class SetDndFail extends DealContactFail {
        }
    }

    /**
     * 判断是否可以解析该event
     */
    public static boolean canDealAccount(String event) {
        // This is only a prefix test. A name starting with MtcBuddy passes even if the constructor
        // has no branch for it, and then Account.type stays ACCOUNT_NONE.
        return event.startsWith(TAG_BUDDY);
    }
}
