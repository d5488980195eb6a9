/*
 * Robolectric tests of the account screens. Each test drives the real activities by tapping views,
 * moves to the activity started next, and then checks the requests and users recorded by the
 * server object and the values stored in SharedPref. The tests cover WeChat login and binding,
 * password change, profile edits, avatar upload, unbinding, sign-out, account deletion, language
 * and map choice, and the web pages. The static helpers act on whichever dialog, intent or
 * activity was created last, so each helper must directly follow the tap that opens it.
 */
package com.zalrevex.miwitracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.wildma.pictureselector.PictureSelectActivity;
import com.zalrevex.miwitracker.ui.activity.AboutActivity;
import com.zalrevex.miwitracker.ui.activity.BindAccountActivity;
import com.zalrevex.miwitracker.ui.activity.ChangePasswordActivity;
import com.zalrevex.miwitracker.ui.activity.HomeChatExpressionActivity;
import com.zalrevex.miwitracker.ui.activity.LoginActivity;
import com.zalrevex.miwitracker.ui.activity.MainActivity;
import com.zalrevex.miwitracker.ui.activity.MultiLanguageActivity;
import com.zalrevex.miwitracker.ui.activity.PersonalInfoActivity;
import com.zalrevex.miwitracker.ui.activity.PersonalInfoEditActivity;
import com.zalrevex.miwitracker.ui.activity.WebViewActivity;
import com.zalrevex.miwitracker.ui.fragment.MyFragment;
import com.zalrevex.miwitracker.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * launch, follow, start, waitFor, loginToMain, reseed, app, sp and server are inherited from
 * AppTest.
 */
public class AccountTest extends AppTest {

