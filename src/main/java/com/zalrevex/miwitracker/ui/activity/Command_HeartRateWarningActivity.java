/*
 * Lists up to three heart-rate warning commands, 4271, 4272 and 4273, as rows that each open
 * Command_H18_Activity for editing. init reads each CommandModel from an intent extra. initView
 * makes a row visible and labels it with the model's name only when that model is present. Tapping
 * a row passes the model, code and name, using the code as the request code. onActivityResult
 * stores the returned model in the matching field, so the next tap passes the edited version.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.CommandModel;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

public class Command_HeartRateWarningActivity extends XActivity {

    @BindView(R.id.stv4271)
    SuperTextView stv4271;
    @BindView(R.id.stv4272)
    SuperTextView stv4272;
    @BindView(R.id.stv4273)
    SuperTextView stv4273;

    /**
     * Null means the command was not supplied, and initView then leaves its row untouched.
     */
    CommandModel commandModel4271 = null;
    CommandModel commandModel4272 = null;
    CommandModel commandModel4273 = null;

    @Override
    protected void init() {
        commandModel4271 = (CommandModel) getIntent().getSerializableExtra("CommandModel4271");

        commandModel4272 = (CommandModel) getIntent().getSerializableExtra("CommandModel4272");

        commandModel4273 = (CommandModel) getIntent().getSerializableExtra("CommandModel4273");
    }

    @Override
    public void initView() {

        if (commandModel4271 != null) {
            stv4271.setVisibility(View.VISIBLE);
            stv4271.setLeftString(commandModel4271.name);
        }

        if (commandModel4272 != null) {
            stv4272.setVisibility(View.VISIBLE);
            stv4272.setLeftString(commandModel4272.name);
        }

        if (commandModel4273 != null) {
            stv4273.setVisibility(View.VISIBLE);
            stv4273.setLeftString(commandModel4273.name);
        }

    }

    @Override
    protected void initListener() {
        stv4271.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code equals the command code, which is how onActivityResult picks
                // the field to replace.
                Router.newIntent(context)
                        .putSerializable("CommandModel", commandModel4271)
                        .putString("CmdCode", "4271")
                        .putString("CmdName", commandModel4271.name)
                        .requestCode(4271)
                        .to(Command_H18_Activity.class)
                        .launch();
            }
        });

        stv4272.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context)
                        .putSerializable("CommandModel", commandModel4272)
                        .putString("CmdCode", "4272")
                        .putString("CmdName", commandModel4272.name)
                        .requestCode(4272)
                        .to(Command_H18_Activity.class)
                        .launch();
            }
        });

        stv4273.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(context)
                        .putSerializable("CommandModel", commandModel4273)
                        .putString("CmdCode", "4273")
                        .putString("CmdName", commandModel4273.name)
                        .requestCode(4273)
                        .to(Command_H18_Activity.class)
                        .launch();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data, as when the edit screen closes without setting a result, keeps
        // the stored model.
        if (data == null)
            return;

        // If the returned intent has no CommandModel extra this is null, and the null replaces the
        // stored model.
        CommandModel commandModel = (CommandModel) data.getSerializableExtra("CommandModel");
        // Only the stored model changes here; the row labels set in initView are not refreshed.
        if (requestCode == 4271) {
            commandModel4271 = commandModel;
        } else if (requestCode == 4272) {
            commandModel4272 = commandModel;
        } else if (requestCode == 4273) {
            commandModel4273 = commandModel;
        }
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.Command427123_Name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_heartrate_warning;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }
}
