/*
 * Shows the temperature schedule entries for one command and opens
 * Command_TemperatureEdit_Activity to add or edit them. Each launch passes the whole list, a
 * position and the command extras under request code REQUESTEDIT. When the edit screen returns,
 * its CmdValue JSON replaces both the stored value and the list, and the adapter is refreshed.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.TemperatureListAdapter;
import com.welneren.tangyuan.model.TemperatureModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Command_TemperatureList_Activity extends XActivity {

    private ListView                       listView;
    private TemperatureListAdapter temperatureListAdapter;
    private List<TemperatureModel> temperatureModelList = new ArrayList<>();

    //编辑界面的请求码
    private static final int REQUESTEDIT = 100;

    private String CmdValue = "";
    private String CmdName  = "";
    private String CmdCode  = "";

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        CmdValue = this.getIntent().getStringExtra("CmdValue");
        CmdName = this.getIntent().getStringExtra("CmdName");
        CmdCode = this.getIntent().getStringExtra("CmdCode");
        // The list arrives as a serializable extra, and the adapter is built on it before any
        // result comes back.
        temperatureModelList = (List<TemperatureModel>) this.getIntent().getSerializableExtra("TemperatureList");
        temperatureListAdapter = new TemperatureListAdapter(context, temperatureModelList);
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(temperatureListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(context, Command_TemperatureEdit_Activity.class);
                intent.putExtra("EditType", "Edit");
                // The tapped row's position is the index the edit screen reads, replaces or
                // deletes.
                intent.putExtra("SelectPosition", position);
                intent.putExtra("TemperatureList", (Serializable) temperatureModelList);
                intent.putExtra("CmdValue", CmdValue);
                intent.putExtra("CmdName", CmdName);
                intent.putExtra("CmdCode", CmdCode);
                startActivityForResult(intent, REQUESTEDIT);
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_command_temperature_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected String setToolbarTitle() {
        return this.getIntent().getStringExtra("CmdName");
    }

    /**
     * The third menu item gets the add icon; tapping it reaches onRight2ItemClick.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //添加按钮
        menu.getItem(2).setIcon(R.mipmap.app_add);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        Intent intent = new Intent();
        intent.setClass(context, Command_TemperatureEdit_Activity.class);
        intent.putExtra("EditType", "Add");
        // The edit screen inserts new entries at index 0 on save, so position 0 lets a failed send
        // remove that entry again.
        intent.putExtra("SelectPosition", 0);
        intent.putExtra("TemperatureList", (Serializable) temperatureModelList);
        intent.putExtra("CmdValue", CmdValue);
        intent.putExtra("CmdName", CmdName);
        intent.putExtra("CmdCode", CmdCode);
        startActivityForResult(intent, REQUESTEDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTEDIT:
                // A null result means the edit screen closed without saving, so the list stays as
                // it was.
                if (data == null) {
                    return;
                }
                // Keeping the returned JSON in CmdValue means later launches of the edit screen
                // carry the latest value.
                CmdValue = data.getStringExtra("CmdValue");
                // A new list is parsed from the JSON, replacing the old one, and handed to the
                // adapter.
                temperatureModelList = new Gson().fromJson(CmdValue, new TypeToken<List<TemperatureModel>>() {
                }.getType());
                temperatureListAdapter.updateListView(temperatureModelList);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
