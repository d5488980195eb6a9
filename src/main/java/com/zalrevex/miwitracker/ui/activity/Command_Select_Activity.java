/*
 * Screen that lets the user pick a value from "1" to "8" for a device command and send it. init
 * reads the command code, name and current value from the intent and fills selectList. initView
 * shows the name and either the current value or a please-choose prompt. A tap on the row opens a
 * MyPickerView whose choice replaces CmdValue, and the Setting button sends CmdValue under CmdCode
 * through DeviceListUtil, or shows a tip when CmdValue is empty.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.MyPickerView;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;

public class Command_Select_Activity extends XActivity {

  @BindView(R.id.select_stv) SuperTextView select_stv;
  @BindView(R.id.Setting_Button) SuperButton Setting_Button;
  private ProgressView progressView;
  private DeviceListUtil deviceListUtil;
  private String TAG = "Command_Select_Activity";
  /**
   * Holds the strings "1" through "8" in order, so picker index i stands for the value i+1.
   */
  private final ArrayList<String> selectList = new ArrayList<String>();
  private MyPickerView singlePicker;
  private String CmdValue = "";
  private String CmdName = "";
  private String CmdCode = "";

  @Override
  protected void init() {
    deviceListUtil = new DeviceListUtil(context);
    progressView = new ProgressView(context);
    CmdValue = getIntent().getStringExtra("CmdValue");
    CmdName = getIntent().getStringExtra("CmdName");
    CmdCode = getIntent().getStringExtra("CmdCode");
    LogUtils.e(TAG, "CmdCode=" + CmdCode + ",CmdName=" + CmdName + ",CmdValue=" + CmdValue);
    for (int i = 1; i <= 8; i++) {
      selectList.add(i + "");
    }
  }

  @Override
  protected void initView() {

    select_stv.setLeftString(CmdName);

    // Shows the stored value as is; the prompt appears only when it is empty.
    if (!CmdValue.isEmpty()) {
      select_stv.setRightString(CmdValue);
    } else {
      select_stv.setRightString(getString(R.string.App_PleaseChoose));
    }
  }

  @Override
  protected void initListener() {
    Setting_Button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tests CmdValue and not the displayed text, so the prompt string shown on the right is
        // never sent.
        if (CmdValue.equals("")) {
          getvDelegate().toastShort(getString(R.string.TRCMD_Command_0003InputTips));
        } else {
          deviceListUtil.sendCommand(CmdCode, CmdValue);
        }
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

  @OnClick({R.id.select_stv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.select_stv:

        // A new picker is built on each tap, so its preselection always comes from the latest
        // CmdValue.
        singlePicker = new MyPickerView(context);
        singlePicker.setTitle(getString(R.string.TRCMD_Command_FallSensitivity_SelectTips));
        singlePicker.setPicker(selectList);
        singlePicker.setCyclic(false);
        // If CmdValue is not one of "1"–"8", including when it is empty, indexOf returns -1.
        singlePicker.setSelectOptions(selectList.indexOf(CmdValue));
        singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int option2, int options3) {
            // Only options1 matters because the picker is given a single list; for example, index
            // 2 sets CmdValue to "3".
            CmdValue = selectList.get(options1);
            select_stv.setRightString(selectList.get(options1));
          }

        });
        singlePicker.show();
        break;
    }
  }

  /**
   * Sends the current selection as is, without the empty check that the Setting button makes.
   */
  public void sendCommand() {
    deviceListUtil.sendCommand(CmdCode, CmdValue);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected String setToolbarTitle() {
    return getIntent().getStringExtra("CmdName");
  }


  @Override
  public int getLayoutId() {
    return R.layout.activity_command_select;
  }

}
