/*
 * Binds SMS rows (number, time, body) for MessageListActivity and lets the user tick rows for
 * deletion while isShowDelete is set. Ticked rows are kept as SMSID strings in the activity's
 * deleteFilePositionList. convert reads that list to set each item's isDelete flag and checkbox
 * icon. click updates the list, the flag and the activity's rightText label together.
 */
package com.zalrevex.miwitracker.adapter;

import android.view.View;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.MessageListModel;
import com.zalrevex.miwitracker.ui.activity.MessageListActivity;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageListModel.ItemsBean> {

    private MessageListActivity messageListActivity;
    /**
     * Edit-mode flag read at bind and tap time. Rows already on screen show or hide their checkbox
     * only when they are bound again.
     */
    public boolean isShowDelete = false;


    public MessageListAdapter(int layoutResId, List<MessageListModel.ItemsBean> data, MessageListActivity messageListActivity) {
        super(layoutResId, data);
        this.messageListActivity = messageListActivity;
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
        // Selection is rebuilt from the activity's list on every bind, because rows are recycled
        // and an item's own flag may be stale. Selecting SMSID 42 stores the string "42".
        if(messageListActivity.deleteFilePositionList.contains(String.valueOf(item.SMSID))){
            item.isDelete = true;
            helper.setImageResource(R.id.delete_img,R.mipmap.circle_selected);
        }else{
            item.isDelete = false;
            helper.setImageResource(R.id.delete_img,R.mipmap.circle_noseleted);
        }
        // Outside edit mode a tap on the row does nothing.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowDelete){
                    click(helper,item);
                }
            }
        });
    }
    /**
     * 切换删除勾选状态
     */
    private void click(BaseViewHolder helper,MessageListModel.ItemsBean itemsBean){
        // The flag and the shared list change together. Removal matches by string equality, so
        // "42" drops the entry that was added for SMSID 42.
        itemsBean.isDelete = !itemsBean.isDelete;
        if(itemsBean.isDelete){
            helper.setImageResource(R.id.delete_img,R.mipmap.circle_selected);
            messageListActivity.deleteFilePositionList.add(String.valueOf(itemsBean.SMSID));
        }else{
            helper.setImageResource(R.id.delete_img,R.mipmap.circle_noseleted);
            messageListActivity.deleteFilePositionList.remove(String.valueOf(itemsBean.SMSID));
        }
        // The label reads Cancel when nothing is ticked and Delete otherwise; unticking the last
        // row switches it back to Cancel.
        if(messageListActivity.deleteFilePositionList.isEmpty()){
            messageListActivity.rightText.setText(R.string.App_Cancel);
        }else{
            messageListActivity.rightText.setText(R.string.App_Delete);
        }
    }
}
