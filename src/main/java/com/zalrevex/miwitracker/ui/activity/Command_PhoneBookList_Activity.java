/*
 * Shows the phone-book entries passed in through the intent and opens the edit screen, either for
 * a tapped row or to add a new entry. Each launch forwards the whole current list and the three
 * command strings. The edit screen's result carries the edited phone book as a JSON string. That
 * string replaces both CmdValue and the list, then refreshes the adapter and the empty
 * placeholder. For command code "9609", adding stops once the list holds three entries.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.PhoneBookListAdapter;
import com.zalrevex.miwitracker.model.PhoneBookModel;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：电话本设置列表
 * 应用指令：9609
 */
public class Command_PhoneBookList_Activity extends XActivity {
    /**
     * Edit and add launches share this one request code, so onActivityResult handles both results
     * the same way.
     */
    private final static int REQUESTEDIT = 100;
    private SharedPref globalVariablesp;//全局变量sp存储
    private PhoneBookListAdapter phoneBookListAdapter;
    private ListView listView;
    private LinearLayout emptyLinear;
    /**
     * This starting empty list is replaced in initView by the intent extra, and again by each
     * parsed edit result.
     */
    private List<PhoneBookModel> phoneBookModelList = new ArrayList<>();


    private String CmdValue = "";//传递过来的指令参数
    private String CmdName = "";//指令名字
    private String CmdCode = "";//指令代码

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
    }


    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        // The caller must supply this extra, because the size check below calls size() on whatever
        // list arrives.
        phoneBookModelList = (List<PhoneBookModel>) getIntent().getSerializableExtra("PhoneBookList");
        // The adapter starts with this same list instance; after an edit it is handed the newly
        // parsed list through updateListView.
        phoneBookListAdapter = new PhoneBookListAdapter(context, phoneBookModelList, CmdCode);
        emptyLinear = findViewById(R.id.emptyLinear);
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(phoneBookListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                intent.setClass(context, Command_PhoneBookEdit_Activity.class);
                intent.putExtra("EditType", "Edit");
                // The tapped row position tells the edit screen which entry of the forwarded list
                // to change.
                intent.putExtra("SelectPosition", i);
                intent.putExtra("PhoneBookList", (Serializable) phoneBookModelList);
                intent.putExtra("CmdValue", CmdValue);
                intent.putExtra("CmdName", CmdName);
                intent.putExtra("CmdCode", CmdCode);
                startActivityForResult(intent, REQUESTEDIT);
            }
        });
        // The placeholder is shown only when the list has no entries, and the same check runs
        // again after each edit result.
        if (phoneBookModelList.size() == 0) {
            emptyLinear.setVisibility(View.VISIBLE);
        } else {
            emptyLinear.setVisibility(View.GONE);
        }
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The third menu item is given an add icon to match the add action performed in
        // onRight2ItemClick.
        menu.getItem(2).setIcon(R.mipmap.app_add);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // The three-entry limit applies only to code "9609". For example, with three entries the
        // tap shows the overflow toast instead of opening the editor; other codes have no limit
        // here.
        if (CmdCode.equals("9609")&&phoneBookModelList.size() >= 3) {
            Toast.makeText(context, getString(R.string.App_Tips_Overflow), Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent();
            intent.setClass(context, Command_PhoneBookEdit_Activity.class);
            intent.putExtra("EditType", "Add");
            // An add still sends position 0; the "Add" EditType is what tells the edit screen not
            // to change an existing row.
            intent.putExtra("SelectPosition", 0);
            intent.putExtra("PhoneBookList", (Serializable) phoneBookModelList);
            intent.putExtra("CmdValue", CmdValue);
            intent.putExtra("CmdName", CmdName);
            intent.putExtra("CmdCode", CmdCode);
            startActivityForResult(intent, REQUESTEDIT);
        }

    }

    //    接受Edit回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTEDIT) {
            // A result without an intent, such as leaving the editor with back, leaves the list
            // and CmdValue unchanged.
            if (null == data) {
                return;
            } else {
                // Keeping the returned JSON in CmdValue means later edit or add launches forward
                // the edited data, not the original.
                CmdValue = data.getStringExtra("CmdValue");//编辑后的电话本数据
                Gson gson = new Gson();
                // Gson builds a new list from the JSON array, and the field is reassigned so later
                // launches pass this fresh list.
                phoneBookModelList = gson.fromJson(CmdValue, new TypeToken<List<PhoneBookModel>>() {
                }.getType());
                phoneBookListAdapter.updateListView(phoneBookModelList);
                if (phoneBookModelList.size() == 0) {
                    emptyLinear.setVisibility(View.VISIBLE);
                } else {
                    emptyLinear.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_phonebook_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
