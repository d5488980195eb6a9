/*
 * Shows the user's devices in a pull-to-refresh list and starts an outgoing video call to a tapped
 * device through the JCDuo call object. DeviceListUtil does the loading: initView requests the
 * list once and registers onDeviceListListener, and onRefresh asks for it again. That listener
 * refills the shared deviceList that the adapter displays. A tap first sends command "0315" to the
 * device and places the call only after that send reports state 0. A bus event with flag 4 sends
 * command "9908" to the device tapped most recently.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.DeviceListZenriMexCallAdapter;
import com.welneren.tangyuan.event.MessageUnreadEvent;
import com.welneren.tangyuan.model.DeviceListModel;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.zenrimex.cloud.JCCall;
import com.zenrimex.cloud.duo.helper.JCDuo;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class DeviceListZenriMexCallActivity extends XActivity implements SpringView.OnFreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SpringView springView;

    private SharedPref sp;
    private DeviceListUtil deviceListUtil;
    private List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();
    private DeviceListZenriMexCallAdapter deviceListZenriMexCallAdapter;
    /**
     * Client ID from the tapped device's first video entry with ThirdType 4. It is reset to empty
     * on each tap, and an empty value means no command is sent and no call is made.
     */
    private String ThirdID = "";
    /**
     * Holds the last command sent. The send callback checks that it is still "0315", so a "9908"
     * sent after the tap stops the pending call from being placed.
     */
    private String currentCommandType = "";
    private Boolean ThirdType = true;
    /**
     * Stays -1 until the first tap, so a flag-4 event that arrives before any tap sends "9908"
     * with -1 as the device ID.
     */
    private Integer currentDeviceID = -1;
    private Subscription messageUnreadSubscription;

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("TitleName");
    }

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context, progress, true);
    }

    @Override
    protected void initView() {
        springView.setListener(this);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));
        /*设置recyclerView样式*/
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        deviceListZenriMexCallAdapter = new DeviceListZenriMexCallAdapter(context, R.layout.item_devicelist_juphooncall_view, deviceList);
        //禁用上拉刷新
        deviceListZenriMexCallAdapter.openLoadMore(false);
        recyclerView.setAdapter(deviceListZenriMexCallAdapter);
        //拉去设备列表数据
        deviceListUtil.personDeviceList().setOnDeviceListListener(onDeviceListListener);
    }

    /**
     * Fills deviceList in place instead of assigning a new list, so the list object given to the
     * adapter in initView is the one that changes.
     */
    DeviceListUtil.OnDeviceListListener onDeviceListListener = new DeviceListUtil.OnDeviceListListener() {
        @Override
        public void deviceList(List<DeviceListModel.ItemsBean> deviceListModel) {
            // An empty result still clears the old rows and stops the pull-down spinner; only the
            // progress view is left as it was.
            springView.onFinishFreshAndLoad();
            deviceList.clear();
            deviceList.addAll(deviceListModel);
            deviceListZenriMexCallAdapter.notifyDataSetChanged();
            if (deviceListModel.size() > 0) {
                progress.showContent();
            }
        }
    };

    @Override
    protected void initListener() {
        // The subscription is kept so onDestroy can end it. Events whose flag is not 4 are
        // ignored.
        messageUnreadSubscription = BusProvider.getBus().toObservable(MessageUnreadEvent.class).subscribe(new Action1<MessageUnreadEvent>() {
            @Override
            public void call(MessageUnreadEvent event) {
                if (event.getFlag() == 4) {
                    currentCommandType = "9908";
                    deviceListUtil.sendCommand("9908", "", currentDeviceID);
                }
            }
        });
        deviceListZenriMexCallAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The device ID is recorded before any check, so a later flag-4 event targets this
                // device even when the call is refused below.
                currentDeviceID = deviceList.get(position).Id;
                ThirdID = "";
                //判断是否为单向视频，如果是单向视频则ThirdType=0否则ThirdType=1

                int CallType = sp.getInt("CallType", -1);
                int CallType2 = 1;
                if (CallType == 115) {
                    ThirdType = false;
                    CallType2 = 0;
                } else {
                    ThirdType = true;
                }
                // Allows one call at a time. If JCDuo already has an active call item, a toast is
                // shown and nothing is sent.
                if (new JCDuo().getCall().getActiveCallItem() != null) {
                    Toast.makeText(context, getString(R.string.duo_call_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stops at the first entry with ThirdType 4. If there is none, ThirdID stays empty
                // and the tap goes no further.
                for (int j = 0; j < deviceList.get(position).ThirdVideoList.size(); j++) {
                    if (deviceList.get(position).ThirdVideoList.get(j).ThirdType == 4) {
                        ThirdID = deviceList.get(position).ThirdVideoList.get(j).ClientId;
                        break;
                    }
                }
                // The current time in milliseconds is the ticket. It goes into the command payload
                // and is reused for both CallParam strings, so for ticket T and stored user name U
                // with CallType2 1 the payload is "T,U,1".
                final Long ticket = new java.util.Date().getTime();
                // Copied into finals because the callback runs later, and by then another tap may
                // have changed ThirdID and ThirdType.
                final String callThirdID = ThirdID;
                final Boolean callThirdType = ThirdType;
                if (!ThirdID.equals("")) {
                    currentCommandType = "0315";
                    deviceListUtil.sendCommand("0315", ticket + "," + sp.getString("ThirdUserName", "") + ","
                            + CallType2, currentDeviceID).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                        @Override
                        public void SendState(int state) {
                            // Only state 0 goes on to place the call. Any other state drops it
                            // without a message.
                            if (state == 0) {
                                if (currentCommandType.equals("0315")) {
                                    JCCall.MediaConfig mediaConfig = JCCall.MediaConfig.generateByMode(4);
                                    new JCDuo().getCall().updateMediaConfig(mediaConfig);
                                    new JCDuo().getCall().call(callThirdID, callThirdType, new JCCall.CallParam("" + ticket, "" + ticket));
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Requests the list again; onDeviceListListener stops the refresh header when the result
        // arrives.
        deviceListUtil.personDeviceList();
    }

    @Override
    protected void onDestroy() {
        // Ending the subscription before super.onDestroy stops bus events from sending commands
        // after the screen is gone.
        if (messageUnreadSubscription != null && !messageUnreadSubscription.isUnsubscribed()) {
            messageUnreadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onLoadmore() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list_juphooncall;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Has no presenter, because all data goes through DeviceListUtil.
     */
    @Override
    public Object newP() {
        return null;
    }
}
