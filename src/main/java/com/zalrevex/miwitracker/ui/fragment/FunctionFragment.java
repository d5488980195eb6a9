/*
 * Builds the list of device commands this screen shows and sends each tapped entry to the screen
 * or action that handles it. getData posts the stored token and device Id to NetApi.CommandList
 * and rebuilds commandList in place. It puts the local entries from getHomeFx first, then the
 * server items, and folds the 4271, 4272 and 4273 items into one synthetic 427123 entry whose
 * parsed models are kept in fields. clickItem reads the tapped entry's Code and CmdValue and turns
 * the value into the extras the target activity expects; codes 114 and 115 instead go through
 * permissionTips, commandSend and AudioAndVideo to start a call. The adapter, the bus subscriber
 * and clickItem all share the same commandList instance and the SharedPref cache.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.CommandListAdapter;
import com.zalrevex.miwitracker.event.MessageUnreadEvent;
import com.zalrevex.miwitracker.model.AlarmWatchesModel;
import com.zalrevex.miwitracker.model.AppManageModel;
import com.zalrevex.miwitracker.model.ClassTimeModel;
import com.zalrevex.miwitracker.model.CommandListRequestModel;
import com.zalrevex.miwitracker.model.CommandListReturnModel;
import com.zalrevex.miwitracker.model.CommandModel;
import com.zalrevex.miwitracker.model.HeartRateIntervalModel;
import com.zalrevex.miwitracker.model.HeartRateSettingModel;
import com.zalrevex.miwitracker.model.PhoneBookModel;
import com.zalrevex.miwitracker.model.SOSModel;
import com.zalrevex.miwitracker.model.SedentaryModel;
import com.zalrevex.miwitracker.model.TemperatureModel;
import com.zalrevex.miwitracker.model.UpgradeModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.ui.activity.AddDviceActivity;
import com.zalrevex.miwitracker.ui.activity.CommandSendSMSActivity;
import com.zalrevex.miwitracker.ui.activity.CommandUpgradeActivity;
import com.zalrevex.miwitracker.ui.activity.CommandUpgradeSettingActivity;
import com.zalrevex.miwitracker.ui.activity.Command_APN_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_AlarmWatchListH18_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_AlarmWatchList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_AppManageList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_ClassTimeList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_FamilyNumber_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_H18_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_HeartRateInterval_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_HeartRateSetting_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_HeartRateWarningActivity;
import com.zalrevex.miwitracker.ui.activity.Command_LanguageTimeZone_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_PhoneBookList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_RewardSafflower_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SOSNumber_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_Sedentary_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SeekBarSwitch_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_Select_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetNumber_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetSwitchInterval_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetSwitch_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_SetTips_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_StepTimeList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TemperatureList_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TextPush_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TimeInterval_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_TimeSwitch_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_WIFI_Activity;
import com.zalrevex.miwitracker.ui.activity.Command_tempertimenew;
import com.zalrevex.miwitracker.ui.activity.DeviceListZenriMexCallActivity;
import com.zalrevex.miwitracker.ui.activity.MessagePhoneListActivity;
import com.zalrevex.miwitracker.ui.activity.PhotoListActivity;
import com.zalrevex.miwitracker.ui.activity.ScheduleActivity;
import com.zalrevex.miwitracker.ui.activity.TypeSelectActivity;
import com.zalrevex.miwitracker.ui.activity.WebViewActivity;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import io.rong.callkit.RongCallKit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 功能界面
 */
public class FunctionFragment extends XFragment {
    /**
     * Backing list for the adapter, which gets this same instance in init. getData clears and
     * refills it rather than replacing it, so the adapter, the bus handler and clickItem always
     * see the same list, and a click position is an index into it.
     */
    List<CommandListReturnModel.ItemsBean> commandList = new ArrayList<>();
    /**
     * Created in init and used by initListener to register the item click listener, so
     * initListener depends on init having run first.
     */
    private CommandListAdapter commandListAdapter;
    /**
     * Replaced by a fresh instance on every getData call, so no value from an earlier request
     * carries over into the next one.
     */
    CommandListRequestModel commandListRequestModel = new CommandListRequestModel();
    @BindView(R.id.ListViewSpringView)
    SpringView ListViewSpringView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    /**
     * Used only in onResponse: failed when the server returns no items, hide when State is not 0.
     */
    private ProgressView progressView;
    /**
     * Raw HomeFx value from SharedPref. getHomeFx only tests whether it contains certain codes as
     * text.
     */
    private String homeFx = "";
    private SharedPref sp;
    /**
     * Selects the call path in AudioAndVideo and commandSend. Only 3 and 4 lead to an action; the
     * default -1 and any other value make AudioAndVideo do nothing. It is reread on every getData.
     */
    private Integer ThirdType = -1;
    private DeviceListUtil deviceListUtil;
    private String functionsStr;
    /**
     * Name of the most recently clicked entry. AudioAndVideo uses it as the TitleName extra, so it
     * must be set by clickItem before a call screen opens.
     */
    private String commandName = "";
    /**
     * Kept so onDestroyView can unsubscribe the bus listener registered in initListener.
     */
    private Subscription unreadSubscription;

