/*
 * Shows a chat screen: it loads pages of chat messages through the presenter, records and uploads
 * voice messages, and deletes the messages the user has selected. init() builds the request,
 * upload and delete models from values saved in shared preferences, and later calls reuse those
 * models. Presenter callbacks (showChatListData, showupLoadRecordVoicetData,
 * showdeleteFileByIdsData, showError) change the shared items list, which the adapter was given in
 * initView, and switch progressView and springView state. pageNo inside homeChatRequestModel is
 * shared paging state: pull-refresh raises it, load-more resets it to 1, and failed or empty
 * replies step it back. A MessageUnreadEvent with flag 0 reloads page 1.
 */
package com.welneren.tangyuan.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.HomeChatAdapter;
import com.welneren.tangyuan.event.MessageUnreadEvent;
import com.welneren.tangyuan.model.DelChatLogModel;
import com.welneren.tangyuan.model.DeleteFileByIdsModel;
import com.welneren.tangyuan.model.DeviceListModel;
import com.welneren.tangyuan.model.HomeChatModel;
import com.welneren.tangyuan.model.HomeChatRequestModel;
import com.welneren.tangyuan.model.StateModel;
import com.welneren.tangyuan.model.VoiceUploadModel;
import com.welneren.tangyuan.present.NewHomChatPresent;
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
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.utils.KeyboardUtils;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * As the SpringView listener, onRefresh and onLoadmore drive paging through
 * homeChatRequestModel.pageNo.
 */
public class NewChatFragment extends XFragment<NewHomChatPresent> implements SpringView.OnFreshListener {
    /**
     * Tag used for the XLog output when a recording finishes.
     */
    public static final String MARK = "HomeChatActivity";
    private static final String TAG = "HomeChatActivity";
    /**
     * 单聊
     */
    public static final int SingleChat = 1;
    /**
     * 群聊
     */
    public static final int GroupChat = 2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SpringView springView;
    /**
     * Cleared together with the adapter's own isShowDelete once a delete succeeds.
     */
    public boolean isShowDelete = false;
    @BindView(R.id.home_chat_delete_button)
    Button homeChatDeleteButton;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    Unbinder unbinder;
    private HomeChatRequestModel homeChatRequestModel;
    /**
     * True after a pull-refresh and false after load-more or a voice upload; showError reads it to
     * decide whether to step pageNo back.
     */
    private boolean isLoad;
    /**
     * The same list object is handed to the adapter, so changes here show up after the adapter is
     * refreshed. Pages fetched by refresh go in at index 0, and a newly uploaded voice message
     * goes at the end.
     */
    private List<HomeChatModel.ItemsBean> items = new ArrayList<>();
    private HomeChatAdapter homeChatAdapter;
    private ProgressView progressView;

    private SharedPref globalVariablesp;

    private String imei;

    @BindView(R.id.home_chat_text_edt)
    EditText homeChatTextEdt;
    @BindView(R.id.home_chat_left_img)
    ImageView homeChatLeftImg;
    @BindView(R.id.home_chat_right_img)
    ImageView homeChatRightImg;

    /**
     * Starts true because the text box is shown first; the left image flips it between text input
     * and the recorder button.
     */
    private boolean isShowEdt = true;
    /**
     * Value 2 equals GroupChat. It is copied into the list request, the delete model and every
     * voice upload.
     */
    private int chatType = 2;

    private VoiceUploadModel voiceUploadModel;
    private int voiceRound;
    private File voiceFile;
    private String base64Voice;

    private int userID;

    @BindView(R.id.home_chat_recorder_button)
    AudioRecorderButton homeChatRecorderButton;

    private DelChatLogModel delChatLogModel;

    private VoiceTimeUtil voiceTimeUtil;

    private ToolsClass toolsClass;
    private DeleteFileByIdsModel deleteFileByIdsModel;
    /**
     * Holds the selected ItemsBean objects rather than their indexes, so they can be removed from
     * items once the server confirms the delete.
     */
    private List<HomeChatModel.ItemsBean> deleteFilePositionList = new ArrayList<>();

    private int deviceID;

