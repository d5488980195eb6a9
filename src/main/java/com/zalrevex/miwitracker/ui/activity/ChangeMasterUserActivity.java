/*
 * Lists the users a device is shared with, minus its admin entries, and lets the current user hand
 * the device's admin role to one of them. init reads the device id from the launching intent and
 * builds the request models that are reused on every call. initView wires the pull-to-refresh view
 * and the list, and initData starts the first load. getData and changeMasterUser send requests
 * through the presenter with the stored access token, and the replies come back through showData,
 * showChangeMasterUserData or showError. A successful change finishes the activity with a flag in
 * the result intent.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.ChangeMasterUserAdapter;
import com.zalrevex.miwitracker.model.ChangeMasterUserModel;
import com.zalrevex.miwitracker.model.ShareListModel;
import com.zalrevex.miwitracker.model.ShareListRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.UpdateRelationNameModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.DialogUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.List;

public class ChangeMasterUserActivity extends XActivity<ChangeMasterUserPresent> implements SpringView.OnFreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.springview)
    SpringView springView;

    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;

    private ShareListRequestModel shareListRequestModel;
    private UpdateRelationNameModel updateRelationNameModel;
    /**
     * Holds the list last received in showData after admin entries are removed; it is still null
     * when the adapter is created in initView.
     */
    private List<ShareListModel.ItemsBean> items;
    private ProgressView progressView;
    private DialogUtil dialogUtil;
    private DeviceListUtil deviceListUtil;
    private ChangeMasterUserAdapter familyAdapter;
    private String updateRelation;
    /**
     * Device whose sharing list is shown; it is -1 when the launching intent has no "DeviceId"
     * extra, and that value is sent as-is in both requests.
     */
    private int deviceId;
    private int clickPosition;
    private SharedPref globalVariablesp;
    /**
     * Reused for every change request; the confirm handler overwrites all four fields before each
     * send.
     */
    private ChangeMasterUserModel changeMasterUserModel;

    @Override
    public void init() {
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        dialogUtil = new DialogUtil();
        deviceListUtil = new DeviceListUtil(context);
        shareListRequestModel = new ShareListRequestModel();
        updateRelationNameModel = new UpdateRelationNameModel();
        changeMasterUserModel = new ChangeMasterUserModel();
        deviceId = getIntent().getIntExtra("DeviceId", -1);
    }

    @Override
    public void initView() {
        // FOLLOW type with a default header gives pull-down refresh, and registering this activity
        // as listener routes each pull to onRefresh.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));
        springView.setListener(this);

        /*
         * 判断recyclerView方向
         *
         * */
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // a full relayout on each update.
        recyclerView.setHasFixedSize(true);

        // Starts with whatever items holds now; the real rows arrive later through setNewData in
        // showData.
        familyAdapter = new ChangeMasterUserAdapter(R.layout.item_family_list, items, this);
        recyclerView.setAdapter(familyAdapter);

    }

    @Override
    protected void initListener() {
        familyAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Position i indexes the adapter's current list, which already has admin entries
                // removed, so only non-admin users can be picked.
                ShareListModel.ItemsBean itemsBean = familyAdapter.getData().get(i);

                changeMasterUser(itemsBean.UserId);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_master_user;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // First load when the screen opens; later loads come from pull-to-refresh.
        getData();
    }

    public void changeMasterUser(final int userId) {

        // Confirmation step: the request is sent only from the Confirm button, and Cancel just
        // closes the dialog.
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);

        dialogBuilder.content(R.string.GuardianListVC_ChangeAdminTips)
                .positiveText(R.string.App_Confirm)
                .negativeText(R.string.App_Cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        progressView.show();

                        // Example: stored UserId 42 choosing user 57 on device 9 sends UserId 42,
                        // DeviceId 9, ChangeType 1, NewUserId 57; a missing UserId preference
                        // sends -1.
                        changeMasterUserModel.UserId = (int) globalVariablesp.getInt("UserId", -1);
                        changeMasterUserModel.DeviceId = deviceId;
                        changeMasterUserModel.ChangeType = 1;
                        changeMasterUserModel.NewUserId = userId;

                        // Token is read from preferences each time, or an empty string if none is
                        // stored; the reply arrives in showChangeMasterUserData or showError.
                        getP().changeMasterUser((String) globalVariablesp.getString("Access_Token", ""), changeMasterUserModel);
                    }
                })
                .show();
    }

    public void getData() {

        // Spinner stays up until showData hides it on State 0 or replaces it with a failure
        // message.
        progressView.show();

        shareListRequestModel.DeviceId = deviceId;
        getP().getShareList((String) globalVariablesp.getString("Access_Token", ""), shareListRequestModel);
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.DeviceListVC_ChangeAdminTitle);
    }

    @Override
    public void onRefresh() {
        // Pulling down reloads the whole list rather than merging changes.
        getData();
    }

    @Override
    public void onLoadmore() {

    }

    /**
     * Both requests' failure paths end here, so a failed change request also stops any refresh
     * animation.
     */
    public void showError(NetError error) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);

        springView.onFinishFreshAndLoad();
    }

    public void showData(ShareListModel result) {

        // Ends the refresh animation whatever State the server returns.
        springView.onFinishFreshAndLoad();

        if (result.State == 0) {
            items = result.Items;

            progressView.hide();

            //去掉联系人列表里面的管理员身份
            for (int i = 0; i < result.Items.size(); i++) {
                ShareListModel.ItemsBean itemsBean = items.get(i);
                if (itemsBean.IsAdmin == true) {
                    // items and result.Items are the same list, so the loop bound shrinks with
                    // each removal, and stepping i back rechecks the entry that slid into index i.
                    // Example: [admin, admin, user] removes index 0 twice and leaves [user].
                    items.remove(i);
                    i--;
                }
            }

            familyAdapter.setNewData(items);
        } else {
            // Non-zero State shows the server's own message instead of the generic network text.
            progressView.failed(result.Message);
        }
    }

    public void showChangeMasterUserData(StateModel result) {

        if (result.State == 0) {
            progressView.success(result.Message);

            Intent intent = getIntent();
            intent.putExtra("changeMasterUserResult", true);
            // The launching intent is reused as the result, and result code 1 equals
            // Activity.RESULT_FIRST_USER; the caller can read the "changeMasterUserResult" extra.
            setResult(1, intent);

            // Closes right after success without reloading the list.
            finish();
        } else {
            progressView.failed(result.Message);
        }
    }

    @Override
    public ChangeMasterUserPresent newP() {
        // Supplies the presenter that getP() returns in getData and changeMasterUser.
        return new ChangeMasterUserPresent();
    }
}
