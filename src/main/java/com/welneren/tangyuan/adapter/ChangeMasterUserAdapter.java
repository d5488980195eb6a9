/*
 * Binds share-list members into recycler rows for the master-user change screen. Each row's
 * SuperTextView shows the member's avatar, relation with user name, and login name.
 */
package com.welneren.tangyuan.adapter;

import com.allen.library.SuperTextView;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.ShareListModel;
import com.welneren.tangyuan.ui.activity.ChangeMasterUserActivity;
import com.welneren.tangyuan.utils.DialogUtil;
import com.bumptech.glide.Glide;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

public class ChangeMasterUserAdapter extends BaseQuickAdapter<ShareListModel.ItemsBean> {

    private final ChangeMasterUserActivity familyFragment;
    private final DialogUtil dialogUtil;

    public ChangeMasterUserAdapter(int recyclerViewId, List list, ChangeMasterUserActivity fragment) {
        super(recyclerViewId, list);
        this.familyFragment = fragment;
        dialogUtil = new DialogUtil();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareListModel.ItemsBean item) {
        SuperTextView view = helper.getView(R.id.item_family_stv);
        // Glide loads Avatar into the left icon and shows the default head icon if loading fails.
        Glide.with(mContext).load(item.Avatar).error(R.mipmap.head_default_icon).into(view.getLeftIconIV());
        // Builds text such as "Father(user1)" from RelationName and Username.
        view.setLeftTopString(item.RelationName+"("+item.Username+")");
        view.setLeftBottomString(item.LoginName);
    }
}
