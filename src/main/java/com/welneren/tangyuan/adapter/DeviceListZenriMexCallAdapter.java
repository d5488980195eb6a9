/*
 * Binds devices into recycler rows for picking a device to call. Each row shows the name (or
 * serial number when there is no nickname), the online state, and a voice or video icon chosen
 * from the "CallType" value in SharedPref. Below them it shows the serial number and the avatar.
 */
package com.welneren.tangyuan.adapter;

import android.content.Context;

import com.allen.library.CircleImageView;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.DeviceListModel;
import com.welneren.tangyuan.utils.DialogUtil;
import com.welneren.tangyuan.view.ProgressView;
import com.bumptech.glide.Glide;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import java.util.List;

public class DeviceListZenriMexCallAdapter extends BaseQuickAdapter<DeviceListModel.ItemsBean> {

    private ProgressView progressView;
    private final DialogUtil dialogUtil;
    private int position = -1;
    private SharedPref globalVariablesp;

    public DeviceListZenriMexCallAdapter(Context context, int recyclerViewId, List<DeviceListModel.ItemsBean> list) {
        super(recyclerViewId, list);
        globalVariablesp = SharedPref.getInstance(context);
        dialogUtil = new DialogUtil();
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListModel.ItemsBean item) {
        // NickName must not be null. When it is empty, SerialNumber is shown as the name.
        if (item.NickName.isEmpty()) {
            helper.setText(R.id.name_tv, item.SerialNumber);
        } else {
            helper.setText(R.id.name_tv, item.NickName);
        }
        // Status 1 or 2 counts as online; anything else counts as offline.
        if (item.Status == 1 || item.Status == 2) {
            helper.setText(R.id.state_tv, mContext.getString(R.string.HealthVC_Online));
            helper.setTextColor(R.id.state_tv, mContext.getResources().getColor(R.color.colorAccent));
            helper.setImageResource(R.id.state_img, R.mipmap.online);
        } else {
            helper.setText(R.id.state_tv, mContext.getString(R.string.HealthVC_Outline));
            helper.setTextColor(R.id.state_tv, mContext.getResources().getColor(R.color.color_black_shallow));
            helper.setImageResource(R.id.state_img, R.mipmap.offline);
        }

        // CallType 115 shows the voice icon. Any other value shows the video icon, including -1
        // when nothing is stored. Every row gets the same icon because the value is not per
        // device.
        int calltype = globalVariablesp.getInt("CallType", -1);
        if (calltype == 115) {//语音
            helper.setImageResource(R.id.call_type_image, R.drawable.ic_meeting_voicecall);
        } else {//视频
            helper.setImageResource(R.id.call_type_image, R.drawable.ic_meeting_videoecall);
        }

        // The date_tv view shows the serial number in this layout.
        helper.setText(R.id.date_tv, item.SerialNumber);

        // Falls back to the default head icon when the avatar fails to load.
        Glide.with(mContext).load(item.Avatar).error(R.mipmap.head_default_icon).into((CircleImageView) helper.getView(R.id.circle_img));

    }
}
