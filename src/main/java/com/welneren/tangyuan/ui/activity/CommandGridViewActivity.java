/*
 * Shows a device's configurable commands in a grid and opens the matching settings screen when one
 * is tapped, plus a second grid of album, video-call and voice-call shortcuts. init reads the
 * token, device id, ThirdType, Functions and HomeFx from SharedPref and builds the shortcut list
 * before initView binds both grids. onResume and pull-to-refresh call getData, which asks
 * CommandPresent for the command list. The presenter then calls showData or showError, and
 * showData refills commandList for the lower grid. A tapped command is turned into an Intent: its
 * CmdValue is often parsed from JSON into model lists or split on commas before the target screen
 * starts.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.CommandGridViewAdapter;
import com.welneren.tangyuan.model.AlarmWatchesModel;
import com.welneren.tangyuan.model.ClassTimeModel;
import com.welneren.tangyuan.model.CommandListRequestModel;
import com.welneren.tangyuan.model.CommandListReturnModel;
import com.welneren.tangyuan.model.HeartRateIntervalModel;
import com.welneren.tangyuan.model.HeartRateSettingModel;
import com.welneren.tangyuan.model.PhoneBookModel;
import com.welneren.tangyuan.model.SOSModel;
import com.welneren.tangyuan.model.TemperatureModel;
import com.welneren.tangyuan.model.UpgradeModel;
import com.welneren.tangyuan.present.CommandPresent;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.welneren.tangyuan.view.ProgressView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import io.rong.callkit.RongCallKit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Uses the XActivity lifecycle hooks init, initData and initView, with CommandPresent as its
 * presenter. It listens to the SpringView for pull-to-refresh and load-more; load-more does
 * nothing.
 */
public class CommandGridViewActivity extends XActivity<CommandPresent> implements SpringView.OnFreshListener {

    /**
     * Checked in onActivityResult together with RESULT_PAY_CODE; both codes must match before the
     * device list is reloaded.
     */
    private static final int REQUEST_PAY_CODE = 100;
    public static final int RESULT_PAY_CODE = 101;
    private GridView Command_GridView;
    /**
     * Backs the lower grid. The adapter is built on this same list, and showData clears and
     * refills it in place before calling updateListView.
     */
    List<CommandListReturnModel.ItemsBean> commandList = new ArrayList<>();
    public SpringView springview;
    private CommandGridViewAdapter commandGridViewAdapter;
    /**
     * Token and DeviceId are set once in init from SharedPref and reused on every getData call.
     */
    CommandListRequestModel commandListRequestModel = new CommandListRequestModel();
    private ProgressView progressView;
    /**
     * Shared preference store read for the login token, device id, device flags and call
     * identifiers, and written with CallType before a ThirdType 4 call.
     */
    private SharedPref globalVariablesp;
    private String displayName = "";

