/*
 * ButterKnife-style binding for SportListActivity: the constructor looks up the RecyclerView and
 * SpringView by id and assigns them to the activity's fields, and unbind clears them.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

public class SportListActivity_ViewBinding implements Unbinder {
    private SportListActivity target;

    public SportListActivity_ViewBinding(SportListActivity target) {
        // With no root view given, lookups start at the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SportListActivity_ViewBinding(SportListActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or one of the wrong type throws, with the quoted
        // field name in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    }

    @Override
    public void unbind() {
        SportListActivity target = this.target;
        // Calling unbind a second time throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.springView = null;
    }
}
