/*
 * Binds commands to rows that show a name, an icon and a more arrow, with the row's switch hidden.
 * It uses the same icon rule as the other command lists: the H5 icon when CmdValue contains
 * "http", otherwise the CaseData icon for Code. The divider under the last row is painted white so
 * no line shows there, while every other row gets the gray line.
 */
package com.zalrevex.miwitracker.adapter;

import android.content.Context;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.CommandListReturnModel;
import com.zalrevex.miwitracker.utils.CaseData;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

public class CommandListH18Adapter extends BaseQuickAdapter<CommandListReturnModel.ItemsBean> {
    private Context context;
    private String cmdStr = "";

    private DeviceListUtil deviceListUtil;


    public CommandListH18Adapter(Context context, int layoutResId, List data) {
        super(layoutResId, data);

        this.context = context;
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommandListReturnModel.ItemsBean item) {
        helper.setText(R.id.cmdName, item.Name);

        if (item.CmdValue.contains("http")){
            helper.setImageResource(R.id.cmdImage, R.mipmap.command_h5);
        }else {
            helper.setImageResource(R.id.cmdImage, new CaseData().returnCommandIconID(item.Code));
        }



        // Visibility is set on every bind, so a recycled row never shows a switch.
        helper.setVisible(R.id.cmdSwitch, false);
        helper.setVisible(R.id.moreImage, true);
        // Matching getItemCount()-1 finds the last row. Both branches set a color because rows are
        // recycled and would otherwise keep the old one.
        if (helper.getAdapterPosition()==getItemCount()-1){
            helper.setBackgroundColor(R.id.lineView,mContext.getColor(R.color.color_white));
        }else {
            helper.setBackgroundColor(R.id.lineView,mContext.getColor(R.color.color_line_gray));
        }


    }

}
