/*
 * Shows the paged chat history for one device, lets the user record and send voice messages, and
 * lets them select messages and delete them. init picks the device id and serial number from a
 * push-notification intent or from shared preferences and fills the request models. initView and
 * initListener wire up the list, the pull container, the recorder and the text box, and initData
 * sends the first request. The public show* methods and showError take request results and update
 * the shared items list, the progress view and homeChatRequestModel.pageNo. isLoad and pageNo
 * together record whether the last request was for older history, so a failure or an empty page
 * can step the page number back.
 */
package com.welneren.tangyuan.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.HomeChatAdapter;
import com.welneren.tangyuan.event.MessageUnreadEvent;
import com.welneren.tangyuan.model.DelChatLogModel;
import com.welneren.tangyuan.model.DeleteFileByIdsModel;
import com.welneren.tangyuan.model.HomeChatModel;
import com.welneren.tangyuan.model.HomeChatRequestModel;
import com.welneren.tangyuan.model.StateModel;
import com.welneren.tangyuan.model.VoiceUploadModel;
import com.welneren.tangyuan.present.HomeChatPresent;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.welneren.tangyuan.utils.ToolsClass;
import com.welneren.tangyuan.utils.VoiceTimeUtil;
import com.welneren.tangyuan.view.AudioRecorderButton;
import com.welneren.tangyuan.view.ProgressView;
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

import rx.Subscription;
import rx.functions.Action1;

/**
 * 聊天
 */
