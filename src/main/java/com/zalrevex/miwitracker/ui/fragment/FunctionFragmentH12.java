/*
 * Shows the command list for the currently selected tracker device in three sections (health,
 * setting and other) and opens the matching editor screen when a row is tapped. getData fetches
 * the server list into commandList, and setCommandList splits it into the three section lists.
 * setCommandList also adds rows taken from the HomeFx setting and merges codes 4271–4273 into a
 * single row coded 427123. clickItem routes each tap by code, usually turning the row's CmdValue
 * string into models passed as intent extras. SharedPref holds the token, device Id, feature flags
 * and call settings. A bus event with flag 100 patches one stored value and rebuilds the sections.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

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
import com.zalrevex.miwitracker.adapter.CommandListH18Adapter;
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
import com.zalrevex.miwitracker.ui.activity.HomeChatActivity;
import com.zalrevex.miwitracker.ui.activity.HomeChatExpressionActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.MessagePhoneListActivity;
import com.zalrevex.miwitracker.ui.activity.PhotoListActivity;
import com.zalrevex.miwitracker.ui.activity.ScheduleActivity;
import com.zalrevex.miwitracker.ui.activity.TypeSelectActivity;
import com.zalrevex.miwitracker.ui.activity.WebViewActivity;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;

import io.rong.callkit.RongCallKit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The three adapters are created in init and dereferenced in initListener, so init has to run
 * before initListener. getData and setCommandList also assume the bound views and adapters already
 * exist.
 */
public class FunctionFragmentH12 extends XFragment {

