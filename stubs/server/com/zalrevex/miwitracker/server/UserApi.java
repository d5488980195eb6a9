// Server stand-in (test scope): accounts (User/*, codes, sessions, CheckSso, WeChat OAuth, AppInfo/CheckVersion).
package com.zalrevex.miwitracker.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static com.zalrevex.miwitracker.server.Store.FAIL;
import static com.zalrevex.miwitracker.server.Store.OK;
import static com.zalrevex.miwitracker.server.Store.state;

final class UserApi {
    private final Store s;

    private UserApi(Store s) {
        this.s = s;
    }

    static void routes(Store st, Map<String, Req.Route> r) {
        UserApi a = new UserApi(st);
        r.put("login", new Req.Route(false, a::login));
        r.put("yctbsmsget", new Req.Route(false, q -> a.sendSms(q.s("phone", "Phone"))));
        r.put("yctbsmslogingetuserinfo", new Req.Route(false, a::smsLogin));
        r.put("sendmsg", new Req.Route(false, q -> a.sendSms(q.s("Phone", "phone"))));
        r.put("sendcodeimage", new Req.Route(false, a::sendCodeImage));
        r.put("sendcodeforemail", new Req.Route(false, a::sendCodeForEmail));
        r.put("register", new Req.Route(false, q -> a.register(q, q.s("LoginName"), "sms")));
        r.put("registeremail", new Req.Route(false, q -> a.register(q, q.s("LoginName"), "email", "image")));
        r.put("changepasswordneedsmscode", new Req.Route(false, q -> a.resetPassword(q, "sms")));
        r.put("changepasswordneedemailcode", new Req.Route(false, q -> a.resetPassword(q, "email", "image")));
        r.put("changepassword", new Req.Route(true, a::changePassword));
        r.put("userinfo", new Req.Route(true, a::userInfo));
        r.put("edituserinfo", new Req.Route(true, a::editUserInfo));
        r.put("cancelaccount", new Req.Route(true, a::cancelAccount));
        r.put("logout", new Req.Route(false, a::logout));
        r.put("checksso", new Req.Route(false, a::checkSso));
        r.put("refreshregid", new Req.Route(true, q -> {
            q.user.addProperty("RegId", q.s("RegId"));
            return a.loginReply(q.user, q.token);
        }));
        r.put("loginwechat", new Req.Route(false, a::loginWechat));
        r.put("bindthirdparty", new Req.Route(false, a::bindThirdParty));
        r.put("unbindthirdparty", new Req.Route(true, a::unbindThirdParty));
        r.put("checkversion", new Req.Route(false, a::checkVersion));
        r.put("upload", new Req.Route(false, q -> {
            st.appLogs.add(q.body);
            return J.GSON.toJsonTree(String.valueOf(st.appLogs.size()));
        }));
        r.put("sns/access_token", new Req.Route(false, a::wxToken));
        r.put("sns/userinfo", new Req.Route(false, a::wxUser));
    }

    /** LoginUserInfoModel for a session. */
    JsonObject loginReply(JsonObject u, String token) {
        int uid = J.i(u, "UserId", -1);
        JsonObject item = J.o("UserId", uid, "Username", J.s(u, "Username"), "LoginName", J.s(u, "LoginName"),
                "Timezone", J.s(u, "Timezone"), "Avatar", s.url(J.s(u, "Avatar")), "Email", J.s(u, "Email"),
                "CellPhone", J.s(u, "CellPhone"), "Token", token, "CodeUrl", downloadUrl(),
                "DeviceCount", s.devicesOf(uid).size(), "ThirdID", J.s(u, "ThirdID"), "ThirdType", J.i(u, "ThirdType", -1));
        return J.o("State", OK, "LoginType", 0, "Message", "OK", "AccessToken", token, "IsFirstLogin", J.i(u, "Logins", 0) <= 1,
                "Item", item, "ThirdParty", J.o("ThirdType", J.i(u, "ThirdType", -1), "UserID", uid, "ThirdID", J.s(u, "ThirdID")),
                "ThirdVideoList", J.arr(u, "ThirdVideoList"));
    }

