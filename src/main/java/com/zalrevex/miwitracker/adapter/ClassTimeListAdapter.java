/*
 * Binds a list of time-range entries to rows for the device command named by CmdCode, and for some
 * codes lets the user toggle an entry's switch and resend the list. getView always shows
 * StartTime-EndTime. CmdCode then decides whether the second text is hidden or shows an interval
 * in seconds, an interval in minutes or the week days, and whether a switch is shown. A user
 * toggle writes MainSwitch into the shared list, records the row in selectorPosition and calls
 * setAlarmWatch. setAlarmWatch serialises the full list with Gson and sends it; on a failing state
 * it flips the toggle back and redraws.
 */
package com.zalrevex.miwitracker.adapter;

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
import com.zalrevex.miwitracker.model.ClassTimeModel;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DeviceListUtil;

import java.util.List;

public class ClassTimeListAdapter extends BaseAdapter {
    private Context context;

    /**
     * Held by reference from the caller; switch toggles change its entries in place, and
     * updateListView replaces the reference.
     */
    private List<ClassTimeModel> list;
    private String CmdCode = "";
    /**
     * Row whose switch the user last toggled, -1 until the first toggle; it is set before
     * setAlarmWatch is called because that method reads it.
     */
    private int selectorPosition = -1;

    public ClassTimeListAdapter(Context context, List<ClassTimeModel> list, String CmdCode) {
        this.context = context;
        this.list = list;
        this.CmdCode = CmdCode;
    }

    public void updateListView(List<ClassTimeModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    public int getCount() {
        return list.size();
    }


    public Object getItem(int position) {
        return list.get(position);
    }


    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row already carries its ItemView in the tag, so findViewById runs only when a
        // row is first inflated.
        ItemView itemView = null;
        if (view == null) {
            itemView = new ItemView();

            view = LayoutInflater.from(context).inflate(R.layout.command_class_time_list_item_layout, null);
            itemView.Time_TextView = view.findViewById(R.id.Time_TextView);

            itemView.Weeks_TextView = view.findViewById(R.id.Weeks_TextView);
            itemView.classTimeSwitch=view.findViewById(R.id.classTimeSwitch);

            view.setTag(itemView);
        } else {
            itemView = (ItemView) view.getTag();
        }

        itemView.Time_TextView.setText(list.get(position).StartTime + "-" + list.get(position).EndTime);

        // Entries for these command codes carry no second value, so the second text is hidden.
        if (CmdCode.equals("1107") || CmdCode.equals("9019") || CmdCode.equals("2812")||CmdCode.equals("9110")
        ||CmdCode.equals("4242")||CmdCode.equals("2755")) {
            itemView.Weeks_TextView.setVisibility(View.GONE);

        } else {
            itemView.Weeks_TextView.setVisibility(View.VISIBLE);
            // 4278 and 9278 show Interval with a seconds or minutes suffix; every other code shows
            // Weeks formatted by CaseData.getWeekStr.
            if (CmdCode.equals("4278")){
                itemView.Weeks_TextView.setText(list.get(position).Interval+context.getString(R.string.App_Second));
            }else if(CmdCode.equals("9278")){
                itemView.Weeks_TextView.setText(list.get(position).Interval+context.getString(R.string.App_Mintue));
            }else {
                itemView.Weeks_TextView.setText(new CaseData().getWeekStr(list.get(position).Weeks+"", context));
            }

        }

        // Only these three codes show a switch, checked when MainSwitch is "1" and unchecked for
        // any other value.
        if (CmdCode.equals("2812")||CmdCode.equals("9110")||CmdCode.equals("9706")){
            itemView.classTimeSwitch.setVisibility(View.VISIBLE);
            if (list.get(position).MainSwitch.equals("1")){
                itemView.classTimeSwitch.setChecked(true);
            }else {
                itemView.classTimeSwitch.setChecked(false);
            }

            // A new listener is attached on every bind so it captures this row's position.
            // isPressed limits it to touches by the user: setChecked above can fire a listener
            // left on a recycled row, and without the check scrolling could send a command.
            itemView.classTimeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if(compoundButton.isPressed()){
                        selectorPosition=position;
                        if (isChecked){
                            list.get(selectorPosition).MainSwitch="1";
                        }else {
                            list.get(selectorPosition).MainSwitch="0";
                        }
                        setAlarmWatch();
                    }
                }
            });
        }


        return view;
    }

    static final class ItemView {
        TextView Time_TextView;
        Switch classTimeSwitch;
        TextView Weeks_TextView;
    }

    /**
     * Sends CmdCode with the whole list as JSON, not only the toggled entry. The row index is
     * copied into sentPosition first, so the failure handler reverts the row that was sent even if
     * a later toggle changes selectorPosition.
     */
    public void setAlarmWatch(){

        final int sentPosition = selectorPosition;
        new DeviceListUtil(context).sendCommand(CmdCode,new Gson().toJson(list))
                .setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                    @Override
                    public void SendState(int cmdState) {

                        // States 0 and 1803 leave the list as it is. Any other state undoes the
                        // toggle by flipping MainSwitch of the sent row: a row switched to "1"
                        // returns to "0". notifyDataSetChanged then redraws the switch.
                        if (cmdState == 0 || cmdState == 1803) {
                        } else {

                            // 发送失败
                            if (list.get(sentPosition).MainSwitch.equals("1")) {
                                list.get(sentPosition).MainSwitch = "0";
                            } else {
                                list.get(sentPosition).MainSwitch = "1";
                            }

                            notifyDataSetChanged();
                        }

                    }
                });

    }


}
