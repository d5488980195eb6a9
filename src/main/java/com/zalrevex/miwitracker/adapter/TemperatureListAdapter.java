/*
 * Shows temperature records as rows with Time and a type label. The label is the numeric Type
 * turned into text through CaseData.getTemperatureTypeStr with the context. The list is kept by
 * reference and replaced wholesale by updateListView, which then redraws.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.TemperatureModel;
import com.zalrevex.miwitracker.utils.CaseData;

import java.util.List;

/**
 * 体温Adapter
 */
public class TemperatureListAdapter extends BaseAdapter {
    private Context context;
    private List<TemperatureModel> list;
    public TemperatureListAdapter(Context context, List<TemperatureModel> list) {
        this.context = context;
        this.list = list;
    }

    public void updateListView(List<TemperatureModel> list) {
        // Stores the new list as-is; later changes the caller makes to it appear only after
        // another redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is read straight from list, so the adapter needs a non-null list before its
        // first layout.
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
        final ItemView holder;
        if (convertView == null) {
            holder = new ItemView();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.temperature_list_item_layout, null);
            /** 组件定义 **/
            holder.Time_TextView = (TextView) convertView.findViewById(R.id.Time_TextView);
            holder.Type_TextView = (TextView) convertView.findViewById(R.id.Type_TextView);
            convertView.setTag(holder);
        } else {
            holder = (ItemView) convertView.getTag();
        }
        // 防止数据不规章格式导致的异常，放置在这
        try {
            holder.Time_TextView.setText(list.get(position).Time);
            // Type is turned into a String by concatenation before the lookup, so a Type of 2 is
            // looked up as "2"; if the lookup throws, Time is already set but Type_TextView keeps
            // whatever text the recycled row showed before.
            holder.Type_TextView.setText(new CaseData().getTemperatureTypeStr(list.get(position).Type+"", context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    final static class ItemView {
        TextView Time_TextView;
        TextView Type_TextView;
    }


}
