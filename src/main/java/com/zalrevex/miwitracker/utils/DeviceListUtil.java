/*
 * Wraps the tracker's device requests (list, command, check, add and unbind) in one instance. Each
 * request sends a JSON body built from a model, with the stored access token and user id. Every
 * request goes through call, which may show the ProgressView dialog and sends failures either to
 * that dialog or to the ProgressActivity error page. The reply handlers then update SharedPref
 * keys, open the next activity or notify a listener. The devices and position fields keep the last
 * fetched list. sendCommand takes its device model from that list when the target watch is in it,
 * and otherwise falls back to the stored TypeValue.
 */
package com.zalrevex.miwitracker.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.event.MessageUnreadEvent;
import com.zalrevex.miwitracker.model.AddDeviceAndUserGroupModel;
import com.zalrevex.miwitracker.model.CheckDeviceModel;
import com.zalrevex.miwitracker.model.CheckDeviceResultModel;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.model.PersonDeviceListRequestModel;
import com.zalrevex.miwitracker.model.RemoveShareModel;
import com.zalrevex.miwitracker.model.SendCommandModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.WifiConnectedModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.AddDeviceNextActivity;
import com.zalrevex.miwitracker.ui.activity.AddDviceActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceInfoActivity;
import com.zalrevex.miwitracker.view.ProgressView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Action1;

/**
 * The user's watches and the commands sent to them. The current watch is the one whose Id is
 * stored under SharedPref "Id" (the first one when that is not in the list); saveDeviceInfo
 * stores its fields under the keys the screens read (Id, SerialNumber, NickName, ...).
 * With show, actions report progress and result in a ProgressView dialog, and a given
 * ProgressActivity shows the "no watch" and network-error pages of the device list.
 * Listeners are set on the returned instance right after the call; the reply comes later on the
 * main thread. Command listeners are cleared by each new sendCommand.
 */
public class DeviceListUtil {
    /** Command states the screens take as sent: 0, and 1803. */
    private static final int SENT = 0, SENT_1803 = 1803;
    /** CheckDevice states that allow adding: 0, and 1107 (a verification text is needed). */
    private static final int CHECK_OK = 0, CHECK_NEEDS_INFO = 1107;

    /**
     * Whether this is an Activity decides two things: whether a progress dialog can exist at all,
     * and whether start must add FLAG_ACTIVITY_NEW_TASK.
     */
    private final Context context;
    private final SharedPref sp;
    private final ProgressActivity progressActivity;
    /**
     * When false, both the dialog and the error pages stay hidden. SharedPref writes, activity
     * starts and listener calls still happen.
     */
    private boolean show;
    /**
     * Created lazily by progressView() and reused for every request this instance makes.
     */
    private ProgressView progressView;
    /**
     * Written by personDeviceList's reply and by saveDeviceInfo; 0 until one of them runs.
     */
    private int position;

    /**
     * This and the next two listeners are cleared at the start of each sendCommand.
     */
    private OnSendCommandListener onSendCommandListener;
    private OnSendCommandModelListener onSendCommandModelListener;
    private OnWifiListListener onWifiListListener;
    /**
     * Never cleared, so it fires on every later list reply from this instance.
     */
    private OnDeviceListListener onDeviceListListener;
    /**
     * Cleared by each removeShare.
     */
    private OnUnBindDeviceListener onUnBindDeviceListener;
    /**
     * Empty until a list reply arrives, then replaced as a whole; it is never set to null.
     */
    private List<DeviceListModel.ItemsBean> devices = new ArrayList<>();

    /**
     * No ProgressActivity is given, so a list failure or an empty list shows no page.
     */
    public DeviceListUtil(Context context) {
        this(context, null, true);
    }

    public DeviceListUtil(Context context, boolean show) {
        this(context, null, show);
    }

