/*
 * Edits one entry of a device phone book and sends the whole updated list to the device as JSON.
 * The caller passes the list, an edit type and a position, and the command code decides which
 * fields are shown. Save checks the inputs and rejects a number already in the list. It then
 * writes the fields into the selected entry and replaces or inserts it before sending. Delete
 * removes the entry and sends. On success the JSON list goes back to the caller; on failure the
 * list change is undone. Contact pickers can fill the name and number fields from the address
 * book.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputFilter;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.PhoneBookModel;
import com.zalrevex.miwitracker.utils.DeviceListUtil;
import com.zalrevex.miwitracker.utils.InputFilterUtils;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 电话本编辑界面
 */

public class Command_PhoneBookEdit_Activity extends XActivity {

  private LinearLayout Name_LinearLayout; //名字编辑框
  private EditText Name_EditText; //名字
  private EditText Number_EditText; //号码
  private ImageView PhoneBook_Select; //电话本选择按钮

  private RelativeLayout ShortNumber_RelativeLayout;  //短号码整个编辑View
  private EditText ShortNumber_EditText; //短号码编辑框
  private ImageView ShortPhoneBook_Select; //短号码电话本选择按钮

  private RelativeLayout SOS_RelativeLayout; //SOS编辑View
  private TextView Switch_TextView; //Switch左边文字
  private Switch Switch_Switch; //Switch右边开关

  private RelativeLayout Delete_RelativeLayout; //删除按钮View

  private SharedPref globalVariablesp;
  private DeviceListUtil deviceListUtil;

  /**
   * "Edit" means the entry at SelectPosition is changed; any other value is treated as adding a
   * new entry.
   */
  private String EditType = "";
  private String CmdValue = "";
  private String CmdName = "";
  private String CmdCode = "";

  /**
   * Index of the entry being edited in phoneBookModelList; -1 when the caller passes none.
   */
  private int SelectPosition;
  private List<PhoneBookModel> phoneBookModelList = new ArrayList<>();
  /**
   * The entry being worked on. In edit mode it is the list's own element, and in add mode it is a
   * fresh model; save and the SOS switch write into it directly.
   */
  private PhoneBookModel selectPhoneBookModel = new PhoneBookModel();

  /**
   * Records whether the last send came from save or delete, so a failed send knows whether a
   * deleted entry must be put back.
   */
  private String clickMark = "";

  @Override
  public int getLayoutId() {
    return R.layout.activity_command_phonebook_edit;
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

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
  protected void initView() {
    CmdValue = getIntent().getStringExtra("CmdValue");
    CmdName = getIntent().getStringExtra("CmdName");
    CmdCode = getIntent().getStringExtra("CmdCode");
    EditType = getIntent().getStringExtra("EditType");
    SelectPosition = getIntent().getIntExtra("SelectPosition", -1);
    phoneBookModelList = (List<PhoneBookModel>) getIntent().getSerializableExtra("PhoneBookList");

    // In edit mode SelectPosition must be a valid index into the list, or get throws.
    if (EditType.equals("Edit")) {
      selectPhoneBookModel = phoneBookModelList.get(SelectPosition);
    }

    Name_LinearLayout = (LinearLayout) findViewById(R.id.Name_LinearLayout);
    Name_EditText = (EditText) findViewById(R.id.Name_EditText);
    InputFilterUtils.setEditTextInhibitInputSpaChat(Name_EditText, 18);

    Number_EditText = (EditText) findViewById(R.id.Number_EditText);
    // Numbers are capped at 19 characters; the short number field below uses the same cap.
    Number_EditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});

    // For code 0081 the name row is hidden and save asks only for a number.
    if (CmdCode.equals("0081")) {//白名单模式才会有
      Name_LinearLayout.setVisibility(View.GONE);
      Number_EditText.setHint(getString(R.string.TRCMD_Command_WhiteListNumber));
    }

    Delete_RelativeLayout = (RelativeLayout) findViewById(R.id.Delete_RelativeLayout);
    if (EditType.equals("Edit")) {
      Delete_RelativeLayout.setVisibility(View.VISIBLE);
    }

