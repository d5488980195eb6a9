/*
 * Shows a list of integer codes as one text row each, reusing each row's TextView through a holder
 * kept in the view tag.
 */
package com.welneren.tangyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welneren.tangyuan.R;

import java.util.List;

public class AreaCodeAdapter extends BaseAdapter {

    private Context mContext;
    private List<Integer> list;

    public AreaCodeAdapter(Context mContext, List<Integer> list) {
        super();
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ChildView child;

        if (convertView == null) {
            // The inflater is fetched and the layout inflated only when there is no view to reuse.
            LayoutInflater mInflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.areacode_list_item_view, null);
            child = new ChildView();
            child.AreaCode_Tv = (TextView) convertView.findViewById(R.id.AreaCode_Tv);
            convertView.setTag(child);
        } else {
            child = (ChildView) convertView.getTag();

        }

        // The element is an Integer, so String.valueOf takes the Object overload; 86 shows as
        // "86", and a null element shows as "null".
        child.AreaCode_Tv.setText("" + String.valueOf(list.get(position)));
        return convertView;
    }

    /**
     * Holder kept in the row's tag so reused rows skip findViewById.
     */
    static class ChildView {
        TextView AreaCode_Tv;
    }
}
