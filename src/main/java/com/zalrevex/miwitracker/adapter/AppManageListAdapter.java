/*
 * Lists apps with a name and a switch; flipping a switch only updates IsEnable in the shared list,
 * and nothing is saved until a caller invokes setAlarmWatch. With CmdCode 9514 the whole list is
 * sent to the device as JSON through DeviceListUtil. With 9515 only enabled entries go into an
 * AppListModel tagged with the stored SerialNumber, which is posted through NetApi.SaveAppList
 * while ProgressView reports progress and outcome. On failure either path flips back the entry at
 * selectorPosition. Any other CmdCode makes setAlarmWatch do nothing.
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
import com.zalrevex.miwitracker.model.AppListModel;
import com.zalrevex.miwitracker.model.AppManageModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import java.util.List;

import okhttp3.Call;

/**
 * 常用APP管理列表适配器
 */
public class AppManageListAdapter extends BaseAdapter
{
    private Context context;
    private List<AppManageModel> list;

    /**
     * Cleared while getView sets a switch in code, so the listener left on a recycled view does
     * not treat that as a user change.
     */
    private Boolean isChange = true;

    /**
     * Only the most recent toggle is remembered; if several switches are flipped before saving, a
     * failure reverts just the last one.
     */
    private int selectorPosition = -1;

    private final DeviceListUtil deviceListUtil;
    private final ProgressView progressView;

    /**
     * Selects which save path setAlarmWatch takes.
     */
    private String CmdCode = "";
    /**
     * Shared preferences that supply the device serial number for the network save.
     */
    private SharedPref globalVariablesp;

    public AppManageListAdapter(Context context, List<AppManageModel> list, String CmdCode)
    {
        this.context = context;
        this.list = list;
        this.CmdCode = CmdCode;
        deviceListUtil = new DeviceListUtil(this.context);
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
    }

    public void updateListView(List<AppManageModel> list)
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app_manage_list, null);
            itemView.Name_TextView = (TextView) convertView.findViewById(R.id.Name_TextView);
            itemView.Switch_CheckBox = (Switch) convertView.findViewById(R.id.Switch_CheckBox);
            convertView.setTag(itemView);
        } else
        {
            itemView = (ItemView) convertView.getTag();
        }
        itemView.Name_TextView.setText(list.get(position).Name);

        if (list.get(position).IsEnable == 1)
        {
            isChange = false;
            itemView.Switch_CheckBox.setChecked(true);
            isChange = true;
        } else
        {
            isChange = false;
            itemView.Switch_CheckBox.setChecked(false);
            isChange = true;
        }

        // Only the model is changed here; saving waits for an explicit setAlarmWatch call.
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
                }
            }
        });
        return convertView;
    }

    /**
     * 设置常用APP列表
     */
    public void setAlarmWatch()
    {
        // Device path: the full list, enabled and disabled entries alike, is sent as JSON under
        // 9514.
        if (CmdCode.equals("9514"))
        {
            deviceListUtil.sendCommand(CmdCode, new Gson().toJson(list)).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener()
            {
                @Override
                public void SendState(int state)
                {
                    // 0 and 1803 count as success; any other state reverts the last toggle,
                    // redraws, and hides the progress view.
                    if (state != 0 && state != 1803)
                    {
                        if (selectorPosition >= 0)
                        {
                            if (list.get(selectorPosition).IsEnable == 1)
                                list.get(selectorPosition).IsEnable = 0;
                            else
                                list.get(selectorPosition).IsEnable = 1;
                        }

                        notifyDataSetChanged();
                        progressView.hide();
                    }
                }
            });
        } else if (CmdCode.equals("9515"))
        {
            // Shown before the request is built; each outcome callback below reports through the
            // same view.
            progressView.show();
            AppListModel appListModel = new AppListModel();
            // The serial number saved in preferences becomes the Imei, or an empty string when
            // none is stored.
            appListModel.Imei = globalVariablesp.getString("SerialNumber", "");
            // Only enabled apps are included, each with its Id and Status 1. For example, three
            // apps with IsEnable 1, 0, 1 yield two items.
            for (AppManageModel appManageModel : list)
            {
                if (appManageModel.IsEnable == 1)
                {
                    AppListModel.ItemsBean itemsBean = new AppListModel.ItemsBean();
                    itemsBean.Id = appManageModel.Id;
                    itemsBean.Status = appManageModel.IsEnable;
                    appListModel.Item.add(itemsBean);
                }
            }
            // onFail covers a network error and onResponse covers a server reply; both revert the
            // last toggle when the save does not succeed.
            NetApi.SaveAppList(appListModel, new JsonCallback<StateModel>()
            {
                @Override
                public void onFail(Call call, Exception e, int id)
                {
                    progressView.failedNetError();

                    if (selectorPosition >= 0)
                    {
                        if (list.get(selectorPosition).IsEnable == 1)
                            list.get(selectorPosition).IsEnable = 0;
                        else
                            list.get(selectorPosition).IsEnable = 1;
                    }

                    notifyDataSetChanged();
                }

                @Override
                public void onResponse(StateModel response, int id)
                {
                    // State 0 is success; otherwise the server's Message is shown and the toggle
                    // is undone.
                    if (response.State == 0)
                        progressView.success();
                    else
                    {
                        progressView.failed(response.Message);
                        if (selectorPosition >= 0)
                        {
                            if (list.get(selectorPosition).IsEnable == 1)
                                list.get(selectorPosition).IsEnable = 0;
                            else
                                list.get(selectorPosition).IsEnable = 1;
                        }

                        notifyDataSetChanged();
                    }
                }
            });
        }


    }

    static final class ItemView
    {
        TextView Name_TextView;
        Switch Switch_CheckBox;
    }
}
