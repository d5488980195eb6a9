/*
 * Shows the time-period entries of one device command as a list and opens an editor to add or
 * change them. The command code, name, value and list arrive in the launching Intent. Tapping a
 * row starts Command_StepTimeEdit_Activity in Edit mode, and the toolbar add item starts
 * Command_StepTimeEdit_Activity in Add mode. Both use REQUESTEDIT, and the JSON list the editor
 * returns replaces the displayed one.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.ClassTimeListAdapter;
import com.zalrevex.miwitracker.model.ClassTimeModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Command_StepTimeList_Activity extends XActivity {
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;

    private List<ClassTimeModel> classTimeModelList = new ArrayList<>();

    private ListView listView;
    private ClassTimeListAdapter classTimeListAdapter;
    private static final int REQUESTEDIT = 100;
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_alarmwatch_list;
    }

    @Override
    public void initData(Bundle bundle) {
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
        // The cast assumes the caller stored a List of ClassTimeModel; the adapter gets this list
        // together with the command code.
        classTimeModelList = (List<ClassTimeModel>) getIntent().getSerializableExtra("ClassTimeList");
        classTimeListAdapter = new ClassTimeListAdapter(context, classTimeModelList,CmdCode);
        listView = findViewById(R.id.listView);
        listView.setAdapter(classTimeListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(context, Command_StepTimeEdit_Activity.class);
                intent.putExtra("EditType", "Edit");
                // The row position is the index the editor uses to replace, delete or reinsert the
                // entry.
                intent.putExtra("SelectPosition", position);
                intent.putExtra("ClassTimeList", (Serializable) classTimeModelList);
                intent.putExtra("CmdValue",CmdValue);
                intent.putExtra("CmdName", CmdName);
                intent.putExtra("CmdCode", CmdCode);
                startActivityForResult(intent, REQUESTEDIT);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTEDIT:
                // data is null when the editor finishes without setting a result, e.g. on Back, so
                // the list stays as it was.
                if (data == null) return;
                CmdValue = data.getStringExtra("CmdValue");
                // CmdValue now holds the updated list as JSON. It is parsed back into the list,
                // kept for the next launch and handed to the adapter.
                List<ClassTimeModel> list =new Gson().fromJson(CmdValue, new TypeToken<List<ClassTimeModel>>() {
                }.getType());
                classTimeModelList = list;
                classTimeListAdapter.updateListView(list);
                break;
            default:
        }
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The third toolbar item becomes the add icon; its click arrives in onRight2ItemClick.
        menu.getItem(2).setIcon(R.mipmap.app_add);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // Commands 9019 and 9110 allow at most one entry. Once the list has one, adding shows an
        // overflow toast instead of opening the editor.
        if ((CmdCode.equals("9019") ||CmdCode.equals("9110"))&&classTimeModelList.size()>=1){
            Toast.makeText(context,R.string.App_Tips_Overflow,Toast.LENGTH_LONG).show();
        }else{
            Intent intent = new Intent();
            intent.setClass(context, Command_StepTimeEdit_Activity.class);
            intent.putExtra("EditType", "Add");
            // Position 0 matches the editor's insert at the front and its removal at index 0 if
            // the send fails.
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