    /**
     * Shows either the no-device error page built in getData or the normal content holding the
     * three lists.
     */
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.recyclerViewHealth)
    RecyclerView recyclerViewHealth;
    @BindView(R.id.recyclerViewSetting)
    RecyclerView recyclerViewSetting;
    @BindView(R.id.recyclerViewOther)
    RecyclerView recyclerViewOther;
    /**
     * Header above the health section. setCommandList hides it (GONE) whenever that section is
     * empty. settingText is handled the same way; the other section has no header that is toggled
     * here.
     */
    @BindView(R.id.healthTitle)
    TextView healthTitle;
    @BindView(R.id.settingText)
    TextView settingText;

    /**
     * Backs every persisted value read or written here, for example Functions, ThirdType, HomeFx,
     * DeviceCount, Access_Token, Id, IsNetCall, CallType, CmdCode and Params.
     */
    private SharedPref sp;
    private ProgressView progressView;
    private CommandListH18Adapter commandListAdapterHealth;
    private CommandListH18Adapter commandListAdapterSetting;
    private CommandListH18Adapter commandListAdapterOther;
    /**
     * Full list as returned by the server. It is the only source for getCommand and the bus-event
     * patch. The three section lists below are always rebuilt from it and are never edited on
     * their own.
     */
    List<CommandListReturnModel.ItemsBean> commandList = new ArrayList<>();
    /**
     * These section lists belong to the adapters built in init. setCommandList clears and refills
     * the same instances, and the item listeners index into them by position, so each list must
     * stay in step with its adapter.
     */
    List<CommandListReturnModel.ItemsBean> commandListHealth = new ArrayList<>();
    List<CommandListReturnModel.ItemsBean> commandListSetting = new ArrayList<>();
    List<CommandListReturnModel.ItemsBean> commandListOther = new ArrayList<>();
    CommandListRequestModel commandListRequestModel = new CommandListRequestModel();
    /**
     * Feature string read once in init and not re-read by getData. commandSend checks only whether
     * it contains the substring 9999.
     */
    private String functionsStr;
    /**
     * Call backend selector: 3 and 4 are the values AudioAndVideo acts on, and -1 means unset.
     * getData re-reads it on every refresh.
     */
    private Integer ThirdType = -1;
    private DeviceListUtil deviceListUtil;
    /**
     * Name of the last tapped row. clickItem sets it before dispatching, and AudioAndVideo later
     * passes it as TitleName to the call screen.
     */
    private String commandName = "";
    private String homeFx;
    /**
     * Held so onDestroyView can stop the MessageUnreadEvent stream once the views that
     * setCommandList touches are gone.
     */
    private Subscription messageSubscription;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_function_h12;
    }


    @Override
    public void initView() {
    }

    /**
     * Reads the cached settings, then gives each of the three RecyclerViews a vertical
     * LinearLayoutManager and its own CommandListH18Adapter on the row layout
     * activity_command_list_item_h12. Nested scrolling is turned off for each list, and each is
     * marked fixed-size.
     */
    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
        functionsStr = sp.getString("Functions", "");
        ThirdType = sp.getInt("ThirdType", -1);
        // commandSend calls functionsStr.contains, so a null from the store is replaced by an
        // empty string. With that value the 9999 check is simply false.
        if (functionsStr == null)
            functionsStr = "";

        progressView = new ProgressView(context);

        recyclerViewHealth.setLayoutManager(new LinearLayoutManager(context));
        // The adapter wraps the commandListHealth instance itself. Later in-place clears and adds
        // in setCommandList are what the adapter displays.
        commandListAdapterHealth = new CommandListH18Adapter(context, R.layout.activity_command_list_item_h12, commandListHealth);
        recyclerViewHealth.setAdapter(commandListAdapterHealth);
        recyclerViewHealth.setHasFixedSize(true);
        recyclerViewHealth.setNestedScrollingEnabled(false);

        recyclerViewSetting.setLayoutManager(new LinearLayoutManager(context));
        commandListAdapterSetting = new CommandListH18Adapter(context, R.layout.activity_command_list_item_h12, commandListSetting);
        recyclerViewSetting.setAdapter(commandListAdapterSetting);
        recyclerViewSetting.setHasFixedSize(true);
        recyclerViewSetting.setNestedScrollingEnabled(false);

        recyclerViewOther.setLayoutManager(new LinearLayoutManager(context));
        commandListAdapterOther = new CommandListH18Adapter(context, R.layout.activity_command_list_item_h12, commandListOther);
        recyclerViewOther.setAdapter(commandListAdapterOther);
        recyclerViewOther.setHasFixedSize(true);
        recyclerViewOther.setNestedScrollingEnabled(false);

        // Logs the current epoch time in milliseconds when init finishes.
        LogUtils.e("currentTimeMillis" + System.currentTimeMillis());
    }

    /**
     * Appends a row to commandListSetting for each of 102, 107, 114 and 115 found in HomeFx. It
     * does not clear the list first, so it relies on setCommandList having just cleared it.
     * Matching is by substring, and rows are always added in the fixed order 102, 107, 114, 115.
     * For example, HomeFx "115,102" adds 102 and then 115. Any text containing 107, such as
     * "1107", also adds the 107 row.
     */
    public void getHomeFx() {
        homeFx = sp.getString("HomeFx", "");
        //102微信
        if (homeFx.contains("102")) {
            CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
            // Rows made here have only Code and Name and no CmdValue. clickItem handles 102, 107,
            // 114 and 115 before it reads CmdValue, so these rows never reach that read.
            itemsBean.Code = "102";
            itemsBean.Name = getString(R.string.HealthVC_WeChat);
            commandListSetting.add(itemsBean);
        }
        //107相册
        if (homeFx.contains("107")) {
            CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
            itemsBean.Code = "107";
            itemsBean.Name = getString(R.string.App_Album);
            commandListSetting.add(itemsBean);
        }
        //114视频通话
        if (homeFx.contains("114")) {
            CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
            itemsBean.Code = "114";
            itemsBean.Name = getString(R.string.App_VideoChat);
            commandListSetting.add(itemsBean);
        }
        //115语音通话
        if (homeFx.contains("115")) {
            CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
            itemsBean.Code = "115";
            itemsBean.Name = getString(R.string.App_VoiceCalls);
            commandListSetting.add(itemsBean);
        }
    }

    /**
     * Each click listener maps the adapter position back into its own section list, then hands
     * that item to clickItem. The bus subscription keeps the lists current after an editor screen
     * reports a change.
     */
    @Override
    public void initListener() {


        commandListAdapterHealth.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.e("onItemClick:commandListAdapterHealth");
                clickItem(commandListHealth.get(position));
            }
        });

        commandListAdapterSetting.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.e("onItemClick:commandListAdapterSetting");
                clickItem(commandListSetting.get(position));
            }
        });

        commandListAdapterOther.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtils.e("onItemClick:commandListAdapterOther");
                clickItem(commandListOther.get(position));
            }
        });

        // The subscription lives until onDestroyView. Events arriving before getData's response
        // only patch whatever commandList holds at that moment.
        messageSubscription = BusProvider.getBus().toObservable(MessageUnreadEvent.class).subscribe(new Action1<MessageUnreadEvent>() {
            @Override
            public void call(MessageUnreadEvent messageUnreadEvent) {
                // Only flag 100 is handled. CmdCode and Params are read from SharedPref rather
                // than from the event. Every item whose Code equals CmdCode gets Params as its new
                // CmdValue, and then the sections are rebuilt.
                if (messageUnreadEvent.getFlag() == 100) {
                    for (CommandListReturnModel.ItemsBean itemsBean : commandList) {
                        if (itemsBean.Code.equals(sp.getString("CmdCode", ""))) {
                            itemsBean.CmdValue = sp.getString("Params", "");
                        }
                    }
                    setCommandList();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtils.e("initData");
        // Loading starts here. getData can also be called again from outside to refresh for a
        // newly selected device.
        getData();

    }

    @Override
    public Object newP() {
        // No presenter is used; this fragment calls NetApi directly.
        return null;
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before super.onDestroyView stops later bus events from calling
        // setCommandList against views that are being torn down.
        if (messageSubscription != null) {
            messageSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * Does nothing unless the fragment is attached. With DeviceCount 0 it shows the error page,
     * whose button opens AddDviceActivity. Otherwise it shows the content and requests the command
     * list using Access_Token and device Id. Id falls back to -1 when it was never stored. A
     * failed request leaves the lists as they were.
     */
    public void getData() {
        LogUtils.e("getData:isAdded()=" + isAdded());
        if (isAdded()) {
            ThirdType = sp.getInt("ThirdType", -1);
            if (sp.getInt("DeviceCount", 0) == 0) {
                progressActivity.showError(context.getResources().getDrawable(R.mipmap.loading_failed), getString(R.string.App_NoBinding), getString(R.string.HealthVC_PlaceAdd), getString(R.string.DeviceListVC_AddDevice), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).to(AddDviceActivity.class).launch();
                    }
                });
            } else {
                progressActivity.showContent();

                commandListRequestModel = new CommandListRequestModel();
                commandListRequestModel.Token = sp.getString("Access_Token", "");
                commandListRequestModel.DeviceId = sp.getInt("Id", -1);

                NetApi.CommandList(commandListRequestModel, new JsonCallback<CommandListReturnModel>() {

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(final CommandListReturnModel commandListReturnModel, int id) {
                        // The response can arrive after the fragment is detached. Returning early
                        // avoids getString and view access that need an attached fragment.
                        if (!isAdded()) {
                            return;
                        }
                        // commandList is cleared before State is checked, so a non-zero State or
                        // an empty Items list leaves it empty. setCommandList then shows only the
                        // HomeFx rows, and the health header ends up hidden.
                        commandList.clear();
                        // In this code, State 0 means the Items list can be used. Any other State
                        // only hides the progress view.
                        if (commandListReturnModel.State == 0) {
                            if (commandListReturnModel.Items.size() == 0) {
                                progressView.failed(R.string.App_NoData);
                            } else {
                                commandList.addAll(commandListReturnModel.Items);
                                LogUtils.e("commandList.size：" + commandList.size());
                            }
                        } else {
                            progressView.hide();
                        }
                        // Runs for every response that gets past the isAdded check, so the
                        // sections always match the new commandList, even when it is empty.
                        setCommandList();
                    }

                });
            }
        }

    }

    /**
     * Built by setCommandList and read only by the 427123 branch of clickItem. Each one stays null
     * when its code is missing from commandList.
     */
    CommandModel commandModel4271 = null;
    CommandModel commandModel4272 = null;
    CommandModel commandModel4273 = null;

    /**
     * Rebuilds all three sections from commandList. Rows are placed by SMSType: 1 goes to health,
     * 2 goes to other, and any other value goes to setting, after the HomeFx rows. Codes 4271–4273
     * are left out and become one 427123 row at the end of health. For example, items 0001
     * (SMSType 0), 9014 (SMSType 1) and 4273 give setting = HomeFx rows then 0001, and health =
     * 9014 then 427123.
     */
    public void setCommandList() {
        commandListHealth.clear();
        commandListSetting.clear();
        commandListOther.clear();
        // The cached models are reset on each rebuild, so a warning code that dropped out of the
        // new list does not leave a stale model behind for clickItem.
        commandModel4271 = null;
        commandModel4272 = null;
        commandModel4273 = null;

        // 根据HomeFx 显示微信、相册、视频通话、语音通话功能
        getHomeFx();

        for (int i = 0; i < commandList.size(); i++) {
            // The empty branch drops the three heart-rate warning codes from every section; they
            // appear only through the merged 427123 row built below.
            if (commandList.get(i).Code.equals("4271") || commandList.get(i).Code.equals("4272") || commandList.get(i).Code.equals("4273")) {

            } else {
                if (commandList.get(i).SMSType == 1) {
                    commandListHealth.add(commandList.get(i));
                } else if (commandList.get(i).SMSType == 2) {
                    commandListOther.add(commandList.get(i));
                } else {
                    commandListSetting.add(commandList.get(i));
                }
            }
        }

        //健康提醒
        CommandListReturnModel.ItemsBean item9014 = getCommand("9014");
        // Sets the calibration flag on the home screen's health grid. It is false only when 9014
        // exists with an empty CmdValue; it is true when 9014 is missing or has a value. This
        // expects the host to be MainActivity with a HomeFragmentH12 at contentList index 0.
        if (null != item9014&& item9014.CmdValue.isEmpty()) {
            ((HomeFragmentH12)((MainActivity)getActivity()).contentList.get(0)).healthGridViewAdapter.setCalibration(false);
        } else {
            ((HomeFragmentH12)((MainActivity)getActivity()).contentList.get(0)).healthGridViewAdapter.setCalibration(true);
        }
        ((HomeFragmentH12)((MainActivity)getActivity()).contentList.get(0)).healthGridViewAdapter.notifyDataSetChanged();

        // Set when any of 4271, 4272 or 4273 exists, and that decides whether the merged row is
        // added.
        boolean haveIt = false;

        //心率警告_低心率警告
        CommandListReturnModel.ItemsBean item4271 = getCommand("4271");
        // Parses a three-part value into type, switch and second type. For example, "1,0,45" gives
        // item1Type1 "1", item1Switch1 0 and item1Type2 "45". Java split drops trailing empty
        // parts, so "1,1," yields two parts and leaves the model blank. An empty middle part
        // leaves the switch unset. An empty value uses the defaults "1", 1, "30".
        if (null != item4271) {
            commandModel4271 = new CommandModel();
            commandModel4271.name = item4271.Name;
            if (!item4271.CmdValue.equals("")) {
                String[] cmdValue = item4271.CmdValue.split(",");
                if (cmdValue.length == 3) {
                    commandModel4271.item1Type1 = cmdValue[0];
                    if (!cmdValue[1].isEmpty()) {
                        commandModel4271.item1Switch1 = Integer.parseInt(cmdValue[1]);
                    }
                    commandModel4271.item1Type2 = cmdValue[2];
                }
            } else {
                commandModel4271.item1Type1 = "1";
                commandModel4271.item1Switch1 = 1;
                commandModel4271.item1Type2 = "30";
            }
            haveIt = true;
        }

        //心率警告_高心率警告
        CommandListReturnModel.ItemsBean item4272 = getCommand("4272");
        // Same parsing as 4271; only the default first type differs, "2" instead of "1".
        if (null != item4272) {
            commandModel4272 = new CommandModel();
            commandModel4272.name = item4272.Name;
            if (!item4272.CmdValue.equals("")) {
                String[] cmdValue = item4272.CmdValue.split(",");
                if (cmdValue.length == 3) {
                    commandModel4272.item1Type1 = cmdValue[0];
                    if (!cmdValue[1].isEmpty()) {
                        commandModel4272.item1Switch1 = Integer.parseInt(cmdValue[1]);
                    }
                    commandModel4272.item1Type2 = cmdValue[2];
                }
            } else {
                commandModel4272.item1Type1 = "2";
                commandModel4272.item1Switch1 = 1;
                commandModel4272.item1Type2 = "30";
            }
            haveIt = true;
        }

        //心率警告_非活跃心率警告
        CommandListReturnModel.ItemsBean item4273 = getCommand("4273");
        // Same parsing again, with a default first type of "3".
        if (null != item4273) {
            commandModel4273 = new CommandModel();
            commandModel4273.name = item4273.Name;
            if (!item4273.CmdValue.equals("")) {
                String[] cmdValue = item4273.CmdValue.split(",");
                if (cmdValue.length == 3) {
                    commandModel4273.item1Type1 = cmdValue[0];
                    if (!cmdValue[1].isEmpty()) {
                        commandModel4273.item1Switch1 = Integer.parseInt(cmdValue[1]);
                    }
                    commandModel4273.item1Type2 = cmdValue[2];
                }
            } else {
                commandModel4273.item1Type1 = "3";
                commandModel4273.item1Switch1 = 1;
                commandModel4273.item1Type2 = "30";
            }
            haveIt = true;
        }

        // The synthetic row has only Code and Name. Tapping it opens the warning screen with all
        // three cached models, any of which may be null.
        if (haveIt) {
            CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
            itemsBean.Code = "427123";
            itemsBean.Name = getString(R.string.Command427123_Name);
            commandListHealth.add(itemsBean);
        }

        // Each header is hidden when its section is empty and shown again when it has rows.
        if (commandListHealth.size() == 0) {
            healthTitle.setVisibility(View.GONE);
        } else {
            healthTitle.setVisibility(View.VISIBLE);
        }
        if (commandListSetting.size() == 0) {
            settingText.setVisibility(View.GONE);
        } else {
            settingText.setVisibility(View.VISIBLE);
        }
        LogUtils.e("commandListHealth.size：" + commandListHealth.size());

        // The same list instances are passed back to their adapters, which makes the adapters
        // refresh with the rebuilt contents.
        commandListAdapterHealth.setNewData(commandListHealth);
        commandListAdapterSetting.setNewData(commandListSetting);
        commandListAdapterOther.setNewData(commandListOther);

    }

    /**
     * Scans the whole list without stopping early, so if a code appears more than once the last
     * match is returned. It returns null when the code is absent.
     */
    public CommandListReturnModel.ItemsBean getCommand(String code) {

        CommandListReturnModel.ItemsBean command = null;
        for (CommandListReturnModel.ItemsBean items : commandList) {
            if (items.Code.equals(code)) {
                command = items;
            }
        }

        return command;
    }

    /**
     * Starts the call straight away if CAMERA and RECORD_AUDIO are both already granted. Otherwise
     * it first shows an explanation dialog. Confirming requests both permissions; the request
     * emits a single boolean that is true only when both are granted. If refused, a second dialog
     * offers the app's settings page. Cancel and "got it" do nothing.
     */
    public void permissionTips(final CommandListReturnModel.ItemsBean itemsBean) {
        if (getRxPermissions().isGranted(Manifest.permission.CAMERA) && getRxPermissions().isGranted(Manifest.permission.RECORD_AUDIO)) {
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
                            getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        commandSend(itemsBean);
                                    } else {

                                        // Formats VideoCall_Tips2 with the application name string
                                        // as its argument.
                                        String content = getString(R.string.VideoCall_Tips2, getString(R.string.Application_Name1));
                                        new MaterialDialog.Builder(context)
                                                .title(getString(R.string.App_WarmTips))
                                                .content(content)
                                                .positiveText(getString(R.string.App_GoToSetting))
                                                .positiveColor(getResources().getColor(R.color.colorPrimary))
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                                        // Opens the system details page for this app's own
                                                        // package, so the user can grant the refused
                                                        // permissions by hand. FLAG_ACTIVITY_NEW_TASK starts
                                                        // it as a new task.
                                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        startActivity(intent);
                                                    }
                                                })
                                                .negativeText(getString(R.string.App_IGotIt))
                                                .negativeColor(Color.BLACK)
                                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(MaterialDialog dialog, DialogAction which) {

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
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    })
                    .show();
        }
    }

    /**
     * Does nothing unless IsNetCall is true. When Functions contains 9999 and ThirdType is not 4,
     * it first sends command 0315 with an empty parameter and starts the call only if the reported
     * State is 0. Otherwise it calls AudioAndVideo directly. For example, ThirdType 3 with
     * Functions "…9999…" sends 0315 first, then on State 0 starts a RongCallKit call.
     */
    public void commandSend(final CommandListReturnModel.ItemsBean itemsBean) {
        if (!sp.getBoolean("IsNetCall", false))
            return;

        LogUtils.d("command", "functionsStr=" + functionsStr);
        if (functionsStr.contains("9999")) {
            if (ThirdType == 4) {
                AudioAndVideo(itemsBean.Code);
            } else {
                deviceListUtil.sendCommand("0315", "").setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                    @Override
                    public void SendState(int State) {
                        if (State == 0)
                            AudioAndVideo(itemsBean.Code);
                    }
                });
            }
        } else {
            AudioAndVideo(itemsBean.Code);
        }
    }

    /**
     * Routing depends on ThirdType. Type 3 calls the device's RongCloud id, which is stored under
     * "Third_RongID" followed by the device Id. Type 4 records 114 or 115 as CallType and opens
     * the ZenriMex call screen. Any other type does nothing, and codes other than 114 and 115 are
     * ignored.
     */
    public void AudioAndVideo(String code) {
        if (ThirdType == 3) {
            // For example, with device Id 42 the lookup key is "Third_RongID42". If no Id is
            // stored, the key becomes "Third_RongID-1".
            String RongId = sp.getString("Third_RongID" + sp.getInt("Id", -1), "");
            if (RongId.equals("")) {
                // An empty id shows a long toast, and no call is started.
                ToastUtils.showLong("该设备未注册融云");
            } else {
                if (code.equals("114")) {
                    // Code 114 starts a one-to-one video call and 115 an audio-only call, both to
                    // the same stored id.
                    RongCallKit.startSingleCall(context, RongId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                } else if (code.equals("115")) {
                    RongCallKit.startSingleCall(context, RongId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                }
            }

        } else if (ThirdType == 4) {
            if (code.equals("114")) {
                // commandName here is the tapped row's Name, because clickItem sets it before
                // permissionTips and commandSend run.
                sp.putInt("CallType", 114);
                Intent newIntent = new Intent(context, DeviceListZenriMexCallActivity.class);
                newIntent.putExtra("TitleName", commandName);
                startActivity(newIntent);
            } else if (code.equals("115")) {
                sp.putInt("CallType", 115);
                Intent newIntent = new Intent(context, DeviceListZenriMexCallActivity.class);
                newIntent.putExtra("TitleName", commandName);
                startActivity(newIntent);
            }
        }
    }

    /**
     * Dispatch order matters. Codes 107, 102, 114 and 115 are checked first. Next, any row whose
     * CmdValue contains "http" opens the web view, whatever its code. Only after that is the code
     * table consulted. A code that matches no branch does nothing: the prepared intent is never
     * started. Most table branches turn CmdValue into models and add them as extras.
     */
    public void clickItem(CommandListReturnModel.ItemsBean data) {
        // Logs the whole tapped row serialized to JSON by Gson.
        LogUtils.e("clickItem:" + new Gson().toJson(data));

        Intent intent = new Intent();
        // Set before every branch, including those that open no call, so AudioAndVideo always sees
        // the latest tapped row's name.
        commandName = data.Name;
        if (data.Code.equals("107")) //相册
        {
            Router.newIntent(context).to(PhotoListActivity.class)
                    .putString("SerialNumber", sp.getString("SerialNumber", ""))
                    .launch();
        } else if (data.Code.equals("102")) //微信
        {
            // WechatType 3 opens the expression chat screen. Every other value, 0 included, opens
            // HomeChatActivity with the extra set to 2.
            int weChatType = sp.getInt("WechatType", 0);
            if (weChatType == 3) {//展示表情的微信
                Router.newIntent(context).to(HomeChatExpressionActivity.class)
                        .putInt("HomeChatExpressionActivity", 2).launch();
            } else if (weChatType == 0) {//WeChat
                Router.newIntent(context).to(HomeChatActivity.class)
                        .putInt("HomeChatActivity", 2).launch();
            } else {//WeChat
                Router.newIntent(context).to(HomeChatActivity.class)
                        .putInt("HomeChatActivity", 2).launch();
            }

        } else if (data.Code.equals("114")) {
            // Both call codes go through the permission check, which then leads to commandSend.
            permissionTips(data);
        } else if (data.Code.equals("115")) {
            permissionTips(data);
        } else if (data.CmdValue.contains("http")) //外链
        {
            // This check comes before the code table, so any row whose value contains "http" opens
            // as a web page titled with the row name, even if its code has its own branch below.
            Router.newIntent(context).to(WebViewActivity.class)
                    .putString("URL", data.CmdValue)
                    .putString("TitleStr", data.Name)
                    .launch();
        } else //其他命令列表
        {
            // Every branch in the code table gets these five extras. A few table branches drop
            // this intent: 9036 sends a command instead, and 9711 launches through Router.
            intent.putExtra("CmdValue", data.CmdValue);
            intent.putExtra("CmdName", data.Name);
            intent.putExtra("CmdCode", data.Code);
            intent.putExtra("SMSType", data.SMSType);
            intent.putExtra("SMSContent", data.SMSContent);

            // The SOS editor always gets at least three entries. An empty value gives three blank
            // models, and a parsed list is padded up to three. For example, JSON with one entry
            // gains two blanks; three or more entries are passed unchanged.
            if (data.Code.equals("0001")) //SOS
            {
                List<SOSModel> sosModelList = new ArrayList<SOSModel>();
                if (data.CmdValue.equals(""))// 添加item数据
                {
                    sosModelList.add(new SOSModel());
                    sosModelList.add(new SOSModel());
                    sosModelList.add(new SOSModel());
                } else {
                    sosModelList = new Gson().fromJson(data.CmdValue, new TypeToken<List<SOSModel>>() {
                    }.getType());

                    if (sosModelList.size() == 0)// 添加item数据
                    {
                        sosModelList.add(new SOSModel());
                        sosModelList.add(new SOSModel());
                        sosModelList.add(new SOSModel());
                    } else if (sosModelList.size() == 1)// 添加item数据
                    {
                        sosModelList.add(new SOSModel());
                        sosModelList.add(new SOSModel());
                    } else if (sosModelList.size() == 2)// 添加item数据
                    {
                        sosModelList.add(new SOSModel());
                    }
                }
                // Gson builds an ArrayList for a List target, so the Serializable cast works for
                // both the padded and the parsed list.
                intent.putExtra("SOSModelList", (Serializable) sosModelList);
                intent.setClass(context, Command_SOSNumber_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("0003") || data.Code.equals("1012") || data.Code.equals("0305")
                    || data.Code.equals("0307") || data.Code.equals("1508") || data.Code.equals("9115")
                    || data.Code.equals("9116") || data.Code.equals("9701") || data.Code.equals("4237")
                    || data.Code.equals("4238") || data.Code.equals("4239") || data.Code.equals("4240")
                    || data.Code.equals("4249")) //计时上传
            {
                // No parsing is done for this group; the editor receives only the raw CmdValue and
                // the other common extras.
                intent.setClass(context, Command_TimeInterval_Activity.class);
                startActivity(intent);

            } else if (data.Code.equals("1516") || data.Code.equals("9723")) //发送短信
            {
                // Codes 1516 and 9723 open the text push editor with just the common extras.
                intent.setClass(context, Command_TextPush_Activity.class);
                startActivity(intent);

            } else if (data.Code.equals("0009") || "9027".equals(data.Code) || data.Code.equals("0084")
                    || data.Code.equals("0072") || data.Code.equals("9027") || data.Code.equals("9105")
                    || data.Code.equals("6001") || data.Code.equals("9107") || data.Code.equals("9108")) //单个号码下发
            {
                // Single-number codes open Command_SetNumber_Activity with the common extras only.
                intent.setClass(context, Command_SetNumber_Activity.class);
                startActivity(intent);

            } else if (data.Code.equals("0052") || data.Code.equals("0056") || data.Code.equals("0079") //开关控制下发
                    || data.Code.equals("0087") || data.Code.equals("9114") || data.Code.equals("2807")
                    || data.Code.equals("9203") || data.Code.equals("2006") || data.Code.equals("9601")
                    || data.Code.equals("4231") || data.Code.equals("4232") || data.Code.equals("4233")
                    || data.Code.equals("4235") || data.Code.equals("4236") || data.Code.equals("4243")
                    || data.Code.equals("9703") || data.Code.equals("9716") || data.Code.equals("9500")
                    || data.Code.equals("4290") || data.Code.equals("1802"))//开关控制
            {
                // Switch-style codes get only the common extras; the switch value travels as the
                // raw CmdValue.
                intent.setClass(context, Command_SetSwitch_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("0124"))//555语言时区设置
            {
                intent.setClass(context, Command_LanguageTimeZone_Activity.class);
                startActivity(intent);

            } else if (data.Code.equals("2815") || data.Code.equals("9725") || data.Code.equals("9726"))
            {
                // A JSON syntax error is caught and printed, and the list stays as the initial
                // empty ArrayList. The size check then adds one blank model, so the editor always
                // receives at least one entry.
                List<HeartRateIntervalModel> heartRateIntervalList = new ArrayList<HeartRateIntervalModel>();

                if (!data.CmdValue.equals("")) {
                    try {
                        heartRateIntervalList = new Gson().fromJson(data.CmdValue, new TypeToken<List<HeartRateIntervalModel>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                if (heartRateIntervalList.size() == 0) {
                    heartRateIntervalList.add(new HeartRateIntervalModel());
                }

                intent.putExtra("HeartRateIntervalList", (Serializable) heartRateIntervalList);
                intent.setClass(context, Command_HeartRateInterval_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("0125"))//彩蛋
            {
                intent.setClass(context, Command_RewardSafflower_Activity.class);
                startActivity(intent);

            } else if (data.Code.equals("0314") || data.Code.equals("9999"))
            {
                // An empty value gives one blank model. Unlike the 2815 branch, a JSON syntax
                // error here leaves the list empty, because no padding follows the catch.
                List<HeartRateSettingModel> heartRateSettingList = new ArrayList<HeartRateSettingModel>();
                if (data.CmdValue.equals("")) // 添加item数据
                {
                    heartRateSettingList.add(new HeartRateSettingModel());
                } else {
                    try {
                        heartRateSettingList = new Gson().fromJson(data.CmdValue, new TypeToken<List<HeartRateSettingModel>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                intent.putExtra("HeartRateSettingList", (Serializable) heartRateSettingList);
                intent.setClass(context, Command_HeartRateSetting_Activity.class);
                startActivity(intent);

            } else if (data.Code.equals("0117") || data.Code.equals("1107") || data.Code.equals("9019")
                    || data.Code.equals("2812") || data.Code.equals("9106") || data.Code.equals("4242")
                    || data.Code.equals("4278") || data.Code.equals("9278") || data.Code.equals("9706")
                    || data.Code.equals("9110"))
            {
                // Code 4242 stores plain times, while the other codes in this group store JSON. An
                // empty value passes an empty list to Command_ClassTimeList_Activity, with no
                // blank entry added.
                List<ClassTimeModel> classTimeModelList = new ArrayList<ClassTimeModel>();

                if (!data.CmdValue.equals("")) {
                    if (data.Code.equals("4242")) {
                        // 4242 的值为逗号分隔的 HHmm 时间，每两个组成一个时段
                        String[] CmdValueSplit = data.CmdValue.split(",");
                        for (int i = 0; i < CmdValueSplit.length; i++) {
                            if ((i + 1) % 2 == 0) {
                                ClassTimeModel classTimeModel = new ClassTimeModel();
                                // Pairs are formed at each odd index. For example,
                                // "0800,0945,1400,1530" gives 08:00–09:45 and 14:00–15:30. With an
                                // odd number of parts, the last one is ignored. Each part needs at
                                // least four characters for the substrings.
                                classTimeModel.StartTime = CmdValueSplit[i - 1].substring(0, 2) + ":" + CmdValueSplit[i - 1].substring(2, 4);
                                classTimeModel.EndTime = CmdValueSplit[i].substring(0, 2) + ":" + CmdValueSplit[i].substring(2, 4);
                                classTimeModelList.add(classTimeModel);
                            }
                        }
                    } else {
                        try {
                            // A syntax error is printed and leaves the list empty, and the editor
                            // still opens.
                            classTimeModelList = new Gson().fromJson(data.CmdValue, new TypeToken<List<ClassTimeModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
                intent.putExtra("ClassTimeList", (Serializable) classTimeModelList);
                intent.setClass(context, Command_ClassTimeList_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("0120") || data.Code.equals("0078") || data.Code.equals("1116")
                    || data.Code.equals("9109"))
            {
                // TypeSelectActivity receives the raw value under TypeStr as well as under
                // CmdValue.
                intent.putExtra("TypeStr", data.CmdValue);
                intent.setClass(context, TypeSelectActivity.class);
                startActivity(intent);
            } else if (data.Code.equals("0133") || data.Code.equals("1106") || data.Code.equals("1315")
                    || data.Code.equals("0081") || data.Code.equals("0304") || data.Code.equals("0142")
                    || data.Code.equals("4230") || data.Code.equals("9609") || data.Code.equals("9016"))
            {
                // Parsed without a try block. An empty value passes an empty list, with no
                // padding.
                List<PhoneBookModel> phoneBookList = new ArrayList<PhoneBookModel>();

                if (!data.CmdValue.equals("")) {
                    phoneBookList = new Gson().fromJson(data.CmdValue, new TypeToken<List<PhoneBookModel>>() {
                    }.getType());
                }
                intent.putExtra("PhoneBookList", (Serializable) phoneBookList);
                intent.setClass(context, Command_PhoneBookList_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("0031") || data.Code.equals("0039") || data.Code.equals("0048")
                    || data.Code.equals("9012") || data.Code.equals("9013") || data.Code.equals("9015")
                    || data.Code.equals("0011") || data.Code.equals("9102") || data.Code.equals("0010")
                    || data.Code.equals("9111") || data.Code.equals("0308") || data.Code.equals("9510")
                    || data.Code.equals("9511") || data.Code.equals("4253") || data.Code.equals("9202")) //强弱震
            {
                // Codes in this group open Command_SetTips_Activity with the common extras only.
                intent.setClass(context, Command_SetTips_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("1319"))//亲情号码
            {
                // Padded to three entries the same way as the SOS list, so the family-number
                // editor always shows at least three rows.
                List<PhoneBookModel> phoneBookList = new ArrayList<PhoneBookModel>();

                if (data.CmdValue.equals("")) // 添加item数据
                {
                    phoneBookList.add(new PhoneBookModel());
                    phoneBookList.add(new PhoneBookModel());
                    phoneBookList.add(new PhoneBookModel());
                } else {
                    phoneBookList = new Gson().fromJson(data.CmdValue, new TypeToken<List<PhoneBookModel>>() {
                    }.getType());

                    if (phoneBookList.size() == 0) // 添加item数据
                    {
                        phoneBookList.add(new PhoneBookModel());
                        phoneBookList.add(new PhoneBookModel());
                        phoneBookList.add(new PhoneBookModel());
                    } else if (phoneBookList.size() == 1)// 添加item数据
                    {
                        phoneBookList.add(new PhoneBookModel());
                        phoneBookList.add(new PhoneBookModel());
                    } else if (phoneBookList.size() == 2)// 添加item数据
                    {
                        phoneBookList.add(new PhoneBookModel());
                    }
                }
                intent.putExtra("PhoneBookList", (Serializable) phoneBookList);
                intent.setClass(context, Command_FamilyNumber_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("9017") || data.Code.equals("0116") || data.Code.equals("0057")
                    || data.Code.equals("0146") || data.Code.equals("0302") || data.Code.equals("9602")
                    || data.Code.equals("9603") || data.Code.equals("9604") || data.Code.equals("9616")
                    || data.Code.equals("9617") || data.Code.equals("9618") || data.Code.equals("9605"))
            {
                // An empty value passes an empty alarm list.
                List<AlarmWatchesModel> alarmWatchesList = new ArrayList<AlarmWatchesModel>();

                if (!data.CmdValue.equals("")) // 添加item数据
                {
                    alarmWatchesList = new Gson().fromJson(data.CmdValue, new TypeToken<List<AlarmWatchesModel>>() {
                    }.getType());
                }

                intent.putExtra("AlarmWatchsList", (Serializable) alarmWatchesList);
                intent.setClass(context, Command_AlarmWatchList_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("9112"))//体温检测
            {
                // An empty value passes an empty temperature list.
                List<TemperatureModel> temperatureModelList = new ArrayList<TemperatureModel>();

                if (!data.CmdValue.equals("")) // 添加item数据
                {
                    temperatureModelList = new Gson().fromJson(data.CmdValue, new TypeToken<List<TemperatureModel>>() {
                    }.getType());
                }

                intent.putExtra("TemperatureList", (Serializable) temperatureModelList);
                intent.setClass(context, Command_TemperatureList_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("9101"))//接入点
            {
                intent.setClass(context, Command_APN_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("4018"))//WIFI定位
            {
                intent.setClass(context, Command_WIFI_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("9036"))
            {
                // Opens no screen. The device command is sent at once with ThirdUserName as its
                // parameter, and no result listener is attached.
                deviceListUtil.sendCommand(data.Code, sp.getString("ThirdUserName", ""));
            } else if (data.Code.equals("2755"))
            {
                // The activity class is set before the list is built. The order does not matter,
                // because extras are all added before startActivity.
                intent.setClass(context, Command_StepTimeList_Activity.class);

                List<ClassTimeModel> classTimeModelList = new ArrayList<ClassTimeModel>();

                if (!data.CmdValue.equals("")) {
                    try {
                        classTimeModelList = new Gson().fromJson(data.CmdValue, new TypeToken<List<ClassTimeModel>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                intent.putExtra("ClassTimeList", (Serializable) classTimeModelList);
                startActivity(intent);
            } else if (data.Code.equals("9113"))//自动测体温
            {
                intent.setClass(context, Command_tempertimenew.class);
                startActivity(intent);
            } else if (data.Code.equals("9300"))//版本更新
            {
                // An empty value leaves every field at its default.
                UpgradeModel upgradeModel = new UpgradeModel();

                if (!data.CmdValue.isEmpty()) {
                    // Expects 4 comma-separated parts: current version, latest version,
                    // download switch and download checkbox. Missing parts keep their defaults.
                    String[] upDateCmd = data.CmdValue.split(",");
                    // A non-empty value always splits into at least one part, so index 0 is always
                    // present. For example, "1.0,1.2,1" sets currentVersion "1.0", latestVersion
                    // "1.2" and downLoadSwitch "1", while downLoadCheckBox keeps its default.
                    upgradeModel.currentVersion = upDateCmd[0];
                    if (upDateCmd.length > 1) upgradeModel.latestVersion = upDateCmd[1];
                    if (upDateCmd.length > 2) upgradeModel.downLoadSwitch = upDateCmd[2];
                    if (upDateCmd.length > 3) upgradeModel.downLoadCheckBox = upDateCmd[3];
                }

                intent.putExtra("UpgradeModel", upgradeModel);
                intent.setClass(context, CommandUpgradeSettingActivity.class);
                startActivity(intent);
            } else if (data.Code.equals("9301"))//手表更新
            {
                UpgradeModel upgradeModel = new UpgradeModel();

                if (!data.CmdValue.isEmpty()) {
                    // Expects 3 comma-separated parts: current version, latest version
                    // and upgrade flag. Missing parts keep their defaults.
                    String[] upDateCmd = data.CmdValue.split(",");
                    // For example, "2.3,2.4" sets currentVersion "2.3" and latestVersion "2.4",
                    // and leaves upgrade at its default.
                    upgradeModel.currentVersion = upDateCmd[0];
                    if (upDateCmd.length > 1) upgradeModel.latestVersion = upDateCmd[1];
                    if (upDateCmd.length > 2) upgradeModel.upgrade = upDateCmd[2];
                }

                // The device Id is passed as well, falling back to -1 when none is stored.
                intent.putExtra("Id", sp.getInt("Id", -1));
                intent.putExtra("UpgradeModel", upgradeModel);
                intent.setClass(context, CommandUpgradeActivity.class);
                startActivity(intent);
            } else if (data.Code.equals("0085"))
            {
                intent.setClass(context, CommandSendSMSActivity.class);
                startActivity(intent);
            } else if (data.Code.equals("9503"))//卡上课时段
            {
                intent.setClass(context, Command_TimeSwitch_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("9513"))//定时开关机
            {
                intent.setClass(context, ScheduleActivity.class);

                startActivity(intent);
            } else if (data.Code.equals("4252"))//定时上传
            {
                intent.setClass(context, Command_SetSwitchInterval_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("9722"))//备忘本
            {
                intent.setClass(context, Command_Select_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("9711"))//敏感词汇
            {
                // Launches through Router with only SerialNumber, so the common CmdValue extras
                // are not passed.
                Router.newIntent(context).to(MessagePhoneListActivity.class)
                        .putString("SerialNumber", sp.getString("SerialNumber", ""))
                        .launch();
            } else if (data.Code.equals("9611"))//久坐提醒
            {
                // A syntax error leaves the list empty, and a blank model is then added, so get(0)
                // always has an element. Only that first model is passed to
                // Command_Sedentary_Activity.
                List<SedentaryModel> SedentaryModelList = new ArrayList<SedentaryModel>();
                if (!data.CmdValue.equals("")) {
                    try {
                        SedentaryModelList = new Gson().fromJson(data.CmdValue, new TypeToken<List<SedentaryModel>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                if (SedentaryModelList.size() == 0) {
                    SedentaryModelList.add(new SedentaryModel());
                }

                intent.setClass(context, Command_Sedentary_Activity.class);
                intent.putExtra("SedentaryModel", (Serializable) SedentaryModelList.get(0));
                startActivity(intent);
            } else if (data.Code.equals("9018")) //饮水提醒
            {
                // Unlike the other Command_H18_Activity codes, 9018 passes no CommandModel extra.
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("4261")) //定时平温测试
            {
                // Needs exactly four parts. For example, "2,1,0800,2000" gives item1Type1 "2",
                // item1Switch1 1, item1Time1 "0800" and item1Time2 "2000". Any other count passes
                // a blank model.
                CommandModel commandModel = new CommandModel();
                if (!data.CmdValue.equals("")) {
                    String[] commandSplit = data.CmdValue.split(",");
                    if (commandSplit.length == 4) {
                        commandModel.item1Type1 = commandSplit[0];
                        commandModel.item1Switch1 = Integer.parseInt(commandSplit[1]);
                        commandModel.item1Time1 = commandSplit[2];
                        commandModel.item1Time2 = commandSplit[3];
                    }
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("4262")) //心率睡眠监测
            {
                // The eight parts map in order to item1Type1 and item1Switch1, then item2 times
                // and switch, then item3 times and switch. Parts at indexes 1, 4 and 7 are read as
                // integers.
                CommandModel commandModel = new CommandModel();
                if (!data.CmdValue.equals("")) {
                    String[] commandSplit = data.CmdValue.split(",");
                    commandModel.item1Type1 = commandSplit[0];
                    commandModel.item1Switch1 = Integer.parseInt(commandSplit[1]);
                    commandModel.item2Time1 = commandSplit[2];
                    commandModel.item2Time2 = commandSplit[3];
                    commandModel.item2Switch1 = Integer.parseInt(commandSplit[4]);
                    commandModel.item3Time1 = commandSplit[5];
                    commandModel.item3Time2 = commandSplit[6];
                    commandModel.item3Switch1 = Integer.parseInt(commandSplit[7]);
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("4263")) //心率间隔监测
            {

                // Six parts map to two switch-plus-time-range groups. An empty value defaults to
                // item1 on from 12:00 to 14:00 and item2 on from 21:30 to 06:30. A non-empty value
                // with the wrong part count passes a blank model rather than these defaults.
                CommandModel commandModel = new CommandModel();
                if (!data.CmdValue.equals("")) {
                    String[] commandSplit = data.CmdValue.split(",");
                    if (commandSplit.length == 6) {
                        commandModel.item1Switch1 = Integer.parseInt(commandSplit[0]);
                        commandModel.item1Time1 = commandSplit[1];
                        commandModel.item1Time2 = commandSplit[2];
                        commandModel.item2Switch1 = Integer.parseInt(commandSplit[3]);
                        commandModel.item2Time1 = commandSplit[4];
                        commandModel.item2Time2 = commandSplit[5];
                    }
                } else {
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
            } else if (data.Code.equals("4264")) //定时全天心率监测
            {
                // Needs exactly four parts: type, start time, end time and second type. Otherwise
                // the model stays blank.
                CommandModel commandModel = new CommandModel();
                if (!data.CmdValue.equals("")) {
                    String[] commandSplit = data.CmdValue.split(",");

                    if (commandSplit.length == 4) {
                        commandModel.item1Type1 = commandSplit[0];
                        commandModel.item1Time1 = commandSplit[1];
                        commandModel.item1Time2 = commandSplit[2];
                        commandModel.item1Type2 = commandSplit[3];
                    }
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("4265")) //定时血氧测试
            {
                // Needs exactly three parts: an integer switch and two times.
                CommandModel commandModel = new CommandModel();
                if (!data.CmdValue.equals("")) {
                    String[] commandSplit = data.CmdValue.split(",");

                    if (commandSplit.length == 3) {
                        commandModel.item1Switch1 = Integer.parseInt(commandSplit[0]);
                        commandModel.item1Time1 = commandSplit[1];
                        commandModel.item1Time2 = commandSplit[2];
                    }
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("4266")) //数据检测模式
            {
                // Six parts form three switch-and-value pairs. An empty value defaults to all
                // three switches on, with values "6000", "1000" and "5000".
                CommandModel commandModel = new CommandModel();
                if (!data.CmdValue.equals("")) {
                    String[] commandSplit = data.CmdValue.split(",");
                    if (commandSplit.length == 6) {
                        commandModel.item1Switch1 = Integer.parseInt(commandSplit[0]);
                        commandModel.item1Type1 = commandSplit[1];
                        commandModel.item2Switch1 = Integer.parseInt(commandSplit[2]);
                        commandModel.item2Type1 = commandSplit[3];
                        commandModel.item3Switch1 = Integer.parseInt(commandSplit[4]);
                        commandModel.item3Type1 = commandSplit[5];
                    }
                } else {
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
            } else if (data.Code.equals("4267")) //久坐血氧检测
            {

                // Only the switch comes from the stored value, and only when it has five parts.
                // For example, "0,a,b,c,d" gives switch 0. The time range 09:00–22:00, "60" and
                // "1234567" are always set to the same fixed values.
                CommandModel commandModel = new CommandModel();

                commandModel.item1Type2 = "1234567";
                commandModel.item1Switch1 = 1;

                if (!data.CmdValue.equals("")) {
                    String[] commandSplit = data.CmdValue.split(",");
                    if (commandSplit.length == 5) {
                        commandModel.item1Switch1 = Integer.parseInt(commandSplit[0]);
                    }
                }

                commandModel.item1Time1 = "09:00";
                commandModel.item1Time2 = "22:00";
                commandModel.item1Type1 = "60";

                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("4260")) //药箱
            {
                // Uses the same alarm model list as the 9017 group but opens the H18 variant of
                // the list editor.
                List<AlarmWatchesModel> alarmWatchesList = new ArrayList<AlarmWatchesModel>();

                if (!data.CmdValue.equals("")) {
                    alarmWatchesList = new Gson().fromJson(data.CmdValue, new TypeToken<List<AlarmWatchesModel>>() {
                    }.getType());
                }

                intent.putExtra("AlarmWatchsList", (Serializable) alarmWatchesList);
                intent.setClass(context, Command_AlarmWatchListH18_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("4270")) //饭后体温控制开关
            {
                // The whole value is one integer switch. An empty value defaults to 1.
                CommandModel commandModel = new CommandModel();
                if (!data.CmdValue.equals("")) {
                    commandModel.item1Switch1 = Integer.parseInt(data.CmdValue);
                } else {
                    commandModel.item1Switch1 = 1;
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("4271")) //心率警告_低心率警告
            {
                // Same three-part parsing and defaults as in setCommandList, but built fresh for a
                // single-code editor screen.
                CommandModel commandModel = new CommandModel();
                if (!data.CmdValue.equals("")) {
                    String[] commandSplit = data.CmdValue.split(",");
                    if (commandSplit.length == 3) {
                        commandModel.item1Type1 = commandSplit[0];
                        commandModel.item1Switch1 = Integer.parseInt(commandSplit[1]);
                        commandModel.item1Type2 = commandSplit[2];
                    }
                } else {
                    commandModel.item1Type1 = "1";
                    commandModel.item1Switch1 = 1;
                    commandModel.item1Type2 = "30";
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("4272")) //心率警告_高心率警告
            {
                CommandModel commandModel = new CommandModel();
                if (!data.CmdValue.equals("")) {
                    String[] commandSplit = data.CmdValue.split(",");
                    if (commandSplit.length == 3) {
                        commandModel.item1Type1 = commandSplit[0];
                        commandModel.item1Switch1 = Integer.parseInt(commandSplit[1]);
                        commandModel.item1Type2 = commandSplit[2];
                    }
                } else {
                    commandModel.item1Type1 = "2";
                    commandModel.item1Switch1 = 1;
                    commandModel.item1Type2 = "30";
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("4273")) //心率警告_非活跃心率警告
            {
                CommandModel commandModel = new CommandModel();
                if (!data.CmdValue.equals("")) {
                    String[] commandSplit = data.CmdValue.split(",");
                    if (commandSplit.length == 3) {
                        commandModel.item1Type1 = commandSplit[0];
                        commandModel.item1Switch1 = Integer.parseInt(commandSplit[1]);
                        commandModel.item1Type2 = commandSplit[2];
                    }
                } else {
                    commandModel.item1Type1 = "3";
                    commandModel.item1Switch1 = 1;
                    commandModel.item1Type2 = "30";
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("427123")) {
                // Any of these extras can be null when its code was missing from the last list, or
                // when setCommandList has not run yet.
                intent.putExtra("CommandModel4271", commandModel4271);
                intent.putExtra("CommandModel4272", commandModel4272);
                intent.putExtra("CommandModel4273", commandModel4273);
                intent.setClass(context, Command_HeartRateWarningActivity.class);
                startActivity(intent);
            } else if (data.Code.equals("9014")) //健康提醒
            {
                // Needs exactly two parts, which go into item1Type1 and item1Type2.
                CommandModel commandModel = new CommandModel();
                if (!data.CmdValue.equals("")) {
                    String[] commandSplit = data.CmdValue.split(",");
                    if (commandSplit.length == 2) {
                        commandModel.item1Type1 = commandSplit[0];
                        commandModel.item1Type2 = commandSplit[1];
                    }
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("4268"))//卡路里开关
            {
                // The whole value is an integer switch. An empty value defaults to 0 here, unlike
                // the 4270 branch, which defaults to 1.
                CommandModel commandModel = new CommandModel();
                if (!data.CmdValue.isEmpty()) {
                    commandModel.item1Switch1 = Integer.parseInt(data.CmdValue);
                } else {
                    commandModel.item1Switch1 = 0;
                }
                intent.putExtra("CommandModel", commandModel);
                intent.setClass(context, Command_H18_Activity.class);
                startActivity(intent);
            } else if (data.Code.equals("9514"))//应用管理
            {
                // An empty value passes an empty app list to Command_AppManageList_Activity.
                List<AppManageModel> appManageList = new ArrayList<AppManageModel>();
                if (!data.CmdValue.equals("")) {
                    appManageList = new Gson().fromJson(data.CmdValue, new TypeToken<List<AppManageModel>>() {
                    }.getType());
                }

                intent.putExtra("AppManageList", (Serializable) appManageList);
                intent.setClass(context, Command_AppManageList_Activity.class);
                startActivity(intent);
            }
        }
    }
}
