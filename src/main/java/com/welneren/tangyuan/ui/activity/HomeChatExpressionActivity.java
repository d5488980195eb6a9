/*
 * Runs the chat screen for one device. It takes the device id and IMEI from shared preferences or,
 * when the screen is opened from a push notification, from intent extras, and then fills the
 * request models that HomeChatExpPresent sends to the server. The presenter reports back through
 * the show… methods, which change the single items list the adapter displays. initListener uses
 * the adapter built in initView, so initView has to run first. Text and voice messages arrive from
 * EmotionMainFragment's send listener, and a MessageUnreadEvent on the bus reloads page 1.
 */
package com.welneren.tangyuan.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.HomeChatAdapter;
import com.welneren.tangyuan.event.MessageUnreadEvent;
import com.welneren.tangyuan.model.ChatTextModel;
import com.welneren.tangyuan.model.DelChatLogModel;
import com.welneren.tangyuan.model.DeleteFileByIdsModel;
import com.welneren.tangyuan.model.HomeChatModel;
import com.welneren.tangyuan.model.HomeChatRequestModel;
import com.welneren.tangyuan.model.StateModel;
import com.welneren.tangyuan.model.VoiceUploadModel;
import com.welneren.tangyuan.present.HomeChatExpPresent;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.welneren.tangyuan.utils.DialogUtil;
import com.welneren.tangyuan.utils.ToolsClass;
import com.welneren.tangyuan.utils.VoiceTimeUtil;
import com.welneren.tangyuan.view.ProgressView;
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
import java.util.UUID;

import rx.Subscription;
import rx.functions.Action1;

/**
 * @des 聊天页面
 */
public class HomeChatExpressionActivity extends XActivity<HomeChatExpPresent> implements SpringView.OnFreshListener {
    /**
     * Intent extra key for the starting chat type, SingleChat or GroupChat. If the extra is
     * missing the value is -1, and initData then checks neither radio button.
     */
    public static final String MARK = "HomeChatExpressionActivity";
    private static final String TAG = "ExpressionActivity";
    /**
     * When this extra is true, the JUMP_DEVICEID and JUMP_IMEI extras supply the device id and
     * IMEI, and the stored preferences are not used for them.
     */
    public static final String JPUSH_INTENT = "jump_intent";
    public static final String JUMP_DEVICEID = "jump_DeviceID";
    public static final String JUMP_IMEI = "jump_imei";
    private int deviceID;
    private EmotionMainFragment emotionMainFragment;
    //单聊
    public static final int SingleChat = 1;
    //组聊
    public static final int GroupChat = 2;

