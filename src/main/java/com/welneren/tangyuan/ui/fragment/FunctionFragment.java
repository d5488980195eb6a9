/*
 * Shows the command list for the current device and sends each tapped entry to a settings screen,
 * a voice or video call, or a direct command send. init wires the SpringView and RecyclerView to
 * commandList, and getData refills that list on first load, on pull-to-refresh and from the error
 * page's retry button. Each refill puts the local entries built by getHomeFx first, then the
 * server items. clickItem branches on the tapped item's Code, passing the item's fields as intent
 * extras and, for some codes, first turning CmdValue from JSON or comma-separated text into a list
 * or model. Shared preferences supply the token, device Id, ThirdType, Functions and HomeFx
 * values, and this class writes CallType before starting a call screen.
 */
package com.welneren.tangyuan.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welneren.tangyuan.Constant;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.CommandListAdapter;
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
import com.welneren.tangyuan.net.JsonCallback;
import com.welneren.tangyuan.net.NetApi;
import com.welneren.tangyuan.ui.activity.AddDviceActivity;
import com.welneren.tangyuan.ui.activity.CommandSendSMSActivity;
import com.welneren.tangyuan.ui.activity.CommandUpgradeActivity;
import com.welneren.tangyuan.ui.activity.CommandUpgradeSettingActivity;
import com.welneren.tangyuan.ui.activity.Command_APN_Activity;
import com.welneren.tangyuan.ui.activity.Command_AlarmWatchList_Activity;
import com.welneren.tangyuan.ui.activity.Command_ClassTimeList_Activity;
import com.welneren.tangyuan.ui.activity.Command_FamilyNumber_Activity;
import com.welneren.tangyuan.ui.activity.Command_HeartRateInterval_Activity;
import com.welneren.tangyuan.ui.activity.Command_HeartRateSetting_Activity;
import com.welneren.tangyuan.ui.activity.Command_LanguageTimeZone_Activity;
import com.welneren.tangyuan.ui.activity.Command_PhoneBookList_Activity;
import com.welneren.tangyuan.ui.activity.Command_RewardSafflower_Activity;
import com.welneren.tangyuan.ui.activity.Command_SOSNumber_Activity;
import com.welneren.tangyuan.ui.activity.Command_SetNumber_Activity;
import com.welneren.tangyuan.ui.activity.Command_SetSwitch_Activity;
import com.welneren.tangyuan.ui.activity.Command_SetTips_Activity;
import com.welneren.tangyuan.ui.activity.Command_StepTimeList_Activity;
import com.welneren.tangyuan.ui.activity.Command_TemperatureList_Activity;
import com.welneren.tangyuan.ui.activity.Command_TextPush_Activity;
import com.welneren.tangyuan.ui.activity.Command_TimeInterval_Activity;
import com.welneren.tangyuan.ui.activity.Command_WIFI_Activity;
import com.welneren.tangyuan.ui.activity.Command_tempertimenew;
import com.welneren.tangyuan.ui.activity.DeviceListZenriMexCallActivity;
import com.welneren.tangyuan.ui.activity.PhotoListActivity;
import com.welneren.tangyuan.ui.activity.TypeSelectActivity;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.welneren.tangyuan.view.ProgressView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import io.rong.callkit.RongCallKit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.functions.Action1;

/**
 * Only pull-to-refresh is handled; load-more is left empty, so the whole list is fetched in one
 * request.
 */
