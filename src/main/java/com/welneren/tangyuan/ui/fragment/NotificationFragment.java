/*
 * Shows the user's alert messages in a pull-to-refresh list and lets them be selected and deleted
 * through the edit button owned by the host MessageActivity. init reads the user id from shared
 * preferences. initView attaches the refresh view and the adapter, and both initData and onRefresh
 * call getData. getData passes a response to showData, which refills notificationList and, while
 * the notification tab is checked, rebinds the host's edit button through listener. Deleting sends
 * the selected ids through the presenter, and showDelResult applies the outcome to the list.
 */
package com.welneren.tangyuan.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welneren.tangyuan.Constant;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.NotificationAdapter;
import com.welneren.tangyuan.model.DelMessageModel;
import com.welneren.tangyuan.model.RequestListModel;
import com.welneren.tangyuan.model.RequestListRequestModel;
import com.welneren.tangyuan.model.RequestListReturnModel;
import com.welneren.tangyuan.model.StateModel;
import com.welneren.tangyuan.net.JsonCallback;
import com.welneren.tangyuan.net.NetApi;
import com.welneren.tangyuan.present.NotificationPresent;
import com.welneren.tangyuan.ui.activity.AddDviceActivity;
import com.welneren.tangyuan.ui.activity.MessageActivity;
import com.welneren.tangyuan.view.ProgressView;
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

/**
 * Describe: 预警界面
 */
