/*
 * Lists devices in a pull-to-refresh RecyclerView and starts a JCDuo video call when a row is
 * tapped. A command is sent through DeviceListUtil first, and only a sendState of 0 places the
 * call. The tap handler fills the fields callType, ThirdType, ThirdID, RoomId, ticket and
 * currentCommandType, then copies the ones the callback needs into final locals. Loading works as
 * in the plain device list: initView starts it, onRefresh repeats it, and onDeviceListListener
 * refills deviceList in place. A MessageUnreadEvent bus subscription lives from initListener until
 * onDestroy.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.DeviceListZenriMexCallAdapter;
import com.zalrevex.miwitracker.event.MessageUnreadEvent;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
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
    private DeviceListZenriMexCallAdapter deviceListZenriMexCallAdapter;
    private List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();
    private DeviceListUtil deviceListUtil;
    /**
     * Milliseconds from Date.getTime() at tap time. It is sent in the command and reused as both
     * CallParam strings.
     */
    private Long ticket;
    /**
     * ClientId of the first ThirdVideoList entry with ThirdType 4. It stays empty when no entry
     * matches, and an empty value skips both the command and the call.
     */
    private String ThirdID = "";
    private int callType;
    private int typeValue = -1;

    private String currentCommandType = "";
    private Boolean ThirdType = true;
    private Integer currentDeviceID = -1;
    private String RoomId = "";
    /**
     * Kept so onDestroy can end the bus subscription.
     */
    private Subscription unreadSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list_juphooncall;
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        deviceListZenriMexCallAdapter = new DeviceListZenriMexCallAdapter(context, R.layout.item_devicelist_juphooncall_view, deviceList);
        deviceListZenriMexCallAdapter.openLoadMore(false);
        recyclerView.setAdapter(deviceListZenriMexCallAdapter);
        // The call starts the first load, and its return value takes the listener; onRefresh calls
        // personDeviceList again without setting one.
        deviceListUtil.personDeviceList().setOnDeviceListListener(onDeviceListListener);
    }

    @Override
    protected void initListener() {
        unreadSubscription = BusProvider.getBus()
                .toObservable(MessageUnreadEvent.class)
                .subscribe(new Action1<MessageUnreadEvent>() {
                    @Override
                    public void call(MessageUnreadEvent flag) {
                        flag.getFlag();
                    }
                });
        deviceListZenriMexCallAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each tap resets ThirdID, so an id from an earlier row never carries over.
                currentDeviceID = deviceList.get(position).Id;
                ThirdID = "";
                // A stored CallType of 115 gives callType 0 and ThirdType false. Any other value,
                // including the -1 default, gives 1 and true. callType goes into the command
                // payload, and ThirdType goes into the JCDuo call.
                callType = sp.getInt("CallType", -1);
                if (callType == 115) {
                    callType = 0;
                    ThirdType = false;
                } else {
                    callType = 1;
                    ThirdType = true;
                }
                //先判断JuPhoons是否正在通话中
                if (new JCDuo().getCall().getActiveCallItem() != null) {
                    // Returns before the room lookup and the command, so ticket and RoomId keep
                    // the values from the previous tap.
                    Toast.makeText(context, getString(R.string.duo_call_error), Toast.LENGTH_SHORT).show();
                    return;
                }

                String RoomId_ = "";
                // Takes the first entry whose ThirdType is 4; the break keeps later matches from
                // overriding it. ThirdVideoList must be non-null here.
                for (int i = 0; i < deviceList.get(position).ThirdVideoList.size(); i++) {
                    if (deviceList.get(position).ThirdVideoList.get(i).ThirdType == 4) {
                        ThirdID = deviceList.get(position).ThirdVideoList.get(i).ClientId;
                        RoomId_ = deviceList.get(position).ThirdVideoList.get(i).RoomId;
                        break;
                    }
                }
                ticket = new Date().getTime();
                // With no match, or a match without a room, RoomId falls back to the stored
                // ThirdUserName, or to an empty string when none is stored.
                if (RoomId_.isEmpty()) {
                    RoomId = sp.getString("ThirdUserName", "");
                } else {
                    RoomId = RoomId_;
                }
                //调用指令接口
                final String callThirdID = ThirdID;
                final Boolean callThirdType = ThirdType;
                final Long callTicket = ticket;
                if (!ThirdID.equals("")) {
                    currentCommandType = "0315";
                    LogUtils.e("MultiDexApplication", "ticket=" + String.valueOf(ticket) + ",RoomId=" + RoomId + ",callType=" + callType);
                    // The payload is ticket, RoomId and callType joined by commas. For example,
                    // ticket 1000, RoomId room7 and callType 0 give "1000,room7,0".
                    deviceListUtil.sendCommand(currentCommandType, String.valueOf(ticket) + "," + RoomId + "," + callType, currentDeviceID)
                            .setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                                @Override
                                public void SendState(int sendState) {
                                    // currentCommandType is read when the callback runs, so it
                                    // holds the field's value at that time, not a snapshot; only
                                    // "0315" places the call.
                                    if (sendState == 0) {
                                        if (currentCommandType.equals("0315")) {
                                            // A stored TypeValue of 1106 sets the video angle to
                                            // 90, and any other value sets it to -1. VideoMode is
                                            // passed on as stored, or -1 when absent.
                                            if (sp.getInt("TypeValue", -1) == 1106) {
                                                JCDuo.Companion.get().setVideoAngle(90);
                                            } else {
                                                JCDuo.Companion.get().setVideoAngle(-1);
                                            }
                                            JCDuo.Companion.get().setVideoMode(sp.getInt("VideoMode", -1));
                                            // The ticket goes into both CallParam arguments as its
                                            // decimal string. IsDial is set only after call()
                                            // returns.
                                            JCDuo.Companion.get().getCall().call(callThirdID, callThirdType, new JCCall.CallParam("" + String.valueOf(callTicket), "" + String.valueOf(callTicket)));
                                            sp.putBoolean("IsDial", true);
                                        }

                                    }
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initListener has subscribed.
        if (unreadSubscription != null) {
            unreadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        // The toolbar title is the launching intent's TitleName extra.
        return getIntent().getStringExtra("TitleName");
    }

    @Override
    public void onRefresh() {
        deviceListUtil.personDeviceList();
    }

    @Override
    public void onLoadmore() {

    }

    DeviceListUtil.OnDeviceListListener onDeviceListListener = new DeviceListUtil.OnDeviceListListener() {
        @Override
        public void deviceList(List<DeviceListModel.ItemsBean> deviceSettingsModelList) {
            // Both branches end the refresh and refill deviceList in place; only a non-empty
            // result switches progress to content.
            if (deviceSettingsModelList.size() > 0) {
                progress.showContent();
                springView.onFinishFreshAndLoad();
                deviceList.clear();
                deviceList.addAll(deviceSettingsModelList);
                deviceListZenriMexCallAdapter.notifyDataSetChanged();
            } else {
                springView.onFinishFreshAndLoad();
                deviceList.clear();
                deviceListZenriMexCallAdapter.notifyDataSetChanged();
            }
        }
    };
}
