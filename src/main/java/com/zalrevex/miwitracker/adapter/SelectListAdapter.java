/*
 * Lists SelectModel entries for a drop-down choice. Each row shows Name and a checkbox that is
 * checked only when the entry's Value equals the select string given to the constructor. The
 * selected value is fixed at construction: updateListView swaps the entries but keeps the same
 * select, so a different selection needs a new adapter.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.SelectModel;

import java.util.List;

/**
 * 下拉选择框适配类
 */
public class SelectListAdapter extends BaseAdapter {
    private Context context;
    private List<SelectModel> list;
    /**
     * Compared against each entry's Value with equals, so Value must not be null; if select is
     * null, no row is checked.
     */
    private String select = "";

    public SelectListAdapter(Context context, List<SelectModel> list, String select) {
        this.context = context;
        this.list = list;
        this.select = select;

    }

    public void updateListView(List<SelectModel> list) {
        this.list = list;
        notifyDataSetChanged();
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
        final ItemView holder;
        if (convertView == null) {
            holder = new ItemView();
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.select_list_item_layout, null);
            /** 组件定义 **/
            holder.Name_TextView = (TextView) convertView.findViewById(R.id.Name_TextView);
            holder.Right_CheckBox = (CheckBox) convertView.findViewById(R.id.Right_CheckBox);
            convertView.setTag(holder);
        } else {
            holder = (ItemView) convertView.getTag();
        }

        // Name and check state are both set on every call because a recycled row still holds the
        // previous entry's values.
        holder.Name_TextView.setText(list.get(position).Name);
        // Both branches set the checkbox so a recycled row does not keep a stale tick; with select
        // "1", only the row whose Value is "1" is checked.
        if (list.get(position).Value.equals(select)) {
            holder.Right_CheckBox.setChecked(true);
        } else {
            holder.Right_CheckBox.setChecked(false);
        }
        return convertView;
    }

    final static class ItemView {
        TextView Name_TextView;
        CheckBox Right_CheckBox;
    }

}
