/*
 * Shows the device's temperature schedule entries in a ListView and opens the edit screen for a
 * tapped entry or for a new one. Both paths pass the current list, the command code, name and
 * value and an EditType, and wait on REQUESTEDIT. When the edit screen reports back, the returned
 * CmdValue JSON replaces the list and is pushed to the adapter. Later launches therefore pass the
 * updated list.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.TemperatureListAdapter;
import com.zalrevex.miwitracker.model.TemperatureModel;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Command_TemperatureList_Activity extends XActivity{
    private TemperatureListAdapter temperatureListAdapter;
    private ListView listView;
    /**
     * Replaced as a whole after each returned edit; the adapter receives the new list through
     * updateListView.
     */
    private List<TemperatureModel> temperatureModelList=new ArrayList<>();
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";
    private static final int REQUESTEDIT = 100;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_temperature_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        // The list arrives already built as a Serializable extra. CmdValue is only stored and
        // passed on to the edit screen.
        temperatureModelList=(List<TemperatureModel>) getIntent().getSerializableExtra("TemperatureList");


        temperatureListAdapter=new TemperatureListAdapter(context,temperatureModelList);
        listView=(ListView) findViewById(R.id.listView);
        listView.setAdapter(temperatureListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(context, Command_TemperatureEdit_Activity.class);
                intent.putExtra("EditType","Edit");
                // The ListView position is used directly as the list index, so the adapter's rows
                // must follow list order.
                intent.putExtra("SelectPosition",position);
                intent.putExtra("TemperatureList",(Serializable) temperatureModelList);
                intent.putExtra("CmdValue",CmdValue);
                intent.putExtra("CmdName",CmdName);
                intent.putExtra("CmdCode",CmdCode);
                startActivityForResult(intent, REQUESTEDIT);//意图跳转，需要返回参数；
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTEDIT:
                // A back press gives null data and leaves the list as it is; resultCode is not
                // read.
                if (data==null){
                    break;
                }
                CmdValue=data.getStringExtra("CmdValue");
                // Gson needs the TypeToken to rebuild List<TemperatureModel> instead of a list of
                // generic maps.
                temperatureModelList=new Gson().fromJson(CmdValue,new TypeToken<List<TemperatureModel>>(){}.getType());

                temperatureListAdapter.updateListView(temperatureModelList);
                break;
            default:
                break;
        }
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The third menu item shows the add icon.
        menu.getItem(2).setIcon(R.mipmap.app_add);

        return super.onPrepareOptionsMenu(menu);
    }

    //点击toolbar右侧添加图标，进入新增界面；
    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        Intent intent = new Intent();
        intent.setClass(context, Command_TemperatureEdit_Activity.class);
        intent.putExtra("EditType","Add");
        // Position 0 because the edit screen inserts new entries at the front and undoes a failed
        // add by removing index 0.
        intent.putExtra("SelectPosition",0);
        intent.putExtra("TemperatureList",(Serializable) temperatureModelList);
        intent.putExtra("CmdValue",CmdValue);
        intent.putExtra("CmdName",CmdName);
        intent.putExtra("CmdCode",CmdCode);
        startActivityForResult(intent, REQUESTEDIT);//意图跳转，需要返回参数；
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