    private String downloadUrl() {
        return s.url(J.s(J.obj(s.seed, "version"), "DownloadUrl"));
    }

    private Object login(Req q) {
        // A stored session token that came along but has ended (e.g. another login) ends this one too.
        if (q.token != null && !q.token.isEmpty() && q.user == null) {
            return state(Store.BAD_SESSION, "Your session is invalid, please log in again");
        }
        JsonObject u = s.userByLogin(q.s("Name", "LoginName"));
        if (u == null) {
            return state(FAIL, "This account does not exist");
        }
        if (!J.s(u, "Password").equals(q.s("Pass", "Password"))) {
            return state(FAIL, "Wrong password");
        }
        return loginReply(u, s.newSession(u, q.s("RegId")));
    }

    private Object smsLogin(Req q) {
        String phone = q.s("phone", "Phone");
        JsonObject u = s.userByLogin(phone);
        if (u == null) {
            return state(FAIL, "This account does not exist");
        }
        if (!s.useCode(phone, q.s("smsCode", "SMSCode"), "sms")) {
            return state(FAIL, "Wrong verification code");
        }
        return loginReply(u, s.newSession(u, q.s("RegId")));
    }

    private Object sendSms(String phone) {
        if (!phone.matches("\\+?[0-9 -]{5,20}")) {
            return state(FAIL, "Invalid phone number");
        }
        s.issueCode("sms", phone, 6);
        return state(OK, "The verification code has been sent");
    }

    private Object sendCodeImage(Req q) throws Exception {
        String email = q.s("Email", "LoginName");
        if (!email.contains("@")) {
            return state(FAIL, "Invalid e-mail address");
        }
        JsonObject r = state(OK, "OK");
        r.addProperty("CodeStr", captcha(s.issueCode("image", email, 4)));
        return r;
    }

    private Object sendCodeForEmail(Req q) {
        String email = q.s("LoginName", "Email");
        int type = q.i("codeType");
        if (!email.contains("@")) {
            return state(FAIL, "Invalid e-mail address");
        }
        if (type == 1 && s.userByLogin(email) != null) {
            return state(FAIL, "This e-mail address is already registered");
        }
        if (type == 3 && s.userByLogin(email) == null) {
            return state(FAIL, "This account does not exist");
        }
        s.issueCode("email", email, 6);
        return state(OK, "The verification code has been sent to " + email);
    }

    private Object register(Req q, String login, String... codeKinds) {
        String pass = q.s("Password");
        if (login.isEmpty() || pass.isEmpty()) {
            return state(FAIL, "Account and password are required");
        }
        if (s.userByLogin(login) != null) {
            return state(FAIL, "This account is already registered");
        }
        if (!s.useCode(login, q.s("SMSCode"), codeKinds)) {
            return state(FAIL, "Wrong verification code");
        }
        String name = q.s("Username");
        JsonObject u = s.addUser(J.o("LoginName", login, "Password", pass, "Username", name.isEmpty() ? login : name,
                "ThirdID", q.s("ThirdID"), "ThirdType", q.s("ThirdID").isEmpty() ? -1 : q.i("ThirdType")));
        String token = s.newSession(u, "");
        JsonObject r = state(OK, "Registration succeeded");
        r.addProperty("AccessToken", token);
        r.add("User", J.o("Avatar", J.s(u, "Avatar"), "LoginName", login, "Username", J.s(u, "Username"),
                "UserId", J.i(u, "UserId", -1), "Timezone", J.s(u, "Timezone"), "DeviceCount", 0, "Email", J.s(u, "Email")));
        r.add("ThirdParty", new JsonObject());
        return r;
    }

