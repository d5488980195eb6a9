/*
 * Edits the first student card entry from a list passed in the intent, then sends the whole list
 * to the device. init reads the command extras and the list, and initView copies entry 0's Group,
 * Department, SubDepartment and Name into four edit fields. The text watchers write every edit
 * straight back into that same entry. The setting button then serializes the list with Gson and
 * passes it to DeviceListUtil.sendCommand with the command code. The list is the state that the
 * watchers and the button share.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.StudentCardModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

public class Command_StudentCardInfo_Activity extends XActivity {
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";

    /**
     * Replaced in init by the list from the intent. Only index 0 is shown and edited; any further
     * entries are sent back unchanged.
     */
    private List<StudentCardModel> studentCardModelArrayList = new ArrayList<>();

    @BindView(R.id.schoolEdit)
    EditText schoolEdit;                            //学校
    @BindView(R.id.gradeEdit)
    EditText gradeEdit;                        //年级
    @BindView(R.id.classEdit)
    EditText classEdit;                                //班级
    @BindView(R.id.nameEdit)
    EditText nameEdit;                                //姓名
    @BindView(R.id.settingSbt)
    SuperButton settingSbt;                        //设置



    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        // The caller must supply StudentModelList with at least one entry, because initView and
        // every watcher read index 0.
        studentCardModelArrayList = (List<StudentCardModel>) getIntent().getSerializableExtra("StudentModelList");
    }

    @Override
    protected void initView() {
        // If the watchers were already attached, these setText calls would only write the same
        // values back into the entry.
        schoolEdit.setText(studentCardModelArrayList.get(0).Group);
        gradeEdit.setText(studentCardModelArrayList.get(0).Department);
        classEdit.setText(studentCardModelArrayList.get(0).SubDepartment);
        nameEdit.setText(studentCardModelArrayList.get(0).Name);
    }

    @Override
    protected void initListener() {
        settingSbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the whole list, with entry 0 holding the current field text. For example,
                // after the name field is changed to a new value, the JSON carries that value in
                // entry 0's Name.
                deviceListUtil.sendCommand(CmdCode, new Gson().toJson(studentCardModelArrayList));
            }
        });

        schoolEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs after every edit, so the entry always matches the field; a
                // cleared field stores an empty string, not null.
                studentCardModelArrayList.get(0).Group = s.toString();
            }
        });

        gradeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                studentCardModelArrayList.get(0).Department = s.toString();
            }
        });

        classEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                studentCardModelArrayList.get(0).SubDepartment = s.toString();
            }
        });
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                studentCardModelArrayList.get(0).Name = s.toString();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_studentcard;
    }

    /**
     * Nothing is loaded here; all data arrives through the intent in init.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * No presenter; the screen works directly with DeviceListUtil.
     */
    @Override
    public Object newP() {
        return null;
    }

    /**
     * Reads the title from the intent again rather than from CmdName, so it gives null if the
     * extra is absent.
     */
    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }
}
