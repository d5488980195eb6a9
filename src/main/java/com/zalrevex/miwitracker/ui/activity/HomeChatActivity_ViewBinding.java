/*
 * Binds the chat screen's views to fields of a HomeChatActivity and sends clicks on the delete
 * button and the left and right images to its onViewClicked. The constructor finds each required
 * view in the source view tree, casts it to the field's type, and keeps the three clickable views.
 * unbind later uses them to remove their click listeners and null every field. The binding works
 * once: after unbind, a second call throws.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.view.AudioRecorderButton;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class HomeChatActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind treats null as already cleared.
     */
    private HomeChatActivity target;
    /**
     * Kept only so unbind can detach this view's click listener; the next two fields serve the
     * same purpose for the other clickable views.
     */
    private View view7f0902f4;
    private View view7f0902f5;
    private View view7f0902f7;

    public HomeChatActivity_ViewBinding(HomeChatActivity target) {
        // Binding against the decor view lets each lookup search all of the window's content.
        this(target, target.getWindow().getDecorView());
    }

    public HomeChatActivity_ViewBinding(final HomeChatActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the
        // view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.homeChatRecorderButton = Utils.findRequiredViewAsType(source, R.id.home_chat_recorder_button, "field 'homeChatRecorderButton'", AudioRecorderButton.class);
        View view;
        view = Utils.findRequiredView(source, R.id.home_chat_delete_button, "field 'homeChatDeleteButton' and method 'onViewClicked'");
        target.homeChatDeleteButton = Utils.castView(view, R.id.home_chat_delete_button, "field 'homeChatDeleteButton'", Button.class);
        view7f0902f4 = view;
        // The debouncing listener drops clicks that arrive before the previous click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views share this handler, so onViewClicked must tell them
                // apart by v's id.
                target.onViewClicked(v);
            }
        });
        target.homeChatTextEdt = Utils.findRequiredViewAsType(source, R.id.home_chat_text_edt, "field 'homeChatTextEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.home_chat_left_img, "field 'homeChatLeftImg' and method 'onViewClicked'");
        target.homeChatLeftImg = Utils.castView(view, R.id.home_chat_left_img, "field 'homeChatLeftImg'", ImageView.class);
        view7f0902f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_chat_right_img, "field 'homeChatRightImg' and method 'onViewClicked'");
        target.homeChatRightImg = Utils.castView(view, R.id.home_chat_right_img, "field 'homeChatRightImg'", ImageView.class);
        view7f0902f7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    }

    @Override
    public void unbind() {
        HomeChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before any field, so a repeated unbind throws instead of
        // touching views again.
        this.target = null;

        target.recyclerView = null;
        target.homeChatRecorderButton = null;
        target.homeChatDeleteButton = null;
        target.homeChatTextEdt = null;
        target.homeChatLeftImg = null;
        target.homeChatRightImg = null;
        target.springView = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the activity.
        view7f0902f4.setOnClickListener(null);
        view7f0902f4 = null;
        view7f0902f5.setOnClickListener(null);
        view7f0902f5 = null;
        view7f0902f7.setOnClickListener(null);
        view7f0902f7 = null;
    }
}
