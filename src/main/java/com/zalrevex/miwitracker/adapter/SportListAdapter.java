/*
 * Binds each sport record to a row. The record's type picks the indoor or outdoor icon and label,
 * and LastUpdate is reformatted for display. Calorie, duration and pace are also shown, with the
 * last two formatted by ToolsClass.
 */
package com.zalrevex.miwitracker.adapter;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.SportListReturnModel;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.List;

/**
 * 运动类型
 */
public class SportListAdapter extends BaseQuickAdapter<SportListReturnModel.ItemBean> {

    public boolean isShowDelete = false;

    public SportListAdapter(int layoutResId, List<SportListReturnModel.ItemBean> data) {

        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, SportListReturnModel.ItemBean item) {

        // Only SportType 0 counts as indoor; every other value shows as outdoor.
        if (item.SportType == 0) {

            helper.setImageResource(R.id.sportTypeImage, R.mipmap.sport_indoor);
            helper.setText(R.id.sportName, "室内跑");

        } else {

            helper.setImageResource(R.id.sportTypeImage, R.mipmap.sport_outdoor);
            helper.setText(R.id.sportName, "室外跑");

        }

        // LastUpdate is read as year-month-day, a space, then the time; parseInt drops leading
        // zeros, so month 03 and day 05 show as 3 and 5, and substring(11, 16) takes the hh:mm
        // part. A shorter string throws.
        String[] dateStr = item.LastUpdate.split(" ")[0].split("-");

        helper.setText(R.id.sportDate, dateStr[0] + "/" + Integer.parseInt(dateStr[1]) + "/" + Integer.parseInt(dateStr[2]) + " " + item.LastUpdate.substring(11, 16));

        helper.setText(R.id.sportKcal, item.Calorie + "");

        helper.setText(R.id.sportTime, ToolsClass.getHMS(item.SportTime));

        helper.setText(R.id.sportPace, ToolsClass.getPacing(item.Pacing));

    }


}
