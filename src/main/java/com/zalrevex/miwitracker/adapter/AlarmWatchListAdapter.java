/*
 * Shows alarm entries as rows with a time, weekday text, an optional name or type label and an
 * on/off switch, and sends the whole list to the device whenever the user flips a switch. getView
 * binds each row and installs a listener that writes IsEnable into the shared list, records the
 * row in selectorPosition, then calls setAlarmWatch. setAlarmWatch serializes the entire list with
 * Gson and sends it under CmdCode. If the send reports a state other than 0 or 1803, the toggled
 * entry is flipped back and the list redrawn, so the model and the on-screen switches agree again.
 */
package com.zalrevex.miwitracker.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.AlarmWatchesModel;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DeviceListUtil;

import java.util.List;

/**
 * 闹钟适配器
 */
public class AlarmWatchListAdapter extends BaseAdapter
{
    private Context context;
    private List<AlarmWatchesModel> list;

    /**
     * Guard read by the switch listener; it is cleared while getView sets the checked state in
     * code so that binding a row does not count as a user toggle and resend the list.
     */
    private Boolean isChange = true;

    /**
     * Index of the row the user last toggled; the failure path in setAlarmWatch reverts the entry
     * at this index, so it must be set before each send.
     */
    private int selectorPosition = -1;

    /**
     * Chosen by the caller; it decides which label a row shows, whether the switch appears, and is
     * the command under which the list is sent.
     */
    private String CmdCode = "";

    private ProgressDialog progressDialog;

    public AlarmWatchListAdapter(Context context, List<AlarmWatchesModel> list, String CmdCode)
    {
        this.context = context;
        this.list = list;
        this.CmdCode = CmdCode;
    }

    /**
     * Keeps the given list reference rather than a copy; later toggles mutate and send this new
     * list.
     */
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
            convertView = LayoutInflater.from(context).inflate(R.layout.alarm_watch_list_item_layout, null);

            itemView.Time_TextView = (TextView) convertView.findViewById(R.id.Time_TextView);
            itemView.Name_TextView = (TextView) convertView.findViewById(R.id.Name_TextView);
            itemView.Switch_CheckBox = (Switch) convertView.findViewById(R.id.Switch_CheckBox);
            itemView.Week_TextView = (TextView) convertView.findViewById(R.id.Week_TextView);


            // Caches the looked-up views on the row so a recycled row skips findViewById.
            convertView.setTag(itemView);
        } else
        {
            itemView = (ItemView) convertView.getTag();
        }
        try
        {
            itemView.Time_TextView.setText(list.get(position).Time);
            itemView.Week_TextView.setText(new CaseData().getWeekStr("" + list.get(position).Weeks, context));
            // For these codes the name label is hidden; every other code shows either the entry's
            // own Name or a label built from its Type, each followed by a comma.
            if (CmdCode.equals("0116") || CmdCode.equals("0057") || CmdCode.equals("9602") || CmdCode.equals("9616")
                    || CmdCode.equals("9617") || CmdCode.equals("9618")
                    || CmdCode.equals("9603") || CmdCode.equals("9604") || CmdCode.equals("9605"))
            {
                itemView.Name_TextView.setVisibility(View.GONE);
            }else
            {
                itemView.Name_TextView.setVisibility(View.VISIBLE);
                if (CmdCode.equals("0146")||CmdCode.equals("0302") || CmdCode.equals("4260"))
                {
                    itemView.Name_TextView.setText(list.get(position).Name+",");
                }else
                {
                    itemView.Name_TextView.setText(new CaseData().getAlarmTypeStr("" + list.get(position).Type, context)+",");
                }
            }
            // Under 0302 the switch is hidden and no listener is installed, so rows cannot trigger
            // a send.
            if(CmdCode.equals("0302"))
            {
                itemView.Switch_CheckBox.setVisibility(View.GONE);
            }else
            {
                if (list.get(position).IsEnable == 1)
                {
                    // A recycled view still carries the listener from its earlier position, and
                    // setChecked would fire it; dropping the flag around the call keeps that from
                    // being read as a user change.
                    isChange = false;
                    itemView.Switch_CheckBox.setChecked(true);
                    isChange = true;
                } else
                {
                    isChange = false;
                    itemView.Switch_CheckBox.setChecked(false);
                    isChange = true;
                }

                // Replaces any listener from an earlier binding and captures this row's position.
                itemView.Switch_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                    {
                        if (isChange)
                        {
                            selectorPosition = position;
                            if (isChecked)
                                list.get(selectorPosition).IsEnable = 1;
                            else
                                list.get(selectorPosition).IsEnable = 0;

                            // The whole list is sent, not only the changed entry.
                            setAlarmWatch();
                        }
                    }
                });
            }
        } catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return convertView;
    }

    /**
     * 设置闹钟
     */
    public void setAlarmWatch()
    {
        final int sentPosition = selectorPosition;
        new DeviceListUtil(context).sendCommand(CmdCode, new Gson().toJson(list)).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener()
        {
            @Override
            public void SendState(int state)
            {
                // 0 and 1803 count as success. For example, switching row 2 on sets IsEnable to 1;
                // a state of 5 sets it back to 0 and notifyDataSetChanged redraws the switch as
                // off.
                if(state!=0&&state!=1803)
                {
                    if (list.get(sentPosition).IsEnable == 1)
                        list.get(sentPosition).IsEnable = 0;
                    else
                        list.get(sentPosition).IsEnable = 1;

                    notifyDataSetChanged();
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            }
        });
    }

    static final class ItemView
    {
        TextView Time_TextView, Name_TextView, Week_TextView;
        Switch Switch_CheckBox;
    }
}
