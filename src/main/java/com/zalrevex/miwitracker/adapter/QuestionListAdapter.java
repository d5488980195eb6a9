/*
 * Shows the options of one scale question as checkbox rows and keeps exactly one option checked
 * once the user has chosen. When a checkbox is pressed, every option's isCheck is cleared except
 * the pressed row's, and the list is passed back through setNewData so all rows redraw.
 */
package com.zalrevex.miwitracker.adapter;

import android.widget.CompoundButton;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.PsychScalesReturnModel;
import com.xiaochao.lcrapiddeveloplibrary.BaseQuickAdapter;
import com.xiaochao.lcrapiddeveloplibrary.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 量表填写题目适配器
 */
public class QuestionListAdapter extends BaseQuickAdapter<PsychScalesReturnModel.ItemBean.TopicsBean.OptionBean> {

    List<PsychScalesReturnModel.ItemBean.TopicsBean.OptionBean> answerList = new ArrayList<>();

    public QuestionListAdapter(int layoutResId, List data) {

        super(layoutResId, data);

        // answerList is the same list object given to super, so setting isCheck here changes the
        // adapter's own data.
        answerList = data;

    }


    @Override
    protected void convert(final BaseViewHolder helper, PsychScalesReturnModel.ItemBean.TopicsBean.OptionBean item) {

        SuperTextView itemStv = helper.getView(R.id.itemStv);

        itemStv.setLeftString(item.getText());
        // The checked state is read from answerList by adapter position, not from item.
        itemStv.setCbChecked(answerList.get(helper.getAdapterPosition()).getIsCheck());

        itemStv.setCheckBoxCheckedChangeListener(new SuperTextView.OnCheckBoxCheckedChangeListener() {

            @Override

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // isPressed lets only a user's touch rewrite the answers, not the change fired by
                // setCbChecked during binding.
                if (buttonView.isPressed()) {

                    // Pressing row 1 of three options leaves isCheck as false, true, false;
                    // pressing a row that is already checked keeps it checked, because the pressed
                    // row's entry is always set to true.
                    for (int i = 0; i < answerList.size(); i++) {

                        if (helper.getAdapterPosition() == i) {

                            answerList.get(i).setIsCheck(true);

                        } else {

                            answerList.get(i).setIsCheck(false);

                        }

                    }

                    LogUtils.e("onCheckedChanged:" + helper.getAdapterPosition() + "," + answerList.get(helper.getAdapterPosition()).getIsCheck());

                    setNewData(answerList);

                }

            }

        });

    }

}
