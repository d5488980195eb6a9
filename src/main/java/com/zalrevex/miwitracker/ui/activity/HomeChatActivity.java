/*
 * Shows one device's chat history of text and voice messages page by page, sends newly recorded
 * voice clips, and deletes single, selected or all entries. init must run first, because it builds
 * the request models that every later call reuses: the device serial, the user id and the chat
 * type from the intent or the stored preferences. Requests go through the presenter returned by
 * getP(). The public show...Data and showError methods each take a reply and update the shared
 * items list that the adapter displays. Paging state lives in homeChatRequestModel.pageNo together
 * with isLoad. A page-1 load replaces the list, and each later page is put in front of it.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.HomeChatAdapter;
import com.zalrevex.miwitracker.event.MessageUnreadEvent;
import com.zalrevex.miwitracker.model.DelChatLogModel;
import com.zalrevex.miwitracker.model.DeleteFileByIdsModel;
import com.zalrevex.miwitracker.model.HomeChatModel;
import com.zalrevex.miwitracker.model.HomeChatRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.VoiceUploadModel;
import com.zalrevex.miwitracker.present.HomeChatPresent;
import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.utils.VoiceTimeUtil;
import com.zalrevex.miwitracker.view.AudioRecorderButton;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultFooter;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.log.XLog;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.utils.KeyboardUtils;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 模块：交流
 */
public class HomeChatActivity extends XActivity<HomeChatPresent> implements SpringView.OnFreshListener {
    public static final String MARK = "HomeChatActivity";//当前类名标识

    @BindView(R.id.home_chat_left_img)
    ImageView homeChatLeftImg;

    @BindView(R.id.home_chat_right_img)
    ImageView homeChatRightImg;

    @BindView(R.id.home_chat_text_edt)
    EditText homeChatTextEdt;

    @BindView(R.id.home_chat_recorder_button)
    AudioRecorderButton homeChatRecorderButton;

    @BindView(R.id.home_chat_delete_button)
    Button homeChatDeleteButton;

    private HomeChatAdapter homeChatAdapter;
    private DelChatLogModel delChatLogModel;
    private HomeChatRequestModel homeChatRequestModel;
    private VoiceTimeUtil voiceTimeUtil;
    private SharedPref globalVariablesp; //SharedPref
    private ProgressView progressView;
    private TimerTask timerTask;
    private Timer timer;
    private Timer uploadTimer;
    private Subscription messageUnreadSubscription;
    /**
     * True only while the request in flight was started by onRefresh for a further page, which
     * lets showError roll pageNo back. Every page-1 reload sets it false.
     */
    private boolean isLoad;
    public boolean isShowDelete = false;
    private VoiceUploadModel voiceUploadModel;
    private String base64Voice;
    private ToolsClass toolsClass;
    private File voiceFile;
    /**
     * Backs the adapter directly and is ordered oldest first. New pages are inserted at index 0,
     * and locally sent voice items are appended at the end.
     */
    private List<HomeChatModel.ItemsBean> items = new ArrayList<>();
    private DeviceListUtil getDeviceListUtil;
    private int userID;
    private DeleteFileByIdsModel deleteFileByIdsModel;
    /**
     * Holds the entries to drop from items once the server confirms a delete. It is rebuilt before
     * each single or bulk delete request.
     */
    private List<HomeChatModel.ItemsBean> deleteFilePositionList = new ArrayList<>();
    private boolean isJpushIntent;
    public static final String JPUSH_INTENT = "jump_intent";
    public static final String JUMP_DEVICEID = "jump_DeviceID";
    public static final String JUMP_IMEI = "jump_imei";
    private int deviceID;
    private String imei;
    private int voiceRound;

    @BindView(R.id.springView)
    SpringView springView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public static final int SingleChat = 1; //单聊
    public static final int GroupChat = 2; //群聊

