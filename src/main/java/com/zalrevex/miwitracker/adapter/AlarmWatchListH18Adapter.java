/*
 * Shows editable reminder entries; each row has a 1-based title, a switch, repeat days, time and
 * name fields, and a delete button. Taps on repeat, name and time call editAlarm on the hosting
 * Command_AlarmWatchListH18_Activity with the position, the entry and a field code, so the context
 * passed in must be that activity. Switch and delete actions change the shared list first and then
 * send the whole list through setAlarmWatch. A failed send puts back the removed entry or flips
 * the switch back. selectorPosition and alarmWatchesModel carry the affected row from the action
 * to the send callback.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.AlarmWatchesModel;
import com.zalrevex.miwitracker.ui.activity.Command_AlarmWatchListH18_Activity;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DeviceListUtil;

import java.util.List;

public class AlarmWatchListH18Adapter extends BaseAdapter
{
    private Context context;
    private List<AlarmWatchesModel> list;

    /**
     * Row last toggled or deleted; set before every send so the callback knows what to undo.
     */
    private int selectorPosition = -1;

    private final DeviceListUtil deviceListUtil;

    private String CmdCode = "";
    /**
     * Holds the entry removed by the last delete so a failed send can reinsert it at
     * selectorPosition.
     */
    private AlarmWatchesModel alarmWatchesModel=new AlarmWatchesModel();


    public AlarmWatchListH18Adapter(Context context, List<AlarmWatchesModel> list, String CmdCode)
    {
        this.context = context;
        this.list = list;
        this.CmdCode = CmdCode;
        deviceListUtil = new DeviceListUtil(this.context);
    }

    public void updateListView(List<AlarmWatchesModel> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ItemView itemView = null;
        if (convertView == null)
        {
            itemView = new ItemView();
            convertView = LayoutInflater.from(context).inflate(R.layout.alarm_watch_list_h18_item_layout, null);
            itemView.tipsNameText=convertView.findViewById(R.id.tipsNameText);
            itemView.deleteImage=convertView.findViewById(R.id.deleteImage);
            itemView.switchStv=convertView.findViewById(R.id.switchStv);
            itemView.repeatStv=convertView.findViewById(R.id.repeatStv);
            itemView.timeStv=convertView.findViewById(R.id.timeStv);
            itemView.labelStv=convertView.findViewById(R.id.nameStv);

            convertView.setTag(itemView);
        } else
        {
            itemView = (ItemView) convertView.getTag();
        }
        try
        {
            // The title appends position+1, so the first row is numbered 1.
            itemView.tipsNameText.setText("用药提醒设置"+(position+1));
            // Set without a guard flag; the listener below ignores these calls because it only
            // acts when the button is actually pressed.
            if (list.get(position).IsEnable == 1)
                itemView.switchStv.setSwitchIsChecked(true);
            else
                itemView.switchStv.setSwitchIsChecked(false);
            itemView.repeatStv.setRightString(new CaseData().getWeekStr(""+ list.get(position).Weeks,context));
            itemView.timeStv.setRightString(list.get(position).Time);
            itemView.labelStv.setRightString(list.get(position).Name);
            // The third argument tells the activity which field to edit: 100 for repeat, 102 for
            // name, 103 for time.
            itemView.repeatStv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Command_AlarmWatchListH18_Activity)context).editAlarm(position, list.get(position), 100);
                }
            });
            itemView.labelStv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Command_AlarmWatchListH18_Activity)context).editAlarm(position, list.get(position), 102);
                }
            });
            itemView.timeStv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Command_AlarmWatchListH18_Activity)context).editAlarm(position, list.get(position), 103);
                }
            });
            itemView.switchStv.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed tells a user touch apart from the setSwitchIsChecked calls made
                    // while binding or recycling.
                    if (buttonView.isPressed()) {
                        selectorPosition = position;
                        if (isChecked)
                            list.get(selectorPosition).IsEnable = 1;
                        else
                            list.get(selectorPosition).IsEnable = 0;
                        // false makes the callback undo a toggle rather than a delete.
                        setAlarmWatch(false);
                    }
                }
            });
            itemView.deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectorPosition=position;
                    // Saved before removal so it can be put back. For example, deleting index 1 of
                    // 3 leaves 2 items, and a failed send reinserts the saved entry at index 1.
                    alarmWatchesModel=list.get(selectorPosition);
                    list.remove(selectorPosition);
                    // Redraw at once so the remaining rows are bound to their new positions.
                    notifyDataSetChanged();
                    setAlarmWatch(true);
                }
            });

        } catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return convertView;
    }

    /**
     * 设置闹钟
     */
    public void setAlarmWatch(final boolean isDelete)
    {
        deviceListUtil.sendCommand(CmdCode, new Gson().toJson(list)).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener()
        {
            @Override
            public void SendState(int state)
            {
                // Any state other than 0 or 1803 undoes the last action, reinserting on delete or
                // inverting IsEnable on toggle.
                if(state!=0&&state!=1803)
                {
                    if(isDelete)
                    {
                        list.add(selectorPosition,alarmWatchesModel);
                    }else {
                        if (list.get(selectorPosition).IsEnable == 1)
                            list.get(selectorPosition).IsEnable = 0;
                        else
                            list.get(selectorPosition).IsEnable = 1;
                    }
                }
                // Runs on every result, success or failure, so any undone change shows on the
                // screen once the send reports back.
                notifyDataSetChanged();
            }
        });
    }

    static final class ItemView
    {
        TextView tipsNameText;
        ImageView deleteImage;
        SuperTextView switchStv;
        SuperTextView repeatStv;
        SuperTextView timeStv;
        SuperTextView labelStv;
    }
}