    /**
     * 获取设备列表工具
     */
    private DeviceListUtil getDeviceListUtil;
    /**
     * Built with progressActivity in init(); fetchDeviceList uses it to request the person's
     * device list.
     */
    private DeviceListUtil deviceListUtil;
    private final List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();

    private DeviceListUtil.OnDeviceListListener onDeviceListListener = new DeviceListUtil.OnDeviceListListener() {
        @Override
        public void deviceList(List<DeviceListModel.ItemsBean> itemsBeans) {
            // An empty result keeps the previous device list and does not finish the springView
            // animation.
            if (itemsBeans.size() > 0) {
                progressActivity.showContent();
                springView.onFinishFreshAndLoad();
                deviceList.clear();
                deviceList.addAll(itemsBeans);
            }
        }
    };

    public static final String JUMP_IMEI = "jump_imei";
    public static final String JUMP_DEVICEID = "jump_DeviceID";
    public static final String JPUSH_INTENT = "jump_intent";
    private boolean isJpushIntent;
    private Subscription messageUnreadSubscription;

    @Override
    public void init() {
        deviceListUtil = new DeviceListUtil(context, progressActivity, true);
        KeyboardUtils.clickBlankArea2HideSoftInput();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        voiceTimeUtil = new VoiceTimeUtil();
        getDeviceListUtil = new DeviceListUtil(context);
        toolsClass = new ToolsClass();
        // Both values fall back to defaults (-1 and "") when nothing is saved, and those defaults
        // are sent as they are.
        deviceID = globalVariablesp.getInt("Id", -1);
        imei = globalVariablesp.getString("SerialNumber", "");

        // Built once and then reused; later calls only change pageNo.
        homeChatRequestModel = new HomeChatRequestModel();
        homeChatRequestModel.ChatType = chatType;
        homeChatRequestModel.Imei = imei;
        userID = globalVariablesp.getInt("UserId", -1);
        homeChatRequestModel.UserId = userID;

        voiceUploadModel = new VoiceUploadModel();
        voiceUploadModel = new VoiceUploadModel();
        // The upload model keeps the token read at init time, while getHomeChatList and
        // delSingleChatLog read the token again on every call.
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

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {

        // The list is set up vertical, and the adapter receives the items list itself instead of a
        // copy.
        springView.setType(SpringView.Type.FOLLOW);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        springView.setHeader(new DefaultFooter(context));
        springView.setFooter(new DefaultHeader(context));
        springView.setListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        homeChatAdapter = new HomeChatAdapter(recyclerView, context, items);
        homeChatAdapter.openLoadMore(true);
        recyclerView.setAdapter(homeChatAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean isLoad() {
        return isLoad;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any voice message that is still playing so the sound ends with the fragment.
        homeChatAdapter.stopPlayVoice();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initListener() {
        //监听收到的消息
        messageUnreadSubscription = BusProvider.getBus().toObservable(MessageUnreadEvent.class).subscribe(new Action1<MessageUnreadEvent>() {
            @Override
            public void call(MessageUnreadEvent mUnReadEvent) {
                // Skips the reload while the host activity is finishing. Flag 0 resets to page 1,
                // so the newest messages replace the list.
                if (!context.isFinishing()) {
                    if (mUnReadEvent.getFlag() == 0) {
                        homeChatRequestModel.pageNo = 1;
                        getHomeChatList();
                    }
                }
            }
        });

        homeChatAdapter.setViewLongClickListener(new HomeChatAdapter.ViewLongClickListener() {
            @Override
            public void viewLongClickListener(int position) {
            }
        });

        homeChatRecorderButton.setStartRecorderCallBack(new AudioRecorderButton.AudioStartRecorderCallBack() {
            @Override
            public void onStart() {
                // Playback is stopped before recording starts so the two do not overlap.
                homeChatAdapter.stopPlayVoice();
            }
        });
        homeChatRecorderButton.setFinishRecorderCallBack(new AudioRecorderButton.AudioFinishRecorderCallBack() {
            @Override
            public void onFinish(float seconds, String filePath) {
                XLog.d(MARK, "seconds=" + seconds);
                // Math.round on a float gives an int duration: 2.6 seconds becomes 3 and 2.4
                // becomes 2.
                voiceRound = Math.round(seconds);
                voiceFile = new File(filePath);
                upLoadVoiceFile();
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the keyboard. Returning false lets the list still
                // scroll.
                closeInput();
                return false;
            }
        });


        homeChatTextEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chatContent, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence chatContent, int start, int before, int count) {
                // Disables the send image while the box is empty, for example after the last
                // character is deleted.
                if (chatContent.toString().isEmpty()) {
                    homeChatRightImg.setClickable(false);
                    homeChatRightImg.setEnabled(false);
                } else {
                    homeChatRightImg.setClickable(true);
                    homeChatRightImg.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        homeChatTextEdt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the text box scrolls to the last, newest message. The size check avoids
                // asking for position -1 on an empty list.
                if (items.size() > 0) {
                    recyclerView.smoothScrollToPosition(items.size() - 1);
                }
            }
        });
    }

    public void getHomeChatList() {
        // The blocking spinner appears only when there is nothing to show yet. With messages
        // already on screen, the springView indicator is the only feedback.
        if (items.size() == 0) {
            progressView.show();
        }
        getP().getHomeChat(globalVariablesp.getString("Access_Token", ""), homeChatRequestModel);
    }

    public void upLoadVoiceFile() {
        // If the recorder path is not a file, nothing is uploaded and no spinner is shown.
        if (voiceFile.isFile()) {
            base64Voice = toolsClass.VoiceToBase64String(voiceFile);
            voiceUploadModel.ChatType = chatType;
            voiceUploadModel.Long = voiceRound;
            // The IdentityID is the file name up to its first dot, so "abc.amr" gives "abc" and
            // "a.b.amr" gives "a". showupLoadRecordVoicetData derives the same value for the local
            // item.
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
     * 开启软键盘
     */
    public void openInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 关闭软键盘
     */
    public void closeInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(homeChatTextEdt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnClick({R.id.home_chat_delete_button, R.id.home_chat_left_img, R.id.home_chat_right_img})
    public void onViewClicked(View view) {
        // Each selected FileId is followed by a comma, so ids 5 and 9 give "5,9,".
        String deleteIds = "";
        switch (view.getId()) {
            case R.id.home_chat_delete_button:
                deleteFilePositionList.clear();
                for (int i = 0; i < homeChatAdapter.getData().size(); i++) {
                    if (homeChatAdapter.getData().get(i).isDelete) {
                        deleteIds = deleteIds + homeChatAdapter.getData().get(i).FileId + ",";
                        deleteFilePositionList.add(homeChatAdapter.getData().get(i));
                    }
                }
                // With nothing selected, a failure message is shown and no request is sent.
                if (deleteFilePositionList.isEmpty()) {
                    progressView.failed(R.string.App_NoSelected);
                } else {
                    delSingleChatLog(deleteIds);
                }
                break;
            case R.id.home_chat_left_img:
                isShowEdt = !isShowEdt;
                if (isShowEdt) {
                    homeChatRightImg.setVisibility(View.VISIBLE);
                    homeChatTextEdt.setVisibility(View.VISIBLE);
                    homeChatRecorderButton.setVisibility(View.GONE);
                    // toggleSoftInput flips the keyboard state, so closing it first makes the
                    // following toggle reliably open it.
                    homeChatTextEdt.requestFocus();
                    closeInput();
                    openInput();
                } else {
                    // INVISIBLE keeps the send image's space in the layout, while the text box is
                    // removed entirely with GONE.
                    homeChatRightImg.setVisibility(View.INVISIBLE);
                    homeChatTextEdt.setVisibility(View.GONE);
                    homeChatRecorderButton.setVisibility(View.VISIBLE);
                    closeInput();
                }
                break;

        }
    }

    private void delSingleChatLog(String deleteIds) {
        // The ids string is stored on the shared model, and the token goes as a separate argument.
        deleteFileByIdsModel.FileIds = deleteIds;
        progressView.show();
        getP().deleteFileByIds(globalVariablesp.getString("Access_Token", ""), deleteFileByIdsModel);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads the first batch of messages with whatever pageNo the request model holds.
        getHomeChatList();
    }

    @Override
    public NewHomChatPresent newP() {
        return new NewHomChatPresent();
    }

    @Override
    public void onRefresh() {
        // Pull-refresh asks for the next, older page, which showChatListData places above the
        // current messages. isLoad makes showError undo the increment if the request fails.
        isLoad = true;
        homeChatRequestModel.pageNo++;
        getHomeChatList();
    }

    @Override
    public void onLoadmore() {
        // Load-more reloads page 1, replacing the list with the newest messages.
        isLoad = false;
        homeChatRequestModel.pageNo = 1;
        getHomeChatList();
    }

    public void showError(NetError error) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
        springView.onFinishFreshAndLoad();
        // Undoes a failed refresh's page step. For example, pageNo 3 goes back to 2, and page 1
        // stays at 1.
        if (isLoad) {
            if (homeChatRequestModel.pageNo != 1) {
                homeChatRequestModel.pageNo--;
            }
        }
    }

    public void showdeleteFileByIdsData(StateModel stateModel) {
        // State 0 means success. Any other state shows the server's message and leaves the list
        // unchanged.
        if (stateModel.State == 0) {
            progressView.hide();
            isShowDelete = false;
            homeChatAdapter.isShowDelete = false;
            homeChatDeleteButton.setVisibility(View.GONE);
            // removeAll matches the exact ItemsBean objects that were collected from the adapter
            // data when the delete button was pressed.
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

    public void fetchDeviceList() {
        deviceListUtil.personDeviceList().setOnDeviceListListener(onDeviceListListener);
        getHomeChatList();
    }

    public void showChatListData(HomeChatModel homeChatModel) {
        springView.onFinishFreshAndLoad();
        if (homeChatModel.State == 0) {
            progressView.hide();
            // Page 1 replaces everything, while later pages add to what is already shown.
            if (homeChatRequestModel.pageNo == 1) {
                items.clear();
            }
            List<HomeChatModel.ItemsBean> tempData = homeChatModel.Items;
            // An older page is inserted before the existing messages, so it sits above them in the
            // list.
            items.addAll(0, tempData);
            // Every item is relabelled each time: type 1 for messages whose UserId matches the
            // logged-in user, and 0 for everyone else.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).UserId == userID) {
                    items.get(i).setItemType(1);
                } else {
                    items.get(i).setItemType(0);
                }
            }
            voiceTimeUtil.setVoiceTime(context, items, homeChatAdapter);
        } else {
            // State 100 on page 1 means there are no messages, so the list is emptied and a
            // no-data message is shown.
            if (homeChatRequestModel.pageNo == 1 && homeChatModel.State == 100) {
                progressView.failed(R.string.App_NoData);
                items.clear();
                homeChatAdapter.setNewData(items);
            } else if (homeChatRequestModel.pageNo != 1 && homeChatModel.State == 100) {
                // An empty later page steps pageNo back, for example 4 to 3, so the next refresh
                // asks for page 4 again.
                homeChatRequestModel.pageNo--;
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
            // After a successful upload, the message is added locally as the user's own (item type
            // 1), without fetching the list again.
            HomeChatModel.ItemsBean itemsBean = new HomeChatModel.ItemsBean();
            itemsBean.IdentityID = voiceFile.getName().split("\\.")[0];
            itemsBean.Long = voiceRound;
            itemsBean.Created = toolsClass.getUTCTimeStr();
            itemsBean.IsRead = true;
            itemsBean.Type = 1;
            itemsBean.UserId = globalVariablesp.getInt("UserId", -1);
            itemsBean.Avatar = globalVariablesp.getString("UserHeadImage", "");
            itemsBean.setItemType(1);
            // Inserting at items.size() appends the item, so the new voice message becomes the
            // last, newest entry.
            items.add(items.size(), itemsBean);
            voiceTimeUtil.setVoiceTime(context, items, homeChatAdapter);

            isLoad = false;
        } else {
            progressView.failed(stateModel.Message);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife binds the @BindView fields to the view inflated by the superclass. The
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null-checked because the subscription exists only if initListener ran.
        if (messageUnreadSubscription != null) {
            messageUnreadSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_chat;
    }

    @Override
    protected boolean setStateBarHeight() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
