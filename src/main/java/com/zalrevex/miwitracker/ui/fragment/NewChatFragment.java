/*
 * Shows a paged chat log for the device whose Imei is read from shared preferences, uploads
 * recorded voice messages and deletes selected entries in bulk. init builds the request models
 * from stored values, initView wires the list and pull container, and initData asks the presenter
 * for the first page. Results come back through showChatListData, showupLoadRecordVoicetData,
 * showdeleteFileByIdsData and showError. The items list is handed to the adapter and is changed in
 * place on each result. homeChatRequestModel.pageNo is the shared paging cursor: onRefresh raises
 * it, onLoadmore and unread events reset it to 1, and failure paths step it back.
 */
package com.zalrevex.miwitracker.ui.fragment;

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

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.HomeChatAdapter;
import com.zalrevex.miwitracker.event.MessageUnreadEvent;
import com.zalrevex.miwitracker.model.DelChatLogModel;
import com.zalrevex.miwitracker.model.DeleteFileByIdsModel;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.model.HomeChatModel;
import com.zalrevex.miwitracker.model.HomeChatRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.VoiceUploadModel;
import com.zalrevex.miwitracker.present.NewHomChatPresent;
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
 * 聊天页面
 */
public class NewChatFragment extends XFragment<NewHomChatPresent> implements SpringView.OnFreshListener {
    private static final String TAG = "HomeChatActivity";
    public static final String MARK = "HomeChatActivity";