    private Object resetPassword(Req q, String... codeKinds) {
        String login = q.s("LoginName");
        String pass = q.s("NewPass", "Password");
        JsonObject u = s.userByLogin(login);
        if (u == null) {
            return state(FAIL, "This account does not exist");
        }
        if (pass.isEmpty()) {
            return state(FAIL, "A new password is required");
        }
        if (!s.useCode(login, q.s("SMSCode"), codeKinds)) {
            return state(FAIL, "Wrong verification code");
        }
        u.addProperty("Password", pass);
        s.endSessions(J.i(u, "UserId", -1));
        return state(OK, "The password has been changed");
    }

    private Object changePassword(Req q) {
        if (!J.s(q.user, "Password").equals(q.s("OldPass"))) {
            return state(FAIL, "The old password is wrong");
        }
        if (q.s("NewPass").isEmpty()) {
            return state(FAIL, "A new password is required");
        }
        q.user.addProperty("Password", q.s("NewPass"));
        s.endSessions(q.uid());
        return state(OK, "The password has been changed");
    }

    private Object userInfo(Req q) {
        JsonObject u = q.user;
        JsonObject info = J.o("UserId", q.uid(), "LoginName", J.s(u, "LoginName"), "Username", J.s(u, "Username"),
                "CellPhone", J.s(u, "CellPhone"), "Avatar", s.url(J.s(u, "Avatar")), "Timezone", J.s(u, "Timezone"),
                "DeviceCount", s.devicesOf(q.uid()).size(), "Email", J.s(u, "Email"), "ThirdType", J.i(u, "ThirdType", -1),
                "Gender", J.s(u, "Gender"), "CodeUrl", downloadUrl(), "ThirdID", J.s(u, "ThirdID"));
        return J.o("State", OK, "UserInfo", info);
    }

    private Object editUserInfo(Req q) {
        String email = q.s("Email");
        JsonObject other = s.userByLogin(email);
        if (!email.isEmpty() && other != null && other != q.user) {
            return state(FAIL, "This e-mail address is already used");
        }
        for (String k : new String[]{"Username", "Email", "CellPhone", "Gender", "Timezone"}) {
            if (!q.s(k).isEmpty()) {
                q.user.addProperty(k, q.s(k));
            }
        }
        if (!q.s("Avatar").isEmpty()) {
            q.user.addProperty("Avatar", s.putImage("avatar/" + q.uid(), q.s("Avatar")));
        }
        JsonObject r = state(OK, "Saved");
        r.addProperty("AvatarUrl", s.url(J.s(q.user, "Avatar")));
        return r;
    }

    private Object cancelAccount(Req q) {
        for (JsonObject g : s.groups.toArray(new JsonObject[0])) {
            if (J.i(g, "UserId", -1) == q.uid()) {
                s.unbind(g);
            }
        }
        s.endSessions(q.uid());
        s.users.remove(q.user);
        return state(OK, "The account has been deleted");
    }

    private Object logout(Req q) {
        if (q.user != null) {
            s.sessions.remove(q.token);
            q.user.addProperty("RegId", "");
        }
        return state(OK, "Logged out");
    }

    /** State -1 when the session is gone or the account has since logged in on another phone. */
    private Object checkSso(Req q) {
        JsonObject u = q.user;
        if (u == null && q.token == null) {
            u = s.user(q.i("UserId", "UserID"));
        }
        String reg = q.s("RegId");
        if (u == null || q.i("UserId", "UserID") > 0 && q.i("UserId", "UserID") != J.i(u, "UserId", -1)
                || !reg.isEmpty() && !J.s(u, "RegId").isEmpty() && !reg.equals(J.s(u, "RegId"))) {
            return state(-1, "Your account has logged in elsewhere or the session has ended");
        }
        return state(OK, "OK");
    }

