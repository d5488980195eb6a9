/*
 * Runs a device chat screen with message history in a pull-to-refresh list, text and voice sending
 * through an emotion panel fragment, single-message delete, clear-all, and a single/group chat
 * switch. init loads the serial number, user id and token from SharedPref, or from push-intent
 * extras, into four request models. The radio group later writes chatType into all four models and
 * reloads page 1. Requests go through getP(), and the show* methods apply each reply model to
 * items, the list adapter and the progress view. Paging lives in homeChatRequestModel.pageNo. A
 * successful send schedules a page-1 reload ten seconds later, and unread-message bus events also
 * reload page 1.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.HomeChatAdapter;
import com.zalrevex.miwitracker.event.MessageUnreadEvent;
import com.zalrevex.miwitracker.model.ChatTextModel;
import com.zalrevex.miwitracker.model.DelChatLogModel;
import com.zalrevex.miwitracker.model.DeleteFileByIdsModel;
import com.zalrevex.miwitracker.model.HomeChatModel;
import com.zalrevex.miwitracker.model.HomeChatRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.VoiceUploadModel;
import com.zalrevex.miwitracker.present.HomeChatExpPresent;
import com.zalrevex.miwitracker.utils.AppKit;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.DialogUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.utils.VoiceTimeUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.AliFooter;
import com.xiaochao.lcrapiddeveloplibrary.container.AliHeader;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;
import com.zejian.emotionkeyboard.fragment.EmotionMainFragment;
import com.zejian.emotionkeyboard.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class HomeChatExpressionActivity extends XActivity<HomeChatExpPresent> implements SpringView.OnFreshListener {

    /**
     * When this extra is true, init takes the device id and serial number from JUMP_DEVICEID and
     * JUMP_IMEI instead of SharedPref.
     */
    public static final String JPUSH_INTENT = "jump_intent";
    public static final String JUMP_IMEI = "jump_imei";
    public static final String JUMP_DEVICEID = "jump_DeviceID";
    /**
     * Also the extra key for the starting chat type; when it is absent, chatType is -1 and
     * initData checks no radio button.
     */
    public static final String MARK = "HomeChatExpressionActivity";
    /**
     * These values are written into the ChatType field of every request model.
     */
    public static final int SingleChat = 1;
    public static final int GroupChat = 2;
    private static final String TAG = "ExpressionActivity";
    @BindView(R.id.RightText)
    TextView RightText;
    @BindView(R.id.chat_radio_group)
    RadioGroup chat_radio_group;
    @BindView(R.id.single_chat_radio_btn)
    RadioButton single_chat_radio_btn;
    @BindView(R.id.group_chat_radio_btn)
    RadioButton group_chat_radio_btn;
    @BindView(R.id.left_iv)
    ImageView left_iv;
    @BindView(R.id.right_iv)
    ImageView right_iv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.ll_bq)
    LinearLayout ll_bq;

    /**
     * The same list object is handed to the adapter. Older pages are inserted at the front and
     * sent messages are appended, so the newest entries sit at the end.
     */
    private List<HomeChatModel.ItemsBean> items = new ArrayList<>();
    private HomeChatAdapter homeChatAdapter;
    private HomeChatRequestModel homeChatRequestModel;
    private boolean isJpushIntent;
    private int deviceID;
    private String imei;
    private SharedPref globalVariablesp;
    private int userID;


    private VoiceUploadModel voiceUploadModel;


    private ProgressView progressView;
    /**
     * True while a pull asked for a further page; showError reads it to step pageNo back.
     */
    private boolean isLoad;


    private VoiceTimeUtil voiceTimeUtil;
    private DialogUtil dialogUtil;
    private DeviceListUtil deviceListUtil;
    private ToolsClass toolsClass;


    /**
     * Starts as the MARK extra and afterwards follows the radio group.
     */
    private int chatType;
    private boolean isShowHomeMemberDialog;
    private ChatTextModel chatTextModel;
    private DelChatLogModel delChatLogModel;


    private String base64Voice;
    private File voiceFile;
    /**
     * Duration in whole seconds of the last recording, used to build the local item once the
     * upload succeeds.
     */
    private int voiceRound;
    private DeleteFileByIdsModel deleteFileByIdsModel;
    private int deletePosition = -1;
    private Subscription unreadSubscription;
    /**
     * Created on the first successful send and cancelled in onDestroy.
     */
    private Timer refreshTimer;

    private EmotionMainFragment emotionMainFragment;

    /**
     * Reads the stored session values once. All request models get the same serial number, so a
     * push intent for another device redirects every request.
     */
    @Override
    public void init() {
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        voiceTimeUtil = new VoiceTimeUtil();
        dialogUtil = new DialogUtil();
        deviceListUtil = new DeviceListUtil(context);
        toolsClass = new ToolsClass();

        Intent intent = getIntent();
        chatType = intent.getIntExtra(MARK, -1);

        LogUtils.e(chatType + "");
        right_iv.setImageResource(R.mipmap.delete_black);
        isJpushIntent = intent.getBooleanExtra(JPUSH_INTENT, false);
        // Falls back to -1 and an empty string when nothing is stored.
        deviceID = globalVariablesp.getInt("Id", -1);
        imei = globalVariablesp.getString("SerialNumber", "");

        if (isJpushIntent) {
            // getStringExtra returns null when JUMP_IMEI is absent, and that null is copied into
            // the models.
            deviceID = intent.getIntExtra(JUMP_DEVICEID, -1);
            imei = intent.getStringExtra(JUMP_IMEI);
        }

        homeChatRequestModel = new HomeChatRequestModel();//聊天数据的请求参数
        homeChatRequestModel.Imei = imei;
        // The chained assignment puts the user id in the request model and also in userID, which
        // showChatListData uses to put messages on the left or right side.
        homeChatRequestModel.UserId = userID = globalVariablesp.getInt("UserId", -1);

        voiceUploadModel = new VoiceUploadModel();//录音上传的参数
        voiceUploadModel = new VoiceUploadModel();
        voiceUploadModel.Token = globalVariablesp.getString("Access_Token", "");
        voiceUploadModel.SerialNumber = imei;
        voiceUploadModel.UserId = globalVariablesp.getInt("UserId", -1);
        chatTextModel = new ChatTextModel();
        chatTextModel.Token = globalVariablesp.getString("Access_Token", "");
        chatTextModel.SerialNumber = imei;
        delChatLogModel = new DelChatLogModel();//清空聊天记录请求参数
        delChatLogModel.Token = globalVariablesp.getString("Access_Token", "");
        delChatLogModel.Imei = imei;
        delChatLogModel.UserId = globalVariablesp.getInt("UserId", -1);

        // FileIds is filled in each time delSingleChatLog runs.
        deleteFileByIdsModel = new DeleteFileByIdsModel();
    }

    @Override
    public void initView() {
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new AliFooter(context, true));
        springView.setFooter(new AliHeader(context, true));
        // onRefresh asks for the next page and onLoadmore reloads page 1.
        springView.setListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter receives items itself, so later changes to items only need a notify or
        // upData call.
        homeChatAdapter = new HomeChatAdapter(recyclerView, context, items);
        homeChatAdapter.openLoadMore(true);
        recyclerView.setAdapter(homeChatAdapter);


        //初始化表情面板
        initEmotionMainFragment();
    }

    @Override
    public void initListener() {
        //中文环境下显示投诉举报入口
        if ("zh".equals(AppKit.GetLanguage())) {
            // The complaint entry appears only when AppKit.GetLanguage() returns "zh"; otherwise
            // RightText keeps its layout visibility.
            RightText.setVisibility(View.VISIBLE);
            RightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("TitleStr", getString(R.string.MyInfoVC_ComplaintsReport));
                    intent.putExtra("URL", "https://api.watchapp.example/complain/index.html");
                    startActivity(intent);
                }
            });
        }
        left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //清空聊天记录
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearChatLogDialog();
            }
        });


        // Switching the chat type empties the list and resets the page to 1 before reloading, so
        // pages of the two types never mix. A button checked by initData after this listener is
        // attached starts the first load through this path.
        chat_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Other ids leave chatType as it was but still reset and reload the list.
                switch (checkedId) {
                    case R.id.single_chat_radio_btn:
                        chatType = SingleChat;
                        break;
                    case R.id.group_chat_radio_btn:
                        chatType = GroupChat;
                        break;
                }
                homeChatRequestModel.ChatType = chatType;
                voiceUploadModel.ChatType = chatType;
                chatTextModel.ChatType = chatType;
                delChatLogModel.ChatType = chatType;

                items.clear();
                homeChatAdapter.notifyDataSetChanged();
                homeChatRequestModel.pageNo = 1;
                getHomeChatList();
            }
        });


        homeChatAdapter.setViewLongClickListener(new HomeChatAdapter.ViewLongClickListener() {
            @Override
            public void viewLongClickListener(int position) {

                // FileId is sent as a string because the delete request takes a comma-style
                // FileIds field; removal on success matches this id.
                showDelSingleChatLogDialog(String.valueOf(items.get(position).FileId), position);
            }
        });

        //订阅未读消息来更新聊天列表数据
        Observable<MessageUnreadEvent> tObservable = BusProvider.getBus().toObservable(MessageUnreadEvent.class);
        unreadSubscription = tObservable.subscribe(new Action1<MessageUnreadEvent>() {
            @Override
            public void call(MessageUnreadEvent messageUnreadEvent) {
                // The bus subscription is only released at destroy, so events arriving while
                // finishing are ignored to avoid requests from a dead screen.
                if (context.isFinishing()) {
                    return;
                }
                // Only flag 0 triggers a reload, and it always reloads page 1; other flags are
                // ignored.
                if (messageUnreadEvent.getFlag() == 0) {
                    homeChatRequestModel.pageNo = 1;
                    getHomeChatList();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Checks the button that matches the intent's chat type; any other value checks neither
        // button.
        if (chatType == GroupChat) {
            group_chat_radio_btn.setChecked(true);
        } else if (chatType == SingleChat) {
            single_chat_radio_btn.setChecked(true);
        }
    }

    private void clickRightImg() {
        Log.i("123", "chatType=" + chatType);
        // Single chat asks before clearing the log. Group chat flips isShowHomeMemberDialog and
        // sets the window to 60% opacity each time the flag becomes true.
        switch (chatType) {
            case SingleChat:
                showClearChatLogDialog();
                break;
            case GroupChat:
                isShowHomeMemberDialog = !isShowHomeMemberDialog;
                if (isShowHomeMemberDialog) {
                    backgroundAlpha(0.6f);
                }
                break;
        }
    }

    //初始化表情面板
    public void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        bundle.putBoolean("bind_to_edittext", true);//绑定视图
        bundle.putBoolean("hide bar's editText and btn", false);//隐藏控件
        //替换fragment
        //创建修改实例
        emotionMainFragment = (EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class, bundle);

        // ll_bq is the content view the panel is laid out against.
        emotionMainFragment.bindToContentView(ll_bq);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        // With the transaction on the back stack, back presses go through onBackPressed, which
        // first asks the fragment.
        transaction.addToBackStack(null);
        transaction.commit();


        // Uses the stored Id rather than the deviceID field, which a push intent may replace. For
        // example, Id 42 gives "42", and a missing Id gives "-1".
        final String DeviceID = "" + globalVariablesp.getInt("Id", -1);
        String voiceDirectoryPath = ToolsClass.getVoiceSecondDirectoryPath(DeviceID);
        emotionMainFragment.setVoiceSecondDirectoryPath(voiceDirectoryPath);


        //设置事件回调监听
        emotionMainFragment.setOnSendListener(new EmotionMainFragment.OnSendListener() {
            @Override
            public void onSendText(String content) {
                sendText(content);
            }

            @Override
            public void onSendEditTextClick() {
                // The guard keeps an empty list from scrolling to position -1.
                if (items.size() > 0) {
                    recyclerView.smoothScrollToPosition(items.size() - 1);
                }
            }

            @Override
            public void onAudioStartRecorder() {
                // Playback is stopped before recording starts.
                homeChatAdapter.stopPlayVoice();
            }

            @Override
            public void onAudioFinishRecorder(float time, String filePath) {
                // The cast truncates the duration: 3.8 seconds is sent as 3.
                upLoadVoiceFile((int) time, new File(filePath));
            }
        });
    }

    public int getEmotionType() {
        // Valid only after initView has created the fragment.
        return emotionMainFragment.getEmotionType();
    }

    @Override
    public HomeChatExpPresent newP() {
        return new HomeChatExpPresent();
    }


    @Override
    protected boolean useToolbar() {
        return false;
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
        // Stops playback, drops the bus subscription, and cancels the timer so no scheduled reload
        // runs after destroy.
        homeChatAdapter.stopPlayVoice();//销毁PlayVoice
        if (unreadSubscription != null) {
            unreadSubscription.unsubscribe();
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    private void delSingleChatLog(String fileIds, int postion) {
        // Only one id is sent per call; storing it on the model lets showdeleteFileByIdsData find
        // the same item.
        deletePosition = postion;
        deleteFileByIdsModel.FileIds = fileIds;
        progressView.show();
        getP().deleteFileByIds(globalVariablesp.getString("Access_Token", ""), deleteFileByIdsModel);
    }

    /**
     * 删除单条聊天记录
     */
    private void showDelSingleChatLogDialog(final String fileIds, final int position) {
        // The delete starts only from this dialog callback.
        dialogUtil.showDialog(context, getResources().getString(R.string.RecordVC_SureToDelete), null, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                delSingleChatLog(fileIds, position);
            }
        });
    }

    /**
     * 删除全部
     */
    private void showClearChatLogDialog() {
        dialogUtil.showDialog(context, getResources().getString(R.string.RecordVC_SureToClean), null, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                clearChatLog();
            }
        });
    }

    private void clearChatLog() {
        if (items.size() > 0) {
            // DelTime takes the Created value of the last item, the newest one. An empty list
            // leaves whatever DelTime was set by the previous clear.
            delChatLogModel.DelTime = items.get(items.size() - 1).Created;
        }
        progressView.show();
        getP().clearChatLog(globalVariablesp.getString("Access_Token", ""), delChatLogModel);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        this.getWindow().setAttributes(lp);
    }

    /**
     * 获取聊天数据
     */
    public void getHomeChatList() {
        // The spinner appears only on an empty list, so reloads and paging over existing messages
        // do not cover them.
        if (items.size() == 0) {
            progressView.show();
        }
        getP().getHomeChat(globalVariablesp.getString("Access_Token", ""), homeChatRequestModel);
    }


    /**
     * 发送文本文字
     *
     * @param text 要发送的文本
     */
    private void sendText(String text) {
        // Content stays on the model so showUpLoadTextData can copy it into the local item. A
        // second send before the reply overwrites it.
        chatTextModel.Content = text;
        getP().sendText(globalVariablesp.getString("Access_Token", ""), chatTextModel);
    }


    public void upLoadVoiceFile(int voiceTime, File file) {
        // These are saved before the file check so the success handler can build the item. If the
        // path is not a regular file, nothing is sent and nothing is shown.
        voiceFile = file;
        voiceRound = voiceTime;
        if (file.isFile()) {
            base64Voice = toolsClass.VoiceToBase64String(file);

            voiceUploadModel.ChatType = chatType;
            voiceUploadModel.Long = voiceTime;
            // The IdentityID is the part of the name before the first dot, so "a1b2.amr" gives
            // "a1b2"; a name without a dot is used whole.
            voiceUploadModel.IdentityID = file.getName().split("\\.")[0];
            voiceUploadModel.Command = base64Voice;
            voiceUploadModel.VoiceTime = toolsClass.getUTCTimeStr();
            Log.i(TAG, voiceUploadModel.toString());
            Log.i(TAG, "voiceUploadModel.Long=" + voiceUploadModel.Long + "   voiceRound=" + voiceTime);
            progressView.show();
            getP().upLoadRecordVoice(globalVariablesp.getString("Access_Token", ""), voiceUploadModel);
        }
    }

    public void showError(NetError e) {
        // Ends the pull animation and marks the progress view as failed.
        springView.onFinishFreshAndLoad();
        progressView.failed(R.string.App_Tips_NetWorkFailed);
        if (isLoad) {
            // Undoes the increment from onRefresh but never goes below page 1. For example, pageNo
            // 3 after a failed pull becomes 2.
            if (homeChatRequestModel.pageNo != 1) {
                homeChatRequestModel.pageNo--;
            }
        }
    }

    public void showdeleteFileByIdsData(StateModel model) {
        // On failure the item stays in the list and the server message is shown.
        if (model.State == 0) {
            progressView.hide();
            // Removal matches the FileId sent with the delete, so a list change meanwhile does not
            // remove a different item.
            for (int i = 0; i < items.size(); i++) {
                if (String.valueOf(items.get(i).FileId).equals(deleteFileByIdsModel.FileIds)) {
                    items.remove(i);
                    break;
                }
            }
            homeChatAdapter.upData(items);
        } else {
            progressView.failed(model.Message);
        }
    }

    /**
     * The list is redrawn in both cases; on failure it is unchanged.
     */
    public void showclearChatLogData(StateModel model) {
        progressView.hide();
        if (model.State == 0) {
            items.clear();
        } else {
            progressView.failed(model.Message);
        }
        homeChatAdapter.upData(items);
    }

    public void showChatListData(HomeChatModel model) {
        springView.onFinishFreshAndLoad();
        if (model.State == 0) {
            progressView.hide();

            // Page 1 replaces the list; any later page is inserted above the existing items.
            if (homeChatRequestModel.pageNo == 1) {
                items.clear();
            }
            List<HomeChatModel.ItemsBean> itemsBeans = model.Items;
            items.addAll(0, itemsBeans);

            // 自己发的消息显示在右侧，其他人的在左侧
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).UserId == userID) {
                    items.get(i).setItemType(1);
                } else {
                    items.get(i).setItemType(0);
                }
            }
            voiceTimeUtil.setVoiceTime(context, items, homeChatAdapter);

        } else {
            // State 100 on page 1 shows App_NoData. On a later page it steps pageNo back, so the
            // next pull asks for the same page again: 4 becomes 3, and the next onRefresh requests
            // 4. Other states only hide the progress view.
            if (homeChatRequestModel.pageNo == 1 && model.State == 100) {
                progressView.failed(R.string.App_NoData);
                homeChatAdapter.setNewData(items);
            } else if (homeChatRequestModel.pageNo != 1 && model.State == 100) {
                homeChatRequestModel.pageNo--;
                progressView.hide();
            } else {
                progressView.hide();
            }
            homeChatAdapter.notifyDataSetChanged();
        }
    }


    /**
     * On success, builds a type-1 voice item from the saved file name and duration and appends it.
     * Ten seconds later a page-1 reload rebuilds items from the server.
     */
    public void showupLoadRecordVoicetData(StateModel model) {
        if (model.State == 0) {
            progressView.hide();
            HomeChatModel.ItemsBean itemsBean = new HomeChatModel.ItemsBean();
            itemsBean.IdentityID = voiceFile.getName().split("\\.")[0];
            itemsBean.Long = voiceRound;
            itemsBean.Created = toolsClass.getUTCTimeStr();
            itemsBean.IsRead = true;
            itemsBean.Type = 1;
            itemsBean.UserId = globalVariablesp.getInt("UserId", -1);
            itemsBean.Avatar = globalVariablesp.getString("UserHeadImage", "");
            itemsBean.setItemType(1);
            // Inserting at items.size() appends to the end.
            items.add(items.size(), itemsBean);
            voiceTimeUtil.setVoiceTime(context, items, homeChatAdapter);

            // Cleared so that an error from the scheduled reload does not step pageNo back.
            isLoad = false;

            final TimerTask refreshTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so the list and view work
                    // is moved to the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            homeChatRequestModel.pageNo = 1;
                            getHomeChatList();
                        }
                    });
                }
            };

            // One Timer thread is shared by sends and cancelled when the screen is destroyed.
            if (refreshTimer == null) {
                refreshTimer = new Timer();
            }
            // Each successful send schedules its own task, so two sends within 10000 ms lead to
            // two reloads.
            refreshTimer.schedule(refreshTask, 10000);
        } else {
            progressView.failed(model.Message);
        }
    }

    public void showUpLoadTextData(StateModel model) {
        if (model.State == 0) {
            progressView.hide();
            HomeChatModel.ItemsBean itemsBean = new HomeChatModel.ItemsBean();
            // Text items have no file name, so a random UUID serves as their IdentityID.
            itemsBean.IdentityID = UUID.randomUUID().toString();
            itemsBean.Created = toolsClass.getUTCTimeStr();
            // Type 2 marks a text item, where voice items use Type 1.
            itemsBean.Type = 2;
            itemsBean.Content = chatTextModel.Content;
            itemsBean.UserId = globalVariablesp.getInt("UserId", -1);
            itemsBean.Avatar = globalVariablesp.getString("UserHeadImage", "");
            itemsBean.setItemType(1);
            items.add(items.size(), itemsBean);
            voiceTimeUtil.setVoiceTime(context, items, homeChatAdapter);

            isLoad = false;

            final TimerTask refreshTask = new TimerTask() {
                @Override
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
            if (refreshTimer == null) {
                refreshTimer = new Timer();
            }
            refreshTimer.schedule(refreshTask, 10000);
        } else {
            progressView.failed(model.Message);
        }
    }

    public boolean isLoad() {
        return isLoad;
    }

    @Override
    public void onRefresh() {
        // pageNo is raised before the request, and showError or a State 100 reply steps it back.
        // For example, page 1 becomes 2.
        isLoad = true;
        homeChatRequestModel.pageNo++;
        getHomeChatList();
    }

    @Override
    public void onLoadmore() {
        //重新刷新
        isLoad = false;
        homeChatRequestModel.pageNo = 1;
        getHomeChatList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_chat_exp;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // When the emotion panel consumes the back press, nothing else happens; otherwise the
        // default handling runs and the screen finishes.
        if (!emotionMainFragment.isInterceptBackPress()) {
            super.onBackPressed();
            finish();
        }
    }
}
