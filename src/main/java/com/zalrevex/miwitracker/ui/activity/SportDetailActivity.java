/*
 * Shows one sport record passed in as the Serializable extra "SportModel". The user's avatar and
 * nickname, or a serial number, come from SharedPref. The record's date, distance in kilometres
 * with a half-size black unit, calories, pace, heart rates and duration are written into the bound
 * views. The toolbar title depends on the record's SportType. No presenter is used.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.CircleImageView;
import com.bumptech.glide.Glide;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.SportListReturnModel;
import com.zalrevex.miwitracker.utils.ToolsClass;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class SportDetailActivity extends XActivity {
    @BindView(R.id.deviceHead)
    CircleImageView deviceHead;
    @BindView(R.id.deviceName)
    TextView deviceName;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.distanceText)
    TextView distanceText;
    @BindView(R.id.kcalValue)
    TextView kcalValue;
    @BindView(R.id.paceValue)
    TextView paceValue;
    @BindView(R.id.avHRValue)
    TextView avHRValue;
    @BindView(R.id.maxHRValue)
    TextView maxHRValue;
    @BindView(R.id.minHRValue)
    TextView minHRValue;
    @BindView(R.id.sportTimeValue)
    TextView sportTimeValue;
    private SharedPref sp;

    /**
     * Placeholder that initView replaces with the record from the intent.
     */
    private SportListReturnModel.ItemBean sportModel = new SportListReturnModel.ItemBean();

    @Override
    protected void init() {
        sp = SharedPref.getInstance(context);
    }

    @Override
    public void initView() {
        sportModel = (SportListReturnModel.ItemBean) getIntent().getSerializableExtra("SportModel");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The default head icon is shown when the stored avatar URL fails to load.
        Glide.with(context)
                .load(sp.getString("Avatar", ""))
                .error(R.mipmap.head_default_icon)
                .into(deviceHead);
        // Without a stored nickname the name shows "ID:" plus the stored serial number.
        if (!TextUtils.isEmpty(sp.getString("NickName", ""))) {
            deviceName.setText(sp.getString("NickName", ""));
        } else {
            deviceName.setText("ID:" + sp.getString("SerialNumber", ""));
        }

        sportModel.LastUpdate.split(" ")[0].split("-");
        timeText.setText(ToolsClass.getDateTime(sportModel.LastUpdate));
        // Appended to any text the layout already has. Distance is divided by 1000 as a float, so
        // 2500 shows "2.5", and the unit string follows.
        distanceText.append(sportModel.Distance / 1000f + "");
        SpannableString changTVDistance = changTVsize(getString(R.string.App_DistanceUnit));
        distanceText.append(changTVDistance);
        kcalValue.setText(sportModel.Calorie + "");
        paceValue.setText(ToolsClass.getPacing(sportModel.Pacing));
        avHRValue.setText(sportModel.AverageHeartRate + "");
        maxHRValue.setText(sportModel.MaxHeartRate + "");
        minHRValue.setText(sportModel.MinHeartRate + "");
        sportTimeValue.setText(ToolsClass.getHMS(sportModel.SportTime) + "");
    }

    /**
     * The whole string is colored black and scaled to half the surrounding text size.
     */
    private SpannableString changTVsize(String str) {
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getColor(R.color.color_black));
        spannableString.setSpan(colorSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.5f);
        spannableString.setSpan(sizeSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Reads the extra itself, so the title does not depend on initView having run. SportType 0
     * gives the indoor run title, and any other value gives the outdoor one.
     */
    @Override
    protected String setToolbarTitle() {
        sportModel = (SportListReturnModel.ItemBean) getIntent().getSerializableExtra("SportModel");
        if (sportModel.SportType == 0) {
            return "室内跑";
        } else {
            return "室外跑";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sport_detail;
    }

    @Override
    public Object newP() {
        return null;
    }


}
