/*
 * Shows the ClassTimeModel list passed in the intent and opens Command_ClassTimeEdit_Activity to
 * edit a tapped entry or to add a new one. Each edit screen gets the whole list plus a position.
 * On success it returns the updated list as JSON in "CmdValue", which replaces the local list and
 * the adapter contents. The add button enforces a size limit that depends on CmdCode.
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

public class Command_ClassTimeList_Activity extends XActivity {

    /**
     * Request code shared by the edit and add launches; both return through the same result path.
     */
    private final static int REQUESTEDIT = 100 ;
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;

    private ListView listView;
    private ClassTimeListAdapter classTimeListAdapter;
    private List<ClassTimeModel> classTimeModelList = new ArrayList<>();
    private String CmdValue = "",CmdName = "",CmdCode = "";


    @Override
    public Object newP() {
        return null;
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
        // The adapter is built on this list; after an edit the list is replaced and passed to the
        // adapter through updateListView.
        classTimeModelList = (List<ClassTimeModel>) getIntent().getSerializableExtra("ClassTimeList");
        classTimeListAdapter = new ClassTimeListAdapter(context,classTimeModelList,CmdCode);

        listView = findViewById(R.id.listView);
        listView.setAdapter(classTimeListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(context, Command_ClassTimeEdit_Activity.class);
                intent.putExtra("EditType","Edit");
                // The tapped row index is used by the edit screen as the index into the list sent
                // with it.
                intent.putExtra("SelectPosition",i);
                intent.putExtra("ClassTimeList", (Serializable) classTimeModelList);
                intent.putExtra("CmdValue",CmdValue);
                intent.putExtra("CmdName",CmdName);
                intent.putExtra("CmdCode",CmdCode);
                startActivityForResult(intent, REQUESTEDIT);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTEDIT) {
            // The edit screen sets a result only on a successful send, so closing it any other way
            // gives null data and nothing changes.
            if (data == null) {
                return;
            }
            // CmdValue is kept so the next edit or add receives the latest JSON.
            CmdValue = data.getStringExtra("CmdValue");
            classTimeModelList = new Gson().fromJson(CmdValue,new TypeToken<List<ClassTimeModel>>(){}.getType());
            classTimeListAdapter.updateListView(classTimeModelList);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_command_alarmwatch_list;
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        //获取自己在XML添加的，或者系统默认的
        MenuItem item = menu.getItem(2);
        // The third menu item becomes the add button, so the menu must have at least three items.
        item.setIcon(R.mipmap.app_add);
        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();

        // && binds before ||, so this reads (neither 9019 nor 9110) or the list is empty. For 9019
        // and 9110 only one entry is allowed; other codes allow up to seven. For example, 9019
        // with one entry, or any code with seven, shows the overflow toast.
        if (!CmdCode.equals("9019") && !CmdCode.equals("9110") || classTimeModelList.size() < 1){
            if (classTimeModelList.size() < 7){
                Intent intent = new Intent();
                intent.setClass(context, Command_ClassTimeEdit_Activity.class);
                intent.putExtra("EditType","Add");
                // Always 0, because the edit screen inserts a new entry at index 0 and removes
                // that index again if the send fails.
                intent.putExtra("SelectPosition",0);
                intent.putExtra("ClassTimeList", (Serializable) classTimeModelList);
                intent.putExtra("CmdValue",CmdValue);
                intent.putExtra("CmdName",CmdName);
                intent.putExtra("CmdCode",CmdCode);
                startActivityForResult(intent,REQUESTEDIT);
            }else {
                Toast.makeText(context,R.string.App_Tips_Overflow,Toast.LENGTH_LONG).show();
            }
        }else {
            Toast.makeText(context,R.string.App_Tips_Overflow,Toast.LENGTH_LONG).show();
        }



    }



    @Override
    protected void onResume() {
        super.onResume();

    }


}
