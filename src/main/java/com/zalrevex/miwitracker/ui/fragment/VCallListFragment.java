/*
 * Shows the user's devices in a pull-to-refresh list and starts a one-to-one video call to a
 * device when a row's child view is tapped and all requested permissions are granted. `initData`
 * and `onRefresh` both call `fetchDeviceList`, whose listener refills the shared `deviceList` and
 * redraws the adapter. `deviceListUtil` must exist (set in `init`) before any fetch, and
 * `mAdapter` (set in `initView`) before a result arrives.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allen.library.CircleImageView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.DeviceListModel;
import com.zalrevex.miwitracker.present.VCallListPresent;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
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
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.springview)
	SpringView springView;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
	private BaseQuickAdapter<DeviceListModel.ItemsBean, BaseViewHolder> mAdapter;
	/**
	 * The adapter is built over this same instance, so it is only ever cleared and refilled in
	 * place, never reassigned.
	 */
	private final List<DeviceListModel.ItemsBean> deviceList = new ArrayList<>();
	private DeviceListUtil deviceListUtil;

    @Override
	public void init() {
		super.init();
        // The util is handed `progressActivity` so it can switch the loading, error or content
        // view on its own.
        deviceListUtil = new DeviceListUtil(context, progressActivity, true);
    }

	@Override
	public int getLayoutId() {
		return R.layout.fragment_vcall_list;
	}

	@Override
	protected boolean setStateBarHeight() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
		//-刷新
		springView.setType(SpringView.Type.FOLLOW);
		springView.setHeader(new DefaultHeader(context));
		springView.setListener(this);

		LinearLayoutManager manager = new LinearLayoutManager(context);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(manager);
		recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
		// Each row shows `NickName`, falling back to `SerialNumber` when the nickname is null or
		// empty. The avatar uses the default head icon both while loading and on failure. The
		// button is shown only when `ryVCallSupport()` is true.
		mAdapter = new BaseQuickAdapter<DeviceListModel.ItemsBean, BaseViewHolder>(R.layout.item_vcall, deviceList) {
			@Override
			protected void convert(BaseViewHolder helper, DeviceListModel.ItemsBean item) {
				//-名字
				helper.setText(R.id.label, TextUtils.isEmpty(item.NickName) ? item.SerialNumber : item.NickName);
				//-头像
				Glide.with((Activity) context).load(item.Avatar)
						.placeholder(R.mipmap.head_default_icon).error(R.mipmap.head_default_icon)
						.into((CircleImageView) helper.getView(R.id.circle_img));
				//-button
				helper.setVisible(R.id.button, item.ryVCallSupport());
			}
		};
		mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Guards against a click position that no longer matches the list, for example
				// after a refresh shrank it.
				if (position < 0 || position >= deviceList.size()) {
					return;
				}
				DeviceListModel.ItemsBean device = deviceList.get(position);
				// RxPermissions emits `true` only when all four permissions are granted, so one
				// denial logs and starts no call.
				getRxPermissions()
						.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
								Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
						.subscribe(new Action1<Boolean>() {
							@Override
							public void call(Boolean aBoolean) {
								if (aBoolean) {
									//-同意权限
									if (device.ryVCallSupport()) {
										//-打开
										String ryClientId = device.getRyClientId();
										// A device with an empty or null client id is skipped
										// silently, with no message to the user.
										if (!TextUtils.isEmpty(ryClientId)) {
											RongCallKit.startSingleCall(context, ryClientId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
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
		});
		recyclerView.setAdapter(mAdapter);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		//-请求列表信息
		fetchDeviceList();
	}

	//-获取当前的设备列表
	private void fetchDeviceList() {
		// The listener is attached through the returned util after the request is started.
		deviceListUtil.personDeviceList()
				.setOnDeviceListListener(onDeviceListListener);
	}

	private DeviceListUtil.OnDeviceListListener onDeviceListListener = new DeviceListUtil.OnDeviceListListener() {
		@Override
		public void deviceList(List<DeviceListModel.ItemsBean> deviceList) {
			// An empty result keeps the error view that DeviceListUtil put up, but still ends the
			// refresh and empties the rows.
			if (deviceList.size() > 0) {
				progressActivity.showContent();
			}
			// The refresh animation is ended whether or not any devices came back.
			springView.onFinishFreshAndLoad();
			// The parameter shadows the field, so the outer list is named explicitly. Replacing
			// its contents rather than the reference keeps the adapter pointing at the data.
			VCallListFragment.this.deviceList.clear();
			VCallListFragment.this.deviceList.addAll(deviceList);
			//-刷新UI
			mAdapter.notifyDataSetChanged();
		}
	};

	@Override
	public VCallListPresent newP() {
		return new VCallListPresent();
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads the whole list, the same way the first load does.
		fetchDeviceList();
	}

	/**
	 * Left empty: every fetch returns the full list, so there is nothing more to load.
	 */
	@Override
	public void onLoadmore() {

	}


}
