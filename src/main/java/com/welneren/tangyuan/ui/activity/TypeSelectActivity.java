/*
 * Single-choice screen for one device command, named by the CmdCode extra. initView labels up to
 * four checkable rows for that code and preselects one from the incoming TypeStr. onClick keeps
 * exactly one row checked through preName and curName and sets TypeStr to the code value for that
 * row. For 0078 a custom row opens EditActivity, and its returned text replaces TypeStr and clears
 * the row selection. Saving sends the command through DeviceListUtil for 0120, 0078, 1116 and 9109
 * and finishes when the send reports back. For any other code it returns TypeStr to the caller
 * with result code 101.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;

/**
 * 指令的一些类型选项，不同指令的项目不一样
 */
public class TypeSelectActivity extends XActivity implements View.OnClickListener {
    private CheckedTextView type1, type2, type3, type4;
    private RelativeLayout Custom_RelativeLayout;
    private TextView Custom_TextView;
    /**
     * Rows in on-screen order, so a list index equals the row position used for preselection.
     */
    private ArrayList<CheckedTextView> mCheckedTextList = new ArrayList<>();
    /**
     * Request code for the EditActivity custom-value screen.
     */
    private static final int REQUESTLocation = 100;
    /**
     * Result code under which TypeStr goes back to the caller.
     */
    private static final int RESULTWEEK = 101;
    /**
     * Row checked before the latest click. Together with curName it enforces single selection.
     */
    private CheckedTextView preName;
    private CheckedTextView curName;
    /**
     * Value sent or returned. 0302 and 9112 use "0" and "1", 9109 uses "01" to "03", and every
     * other code uses "1" to "4". For 0078 it can instead hold a custom number typed in
     * EditActivity.
     */
    private String TypeStr = "";
    private String CmdCode = "";
    /**
     * Supplies TypeValue for the 1349 labels and receives "1349Type" on save.
     */
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        // Both extras must be present, since CmdCode.equals and TypeStr.equals would throw on
        // null.
        TypeStr = getIntent().getStringExtra("TypeStr");
        CmdCode = getIntent().getStringExtra("CmdCode");
        type1 = findViewById(R.id.type1);
        type2 = findViewById(R.id.type2);
        type3 = findViewById(R.id.type3);
        type4 = findViewById(R.id.type4);
        Custom_RelativeLayout = findViewById(R.id.Custom_RelativeLayout);
        Custom_TextView = findViewById(R.id.Custom_TextView);

        // Must come before the plain 0120 branch, or a 1349 device would get the normal labels.
        if (CmdCode.equals("0120") && globalVariablesp.getInt("TypeValue", -1) == 1349) {
            type1.setText(R.string.TRCMD_Command_1349Tips1);
            type2.setText(R.string.TRCMD_Command_1349Tips2);
            type3.setText(R.string.TRCMD_Command_1349Tips3);
        } else if (CmdCode.equals("0120") || CmdCode.equals("0078")) {
            type1.setText(R.string.TRCMD_Command_NormalModel);
            type2.setText(R.string.TRCMD_Command_ElectricityModel);
            type3.setText(R.string.TRCMD_Command_EmergencyMode);
            if (CmdCode.equals("0078")) {
                // Only 0078 offers the custom-value row.
                Custom_RelativeLayout.setVisibility(View.VISIBLE);
            }
        } else if (CmdCode.equals("1116")) {
            type1.setText(R.string.TRCMD_Command_1116Tips1);
            type2.setText(R.string.TRCMD_Command_1116Tips2);
            type3.setText(R.string.TRCMD_Command_1116Tips3);
            type4.setText(R.string.TRCMD_Command_1116Tips4);
            // Only 1116 uses a fourth row.
            type4.setVisibility(View.VISIBLE);
        } else if (CmdCode.equals("0302")) {//闹铃
            type1.setText(getText(R.string.TRCMDClockVC_Ring) + "1");
            type2.setText(getText(R.string.TRCMDClockVC_Ring) + "2");
            type3.setVisibility(View.GONE);
            type4.setVisibility(View.GONE);
        } else if (CmdCode.equals("9109")) {
            type1.setText(R.string.TRCMD_Command_9109Type1);
            type2.setText(R.string.TRCMD_Command_9109Type2);
            type3.setText(R.string.TRCMD_Command_9109Type3);
        } else if (CmdCode.equals("9112")) {
            type1.setText(R.string.App_EvertDayClock);
            type2.setText(R.string.App_Once);
            type3.setVisibility(View.GONE);
        } else {
            type1.setText(R.string.TRCMDClockVC_Medicine);
            type2.setText(R.string.TRCMDClockVC_Drinking);
            type3.setText(R.string.TRCMDClockVC_Sedentariness);
        }

        // All four rows are listed even when hidden, so indexes always match TypeStr positions.
        mCheckedTextList.add(type1);
        mCheckedTextList.add(type2);
        mCheckedTextList.add(type3);
        mCheckedTextList.add(type4);

