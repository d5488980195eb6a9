/*
 * Shows the WifiName of each WIFIItemBean in a one-text row inflated from command_wifi_list_item.
 * Rows are reused through a MyView holder kept in the view tag. The list reference is kept as
 * given in the constructor, and no method here replaces it.
 */
package com.welneren.tangyuan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.WifiConnectedModel;

import java.util.List;

public class WifiListAdapter extends BaseAdapter {

    private List<WifiConnectedModel.WIFIItemBean> list;
    private Context mContext;

    public WifiListAdapter(Context context, List<WifiConnectedModel.WIFIItemBean> wifis) {
        this.mContext = context;
        this.list = wifis;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        MyView holder;

        // Only a fresh view is inflated and tagged; a reused view already carries its holder.
        if (view == null) {
            view = View.inflate(mContext, R.layout.command_wifi_list_item, null);
            holder = new MyView();

            holder.wifi_name_tv = view.findViewById(R.id.wifi_name_tv);
            view.setTag(holder);
        } else {
            holder = (MyView) view.getTag();
        }
        holder.wifi_name_tv.setText(list.get(position).WifiName);
        return view;
    }


    static class MyView {
        TextView wifi_name_tv;
    }


}
