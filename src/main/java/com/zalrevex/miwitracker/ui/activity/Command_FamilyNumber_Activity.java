/*
 * Edits up to three family contacts for a device command and sends them back as JSON. initView
 * reads the command's code, value, name and a serialized phone book list from the intent, binds
 * six text fields and their clear icons, then getData copies the first three entries into the
 * fields. One shared click listener either clears a single field or, for the set button, checks
 * that each row is complete or empty. It then writes the rows back into the same list objects and
 * passes the command code and the list's JSON to DeviceListUtil.sendCommand.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.PhoneBookModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

//参数命令 - 家庭号码
public class Command_FamilyNumber_Activity extends XActivity {
    /**
     * Three rows of name and number fields; row n matches list index n-1.
     */
    private EditText Family1Name_EditText, Family1No_EditText, Family2Name_EditText, Family2No_EditText, Family3Name_EditText, Family3No_EditText;
    /**
     * Each clear icon empties only the field beside it.
     */
    private ImageView Family1Name_Clear, Family1No_Clear, Family2Name_Clear, Family2No_Clear, Family3Name_Clear, Family3No_Clear;
    private Button Setting_Button;

    private DeviceListUtil deviceListUtil;
    private SharedPref globalVariablesp;           // 全局变量存储
    private String CmdValue = "", CmdName = "", CmdCode = "";

    /**
     * Replaced in initView by the list from the intent; its size decides how many rows are filled
     * and how many are written back.
     */
    List<PhoneBookModel> PhoneBookModelList = new ArrayList<>();

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_familynumber;
    }

    @Override
    public void initData(Bundle savedInstanceState) {}

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        // Unchecked cast of the serialized extra; getData and the set button both loop over it.
        PhoneBookModelList = (List<PhoneBookModel>) getIntent().getSerializableExtra("PhoneBookList");

        Family1Name_EditText = (EditText) findViewById(R.id.Family1Name_EditText);
        Family1Name_Clear = (ImageView) findViewById(R.id.Family1Name_Clear);
        Family1No_EditText = (EditText) findViewById(R.id.Family1No_EditText);
        Family1No_Clear = (ImageView) findViewById(R.id.Family1No_Clear);

        Family2Name_EditText = (EditText) findViewById(R.id.Family2Name_EditText);
        Family2Name_Clear = (ImageView) findViewById(R.id.Family2Name_Clear);
        Family2No_EditText = (EditText) findViewById(R.id.Family2No_EditText);
        Family2No_Clear = (ImageView) findViewById(R.id.Family2No_Clear);

        Family3Name_EditText = (EditText) findViewById(R.id.Family3Name_EditText);
        Family3Name_Clear = (ImageView) findViewById(R.id.Family3Name_Clear);
        Family3No_EditText = (EditText) findViewById(R.id.Family3No_EditText);
        Family3No_Clear = (ImageView) findViewById(R.id.Family3No_Clear);

        Setting_Button = (Button) findViewById(R.id.Setting_Button);

        // The six clear icons and the button share one listener, which tells them apart by view
        // id.
        Family1Name_Clear.setOnClickListener(onClickListener);
        Family1No_Clear.setOnClickListener(onClickListener);
        Family2Name_Clear.setOnClickListener(onClickListener);
        Family2No_Clear.setOnClickListener(onClickListener);
        Family3Name_Clear.setOnClickListener(onClickListener);
        Family3No_Clear.setOnClickListener(onClickListener);

        Setting_Button.setOnClickListener(onClickListener);

        // Runs after every field is bound, since it writes into them.
        getData();
    }

    /**
     * Loops over the whole list but fills only indices 0 to 2. A list of two leaves row three
     * blank, and any entry past the third is not shown.
     */
    public void getData(){
        for (int i = 0; i < PhoneBookModelList.size(); i++) {
            if(i == 0){
                Family1Name_EditText.setText(PhoneBookModelList.get(i).Name);
                Family1No_EditText.setText(PhoneBookModelList.get(i).Number);
            }else if(i == 1){
                Family2Name_EditText.setText(PhoneBookModelList.get(i).Name);
                Family2No_EditText.setText(PhoneBookModelList.get(i).Number);
            }else if(i == 2){
                Family3Name_EditText.setText(PhoneBookModelList.get(i).Name);
                Family3No_EditText.setText(PhoneBookModelList.get(i).Number);
            }
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.Family1Name_Clear:
                    Family1Name_EditText.setText("");
                    break;
                case R.id.Family1No_Clear:
                    Family1No_EditText.setText("");
                    break;
                case R.id.Family2Name_Clear:
                    Family2Name_EditText.setText("");
                    break;
                case R.id.Family2No_Clear:
                    Family2No_EditText.setText("");
                    break;
                case R.id.Family3Name_Clear:
                    Family3Name_EditText.setText("");
                    break;
                case R.id.Family3No_Clear:
                    Family3No_EditText.setText("");
                    break;

                case R.id.Setting_Button:
                    // Each row must have both a name and a number, or neither, judged after
                    // trimming spaces. Example: name "Home" with a blank number fails and shows
                    // the toast; a row with both blank passes.
                    if((Family1Name_EditText.getText().toString().trim().equals("") && !Family1No_EditText.getText().toString().trim().equals(""))
                            || (!Family1Name_EditText.getText().toString().trim().equals("") && Family1No_EditText.getText().toString().trim().equals(""))
                            || (!Family2Name_EditText.getText().toString().trim().equals("") && Family2No_EditText.getText().toString().trim().equals(""))
                            || (Family2Name_EditText.getText().toString().trim().equals("") && !Family2No_EditText.getText().toString().trim().equals(""))
                            || (Family3Name_EditText.getText().toString().trim().equals("") && !Family3No_EditText.getText().toString().trim().equals(""))
                            || (!Family3Name_EditText.getText().toString().trim().equals("") && Family3No_EditText.getText().toString().trim().equals(""))){

                        getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
                    }else{
                        // Copies each row into the existing entry at the same index, so a row left
                        // empty sets that entry's name and number to empty strings. A row whose
                        // index is beyond the list size has no entry, so its text is not sent.
                        // Entries past index 2 keep their old values.
                        for (int i = 0; i < PhoneBookModelList.size(); i++) {
                            if(i == 0){
                                PhoneBookModelList.get(0).Name = Family1Name_EditText.getText().toString().trim();
                                PhoneBookModelList.get(0).Number = Family1No_EditText.getText().toString().trim();
                            }else if(i == 1){
                                PhoneBookModelList.get(1).Name = Family2Name_EditText.getText().toString().trim();
                                PhoneBookModelList.get(1).Number = Family2No_EditText.getText().toString().trim();
                            }else if(i == 2){
                                PhoneBookModelList.get(2).Name = Family3Name_EditText.getText().toString().trim();
                                PhoneBookModelList.get(2).Number = Family3No_EditText.getText().toString().trim();
                            }
                        }
                        // The whole list is serialized, empty entries included, so the command
                        // carries one element per list entry.
                        deviceListUtil.sendCommand(CmdCode,new Gson().toJson(PhoneBookModelList));
                    }
                    break;

                default:
                    break;
            }
        }
    };

}
