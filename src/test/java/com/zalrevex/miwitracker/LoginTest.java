package com.zalrevex.miwitracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalrevex.miwitracker.ui.activity.AddDviceActivity;
import com.zalrevex.miwitracker.ui.activity.HomeChatExpressionActivity;
import com.zalrevex.miwitracker.ui.activity.LoginActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.RegisterTwoActivity;
import com.zalrevex.miwitracker.ui.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

public class LoginTest extends AppTest {

    /** Start with no stored login: the launcher goes on to the login screen, whose form shows. */
    @Test
    public void startWithoutLoginShowsLoginForm() throws Exception {
        launch();
        LoginActivity login = follow(LoginActivity.class);
        assertTrue(login.findViewById(R.id.phone_number_edt).isShown());
        assertTrue(login.findViewById(R.id.password_edt).isShown());
        assertTrue(login.findViewById(R.id.login_btn).isShown());
    }

    /** A1: a stored name and password log in by themselves: session saved, main screen opened. */
    @Test
    public void storedLoginOpensMainScreen() throws Exception {
        storeLogin("parent@example.com", "secret123");
        launch();
        MainActivity main = follow(MainActivity.class);
        assertFalse(sp().getString("Access_Token", "").isEmpty());
        assertEquals(server.user("parent@example.com").get("UserId").getAsInt(), sp().getInt("UserId", 0));
        waitFor("the current watch", () -> "358800000000011".equals(sp().getString("SerialNumber", "")));
    }

    /** A2: a stored WeChat id (bound to the account) logs in by itself. */
    @Test
    public void storedWeChatIdOpensMainScreen() throws Exception {
        post("User/BindThirdParty", "{\"LoginName\":\"parent@example.com\",\"Password\":\"secret123\",\"ThirdID\":\"wx-union-7\"}");
        sp().putString("ThirdID", "wx-union-7");
        launch();
        follow(MainActivity.class);
        assertEquals("wx-union-7", server.requests("LoginWechat").get(0).getAsJsonObject("Body").get("ThirdId").getAsString());
        assertEquals(server.user("parent@example.com").get("UserId").getAsInt(), sp().getInt("UserId", 0));
    }

    /** A3: the first start asks for consent; its links open the user agreement and the privacy policy. */
    @Test
    public void firstStartAsksConsentWithLinksToTheTerms() throws Exception {
        launch();
        LoginActivity login = follow(LoginActivity.class);
        MaterialDialog consent = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        tapLink(consent.getContentView(), login.getString(R.string.UserAgreement));
        WebViewActivity page = follow(WebViewActivity.class);
        assertTrue(texts(page.getWindow().getDecorView()).contains(login.getString(R.string.UserAgreement)));
        assertEquals(login.getString(R.string.UserAgreement_URL_EN), shadowOf((WebView) page.findViewById(R.id.web_View)).getLastLoadedUrl());
        tapLink(consent.getContentView(), login.getString(R.string.PrivacyPolicy));
        page = follow(WebViewActivity.class);
        assertEquals(login.getString(R.string.PrivacyPolicy_URL_EN), shadowOf((WebView) page.findViewById(R.id.web_View)).getLastLoadedUrl());
        consent.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(consent.isShowing());

        launch();
        follow(LoginActivity.class);
        assertSame(consent, ShadowDialog.getLatestDialog());
    }

    /** A3: refusing consent leaves the login screen. */
    @Test
    public void refusingConsentLeaves() throws Exception {
        launch();
        LoginActivity login = follow(LoginActivity.class);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(login.isFinishing());
    }

    /** A4: account and password of an account with watches open the main screen. */
    @Test
    public void logInWithAccountAndPassword() throws Exception {
        LoginActivity login = loginScreen();
        logIn(login, "parent@example.com", "secret123");
        follow(MainActivity.class);
        assertEquals("secret123", sp().getString("pwd", ""));
        assertEquals(server.user("parent@example.com").get("UserId").getAsInt(), sp().getInt("UserId", 0));
    }

