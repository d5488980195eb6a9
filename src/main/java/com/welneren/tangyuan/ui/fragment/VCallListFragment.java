/*
 * Lists the user's devices and starts a one-to-one RongCallKit video call when a row is tapped.
 * init creates the DeviceListUtil, and initView sets up the refresh view and an adapter over
 * deviceList. Both initData and onRefresh call fetchDeviceList, whose listener replaces the
 * contents of the list. A tap requests audio, camera and storage permissions, and calls only when
 * all are granted, the device supports calls and it has a client id.
 */
package com.welneren.tangyuan.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.CircleImageView;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.DeviceListModel;
import com.welneren.tangyuan.present.VCallListPresent;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import io.rong.callkit.RongCallKit;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import timber.log.Timber;

public class VCallListFragment extends XFragment<VCallListPresent> implements SpringView.OnFreshListener {

    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.springview)
    SpringView springView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BaseQuickAdapter<DeviceListModel.ItemsBean, BaseViewHolder> mAdapter;

    private DeviceListUtil deviceListUtil;

    /**
     * The adapter holds this same list, so it is refilled in place and never reassigned.
     */
    private final List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();

    @Override
    protected boolean setStateBarHeight() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_vcall_list;
    }

    @Override
    public VCallListPresent newP() {
        return new VCallListPresent();
    }

    @Override
    public void init() {
        super.init();
        deviceListUtil = new DeviceListUtil(context, progressActivity, true);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        super.initView();
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));
        springView.setListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        mAdapter = new BaseQuickAdapter<DeviceListModel.ItemsBean, BaseViewHolder>(R.layout.item_vcall, deviceList) {
            @Override
            protected void convert(BaseViewHolder helper, DeviceListModel.ItemsBean item) {
                // Falls back to the serial number when the nickname is null or empty.
                String label = TextUtils.isEmpty(item.NickName) ? item.SerialNumber : item.NickName;
                helper.setText(R.id.label, label);
                // The default head icon shows while the avatar loads and also when loading fails.
                Glide.with(mContext).load(item.Avatar)
                        .placeholder(R.mipmap.head_default_icon)
                        .error(R.mipmap.head_default_icon) .into((CircleImageView) helper.getView(R.id.circle_img));
                // The call button is visible only on rows whose device supports video calls.
                helper.setVisible(R.id.button, item.ryVCallSupport());
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Checks the position against the list, which a refresh can replace between the
                // layout and the click.
                if (position >= 0 && position < deviceList.size()) {
                    final DeviceListModel.ItemsBean device = deviceList.get(position);
                    // RxPermissions emits a single true only if every requested permission is
                    // granted.
                    getRxPermissions().request(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ).subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                // Unsupported devices only write a log entry, and a supported
                                // device with an empty client id is skipped silently.
                                if (device.ryVCallSupport()) {
                                    String ryClientId = device.getRyClientId();
                                    if (!TextUtils.isEmpty(ryClientId)) {
                                        RongCallKit.startSingleCall(context, ryClientId,
                                                RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                                    }
                                } else {
                                    Timber.i("----------不支持视频通话");
                                }
                            } else {
                                Timber.i("-----权限不够");
                            }
                        }
                    });
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        fetchDeviceList();
    }

    private void fetchDeviceList() {
        // The listener is attached to the object returned by personDeviceList, and the same
        // listener instance is reused on every refresh.
        deviceListUtil.personDeviceList().setOnDeviceListListener(onDeviceListListener);
    }

    private DeviceListUtil.OnDeviceListListener onDeviceListListener = new DeviceListUtil.OnDeviceListListener() {
        @Override
        public void deviceList(List<DeviceListModel.ItemsBean> itemsBeans) {
            // Only a non-empty result shows the content; the refresh ends and the rows follow the
            // result either way.
            if (itemsBeans.size() > 0) {
                progressActivity.showContent();
            }
            springView.onFinishFreshAndLoad();
            deviceList.clear();
            deviceList.addAll(itemsBeans);
            // Refreshes every row, because the whole list has been replaced.
            mAdapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onLoadmore() {

    }

    @Override
    public void onRefresh() {
        fetchDeviceList();
    }
}
