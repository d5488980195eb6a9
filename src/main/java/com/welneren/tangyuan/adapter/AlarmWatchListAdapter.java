/*
 * Shows a device's alarm entries in a ListView and lets the user turn each one on or off with a
 * switch. getView fills a reused row holder from the entry at that position. The command code
 * given to the constructor decides which label the row shows and whether the switch appears. When
 * the user flips a switch, the listener writes IsEnable into the shared list and setAlarmWatch
 * sends the whole list as JSON under that same command code. If the send reports a failure state,
 * the callback flips that entry back and redraws the list.
 */
package com.welneren.tangyuan.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.AlarmWatchesModel;
import com.welneren.tangyuan.utils.CaseData;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.google.gson.Gson;

import java.util.List;

public class AlarmWatchListAdapter extends BaseAdapter {
    private List<AlarmWatchesModel> list;
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Guard flag: getView sets it to false while it sets the switch from data, so onCheckedChanged
     * ignores those changes and only a user's tap leads to a send.
     */
    private Boolean isChange = true;//是否允许更改闹钟
    /**
     * Stays -1 until the first user toggle. After that it holds the position of the last toggled
     * row, which setAlarmWatch reads.
     */
    private int selectorPosition = -1;//哪一个闹钟被选择
    /**
     * Used both as the command code for the send and to choose the row layout. "0116" and "0057"
     * hide the name. "0146" and "0302" show Name. Any other code shows the alarm type text. "0302"
     * also hides the switch.
     */
    private String CmdCode = "";//记录当前闹钟的类型

    public AlarmWatchListAdapter(Context context, List<AlarmWatchesModel> list,String CmdCode) {
        this.context = context;
        this.list = list;
        this.CmdCode = CmdCode;
    }

    /**
     * Stores the caller's list reference as it is, so later toggles change the caller's list.
     */
    public void updateListView(List<AlarmWatchesModel> list) {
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
        // A row is inflated and its views looked up only once; after that the holder comes back
        // through the view tag.
        if (convertView == null) {
            view = new ItemView();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.alarm_watch_list_item_layout, null);

            view.Time_TextView = (TextView) convertView
                    .findViewById(R.id.Time_TextView);
            view.Name_TextView = (TextView) convertView.findViewById(R.id.Name_TextView);
            view.Switch_CheckBox = (Switch) convertView.findViewById(R.id.Switch_CheckBox);
            view.Week_TextView = (TextView) convertView.findViewById(R.id.Week_TextView);

            convertView.setTag(view);
        } else {
            view = (ItemView) convertView.getTag();
        }

        try {
            view.Time_TextView.setText(list.get(position).Time);
            // Weeks is turned into a string by concatenation before CaseData maps it to weekday
            // text.
            view.Week_TextView.setText(new CaseData().getWeekStr(list.get(position).Weeks+"",context));
            // For example, with CmdCode "0146" the name view is visible and reads "Name,". With
            // "0116" it is GONE, so only time and weekday show.
            if (!CmdCode.equals("0116")&&!CmdCode.equals("0057")){
                view.Name_TextView.setVisibility(View.VISIBLE);
                if (CmdCode.equals("0146")||CmdCode.equals("0302")){
                    view.Name_TextView.setText(list.get(position).Name+",");
                }else{
                    view.Name_TextView.setText(new CaseData().getAlarmTypeStr(list.get(position).Type+"",context)+",");
                }
            }else{
                view.Name_TextView.setVisibility(View.GONE);
            }

            // For "0302" the switch is hidden and the method returns early, so no listener is
            // attached and the row never sends.
            if (CmdCode.equals("0302")){//闹钟提醒不用显示
                view.Switch_CheckBox.setVisibility(View.GONE);
                return convertView;
            }else{
                // A reused row may still carry the listener of an earlier position. setChecked
                // would fire that listener, so isChange is cleared around the call to stop a send.
                if (list.get(position).IsEnable==1){
                    isChange = false;
                    view.Switch_CheckBox.setChecked(true);
                    isChange = true;
                }else{
                    isChange = false;
                    view.Switch_CheckBox.setChecked(false);
                    isChange = true;
                }

                // A new listener is set on every bind, and it captures this row's position.
                // Because it is set after setChecked, only later user taps reach it.
                view.Switch_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChange){
                            selectorPosition = position;//选择了哪一个闹钟
                            if (isChecked){
                                list.get(selectorPosition).IsEnable = 1;
                            }else{
                                list.get(selectorPosition).IsEnable = 0;
                            }
                            // Sends the complete list, not just the changed entry, so the device
                            // gets every alarm's current state.
                            setAlarmWatch();
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return convertView;
    }

    public void setAlarmWatch() {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        // Copies the position before the asynchronous send, so the callback reverts the row that
        // was sent even if another toggle changes selectorPosition meanwhile.
        final int sentPosition = selectorPosition;
        new DeviceListUtil(context).sendCommand(CmdCode,json).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
            @Override
            public void SendState(int state) {
                // States 0 and 1803 count as success, and the new IsEnable value stays. Any other
                // state undoes the toggle.
                if (state == 0 || state == 1803) {

                } else {
                    // Inverts the entry's IsEnable; for example, 1 becomes 0. notifyDataSetChanged
                    // then redraws the switch to match.
                    if (list.get(sentPosition).IsEnable==1){//刷新当前控件和数据
                        list.get(sentPosition).IsEnable = 0;
                    }else{
                        list.get(sentPosition).IsEnable = 1;
                    }
                    notifyDataSetChanged();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }


    final static class ItemView {
        TextView Time_TextView;
        TextView Week_TextView;
        TextView Name_TextView;
        Switch Switch_CheckBox;
    }


}