    private DeviceListUtil deviceListUtil;
    /**
     * Stays -1 when no ThirdType preference exists. With -1 the call shortcuts are never offered;
     * AudioAndVideo only acts on 3 or 4.
     */
    private Integer ThirdType = -1;
    private String commandName = "";
    /**
     * Comma-free substring checks are made against it; a "9999" entry makes a call send command
     * "0315" first unless ThirdType is 4.
     */
    private String functionsStr;//开启的指令
    /**
     * Checked with String.contains, so the test is a substring match. For example, a stored "1107"
     * also satisfies contains("107").
     */
    private String homeFx;
    private GridView Photo_GridView;
    private CommandGridViewAdapter funGridViewAdapter;
    /**
     * Shortcut items built locally in init, with a Code and a localized Name only; the server list
     * is never merged into it.
     */
    private ArrayList<CommandListReturnModel.ItemsBean> funList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_gridview;
    }

    @Override
    protected void init() {
        // Every later read in this activity goes through this instance, so it must be set before
        // anything else in init.
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        deviceListUtil = new DeviceListUtil(context);
        // A missing preference gives an empty token and a DeviceId of -1; the request is still
        // sent with those values.
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        commandListRequestModel.DeviceId = globalVariablesp.getInt("Id", -1);
        ThirdType = globalVariablesp.getInt("ThirdType", -1);

        // The empty-string default and the null check below keep the later contains calls from
        // failing when the preference is absent.
        functionsStr = globalVariablesp.getString("Functions", "");//开启的指令
        if (functionsStr == null)
            functionsStr = "";

        homeFx = globalVariablesp.getString("HomeFx", "");
        funList = new ArrayList<>();

        // The album shortcut depends only on HomeFx. The call shortcuts below also need a
        // ThirdType, so with ThirdType -1 the list holds at most the album entry.
        if (homeFx.contains("107")) {
            CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
            itemsBean.Code = "107";
            itemsBean.Name = getString(R.string.App_Album);
            funList.add(itemsBean);
        }

        // Items are added in a fixed order: album, then video chat, then voice calls. That order
        // is the grid order the click handler indexes into.
        if (ThirdType != -1) {
            if (homeFx.contains("114")) {
                CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
                itemsBean.Code = "114";
                itemsBean.Name = getString(R.string.App_VideoChat);
                funList.add(itemsBean);
            }

            if (homeFx.contains("115")) {
                CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
                itemsBean.Code = "115";
                itemsBean.Name = getString(R.string.App_VoiceCalls);
                funList.add(itemsBean);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Prefers the nickname and falls back to the serial number when the nickname is empty. The
        // result is stored in displayName and not read anywhere else here.
        if (!TextUtils.isEmpty(globalVariablesp.getString("NickName", ""))) {
            displayName = globalVariablesp.getString("NickName", "");
        } else {
            displayName = globalVariablesp.getString("SerialNumber", "");
        }
    }

    @Override
    public CommandPresent newP() {
        return new CommandPresent();
    }

    @Override
    protected void initView() {
        // Relies on init having already filled homeFx, ThirdType and funList, because both the
        // visibility test and the shortcut adapter read them.
        LinearLayout fun_ll = (LinearLayout) findViewById(R.id.fun_ll);
        //"107" APP相册
        if (homeFx.contains("107") || (homeFx.contains("114") || homeFx.contains("115")) && ThirdType != -1 ){
            fun_ll.setVisibility(View.VISIBLE);
        }
        springview = (SpringView) findViewById(R.id.MyRefreshLayout);
        // FOLLOW type; onRefresh on this activity fires getData, and showData or showError must
        // call onFinishFreshAndLoad to end the pull animation.
        springview.setListener(this);
        springview.setType(SpringView.Type.FOLLOW);

        Photo_GridView = (GridView) findViewById(R.id.Photo_GridView);
        funGridViewAdapter = new CommandGridViewAdapter(context, funList);
        Photo_GridView.setAdapter(funGridViewAdapter);
        Photo_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view,
                                    final int position,
                                    long id) {

                // Saved before branching because AudioAndVideo later sends it as the TitleName
                // extra for the ThirdType 4 call screen.
                commandName = funList.get(position).Name;
                // The album code opens the photo list for the current serial number directly,
                // without asking for any permission.
                if (funList.get(position).Code.equals("107")) {

                    Router.newIntent(context).to(PhotoListActivity.class).putString("SerialNumber", globalVariablesp.getString("SerialNumber", "")).launch();

                } else {
                    if (funList.get(position).Code.equals("114") || funList.get(position).Code.equals("115")) {
                        // Audio, camera and storage permissions are requested together. The
                        // callback continues only when aBoolean is true; when it is false nothing
                        // happens and no message is shown.
                        getRxPermissions().request("android.permission.RECORD_AUDIO",
                                "android.permission.CAMERA","android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                                .subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean aBoolean) {
                                        if (aBoolean) {
                                            // A false or missing IsNetCall flag silently stops the
                                            // call path even after the permissions are granted.
                                            if (globalVariablesp.getBoolean("IsNetCall", false)) {

                                                LogUtils.d("command", "functionsStr=" + functionsStr);
                                                // When Functions contains "9999" and ThirdType is
                                                // not 4, command "0315" is sent to the device first,
                                                // and the call starts only after the send reports
                                                // state 0. ThirdType 4, or no "9999", goes straight
                                                // to AudioAndVideo.
                                                if (functionsStr.contains("9999")) {
                                                    if (ThirdType == 4) {
                                                        AudioAndVideo(funList.get(position).Code);
                                                    } else {
                                                        deviceListUtil.sendCommand("0315", "").setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                                                            @Override
                                                            public void SendState(int state) {
                                                                // Any non-zero state drops the call with no
                                                                // feedback. position is final so this late callback
                                                                // still reads the right shortcut.
                                                                if (state == 0)
                                                                    AudioAndVideo(funList.get(position).Code);
                                                            }
                                                        });
                                                    }

                                                } else {
                                                    AudioAndVideo(funList.get(position).Code);
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                }

            }
        });


        Command_GridView = (GridView) findViewById(R.id.Command_GridView);
        commandGridViewAdapter = new CommandGridViewAdapter(context, commandList);
        Command_GridView.setAdapter(commandGridViewAdapter);
        Command_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view,
                                    final int position,
                                    long id) {

                // Every branch below starts from this Intent, so all target screens get CmdValue,
                // CmdName, CmdCode, SMSType and SMSContent. Branches then add parsed lists as
                // needed.
                Intent intent = new Intent();
                intent.putExtra("CmdValue", commandList.get(position).CmdValue);
                intent.putExtra("CmdName", commandList.get(position).Name);
                intent.putExtra("CmdCode", commandList.get(position).Code);
                //短信和APP类别
                intent.putExtra("SMSType", commandList.get(position).SMSType);
                //短信内容
                intent.putExtra("SMSContent", commandList.get(position).SMSContent);
                // Codes are matched one by one in this chain and the first match wins. A code that
                // matches no branch does nothing on tap.
                if (commandList.get(position).Code.equals("0001")) {

                    List<SOSModel> SOSModelList = new ArrayList<SOSModel>();
                    // An empty value gives three blank SOSModel entries. Otherwise the JSON array
                    // is parsed and padded up to three. For example, one parsed entry gets two
                    // blanks added, while three or more are left as they are.
                    if (commandList.get(position).CmdValue.equals("")) {
                        SOSModelList.add(new SOSModel());
                        SOSModelList.add(new SOSModel());
                        SOSModelList.add(new SOSModel());
                    } else {
                        Gson gson = new Gson();
                        SOSModelList = gson.fromJson(commandList.get(position).CmdValue, new TypeToken<List<SOSModel>>() {
                        }.getType());
                        if (SOSModelList.size() == 0) {
                            SOSModelList.add(new SOSModel());
                            SOSModelList.add(new SOSModel());
                            SOSModelList.add(new SOSModel());
                        } else if (SOSModelList.size() == 1) {
                            SOSModelList.add(new SOSModel());
                            SOSModelList.add(new SOSModel());
                        } else if (SOSModelList.size() == 2) {
                            SOSModelList.add(new SOSModel());
                        }
                    }
                    intent.putExtra("SOSModelList", (Serializable) SOSModelList);
                    intent.setClass(context, Command_SOSNumber_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("0003") ||
                        commandList.get(position).Code.equals("1012") ||
                        commandList.get(position).Code.equals("0305") ||
                        commandList.get(position).Code.equals("0307") ||
                        commandList.get(position).Code.equals("1508") ||
                        commandList.get(position).Code.equals("9115") ||
                        commandList.get(position).Code.equals("9116")) {
                    // These codes share a screen that gets no pre-parsed list and reads everything
                    // from the base extras.
                    intent.setClass(context, Command_TimeInterval_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("1516")) {
                    intent.setClass(context, Command_TextPush_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("0009")
                        ||
                        ("9027").equals(commandList.get(position).Code)
                        ||
                        commandList.get(position).Code.equals("0084")
                        ||
                        commandList.get(position).Code.equals("0072")
                        ||
                        commandList.get(position).Code.equals("9027")
                        ||
                        commandList.get(position).Code.equals("9105")
                        ||
                        commandList.get(position).Code.equals("6001")
                        ||
                        commandList.get(position).Code.equals("9107")
                        ||
                        commandList.get(position).Code.equals("9108")) {
                    // All codes in this condition open the number-setting screen. "9027" is tested
                    // twice, which changes nothing about the routing.
                    intent.setClass(context, Command_SetNumber_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0052") || commandList.get(position).Code.equals("0056") || commandList.get(position).Code.equals("0079") || commandList.get(position).Code.equals("0087")) {
                    // One of three branches that open the switch screen. The others are the longer
                    // list further down and code "9114".
                    intent.setClass(context, Command_SetSwitch_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("0124")) {

                    intent.setClass(context, Command_LanguageTimeZone_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("2815")) {
                    // A parse error is caught and leaves the list empty. Then at least one blank
                    // HeartRateIntervalModel is added, so the screen always receives a non-empty
                    // list.
                    List<HeartRateIntervalModel> ClassTimeList = new ArrayList<>();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        try {
                            Gson gson = new Gson();
                            ClassTimeList = gson.fromJson(commandList.get(position).CmdValue, new TypeToken<List<HeartRateIntervalModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    // Runs for both an empty CmdValue and a failed parse, so either case ends with
                    // exactly one blank entry.
                    if (ClassTimeList.size() == 0) {
                        ClassTimeList.add(new HeartRateIntervalModel());
                    }
                    intent.putExtra("HeartRateIntervalList", (Serializable) ClassTimeList);
                    intent.setClass(context, Command_HeartRateInterval_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0125")) {
                    intent.setClass(context, Command_RewardSafflower_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("0314") || commandList.get(position).Code.equals("9999")) {
                    // Unlike the "2815" branch, only an empty CmdValue gets a blank entry. A JSON
                    // parse error is caught and passes an empty list.
                    List<HeartRateSettingModel> HeartRateSettingModelList = new ArrayList<>();
                    if (commandList.get(position).CmdValue.equals("")) {
                        HeartRateSettingModelList.add(new HeartRateSettingModel());
                    } else {
                        try {
                            Gson gson = new Gson();
                            HeartRateSettingModelList = gson.fromJson(commandList.get(position).CmdValue, new TypeToken<List<HeartRateSettingModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    intent.putExtra("HeartRateSettingList", (Serializable) HeartRateSettingModelList);

                    intent.setClass(context, Command_HeartRateSetting_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0117")
                        || commandList.get(position).Code.equals("1107")
                        || commandList.get(position).Code.equals("9019")
                        || commandList.get(position).Code.equals("2812")
                        || commandList.get(position).Code.equals("9106")
                        || commandList.get(position).Code.equals("9110")) {
                    // Several codes share the class-time list screen. An empty CmdValue or a parse
                    // error passes an empty list, with no padding.
                    List<ClassTimeModel> ClassTimeList = new ArrayList<>();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        try {
                            Gson gson = new Gson();
                            ClassTimeList = gson.fromJson(commandList.get(position).CmdValue, new TypeToken<List<ClassTimeModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    intent.putExtra("ClassTimeList", (Serializable) ClassTimeList);

                    intent.setClass(context, Command_ClassTimeList_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("0120")
                        || commandList.get(position).Code.equals("0078")
                        || commandList.get(position).Code.equals("1116")
                        || commandList.get(position).Code.equals("9109")) {
                    // Here the raw CmdValue string is passed as TypeStr without parsing; the
                    // selection screen decodes it itself.
                    intent.putExtra("TypeStr", commandList.get(position).CmdValue);
                    intent.setClass(context, TypeSelectActivity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("0133")
                        || commandList.get(position).Code.equals("1106")
                        || commandList.get(position).Code.equals("1315")
                        || commandList.get(position).Code.equals("0081")
                        || commandList.get(position).Code.equals("0304")
                        || commandList.get(position).Code.equals("0142")
                        || commandList.get(position).Code.equals("9016")) {
                    // These codes reuse the same switch screen as the earlier "0052" group; the
                    // screen tells them apart by the CmdCode extra.
                    intent.setClass(context, Command_SetSwitch_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("0031")
                        || commandList.get(position).Code.equals("0039")
                        || commandList.get(position).Code.equals("0048")
                        || commandList.get(position).Code.equals("9012")
                        || commandList.get(position).Code.equals("9013")
                        || commandList.get(position).Code.equals("9015")
                        || commandList.get(position).Code.equals("9018")
                        || commandList.get(position).Code.equals("0011")
                        || commandList.get(position).Code.equals("9102")
                        || commandList.get(position).Code.equals("0010")
                        || commandList.get(position).Code.equals("9111")
                ) {
                    // Reminder-style codes open the tips screen with only the base extras.
                    intent.setClass(context, Command_SetTips_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("1319")) {
                    // Same three-slot rule as the SOS branch. An empty value gives three blank
                    // PhoneBookModel entries, and parsed lists of one or two are padded up to
                    // three.
                    List<PhoneBookModel> PhoneBookList = new ArrayList<PhoneBookModel>();
                    if (commandList.get(position).CmdValue.equals("")) {
                        PhoneBookList.add(new PhoneBookModel());
                        PhoneBookList.add(new PhoneBookModel());
                        PhoneBookList.add(new PhoneBookModel());
                    } else {
                        Gson gson = new Gson();
                        PhoneBookList = gson.fromJson(commandList.get(position).CmdValue, new TypeToken<List<PhoneBookModel>>() {
                        }.getType());
                        if (PhoneBookList.size() == 0) {
                            PhoneBookList.add(new PhoneBookModel());
                            PhoneBookList.add(new PhoneBookModel());
                            PhoneBookList.add(new PhoneBookModel());
                        } else if (PhoneBookList.size() == 1) {
                            PhoneBookList.add(new PhoneBookModel());
                            PhoneBookList.add(new PhoneBookModel());
                        } else if (PhoneBookList.size() == 2) {
                            PhoneBookList.add(new PhoneBookModel());
                        }
                    }
                    intent.putExtra("PhoneBookList", (Serializable) PhoneBookList);
                    intent.setClass(context, Command_FamilyNumber_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("9017")
                        || commandList.get(position).Code.equals("0116")
                        || commandList.get(position).Code.equals("0057")
                        || commandList.get(position).Code.equals("0146")
                        || commandList.get(position).Code.equals("0302")) {
                    // An empty CmdValue passes an empty alarm list. Unlike the "2815" and "0314"
                    // branches, the parse here has no JsonSyntaxException handler.
                    List<AlarmWatchesModel> AlarmWatchsList = new ArrayList<>();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        Gson gson = new Gson();
                        AlarmWatchsList = gson.fromJson(commandList.get(position).CmdValue, new TypeToken<List<AlarmWatchesModel>>() {
                        }.getType());
                    }

                    intent.putExtra("AlarmWatchsList", (Serializable) AlarmWatchsList);
                    intent.setClass(context, Command_AlarmWatchList_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("0085")) {
                    intent.setClass(context, CommandSendSMSActivity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("9112")) {
                    // An empty CmdValue passes the empty list. Otherwise the JSON is parsed inline
                    // into a List of TemperatureModel and cast to Serializable.
                    List<TemperatureModel> TemperatureList = new ArrayList<>();
                    intent.putExtra("TemperatureList", (Serializable) (commandList.get(position).CmdValue.equals("") ? TemperatureList : (List<TemperatureModel>) new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<TemperatureModel>>() {
                    }.getType())));
                    intent.setClass(context, Command_TemperatureList_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("9101")) {
                    intent.setClass(context, Command_APN_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("4018")) {
                    intent.setClass(context, Command_WIFI_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("9036")) {
                    //同步设备用户
                    String ThirdUserName = globalVariablesp.getString("ThirdUserName", "");
                    // No screen is opened. The stored ThirdUserName (empty if unset) is sent as
                    // the command value straight from the grid.
                    deviceListUtil.sendCommand(commandList.get(position).Code, ThirdUserName);

                } else if (commandList.get(position).Code.equals("2755")) {
                    // The target class is set before the list is parsed. This screen reads the
                    // same "ClassTimeList" extra key as the class-time branch.
                    intent.setClass(context, Command_StepTimeList_Activity.class);
                    List<ClassTimeModel> ClassTimeList3 = new ArrayList<>();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        try {
                            Gson gson = new Gson();
                            ClassTimeList3 = gson.fromJson(commandList.get(position).CmdValue, new TypeToken<List<ClassTimeModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    intent.putExtra("ClassTimeList", (Serializable) ClassTimeList3);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("9113")) {
                    intent.setClass(context, Command_tempertimenew.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("9114")) {
                    intent.setClass(context, Command_SetSwitch_Activity.class);
                    startActivity(intent);
                } else if (commandList.get(position).Code.equals("9300")) {

                    // An empty CmdValue sends an UpgradeModel with no fields set from this code.
                    UpgradeModel mod = new UpgradeModel();

                    if (!commandList.get(position).CmdValue.isEmpty()) {
                        // A limit of -1 keeps trailing empty fields. For example, "A,B," splits
                        // into three parts, so downLoadSwitch is set to "" instead of staying
                        // unset.
                        String strs[] = commandList.get(position).CmdValue.split(",", -1);
                        // strs[0] always exists for a non-empty string, and each later field is
                        // read only when the array is long enough. A value without commas sets
                        // only currentVersion.
                        mod.currentVersion = strs[0];  //当前版本
                        if (strs.length > 1) mod.latestVersion = strs[1];  //最新版本
                        if (strs.length > 2) mod.downLoadSwitch = strs[2];
                        if (strs.length > 3) mod.downLoadCheckBox = strs[3];
                    }
                    intent.putExtra("UpgradeModel", mod);
                    intent.setClass(context, CommandUpgradeSettingActivity.class);
                    startActivity(intent);


                } else if (commandList.get(position).Code.equals("9301")) {

                    UpgradeModel mod = new UpgradeModel();

                    // Same comma split as "9300", but the third field goes into upgrade and a
                    // fourth field is ignored.
                    if (!commandList.get(position).CmdValue.isEmpty()) {
                        String strs[] = commandList.get(position).CmdValue.split(",", -1);
                        mod.currentVersion = strs[0];  //当前版本
                        if (strs.length > 1) mod.latestVersion = strs[1];  //最新版本
                        if (strs.length > 2) mod.upgrade = strs[2];
                    }

                    // This upgrade screen also gets the device id from preferences, -1 if absent.
                    intent.putExtra("Id", globalVariablesp.getInt("Id", -1));
                    intent.putExtra("UpgradeModel", mod);
                    intent.setClass(context, CommandUpgradeActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 跳转音视频
     *
     * @param code
     */
    public void AudioAndVideo(String code) {
        // ThirdType 3 calls go through RongCallKit to the device's stored Rong id. ThirdType 4
        // opens the in-app call screen. Any other type, or a code other than "114" or "115", does
        // nothing.
        if (ThirdType == 3) {
            // The Rong id key is "Third_RongID" followed by the device id, so each device has its
            // own entry. An empty id shows a toast and stops before any call starts.
            if (globalVariablesp.getString("Third_RongID" + globalVariablesp.getInt("Id", -1), "").equals("")) {
                ToastUtils.showLong("该设备未注册融云");
                return;
            }
            if (code.equals("114")) {
                RongCallKit.startSingleCall(context, globalVariablesp.getString("Third_RongID" + globalVariablesp.getInt("Id", -1), ""), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
            } else if (code.equals("115")) {
                RongCallKit.startSingleCall(context, globalVariablesp.getString("Third_RongID" + globalVariablesp.getInt("Id", -1), ""), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
            }
        } else if (ThirdType == 4) {
            if (code.equals("114")) {
                // CallType goes into shared preferences, not the Intent: 114 for video and 115 for
                // voice. The call screen receives only TitleName as an extra.
                globalVariablesp.putInt("CallType", 114);

                Intent intent = new Intent(CommandGridViewActivity.this, DeviceListZenriMexCallActivity.class);
                intent.putExtra("TitleName", commandName);
                startActivity(intent);
            } else if (code.equals("115")) {
                globalVariablesp.putInt("CallType", 115);
                Intent intent = new Intent(CommandGridViewActivity.this, DeviceListZenriMexCallActivity.class);
                intent.putExtra("TitleName", commandName);
                startActivity(intent);
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must match; any other result only reaches the
        // superclass handler.
        if (requestCode == REQUEST_PAY_CODE && resultCode == RESULT_PAY_CODE) {

            deviceListUtil.personDeviceList();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getData() {
        // The token is passed both as an argument and inside the request model, where init stored
        // the same preference value.
        getP().getCommandList(globalVariablesp.getString("Access_Token", ""), commandListRequestModel);
    }


    @Override
    public void onLoadmore() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.TRCMD_CommandTitle);
    }


    @Override
    protected void onResume() {
        // Runs on every return to the foreground, so changes saved on a command screen show up
        // when the user comes back.
        getData();
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // A pull gesture reloads the same request as onResume; paging is not used.
        getData();
    }

    public void showError(NetError e) {
        // Only ends the refresh animation; the grid keeps its old items and no error is shown.
        springview.onFinishFreshAndLoad();
    }


    public void showData(CommandListReturnModel model) {
        springview.onFinishFreshAndLoad();

        // State 0 means success. For any other state the progress view is hidden and commandList
        // is left as it was.
        if (model.State == 0) {
            // An empty result shows the no-data message and clears the list, so stale commands
            // from an earlier load are removed from the grid.
            if (model.Items.size() == 0) {
                progressView.failed(R.string.App_NoData);//暂无数据
                commandList.clear();
            } else {
                // The list is cleared before the new items are added, so a reload replaces the old
                // items instead of adding duplicates.
                commandList.clear();
                commandList.addAll(model.Items);
                Log.i("第一个数据", commandList.get(0).Name);
                // Logs each item's fields. Each optional field is logged in its own try block, so
                // a failure on one item does not stop the loop or skip later fields.
                for (int i = 0; i < commandList.size(); i++) {
                    Log.i("Code", commandList.get(i).Code);
                    Log.i("Name", commandList.get(i).Name);
                    try {
                        Log.i("CmdValue", commandList.get(i).CmdValue);
                    } catch (Exception error) {
                    }
                    try {
                        Log.i("SMSContent", commandList.get(i).SMSContent);
                    } catch (Exception error) {
                    }
                    try {
                        Log.i("SMSType", commandList.get(i).SMSType + "");
                    } catch (Exception error) {
                    }
                }
            }
            // Called for both the empty and the filled case, so the grid redraws after either
            // outcome.
            commandGridViewAdapter.updateListView(commandList);
        } else {
            // The old commandList and grid stay in place; nothing is cleared on a non-zero state.
            progressView.hide();
        }

    }
}
