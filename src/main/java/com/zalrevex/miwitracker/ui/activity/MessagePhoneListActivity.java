/*
 * Shows a paged list of message entries for one device and lets the user delete entries by phone
 * number. The device serial from the "SerialNumber" intent extra becomes the request KeyWord, and
 * geofenceList fetches whichever page messageListRequestModel.Page holds. Pull-to-refresh and a
 * bus event with flag 5 reset Page to 1 first, while load-more keeps it. The toolbar's right text
 * switches the adapter's delete mode on and off. When deleteFilePositionList holds entries, the
 * same tap sends them to the server as one comma-joined string and then drops the matching rows
 * locally.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.MessagePhoneListAdapter;
import com.zalrevex.miwitracker.event.MessageUnreadEvent;
import com.zalrevex.miwitracker.model.DeleteSmsRequestModel;
import com.zalrevex.miwitracker.model.MessageListModel;
import com.zalrevex.miwitracker.model.MessageListRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultFooter;
import com.xiaochao.lcrapiddeveloplibrary.container.DefaultHeader;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import rx.Subscription;
import rx.functions.Action1;

public class MessagePhoneListActivity extends XActivity implements SpringView.OnFreshListener {
    private SharedPref sp;
    private ProgressView progressView;
    /**
     * Backing list for the adapter: the same instance is passed to the adapter's constructor and
     * to setNewData, so any change here shows up after the adapter is notified.
     */
    private List<MessageListModel.ItemsBean> geoFenceModelList;
    private MessagePhoneListAdapter messageListAdapter;
    /**
     * Carries KeyWord and Page; Page is the paging cursor shared by refresh, load-more and the bus
     * handler.
     */
    private MessageListRequestModel messageListRequestModel;
    @BindView(R.id.Fence_RecyclerView) RecyclerView FenceRecyclerView;
    @BindView(R.id.Fence_SpringView) SpringView FenceSpringView;
    public TextView rightText;

    /**
     * Despite the name, the entries are compared with FromPhoneNumber and joined into PhoneNum, so
     * they hold phone numbers. This class only reads and clears the list.
     */
    public List<String> deleteFilePositionList = new ArrayList<>();
    /**
     * Mirrors messageListAdapter.isShowDelete so the toggle knows which state to flip to.
     */
    private boolean isShowDelete = false;
    private Subscription unreadSubscription;

    @Override
    public void init() {
        super.init();

        sp = SharedPref.getInstance(context);
        progressView = new ProgressView(context);

        messageListRequestModel = new MessageListRequestModel();

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, and KeyWord is then sent as null.
        messageListRequestModel.KeyWord = intent.getStringExtra("SerialNumber");

        geoFenceModelList = new ArrayList<>();
        FenceRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        FenceRecyclerView.setHasFixedSize(true);

        // The adapter also receives this activity and the keyword.
        messageListAdapter = new MessagePhoneListAdapter(R.layout.item_message_phone_list_view, geoFenceModelList, this, messageListRequestModel.KeyWord);
        FenceRecyclerView.setAdapter(messageListAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_phone_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        rightText = getToolbarRightText();
        rightText.setText(R.string.App_Edit);
    }

    @Override
    public void initListener() {
        // The subscription is kept in a field so onDestroy can unsubscribe it; while subscribed,
        // the bus keeps a reference to this activity. The handler reads rightText, so initView
        // must already have set it.
        unreadSubscription = BusProvider.getBus().toObservable(MessageUnreadEvent.class).subscribe(new Action1<MessageUnreadEvent>() {
            @Override
            public void call(MessageUnreadEvent messageUnreadEvent) {
                // Events that arrive while the activity is closing are dropped, so no request
                // starts for a screen that is going away.
                if (isFinishing()) {
                    return;
                }

                int flag = messageUnreadEvent.getFlag();
                // Only flag 5 triggers a reload from page 1, and every other flag is ignored.
                if (flag == 5) {
                    messageListRequestModel.Page = 1;
                    geofenceList();
                }
            }
        });

        FenceSpringView.setType(SpringView.Type.FOLLOW);
        FenceSpringView.setHeader(new DefaultHeader(this));
        FenceSpringView.setFooter(new DefaultFooter(this));
        FenceSpringView.setListener(this);

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap has two meanings. With nothing selected it flips edit mode. With entries
                // selected it always leaves edit mode and deletes them.
                if (deleteFilePositionList.isEmpty()) {
                    isShowDelete = !isShowDelete;
                    if (isShowDelete) {
                        rightText.setText(R.string.App_Cancel);
                        messageListAdapter.isShowDelete = true;
                    } else {
                        rightText.setText(R.string.App_Edit);
                        messageListAdapter.isShowDelete = false;
                    }
                } else {
                    rightText.setText(R.string.App_Edit);
                    messageListAdapter.isShowDelete = false;
                    isShowDelete = false;

                    // Builds a comma-separated list, with a comma only between entries, e.g.
                    // ["111","222","333"] becomes "111,222,333".
                    String sendSmsModelString = "";
                    for (int i = 0; i < deleteFilePositionList.size(); i++) {
                        if (sendSmsModelString.isEmpty()) {
                            sendSmsModelString = sendSmsModelString + deleteFilePositionList.get(i);
                        } else {
                            sendSmsModelString = sendSmsModelString + "," + deleteFilePositionList.get(i);
                        }
                    }

                    DeleteSmsRequestModel deleteSmsRequestModel = new DeleteSmsRequestModel();
                    deleteSmsRequestModel.PhoneNum = sendSmsModelString;

                    progressView.show();
                    NetApi.DeleteSmsByPhoneNum(deleteSmsRequestModel, new JsonCallback<StateModel>() {
                        @Override
                        public void onFail(Call call, Exception e, int id) {
                            progressView.failed(R.string.App_Tips_NetWorkFailed);
                        }

                        @Override
                        public void onResponse(StateModel response, int id) {
                            // Only State 0 counts as success here; on any other state or a network
                            // failure, the rows and the selection list stay as they were.
                            if (response.State == 0) {
                                progressView.success(response.Message);
                                for (int i = 0; i < deleteFilePositionList.size(); i++) {
                                    // Rows are removed by phone number in place. Removing at j
                                    // shifts the next row into index j, so j is stepped back to
                                    // check that row as well.
                                    for (int j = 0; j < geoFenceModelList.size(); j++) {
                                        if (deleteFilePositionList.get(i).equals(geoFenceModelList.get(j).FromPhoneNumber)) {
                                            geoFenceModelList.remove(j);
                                            j--;
                                        }
                                    }
                                }

                                // Cleared only after a successful delete, so the next tap goes
                                // back to toggling edit mode.
                                deleteFilePositionList.clear();
                                messageListAdapter.notifyDataSetChanged();
                            } else {
                                progressView.failed(response.Message);
                            }
                        }
                    });
                }

                // Runs on both branches and right away, so the adapter redraws with the new
                // isShowDelete before any delete response arrives.
                messageListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        geofenceList();
    }

    /**
     * Fetches the page in Page. On success, page 1 replaces the list and later pages are appended,
     * then Page advances. Example: refresh sets Page to 1, the list is cleared and refilled, and
     * Page becomes 2; load-more then fetches page 2, appends it, and Page becomes 3.
     */
    private void geofenceList() {
        progressView.show();
        NetApi.GetCategoryList(messageListRequestModel, new JsonCallback<MessageListModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
                progressView.failed(R.string.App_Tips_NetWorkFailed);
                // Ends the header or footer animation on failure too. Page is not advanced, so a
                // retry fetches the same page.
                FenceSpringView.onFinishFreshAndLoad();
            }

            @Override
            public void onResponse(MessageListModel response, int id) {
                // States 0 and 100 both count as success. Any other state leaves the list and Page
                // unchanged, but the progress view and the pull animation still end below.
                if (response.State == 0 || response.State == 100) {
                    if (messageListRequestModel.Page == 1) {
                        geoFenceModelList.clear();
                        geoFenceModelList.addAll(response.Items);
                    } else {
                        geoFenceModelList.addAll(response.Items);
                    }

                    messageListAdapter.setNewData(geoFenceModelList);
                    messageListRequestModel.Page++;
                }

                progressView.hide();
                FenceSpringView.onFinishFreshAndLoad();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Guards the case where initListener never ran and the field is still null.
        if (unreadSubscription != null) {
            unreadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.TRCMD_Command_SMSMessage);
    }

    @Override
    public void onRefresh() {
        // Resets to the first page so the response replaces the list instead of appending to it.
        messageListRequestModel.Page = 1;
        geofenceList();
    }

    @Override
    public void onLoadmore() {
        // Uses Page as the last successful response left it, which is one past the last page
        // shown.
        geofenceList();
    }
}
