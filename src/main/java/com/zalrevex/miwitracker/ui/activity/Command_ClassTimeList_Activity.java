/*
 * Shows a device command's list of time periods, received as a serialized list in the launching
 * intent, and lets the user open an entry or add one in a separate edit screen. Both paths start
 * the edit screen for a result, passing the current list with the command's value, name and code.
 * The result comes back as a JSON string that replaces the list and refreshes the adapter. The
 * command code also decides how many entries may be added.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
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

//参数命令 - 时间段列表 Activity
public class Command_ClassTimeList_Activity extends XActivity {
    private ListView listView;
    private DeviceListUtil deviceListUtil;
    private SharedPref globalVariablesp;           // 全局变量存储
    /**
     * Replaced rather than changed in place by onActivityResult; the adapter receives each new
     * list through updateListView.
     */
    private List<ClassTimeModel> classTimeModelList = new ArrayList<>();
    /**
     * One request code serves both edit and add, so onActivityResult handles their results the
     * same way.
     */
    private static final int REQUESTEDIT = 100;
    private ClassTimeListAdapter classTimeListAdapter;

    /**
     * Hold the intent extras; CmdValue is overwritten with the JSON returned by the edit screen,
     * so the next edit or add receives the latest value.
     */
    private String CmdValue = "", CmdName = "", CmdCode = "";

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
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public void initData(Bundle savedInstanceState) {}

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        // Unchecked cast of the serialized extra; the adapter below gets this same list instance
        // together with the command code.
        classTimeModelList =  (List<ClassTimeModel>)getIntent().getSerializableExtra("ClassTimeList");

        classTimeListAdapter = new ClassTimeListAdapter(context, classTimeModelList, CmdCode);
        listView = findViewById(R.id.listView);
        listView.setAdapter(classTimeListAdapter);

        //点击列表项进入【编辑/修改】界面
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(context, Command_ClassTimeEdit_Activity.class);
                intent.putExtra("EditType", "Edit");
                intent.putExtra("SelectPosition", position);
                // The whole list goes with the intent, so the edit screen can return the complete
                // set and not just the chosen entry.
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
        // resultCode is not checked: any result carrying data is applied, while null data leaves
        // the list unchanged.
        if(requestCode == REQUESTEDIT){
            if(data == null){
                return;
            }

            CmdValue = data.getStringExtra("CmdValue");
            // The returned CmdValue must be a JSON array of ClassTimeModel objects; a string
            // holding two objects gives a new list of size 2.
            classTimeModelList = new Gson().fromJson(CmdValue, new TypeToken<List<ClassTimeModel>>(){}.getType());
            classTimeListAdapter.updateListView(classTimeModelList);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Index 2 is the third item of the menu supplied by the base activity; its icon is
        // switched to the add icon.
        MenuItem item2 = menu.getItem(2);
        item2.setIcon(R.mipmap.app_add);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();

        // Limits depend on the command code. With 4242 and exactly one entry the click does
        // nothing. With 9019 or 9110 and at least one entry the overflow toast shows. Any other
        // case may add until seven entries exist. Trace: code 9110 with 0 entries reaches the size
        // < 7 branch and opens the add screen, and so does 4242 with 0 entries.
        if(CmdCode.equals("4242") && classTimeModelList.size() == 1){           // 4242 只能设置1组
            return;
        }else if((CmdCode.equals("9019") || CmdCode.equals("9110"))  && classTimeModelList.size() >= 1){                        // 9019、9110 只能设置1组
            Toast.makeText(context, R.string.App_Tips_Overflow, Toast.LENGTH_LONG).show();
        }else if(classTimeModelList.size() < 7){   // 最多7组
            //添加
            Intent intent = new Intent();
            intent.setClass(context, Command_ClassTimeEdit_Activity.class);
            intent.putExtra("EditType", "Add");
            intent.putExtra("SelectPosition", 0);
            intent.putExtra("ClassTimeList", (Serializable) classTimeModelList);
            intent.putExtra("CmdValue", CmdValue);
            intent.putExtra("CmdName", CmdName);
            intent.putExtra("CmdCode", CmdCode);
            startActivityForResult(intent, REQUESTEDIT);
        }else{
            Toast.makeText(context, R.string.App_Tips_Overflow, Toast.LENGTH_LONG).show();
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
}
