/*
 * Lists SelectModel entries as rows of a name and a checkbox, checking the row whose Value equals
 * the select string fixed at construction. getView reuses rows through an ItemView holder stored
 * in the view tag. updateListView swaps the list and triggers a redraw.
 */
package com.welneren.tangyuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.SelectModel;

import java.util.List;

public class SelectListAdapter extends BaseAdapter {
    private List<SelectModel> list;
    private Context context;
    /**
     * Compared with each row's Value; updateListView never changes it, so the checked row stays
     * tied to the value given to the constructor.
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
        View view = null;
        ItemView itemView;
        if (convertView == null) {
            itemView = new ItemView();
            view = LayoutInflater.from(context).inflate(R.layout.select_list_item_layout, null);
            itemView.Name_TextView = view.findViewById(R.id.Name_TextView);
            itemView.Right_CheckBox = view.findViewById(R.id.Right_CheckBox);
            view.setTag(itemView);
        } else {
            view = convertView;
            itemView = (ItemView) view.getTag();
        }

        itemView.Name_TextView.setText(list.get(position).Name);

        // Both branches set the box because rows are reused; a reused row that was checked is
        // unchecked here when its new Value differs. If two entries share the matching value, both
        // rows show checked.
        if (list.get(position).Value.equals(select)) {
            itemView.Right_CheckBox.setChecked(true);
        } else {
            itemView.Right_CheckBox.setChecked(false);
        }
        return view;
    }

    static final class ItemView {
        TextView Name_TextView;
        CheckBox Right_CheckBox;
    }

}
