/*
 * Shows a paged list of exception messages for the logged-in user, with pull-to-refresh, load-more
 * and multi-select deletion. init builds one shared request model from the stored UserId, and
 * getData writes the page number into it before each call, so showData can tell whether to replace
 * the list (page 1) or append to it. The host activity's edit_tv acts as an Edit, Cancel or Delete
 * button, depending on the selection in deleteFilePositionList and the isShowDelete flag. A delete
 * goes through the presenter, and its outcome is handled in showDelResult. Every path that touches
 * edit_tv casts getActivity() to MessageActivity, so the fragment must be hosted there.
 */
package com.zalrevex.miwitracker.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalrevex.miwitracker.Constant;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.ExceptionMessageAdapter;
import com.zalrevex.miwitracker.model.DelMessageModel;
import com.zalrevex.miwitracker.model.ExceptionMessageListModel;
import com.zalrevex.miwitracker.model.ExceptionMessageListRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.present.InfoFragmentPresent;
import com.zalrevex.miwitracker.ui.activity.AddDviceActivity;
import com.zalrevex.miwitracker.ui.activity.MessageActivity;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultFooter;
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
 * Also acts as the SpringView refresh listener: a pull-down calls onRefresh and a pull-up calls
 * onLoadmore.
 */
public class InfoFragment extends XFragment<InfoFragmentPresent> implements SpringView.OnFreshListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springview)
    SpringView springview;
    @BindView(R.id.progress_activity)
    ProgressActivity progressActivity;
    private ProgressView progressView;
    private ExceptionMessageAdapter quickAdapter;
    /**
     * Holds ExceptionIDs as strings, despite the name. The entries are joined into
     * delMessageModel.Ids on delete and parsed back with Integer.parseInt in showDelResult. The
     * field is public, and the adapter is constructed with this fragment.
     */
    public List<String> deleteFilePositionList = new ArrayList<>();
    private SharedPref sp;
    private ExceptionMessageListRequestModel exceptionMessageListRequestModel;
    private DelMessageModel delMessageModel;
    /**
     * Data backing quickAdapter. Page 1 replaces the reference with the response's Items, and
     * later pages append to it.
     */
    private List<ExceptionMessageListModel.ItemsBean> exceptionList = new ArrayList<>();
    /**
     * Edit-mode flag. The click handler copies it into quickAdapter.isShowDelete.
     */
    private boolean isShowDelete = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    public void init() {
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        exceptionMessageListRequestModel = new ExceptionMessageListRequestModel();
        // Id and UserID both take the stored UserId, or -1 if none is stored.
        exceptionMessageListRequestModel.TypeID = Constant.LoginType_User;
        exceptionMessageListRequestModel.Id = sp.getInt("UserId", -1);
        exceptionMessageListRequestModel.UserID = sp.getInt("UserId", -1);
        delMessageModel = new DelMessageModel();
        delMessageModel.TypeId = 1;
    }

    @Override
    public void initView() {
        springview.setListener(this);
        springview.setType(SpringView.Type.FOLLOW);
        springview.setHeader(new DefaultHeader(context));
        springview.setFooter(new DefaultFooter(context));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets exceptionList as its initial data and this fragment as its last
        // argument.
        quickAdapter = new ExceptionMessageAdapter(R.layout.item_exception_list, exceptionList, InfoFragment.this);
        recyclerView.setAdapter(quickAdapter);

    }

    @Override
    public void initListener() {
        listener();
    }

    /**
     * Sets the button label from the state. No selection in edit mode gives Cancel, no selection
     * outside edit mode gives Edit, and any selection gives Delete. It then installs the click
     * handler again. showData calls it after each load while the message tab is checked.
     */
    public void listener() {
        if (deleteFilePositionList.isEmpty() && isShowDelete) {
            ((MessageActivity) getActivity()).edit_tv.setText(R.string.App_Cancel);
        } else if (deleteFilePositionList.isEmpty() && (!isShowDelete)) {
            ((MessageActivity) getActivity()).edit_tv.setText(R.string.App_Edit);
        } else {
            ((MessageActivity) getActivity()).edit_tv.setText(R.string.App_Delete);
        }
        ((MessageActivity) getActivity()).edit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles first. With no selection, a click just switches edit mode. With a
                // selection, the click is a delete: edit mode is forced off and the IDs are joined
                // with a trailing comma, so ["12","15"] becomes "12,15,".
                isShowDelete = !isShowDelete;
                if (deleteFilePositionList.isEmpty()) {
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
                    String deletejson = "";
                    for (int i = 0; i < deleteFilePositionList.size(); i++) {
                        deletejson += deleteFilePositionList.get(i) + ",";
                    }
                    delMessageModel.Ids = deletejson;
                    progressView.show();
                    // deleteFilePositionList is kept until showDelResult, since that is where the
                    // matching rows are removed.
                    getP().delAlertExceptionList(sp.getString("Access_Token", ""), delMessageModel);
                }
                // Redraws every row so the delete controls appear or disappear with the new flag.
                quickAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first load uses whatever PageNo the new request model starts with.
        getData(exceptionMessageListRequestModel.PageNo);
    }

    /**
     * Stores the page in the shared model before the request, because showData reads PageNo to
     * choose between replace and append. The isAdded guard skips the request once the fragment is
     * detached.
     */
    public void getData(int pages) {
        if (isAdded()) {
            exceptionMessageListRequestModel.PageNo = pages;
            NetApi.ExcdeptionListWhitoutCode(exceptionMessageListRequestModel, new JsonCallback<ExceptionMessageListModel>() {
                @Override
                public void onFail(Call call, Exception e, int id) {
                    // The error view's retry button restarts from page 1.
                    progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error), Constant.ERROR_TITLE, Constant.ERROR_CONTEXT, Constant.ERROR_BUTTON, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            exceptionMessageListRequestModel.PageNo = 1;
                            getData(exceptionMessageListRequestModel.PageNo);

                        }
                    });

                    springview.onFinishFreshAndLoad();
                    // Undoes the increment made by onLoadmore, so a failed load of page 4 leaves
                    // PageNo at 3 and the next pull asks for page 4 again.
                    exceptionMessageListRequestModel.PageNo--;

                }

                @Override
                public void onResponse(ExceptionMessageListModel response, int id) {
                    // The response can arrive after the fragment is detached, and showData needs
                    // context and the activity.
                    if (isAdded()) {
                        showData(response);
                    }
                }
            });

        }
    }

    @Override
    public InfoFragmentPresent newP() {
        return new InfoFragmentPresent();
    }

    @Override
    public void onRefresh() {
        // Always asks for page 1, which makes showData replace the list instead of appending.
        getData(1);
    }

    @Override
    public void onLoadmore() {
        // The increment happens before the request and is rolled back on failure or on a non-zero
        // State.
        exceptionMessageListRequestModel.PageNo++;
        getData(exceptionMessageListRequestModel.PageNo);
    }

    /**
     * Same handling as the onFail branch in getData: an error view with a page-1 retry, the spring
     * animation stopped, and PageNo rolled back by one.
     */
    public void showError(NetError error) {

        progressActivity.showError(context.getResources().getDrawable(R.mipmap.network_error), Constant.ERROR_TITLE, Constant.ERROR_CONTEXT, Constant.ERROR_BUTTON, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exceptionMessageListRequestModel.PageNo = 1;
                getData(exceptionMessageListRequestModel.PageNo);

            }
        });
        springview.onFinishFreshAndLoad();
        exceptionMessageListRequestModel.PageNo--;
    }

    public void showData(ExceptionMessageListModel list) {
        int count = sp.getInt("DeviceCount", -1);
        Log.i("DeviceCount", "DeviceCount=" + count);
        // A stored DeviceCount of 0 shows the no-binding screen with an add-device button.
        // Processing continues after this, so a State of 0 below still calls showContent.
        if (count == 0) {
            progressActivity.showError(context.getResources().getDrawable(R.mipmap.loading_failed), context.getString(R.string.App_NoBinding), context.getString(R.string.HealthVC_PlaceAdd), context.getString(R.string.DeviceListVC_AddDevice), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent(context).to(AddDviceActivity.class).launch();
                }
            });
        }
        springview.onFinishFreshAndLoad();
        // State 0 carries items: page 1 swaps in the new list and hands it to the adapter with
        // setNewData, and later pages append. State 100 on page 1 shows the empty view. Any other
        // case, such as 100 on page 3, rolls PageNo back so the next load-more asks for the same
        // page.
        if (list.State == 0) {
            progressActivity.showContent();
            if (exceptionMessageListRequestModel.PageNo == 1) {
                exceptionList = list.Items;
                quickAdapter.setNewData(exceptionList);
                quickAdapter.notifyDataSetChanged();
            } else {
                exceptionList.addAll(list.Items);
                quickAdapter.notifyDataSetChanged();
            }
        } else if (list.State == 100 && exceptionMessageListRequestModel.PageNo == 1) {
            progressActivity.showEmpty(context.getResources().getDrawable(R.mipmap.loading_failed), "", context.getString(R.string.App_NoData));
        } else {
            exceptionMessageListRequestModel.PageNo--;
            quickAdapter.notifyDataSetChanged();
        }
        // Only while the message tab is selected: hides the edit button for an empty list, then
        // refreshes its label and handler.
        if (((MessageActivity) getActivity()).messageRadioBtn.isChecked()) {
            if (exceptionList.size() == 0) {
                ((MessageActivity) getActivity()).edit_tv.setVisibility(View.INVISIBLE);
            } else {
                ((MessageActivity) getActivity()).edit_tv.setVisibility(View.VISIBLE);
            }
            listener();
        }
    }

    /**
     * On State 0, removes every row whose ExceptionID matches a selected ID. On failure, shows the
     * server message. Both paths clear the selection, so the next click on the button toggles edit
     * mode instead of sending the same IDs again.
     */
    public void showDelResult(StateModel result) {
        if (result.State == 0) {
            progressView.hide();
            for (int i = 0; i < deleteFilePositionList.size(); i++) {
                for (int j = 0; j < exceptionList.size(); j++) {
                    if (Integer.parseInt(deleteFilePositionList.get(i)) == exceptionList.get(j).ExceptionID) {
                        exceptionList.remove(j);
                    }
                }
            }
            deleteFilePositionList.clear();
            quickAdapter.notifyDataSetChanged();


        } else {
            progressView.failed(result.Message);
            deleteFilePositionList.clear();
            quickAdapter.notifyDataSetChanged();
        }

    }


}
