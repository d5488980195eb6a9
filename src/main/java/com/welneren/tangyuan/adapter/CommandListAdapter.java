/*
 * Binds commands into recycler rows. Each row's SuperTextView shows an icon that CaseData picks
 * from the command's Code, with the command's Name beside it.
 */
package com.welneren.tangyuan.adapter;

import com.allen.library.SuperTextView;
import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.CommandListReturnModel;
import com.welneren.tangyuan.utils.CaseData;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

/**
 * 指令列表
 */
public class CommandListAdapter extends BaseQuickAdapter<CommandListReturnModel.ItemsBean> {

    public CommandListAdapter(int recyclerViewId, List list) {
        super(recyclerViewId, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommandListReturnModel.ItemsBean item) {
        SuperTextView view = helper.getView(R.id.BloodPreTest_stv);
        // The same Code-to-icon mapping the grid adapter uses, so both views show matching icons.
        view.setLeftIcon(new CaseData().returnCommandIconID(item.Code));
        view.setLeftString(item.Name);
    }
}
