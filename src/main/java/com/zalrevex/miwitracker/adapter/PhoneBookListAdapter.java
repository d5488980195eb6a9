/*
 * Shows phone book entries in a ListView, with each row's content shaped by the command code given
 * at construction. getView reuses rows through an ItemView holder kept in the view's tag.
 * updateListView swaps in a new list and redraws.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.PhoneBookModel;

import java.util.List;

public class PhoneBookListAdapter extends BaseAdapter {
    private Context context;                        //上下文
    private List<PhoneBookModel> list;
    /**
     * Command code compared against fixed codes in getView; equals is called on it, so it must not
     * be null.
     */
    private String CmdCode = "";

    public PhoneBookListAdapter(Context context, List<PhoneBookModel> list, String CmdCode) {
        this.context = context;
        this.list = list;
        this.CmdCode = CmdCode;
    }


    /**
     * Replaces the list reference rather than copying entries, then asks the ListView to redraw.
     */
    public void updateListView(List<PhoneBookModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Assumes a non-null list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when entries move or the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemView itemView;
        if (convertView == null) {
            itemView = new ItemView();
            // Inflated without a parent; the holder is attached as the tag so a reused row skips
            // the findViewById calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.phone_book_list_item_layout, null);
            itemView.Name_TextView = (TextView) convertView.findViewById(R.id.Name_TextView);
            itemView.Number_TextView = (TextView) convertView.findViewById(R.id.Number_TextView);
            itemView.SOSMark_TextView = (TextView) convertView.findViewById(R.id.SOSMark_TextView);
            convertView.setTag(itemView);
        } else {
            itemView = (ItemView) convertView.getTag();
        }

        // For code "0081" every row shows the same fixed label instead of the entry's Name.
        if (CmdCode.equals("0081")) {
            itemView.Name_TextView.setText(context.getString(R.string.TRCMD_Command_WhiteListNumber));
        } else {
            itemView.Name_TextView.setText(list.get(position).Name);
        }

        // For code "0304" the short number is appended in brackets: Number "555" with ShortNumber
        // "2" shows "555(2)".
        if (CmdCode.equals("0304")) {
            itemView.Number_TextView.setText(list.get(position).Number + "(" + list.get(position).ShortNumber + ")");
        } else {
            itemView.Number_TextView.setText(list.get(position).Number);
        }

        // The SOS mark is shown only for codes "0142", "9016" or "4230" with SosFlag 1. Every
        // other path sets it GONE, so a reused row never keeps an old mark.
        if (CmdCode.equals("0142") || CmdCode.equals("9016") || CmdCode.equals("4230")) {
            if (list.get(position).SosFlag == 1) {
                itemView.SOSMark_TextView.setVisibility(View.VISIBLE);
            } else {
                itemView.SOSMark_TextView.setVisibility(View.GONE);
            }

        } else {
            itemView.SOSMark_TextView.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Holder for a row's three TextViews, stored as the row view's tag.
     */
    static final class ItemView {
        TextView Name_TextView;
        TextView Number_TextView;
        TextView SOSMark_TextView;
    }
}
