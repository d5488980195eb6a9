/*
 * Edits one profile value (user name, machine number or binding email), picked by the
 * string-resource id passed as the "title" extra, and saves it through the presenter. initData
 * fills the EditText from the "content" extra and sets a length limit and keyboard type for that
 * value. onRight2ItemClick checks the input, copies the trimmed text into the matching field of a
 * UserInfoModel that otherwise carries only the stored UserId, and sends it with the stored access
 * token. showSaveData handles the reply: on success it returns the new value under "content" with
 * result code 1004 and closes.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Menu;
import android.widget.EditText;

import butterknife.BindView;

import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.model.UserInfoModel;
import com.zalrevex.miwitracker.present.PersonalInfoEditPresent;
import com.zalrevex.miwitracker.utils.InputFilterUtils;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;

public class PersonalInfoEditActivity extends XActivity<PersonalInfoEditPresent> {
    /**
     * String-resource id that both picks the edited value and labels it; -1 when the intent has no
     * "title" extra.
     */
    private int title;
    /**
     * Input prompt followed by the value's label; shown as the EditText hint and again as a toast
     * when the input is blank.
     */
    private String hint;
    private ProgressView progressView;
    private SharedPref sp;
    private UserInfoModel userInfoModel;

    @BindView(R.id.edt)
    EditText edt;

    @Override
    protected void init() {
        progressView = new ProgressView(context);
        sp = SharedPref.getInstance(context);
        // The model starts with only UserId, read from preferences (0 when none is stored);
        // onRight2ItemClick sets exactly one more field before sending.
        userInfoModel = new UserInfoModel();
        userInfoModel.UserId = sp.getInt("UserId", 0);
    }

    @Override
    public void initData(Bundle bundle) {
        Intent intent = getIntent();
        title = intent.getIntExtra("title", -1);
        String content = intent.getStringExtra("content");

        edt.setText(content);
        hint = getString(R.string.App_InputTips) + getString(title);
        edt.setHint(hint);
        // Expects the "content" extra to be present, since its length puts the cursor after the
        // existing text.
        edt.setSelection(content.length());

        // Name allows 12 characters, machine number 16 digits with a numeric keyboard, email 20
        // characters with an email keyboard; any other title keeps the EditText's defaults.
        switch (title){
            case R.string.UserInfoVC_UserName:{
                edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
            }
            break;
            case R.string.UserInfoVC_MachineNumber:{
                edt.setInputType(InputType.TYPE_CLASS_NUMBER);
                edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            }
            break;
            case R.string.UserInfoVC_BindingEmail:{
                edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                edt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            }
            break;
            default:break;
        }
    }

    @Override
    protected String setToolbarTitle() {
        // Reads the extra straight from the intent (default 0) rather than from the title field.
        return getString(R.string.ChangeVC_Change) + getString(getIntent().getIntExtra("title", 0));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Relabels the menu item at index 2 as Save.
        menu.getItem(2).setTitle(R.string.App_Save);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onRight2ItemClick() {
        // Whitespace-only input counts as empty: the hint is toasted and no request is sent.
        if(edt.getText().toString().trim().isEmpty()){
            getvDelegate().toastShort(hint);
            return;
        }
        // Only the email value gets a format check, run on the untrimmed text; a bad address shows
        // the error through progressView and stops.
        if(title == R.string.UserInfoVC_BindingEmail){
            if(!InputFilterUtils.isEmailFormat(edt.getText().toString())){
                progressView.failed(getString(R.string.RegisterVC_EmailError));
                return;
            }
        }
        // The progress view stays up until showError hides it or showSaveData turns it into
        // success or failure.
        progressView.show();
        switch (title){
            case R.string.UserInfoVC_UserName:{
                userInfoModel.Username = edt.getText().toString().trim();
            }
            break;
            case R.string.UserInfoVC_MachineNumber:{
                userInfoModel.CellPhone = edt.getText().toString().trim();
            }
            break;
            case R.string.UserInfoVC_BindingEmail:{
                userInfoModel.Email = edt.getText().toString().trim();
            }
            break;
            default:break;
        }
        // The access token comes from preferences, or an empty string when none is stored.
        getP().saveUserInfo(userInfoModel, sp.getString("Access_Token", ""));
        super.onRight2ItemClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info_edit;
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
        // State 0 means saved; any other state shows the reply's Message as a failure and leaves
        // the screen open.
        if(stateModel.State == 0){
            progressView.success(stateModel.Message)
                    .setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    // The returned value comes from the model, so the caller gets the trimmed text
                    // that was sent.
                    Intent intent = new Intent();
                    switch (title){
                        case R.string.UserInfoVC_UserName:
                            intent.putExtra("content", userInfoModel.Username);
                            break;
                        case R.string.UserInfoVC_MachineNumber:
                            intent.putExtra("content", userInfoModel.CellPhone);
                            break;
                        case R.string.UserInfoVC_BindingEmail:
                            intent.putExtra("content", userInfoModel.Email);
                            break;
                        default:break;
                    }
                    setResult(1004, intent);
                    finish();
                }
            });
        }else{
            progressView.failed(stateModel.Message);
        }
    }
}