    /** A4: a wrong password shows the server's message; an account without a watch goes on to add one. */
    @Test
    public void wrongPasswordFailsThenAccountWithoutWatchAddsOne() throws Exception {
        LoginActivity login = loginScreen();
        logIn(login, "15550002222", "granny000");
        waitFor("the failure", () -> !server.requests("Login").isEmpty() && dialogText().contains("Wrong password"));
        logIn(login, "15550002222", "granny456");
        AddDviceActivity add = follow(AddDviceActivity.class);
        assertEquals(1, add.getIntent().getIntExtra("FromMark", 0));
        assertEquals(0, sp().getInt("DeviceCount", -1));
    }

    /** A4: an empty account or password, or no consent, sends nothing. */
    @Test
    public void loginRefusesEmptyFieldsAndMissingConsent() throws Exception {
        LoginActivity login = loginScreen();
        logIn(login, "", "secret123");
        assertTrue(dialogText().contains(login.getString(R.string.RegisterVC_PhoneNumberEmpty)));
        logIn(login, "parent@example.com", "");
        assertTrue(dialogText().contains(login.getString(R.string.LoginVC_PasswordPlaceHolder)));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(false);
        type(login, R.id.password_edt, "secret123");
        click(login, R.id.login_btn);
        assertTrue(dialogText().contains(login.getString(R.string.PrivacyPolicy_Title)));
        waitFor("a moment", () -> true);
        assertTrue(server.requests("Login").isEmpty());
    }

