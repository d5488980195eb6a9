/*
 * Shows a device's photos in date groups in an expandable list and lets the user mark and delete
 * them. init builds the request (device serial, today as the start date, 30 days per page), and
 * initData sends it through PhotoListPresent. Results come back in showPictureData, which replaces
 * photoSubGroupModelList, the list the adapter shows. In edit mode each photo's IsDelect flag
 * marks it, and deletePhotoStr joins the marked FileIds for the delete request. After a successful
 * delete, AsyncRefreshList removes the marked photos and emptied groups from that same list before
 * the adapter is refreshed.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.PhotoExpandableListAdapter;
import com.welneren.tangyuan.event.MessageUnreadEvent;
import com.welneren.tangyuan.model.DeleteFileByIdsModel;
import com.welneren.tangyuan.model.GetPictureModel;
import com.welneren.tangyuan.model.PhotoGroupListModel;
import com.welneren.tangyuan.model.PhotoSubGroupModel;
import com.welneren.tangyuan.model.StateModel;
import com.welneren.tangyuan.present.PhotoListPresent;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.welneren.tangyuan.utils.ToolsClass;
import com.welneren.tangyuan.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 图片头块
 */
public class PhotoListActivity extends XActivity<PhotoListPresent> {
    public static final String TITLE = "title";
    public static final String CONTENT = "content";
    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.deleteText)
    TextView deleteText;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.expandable_list)
    ExpandableListView expandableList;
    private PhotoExpandableListAdapter photoExpandableListAdapter;
    private GetPictureModel getPictureModel;
    public List<PhotoSubGroupModel> photoSubGroupModelList;
    public List<PhotoSubGroupModel> delPhotoSubGroupModelList;
    private DeleteFileByIdsModel deleteFileByIdsModel;
    private ProgressView progressView;
    private SharedPref globalVariablesp;
    @BindView(R.id.AllSelect)
    TextView AllSelect;
    @BindView(R.id.CancelSelect)
    TextView CancelSelect;
    private String deletePhotoStr = "";
    @BindView(R.id.delete)
    TextView Cancel;
    @BindView(R.id.PhotoList_Bottom)
    LinearLayout PhotoListBottom;
    /**
     * True while not in edit mode, when deleteText reads Edit; onViewClicked flips it, and
     * showdeleteFileByIdsData sets it back after a delete.
     */
    private boolean isEdit = true;


    private DeviceListUtil deviceListUtil;

    private boolean isRefule = false;

    private Subscription unreadSubscription;

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(this);
        deviceListUtil = new DeviceListUtil(context);
        getPictureModel = new GetPictureModel();
        getPictureModel.Imei = getIntent().getStringExtra("SerialNumber");
        // The request starts from today's date as formatted by ToolsClass.simpleDateFormat and
        // asks for 30 days per page.
        getPictureModel.MinDate = ToolsClass.simpleDateFormat.format(new Date());
        getPictureModel.DayPerPage = 30;
        photoSubGroupModelList = new ArrayList<>();
        delPhotoSubGroupModelList = new ArrayList<>();
        deleteFileByIdsModel = new DeleteFileByIdsModel();
    }

    @Override
    public void initView() {
        super.initView();
        photoExpandableListAdapter = new PhotoExpandableListAdapter(context, photoSubGroupModelList);
        expandableList.setAdapter(photoExpandableListAdapter);
        expandableList.setGroupIndicator(null);
        titleText.setText(getString(R.string.App_Album));
        deleteText.setText(R.string.App_Edit);
    }

    @Override
    public void initListener() {
        super.initListener();

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        unreadSubscription = BusProvider.getBus().toObservable(MessageUnreadEvent.class).subscribe(new Action1<MessageUnreadEvent>() {
            @Override
            public void call(MessageUnreadEvent messageUnreadEvent) {
                // Skips the reload once the activity is finishing, and only events with flag 3
                // trigger a reload.
                if (!PhotoListActivity.this.isFinishing()) {
                    if (messageUnreadEvent.getFlag() == 3) {
                        GetPicture();
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        GetPicture();
    }

    public void showError(NetError e) {
        progressView.hide();
        Toast.makeText(context, R.string.App_Tips_NetWorkFailed, Toast.LENGTH_SHORT).show();
    }

    public void showPictureData(PhotoGroupListModel photoGroupListModel) {
        if (photoGroupListModel.State == 0) {
            photoSubGroupModelList.clear();
            photoSubGroupModelList.addAll(photoGroupListModel.Items);
            photoExpandableListAdapter.updateListView(photoSubGroupModelList, false);
            // Group 0 is expanded after every successful load. State 100 only shows the empty-list
            // tip and leaves the current list as it is; other states change nothing but the
            // progress view.
            expandableList.expandGroup(0);
        } else if (photoGroupListModel.State == 100) {
            Toast.makeText(context, R.string.PhotoList_empty_tips, Toast.LENGTH_SHORT).show();
        }
        progressView.hide();
    }


    private void GetPicture() {
        // The progress view shown here is hidden by showPictureData or showError when the
        // presenter replies.
        progressView.show();
        getP().getPicture(globalVariablesp.getString("Access_Token", ""), getPictureModel);
    }


    @Override
    public PhotoListPresent newP() {
        return new PhotoListPresent();
    }


    public void showdeleteFileByIdsData(StateModel photoGroupList) {
        if (photoGroupList.State == 0) {
            PhotoListBottom.setVisibility(View.GONE);
            deleteText.setText(context.getResources().getString(R.string.App_Edit));
            isEdit = true;
            // Leaves edit mode and starts AsyncRefreshList on a new cached thread pool, so the
            // deleted photos are dropped from the local list instead of fetching the album again.
            isRefule = true;
            new AsyncRefreshList().executeOnExecutor(Executors.newCachedThreadPool());
        }
        try {
            progressView.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void DeleteFileByIds() {
        deletePhotoStr();
        // An empty string means no photo is marked, so only a tip is shown and no request is sent.
        if (deletePhotoStr.equals("")) {
            Toast.makeText(context, getString(R.string.PhotoList_select_tips), Toast.LENGTH_LONG).show();
            return;
        }
        progressView.show();
        deleteFileByIdsModel.FileIds = deletePhotoStr;
        getP().deleteFileByIds(globalVariablesp.getString("Access_Token", ""), deleteFileByIdsModel);
    }

    //设置成全部选中
    public void setAllDelete() {
        // Marks every photo in every group; the caller refreshes the adapter afterwards.
        for (int i = 0; i < photoSubGroupModelList.size(); i++) {
            for (int j = 0; j < photoSubGroupModelList.get(i).Items.size(); j++) {
                photoSubGroupModelList.get(i).Items.get(j).IsDelect = true;
            }
        }
    }

    //设置成全部未选中
    public void setCancleDelete() {
        for (int i = 0; i < photoSubGroupModelList.size(); i++) {
            for (int j = 0; j < photoSubGroupModelList.get(i).Items.size(); j++) {
                photoSubGroupModelList.get(i).Items.get(j).IsDelect = false;
            }
        }
    }

    //删除图片
    public void deletePhotoStr() {

        // Rebuilt from scratch on each call: marked FileIds are joined with commas and no leading
        // comma, so marked ids 7, 9 and 12 give "7,9,12", and nothing marked leaves it empty.
        deletePhotoStr = "";
        for (int i = 0; i < photoSubGroupModelList.size(); i++) {
            for (int j = 0; j < photoSubGroupModelList.get(i).Items.size(); j++) {
                if (photoSubGroupModelList.get(i).Items.get(j).IsDelect == true) {
                    if ("".equals(deletePhotoStr)) {
                        deletePhotoStr = deletePhotoStr + photoSubGroupModelList.get(i).Items.get(j).FileId;
                    } else {
                        deletePhotoStr = deletePhotoStr + "," + photoSubGroupModelList.get(i).Items.get(j).FileId;
                        Log.i("deletePhotoStr", i + "," + j + "," + deletePhotoStr);

                    }
                }
            }
        }
    }

    //获取被删除的图片_有组
    public List<PhotoSubGroupModel> refreshList() {

        // Builds one group for each group in photoSubGroupModelList, in the same order and with
        // the same Date, holding only the marked photos. Groups with nothing marked are still
        // added with an empty Items list, so index i here always matches index i in the source
        // list.
        List<PhotoSubGroupModel> tempList = new ArrayList<>();
        for (int i = 0; i < photoSubGroupModelList.size(); i++) {
            List Items = new ArrayList<>();
            for (int j = 0; j < photoSubGroupModelList.get(i).Items.size(); j++) {
                if (photoSubGroupModelList.get(i).Items.get(j).IsDelect == true) {
                    Items.add(photoSubGroupModelList.get(i).Items.get(j));
                }
            }
            PhotoSubGroupModel photoSubGroupModel = new PhotoSubGroupModel();
            photoSubGroupModel.Items = Items;
            photoSubGroupModel.Date = photoSubGroupModelList.get(i).Date;
            tempList.add(photoSubGroupModel);
        }
        return tempList;
    }

    @OnClick({R.id.backImage, R.id.deleteText, R.id.AllSelect, R.id.CancelSelect, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImage:
                finish();
                break;
            case R.id.deleteText:
                // Entering edit mode shows the bottom bar and passes true to the adapter. Leaving
                // it clears every mark first, so no selection carries over into the next edit
                // session.
                if (isEdit) {
                    deleteText.setText(context.getResources().getString(R.string.App_Cancel));
                    PhotoListBottom.setVisibility(View.VISIBLE);
                    photoExpandableListAdapter.updateListView(photoSubGroupModelList, true);
                } else {
                    setCancleDelete();
                    photoExpandableListAdapter.updateListView(photoSubGroupModelList, false);
                    PhotoListBottom.setVisibility(View.GONE);
                    deleteText.setText(context.getResources().getString(R.string.App_Edit));
                }
                isEdit = !isEdit;
                break;
            case R.id.AllSelect:
                setAllDelete();
                photoExpandableListAdapter.updateListView(photoSubGroupModelList, true);
                break;
            case R.id.CancelSelect:
                setCancleDelete();
                photoExpandableListAdapter.updateListView(photoSubGroupModelList, true);
                break;
            case R.id.delete:
                DeleteFileByIds();
                break;
        }
    }


    class AsyncRefreshList extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            return "";
        }

        private String pruneList() {
            // Collects the indices of groups that the removal below leaves empty.
            List<Integer> AsyncRefreshItem = new ArrayList<>();

            // 异步处理
            try {
                delPhotoSubGroupModelList.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // delPhotoSubGroupModelList is rebuilt to mirror photoSubGroupModelList group by
            // group, which the index-by-index removeAll below relies on.
            delPhotoSubGroupModelList.addAll(refreshList());
            for (int i = 0; i < photoSubGroupModelList.size(); i++) {
                // Removes from group i the photos marked in the same group. A group of 3 with 2
                // marked keeps 1; a group with all 3 marked becomes empty and its index is
                // recorded.
                photoSubGroupModelList.get(i).Items.removeAll(delPhotoSubGroupModelList.get(i).Items);
                if (photoSubGroupModelList.get(i).Items.isEmpty()) {
                    AsyncRefreshItem.add(i);
                }
            }
            // remove emptied groups from the back so earlier indices stay valid
            for (int j = AsyncRefreshItem.size() - 1; j >= 0; j--) {
                // The (int) cast selects List.remove(int index) rather than remove(Object), which
                // would look for an Integer element instead.
                photoSubGroupModelList.remove((int) AsyncRefreshItem.get(j));
            }

            Log.i("AsyncRefreshList", "photoSubGroupModelList=" + photoSubGroupModelList.size() + "delPhotoSubGroupModelList" + delPhotoSubGroupModelList.size());

            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the UI thread, prunes the lists there, and passes false, the same flag
            // used outside edit mode.
            pruneList();
            photoExpandableListAdapter.updateListView(photoSubGroupModelList, false);

        }
    }

    @Override
    protected void onDestroy() {
        if (unreadSubscription != null) {
            unreadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected boolean useToolbar() {
        // The activity draws its own title bar from backImage, titleText and deleteText.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_list;
    }
}
