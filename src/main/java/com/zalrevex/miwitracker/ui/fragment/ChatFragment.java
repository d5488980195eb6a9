/*
 * Shows the user's devices as a pull-to-refresh list and opens a chat screen for the tapped one.
 * initData and each refresh ask DeviceListUtil for the device list. Its listener swaps the rows of
 * deviceList, the list backing the adapter, and ends the refresh animation. A tap first asks for
 * storage and microphone permissions, and only after a true result chooses the chat screen from
 * the device's WechatType.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.CircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.ui.activity.HomeChatActivity;
import com.zalrevex.miwitracker.ui.activity.HomeChatExpressionActivity;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * @ClassName: ChatFragment
 * @Description: 聊天设备列表
 */
public class ChatFragment extends XFragment implements SpringView.OnFreshListener{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springview)
    SpringView springView;

    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.title_tv)
    TextView mTvTitle;

    /**
     * Built in initView over deviceList itself, so changes to that list appear only after a notify
     * call.
     */
    private BaseQuickAdapter<DeviceListModel.ItemsBean, BaseViewHolder> mAdapter;

    /**
     * Created in init with progressActivity, so it exists before initData starts the first fetch.
     */
    private DeviceListUtil deviceListUtil;
    List<String> whatImeil = new ArrayList<>();
    /**
     * Final so the adapter and the listener always share one list; it is only cleared and
     * refilled, never replaced.
     */
    private final List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vcall_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void init() {
        super.init();
        deviceListUtil = new DeviceListUtil(context, progressActivity,true);
    }

    @Override
    public void initView() {
        super.initView();
        // Registering this fragment as listener routes a pull-down to onRefresh and a load-more to
        // the empty onLoadmore.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));
        springView.setListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter = new BaseQuickAdapter<DeviceListModel.ItemsBean, BaseViewHolder>(R.layout.item_vcall, deviceList) {
            @Override
            protected void convert(BaseViewHolder holder, DeviceListModel.ItemsBean device) {
                // A device with an empty or null nickname is labelled with its serial number
                // instead.
                holder.setText(R.id.label, TextUtils.isEmpty(device.NickName) ? device.SerialNumber : device.NickName);
                // The context is cast to Activity for Glide, so the fragment must be attached to
                // an activity. A missing or failing avatar falls back to the default head icon.
                Glide.with((Activity) context)
                        .load(device.Avatar)
                        .placeholder(R.mipmap.head_default_icon)
                        .error(R.mipmap.head_default_icon)
                        .into((CircleImageView) holder.getView(R.id.circle_img));
                // The row's button is hidden on every bind; this list uses only row taps.
                holder.setVisible(R.id.button, false);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a stale position, such as one from a tap that lands while the
                // list is being replaced.
                if (position < 0 || position >= deviceList.size()) return;
                DeviceListModel.ItemsBean device = deviceList.get(position);
                //1.请求权限
                getRxPermissions()
                        .request(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO).subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // The chat screen opens only when the permission request emits
                                // true; otherwise the tap does nothing.
                                if (aBoolean) {
                                     // WechatType 3 opens HomeChatExpressionActivity without a
                                     // serial number. Type 0 and every other value open
                                     // HomeChatActivity with the serial under "imeil". Both pass 2
                                     // under the target class's simple name.
                                     if (device.WechatType == 3) {
                                        Router.newIntent(context)
                                                .to(HomeChatExpressionActivity.class).putInt(HomeChatExpressionActivity.class.getSimpleName(),2)
                                                .launch();
                                    } else if (device.WechatType == 0)
                                         {
                                             Router.newIntent(context)
                                                     .to(HomeChatActivity.class).putInt(HomeChatActivity.class.getSimpleName(), 2)
                                                     .putString("imeil", deviceList.get(position).SerialNumber)
                                                     .launch();
                                         }else{
                                         Router.newIntent(context)
                                                 .to(HomeChatActivity.class)
                                                 .putInt(HomeChatActivity.class.getSimpleName(), 2).putString("imeil", deviceList.get(position).SerialNumber)
                                                 .launch();
                                     }
                                }
                            }
                        });
            }
        });

        mTvTitle.setText(R.string.HealthVC_WeChat);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first fetch runs here, after init and initView have built the helper and the
        // adapter.
        fetchDeviceList();
    }

    /**
     * Also used by pull-to-refresh; the listener replaces the whole list on each
     * response.
     */
    public void fetchDeviceList() {
        deviceListUtil.personDeviceList()
                .setOnDeviceListListener(onDeviceListListener);
    }

    private DeviceListUtil.OnDeviceListListener onDeviceListListener = new DeviceListUtil.OnDeviceListListener() {
        @Override
        public void deviceList(List<DeviceListModel.ItemsBean> items) {
            // Every result, empty or not, replaces the list and stops the refresh header. An empty
            // one keeps the "add a watch" page that DeviceListUtil shows.
            if (items.size() > 0) {
                progressActivity.showContent();
            }
            springView.onFinishFreshAndLoad();
            deviceList.clear();
            deviceList.addAll(items);
            mAdapter.notifyDataSetChanged();
        }
    };



    /**
     * Only refresh is handled; the load-more callback does nothing.
     */
    @Override
    public void onLoadmore() {

    }

    @Override
    public void onRefresh() {
        // A pull reruns the first-load fetch.
        fetchDeviceList();
    }
}