public class NotificationFragment extends XFragment<NotificationPresent> implements SpringView.OnFreshListener{

    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springview)
    SpringView springview;

    private NotificationAdapter quickAdapter;
    /**
     * This is the same list instance handed to the adapter, so it is always changed in place and
     * never replaced.
     */
    private List<RequestListModel> notificationList;
    /**
     * Selected messages as RequestId strings; each entry must parse as an int, because
     * showDelResult matches entries with Integer.parseInt.
     */
    public List<String> deleteFilePositionList = new ArrayList<>();
    private ProgressView progressView;
    private SharedPref sp;
    private RequestListRequestModel requestListRequestModel;
    private DelMessageModel delMessageModel;
    /**
     * Edit mode flag, copied into quickAdapter.isShowDelete whenever it changes.
     */
    private boolean isShowDelete = false;

    public NotificationFragment() {
        notificationList = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        requestListRequestModel = new RequestListRequestModel();
        // The user id is -1 when none is stored, and every list request uses this value.
        requestListRequestModel.UserId = sp.getInt("UserId",-1 );
        delMessageModel = new DelMessageModel();
        // Every delete request sent from this screen carries this fixed TypeId.
        delMessageModel.TypeId = 2;
    }

    @Override
    public void initView() {
        springview.setListener(this);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new DefaultHeader( context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        quickAdapter = new NotificationAdapter(R.layout.item_notification_list, notificationList,this);
        recyclerView.setAdapter(quickAdapter);
    }


    public void listener() {
        // Returns when the fragment is not attached, because the casts to MessageActivity below
        // need getActivity.
        if (!isAdded()){
            return;
        }
        // The label is Cancel while in edit mode with nothing selected, Edit outside edit mode,
        // and Delete whenever anything is selected.
        if (deleteFilePositionList.isEmpty() && isShowDelete) {
            ((MessageActivity) getActivity()).edit_tv.setText(R.string.App_Cancel);
        } else if (deleteFilePositionList.isEmpty() && !isShowDelete) {
            ((MessageActivity) getActivity()).edit_tv.setText(R.string.App_Edit);
        } else {
            ((MessageActivity) getActivity()).edit_tv.setText(R.string.App_Delete);
        }
        ((MessageActivity) getActivity()).edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected a tap only toggles edit mode; with a selection it leaves
                // edit mode and sends the delete.
                if (deleteFilePositionList.isEmpty()) {
                    isShowDelete = !isShowDelete;
                    if (isShowDelete) {
                        ((MessageActivity) getActivity()).edit_tv.setText(R.string.App_Cancel);
                        quickAdapter.isShowDelete = true;
                    } else {
                        ((MessageActivity) getActivity()).edit_tv.setText(R.string.App_Edit);
                        quickAdapter.isShowDelete = false;
                    }
                } else {
                    ((MessageActivity) getActivity()).edit_tv.setText(R.string.App_Edit);
                    quickAdapter.isShowDelete = false;
                    isShowDelete = false;
                    // Ids become a comma-terminated string, so a selection of "12" and "15" gives
                    // "12,15,".
                    String Ids = "";
                    for (int i = 0; i < deleteFilePositionList.size(); i++) {
                        Ids = Ids + deleteFilePositionList.get(i) +",";
                    }
                    delMessageModel.Ids = Ids;
                    // The progress view stays up until showDelResult hides it or shows the failure
                    // message.
                    progressView.show();
                    getP().delAlertExceptionList(sp.getString("Access_Token",""),delMessageModel);
                }
                // Redraws every row so that the delete controls appear or disappear with the new
                // mode.
                quickAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getData();
    }


    public void getData() {
        if (!isAdded()){
            return;
        }
        // On failure the error screen's retry button calls getData again, and the refresh spinner
        // is stopped so it does not hang.
        NetApi.RequestList(requestListRequestModel, new JsonCallback<RequestListReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error), Constant.ERROR_TITLE, Constant.ERROR_CONTEXT, Constant.ERROR_BUTTON, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getData();
                    }
                });
                springview.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(RequestListReturnModel returnBean, int id) {
                showData(returnBean);
            }
        });
    }
    @Override
    public NotificationPresent newP() {
        return new NotificationPresent();
    }

    public void showError(NetError netError) {
        progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error), Constant.ERROR_TITLE, Constant.ERROR_CONTEXT, Constant.ERROR_BUTTON, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        springview.onFinishFreshAndLoad();
    }
    public void showData(RequestListReturnModel returnBean) {
        if (!isAdded()){
            return;
        }
        // A stored DeviceCount of 0 shows the no-device screen with a button that opens
        // AddDviceActivity; the response is still processed after that.
        if (sp.getInt("DeviceCount",-1) == 0) { // 没有绑定设备
            progressActivity.showError(context.getResources().getDrawable(R.mipmap.loading_failed), context.getString(R.string.App_NoBinding),context.getString(R.string.HealthVC_PlaceAdd), context.getString(R.string.DeviceListVC_AddDevice),new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(context)
                            .to(AddDviceActivity.class)
                            .launch();
                }
            } );
        }
        springview.onFinishFreshAndLoad();
        // State 0 shows the content and replaces the rows with Items, and State 100 shows the
        // empty screen. Any other state leaves the current screen as it is.
        if (returnBean.State == 0) { // 请求成功
            progressActivity.showContent();
            if (returnBean.State == 0 || returnBean.State == 100) {
                // The list is cleared before the new Items are added.
                notificationList.clear();
                // The items are copied into the shared list, and setNewData is then given that
                // same list.
                notificationList.addAll(returnBean.Items);
                quickAdapter.setNewData(notificationList);
            }
        } else if (returnBean.State == 100) {
            progressActivity.showEmpty(context.getResources().getDrawable(R.mipmap.loading_failed), "", context.getString(R.string.App_NoData));
        }
        // The edit button belongs to the host activity, so it is touched only while the
        // notification tab is checked. It is hidden when the response has no items.
        if (((MessageActivity)getActivity()).notificationRadioBtn.isChecked()) {
            if (returnBean.Items.isEmpty()) {
                ((MessageActivity) getActivity()).edit_tv.setVisibility(View.INVISIBLE);
            }else {
                ((MessageActivity) getActivity()).edit_tv.setVisibility(View.VISIBLE);
            }
            listener();
        }
    }

    @Override
    public void onLoadmore() {

    }

    @Override
    public void onRefresh() {
        getData();
    }

    public void showDelResult(StateModel stateModel) {
        // The success test compares State with 0.0, so an int or a double State both work.
        if (stateModel.State == 0.0) {
            // For each selected id, rows with that RequestId are removed; for example, a selection
            // of "7" drops the row whose RequestId is 7.
            progressView.hide();
            for (int i = 0; i < deleteFilePositionList.size(); i++) {
                for (int j = 0; j < notificationList.size(); j++) {
                    if (Integer.parseInt(deleteFilePositionList.get(i)) == notificationList.get(j).RequestId){
                        notificationList.remove(j);
                    }
                }
            }
            // The selection is cleared so that the next tap on the edit button starts from the
            // Edit state.
            deleteFilePositionList.clear();
            quickAdapter.notifyDataSetChanged();
        }else {
            // On failure the selection and the rows are kept, and the server's message is shown in
            // the progress view.
            progressView.failed(stateModel.Message);

        }
    }
}