public class HomeChatActivity extends XActivity<HomeChatPresent> implements SpringView.OnFreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.home_chat_recorder_button)
    AudioRecorderButton homeChatRecorderButton;
    /**
     * Its value is the same string that init uses as the intent extra key for the chat type.
     */
    public static final String MARK = "HomeChatActivity";
    /**
     * Chat type values sent as ChatType; the chatType field defaults to 2, the group value.
     */
    public static final int SingleChat = 1;
    public static final int GroupChat = 2;
    public static final String JPUSH_INTENT = "jump_intent";
    public static final String JUMP_IMEI = "jump_imei";
    public static final String JUMP_DEVICEID = "jump_DeviceID";
    /**
     * Selection mode flag, flipped by onRight2ItemClick and copied into the adapter's own
     * isShowDelete so rows can draw their checkboxes.
     */
    public boolean isShowDelete = false;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.home_chat_delete_button)
    Button homeChatDeleteButton;
    @BindView(R.id.home_chat_left_img)
    ImageView homeChatLeftImg;
    @BindView(R.id.home_chat_right_img)
    ImageView homeChatRightImg;
    @BindView(R.id.home_chat_text_edt)
    EditText homeChatTextEdt;
    private HomeChatAdapter homeChatAdapter;

    /**
     * The same list instance is handed to the adapter, so changes here show up once the adapter is
     * notified. Older pages are inserted at index 0 and sent voice messages are appended at the
     * end.
     */
    private List<HomeChatModel.ItemsBean> items = new ArrayList<>();
    /**
     * Beans picked at the last delete press; they are kept until the server answers so that
     * showdeleteFileByIdsData can remove exactly those beans.
     */
    private List<HomeChatModel.ItemsBean> deleteFilePositionList = new ArrayList<>();
    private SharedPref globalVariablesp;
    private HomeChatRequestModel homeChatRequestModel;
    private VoiceUploadModel voiceUploadModel;
    private DelChatLogModel delChatLogModel;
    private ProgressView progressView;
    private VoiceTimeUtil voiceTimeUtil;
    private DeviceListUtil getDeviceListUtil;
    private File voiceFile;
    /**
     * Recording length rounded to whole seconds, for example 2.6 s becomes 3. It is sent as Long
     * and reused for the local bean after a successful upload.
     */
    private int voiceRound;
    private String base64Voice;
    private int userID;
    private DeleteFileByIdsModel deleteFileByIdsModel;
    /**
     * True while an older page is being fetched through onRefresh; showError checks it before
     * rolling pageNo back.
     */
    private boolean isLoad;
    private static final String TAG = MARK;
    private boolean isJpushIntent;
    private String imei;
    private int deviceID;
    private ToolsClass toolsClass;
    /**
     * True while the text box is shown, false while the recorder button is shown.
     */
    private boolean isShowEdt = true;
    private int chatType = 2;
    /**
     * Held so onDestroy can release the bus subscription.
     */
    private Subscription unreadSubscription;

    @Override
    public void init() {
        KeyboardUtils.clickBlankArea2HideSoftInput();

        globalVariablesp = SharedPref.getInstance(context);

        progressView = new ProgressView(context);
        voiceTimeUtil = new VoiceTimeUtil();
        getDeviceListUtil = new DeviceListUtil(context);
        toolsClass = new ToolsClass();

        Intent intent = getIntent();
        // If the extra is absent, chatType keeps its default of 2; if it is present with no int
        // value, chatType becomes -1.
        if (intent.hasExtra("HomeChatActivity")) {
            chatType = intent.getIntExtra("HomeChatActivity", -1);
        }
        // A push intent supplies the device id and serial directly; otherwise the stored "Id" and
        // "SerialNumber" of the current device are used.
        isJpushIntent = intent.getBooleanExtra(JPUSH_INTENT, false);
        if (isJpushIntent) {
            deviceID = intent.getIntExtra(JUMP_DEVICEID, -1);
            imei = intent.getStringExtra(JUMP_IMEI);
        } else {
            deviceID = globalVariablesp.getInt("Id", -1);
            imei = globalVariablesp.getString("SerialNumber", "");
        }

        homeChatRequestModel = new HomeChatRequestModel();
        homeChatRequestModel.ChatType = chatType;
        homeChatRequestModel.Imei = imei;
        // Kept so showChatListData can tell the user's own messages from the others.
        userID = globalVariablesp.getInt("UserId", -1);
        homeChatRequestModel.UserId = userID;

        voiceUploadModel = new VoiceUploadModel();


        voiceUploadModel = new VoiceUploadModel();
        // The upload and delete-log models carry the token read at this moment, while every
        // request also rereads Access_Token for its first argument.
        voiceUploadModel.Token = globalVariablesp.getString("Access_Token", "");
        voiceUploadModel.SerialNumber = imei;
        voiceUploadModel.UserId =globalVariablesp.getInt("UserId", -1);

        delChatLogModel = new DelChatLogModel();
        delChatLogModel.Token =  globalVariablesp.getString("Access_Token", "");
        delChatLogModel.Imei = imei;
        delChatLogModel.UserId = globalVariablesp.getInt("UserId",-1);
        delChatLogModel.ChatType = chatType;

        deleteFileByIdsModel = new DeleteFileByIdsModel();
    }

    @Override
    public void initView() {
        springView.setType(SpringView.Type.FOLLOW);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        springView.setHeader(new DefaultFooter(context));
        springView.setFooter(new DefaultHeader(context));
        // Pulling at the top calls onRefresh, which loads older history; pulling at the bottom
        // calls onLoadmore, which reloads page 1.
        springView.setListener(this);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        homeChatAdapter = new HomeChatAdapter(recyclerView, context, items);
        homeChatAdapter.openLoadMore(true);
        recyclerView.setAdapter(homeChatAdapter);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        // Flag 0 reloads page 1 the same way onLoadmore does, so new messages appear without a
        // manual pull.
        unreadSubscription = BusProvider.getBus().toObservable(MessageUnreadEvent.class).subscribe(new Action1<MessageUnreadEvent>() {
            @Override
            public void call(MessageUnreadEvent messageUnreadEvent) {
                // The bus subscription is released in onDestroy, so events can still arrive
                // while the activity is finishing; they are ignored.
                if (isFinishing()) return;
                if (messageUnreadEvent.getFlag() == 0) {
                    isLoad = false;
                    homeChatRequestModel.pageNo = 1;
                    getHomeChatList();
                }
            }
        });
        homeChatAdapter.setViewLongClickListener(new HomeChatAdapter.ViewLongClickListener() {
            @Override
            public void viewLongClickListener(final int position) {
            }
        });
        /**
         * 录音
         */
        homeChatRecorderButton.setStartRecorderCallBack(new AudioRecorderButton.AudioStartRecorderCallBack() {
            @Override
            public void onStart() {
                // Once the permission is granted, the callback only stops any voice the adapter is
                // playing. It does not start or cancel recording itself.
                getRxPermissions().request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    homeChatAdapter.stopPlayVoice();
                                }
                            }
                        });
            }
        });
        homeChatRecorderButton.setFinishRecorderCallBack(new AudioRecorderButton.AudioFinishRecorderCallBack() {
            @Override
            public void onFinish(float seconds, String FilePath) {
                XLog.d(TAG, "seconds=" + seconds);
                // Math.round rounds half up, so 1.5 s becomes 2 and 1.4 s becomes 1.
                voiceRound = Math.round(seconds);
                voiceFile = new File(FilePath);
                upLoadVoiceFile();
            }
        });
        // Touching the list hides the keyboard. Returning false lets the RecyclerView still handle
        // the event, so scrolling keeps working.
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
                // The send image is enabled only while the box holds text, so an empty message
                // cannot be tapped.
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
            public void onClick(View view) {
                // The guard avoids scrolling to position -1 when the list is empty.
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
    public int getLayoutId() {
        return R.layout.activity_home_chat;
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.RecordVC_title);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only a device that is not shared gets the delete icon. It goes on the third menu item,
        // so the menu must hold at least three items or getItem throws.
        if (!globalVariablesp.getBoolean("IsShared", false))
            menu.getItem(2).setIcon(R.mipmap.delete_black);//删除
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // Leaving selection mode clears every isDelete flag through cleanSelect, so old picks do
        // not come back next time. notifyDataSetChanged redraws all rows with or without
        // checkboxes.
        isShowDelete = !isShowDelete;
        if (isShowDelete) {
            homeChatAdapter.isShowDelete = true;
            homeChatDeleteButton.setVisibility(View.VISIBLE);
        } else {
            homeChatAdapter.isShowDelete = false;
            homeChatDeleteButton.setVisibility(View.GONE);
            cleanSelect();
        }
        homeChatAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.home_chat_delete_button, R.id.home_chat_left_img, R.id.home_chat_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_chat_delete_button:
                // Builds a comma-separated id string with a trailing comma; for example, picking
                // files 5 and 9 gives "5,9,". An empty selection shows a failure message and sends
                // no request.
                String filePositionString = "";
                deleteFilePositionList.clear();
                for (int i = 0; i < homeChatAdapter.getData().size(); i++) {
                    if (homeChatAdapter.getData().get(i).isDelete) {
                        filePositionString = filePositionString + homeChatAdapter.getData().get(i).FileId + ",";
                        deleteFilePositionList.add(homeChatAdapter.getData().get(i));
                    }

                }
                if (deleteFilePositionList.isEmpty()) {
                    progressView.failed(R.string.App_NoSelected);
                } else {
                    delSingleChatLog(filePositionString);
                }
                break;
            case R.id.home_chat_left_img:
                // Each tap swaps between text input (box and send image shown) and voice input
                // (recorder shown).
                isShowEdt = !isShowEdt;
                if (isShowEdt) {
                    homeChatRightImg.setVisibility(View.VISIBLE);
                    homeChatTextEdt.setVisibility(View.VISIBLE);
                    homeChatRecorderButton.setVisibility(View.GONE);
                    homeChatTextEdt.requestFocus();
                    // openInput toggles the keyboard rather than forcing it open, so closing it
                    // first makes sure the toggle ends with the keyboard shown.
                    closeInput();
                    openInput();
                } else {
                    homeChatRightImg.setVisibility(View.INVISIBLE);
                    homeChatTextEdt.setVisibility(View.GONE);
                    homeChatRecorderButton.setVisibility(View.VISIBLE);
                    closeInput();
                }
                break;
            case R.id.home_chat_right_img:
                break;
        }
    }

    /**
     * 打开键盘
     */
    public void openInput() {
        // toggleSoftInput flips the current keyboard state; callers that need it open close it
        // first.
        InputMethodManager m = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        m.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 关闭键盘
     */
    public void closeInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // Hides the keyboard attached to the text box's window.
        imm.hideSoftInputFromWindow(homeChatTextEdt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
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
        // Stops voice playback so audio does not outlive the screen. It then releases the bus
        // subscription made in initListener.
        homeChatAdapter.stopPlayVoice();
        if (unreadSubscription != null) {
            unreadSubscription.unsubscribe();
        }
    }

    private void delSingleChatLog(String fileIds) {
        // fileIds is the comma string built in onViewClicked, trailing comma included.
        deleteFileByIdsModel.FileIds = fileIds;
        progressView.show();
        getP().deleteFileByIds(globalVariablesp.getString("Access_Token", ""), deleteFileByIdsModel);
    }

    private void showClearChatLogDialog() {
        new MaterialDialog.Builder(context)
                .content(R.string.RecordVC_SureToClean)
                .positiveText(R.string.App_Confirm)
                .negativeText(R.string.App_Cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        clearChatLog();
                    }
                }).show();
    }

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void clearChatLog() {
        // DelTime becomes the Created time of the last, newest item. With an empty list DelTime
        // keeps whatever value it held before.
        if (items.size() > 0)
            delChatLogModel.DelTime = items.get(items.size() - 1).Created;
        progressView.show();
        getP().clearChatLog(globalVariablesp.getString("Access_Token", ""), delChatLogModel);
    }


    /**
     * 聊天记录
     */
    public void getHomeChatList() {
        // The progress view is shown only for an empty list, so paging and refreshes do not cover
        // a chat that is already visible.
        if (items.size() == 0) {
            progressView.show();
        }
        getP().getHomeChat(globalVariablesp.getString("Access_Token", ""), homeChatRequestModel);
    }

    /**
     * 发送语音
     */
    public void upLoadVoiceFile() {
        // Nothing is sent if the path is not a regular file, for example when the recorder left no
        // file.
        if (voiceFile.isFile()) {
            base64Voice = toolsClass.VoiceToBase64String(voiceFile);
            voiceUploadModel.ChatType = chatType;
            voiceUploadModel.Long = voiceRound;
            // IdentityID is the file name before its first dot, so "abc.amr" gives "abc". The
            // local bean built after success derives it the same way, so voiceFile must still
            // point at this file when the result arrives.
            voiceUploadModel.IdentityID = voiceFile.getName().split("\\.")[0];
            voiceUploadModel.Command = base64Voice;
            // The voice time is taken as a UTC string when the upload starts.
            voiceUploadModel.VoiceTime = toolsClass.getUTCTimeStr();

            Log.i(TAG, voiceUploadModel.toString());
            Log.i(TAG, "voiceUploadModel.Long=" + voiceUploadModel.Long + "   voiceRound=" + voiceRound);
            progressView.show();
            getP().upLoadRecordVoice(globalVariablesp.getString("Access_Token", ""), voiceUploadModel);
        }
    }

    public boolean isLoad() {
        return isLoad;
    }

    /**
     * 顶部刷新，历史记录
     */
    @Override
    public void onRefresh() {
        // Moves one page further into the past, for example from 1 to 2; showChatListData then
        // puts that page above the current items.
        isLoad = true;
        homeChatRequestModel.pageNo = homeChatRequestModel.pageNo + 1;
        getHomeChatList();
    }

    /**
     * 底部刷新，最新状态
     */
    @Override
    public void onLoadmore() {
        // Goes back to page 1, so showChatListData replaces the list with the latest messages.
        isLoad = false;
        homeChatRequestModel.pageNo = 1;
        getHomeChatList();
    }

    public void showError(NetError e) {
        springView.onFinishFreshAndLoad();
        progressView.failed(R.string.App_Tips_NetWorkFailed);
        // Only a failed history load rolls the page back. For example, failing on page 3 returns
        // pageNo to 2, so the next pull asks for page 3 again. Page 1 is never decremented.
        if (isLoad && homeChatRequestModel.pageNo != 1)
            homeChatRequestModel.pageNo = homeChatRequestModel.pageNo - 1;
    }

    public void showdeleteFileByIdsData(StateModel stateModel) {
        // State 0 marks success; selection mode ends and the stored beans are removed from items
        // by equals.
        if (stateModel.State == 0) {
            progressView.hide();
            isShowDelete = false;
            homeChatAdapter.isShowDelete = false;
            homeChatDeleteButton.setVisibility(View.GONE);
            items.removeAll(deleteFilePositionList);
            homeChatAdapter.upData(items);
        } else {
            progressView.failed(stateModel.Message);
        }
    }

    public void cleanSelect() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isDelete = false;
        }
    }

    public void showclearChatLogData(StateModel stateModel) {
        // Items are cleared only on success, but the adapter is refreshed in every case.
        if (stateModel.State == 0) {
            items.clear();
        }
        homeChatAdapter.upData(items);
    }

    public void showChatListData(HomeChatModel homeChatModel) {
        springView.onFinishFreshAndLoad();
        if (homeChatModel.State == 0) {
            progressView.hide();
            // Page 1 replaces the list. A later page is inserted at index 0: with items [c, d] and
            // page 2 returning [a, b], items become [a, b, c, d].
            if (homeChatRequestModel.pageNo == 1) items.clear();
            List<HomeChatModel.ItemsBean> itemsBeanList = homeChatModel.Items;
            items.addAll(0, itemsBeanList);

            // Every item's view type is recomputed, not just the new ones: 1 for messages whose
            // UserId matches the user, 0 for all others.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).UserId == userID) {
                    items.get(i).setItemType(1);
                } else {
                    items.get(i).setItemType(0);
                }
            }
            voiceTimeUtil.setVoiceTime(context, items, homeChatAdapter);
        } else {
            // State 100 on page 1 shows the no-data message. On a later page it steps pageNo back,
            // so the next pull requests that page again instead of skipping past it.
            if (homeChatRequestModel.pageNo == 1 && homeChatModel.State == 100) {
                progressView.failed(R.string.App_NoData);
                homeChatAdapter.setNewData(items);
            } else if (homeChatRequestModel.pageNo != 1 && homeChatModel.State == 100) {
                homeChatRequestModel.pageNo = homeChatRequestModel.pageNo - 1;
                progressView.hide();
            } else {
                progressView.hide();
            }
            homeChatAdapter.notifyDataSetChanged();
        }
    }

    public void showupLoadRecordVoicetData(StateModel stateModel) {
        if (stateModel.State == 0) {
            progressView.hide();
            // After a successful upload, a bean matching the upload is built and appended at the
            // end, so the message appears without fetching the list again. It is a voice item
            // (Type 1) shown as the user's own (item type 1).
            HomeChatModel.ItemsBean itemsBean = new HomeChatModel.ItemsBean();
            itemsBean.IdentityID = voiceFile.getName().split("\\.")[0];
            itemsBean.Long = voiceRound;
            itemsBean.Created = toolsClass.getUTCTimeStr();
            itemsBean.IsRead = true;
            itemsBean.Type = 1;
            itemsBean.UserId = globalVariablesp.getInt("UserId", -1);
            itemsBean.Avatar = globalVariablesp.getString("UserHeadImage", "");
            itemsBean.setItemType(1);
            items.add(items.size(), itemsBean);
            voiceTimeUtil.setVoiceTime(context, items, homeChatAdapter);

            // Resetting isLoad means a later error will not roll pageNo back for this upload.
            isLoad = false;
        } else {
            progressView.failed(stateModel.Message);
        }
    }

}
