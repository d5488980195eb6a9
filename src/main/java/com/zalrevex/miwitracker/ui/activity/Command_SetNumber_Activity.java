/*
 * Screen that edits a single text value for a device command and sends it. initView reads the
 * command code, name and value from the intent, finds the views by id and chooses a tip string by
 * command code. It then wires the clear icon and the Setting button and calls getData to prefill
 * the field. The Setting button sends the trimmed text under CmdCode through DeviceListUtil.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

public class Command_SetNumber_Activity extends XActivity {

  /**
   * Used only by getData, to read the stored "LoginName" for command "0072".
   */
  private SharedPref globalVariablesp;
  private EditText Interval_EditText;
  private TextView Tips_TextView;
  private ImageView Interval_Clear;
  private Button Setting_Button;
  private DeviceListUtil deviceListUtil;
  private String CmdValue = "";
  private String CmdName = "";
  private String CmdCode = "";

  @Override
  protected void init() {
    globalVariablesp = SharedPref.getInstance(context);
    deviceListUtil = new DeviceListUtil(context);
  }

  @Override
  protected void initView() {
    // Read here before the views are set up, because the tip choice and getData below both depend
    // on CmdCode and CmdValue.
    CmdValue = getIntent().getStringExtra("CmdValue");
    CmdName = getIntent().getStringExtra("CmdName");
    CmdCode = getIntent().getStringExtra("CmdCode");

    Interval_EditText = (EditText) findViewById(R.id.Interval_EditText);
    Tips_TextView = (TextView) findViewById(R.id.Tips_TextView);

    // Codes not listed leave the tip as the layout sets it; "0084" and "9105" share one tip.
    if (CmdCode.equals("9027")) {
      Tips_TextView.setText(R.string.TRCMD_Command_9027Tips);
    } else if (CmdCode.equals("0009")) {
      Tips_TextView.setText(R.string.TRCMD_Command_0009Tips);
    } else if (CmdCode.equals("0084") || CmdCode.equals("9105")) {
      Tips_TextView.setText(R.string.TRCMD_Command_0084Tips);
    } else if (CmdCode.equals("0072")) {
      Tips_TextView.setText(R.string.TRCMD_Command_0072Tips);
    } else if (CmdCode.equals("6001")) {
      Tips_TextView.setText(R.string.TRCMD_Command_6001Tips);
    } else if (CmdCode.equals("9107")) {
      Tips_TextView.setText(R.string.TRCMD_Command_9107Tips);
    } else if (CmdCode.equals("9108")) {
      Tips_TextView.setText(R.string.TRCMD_Command_9108Tips);
    }

    Interval_Clear = (ImageView) findViewById(R.id.Interval_Clear);
    Interval_Clear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only empties the field; nothing is sent until the Setting button is pressed.
        Interval_EditText.setText("");
      }
    });

    Setting_Button = (Button) findViewById(R.id.Setting_Button);
    Setting_Button.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The check uses the trimmed text, so whitespace-only input counts as empty.
        if (Interval_EditText.getText().toString().trim().equals("")) {
          getvDelegate().toastShort(getString(R.string.TRCMD_Command_0072PhoneIsEmty));
        } else {
          // Sends the trimmed text, so " 123 " goes out as "123".
          deviceListUtil.sendCommand(CmdCode, Interval_EditText.getText().toString().trim());
        }
      }
    });
    // Called last, so the field exists before it is prefilled.
    getData();
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @Override
  public Object newP() {
    return null;
  }

  /**
   * For "0072", an empty CmdValue falls back to the stored "LoginName" preference, or to empty
   * text when none is stored. For other codes, an empty value leaves the field as the layout sets
   * it.
   */
  public void getData() {
    if (CmdCode.equals("0072")) {
      if (!CmdValue.equals("")) {
        try {
          // Trimmed before display, which matches the trim applied when the value is sent.
          Interval_EditText.setText(CmdValue.trim());
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else {
        Interval_EditText.setText(globalVariablesp.getString("LoginName", ""));
      }
    } else {
      if (!CmdValue.equals("")) {
        try {
          Interval_EditText.setText(CmdValue.trim());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  protected String setToolbarTitle() {
    return getIntent().getStringExtra("CmdName");
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_command_set_number;
  }

}
