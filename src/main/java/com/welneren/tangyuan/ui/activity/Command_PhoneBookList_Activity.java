/*
 * Shows a device's phone book and opens Command_PhoneBookEdit_Activity to add or edit entries. The
 * list arrives as a serializable extra and is passed on whole with each edit request, along with
 * the position, the edit type and the command name, code and value. When the edit screen returns
 * after a successful send, its JSON result replaces both CmdValue and the list, and the adapter is
 * refreshed with the new list.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.PhoneBookListAdapter;
import com.welneren.tangyuan.model.PhoneBookModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Command_PhoneBookList_Activity extends XActivity {
    /**
     * Request code shared by the add and edit launches, so onActivityResult handles both the same
     * way.
     */
    private final static int REQUESTEDIT = 100;

    //通讯列表数据
    private ListView listView;
    private PhoneBookListAdapter phoneBookListAdapter;
    //变量
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";
    /**
     * Replaced, not mutated, after each edit result; the adapter receives each new instance
     * through updateListView.
     */
    private List<PhoneBookModel> phoneBookModelList=new ArrayList<PhoneBookModel>();
    private SharedPref globalVariablesp;


    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
    }

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        phoneBookModelList=(List<PhoneBookModel>)getIntent().getSerializableExtra("PhoneBookList");//基础数据

        phoneBookListAdapter=new PhoneBookListAdapter(context,phoneBookModelList,CmdCode);
        listView=(ListView)findViewById(R.id.listView);
        listView.setAdapter(phoneBookListAdapter);
        //点击条目
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //编辑
                Intent intent = new Intent();
                intent.setClass(context, Command_PhoneBookEdit_Activity.class);
                intent.putExtra("EditType","Edit");//编辑类型
                intent.putExtra("SelectPosition",position);
                // The edit screen gets the whole list, and its changes come back only through the
                // result JSON read in onActivityResult.
                intent.putExtra("PhoneBookList",(Serializable)phoneBookModelList);
                intent.putExtra("CmdValue",CmdValue);
                intent.putExtra("CmdName",CmdName);
                intent.putExtra("CmdCode",CmdCode);
                startActivityForResult(intent, REQUESTEDIT);//启动编辑Activity
            }
        });
    }


    @Override
    protected String setToolbarTitle() {
        String title = getIntent().getStringExtra("CmdName");
        return title;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Gives the third menu item the add icon.
        menu.getItem(2).setIcon(R.mipmap.app_add);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();

        // Caps the book at 10 entries: with 10 already present, the add screen is not opened and a
        // toast is shown instead.
        if(phoneBookModelList.size()<10) {
            //添加
            Intent intent = new Intent();
            intent.setClass(context, Command_PhoneBookEdit_Activity.class);
            intent.putExtra("EditType","Add");//编辑类型
            // Position 0 because the edit screen inserts new entries at the front.
            intent.putExtra("SelectPosition",0);
            intent.putExtra("PhoneBookList",(Serializable)phoneBookModelList);
            intent.putExtra("CmdValue",CmdValue);
            intent.putExtra("CmdName",CmdName);
            intent.putExtra("CmdCode",CmdCode);
            startActivityForResult(intent, REQUESTEDIT);//启动编辑Activity
        }else
            Toast.makeText(context, getString(R.string.App_Tips_Overflow), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTEDIT) {
            // Data is null when the edit screen closes without a result, which it sets only after
            // a successful send; the list then stays unchanged.
            if (data == null) {
                return;
            }
            // Keeping the returned JSON as CmdValue means the next edit request carries the latest
            // device value.
            CmdValue=data.getStringExtra("CmdValue");
            phoneBookModelList= new Gson().fromJson(CmdValue,new TypeToken<List<PhoneBookModel>>(){}.getType());

            phoneBookListAdapter.updateListView(phoneBookModelList);
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_command_phonebook_list;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
