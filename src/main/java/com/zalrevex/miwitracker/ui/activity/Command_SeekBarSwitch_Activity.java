/*
 * Screen that edits a command whose value is a switch flag and a radius, held as text such as
 * "1,50". init reads the command code, name and value from the launching intent. initView splits
 * the value to set the switch and slider, and the slider listener keeps the metre label in step.
 * The save menu action sends the flag and radius back through DeviceListUtil under the same
 * command code.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class Command_SeekBarSwitch_Activity extends XActivity {

  @BindView(R.id.Switch_Switch)
  Switch Switch_Switch;
  @BindView(R.id.radiusText)
  TextView radiusText;
  @BindView(R.id.radiusSeekBar)
  SeekBar radiusSeekBar;
  private SharedPref globalVariablesp;
  private DeviceListUtil deviceListUtil;
  private String CmdValue = "";
  private String CmdName = "";
  private String CmdCode = "";

  @Override
  protected void init() {
    globalVariablesp = SharedPref.getInstance(context);
    deviceListUtil = new DeviceListUtil(context);
    CmdValue = getIntent().getStringExtra("CmdValue");
    CmdName = getIntent().getStringExtra("CmdName");
    CmdCode = getIntent().getStringExtra("CmdCode");
  }

  @Override
  protected void initView() {

    // An empty value leaves the switch and slider as the layout sets them. A non-empty value needs
    // at least two comma-separated parts, and the second part must be numeric.
    if (!CmdValue.isEmpty()) {
      String[] result = CmdValue.split(",");
      // Only the exact text "1" turns the switch on; any other first part turns it off.
      if (result[0].equals("1")) {
        Switch_Switch.setChecked(true);
      } else {
        Switch_Switch.setChecked(false);
      }

      // For "1,50" the label shows 50m and the slider goes to (50-10)/10 = 4. Integer division
      // sends a radius such as 55 to 4 as well, while the label still shows 55m.
      radiusText.setText(result[1] + "m");
      // progress p stands for a radius of p * 10 + 10 metres
      radiusSeekBar.setProgress(((Integer.parseInt(result[1]) - 10) / 10));
    }
  }

  @Override
  protected void initListener() {
    radiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This is the same mapping in reverse: progress 0 shows 10m and progress 4 shows 50m.
        radiusText.setText(((progress * 10) + 10) + "m");
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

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

  public void setAlarmWatch() {//保存报警状态

    String programStatus = "";
    if (Switch_Switch.isChecked()) {
      programStatus = "1";
    } else {
      programStatus = "0";
    }

    // Sends "flag,radius"; for example, the switch on with progress 4 sends "1,50".
    deviceListUtil.sendCommand(CmdCode, programStatus + "," + ((radiusSeekBar.getProgress() * 10) + 10));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected String setToolbarTitle() {
    return getIntent().getStringExtra("CmdName");
  }


  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Retitles the menu item at index 2, the third item, with the save label.
    MenuItem setting = menu.getItem(2);
    setting.setTitle(R.string.App_Save);
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  protected void onRight2ItemClick() {
    super.onRight2ItemClick();
    // Nothing is sent until this toolbar action; moving the slider or switch only changes the
    // screen.
    setAlarmWatch();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_command_seekbar_switch;
  }
}
