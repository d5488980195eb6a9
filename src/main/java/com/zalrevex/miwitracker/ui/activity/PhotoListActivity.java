/*
 * Shows one device's photos as an expandable list grouped by date, and lets the user mark and
 * delete photos. The album query uses the serial number from the intent, starts from today's date
 * and asks for 30 per page. It is sent at start and again when event flag 3 arrives, and
 * showPictureData replaces photoSubGroupModelList with the groups it returns. In edit mode each
 * photo's IsDelect flag marks it for deletion; the delete action joins the marked FileIds into one
 * string for the presenter. After a successful reply the marked photos and any emptied groups are
 * removed from the same list locally, without reloading. The adapter shares that list, so each
 * change is followed by updateListView.
 */
package com.zalrevex.miwitracker.ui.activity;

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

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.PhotoExpandableListAdapter;
import com.zalrevex.miwitracker.event.MessageUnreadEvent;
import com.zalrevex.miwitracker.model.DeleteFileByIdsModel;
import com.zalrevex.miwitracker.model.GetPictureModel;
import com.zalrevex.miwitracker.model.PhotoGroupListModel;
import com.zalrevex.miwitracker.model.PhotoListModel;
import com.zalrevex.miwitracker.model.PhotoSubGroupModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.present.PhotoListPresent;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.event.BusProvider;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 照片列表
 */

