/*
 * Edits one entry of a device phone book and sends the whole book to the device. The caller passes
 * the list, the entry index, an "Edit" or "Add" type and a command code, and the command code
 * decides which rows show and which fields are required. Saving or deleting first changes the
 * in-memory list, then sends all of it as JSON through DeviceListUtil. On a success state the JSON
 * goes back as the activity result and the screen closes; on any other state the list change is
 * undone. A contacts picker, behind the READ_CONTACTS permission, can fill the name and number.
 */
package com.welneren.tangyuan.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.PhoneBookModel;
import com.welneren.tangyuan.utils.DeviceListUtil;
import com.google.gson.Gson;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class Command_PhoneBookEdit_Activity extends XActivity {

    private LinearLayout Name_LinearLayout;
    private EditText Name_EditText;
    private ImageView Name_Clear;
    private TextView Number_TextView;
    private EditText Number_EditText;
    private ImageView Number_Clear;
    private LinearLayout ShortNumber_LinearLayout;
    private EditText ShortNumber_EditText;
    private ImageView ShortNumber_Clear;
    private Switch Switch_Switch;
    private RelativeLayout SOS_RelativeLayout;
    private TextView Switch_TextView;
    private RelativeLayout Delete_RelativeLayout;
    private ImageView PhoneBook_Select;
    //变量
    private String EditType = "";
    /**
     * Index of the entry in phoneBookModelList; -1 when the extra is absent, and 0 for Add because
     * new entries go to the front.
     */
    private int SelectPosition;
    private String CmdValue = "";
    private String CmdName = "";
    private String CmdCode = "";
    /**
     * Whole phone book; every save or delete sends all of it to the device, not just the changed
     * entry.
     */
    private List<PhoneBookModel> phoneBookModelList = new ArrayList<PhoneBookModel>();
    /**
     * Entry bound to the form; in Edit mode it is the very object held in the list, so writes to
     * it also change the list.
     */
    private PhoneBookModel selectPhoneBookModel = new PhoneBookModel();
    private SharedPref globalVariablesp;
    private DeviceListUtil deviceListUtil;
    /**
     * Read by the send-failure handler, where only "Delete" puts the removed entry back.
     */
    private String clickMark = "";//点击标记，点击Save、Delete



    @Override
    protected void init() {
        globalVariablesp = SharedPref.getInstance(context);
        deviceListUtil = new DeviceListUtil(context);
    }

    @Override
    protected void initView() {
        CmdValue = getIntent().getStringExtra("CmdValue");
        CmdName = getIntent().getStringExtra("CmdName");
        CmdCode = getIntent().getStringExtra("CmdCode");
        EditType = getIntent().getStringExtra("EditType");
        SelectPosition = getIntent().getIntExtra("SelectPosition", -1);
        phoneBookModelList = (List<PhoneBookModel>) getIntent().getSerializableExtra("PhoneBookList");//基础数据
        // Edit reuses the list's own object; Add keeps the fresh PhoneBookModel created with the
        // field.
        if (EditType.equals("Edit"))
            selectPhoneBookModel = phoneBookModelList.get(SelectPosition);

        //名字编辑框
        Name_LinearLayout = (LinearLayout) findViewById(R.id.Name_LinearLayout);
        Name_EditText = (EditText) findViewById(R.id.Name_EditText);
        Name_Clear = (ImageView) findViewById(R.id.Name_Clear);

        Number_TextView = (TextView) findViewById(R.id.Number_TextView);
        // Code 0081 hides the name row and relabels the number field, and the save handler then
        // requires only a number.
        if (CmdCode.equals("0081")) {//白名单
            Name_LinearLayout.setVisibility(View.GONE);
            Number_TextView.setText(getString(R.string.TRCMD_Command_WhiteListNumber));
        }
        Number_EditText = (EditText) findViewById(R.id.Number_EditText);
        Number_Clear = (ImageView) findViewById(R.id.Number_Clear);

        //删除按钮
        Delete_RelativeLayout = (RelativeLayout) findViewById(R.id.Delete_RelativeLayout);
        if (EditType.equals("Edit")) {
            Delete_RelativeLayout.setVisibility(View.VISIBLE);
        }

        //短号
        ShortNumber_LinearLayout = (LinearLayout) findViewById(R.id.ShortNumber_LinearLayout);
        ShortNumber_EditText = (EditText) findViewById(R.id.ShortNumber_EditText);
        ShortNumber_Clear = (ImageView) findViewById(R.id.ShortNumber_Clear);
        // The short number row shows only for 0304, but its field is still read into ShortNumber
        // on every save.
        if (CmdCode.equals("0304")) {
            ShortNumber_LinearLayout.setVisibility(View.VISIBLE);
        }

        //SOS标识
        SOS_RelativeLayout = (RelativeLayout) findViewById(R.id.SOS_RelativeLayout);
        Switch_TextView = (TextView) findViewById(R.id.Switch_TextView);
        Switch_Switch = (Switch) findViewById(R.id.Switch_Switch);
        // The SOS row shows only for these two codes.
        if (CmdCode.equals("0142") || CmdCode.equals("9016")) { //需要设置SOS标识
            SOS_RelativeLayout.setVisibility(View.VISIBLE);
        }

        //SOS功能开关
        Switch_Switch = (Switch) findViewById(R.id.Switch_Switch);
        // The flag goes straight into selectPhoneBookModel and reaches the device only when the
        // list is sent on save.
        Switch_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectPhoneBookModel.SosFlag = 1;
                } else {
                    selectPhoneBookModel.SosFlag = 0;
                }
            }
        });

        //通讯录选择按钮
        PhoneBook_Select = (ImageView) findViewById(R.id.PhoneBook_Select);
        PhoneBook_Select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact picker opens only when the permission is granted; a denial does
                // nothing.
                getRxPermissions().request(Manifest.permission.READ_CONTACTS)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_PICK);
                                    intent.setData(ContactsContract.Contacts.CONTENT_URI);
                                    // Request code 1 is the one onActivityResult matches.
                                    startActivityForResult(intent, 1);//启动
                                }
                            }
                        });

            }
        });


        //按钮事件
        Name_Clear.setOnClickListener(onClickListener);
        Number_Clear.setOnClickListener(onClickListener);
        ShortNumber_Clear.setOnClickListener(onClickListener);
        Delete_RelativeLayout.setOnClickListener(onClickListener);
        setView();//设置参数
    }


    //绑定界面数据
    public void setView() {

        Name_EditText.setText(selectPhoneBookModel.Name);
        Number_EditText.setText(selectPhoneBookModel.Number);
        ShortNumber_EditText.setText(selectPhoneBookModel.ShortNumber);


        // The switch is synced from SosFlag only when the device already had a value; otherwise it
        // keeps its layout default.
        if (!CmdValue.equals("")) {
            try {
                if (selectPhoneBookModel.SosFlag == 1)
                    Switch_Switch.setChecked(true);
                else
                    Switch_Switch.setChecked(false);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    //发送通讯录指令
    public void setAlarmWatch() {

        // Serializes the full list and sends it under CmdCode; the listener receives the device's
        // state code.
        deviceListUtil.sendCommand(CmdCode, new Gson().toJson(phoneBookModelList)).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
            @Override
            public void SendState(int state) {
                // States 0 and 1803 both count as success: the new list JSON goes back as CmdValue
                // so the list screen can rebuild, then this screen closes.
                if (state == 0 || state == 1803) {//设置成功
                    Intent intent = new Intent();
                    intent.putExtra("CmdValue", new Gson().toJson(phoneBookModelList));
                    setResult(RESULT_OK, intent);//返回值
                    finish();
                } else {
                    // Rolls back the in-memory change so a retry starts from the earlier list. For
                    // Add, SelectPosition is 0 and the new entry was inserted at 0, so [A,B] plus
                    // N became [N,A,B] and removing index 0 gives [A,B] again.
                    if (EditType.equals("Add")) {
                        phoneBookModelList.remove(SelectPosition);
                    } else {
                        // A failed delete re-inserts the entry at its old index, or appends it if
                        // the list became empty. Example: deleting B at index 1 turns [A,B,C] into
                        // [A,C], and a failure restores [A,B,C].
                        if (clickMark.equals("Delete")) {
                            if(phoneBookModelList.size()==0)
                                phoneBookModelList.add(selectPhoneBookModel);
                            else
                                phoneBookModelList.add(SelectPosition, selectPhoneBookModel);
                        }
                    }
                }
            }
        });
    }


    @Override
    protected String setToolbarTitle() {
        String title = getIntent().getStringExtra("CmdName");
        return title;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Titles the third menu item Save.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        super.onRight2ItemClick();
        // Code 0081 needs only a number; every other code needs both name and number, else a toast
        // is shown and nothing is sent.
        if (CmdCode.equals("0081") && Number_EditText.getText().toString().equals("")) {//电话白名单：只需要填写号码
            getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
        } else if (!CmdCode.equals("0081") && (Name_EditText.getText().toString().equals("") || Number_EditText.getText().toString().equals(""))) {//其他：需要填写名字和号码
            getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
        } else {//保存
            // Marks a save so a failed send does not re-insert anything.
            clickMark = "Save";
            //信息设置值
            selectPhoneBookModel.Name = Name_EditText.getText().toString();
            selectPhoneBookModel.Number = Number_EditText.getText().toString();
            // Relation gets the same text as Name.
            selectPhoneBookModel.Relation = Name_EditText.getText().toString();
            selectPhoneBookModel.ShortNumber = ShortNumber_EditText.getText().toString();

            // Edit replaces in place and keeps the index; Add inserts at 0, the same index the
            // failure rollback removes.
            if (EditType.equals("Edit"))
                phoneBookModelList.set(SelectPosition, selectPhoneBookModel);//替换
            else
                phoneBookModelList.add(0,selectPhoneBookModel);//新增的添加在最前面
            setAlarmWatch();

        }
    }

    //    单击事件
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.Name_Clear:
                    Name_EditText.setText("");
                    break;

                case R.id.Number_Clear:
                    Number_EditText.setText("");
                    break;

                case R.id.ShortNumber_Clear:
                    ShortNumber_EditText.setText("");
                    break;

                case R.id.Delete_RelativeLayout:
                    clickMark = "Delete";
                    // Removes by object, which works because the delete row is shown only in Edit
                    // mode, where selectPhoneBookModel is the list's own instance.
                    phoneBookModelList.remove(selectPhoneBookModel);
                    setAlarmWatch();
                    break;
            }
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result returns early; with a result code other than RESULT_OK, the name and
        // number fields are both cleared to empty strings.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            String s = data.getData().getLastPathSegment();
            String number = "";
            String name = "";
            if (resultCode == RESULT_OK) {
                Uri contactData = data.getData();
                Cursor c = context.getContentResolver().query(contactData, null, null, null, null);
                // Both helpers read from the first row only; the cursor is closed once both have read it.
                c.moveToFirst();
                number = getContactPhone(c);
                name = getContactName(c);
                c.close();
            }
            Name_EditText.setText(name);
            // Strips dashes and spaces, so "555-01 23" becomes "5550123".
            Number_EditText.setText(number.replace("-", "").replace(" ", ""));
        }
    }

    /**
     * Reads HAS_PHONE_NUMBER from the picked contact row and returns "" when it is 0. Otherwise it
     * queries the phone rows whose CONTACT_ID equals the row's _ID and returns the NUMBER of the
     * last row, so a contact with several numbers yields the final one.
     */
    private String getContactPhone(Cursor cursor) {

        // 取得电话号码
        int phoneColumn = cursor
                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
        String phoneResult = "";
        int phoneNum = cursor.getInt(phoneColumn);
        if (phoneNum > 0) {
            // 获得联系人的ID号
            int idColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
            String contactId = cursor.getString(idColumn);
            // 获得联系人电话的cursor
            Cursor phone = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                    null, null);
            if (phone.moveToFirst()) {
                // Each row overwrites phoneResult, so only the last row's value survives the loop.
                for (; !phone.isAfterLast(); phone.moveToNext()) {
                    int index = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    int typeindex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_type = phone.getInt(typeindex);
                    phoneResult = phone.getString(index);
                }
                if (!phone.isClosed()) {
                    phone.close();
                }
            }
        }
        return phoneResult;
    }

    /**
     * Same lookup as getContactPhone, but it reads DISPLAY_NAME from the phone rows, so a contact
     * without any phone number yields an empty name.
     */
    private String getContactName(Cursor cursor) {

        // 取得联系人名字
        int phoneColumn = cursor
                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER);
        String phoneResult = "";
        int phoneNum = cursor.getInt(phoneColumn);
        if (phoneNum > 0) {
            // 获得联系人的ID号
            int idColumn = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);
            String contactId = cursor.getString(idColumn);
            // 获得联系人电话的cursor
            Cursor phone = getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                    null, null);
            if (phone.moveToFirst()) {
                for (; !phone.isAfterLast(); phone.moveToNext()) {
                    int index = phone.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
                    int typeindex = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int phone_type = phone.getInt(typeindex);
                    phoneResult = phone.getString(index);
                }
                if (!phone.isClosed()) {
                    phone.close();
                }
            }
        }
        return phoneResult;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_command_phonebook_edit;
    }

    /**
     * No presenter; this screen calls DeviceListUtil directly.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
