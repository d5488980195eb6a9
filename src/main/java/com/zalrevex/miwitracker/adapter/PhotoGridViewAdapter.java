/*
 * Fills one grid with a single date group's photos. Each cell loads an image with Glide from the
 * FileUrl prefix stored in SharedPref plus the item's FileName, and shows the time part of
 * Created. In edit mode it also shows a checkbox that reflects IsDelect. The list and IsEdit come
 * from the constructor or updateListView. The adapter never changes IsDelect itself, so taps are
 * handled by whoever owns the grid, which then redraws.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.PhotoGroupListModel;
import com.zalrevex.miwitracker.model.PhotoListModel;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import java.util.List;

/**
 * 照片显示的适配类
 */
public class PhotoGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private boolean IsEdit = false;
    private List<PhotoListModel> list = null;
    private int groupPosition;
    private SharedPref globalVariablesp;
    private PhotoGroupListModel photoGroupListModel;

    public PhotoGridViewAdapter() {
    }

    /**
     * Keeps the caller's list by reference, so IsDelect changes made on that list appear on the
     * next getView.
     */
    public PhotoGridViewAdapter(Context context, List<PhotoListModel> list, boolean IsEdit, int groupPosition) {
        this.mContext = context;
        this.list = list;
        this.photoGroupListModel = photoGroupListModel;
        this.IsEdit = IsEdit;
        this.groupPosition = groupPosition;
        globalVariablesp = SharedPref.getInstance(context);
        Log.i("PhotoGridViewAdapter", list.size() + "");
    }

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
        final ItemView holder;
        if (convertView == null) {
            holder = new ItemView();
            LayoutInflater inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(R.layout.photo_gridview_item_view, null);
            /** 组件定义 **/
            holder.Role_Image = (ImageView) convertView.findViewById(R.id.Role_Image);
            holder.timeText = convertView.findViewById(R.id.timeText);
            holder.Role_CheckBox = (CheckBox) convertView.findViewById(R.id.Role_CheckBox);
            convertView.setTag(holder);
        } else {
            holder = (ItemView) convertView.getTag();
        }
        Log.i("IsOnItemLongClick", globalVariablesp.getBoolean("IsOnItemLongClick", false) + "");
        // Visibility is set on both branches because a recycled cell may have been drawn in the
        // other mode.
        if (IsEdit) {
            holder.Role_CheckBox.setVisibility(View.VISIBLE);
        } else {
            holder.Role_CheckBox.setVisibility(View.GONE);
        }
        // Created is split on a space and the second part shown, so a value of the form date,
        // space, time displays only the time; a value with no space throws
        // ArrayIndexOutOfBoundsException, which is not caught here.
        holder.timeText.setText(list.get(position).Created.split(" ")[1]);
        Glide.with(mContext)
                .load(globalVariablesp.getString("FileUrl", "") + list.get(position).FileName).error(R.mipmap.photo_loadfailed).into(holder.Role_Image);
        try {
            // Set on every bind because a recycled cell keeps the previous photo's checked state.
            holder.Role_CheckBox.setChecked(list.get(position).IsDelect);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    final static class ItemView {
        ImageView Role_Image;
        CheckBox Role_CheckBox;
        TextView timeText;
    }

}
