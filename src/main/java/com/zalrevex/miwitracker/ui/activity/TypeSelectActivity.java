/*
 * Lets the user pick one of up to four options for the device command named by the CmdCode extra;
 * the labels and how many options show depend on that code. The TypeStr extra preselects an
 * option, and the options act as one single-choice group by toggling preName off and curName on.
 * Saving sends commands 0120, 0078, 1116 and 9109 straight to the device through DeviceListUtil
 * and finishes when the send reports back, while any other code returns TypeStr to the caller. For
 * 0078 a custom row opens EditActivity, and the value it returns replaces the chosen option.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;

/**
 * 类型选择
 */
public class TypeSelectActivity extends XActivity implements View.OnClickListener {

    /**
     * Result code sent back with TypeStr for commands that are not sent from here.
     */
    private static final int RESULTWEEK = 101; // 回传码

    /**
     * Request code for the EditActivity that edits a custom value.
     */
    private static final int REQUESTLocation = 100; //发出码

    /**
     * preName is the option checked before a click and curName the one just clicked; toggling the
     * pair keeps at most one option checked.
     */
    private CheckedTextView preName;
    private CheckedTextView curName;
    /**
     * Index i holds type(i+1), so a numeric selection index maps straight onto a view.
     */
    private ArrayList<CheckedTextView> mCheckedTextList = new ArrayList<>();  //装已有的全部 tv name

    /**
     * The chosen value in the command's own encoding: "0"/"1" for 0302 and 9112, "01" to "03" for
     * 9109, "1" to "4" otherwise, or a custom number for 0078.
     */
    private String TypeStr = "";
    private String CmdCode = "";
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;