        type1.setOnClickListener(this);
        type2.setOnClickListener(this);
        type3.setOnClickListener(this);
        type4.setOnClickListener(this);
        Custom_RelativeLayout.setOnClickListener(this);

        //打开页面以后默认选中的TextView序号
        int number;
        // Converts TypeStr to a row index. For 0302, "1" gives 1. For 9109, "02" becomes "2" and
        // gives 1. For 0120, "3" gives 2. Empty gives 0.
        if (!TypeStr.equals("")) {
            if (CmdCode.equals("0302") || CmdCode.equals("9112")) {
                number = Integer.parseInt(TypeStr);
            } else if (CmdCode.equals("9109")) {
                number = Integer.parseInt(TypeStr.replace("0", "")) - 1;
            } else {
                number = Integer.parseInt(TypeStr) - 1;
            }
        } else {
            number = 0;
        }
        // Preselects by simulating a click, which also rewrites TypeStr from that row. An index
        // outside 0 to 3 checks nothing and leaves TypeStr unchanged.
        for (int i = 0; i < mCheckedTextList.size(); i++) {
            if (i == number) {
                onClick(mCheckedTextList.get(i));
            }
        }

        // For 0078, an index above 2 means a custom value. For example, "30" gives index 29,
        // checks no row and shows "30S".
        if (CmdCode.equals("0078") && number > 2) {
            Custom_TextView.setText(TypeStr + "S");
        }
    }

    /**
     * 控件的点击监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.type1:
                curName = type1;
                if (CmdCode.equals("0302") || CmdCode.equals("9112")) {
                    TypeStr = "0";
                } else if (CmdCode.equals("9109")) {
                    TypeStr = "01";
                } else {
                    TypeStr = "1";
                }
                break;
            case R.id.type2:
                curName = type2;
                if (CmdCode.equals("0302") || CmdCode.equals("9112")) {
                    TypeStr = "1";
                } else if (CmdCode.equals("9109")) {
                    TypeStr = "02";
                } else {
                    TypeStr = "2";
                }
                break;
            case R.id.type3:
                curName = type3;
                if (CmdCode.equals("9109")) {
                    TypeStr = "03";
                } else {
                    TypeStr = "3";
                }
                break;
            case R.id.type4:
                curName = type4;
                TypeStr = "4";
                break;
            case R.id.Custom_RelativeLayout:
                Intent intent = new Intent();
                intent.setClass(context, EditActivity.class);
                intent.putExtra("title", R.string.AddDevice_Relation_Default);
                // Pre-fills the editor only with a custom value above 3, and TypeStr must be
                // numeric here. This branch leaves curName unchanged, so the toggles below keep
                // the current row checked.
                if (!TypeStr.isEmpty()) {
                    if (Integer.parseInt(TypeStr) > 3) {
                        intent.putExtra("content", TypeStr);
                    } else {
                        intent.putExtra("content", "");
                    }
                } else {
                    intent.putExtra("content", "");
                }
                startActivityForResult(intent, REQUESTLocation);
                break;
        }
        // Unchecks the previous row, then toggles the new one. Clicking the already-checked row
        // unchecks it and then rechecks it, so it stays selected.
        if (preName != null && preName.isChecked()) {
            preName.toggle();
        }
        if (curName != null) {
            curName.toggle();
        }
        preName = curName;
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu must hold at least three items, and item 2 is the save action handled by
        // onRight2ItemClick.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {

        if (TypeStr.equals("")) {
            getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
        } else {
            if (CmdCode.equals("0120") || CmdCode.equals("0078") || CmdCode.equals("1116") || CmdCode.equals("9109")) {

                // Stores the choice under "1349Type" for each of the four sent codes, not only for
                // 1349 devices.
                globalVariablesp.putString("1349Type", TypeStr);

                // Finishes whatever state the send reports.
                deviceListUtil.sendCommand(CmdCode, TypeStr).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                    @Override
                    public void SendState(int state) {
                        finish();
                    }
                });
            } else {
                Intent intent = new Intent();
                intent.putExtra("TypeStr", TypeStr);
                // The caller reads TypeStr from the result under RESULTWEEK.
                setResult(RESULTWEEK, intent);
                finish();
            }

        }

        // Runs on every path, including after finish().
        super.onRight2ItemClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUESTLocation) {
            // No data, for example when the editor was closed without a result, keeps the current
            // selection.
            if (data == null) {
                return;
            }
            // The custom value replaces the row choice. Both rows are unchecked and the references
            // are cleared, so the next row click starts fresh.
            TypeStr = data.getStringExtra("Content");
            Custom_TextView.setText(TypeStr + "S");
            if (preName != null && preName.isChecked()) {
                preName.toggle();
            }
            if (curName != null && curName.isChecked()) {
                curName.toggle();
            }
            preName = null;
            curName = null;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_type_select;
    }

    @Override
    public Object newP() {
        // No presenter is used.
        return null;
    }
}