    /** Taps the bottom tab and returns the view of the fragment of the class it shows. */
    static View tab(MainActivity main, int menuId, Class<? extends Fragment> cls) {
        main.findViewById(menuId).performClick();
        // The condition is already true, so this wait cannot time out; it only gives waitFor's own
        // pass a chance to run before the fragments are read.
        waitFor("the tab", () -> true);
        // The first fragment of the requested class wins. If there is none, the test fails with an
        // AssertionError naming the class, such as "no MyFragment".
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    static View mine(MainActivity main) {
        return tab(main, R.id.menu_mine, MyFragment.class);
    }

    /** Like waitFor, letting the clock run (animations end, delayed posts run). */
    static void waitTicking(String what, BooleanSupplier condition) {
        // Each time the condition is polled, the main looper's clock first advances 100 ms, so a
        // screen that closes after a 300 ms delay is seen within three polls. A condition that is
        // already true still lets one 100 ms step run.
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Turns the latest picker dialog's shown wheels to the positions and taps OK. */
    static void pick(int... positions) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(root, NumberPicker.class, wheels);
        // Hidden wheels are dropped so positions map onto the shown wheels in tree order. With
        // three wheels and the third hidden, pick(1, 4) sets the first to 1 and the second to 4.
        // Passing more positions than there are shown wheels throws IndexOutOfBoundsException.
        wheels.removeIf(w -> w.getVisibility() != View.VISIBLE);
        for (int i = 0; i < positions.length; i++) {
            wheels.get(i).setValue(positions[i]);
        }
        List<Button> buttons = new ArrayList<>();
        collect(root, Button.class, buttons);
        // Only buttons whose text equals the platform's OK string, ignoring case, are kept. The
        // first one is tapped; if none matches, get(0) throws.
        buttons.removeIf(b -> !b.getText().toString().equalsIgnoreCase(app().getString(android.R.string.ok)));
        buttons.get(0).performClick();
    }

    /** Taps the latest dialog's confirm button. */
    static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Taps the toolbar's menu item (1 or 2: the right-hand buttons). */
    static void tapMenu(Activity a, int index) {
        List<Toolbar> bars = new ArrayList<>();
        collect(a.getWindow().getDecorView(), Toolbar.class, bars);
        // The first Toolbar in tree order is used. index is a position in its menu, not an item
        // id; the id is read from that position before the action runs.
        Menu menu = bars.get(0).getMenu();
        menu.performIdentifierAction(menu.getItem(index).getItemId(), 0);
    }

    /**
     * Walks the tree depth-first and adds a view before its children, so the list follows layout
     * order. pick and loadedUrl rely on this order.
     */
    static <T extends View> void collect(View v, Class<T> cls, List<T> out) {
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), cls, out);
            }
        }
    }

    /** Hands the activity's latest started-for-result activity's result back to it. */
    static void returnResult(Activity caller, Activity callee) {
        // The callee's result code and data are delivered to the caller, matched by the intent
        // that started the callee.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Makes a picture file for the picture selector stand-in to hand back. */
    static void pictureToPick() throws Exception {
        // Writes an 8 by 8 PNG of one colour to a temporary file and puts its path in
        // PictureSelectActivity.picturePath. This has to happen before the tap that opens the
        // selector.
        File file = File.createTempFile("pick", ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PictureSelectActivity.picturePath = file.getPath();
    }

    /** Runs the picture selector the activity started and hands its picture back. */
    static void pickPicture(Activity caller) throws Exception {
        // The next started intent is taken from the application's queue. The selector is then
        // started from it, and its result is handed to the caller.
        Intent next = shadowOf(app()).getNextStartedActivity();
        Activity picker = start(next);
        shadowOf(caller).receiveResult(next, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** WeChat's answer to the app's SendAuth request, as the WeChat app hands it to WXEntryActivity. */
    static void weChatAnswers(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is BaseResp.ErrCode.ERR_OK. This is the value WXEntryActivity.onResp treats as
        // authorised, and the only one for which it stores the code.
        resp.errCode = 0;
        resp.code = code;
        Bundle bundle = new Bundle();
        // The response is written in the SDK's bundle form. When the SDK refuses the intent,
        // WXEntryActivity.handle still accepts it by its command type, but only while SharedPref
        // RespType is -1.
        resp.toBundle(bundle);
        start(new Intent(app(), WXEntryActivity.class).putExtras(bundle));
    }

    static void weChatLogin(LoginActivity login) throws Exception {
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // The answer is delivered right after the tap, while the pending-login value of RespType
        // that LoginActivity.wechatLogin sets is still in place.
        login.findViewById(R.id.loginWechat).performClick();
        weChatAnswers("code-1");
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A5 + A6: a WeChat login not yet bound asks for the account to bind it to; then WeChat logs in by itself. */
    @Test
    @Config(qualifiers = "+zh-rCN")
    public void logInWithWeChatAfterBindingItToTheAccount() throws Exception {
        launch();
        weChatLogin(follow(LoginActivity.class));
        BindAccountActivity bind = follow(BindAccountActivity.class);
        type(bind, R.id.phone_number_edt, "parent@example.com");
        type(bind, R.id.password_edt, "wrong");
        bind.findViewById(R.id.login_btn).performClick();
        // Waiting for exactly one BindThirdParty request makes sure the wrong password reached the
        // server before the field is changed and sent again.
        waitFor("the refusal", () -> server.requests("BindThirdParty").size() == 1);
        type(bind, R.id.password_edt, "secret123");
        bind.findViewById(R.id.login_btn).performClick();
        follow(MainActivity.class);
        // After the binding, the server user's ThirdID must be non-empty and equal to the id the
        // app stored.
        String unionId = server.user("parent@example.com").get("ThirdID").getAsString();
        assertFalse(unionId.isEmpty());
        assertEquals(unionId, sp().getString("ThirdID", ""));

        // A fresh LoginActivity repeats the WeChat login, and this time it goes straight to
        // MainActivity with no binding screen.
        weChatLogin((LoginActivity) start(new Intent(app(), LoginActivity.class)));
        follow(MainActivity.class);
        List<JsonObject> logins = server.requests("LoginWechat");
        // Only the last LoginWechat request is checked, which is the one from the second login;
        // its State must be 0.
        assertEquals(0, logins.get(logins.size() - 1).get("State").getAsInt());
    }

    /** A10: Mine -> change password; the app goes back to the login screen, where the new one logs in. */
    @Test
    public void changePasswordThenLogInWithTheNewOne() throws Exception {
        mine(loginToMain()).findViewById(R.id.change_pwd_stv).performClick();
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        type(change, R.id.old_pwd_edt, "secret123");
        type(change, R.id.new_pwd_edt, "newpass77");
        type(change, R.id.confirm_pwd_edt, "newpass77");
        change.findViewById(R.id.change_pwd_sbt).performClick();
        // Advancing the clock allows a delayed close of the screen to take place.
        waitTicking("the login screen", () -> change.isFinishing());
        LoginActivity login = follow(LoginActivity.class);
        assertEquals("newpass77", server.user("parent@example.com").get("Password").getAsString());
        // The new login screen's account field must already hold the account, so only the password
        // is typed.
        assertEquals("parent@example.com", ((EditText) login.findViewById(R.id.phone_number_edt)).getText().toString());
        type(login, R.id.password_edt, "newpass77");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        follow(MainActivity.class);
    }

    /** A10 rules: a mismatched confirmation is not sent; a wrong old password is refused and the session stays. */
    @Test
    public void changePasswordRefusesMismatchOrWrongOldPassword() throws Exception {
        mine(loginToMain()).findViewById(R.id.change_pwd_stv).performClick();
        ChangePasswordActivity change = follow(ChangePasswordActivity.class);
        type(change, R.id.old_pwd_edt, "secret123");
        type(change, R.id.new_pwd_edt, "newpass77");
        type(change, R.id.confirm_pwd_edt, "newpass78");
        change.findViewById(R.id.change_pwd_sbt).performClick();
        // The mismatched form is submitted first. The later check that exactly one ChangePassword
        // request exists shows that this submit sent nothing.
        waitTicking("the mismatch", () -> true);
        type(change, R.id.old_pwd_edt, "secret124");
        type(change, R.id.confirm_pwd_edt, "newpass77");
        change.findViewById(R.id.change_pwd_sbt).performClick();
        // That single request is the one carrying the wrong old password.
        waitFor("the refusal", () -> server.requests("ChangePassword").size() == 1);
        waitTicking("the answer", () -> true);
        // After the refusal the screen stays open, the server keeps the old password and the
        // session token remains stored.
        assertFalse(change.isFinishing());
        assertEquals("secret123", server.user("parent@example.com").get("Password").getAsString());
        assertFalse(sp().getString("Access_Token", "").isEmpty());
    }

    /** A11 rule: an e-mail address of a wrong form is not saved; a good one is. */
    @Test
    public void editOwnEmailChecksItsForm() throws Exception {
        mine(loginToMain()).findViewById(R.id.headerRelativeLayout).performClick();
        PersonalInfoActivity info = follow(PersonalInfoActivity.class);
        info.findViewById(R.id.email_stv).performClick();
        PersonalInfoEditActivity edit = follow(PersonalInfoEditActivity.class);
        type(edit, R.id.edt, "alex.example.com");
        // The second right-hand toolbar button submits the edited field.
        tapMenu(edit, 2);
        waitTicking("the refusal", () -> true);
        type(edit, R.id.edt, "alex@example.org");
        tapMenu(edit, 2);
        waitTicking("the saved address", () -> edit.isFinishing());
        // A single EditUserInfo request shows that the malformed address was refused before
        // anything was sent.
        assertEquals(1, server.requests("EditUserInfo").size());
        assertEquals("alex@example.org", server.user("parent@example.com").get("Email").getAsString());
    }

    /** A11: Mine -> profile shows the account; editing the nickname saves it on the server and shows it. */
    @Test
    public void editOwnNickname() throws Exception {
        mine(loginToMain()).findViewById(R.id.headerRelativeLayout).performClick();
        PersonalInfoActivity info = follow(PersonalInfoActivity.class);
        // The test waits until the phone number shows, then expects the current nickname beside
        // it.
        waitFor("the profile", () -> texts(info.getWindow().getDecorView()).contains("15550001111"));
        assertTrue(texts(info.getWindow().getDecorView()).contains("Alex Parent"));
        info.findViewById(R.id.nickName_stv).performClick();
        PersonalInfoEditActivity edit = follow(PersonalInfoEditActivity.class);
        type(edit, R.id.edt, "Alex P.");
        tapMenu(edit, 2);
        waitTicking("the saved name", () -> edit.isFinishing());
        assertEquals("Alex P.", server.user("parent@example.com").get("Username").getAsString());
        // The edit screen's result is passed back to the profile before the profile's text is
        // checked.
        returnResult(info, edit);
        assertTrue(texts(info.getWindow().getDecorView()).contains("Alex P."));
        assertEquals("Alex P.", sp().getString("UserName", ""));
    }

    /** A12: the profile's avatar row opens the picture selector; the picture is uploaded as the avatar. */
    @Test
    public void changeOwnAvatar() throws Exception {
        mine(loginToMain()).findViewById(R.id.headerRelativeLayout).performClick();
        PersonalInfoActivity info = follow(PersonalInfoActivity.class);
        // The picture file has to exist before the avatar row is tapped.
        pictureToPick();
        info.findViewById(R.id.head_rl).performClick();
        // The tap may show a dialog first. If it does, the permissions are granted and the dialog
        // is confirmed, so the selector starts either way.
        if (ShadowDialog.getLatestDialog() instanceof MaterialDialog) {
            shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            confirm();
        }
        pickPicture(info);
        // The avatar counts as saved once UserHeadImage is non-empty. The server user must then
        // hold an Avatar URL, and the server must hold bytes for the stored path.
        waitFor("the stored avatar", () -> !sp().getString("UserHeadImage", "").isEmpty());
        String url = server.user("parent@example.com").get("Avatar").getAsString();
        assertFalse(url.isEmpty());
        assertTrue(server.file(sp().getString("UserHeadImage", "")).length > 0);
    }

    /** A13: with a bound WeChat id, the profile offers to unbind it; then the row is gone. */
    @Test
    @Config(qualifiers = "+zh-rCN")
    public void unbindWeChat() throws Exception {
        // The first seeded user gets a bound ThirdID before login, and the same id is put in
        // SharedPref.
        reseed(seed -> seed.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("ThirdID", "union-1"));
        sp().putString("ThirdID", "union-1"); // as the login screen stored it at the last login
        mine(loginToMain()).findViewById(R.id.headerRelativeLayout).performClick();
        PersonalInfoActivity info = follow(PersonalInfoActivity.class);
        assertTrue(info.findViewById(R.id.wechatUnbind_stv).isShown());
        info.findViewById(R.id.wechatUnbind_stv).performClick();
        confirm();
        // The default "x" makes a missing key fail the check; only an empty stored ThirdID passes.
        waitFor("the unbinding", () -> sp().getString("ThirdID", "x").isEmpty());
        assertEquals("", server.user("parent@example.com").get("ThirdID").getAsString());
        assertFalse(info.findViewById(R.id.wechatUnbind_stv).isShown());
    }

    /** A14: Mine -> sign out asks, then the login screen opens with the session cleared. */
    @Test
    public void logOutFromMineTab() throws Exception {
        mine(loginToMain()).findViewById(R.id.switching_user_sbt).performClick();
        confirm();
        follow(LoginActivity.class);
        // Sign-out clears the token and the saved password, and sends exactly one Logout request.
        assertEquals("", sp().getString("Access_Token", ""));
        assertEquals("", sp().getString("pwd", ""));
        assertEquals(1, server.requests("Logout").size());
    }

    /** A14: the profile's sign-out does the same. */
    @Test
    public void logOutFromProfile() throws Exception {
        mine(loginToMain()).findViewById(R.id.headerRelativeLayout).performClick();
        PersonalInfoActivity info = follow(PersonalInfoActivity.class);
        info.findViewById(R.id.switching_user_stv).performClick();
        confirm();
        follow(LoginActivity.class);
        assertEquals("", sp().getString("Access_Token", ""));
        // The profile's sign-out also resets UserId to 0.
        assertEquals(0, sp().getInt("UserId", 0));
    }

    /** A15: the profile's delete-account row (Chinese screens) deletes the account and logs out. */
    @Test
    @Config(qualifiers = "+zh-rCN")
    public void deleteAccount() throws Exception {
        mine(loginToMain()).findViewById(R.id.headerRelativeLayout).performClick();
        PersonalInfoActivity info = follow(PersonalInfoActivity.class);
        assertTrue(info.findViewById(R.id.unregisterSupText).isShown());
        info.findViewById(R.id.unregisterSupText).performClick();
        confirm();
        follow(LoginActivity.class);
        // After deletion the server no longer has a user for the account.
        assertNull(server.user("parent@example.com"));
        assertEquals("", sp().getString("Access_Token", ""));
    }

    /** A17: Mine -> language -> Chinese restarts the main screen, which shows Chinese; the choice stays on the next start. */
    @Test
    public void switchLanguageToChinese() throws Exception {
        mine(loginToMain()).findViewById(R.id.switch_language).performClick();
        follow(MultiLanguageActivity.class).findViewById(R.id.changechinese).performClick();
        MainActivity main = follow(MainActivity.class);
        // The restarted main screen shows Chinese text in the Mine tab, and AppKit reports zh-CN.
        assertTrue(texts(mine(main)).contains("退出登录"));
        assertEquals("zh-CN", com.zalrevex.miwitracker.utils.AppKit.GetLanguageCountry());
    }

    /** A17: a language chosen in an earlier run shows from the start. */
    @Test
    public void languageChosenEarlierShowsFromTheStart() throws Exception {
        // commit writes the language choice at once, before launch, so the first screen already
        // reads it.
        app().getSharedPreferences("languageinfo", 0).edit().putString("whatlanguage", "chinese").commit();
        launch();
        LoginActivity login = follow(LoginActivity.class);
        assertTrue(texts(login.getWindow().getDecorView()).contains("登录"));
    }

    /** A18: Mine -> map -> Google stores MapType 1 and restarts the main screen on a Google map. */
    @Test
    public void chooseGoogleMaps() throws Exception {
        View mine = mine(loginToMain());
        mine.findViewById(R.id.switch_map_stv).performClick();
        // pick(1) turns the first shown wheel to position 1 and taps OK, which must store MapType
        // 1.
        pick(1);
        assertEquals(1, sp().getInt("MapType", 0));
        MainActivity main = follow(MainActivity.class);
        assertTrue(texts(mine(main)).contains(app().getString(R.string.DeviceLocationVC_GoogleMaps)));
    }

    /** A20: About (with the agreement link), feedback (Mine) and complaints (chat) open their web pages. */
    @Test
    @Config(qualifiers = "+zh-rCN")
    public void readAboutFeedbackAndComplaintsPages() throws Exception {
        MainActivity main = loginToMain();
        View mine = mine(main);
        mine.findViewById(R.id.about_stv).performClick();
        AboutActivity about = follow(AboutActivity.class);
        about.findViewById(R.id.yong).performClick();
        // The agreement link must load the Chinese user agreement URL from the string resources.
        assertEquals(app().getString(R.string.UserAgreement_URL_ZH), loadedUrl());
        assertTrue(mine.findViewById(R.id.help_feedback_stv).isShown());
        mine.findViewById(R.id.help_feedback_stv).performClick();
        assertTrue(loadedUrl().contains("feedback"));
        // The chat tab opens HomeChatExpressionActivity, whose right-hand text leads to the
        // complaints page.
        main.findViewById(R.id.menu_chat).performClick();
        HomeChatExpressionActivity chat = follow(HomeChatExpressionActivity.class);
        chat.findViewById(R.id.RightText).performClick();
        assertTrue(loadedUrl().contains("complain"));
    }

    static String loadedUrl() throws Exception {
        // Each call follows the next WebViewActivity and returns the URL most recently loaded by
        // the first WebView in it.
        WebViewActivity web = follow(WebViewActivity.class);
        List<WebView> views = new ArrayList<>();
        collect(web.getWindow().getDecorView(), WebView.class, views);
        return shadowOf(views.get(0)).getLastLoadedUrl();
    }
}
