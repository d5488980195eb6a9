/*
 * Binds each GeoFenceModel into a row showing a mark for its alarm type, its name and address, and
 * a switch that mirrors InUse. Toggling the switch reports the fence id and the new state to the
 * hosting FenceListActivity, which the adapter reaches by casting its context.
 */
package com.zalrevex.miwitracker.adapter;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.GeoFenceModel;
import com.zalrevex.miwitracker.ui.activity.FenceListActivity;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

public class FenceListAdapter extends BaseQuickAdapter<GeoFenceModel> {
    public FenceListAdapter(int layoutResId, List<GeoFenceModel> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final GeoFenceModel item) {
        // AlarmType 1 gets the in mark, 2 the out mark and 3 the in-out mark. Any other value sets
        // no image, so the view keeps whatever it showed before.
        switch (item.AlarmType) {
            case 1:
                helper.setImageResource(R.id.GeoFenceMark, R.mipmap.geofence_mark_in);
                break;
            case 2:
                helper.setImageResource(R.id.GeoFenceMark, R.mipmap.geofence_mark_out);
                break;
            case 3:
                helper.setImageResource(R.id.GeoFenceMark, R.mipmap.geofence_mark_in_out);
                break;
        }

        helper.setText(R.id.GeoFenceName, item.FenceName);
        helper.setText(R.id.GeoFenceAddress, item.Address);

        Switch stv = helper.getView(R.id.GeoFenceSwitch);
        // Runs before the new listener is attached; the listener left from an earlier bind on a
        // recycled view is cleared first so it does not report that earlier fence's id.
        stv.setOnCheckedChangeListener(null);
        // The stored state is applied while no listener is attached, so it calls nothing on the
        // activity.
        stv.setChecked(item.InUse);
        // The listener captures this bind's item. The cast requires mContext to be a
        // FenceListActivity, or the first toggle throws ClassCastException.
        stv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((FenceListActivity) mContext).geoFenceSwitch(item.FenceId, isChecked);
            }
        });
    }
}
