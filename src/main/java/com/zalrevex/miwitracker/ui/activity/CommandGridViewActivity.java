/*
 * Shows the command screen for the device whose Id and token are stored in shared preferences. It
 * has two grids. The lower grid holds commands loaded through the presenter on every resume and
 * pull-to-refresh. The upper grid holds up to three local function tiles (album, video chat, voice
 * call) built from the stored "HomeFx" codes. Tapping a command maps its Code to an editor
 * activity and passes CmdValue and SMS fields as Intent extras; some codes first turn their JSON
 * CmdValue into model lists. Video and voice tiles go through a permission check, an optional
 * "0315" device command and then a call path chosen by ThirdType. init fills the fields that
 * initView, commandSend and AudioAndVideo read later.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.CommandGridViewAdapter;
import com.zalrevex.miwitracker.model.AlarmWatchesModel;
import com.zalrevex.miwitracker.model.ClassTimeModel;
import com.zalrevex.miwitracker.model.CommandListRequestModel;
import com.zalrevex.miwitracker.model.CommandListReturnModel;
import com.zalrevex.miwitracker.model.HeartRateIntervalModel;
import com.zalrevex.miwitracker.model.HeartRateSettingModel;
import com.zalrevex.miwitracker.model.PhoneBookModel;
import com.zalrevex.miwitracker.model.SOSModel;
import com.zalrevex.miwitracker.model.TemperatureModel;
import com.zalrevex.miwitracker.model.UpgradeModel;
import com.zalrevex.miwitracker.present.CommandPresent;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.ProgressView;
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
 * 指令
 */

public class CommandGridViewActivity extends XActivity<CommandPresent> implements SpringView.OnFreshListener {
    /**
     * Shared preference store the screen reads for the token, device Id, ThirdType, function
     * codes, nickname, serial number and the per-device Rong ID; AudioAndVideo also writes
     * "CallType" into it.
     */
    private SharedPref globalVariablesp;
    /**
     * Used only by showData: it shows the no-data message when the server returns an empty list
     * and is hidden when State is non-zero.
     */
    private ProgressView progressView;
    /**
     * Pull-to-refresh container; onRefresh reloads the list, and both showData and showError end
     * its refreshing state.
     */
    public SpringView springview;
    /**
     * Backing list of the command grid; initView hands this same instance to the adapter, and
     * showData clears and refills it in place, so click positions index the items the grid shows.
     */
    List<CommandListReturnModel.ItemsBean> commandList = new ArrayList<>();
    /**
     * Request body filled once in init with the token and device Id, then reused unchanged by
     * every getData call.
     */
    CommandListRequestModel commandListRequestModel = new CommandListRequestModel();
    /**
     * Both adapters are the same class: one wraps the server command list and the other the local
     * function tiles in funList.
     */
    private CommandGridViewAdapter commandGridViewAdapter, funGridViewAdapter;
    private GridView Command_GridView, Photo_GridView;
    /**
     * Set in initData to the stored nickname, or to the serial number when the nickname is empty.
     */
    private String displayName = "";

    /**
     * Helper that sends single device commands ("0315", "9036") and reloads the person's device
     * list after a matching activity result.
     */
    private DeviceListUtil deviceListUtil;
    /**
     * Stored "Functions" codes; commandSend checks whether it contains "9999" to decide if a
     * "0315" command must go out before a call. init turns a null value into "" so that contains
     * check cannot fail.
     */
    private String functionsStr;
    /**
     * Stays -1 when no ThirdType is stored, and then the video and voice tiles are left out.
     * AudioAndVideo only acts on the values 3 and 4.
     */
    private Integer ThirdType = -1;
    /**
     * Function codes tested with contains, so a code counts as present wherever its digits appear
     * in the stored string.
     */
    private String homeFx;
    /**
     * Local function tiles built once in init; nothing in this class changes them afterwards.
     */
    private ArrayList<CommandListReturnModel.ItemsBean> funList;
    /**
     * Name of the last tapped function tile, kept so that AudioAndVideo can pass it as the call
     * screen's title after the asynchronous permission flow.
     */
    private String commandName = "";

