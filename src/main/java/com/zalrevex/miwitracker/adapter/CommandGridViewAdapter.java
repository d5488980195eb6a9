/*
 * Supplies grid cells for a list of commands, each showing an icon that CaseData picks from the
 * command's Code, plus the command's Name. The list is held by reference and replaced through
 * updateListView, which also redraws; the item id is simply the position.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.CommandListReturnModel;
import com.zalrevex.miwitracker.utils.CaseData;

import java.util.List;

public class CommandGridViewAdapter extends BaseAdapter {
    private Context context;

    private List<CommandListReturnModel.ItemsBean> list;


    public CommandGridViewAdapter(Context context, List<CommandListReturnModel.ItemsBean> list) {
        this.context = context;
        this.list = list;

    }

    public void updateListView(List<CommandListReturnModel.ItemsBean> list) {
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
    public View getView(int position, View view, ViewGroup parent) {
        ItemView itemView = null;
        // The two views are looked up and cached in an ItemView tag only when a cell is new;
        // recycled cells reuse the cached lookups.
        if (view == null) {
            itemView = new ItemView();

            view = LayoutInflater.from(context).inflate(R.layout.command_gridview_item_layout, null);
            itemView.GridView_ImageView = view.findViewById(R.id.GridView_ImageView);
            itemView.Title_TextView = view.findViewById(R.id.Title_TextView);

            view.setTag(itemView);
        } else {
            itemView = (ItemView) view.getTag();
        }

        // Icon and title are set on every call, reused cells included, so a recycled cell never
        // keeps another command's icon.
        itemView.GridView_ImageView.setImageResource(new CaseData().returnCommandIconID(list.get(position).Code));

        itemView.Title_TextView.setText(list.get(position).Name);


        return view;
    }

    static final class ItemView {
        ImageView GridView_ImageView;
        TextView Title_TextView;
    }


}
