/*
 * Sets the device's timed temperature measurement. initView reads the command extras, finds the
 * views by id and wires the send button, then getData prefills the switch and number from a
 * "switch,value" string. A tap sends "switch,value" under the command code only when the number
 * parses to 1–12, and otherwise shows a toast.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

/**
 * 设置定时测温
 */

public class Command_tempertimenew extends XActivity {


    private SharedPref globalVariablesp;
    private EditText etTime;
    private TextView Tips_TextView, Setting_Button;
    private Switch Switch_Switch;
    private DeviceListUtil deviceListUtil;

    // 命令值
    private String CmdValue = "";
    // 命令名称
    private String CmdName = "";
    // 命令代码
    private String CmdCode = "";

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        // 获取命令的参数
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");

        // Views are found by hand here rather than by bindings, and must exist before getData runs
        // below.
        etTime = (EditText) findViewById(R.id.tempervalue);
        Tips_TextView = (TextView) findViewById(R.id.Tips_tiwen);
        Switch_Switch = (Switch) findViewById(R.id.tempera_Switch);
        Setting_Button = (TextView) findViewById(R.id.temperaturetime_yinyong);
        // 点击发送设置
        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = etTime.getText().toString();// 获取输入框信息
                if (time.equals("") & time != null) {
                    Toast.makeText(context, "输入框不能为空", Toast.LENGTH_LONG).show();
                } else if (parseTime(time) < 13 & parseTime(time) > 0) {

                    String State = "";
                    if (Switch_Switch.isChecked())
                        State = "1";
                    else
                        State = "0";
                    // The raw input is sent as typed; e.g. switch on with "05" sends "1,05". The
                    // field is overwritten with the new value.
                    CmdValue = State + "," + time;

                    deviceListUtil.sendCommand(CmdCode, CmdValue);
                } else {
                    Toast.makeText(context, "请输入1-12的数字", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Runs last, after the views and listener are in place, so prefill goes into live widgets.
        getData();
    }

    /**
     * Returns 0 instead of throwing, which the range check then rejects as out of range.
     */
    private int parseTime(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 初始化获取数据
     */
    public void getData() {
        // An empty value leaves the switch and input at their layout defaults. Only "1" turns the
        // switch on.
        if (!CmdValue.equals("")) {
            String[] Values = CmdValue.split(",");
            if (Values[0].equals("1"))
                Switch_Switch.setChecked(true);
            else
                Switch_Switch.setChecked(false);

            // A value with no comma, e.g. "1", has no second field; the exception is swallowed and
            // the input stays empty.
            try {
                etTime.setText(Values[1]);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 设置主标题
     */
    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_temperaturetiming;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public Object newP() {
        return null;
    }
}