    private Object loginWechat(Req q) {
        String third = q.s("ThirdId", "ThirdID");
        for (JsonObject u : s.users) {
            if (!third.isEmpty() && third.equals(J.s(u, "ThirdID"))) {
                return loginReply(u, s.newSession(u, q.s("RegId")));
            }
        }
        return state(4000, "This WeChat account is not bound to an account");
    }

    private Object bindThirdParty(Req q) {
        JsonObject u = s.userByLogin(q.s("LoginName", "Name"));
        String third = q.s("ThirdID", "ThirdId");
        if (u == null || !J.s(u, "Password").equals(q.s("Password", "Pass"))) {
            return state(FAIL, "Wrong account or password");
        }
        if (third.isEmpty()) {
            return state(FAIL, "No WeChat account given");
        }
        for (JsonObject o : s.users) {
            if (o != u && third.equals(J.s(o, "ThirdID"))) {
                return state(FAIL, "This WeChat account is bound to another account");
            }
        }
        u.addProperty("ThirdID", third);
        u.addProperty("ThirdType", q.i("ThirdType") < 0 ? 1 : q.i("ThirdType"));
        return loginReply(u, s.newSession(u, q.s("RegId")));
    }

    private Object unbindThirdParty(Req q) {
        if (J.s(q.user, "ThirdID").isEmpty()) {
            return state(FAIL, "No WeChat account is bound");
        }
        q.user.addProperty("ThirdID", "");
        q.user.addProperty("ThirdType", -1);
        return state(OK, "Unbound");
    }

    private Object checkVersion(Req q) {
        JsonObject v = J.obj(s.seed, "version");
        boolean newer = !J.s(v, "VersionNo").isEmpty() && J.compareVersions(J.s(v, "VersionNo"), q.s("VersionNo")) > 0;
        return J.o("State", OK, "HasNewVersion", newer, "DownloadUrl", newer ? downloadUrl() : "");
    }

    // ---- WeChat OAuth (GET, query parameters) ----

    private Object wxToken(Req q) {
        String code = q.s("code");
        if (code.isEmpty()) {
            return J.o("errcode", 40029, "errmsg", "invalid code");
        }
        String openid = "o" + Store.sha("openid:" + code).substring(0, 27);
        String token = s.hex(16);
        s.wxTokens.put(token, openid);
        return J.o("access_token", token, "expires_in", 7200, "refresh_token", s.hex(16), "openid", openid,
                "scope", "snsapi_userinfo", "unionid", union(openid));
    }

    private Object wxUser(Req q) {
        String openid = s.wxTokens.get(q.s("access_token"));
        if (openid == null || !openid.equals(q.s("openid"))) {
            return J.o("errcode", 40001, "errmsg", "invalid credential");
        }
        return J.o("openid", openid, "nickname", "WeChat " + openid.substring(1, 7), "sex", 0, "headimgurl", "", "unionid", union(openid));
    }

    private static String union(String openid) {
        return "u" + Store.sha("unionid:" + openid).substring(0, 27);
    }

    // ---- picture code: the digits drawn with a 3x5 pixel font into a grey PNG, base64 ----

    private static final String[] FONT = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    static String captcha(String code) throws Exception {
        int sc = 6, w = (code.length() * 4 + 1) * sc, h = 7 * sc;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                int cx = x / sc - 1, cy = y / sc - 1, col = cx % 4, di = cx / 4;
                boolean on = cx >= 0 && cy >= 0 && cy < 5 && col < 3 && di < code.length()
                        && FONT[code.charAt(di) - '0'].charAt(cy * 3 + col) == '1';
                raw.write(on ? 0 : 255);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            d.write(raw.toByteArray());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return Base64.getEncoder().encodeToString(png.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream o, String type, byte[] data) throws Exception {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(data);
        o.write(ByteBuffer.allocate(4).putInt(data.length).array());
        o.write(t);
        o.write(data);
        o.write(ByteBuffer.allocate(4).putInt((int) c.getValue()).array());
    }
}