    private CheckedTextView type1;
    private CheckedTextView type2;
    private CheckedTextView type3;
    private CheckedTextView type4;
    private RelativeLayout Custom_RelativeLayout;
    private TextView Custom_TextView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_type_select;
    }

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        // Both extras are required, since CmdCode.equals and TypeStr.equals below are called on
        // them without null checks.
        TypeStr = getIntent().getStringExtra("TypeStr");
        CmdCode = getIntent().getStringExtra("CmdCode");
        type1 = findViewById(R.id.type1);
        type2 = findViewById(R.id.type2);
        type3 = findViewById(R.id.type3);
        type4 = findViewById(R.id.type4);
        Custom_RelativeLayout = findViewById(R.id.Custom_RelativeLayout);
        Custom_TextView = findViewById(R.id.Custom_TextView);

        // This case has to come before the general 0120 branch, because the else-if chain takes
        // the first match; it applies only when the stored TypeValue is 1349.
        if (CmdCode.equals("0120") && globalVariablesp.getInt("TypeValue", -1) == 1349) {
            //选择工作模式
            type1.setText(R.string.TRCMD_Command_1349Tips1);
            type2.setText(R.string.TRCMD_Command_1349Tips2);
            type3.setText(R.string.TRCMD_Command_1349Tips3);
        } else if (CmdCode.equals("0120") || CmdCode.equals("0078")) {//定位模式
            type1.setText(R.string.TRCMD_Command_NormalModel);
            type2.setText(R.string.TRCMD_Command_ElectricityModel);
            type3.setText(R.string.TRCMD_Command_EmergencyMode);
            // Only 0078 shows the custom-value row.
            if (CmdCode.equals("0078")) {
                Custom_RelativeLayout.setVisibility(View.VISIBLE);
            }
        } else if (CmdCode.equals("1116")) {
            type1.setText(R.string.TRCMD_Command_1116Tips1);
            type2.setText(R.string.TRCMD_Command_1116Tips2);
            type3.setText(R.string.TRCMD_Command_1116Tips3);
            type4.setText(R.string.TRCMD_Command_1116Tips4);
            // Only 1116 sets type4 visible here, since it alone has a fourth label.
            type4.setVisibility(View.VISIBLE);
        } else if (CmdCode.equals("0302")) {
            //闹铃设置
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
            //定闹铃
            type1.setText(R.string.TRCMDClockVC_Medicine);
            type2.setText(R.string.TRCMDClockVC_Drinking);
            type3.setText(R.string.TRCMDClockVC_Sedentariness);
        }
        mCheckedTextList.add(type1);
        mCheckedTextList.add(type2);
        mCheckedTextList.add(type3);
        mCheckedTextList.add(type4);
        type1.setOnClickListener(this);
        type2.setOnClickListener(this);
        type3.setOnClickListener(this);
        type4.setOnClickListener(this);
        Custom_RelativeLayout.setOnClickListener(this);
        // Turns TypeStr into a list index, e.g. 0302 with "1" gives 1 (type2), 9109 with "02"
        // drops the zeros to give 2 and then 1, and any other code with "3" gives 2; an empty
        // TypeStr leaves 0, so type1 is preselected.
        int selectType = 0;
        if (!TypeStr.equals("")) {
            if (CmdCode.equals("0302") || CmdCode.equals("9112")) {
                selectType = Integer.parseInt(TypeStr);
            } else if (CmdCode.equals("9109")) {
                selectType = Integer.parseInt(TypeStr.replace("0", ""));
                selectType -= 1;
            } else {
                selectType = Integer.parseInt(TypeStr);
                selectType -= 1;
            }
        }
        // Preselection goes through onClick so the same toggling runs and TypeStr is rewritten in
        // the option's canonical form; an index past 3, e.g. 29 from a custom "30", matches
        // nothing, so no option is checked.
        for (int i = 0; i < mCheckedTextList.size(); i++) {
            if (i == selectType) {
                onClick(mCheckedTextList.get(i));
            }
        }
        // For 0078 an index above 2 means a custom value, shown with an "S" suffix, e.g. "30S".
        if (CmdCode.equals("0078") && selectType > 2)
            Custom_TextView.setText(TypeStr + "S");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.type1:
                curName = type1;
                // These encodings are the reverse of the parsing in initView, so a value passed
                // back in later selects the same option again.
                if (CmdCode.equals("0302") || CmdCode.equals("9112"))
                    TypeStr = "0";
                else if (CmdCode.equals("9109"))
                    TypeStr = "01";
                else
                    TypeStr = "1";
                break;
            case R.id.type2:
                curName = type2;
                if (CmdCode.equals("0302") || CmdCode.equals("9112"))
                    TypeStr = "1";
                else if (CmdCode.equals("9109"))
                    TypeStr = "02";
                else
                    TypeStr = "2";
                break;
            case R.id.type3:
                curName = type3;
                if (CmdCode.equals("9109"))
                    TypeStr = "03";
                else
                    TypeStr = "3";
                break;
            case R.id.type4:
                curName = type4;
                TypeStr = "4";
                break;
            // The custom row leaves curName unchanged, so preName and curName are the same view
            // and the two toggles below cancel out, keeping the current option checked while
            // EditActivity is open.
            case R.id.Custom_RelativeLayout: {  //点击自定义，可以自己选择时间
                Intent intent = new Intent();
                intent.setClass(context, EditActivity.class);
                intent.putExtra("title", R.string.AddDevice_Relation_Default);
                // The current value is offered for editing only when it is above 3, i.e. already a
                // custom value; a plain option choice starts the editor empty.
                if (!TypeStr.isEmpty()) {
                    if (Integer.parseInt(TypeStr) > 3)
                        intent.putExtra("content", TypeStr);
                    else
                        intent.putExtra("content", "");
                } else {
                    intent.putExtra("content", "");
                }
                startActivityForResult(intent, REQUESTLocation);
            }
            break;
            default:
                break;
        }
        // Unchecks the last option and then toggles the clicked one; clicking the option that is
        // already checked unchecks it and then checks it again, so it stays selected.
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
        // The third menu item becomes the Save action, whose click arrives in onRight2ItemClick.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        // Nothing is sent or returned until an option or custom value has been chosen.
        if (TypeStr.equals(""))
            getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
        else {
            if (CmdCode.equals("0120") || CmdCode.equals("0078") || CmdCode.equals("1116") || CmdCode.equals("9109")) {
                // The value is stored under "1349Type" before sending, and the activity finishes
                // on SendState whatever state is reported.
                globalVariablesp.putString("1349Type", TypeStr);
                deviceListUtil.sendCommand(CmdCode, TypeStr)
                        .setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
                    @Override
                    public void SendState(int state) {
                        finish();
                    }
                });
            } else {
                // The other commands only hand TypeStr back through RESULTWEEK; the caller applies
                // it.
                Intent intent = new Intent();
                intent.putExtra("TypeStr", TypeStr);
                setResult(RESULTWEEK, intent);
                finish();
            }
        }
        super.onRight2ItemClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so any non-null data from EditActivity is taken, read
        // from the "Content" extra.
        if (requestCode == REQUESTLocation) {
            if (data == null) {
                return;
            } else {
                TypeStr = data.getStringExtra("Content");
                Custom_TextView.setText(TypeStr + "S");
                // Both preset options are unchecked and forgotten, so the custom value is the only
                // selection and the next option click has no old view to toggle.
                if (preName != null) {
                    if (preName.isChecked()) {
                        preName.toggle();
                    }
                }
                if (curName != null) {
                    if (curName.isChecked()) {
                        curName.toggle();
                    }
                }
                preName = null;
                curName = null;
            }
        }
    }
}
