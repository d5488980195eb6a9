/*
 * Lets the user choose a language and a time zone for one device command and sends both as a
 * single comma-joined value. On start it reads the current value from the launching intent and
 * asks the presenter to load the options. showData turns those options into two pick lists and, if
 * a value was passed in, splits it to preselect both items. Each row opens a list screen for a
 * result, and the returned value replaces the matching selection. Save joins the two selections
 * and sends them through DeviceListUtil.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.LanguageTimeZoneModel;
import com.zalrevex.miwitracker.model.LanguageTimeZoneRequestModel;
import com.zalrevex.miwitracker.model.SelectModel;
import com.zalrevex.miwitracker.present.LanguageTimeZonePresent;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

import java.util.ArrayList;

/**
 * 语言时区界面
 */
public class Command_LanguageTimeZone_Activity extends XActivity<LanguageTimeZonePresent> {

  private RelativeLayout Language_RelativeLayout;
  private TextView Language_TextView;
  private RelativeLayout TimeZone_RelativeLayout;
  private TextView TimeZone_TextView;

  private SharedPref globalVariablesp;
  /**
   * Holds the value from the launching screen and, after save, the value sent; showData and
   * onRight2ItemClick both read it as the language value and the time zone value joined by one
   * comma.
   */
  private String CmdValue = "";
  private String CmdName = "";
  private String CmdCode = "";
  private DeviceListUtil deviceListUtil;

  /**
   * Request codes let onActivityResult tell which picker returned, and so which selection string
   * to update.
   */
  private static final int REQUESTLANGUAGE = 100;
  private static final int REQUESTTIMEZONE = 101;

  private ArrayList<LanguageTimeZoneModel.LanguageItemsBean> languageItemsBeanArrayList = new ArrayList<>();
  private ArrayList<LanguageTimeZoneModel.ZoneItemsBean> zoneItemsBeanArrayList = new ArrayList<>();

  /**
   * Built in parallel with the bean lists, copying a display name and the value to send; these are
   * the lists handed to the picker screen.
   */
  private ArrayList<SelectModel> languageSelectModelList = new ArrayList<>();
  private ArrayList<SelectModel> zoneSelectModelList = new ArrayList<>();

  /**
   * Current selections as the raw values that are sent, matched against LValue and OffsetTime in
   * setView; empty until a value is passed in or picked.
   */
  private String languageStr = "";
  private String timeZoneStr = "";

  @Override
  public int getLayoutId() {
    return R.layout.activity_command_language_timezone;
  }


  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @Override
  protected void init() {
    globalVariablesp = SharedPref.getInstance(context);

    CmdValue = getIntent().getStringExtra("CmdValue");
    CmdName = getIntent().getStringExtra("CmdName");
    CmdCode = getIntent().getStringExtra("CmdCode");

    deviceListUtil = new DeviceListUtil(context);
  }

  @Override
  protected void initView() {
    Language_RelativeLayout = (RelativeLayout) findViewById(R.id.Language_RelativeLayout);
    Language_TextView = (TextView) findViewById(R.id.Language_TextView);
    TimeZone_RelativeLayout = (RelativeLayout) findViewById(R.id.TimeZone_RelativeLayout);
    TimeZone_TextView = (TextView) findViewById(R.id.TimeZone_TextView);

    Language_RelativeLayout.setOnClickListener(onClickListener);
    TimeZone_RelativeLayout.setOnClickListener(onClickListener);

    // The loaded options reach this screen through showData; before that call the pick lists are
    // empty.
    getP().loadData(globalVariablesp.getString("Access_Token", ""), new LanguageTimeZoneRequestModel());
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // When the picker returns no Intent, the current selection is kept and the labels are not
    // touched.
    if (requestCode == REQUESTLANGUAGE) {
      if (data == null) {
        return;
      }
      languageStr = data.getStringExtra("Content");
      setView();
    } else if (requestCode == REQUESTTIMEZONE) {
      if (data == null) {
        return;
      }
      timeZoneStr = data.getStringExtra("Content");
      setView();
    }
  }

  @Override
  public LanguageTimeZonePresent newP() {
    return new LanguageTimeZonePresent();
  }


