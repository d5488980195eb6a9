/*
 * Binds each member of a shared-device list into a SuperTextView row. The avatar is loaded with
 * Glide, relation and user name go on top and the login name below. A right-hand marker depends on
 * the member's admin flag and the stored IsShared preference. For a non-admin row while IsShared
 * is false, tapping the more icon opens a bottom dialog. Its three items pass the row's position
 * and ids back to the owning FamilyFragment to delete the relation, change it, or change the
 * master user.
 */
package com.zalrevex.miwitracker.adapter;

import android.view.View;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ShareListModel;
import com.zalrevex.miwitracker.ui.fragment.FamilyFragment;
import com.zalrevex.miwitracker.utils.DialogUtil;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

import java.util.List;

/**
 * Row actions reach the rest of the screen only through the fragment reference kept here.
 */
public class FamilyAdapter extends BaseQuickAdapter<ShareListModel.ItemsBean> {
    private final FamilyFragment   familyFragment;
    /**
     * One instance is created per adapter and reused by every row's click handler, so the dialog
     * it holds is the one opened by the last row tapped.
     */
    private final DialogUtil       dialogUtil;
    /**
     * Built from the application context and read on every non-admin bind for the IsShared flag.
     */
    private final SharedPref       sp;
    /**
     * Overwritten on each non-admin bind with the IsShared value just read.
     */
    private       boolean          isShare;

    public FamilyAdapter(int layoutResId, List data, FamilyFragment familyFragment) {
        super(layoutResId, data);
        this.familyFragment = familyFragment;
        this.dialogUtil = new DialogUtil();
        this.sp = SharedPref.getInstance(App.getContext());
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShareListModel.ItemsBean item) {
        final SuperTextView stv = helper.getView(R.id.item_family_stv);

        // The placeholder is the icon's current drawable, so a recycled row keeps its old picture
        // until the load ends. A failed load shows head_default_icon.
        Glide.with(mContext).load(item.Avatar).dontAnimate().
                placeholder(stv.getLeftIconIV().getDrawable()).error(R.mipmap.head_default_icon)
                .into(stv.getLeftIconIV());

        // The icon is made INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (item.IsAdmin) {
            stv.setRightString(mContext.getString(R.string.GuardianListVC_GM));
            stv.getRightIconIV().setVisibility(View.INVISIBLE);
            stv.getRightIconIV().setOnClickListener(null);
        } else {
            stv.setRightString("");
            // The assignment both stores the preference and picks the branch. When the key was
            // never written, the default false applies and the menu icon is shown.
            if (isShare = sp.getBoolean("IsShared", false)) {
                stv.getRightIconIV().setVisibility(View.INVISIBLE);
            } else {
                stv.getRightIconIV().setVisibility(View.VISIBLE);
                // The icon is set again on each such bind, so a row left with the horizontal icon
                // by an earlier tap shows the vertical one.
                stv.setRightIcon(R.mipmap.app_more_vertical);
            }
        }
        // For example, RelationName "Dad" and Username "user1" give "Dad(user1)".
        stv.setLeftTopString(item.RelationName + "(" + item.Username + ")");
        stv.setLeftBottomString(item.LoginName);

        // Admin rows get no listener here; one left on a recycled view was cleared above.
        if (!item.IsAdmin) {
            stv.getRightIconIV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The horizontal icon marks the row whose menu is open. Each branch below
                    // except none sets it back to vertical.
                    stv.getRightIconIV().setImageResource(R.mipmap.app_more_horizontal);
                    dialogUtil.showInBottom(true);
                    // The returned object's listener gets clicks from views in
                    // dialog_show_bottom_view, and the switch below tells them apart by id.
                    dialogUtil.showDialog(mContext, R.layout.dialog_show_bottom_view, null, mContext.getString(R.string.App_camera_selected)).setOnClickListener(new DialogUtil.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.dialog_item1:
                                    stv.getRightIconIV().setImageResource(R.mipmap.app_more_vertical);
                                    dialogUtil.getDialog().dismiss();
                                    // The position is read at click time, not captured at bind, so
                                    // it reflects any moves in the list since the row was bound.
                                    familyFragment.deleteRelation(helper.getAdapterPosition(), item.UserGroupId, item.UserId);
                                    break;
                                case R.id.dialog_item2:
                                    stv.getRightIconIV().setImageResource(R.mipmap.app_more_vertical);
                                    dialogUtil.getDialog().dismiss();
                                    familyFragment.changeRelation(helper.getAdapterPosition(), item.UserId);
                                    break;
                                case R.id.dialog_item3:
                                    stv.getRightIconIV().setImageResource(R.mipmap.app_more_vertical);
                                    dialogUtil.getDialog().dismiss();
                                    // Unlike the two actions above, only the user id is passed.
                                    familyFragment.changeMasterUser(item.UserId);
                                    break;
                                // This view restores the icon but leaves the dialog open.
                                case R.id.set:
                                    stv.getRightIconIV().setImageResource(R.mipmap.app_more_vertical);
                                    break;
                            }
                        }
                    });
                }
            });
        }
    }
}
