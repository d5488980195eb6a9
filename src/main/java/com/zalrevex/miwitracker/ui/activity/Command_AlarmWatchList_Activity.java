/*
 * Shows a device command's alarm entries and routes every add and edit through
 * Command_AlarmWatchEdit_Activity, which returns the whole list as JSON. The list and the command
 * extras arrive by Intent in initView, and the list is rebuilt from the editor's JSON on each
 * result. Up to ten entries are allowed. This screen has no send action of its own, so entry
 * changes leave it only through the editor.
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
import com.zalrevex.miwitracker.adapter.AlarmWatchListAdapter;
import com.zalrevex.miwitracker.model.AlarmWatchesModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Command_AlarmWatchList_Activity extends XActivity {

    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;
    private ProgressView progressView;

    /**
     * Replaced by the Intent list in initView and by a newly parsed list after each editor result.
     */
    private List<AlarmWatchesModel> alarmWatchesModelList = new ArrayList<>();
    private ListView listView;
    private AlarmWatchListAdapter alarmWatchListAdapter;
    /**
     * A single request code covers both add and edit, so onActivityResult needs only one branch.
     */
    private static final int REQUESTEDIT = 100;

    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        //设备列表共用
        deviceListUtil = new DeviceListUtil(context);
        progressView = new ProgressView(context);
    }

    @Override
    protected void initView() {

        //获取传值
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        // The caller must supply the list under the key "AlarmWatchsList". The adapter and the
        // size check assume it is not null.
        alarmWatchesModelList = (List<AlarmWatchesModel>) (getIntent().getSerializableExtra("AlarmWatchsList"));

        //初始化绑定数据
        alarmWatchListAdapter = new AlarmWatchListAdapter(context, alarmWatchesModelList, CmdCode);
        // Looked up by hand here, so the layout must contain R.id.listView before the adapter is
        // attached.
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(alarmWatchListAdapter);
        // A row tap opens the editor in Edit mode for that position, passing the full list and the
        // command extras.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //页面跳转，新增或者编辑当前设备的数据
                Intent intent = new Intent();
                intent.setClass(context, Command_AlarmWatchEdit_Activity.class);
                intent.putExtra("EditType", "Edit");
                intent.putExtra("SelectPosition", position);
                intent.putExtra("AlarmWatchList", (Serializable) alarmWatchesModelList);
                intent.putExtra("CmdValue", CmdValue);
                intent.putExtra("CmdName", CmdName);
                intent.putExtra("CmdCode", CmdCode);
                startActivityForResult(intent, REQUESTEDIT);
            }
        });
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    /**
     * 修改菜单图标
     *
     * @param menu
     * @return
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Turns the third menu item (index 2) into the add icon, so the menu must hold at least
        // three items.
        menu.getItem(2).setIcon(R.mipmap.app_add);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        // After the base handling, sizes 0–9 open the editor in Add mode with SelectPosition 0,
        // and size 10 shows the overflow toast.
        super.onRight2ItemClick();

        //添加提醒
        if (alarmWatchesModelList.size() < 10) {
            Intent intent = new Intent();
            intent.setClass(context, Command_AlarmWatchEdit_Activity.class);
            intent.putExtra("EditType", "Add");
            intent.putExtra("SelectPosition", 0);
            intent.putExtra("AlarmWatchList", (Serializable) alarmWatchesModelList);
            intent.putExtra("CmdValue", CmdValue);
            intent.putExtra("CmdName", CmdName);
            intent.putExtra("CmdCode", CmdCode);
            startActivityForResult(intent, REQUESTEDIT);
        } else {
            Toast.makeText(context, getString(R.string.App_Tips_Overflow), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUESTEDIT) {//新增或者编辑当前设备的数据保存后返回

            // A closed editor that returns no Intent leaves the current list as it is.
            if (null == data) return;
            CmdValue = data.getStringExtra("CmdValue");
            // The returned CmdValue is the complete list as JSON. It replaces the old list, is
            // kept for the next launch, and is pushed to the adapter.
            alarmWatchesModelList = new Gson().fromJson(CmdValue, new TypeToken<List<AlarmWatchesModel>>() {
            }.getType());
            alarmWatchListAdapter.updateListView(alarmWatchesModelList);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_command_alarmwatch_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }
}
