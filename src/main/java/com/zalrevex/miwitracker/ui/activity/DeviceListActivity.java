/*
 * Lists devices loaded through DeviceListUtil in a pull-to-refresh RecyclerView. A tap makes a
 * device the current one and reopens MainActivity, the add row opens AddDviceActivity, and a
 * confirmed unbind removes a device. initView attaches onDeviceListListener and starts the first
 * load, while onRefresh and onActivityResult repeat the same personDeviceList request. The
 * listener fills deviceList, the list the adapter was built with. unBindDialog records the row and
 * ids in fields, and onActivityResult falls back to them when the returned intent lacks its own
 * extras.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.DeviceListAdapter;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends XActivity implements SpringView.OnFreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.add_device_ll)
    LinearLayout addDeviceLl;
    private SharedPref sp;
    private DeviceListAdapter deviceListAdapter;
    /**
     * Handed to the adapter at construction and only ever changed in place (clear, addAll,
     * remove), each change followed by notifyDataSetChanged.
     */
    private List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();
    private DeviceListUtil deviceListUtil;
    /**
     * Set by unBindDialog and read only as fallbacks in onActivityResult, for when the result
     * intent has no Position, DeviceId or UserGroupId extra.
     */
    private int unBindPosition;
    private int unBindId;
    private int userGroupId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list;
    }


    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        // progress is the same loading-state object that onDeviceListListener later switches to
        // content.
        deviceListUtil = new DeviceListUtil(context, progress, true);
    }

    @Override
    protected void initView() {
        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        deviceListAdapter = new DeviceListAdapter(context, R.layout.item_device_view, deviceList);
        // Load-more is turned off to match the empty onLoadmore, so only pull-down refresh
        // reloads.
        deviceListAdapter.openLoadMore(false);
        recyclerView.setAdapter(deviceListAdapter);
        // The call starts the first load, and its return value takes the listener. onRefresh and
        // onActivityResult call personDeviceList again without setting any listener.
        deviceListUtil.personDeviceList().setOnDeviceListListener(onDeviceListListener);
    }

    @Override
    protected void initListener() {
        deviceListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Saves the tapped row as the current device and sets the IsInfoNullTips flag. It
                // then starts MainActivity with NEW_TASK and CLEAR_TASK, so this screen and its
                // back stack are dropped.
                deviceListUtil.saveDeviceInfo(deviceList, position);
                sp.putBoolean("IsInfoNullTips", true);
                Router.newIntent(context)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .to(MainActivity.class).launch();
            }
        });
        addDeviceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context).to(AddDviceActivity.class).launch();
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public Object newP() {
        // No presenter; all loading and unbinding go through deviceListUtil.
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.DeviceListVC_Title);
    }

    @Override
    public void onRefresh() {
        // The result arrives in onDeviceListListener, which also ends the refresh animation.
        deviceListUtil.personDeviceList();
    }

    @Override
    public void onLoadmore() {

    }

    /**
     * An empty result ends the refresh and empties the rows, as a full one replaces them.
     */
    DeviceListUtil.OnDeviceListListener onDeviceListListener = new DeviceListUtil.OnDeviceListListener() {
        @Override
        public void deviceList(List<DeviceListModel.ItemsBean> deviceSettingsModelList) {
            if (deviceSettingsModelList.size() > 0) {
                progress.showContent();
            }
            springView.onFinishFreshAndLoad();
            deviceList.clear();
            deviceList.addAll(deviceSettingsModelList);
            deviceListAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Stores the row and ids before showing the confirm dialog. Cancel does nothing. Confirm
     * passes this call's own parameters, captured by the callback, to unBindDevice.
     */
    public void unBindDialog(final int position, final int unBindId, final int userGroupId) {
        unBindPosition = position;
        this.unBindId = unBindId;
        this.userGroupId = userGroupId;
        new MaterialDialog.Builder(context).
                content(R.string.DeviceListVC_SureToRemove).
                onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        unBindDevice(position, unBindId, userGroupId);
                    }
                }).
                positiveText(R.string.App_Confirm).
                negativeText(R.string.App_Cancel).show();
    }

    /**
     * Takes the row at position before the request is sent, so position must be valid for
     * deviceList at call time. The request uses unBindId, but the removal matches the captured
     * row's Id.
     */
    private void unBindDevice(final int position, int unBindId, int userGroupId) {
        final DeviceListModel.ItemsBean unBindItem = deviceList.get(position);
        deviceListUtil.unBindDevice(unBindId, userGroupId)
                .setOnUnBindDeviceListener(new DeviceListUtil.OnUnBindDeviceListener() {
                    @Override
                    public void UnBindSuccess() {
                        // Removes the unbound watch by its Id, because a reload started beside the
                        // unbind may have replaced the entry captured when it was requested.
                        for (int i = deviceList.size() - 1; i >= 0; i--) {
                            // Walking backwards lets remove(i) run without skipping the next
                            // entry, and every row carrying that Id is removed, not only the
                            // first.
                            if (deviceList.get(i).Id == unBindItem.Id) {
                                deviceList.remove(i);
                            }
                        }
                        deviceListAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with a true changeMasterUserResult extra unbinds the watch the adapter
        // handed to ChangeMasterUserActivity (its intent comes back) and then reloads the list.
        if (requestCode == 0 && data != null) {
            boolean changeMasterUserResult = data.getBooleanExtra("changeMasterUserResult", false);
            if (changeMasterUserResult) {
                // Each extra falls back to the field saved by unBindDialog. For example, an intent
                // with DeviceId 42 and no Position unbinds id 42 and removes rows matching the Id
                // of the row remembered at the dialog's position.
                unBindDevice(data.getIntExtra("Position", unBindPosition), data.getIntExtra("DeviceId", unBindId), data.getIntExtra("UserGroupId", userGroupId));
                // The reload is started right after the unbind request, not after UnBindSuccess,
                // so the two can finish in either order.
                deviceListUtil.personDeviceList();
            }
        }
    }
}
