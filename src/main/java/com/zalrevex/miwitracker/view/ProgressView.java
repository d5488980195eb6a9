/*
 * Runs one reusable loading dialog: a looping frame animation with a message, which can switch to
 * a success or failure icon whose one-shot view animation dismisses the dialog when it ends. The
 * constructor builds the dialog and its views once, and every show, success and failed call reuses
 * them. Pressing back hides the dialog and cancels the queued and running calls of the shared
 * OkHttpUtils client and of every client in XApi's map. Only the success animation's end notifies
 * the optional end listener.
 */
package com.zalrevex.miwitracker.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.OkHttpClient;

public class ProgressView {
    /**
     * Created once in initView; show, success and failed only re-show it, so its content and
     * listeners persist between uses.
     */
    private Dialog dialog;
    private ImageView loading_iv;
    private TextView loading_tv;
    /**
     * Frame animation for the busy state; success and failed stop it before showing their static
     * icons.
     */
    private AnimationDrawable loading_animation;
    private Animation animation_success, animation_failed;
    private ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    Context context;
    private Context progressView;

    public ProgressView(Context context) {
        this.context = context;
        this.initView(context);
    }

    /**
     * Loads the layout, drawables and animations from resources, so the ids used here must exist
     * in the app's resources.
     */
    private void initView(Context context) {
        final View loadingView = View.inflate(context, R.layout.loading_view, null);
        loading_iv = loadingView.findViewById(R.id.loading_iv);
        loading_tv =loadingView.findViewById(R.id.loading_tv);
        loading_animation = (AnimationDrawable) context.getResources().getDrawable(R.drawable.loading_animation);
        animation_success = AnimationUtils.loadAnimation(context, R.anim.loading_animation_success);
        animation_failed = AnimationUtils.loadAnimation(context, R.anim.loading_animation_failed);
        dialog = new Dialog(context, R.style.Dialog_FS);
        dialog.setCancelable(true);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 返回键
                if (keyCode == 4) {
                    // Hides first so the spinner disappears even if cancelling requests throws.
                    ProgressView.this.hide();
                    // 取消所有的网络请求
                    OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
                    for(OkHttpClient okHttpClient : XApi.getInstance().getClientMap().values()){
                        okHttpClient.dispatcher().cancelAll();
                    }
                }
                // Returning false leaves the key unconsumed, so the cancelable dialog still gets
                // its default back handling.
                return false;
            }
        });
        dialog.addContentView(loadingView, params);

        ((Activity) context).getWindowManager();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(lp);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Dims the screen behind the dialog to 40 percent.
        p.dimAmount = 0.4f;
        dialogWindow.setAttributes(p);

        animation_success.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismisses the dialog once the success animation finishes, then lets a registered
                // listener continue, for example to close the screen.
                hide();
                if(animationEndListener != null){
                    animationEndListener.onAnimationEnd();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation_failed.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Failure only dismisses; no listener is called on this path.
                hide();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void show(String msg) {
        // Exceptions from showing the dialog are printed rather than thrown, so a failed show does
        // not stop the caller.
        try {
            dialog.show();
            // The frame drawable is set again on every show because success and failed replace the
            // background with a static icon.
            loading_iv.setBackground(loading_animation);
            loading_tv.setText(msg);
            loading_animation.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(){
        String text = this.context.getResources().getString(R.string.App_Loading);
        this.show(text);
    }

    public void hide() {
        try {
            // Only acts while the dialog is showing, so repeated calls are harmless.
            if (dialog.isShowing()) {
                dialog.dismiss();
                loading_iv.clearAnimation();
                loading_animation.stop();
                animation_success.cancel();
                animation_failed.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ProgressView success(){
        return this.success(context.getString(R.string.App_Success));
    }

    public ProgressView success(int id){
        return this.success(context.getString(id));
    }
    /**
     * Returns this so callers can chain calls after switching to success.
     */
    public ProgressView success(String msg){
        dialog.show();
        loading_animation.stop();
        loading_iv.setBackgroundResource(R.mipmap.loading_sucessful);
        // Starting this view animation is what later triggers the auto-dismiss in its end
        // callback.
        loading_iv.startAnimation(animation_success);
        animation_success.start();
        loading_tv.setText(msg);

        return this;
    }

    public void failed(int id) {
        String failedMsg = context.getResources().getString(id);
        this.failed(failedMsg);
    }

    public void failedNetError(){
        String failedMsg = context.getResources().getString(R.string.App_Tips_NetWorkFailed);
        this.failed(failedMsg);
    }

    // 3: 网络不可用, 5: 超时, 其他错误码直接隐藏
    public void failedNetError(int errCode){
        if(errCode == 3){
            String failedMsg = context.getResources().getString(R.string.App_Tips_NetWorkFailed);
            this.failed(failedMsg);
        }else if(errCode == 5){
            String failedMsg = context.getResources().getString(R.string.App_NetworkTimeout);
            this.failed(failedMsg);
        }else{
            this.hide();
        }
    }

    /**
     * msg must not be null, because isEmpty is called on it.
     */
    public void failed(String msg) {
        dialog.show();
        loading_animation.stop();
        loading_iv.setBackgroundResource(R.mipmap.loading_failed);
        loading_iv.startAnimation(animation_failed);
        animation_failed.start();
        if(msg.isEmpty()){
            loading_tv.setText("");
        }else{
            loading_tv.setText(msg);
        }

    }


    /**
     * Null by default; only the success animation's end invokes it, and setting it again replaces
     * the previous listener.
     */
    private OnAnimationEndListener animationEndListener;
    public void setOnAnimationEndListener(OnAnimationEndListener l){
        animationEndListener = l;
    }
    public interface OnAnimationEndListener{
        public void onAnimationEnd();
    }

}
