/*
 * Binds the user's devices into recycler rows. Each row shows the device's name, online state,
 * last device time and avatar. It also marks the device whose Id matches the "Id" value stored in
 * SharedPref. A tap on a row's unbind area sends shared devices straight to the activity's
 * unBindDialog. For other devices it opens a bottom dialog that offers either a direct unbind or a
 * hand-over of the master role before unbinding. The click code casts mContext to
 * DeviceListActivity, so the adapter must be shown inside that activity.
 */
package com.welneren.tangyuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.allen.library.CircleImageView;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.DeviceListModel;
import com.welneren.tangyuan.ui.activity.ChangeMasterUserActivity;
import com.welneren.tangyuan.ui.activity.DeviceListActivity;
import com.welneren.tangyuan.utils.DialogUtil;
import com.welneren.tangyuan.utils.ToolsClass;
import com.welneren.tangyuan.view.ProgressView;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import java.util.List;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceListModel.ItemsBean> {

    private ProgressView progressView;
    private final DialogUtil dialogUtil;
    private int position = -1;
    /**
     * Read on every bind, so the selection mark follows the latest stored device Id.
     */
    private SharedPref globalVariablesp;

    public DeviceListAdapter(Context context, int recyclerViewId, List<DeviceListModel.ItemsBean> list) {
        super(recyclerViewId, list);
        globalVariablesp = SharedPref.getInstance(context);
        dialogUtil = new DialogUtil();
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceListModel.ItemsBean item) {
        LogUtils.e(item.NickName);
        // An empty NickName falls back to SerialNumber. NickName must not be null, since isEmpty
        // is called on it.
        if (item.NickName.isEmpty()) {
            helper.setText(R.id.name_tv, item.SerialNumber);
        } else {
            helper.setText(R.id.name_tv, item.NickName);
        }
        // Status 1 or 2 counts as online; any other value shows as offline.
        if (item.Status == 1 || item.Status == 2) {
            helper.setText(R.id.state_tv, mContext.getString(R.string.HealthVC_Online));
            helper.setTextColor(R.id.state_tv, mContext.getResources().getColor(R.color.colorAccent));
            helper.setImageResource(R.id.state_img, R.mipmap.online);
        } else {
            helper.setText(R.id.state_tv, mContext.getString(R.string.HealthVC_Outline));
            helper.setTextColor(R.id.state_tv, mContext.getResources().getColor(R.color.color_black_shallow));
            helper.setImageResource(R.id.state_img, R.mipmap.offline);
        }
        // An empty DeviceUtcTime clears the text. This is needed because a reused row may still
        // show another device's date.
        if (!item.DeviceUtcTime.isEmpty()) {
            helper.setText(R.id.date_tv, ToolsClass.getStringToCal(item.DeviceUtcTime));
        } else {
            helper.setText(R.id.date_tv, "");
        }
        Glide.with(mContext).load(item.Avatar).error(R.mipmap.head_default_icon).into((CircleImageView) helper.getView(R.id.circle_img));
        // Returns -1 when no Id is stored, so no row is marked selected.
        int deviceId = globalVariablesp.getInt("Id", -1);
        Log.i("123","deviceId="+deviceId);
        if (deviceId == item.Id) {
            helper.setImageResource(R.id.selete_iv, R.mipmap.circle_selected);
            helper.setTextColor(R.id.selecte_tv, mContext.getResources().getColor(R.color.colorAccent));
        } else {
            helper.setImageResource(R.id.selete_iv, R.mipmap.circle_noseleted);
            helper.setTextColor(R.id.selecte_tv, mContext.getResources().getColor(R.color.color_black_deep));
        }

        // helper.getAdapterPosition() is read when the click happens, so it gives the row's
        // current position.
        helper.setOnClickListener(R.id.unbind_ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A shared device skips the choice dialog and goes straight to the activity's
                // unbind confirmation.
                if (item.IsShared) {
                    ((DeviceListActivity) mContext).unBindDialog(helper.getAdapterPosition(),item.Id, item.UserGroupId);
                } else {
                    dialogUtil.showInBottom(true);
                    dialogUtil.showDialog(mContext, R.layout.dialog_show_bottom_changemaster_view,
                            null, mContext.getString(R.string.DeviceListVC_UnbindSelectTips))
                            .setOnClickListener(new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.dialog_item1://直接解绑
                                    ((DeviceListActivity) mContext).unBindDialog(helper.getAdapterPosition(),item.Id, item.UserGroupId);
                                    dialogUtil.getDialog().dismiss();
                                    break;
                                case R.id.dialog_item2://变更主用户解绑
                                    // The master role can only be handed over if another user
                                    // watches the device. For example, a WatchUserCount of 1 falls
                                    // through to a direct unbind.
                                    if (item.WatchUserCount > 1) {
                                        Intent intent = new Intent(mContext, ChangeMasterUserActivity.class);
                                        // The activity starts ChangeMasterUserActivity with
                                        // request code 0 and handles its result.
                                        intent.putExtra("DeviceId", item.Id);
                                        ((DeviceListActivity)mContext).startActivityForResult(intent,0);
                                    }else{//直接解绑
                                        ((DeviceListActivity) mContext).unBindDialog(helper.getAdapterPosition(),item.Id, item.UserGroupId);
                                    }
                                    dialogUtil.getDialog().dismiss();
                                    break;
                                case R.id.set://取消
                                    break;
                            }
                        }
                    });
                }
            }
        });
    }
}
