/*
 * Fills a grid of commands. Each cell shows an icon that CaseData picks from the command's Code
 * and the command's Name as its title, and each cell's views are reused through a holder kept in
 * the view tag.
 */
package com.welneren.tangyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.CommandListReturnModel;
import com.welneren.tangyuan.utils.CaseData;

import java.util.List;

public class CommandGridViewAdapter extends BaseAdapter {
    private List<CommandListReturnModel.ItemsBean> list;
    private Context context;

    public CommandGridViewAdapter(Context context, List<CommandListReturnModel.ItemsBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps in a new list and redraws all cells; the list is not copied.
     */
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemView view = null;
        // A cell is inflated only when there is no view to reuse; otherwise its holder comes from
        // the tag.
        if (convertView == null) {
            view = new ItemView();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.command_gridview_item_layout, null);

            view.GridView_ImageView = (ImageView) convertView
                    .findViewById(R.id.GridView_ImageView);
            view.Title_TextView = (TextView) convertView.findViewById(R.id.Title_TextView);
            convertView.setTag(view);
        } else {
            view = (ItemView) convertView.getTag();
        }



        // The icon resource id depends only on Code, so two commands with the same Code get the
        // same icon.
        view.GridView_ImageView.setImageResource(new CaseData().returnCommandIconID(list.get(position).Code));
        view.Title_TextView.setText(list.get(position).Name);

        return convertView;
    }

    /**
     * Holds the two views of one cell.
     */
    final static class ItemView {
        ImageView GridView_ImageView;
        TextView Title_TextView;
    }

}