  //标题
  @Override
  protected String setToolbarTitle() {
    return getIntent().getStringExtra("CmdName");
  }

  //右上角按钮
  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Relabels the third menu item as save; getItem throws if the menu holds fewer than three
    // items.
    menu.getItem(2).setTitle(R.string.App_Save);
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  protected void onRight2ItemClick() {
    super.onRight2ItemClick();
    // Example: languageStr "2" and timeZoneStr "8" send "2,8"; with nothing chosen the value sent
    // is just ",".
    CmdValue = languageStr + "," + timeZoneStr;
    deviceListUtil.sendCommand(CmdCode, CmdValue);
  }

  public void showData(LanguageTimeZoneModel data) {
    // Clearing first makes a repeated load replace the options rather than append duplicates.
    languageItemsBeanArrayList.clear();
    zoneItemsBeanArrayList.clear();
    languageSelectModelList.clear();
    zoneSelectModelList.clear();

    // Any State other than 0 leaves all four lists empty and the labels unchanged.
    if (data.State == 0) {
      languageItemsBeanArrayList.addAll(data.LanguageItems);
      zoneItemsBeanArrayList.addAll(data.ZoneItems);

      for (int i = 0; i < languageItemsBeanArrayList.size(); i++) {
        SelectModel selectModel = new SelectModel();
        selectModel.Name = languageItemsBeanArrayList.get(i).Name;
        selectModel.Value = languageItemsBeanArrayList.get(i).LValue;
        languageSelectModelList.add(selectModel);
      }

      for (int i = 0; i < zoneItemsBeanArrayList.size(); i++) {
        SelectModel selectModel = new SelectModel();
        selectModel.Name = zoneItemsBeanArrayList.get(i).TimeZoneName;
        selectModel.Value = zoneItemsBeanArrayList.get(i).OffsetTime;
        zoneSelectModelList.add(selectModel);
      }

      //根据指令界面那边传过来的值去设置界面内容
      if (!CmdValue.isEmpty()) {
        String[] value = CmdValue.split(",", -1);
        languageStr = value[0];
        timeZoneStr = value.length > 1 ? value[1] : "";
        setView();
      }
    }
  }

  /**
   * Shows the name of the first option whose value equals each selection; a selection with no
   * match leaves that label as it was.
   */
  public void setView() {
    for (int i = 0; i < languageItemsBeanArrayList.size(); i++) {
      if (languageStr.equals(languageItemsBeanArrayList.get(i).LValue + "")) {
        Language_TextView.setText(languageItemsBeanArrayList.get(i).Name);
        languageStr = languageItemsBeanArrayList.get(i).LValue;
        break;
      }
    }

    for (int i = 0; i < zoneItemsBeanArrayList.size(); i++) {
      if (timeZoneStr.equals(zoneItemsBeanArrayList.get(i).OffsetTime + "")) {
        TimeZone_TextView.setText(zoneItemsBeanArrayList.get(i).TimeZoneName);
        timeZoneStr = zoneItemsBeanArrayList.get(i).OffsetTime;
        break;
      }
    }
  }

  /**
   * Both rows open the same list screen with the current raw value as SelectName and the matching
   * option list as SelectList.
   */
  private View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      Intent intent = new Intent();
      switch (v.getId()) {
        case R.id.Language_RelativeLayout:
          intent.setClass(context, Command_SelectList_Activity.class);
          intent.putExtra("Title", getString(R.string.TRCMD_Command_Language));
          intent.putExtra("SelectName", languageStr);
          intent.putExtra("SelectList", languageSelectModelList);
          startActivityForResult(intent, REQUESTLANGUAGE);
          break;
        case R.id.TimeZone_RelativeLayout:
          intent.setClass(context, Command_SelectList_Activity.class);
          intent.putExtra("Title", getString(R.string.TRCMD_Command_TimeZone));
          intent.putExtra("SelectName", timeZoneStr);
          intent.putExtra("SelectList", zoneSelectModelList);
          startActivityForResult(intent, REQUESTTIMEZONE);
          break;
      }
    }
  };


  public void showError(NetError error) {

  }


}
