/*
 * Lists the current device's geofences with pull-to-refresh and lets the user add, open or delete
 * one. init stores the device ID saved under "Id" on both request models, and each server call
 * goes through FenceListPresent with the stored access token. Results return through the public
 * show methods: showData replaces the rows, showSaveData reloads them, and showError and
 * showFenceStatusResult report failures. The list is reloaded in onResume, and mapType picks which
 * of the two fence editors to open.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.FenceListAdapter;
import com.welneren.tangyuan.model.FenceStatusChangeModel;
import com.welneren.tangyuan.model.GeoFenceModel;
import com.welneren.tangyuan.model.GeofenceListModel;
import com.welneren.tangyuan.model.GeofenceListRequestModel;
import com.welneren.tangyuan.model.StateModel;
import com.welneren.tangyuan.present.FenceListPresent;
import com.welneren.tangyuan.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FenceListActivity extends XActivity<FenceListPresent> implements SpringView.OnFreshListener {

    @BindView(R.id.Fence_RecyclerView)
    RecyclerView FenceRecyclerView;
    @BindView(R.id.Fence_SpringView)
    SpringView FenceSpringView;

    private SharedPref sp;
    private GeofenceListRequestModel geofenceListRequestModel;
    private FenceStatusChangeModel fenceStatusChangeModel;
    private ProgressView progressView;
    private FenceListAdapter fenceListAdapter;
    /**
     * The activity's own list of fences. Click positions index into it, so it has to stay in the
     * same order as the adapter's rows.
     */
    private List<GeoFenceModel> geoFenceModelList;
    /**
     * Row chosen by long-press and kept for the dialog's confirm callback; it is -1 until then.
     */
    private int selectPosition = -1;
    /**
     * Fence being deleted, kept so deleteGeofence can send it.
     */
    private GeoFenceModel geoFenceModel;
    /**
     * Read once in init: 0 opens AddFenceActivity and any other value opens
     * AddFenceGoogleActivity.
     */
    private int mapType;

    @Override
    public void init() {
        super.init();
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        mapType = SharedPref.getInstance(context).getInt("MapType", 0);
        //获取围栏列表参数配置
        geofenceListRequestModel = new GeofenceListRequestModel();
        // Becomes -1 when no device ID is stored.
        geofenceListRequestModel.DeviceId = sp.getInt("Id", -1);
        //围栏状态改变参数配置
        fenceStatusChangeModel = new FenceStatusChangeModel();
        fenceStatusChangeModel.DeviceId = sp.getInt("Id", -1);
        geoFenceModelList = new ArrayList<>();
        FenceRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        FenceRecyclerView.setHasFixedSize(true);
        // The adapter starts empty and gets rows only when showData supplies the list.
        fenceListAdapter = new FenceListAdapter(R.layout.item_fence_list_view, null);
        FenceRecyclerView.setAdapter(fenceListAdapter);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initListener() {
        super.initListener();
        fenceListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mapType == 0) {
                    Intent intent = new Intent(context, AddFenceActivity.class);
                    // FromMark "Edit" here versus "Add" in onRight2ItemClick tells the editor
                    // which entry point was used.
                    intent.putExtra("FromMark", "Edit");
                    intent.putExtra("GeoFenceModel", ((Serializable) geoFenceModelList.get(position)));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, AddFenceGoogleActivity.class);
                    intent.putExtra("FromMark", "Edit");
                    intent.putExtra("GeoFenceModel", ((Serializable) geoFenceModelList.get(position)));
                    startActivity(intent);
                }
            }
        });
        fenceListAdapter.setOnRecyclerViewItemLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                selectPosition = position;
                deleteDialog();
                // Returning true consumes the event, so a normal click does not also fire after the
                // dialog opens.
                return true;
            }
        });
        FenceSpringView.setType(SpringView.Type.FOLLOW);
        FenceSpringView.setHeader(new DefaultHeader(this));
        FenceSpringView.setListener(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.getItem(2).setIcon(R.mipmap.app_add);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        if (mapType == 0) {
            Intent intent = new Intent(context, AddFenceActivity.class);
            intent.putExtra("FromMark", "Add");
            // A new fence starts from an empty GeoFenceModel.
            intent.putExtra("GeoFenceModel", new GeoFenceModel());
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, AddFenceGoogleActivity.class);
            intent.putExtra("FromMark", "Add");
            intent.putExtra("GeoFenceModel", new GeoFenceModel());
            startActivity(intent);
        }
        super.onRight2ItemClick();
    }

    public void deleteDialog() {
        new MaterialDialog.Builder(context)
                .content(R.string.SafetyAreaVC_Alert_DeleteSafetyAreatips)
                .positiveText(R.string.App_Confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The row is removed locally before the server replies, so it disappears
                        // at once. The stored device ID is then set on the removed fence before it
                        // is sent.
                        geoFenceModel = geoFenceModelList.get(selectPosition);
                        geoFenceModelList.remove(selectPosition);
                        fenceListAdapter.setNewData(geoFenceModelList);
                        geoFenceModel.DeviceId = sp.getInt("Id", -1);
                        deleteGeofence();
                    }
                })
                .negativeText(R.string.App_Cancel).show();
    }

    /**
     * 请求围栏列表数据
     */
    private void geofenceList() {
        // The progress view stays visible until showData or showError hides it.
        progressView.show();
        getP().getGeofenceList(sp.getString("Access_Token", ""), geofenceListRequestModel);
    }

    /**
     * 删除围栏数据
     */
    private void deleteGeofence() {
        progressView.show();
        getP().deleteGeofence(sp.getString("Access_Token", ""), geoFenceModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up fences added or edited in the screens started from
        // here.
        geofenceList();
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.LocationVC_SafeArea);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fence_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public FenceListPresent newP() {
        return new FenceListPresent();
    }

    @Override
    public void onRefresh() {
        geofenceList();
    }

    @Override
    public void onLoadmore() {

    }

    /**
     * 数据加载失败
     *
     * @param error net exception
     */
    public void showError(NetError error) {
        // Clears both the progress view and the refresh header, so neither keeps spinning after a
        // failed request.
        progressView.hide();
        FenceSpringView.onFinishFreshAndLoad();
        Toast.makeText(context, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();
    }

    /**
     * 数据加载成功，获取围栏列表
     *
     * @param geofenceListModel 围栏列表参数
     */
    public void showData(GeofenceListModel geofenceListModel) {
        // States 0 and 100 both count as success. For any other state the old rows stay, but the
        // progress view and refresh header are still cleared.
        if (geofenceListModel.State == 0 || geofenceListModel.State == 100) {
            geoFenceModelList.clear();
            geoFenceModelList.addAll(geofenceListModel.Items);
            fenceListAdapter.setNewData(geoFenceModelList);
        }
        progressView.hide();
        FenceSpringView.onFinishFreshAndLoad();
    }

    /**
     * 保存围栏返回成功列表
     *
     * @param stateModel 状态参数
     */
    public void showSaveData(StateModel stateModel) {
        // Success triggers a full reload; otherwise the server message is shown and the list is
        // reloaded to restore the fence.
        if (stateModel.State == 0f) {
            geofenceList();
        } else {
            getvDelegate().toastShort(stateModel.Message);
            geofenceList();
        }
    }

    /**
     * 显示围栏状态反馈
     *
     * @param stateModel 状态参数
     */
    public void showFenceStatusResult(StateModel stateModel) {
        // Only failures are shown; a State of 0 leaves the screen unchanged.
        if (stateModel.State != 0f) {
            progressView.failed(stateModel.Message);
        }
    }

    /**
     * 围栏开关设置
     */
    public void geoFenceSwitch(int FenceId, boolean InUse) {
        // Reuses one request model, so only FenceId and InUse change between calls; DeviceId was
        // set in init.
        fenceStatusChangeModel.FenceId = FenceId;
        fenceStatusChangeModel.InUse = InUse;
        getP().geofenceSwitch(sp.getString("Access_Token", ""), fenceStatusChangeModel);
    }
}