    /**
     * Polls page 1 right away and then every 10000 ms, replacing any earlier timer. The task runs
     * on the Timer's thread, and getHomeChatList posts the actual request to the UI thread.
     */
    public void startTimer() {
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                isLoad = false;
                homeChatRequestModel.pageNo = 1;
                getHomeChatList();
            }
        };
        timer.schedule(timerTask, 0, 10000);
    }

    public void stopTimer() {
        // The try block also swallows the NullPointerException that occurs when only one of timer
        // and timerTask is non-null.
        if (timer != null || timerTask != null) {
            try {
                timer.purge();
                timer.cancel();
                timerTask.cancel();
                timer = null;
                timerTask = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int chatType = GroupChat;  // 聊天类型
    private final static String TAG = MARK;

    @Override
    public void init() {
        KeyboardUtils.clickBlankArea2HideSoftInput();
        globalVariablesp = SharedPref.getInstance(context);//SharedPref
        progressView = new ProgressView(context);
        voiceTimeUtil = new VoiceTimeUtil();
        getDeviceListUtil = new DeviceListUtil(context);
        toolsClass = new ToolsClass();
        Intent intent = getIntent();
        // A chat type extra that is present wins over the GroupChat default. If the extra exists
        // but is not an int, getIntExtra yields -1.
        if (intent.hasExtra(HomeChatActivity.MARK)) {
            chatType = intent.getIntExtra(HomeChatActivity.MARK, -1);
        }
        isJpushIntent = intent.getBooleanExtra(JPUSH_INTENT, false);
        // A launch from a push notification carries its own device id and serial number. Other
        // launches read the currently selected device from the stored preferences, with -1 and an
        // empty serial as the fallbacks.
        if (isJpushIntent) {
            deviceID = intent.getIntExtra(JUMP_DEVICEID, -1);
            imei = intent.getStringExtra(JUMP_IMEI);
        } else {
            deviceID = globalVariablesp.getInt("Id", -1);
            imei = globalVariablesp.getString("SerialNumber", "");
        }

        // These models are built once and then reused for every request. Only the per-request
        // fields, such as pageNo, FileIds, DelTime and the voice payload, change later.
        homeChatRequestModel = new HomeChatRequestModel();
        homeChatRequestModel.ChatType = chatType;
        homeChatRequestModel.Imei = imei;
        userID = globalVariablesp.getInt("UserId", -1);
        homeChatRequestModel.UserId = userID;
        voiceUploadModel = new VoiceUploadModel();
        voiceUploadModel = new VoiceUploadModel();
        voiceUploadModel.Token = globalVariablesp.getString("Access_Token", "");
        voiceUploadModel.SerialNumber = imei;
        voiceUploadModel.UserId = globalVariablesp.getInt("UserId", -1);
        delChatLogModel = new DelChatLogModel();
        delChatLogModel.Token = globalVariablesp.getString("Access_Token", "");
        delChatLogModel.Imei = imei;
        delChatLogModel.UserId = globalVariablesp.getInt("UserId", -1);
        delChatLogModel.ChatType = chatType;
        deleteFileByIdsModel = new DeleteFileByIdsModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_chat;
    }

    @Override
    public void initView() {
        springView.setType(SpringView.Type.FOLLOW);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        springView.setHeader(new DefaultFooter(context));
        springView.setFooter(new DefaultHeader(context));
        springView.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        homeChatAdapter = new HomeChatAdapter(recyclerView, context, items);
        homeChatAdapter.openLoadMore(true);
        recyclerView.setAdapter(homeChatAdapter);
    }

    @Override
    public void initListener() {

        // The complaints entry in the toolbar appears only when the app language is "zh". It opens
        // the web view activity with a title and a page address.
        if ("zh".equals(AppKit.GetLanguage())) {
            getToolbarRightText().setText(getString(R.string.MyInfoVC_ComplaintsReport));
            getToolbarRightText().setTextColor(getColor(R.color.x_red));
            getToolbarRightText().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent startWebView = new Intent(context, WebViewActivity.class);
                    startWebView.putExtra("TitleStr", getString(R.string.MyInfoVC_ComplaintsReport));
                    startWebView.putExtra("URL", "https://api.watchapp.example/complain/index.html");
                    startActivity(startWebView);
                }
            });
        }
        //注册事件消息接收
        messageUnreadSubscription = BusProvider.getBus().toObservable(MessageUnreadEvent.class)
                .subscribe(new Action1<MessageUnreadEvent>() {
                    @Override
                    public void call(MessageUnreadEvent messageUnreadEvent) {
                        if (isFinishing()) {
                            return;
                        }
                        // Only flag 0 is handled, and it reloads page 1 so that newly arrived
                        // messages show up. Events that arrive after finish() has begun are
                        // ignored.
                        switch (messageUnreadEvent.getFlag()) {
                            case 0:
                                isLoad = false;
                                homeChatRequestModel.pageNo = 1;
                                getHomeChatList();
                                break;
                        }
                    }
                });

        homeChatAdapter.setViewLongClickListener(new HomeChatAdapter.ViewLongClickListener() {
            @Override
            public void viewLongClickListener(int position) {
                // The item is queued for local removal before the user confirms. If the dialog is
                // cancelled, it stays in the list until the next long press or bulk delete clears it.
                deleteFilePositionList.clear();
                deleteFilePositionList.add(items.get(position));
                showDelSingleChatLogDialog(String.valueOf(items.get(position).FileId));
            }
        });

        homeChatRecorderButton.setStartRecorderCallBack(new AudioRecorderButton.AudioStartRecorderCallBack() {
            @Override
            public void onStart() {
                // Stops any clip that is playing before recording starts. The microphone
                // permission is requested at that moment, and the result is not checked here.
                homeChatAdapter.stopPlayVoice();
                //动态请求麦克风权限
                getRxPermissions()
                        .request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                            }
                        });
            }
        });

        homeChatRecorderButton.setFinishRecorderCallBack(new AudioRecorderButton.AudioFinishRecorderCallBack() {
            @Override

            public void onFinish(float seconds, String filePath) {
                XLog.d(TAG, "seconds=" + seconds);
                // Math.round rounds half up, so a clip of 2.5 s is sent as 3 and one of 2.4 s as
                // 2. The file and the length are kept in fields because the upload success handler
                // reads them again.
                voiceRound = Math.round(seconds);
                voiceFile = new File(filePath);
                upLoadVoiceFile();
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                closeInput();
                return false;
            }
        });

        homeChatTextEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send image is enabled only while the text field holds at least one
                // character, so an empty text can't be sent from it.
                if (s.toString().isEmpty()) {
                    homeChatRightImg.setClickable(false);
                    homeChatRightImg.setEnabled(false);
                } else {
                    homeChatRightImg.setClickable(true);
                    homeChatRightImg.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        homeChatTextEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items.size() > 0) {
                    recyclerView.smoothScrollToPosition(items.size() - 1);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getHomeChatList();
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.RecordVC_title);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Assumes the toolbar menu has at least three items. The third one is the clear-all action
        // handled by onRight2ItemClick.
        menu.getItem(2).setIcon(R.mipmap.delete_black);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        showClearChatLogDialog();
    }

    public void cleanSelect() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isDelete = false;
        }
    }

    @OnClick({R.id.home_chat_left_img, R.id.home_chat_right_img, R.id.home_chat_delete_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_chat_left_img:
                // Toggles between text input, which shows the send image and opens the keyboard,
                // and voice input, which shows the recorder button and hides the keyboard.
                isShowEdt = !isShowEdt;
                if (isShowEdt) {
                    homeChatRightImg.setVisibility(View.VISIBLE);
                    homeChatTextEdt.setVisibility(View.VISIBLE);
                    homeChatRecorderButton.setVisibility(View.GONE);
                    homeChatTextEdt.requestFocus();
                    closeInput();
                    openInput();
                } else {
                    homeChatRightImg.setVisibility(View.INVISIBLE);
                    homeChatTextEdt.setVisibility(View.GONE);
                    homeChatRecorderButton.setVisibility(View.VISIBLE);
                    closeInput();
                }
                break;
            case R.id.home_chat_delete_button:
                deleteFilePositionList.clear();
                // Builds a comma-separated id list with a trailing comma. For example, flagged
                // items with FileId 12 and 15 give "12,15,". If nothing is flagged, the user is
                // told so and no request is sent.
                String deleteFileIds = "";
                for (int i = 0; i < homeChatAdapter.getData().size(); i++) {
                    if (homeChatAdapter.getData().get(i).isDelete) {
                        deleteFileIds += homeChatAdapter.getData().get(i).FileId + ",";
                        deleteFilePositionList.add(homeChatAdapter.getData().get(i));
                    }
                }
                if (deleteFilePositionList.isEmpty()) {
                    progressView.failed(R.string.App_NoSelected);
                    return;
                }
                delSingleChatLog(deleteFileIds);
                break;
        }
    }

    private boolean isShowEdt = true;

    public void openInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void closeInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(homeChatTextEdt.getWindowToken(), 2);
    }

    /**
     * 注解是否使用EventBus
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public HomeChatPresent newP() {
        return new HomeChatPresent();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        homeChatAdapter.stopPlayVoice();
        stopTimer();
        if (uploadTimer != null) {
            uploadTimer.cancel();
            uploadTimer = null;
        }
        if (messageUnreadSubscription != null) {
            messageUnreadSubscription.unsubscribe();
            messageUnreadSubscription = null;
        }
    }


    /**
     * The positive button sends a delete request for the single FileId passed in. Cancelling sends
     * nothing.
     */
    private void showDelSingleChatLogDialog(String fileIds) {
        new MaterialDialog.Builder(context)
                .content(R.string.RecordVC_SureToDelete)
                .positiveText(R.string.App_Confirm)
                .negativeText(R.string.App_Cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        delSingleChatLog(fileIds);
                    }
                }).show();
    }

    private void delSingleChatLog(String fileIds) {
        // The same model serves single and bulk deletes. Only FileIds is overwritten, and
        // showdeleteFileByIdsData later removes deleteFilePositionList from items.
        deleteFileByIdsModel.FileIds = fileIds;
        progressView.show();
        getP().deleteFileByIds(globalVariablesp.getString("Access_Token", ""), deleteFileByIdsModel);
    }

    /**
     * 删除所有聊天记录窗口
     */
    private void showClearChatLogDialog() {
        new MaterialDialog.Builder(context)
                .content(R.string.RecordVC_SureToClean)
                .positiveText(R.string.App_Confirm)
                .negativeText(R.string.App_Cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        clearChatLog();
                    }
                }).show();
    }

    /**
     * 删除所有聊天记录
     */
    private void clearChatLog() {
        // The cut-off time is the Created value of the last, newest entry. If the list is empty,
        // DelTime keeps whatever value it had before.
        if (items.size()>0) {
            delChatLogModel.DelTime = items.get(items.size()-1).Created;
        }
        progressView.show();
        getP().clearChatLog(globalVariablesp.getString("Access_Token", ""), delChatLogModel);
    }


    public void getHomeChatList() {
        // Wrapped in runOnUiThread because the polling and upload timers call this method from
        // background threads. The spinner appears only when nothing is listed yet, so background
        // reloads don't cover an existing list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (items.size() == 0) {
                    progressView.show();
                }
                getP().getHomeChat(globalVariablesp.getString("Access_Token", ""), homeChatRequestModel);
            }
        });
    }

    public void upLoadVoiceFile() {
        // Nothing is sent unless the recorder's path names an existing regular file. IdentityID is
        // the file name up to its first dot, for example "abc" for "abc.amr", and the success
        // handler derives the same value again.
        if (voiceFile.isFile()) {
            base64Voice = toolsClass.VoiceToBase64String(voiceFile);
            voiceUploadModel.ChatType = chatType;
            voiceUploadModel.Long = voiceRound;
            voiceUploadModel.IdentityID = voiceFile.getName().split("\\.")[0];
            voiceUploadModel.Command = base64Voice;
            voiceUploadModel.VoiceTime = toolsClass.getUTCTimeStr();
            Log.i(TAG, voiceUploadModel.toString());
            Log.i(TAG, "voiceUploadModel.Long=" + voiceUploadModel.Long + "   voiceRound=" + voiceRound);
            progressView.show();
            getP().upLoadRecordVoice(globalVariablesp.getString("Access_Token", ""), voiceUploadModel);
        }
    }

    /**
     * 判断是否是加载，用来做判断是刷新还是加载更多
     */

    public boolean isLoad() {
        return isLoad;
    }

    @Override
    public void onRefresh() {
        //加载更多
        isLoad = true;
        // Requests the next, older page. If that page fails, showError or a State 100 reply in
        // showChatListData undo this increment.
        homeChatRequestModel.pageNo += 1;
        getHomeChatList();
    }

    @Override
    public void onLoadmore() {
        //下拉刷新
        isLoad = false;
        // Goes back to page 1. The reply then replaces the whole list instead of adding to it.
        homeChatRequestModel.pageNo = 1;
        getHomeChatList();
    }

    public void showError(NetError e) {
        springView.onFinishFreshAndLoad();
        progressView.failed(R.string.App_Tips_NetWorkFailed);
        // Only a failed further page is rolled back, for example page 3 back to 2, so the next
        // refresh asks for the same page again. Page-1 failures leave pageNo at 1.
        if (isLoad && homeChatRequestModel.pageNo != 1) {
            homeChatRequestModel.pageNo -= 1;
        }
    }

    public void showdeleteFileByIdsData(StateModel result) {
        if (result.State == 0) {
            progressView.hide();
            isShowDelete = false;
            homeChatAdapter.isShowDelete = false;
            homeChatDeleteButton.setVisibility(View.GONE);
            // The entries queued in deleteFilePositionList leave the list only after the server
            // confirms with State 0. On failure the list stays as it was and the server message is
            // shown.
            items.removeAll(deleteFilePositionList);
            homeChatAdapter.upData(items);
        } else {
            progressView.failed(result.Message);
        }
    }

    public void showclearChatLogData(StateModel result) {
        // The spinner is hidden whatever the result, but items is emptied only on State 0. The
        // adapter is refreshed in both cases.
        progressView.hide();
        if (result.State == 0) {
            items.clear();
        }
        homeChatAdapter.upData(items);
    }

    public void showChatListData(HomeChatModel result) {
        springView.onFinishFreshAndLoad();
        if (result.State == 0) {
            progressView.hide();
            if (homeChatRequestModel.pageNo == 1) {
                items.clear();
            }
            List<HomeChatModel.ItemsBean> dataList = result.Items;
            // Inserting at index 0 keeps older pages above newer ones. For example, page 1 with 20
            // items followed by page 2 with 20 items puts page 2's items at positions 0 to 19.
            items.addAll(0,dataList);
            // The whole list is re-marked after each merge. Type 1 marks the current user's own
            // messages and type 0 marks everyone else's.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).UserId == userID) {
                    items.get(i).setItemType(1);
                } else {
                    items.get(i).setItemType(0);
                }
            }
            voiceTimeUtil.setVoiceTime(context, items, homeChatAdapter);
        } else {
            // State 100 on page 1 rebinds the unchanged list. On a later page it undoes the
            // increment from onRefresh, so a page that returned nothing is asked for again next
            // time.
            if (homeChatRequestModel.pageNo == 1 && result.State == 100) {
                homeChatAdapter.setNewData(items);
            } else if (homeChatRequestModel.pageNo != 1 && result.State == 100) {
                homeChatRequestModel.pageNo -= 1;
            }
            progressView.hide();
            homeChatAdapter.notifyDataSetChanged();
        }
    }

    public void showupLoadRecordVoicetData(StateModel result) {
        if (result.State == 0) {
            progressView.hide();
            // On success the clip is shown at once as a local item built from the stored file
            // name, its length and the current UTC time. It is marked as the user's own and
            // already read.
            HomeChatModel.ItemsBean homeChatModel = new HomeChatModel.ItemsBean();
            homeChatModel.IdentityID = voiceFile.getName().split("\\.")[0];
            homeChatModel.Long = voiceRound;
            homeChatModel.Created = toolsClass.getUTCTimeStr();
            homeChatModel.IsRead = true;
            homeChatModel.Type = 1;
            homeChatModel.UserId = globalVariablesp.getInt("UserId", -1);
            homeChatModel.Avatar = globalVariablesp.getString("UserHeadImage", "");
            homeChatModel.setItemType(1);
            items.add(items.size(), homeChatModel);
            voiceTimeUtil.setVoiceTime(context, items, homeChatAdapter);
            //当前聊天室是否在刷新
            isLoad = false;
            //延迟10s调用
            TimerTask task = new TimerTask() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            homeChatRequestModel.pageNo = 1;
                            getHomeChatList();
                        }
                    });
                }
            };
            // Any pending delayed reload is cancelled before a new one is scheduled, so a quick
            // series of uploads leads to a single page-1 reload, 10000 ms after the last success.
            if (uploadTimer != null) {
                uploadTimer.cancel();
            }
            uploadTimer = new Timer();
            uploadTimer.schedule(task, 10000);
        } else {
            progressView.failed(result.Message);
        }
    }
}
