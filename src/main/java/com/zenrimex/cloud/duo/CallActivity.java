package com.zenrimex.cloud.duo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.zalrevex.miwitracker.R;
import com.zenrimex.cloud.JCCall;
import com.zenrimex.cloud.JCCallItem;
import com.zenrimex.cloud.duo.helper.JCDuo;
import com.zenrimex.cloud.duo.helper.JCDuoEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Call screen for the active JCDuo call: the watch's avatar (extra "HeadImage") and name (the call
 * item's display name, which App and the push receiver set to the nickname), an answer button
 * while an incoming call rings (SharedPref "IsDial" false = incoming) and a hang-up button. Hang-up
 * sets SharedPref "IsHangUp" so App sends the hang-up command when the call is removed. The screen
 * closes when the call is removed, or ends the call on a TimeOut event (no answer in time, or the
 * server ended it). The buttons carry the tags "answer" and "hangup".
 */
public class CallActivity extends Activity {

    /** Call item state once both sides talk (as App.onEvent reads it). */
    private static final int STATE_TALKING = 3;

    private SharedPref sp;
    private TextView nameText;
    private ImageButton answerBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        sp = SharedPref.getInstance(this);
        int size = (int) (96 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.DKGRAY);
        ImageView headImg = new ImageView(this);
        root.addView(headImg, new LinearLayout.LayoutParams(size, size));
        nameText = new TextView(this);
        nameText.setTextColor(Color.WHITE);
        nameText.setTextSize(22);
        nameText.setPadding(0, size / 4, 0, size);
        root.addView(nameText);

        LinearLayout buttons = new LinearLayout(this);
        answerBtn = new ImageButton(this);
        answerBtn.setTag("answer");
        answerBtn.setImageResource(android.R.drawable.sym_action_call);
        answerBtn.setBackgroundColor(Color.rgb(0x2E, 0xB8, 0x4B));
        answerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JCCallItem item = JCDuo.Companion.get().getCall().getActiveCallItem();
                if (item != null) {
                    JCDuo.Companion.get().getCall().answer(item, item.getVideo());
                }
            }
        });
        ImageButton hangUpBtn = new ImageButton(this);
        hangUpBtn.setTag("hangup");
        hangUpBtn.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        hangUpBtn.setBackgroundColor(Color.RED);
        hangUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.putBoolean("IsHangUp", true);
                endCall();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
        lp.setMargins(size / 3, 0, size / 3, 0);
        buttons.addView(answerBtn, lp);
        buttons.addView(hangUpBtn, lp);
        root.addView(buttons);
        setContentView(root);

        Glide.with(this).load(getIntent().getStringExtra("HeadImage"))
                .error(R.mipmap.head_default_icon).into(headImg);
        EventBus.getDefault().register(this);
        showCall();
    }

    /** Shows the active call, or closes when there is none. */
    private void showCall() {
        JCCallItem item = JCDuo.Companion.get().getCall().getActiveCallItem();
        if (item == null) {
            finish();
            return;
        }
        nameText.setText(item.getDisplayName());
        boolean ringingIn = !sp.getBoolean("IsDial", false) && item.getState() != STATE_TALKING;
        answerBtn.setVisibility(ringingIn ? View.VISIBLE : View.GONE);
    }

    private void endCall() {
        JCCallItem item = JCDuo.Companion.get().getCall().getActiveCallItem();
        if (item != null) {
            JCDuo.Companion.get().getCall().term(item, JCCall.REASON_NONE, "");
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JCDuoEvent event) {
        if (event.getData() instanceof JCDuoEvent.CallUpdate) {
            showCall();
        } else if (event.getData() instanceof JCDuoEvent.CallRemove) {
            finish();
        } else if (event.getData() instanceof JCDuoEvent.TimeOut) {
            endCall();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
