/*
 * Lets the user tick any of seven day boxes and returns the choice as a string of day digits. The
 * incoming "WeekStr" extra is replayed as clicks so its days start ticked. Each click toggles one
 * box and sets or clears that day's digit field. The save action joins the seven fields in day
 * order and sends them back with result code 101.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Toast;

import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;

public class WeekSelectActivity extends XActivity implements View.OnClickListener{

    private CheckedTextView mWeek1;
    private CheckedTextView mWeek2;
    private CheckedTextView mWeek3;
    private CheckedTextView mWeek4;
    private CheckedTextView mWeek5;
    private CheckedTextView mWeek6;
    private CheckedTextView mWeek7;

    private Context context;

    /**
     * Digits of the selected days, such as "135"; read from the launching intent and overwritten
     * on save.
     */
    private String WeekStr;
    /**
     * Each weekN holds its digit while box N is ticked and is empty otherwise.
     */
    private String week1 = "";
    private String week2 = "";
    private String week3 = "";
    private String week4 = "";
    private String week5 = "";
    private String week6 = "";
    private String week7 = "";

    private static final int RESULTWEEK = 101;

    /**
     * Box N sits at index N-1, which initView relies on to map a digit to its box.
     */
    private ArrayList<CheckedTextView> mCheckedTextList = new ArrayList<>();

    @Override
    public int getLayoutId() {
       return R.layout.activity_week_select;
    }

    @Override
    protected void initView() {
        context = this;

        WeekStr = getIntent().getStringExtra("WeekStr");

        mWeek1=findViewById(R.id.week1);
        mWeek2=findViewById(R.id.week2);
        mWeek3=findViewById(R.id.week3);
        mWeek4=findViewById(R.id.week4);
        mWeek5=findViewById(R.id.week5);
        mWeek6=findViewById(R.id.week6);
        mWeek7=findViewById(R.id.week7);

        mCheckedTextList.add(mWeek1);
        mCheckedTextList.add(mWeek2);
        mCheckedTextList.add(mWeek3);
        mCheckedTextList.add(mWeek4);
        mCheckedTextList.add(mWeek5);
        mCheckedTextList.add(mWeek6);
        mCheckedTextList.add(mWeek7);

        mWeek1.setOnClickListener(this);
        mWeek2.setOnClickListener(this);
        mWeek3.setOnClickListener(this);
        mWeek4.setOnClickListener(this);
        mWeek5.setOnClickListener(this);
        mWeek6.setOnClickListener(this);
        mWeek7.setOnClickListener(this);

        // Each character is parsed as a day number d and clicks the box at index d-1 through
        // onClick, so the digit fields stay in step with the ticks. "31" ticks box 3 then box 1,
        // and a digit given twice toggles its box back off.
        for (int i = 0; i < WeekStr.length(); i++) {
            onClick(mCheckedTextList.get(Integer.parseInt(String.valueOf(WeekStr.charAt(i)))-1));
        }
    }

    @Override
    public void onClick(View view) {
        // Matching on the view id lets the same handler serve real taps and the replayed clicks
        // from initView.
        switch (view.getId()) {
            case R.id.week1:
                mWeek1.toggle();
                if (mWeek1.isChecked()) {
                    week1 = "1";
                }else{
                    week1 = "";
                }
                break;
            case R.id.week2:
                mWeek2.toggle();
                if (mWeek2.isChecked()) {
                    week2 = "2";
                }else{
                    week2 = "";
                }
                break;
            case R.id.week3:
                mWeek3.toggle();
                if (mWeek3.isChecked()) {
                    week3 = "3";
                }else{
                    week3= "";
                }
                break;
            case R.id.week4:
                mWeek4.toggle();
                if (mWeek4.isChecked()) {
                    week4 = "4";
                }else{
                    week4 = "";
                }
                break;
            case R.id.week5:
                mWeek5.toggle();
                if (mWeek5.isChecked()) {
                    week5 = "5";
                }else{
                    week5 = "";
                }
                break;
            case R.id.week6:
                mWeek6.toggle();
                if (mWeek6.isChecked()) {
                    week6 = "6";
                }else{
                    week6 = "";
                }
                break;
            case R.id.week7:
                mWeek7.toggle();
                if (mWeek7.isChecked()) {
                    week7 = "7";
                }else{
                    week7 = "";
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected String setToolbarTitle() {
        return getString(R.string.TRCMDClockVC_Frequency);
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Renames the third menu item, so the menu must hold at least three items.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }



    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();

        // Joining in fixed day order sorts the result whatever the tap order: ticking 5 then 2
        // saves "25".
        WeekStr = week1+week2+week3+week4+week5+week6+week7;
        // With no day ticked, a toast asks for input and the screen stays open.
        if (WeekStr.isEmpty()){
            Toast.makeText(getApplicationContext(), R.string.App_InputFullInfo, Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent();
            intent.putExtra("WeekStr",WeekStr);
            setResult(RESULTWEEK,intent);
            finish();
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }



}