    /**
     * Reads every stored value the screen needs and builds the function tiles; initView depends on
     * homeFx, ThirdType and funList being set here first.
     */
    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        deviceListUtil = new DeviceListUtil(context);
        // The token and device Id go into the request model; with no stored Id the request carries
        // -1.
        commandListRequestModel.Token = globalVariablesp.getString("Access_Token", "");
        commandListRequestModel.DeviceId = globalVariablesp.getInt("Id", -1);
        ThirdType = globalVariablesp.getInt("ThirdType", -1);
        functionsStr = globalVariablesp.getString("Functions", "");
        if (functionsStr == null) {
            functionsStr = "";
        }
        homeFx = globalVariablesp.getString("HomeFx", "");
        funList = new ArrayList<>();
        // The album tile depends only on "107", but the call tiles also need a stored ThirdType.
        // For example, HomeFx "107,114" gives only the album tile with ThirdType -1, and gives
        // album then video chat with ThirdType 3. Tiles are added in the order album, video,
        // voice.
        if (homeFx.contains("107")) {
            CommandListReturnModel.ItemsBean itemsBean = new CommandListReturnModel.ItemsBean();
            itemsBean.Code = "107";
            itemsBean.Name = getString(R.string.App_Album);
            funList.add(itemsBean);
        }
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
        // The nickname is read twice; a missing or empty nickname falls back to the serial number,
        // which may itself be "".
        if (!TextUtils.isEmpty(globalVariablesp.getString("NickName", ""))) {
            displayName = globalVariablesp.getString("NickName", "");
        } else {
            displayName = globalVariablesp.getString("SerialNumber", "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_gridview;
    }

    @Override
    public CommandPresent newP() {
        return new CommandPresent();
    }

    @Override
    protected void initView() {
        final LinearLayout fun_ll = findViewById(R.id.fun_ll);
        // Uses the same tests init used to fill funList, so the function panel becomes visible
        // exactly when funList has at least one tile. Otherwise it keeps the layout's own
        // visibility.
        if (homeFx.contains("107") || ((homeFx.contains("114") || homeFx.contains("115")) && (ThirdType != -1))) {
            fun_ll.setVisibility(View.VISIBLE);
        }
        springview = (SpringView) findViewById(R.id.MyRefreshLayout);
        springview.setListener(this);
        springview.setType(SpringView.Type.FOLLOW);
        Photo_GridView = (GridView) findViewById(R.id.Photo_GridView);
        // The function grid adapter wraps funList directly, so it shows the tiles init created.
        funGridViewAdapter = new CommandGridViewAdapter(context, funList);
        Photo_GridView.setAdapter(funGridViewAdapter);
        Photo_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // commandName is saved before dispatch because AudioAndVideo reads it later as the
                // call title, possibly after permission dialogs.
                commandName = funList.get(position).Name;
                // Code "107" opens the album screen for the stored serial number; "114" and "115"
                // must pass the camera and microphone permission check before any call starts.
                if (funList.get(position).Code.equals("107")) {
                    Router.newIntent(context)
                            .to(PhotoListActivity.class)
                            .putString("SerialNumber", globalVariablesp.getString("SerialNumber", ""))
                            .launch();

                } else if (funList.get(position).Code.equals("114")
                        || funList.get(position).Code.equals("115")) {
                    permissionTips(funList.get(position));
                }
            }
        });
        Command_GridView = (GridView) findViewById(R.id.Command_GridView);
        commandGridViewAdapter = new CommandGridViewAdapter(context, commandList);
        Command_GridView.setAdapter(commandGridViewAdapter);
        Command_GridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tapped command gets the same five extras before the Code is matched.
                // Branches then set the target class and add parsed lists. A Code that no branch
                // matches builds the intent but never starts it.
                Intent intent = new Intent();
                intent.putExtra("CmdValue", commandList.get(position).CmdValue);
                intent.putExtra("CmdName", commandList.get(position).Name);
                intent.putExtra("CmdCode", commandList.get(position).Code);
                intent.putExtra("SMSType", commandList.get(position).SMSType);
                intent.putExtra("SMSContent", commandList.get(position).SMSContent);
                // SOS editing expects three slots. An empty CmdValue gives three blank SOSModel
                // entries, and parsed lists shorter than three are padded. For example, one stored
                // number gains two blanks and becomes three entries. Lists of three or more pass
                // through unchanged.
                if (commandList.get(position).Code.equals("0001")) {//SOS
                    List<SOSModel> sosList = new ArrayList<>();
                    if (commandList.get(position).CmdValue.equals("")) {
                        sosList.add(new SOSModel());
                        sosList.add(new SOSModel());
                        sosList.add(new SOSModel());
                    } else {
                        Gson gson = new Gson();
                        sosList = gson.fromJson(commandList.get(position).CmdValue, new TypeToken<List<SOSModel>>() {
                        }.getType());
                        if (sosList.size() == 0) {
                            sosList.add(new SOSModel());
                            sosList.add(new SOSModel());
                            sosList.add(new SOSModel());
                        } else if (sosList.size() == 1) {
                            sosList.add(new SOSModel());
                            sosList.add(new SOSModel());
                        } else if (sosList.size() == 2) {
                            sosList.add(new SOSModel());
                        }
                    }
                    intent.putExtra("SOSModelList", (Serializable) sosList);
                    intent.setClass(context, Command_SOSNumber_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0003") || commandList.get(position).Code.equals("1012") ||
                        commandList.get(position).Code.equals("0305") || commandList.get(position).Code.equals("0307") ||
                        commandList.get(position).Code.equals("1508") || commandList.get(position).Code.equals("9115") ||
                        commandList.get(position).Code.equals("9116")) {//上传时间间隔
                    // All of these codes share the time-interval editor, which gets only the
                    // common extras.
                    intent.setClass(context, Command_TimeInterval_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("1516") || commandList.get(position).Code.equals("9723")) {//文字推送
                    // Text-push codes open the text editor with only the common extras.
                    intent.setClass(context, Command_TextPush_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0009") || commandList.get(position).Code.equals("9027") ||
                        commandList.get(position).Code.equals("0084") || commandList.get(position).Code.equals("0072") ||
                        commandList.get(position).Code.equals("9027") || commandList.get(position).Code.equals("9105") ||
                        commandList.get(position).Code.equals("6001") || commandList.get(position).Code.equals("9107") ||
                        commandList.get(position).Code.equals("9108")) {//设置数字
                    // Numeric-value codes share one editor that receives just the common extras.
                    intent.setClass(context, Command_SetNumber_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0052") || commandList.get(position).Code.equals("0056") ||
                        commandList.get(position).Code.equals("0079") || commandList.get(position).Code.equals("0087") ||
                        commandList.get(position).Code.equals("9114") || commandList.get(position).Code.equals("2807") ||
                        commandList.get(position).Code.equals("9203")) {//开关
                    // On/off codes share the switch editor, again with only the common extras.
                    intent.setClass(context, Command_SetSwitch_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0124")) {//区域语言时区设置
                    // Region, language and time zone share a single editor for code "0124".
                    intent.setClass(context, Command_LanguageTimeZone_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("2815")) {//自动测心率设置
                    // For automatic heart-rate intervals, a JSON syntax error is caught and leaves
                    // the list empty. The empty list then gets one blank HeartRateIntervalModel,
                    // so the editor always receives at least one entry.
                    List<HeartRateIntervalModel> heartRateIntervalList = new ArrayList<>();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        try {
                            heartRateIntervalList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<HeartRateIntervalModel>>() {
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

                } else if (commandList.get(position).Code.equals("0125")) {//奖励红花
                    intent.setClass(context, Command_RewardSafflower_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0314") || commandList.get(position).Code.equals("9999")) {
                    // For "0314"/"9999", an empty CmdValue gives one blank entry. A JSON syntax
                    // error is caught but leaves the list empty with no blank added, unlike the
                    // "2815" branch.
                    List<HeartRateSettingModel> heartRateSettingList = new ArrayList<>();
                    if (commandList.get(position).CmdValue.equals("")) {
                        heartRateSettingList.add(new HeartRateSettingModel());
                    } else {
                        try {
                            heartRateSettingList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<HeartRateSettingModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    intent.putExtra("HeartRateSettingList", (Serializable) heartRateSettingList);
                    intent.setClass(context, Command_HeartRateSetting_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0117") || commandList.get(position).Code.equals("1107") ||
                        commandList.get(position).Code.equals("9019") || commandList.get(position).Code.equals("2812") ||
                        commandList.get(position).Code.equals("9106") || commandList.get(position).Code.equals("9110")) {//上课时间设置
                    // Class-time codes send an empty list when CmdValue is empty or fails to
                    // parse. Nothing is padded here, so the editor may start with no rows.
                    List<ClassTimeModel> classTimeList = new ArrayList<>();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        try {
                            classTimeList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<ClassTimeModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    intent.putExtra("ClassTimeList", (Serializable) classTimeList);
                    intent.setClass(context, Command_ClassTimeList_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0120") || commandList.get(position).Code.equals("0078") ||
                        commandList.get(position).Code.equals("1116") || commandList.get(position).Code.equals("9109")) {//类型选择（二级页面）
                    // The raw CmdValue goes through as "TypeStr" without parsing; the selection
                    // page interprets it.
                    intent.putExtra("TypeStr", commandList.get(position).CmdValue);
                    intent.setClass(context, TypeSelectActivity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0133") || commandList.get(position).Code.equals("1106") ||
                        commandList.get(position).Code.equals("1315") || commandList.get(position).Code.equals("0081") ||
                        commandList.get(position).Code.equals("0304") || commandList.get(position).Code.equals("0142") ||
                        commandList.get(position).Code.equals("9016")) {//电话本
                    // Phone-book codes send an empty list for an empty CmdValue; otherwise the
                    // Gson result is put in the intent directly, with no padding and no catch
                    // around the parse.
                    List<PhoneBookModel> phoneBookList = new ArrayList<>();
                    intent.putExtra("PhoneBookList", (Serializable) (commandList.get(position).CmdValue.equals("") ?
                            phoneBookList :
                            new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<PhoneBookModel>>() {
                            }.getType())
                    ));
                    intent.setClass(context, Command_PhoneBookList_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0031") || commandList.get(position).Code.equals("0039") ||
                        commandList.get(position).Code.equals("0048") || commandList.get(position).Code.equals("9012") ||
                        commandList.get(position).Code.equals("9013") || commandList.get(position).Code.equals("9015") ||
                        commandList.get(position).Code.equals("9018") || commandList.get(position).Code.equals("0011") ||
                        commandList.get(position).Code.equals("9102") || commandList.get(position).Code.equals("0010") ||
                        commandList.get(position).Code.equals("9111")) {//发送提示信息
                    intent.setClass(context, Command_SetTips_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("1319")) {//家庭号码（家人号码、亲情号码）
                    // Family numbers use the same three-slot padding as SOS. For example, two
                    // parsed entries gain one blank PhoneBookModel, and zero parsed entries become
                    // three blanks.
                    List<PhoneBookModel> familyPhoneBookList = new ArrayList<>();
                    if (commandList.get(position).CmdValue.equals("")) {
                        familyPhoneBookList.add(new PhoneBookModel());
                        familyPhoneBookList.add(new PhoneBookModel());
                        familyPhoneBookList.add(new PhoneBookModel());
                    } else {
                        Gson gson = new Gson();
                        familyPhoneBookList = gson.fromJson(commandList.get(position).CmdValue, new TypeToken<List<PhoneBookModel>>() {
                        }.getType());
                        if (familyPhoneBookList.size() == 0) {
                            familyPhoneBookList.add(new PhoneBookModel());
                            familyPhoneBookList.add(new PhoneBookModel());
                            familyPhoneBookList.add(new PhoneBookModel());
                        } else if (familyPhoneBookList.size() == 1) {
                            familyPhoneBookList.add(new PhoneBookModel());
                            familyPhoneBookList.add(new PhoneBookModel());
                        } else if (familyPhoneBookList.size() == 2) {
                            familyPhoneBookList.add(new PhoneBookModel());
                        }
                    }
                    intent.putExtra("PhoneBookList", (Serializable) familyPhoneBookList);
                    intent.setClass(context, Command_FamilyNumber_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("9017") || commandList.get(position).Code.equals("0116") ||
                        commandList.get(position).Code.equals("0057") || commandList.get(position).Code.equals("0146") ||
                        commandList.get(position).Code.equals("0302")) {//闹钟
                    // Alarm codes follow the phone-book pattern: an empty list for an empty
                    // CmdValue, otherwise the parsed list as is.
                    List<AlarmWatchesModel> alarmWatchsList = new ArrayList<>();
                    intent.putExtra("AlarmWatchsList", (Serializable) (commandList.get(position).CmdValue.equals("") ? alarmWatchsList :
                                    new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<AlarmWatchesModel>>() {
                                    }.getType())
                            )
                    );
                    intent.setClass(context, Command_AlarmWatchList_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("9112")) {//温度列表
                    // The temperature list follows the same pattern as alarms: an empty list or
                    // the parsed list, with no padding.
                    List<TemperatureModel> temperatureList = new ArrayList<>();
                    intent.putExtra("TemperatureList", (Serializable) (commandList.get(position).CmdValue.equals("") ?
                                    temperatureList :
                                    new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<TemperatureModel>>() {
                                    }.getType())
                            )
                    );
                    intent.setClass(context, Command_TemperatureList_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("9101")) {//APN
                    // APN settings open with only the common extras.
                    intent.setClass(context, Command_APN_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("4018")) {//WiFi设置
                    // WiFi settings open with only the common extras.
                    intent.setClass(context, Command_WIFI_Activity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("9036")) {
                    // "9036" opens no screen. It sends the command at once with the stored
                    // "ThirdUserName" as its value, and the prepared intent is dropped.
                    deviceListUtil.sendCommand(commandList.get(position).Code,
                            globalVariablesp.getString("ThirdUserName", ""));

                } else if (commandList.get(position).Code.equals("2755")) {//计步时间
                    // Step-count times reuse ClassTimeModel and the class-time parsing rules: an
                    // empty or invalid CmdValue gives an empty list. The target class is set
                    // before the extra is added, which is harmless because both go onto the same
                    // intent before startActivity.
                    intent.setClass(context, Command_StepTimeList_Activity.class);
                    List<ClassTimeModel> classTimeList = new ArrayList<>();
                    if (!commandList.get(position).CmdValue.equals("")) {
                        try {
                            classTimeList = new Gson().fromJson(commandList.get(position).CmdValue, new TypeToken<List<ClassTimeModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                    intent.putExtra("ClassTimeList", (Serializable) classTimeList);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("9113")) {//温度开关、时间设置
                    intent.setClass(context, Command_tempertimenew.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("9300")) {//升级设置
                    // With an empty CmdValue the settings screen receives an UpgradeModel whose
                    // fields are all left at their defaults.
                    UpgradeModel upgradeModel = new UpgradeModel();
                    if (!commandList.get(position).CmdValue.isEmpty()) {
                        // CmdValue here is read as comma-separated fields in a fixed order:
                        // current version, latest version, download switch, download check box.
                        // For example "1.0,1.2,1,0" gives currentVersion "1.0", latestVersion
                        // "1.2", downLoadSwitch "1" and downLoadCheckBox "0". A field missing
                        // from a shorter value is left at its default.
                        String[] upgradeSplit = commandList.get(position).CmdValue.split(",");
                        if (upgradeSplit.length > 0) upgradeModel.currentVersion = upgradeSplit[0];
                        if (upgradeSplit.length > 1) upgradeModel.latestVersion = upgradeSplit[1];
                        if (upgradeSplit.length > 2) upgradeModel.downLoadSwitch = upgradeSplit[2];
                        if (upgradeSplit.length > 3) upgradeModel.downLoadCheckBox = upgradeSplit[3];
                    }
                    intent.putExtra("UpgradeModel", upgradeModel);
                    intent.setClass(context, CommandUpgradeSettingActivity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("9301")) {//升级
                    // "9301" reads only three comma-separated fields, and the third goes to
                    // upgrade rather than the download fields. For example, "1.0,1.2,1" gives
                    // currentVersion "1.0", latestVersion "1.2" and upgrade "1". The device Id is
                    // added here as an extra.
                    UpgradeModel upgradeModel = new UpgradeModel();
                    if (!commandList.get(position).CmdValue.isEmpty()) {
                        String[] upgradeSplit = commandList.get(position).CmdValue.split(",");
                        if (upgradeSplit.length > 0) upgradeModel.currentVersion = upgradeSplit[0];
                        if (upgradeSplit.length > 1) upgradeModel.latestVersion = upgradeSplit[1];
                        if (upgradeSplit.length > 2) upgradeModel.upgrade = upgradeSplit[2];
                    }
                    intent.putExtra("Id", globalVariablesp.getInt("Id", -1));
                    intent.putExtra("UpgradeModel", upgradeModel);
                    intent.setClass(context, CommandUpgradeActivity.class);
                    startActivity(intent);

                } else if (commandList.get(position).Code.equals("0085")) {//短信
                    // The SMS screen gets the common extras, which include SMSType and SMSContent.
                    intent.setClass(context, CommandSendSMSActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A call needs both camera and audio permission. If both are already granted, commandSend runs
     * at once. Otherwise an explanation dialog comes first, and only its confirm button asks for
     * the permissions. Cancel leaves the tile tapped with no call.
     */
    public void permissionTips(final CommandListReturnModel.ItemsBean itemsBean) {
        if (getRxPermissions().isGranted(Manifest.permission.CAMERA) &&
                getRxPermissions().isGranted(Manifest.permission.RECORD_AUDIO)) {
            commandSend(itemsBean);
        } else {
            new MaterialDialog.Builder(context)
                    .title(getString(R.string.App_WarmTips))
                    .content(getString(R.string.VideoCall_Tips1))
                    .positiveText(getString(R.string.App_Confirm))
                    .positiveColor(getColor(R.color.colorPrimary))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Both permissions are requested together, and the single Boolean is
                            // taken as the combined result. True continues to commandSend; false
                            // shows a second dialog that points the user to system settings.
                            getRxPermissions().request(Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO).subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        commandSend(itemsBean);
                                    } else {
                                        String message = getString(R.string.VideoCall_Tips2,
                                                getString(R.string.Application_Name1));
                                        new MaterialDialog.Builder(context)
                                                .title(getString(R.string.App_WarmTips))
                                                .content(message)
                                                .positiveText(getString(R.string.App_GoToSetting))
                                                .positiveColor(getColor(R.color.colorPrimary))
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                                        // Opens this app's details page in system settings
                                                        // through a "package:" URI built from the running
                                                        // package name.
                                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                                Uri.parse("package:" + getPackageName()));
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

    //执行指令
    public void commandSend(final CommandListReturnModel.ItemsBean itemsBean) {
        // When the stored functions contain "9999" and ThirdType is not 4, the "0315" command is
        // sent first with an empty value, and the call starts only if the listener reports state
        // 0; any other state stops there. In every other case the call starts at once.
        LogUtils.d("command", "functionsStr=" + functionsStr);
        if (functionsStr.contains("9999")) {
            if (ThirdType == 4) {
                AudioAndVideo(itemsBean.Code);
            } else {
                // The listener is set on the object that sendCommand returns, so it only hears
                // about this "0315" send.
                deviceListUtil.sendCommand("0315", "")
                        .setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                            @Override
                            public void SendState(int position) {
                                if (position == 0) {
                                    AudioAndVideo(itemsBean.Code);
                                }
                            }
                        });
            }
        } else {
            AudioAndVideo(itemsBean.Code);
        }
    }

    public void AudioAndVideo(String code) {
        // ThirdType 3 places the call through RongCallKit to the ID stored under "Third_RongID"
        // followed by the device Id. If that stored ID is empty, only a toast is shown. ThirdType
        // 4 opens the ZenriMex call screen instead, after storing the call type 114 or 115 under
        // "CallType". Any other ThirdType does nothing.
        if (ThirdType == 3) {
            // The Rong ID key is "Third_RongID" joined with the stored device Id. For example, Id
            // 42 reads "Third_RongID42", and with no stored Id the key becomes "Third_RongID-1".
            // The same key is read again for each call below.
            if (globalVariablesp.getString("Third_RongID" + globalVariablesp.getInt("Id", -1), "").equals("")) {
                ToastUtils.showLong("该设备未注册融云");
            } else {
                // Only codes "114" and "115" start a call; another code with a registered Rong ID
                // does nothing.
                if (code.equals("114")) {
                    RongCallKit.startSingleCall(context,
                            globalVariablesp.getString("Third_RongID" + globalVariablesp.getInt("Id", -1), ""),
                            RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                } else if (code.equals("115")) {
                    RongCallKit.startSingleCall(context,
                            globalVariablesp.getString("Third_RongID" + globalVariablesp.getInt("Id", -1), ""),
                            RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                }
            }
        } else if (ThirdType == 4) {
            if (code.equals("114")) {
                // The call type goes into shared preferences, not the intent. Only the tile name
                // travels as the "TitleName" extra.
                globalVariablesp.putInt("CallType", 114);
                Intent intent = new Intent(this, DeviceListZenriMexCallActivity.class);
                intent.putExtra("TitleName", commandName);
                startActivity(intent);
            } else if (code.equals("115")) {
                globalVariablesp.putInt("CallType", 115);
                Intent intent = new Intent(this, DeviceListZenriMexCallActivity.class);
                intent.putExtra("TitleName", commandName);
                startActivity(intent);
            }
        }
    }

    /**
     * Only request code 100 paired with result code 101 reloads the device list. super is called
     * afterwards in all cases.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PAY_CODE && resultCode == RESULT_PAY_CODE) {
            deviceListUtil.personDeviceList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Request and result codes compared in onActivityResult; the result code is public so other
     * classes can use it.
     */
    private static final int REQUEST_PAY_CODE = 100;
    public static final int RESULT_PAY_CODE = 101;


    /**
     * The token is read twice: once fresh as an argument here, and once inside the request model,
     * which holds the value read in init.
     */
    private void getData() {
        getP().getCommandList(globalVariablesp.getString("Access_Token", ""), commandListRequestModel);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.TRCMD_CommandTitle);
    }

    /**
     * The list reloads before super on every resume, including the first show and each return from
     * an editor screen this class started.
     */
    @Override
    protected void onResume() {
        getData();
        super.onResume();
    }

    /**
     * Left empty, so loading more does nothing; the whole list comes back from a single request.
     */
    @Override
    public void onLoadmore() {
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Only stops the refresh animation; commandList and the grid keep whatever they showed before.
     */
    public void showError(NetError error) {
        springview.onFinishFreshAndLoad();
    }

    /**
     * State 0 means success. An empty Items list clears the grid and shows the no-data message,
     * while a non-empty list replaces commandList's contents. In both of those cases the adapter
     * is then told to update. A non-zero State only hides the progress view and leaves the list
     * untouched.
     */
    public void showData(CommandListReturnModel commandListReturnModel) {
        springview.onFinishFreshAndLoad();
        if (commandListReturnModel.State == 0) {
            if (commandListReturnModel.Items.size() == 0) {
                progressView.failed(R.string.App_NoData);
                commandList.clear();
            } else {
                commandList.clear();
                commandList.addAll(commandListReturnModel.Items);
                // Logs the first item's name; this is only reached when Items is non-empty, so
                // index 0 exists.
                Log.i("第一个数据", commandList.get(0).Name);
                for (int i = 0; i < commandList.size(); i++) {
                    Log.i("Code", commandList.get(i).Code);
                    Log.i("Name", commandList.get(i).Name);
                    // Each optional field is logged in its own try block, so a failure logging one
                    // field skips only that line and the loop goes on to the others.
                    try {
                        Log.i("CmdValue", commandList.get(i).CmdValue);
                    } catch (Exception e) {

                    }
                    try {
                        Log.i("SMSContent", commandList.get(i).SMSContent);
                    } catch (Exception e) {

                    }
                    try {
                        Log.i("SMSType", commandList.get(i).SMSType + "");
                    } catch (Exception e) {

                    }
                }
            }

            // The adapter gets the same list instance it already wraps, after its contents have
            // been replaced or cleared.
            commandGridViewAdapter.updateListView(commandList);
        } else {
            progressView.hide();
        }
    }
}