    /** A8: register by e-mail with the picture code; the login form is filled and logs the new account in. */
    @Test
    public void registerByEmailThenLogIn() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.register_tv);
        RegisterTwoActivity reg = follow(RegisterTwoActivity.class);
        type(reg, R.id.phone_number_edt, "kid@example.com");
        click(reg, R.id.getEmailCodeText);
        waitFor("the picture code", () -> reg.findViewById(R.id.emailCodeImage).isShown());
        type(reg, R.id.code_edt, server.lastCode("kid@example.com"));
        type(reg, R.id.pwd_edt, "Newpass123");
        submit(reg);
        returnTo(login, reg);
        assertNotNull(server.user("kid@example.com"));
        assertEquals("kid@example.com", ((EditText) login.findViewById(R.id.phone_number_edt)).getText().toString());
        tickAndLogIn(login);
        follow(AddDviceActivity.class);
    }

    /** A8: on a Chinese phone, register by phone number with the SMS code. */
    @Test
    @Config(qualifiers = "+zh-rCN")
    public void registerByPhoneWithSmsCodeThenLogIn() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.register_tv);
        RegisterTwoActivity reg = follow(RegisterTwoActivity.class);
        type(reg, R.id.phone_number_edt, "15550003333");
        click(reg, R.id.send_btn);
        assertEquals("60s", ((TextView) reg.findViewById(R.id.send_btn)).getText().toString());
        waitFor("the SMS code", () -> server.lastCode("15550003333") != null);
        type(reg, R.id.code_edt, server.lastCode("15550003333"));
        type(reg, R.id.pwd_edt, "Newpass123");
        submit(reg);
        returnTo(login, reg);
        logIn(login, "15550003333", "Newpass123");
        follow(AddDviceActivity.class);
    }

    /** A8: a weak password is refused before sending; a wrong code shows the server's message. */
    @Test
    public void registerRefusesWeakPasswordAndWrongCode() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.register_tv);
        RegisterTwoActivity reg = follow(RegisterTwoActivity.class);
        type(reg, R.id.phone_number_edt, "kid@example.com");
        type(reg, R.id.code_edt, "0000");
        type(reg, R.id.pwd_edt, "newpass123");
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        click(reg, R.id.register_sbt);
        assertTrue(dialogText().contains(reg.getString(R.string.RegisterVC_InputPasswordRule)));
        type(reg, R.id.pwd_edt, "Newpass123");
        click(reg, R.id.register_sbt);
        waitFor("the failure", () -> dialogText().contains("Wrong verification code"));
        assertNull(server.user("kid@example.com"));
    }

    /** A9: reset a forgotten password by e-mail code; the new password logs in. */
    @Test
    public void resetPasswordByEmailThenLogIn() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.forget_pwd_tv);
        RegisterTwoActivity reg = follow(RegisterTwoActivity.class);
        type(reg, R.id.phone_number_edt, "parent@example.com");
        click(reg, R.id.send_btn);
        waitFor("the e-mail code", () -> server.lastCode("parent@example.com") != null);
        type(reg, R.id.code_edt, server.lastCode("parent@example.com"));
        type(reg, R.id.pwd_edt, "Changed123");
        submit(reg);
        returnTo(login, reg);
        assertEquals("Changed123", server.user("parent@example.com").get("Password").getAsString());
        tickAndLogIn(login);
        follow(MainActivity.class);
    }

    /** A9: on a Chinese phone, reset the password by phone number with the SMS code. */
    @Test
    @Config(qualifiers = "+zh-rCN")
    public void resetPasswordByPhoneThenLogIn() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.forget_pwd_tv);
        RegisterTwoActivity reg = follow(RegisterTwoActivity.class);
        type(reg, R.id.phone_number_edt, "15550002222");
        click(reg, R.id.send_btn);
        waitFor("the SMS code", () -> server.lastCode("15550002222") != null);
        type(reg, R.id.code_edt, server.lastCode("15550002222"));
        type(reg, R.id.pwd_edt, "Granny2024");
        submit(reg);
        returnTo(login, reg);
        logIn(login, "15550002222", "Granny2024");
        follow(AddDviceActivity.class);
    }

    /** A16: when the account logs in on another phone, the next screen shown logs this one out. */
    @Test
    public void loginElsewhereLogsOut() throws Exception {
        MainActivity main = loginToMain();
        post("User/Login", "{\"Name\":\"parent@example.com\",\"Pass\":\"secret123\",\"RegId\":\"other-phone\"}");
        click(main, R.id.menu_chat);
        follow(HomeChatExpressionActivity.class);
        LoginActivity login = follow(LoginActivity.class);
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> texts(d.getWindow().getDecorView()).contains(login.getString(R.string.App_SignOut))));
        assertEquals("", sp().getString("Access_Token", ""));
    }

    /** A16: a push that the session has ended shows its message; confirming it logs out. */
    @Test
    public void pushedSessionEndLogsOut() throws Exception {
        loginToMain();
        NotificationMessage m = new NotificationMessage();
        m.notificationContent = "Your session has ended";
        m.notificationExtras = "{\"DataType\":\"99\"}";
        JPushInterface.dispatch(app(), (service, context) -> service.onNotifyMessageArrived(context, m));
        waitFor("the notice", () -> dialogText().contains("Your session has ended"));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        follow(LoginActivity.class);
        assertEquals("", sp().getString("Access_Token", ""));
    }

    /** A16: a stored session the server has ended logs out at the start: session cleared, login screen. */
    @Test
    public void endedSessionAtStartLogsOut() throws Exception {
        storeLogin("parent@example.com", "secret123");
        sp().putString("Access_Token", "ended-elsewhere");
        launch();
        follow(LoginActivity.class);
        assertEquals("", sp().getString("Access_Token", ""));
        assertEquals("", sp().getString("pwd", ""));
    }

    // ---- helpers ----

    /** The login screen of a first start, its consent given. */
    static LoginActivity loginScreen() throws Exception {
        launch();
        LoginActivity login = follow(LoginActivity.class);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        return login;
    }

    static void logIn(LoginActivity login, String name, String pwd) {
        type(login, R.id.phone_number_edt, name);
        type(login, R.id.password_edt, pwd);
        tickAndLogIn(login);
    }

    static void tickAndLogIn(LoginActivity login) {
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.login_btn);
    }

    /** Taps a view and lets the tap's after-work run (ButterKnife takes one tap per frame). */
    static void click(Activity a, int id) {
        assertTrue(a.findViewById(id).isShown() && a.findViewById(id).isClickable());
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Ticks the terms, sends the form and lets its success animation end (the screen closes). */
    static void submit(RegisterTwoActivity reg) {
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        click(reg, R.id.register_sbt);
        waitFor("the answer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return reg.isFinishing();
        });
    }

    /** Hands a closed screen's result back to the login screen that started it. */
    static void returnTo(LoginActivity login, Activity child) {
        shadowOf(login).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null ? "" : texts(d.getWindow().getDecorView());
    }

    static void tapLink(TextView view, String link) {
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(link);
        text.getSpans(at, at, ClickableSpan.class)[0].onClick(view);
    }

    /** A request to the server from another phone. */
    String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
