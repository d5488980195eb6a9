/*
 * Binds alert messages to rows with avatar, name, text and time, and lets the user choose rows for
 * deletion. The chosen set lives in the fragment's deleteFilePositionList as ExceptionID strings,
 * so it survives row recycling, and each bind re-derives item.isDelete and the marker from that
 * list. Taps toggle a row only while isShowDelete is true. Each toggle relabels the hosting
 * MessageActivity's edit text between cancel and delete.
 */
package com.zalrevex.miwitracker.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ExceptionMessageListModel;
import com.zalrevex.miwitracker.ui.activity.MessageActivity;
import com.zalrevex.miwitracker.ui.fragment.InfoFragment;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

public class ExceptionMessageAdapter extends BaseQuickAdapter<ExceptionMessageListModel.ItemsBean> {
    public boolean isShowDelete = false;
    private InfoFragment fragment;
    private List<ExceptionMessageListModel.ItemsBean> itemsBeen;

    public ExceptionMessageAdapter(int layoutResId, List<ExceptionMessageListModel.ItemsBean> data, InfoFragment fragment) {
        super(layoutResId, data);
        this.fragment = fragment;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ExceptionMessageListModel.ItemsBean item) {
        // The current drawable serves as placeholder and animation is off, so a rebound row keeps
        // its old picture until the new one loads instead of flashing.
        Glide.with(mContext)//上下文
                .load(item.Avatar)//图片地址
                .dontAnimate()
                .placeholder(((ImageView) helper.getView(R.id.header_img)).getDrawable())//设置占位图
                .error(R.mipmap.head_default_icon)//设置错误图片
                .into(((ImageView) helper.getView(R.id.header_img)));//控件
        if (item.Nickname.isEmpty()) {
            helper.setText(R.id.name_tv, item.SerialNumber);
        } else {
            helper.setText(R.id.name_tv, item.Nickname);
        }
        helper.setText(R.id.info_tv, item.Message);
        //判断时间
        helper.setText(R.id.date_tv, ToolsClass.getStringToCal(item.CreateDate));

        if (isShowDelete) {
            helper.setVisible(R.id.delete_img, true);
        } else {
            helper.setVisible(R.id.delete_img, false);
        }
        // Membership in the fragment's list, not the item's own flag, decides the marker, so a
        // recycled row always matches the stored choice.
        if (fragment.deleteFilePositionList.contains(String.valueOf(item.ExceptionID))) {
            item.isDelete = true;
            helper.setImageResource(R.id.delete_img, R.mipmap.circle_selected);
        } else {
            item.isDelete = false;
            helper.setImageResource(R.id.delete_img, R.mipmap.circle_noseleted);
        }
        // The listener is set on every bind but does nothing outside delete mode.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowDelete) {
                    click(helper, item);
                }
            }
        });


    }

    /**
     * Flips isDelete and adds or removes the ExceptionID string so the fragment's list stays in
     * step with the marker. Afterwards an empty list shows cancel on the activity's edit text and
     * a non-empty list shows delete; for example, deselecting the only chosen row switches it back
     * to cancel. fragment.getActivity() must be a MessageActivity because of the cast.
     */
    private void click(BaseViewHolder holder,ExceptionMessageListModel.ItemsBean bean) {
        bean.isDelete = !bean.isDelete;
        if (bean.isDelete) {
            holder.setImageResource(R.id.delete_img, R.mipmap.circle_selected);
            fragment.deleteFilePositionList.add(String.valueOf(bean.ExceptionID));
        } else {
            holder.setImageResource(R.id.delete_img, R.mipmap.circle_noseleted);
            fragment.deleteFilePositionList.remove(String.valueOf(bean.ExceptionID));


        }
        if (fragment.deleteFilePositionList.isEmpty()) {
            ((MessageActivity) fragment.getActivity()).edit_tv.setText(R.string.App_Cancel);

        } else {
            ((MessageActivity) fragment.getActivity()).edit_tv.setText(R.string.App_Delete);

        }
    }
}
