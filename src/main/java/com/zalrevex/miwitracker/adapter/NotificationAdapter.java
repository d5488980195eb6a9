/*
 * Binds sharing-request rows (RequestListModel) for NotificationFragment: avatar, info, requester
 * line, date, an edit-mode delete checkbox, and either agree/refuse buttons or a result text
 * chosen by Status. Agree and refuse load the adapter's single ProcessRequestModel with the row's
 * RequestId and a TypeId of 1 or 2, show the progress view and call process. process posts the
 * model as JSON with the stored access token and, on State 0, updates the row. Delete selection
 * lives in the fragment's deleteFilePositionList, keyed by RequestId, and each toggle relabels the
 * host MessageActivity's edit text.
 */
package com.zalrevex.miwitracker.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ExceptionMessageListModel;
import com.zalrevex.miwitracker.model.ProcessRequestModel;
import com.zalrevex.miwitracker.model.RequestListModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.GsonProvider;
import com.zalrevex.miwitracker.ui.activity.MessageActivity;
import com.zalrevex.miwitracker.ui.fragment.NotificationFragment;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NotificationAdapter extends BaseQuickAdapter<RequestListModel> {
    private NotificationFragment fragment;
    public boolean isShowDelete = false;
    private ProgressView progressView;
    private ProcessRequestModel processRequestModel;
    private SharedPref sp;
    /**
     * Declared but not read or written anywhere in the adapter.
     */
    private List<ExceptionMessageListModel.ItemsBean> itemsBeen;


    public NotificationAdapter(int layoutResId, List<RequestListModel> data, NotificationFragment fragment) {
        super(layoutResId, data);
        this.fragment = fragment;
        // The progress view and SharedPref are built from the fragment's context here, so the
        // fragment needs a context when the adapter is created.
        progressView = new ProgressView(fragment.getContext());
        sp = SharedPref.getInstance(fragment.getContext());
        processRequestModel = new ProcessRequestModel();
    }

    @Override
    protected void convert(BaseViewHolder helper, RequestListModel item) {
        //头像
        ((RequestBuilder)((RequestBuilder)((RequestBuilder) Glide.with(mContext).load(item.Avatar).dontAnimate()).placeholder(((ImageView)helper.getView(R.id.header_img)).getDrawable())).error(R.mipmap.head_default_icon)).into((ImageView)helper.getView(R.id.header_img));
        helper.setText(R.id.name_tv,item.Info);
        // Requester line, e.g. UserName "amy", a localized label and Nickname "mum" give
        // "amy<label>:mum".
        helper.setText(R.id.info_tv,item.UserName + mContext.getResources().getString(R.string.MessageVC_infoinfo) + ":" + item.Nickname);
        helper.setText(R.id.date_tv,ToolsClass.getStringToCal(item.Created));

        if(isShowDelete){
            helper.setVisible(R.id.delete_img,true);
        }else{
            helper.setVisible(R.id.delete_img,false);
        }
        // Selection is re-read from the fragment's list on each bind because rows are recycled;
        // RequestId 7 is stored as "7".
        if(fragment.deleteFilePositionList.contains(String.valueOf(item.RequestId))){
            item.isDelete = true;
            helper.setImageResource(R.id.delete_img,R.mipmap.circle_selected);
        }else{
            item.isDelete = false;
            helper.setImageResource(R.id.delete_img,R.mipmap.circle_noseleted);
        }
        // In edit mode a tap toggles the row's delete selection; otherwise the tap does nothing.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowDelete){
                    click(helper,item);
                }
            }
        });
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowDelete){
                    click(helper,item);
                }
            }
        });
        helper.getView(R.id.agree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressView.show();
                // The same ProcessRequestModel instance serves every row; its fields are
                // overwritten just before each request.
                processRequestModel.RequestId = item.RequestId;
                processRequestModel.TypeId = 1;
                // The adapter position is captured at tap time; process uses it to find the row
                // again when the reply arrives. The token comes from SharedPref under
                // "Access_Token", defaulting to empty.
                process(sp.getString("Access_Token",""),processRequestModel,helper.getAdapterPosition());
            }
        });
        helper.setOnClickListener(R.id.refuse_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressView.show();
                processRequestModel.RequestId = item.RequestId;
                processRequestModel.TypeId = 2;
                process(sp.getString("Access_Token",""),processRequestModel,helper.getAdapterPosition());

            }
        });

        // 共享状态（0: 未共享，1：同意共享，2：拒绝共享, 3:等待确认）
        switch (item.Status){
            // Status 0 shows both buttons. Statuses 1, 2 and 3 hide them and show the agreed,
            // disagreed or processing text. Any other value leaves visibility as the recycled row
            // last had it.
            case 0:
                helper.setVisible(R.id.agree_btn,true);
                helper.setVisible(R.id.refuse_btn, true);
                helper.setVisible(R.id.result_tv, false);
                break;
            case 1:
                helper.setVisible(R.id.agree_btn,false);
                helper.setVisible(R.id.refuse_btn, false);
                helper.setVisible(R.id.result_tv, true);
                helper.setText(R.id.result_tv,mContext.getResources().getString(R.string.MessageVC_agreed));
                break;
            case 2:
                helper.setVisible(R.id.agree_btn,false);
                helper.setVisible(R.id.refuse_btn, false);
                helper.setVisible(R.id.result_tv, true);
                helper.setText(R.id.result_tv,mContext.getResources().getString(R.string.MessageVC_disagreed));
                break;
            case 3:
                helper.setVisible(R.id.agree_btn,false);
                helper.setVisible(R.id.refuse_btn, false);
                helper.setVisible(R.id.result_tv, true);
                helper.setText(R.id.result_tv,mContext.getResources().getString(R.string.MessageVC_Processing));
                break;
        }
    }
    /**
     * 切换删除勾选状态
     */
    private void click(BaseViewHolder helper,RequestListModel itemsBean){
        // The flag and the fragment's list change together; removal matches by the RequestId
        // string.
        itemsBean.isDelete = !itemsBean.isDelete;
        if(itemsBean.isDelete){
            helper.setImageResource(R.id.delete_img,R.mipmap.circle_selected);
            fragment.deleteFilePositionList.add(String.valueOf(itemsBean.RequestId));
        }else{
            helper.setImageResource(R.id.delete_img,R.mipmap.circle_noseleted);
            fragment.deleteFilePositionList.remove(String.valueOf(itemsBean.RequestId));
        }
        // The host activity is cast to MessageActivity; its edit label reads Cancel with nothing
        // ticked and Delete otherwise.
        if(fragment.deleteFilePositionList.isEmpty()){
            ((MessageActivity)fragment.getActivity()).edit_tv.setText(R.string.App_Cancel);
        }else{
            ((MessageActivity)fragment.getActivity()).edit_tv.setText(R.string.App_Delete);
        }
    }

    public void process(String Access_Token,ProcessRequestModel processRequestModel,int itemsBeanPosition) {
        // The model is serialized with the app's shared Gson into a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonProvider.getInstance().getGson().toJson(processRequestModel));
        // The XApi transformers are applied before subscribing. On failure only the progress view
        // is hidden and the row stays as it was.
        Api.getGankService().process(Access_Token,body).compose(XApi.getApiTransformer()).compose(XApi.getScheduler()).subscribe(new ApiSubcriber<StateModel>() {
            @Override
            protected void onFail(NetError error) {
                progressView.hide();
            }
            @Override
            public void onNext(StateModel stateModel) {
                // State 0 means success. TypeId 1 marks the row agreed (Status 1), 2 refused
                // (Status 2), and 3 removes the row at the captured position.
                if(stateModel.State == 0){
                    if(processRequestModel.TypeId == 1){
                        mData.get(itemsBeanPosition).Status = 1;
                    }else if (processRequestModel.TypeId == 2){
                        mData.get(itemsBeanPosition).Status = 2;
                    }else if (processRequestModel.TypeId == 3){
                        remove(itemsBeanPosition);
                    }
                }
                // The list redraws, the progress view hides and the server's Message is shown
                // whether or not State was 0.
                notifyDataSetChanged();
                progressView.hide();
                Toast.makeText(mContext, stateModel.Message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
