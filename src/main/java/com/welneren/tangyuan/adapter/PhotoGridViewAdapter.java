/*
 * Binds a list of PhotoListModel entries to grid cells, each showing a Glide-loaded image, a time
 * text and a checkbox. The constructor stores the list, the edit flag and a SharedPref instance.
 * updateListView swaps the list and flag and asks the grid to redraw. getView reuses cells through
 * an ItemView holder kept in the view tag and shows the checkbox only in edit mode. It builds each
 * image URL from the stored FileUrl preference plus the item's FileName.
 */
package com.welneren.tangyuan.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.PhotoGroupListModel;
import com.welneren.tangyuan.model.PhotoListModel;
import com.bumptech.glide.Glide;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import java.util.List;

public class PhotoGridViewAdapter extends BaseAdapter {
    private List<PhotoListModel> list = null;
    private PhotoGroupListModel photoGroupListModel;
    private Context mContext;
    /**
     * When true every cell shows its checkbox; when false the checkbox is GONE and takes no space
     * in the cell.
     */
    private boolean IsEdit = false;
    private SharedPref globalVariablesp;
    private int groupPosition;

    public PhotoGridViewAdapter() {
    }

    public PhotoGridViewAdapter(Context mContext, List<PhotoListModel> list, boolean IsEdit, int groupPosition) {
        this.mContext = mContext;
        this.list = list;
        this.photoGroupListModel = photoGroupListModel;
        this.IsEdit = IsEdit;
        this.groupPosition = groupPosition;
        //初始化SharedPreferences
        globalVariablesp = SharedPref.getInstance(mContext);
        // Reads list.size(), so list must be non-null when the adapter is built.
        Log.i("PhotoGridViewAdapter", list.size() + "");
    }

    /**
     * Stores the given list reference as it is, then notifyDataSetChanged makes the grid call
     * getView again for the visible cells.
     */
    public void updateListView(List<PhotoListModel> list, boolean IsEdit) {
        this.list = list;
        this.IsEdit = IsEdit;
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
        // A null convertView means there is no cell to reuse, so one is inflated and its child
        // views are cached in an ItemView tag; later reuse then skips findViewById.
        if (convertView == null) {
            itemView = new ItemView();
            view = LayoutInflater.from(mContext).inflate(R.layout.photo_gridview_item_view, null);
            itemView.Role_Image = view.findViewById(R.id.Role_Image);
            itemView.timeText = view.findViewById(R.id.timeText);
            itemView.Role_CheckBox = view.findViewById(R.id.Role_CheckBox);
            view.setTag(itemView);
        } else {
            view = convertView;
            itemView = (ItemView) view.getTag();
        }

        Log.i("IsOnItemLongClick", "" + globalVariablesp.getBoolean("IsOnItemLongClick", false));
        if (IsEdit) {
            itemView.Role_CheckBox.setVisibility(View.VISIBLE);
        } else {
            itemView.Role_CheckBox.setVisibility(View.GONE);
        }

        // Shows the second space-separated token of Created, so Created must contain a space; for
        // a value "A 10:30" the cell shows "10:30", and for "A B C" it shows only "B".
        itemView.timeText.setText(list.get(position).Created.split(" ")[1]);
        // If FileUrl was never stored the prefix is empty and only FileName is loaded; a failed
        // load shows photo_loadfailed instead.
        Glide.with(mContext).load(globalVariablesp.getString("FileUrl", "")+
                list.get(position).FileName).
                error(R.mipmap.photo_loadfailed).into(itemView.Role_Image);
        // A failure here is only printed, and a reused cell then keeps the checked state it
        // already had.
        try {
            itemView.Role_CheckBox.setChecked(list.get(position).IsDelect);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    static final class ItemView {
        ImageView Role_Image;
        TextView timeText;
        CheckBox Role_CheckBox;
    }

}