    /**
     * Parsed from the server's 4271 item in getData, or null when the response had no such item.
     * clickItem passes all three models to the merged heart-rate warning screen as they stand.
     */
    CommandModel commandModel4271 =null;
    CommandModel commandModel4272 =null;
    CommandModel commandModel4273 =null;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_function;
    }

    @Override
    public void init() {
        // Cached once here; every later read of device state (Id, token, ThirdType, Functions)
        // goes through this instance.
        sp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);

        // Functions and ThirdType are read here first. ThirdType is reread in getData, and
        // functionsStr is reread in commandSend before each call.
        functionsStr = sp.getString("Functions", "");
        ThirdType = sp.getInt("ThirdType", -1);
        if (functionsStr == null) {
            functionsStr = "";
        }

        // Adapter and layout manager are set once. Later loads only change the contents of
        // commandList and call setNewData.
        progressView = new ProgressView(context);
        ListViewSpringView.setType(SpringView.Type.FOLLOW);
        ListViewSpringView.setHeader(new DefaultHeader(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets commandList by reference, which is why getData clears and refills it
        // instead of assigning a new list.
        commandListAdapter = new CommandListAdapter(R.layout.activity_command_list_item, commandList);
        recyclerView.setAdapter(commandListAdapter);
    }

    /**
     * Appends up to three local entries (107, 114, 115) in that fixed order, whatever order the
     * codes have in HomeFx. It only appends, so callers clear commandList first; getData does this
     * on every successful response. The test is a substring match: a HomeFx of "115,107" adds the
     * 107 entry and then the 115 entry, and any text containing those digits counts. These entries
     * get only Code and Name, and clickItem handles all three codes before it reads CmdValue.
     */
    public void getHomeFx() {
        // Fetches the SharedPref instance again so this method reads HomeFx through the same cache
        // even if it is called on its own.
        sp = SharedPref.getInstance(context);
        homeFx = sp.getString("HomeFx", "");
        LogUtils.e("homeFx=" + homeFx);
        // Names come from string resources, so getHomeFx needs the fragment attached to a context;
        // getData calls it only after an isAdded check.
        if (homeFx.contains("107")) {
            CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
            itemsBean.Code = "107";
            itemsBean.Name = context.getResources().getString(R.string.App_Album);
            commandList.add(itemsBean);
        }
        if (homeFx.contains("114")) {
            CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
            itemsBean.Code = "114";
            itemsBean.Name = context.getResources().getString(R.string.App_VideoChat);
            commandList.add(itemsBean);
        }
        if (homeFx.contains("115")) {
            CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
            itemsBean.Code = "115";
            itemsBean.Name = context.getResources().getString(R.string.App_VoiceCalls);
            commandList.add(itemsBean);
        }
    }

    @Override
    public void initListener() {
        // This subscription lives on the shared bus. It is unsubscribed in onDestroyView.
        unreadSubscription = BusProvider.getBus().toObservable(MessageUnreadEvent.class).subscribe(new Action1<MessageUnreadEvent>() {
            @Override
            public void call(MessageUnreadEvent messageReadEvent) {
                if (messageReadEvent.getFlag() == 100) {
                    // Every entry with a matching Code is updated, not just the first. An entry
                    // whose Code is not a match keeps its old value.
                    for (CommandListReturnModel.ItemsBean model : commandList) {
                        if (model.Code.equals(sp.getString("CmdCode", ""))) {
                            model.CmdValue = sp.getString("Params", "");
                        }
                    }
                    // Passes the same list back to the adapter so it redraws with the updated
                    // values. No server request is made, so the screen shows the locally stored
                    // Params until the next getData.
                    commandListAdapter.setNewData(commandList);
                }
            }
        });
        // Pull-to-refresh reruns the whole load. Both network callbacks call onFinishFreshAndLoad
        // to end the refresh animation. Load-more is left empty because the list is never paged.
        ListViewSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadmore() {

            }
        });
        // The adapter position is passed straight to clickItem as an index into commandList, which
        // holds because the adapter was built on that list.
        commandListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                clickItem(i);
            }
        });
    }

    /**
     * Gate for the video and voice call entries. If CAMERA and RECORD_AUDIO are both granted, the
     * call proceeds at once. Otherwise an explanation dialog appears. Confirming asks for both
     * permissions; if they are granted, the call proceeds, and if not, a second dialog offers the
     * system settings page. Cancelling either dialog does nothing, so no call starts without both
     * permissions.
     */
    public void permissionTips(CommandListReturnModel.ItemsBean itemsBean) {
        if (getRxPermissions().isGranted(Manifest.permission.CAMERA) && getRxPermissions().isGranted(Manifest.permission.RECORD_AUDIO))
        {
            commandSend(itemsBean);
        } else {
            new MaterialDialog.Builder(context)
                    .title(getString(R.string.App_WarmTips))
                    .content(getString(R.string.VideoCall_Tips1))
                    .positiveText(getString(R.string.App_Confirm))
                    .positiveColor(getResources().getColor(R.color.colorPrimary))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // RxPermissions emits a single Boolean for this multi-permission
                            // request, true only when both permissions were granted.
                            getRxPermissions()
                                    .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean granted) {
                                            if (granted) {
                                                commandSend(itemsBean);
                                            } else {
                                                // The denial message has the application name
                                                // inserted into the VideoCall_Tips2 format string.
                                                String tips = getString(R.string.VideoCall_Tips2,getString(R.string.Application_Name1));
                                                new MaterialDialog.Builder(context)
                                                        .title(getString(R.string.App_WarmTips))
                                                        .content(tips)
                                                        .positiveText(getString(R.string.App_GoToSetting))
                                                        .positiveColor(getResources().getColor(R.color.colorPrimary))
                                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                                // Opens this app's details page in system settings,
                                                                // built from a package URI with the running package
                                                                // name, so the user can grant the permissions by
                                                                // hand.
                                                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                                                                // NEW_TASK starts the settings screen as its own
                                                                // task rather than inside this app's back stack.
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                startActivity(intent);
                                                            }
                                                        })
                                                        .negativeText(getString(R.string.App_IGotIt))
                                                        .negativeColor(Color.BLACK)
                                                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                            @Override
                                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                                            }
                                                        })
                                                        .show();
                                            }
                                        }
                                    });

                        }
                    })
                    .negativeText(getString(R.string.App_Cancel))
                    .negativeColor(Color.BLACK)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        }
                    })
                    .show();
        }
    }

    /**
     * Does nothing unless IsNetCall is true in SharedPref. Functions is reread here, because it
     * may have changed since init, and null becomes empty. If it contains 9999 and ThirdType is 4,
     * the call starts directly. If it contains 9999 with any other ThirdType, command 0315 is sent
     * first with an empty parameter, and the call starts only when SendState reports 0. Without
     * 9999 the call starts straight away. ThirdType here is the value from the last getData, not a
     * fresh read.
     */
    public void commandSend(CommandListReturnModel.ItemsBean itemsBean){
        if(sp.getBoolean("IsNetCall",false)) {
            functionsStr = sp.getString("Functions", "");
            if (functionsStr == null) {
                functionsStr = "";
            }
            LogUtils.d("command", "functionsStr=" + functionsStr);
            if (functionsStr.contains("9999")) {
                if (ThirdType == 4) {
                    AudioAndVideo(itemsBean.Code);
                } else {
                    // Any SendState flag other than 0 silently drops the call, with no message to
                    // the user.
                    deviceListUtil.sendCommand("0315", "").setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                        @Override
                        public void SendState(int flag) {
                            if (flag == 0) {
                                AudioAndVideo(itemsBean.Code);
                            }
                        }
                    });
                }
            } else {
                AudioAndVideo(itemsBean.Code);
            }
        }
    }
    /**
     * Starts the call for code 114 (video) or 115 (voice). With ThirdType 3 the call goes through
     * RongCallKit to the id stored under "Third_RongID" plus the device Id; for Id 25 the key is
     * "Third_RongID25", and an empty value shows a toast instead. With ThirdType 4 the code goes
     * into SharedPref as CallType and DeviceListZenriMexCallActivity opens. Other codes or
     * ThirdType values do nothing.
     */
    public void AudioAndVideo(String code){
        if (ThirdType == 3) {
            // The key is built from the current device Id, so each bound device has its own stored
            // id. Id -1, the unset default, gives a key ending in -1.
            if (sp.getString("Third_RongID" + sp.getInt("Id", -1), "").equals("")) {
                ToastUtils.showLong("该设备未注册融云");
            } else{
                if (code.equals("114")) {
                    RongCallKit.startSingleCall(context, sp.getString("Third_RongID" + sp.getInt("Id", -1), ""), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                } else if (code.equals("115")) {
                    RongCallKit.startSingleCall(context, sp.getString("Third_RongID" + sp.getInt("Id", -1), ""), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                } }
        } else if (ThirdType == 4) {
            if (code.equals("114")) {
                // CallType is stored in SharedPref rather than as an extra, so
                // DeviceListZenriMexCallActivity has to read it from there.
                sp.putInt("CallType", 114);
                Intent intent = new Intent(context, DeviceListZenriMexCallActivity.class);
                intent.putExtra("TitleName", commandName);
                startActivity(intent);
            } else if (code.equals("115")) {
                sp.putInt("CallType", 115);
                Intent intent = new Intent(context, DeviceListZenriMexCallActivity.class);
                intent.putExtra("TitleName", commandName);
                startActivity(intent);
            }
        }
    }

    /**
     * Routes a tapped entry by its Code. 107 opens the photo list for the stored SerialNumber. 114
     * and 115 go through the permission gate. Every other entry is first checked for a web link,
     * then gets an intent carrying CmdValue, CmdName, CmdCode, SMSType and SMSContent. The long
     * if/else chain then picks the target class and may add parsed models as extras. The first
     * matching branch wins, and a code that matches no branch builds the intent but starts
     * nothing.
     */
    public void clickItem(int position) {
        LogUtils.e("clickItem:" + new Gson().toJson(commandList.get(position)));
        // Saved before any branch runs, so the call path can use the name later through
        // AudioAndVideo.
        commandName = commandList.get(position).Name;
         if (commandList.get(position).Code.equals("107")) {
            Router.newIntent(context).to(PhotoListActivity.class).putString("SerialNumber", sp.getString("SerialNumber", "")).launch();
        } else if (commandList.get(position).Code.equals("114") || commandList.get(position).Code.equals("115")) {
            permissionTips(commandList.get(position));
        } else {

            // Any value containing the text http anywhere, not just at the start, opens it in the
            // web view with the entry name as title, and the code-specific branches below are
            // skipped.
            if (commandList.get(position).CmdValue.contains("http")) {
                Router.newIntent(context).to(WebViewActivity.class).putString("URL", commandList.get(position).CmdValue).putString("TitleStr", commandList.get(position).Name).launch();
            } else {
                // No target class is set yet; each branch calls setClass, so the five common
                // extras reach every screen opened from this intent.
                Intent intent = new Intent();
                intent.putExtra("CmdValue", commandList.get(position).CmdValue);
                intent.putExtra("CmdName", commandList.get(position).Name);
                intent.putExtra("CmdCode", commandList.get(position).Code);
                intent.putExtra("SMSType", commandList.get(position).SMSType);
                intent.putExtra("SMSContent", commandList.get(position).SMSContent);

                // The SOS screen always gets at least three entries. An empty value gives three
                // blank SOSModel objects. A stored list of one gets two blanks appended, making
                // three, and a list of two gets one. Lists of three or more pass unchanged.
                if (commandList.get(position).Code.equals("0001")) {
                    //SOS报警号码
                    List<SOSModel> sosModelList = new ArrayList<>();

                    if (commandList.get(position).CmdValue.equals("")) {
                        sosModelList.add(new SOSModel());
                        sosModelList.add(new SOSModel());
                        sosModelList.add(new SOSModel());
                    } else {
                        sosModelList = (List<SOSModel>) new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<SOSModel>>() {
                        }.getType());
                        if (sosModelList.size() == 0) {
                            sosModelList.add(new SOSModel());
                            sosModelList.add(new SOSModel());
                            sosModelList.add(new SOSModel());
                        } else if (sosModelList.size() == 1) {
                            sosModelList.add(new SOSModel());
                            sosModelList.add(new SOSModel());
                        } else if (sosModelList.size() == 2) {
                            sosModelList.add(new SOSModel());
                        }
                    }
                    // The cast works because both the new ArrayList above and the list Gson builds
                    // for a List type are ArrayList instances.
                    intent.putExtra("SOSModelList", (Serializable) sosModelList);
                    intent.setClass(context, Command_SOSNumber_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0003") ||
                        commandList.get(position).Code.equals("1012") ||
                        commandList.get(position).Code.equals("0305") ||
                        commandList.get(position).Code.equals("0307") ||
                        commandList.get(position).Code.equals("1508") ||
                        commandList.get(position).Code.equals("9115") ||
                        commandList.get(position).Code.equals("9116") ||
                        commandList.get(position).Code.equals("9701") ||
                        commandList.get(position).Code.equals("4237") ||
                        commandList.get(position).Code.equals("4238") ||
                        commandList.get(position).Code.equals("4239") ||
                        commandList.get(position).Code.equals("4240") ||
                        commandList.get(position).Code.equals("4249")
                ) {
                    //时间间隔
                    intent.setClass(context, Command_TimeInterval_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("1516") || commandList.get(position).Code.equals("9723")) {
                    //文本推送
                    intent.setClass(context, Command_TextPush_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0009") ||
                        "9027".equals(commandList.get(position).Code) ||
                        commandList.get(position).Code.equals("0084") ||
                        commandList.get(position).Code.equals("0072") ||
                        commandList.get(position).Code.equals("9027") ||
                        commandList.get(position).Code.equals("9105") ||
                        commandList.get(position).Code.equals("6001") ||
                        commandList.get(position).Code.equals("9107") ||
                        commandList.get(position).Code.equals("9108")) {
                    //数字设置
                    intent.setClass(context, Command_SetNumber_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0052") ||
                        commandList.get(position).Code.equals("0056") ||
                        commandList.get(position).Code.equals("0079") ||
                        commandList.get(position).Code.equals("0087") ||
                        commandList.get(position).Code.equals("9114") ||
                        commandList.get(position).Code.equals("2807") ||
                        commandList.get(position).Code.equals("9203") ||
                        commandList.get(position).Code.equals("2006") ||
                        commandList.get(position).Code.equals("9601") ||
                        commandList.get(position).Code.equals("4231") ||
                        commandList.get(position).Code.equals("4232") ||
                        commandList.get(position).Code.equals("4233") ||
                        commandList.get(position).Code.equals("4235") ||
                        commandList.get(position).Code.equals("4236") ||
                        commandList.get(position).Code.equals("4243") ||
                        commandList.get(position).Code.equals("9703") ||
                        commandList.get(position).Code.equals("9716") ||
                        commandList.get(position).Code.equals("9500") ||
                        commandList.get(position).Code.equals("4290") ||
                        commandList.get(position).Code.equals("1802")
                ) {
                    //开关设置
                    intent.setClass(context, Command_SetSwitch_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0124")) {
                    //语言时区
                    intent.setClass(context, Command_LanguageTimeZone_Activity.class);
                    startActivity(intent);

                  } else if (commandList.get(position).Code.equals("2815") || commandList.get(position).Code.equals("9725") || commandList.get(position).Code.equals("9726")) {
                    //心率监测间隔
                    List<HeartRateIntervalModel> heartRateIntervalModelList = new ArrayList<>();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        try {
                            heartRateIntervalModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<HeartRateIntervalModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    if (heartRateIntervalModelList.size() == 0) {
                        heartRateIntervalModelList.add(new HeartRateIntervalModel());
                    }
                    intent.putExtra("HeartRateIntervalList", (Serializable) heartRateIntervalModelList);
                    intent.setClass(context, Command_HeartRateInterval_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0125")) {
                    //奖励小红花
                    intent.setClass(context, Command_RewardSafflower_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0314") || commandList.get(position).Code.equals("9999")) {
                    //心率监测设置
                    List<HeartRateSettingModel> heartRateSettingModelList = new ArrayList<>();
                    // Only an empty value adds a default entry here. If the JSON is malformed, the
                    // exception is caught and the list stays empty, unlike the interval branch,
                    // which pads after parsing.
                    if (commandList.get(position).CmdValue.equals("")) {
                        heartRateSettingModelList.add(new HeartRateSettingModel());
                    } else {
                        try {
                            heartRateSettingModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<HeartRateSettingModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    intent.putExtra("HeartRateSettingList", (Serializable) heartRateSettingModelList);
                    intent.setClass(context, Command_HeartRateSetting_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0117") ||
                        commandList.get(position).Code.equals("1107") ||
                        commandList.get(position).Code.equals("9019") ||
                        commandList.get(position).Code.equals("2812") ||
                        commandList.get(position).Code.equals("9106") ||
                        commandList.get(position).Code.equals("4242") ||
                        commandList.get(position).Code.equals("9278") ||
                        commandList.get(position).Code.equals("9706") ||
                        commandList.get(position).Code.equals("9110")) {
                    //上课时间
                    List<ClassTimeModel> classTimeModelList = new ArrayList<>();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        if (commandList.get(position).Code.equals("4242")) {
                            // 值为逗号分隔的 HHmm 时间，两两组成一个起止时段
                            String[] classNumber = commandList.get(position).CmdValue.split(",");
                            // A pair is built at every odd index from the token before it and the
                            // current one. With "0800,0845,0900,0945", i=1 gives 08:00 to 08:45
                            // and i=3 gives 09:00 to 09:45. A trailing unpaired token is dropped,
                            // and each token needs at least four characters for the two substring
                            // calls.
                            for (int i = 0; i < classNumber.length; i++) {
                                if ((i + 1) % 2 == 0) {
                                    ClassTimeModel classTimeModel = new ClassTimeModel();
                                    classTimeModel.StartTime = classNumber[i - 1].substring(0, 2) + ":" + classNumber[i - 1].substring(2, 4);
                                    classTimeModel.EndTime = classNumber[i].substring(0, 2) + ":" + classNumber[i].substring(2, 4);
                                    classTimeModelList.add(classTimeModel);
                                }
                            }
                        } else {
                            try {
                                classTimeModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<ClassTimeModel>>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    intent.putExtra("ClassTimeList", (Serializable) classTimeModelList);
                    intent.setClass(context, Command_ClassTimeList_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0120") || commandList.get(position).Code.equals("0078") ||
                        commandList.get(position).Code.equals("1116") ||
                        commandList.get(position).Code.equals("9109")
                ) {
                    //类型选择
                    intent.putExtra("TypeStr", commandList.get(position).CmdValue);
                    intent.setClass(context, TypeSelectActivity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("0133") ||
                        commandList.get(position).Code.equals("1106") ||
                        commandList.get(position).Code.equals("1315") ||
                        commandList.get(position).Code.equals("0081") ||
                        commandList.get(position).Code.equals("0304") ||
                        commandList.get(position).Code.equals("0142") ||
                        commandList.get(position).Code.equals("4230") ||
                        commandList.get(position).Code.equals("9609") ||
                        commandList.get(position).Code.equals("9016")

                ) {
                    //电话本
                    List<PhoneBookModel> phoneBookModelList = new ArrayList<>();
                    // An empty value passes an empty list. Otherwise the stored JSON array becomes
                    // PhoneBookModel objects without padding, unlike the 1319 family-number
                    // branch.
                    if (!commandList.get(position).CmdValue.equals("")) {
                        phoneBookModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<PhoneBookModel>>() {
                        }.getType());
                    }
                    intent.putExtra("PhoneBookList", (Serializable) phoneBookModelList);
                    intent.setClass(context, Command_PhoneBookList_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0031") || commandList.get(position).Code.equals("0039") ||
                        commandList.get(position).Code.equals("0048") ||
                        commandList.get(position).Code.equals("9012") ||
                        commandList.get(position).Code.equals("9013") ||
                        commandList.get(position).Code.equals("9015") ||
                        commandList.get(position).Code.equals("9018") ||
                        commandList.get(position).Code.equals("0011") ||
                        commandList.get(position).Code.equals("9102") ||
                        commandList.get(position).Code.equals("0010") ||
                        commandList.get(position).Code.equals("9111") ||
                        commandList.get(position).Code.equals("0308") ||
                        commandList.get(position).Code.equals("9510") ||
                        commandList.get(position).Code.equals("9511") ||
                        commandList.get(position).Code.equals("4253") ||
                        commandList.get(position).Code.equals("9202")



                ) {
                    //提示设置
                    intent.setClass(context, Command_SetTips_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0116") ||
                        commandList.get(position).Code.equals("0057") ||
                        commandList.get(position).Code.equals("0146") ||
                        commandList.get(position).Code.equals("0302") ||
                        commandList.get(position).Code.equals("9602") ||
                        commandList.get(position).Code.equals("9603") ||
                        commandList.get(position).Code.equals("9604") ||
                        commandList.get(position).Code.equals("9616") ||
                        commandList.get(position).Code.equals("9617") ||
                        commandList.get(position).Code.equals("9618") ||
                        commandList.get(position).Code.equals("9605") ||
                        commandList.get(position).Code.equals("9017")) {
                    //闹钟列表
                    List<AlarmWatchesModel> alarmWatchesModelList = new ArrayList<>();
                    // Parsed without padding: an empty value opens the alarm list with no entries.
                    if (!commandList.get(position).CmdValue.equals("")) {
                        alarmWatchesModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<AlarmWatchesModel>>() {
                        }.getType());
                    }
                    intent.putExtra("AlarmWatchsList", (Serializable) alarmWatchesModelList);
                    intent.setClass(context, Command_AlarmWatchList_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("1319")) {
                    //亲人号码管理
                    List<PhoneBookModel> phoneBookModelList = new ArrayList<>();
                    // Family numbers are padded to at least three entries in the same way as the
                    // SOS list: empty gives three blanks, one stored entry gets two, two get one.
                    if (commandList.get(position).CmdValue.equals("")) {
                        phoneBookModelList.add(new PhoneBookModel());
                        phoneBookModelList.add(new PhoneBookModel());
                        phoneBookModelList.add(new PhoneBookModel());
                    } else {
                        phoneBookModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<PhoneBookModel>>() {
                        }.getType());
                        if (phoneBookModelList.size() == 0) {
                            phoneBookModelList.add(new PhoneBookModel());
                            phoneBookModelList.add(new PhoneBookModel());
                            phoneBookModelList.add(new PhoneBookModel());
                        } else if (phoneBookModelList.size() == 1) {
                            phoneBookModelList.add(new PhoneBookModel());
                            phoneBookModelList.add(new PhoneBookModel());
                        } else if (phoneBookModelList.size() == 2) {
                            phoneBookModelList.add(new PhoneBookModel());
                        }
                    }
                    intent.putExtra("PhoneBookList", (Serializable) phoneBookModelList);
                    intent.setClass(context, Command_FamilyNumber_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("9112")) {
                    //体温温度
                    List<TemperatureModel> temperatureModelList = new ArrayList<>();
                    // Temperature entries are passed as parsed with no padding, so the screen must
                    // handle an empty list.
                    if (!commandList.get(position).CmdValue.equals("")) {
                        temperatureModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<TemperatureModel>>() {
                        }.getType());
                    }
                    intent.putExtra("TemperatureList", (Serializable) temperatureModelList);
                    intent.setClass(context, Command_TemperatureList_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("9101")) {
                    //APN设置
                    intent.setClass(context, Command_APN_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("4018")) {
                    //WiFi设置
                    intent.setClass(context, Command_WIFI_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("9036")) {
                    // No screen opens for this code; the command is sent at once with the stored
                    // ThirdUserName as its parameter and no listener for the result.
                    deviceListUtil.sendCommand(commandList.get(position).Code, sp.getString("ThirdUserName", ""));
                } else if (commandList.get(position).Code.equals("2755")) {
                    //计步时间
                    intent.setClass(context, Command_StepTimeList_Activity.class);
                    // Step times reuse ClassTimeModel and the ClassTimeList extra key, but open a
                    // separate screen. Malformed JSON leaves the list empty.
                    List<ClassTimeModel> classTimeModelList = new ArrayList<>();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        try {
                            classTimeModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<ClassTimeModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    intent.putExtra("ClassTimeList", (Serializable) classTimeModelList);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("9113")) {
                    //温度定时
                    intent.setClass(context, Command_tempertimenew.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("9300")) {
                    //升级参数设置
                    UpgradeModel upgradeModel = new UpgradeModel();
                    // The 9300 value is expected as
                    // "current,latest,downloadSwitch,downloadCheckBox". Missing parts keep
                    // their defaults. An empty value passes a blank UpgradeModel.
                    if(!commandList.get(position).CmdValue.isEmpty()) {
                        // split drops trailing empty strings, so "A,B,," gives only two parts;
                        // downLoadSwitch and downLoadCheckBox then keep their defaults. A value
                        // with no comma fills only currentVersion.
                        String []paramsStr=commandList.get(position).CmdValue.split(",");
                        upgradeModel.currentVersion=paramsStr[0];
                        if(paramsStr.length>1) upgradeModel.latestVersion=paramsStr[1];
                        if(paramsStr.length>2) upgradeModel.downLoadSwitch=paramsStr[2];
                        if(paramsStr.length>3) upgradeModel.downLoadCheckBox=paramsStr[3];
                    }
                    intent.putExtra("UpgradeModel",upgradeModel);
                    intent.setClass(context, CommandUpgradeSettingActivity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("9301")) {
                    //立即升级
                    UpgradeModel upgradeModel = new UpgradeModel();
                    // The 9301 value is expected as "current,latest,upgrade". Missing parts keep
                    // their defaults. The device Id is passed alongside so the upgrade screen knows which
                    // device to act on.
                    if(!commandList.get(position).CmdValue.isEmpty()) {
                        // Same splitting rule as 9300: "A,B" fills the two version fields and
                        // leaves upgrade at its default.
                        String []paramsStr=commandList.get(position).CmdValue.split(",");
                        upgradeModel.currentVersion=paramsStr[0];
                        if(paramsStr.length>1) upgradeModel.latestVersion=paramsStr[1];
                        if(paramsStr.length>2) upgradeModel.upgrade=paramsStr[2];
                    }
                    // Id defaults to -1 when no device Id is stored, and that value is passed on
                    // as it is.
                    intent.putExtra("Id", sp.getInt("Id", -1));
                    intent.putExtra("UpgradeModel",upgradeModel);
                    intent.setClass(context, CommandUpgradeActivity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("0085")) {
                    //发送短信指令
                    intent.setClass(context, CommandSendSMSActivity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("9503")) {
                    //定时开关机
                    intent.setClass(context, Command_TimeSwitch_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("9513")) {
                    //课表设置
                    intent.setClass(context, ScheduleActivity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("4252")) {
                    //开关间隔设置
                    intent.setClass(context, Command_SetSwitchInterval_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("9722")) {
                    //选项设置
                    intent.setClass(context, Command_Select_Activity.class);
                    startActivity(intent);

                }else if (commandList.get(position).Code.equals("9727")) {
                    //滑块开关设置
                    intent.setClass(context, Command_SeekBarSwitch_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("9711")) {
                    //消息推送
                    Router.newIntent(context).to(MessagePhoneListActivity.class).putString("SerialNumber", sp.getString("SerialNumber", "")).launch();
                } else if (commandList.get(position).Code.equals("9611")) {
                    //久坐提醒
                    List<SedentaryModel> sedentaryModelList = new ArrayList<>();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        try {
                            sedentaryModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<SedentaryModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    // The list is padded to one entry and only element 0 is sent, so a stored
                    // array with several entries passes just its first.
                    if (sedentaryModelList.size() == 0) {
                        sedentaryModelList.add(new SedentaryModel());
                    }
                    intent.setClass(context, Command_Sedentary_Activity.class);
                    intent.putExtra("SedentaryModel", (Serializable) sedentaryModelList.get(0));
                    startActivity(intent);
                }else if(commandList.get(position).Code.equals("9018")){
                    intent.setClass(context, Command_H18_Activity.class);
                    startActivity(intent);
                }else if(commandList.get(position).Code.equals("4261")){
                    //服药提醒
                    CommandModel commandModel = new CommandModel();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        String[] classNumber = commandList.get(position).CmdValue.split(",");
                        if (classNumber.length == 4) {
                            commandModel.item1Type1 = classNumber[0];
                            commandModel.item1Switch1 = Integer.parseInt(classNumber[1]);
                            commandModel.item1Time1 = classNumber[2];
                            commandModel.item1Time2 = classNumber[3];
                        }
                    }
                    intent.putExtra("CommandModel", commandModel);
                    intent.setClass(context, Command_H18_Activity.class);
                    startActivity(intent);
                }else if(commandList.get(position).Code.equals("4262")){
                    //亲和提醒
                    CommandModel commandModel = new CommandModel();
                    // The value is read as eight positional parts: part 0 is the type, part 1 the
                    // first switch, parts 2 to 4 the second item's times and switch, and parts 5
                    // to 7 the third item's times and switch. Parts 1, 4 and 7 are read as
                    // integers.
                    if (!commandList.get(position).CmdValue.equals("")) {
                        String[] classNumber = commandList.get(position).CmdValue.split(",");
                        commandModel.item1Type1 = classNumber[0];
                        commandModel.item1Switch1 = Integer.parseInt(classNumber[1]);
                        commandModel.item2Time1 = classNumber[2];
                        commandModel.item2Time2 = classNumber[3];
                        commandModel.item2Switch1 = Integer.parseInt(classNumber[4]);
                        commandModel.item3Time1 = classNumber[5];
                        commandModel.item3Time2 = classNumber[6];
                        commandModel.item3Switch1 = Integer.parseInt(classNumber[7]);
                    }
                    intent.putExtra("CommandModel", commandModel);
                    intent.setClass(context, Command_H18_Activity.class);
                    startActivity(intent);
                }else if(commandList.get(position).Code.equals("4263")){
                    // 起居提醒
                    CommandModel commandModel = new CommandModel();
                    // Exactly six parts fill two switch/start/end groups. An empty value gets two
                    // enabled defaults, 12:00 to 14:00 and 21:30 to 06:30. A non-empty value with
                    // another count leaves the model as constructed.
                    if (!commandList.get(position).CmdValue.equals("")) {
                        String[] classNumber = commandList.get(position).CmdValue.split(",");
                        if (classNumber.length == 6) {
                            commandModel.item1Switch1 = Integer.parseInt(classNumber[0]);
                            commandModel.item1Time1 = classNumber[1];
                            commandModel.item1Time2 = classNumber[2];
                            commandModel.item2Switch1 = Integer.parseInt(classNumber[3]);
                            commandModel.item2Time1 = classNumber[4];
                            commandModel.item2Time2 = classNumber[5];
                        }
                    }else{
                        commandModel.item1Switch1 = 1;
                        commandModel.item1Time1 = "12:00";
                        commandModel.item1Time2 = "14:00";
                        commandModel.item2Switch1 = 1;
                        commandModel.item2Time1 = "21:30";
                        commandModel.item2Time2 = "06:30";
                    }

                    intent.putExtra("CommandModel", commandModel);
                    intent.setClass(context, Command_H18_Activity.class);
                    startActivity(intent);
                }else if(commandList.get(position).Code.equals("4264")){
                    // 药片选择
                    CommandModel commandModel = new CommandModel();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        String[] classNumber = commandList.get(position).CmdValue.split(",");

                        // Four parts map to type, two times and a second type field; any other
                        // count sends the model unfilled.
                        if (classNumber.length == 4) {
                            commandModel.item1Type1 = classNumber[0];
                            commandModel.item1Time1 = classNumber[1];
                            commandModel.item1Time2 = classNumber[2];
                            commandModel.item1Type2 = classNumber[3];
                        }
                    }
                    intent.putExtra("CommandModel", commandModel);
                    intent.setClass(context, Command_H18_Activity.class);
                    startActivity(intent);
                }else if(commandList.get(position).Code.equals("4265")){
                    // 血压提醒
                    CommandModel commandModel = new CommandModel();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        String[] classNumber = commandList.get(position).CmdValue.split(",");
                        // Three parts: an integer switch, then start and end time.
                        if (classNumber.length == 3) {
                            commandModel.item1Switch1 = Integer.parseInt(classNumber[0]);
                            commandModel.item1Time1 = classNumber[1];
                            commandModel.item1Time2 = classNumber[2];
                        }
                    }
                    intent.putExtra("CommandModel", commandModel);
                    intent.setClass(context, Command_H18_Activity.class);
                    startActivity(intent);
                }else if(commandList.get(position).Code.equals("4266")){
                    // 计步目标
                    CommandModel commandModel = new CommandModel();

                    // Six parts form three switch/value pairs for items 1 to 3. An empty value
                    // enables all three, with values 6000, 1000 and 5000 in that order.
                    if (!commandList.get(position).CmdValue.equals("")) {
                        String[] classNumber = commandList.get(position).CmdValue.split(",");
                        if (classNumber.length == 6) {
                            commandModel.item1Switch1  =Integer.parseInt(classNumber[0]);
                            commandModel.item1Type1 = classNumber[1];
                            commandModel.item2Switch1  =Integer.parseInt(classNumber[2]);
                            commandModel.item2Type1 = classNumber[3];
                            commandModel.item3Switch1  =Integer.parseInt(classNumber[4]);
                            commandModel.item3Type1 = classNumber[5];
                        }
                    }else{
                        commandModel.item1Switch1 = 1;
                        commandModel.item1Type1 = "6000";
                        commandModel.item2Switch1 = 1;
                        commandModel.item2Type1 = "1000";
                        commandModel.item3Switch1 = 1;
                        commandModel.item3Type1 = "5000";
                    }
                    intent.putExtra("CommandModel", commandModel);
                    intent.setClass(context, Command_H18_Activity.class);
                    startActivity(intent);
                }else if(commandList.get(position).Code.equals("4267")){
                    // 锻炼提醒
                    CommandModel commandModel = new CommandModel();
                    // Type2 and the switch are set before parsing, so they act as defaults. Only
                    // the first of exactly five parts is read, as the switch; "0,x,x,x,x" turns it
                    // off. The times and Type1 are assigned after parsing, so 09:00, 22:00 and 60
                    // always win over anything stored.
                    commandModel.item1Type2 = "1234567";
                    commandModel.item1Switch1 = 1;

                    if (!commandList.get(position).CmdValue.equals("")) {
                        String[] classNumber = commandList.get(position).CmdValue.split(",");
                        if (classNumber.length == 5) {
                            commandModel.item1Switch1  =Integer.parseInt(classNumber[0]);
                        }
                    }
                    commandModel.item1Time1 = "09:00";
                    commandModel.item1Time2 = "22:00";
                    commandModel.item1Type1 = "60";
                    intent.putExtra("CommandModel", commandModel);
                    intent.setClass(context, Command_H18_Activity.class);
                    startActivity(intent);
                }
                else if(commandList.get(position).Code.equals("4260")){
                    //起床闹钟
                    List<AlarmWatchesModel> alarmWatchesModelList = new ArrayList<>();
                    // Same JSON parsing as the general alarm list, but sent to the H18 alarm
                    // screen.
                    if (!commandList.get(position).CmdValue.equals("")) {
                        alarmWatchesModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<AlarmWatchesModel>>() {
                        }.getType());
                    }
                    intent.putExtra("AlarmWatchsList", (Serializable) alarmWatchesModelList);
                    intent.setClass(context, Command_AlarmWatchListH18_Activity.class);
                    startActivity(intent);
                } else if(commandList.get(position).Code.equals("4270")){
                    //计步开关设置
                    CommandModel commandModel = new CommandModel();

                    // The whole value is a single integer switch, for example "0" gives
                    // item1Switch1 = 0. An empty value defaults to 1.
                    if (!commandList.get(position).CmdValue.equals("")) {
                        commandModel.item1Switch1 = Integer.parseInt(commandList.get(position).CmdValue);
                    }else{
                        commandModel.item1Switch1 = 1;
                    }
                    intent.putExtra("CommandModel", commandModel);
                    intent.setClass(context, Command_H18_Activity.class);
                    startActivity(intent);
                } else if(commandList.get(position).Code.equals("4271")){
                    //心率升高
                    CommandModel commandModel = new CommandModel();
                    // Three parts: type, integer switch and a threshold field. An empty value
                    // gives type "1", switch on and "30". The 4272 and 4273 branches below use the
                    // same layout with default types "2" and "3".
                    if (!commandList.get(position).CmdValue.equals("")) {
                        String[] classNumber = commandList.get(position).CmdValue.split(",");
                        if (classNumber.length == 3) {
                            commandModel.item1Type1 = classNumber[0];
                            commandModel.item1Switch1 = Integer.parseInt(classNumber[1]);
                            commandModel.item1Type2 = classNumber[2];
                        }
                    }else{
                        commandModel.item1Type1 = "1";
                        commandModel.item1Switch1 = 1;
                        commandModel.item1Type2 = "30";
                    }
                    intent.putExtra("CommandModel", commandModel);
                    intent.setClass(context, Command_H18_Activity.class);
                    startActivity(intent);
                } else if(commandList.get(position).Code.equals("4272")){
                    //心率降低
                    CommandModel commandModel = new CommandModel();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        String[] classNumber = commandList.get(position).CmdValue.split(",");
                        if (classNumber.length == 3) {
                            commandModel.item1Type1 = classNumber[0];
                            commandModel.item1Switch1 = Integer.parseInt(classNumber[1]);
                            commandModel.item1Type2 = classNumber[2];
                        }
                    }else{
                        commandModel.item1Type1 = "2";
                        commandModel.item1Switch1 = 1;
                        commandModel.item1Type2 = "30";
                    }
                    intent.putExtra("CommandModel", commandModel);
                    intent.setClass(context, Command_H18_Activity.class);
                    startActivity(intent);
                } else if(commandList.get(position).Code.equals("4273")){
                    CommandModel commandModel = new CommandModel();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        String[] classNumber = commandList.get(position).CmdValue.split(",");
                        if (classNumber.length == 3) {
                            commandModel.item1Type1 = classNumber[0];
                            commandModel.item1Switch1 = Integer.parseInt(classNumber[1]);
                            commandModel.item1Type2 = classNumber[2];
                        }
                    }else{
                        commandModel.item1Type1 = "3";
                        commandModel.item1Switch1 = 1;
                        commandModel.item1Type2 = "30";
                    }
                    intent.putExtra("CommandModel", commandModel);
                    intent.setClass(context, Command_H18_Activity.class);
                    startActivity(intent);
                }else if(commandList.get(position).Code.equals("427123")) {
                    //心率预警（4271、4272、4273 合并项）
                    intent.putExtra("CommandModel4271",commandModel4271);
                    intent.putExtra("CommandModel4272",commandModel4272);
                    intent.putExtra("CommandModel4273",commandModel4273);
                    intent.setClass(context, Command_HeartRateWarningActivity.class);
                    startActivity(intent);
                }
                else if(commandList.get(position).Code.equals("9014")){
                    CommandModel commandModel = new CommandModel();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        String[] classNumber = commandList.get(position).CmdValue.split(",");
                        // Exactly two parts fill the two type fields; any other count sends an
                        // unfilled model.
                        if (classNumber.length == 2) {
                            commandModel.item1Type1 = classNumber[0];
                            commandModel.item1Type2 = classNumber[1];
                        }
                    }
                    intent.putExtra("CommandModel", commandModel);
                    intent.setClass(context, Command_H18_Activity.class);
                    startActivity(intent);
                }
                else if(commandList.get(position).Code.equals("4268")){
                    CommandModel commandModel = new CommandModel();
                    // A single integer switch like 4270, but an empty value defaults to 0 (off)
                    // instead of 1.
                    if (!commandList.get(position).CmdValue.isEmpty()) {
                        commandModel.item1Switch1 = Integer.parseInt(commandList.get(position).CmdValue);
                    }else{
                        commandModel.item1Switch1 = 0;
                    }
                    intent.putExtra("CommandModel", commandModel);
                    intent.setClass(context, Command_H18_Activity.class);
                    startActivity(intent);
                }
                else if(commandList.get(position).Code.equals("9514") || commandList.get(position).Code.equals("9515")){
                    //应用管理
                    List<AppManageModel> appManageModelList = new ArrayList<>();
                    // App-management entries are parsed from JSON without padding, so an empty
                    // value opens an empty list.
                    if (!commandList.get(position).CmdValue.equals("")) {
                        appManageModelList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<AppManageModel>>() {
                        }.getType());
                    }
                    intent.putExtra("AppManageList", (Serializable) appManageModelList);
                    intent.setClass(context, Command_AppManageList_Activity.class);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void initView() {
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before super stops bus events from touching the adapter after the view is
        // gone. Nulling the field makes a second call skip the block.
        if (unreadSubscription != null) {
            unreadSubscription.unsubscribe();
            unreadSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtils.e("initData");
        // The first load happens here; later loads come from pull-to-refresh and the retry button
        // on the network error view.
        getData();
    }


    public void getData() {
        // Does nothing unless the fragment is attached, because the branches below read string and
        // drawable resources.
        LogUtils.e("getData:isAdded()=" + isAdded());
        if (isAdded()) {
            // Reread on every load so the call path in AudioAndVideo follows the currently
            // selected device.
            ThirdType = sp.getInt("ThirdType", -1);
            // With no bound device, no request is sent. The content area shows an error state
            // whose button opens the add-device screen, and commandList is left untouched.
            if(sp.getInt("DeviceCount",0)==0){
                progressActivity.showError(context.getResources().getDrawable(R.mipmap.loading_failed), getString(R.string.App_NoBinding), getString(R.string.HealthVC_PlaceAdd), getString(R.string.DeviceListVC_AddDevice), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).to(AddDviceActivity.class).launch();
                    }
                });
            }
            else {
                progressActivity.showContent();
                commandListRequestModel = new CommandListRequestModel();
                // Token and device Id come from SharedPref at request time. Id -1 is sent when
                // none is stored.
                commandListRequestModel.Token = sp.getString("Access_Token", "");
                commandListRequestModel.DeviceId = sp.getInt("Id", -1);
                NetApi.CommandList(commandListRequestModel, new JsonCallback<CommandListReturnModel>() {
                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        // The refresh animation is stopped before the isAdded check, so it ends
                        // even when the rest of the callback is skipped.
                        if (ListViewSpringView != null) {
                            ListViewSpringView.onFinishFreshAndLoad();
                        }
                        // A callback arriving after the fragment is detached returns early,
                        // because getString on a detached fragment throws.
                        if (!isAdded()) {
                            return;
                        }
                        progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error), getString(R.string.App_Tips_NetWorkFailed), getString(R.string.App_Tips_CheckNetWork), getString(R.string.App_ReRefres), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry runs the full load again, including the DeviceCount check.
                                getData();
                            }
                        });
                    }

                    @Override
                    public void onResponse(CommandListReturnModel response, int id) {
                        if (ListViewSpringView != null) {
                            ListViewSpringView.onFinishFreshAndLoad();
                        }
                        if (!isAdded()) {
                            return;
                        }
                        // State 0 is the only value that rebuilds the list. Any other state hides
                        // progressView and leaves the previous list on screen.
                        if (response.State == 0) {
                            // An empty item list still shows the local HomeFx entries. The failed
                            // message appears, and the adapter is refreshed at the end of this
                            // block like in the non-empty case.
                            if (response.Items.size() == 0) {
                                progressView.failed(R.string.App_NoData);
                                commandList.clear();
                                getHomeFx();
                            } else {
                                // Order of the rebuilt list: local entries, then server items in
                                // response order without 4271 to 4273, then the merged entry last.
                                // With HomeFx "114" and items 0001, 4271, 9112, 4273, the list
                                // becomes 114, 0001, 9112, 427123.
                                commandList.clear();
                                getHomeFx();
                                for (int i = 0; i < response.Items.size(); i++) {
                                    if (!response.Items.get(i).Code.equals("4271")&&
                                            !response.Items.get(i).Code.equals("4272")&&
                                            !response.Items.get(i).Code.equals("4273")

                                    ) {
                                        commandList.add(response.Items.get(i));
                                    }
                                }

                                // 4271、4272、4273 合并成一个心率预警项
                                commandModel4271 = null;
                                commandModel4272 = null;
                                commandModel4273 = null;
                                // getCommand returns the last matching item, so if the server
                                // sends a code twice, the later copy is used.
                                CommandListReturnModel.ItemsBean commandModel=getCommand("4271",response.Items);
                                boolean flag=false;
                                if(commandModel!=null){
                                    flag=true;
                                    commandModel4271 = new CommandModel();
                                    commandModel4271.name = commandModel.Name;
                                    // Exactly three parts: type, switch and threshold. "1,0,45"
                                    // gives type "1", switch 0 and "45". An empty middle part such
                                    // as "1,,45" skips parseInt and keeps the constructed switch
                                    // value. Any other count leaves only the name set. An empty
                                    // value uses the defaults "1", on and "30".
                                    if (!commandModel.CmdValue.equals("")) {
                                        String[] classNumber = commandModel.CmdValue.split(",");
                                        if (classNumber.length == 3) {
                                            commandModel4271.item1Type1 = classNumber[0];
                                            if(!classNumber[1].isEmpty()) {
                                                commandModel4271.item1Switch1 = Integer.parseInt(classNumber[1]);
                                            }
                                            commandModel4271.item1Type2 = classNumber[2];
                                        }
                                    } else {
                                        commandModel4271.item1Type1 = "1";
                                        commandModel4271.item1Switch1 = 1;
                                        commandModel4271.item1Type2 = "30";
                                    }
                                }
                                 // Same parsing as 4271, with default type "2" when the value is
                                 // empty.
                                 commandModel=getCommand("4272",response.Items);
                                if(commandModel!=null){
                                    flag=true;
                                    commandModel4272 = new CommandModel();
                                    commandModel4272.name = commandModel.Name;
                                    if (!commandModel.CmdValue.equals("")) {
                                        String[] classNumber = commandModel.CmdValue.split(",");
                                        if (classNumber.length == 3) {
                                            commandModel4272.item1Type1 = classNumber[0];
                                            if(!classNumber[1].isEmpty()) {
                                                commandModel4272.item1Switch1 = Integer.parseInt(classNumber[1]);
                                            }
                                            commandModel4272.item1Type2 = classNumber[2];
                                        }
                                    } else {
                                        commandModel4272.item1Type1 = "2";
                                        commandModel4272.item1Switch1 = 1;
                                        commandModel4272.item1Type2 = "30";
                                    }
                                }
                                  // Same parsing again, with default type "3" when the value is
                                  // empty.
                                  commandModel=getCommand("4273",response.Items);
                                if(commandModel!=null){
                                    flag=true;
                                    commandModel4273 = new CommandModel();
                                    commandModel4273.name = commandModel.Name;
                                    if (!commandModel.CmdValue.equals("")) {
                                        String[] classNumber = commandModel.CmdValue.split(",");
                                        if (classNumber.length == 3) {
                                            commandModel4273.item1Type1 = classNumber[0];
                                            if(!classNumber[1].isEmpty()) {
                                                commandModel4273.item1Switch1 = Integer.parseInt(classNumber[1]);
                                            }
                                            commandModel4273.item1Type2 = classNumber[2];
                                        }
                                    } else {
                                        commandModel4273.item1Type1 = "3";
                                        commandModel4273.item1Switch1 = 1;
                                        commandModel4273.item1Type2 = "30";
                                    }
                                }
                                // The merged entry is added only if at least one of the three
                                // codes was present, so devices without these settings never see
                                // it.
                                if(flag) {
                                    CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
                                    itemsBean.Code = "427123";
                                    itemsBean.Name = getString(R.string.Command427123_Name);
                                    commandList.add(itemsBean);
                                }
                            }
                            // The same list instance is passed back to the adapter, so both
                            // response paths (empty and non-empty items) refresh the view.
                            commandListAdapter.setNewData(commandList);
                        } else {
                            progressView.hide();
                        }
                    }
                });
            }
        }
    }
    /**
     * Scans the whole list without stopping early and keeps the last item whose Code equals key.
     * It returns null when none match or the list is empty.
     */
    public CommandListReturnModel.ItemsBean getCommand(String key,List<CommandListReturnModel.ItemsBean> mList){
        CommandListReturnModel.ItemsBean modelReturn = null;
        for (CommandListReturnModel.ItemsBean model : mList) {
            if (model.Code.equals(key)) {
                modelReturn =  model;
            }
        }
        return modelReturn;
    }
}
