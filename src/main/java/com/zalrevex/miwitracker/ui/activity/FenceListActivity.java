/*
 * Shows the geofences of the device whose id is stored in shared preferences in a pull-to-refresh
 * list, and lets the user add, edit, delete and switch them. Every request goes through the
 * presenter from getP() with the stored access token, and the public show methods handle the
 * answers by filling the list or reporting a failure, then hiding the progress view and closing
 * the pull header. The list is fetched again on every onResume, so a fence saved on the add or
 * edit screen shows up on return. A delete removes the row locally first; the fetch that follows
 * the server's answer makes the list match the server again.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.FenceListAdapter;
import com.zalrevex.miwitracker.model.FenceStatusChangeModel;
import com.zalrevex.miwitracker.model.GeoFenceModel;
import com.zalrevex.miwitracker.model.GeofenceListModel;
import com.zalrevex.miwitracker.model.GeofenceListRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.present.FenceListPresent;
import com.zalrevex.miwitracker.view.ProgressView;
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
    private ProgressView progressView;
    private SharedPref sp;
    @BindView(R.id.Fence_RecyclerView)
    RecyclerView FenceRecyclerView;
    @BindView(R.id.Fence_SpringView)
    SpringView FenceSpringView;

    /**
     * Index of the row last long-pressed, read when a delete is confirmed; stays -1 until a row
     * has been long-pressed.
     */
    private int selectPosition = -1;
    private FenceListAdapter fenceListAdapter;
    /**
     * The list the adapter shows; showData refills this same instance, so click positions index
     * straight into it.
     */
    private List<GeoFenceModel> geoFenceModelList;
    /**
     * The fence being deleted, kept so deleteGeofence can still send it after its row has left the
     * list.
     */
    private GeoFenceModel geoFenceModel;
    /**
     * Reused for every fetch; only DeviceId is set, once, in init.
     */
    private GeofenceListRequestModel geofenceListRequestModel;
    /**
     * Reused for every switch: DeviceId is set once in init, while FenceId and InUse are
     * overwritten on each call.
     */
    private FenceStatusChangeModel fenceStatusChangeModel;
    private int mapType;


    @Override
    public void init() {
        super.init();
        // sp must be set before the two request models read "Id" from it; with no stored id both
        // get -1.
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        // 0 selects the Baidu map screens, anything else the Google ones
        mapType = SharedPref.getInstance(context).getInt("MapType", 0);
        geofenceListRequestModel = new GeofenceListRequestModel();
        geofenceListRequestModel.DeviceId = sp.getInt("Id", -1);
        fenceStatusChangeModel = new FenceStatusChangeModel();
        fenceStatusChangeModel.DeviceId = sp.getInt("Id", -1);
        geoFenceModelList = new ArrayList<GeoFenceModel>();
        FenceRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        FenceRecyclerView.setHasFixedSize(true);
        // The adapter starts with no data; rows appear only once showData hands it the filled
        // list.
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
        // A tap opens the edit screen with "FromMark" set to "Edit" and the tapped fence as the
        // "GeoFenceModel" extra; mapType picks the screen the same way as onRight2ItemClick.
        fenceListAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mapType == 0) {
                    Intent it = new Intent(context, AddFenceActivity.class);
                    it.putExtra("FromMark", "Edit");
                    it.putExtra("GeoFenceModel", (Serializable) geoFenceModelList.get(position));
                    startActivity(it);
                } else {
                    Intent it = new Intent(context, AddFenceGoogleActivity.class);
                    it.putExtra("FromMark", "Edit");
                    it.putExtra("GeoFenceModel", (Serializable) geoFenceModelList.get(position));
                    startActivity(it);
                }
            }
        });
        fenceListAdapter.setOnRecyclerViewItemLongClickListener(new BaseQuickAdapter.OnRecyclerViewItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                selectPosition = position;
                deleteDialog();
                // Returning true consumes the long press, so the row's click does not also fire.
                return true;
            }
        });
        // setListener(this) sends a pull-down to onRefresh; onLoadmore below does nothing.
        FenceSpringView.setType(SpringView.Type.FOLLOW);
        FenceSpringView.setHeader(new DefaultHeader(this));
        FenceSpringView.setListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The tip keeps appearing each time the screen opens until the user confirms it, since
        // "FirstFence" is cleared only on the positive button.
        if (sp.getBoolean("FirstFence", true)) {
            new MaterialDialog.Builder(context)
                    .content(R.string.SafetyAreaListVC_Tips)
                    .positiveText(R.string.App_Confirm)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            sp.putBoolean("FirstFence", false);
                        }
                    })
                    .negativeText(R.string.App_Cancel)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {

                        }
                    })
                    .show();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here rather than only in init refreshes the list after returning from the add
        // or edit screen.
        geofenceList();
    }

    @Override
    protected String setToolbarTitle() {

        return getResources().getString(R.string.LocationVC_SafeArea);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Index 2 requires the base class's menu to hold at least three items.
        menu.getItem(2).setIcon(R.mipmap.app_add);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        // Opens the add screen with a blank GeoFenceModel; the new fence reaches this list through
        // the fetch in onResume.
        if (mapType == 0) {
            Intent it = new Intent(context, AddFenceActivity.class);
            it.putExtra("FromMark", "Add");
            it.putExtra("GeoFenceModel", new GeoFenceModel());
            startActivity(it);
        } else {
            Intent it = new Intent(context, AddFenceGoogleActivity.class);
            it.putExtra("FromMark", "Add");
            it.putExtra("GeoFenceModel", new GeoFenceModel());
            startActivity(it);
        }
        super.onRight2ItemClick();
    }

    /**
     * Uses selectPosition from the long-press handler. On confirm the row vanishes at once, and
     * the removed model gets the stored device id because it is the body of the delete request.
     */
    public void deleteDialog() {
        new MaterialDialog.Builder(context)
                .content(R.string.SafetyAreaVC_Alert_DeleteSafetyAreatips)
                .positiveText(R.string.App_Confirm)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The model is read before remove, since remove shifts the later rows down
                        // one place.
                        geoFenceModel = geoFenceModelList.get(selectPosition);
                        geoFenceModelList.remove(selectPosition);
                        fenceListAdapter.setNewData(geoFenceModelList);
                        geoFenceModel.DeviceId = sp.getInt("Id", -1);
                        deleteGeofence();
                    }
                })
                .negativeText(R.string.App_Cancel)
                .show();
    }

    private void geofenceList() {
        progressView.show();
        // The progress view shown here is hidden by showData or showError; with no stored token an
        // empty string is sent.
        getP().getGeofenceList(sp.getString("Access_Token", ""), geofenceListRequestModel);
    }

    private void deleteGeofence() {
        progressView.show();
        getP().deleteGeofence(sp.getString("Access_Token", ""), geoFenceModel);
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
     * Ends both the progress view and the pull header so neither stays open, and leaves the
     * current rows as they are.
     */
    public void showError(NetError error) {
        progressView.hide();
        FenceSpringView.onFinishFreshAndLoad();
        Toast.makeText(context, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();
    }

    public void showData(GeofenceListModel geofenceListModel) {
        // Only State 0 or 100 replaces the rows, and Items must then be non-null; for example
        // State 100 with two items clears the list and shows two rows. Any other State keeps the
        // old rows but still ends the loading.
        if (geofenceListModel.State == 0 || geofenceListModel.State == 100) {
            geoFenceModelList.clear();
            geoFenceModelList.addAll(geofenceListModel.Items);
            fenceListAdapter.setNewData(geoFenceModelList);
        }
        progressView.hide();
        FenceSpringView.onFinishFreshAndLoad();
    }

    public void showSaveData(StateModel stateModel) {
        // After a delete the list is fetched again; on failure this brings back the locally
        // removed row.
        if (stateModel.State == 0.0) {
            geofenceList();
        } else {
            // The progress view is hidden before the toast, and geofenceList shows it again for
            // the reload.
            progressView.hide();
            getvDelegate().toastShort(stateModel.Message);
            geofenceList();
        }


    }

    public void showFenceStatusResult(StateModel stateModel) {
        // Only a failure is reported, with the server's message; on success nothing on screen
        // changes.
        if (stateModel.State != 0.0) {
            progressView.failed(stateModel.Message);
        }
    }

    /**
     * Overwrites the shared status model and shows no progress; the answer arrives in
     * showFenceStatusResult.
     */
    public void geoFenceSwitch(int fenceId, boolean inUse) {
        fenceStatusChangeModel.FenceId = fenceId;
        fenceStatusChangeModel.InUse = inUse;
        getP().geofenceSwitch(sp.getString("Access_Token", ""), fenceStatusChangeModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fence_list;
    }


}
