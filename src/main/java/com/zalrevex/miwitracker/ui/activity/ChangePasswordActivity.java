/*
 * Checks an old, a new and a confirmation password typed by the user, submits the change with the
 * stored login type, user id and access token, and signs the user out to the login screen after
 * success. init fills the request's identity fields once from preferences. The submit button calls
 * changePassword, which checks the fields in order and shows only the first failure. showData
 * handles a server reply and showError a network failure.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalrevex.miwitracker.App;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.model.ChangePasswordRequestModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.present.ChangePasswordPresent;
import com.zalrevex.miwitracker.view.ProgressView;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.mvp.XActivity;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

public class ChangePasswordActivity extends XActivity<ChangePasswordPresent> {

    @BindView(R.id.old_pwd_edt)
    EditText pwdOldEdt;
    @BindView(R.id.new_pwd_edt)
    EditText pwdNewEdt;
    @BindView(R.id.confirm_pwd_edt)
    EditText pwdNewAgainEdt;

    private ChangePasswordRequestModel changePasswordRequestModel;
    private ProgressView progressView;
    private SharedPref sp;

    @Override
    public void init() {
        super.init();
        sp = SharedPref.getInstance(this.context);
        progressView = new ProgressView(this);
        changePasswordRequestModel = new ChangePasswordRequestModel();
        // Both identity fields fall back to 0 when preferences lack the keys.
        changePasswordRequestModel.LoginType = sp.getInt("LoginType", 0);
        changePasswordRequestModel.Id = sp.getInt("UserId", 0);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public ChangePasswordPresent newP() {
        return new ChangePasswordPresent();
    }

    @Override
    protected String setToolbarTitle() {
        return getResources().getString(R.string.ChangeVC_Title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @OnClick(R.id.change_pwd_sbt)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_pwd_sbt:
                changePassword();
                break;
            default:
                break;
        }
    }

    private void changePassword() {
        // Checks run in order and stop at the first failing field, so only one message shows at a
        // time.
        if (pwdOldEdt.getText().toString().isEmpty()) {
            progressView.failed(R.string.ChangeVC_OldPasswordIsEmpty);
        } else if (pwdOldEdt.length() < 6 || pwdOldEdt.length() > 16) {
            progressView.failed(getString(R.string.RegisterVC_InputPassword));
        } else if (pwdNewEdt.getText().toString().isEmpty()) {
            progressView.failed(R.string.ChangeVC_NewPasswordIsEmpty);
        } else if (pwdNewEdt.length() < 6 || pwdNewEdt.length() > 16) {
            progressView.failed(getString(R.string.RegisterVC_InputPassword));
        } else if (pwdNewAgainEdt.getText().toString().isEmpty()) {
            progressView.failed(R.string.ChangeVC_ConfirmPlaceholder);
        } else if (pwdNewAgainEdt.length() < 6 || pwdNewAgainEdt.length() > 16) {
            progressView.failed(R.string.RegisterVC_InputPassword);
        } else if (!pwdNewEdt.getText().toString().equals(pwdNewAgainEdt.getText().toString())) {
            progressView.failed(R.string.ChangeVC_ConfirmPasswordError);
        } else {
            // The old password is sent as typed and the new one trimmed, so "abc123 " is sent as
            // "abc123".
            changePasswordRequestModel.OldPass = pwdOldEdt.getText().toString();
            changePasswordRequestModel.NewPass = pwdNewEdt.getText().toString().trim();
            // The progress view stays up until showData or showError replaces it.
            progressView.show(getString(R.string.ChangeVC_ChangePassword));
            getP().changePassword(sp.getString("Access_Token", ""), changePasswordRequestModel);
        }
    }

    public void showError(NetError error) {
        progressView.failed(R.string.App_Tips_NetWorkFailed);
    }

    public void showData(StateModel result) {
        // State 0 means success; any other State shows one fixed failure message and ignores the
        // server's text.
        if (result.State == 0) {
            progressView
                    .success(R.string.ChangeVC_ChangePasswordSuccess)
                    .setOnAnimationEndListener(new ProgressView.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            // Runs only after the success animation ends, so the message is
                            // visible before the session is reset.
                            sp.putString("pwd", pwdNewEdt.getText().toString().trim());

                            App.getInstance().stopJPush();
                            String loginName = sp.getString("LoginName", "");
                            // LoginName and FirstApp are read before clear() and written back
                            // after it, so these two keys are the ones kept.
                            boolean firstApp = sp.getBoolean("FirstApp", false);
                            sp.clear();
                            sp.putString("LoginName", loginName);
                            sp.putBoolean("FirstApp", firstApp);
                            Intent intent = new Intent(context, LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK starts the login screen as the root of a
                            // fresh task and removes the existing activities from the back stack.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            Router.pop(context);
                        }
                    });
        } else {
            progressView.failed(R.string.ChangeVC_ChangePasswordFail4);
        }
    }
}
