/*
 * Binds each command to a SuperTextView row, with an icon on the left and the command name as the
 * left text.
 */
package com.zalrevex.miwitracker.adapter;

import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.CommandListReturnModel;
import com.zalrevex.miwitracker.utils.CaseData;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

public class CommandListAdapter extends BaseQuickAdapter<CommandListReturnModel.ItemsBean> {


    public CommandListAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommandListReturnModel.ItemsBean item) {


        SuperTextView stv = helper.getView(R.id.normalStv);

        // A CmdValue containing "http" gets the fixed H5 icon; otherwise CaseData picks the icon
        // from Code.
        if (item.CmdValue.contains("http")){
            stv.setLeftIcon(R.mipmap.command_h5);
        }else {

            stv.setLeftIcon(new CaseData().returnCommandIconID(item.Code));
        }


        stv.setLeftString(item.Name);


    }
}