public class FunctionFragment extends XFragment {
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.ListViewSpringView)
    SpringView ListViewSpringView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Built over commandList in init; getData calls notifyDataSetChanged after every change it
     * makes to the list.
     */
    private CommandListAdapter commandListAdapter;
    /**
     * Backs the adapter and is indexed by adapter position in clickItem, so row order (local
     * HomeFx entries first, then server items) decides which item a tap resolves to. The code only
     * clears and refills it in place and never reassigns it.
     */
    List<CommandListReturnModel.ItemsBean> commandList = new ArrayList<>();
    /**
     * Replaced by a fresh instance on every getData call, so no token or device Id carries over
     * between requests.
     */
    CommandListRequestModel commandListRequestModel = new CommandListRequestModel();
    private SharedPref sp;
    private DeviceListUtil deviceListUtil;
    private ProgressView progressView;
    /**
     * Read once in init, with null turned into "", and not reloaded by getData; clickItem only
     * checks whether it contains "9999".
     */
    private String functionsStr;
    /**
     * Defaults to -1 when unset. AudioAndVideo acts only on 3 and 4, and getData rereads it before
     * each fetch.
     */
    private Integer ThirdType=-1;
    /**
     * Raw preference string that getHomeFx searches by substring for the codes 107, 114 and 115.
     */
    private String homeFx;
    /**
     * Name of the last tapped item, set at the top of clickItem and later sent as TitleName when a
     * ThirdType 4 call screen is opened.
     */
    private String commandName="";

    @Override
    public Object newP() {
        // No presenter is created; the fragment calls NetApi itself in getData.
        return null;
    }

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
        // The "" default covers a missing key, and the null check below also covers a stored null,
        // so later contains calls never see null.
        functionsStr = sp.getString("Functions", "");
        ThirdType = sp.getInt("ThirdType", -1);
        if (functionsStr == null) {
            functionsStr = "";
        }
        progressView = new ProgressView(context);
        // FOLLOW mode with a default header gives the pull-down refresh that initListener links to
        // getData.
        ListViewSpringView.setType(SpringView.Type.FOLLOW);
        ListViewSpringView.setHeader(new DefaultHeader(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the same list instance that getData later clears and fills.
        commandListAdapter = new CommandListAdapter(R.layout.activity_command_list_item, commandList);
        recyclerView.setAdapter(commandListAdapter);
    }
    /**
     * Appends up to three local entries, in the fixed order 107, 114, 115, and does not clear the
     * list first, so getData clears before calling it. Matching is by substring and not by
     * separated tokens. Example: HomeFx "107,115" adds the album row and the voice call row, in
     * that order. These rows set only Code and Name, and clickItem handles all three codes before
     * it reads any other field.
     */
    public void getHomeFx(){
        homeFx = sp.getString("HomeFx","");

        if (homeFx.contains("107")){
            CommandListReturnModel.ItemsBean ItemsBean = new CommandListReturnModel.ItemsBean();
            ItemsBean.Code = "107";
            ItemsBean.Name = getString(R.string.App_Album);//"相册"
            commandList.add(ItemsBean);
        }
        if (homeFx.contains("114")){
            CommandListReturnModel.ItemsBean ItemsBean = new CommandListReturnModel.ItemsBean();
            ItemsBean.Code = "114";
            ItemsBean.Name = getString(R.string.App_VideoChat);//"视频通话"
            commandList.add(ItemsBean);
        }
        if (homeFx.contains("115")){
            CommandListReturnModel.ItemsBean ItemsBean = new CommandListReturnModel.ItemsBean();
            ItemsBean.Code = "115";
            ItemsBean.Name = getString(R.string.App_VoiceCalls);//"语音通话"
            commandList.add(ItemsBean);
        }
    }
    @Override
    public void initListener() {
        // A refresh re-runs the whole fetch, and getData's callbacks stop the spinner.
        ListViewSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadmore() {

            }
        });
        // Forwards the adapter position unchanged; clickItem uses it directly as an index into
        // commandList.
        commandListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                clickItem(i);
            }
        });
    }

    /**
     * Starts a call for code 114 (video) or 115 (audio) in one of two ways chosen by ThirdType.
     * ThirdType 3 goes through RongCallKit; 4 opens the call list screen. Any other ThirdType, or
     * any other code, does nothing.
     */
    public void AudioAndVideo(String Code){
        if (ThirdType==3){  //融云视频
            // The key joins the stored device Id onto the prefix. Example: Id 42 reads
            // "Third_RongID42", and a missing Id gives "Third_RongID-1".
            String Third_RongID = sp.getString("Third_RongID"+sp.getInt("Id", -1),"");
            // With no stored ID the user gets a long toast and no call starts.
            if (Third_RongID.equals("")){
                ToastUtils.showLong("该设备未注册融云");
            }else {
                if (Code.equals("114") ) {
                    RongCallKit.startSingleCall(context, Third_RongID, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                } else if(Code.equals("115")) {
                    RongCallKit.startSingleCall(context, Third_RongID, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                }
            }
        }else if (ThirdType==4){
            // Both branches open the same screen with the same title; only the stored CallType
            // differs.
            if (Code.equals("114") ) {
                // The call type goes through preferences, not the intent, so
                // DeviceListZenriMexCallActivity reads "CallType" from there.
                sp.putInt("CallType",114);
                Intent intent = new Intent(context, DeviceListZenriMexCallActivity.class);
                intent.putExtra("TitleName",commandName);
                startActivity(intent);
            } else if(Code.equals("115")) {
                sp.putInt("CallType",115);
                Intent intent = new Intent(context, DeviceListZenriMexCallActivity.class);
                intent.putExtra("TitleName",commandName);
                startActivity(intent);
            }
        }
    }
    /**
     * Every branch keys on the Code of the item at position i. Codes that match no branch do
     * nothing.
     */
    public void clickItem(int i) {
        commandName = commandList.get(i).Name;
        if (commandList.get(i).Code.equals("107")) {
            // The album screen gets the device serial number from preferences, or "" if none is
            // stored.
            Router.newIntent(context).to(PhotoListActivity.class).putString("SerialNumber", sp.getString("SerialNumber","")).launch();
        } else if (commandList.get(i).Code.equals("114") || commandList.get(i).Code.equals("115")) {
            // All four permissions are requested together, and the callback gets one combined
            // result. If it is false, or if IsNetCall is false, nothing happens and no message is
            // shown.
            getRxPermissions().request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    if (aBoolean) {
                        if (sp.getBoolean("IsNetCall",false)){
                            LogUtils.d("command","functionsStr="+functionsStr);
                            // A Functions string containing "9999" adds a 0315 command send before
                            // the call, except for ThirdType 4, which calls at once.
                            if (functionsStr.contains("9999")) {
                                if (ThirdType == 4 ) {
                                    AudioAndVideo(commandList.get(i).Code);
                                }else {
                                    // send command 0315 first and start the call only once it succeeded
                                    deviceListUtil.sendCommand("0315", "").setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                                        @Override
                                        public void SendState(int state) {
                                            // Any non-zero state drops the call without telling
                                            // the user.
                                            if (state == 0) {
                                                AudioAndVideo(commandList.get(i).Code);
                                            }
                                        }
                                    });
                                }
                            } else {
                                // Without "9999" in Functions the call starts at once, whatever
                                // ThirdType is.
                                AudioAndVideo(commandList.get(i).Code);
                            }

                        }
                    }
                }
            });

        } else {
            // These five extras are common to every screen below; some branches add a parsed list
            // or model under its own key.
            Intent intent = new Intent();
            intent.putExtra("CmdValue", commandList.get(i).CmdValue);
            intent.putExtra("CmdName", commandList.get(i).Name);
            intent.putExtra("CmdCode", commandList.get(i).Code);
            intent.putExtra("SMSType", commandList.get(i).SMSType);
            intent.putExtra("SMSContent", commandList.get(i).SMSContent);
            // The SOS screen always gets at least three entries. An empty CmdValue gives three
            // blanks, and a parsed list of one or two is padded with blanks up to three. Example:
            // one stored number plus two blanks. A list of three or more passes unchanged.
            if (commandList.get(i).Code.equals("0001")) {
                List<SOSModel> SOSModelList = new ArrayList<>();
                if (commandList.get(i).CmdValue.equals("")) {
                    SOSModelList.add(new SOSModel());
                    SOSModelList.add(new SOSModel());
                    SOSModelList.add(new SOSModel());
                } else {
                    SOSModelList = new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<SOSModel>>() {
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


                // The cast picks the Serializable putExtra overload. The list is an ArrayList
                // whether built here or created by Gson for a List type.
                intent.putExtra("SOSModelList", (Serializable) SOSModelList);
                intent.setClass(context, Command_SOSNumber_Activity.class);
                startActivity(intent);
            } else if (commandList.get(i).Code.equals("0003") || commandList.get(i).Code.equals("1012") || commandList.get(i).Code.equals("0305") || commandList.get(i).Code.equals("0307") || commandList.get(i).Code.equals("1508") || commandList.get(i).Code.equals("9115") || commandList.get(i).Code.equals("9116")) {
                intent.setClass(context, Command_TimeInterval_Activity.class);
                startActivity(intent);
            } else if (commandList.get(i).Code.equals("1516")) {
                intent.setClass(context, Command_TextPush_Activity.class);
                startActivity(intent);
            } else if (commandList.get(i).Code.equals("0009") || "9027".equals(commandList.get(i).Code)
                    || commandList.get(i).Code.equals("0084") || commandList.get(i).Code.equals("0072") || commandList.get(i).Code.equals("9027")
                    || commandList.get(i).Code.equals("9105") || commandList.get(i).Code.equals("6001")
                    || commandList.get(i).Code.equals("9107") || commandList.get(i).Code.equals("9108")) {
                // The shared number screen gets only the common extras and tells the codes apart
                // by CmdCode.
                intent.setClass(context, Command_SetNumber_Activity.class);
                startActivity(intent);
            } else if (commandList.get(i).Code.equals("0052") || commandList.get(i).Code.equals("0056") || commandList.get(i).Code.equals("0079") || commandList.get(i).Code.equals("0087")) {
                // These four codes share the switch screen; 9114 further down also opens it.
                intent.setClass(context, Command_SetSwitch_Activity.class);
                startActivity(intent);
            } else if (commandList.get(i).Code.equals("0124")) {
                intent.setClass(context, Command_LanguageTimeZone_Activity.class);
                startActivity(intent);
            } else if (commandList.get(i).Code.equals("2815")) {
                // Malformed JSON is caught and logged, leaving the empty list. The size check then
                // adds one blank, so the screen gets at least one entry whether CmdValue was
                // empty, invalid or an empty array.
                List<HeartRateIntervalModel> HeartRateIntervalList = new ArrayList<>();
                if (!commandList.get(i).CmdValue.equals("")) {
                    try {
                        HeartRateIntervalList = new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<HeartRateIntervalModel>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                if (HeartRateIntervalList.size() == 0) {
                    HeartRateIntervalList.add(new HeartRateIntervalModel());
                }
                intent.putExtra("HeartRateIntervalList", (Serializable) HeartRateIntervalList);
                intent.setClass(context, Command_HeartRateInterval_Activity.class);
                startActivity(intent);
            } else if (commandList.get(i).Code.equals("0125")) {
                intent.setClass(context, Command_RewardSafflower_Activity.class);
                startActivity(intent);
            } else if (commandList.get(i).Code.equals("0314") || commandList.get(i).Code.equals("9999")) {
                // An empty CmdValue gives one blank entry. A parse failure is caught and leaves
                // the list empty, since this branch does no padding afterwards.
                List<HeartRateSettingModel> HeartRateSettingList = new ArrayList<>();
                if (commandList.get(i).CmdValue.equals("")) {
                    HeartRateSettingList.add(new HeartRateSettingModel());
                } else {
                    try {
                        HeartRateSettingList = new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<HeartRateSettingModel>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                intent.putExtra("HeartRateSettingList", (Serializable) HeartRateSettingList);
                intent.setClass(context, Command_HeartRateSetting_Activity.class);
                startActivity(intent);
            } else if (commandList.get(i).Code.equals("0117") || commandList.get(i).Code.equals("1107") || commandList.get(i).Code.equals("9019") || commandList.get(i).Code.equals("2812") || commandList.get(i).Code.equals("9106") || commandList.get(i).Code.equals("9110")) {

                // Empty or malformed CmdValue leaves an empty list here; there is no padding.
                List<ClassTimeModel> ClassTimeList = new ArrayList<>();
                if (!commandList.get(i).CmdValue.equals("")) {
                    try {
                        ClassTimeList = new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<ClassTimeModel>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                intent.putExtra("ClassTimeList", (Serializable) ClassTimeList);
                intent.setClass(context, Command_ClassTimeList_Activity.class);
                startActivity(intent);
            } else if (commandList.get(i).Code.equals("0120") || commandList.get(i).Code.equals("0078") || commandList.get(i).Code.equals("1116") || commandList.get(i).Code.equals("9109")) {
                // The raw CmdValue goes out twice, as CmdValue and again as TypeStr, without
                // parsing.
                intent.putExtra("TypeStr", commandList.get(i).CmdValue);
                intent.setClass(context, TypeSelectActivity.class);
                startActivity(intent);
            } else if (commandList.get(i).Code.equals("0133") || commandList.get(i).Code.equals("1106") ||commandList.get(i).Code.equals("1315")|| commandList.get(i).Code.equals("0081") ||
                    commandList.get(i).Code.equals("0304")|| commandList.get(i).Code.equals("0142")|| commandList.get(i).Code.equals("9016")) {
                // These seven codes share the phone-book screen. An empty CmdValue gives an empty
                // list, and there is no padding.
                List<PhoneBookModel> PhoneBookList = new ArrayList<>();
                if (!commandList.get(i).CmdValue.equals("")) {
                    PhoneBookList = new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<PhoneBookModel>>() {
                    }.getType());
                }
                intent.putExtra("PhoneBookList", (Serializable) PhoneBookList);
                intent.setClass(context, Command_PhoneBookList_Activity.class);
                startActivity(intent);
            } else if (commandList.get(i).Code.equals("0031") || commandList.get(i).Code.equals("0039") || commandList.get(i).Code.equals("0048") || commandList.get(i).Code.equals("9012") || commandList.get(i).Code.equals("9013") || commandList.get(i).Code.equals("9015")
                    || commandList.get(i).Code.equals("9018")
                    || commandList.get(i).Code.equals("0011")
                    || commandList.get(i).Code.equals("9102")
                    || commandList.get(i).Code.equals("0010")
                    || commandList.get(i).Code.equals("9111")) {
                // The tips screen gets only the common extras.
                intent.setClass(context, Command_SetTips_Activity.class);
                startActivity(intent);
            } else if (commandList.get(i).Code.equals("9017")|| commandList.get(i).Code.equals("0116")|| commandList.get(i).Code.equals("0057")|| commandList.get(i).Code.equals("0146")|| commandList.get(i).Code.equals("0302")) {
                // An empty CmdValue gives an empty alarm list, and there is no padding.
                List<AlarmWatchesModel> AlarmWatchsList = new ArrayList<>();
                if (!commandList.get(i).CmdValue.equals("")) {
                    AlarmWatchsList = new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<AlarmWatchesModel>>() {
                    }.getType());
                }
                intent.putExtra("AlarmWatchsList", (Serializable) AlarmWatchsList);
                intent.setClass(context, Command_AlarmWatchList_Activity.class);
                startActivity(intent);
            } else if (commandList.get(i).Code.equals("1319")) {
                // Same three-slot padding as the SOS branch, but the list goes to the
                // family-number screen under the PhoneBookList key.
                List<PhoneBookModel> PhoneBookList = new ArrayList<>();
                if (commandList.get(i).CmdValue.equals("")) {
                    PhoneBookList.add(new PhoneBookModel());
                    PhoneBookList.add(new PhoneBookModel());
                    PhoneBookList.add(new PhoneBookModel());
                } else {
                    PhoneBookList = new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<PhoneBookModel>>() {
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
            } else if (commandList.get(i).Code.equals("9112")) {
                // An empty CmdValue gives an empty temperature list.
                List<TemperatureModel> TemperatureList = new ArrayList<>();
                if (!commandList.get(i).CmdValue.equals("")) {
                    TemperatureList = new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<TemperatureModel>>() {
                    }.getType());
                }
                intent.putExtra("TemperatureList", (Serializable) TemperatureList);
                intent.setClass(context, Command_TemperatureList_Activity.class);
                startActivity(intent);
            } else if (commandList.get(i).Code.equals("9101")) {
                // The APN and WIFI screens get only the common extras.
                intent.setClass(context, Command_APN_Activity.class);
                startActivity(intent);
            }else if (commandList.get(i).Code.equals("4018")) {
                intent.setClass(context, Command_WIFI_Activity.class);
                startActivity(intent);
            }else if (commandList.get(i).Code.equals("9036")) {
                // No screen opens. The command is sent with the stored ThirdUserName as its value,
                // and no listener is set, so the result is not observed here.
                deviceListUtil.sendCommand(commandList.get(i).Code,sp.getString("ThirdUserName",""));
            }else if (commandList.get(i).Code.equals("2755")) {
                // Reuses ClassTimeModel and the ClassTimeList key but opens the step-time screen.
                // Empty or malformed CmdValue sends an empty list.
                List<ClassTimeModel> ClassTimeList = new ArrayList<>();
                intent.setClass(context, Command_StepTimeList_Activity.class);
                if (!commandList.get(i).CmdValue.equals("")) {
                    try {
                        ClassTimeList = new Gson().fromJson(commandList.get(i).CmdValue, new TypeToken<List<ClassTimeModel>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
                intent.putExtra("ClassTimeList", (Serializable) ClassTimeList);
                startActivity(intent);
            }else if (commandList.get(i).Code.equals("9113")) {
                // The two screens below get only the common extras.
                intent.setClass(context, Command_tempertimenew.class);
                startActivity(intent);
            }else if (commandList.get(i).Code.equals("9114")) {
                intent.setClass(context, Command_SetSwitch_Activity.class);
                startActivity(intent);
            }else if (commandList.get(i).Code.equals("9300")) {
                UpgradeModel upgradeModel = new UpgradeModel();
                // 自动升级设置：当前版本号,升级版本号,下载开关,下载方式
                if (!commandList.get(i).CmdValue.isEmpty()){
                    // Expects four comma-separated fields. A non-empty value with fewer fields
                    // keeps the defaults for the missing ones. For example, "1.0,1.1,1,0" fills all
                    // four fields.
                    String[] resultArr = commandList.get(i).CmdValue.split(",");
                    upgradeModel.currentVersion = resultArr[0];
                    if (resultArr.length > 1) upgradeModel.latestVersion = resultArr[1];
                    if (resultArr.length > 2) upgradeModel.downLoadSwitch = resultArr[2];
                    if (resultArr.length > 3) upgradeModel.downLoadCheckBox = resultArr[3];
                }
                // When CmdValue is empty the screen gets an UpgradeModel with all default fields.
                intent.putExtra("UpgradeModel",upgradeModel);
                intent.setClass(context, CommandUpgradeSettingActivity.class);
                startActivity(intent);
            }else if (commandList.get(i).Code.equals("9301")) {
                //检测升级
                UpgradeModel upgradeModel = new UpgradeModel();
                // 当前版本号,升级版本号,是否升级
                if (!commandList.get(i).CmdValue.isEmpty()){
                    // Expects three fields here, missing ones keep their defaults. For example,
                    // "1.0,1.1,1" sets upgrade to "1".
                    String[] resultArr = commandList.get(i).CmdValue.split(",");
                    upgradeModel.currentVersion = resultArr[0];
                    if (resultArr.length > 1) upgradeModel.latestVersion = resultArr[1];
                    if (resultArr.length > 2) upgradeModel.upgrade = resultArr[2];
                }
                // Unlike 9300, the check-upgrade screen also gets the device Id, which is -1 when
                // none is stored.
                intent.putExtra("Id",sp.getInt("Id",-1));
                intent.putExtra("UpgradeModel",upgradeModel);
                intent.setClass(context, CommandUpgradeActivity.class);
                startActivity(intent);
            }else if (commandList.get(i).Code.equals("0085")) {
                // The SMS screen gets only the common extras, including SMSType and SMSContent.
                intent.setClass(context, CommandSendSMSActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // First load of the command list once the fragment's data stage runs.
        LogUtils.e("initData");
        getData();
    }

    /**
     * Called on first load, on refresh and on retry. The isAdded check guards against running when
     * the fragment is not attached, since context and resources are needed below. ThirdType is
     * reread here so call routing follows the current device.
     */
    public void getData() {
        LogUtils.e("getData:isAdded()=" + isAdded());
        if (isAdded()) {
            ThirdType = sp.getInt("ThirdType", -1);
            // With no devices no request is sent; the error page's button opens the add-device
            // screen instead.
            if (sp.getInt("DeviceCount", 0) == 0) {
                progressActivity.showError(context.getResources().getDrawable(R.mipmap.loading_failed), Constant.ERROR_TITLE_ADD, Constant.ERROR_CONTEXT_ADD, Constant.ERROR_BUTTON_ADD, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(context).to(AddDviceActivity.class).launch();
                    }
                });
            } else {
                progressActivity.showContent();
                // The token and device Id come from preferences, with "" and -1 when missing.
                commandListRequestModel = new CommandListRequestModel();
                commandListRequestModel.Token = sp.getString("Access_Token", "");
                commandListRequestModel.DeviceId = sp.getInt("Id", -1);
                NetApi.CommandList(commandListRequestModel, new JsonCallback<CommandListReturnModel>() {
                    @Override
                    public void onResponse(CommandListReturnModel response, int id) {
                        // The view may already be unbound when the response arrives, so the
                        // spinner is stopped only if it still exists.
                        if (null != ListViewSpringView) {
                            ListViewSpringView.onFinishFreshAndLoad();
                        }
                        // On State 0 the list is rebuilt from scratch. Example: HomeFx "107,115"
                        // and five server items give seven rows, with the two local rows at
                        // positions 0 and 1. With no server items only the local rows remain and a
                        // no-data message shows. Any other State just hides the progress view and
                        // leaves the current rows as they are.
                        if (response.State == 0) {
                            if (response.Items.size() == 0) {
                                progressView.failed(R.string.App_NoData);
                                commandList.clear();
                                getHomeFx();
                            } else {
                                commandList.clear();
                                getHomeFx();
                                commandList.addAll(response.Items);
                            }
                            commandListAdapter.notifyDataSetChanged();
                        } else {
                            progressView.hide();
                        }
                    }

                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        if (null != ListViewSpringView) {
                            ListViewSpringView.onFinishFreshAndLoad();
                        }
                        // After the spinner stops, the error page is shown only if the fragment is
                        // still attached and its view is bound.
                        if (!isAdded() || null == progressActivity) {
                            return;
                        }
                        // The retry button runs the whole fetch again.
                        progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error), Constant.ERROR_TITLE, Constant.ERROR_CONTEXT, Constant.ERROR_BUTTON, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Layout whose progress_activity, ListViewSpringView and recyclerView ids the bound fields
        // use.
        return R.layout.fragment_function;
    }

    /**
     * View setup is done in init.
     */
    @Override
    public void initView() {

    }
}