    @BindView(R.id.home_chat_recorder_button)
    AudioRecorderButton homeChatRecorderButton;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.home_chat_delete_button)
    Button homeChatDeleteButton;
    @BindView(R.id.home_chat_text_edt)
    EditText homeChatTextEdt;
    @BindView(R.id.home_chat_left_img)
    ImageView homeChatLeftImg;
    @BindView(R.id.home_chat_right_img)
    ImageView homeChatRightImg;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    Unbinder unbinder;
    private HomeChatRequestModel homeChatRequestModel;
    private HomeChatAdapter homeChatAdapter;
    /**
     * Public selection-mode flag; cleared together with the adapter's own copy once a deletion
     * succeeds.
     */
    public boolean isShowDelete = false;
    /**
     * Passed to the adapter in initView; later pages are inserted at index 0, so older history
     * sits at the top.
     */
    private List<HomeChatModel.ItemsBean> items = new ArrayList<>();
    /**
     * Holds the selected item objects rather than positions, so removeAll can drop exactly those
     * entries after the server confirms the delete.
     */
    private List<HomeChatModel.ItemsBean> deleteFilePositionList = new ArrayList<>();
    private SharedPref globalVariablesp;
    private ProgressView progressView;
    private int deviceID;
    private String imei;
    private int userID;
    private int voiceRound;// 录音时间长短 秒
    private File voiceFile;
    private String base64Voice;
    private VoiceTimeUtil voiceTimeUtil;
    /**
     * True while the text box is shown, false while the record button is shown; flipped by the
     * left image.
     */
    private boolean isShowEdt = true;
    private DeviceListUtil getDeviceListUtil;
    /**
     * True after onRefresh and false after onLoadmore or a successful upload; showError only steps
     * pageNo back when it is true.
     */
    private boolean isLoad;
    /*1
    单聊*/
    public static final int SingleChat = 1;
    /*2
    群聊*/
    public static final int GroupChat = 2;
    /**
     * 聊天类型，默认为群聊
     */
    private int chatType = GroupChat;
    public static final String JUMP_IMEI = "jump_imei";
    public static final String JUMP_DEVICEID = "jump_DeviceID";
    public static final String JPUSH_INTENT = "jump_intent";
    private boolean isJpushIntent;
    private ToolsClass toolsClass;
    private VoiceUploadModel voiceUploadModel;
    private DelChatLogModel delChatLogModel;
    private DeleteFileByIdsModel deleteFileByIdsModel;
    private DeviceListUtil deviceListUtil;
    private final List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();
    /**
     * Released in onDestroyView.
     */
    private Subscription unreadSubscription;

    @Override
    public void init() {
        // This instance, built with progressActivity, is the one fetchDeviceList uses.
        deviceListUtil = new DeviceListUtil(context, progressActivity, true);
        KeyboardUtils.clickBlankArea2HideSoftInput();//设置点击空白区域隐藏软键盘

        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        voiceTimeUtil = new VoiceTimeUtil();
        getDeviceListUtil = new DeviceListUtil(context);
        toolsClass = new ToolsClass();
        // Both fall back to -1 and an empty string when nothing is stored.
        deviceID = globalVariablesp.getInt("Id", -1);
        imei = globalVariablesp.getString("SerialNumber", "");

        homeChatRequestModel = new HomeChatRequestModel();
        // Requests default to group chat, since chatType is never changed in this class.
        homeChatRequestModel.ChatType = chatType;
        homeChatRequestModel.Imei = imei;
        userID = globalVariablesp.getInt("UserId", -1);
        homeChatRequestModel.UserId = userID;

        // Token, serial and user are fixed here; the per-recording fields are filled in
        // upLoadVoiceFile.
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

        // FileIds is set on each delete in delSingleChatLog.
        deleteFileByIdsModel = new DeleteFileByIdsModel();

    }

    @Override
    public void initView() {
        //set全部刷新样式
        springView.setType(SpringView.Type.FOLLOW);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //DefaultHeader用作尾部
        DefaultHeader defaultHeader = new DefaultHeader(context);
        springView.setFooter(defaultHeader);
        //DefaultFooter用作头部
        DefaultFooter defaultFooter = new DefaultFooter(context);
        springView.setHeader(defaultFooter);
        // Pulls call onRefresh and onLoadmore below.
        springView.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置RecyclerView布局管理器为垂直排布
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        homeChatAdapter = new HomeChatAdapter(recyclerView, context, items);
        // Load-more is enabled on the adapter itself, separate from the SpringView footer.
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
        // Stops any voice clip the adapter is still playing when the fragment is destroyed.
        homeChatAdapter.stopPlayVoice();
    }

    @Override
    public void initListener() {
        // Subscribes to unread events on the shared bus; the subscription is kept so onDestroyView
        // can cancel it.
        unreadSubscription = BusProvider.getBus().toObservable(MessageUnreadEvent.class).subscribe(new Action1<MessageUnreadEvent>() {
            @Override
            public void call(MessageUnreadEvent object) {
                // Ignores events once the host activity is finishing.
                if (context.isFinishing()) {
                    return;
                } else {
                    //重新请求聊天列表
                    if (object.getFlag() == 0) {
                        // Resetting to page 1 makes showChatListData clear the list before adding,
                        // so a reload replaces rather than duplicates entries.
                        homeChatRequestModel.pageNo = 1;
                        getHomeChatList();
                    }
                }

            }
        });

        //长按监听
        homeChatAdapter.setViewLongClickListener(new HomeChatAdapter.ViewLongClickListener() {
            @Override
            public void viewLongClickListener(int position) {

            }
        });
        homeChatRecorderButton.setStartRecorderCallBack(new AudioRecorderButton.AudioStartRecorderCallBack() {
            @Override
            public void onStart() {
                // Stops playback at recording start so a clip does not play while the user
                // records.
                homeChatAdapter.stopPlayVoice();//停止播放语音
            }
        });
        homeChatRecorderButton.setFinishRecorderCallBack(new AudioRecorderButton.AudioFinishRecorderCallBack() {
            @Override
            public void onFinish(float seconds, String filePath) {
                XLog.d(MARK, "seconds=" + seconds);
                // Rounds to whole seconds: 2.4 becomes 2 and 2.5 becomes 3; the result is sent as
                // Long and reused for the local item.
                voiceRound = Math.round(seconds);
                voiceFile = new File(filePath);
                upLoadVoiceFile();
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the touch is not consumed and the list still scrolls.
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
                // The send image is clickable only while the box holds text.
                if (s.toString().isEmpty()) {
                    //没有文字时禁用发送按钮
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
                //如果有数据，则自动滚到最后一条
                if (items.size() > 0)
                    recyclerView.smoothScrollToPosition(items.size() - 1);
            }
        });
    }

    /**
     * 根据被操作者imei去获取对应的聊天列表数据
     */
    public void getHomeChatList() {
        //列表为空时显示加载提示
        if (items.size() == 0) {
            // The full progress view appears only when the list is empty, so paging on an existing
            // list does not cover it.
            progressView.show();
        }
        getP().getHomeChat(globalVariablesp.getString("Access_Token", ""), homeChatRequestModel);
    }

    /**
     * 上传录音接口
     */
    public void upLoadVoiceFile() {
        // If the path is not a regular file, nothing is sent and no progress is shown.
        if (voiceFile.isFile()) {
            base64Voice = toolsClass.VoiceToBase64String(voiceFile);

            voiceUploadModel.ChatType = chatType;
            voiceUploadModel.Long = voiceRound;
            // IdentityID is the file name up to its first dot, so "abc.amr" gives "abc";
            // showupLoadRecordVoicetData derives it the same way for the local item.
            voiceUploadModel.IdentityID = voiceFile.getName().split("\\.")[0];
            // Command carries the whole recording as base64 text.
            voiceUploadModel.Command = base64Voice;
            voiceUploadModel.VoiceTime = toolsClass.getUTCTimeStr();
            Log.i(TAG, voiceUploadModel.toString());
            Log.i(TAG, "voiceUploadModel.Long=" + voiceUploadModel.Long + "   voiceRound=" + voiceRound);
            progressView.show();
            getP().upLoadRecordVoice(globalVariablesp.getString("Access_Token", ""), voiceUploadModel);
        }

    }

    public void openInput() {
        // toggleSoftInput flips the keyboard's current state rather than forcing it open.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 切换软键盘
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void closeInput() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //关闭软键盘
        imm.hideSoftInputFromWindow(homeChatTextEdt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    @OnClick({R.id.home_chat_delete_button, R.id.home_chat_left_img, R.id.home_chat_right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_chat_delete_button:
                deleteFilePositionList.clear();
                String deleteStr = "";
                // Builds a comma list with a trailing comma: selected items with FileId 5 and 9
                // give "5,9,".
                for (int i = 0; i < homeChatAdapter.getData().size(); i++) {
                    if (homeChatAdapter.getData().get(i).isDelete) {
                        deleteStr = deleteStr + homeChatAdapter.getData().get(i).FileId + ",";
                        deleteFilePositionList.add(homeChatAdapter.getData().get(i));
                    }
                }
                // With nothing selected, a message is shown and no request is made.
                if (deleteFilePositionList.isEmpty()) {
                    progressView.failed(R.string.App_NoSelected);
                    return;
                } else {
                    //删除单聊聊天记录
                    delSingleChatLog(deleteStr);
                }
                break;

            case R.id.home_chat_left_img:
                isShowEdt = !isShowEdt;
                if (isShowEdt) {
                    homeChatRightImg.setVisibility(View.VISIBLE);
                    homeChatTextEdt.setVisibility(View.VISIBLE);
                    homeChatRecorderButton.setVisibility(View.GONE);
                    homeChatTextEdt.requestFocus();
                    // Hiding first puts the keyboard in a known closed state, so the following
                    // toggle opens it.
                    closeInput();
                    openInput();
                } else {
                    homeChatRightImg.setVisibility(View.INVISIBLE);
                    homeChatTextEdt.setVisibility(View.GONE);
                    homeChatRecorderButton.setVisibility(View.VISIBLE);
                    closeInput();
                }
                break;
            // Clicks here fall through with no action.
            case R.id.home_chat_right_img:
                break;
        }
    }

    /**
     * 批量删除聊天记录
     */
    private void delSingleChatLog(String fileIds) {
        deleteFileByIdsModel.FileIds = fileIds;
        progressView.show();
        // The response arrives in showdeleteFileByIdsData.
        getP().deleteFileByIds(globalVariablesp.getString("Access_Token", ""), deleteFileByIdsModel);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //请求聊天列表
        getHomeChatList();

    }


    @Override
    public NewHomChatPresent newP() {
        return new NewHomChatPresent();
    }

    @Override
    public void onRefresh() {
        // Requests the next page; isLoad lets showError undo the increment if the request fails.
        isLoad = true;
        homeChatRequestModel.pageNo++;
        getHomeChatList();
    }

    @Override
    public void onLoadmore() {
        // Returns to the first page, which showChatListData treats as a full replace.
        isLoad = false;
        homeChatRequestModel.pageNo = 1;
        getHomeChatList();
    }

    /**
     * 请求失败处理
     */
    public void showError(NetError error) {
        // The pull indicator is stopped here as well so it does not spin after a failure.
        progressView.failed(R.string.App_Tips_NetWorkFailed);
        springView.onFinishFreshAndLoad();
        if (isLoad) {
            // After a failed onRefresh from page 3, pageNo goes back to 2 so the next pull asks
            // for page 3 again; page 1 is never lowered.
            if (homeChatRequestModel.pageNo != 1) {
                homeChatRequestModel.pageNo--;
            }
        }
    }

    /**
     * 删除单聊聊天日志
     */

    public void showdeleteFileByIdsData(StateModel value) {
        // State 0 means success; the comparison with 0.00 promotes State to a double.
        if (value.State == 0.00) {
            progressView.hide();
            isShowDelete = false;
            homeChatAdapter.isShowDelete = false;
            homeChatDeleteButton.setVisibility(View.GONE);
            // Drops the objects gathered by the delete click, then pushes the shortened list to
            // the adapter.
            items.removeAll(deleteFilePositionList);
            homeChatAdapter.upData(items);
        } else {
            progressView.failed(value.Message);
        }
    }

    /**
     * 清除选中状态
     */
    public void cleanSelect() {
        // Only clears the isDelete flags; the adapter is not notified here.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).isDelete = false;
        }
    }

    /**
     * 拉取设备列表后，根据ID查询到Imei
     */

    public void fetchDeviceList() {
        //根据个人设备列表信息拿当前正在使用的设备ID和Imei号
        deviceListUtil.personDeviceList().setOnDeviceListListener(onDeviceListListener);
        // The chat list request goes out at once, without waiting for the device list result.
        getHomeChatList();

    }

    /**
     * Acts only on a non-empty list; an empty result leaves progressActivity and the pull
     * indicator as they were.
     */
    private DeviceListUtil.OnDeviceListListener onDeviceListListener = new DeviceListUtil.OnDeviceListListener() {
        @Override
        public void deviceList(List<DeviceListModel.ItemsBean> list) {
            if (list.size() > 0) {
                progressActivity.showContent();
                springView.onFinishFreshAndLoad();
                deviceList.clear();
                deviceList.addAll(list);
            }
        }
    };

    /**
     * 聊天列表数据
     */
    public void showChatListData(HomeChatModel value) {
        // Stops the pull indicator whether or not the request succeeded.
        springView.onFinishFreshAndLoad();
        if (value.State == 0) {
            progressView.hide();

            // Page 1 replaces the list; other pages keep it.
            if (homeChatRequestModel.pageNo == 1) {
                items.clear();
            }
            List<HomeChatModel.ItemsBean> items2 = value.Items;
            // Prepends the page: with items [c, d] and page 2 returning [a, b], the list becomes
            // [a, b, c, d].
            items.addAll(0, items2);

            //根据发送者设置左右布局
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).UserId == userID) {

                    items.get(i).setItemType(1);
                } else {
                    items.get(i).setItemType(0);
                }
            }
            // The updated list and adapter go to voiceTimeUtil; this branch does not notify the
            // adapter itself.
            voiceTimeUtil.setVoiceTime(context, items, homeChatAdapter);
        } else {
            // State 100 on page 1 shows the no-data message and empties the list.
            if (homeChatRequestModel.pageNo == 1 && value.State == 100) {
                progressView.failed(R.string.App_NoData);
                items.clear();
                homeChatAdapter.setNewData(items);
            } else if (homeChatRequestModel.pageNo != 1 && value.State == 100) {
                // State 100 on a later page steps back, so pageNo 4 becomes 3 and the next pull
                // asks for page 4 again.
                homeChatRequestModel.pageNo--;
                progressView.hide();
            } else {
                progressView.hide();
            }
            homeChatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @param value 上传录音文件结果
     */
    public void showupLoadRecordVoicetData(StateModel value) {
        if (value.State == 0.00) {
            progressView.hide();
            // Builds the sent message locally instead of reloading, using the same IdentityID and
            // duration as the upload.
            HomeChatModel.ItemsBean itemsBean = new HomeChatModel.ItemsBean();
            itemsBean.IdentityID = voiceFile.getName().split("\\.")[0];
            itemsBean.Long = voiceRound;
            itemsBean.Created = toolsClass.getUTCTimeStr();
            itemsBean.IsRead = true;
            itemsBean.Type = 1;
            itemsBean.UserId = globalVariablesp.getInt("UserId", -1);
            itemsBean.Avatar = globalVariablesp.getString("UserHeadImage", "");
            itemsBean.setItemType(1);
            // Appends at the end, after the newest entry, as the user's own message (type 1).
            items.add(items.size(), itemsBean);
            voiceTimeUtil.setVoiceTime(context, items, homeChatAdapter);
            isLoad = false;
        } else {
            progressView.failed(value.Message);
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the bus subscription so unread events no longer reload the list once the view is
        // gone.
        if (unreadSubscription != null) {
            unreadSubscription.unsubscribe();
            unreadSubscription = null;
        }
        // Clears the bound view fields after the subscription is cancelled.
        unbinder.unbind();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_chat;
    }

    @Override
    public boolean useEventBus() {
        // Tells the XFragment base that this fragment uses the event bus.
        return true;
    }

    @Override
    protected boolean setStateBarHeight() {
        return true;
    }
}
