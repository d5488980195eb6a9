/*
 * Shows a list of SelectModel items passed in the launching intent and returns the tapped item's
 * Value to the caller. initView takes the list from the "SelectList" extra and hands it to
 * SelectListAdapter together with the "SelectName" extra. A tap finishes the screen with result
 * code 1 and puts the value in the "Content" extra.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.adapter.SelectListAdapter;
import com.zalrevex.miwitracker.model.SelectModel;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

public class Command_SelectList_Activity extends XActivity {

  private SelectListAdapter phoneBookListAdapter;
  private List<SelectModel> phoneBookModelList = new ArrayList<>();
  private ListView listView;

  @Override
  protected void init() {
  }

  @Override
  protected void initView() {
    // The extra must hold a serialized List of SelectModel; the cast is unchecked, so the element
    // type is not verified at this point.
    phoneBookModelList = (List<SelectModel>) getIntent().getSerializableExtra("SelectList");
    phoneBookListAdapter = new SelectListAdapter(context, phoneBookModelList,
        getIntent().getStringExtra("SelectName"));

    listView = (ListView) findViewById(R.id.listView);

    listView.setAdapter(phoneBookListAdapter);

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The position comes from the same list the adapter shows, so it indexes the tapped row.
        intent.putExtra("Content", phoneBookModelList.get(position).Value);
        // Result code 1 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the caller must test
        // for 1.
        setResult(1, intent);
        finish();
      }
    });
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @Override
  public Object newP() {
    return null;
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected String setToolbarTitle() {
    return getIntent().getStringExtra("Title");
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_command_select_list;
  }

}
