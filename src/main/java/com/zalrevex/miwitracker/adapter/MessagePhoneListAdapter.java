/*
 * Binds one row per sender number for MessagePhoneListActivity, with number, time, body and an
 * unread badge. In edit mode a tap toggles that row's selection, kept by phone number in the
 * activity's deleteFilePositionList. Otherwise a tap opens MessageListActivity for the device
 * identified by imei and that phone number.
 */
package com.zalrevex.miwitracker.adapter;

import android.view.View;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.MessageListModel;
import com.zalrevex.miwitracker.ui.activity.MessageListActivity;
import com.zalrevex.miwitracker.ui.activity.MessagePhoneListActivity;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import java.util.List;

public class MessagePhoneListAdapter extends BaseQuickAdapter<MessageListModel.ItemsBean> {

    private MessagePhoneListActivity messageListActivity;
    public boolean isShowDelete = false;
    /**
     * Device identifier, forwarded unchanged as the "SerialNumber" extra when a row is opened.
     */
    private String imei;


    public MessagePhoneListAdapter(int layoutResId, List<MessageListModel.ItemsBean> data, MessagePhoneListActivity messageListActivity,String imei) {
        super(layoutResId, data);
        this.messageListActivity = messageListActivity;
        this.imei = imei;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListModel.ItemsBean item) {
        helper.setText(R.id.Number_TextView,item.FromPhoneNumber);
        helper.setText(R.id.Time_TextView,item.AddTime);
        helper.setText(R.id.Content_TextView,item.SMSBody);
        if(isShowDelete){
            helper.setVisible(R.id.delete_img,true);
        }else{
            helper.setVisible(R.id.delete_img,false);
        }
        // Selection is keyed by FromPhoneNumber rather than a message id. It is re-read on every
        // bind because rows are recycled.
        if(messageListActivity.deleteFilePositionList.contains(String.valueOf(item.FromPhoneNumber))){
            item.isDelete = true;
            helper.setImageResource(R.id.delete_img,R.mipmap.circle_selected);
        }else{
            item.isDelete = false;
            helper.setImageResource(R.id.delete_img,R.mipmap.circle_noseleted);
        }

        // The badge appears only for a positive count: Unread 3 shows "3" and 0 hides it.
        // Appending "" turns the int into text.
        if(item.Unread > 0){
            helper.setVisible(R.id.unreadText,true);
            helper.setText(R.id.unreadText,item.Unread + "");
        }else{
            helper.setVisible(R.id.unreadText,false);
        }


        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowDelete){
                    click(helper,item);
                } else {
                    // Opens the messages of this number, passing the device serial and the phone
                    // number as String extras.
                    Router.newIntent(messageListActivity)
                            .to(MessageListActivity.class)
                            .putString("SerialNumber", imei)
                            .putString("Phone", item.FromPhoneNumber)
                            .launch();
                }
            }
        });
    }
    /**
     * 切换删除勾选状态
     */
    private void click(BaseViewHolder helper,MessageListModel.ItemsBean itemsBean){
        // The flag and the shared list of phone numbers change together; removal matches by string
        // equality.
        itemsBean.isDelete = !itemsBean.isDelete;
        if(itemsBean.isDelete){
            helper.setImageResource(R.id.delete_img,R.mipmap.circle_selected);
            messageListActivity.deleteFilePositionList.add(String.valueOf(itemsBean.FromPhoneNumber));
        }else{
            helper.setImageResource(R.id.delete_img,R.mipmap.circle_noseleted);
            messageListActivity.deleteFilePositionList.remove(String.valueOf(itemsBean.FromPhoneNumber));
        }
        // The activity's label reads Cancel when no number is ticked and Delete otherwise.
        if(messageListActivity.deleteFilePositionList.isEmpty()){
            messageListActivity.rightText.setText(R.string.App_Cancel);
        }else{
            messageListActivity.rightText.setText(R.string.App_Delete);
        }
    }
}
