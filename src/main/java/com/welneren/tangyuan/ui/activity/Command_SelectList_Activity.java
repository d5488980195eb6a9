/*
 * Shows a list of SelectModel choices passed in by the caller and returns the Value of the one
 * tapped. initView takes the list from the "SelectList" extra and hands it, along with the
 * "SelectName" extra, to SelectListAdapter. A tap puts that item's Value into the "Content" extra,
 * sets the result and closes the screen.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.adapter.SelectListAdapter;
import com.welneren.tangyuan.model.SelectModel;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

public class Command_SelectList_Activity extends XActivity {
    private List<SelectModel> phoneBookModelList = new ArrayList<>();

    private ListView listView;
    private SelectListAdapter phoneBookListAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_select_list;
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("Title");
    }

    @Override
    protected void init() {
    }

    @Override
    protected void initView() {
        // The adapter and the click handler share this one list, so a click position indexes the
        // same item that was shown.
        phoneBookModelList = (List<SelectModel>) getIntent().getSerializableExtra("SelectList");
        phoneBookListAdapter = new SelectListAdapter(context, phoneBookModelList, getIntent().getStringExtra("SelectName"));
        listView =findViewById(R.id.listView);
        listView.setAdapter(phoneBookListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent mIntent = new Intent();
                mIntent.putExtra("Content", phoneBookModelList.get(position).Value);
                // The result code is 1, not RESULT_OK, so the caller has to match on 1 to read
                // Content.
                setResult(1, mIntent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public Object newP() {
        return null;
    }
}