public class PhotoListActivity extends XActivity<PhotoListPresent> {
    @BindView(R.id.AllSelect)
    TextView AllSelect;
    @BindView(R.id.PhotoList_Bottom)
    LinearLayout PhotoListBottom;
    @BindView(R.id.backImage)
    ImageView backImage;
    @BindView(R.id.expandable_list)
    ExpandableListView expandableList;
    @BindView(R.id.deleteText)
    TextView deleteText;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.CancelSelect)
    TextView CancelSelect;
    @BindView(R.id.delete)
    TextView Cancel;


    /**
     * Comma-joined FileIds, rebuilt by deletePhotoStr() before each delete; empty means no photo
     * is marked.
     */
    private String deletePhotoStr = "";

    private boolean isEdit = true;// 判断是编辑还是取消


    private boolean isRefule = false;//判断是否要刷新

    private ProgressView progressView;
    private SharedPref globalVariablesp;
    private PhotoExpandableListAdapter photoExpandableListAdapter;
    public static final String CONTENT = "content";
    public static final String TITLE = "title";
    /**
     * The same list object is handed to the adapter in initView, so changes made here appear after
     * updateListView.
     */
    public List<PhotoSubGroupModel> photoSubGroupModelList;
    /**
     * Scratch list filled by refreshList during a removal; group i here matches group i of
     * photoSubGroupModelList.
     */
    public List<PhotoSubGroupModel> delPhotoSubGroupModelList;
    private GetPictureModel getPictureModel;
    private DeviceListUtil deviceListUtil;
    private DeleteFileByIdsModel deleteFileByIdsModel;
    private Subscription messageUnreadSubscription;

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    public void init() {
        super.init();
        globalVariablesp = SharedPref.getInstance(context);
        progressView = new ProgressView(this);
        deviceListUtil = new DeviceListUtil(context);
        getPictureModel = new GetPictureModel();
        getPictureModel.Imei = getIntent().getStringExtra("SerialNumber");
        // MinDate is today's date as formatted by ToolsClass.simpleDateFormat.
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
        // Null removes the default group expand arrow.
        expandableList.setGroupIndicator(null);
        titleText.setText(getString(R.string.App_Album));
        // The label starts as Edit, matching isEdit being true.
        deleteText.setText(R.string.App_Edit);
    }


    @Override
    public void initListener() {
        super.initListener();
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Reloads the album when event flag 3 arrives, unless the activity is finishing. The
        // subscription is cancelled in onDestroy.
        messageUnreadSubscription = BusProvider.getBus().toObservable(MessageUnreadEvent.class).subscribe(new Action1<MessageUnreadEvent>() {
            @Override
            public void call(MessageUnreadEvent event) {
                if (!isFinishing()) {
                    if (event.getFlag() == 3) {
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

    @Override
    protected void onDestroy() {
        if (messageUnreadSubscription != null && !messageUnreadSubscription.isUnsubscribed()) {
            messageUnreadSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_list;
    }

    @Override
    public PhotoListPresent newP() {
        return new PhotoListPresent();
    }

    public void showError(NetError error) {
        progressView.hide();
        Toast.makeText(context,R.string.App_Tips_NetWorkFailed,Toast.LENGTH_SHORT).show();
    }

    public void showPictureData(PhotoGroupListModel photoGroupListModel) {
        // State 0 replaces the list and opens its first group; State 100 only toasts the
        // empty-album tip and keeps the current list; other states change nothing. The progress
        // view is hidden in every case.
        if(photoGroupListModel.State==0){
            photoSubGroupModelList.clear();
            photoSubGroupModelList.addAll(photoGroupListModel.Items);
            photoExpandableListAdapter.updateListView(photoSubGroupModelList,false);
            expandableList.expandGroup(0);
        }else if(photoGroupListModel.State == 100){
            Toast.makeText(context,R.string.PhotoList_empty_tips,Toast.LENGTH_SHORT).show();
        }
        progressView.hide();
    }

    private void GetPicture() {
        // Hidden again by showPictureData or showError.
        progressView.show();
        getP().getPicture(globalVariablesp.getString("Access_Token", ""), getPictureModel);
    }

    public void showdeleteFileByIdsData(StateModel stateModel) {
        // On success the screen returns to browse mode as the Cancel label would. A non-zero state
        // keeps edit mode and the marks.
        if (stateModel.State == 0) {
            PhotoListBottom.setVisibility(View.GONE);
            deleteText.setText(context.getResources().getString(R.string.App_Edit));
            isEdit = true;
            isRefule = true;
            // The shared lists change on the main thread, right before the list redraws: a
            // layout between the two would find the adapter changed under it.
            AsyncRefreshList refresh = new AsyncRefreshList();
            refresh.onPostExecute(refresh.doInBackground());
        }
        // Any exception thrown while hiding the progress view is only printed.
        try {
            progressView.hide();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @OnClick({R.id.deleteText, R.id.CancelSelect, R.id.backImage, R.id.AllSelect, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This id is bound to the field named Cancel; it deletes the marked photos.
            case R.id.delete:
                DeleteFileByIds();
                break;
            case R.id.backImage:
                finish();
                break;
            case R.id.AllSelect:
                // Marks every photo, then redraws in selection mode (true).
                setAllDelete();
                photoExpandableListAdapter.updateListView(photoSubGroupModelList,true);
                break;
            case R.id.CancelSelect:
                setCancleDelete();
                photoExpandableListAdapter.updateListView(photoSubGroupModelList,true);
                break;
            case R.id.deleteText:
                // isEdit true: switch the label to Cancel, show the bottom bar and draw
                // checkboxes. False: clear all marks, redraw in browse mode, hide the bar and
                // restore the Edit label. Each click flips isEdit.
                if (isEdit) {
                    deleteText.setText(context.getResources().getString(R.string.App_Cancel));
                    PhotoListBottom.setVisibility(View.VISIBLE);
                    photoExpandableListAdapter.updateListView(photoSubGroupModelList,true);

                } else {
                    setCancleDelete();
                    photoExpandableListAdapter.updateListView(photoSubGroupModelList,false);
                    PhotoListBottom.setVisibility(View.GONE);
                    deleteText.setText(context.getResources().getString(R.string.App_Edit));
                }
                isEdit = !isEdit;
                break;
            default:
                break;
        }
    }

    private void DeleteFileByIds() {
        deletePhotoStr();
        // With nothing marked, a toast asks for a selection and no request is sent.
        if (deletePhotoStr.equals("")) {
            Toast.makeText(context, getString(R.string.PhotoList_select_tips),Toast.LENGTH_LONG).show();
            return;
        }
        progressView.show();
        deleteFileByIdsModel.FileIds = deletePhotoStr;
        getP().deleteFileByIds(globalVariablesp.getString("Access_Token", ""), deleteFileByIdsModel);
    }

    public void setAllDelete() {
        for (int i = 0; i < photoSubGroupModelList.size(); i++) {
            for (int j = 0; j < photoSubGroupModelList.get(i).Items.size(); j++) {
                photoSubGroupModelList.get(i).Items.get(j).IsDelect = true;
            }
        }
    }

    public void setCancleDelete() {
        for (int i = 0; i < photoSubGroupModelList.size(); i++) {
            for (int j = 0; j < photoSubGroupModelList.get(i).Items.size(); j++) {
                photoSubGroupModelList.get(i).Items.get(j).IsDelect = false;
            }
        }
    }

    /**
     * Walks groups, then photos, in list order. For example, marked ids 5, 9 and 12 give "5,9,12";
     * the first id gets no leading comma.
     */
    public void deletePhotoStr() {
        deletePhotoStr = "";
        for (int i = 0; i < photoSubGroupModelList.size(); i++) {
            for (int j = 0; j < photoSubGroupModelList.get(i).Items.size(); j++) {
                if (photoSubGroupModelList.get(i).Items.get(j).IsDelect) {
                    if ("".equals(deletePhotoStr)) {
                        deletePhotoStr = deletePhotoStr + photoSubGroupModelList.get(i).Items.get(j).FileId;
                    } else {
                        deletePhotoStr = deletePhotoStr + "," + photoSubGroupModelList.get(i).Items.get(j).FileId;
                        // Logging happens only for the second and later ids.
                        Log.i("deletePhotoStr", i + "," + j + "," + deletePhotoStr);
                    }
                }
            }

        }

    }

    /**
     * Builds one new group for each existing group, including groups with no marked photos, with
     * the same Date. Result index i therefore matches group i. The new Items lists hold the same
     * PhotoListModel objects as the originals.
     */
    public List<PhotoSubGroupModel> refreshList() {
        List<PhotoSubGroupModel> photoSubGroupModels = new ArrayList<>();
        for (int i = 0; i < photoSubGroupModelList.size(); i++) {
            List<PhotoListModel> photoListModelList = new ArrayList<>();
            for (int j = 0; j < photoSubGroupModelList.get(i).Items.size(); j++) {
                if (photoSubGroupModelList.get(i).Items.get(j).IsDelect) {
                    photoListModelList.add(photoSubGroupModelList.get(i).Items.get(j));
                }
            }
            PhotoSubGroupModel photoSubGroupModel = new PhotoSubGroupModel();
            photoSubGroupModel.Items = photoListModelList;
            photoSubGroupModel.Date = photoSubGroupModelList.get(i).Date;
            photoSubGroupModels.add(photoSubGroupModel);
        }

        return photoSubGroupModels;

    }
    /**
     * Removes marked photos in doInBackground and redraws in onPostExecute; in this file both are
     * called directly, not through execute.
     */
    class AsyncRefreshList extends AsyncTask<String,Integer,String>{

        @Override
        protected String doInBackground(String... strings) {
            List<Integer> integerList=new ArrayList<>();
            try{
                delPhotoSubGroupModelList.clear();
            }catch (Exception e){
                e.printStackTrace();
            }

            delPhotoSubGroupModelList.addAll(refreshList());
            for (int i = 0; i < photoSubGroupModelList.size(); i++) {
                // Relies on the index match from refreshList. Example: group 0 has 3 photos, all
                // marked, and group 1 has 2 photos, one marked. Group 0 becomes empty and its
                // index is recorded; group 1 keeps one photo.
                photoSubGroupModelList.get(i).Items.removeAll(delPhotoSubGroupModelList.get(i).Items);
                if(photoSubGroupModelList.get(i).Items.isEmpty()){
                    integerList.add(i);
                }
            }
            // remove emptied groups from the back so earlier indices stay valid
            for (int i=integerList.size()-1;i>=0;i--){
                // For emptied indices [0, 2], index 2 is removed first, then 0; in the other order
                // the old index 2 would have shifted to 1.
                photoSubGroupModelList.remove((int) integerList.get(i));
            }
            Log.i("AsyncRefreshList","photoSubGroupModelList="+photoSubGroupModelList.size()+"delPhotoSubGroupModelList"+delPhotoSubGroupModelList.size());
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // Runs on the main thread after the removal and redraws the list in browse
            // mode.
            photoExpandableListAdapter.updateListView(photoSubGroupModelList,false);

        }
    }

}
