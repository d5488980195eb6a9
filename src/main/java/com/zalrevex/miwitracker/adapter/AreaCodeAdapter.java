/*
 * Shows integer area codes one per row, reusing recycled row views through a ChildView holder kept
 * in the view's tag.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;

import java.util.List;

/**
 * 国际区号适配器
 */

public class AreaCodeAdapter extends BaseAdapter {

    /**
     * Held by reference; the adapter reads it on every getCount and getView call.
     */
    private List<Integer> list;
    private Context mContext;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChildView childView;
        if (convertView == null)
        {
            // Takes the inflater from the system service, then inflates the row without a parent.
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.areacode_list_item_view, null);
            childView = new ChildView();

            childView.AreaCode_Tv = (TextView) convertView.findViewById(R.id.AreaCode_Tv);
            convertView.setTag(childView);
        } else {
            childView = (ChildView) convertView.getTag();
        }

        // String.valueOf turns the Integer into text, so 86 shows as "86"; a null element would
        // show as "null".
        childView.AreaCode_Tv.setText("" + String.valueOf(list.get(position)));

        return convertView;
    }

    static class ChildView {
        TextView AreaCode_Tv;
    }
}