    ShortNumber_RelativeLayout = (RelativeLayout) findViewById(R.id.ShortNumber_RelativeLayout);
    ShortNumber_EditText = (EditText) findViewById(R.id.ShortNumber_EditText);
    ShortNumber_EditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});

    // Only command 0304 shows the short number field.
    if (CmdCode.equals("0304")) {
      ShortNumber_RelativeLayout.setVisibility(View.VISIBLE);
    }

    SOS_RelativeLayout = (RelativeLayout) findViewById(R.id.SOS_RelativeLayout);
    Switch_TextView = (TextView) findViewById(R.id.Switch_TextView);
    Switch_Switch = (Switch) findViewById(R.id.Switch_Switch);

    // Only commands 0142, 9016 and 4230 show the SOS switch.
    if (CmdCode.equals("0142") || CmdCode.equals("9016") || CmdCode.equals("4230")) {
      SOS_RelativeLayout.setVisibility(View.VISIBLE);
    }

    Switch_Switch = (Switch) findViewById(R.id.Switch_Switch);
    // Writes the flag straight into selectPhoneBookModel. In edit mode that object is the list
    // element, so the flag is already in the list before save.
    Switch_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
          selectPhoneBookModel.SosFlag = 1;
        } else {
          selectPhoneBookModel.SosFlag = 0;
        }
      }
    });

    PhoneBook_Select = (ImageView) findViewById(R.id.PhoneBook_Select);
    // Asks for contact permission first; request code 1 sends the picked number to the main number
    // field.
    PhoneBook_Select.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getRxPermissions()
            .request(Manifest.permission.READ_CONTACTS)
            .subscribe(new Action1<Boolean>() {
              @Override
              public void call(Boolean aBoolean) {
                if (aBoolean) {
                  Intent intent = new Intent();
                  intent.setAction(Intent.ACTION_PICK);
                  intent.setData(ContactsContract.Contacts.CONTENT_URI);
                  startActivityForResult(intent, 1);
                }
              }
            });
      }
    });

    ShortPhoneBook_Select = (ImageView) findViewById(R.id.ShortPhoneBook_Select);
    // Same flow as above with request code 2, which fills the short number field instead.
    ShortPhoneBook_Select.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getRxPermissions()
            .request(Manifest.permission.READ_CONTACTS)
            .subscribe(new Action1<Boolean>() {
              @Override
              public void call(Boolean aBoolean) {
                if (aBoolean) {
                  Intent intent = new Intent();
                  intent.setAction(Intent.ACTION_PICK);
                  intent.setData(ContactsContract.Contacts.CONTENT_URI);
                  startActivityForResult(intent, 2);
                }
              }
            });
      }
    });

    Delete_RelativeLayout.setOnClickListener(onClickListener);

    setView();
  }


  /**
   * Copies the entry into the fields; the switch is set only when the caller passed a nonempty
   * CmdValue, otherwise it keeps its layout default.
   */
  public void setView() {
    Name_EditText.setText(selectPhoneBookModel.Name);
    Number_EditText.setText(selectPhoneBookModel.Number);
    ShortNumber_EditText.setText(selectPhoneBookModel.ShortNumber);

    if (!CmdValue.equals("")) {
      try {
        if (selectPhoneBookModel.SosFlag == 1) {
          Switch_Switch.setChecked(true);
        } else {
          Switch_Switch.setChecked(false);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  public void setAlarmWatch() {
    // Sends the whole list serialized by Gson, not just one entry; the caller has already changed
    // the list before this call.
    deviceListUtil.sendCommand(CmdCode, new Gson().toJson(phoneBookModelList)).setOnSendCommandListener(new DeviceListUtil.OnSendCommandListener() {
      @Override
      public void SendState(int state) {
        // States 0 and 1803 both count as success: the JSON list is returned as CmdValue and the
        // screen closes.
        if (state == 0 || state == 1803) {
          Intent intent = new Intent();
          intent.putExtra("CmdValue", new Gson().toJson(phoneBookModelList));
          setResult(RESULT_OK, intent);
          finish();
        } else {
          // On failure the change made before sending is undone. An added entry is removed, and a
          // deleted entry is reinserted at SelectPosition, or appended if the list became empty.
          if (EditType.equals("Add")) {
            phoneBookModelList.remove(SelectPosition);
          } else {
            if (clickMark.equals("Delete")) {
              if (phoneBookModelList.size() == 0) {
                phoneBookModelList.add(selectPhoneBookModel);
              } else {
                phoneBookModelList.add(SelectPosition, selectPhoneBookModel);
              }
            }
          }
        }
      }
    });
  }

  @Override
  protected String setToolbarTitle() {
    return getIntent().getStringExtra("CmdName");
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    menu.getItem(2).setTitle(R.string.App_Save);
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  protected void onRight2ItemClick() {
    super.onRight2ItemClick();
    // Code 0081 needs only a number, and every other code needs both name and number; input that
    // is only whitespace counts as empty.
    if (CmdCode.equals("0081") && Number_EditText.getText().toString().trim().equals("")) {
      getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
    } else if (!CmdCode.equals("0081") && (Name_EditText.getText().toString().trim().equals("") || Number_EditText.getText().toString().trim().equals(""))) {
      getvDelegate().toastShort(getString(R.string.App_InputFullInfo));
    } else {
      // The duplicate check uses the untrimmed text with exact equality, so " 123" and "123" are
      // treated as different numbers.
      if (checkPhone(Number_EditText.getText().toString())) {
        getvDelegate().toastShort(getString(R.string.TRCMD_Command_PhoneRepeatTips));
      } else {
        clickMark = "Save";
        selectPhoneBookModel.Name = Name_EditText.getText().toString();
        selectPhoneBookModel.Number = Number_EditText.getText().toString();
        // Relation is filled with the same text as Name.
        selectPhoneBookModel.Relation = Name_EditText.getText().toString();
        selectPhoneBookModel.ShortNumber = ShortNumber_EditText.getText().toString();
        if (EditType.equals("Edit")) {
          phoneBookModelList.set(SelectPosition, selectPhoneBookModel);
        } else {
          // New entries go to the head of the list at index 0.
          phoneBookModelList.add(0, selectPhoneBookModel);
        }
        setAlarmWatch();
      }
    }
  }

  /**
   * Returns true if any entry has exactly this number. In edit mode the entry at SelectPosition is
   * skipped, so an entry may keep its own number. Example: list [111, 222], editing position 0:
   * "111" gives false, "222" gives true.
   */
  public boolean checkPhone(String Number) {
    boolean repeatPhone = false;
    if (EditType.equals("Edit")) {
      for (int i = 0; i < phoneBookModelList.size(); i++) {
        if (i != SelectPosition && Number.equals(phoneBookModelList.get(i).Number)) {
          repeatPhone = true;
        }
      }
    } else {
      for (int i = 0; i < phoneBookModelList.size(); i++) {
        if (Number.equals(phoneBookModelList.get(i).Number)) {
          repeatPhone = true;
        }
      }
    }
    return repeatPhone;
  }


  private View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      Intent intent = new Intent();
      switch (v.getId()) {
        case R.id.Delete_RelativeLayout:
          clickMark = "Delete";
          // The delete row is visible only in edit mode, where selectPhoneBookModel is the list's
          // own element; remove(Object) locates it through equals.
          phoneBookModelList.remove(selectPhoneBookModel);
          setAlarmWatch();
          break;
      }
    }
  };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Both pickers share this handler; the request code picks which number field receives the
    // result.
    if (requestCode == 1 || requestCode == 2) {
      if (data == null) {
        return;
      }
      String str = data.getData().getLastPathSegment();
      String number = "";
      String name = "";
      // If the pick did not return RESULT_OK, name and number stay empty and the name field is
      // still overwritten with the empty string.
      if (resultCode == RESULT_OK) {
        Uri contactData = data.getData();
        Cursor cursor = context
            .getContentResolver()
            .query(contactData, null, null, null, null);
        // Only the first row of the picked contact is read.
        cursor.moveToFirst();

        number = getContactPhone(cursor);

        name = getContactName(cursor);
        cursor.close();
      }
      Name_EditText.setText(name);
      if (requestCode == 1) {
        // Dashes and spaces are stripped, so "12-34 56" becomes "123456".
        Number_EditText.setText(number.replace("-", "").replace(" ", ""));
      } else {
        ShortNumber_EditText.setText(number.replace("-", "").replace(" ", ""));
      }
    }
  }

  // 得到手机号码
  private String getContactPhone(Cursor cursor) {
    // Queries the phone rows for the contact's id and walks all of them, so the result is the
    // number from the last row, since both type branches assign alike. Empty when HAS_PHONE_NUMBER
    // is 0.
    String phoneResult = "";
    int phoneNum = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

    if (phoneNum > 0) {
      // 获得联系人的ID号
      String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
      // 获取联系人的电话号码的cursor;
      Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
      // 以联系人ID为条件的一个简单的查询。
      if (phones.moveToFirst()) {
        // 一个人可能有几个号码
        while (phones.isAfterLast() == false) {
          int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);

          // 得到联系人的电话类型，常用的有：1为home,2为mobile,3为work
          int typePhone = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
          if (typePhone == 2) {
            phoneResult = phones.getString(index);
          } else {
            phoneResult = phones.getString(index);
          }
          phones.moveToNext();
        }

        if (!phones.isClosed()) {
          phones.close();
        }
      }
    }
    return phoneResult;
  }

  // 得到联系人名称
  private String getContactName(Cursor cursor) {
    // Same walk as getContactPhone but reads DISPLAY_NAME, so a contact with no phone number
    // yields an empty name.
    String nameResult = "";
    int phoneNum = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

    if (phoneNum > 0) {
      // 获得联系人的ID号
      String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
      // 获取联系人的电话号码的cursor;
      Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
      // 以联系人ID为条件的一个简单的查询。
      if (phones.moveToFirst()) {
        // 一个人可能有几个号码
        while (phones.isAfterLast() == false) {
          int index = phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

          // 得到联系人的电话类型，常用的有：1为home,2为mobile,3为work
          int typePhone = phones.getInt(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
          if (typePhone == 2) {
            nameResult = phones.getString(index);
          } else {
            nameResult = phones.getString(index);
          }
          phones.moveToNext();
        }

        if (!phones.isClosed()) {
          phones.close();
        }
      }
    }
    return nameResult;
  }
}
