/*
 * Loads the current user's request list with NetApi.RequestList, shows it in a pull-to-refresh
 * RecyclerView through NotificationAdapter, and lets the user delete entries in bulk. The edit
 * button belongs to the host MessageActivity. After each response, while the notification tab is
 * checked, listener() relabels that button and rebinds its click handler. Delete mode is held both
 * in isShowDelete here and in the adapter's own isShowDelete flag. Selected ids in
 * deleteFilePositionList are joined into one request sent through the presenter, and showDelResult
 * removes the matching rows. init must run before getData or showData, since they read sp and
 * requestListRequestModel.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.NotificationAdapter;
import com.zalrevex.miwitracker.model.DelMessageModel;
import com.zalrevex.miwitracker.model.RequestListModel;
import com.zalrevex.miwitracker.model.RequestListRequestModel;
import com.zalrevex.miwitracker.model.RequestListReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.present.NotificationPresent;
import com.zalrevex.miwitracker.ui.activity.AddDviceActivity;
import com.zalrevex.miwitracker.ui.activity.MessageActivity;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XFragment;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;
import com.xiaochao.lcrapiddeveloplibrary.viewtype.ProgressActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NotificationFragment extends XFragment<NotificationPresent> implements SpringView.OnFreshListener {

    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springview)
    SpringView springview;
    private NotificationAdapter quickAdapter;
    /**
     * Ids of the rows selected for deletion, kept as strings. The adapter is given this fragment.
     * The click handler in listener() joins these ids into the delete request, and showDelResult
     * parses them back with Integer.parseInt to match RequestId.
     */
    public List<String> deleteFilePositionList = new ArrayList<>();
    private SharedPref sp;
    private RequestListRequestModel requestListRequestModel;
    /**
     * Backing list handed to quickAdapter when it is built, so changes made here show once the
     * adapter is notified.
     */
    private List<RequestListModel> notificationList=new ArrayList<>();
    private ProgressView progressView;
    private DelMessageModel delMessageModel;
    /**
     * True while delete mode is on. Together with whether deleteFilePositionList is empty, it
     * decides the edit button's label.
     */
    private boolean isShowDelete=false;

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        progressView=new ProgressView(context);
        requestListRequestModel = new RequestListRequestModel();
        // Falls back to -1 when no UserId is stored, and the list request is then sent with -1.
        requestListRequestModel.UserId = sp.getInt("UserId", -1);
        delMessageModel=new DelMessageModel();
        // Fixed type id sent with every delete request from this screen.
        delMessageModel.TypeId=2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    public void initView() {
        springview.setListener(this);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new DefaultHeader(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        quickAdapter = new NotificationAdapter(R.layout.item_notification_list, notificationList,this);
        recyclerView.setAdapter(quickAdapter);
    }

    /**
     * Syncs the host's edit button with the current mode and replaces its click listener, so
     * repeated calls leave exactly one handler. The host must be a MessageActivity, or the casts
     * fail.
     */
    public void listener() {
        if(!isAdded()){
            return;
        }
        // An empty selection in delete mode shows Cancel, and an empty selection outside it shows
        // Edit. Any selection shows Delete, so two ticked rows give Delete.
        if (deleteFilePositionList.isEmpty() && isShowDelete) {
            ((MessageActivity)getActivity()).edit_tv.setText(R.string.App_Cancel);
        } else if (deleteFilePositionList.isEmpty() && !isShowDelete) {
            ((MessageActivity)getActivity()).edit_tv.setText(R.string.App_Edit);
        } else {
            ((MessageActivity)getActivity()).edit_tv.setText(R.string.App_Delete);
        }

        ((MessageActivity)getActivity()).edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the button only toggles delete mode on both the fragment
                // and the adapter. With a selection, it leaves delete mode and sends the delete.
                if (deleteFilePositionList.isEmpty()) {
                    isShowDelete=!isShowDelete;
                    if(isShowDelete){
                        ((MessageActivity)getActivity()).edit_tv.setText(R.string.App_Cancel);
                        quickAdapter.isShowDelete=true;
                    }else{
                        ((MessageActivity)getActivity()).edit_tv.setText(R.string.App_Edit);
                        quickAdapter.isShowDelete=false;
                    }
                }else {
                    ((MessageActivity)getActivity()).edit_tv.setText(R.string.App_Edit);
                    quickAdapter.isShowDelete=false;
                    isShowDelete=false;
                    // Join the selected ids into a comma-separated list
                    String requestids = "";
                    // Selected ids 12 and 7 build "12,7". This branch runs only with at least one
                    // id, so the string is never left empty.
                    for (int i = 0; i < deleteFilePositionList.size(); i++) {
                        if (i == 0) {
                            requestids = deleteFilePositionList.get(i);
                        } else {
                            requestids = requestids + "," + deleteFilePositionList.get(i);
                        }
                    }
                    delMessageModel.Ids=requestids;
                    // The progress view stays up until showDelResult hides it or shows the failure
                    // message.
                    progressView.show();
                    getP().delAlertExceptionList(sp.getString("Access_Token",""),delMessageModel);
                }
                // Redraws every row so the adapter's new isShowDelete value takes effect.
                quickAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }

    public void getData() {
        // Stops work once the fragment is detached, because the callbacks below use context and
        // getString.
        if(!isAdded()){
            return;
        }
        NetApi.RequestList(requestListRequestModel,new JsonCallback<RequestListReturnModel>(){
            @Override
            public void onFail(Call call, Exception e, int id) {
                // The network reply is asynchronous, so the fragment may have been detached by the
                // time it arrives.
                if(!isAdded()){
                    return;
                }
                progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error),getString(R.string.App_Tips_NetWorkFailed), getString(R.string.App_Tips_CheckNetWork), getString(R.string.App_ReRefres), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
                // Ends the refresh animation so the list can be pulled again.
                springview.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(RequestListReturnModel response, int id) {
                showData(response);
            }
        });
    }

    @Override
    public NotificationPresent newP() {
        return new NotificationPresent();
    }

    /**
     * Shows the same network-failure screen as the onFail path in getData, with a retry that calls
     * getData again.
     */
    public void showError(NetError error) {
        progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error),getString(R.string.App_Tips_NetWorkFailed), getString(R.string.App_Tips_CheckNetWork), getString(R.string.App_ReRefres), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        springview.onFinishFreshAndLoad();
    }

    public void showData(RequestListReturnModel model) {
        // DeviceCount reads -1 when it was never stored, and -1 does not show this no-device
        // screen. The check runs separately from the State branches below.
        if(sp.getInt("DeviceCount", -1)==0){
            progressActivity.showError(context.getResources().getDrawable(R.mipmap.loading_failed),context.getString(R.string.App_NoBinding),context.getString(R.string.HealthVC_PlaceAdd),context.getString(R.string.DeviceListVC_AddDevice),new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(context).to(AddDviceActivity.class).launch();
                }
            });
        }
        springview.onFinishFreshAndLoad();
        // State 0 shows the received Items and State 100 shows the empty screen. Any other State
        // leaves the current screen and list as they are.
        if (model.State == 0) {
            progressActivity.showContent();
            if (model.State == 0 || model.State == 100) {
                // The list is cleared before the new Items are added.
                notificationList.clear();
                notificationList.addAll(model.Items);
                quickAdapter.setNewData(notificationList);
            }
        } else if (model.State == 100) {
            progressActivity.showEmpty(context.getResources().getDrawable(R.mipmap.loading_failed),"", context.getString(R.string.App_NoData));
        }
        // Touches the shared edit button only while the notification tab is selected in
        // MessageActivity. An empty Items list hides the button, and listener() then reattaches
        // its handler.
        if(isAdded() && ((MessageActivity)getActivity()).notificationRadioBtn.isChecked()){
            if(model.Items.isEmpty()){
                ((MessageActivity)getActivity()).edit_tv.setVisibility(View.INVISIBLE);
            }else {
                ((MessageActivity)getActivity()).edit_tv.setVisibility(View.VISIBLE);
            }
            listener();
        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadmore() {

    }

    public void showDelResult(StateModel model) {
        // On State 0, each list entry whose RequestId equals a selected id is dropped. A selected
        // id that is not numeric makes Integer.parseInt throw NumberFormatException.
        if(model.State==0){
            progressView.hide();
            for (int i = 0; i < deleteFilePositionList.size(); i++) {
                for (int j = 0; j < notificationList.size(); j++) {
                    if(Integer.parseInt(deleteFilePositionList.get(i))==notificationList.get(j).RequestId){
                        notificationList.remove(j);
                    }
                }
            }
            // Clearing the selection, with isShowDelete already false, makes the next listener()
            // call label the button Edit.
            deleteFilePositionList.clear();
            quickAdapter.notifyDataSetChanged();
        }else{
            // On failure, the selection is kept and the server's Message is shown in the progress
            // view.
            progressView.failed(model.Message);
        }
    }
}
