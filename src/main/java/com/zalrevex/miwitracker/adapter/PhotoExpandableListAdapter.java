/*
 * Shows photos grouped by date in an expandable list. Each group row shows the group's Date and
 * has exactly one child row, a grid that gets a new PhotoGridViewAdapter over that group's Items.
 * The current IsEdit flag is passed down to each grid adapter when its child row is built, so
 * after updateListView changes the mode, notifyDataSetChanged rebuilds every visible grid with the
 * new flag. Tapping a grid cell toggles that photo's IsDelect in edit mode; otherwise it opens
 * ImagePagerActivity on the group's file names, starting at the tapped index. The group list is
 * kept by reference, so IsDelect toggles made here are seen by whoever holds that list.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.PhotoSubGroupModel;
import com.zalrevex.miwitracker.view.MyGridView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import java.util.List;

/**
 * 照片适配类
 */
public class PhotoExpandableListAdapter extends BaseExpandableListAdapter {
    public boolean isOnItemLongClick = true;
    public Context context;
    public List<PhotoSubGroupModel> photoSubGroupModelList;
    /**
     * Edit mode flag; it is read when each child grid is built and on every tap, and only
     * updateListView changes it.
     */
    private boolean IsEdit = false;
    private SharedPref globalVariablesp;
    /**
     * Holds whichever grid adapter getChildView built last; with several groups expanded it refers
     * only to the most recently bound grid.
     */
    public PhotoGridViewAdapter photoGridViewAdapter;


    public PhotoExpandableListAdapter(Context context, List<PhotoSubGroupModel> photoSubGroupModelList) {
        this.context = context;
        this.photoSubGroupModelList = photoSubGroupModelList;
        globalVariablesp = SharedPref.getInstance(context);
    }

    /**
     * Replaces the group list and the mode together, then redraws; the new list is stored as-is
     * rather than copied.
     */
    public void updateListView(List<PhotoSubGroupModel> photoSubGroupModelList, boolean IsEdit) {
        this.photoSubGroupModelList = photoSubGroupModelList;
        this.IsEdit = IsEdit;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return photoSubGroupModelList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the grid holding all of that group's photos, so a
        // group with no Items still gets a child row with an empty grid.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return photoSubGroupModelList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Returns the whole Items list rather than one photo, because the single child stands for
        // the full grid; childPosition is not used.
        return photoSubGroupModelList.get(groupPosition).Items;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {


        GroupView holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.photo_expandablelist_groupview, null);
            holder = new GroupView();
            /** 组件定义 **/
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        } else {
            holder = (GroupView) convertView.getTag();
        }

        // An exception while reading the group's Date is printed rather than thrown out of the
        // list's layout pass.
        try {
            holder.time.setText(photoSubGroupModelList.get(groupPosition).Date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildView holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.photo_expandablelist_childview, null);
            holder = new ChildView();
            /** 组件定义 **/
            holder.ChildGridView = (MyGridView) convertView.findViewById(R.id.ChildGridView);
            convertView.setTag(holder);
        } else {
            holder = (ChildView) convertView.getTag();
        }
        // A new grid adapter is built on every bind, including for a recycled row, so the grid
        // always reflects the current Items and IsEdit; Items is passed by reference, so IsDelect
        // toggles made below show up in it.
        photoGridViewAdapter = new PhotoGridViewAdapter(context, photoSubGroupModelList.get(groupPosition).Items, IsEdit, groupPosition);
        holder.ChildGridView.setAdapter(photoGridViewAdapter);
        holder.ChildGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a tap flips IsDelect on the tapped photo and redraws the whole
                // expandable list, which rebuilds the grid adapter so the checkbox follows the new
                // value; tapping position 2 of group 0 twice sets it to true, then back to false.
                if (IsEdit) {
                    photoSubGroupModelList.get(groupPosition).Items.get(position).IsDelect = !photoSubGroupModelList.get(groupPosition).Items.get(position).IsDelect;
                    notifyDataSetChanged();
                    Log.i("PhotoExpandableList", "groupPosition=" + groupPosition + ",position=" + position + ",IsDelect=" + photoSubGroupModelList.get(groupPosition).Items.get(position).IsDelect);
                } else {
                    // Outside edit mode the group's file names are copied in order into an array,
                    // so the tapped grid position is also the pager's start index; tapping the
                    // third of five photos sends five names and index 2.
                    String[] arr = new String[photoSubGroupModelList.get(groupPosition).Items.size()];
                    for (int i = 0; i < photoSubGroupModelList.get(groupPosition).Items.size(); i++) {
                        arr[i] = photoSubGroupModelList.get(groupPosition).Items.get(i).FileName;
                    }
                    Log.i("PhotoExpandableList", "arr=" + arr.length);
                    imageBrower(position, arr);
                }

            }
        });

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    static class GroupView {
        TextView name;
        TextView time;
    }

    static class ChildView {
        MyGridView ChildGridView;
    }

    /**
     * Sends the bare FileName values, not full URLs, under image_urls, and the start index under
     * image_index.
     */
    private void imageBrower(int position, String[] urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);

    }

}
