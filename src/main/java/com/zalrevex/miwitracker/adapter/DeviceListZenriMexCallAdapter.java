/*
 * Binds devices to rows for choosing a device to call: name, online state, serial number, avatar
 * and a call-type icon. The call-type icon is the same on every row because it depends only on the
 * stored "CallType" and not on the device. Unlike the main device list, rows here have no
 * selection marker and no unbind action.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;

import com.allen.library.CircleImageView;
import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.utils.DialogUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import java.util.List;

public class DeviceListZenriMexCallAdapter extends BaseQuickAdapter<DeviceListModel.ItemsBean> {
    public DeviceListZenriMexCallAdapter(Context context, int layoutResId, List<DeviceListModel.ItemsBean> data) {
        super(layoutResId, data);
        globalVariablesp = SharedPref.getInstance(context);
        dialogUtil = new DialogUtil();

    }

    private ProgressView progressView;
    private int position = -1;
    private SharedPref globalVariablesp;
    private final DialogUtil dialogUtil;

    @Override
    protected void convert(final BaseViewHolder helper, final DeviceListModel.ItemsBean item) {

        // An empty NickName falls back to the serial number, which the date text also shows below.
        if (item.NickName.isEmpty()) {
            helper.setText(R.id.name_tv, item.SerialNumber);
        } else {
            helper.setText(R.id.name_tv, item.NickName);
        }
        //判断在线离线
        if (item.Status == 1 || item.Status == 2) {
            // Status 1 or 2 is online; anything else is offline.
            helper.setText(R.id.state_tv, mContext.getString(R.string.HealthVC_Online));
            helper.setTextColor(R.id.state_tv, mContext.getResources().getColor(R.color.colorAccent));
            helper.setImageResource(R.id.state_img, R.mipmap.online);
        } else {
            helper.setText(R.id.state_tv, mContext.getString(R.string.HealthVC_Outline));
            helper.setTextColor(R.id.state_tv, mContext.getResources().getColor(R.color.color_black_shallow));
            helper.setImageResource(R.id.state_img, R.mipmap.offline);
        }

        // CallType 115 shows the voice-call icon; any other value, including the -1 default when
        // nothing is stored, shows the video-call icon.
        if (globalVariablesp.getInt("CallType", -1) == 115) {
            helper.setImageResource(R.id.call_type_image, R.drawable.ic_meeting_voicecall);
        } else {
            helper.setImageResource(R.id.call_type_image, R.drawable.ic_meeting_videoecall);
        }

        helper.setText(R.id.date_tv, item.SerialNumber);
        //头像
        Glide.with(mContext)
                .load(item.Avatar)
                .error(R.mipmap.head_default_icon)
                .into((CircleImageView) helper.getView(R.id.circle_img));

    }

}
