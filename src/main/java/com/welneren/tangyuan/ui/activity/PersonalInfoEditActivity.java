/*
 * Edits one profile value chosen by the caller and saves it through PersonalInfoEditPresent. The
 * caller passes a string resource id as the int extra "title" and the current value as "content".
 * That id picks the hint, the input limits and which UserInfoModel field gets the text. Saving
 * runs from the right toolbar item, which fills that one field, shows a progress view and sends
 * the model with the stored access token. The presenter reports back through showSaveData or
 * showError, and on success the new value returns to the caller under result code 1004.
 */
package com.welneren.tangyuan.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.widget.EditText;

import butterknife.BindView;

import com.welneren.tangyuan.R;
import com.welneren.tangyuan.model.StateModel;
import com.welneren.tangyuan.model.UserInfoModel;
import com.welneren.tangyuan.present.PersonalInfoEditPresent;
import com.welneren.tangyuan.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

public class PersonalInfoEditActivity extends XActivity<PersonalInfoEditPresent> {
    @BindView(R.id.edt)
    EditText edt;
    private SharedPref sp;
    private UserInfoModel userInfoModel;
    private int title;
    private String hint;
    private ProgressView progressView;

    @Override
    protected void init() {
        progressView = new ProgressView(context);
        sp = SharedPref.getInstance(context);
        userInfoModel = new UserInfoModel();
        // Only UserId is loaded from shared preferences, with 0 as the default; the field being
        // edited is filled at save time, and no other profile field of this model is set here.
        userInfoModel.UserId = sp.getInt("UserId", 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        title = intent.getIntExtra("title", -1);
        String content = intent.getStringExtra("content");
        edt.setText(content);
        // The title resource both labels the hint and picks the rules below. UserInfoVC_UserName
        // caps input at 12 characters, the machine number gets a phone keypad and 16, and the
        // email gets 20; any other id leaves the field unrestricted.
        hint = getString(R.string.App_InputTips) + getString(title);
        edt.setHint(hint);
        edt.setSelection(content.length());
        switch (title) {
            case R.string.UserInfoVC_UserName:
                edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                break;
            case R.string.UserInfoVC_MachineNumber:
                edt.setInputType(InputType.TYPE_CLASS_PHONE);
                edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                break;
            case R.string.UserInfoVC_BindingEmail:
                edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                break;
        }


    }

    @Override
    protected String setToolbarTitle() {
        // Reads the extra directly, with 0 as the default, so the toolbar title does not depend on
        // initData having set the title field.
        return getString(R.string.ChangeVC_Change) + getString(getIntent().getIntExtra("title", 0));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relabels the menu item at index 2, so the options menu must hold at least three items
        // when it is prepared.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        // Input that is blank after trimming is rejected with the hint text as a toast, before the
        // progress view is shown and before any request is sent.
        if (edt.getText().toString().trim().isEmpty()) {
            getvDelegate().toastShort(hint);
            return;
        }
        progressView.show();
        switch (title) {
            case R.string.UserInfoVC_UserName:
                userInfoModel.Username = edt.getText().toString().trim();
                break;
            case R.string.UserInfoVC_MachineNumber:
                userInfoModel.CellPhone = edt.getText().toString().trim();
                break;
            case R.string.UserInfoVC_BindingEmail:
                userInfoModel.Email = edt.getText().toString().trim();
                break;
        }
        // The access token falls back to an empty string when none is stored; the reply arrives
        // later through showSaveData or showError.
        getP().saveUserInfo(userInfoModel, sp.getString("Access_Token", ""));
        super.onRight2ItemClick();
    }

    @Override
    public PersonalInfoEditPresent newP() {
        return new PersonalInfoEditPresent();
    }

    public void showError(NetError e) {
        progressView.hide();
        getvDelegate().toastShort(e.getMessage());
    }

    public void showSaveData(StateModel stateModel) {
        progressView.hide();
        // Any State other than 0 only hides the progress view and leaves the screen open with the
        // typed text.
        if (stateModel.State == 0) {
            Intent intent = new Intent();
            // The returned value is the one just saved, picked by the same title id that chose the
            // field in onRight2ItemClick.
            switch (title) {
                case R.string.UserInfoVC_UserName:
                    intent.putExtra("content", userInfoModel.Username);
                    break;
                case R.string.UserInfoVC_MachineNumber:
                    intent.putExtra("content", userInfoModel.CellPhone);
                    break;
                case R.string.UserInfoVC_BindingEmail:
                    intent.putExtra("content", userInfoModel.Email);
                    break;
            }
            setResult(1004, intent);
            finish();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info_edit;
    }
}
