/*
 * Shows one command's list of time-range entries and opens an editor for one entry or for a new
 * one. The list comes in as a Serializable extra and is shown through ClassTimeListAdapter.
 * Tapping a row starts Command_StepTimeEdit_Activity with "Edit" and that position; the add menu
 * item starts Command_StepTimeEdit_Activity with "Add" and position 0. Both get the whole list
 * and the command fields, and both report back through REQUESTEDIT, where the returned JSON
 * replaces the list and refreshes the adapter.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.ClassTimeListAdapter;
import com.welneren.tangyuan.model.ClassTimeModel;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Command_StepTimeList_Activity extends XActivity {

    // 操作变量
    private SharedPref globalVariablesp;

    private DeviceListUtil deviceListUtil;

    private ClassTimeListAdapter classTimeListAdapter;
    private ListView listView;
    private List<ClassTimeModel> classTimeModelList = new ArrayList<ClassTimeModel>();

    /**
     * Replaced by each editor's returned JSON, so later launches pass the latest value.
     */
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";

    private static final int REQUESTEDIT = 100;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_alarmwatch_list;
    }

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {

        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");

        // Must be non-null: the adapter, the item taps and the size check in onRight2ItemClick all
        // use it.
        classTimeModelList = (List<ClassTimeModel>) getIntent().getSerializableExtra("ClassTimeList");

        classTimeListAdapter = new ClassTimeListAdapter(context, classTimeModelList,CmdCode);
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(classTimeListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent();
                intent.setClass(context, Command_StepTimeEdit_Activity.class);
                intent.putExtra("EditType", "Edit");
                // The editor uses this position as the index of the entry to change, so it must
                // match the adapter's order.
                intent.putExtra("SelectPosition", position);
                intent.putExtra("ClassTimeList", (Serializable) classTimeModelList);
                intent.putExtra("CmdValue", CmdValue);
                intent.putExtra("CmdName", CmdName);
                intent.putExtra("CmdCode", CmdCode);
                startActivityForResult(intent, REQUESTEDIT);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked; any result that carries data replaces the list.
        if (requestCode == REQUESTEDIT) {//编辑
            if (data == null) {
                return;
            }

            CmdValue = data.getStringExtra("CmdValue");
            // The TypeToken keeps the element type, so Gson builds ClassTimeModel objects and not
            // generic maps.
            classTimeModelList = new Gson().fromJson(CmdValue, new TypeToken<List<ClassTimeModel>>() {
            }.getType());
            classTimeListAdapter.updateListView(classTimeModelList);


        }
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item at index 2 shows the add icon; its click reaches onRight2ItemClick.
        MenuItem toolbar_FilterItem = menu.getItem(2);
        toolbar_FilterItem.setIcon(R.mipmap.app_add);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // For 9019 and 9110 the list holds at most one entry; once one exists, a toast shows and
        // no editor opens.
        if ((CmdCode.equals("9019") || CmdCode.equals("9110")) && classTimeModelList.size() >= 1) {
            Toast.makeText(context, R.string.App_Tips_Overflow, Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(context, Command_StepTimeEdit_Activity.class);
            intent.putExtra("EditType", "Add");
            intent.putExtra("SelectPosition", 0);
            intent.putExtra("ClassTimeList", (Serializable) classTimeModelList);
            intent.putExtra("CmdValue", CmdValue);
            intent.putExtra("CmdName", CmdName);
            intent.putExtra("CmdCode", CmdCode);
            startActivityForResult(intent, REQUESTEDIT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
