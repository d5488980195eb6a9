/*
 * Screen for a device command that takes an interval in minutes and an on/off flag. The launching
 * intent supplies the command code and its stored value. initData splits that value on a comma to
 * preset the interval label, the picker position and the switch. The interval row opens a picker
 * over selectList that updates interVal and selectIndex. The setting button joins interVal with 1
 * or 0 from the switch and passes the code and the joined value to DeviceListUtil.sendCommand.
 * interVal is shared by all three paths, and nothing is sent while it is empty.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.view.MyPickerView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;

/**
 * description ：通用设置开关和时间间隔指令
 */

public class Command_SetSwitchInterval_Activity extends XActivity {
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;

    @BindView(R.id.Switch_TextView)
    TextView Switch_TextView;                       //开关名称
    @BindView(R.id.Switch_Switch)
    SwitchCompat Switch_Switch;                     //开关选择
    @BindView(R.id.Interval_Relative)
    RelativeLayout Interval_Relative;               //时间间隔选择
    @BindView(R.id.Interval_TextView)
    TextView Interval_TextView;                     //时间间隔名称

    @BindView(R.id.Tips_TextView)
    TextView Tips_TextView;                         //提示
    @BindView(R.id.Setting_Button)
    Button Setting_Button;                          //设置按钮

    private String CmdValue = "";                   //下发的数据值
    private String CmdName = "";                    //当前指令的名字
    private String CmdCode = "";                    //当前指令的代码
    private String interVal = "";                   //时间间隔

    private MyPickerView singlePicker;              //选择器
    private int selectIndex = 0;                    //下拉选择的序列
    /**
     * Picker choices in minutes. Their positions must match the selectIndex values set in
     * initData, where "15" is 0 and "30" is 1.
     */
    private final ArrayList<String> selectList = new ArrayList<>();         //下拉列表

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);

        //添加时间间隔
        selectList.add("15");
        selectList.add("30");
    }

    @Override
    protected void initView() {
        // The three extras are read here, and initData later parses CmdValue, so it relies on this
        // method running first.
        CmdValue = (String) this.getIntent().getStringExtra("CmdValue");
        CmdName = (String) this.getIntent().getStringExtra("CmdName");
        CmdCode = (String) this.getIntent().getStringExtra("CmdCode");
    }

    @Override
    protected void initListener() {
        Interval_Relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singlePicker = new MyPickerView(context);
                singlePicker.setTitle(getString(R.string.TRCMD_Command_Interval) + "(" + getString(R.string.App_Mintue) + ")");
                singlePicker.setPicker(selectList);
                singlePicker.setCyclic(false);
                // The picker opens on the last chosen or preset position. It defaults to 0, so the
                // first item is preselected.
                singlePicker.setSelectOptions(selectIndex);
                singlePicker.setOnoptionsSelectListener(new MyPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        //返回的分别是三个级别的选中位置
                        selectIndex = options1;
                        // The first-level position indexes selectList directly; picking index 1
                        // sets interVal to "30" and the label to "30" followed by the minute unit.
                        interVal = selectList.get(selectIndex);
                        Interval_TextView.setText(interVal + getString(R.string.App_Mintue));
                    }
                });
                singlePicker.show();
            }
        });

        Setting_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // interVal stays empty until the picker or a stored value in initData fills it, so
                // the user must choose an interval before anything is sent.
                if (interVal.isEmpty()) {
                    ToastUtils.showLong(getString(R.string.App_InputFullInfo));
                } else {
                    if (Switch_Switch.isChecked()) {
                        // For example, interVal "15" with the switch on gives "15,1".
                        CmdValue = interVal + ",1";
                    } else {
                        CmdValue = interVal + ",0";
                    }
                    deviceListUtil.sendCommand(CmdCode, CmdValue);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtils.e("CmdValue=" + CmdValue);
        //CmdValue=10,1
        if (!CmdValue.equals("")) {
            try {
                // A value without a comma, such as "15", leaves str with one element, so str[1]
                // below throws. The catch swallows it after the interval is already shown, and the
                // switch is left as it was.
                String[] str = CmdValue.split(",");
                LogUtils.e("str[0]=" + str[0]);
                if (!str[0].isEmpty()) {
                    interVal = str[0];
                    Interval_TextView.setText(interVal + getString(R.string.App_Mintue));
                } else {
                    Interval_TextView.setText(getString(R.string.App_PleaseChoose));
                }
                // A stored interval outside the list, such as "10", leaves selectIndex at 0. The
                // picker then opens on "15" even though the label shows "10".
                if (interVal.equals("15")) {
                    selectIndex = 0;
                } else if (interVal.equals("30")) {
                    selectIndex = 1;
                }

                LogUtils.e("str[1]=" + str[1]);
                // Any second field other than "1" turns the switch off, so "30,0" gives picker
                // index 1 with the switch off.
                if (str[1].equals("1")) {
                    Switch_Switch.setChecked(true);
                } else {
                    Switch_Switch.setChecked(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no stored value, the label asks the user to choose, and interVal stays empty
            // until a pick is made.
            Interval_TextView.setText(getString(R.string.App_PleaseChoose));
        }
    }

    @Override
    protected String setToolbarTitle() {
        return this.getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_set_switch_interval;
    }

    @Override
    public Object newP() {
        return null;
    }
}
