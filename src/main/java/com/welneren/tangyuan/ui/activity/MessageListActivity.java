/*
 * Shows a paged list of SMS records for the device serial number kept in shared preferences. init
 * builds the request model and an adapter over a list that this activity owns and refills.
 * initData starts the first fetch, and both the spring view's refresh and its load-more go through
 * geofenceList to the presenter. showData and showError handle the outcome, and each of them hides
 * the progress view and stops the spring view. The request model's Page is the paging cursor:
 * refresh sets it to 1, and each accepted response moves it forward by one.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.MessageListAdapter;
import com.welneren.tangyuan.model.MessageListModel;
import com.welneren.tangyuan.model.MessageListRequestModel;
import com.welneren.tangyuan.present.MessageListPresent;
import com.welneren.tangyuan.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultFooter;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

/**
 * 短信详情记录
 */
public class MessageListActivity extends XActivity<MessageListPresent> implements SpringView.OnFreshListener{
    @BindView(R.id.Fence_RecyclerView)
    RecyclerView FenceRecyclerView;
    @BindView(R.id.Fence_SpringView)
    SpringView FenceSpringView;
    /**
     * This is the same list instance the adapter holds. showData replaces its contents for page 1
     * and appends to it for later pages.
     */
    private List<MessageListModel.ItemsBean> geoFenceModelList;
    /**
     * KeyWord comes from the stored serial number, and Page is advanced or reset by the paging
     * logic below.
     */
    private MessageListRequestModel messageListRequestModel;   //接口参数
    private MessageListAdapter messageListAdapter;
    private ProgressView progressView;

    private SharedPref sp;

    @Override
    public void init() {
        super.init();
        // sp must be ready before the request model is built, because KeyWord is read from it here
        // and the token is read from it on every fetch.
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        messageListRequestModel = new MessageListRequestModel();
        // With no serial number stored, the keyword is an empty string.
        messageListRequestModel.KeyWord = sp.getString("SerialNumber", "");
        geoFenceModelList = new ArrayList<>();
        FenceRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        FenceRecyclerView.setHasFixedSize(true);
        // The adapter gets the list that showData later clears and fills.
        messageListAdapter = new MessageListAdapter(R.layout.item_message_list_view, geoFenceModelList);
        FenceRecyclerView.setAdapter(messageListAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initListener() {
        super.initListener();
        FenceSpringView.setType(SpringView.Type.FOLLOW);
        FenceSpringView.setHeader(new DefaultHeader(this));
        FenceSpringView.setFooter(new DefaultFooter(this));
        // This activity receives the onRefresh and onLoadmore callbacks.
        FenceSpringView.setListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        geofenceList();
    }


    //获取数据
    private void geofenceList(){
        // Shown before each request and hidden again by showData or showError.
        progressView.show();
        // The access token is read fresh on every call and is empty when none is stored.
        getP().getMessageList(sp.getString("Access_Token", ""), messageListRequestModel);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.TRCMD_Command_SMSMessage);
    }

    @Override
    public MessageListPresent newP() {
        return new MessageListPresent();
    }

    //刷新
    @Override
    public void onRefresh() {
        // Page 1 makes showData clear the list before adding the new items, instead of appending
        // them.
        messageListRequestModel.Page = 1;
        //刷新的时候清空数据
        geofenceList();
    }

    @Override
    public void onLoadmore() {
        // Page is left alone here and relies on showData having advanced it after the last
        // accepted page.
        geofenceList();
    }

    public void showError(NetError error){
        progressView.hide();
        FenceSpringView.onFinishFreshAndLoad();// springview 停止刷新
        // 提示错误信息
        Toast.makeText(context, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();
    }

    public void showData(MessageListModel messageListModel){
        // Only State 0 or 100 count as success. Any other state leaves the list and Page as they
        // were but still ends the loading UI. For example, after a refresh with Page 1, a State 0
        // response with 10 items makes the list exactly those 10 and Page 2, so the next load-more
        // asks for page 2 and appends.
        if(messageListModel.State == 0 || messageListModel.State == 100){
            if(messageListRequestModel.Page == 1){
                geoFenceModelList.clear();
                geoFenceModelList.addAll(messageListModel.Items);
            }else {
                geoFenceModelList.addAll(messageListModel.Items);
            }
            // The same list object is handed back to the adapter so it redraws with the new
            // contents.
            messageListAdapter.setNewData(geoFenceModelList);
            messageListRequestModel.Page ++;
        }
        progressView.hide();
        FenceSpringView.onFinishFreshAndLoad();// springview 停止刷新
    }
}
