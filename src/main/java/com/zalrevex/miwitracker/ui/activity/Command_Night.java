/*
 * Shows a screen whose title is the command name passed by the caller, with a back control and an
 * apply control. Both controls only close the screen; nothing is saved or sent from here.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;

/**
 * 夜间模式
 */
public class Command_Night extends Activity implements View.OnClickListener{
    private TextView tvYinyong;//应用按钮
    private RelativeLayout reBack;//返回键
    private TextView tvTitle;//标题栏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_command_night);
        initData();
    }

    /**
     * Called once from onCreate after setContentView, because the view lookups need the inflated
     * layout.
     */
    private void initData() {
        tvYinyong = (TextView) findViewById(R.id.night_yinyong);
        tvYinyong.setOnClickListener(this);
        reBack = (RelativeLayout) findViewById(R.id.night_back);
        reBack.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.night_title);
        tvTitle.setText(getIntent().getStringExtra("CmdName"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.night_back:
                finish();
                break;
            case R.id.night_yinyong:
                finish();
                break;
        }
    }

}