    public DeviceListUtil(Context context, ProgressActivity progressActivity, boolean show) {
        this.context = context;
        this.sp = SharedPref.getInstance(context);
        this.progressActivity = progressActivity;
        this.show = show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /** Index of the current watch in the last list fetched. */
    public int getPosition() {
        return position;
    }

    /**
     * Fetches the watches: stores the reply under DeviceListJason and its size under DeviceCount,
     * saves the current watch (see the class comment) and hands the list to the listener.
     */
    public DeviceListUtil personDeviceList() {
        PersonDeviceListRequestModel model = new PersonDeviceListRequestModel();
        // -1 when no user is stored; the request is still sent with that value.
        model.UserId = sp.getInt("UserId", -1);
        // Passes false so the list fetch shows no dialog; a failure goes to the ProgressActivity
        // error page instead.
        call(Api.getGankService().personDeviceList(token(), body(model)), false, new Action1<DeviceListModel>() {
            @Override
            public void call(DeviceListModel reply) {
                // A null Items is turned into an empty list, so DeviceCount becomes 0 and the
                // no-watch branch below runs.
                devices = reply.Items != null ? reply.Items : new ArrayList<DeviceListModel.ItemsBean>();
                sp.putString("DeviceListJason", GsonProvider.getInstance().getGson().toJson(reply));
                sp.putInt("DeviceCount", devices.size());
                // -1 when no watch was chosen yet, which matches no Id and leaves position at 0.
                int id = sp.getInt("Id", -1);
                position = 0;
                // The loop does not break, so if two entries share the Id, the last one wins.
                // Example: stored Id 42 and Ids [7, 42, 9] give position 1; stored Id 5 gives 0.
                for (int i = 0; i < devices.size(); i++) {
                    if (devices.get(i).Id == id) {
                        position = i;
                    }
                }
                // With an empty list nothing is saved, so the earlier Id, SerialNumber and other
                // keys stay as they were.
                if (!devices.isEmpty()) {
                    saveDeviceInfo(devices, position);
                } else if (progressActivity != null && show) {
                    progressActivity.showError(ContextCompat.getDrawable(context, R.mipmap.loading_failed), Constant.ERROR_TITLE_ADD,
                            Constant.ERROR_CONTEXT_ADD, Constant.ERROR_BUTTON_ADD, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The error page's button leads to adding a watch, not to
                                    // retrying the fetch.
                                    start(new Intent(context, AddDviceActivity.class));
                                }
                            });
                }
                // Called after saving and also for an empty list, so the listener must handle size
                // 0.
                if (onDeviceListListener != null) {
                    onDeviceListListener.deviceList(devices);
                }
            }
        });
        return this;
    }

    /** Makes list[position] the current watch and stores its fields. */
    public void saveDeviceInfo(List<DeviceListModel.ItemsBean> list, int position) {
        this.position = position;
        // list.get throws when position is outside the list.
        DeviceListModel.ItemsBean device = list.get(position);
        // Ends up as the ThirdType of the first entry whose type is 3 or 4, or -1 when there is
        // none. Example: types [2, 4, 3] give 4.
        int thirdType = -1;
        if (device.ThirdVideoList != null) {
            for (DeviceListModel.ItemsBean.ThirdPartyBean third : device.ThirdVideoList) {
                if (thirdType == -1 && (third.ThirdType == 3 || third.ThirdType == 4)) {
                    thirdType = third.ThirdType;
                }
            }
        }
        sp.putInt("Id", device.Id);
        // text stores "" in place of null for each string field.
        sp.putString("SerialNumber", text(device.SerialNumber));
        sp.putString("NickName", text(device.NickName));
        sp.putString("Avatar", text(device.Avatar));
        sp.putString("Sim", text(device.Sim));
        sp.putInt("DeviceType", device.DeviceType);
        sp.putBoolean("IsShared", device.IsShared);
        // String.valueOf turns the coordinates into text, so readers must parse them back.
        sp.putString("Latitude", String.valueOf(device.Latitude));
        sp.putString("Longitude", String.valueOf(device.Longitude));
        sp.putInt("Status", device.Status);
        sp.putInt("TypeValue", device.TypeValue);
        sp.putInt("VideoMode", device.VideoMode);
        sp.putString("Functions", text(device.Functions));
        sp.putString("HomeFx", text(device.HomeFx));
        sp.putInt("WechatType", device.WechatType);
        sp.putBoolean("IsNetCall", device.IsNetCall);
        sp.putInt("ThirdType", thirdType);
        // The device Id is part of the key, so each watch keeps its own entry, for example
        // Third_RongID42.
        sp.putString("Third_RongID" + device.Id, text(device.getRyClientId()));
    }

    public DeviceListUtil sendCommand(String code, String params) {
        // Targets the stored current watch, or -1 when none is stored.
        return sendCommand(code, params, sp.getInt("Id", -1));
    }

    /**
     * Sends a command to the watch. When it is sent (State 0 or 1803), CmdCode/Params are stored
     * and MessageUnreadEvent(100) posted, so the command list shows the new value.
     */
    public DeviceListUtil sendCommand(final String code, final String params, int deviceId) {
        // Cleared before sending, so listeners left from an earlier command never see this reply.
        // A caller sets new ones on the returned instance.
        onSendCommandListener = null;
        onSendCommandModelListener = null;
        onWifiListListener = null;
        SendCommandModel model = new SendCommandModel();
        model.IsNewCmdFormat = 1;
        model.UserId = sp.getInt("UserId", -1);
        model.DeviceId = deviceId;
        model.CmdCode = code;
        model.Params = params;
        // The stored TypeValue is the fallback. It is replaced when deviceId is found in the
        // fetched list, and the last match wins.
        model.DeviceModel = String.valueOf(sp.getInt("TypeValue", -1));
        for (DeviceListModel.ItemsBean device : devices) {
            if (device.Id == deviceId) {
                model.DeviceModel = String.valueOf(device.TypeValue);
            }
        }
        // Passes true, so the dialog is shown while the command is in flight.
        call(Api.getGankService().sendCommand(token(), body(model)), true, new Action1<StateModel>() {
            @Override
            public void call(StateModel reply) {
                boolean sent = reply.State == SENT || reply.State == SENT_1803;
                if (sent) {
                    // Stored before the event is posted, so a subscriber that reads CmdCode and
                    // Params sees the new values.
                    sp.putString("CmdCode", code);
                    sp.putString("Params", params);
                    BusProvider.getBus().post(new MessageUnreadEvent(MessageUnreadEvent.COMMAND));
                }
                // The dialog shows the outcome before any listener runs.
                result(sent, reply.Message);
                if (onSendCommandListener != null) {
                    // Called for every reply, sent or not, with State cast to int.
                    onSendCommandListener.SendState((int) reply.State);
                }
                if (onSendCommandModelListener != null) {
                    onSendCommandModelListener.SendStateModel(reply);
                }
                // The Wi-Fi listener fires only when the reply carries a WifiItem list.
                if (onWifiListListener != null && reply.WifiItem != null) {
                    onWifiListListener.WifiList(reply.WifiItem);
                }
            }
        });
        return this;
    }

    /** Checks a scanned or typed IMEI; if it can be added, opens AddDeviceNextActivity. */
    public void checkDevice(String imei) {
        CheckDeviceModel model = new CheckDeviceModel();
        model.UserId = sp.getInt("UserId", -1);
        model.SerialNumber = imei;
        call(Api.getGankService().checkDevice(token(), body(model)), true, new Action1<CheckDeviceResultModel>() {
            @Override
            public void call(CheckDeviceResultModel reply) {
                // Any other state shows the server's message as a failure and leaves the dialog
                // open; nothing is stored.
                if (reply.State != CHECK_OK && reply.State != CHECK_NEEDS_INFO) {
                    result(false, reply.Message);
                    return;
                }
                // On success the dialog is hidden, not switched to a success message, before the
                // next screen opens.
                hideProgress();
                // These values are stored for AddDeviceNextActivity, which opens next and reads
                // them.
                sp.putInt("CheckIMEIState", reply.State);
                sp.putInt("AddDeviceID", reply.DeviceId);
                sp.putInt("DeviceType", reply.DeviceType);
                start(new Intent(context, AddDeviceNextActivity.class));
            }
        });
    }

    /** Binds the checked watch (AddDeviceID) to the user, then opens its profile to fill in. */
    public void addDevice(String relation, String info) {
        AddDeviceAndUserGroupModel model = new AddDeviceAndUserGroupModel();
        model.UserId = sp.getInt("UserId", -1);
        // Read from what checkDevice stored, so a successful checkDevice must come first; without
        // it -1 is sent.
        model.DeviceId = sp.getInt("AddDeviceID", -1);
        model.RelationName = relation;
        model.Info = info;
        call(Api.getGankService().addDevice(token(), body(model)), true, new Action1<StateModel>() {
            @Override
            public void call(StateModel reply) {
                if (reply.State != SENT) {
                    result(false, reply.Message);
                    return;
                }
                hideProgress();
                // The count is raised locally without fetching the list again.
                sp.putInt("DeviceCount", sp.getInt("DeviceCount", 0) + 1);
                // The extra tells DeviceInfoActivity it was opened after adding a watch.
                start(new Intent(context, DeviceInfoActivity.class).putExtra("DeviceInfoFormMark", DeviceInfoActivity.ADD_DEVICE));
            }
        });
    }

    /** Unbinds one of the user's own watches. */
    public DeviceListUtil unBindDevice(int deviceId, int userGroupId) {
        // own is true, so a successful removal also lowers DeviceCount.
        return removeShare(deviceId, userGroupId, sp.getInt("UserId", -1), true);
    }

    /** Removes another member (userId, in group userGroupId) from the watch. */
    public DeviceListUtil unBindDevice(int deviceId, int userGroupId, int userId) {
        return removeShare(deviceId, userGroupId, userId, false);
    }

    private DeviceListUtil removeShare(int deviceId, int userGroupId, int userId, final boolean own) {
        onUnBindDeviceListener = null;
        RemoveShareModel model = new RemoveShareModel();
        model.UserId = userId;
        model.DeviceId = deviceId;
        model.UserGroupId = userGroupId;
        // The token goes both in the model body and as the request's token argument.
        model.Token = token();
        call(Api.getGankService().unBindDevice(token(), body(model)), true, new Action1<StateModel>() {
            @Override
            public void call(StateModel reply) {
                boolean removed = reply.State == SENT;
                result(removed, reply.Message);
                if (removed && own) {
                    // Math.max keeps the count at 0 or above; a stored 0 stays 0.
                    sp.putInt("DeviceCount", Math.max(0, sp.getInt("DeviceCount", 0) - 1));
                }
                // The listener runs only when State is 0; a failure is shown only in the dialog.
                if (removed && onUnBindDeviceListener != null) {
                    onUnBindDeviceListener.UnBindSuccess();
                }
            }
        });
        return this;
    }

    /**
     * Runs the request; progress shows the dialog for actions. A failure shows the network error
     * (dialog, or the list's error page with a retry) and tells a command model listener.
     */
    private <T> void call(Observable<T> request, final boolean progress, final Action1<T> onReply) {
        // The dialog needs three things: an action request, show set, and an Activity context.
        if (progress && show && progressView() != null) {
            progressView.show();
        }
        request.compose(XApi.<T>getApiTransformer())
                .compose(XApi.<T>getScheduler())
                .subscribe(new ApiSubcriber<T>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Action failures show a network error in the dialog. List failures show
                        // the error page, whose button runs personDeviceList again. When show is
                        // false, nothing is shown.
                        if (progress && show && progressView() != null) {
                            progressView.failedNetError();
                        } else if (!progress && show && progressActivity != null) {
                            progressActivity.showError(ContextCompat.getDrawable(context, R.mipmap.network_error), Constant.ERROR_TITLE,
                                    Constant.ERROR_CONTEXT, Constant.ERROR_BUTTON, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            personDeviceList();
                                        }
                                    });
                        }
                        // This runs for the failure of any request from this instance, not only
                        // commands, for as long as the model listener is set.
                        if (onSendCommandModelListener != null) {
                            onSendCommandModelListener.onFail();
                        }
                    }

                    @Override
                    public void onNext(T reply) {
                        // Hands the reply to the handler that the calling method supplied.
                        onReply.call(reply);
                    }
                });
    }

    /** The result in the dialog (when shown): the server's message, or the default success text. */
    private void result(boolean ok, String message) {
        // Returns silently when show is false or the context is not an Activity.
        if (!show || progressView() == null) {
            return;
        }
        if (ok) {
            // A null or empty server message falls back to the dialog's default success text.
            if (message == null || message.isEmpty()) {
                progressView.success();
            } else {
                progressView.success(message);
            }
        } else {
            // A null message is shown as an empty failure text.
            progressView.failed(message == null ? "" : message);
        }
    }

    private void hideProgress() {
        // Does nothing when no dialog was ever created.
        if (progressView != null) {
            progressView.hide();
        }
    }

    /** The dialog, made on first use; null when the context is not an activity. */
    private ProgressView progressView() {
        // A non-Activity context gets null on every call, because no dialog is ever created for
        // it.
        if (progressView == null && context instanceof Activity) {
            progressView = new ProgressView(context);
        }
        return progressView;
    }

    private void start(Intent intent) {
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private String token() {
        // "" when no token is stored; requests are still sent with it.
        return sp.getString("Access_Token", "");
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static RequestBody body(Object model) {
        // Gson serializes the model's fields, and the body is sent as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonProvider.getInstance().getGson().toJson(model));
    }

    /**
     * sendCommand clears this listener, so it has to be set after that call returns.
     */
    public void setOnSendCommandListener(OnSendCommandListener listener) {
        onSendCommandListener = listener;
    }

    public void setOnSendCommandModelListener(OnSendCommandModelListener listener) {
        onSendCommandModelListener = listener;
    }

    public void setOnWifiListListener(OnWifiListListener listener) {
        onWifiListListener = listener;
    }

    public void setOnDeviceListListener(OnDeviceListListener listener) {
        onDeviceListListener = listener;
    }

    public void setOnUnBindDeviceListener(OnUnBindDeviceListener listener) {
        onUnBindDeviceListener = listener;
    }

    /**
     * Receives the raw reply state for every reply, including failures reported by the server.
     */
    public interface OnSendCommandListener {
        void SendState(int state);
    }

    /**
     * onFail covers network failures of any request while this listener is set; SendStateModel
     * gets the full reply of a command.
     */
    public interface OnSendCommandModelListener {
        void SendStateModel(StateModel stateModel);

        void onFail();
    }

    /**
     * Called only when a command reply includes a Wi-Fi list.
     */
    public interface OnWifiListListener {
        void WifiList(List<WifiConnectedModel.WIFIItemBean> list);
    }

    /**
     * The list may be empty; it is the same one that is kept in devices.
     */
    public interface OnDeviceListListener {
        void deviceList(List<DeviceListModel.ItemsBean> list);
    }

    /**
     * Called only when a removal returns State 0.
     */
    public interface OnUnBindDeviceListener {
        void UnBindSuccess();
    }
}
