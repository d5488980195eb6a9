/*
 * Shows the command list for the tracker whose token and id are saved in shared preferences, and
 * opens an editor screen for the tapped command. The list has two parts in a fixed order: local
 * entries chosen by the HomeFx preference come first, then the items the presenter loads from the
 * server. Loading runs on every resume and on pull-to-refresh. showData rebuilds the shared
 * commandList in place before notifying the adapter. A tap dispatches on the item's Code: some
 * codes open a photo list or ask for media permissions, and the rest pass the command's fields as
 * Intent extras to a matching activity, often with CmdValue parsed from JSON into a list of model
 * objects.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.CommandListAdapter;
import com.zalrevex.miwitracker.model.AlarmWatchesModel;
import com.zalrevex.miwitracker.model.ClassTimeModel;
import com.zalrevex.miwitracker.model.CommandListRequestModel;
import com.zalrevex.miwitracker.model.CommandListReturnModel;
import com.zalrevex.miwitracker.model.HeartRateIntervalModel;
import com.zalrevex.miwitracker.model.PhoneBookModel;
import com.zalrevex.miwitracker.model.SOSModel;
import com.zalrevex.miwitracker.present.CommandListPresent;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultFooter;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Implements OnFreshListener so that pulling down on the SpringView calls onRefresh and pulling up
 * calls onLoadmore.
 */
