/*
 * Connects the activity's recyclerView and springView fields to the views with those IDs. The
 * one-argument constructor looks them up from the window's decor view, and unbind sets them back
 * to null.
 */
package com.welneren.tangyuan.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welneren.tangyuan.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class DeviceListZenriMexCallActivity_ViewBinding implements Unbinder {
    private DeviceListZenriMexCallActivity target;

    @UiThread
    public DeviceListZenriMexCallActivity_ViewBinding(DeviceListZenriMexCallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceListZenriMexCallActivity_ViewBinding(DeviceListZenriMexCallActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing from the layout or the view has
        // another type, so the layout and the field types must agree.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceListZenriMexCallActivity target = this.target;
        // unbind can run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.springView = null;
    }
}
