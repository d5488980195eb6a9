/*
 * Lists the Wi-Fi networks from WifiConnectedModel, one row per WIFIItemBean showing its WifiName
 * in command_wifi_list_item; rows are recycled through a MyView holder stored as the view's tag.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.WifiConnectedModel;

import java.util.List;

public class WifiListAdapter extends BaseAdapter {

    private Context mContext;
    private List<WifiConnectedModel.WIFIItemBean> list;
    public WifiListAdapter(Context context, List<WifiConnectedModel.WIFIItemBean> data){
        this.mContext = context;
        // The list is kept by reference; this adapter has no method to replace it or to request a
        // redraw.
        this.list = data;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the WIFIItemBean, so getItemAtPosition on the list view
        // yields an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyView holder=null;
        if (convertView==null){
            convertView=View.inflate(mContext, R.layout.command_wifi_list_item, null);
            holder=new MyView();
            holder.wifi_name_tv=convertView.findViewById(R.id.wifi_name_tv);;
            convertView.setTag(holder);
        }
        else{
            holder= (MyView) convertView.getTag();
        }
        // Set on every call because a recycled row still shows the previous network's name.
        holder.wifi_name_tv.setText(list.get(position).WifiName);
        return convertView;
    }

    static class  MyView{
        TextView wifi_name_tv;
    }
}