public class CommandListActivity extends XActivity<CommandListPresent> implements SpringView.OnFreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.springview)
    SpringView springview;

    private CommandListAdapter commandListAdapter;
    /**
     * One list instance serves the adapter, the click handler and showData; getHomeFx and showData
     * change it in place, and showData then calls notifyDataSetChanged.
     */
    List<CommandListReturnModel.ItemsBean> commandList = new ArrayList<>();
    /**
     * Token and DeviceId are filled once in init; the same object is sent again on every getData
     * call.
     */
    CommandListRequestModel commandListRequestModel = new CommandListRequestModel();

    private SharedPref globalVariablesp;
    /**
     * Holds the last HomeFx value read; getHomeFx reloads it on every call, so a changed
     * preference takes effect on the next refresh.
     */
    private String homeFx;

    private ProgressView progressView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        // An empty token and a DeviceId of -1 are the fallbacks when the preferences hold no
        // values.
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        commandListRequestModel.DeviceId = globalVariablesp.getInt("Id", -1);
        // Adds the local entries at once, so they appear before any server response arrives.
        getHomeFx();
    }

    /**
     * Only appends, so a second call without clearing commandList duplicates the entries; showData
     * clears the list first. Each check is a substring test, so a HomeFx of "107,115" adds the
     * album and voice-call entries in that order, and an empty HomeFx adds nothing.
     */
    public void getHomeFx() {
        homeFx = globalVariablesp.getString("HomeFx", "");

        if (homeFx.contains("107")){
            CommandListReturnModel.ItemsBean commandListReturnModel = new CommandListReturnModel.ItemsBean();
            commandListReturnModel.Code = "107";
            commandListReturnModel.Name = getString(R.string.App_Album);
            commandList.add(commandListReturnModel);
        }
        if (homeFx.contains("114")){
            CommandListReturnModel.ItemsBean commandListReturnModel = new CommandListReturnModel.ItemsBean();
            commandListReturnModel.Code = "114";
            commandListReturnModel.Name = getString(R.string.App_VideoChat);
            commandList.add(commandListReturnModel);
        }
        if (homeFx.contains("115")){
            CommandListReturnModel.ItemsBean commandListReturnModel = new CommandListReturnModel.ItemsBean();
            commandListReturnModel.Code = "115";
            commandListReturnModel.Name = getString(R.string.App_VoiceCalls);
            commandList.add(commandListReturnModel);
        }
    }

    @Override
    public void initView() {
        springview.setListener(this);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new DefaultHeader(context));
        springview.setFooter(new DefaultFooter(context));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets commandList itself, the same list the click handler indexes by
        // position.
        commandListAdapter = new CommandListAdapter(R.layout.activity_command_list_item, commandList);
        recyclerView.setAdapter(commandListAdapter);

        // Each tap reads the item at the tapped position in commandList and dispatches on its Code
        // string, with equals comparisons in the order written; the first match wins.
        commandListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The photo list needs only the SerialNumber preference, which is read at click
                // time rather than cached.
                if (commandList.get(position).Code.equals("107")){
                    Router.newIntent(context)
                            .to(PhotoListActivity.class)
                            .putString("SerialNumber",globalVariablesp.getString("SerialNumber", ""))
                            .launch();
                }else if (commandList.get(position).Code.equals("114") || commandList.get(position).Code.equals("115")){
                    // Video and voice entries open no screen here; the tap only asks for these
                    // four runtime permissions.
                    getRxPermissions()
                            .request("android.permission.RECORD_AUDIO",
                                    "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE")
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    // Permissions are only requested here; the result is not used.
                                    aBoolean.booleanValue();
                                }
                            });
                }else {
                    // Every branch below starts from these five common extras and adds its own. A
                    // code that matches no branch builds this intent but starts nothing, so the
                    // tap has no effect.
                    Intent intent = new Intent();
                    intent.putExtra("CmdValue",commandList.get(position).CmdValue);
                    intent.putExtra("CmdName",commandList.get(position).Name);
                    intent.putExtra("CmdCode",commandList.get(position).Code);
                    intent.putExtra("SMSType",commandList.get(position).SMSType);
                    intent.putExtra("SMSContent",commandList.get(position).SMSContent);
                    if (commandList.get(position).Code.equals("0001")){
                        List<SOSModel> SOSModelList = new ArrayList<>();
                        // An empty CmdValue gives three blank SOS entries, so the editor always
                        // gets three slots.
                        if (commandList.get(position).CmdValue.equals("")){
                            SOSModelList.add(new SOSModel());
                            SOSModelList.add(new SOSModel());
                            SOSModelList.add(new SOSModel());
                        }else{
                            Gson gson = new Gson();
                            // Parsing "[]" gives size 0, which is padded to three blank entries
                            // like an empty value.
                            SOSModelList = gson.fromJson(commandList.get(position).CmdValue, new TypeToken<List<SOSModel>>() {
                            }.getType());
                            // Pads the parsed list up to three entries; for example, one stored
                            // number [A] becomes [A, blank, blank]. Lists of three or more pass
                            // through unchanged.
                            if (SOSModelList.size() == 0){
                                SOSModelList.add(new SOSModel());
                                SOSModelList.add(new SOSModel());
                                SOSModelList.add(new SOSModel());
                            }else if (SOSModelList.size() == 1){
                                SOSModelList.add(new SOSModel());
                                SOSModelList.add(new SOSModel());
                            }else if (SOSModelList.size() == 2){
                                SOSModelList.add(new SOSModel());
                            }
                        }
                        // The cast holds because both new ArrayList and Gson's deserialization
                        // into a List produce ArrayList instances.
                        intent.putExtra("SOSModelList",(Serializable) SOSModelList);
                        intent.setClass(context,Command_SOSNumber_Activity.class);
                        startActivity(intent);
                    }else if (commandList.get(position).Code.equals("0003")
                            || commandList.get(position).Code.equals("1012")
                            || commandList.get(position).Code.equals("0305")
                            || commandList.get(position).Code.equals("0307")
                            || commandList.get(position).Code.equals("1508")){
                        // Five codes share one interval screen, which gets only the common extras.
                        intent.setClass(context,Command_TimeInterval_Activity.class);
                        startActivity(intent);
                    }else if (commandList.get(position).Code.equals("1516")
                            || commandList.get(position).Code.equals("9723")){
                        // Both text-push codes get only the common extras.
                        intent.setClass(context,Command_TextPush_Activity.class);
                        startActivity(intent);
                    }else if (commandList.get(position).Code.equals("0009")
                            || commandList.get(position).Code.equals("9027")
                            || commandList.get(position).Code.equals("0084")
                            || commandList.get(position).Code.equals("0072")
                            || commandList.get(position).Code.equals("9027")){
                        // These codes share one number-entry screen with only the common extras.
                        intent.setClass(context,Command_SetNumber_Activity.class);
                        startActivity(intent);
                    }else if (commandList.get(position).Code.equals("0052")
                            || commandList.get(position).Code.equals("0056")
                            || commandList.get(position).Code.equals("0079")
                            || commandList.get(position).Code.equals("0087")){
                        // Switch-type commands pass their current state only through the common
                        // CmdValue extra.
                        intent.setClass(context,Command_SetSwitch_Activity.class);
                        startActivity(intent);
                    }else if (commandList.get(position).Code.equals("0124")){
                        intent.setClass(context,Command_LanguageTimeZone_Activity.class);
                        startActivity(intent);
                    }else if (commandList.get(position).Code.equals("2815")){
                        // Malformed JSON is logged and leaves this empty list. An empty list,
                        // whether it comes from a failed parse or an empty CmdValue, then gets one
                        // blank HeartRateIntervalModel, so the screen receives at least one entry.
                        List<HeartRateIntervalModel> listBeans = new ArrayList<>();
                        if (!commandList.get(position).CmdValue.equals("")) {
                            Gson gson = new Gson();
                            try {
                                listBeans = gson.fromJson(commandList.get(position).CmdValue, new TypeToken<List<HeartRateIntervalModel>>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        if (listBeans.size() == 0){
                            listBeans.add(new HeartRateIntervalModel());
                        }
                        intent.putExtra("HeartRateIntervalList", (Serializable) listBeans);
                        intent.setClass(context,Command_HeartRateInterval_Activity.class);
                        startActivity(intent);
                    }else if (commandList.get(position).Code.equals("0125")){
                        intent.setClass(context,Command_RewardSafflower_Activity.class);
                        startActivity(intent);
                    }else if (commandList.get(position).Code.equals("0117")
                            || commandList.get(position).Code.equals("1107")
                            || commandList.get(position).Code.equals("9019")
                            || commandList.get(position).Code.equals("2812")){
                        // As in the heart-rate branch, a parse error is logged and leaves the list
                        // empty. Unlike that branch, an empty list is sent without padding.
                        List<ClassTimeModel> listBeans = new ArrayList<>();
                        if (!commandList.get(position).CmdValue.equals("")) {
                            Gson gson = new Gson();
                            try {
                                listBeans = gson.fromJson(commandList.get(position).CmdValue, new TypeToken<List<ClassTimeModel>>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                        intent.putExtra("ClassTimeList",(Serializable) listBeans);
                        intent.setClass(context,Command_ClassTimeList_Activity.class);
                        startActivity(intent);
                    }else if (commandList.get(position).Code.equals("0120")
                            || commandList.get(position).Code.equals("0078")
                            || commandList.get(position).Code.equals("1116")){
                        // The raw CmdValue goes out twice: once as the common CmdValue extra and
                        // once as TypeStr, the key the type selector receives.
                        intent.putExtra("TypeStr", commandList.get(position).CmdValue);
                        intent.setClass(context, TypeSelectActivity.class);
                        startActivity(intent);
                    }else if (commandList.get(position).Code.equals("0133")
                            || commandList.get(position).Code.equals("1106")
                            || commandList.get(position).Code.equals("1315")
                            || commandList.get(position).Code.equals("0081")
                            || commandList.get(position).Code.equals("0304")
                            || commandList.get(position).Code.equals("0142")
                            || commandList.get(position).Code.equals("9016")){
                        // An empty CmdValue sends an empty phone-book list. Otherwise the JSON
                        // array is parsed as it stands, with no padding.
                        List<PhoneBookModel> listBeans = new ArrayList<>();
                        if (!commandList.get(position).CmdValue.equals("")) {
                            Gson gson = new Gson();
                            listBeans = gson.fromJson(commandList.get(position).CmdValue, new TypeToken<List<PhoneBookModel>>() {
                            }.getType());
                        }
                        intent.putExtra("PhoneBookList",(Serializable) listBeans);
                        intent.setClass(context,Command_PhoneBookList_Activity.class);
                        startActivity(intent);
                    }else if (commandList.get(position).Code.equals("0031")
                            || commandList.get(position).Code.equals("0039")
                            || commandList.get(position).Code.equals("0048")
                            || commandList.get(position).Code.equals("9012")
                            || commandList.get(position).Code.equals("9013")
                            || commandList.get(position).Code.equals("9015")
                            || commandList.get(position).Code.equals("9018")
                            || commandList.get(position).Code.equals("0011")
                            || commandList.get(position).Code.equals("9102")
                            || commandList.get(position).Code.equals("0010")){
                        intent.setClass(context,Command_SetTips_Activity.class);
                        startActivity(intent);
                    }else if (commandList.get(position).Code.equals("1319")){
                        // Same three-slot rule as the SOS branch, with one difference: a parsed
                        // empty list stays empty here, because only sizes 1 and 2 are padded. For
                        // example, [A, B] becomes [A, B, blank].
                        List<PhoneBookModel> PhoneBookModelList = new ArrayList<>();
                        if (commandList.get(position).CmdValue.equals("")){
                            PhoneBookModelList.add(new PhoneBookModel());
                            PhoneBookModelList.add(new PhoneBookModel());
                            PhoneBookModelList.add(new PhoneBookModel());
                        }else{
                            Gson gson = new Gson();
                            PhoneBookModelList = gson.fromJson(commandList.get(position).CmdValue, new TypeToken<List<PhoneBookModel>>() {
                            }.getType());
                            if (PhoneBookModelList.size() == 1){
                                PhoneBookModelList.add(new PhoneBookModel());
                                PhoneBookModelList.add(new PhoneBookModel());
                            }else if (PhoneBookModelList.size() == 2){
                                PhoneBookModelList.add(new PhoneBookModel());
                            }
                        }
                        intent.putExtra("PhoneBookList",(Serializable) PhoneBookModelList);
                        intent.setClass(context,Command_FamilyNumber_Activity.class);
                        startActivity(intent);
                    }else if (commandList.get(position).Code.equals("9017")
                            || commandList.get(position).Code.equals("0116")
                            || commandList.get(position).Code.equals("0057")
                            || commandList.get(position).Code.equals("0146")
                            || commandList.get(position).Code.equals("0302")){
                        // Alarm entries are parsed only when CmdValue is non-empty; otherwise the
                        // alarm screen gets an empty list.
                        List<AlarmWatchesModel> listBeans = new ArrayList<>();
                        if (!commandList.get(position).CmdValue.equals("")) {
                            Gson gson = new Gson();
                            listBeans = gson.fromJson(commandList.get(position).CmdValue, new TypeToken<List<AlarmWatchesModel>>() {
                            }.getType());
                        }
                        intent.putExtra("AlarmWatchsList",(Serializable) listBeans);
                        intent.setClass(context,Command_AlarmWatchList_Activity.class);
                        startActivity(intent);
                    }else if (commandList.get(position).Code.equals("9101")){
                        // The APN and WIFI screens each receive only the common extras.
                        intent.setClass(context,Command_APN_Activity.class);
                        startActivity(intent);
                    }else if (commandList.get(position).Code.equals("4018")){
                        intent.setClass(context,Command_WIFI_Activity.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void getData() {
        // The token argument is read from preferences again on each call, while the request model
        // keeps the copy taken in init.
        getP().getCommandList(globalVariablesp.getString("Access_Token", ""), commandListRequestModel);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so the list is fetched again when a command screen started from
        // here closes.
        getData();
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh fetches the same request again; there is no paging.
        getData();
    }

    @Override
    public void onLoadmore() {
    }

    public void showError(NetError error) {
        // Only ends the refresh animation; the list and the adapter keep what they already showed.
        springview.onFinishFreshAndLoad();
    }

    public void showData(CommandListReturnModel data){
        // Ends the pull animation first, whatever the response says.
        springview.onFinishFreshAndLoad();
        // State 0 is the only case that touches the list; any other State hides the progress view
        // and keeps the current rows.
        if (data.State == 0) {
            // An empty server result shows the no-data message, yet the list is still rebuilt with
            // the local HomeFx entries, so those stay visible.
            if (data.Items.size() == 0) {
                progressView.failed(R.string.App_NoData);
                commandList.clear();
                getHomeFx();
            } else {
                commandList.clear();
                // Clear, then local entries, then server items: this order keeps the local entries
                // at the top and stops repeated refreshes from duplicating them.
                getHomeFx();
                commandList.addAll(data.Items);
            }
            // Runs in both State 0 branches, after commandList has been fully rebuilt.
            commandListAdapter.notifyDataSetChanged();
        } else {
            progressView.hide();
        }
    }

    @Override
    public CommandListPresent newP() {
        return new CommandListPresent();
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.TRCMD_CommandTitle);
    }
}
