/*
 * Lists time ranges in a ListView. For some command codes it also shows the weekdays each range
 * applies to. getView fills a reused row holder, and the command code from the constructor decides
 * whether the weekday view is shown.
 */
package com.welneren.tangyuan.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.ClassTimeModel;
import com.welneren.tangyuan.utils.CaseData;

import java.util.List;

public class ClassTimeListAdapter extends BaseAdapter {
    private List<ClassTimeModel> list;
    private Context context;
    /**
     * Selects the row format only; nothing here sends it.
     */
    private String CmdCode = "";

    public ClassTimeListAdapter(Context context, List<ClassTimeModel> list,String CmdCode) {
        this.context = context;
        this.list = list;
        this.CmdCode = CmdCode;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateListView(List<ClassTimeModel> list) {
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
        if (convertView == null) {
            view = new ItemView();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.command_class_time_list_item_layout, null);

            view.Time_TextView = (TextView) convertView
                    .findViewById(R.id.Time_TextView);
            view.Weeks_TextView = (TextView) convertView.findViewById(R.id.Weeks_TextView);
            convertView.setTag(view);
        } else {
            view = (ItemView) convertView.getTag();
        }

        // Joins start and end with a dash, for example "08:00" and "09:30" give "08:00-09:30".
        view.Time_TextView.setText(list.get(position).StartTime+"-"+list.get(position).EndTime);
        // For these five codes the weekday view is hidden, and only the time range shows.
        if (CmdCode.equals("1107")||CmdCode.equals("9019")||CmdCode.equals("2812")||CmdCode.equals("9110")||CmdCode.equals("2755")){//上课时间不用显示
            view.Weeks_TextView.setVisibility(View.GONE);
            Log.i("yeyye将军金甲夜不脱",list.get(position).Weeks);
            Log.i("yeyye将军金甲夜不脱","kkkkkkk坎坎坷坷");
        }else{
            // Set back to VISIBLE because a reused row may come from a state where it was hidden.
            view.Weeks_TextView.setVisibility(View.VISIBLE);
            // Weeks is turned into a string and mapped by CaseData to weekday text.
            view.Weeks_TextView.setText(new CaseData().getWeekStr(list.get(position).Weeks+"",context));
            Log.i("三生三世十里桃花更新过",list.get(position).Weeks);
            Log.i("三生三世十里桃花更新过","dddd的点点滴滴");
        }

        return convertView;
    }

    final static class ItemView {
        TextView Time_TextView;
        TextView Weeks_TextView;
    }

}
