/*
 * Wires PhotoListActivity's views from its layout. Five clickable views get a
 * DebouncingOnClickListener that forwards to onViewClicked: the back image, the edit label,
 * select-all, cancel-select and the delete button stored in field Cancel. titleText,
 * PhotoListBottom and expandableList are only assigned. Each clickable view is also kept in a
 * private field here so unbind can detach its listener after clearing the activity's fields. The
 * one-argument constructor searches the window's decor view.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;

public class PhotoListActivity_ViewBinding implements Unbinder {
    private PhotoListActivity target;

    /**
     * These five fields keep the clickable views because unbind nulls the activity's fields first
     * and still needs them to remove the listeners.
     */
    private View view7f09014a;
    private View view7f090223;
    private View view7f090016;
    private View view7f090025;
    private View view7f090220;

    public PhotoListActivity_ViewBinding(PhotoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener captures it to call onViewClicked.
     */
    public PhotoListActivity_ViewBinding(final PhotoListActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error raised when the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.backImage, "field 'backImage' and method 'onViewClicked'");
        target.backImage = Utils.castView(view, R.id.backImage, "field 'backImage'", ImageView.class);
        view7f09014a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.deleteText, "field 'deleteText' and method 'onViewClicked'");
        target.deleteText = Utils.castView(view, R.id.deleteText, "field 'deleteText'", TextView.class);
        view7f090223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.AllSelect, "field 'AllSelect' and method 'onViewClicked'");
        target.AllSelect = Utils.castView(view, R.id.AllSelect, "field 'AllSelect'", TextView.class);
        view7f090016 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.CancelSelect, "field 'CancelSelect' and method 'onViewClicked'");
        target.CancelSelect = Utils.castView(view, R.id.CancelSelect, "field 'CancelSelect'", TextView.class);
        view7f090025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The delete id is stored in the activity field named Cancel.
        view = Utils.findRequiredView(source, R.id.delete, "field 'Cancel' and method 'onViewClicked'");
        target.Cancel = Utils.castView(view, R.id.delete, "field 'Cancel'", TextView.class);
        view7f090220 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.PhotoListBottom = Utils.findRequiredViewAsType(source, R.id.PhotoList_Bottom, "field 'PhotoListBottom'", LinearLayout.class);
        target.expandableList = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'expandableList'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        PhotoListActivity target = this.target;
        // Unbinding twice throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImage = null;
        target.deleteText = null;
        target.titleText = null;
        target.AllSelect = null;
        target.CancelSelect = null;
        target.Cancel = null;
        target.PhotoListBottom = null;
        target.expandableList = null;

        // Removing each listener drops the anonymous listeners, along with the references to
        // target they hold.
        view7f09014a.setOnClickListener(null);
        view7f09014a = null;
        view7f090223.setOnClickListener(null);
        view7f090223 = null;
        view7f090016.setOnClickListener(null);
        view7f090016 = null;
        view7f090025.setOnClickListener(null);
        view7f090025 = null;
        view7f090220.setOnClickListener(null);
        view7f090220 = null;
    }
}
