/*
 * Shows the account's devices in a pull-to-refresh list. DeviceListUtil loads the list and reports
 * through onDeviceListListener, which refills deviceList, the same list the adapter shows; a pull
 * on the list starts a new load. Tapping a row saves that device through the util, returns it to
 * the caller with result code 1 and closes the screen. unBindDialog asks before unbinding and also
 * stores its arguments, so onActivityResult can repeat the same unbind later.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.DeviceListAdapter;
import com.welneren.tangyuan.model.DeviceListModel;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 被监护人列表界面
 */
public class DeviceListActivity extends XActivity implements SpringView.OnFreshListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.add_device_ll)
    LinearLayout addDeviceLl;

    private DeviceListUtil deviceListUtil;
    private SharedPref sp;
    private DeviceListAdapter deviceListAdapter;
    /**
     * The adapter is given this instance, so it is only cleared and refilled in place; replacing
     * it would leave the adapter showing the old list.
     */
    private List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();
    /**
     * These three fields keep the last unbind request made through unBindDialog, so
     * onActivityResult can repeat it.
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
        deviceListUtil = new DeviceListUtil(context, progress, true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        deviceListAdapter = new DeviceListAdapter(context, R.layout.item_device_view, deviceList);
        deviceListAdapter.openLoadMore(false);
        recyclerView.setAdapter(deviceListAdapter);
        // Starts the first load and registers the listener on the object it returns, so the result
        // arrives in onDeviceListListener.
        deviceListUtil.personDeviceList().setOnDeviceListListener(onDeviceListListener);
    }


    DeviceListUtil.OnDeviceListListener onDeviceListListener = new DeviceListUtil.OnDeviceListListener() {
        @Override
        public void deviceList(List<DeviceListModel.ItemsBean> items) {
            // An empty result still finishes the refresh header and clears the old list.
            springView.onFinishFreshAndLoad();
            deviceList.clear();
            // The content view is shown only when the list has items; an empty result leaves the
            // progress view in whatever state it was in.
            if (items.size() > 0) {
                progress.showContent();
                deviceList.addAll(items);
            }
            deviceListAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void initListener() {
        deviceListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The launching intent is reused to carry the result, and the row is cast to
                // Serializable, which it must implement or the cast throws.
                Intent intent = getIntent();
                intent.putExtra("DeviceMode", (Serializable) deviceList.get(position));
                // Saves the chosen device through the util before the screen closes, so the choice
                // is stored even though the caller only receives the intent.
                deviceListUtil.saveDeviceInfo(deviceList, position);
                setResult(1, intent);
                finish();
            }
        });
        addDeviceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context).to(AddDviceActivity.class).launch();
            }
        });
    }

    /**
     * No presenter is created for this screen; all loading goes through DeviceListUtil.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.DeviceListVC_Title);
    }

    @Override
    public void onRefresh() {
        // A pull on the list reloads it; onFinishFreshAndLoad in the listener closes the refresh
        // header.
        deviceListUtil.personDeviceList();
    }

    @Override
    public void onLoadmore() {

    }

    /**
     * 确认解除绑定设备提示弹窗
     *
     * @param deviceId 设备id
     */
    public void unBindDialog(final int position, final int deviceId, final int userGroupId) {
        unBindPosition = position;
        unBindId = deviceId;
        this.userGroupId = userGroupId;
        new MaterialDialog.Builder(context).content(R.string.DeviceListVC_SureToRemove).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // Uses the same values just stored in the fields, so a confirmed dialog and a
                // later replay send the same unbind request.
                unBindDevice(position, deviceId, userGroupId);
            }
        }).positiveText(R.string.App_Confirm).negativeText(R.string.App_Cancel).show();
    }

    /**
     * 解除绑定设备
     *
     * @param deviceId 设备id
     */
    private void unBindDevice(final int position, int deviceId, int userGroupId) {
        // The row is read before the request, so the position must still be valid at this moment
        // or the lookup throws.
        final DeviceListModel.ItemsBean unBindItem = deviceList.get(position);
        deviceListUtil.unBindDevice(deviceId, userGroupId).setOnUnBindDeviceListener(new DeviceListUtil.OnUnBindDeviceListener() {
            @Override
            public void UnBindSuccess() {
                // Removes the unbound watch by its Id, because a reload started beside the unbind
                // may have replaced the entry captured when it started.
                for (int i = deviceList.size() - 1; i >= 0; i--) {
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
        // Request code 0 with a true changeMasterUserResult extra repeats the last stored unbind
        // and then reloads the list. A null intent or a false extra does nothing.
        if (requestCode == 0 && data!=null) {
            if (data.getBooleanExtra("changeMasterUserResult",false)){
                unBindDevice(unBindPosition,unBindId,userGroupId);
                deviceListUtil.personDeviceList();
            }
        }
    }
}
