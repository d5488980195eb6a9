/*
 * Binds the user's devices to rows showing name, online state, last device time, avatar and
 * whether the device is the current one, and starts unbinding from a row. The current device is
 * the one whose Id equals the "Id" int stored in SharedPref. Unbinding is handed to the hosting
 * DeviceListActivity, and the adapter's context must be that activity because mContext is cast to
 * it. A tap on a shared device goes straight to unBindDialog; otherwise a bottom dialog lets the
 * user unbind or pass ownership on first.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.ui.activity.ChangeMasterUserActivity;
import com.zalrevex.miwitracker.ui.activity.DeviceListActivity;
import com.zalrevex.miwitracker.utils.DialogUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceListModel.ItemsBean> {
    /**
     * Keeps one SharedPref instance and one DialogUtil, which every row's unbind dialog reuses.
     */
    public DeviceListAdapter(Context context,int layoutResId, List<DeviceListModel.ItemsBean> data) {
        super(layoutResId, data);
        globalVariablesp = SharedPref.getInstance(context);
        dialogUtil = new DialogUtil();

    }
    private ProgressView progressView;
    private int position=-1;
    private SharedPref globalVariablesp;
    private final DialogUtil dialogUtil;
    @Override
    protected void convert(final BaseViewHolder helper, final DeviceListModel.ItemsBean item) {
        //判断昵称
        LogUtils.e(item.NickName);
        // The serial number stands in for the name when NickName is empty.
        if (item.NickName.isEmpty()){
            helper.setText(R.id.name_tv, item.SerialNumber);
        }else {
            helper.setText(R.id.name_tv, item.NickName);
        }
        //判断在线离线
        if (item.Status == 1 || item.Status == 2) {
            // Status 1 and 2 both count as online; any other value shows the offline text, color
            // and icon.
            helper.setText(R.id.state_tv, mContext.getString(R.string.HealthVC_Online));
            helper.setTextColor(R.id.state_tv, mContext.getResources().getColor(R.color.colorAccent));
            helper.setImageResource(R.id.state_img, R.mipmap.online);
        } else {
            helper.setText(R.id.state_tv, mContext.getString(R.string.HealthVC_Outline));
            helper.setTextColor(R.id.state_tv, mContext.getResources().getColor(R.color.color_black_shallow));
            helper.setImageResource(R.id.state_img, R.mipmap.offline);
        }
        //判断时间
        if (!item.DeviceUtcTime.isEmpty()) {
            helper.setText(R.id.date_tv, ToolsClass.getStringToCal(item.DeviceUtcTime));
        } else {
            // The date is cleared so a recycled row does not keep another device's time.
            helper.setText(R.id.date_tv, "");
        }
        //头像
        Glide.with(mContext)
                .load(item.Avatar)
                .error(R.mipmap.head_default_icon)
                .into((CircleImageView) helper.getView(R.id.circle_img));

        // 判断状态改变颜色
        int deviceId=globalVariablesp.getInt("Id",-1);
        Log.i("123","deviceId="+deviceId);

        // With no stored Id the default -1 is compared; rows whose Id differs show the unselected
        // marker and color.
        if (deviceId==item.Id){
            helper.setImageResource(R.id.selete_iv, R.mipmap.circle_selected);
            helper.setTextColor(R.id.selecte_tv, mContext.getResources().getColor(R.color.colorAccent));
        }
       else{
            helper.setImageResource(R.id.selete_iv, R.mipmap.circle_noseleted);
            helper.setTextColor(R.id.selecte_tv, mContext.getResources().getColor(R.color.color_black_deep));
        }
        //点击解绑
        helper.setOnClickListener(R.id.unbind_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A shared device skips the choice dialog. getAdapterPosition is read at click
                // time, not bind time, so it gives the row's current place.
                if (item.IsShared) {
                    ((DeviceListActivity) mContext).unBindDialog(helper.getAdapterPosition(), item.Id,item.UserGroupId);
                } else {

                    // The choice dialog opens from the bottom and offers two options, both handled
                    // in the listener below.
                    dialogUtil.showInBottom(true);
                    //监听
                    dialogUtil.showDialog(mContext, R.layout.dialog_show_bottom_changemaster_view, null, mContext.getString(R.string.DeviceListVC_UnbindSelectTips))
                            .setOnClickListener(new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            switch (v.getId()) {
                                // The first option unbinds directly and dismisses the dialog after
                                // handing off to the activity.
                                case R.id.dialog_item1:

                                    ((DeviceListActivity) mContext).unBindDialog(helper.getAdapterPosition(), item.Id,item.UserGroupId);

                                    dialogUtil.getDialog().dismiss();
                                    break;
                                case R.id.dialog_item2:

                                    // Ownership can be passed on only when more than one user
                                    // watches the device. ChangeMasterUserActivity is then started
                                    // for a result with request code 0 and receives the device Id,
                                    // the group and the row position. With a single user this
                                    // option falls back to a plain unbind.
                                    if (item.WatchUserCount > 1) {
                                        Intent intent = new Intent(mContext, ChangeMasterUserActivity.class);
                                        intent.putExtra("DeviceId", item.Id);
                                        intent.putExtra("UserGroupId", item.UserGroupId);
                                        intent.putExtra("Position", helper.getAdapterPosition());
                                        ((DeviceListActivity) mContext).startActivityForResult(intent, 0);
                                    } else {
                                        ((DeviceListActivity) mContext).unBindDialog(helper.getAdapterPosition(), item.Id,item.UserGroupId);

                                    }

                                    dialogUtil.getDialog().dismiss();
                                    break;
                            }

                        }
                    });

                }

            }
        });
    }


}
