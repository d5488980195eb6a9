/*
 * Edits up to three name and number pairs taken from a phone book list in the launching intent,
 * then sends the edited list to the device as a command. initView reads the intent extras, finds
 * the fields, gives every clear icon and the submit button one shared listener, and then calls
 * getData to fill the rows from the list by position. On submit the listener checks that each row
 * has both its name and its number filled, or neither. It then writes the trimmed text back into
 * the existing list entries, turns the list into JSON with Gson and passes it with CmdCode to
 * DeviceListUtil.sendCommand. The list is the shared state, so initView must replace it before
 * getData or a submit reads it.
 */
package com.welneren.tangyuan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.PhoneBookModel;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.google.gson.Gson;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

public class Command_FamilyNumber_Activity extends XActivity {


    private EditText Family1Name_EditText;//名字1
    private ImageView Family1Name_Clear;//清除按钮1
    private EditText Family1No_EditText;//号码1
    private ImageView Family1No_Clear;//清除按钮1
    private EditText Family2Name_EditText;//名字2
    private ImageView Family2Name_Clear;//清除按钮2
    private EditText Family2No_EditText;//号码2
    private ImageView Family2No_Clear;//清除按钮2
    private EditText Family3Name_EditText;//名字3
    private ImageView Family3Name_Clear;//清除按钮3
    private EditText Family3No_EditText;//号码3
    private ImageView Family3No_Clear;//清除按钮3
    private Button Setting_Button;//提交

    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;
    /**
     * Starts empty and is replaced in initView by the intent's "PhoneBookList" extra. Its size
     * decides how many rows are filled and saved.
     */
    List<PhoneBookModel> PhoneBookModelList = new ArrayList<>();

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        // Holds the DeviceListUtil that the submit branch uses to send the command.
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        // The cast assumes the extra holds a List of PhoneBookModel. The entries stay the same
        // objects that the submit branch later changes in place.
        PhoneBookModelList = (List<PhoneBookModel>)getIntent().getSerializableExtra("PhoneBookList");
        Family1Name_EditText = (EditText)findViewById(R.id.Family1Name_EditText);
        Family1Name_Clear = (ImageView)findViewById(R.id.Family1Name_Clear);
        Family1No_EditText = (EditText)findViewById(R.id.Family1No_EditText);
        Family1No_Clear = (ImageView)findViewById(R.id.Family1No_Clear);
        Family2Name_EditText = (EditText)findViewById(R.id.Family2Name_EditText);
        Family2Name_Clear = (ImageView)findViewById(R.id.Family2Name_Clear);
        Family2No_EditText = (EditText)findViewById(R.id.Family2No_EditText);
        Family2No_Clear = (ImageView)findViewById(R.id.Family2No_Clear);
        Family3Name_EditText = (EditText)findViewById(R.id.Family3Name_EditText);
        Family3Name_Clear = (ImageView)findViewById(R.id.Family3Name_Clear);
        Family3No_EditText = (EditText)findViewById(R.id.Family3No_EditText);
        Family3No_Clear = (ImageView)findViewById(R.id.Family3No_Clear);
        Setting_Button = (Button) findViewById(R.id.Setting_Button);
        Family1Name_Clear.setOnClickListener(onClickListener);
        Family1No_Clear.setOnClickListener(onClickListener);
        Family2Name_Clear.setOnClickListener(onClickListener);
        Family2No_Clear.setOnClickListener(onClickListener);
        Family3Name_Clear.setOnClickListener(onClickListener);
        Family3No_Clear.setOnClickListener(onClickListener);
        Setting_Button.setOnClickListener(onClickListener);
        // Must run after the findViewById calls above, because getData writes into those fields.
        getData();
    }

    public void getData(){
        // List index maps to a row: 0 to row 1, 1 to row 2 and 2 to row 3, and any later entries
        // are ignored. For example, a list of two entries leaves row 3 blank.
        for(int i= 0 ; i< PhoneBookModelList.size() ; i++){
            if (i == 0){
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

    @Override
    protected String setToolbarTitle() {
        return getIntent().getStringExtra("CmdName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_command_familynumber;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }



    /**
     * One listener for all seven views dispatches on the view id. Each clear icon empties only its
     * own field.
     */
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
                    // True when any row has exactly one of its two fields non-blank after
                    // trimming. For example, name "Mom" with a blank number shows the toast. A row
                    // with both fields blank passes and is saved as two empty strings.
                    if (Family1Name_EditText.getText().toString().trim().equals("")&& !Family1No_EditText.getText().toString().trim().equals("")
                            || !Family1Name_EditText.getText().toString().trim().equals("") && Family1No_EditText.getText().toString().trim().equals("")
                            || !Family2Name_EditText.getText().toString().trim().equals("") && Family2No_EditText.getText().toString().trim().equals("")
                            || Family2Name_EditText.getText().toString().trim().equals("") && !Family2No_EditText.getText().toString().trim().equals("")
                            || Family3Name_EditText.getText().toString().trim().equals("") && !Family3No_EditText.getText().toString().trim().equals("")
                            || !Family3Name_EditText.getText().toString().trim().equals("") && Family3No_EditText.getText().toString().trim().equals("")){
                        getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
                    }else {
                        // Writes only into entries that already exist. With a two-entry list, text
                        // typed into row 3 is not sent because no entry is created for it.
                        for (int i = 0 ; i < PhoneBookModelList.size() ; i++ ){
                            if (i == 0){
                                PhoneBookModelList.get(0).Name = Family1Name_EditText.getText().toString().trim();
                                PhoneBookModelList.get(0).Number = Family1No_EditText.getText().toString().trim();
                            }else if (i == 1){
                                PhoneBookModelList.get(1).Name = Family2Name_EditText.getText().toString().trim();
                                PhoneBookModelList.get(1).Number = Family2No_EditText.getText().toString().trim();
                            }else if (i == 2){
                                PhoneBookModelList.get(2).Name = Family3Name_EditText.getText().toString().trim();
                                PhoneBookModelList.get(2).Number = Family3No_EditText.getText().toString().trim();
                            }
                        }
                        // Sends the whole list as one JSON array, including entries the user did
                        // not change. CmdCode from the intent is passed along with it.
                        deviceListUtil.sendCommand(CmdCode, new Gson().toJson(PhoneBookModelList));
                    }
                    break;
            }
        }
    };

}