    /**
     * The current mode, 1 for single chat and 2 for group chat. The radio listener copies it into
     * each request model.
     */
    private int chatType ;
    private SharedPref globalVariablesp;
    @BindView(R.id.right_iv) ImageView right_iv;
    @BindView(R.id.left_iv) ImageView left_iv;
    @BindView(R.id.ll_bq) LinearLayout ll_bq;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.springView) SpringView springView;
    @BindView(R.id.chat_radio_group) RadioGroup chat_radio_group;
    @BindView(R.id.group_chat_radio_btn) RadioButton group_chat_radio_btn;
    @BindView(R.id.single_chat_radio_btn) RadioButton single_chat_radio_btn;
    /**
     * The one list held by reference by both this activity and the adapter. Older pages are
     * inserted at index 0 and sent messages are appended, so the newest entry is last.
     */
    private List<HomeChatModel.ItemsBean> items = new ArrayList<>();
    private HomeChatAdapter homeChatAdapter;
    private HomeChatRequestModel homeChatRequestModel;
    /**
     * True only while a pull is fetching the next page. showError uses it to decide whether to
     * roll pageNo back.
     */
    private boolean isLoad;
    private boolean isShowHomeMemberDialog;
    private DelChatLogModel delChatLogModel;
    private int deletePosition = -1;
    private DeleteFileByIdsModel deleteFileByIdsModel;
    private ProgressView progressView;
    private ChatTextModel chatTextModel;
    /**
     * voiceFile and voiceRound keep the last uploaded file and its duration, so the local entry
     * can be built once the server confirms the upload.
     */
    private File voiceFile;
    private int voiceRound;
    private VoiceTimeUtil voiceTimeUtil;
    private VoiceUploadModel voiceUploadModel;
    private String base64Voice;
    private DialogUtil dialogUtil;
    private DeviceListUtil deviceListUtil;
    private boolean isJpushIntent;
    private String imei;
    /**
     * Compared with each item's UserId to choose item type 1 (own message) or 0 (anyone else's).
     */
    private int userID;
    private ToolsClass toolsClass;
    /**
     * Held so onDestroy can stop bus delivery to this activity.
     */
    private Subscription messageSubscription;

    @Override
    public void init() {
        globalVariablesp = SharedPref.getInstance(context);
        progressView=new ProgressView(context);
        voiceTimeUtil=new VoiceTimeUtil();
        dialogUtil=new DialogUtil();
        deviceListUtil = new DeviceListUtil(context);
        toolsClass=new ToolsClass();
        Intent intent=getIntent();
        // The -1 default keeps chatType outside both constants when the extra is absent.
        chatType=intent.getIntExtra(HomeChatExpressionActivity.MARK,-1);
        LogUtils.e(""+chatType);
        // Unless IsShared is stored as true, the right icon becomes the delete image. Its click
        // listener opens the clear dialog in both cases.
        if(!globalVariablesp.getBoolean("IsShared",false))
            right_iv.setImageResource(R.mipmap.delete_black);
        //判断是否是从极光推送跳转过来
        isJpushIntent=intent.getBooleanExtra(JPUSH_INTENT,false);
        // Push launches carry their own device, and normal launches use the device currently saved
        // in preferences.
        if(!isJpushIntent){
            deviceID=globalVariablesp.getInt("Id",-1);
            imei=globalVariablesp.getString("SerialNumber","");
        }else {
            deviceID=intent.getIntExtra(JUMP_DEVICEID,-1);
            imei=intent.getStringExtra(JUMP_IMEI);
        }
        // ChatType is left unset here. The radio listener assigns it before the first list
        // request.
        homeChatRequestModel = new HomeChatRequestModel();
        homeChatRequestModel.Imei = imei;
        //当前用户id，从本地获取
        userID=globalVariablesp.getInt("UserId",-1);
        homeChatRequestModel.UserId = userID;
        //上传语音录制
        voiceUploadModel=new VoiceUploadModel();
        voiceUploadModel = new VoiceUploadModel();
        // The token is copied at init time. Each presenter call also rereads Access_Token for its
        // first argument.
        voiceUploadModel.Token = globalVariablesp.getString("Access_Token", "");
        voiceUploadModel.SerialNumber = imei;
        voiceUploadModel.UserId = globalVariablesp.getInt("UserId", -1);
        //文本消息发送
        chatTextModel=new ChatTextModel();
        chatTextModel.Token = globalVariablesp.getString("Access_Token", "");
        chatTextModel.SerialNumber = imei;
        //清除聊天记录
        delChatLogModel=new DelChatLogModel();
        delChatLogModel.Token = globalVariablesp.getString("Access_Token", "");
        delChatLogModel.Imei = imei;
        delChatLogModel.UserId = globalVariablesp.getInt("UserId", -1);
        //删除单个消息
        deleteFileByIdsModel=new DeleteFileByIdsModel();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new AliFooter(context,true));
        springView.setFooter(new AliHeader(context,true));
        // With this activity as listener, pulls on the spring view call onRefresh and onLoadmore.
        springView.setListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        // The adapter receives the items reference, so changes to items appear after a notify,
        // upData or setNewData call.
        homeChatAdapter = new HomeChatAdapter(recyclerView, context, items);
        homeChatAdapter.openLoadMore(true);
        recyclerView.setAdapter(homeChatAdapter);
        initEmotionMainFragment();
    }

    @Override
    public void initListener() {
        left_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearChatLogDialog();
            }
        });
        //单聊，群聊设置
        chat_radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other id leaves chatType unchanged but still triggers the reload below.
                switch (checkedId) {
                    case R.id.group_chat_radio_btn:
                        chatType = GroupChat;
                        break;
                    case R.id.single_chat_radio_btn:
                        chatType = SingleChat;
                        break;
                }
                // Every model gets the same ChatType, so later loads, sends and clears all target
                // the chat that is selected.
                homeChatRequestModel.ChatType = chatType;
                voiceUploadModel.ChatType = chatType;
                //文本消息发送
                chatTextModel.ChatType = chatType;
                //清除聊天记录参数设置
                delChatLogModel.ChatType = chatType;
                // Clearing the list and resetting to page 1 keeps messages from the old chat out
                // of the new one. isLoad is set false so a failed load does not decrement pageNo.
                items.clear();
                homeChatAdapter.notifyDataSetChanged();
                homeChatRequestModel.pageNo = 1;
                isLoad = false;
                getHomeChatList();
            }
        });
        //适配器长按监听
        homeChatAdapter.setViewLongClickListener(new HomeChatAdapter.ViewLongClickListener() {
            @Override
            public void viewLongClickListener(int position) {
                // position indexes items directly, and FileId is turned into a string because the
                // delete model carries ids as text.
                showDelSingleChatLogDialog(String.valueOf(items.get(position).FileId),position);
            }
        });
        //接收消息广播的监听
        messageSubscription = BusProvider.getBus().toObservable(MessageUnreadEvent.class).subscribe(new Action1<MessageUnreadEvent>() {
            @Override
            public void call(MessageUnreadEvent messageUnreadEvent) {
                // Events can still arrive after finish(), and this check stops a network request
                // from being started then.
                if(context.isFinishing())return;
                //0代表收到消息
                if(messageUnreadEvent.getFlag()==0){
                    homeChatRequestModel.pageNo = 1;
                    isLoad = false;
                    getHomeChatList();
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Checking a radio button fires the group listener when the check state changes, and that
        // listener performs the first load. With chatType -1, nothing loads until the user picks a
        // mode.
        if(chatType==GroupChat)
            group_chat_radio_btn.setChecked(true);
        else if(chatType==SingleChat)
            single_chat_radio_btn.setChecked(true);
    }

    public void initEmotionMainFragment() {
        //构建传递参数
        Bundle bundle = new Bundle();
        //绑定主内容编辑框
        bundle.putBoolean("bind_to_edittext", true);
        // The keys are read by EmotionMainFragment, so their spelling must match the fragment's,
        // spaces included.
        bundle.putBoolean("hide bar's editText and btn",false);
        //替换fragment
        //创建修改实例
        emotionMainFragment =(EmotionMainFragment) EmotionMainFragment.newInstance(EmotionMainFragment.class,bundle);
        emotionMainFragment.bindToContentView(ll_bq);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_emotionview_main, emotionMainFragment);
        // Because the fragment is on the back stack, the Back key reaches it; onBackPressed checks
        // isInterceptBackPress before closing.
        transaction.addToBackStack(null);
        transaction.commit();
        // The recording directory is keyed by the stored Id preference.
        String dirPath=ToolsClass.getVoiceSecondDirectoryPath(globalVariablesp.getInt("Id",-1)+"");
        emotionMainFragment.setVoiceSecondDirectoryPath(dirPath);

        //设置监听器
        emotionMainFragment.setOnSendListener(new EmotionMainFragment.OnSendListener() {
            @Override
            public void onSendText(String content) {
                sendText(content);
            }

            @Override
            public void onSendEditTextClick() {
                //点击输入框的时候始终显示为最后一个
                if(items.size()>0){
                    recyclerView.smoothScrollToPosition(items.size()-1);
                }
            }

            @Override
            public void onAudioFinishRecorder(float time, String audioPath) {
                // The cast truncates the recorded time, so 3.7 becomes 3.
                upLoadVoiceFile(((int)time),new File(audioPath));
            }
        });
    }

    /**
     * 获取表情面板类型
     */
    public int getEmotionType(){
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
    public int getLayoutId() {
        return R.layout.activity_home_chat_exp;
    }

    @Override public boolean useEventBus() {
        return true;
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
        // The subscription is dropped and voice playback stopped, so neither the bus nor the
        // player calls into a destroyed activity.
        if (messageSubscription != null) messageSubscription.unsubscribe();
        homeChatAdapter.stopPlayVoice();
    }


    /**暂未启用此功能*/
    private void clickRightImg() {
        Log.i("123","chatType="+chatType);
        switch (chatType) {
            case SingleChat:
                showClearChatLogDialog();
                break;
            case GroupChat:
                // Each group-mode call flips the flag, and the window is dimmed to 0.6 only when
                // the flag turns true.
                isShowHomeMemberDialog = !isShowHomeMemberDialog;
                if (isShowHomeMemberDialog)
                    backgroundAlpha(0.6F);
                break;
            default:
                break;
        }
    }

    /**
     * 删除单个消息
     * @param fileIds
     * @param deletePosition
     */
    private void delSingleChatLog(String fileIds,int deletePosition){
        this.deletePosition=deletePosition;
        // showdeleteFileByIdsData reads FileIds back from this model to find which entry to
        // remove.
        deleteFileByIdsModel.FileIds=fileIds;
        progressView.show();
        getP().deleteFileByIds(globalVariablesp.getString("Access_Token", ""),deleteFileByIdsModel);
    }

    /**
     * 删除单个消息得到dialog弹框
     * @param fileIds
     * @param position
     */
    private void showDelSingleChatLogDialog(final String fileIds, final int position) {
        // The delete runs only from this dialog's callback.
        dialogUtil.showDialog(context, getResources().getString(R.string.RecordVC_SureToDelete), null, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                delSingleChatLog(fileIds,position);
            }
        });
    }

    /**
     * 清空聊天记录
     */
    private void showClearChatLogDialog(){
        dialogUtil.showDialog(context, getResources().getString(R.string.RecordVC_SureToClean), null, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                clearChatLog();
            }
        });
    }

    /**
     * 清空聊天记录
     */
    private void clearChatLog(){
        // DelTime becomes the Created value of the last, newest entry. On an empty list DelTime
        // keeps whatever value it already had.
        if(items.size() > 0){
            delChatLogModel.DelTime = items.get(items.size()-1).Created;
        }
        progressView.show();
        getP().clearChatLog(globalVariablesp.getString("Access_Token", ""),delChatLogModel);
    }


    /**
     * 用于弹出收起家庭成员列表的一个弹窗时设置背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Values below 1 make the window translucent; for example, 0.6 dims it behind a popup.
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    public void getHomeChatList() {
        // The spinner is shown only when the list is empty, so paging over visible messages does
        // not cover them. The reply goes to showChatListData or showError.
        if(items.size()==0)
            progressView.show();
        getP().getHomeChat(globalVariablesp.getString("Access_Token", ""),homeChatRequestModel);
    }

    /**文本消息发送*/
    private void sendText(String content){
        // showUpLoadTextData builds the local bubble from this stored Content.
        chatTextModel.Content = content;
        getP().sendText(globalVariablesp.getString("Access_Token",""),chatTextModel);
    }



    public void upLoadVoiceFile(int Long,File voiceFile){
        this.voiceFile=voiceFile;
        this.voiceRound=Long;
        // If the path is not a regular file, nothing is sent and no spinner is shown.
        if (voiceFile.isFile()) {
            base64Voice = toolsClass.VoiceToBase64String(voiceFile);
            voiceUploadModel.ChatType = chatType;
            voiceUploadModel.Long = Long;
            // The id is the file name up to its first dot, so "a1.amr" gives "a1" and "a.b.amr"
            // gives "a".
            voiceUploadModel.IdentityID = voiceFile.getName().split("\\.")[0];
            voiceUploadModel.Command = base64Voice;
            voiceUploadModel.VoiceTime = toolsClass.getUTCTimeStr();
            Log.i("ExpressionActivity",voiceUploadModel.toString());
            Log.i("ExpressionActivity","voiceUploadModel.Long="+ voiceUploadModel.Long+"   voiceRound="+Long);
            progressView.show();
            getP().upLoadRecordVoice(globalVariablesp.getString("Access_Token", ""),voiceUploadModel);
        }
    }

    /**
     * 错误
     * @param e
     */
    public void showError(NetError e) {
        // The spring animation is always stopped, so a failed pull does not leave the header
        // spinning.
        springView.onFinishFreshAndLoad();
        progressView.failed(R.string.App_Tips_NetWorkFailed);
        // The rollback happens only for a failed pull beyond page 1. For example, a fetch of page
        // 3 that fails sets pageNo back to 2, and the next pull asks for page 3 again.
        if (!isLoad || homeChatRequestModel.pageNo == 1)return;
        homeChatRequestModel.pageNo--;

    }

    /**
     * 删除单挑消息返回结果
     * @param bean
     */
    public void showdeleteFileByIdsData(StateModel bean) {
        if(bean.State==0){
            progressView.hide();
            // The entry is looked up by its file id, since items may have changed after the
            // dialog was confirmed.
            int index = -1;
            // The first entry whose FileId string equals FileIds is removed. If none matches, the
            // list is unchanged but the adapter is still refreshed.
            for (int i = 0; i < items.size(); i++) {
                if (String.valueOf(items.get(i).FileId).equals(deleteFileByIdsModel.FileIds)) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) items.remove(index);
            homeChatAdapter.upData(items);
        } else {
            progressView.failed(bean.Message);
        }
    }

    /**
     * 清空聊天记录
     * @param bean
     */
    public void showclearChatLogData(StateModel bean) {
        // The spinner is hidden before the check. On failure, failed then shows the message, and
        // the adapter is refreshed in both cases.
        progressView.hide();
        if(bean.State==0){
            items.clear();
        } else {
            progressView.failed(bean.Message);
        }
        homeChatAdapter.upData(items);
    }

    /**
     *获取聊天列表
     * @param bean
     */
    public void showChatListData(HomeChatModel bean) {
        springView.onFinishFreshAndLoad();
        if (bean.State!=0){
            // State 100 is handled by page. On page 1 it shows the no-data message. On a later
            // page it means there is no older page, so pageNo drops back; a pull to page 4 that
            // returns 100 leaves pageNo at 3.
            if (homeChatRequestModel.pageNo == 1 && bean.State == 100) {
                progressView.failed(R.string.App_NoData);
                homeChatAdapter.setNewData(items);
            }else if(homeChatRequestModel.pageNo != 1 && bean.State== 100){
                homeChatRequestModel.pageNo--;
                progressView.hide();
            } else
                progressView.hide();
            homeChatAdapter.notifyDataSetChanged();
            return;
        }
        progressView.hide();
        // Page 1 replaces the list. Later pages are inserted at index 0, above the messages
        // already shown.
        if (homeChatRequestModel.pageNo == 1)items.clear();
        List<HomeChatModel.ItemsBean> inItems = bean.Items;
        items.addAll(0,inItems);
        // Every entry is re-marked after each merge, with type 1 for the current user and 0 for
        // everyone else, which the adapter uses to choose a layout.
        for(int i=0;i<items.size();i++){
            if(items.get(i).UserId==userID)
                items.get(i).setItemType(1);
            else
                items.get(i).setItemType(0);
        }
        // The list and adapter are passed to VoiceTimeUtil; no adapter notify call is made here.
        voiceTimeUtil.setVoiceTime(context, items,homeChatAdapter );
    }

    /**
     * 上传语音消息文件
     * @param bean
     */
    public void showupLoadRecordVoicetData(StateModel bean) {
        if(bean.State==0){
            progressView.hide();
            // The server reply carries no item, so the entry is built locally from the saved file
            // name and duration. It is marked Type 1, read and own, and appended as the newest
            // entry.
            HomeChatModel.ItemsBean item=new HomeChatModel.ItemsBean();
            item.IdentityID=voiceFile.getName().split("\\.")[0];
            item.Long=voiceRound;
            item.Created=toolsClass.getUTCTimeStr();
            item.IsRead=true;
            item.Type=1;
            item.UserId=globalVariablesp.getInt("UserId",-1);
            item.Avatar=globalVariablesp.getString("UserHeadImage","");
            item.setItemType(1);
            items.add(items.size(),item);
            voiceTimeUtil.setVoiceTime(context, items,homeChatAdapter);
            isLoad=false;
        } else {
            progressView.failed(bean.Message);
        }
    }

    public void showUpLoadTextData(StateModel bean) {
        if(bean.State==0){
            progressView.hide();
            HomeChatModel.ItemsBean item=new HomeChatModel.ItemsBean();
            // Text has no file name, so a random UUID serves as its IdentityID. The entry is Type
            // 2 and its text comes from chatTextModel.
            item.IdentityID= UUID.randomUUID().toString();
            item.Created=toolsClass.getUTCTimeStr();
            item.Type=2;
            item.Content=chatTextModel.Content;
            item.UserId=globalVariablesp.getInt("UserId", -1);
            item.Avatar=globalVariablesp.getString("UserHeadImage","");
            item.setItemType(1);
            items.add(items.size(),item);
            voiceTimeUtil.setVoiceTime(context, items,homeChatAdapter );
            isLoad=false;
        } else {
            progressView.failed(bean.Message);
        }
    }

    public boolean isLoad() {
        return this.isLoad;
    }

    @Override
    public void onRefresh() {
        // A pull asks for the next page, for example going from page 1 to 2. Its items are
        // prepended, and setting isLoad true lets a failure roll pageNo back.
        isLoad = true;
        homeChatRequestModel.pageNo+=1;
        getHomeChatList();
    }

    @Override
    public void onLoadmore() {
        // This pull reloads page 1, which replaces the list with the latest messages.
        isLoad = false;
        homeChatRequestModel.pageNo = 1;
        getHomeChatList();
    }

    //监听返回键
    @Override
    public void onBackPressed() {
        //表情面板未拦截返回键时才关闭页面
        if (!emotionMainFragment.isInterceptBackPress()) {
            // The screen closes only when the emotion fragment has not consumed the Back key
            // itself.
            super.onBackPressed();
            finish();
        }
    }
}
