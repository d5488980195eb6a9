/*
 * Shows a paged, pull-to-refresh list of SMS messages for one device and lets the user delete a
 * selection of them. init builds the request from the intent's SerialNumber and Phone extras and
 * hands one shared list to the adapter. initData and each pull ask the presenter for a page, and
 * the public showData and showError take a result, fill the list and stop the indicators. The
 * request's Page field carries the paging state between calls: refresh sets it to 1, and showData
 * advances it after each accepted response. The toolbar's right text either toggles edit mode or,
 * once IDs are selected, sends one delete request and drops the matching items locally.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.MessageListAdapter;
import com.zalrevex.miwitracker.model.DeleteSmsRequestModel;
import com.zalrevex.miwitracker.model.MessageListModel;
import com.zalrevex.miwitracker.model.MessageListRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.present.MessageListPresent;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultFooter;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MessageListActivity extends XActivity<MessageListPresent> implements SpringView.OnFreshListener {
    @BindView(R.id.Fence_RecyclerView)
    RecyclerView FenceRecyclerView;
    @BindView(R.id.Fence_SpringView)
    SpringView FenceSpringView;
    private SharedPref sp;
    private MessageListRequestModel messageListRequestModel;
    /**
     * Backing list given to the adapter and passed back to it by setNewData; showData fills it and
     * a successful delete removes from it.
     */
    private List<MessageListModel.ItemsBean> geoFenceModelList;
    public TextView rightText;
    private ProgressView progressView;

    private MessageListAdapter messageListAdapter;
    /**
     * Local edit-mode flag, kept in step with the adapter's own isShowDelete flag by the click
     * handler.
     */
    private boolean isShowDelete = false;
    /**
     * Message IDs selected for deletion, held as strings; this class only reads, joins and clears
     * them, and each must parse as an int for the local removal step.
     */
    public List<String> deleteFilePositionList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void init() {
        super.init();
        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);
        messageListRequestModel = new MessageListRequestModel();
        // Filters the message query by the serial number and phone number passed in the starting
        // intent.
        messageListRequestModel.KeyWord = (getIntent().getStringExtra("SerialNumber"));
        messageListRequestModel.FromPhoneNum = (getIntent().getStringExtra("Phone"));
        geoFenceModelList = new ArrayList<>();
        FenceRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        FenceRecyclerView.setHasFixedSize(true);
        messageListAdapter = new MessageListAdapter(R.layout.item_message_list_view, geoFenceModelList, this);
        FenceRecyclerView.setAdapter(messageListAdapter);
    }

    @Override
    public void initView() {
        super.initView();
        // rightText is only assigned here, so initListener, which sets its click handler, depends
        // on running after initView.
        rightText = getToolbarRightText();
        rightText.setText(R.string.App_Edit);
    }

    @Override
    public void initListener() {
        super.initListener();
        FenceSpringView.setType(SpringView.Type.FOLLOW);
        FenceSpringView.setHeader(new DefaultHeader(this));
        FenceSpringView.setFooter(new DefaultFooter(this));
        FenceSpringView.setListener(this);

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //deleteFilePositionList.isEmpty()说明数组里一个元素都没有。
                if (deleteFilePositionList.isEmpty()) {
                    // With nothing selected, a tap only toggles edit mode, switching the label
                    // between Edit and Cancel and telling the adapter whether to show delete
                    // controls.
                    isShowDelete = !isShowDelete;
                    if (isShowDelete) {
                        rightText.setText(R.string.App_Cancel);
                        messageListAdapter.isShowDelete = true;
                    } else {
                        rightText.setText(R.string.App_Edit);
                        messageListAdapter.isShowDelete = false;
                    }
                } else {
                    // With IDs selected, a tap leaves edit mode and deletes them all in one
                    // request.
                    rightText.setText(R.string.App_Edit);
                    messageListAdapter.isShowDelete = false;
                    isShowDelete = false;
                    //拼接要删除的短信ID
                    String temp = "";
                    // Puts a comma only between IDs, e.g. ["12","15"] gives "12,15".
                    for (int j = 0; j < deleteFilePositionList.size(); j++) {
                        if (temp.isEmpty()) {
                            temp = temp + deleteFilePositionList.get(j);
                        } else {
                            temp = temp + "," + deleteFilePositionList.get(j);
                        }
                    }
                    DeleteSmsRequestModel deleteSmsRequestModel = new DeleteSmsRequestModel();
                    deleteSmsRequestModel.Ids = temp;
                    progressView.show();

                    NetApi.DeleteSms(deleteSmsRequestModel, new JsonCallback<StateModel>() {
                        @Override
                        public void onFail(Call call, Exception e, int errCode) {
                            progressView.failed(R.string.App_Tips_NetWorkFailed);
                        }

                        @Override
                        public void onResponse(StateModel response, int errCode) {

                            // State 0 counts as success; any other state shows the server's
                            // message and leaves both the list and the selection untouched.
                            if (response.State == 0) {
                                progressView.success(response.Message);

                                // Removes loaded items whose SMSID equals one of the sent IDs,
                                // then clears the selection so the next tap toggles edit mode
                                // again.
                                for (int m = 0; m < deleteFilePositionList.size(); m++) {
                                    for (int i = 0; i < geoFenceModelList.size(); i++) {
                                        if (Integer.parseInt(deleteFilePositionList.get(m)) == geoFenceModelList.get(i).SMSID) {
                                            geoFenceModelList.remove(i);
                                        }
                                    }
                                }
                                deleteFilePositionList.clear();
                                messageListAdapter.notifyDataSetChanged();
                            } else {
                                progressView.failed(response.Message);
                            }
                        }
                    });


                }
                // Runs right after the tap, before any reply arrives, so the adapter redraws with
                // delete controls shown or hidden.
                messageListAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        geofenceList();
    }

    private void geofenceList() {
        progressView.show();
        // Sends the saved access token with the current request; the spinner shown here is hidden
        // only in showError or showData.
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


    @Override
    public void onRefresh() {
        // Pull-down restarts from the first page, so showData will replace the list instead of
        // appending.
        messageListRequestModel.Page = 1;
        geofenceList();
    }

    @Override
    public void onLoadmore() {
        // Pull-up requests whatever Page showData last advanced to, without resetting it.
        geofenceList();
    }

    //数据请求失败
    public void showError(NetError error) {
        // Stops both the spinner and the SpringView animation so the list is not left refreshing;
        // Page is unchanged, so the same page is asked for again next time.
        progressView.hide();
        FenceSpringView.onFinishFreshAndLoad();
        Toast.makeText(context, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();
    }

    //返回数据
    public void showData(MessageListModel messageListModel) {
        // States 0 and 100 both count as data; with any other state the list and Page stay as they
        // were, but the indicators still stop below.
        if (messageListModel.State == 0 || messageListModel.State == 100) {
            // Page 1 replaces the list and later pages append, e.g. after pages 1 and 2 have
            // loaded, a refresh clears them and shows page 1 alone.
            if (messageListRequestModel.Page == 1) {
                geoFenceModelList.clear();
                geoFenceModelList.addAll(messageListModel.Items);
                messageListAdapter.setNewData(geoFenceModelList);
            } else {
                geoFenceModelList.addAll(messageListModel.Items);
                messageListAdapter.setNewData(geoFenceModelList);
            }
            // Advances only after an accepted response, so the next load-more asks for the
            // following page.
            messageListRequestModel.Page += 1;
        }
        progressView.hide();
        FenceSpringView.onFinishFreshAndLoad();
    }

}
