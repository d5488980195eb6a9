/*
 * Binds a chat message list into left and right bubble rows that show text, image or voice
 * content, with optional selection marks used for deleting messages. Tapping a voice bubble starts
 * a chain of steps: the message is marked read on the server, the bubble animation starts, a
 * background task looks for a cached .amr file, and then the file is either played through one
 * shared MediaPlayer or downloaded first and played when the download succeeds. The steps pass
 * state through fields: position (the playing row), list (the copy of the data set by upData,
 * which every task indexes by position), and fileAudioName and VoiceType (handed from the lookup
 * task to the play or download task). stopPlayVoice ends playback. It clears position, stops the
 * animation and releases the player, and it runs on completion, on a player error or on a failed
 * download. upData must have filled list before a voice tap, because the tasks read list by
 * adapter position.
 */
package com.zalrevex.miwitracker.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.HomeChatModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.UpdateFileForReadModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.HomeChatActivity;
import com.zalrevex.miwitracker.ui.activity.HomeChatExpressionActivity;
import com.zalrevex.miwitracker.utils.DownloadUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.utils.VoicePlayingBgUtil;
import com.xiaochao.lcrapiddeveloplibrary.BaseMultiItemQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;
import com.zejian.emotionkeyboard.utils.SpanStringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeChatAdapter extends BaseMultiItemQuickAdapter<HomeChatModel.ItemsBean> {
    /**
     * IMG and VOICE also serve as row view types: the constructor maps IMG rows to the left bubble
     * layout and VOICE rows to the right one.
     */
    public static final int IMG = 0;
    public static final int VOICE = 1;
    public static final int TEXT = 2;
    private final LayoutInflater mInflater;
    public boolean isShowDelete = false; //false 不显示删除进行状态   true：显示删除进行状态
    /**
     * The adapter's own copy of the messages, refilled by upData and passed to setNewData, so
     * adapter positions index it directly; the voice tasks and updateFileForRead read from it by
     * position.
     */
    List<HomeChatModel.ItemsBean> list = new ArrayList<>();
    private SharedPref globalVariablesp;
    private VoicePlayingBgUtil voicePlayingBgUtil;
    /**
     * Adapter position of the row whose voice is playing, or -1 when none; set on a voice tap and
     * reset to -1 in stopPlayVoice.
     */
    private int position = -1;
    /**
     * While true, playImageView resets each bound voice icon to its first static frame.
     */
    private boolean isStop = true;
    /**
     * Bubble width bounds for voice rows, set in the constructor as 60% and 15% of the screen
     * width.
     */
    private int mMaxWidth;
    private int mMinWidth;
    private ViewLongClickListener viewLongClickListener;
    /**
     * Code for the next step: 4 means a local file was found and is played, 3 means the file must
     * be downloaded; written by AsyncTaskGetAudionByName and read by AsyncNoticeVoiceService.
     */
    private int VoiceType;
    String pathStr = "";
    private AsyncTaskDown asyncTaskDown;
    /**
     * Base name, without the ".amr" extension, of the voice file to play or to save a download
     * under; shared between the tasks.
     */
    private String fileAudioName;
    private String IdentityID;
    private RecyclerView recyclerView;
    private AnimationDrawable animationDrawable;
    private UpdateFileForReadModel updateFileForReadModel;

    private Context context;
    /**
     * Null while idle; playVoice creates it on demand, and stopPlayVoice releases it and sets it
     * back to null.
     */
    public MediaPlayer mMediaPlayer;//播放

    public HomeChatAdapter(RecyclerView recyclerView, Context context, List<HomeChatModel.ItemsBean> data) {

        super(data);

        this.recyclerView = recyclerView;
        this.context = context;
        // Only these two view types are registered, so each row is laid out either as a left
        // bubble or as a right bubble.
        addItemType(IMG, R.layout.item_home_chat_left);
        addItemType(VOICE, R.layout.item_home_chat_right);
        updateFileForReadModel = new UpdateFileForReadModel();
        globalVariablesp = SharedPref.getInstance(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // Worked example: on a screen 1080 px wide, mMaxWidth is 648 and mMinWidth is 162.
        mMaxWidth = (int) (outMetrics.widthPixels * 0.60f);
        mMinWidth = (int) (outMetrics.widthPixels * 0.15f);
        mInflater = LayoutInflater.from(context);
        // The Handler binds to the looper of the thread that builds the adapter, so the voice
        // animation posts its frames there.
        voicePlayingBgUtil = new VoicePlayingBgUtil(new Handler());
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeChatModel.ItemsBean item) {

        // Both branches do the same steps and differ only in which left or right view ids they
        // pass on.
        switch (helper.getItemViewType()) {
            case IMG:

                // The avatar currently on screen is used as the placeholder, so a rebind does not
                // blank it while Glide loads; a failed load shows the default head icon.
                Glide.with(context).load(item.Avatar).dontAnimate().placeholder(((CircleImageView) helper.getView(R.id.item_home_chat_left_circleImageView)).getDrawable())
                        .error(R.mipmap.head_default_icon).into((CircleImageView) helper.getView(R.id.item_home_chat_left_circleImageView));


                setView(helper, item, R.id.item_home_chat_left_deleteImageView,
                        R.id.item_home_chat_left_tv, R.id.item_home_chat_left_sos_tv, R.id.item_home_chat_left_img,
                        R.id.item_home_chat_left_voice_img, R.id.item_home_chat_long_left_tv, R.id.item_home_chat_time_left_tv,
                        R.id.item_home_chat_unreadred_left_img, R.id.item_home_chat_left_nickName);

                // Voice state and click handling are set up first, and then the bubble width is
                // sized from the message length.
                playImageView(helper, item, (ImageView) helper.getView(R.id.item_home_chat_left_voice_img), helper.getView(R.id.item_home_chat_left_length_rl), helper.getItemViewType());
                changeViewLength(helper.getView(R.id.item_home_chat_left_length_rl), item);
                break;
            case VOICE:

                Glide.with(context).load(item.Avatar).dontAnimate().placeholder(((CircleImageView) helper.getView(R.id.item_home_chat_right_circleImageView)).getDrawable())
                        .error(R.mipmap.head_default_icon).into((CircleImageView) helper.getView(R.id.item_home_chat_right_circleImageView));


                setView(helper, item, R.id.item_home_chat_right_deleteImageView,
                        R.id.item_home_chat_right_tv, R.id.item_home_chat_right_sos_tv, R.id.item_home_chat_right_img,
                        R.id.item_home_chat_right_voice_img, R.id.item_home_chat_long_right_tv, R.id.item_home_chat_time_right_tv,
                        R.id.item_home_chat_unreadred_right_img, R.id.item_home_chat_right_nickName);

                playImageView(helper, item, (ImageView) helper.getView(R.id.item_home_chat_right_voice_img), helper.getView(R.id.item_home_chat_right_length_rl), helper.getItemViewType());
                changeViewLength(helper.getView(R.id.item_home_chat_right_length_rl), item);
                break;

        }
    }

    /**
     * Resets the bubble to wrap content before anything else, because rows are recycled and a
     * width set for an earlier voice row would otherwise stay on a text row.
     */
    private void changeViewLength(View view, HomeChatModel.ItemsBean item) {
        ViewGroup.LayoutParams params = view.getLayoutParams();

        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);

        //文字消息保持自适应宽度
        if (item.Type == 2) {

            // Text rows keep the wrap-content size; every other type gets a fixed width computed
            // from Long.
            return;
        }

        //获取原始长度
        int startLength = view.getLayoutParams().width;

        //终点长度
        int newLength = 0;
        //根据语音长度计算终点和起点长度
        newLength = (int) (mMinWidth + (mMaxWidth / 20f) * (item.Long));
        // The width grows by a twentieth of mMaxWidth per unit of Long and is capped at mMaxWidth.
        // With a width of 1080 px, Long 5 gives 162 + 32.4 × 5 = 324, and Long 15 or more reaches
        // the 648 cap.
        newLength = Math.min(newLength, mMaxWidth);

        ViewGroup.LayoutParams params1 = view.getLayoutParams();

        params1.width = newLength;
        view.setLayoutParams(params1);
    }

    /**
     * Replaces the shown messages and scrolls to the newest one, but only while the hosting chat
     * activity is not finishing.
     */
    public void upData(List<HomeChatModel.ItemsBean> list) {
        // The context must be an Activity or this cast throws. Contexts of any other activity
        // class leave the data unchanged.
        Activity activity = (Activity) context;
        if (activity instanceof HomeChatActivity) {
            if (!((HomeChatActivity) context).isFinishing()) {
                // Copies the caller's list into this.list so the adapter keeps its own instance.
                // If this.list itself is passed in, clear() empties it before addAll.
                this.list.clear();
                this.list.addAll(list);
                setNewData(this.list);
                boolean load = ((HomeChatActivity) context).isLoad();
                // Skips the scroll when the list is empty, since size() - 1 would be -1, and also
                // while the activity reports it is loading.
                if (this.list.size() == 0 || load) {
                    return;
                }
                recyclerView.smoothScrollToPosition(this.list.size() - 1);
            }
        } else if (activity instanceof HomeChatExpressionActivity) {
            if (!((HomeChatExpressionActivity) context).isFinishing()) {
                this.list.clear();
                this.list.addAll(list);
                setNewData(this.list);
                boolean load = ((HomeChatExpressionActivity) context).isLoad();
                if (this.list.size() == 0 || load) {
                    return;
                }
                recyclerView.smoothScrollToPosition(this.list.size() - 1);
            }
        }
    }

    /**
     * 设置view 显示不显示
     */
    private void setView(BaseViewHolder helper, HomeChatModel.ItemsBean item, int backgroundRelativeLayout, int textview, int sostextview, int detialimageview, int showvoice, int longVoiceTime, int time, int isUnreadImg, int nickName) {
        // Everything is hidden first because the row may be recycled from a message of another
        // type; the branches below then show only what this message needs.
        helper.setVisible(backgroundRelativeLayout, false);
        helper.setVisible(textview, false);
        helper.setVisible(sostextview, false);
        helper.setVisible(detialimageview, false);
        helper.setVisible(showvoice, false);
        helper.setVisible(longVoiceTime, false);
        helper.setVisible(time, false);
        helper.setVisible(isUnreadImg, false);
        helper.setVisible(nickName, false);

        if (helper.getItemViewType() == IMG) {
            // Only left-layout rows look up the SOS mark, and the try keeps a failed lookup from
            // stopping the rest of the binding.
            try {
                helper.setVisible(R.id.SOS_Mark_RelativeLayout, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Type 2 rows show text content only.
        if (item.Type == 2) {
            helper.setVisible(detialimageview, false);
            helper.setVisible(showvoice, false);
            helper.setVisible(longVoiceTime, false);
            // The text is shown only when hosted by HomeChatExpressionActivity, because it needs
            // that activity's emotion type to build the spans; in other activities a text row
            // stays empty.
            if (context instanceof HomeChatExpressionActivity) {
                // Event 1 routes the text to the SOS text view and, on left rows, also reveals the
                // SOS mark.
                if (item.Event == 1) {
                    if (helper.getItemViewType() == IMG) {
                        try {
                            helper.setVisible(R.id.SOS_Mark_RelativeLayout, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    helper.setVisible(sostextview, true);
                    helper.setText(sostextview, SpanStringUtils.getEmotionContent(((HomeChatExpressionActivity) context).getEmotionType(), mContext, (TextView) helper.getView(sostextview), item.Content));
                } else {
                    helper.setVisible(textview, true);
                    helper.setText(textview, SpanStringUtils.getEmotionContent(((HomeChatExpressionActivity) context).getEmotionType(), mContext, (TextView) helper.getView(textview), item.Content));
                }
            }

        } else if (item.Type == 1) {
            // Type 1 rows show the voice icon, the sender nickname, the length label and, while
            // unread, a red dot.
            helper.setVisible(detialimageview, false);
            helper.setVisible(showvoice, true);
            helper.setVisible(nickName, true);
            helper.setText(nickName, item.Nickname);
            helper.setVisible(longVoiceTime, true);
            // The length label is Long followed by two single quotes, for example Long 8 gives
            // 8''.
            helper.setText(longVoiceTime, item.Long + String.valueOf("''"));

            if (item.IsRead) {
                helper.setVisible(isUnreadImg, false);
            } else {
                helper.setVisible(isUnreadImg, true);
            }
        } else if (item.Type == 0) {
            // Type 0 rows show only the picture loaded from FileUrl.
            helper.setVisible(detialimageview, true);
            Glide.with(context).load(item.FileUrl).into((ImageView) helper.getView(detialimageview));
        }

        // VoiceTimeChange must not be null; an empty string hides the timestamp for this row.
        if (item.VoiceTimeChange.isEmpty()) {
            helper.setVisible(time, false);
        } else {
            helper.setVisible(time, true);
            helper.setText(time, item.VoiceTimeChange);
        }

        // Selection circles are visible only in delete mode.
        if (isShowDelete) {
            helper.setVisible(backgroundRelativeLayout, true);
        } else {
            helper.setVisible(backgroundRelativeLayout, false);
        }

        //如果isDelete为true，默认为选中状态。
        if (item.isDelete) {
            helper.setImageResource(backgroundRelativeLayout, R.mipmap.circle_selected);
        } else {
            helper.setImageResource(backgroundRelativeLayout, R.mipmap.circle_noseleted);
        }

        // Tapping anywhere on the row flips isDelete and swaps the circle icon in place without a
        // rebind. The listener is attached in every mode, so the flag also toggles while the
        // circles are hidden.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isDelete = !item.isDelete;
                if (item.isDelete) {
                    helper.setImageResource(backgroundRelativeLayout, R.mipmap.circle_selected);
                } else {
                    helper.setImageResource(backgroundRelativeLayout, R.mipmap.circle_noseleted);
                }
            }
        });
    }

    /**
     * Keeps the voice animation tied to the playing row across recycling and wires the bubble's
     * long-press and play handlers.
     */
    private void playImageView(BaseViewHolder helper, HomeChatModel.ItemsBean item, ImageView imgView, View view, int itemViewType) {

        //当点击的postion与adpter传入的position 相等的时候，那么就播放相应的动画
        if (position != helper.getAdapterPosition()) {
            // Rows other than the playing one show the static first frame that matches their side.
            if (itemViewType == IMG) {
                imgView.setImageResource(R.mipmap.voice_play0_left);
            } else if (VOICE == itemViewType) {
                imgView.setImageResource(R.mipmap.voice_play0_right);
            }

        } else {
            // The playing row's ImageView may be a different view after recycling, so it is handed
            // to the animation helper again along with the colour set for its side.
            voicePlayingBgUtil.setImageView(imgView);
            if (helper.getItemViewType() == IMG) {
                voicePlayingBgUtil.setModelType(1);
            } else if (VOICE == helper.getItemViewType()) {
                voicePlayingBgUtil.setModelType(2);
            }
            Log.i("voiceplay", "positoin=" + position + "播放了");
        }
        //当状态为停止的时候，执行停止后需要执行的方法
        if (isStop) {
            // This runs after the branch above, so while isStop is true the static frame replaces
            // the icon even on the playing row.
            if (itemViewType == IMG) {
                imgView.setImageResource(R.mipmap.voice_play0_left);
            } else if (VOICE == itemViewType) {
                imgView.setImageResource(R.mipmap.voice_play0_right);
            }
        }

        //长按事件设置
        view.setOnLongClickListener(new View.OnLongClickListener() {

            // Reports the row's current adapter position to the listener. Returning false leaves
            // the long press unconsumed, so Android can also deliver the click when the finger
            // lifts.
            @Override
            public boolean onLongClick(View v) {
                if (viewLongClickListener != null) {
                    viewLongClickListener.viewLongClickListener(helper.getAdapterPosition());
                }
                return false;
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (viewLongClickListener != null) {
                    viewLongClickListener.viewLongClickListener(helper.getAdapterPosition());
                }
                return false;
            }
        });

        //播放语音的点击事件
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only voice messages react to the tap; text and image bubbles ignore it.
                if (item.Type == 1) {

                    // The position is read at tap time rather than bind time, so it stays correct
                    // after items above have been inserted or removed.
                    position = helper.getAdapterPosition();

                    voicePlayingBgUtil.setImageView(imgView);

                    //通过判断view的ID来确定播放的颜色
                    if (helper.getItemViewType() == IMG) {
                        voicePlayingBgUtil.setModelType(1);
                    } else if (VOICE == helper.getItemViewType()) {
                        voicePlayingBgUtil.setModelType(2);
                    }

                    // Stopping before starting restarts the animation from its first frame, even
                    // when the same bubble is tapped again.
                    voicePlayingBgUtil.stopPlay();
                    voicePlayingBgUtil.voicePlay();
                    //开启下载是否有该音频的线程

                    startVoiceService();
                }
            }
        });
    }

    /**
     * 开启寻找该音频的异步任务
     */
    private AsyncTaskGetAudionByName asyncTaskGetAudionByName;

    /**
     * Starts playback for the row at position: it marks the message read if needed, then launches
     * the local-file lookup.
     */
    private void startVoiceService() {

        // position is -1 when nothing is selected, and then the read request is skipped.
        if (position != -1) {
            //判断该语音是否已读
            if (!list.get(position).IsRead) {
                updateFileForRead();
            }
        }

        // Cancels the previous lookup so only the latest tap continues; on the first call the
        // field is null, and the exception that follows is swallowed.
        try {
            asyncTaskGetAudionByName.cancel(true);
        } catch (Exception e) {
        }
        asyncTaskGetAudionByName = new AsyncTaskGetAudionByName();
        // Parameters are (mode, index). Mode 4 makes the lookup try IdentityID before FileId, and
        // each call creates a new cached thread pool for its task.
        asyncTaskGetAudionByName.executeOnExecutor(Executors.newCachedThreadPool(), 4, position);
    }

    /**
     * Marks the item that position pointed at when the request was sent, whatever position
     * holds when the response arrives.
     */
    private void updateFileForRead() {
        final HomeChatModel.ItemsBean readItem = list.get(position);
        updateFileForReadModel.Token = globalVariablesp.getString("Access_Token", "");
        updateFileForReadModel.FileId = readItem.FileId;

        // The access token goes into the JSON body and is also passed separately to the service
        // call.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(updateFileForReadModel));
        Api.getGankService().updateFileForRead(globalVariablesp.getString("Access_Token", ""), body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        Toast.makeText(context, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        // Only State 0 counts as success; any other state leaves the message
                        // unread with no notice to the user.
                        if (stateModel.State == 0) {
                            //设置为已读
                            readItem.IsRead = true;
                            // The rebind hides the red unread dot on the row.
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 若找到该音频设置该音频的路径
     */
    private Boolean GetAudionByName(String FileName) {
        // The directory is derived from the stored user Id, and "-1" is used when no Id is stored.
        File file = new File(ToolsClass.getVoiceSecondDirectoryPath(globalVariablesp.getInt("Id", -1) + ""));
        Log.i("voiceplay", "查找文件名fileAudioName=" + FileName + "  查找的目录=" + file.getAbsolutePath());
        try {
            // mkdir creates only the last directory level; any failure is ignored, and the lookup
            // below simply finds nothing.
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
        }

        try {
            // listFiles returns null when the path is not a directory. Iterating it then throws,
            // the exception is caught, and the method falls through to false.
            File[] files = file.listFiles();
            for (File newFile : files) {
                // The name must match exactly, including the .amr extension, for example FileId 57
                // matches only "57.amr".
                if (newFile.getName().equals(FileName + ".amr")) {
                    Log.i("voiceplay", "找到FileName=" + FileName + ".amr");
                    return true;
                } else {
                    Log.i("voiceplay", "FileName=" + newFile.getName());
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    public interface ViewLongClickListener {
        void viewLongClickListener(int position);
    }

    public void setViewLongClickListener(ViewLongClickListener viewLongClickListener) {
        this.viewLongClickListener = viewLongClickListener;
    }

    /**
     * 下载音频文件，如果下载成功，则播放音频文件
     */
    private String downLoadVoice(String urlStr) {
        // pathStr is cleared first so a value from an earlier download is not reused.
        pathStr = "";
        LogUtils.e("downLoadVoice urlStr:" + urlStr);
        String voicePath = ToolsClass.getVoiceFilePath(globalVariablesp.getInt("Id", -1) + "");
        // The download is saved under fileAudioName plus .amr, the same base name the lookup
        // searches for.
        String voiceName = fileAudioName + ".amr";
        LogUtils.e("voicePath:" + voicePath + ",voiceName:" + voiceName);
        // Playback is driven by these callbacks: success plays the saved file, and failure resets
        // the playing state and the animation.
        new DownloadUtil().download(urlStr, voicePath, voiceName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File f) {
                LogUtils.e("onDownloadSuccess=" + f.getAbsolutePath());
                pathStr = f.getAbsolutePath();
                playVoice(f.getAbsolutePath());
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed(Exception e) {
                pathStr = "";
                stopPlayVoice();
                LogUtils.e("onDownloadFailed=" + e.toString());
            }
        });
        // Returns whatever pathStr holds once download() returns; AsyncTaskDown discards this
        // value.
        return pathStr;
    }

    /**
     * 播放语音
     */
    public void playVoice(String filePath) {
        // Plays a local file through the single shared player, replacing anything already playing.
        LogUtils.e("playVoice urlStr:" + filePath);
        // An existing player is reset to its idle state so setDataSource is allowed on it again.
        if (mMediaPlayer == null)
            mMediaPlayer = new MediaPlayer();
        else {
            mMediaPlayer.reset();
        }

        try {
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    LogUtils.e(TAG, "onError,what=" + i + ",extra=" + i1);
                    stopPlayVoice();
                    return false;
                }
            });
            //准备开始,当prepare或prepareAsync执行完成后会进入onPrepare()
            mMediaPlayer.prepareAsync();
            // Playback starts only once asynchronous preparation finishes, in this callback.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    LogUtils.e(TAG, "onPrepared");
                    mMediaPlayer.start();
                }
            });
            // Finishing playback runs the same cleanup as stopping it by hand.
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    LogUtils.e(TAG, "onCompletion");
                    stopPlayVoice();
                }
            });


        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放语音
     */
    public void stopPlayVoice() {
        // Stops the animation, clears the playing row and releases the player; callable when
        // nothing is playing.
        try {
            if (voicePlayingBgUtil != null) {
                //停止动画
                voicePlayingBgUtil.stopPlay();
                isStop = true;
                // With position at -1, the rebind that follows shows the static icon on every
                // voice row.
                position = -1;
                notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
        // The player is released and set to null, so the next playVoice builds a fresh one.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    /**
     * 判断是否有改音频文件
     * if 有直接播放
     * else 下载
     */
    class AsyncTaskGetAudionByName extends AsyncTask<Integer, Integer, Boolean> {
        /**
         * Row index taken from the second parameter and handed on to AsyncNoticeVoiceService.
         */
        private int index;

        @Override
        protected Boolean doInBackground(Integer... params) {
            // Parameters arrive as (mode, index), matching the executeOnExecutor call in
            // startVoiceService.
            index = params[1];
            // Mode 4 looks for a file named after IdentityID first and then falls back to FileId;
            // any other mode checks FileId only.
            if (params[0] == 4) {
                IdentityID = list.get(index).IdentityID;
                // Worked example: if "abc.amr" exists for IdentityID abc, fileAudioName becomes
                // abc and VoiceType 4; if only "57.amr" exists for FileId 57, fileAudioName
                // becomes 57 and VoiceType 4.
                if (GetAudionByName(IdentityID)) {
                    fileAudioName = IdentityID;
                    VoiceType = 4;
                } else {
                    if (GetAudionByName(list.get(index).FileId + "")) {
                        fileAudioName = list.get(index).FileId + "";
                        VoiceType = 4;
                    } else {
                        fileAudioName = list.get(index).FileId + "";
                        // When no file is found, fileAudioName is still set to FileId, so the
                        // download is saved under that name, for example "57.amr".
                        VoiceType = 3;
                    }
                }
            } else {
                // FileId-only lookup.
                fileAudioName = list.get(index).FileId + "";
                if (GetAudionByName(fileAudioName)) {
                    VoiceType = 4;
                } else {
                    VoiceType = 3;
                }
            }
            // Always returns true. The outcome travels through fileAudioName and VoiceType
            // instead, and onPostExecute ignores the result.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Runs on the main thread after the lookup and hands the looked-up index and VoiceType
            // to the next task.
            AsyncNoticeVoiceService asyncNoticeVoiceService = new AsyncNoticeVoiceService();
            asyncNoticeVoiceService.executeOnExecutor(Executors.newCachedThreadPool(), index, VoiceType);
        }
    }

    /**
     * Marks the tapped row as the one playing and then, on the main thread, either plays the
     * cached file or starts the download, depending on VoiceType.
     */
    class AsyncNoticeVoiceService extends AsyncTask<Integer, Integer, String> {
        private int index;

        @Override
        protected String doInBackground(Integer... params) {
            // The index equals the adapter position of the tapped row at the time of the tap.
            index = params[0];
            // Exactly one item, the one at index, ends up with isPlay true, and all others are set
            // to false.
            for (int i = 0; i < list.size(); i++) {
                if (i == params[0]) {
                    list.get(i).isPlay = true;
                } else {
                    list.get(i).isPlay = false;
                }
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            LogUtils.e("VoiceType=" + VoiceType);
            // VoiceType 4 plays the local file found by the lookup, and VoiceType 3 downloads it
            // from FileUrl first.
            if (VoiceType == 4) {
                String voiceFilePath = ToolsClass.getVoiceFilePath(globalVariablesp.getInt("Id", -1) + "", fileAudioName);
                playVoice(voiceFilePath);
            } else if (VoiceType == 3) {
                try {
                    // Cancels any earlier download task; on the first call the field is null, and
                    // the exception is ignored.
                    asyncTaskDown.cancel(true);
                } catch (Exception e) {
                }
                asyncTaskDown = new AsyncTaskDown();
                // The URL is read from list at the saved index, so list must still hold the same
                // items it held when the tap happened.
                asyncTaskDown.executeOnExecutor(Executors.newCachedThreadPool(), list.get(index).FileUrl);
            }

            // Rebinds the rows so the icons and flags match the new playing state.
            notifyDataSetChanged();
        }
    }

    /**
     * Runs downLoadVoice off the main thread; playback itself is triggered from the download
     * callbacks, not from this task's result.
     */
    class AsyncTaskDown extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            return downLoadVoice(params[0]);
        }

        /**
         * Left empty because the download listener already handles both success and failure.
         */
        @Override
        protected void onPostExecute(String result) {
        }
    }
}
