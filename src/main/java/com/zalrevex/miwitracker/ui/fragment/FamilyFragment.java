/*
 * Lists the people sharing the current device and lets the user rename a member's relation, remove
 * a member, or change the master user. Each request reads the device id "Id", the user id "UserId"
 * and the "Access_Token" from shared preferences and goes through FamilyPresent. Answers are
 * handled by the public show methods, which stop the refresh header and update the shared progress
 * view. changeRelation and deleteRelation record the tapped row in clickPosition for use when the
 * answer arrives.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.FamilyAdapter;
import com.zalrevex.miwitracker.model.ANewresultModel;
import com.zalrevex.miwitracker.model.ChangeMasterUserModel;
import com.zalrevex.miwitracker.model.ShareListModel;
import com.zalrevex.miwitracker.model.ShareListRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.UpdateRelationNameModel;
import com.zalrevex.miwitracker.present.FamilyPresent;
import com.zalrevex.miwitracker.ui.activity.AddDeviceRelationActivity;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.DialogUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.List;

/**
 * @Description: 家人列表
 */
public class FamilyFragment extends XFragment<FamilyPresent> implements SpringView.OnFreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springview)
    SpringView springView;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;

    private FamilyAdapter familyAdapter;

    /**
     * Shared preferences holding the current device id, user id and access token; missing ints
     * read as -1 and a missing token as empty.
     */
    private SharedPref globalVariablesp;

    private ProgressView progressView;
    private DialogUtil dialogUtil;
    private DeviceListUtil deviceListUtil;
    private ShareListRequestModel shareListRequestModel;
    private UpdateRelationNameModel updateRelationNameModel;
    private ChangeMasterUserModel changeMasterUserModel;

    /**
     * updateRelation and clickPosition carry a rename from onActivityResult to
     * showUpdateRelationNameData; a second rename started before the first answer overwrites them.
     */
    private String updateRelation;
    private int clickPosition;
    private List<ANewresultModel.ItemsBean> items1;
    /**
     * Rows of the last successful share-list response; null until showData succeeds.
     */
    private List<ShareListModel.ItemsBean> items;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_family;
    }

    @Override
    public void init() {
        globalVariablesp = SharedPref.getInstance(context);

        progressView = new ProgressView(context);
        dialogUtil = new DialogUtil();
        deviceListUtil = new DeviceListUtil(context);

        shareListRequestModel = new ShareListRequestModel();
        updateRelationNameModel = new UpdateRelationNameModel();
        changeMasterUserModel = new ChangeMasterUserModel();
    }

    @Override
    public void initView() {

        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(context));
        springView.setListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        // items has not been loaded yet when the adapter is built; rows arrive later through
        // setNewData.
        familyAdapter = new FamilyAdapter(R.layout.item_family_list, items, FamilyFragment.this);
        recyclerView.setAdapter(familyAdapter);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }


    /**
     * Starts a rename: the relation picker opens with request code 1, and the request model is
     * filled with the member and the current device while it is open. onActivityResult adds the
     * chosen name.
     */
    public void changeRelation(int position,int userId) {
        clickPosition = position;
        Intent intent = new Intent(context,AddDeviceRelationActivity.class);
        startActivityForResult(intent,1);

        updateRelationNameModel.UserId = userId;
        updateRelationNameModel.DeviceId = globalVariablesp.getInt("Id",-1);

    }

    public void deleteRelation(int position,int userId,int userType) {
        clickPosition = position;

        // On a successful unbind, the row recorded in clickPosition is removed from the adapter.
        deviceListUtil.unBindDevice(globalVariablesp.getInt("Id",-1),userId,
                userType).setOnUnBindDeviceListener(new DeviceListUtil.OnUnBindDeviceListener() {
            @Override
            public void UnBindSuccess() {
                familyAdapter.remove(clickPosition);
                familyAdapter.notifyDataSetChanged();
            }
        });
    }

    public void changeMasterUser(int userId) {

        // Nothing is sent unless the user confirms; the request carries the current user, the
        // device, the chosen member as NewUserId and ChangeType 0.
        new MaterialDialog.Builder(context)
                .content(R.string.GuardianListVC_ChangeAdminTips)
                .positiveText(R.string.App_Confirm)
                .negativeText(R.string.App_Cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        progressView.show();
                        changeMasterUserModel.UserId = globalVariablesp.getInt("UserId",-1);
                        changeMasterUserModel.DeviceId = globalVariablesp.getInt("Id",-1);
                        changeMasterUserModel.ChangeType = 0;
                        changeMasterUserModel.NewUserId = userId;

                        getP().changeMasterUser(globalVariablesp.getString("Access_Token",""),changeMasterUserModel);
                    }
                }).show();
    }

    public void getData() {
        progressView.show();

        // Device id -1 is sent when no device is stored.
        shareListRequestModel.DeviceId = globalVariablesp.getInt("Id",-1);
        getP().getShareList(globalVariablesp.getString("Access_Token", ""),shareListRequestModel);
    }

    ///   选择关系
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only the relation picker's result is handled, and a picker closed without data sends
        // nothing.
        if (1 == requestCode){
            if (null != data){
                updateRelation = data.getStringExtra("relation");
                updateRelationNameModel.RelationName = updateRelation;
                progressView.show();
                getP().updateRelationName(globalVariablesp.getString("Access_Token", ""), updateRelationNameModel);
            }
        }
    }


    @Override
    public FamilyPresent newP() {
        return new FamilyPresent();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadmore() { }

    /**
     * On a network error, the progress view shows a failure and the refresh header stops, leaving
     * the rows unchanged.
     */
    public void showError(NetError error) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
        springView.onFinishFreshAndLoad();
    }


    public void showNewData(ANewresultModel data) {
        springView.onFinishFreshAndLoad();
        // This response counts as success only for State 1.
        if (data.State == 1){
            progressView.hide();
            items1 = data.Items;
            familyAdapter.setNewData(items);
        }else{
            progressView.failed(data.Message);
        }
    }

    public void showData(ShareListModel shareListModel) {
        springView.onFinishFreshAndLoad();
        // States 0 and 100 both count as success and replace the adapter's rows; any other state
        // shows the server message.
        if (shareListModel.State == 0 || shareListModel.State == 100) {
            progressView.hide();
            items = shareListModel.Items;
            familyAdapter.setNewData(items);
        } else {
            progressView.failed(shareListModel.Message);
        }
    }

    public void showUpdateRelationNameData(StateModel result) {
        if (result.State == 0){
            progressView.hide();
            // The new name is patched into the stored row, and only that row is redrawn instead of
            // reloading the list. This needs items loaded and clickPosition still valid.
            items.get(clickPosition).RelationName = updateRelation;
            familyAdapter.notifyItemChanged(clickPosition);
        }else{
            progressView.failed(result.Message);
        }

    }

    public void showChangeMasterUserData(StateModel result) {

        if (result.State == 0){
            progressView.success(result.Message);
            // After a successful change, the whole list is fetched again rather than patched.
            getData();
        }else{
            progressView.failed(result.Message);
        }
    }
}
