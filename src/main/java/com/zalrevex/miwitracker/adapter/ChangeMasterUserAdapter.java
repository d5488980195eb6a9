/*
 * Binds shared-user entries into BaseQuickAdapter rows, each drawn as one SuperTextView with the
 * avatar on the left, the relation name followed by the username in parentheses on top, and the
 * login name below.
 */
package com.zalrevex.miwitracker.adapter;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ShareListModel;
import com.zalrevex.miwitracker.ui.activity.ChangeMasterUserActivity;
import com.zalrevex.miwitracker.utils.DialogUtil;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

/**
 * 分享用户列表
 */

public class ChangeMasterUserAdapter extends BaseQuickAdapter<ShareListModel.ItemsBean> {

    private final ChangeMasterUserActivity familyFragment;
    private final DialogUtil dialogUtil;

    public ChangeMasterUserAdapter(int layoutResId, List<ShareListModel.ItemsBean> data, ChangeMasterUserActivity familyFragment) {
        super(layoutResId, data);
        this.familyFragment = familyFragment;
        dialogUtil = new DialogUtil();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareListModel.ItemsBean item) {
        SuperTextView itemStv = helper.getView(R.id.item_family_stv);
        // Glide loads the Avatar into the left icon and shows head_default_icon if the load fails.
        Glide.with(mContext).load(item.Avatar).error(R.mipmap.head_default_icon).into(itemStv.getLeftIconIV());
        // For example, RelationName "Dad" and Username "abc" display as "Dad(abc)".
        itemStv.setLeftTopString(item.RelationName+"("+item.Username+")");
        itemStv.setLeftBottomString(item.LoginName);
    }
}
