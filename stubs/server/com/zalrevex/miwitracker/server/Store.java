// Server stand-in (test scope): the in-memory state (accounts, sessions, watches, bindings, codes, files) and the seed loader.
package com.zalrevex.miwitracker.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Store {
    static final int OK = 0, FAIL = 1, EMPTY = 100, BAD_SESSION = 99;

    final List<JsonObject> users = new ArrayList<>();
    /** token -> UserId */
    final Map<String, Integer> sessions = new LinkedHashMap<>();
    final Map<Integer, Dev> devices = new LinkedHashMap<>();
    /** Bindings of accounts to watches: UserGroupId, UserId, DeviceId, RelationName, RelationPhone, IsAdmin, Created. */
    final List<JsonObject> groups = new ArrayList<>();
    /** Share requests (RequestListModel fields + AdminId). */
    final List<JsonObject> requests = new ArrayList<>();
    /** Every request: Method, Path, Action, Token, Body, State. */
    final List<JsonObject> log = new ArrayList<>();
    /** Every code issued: Kind (sms/email/image), To, Code, Time. */
    final List<JsonObject> codeLog = new ArrayList<>();
    final List<JsonObject> appLogs = new ArrayList<>();
    /** "kind:target" -> code */
    final Map<String, String> codes = new HashMap<>();
    /** WeChat access token -> openid */
    final Map<String, String> wxTokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** "uid:imei:chatType" -> chat cleared up to this time */
    final Map<String, String> cleared = new HashMap<>();
    /** "uid:kind:id" items a user deleted from his lists (alarms, requests). */
    final Set<String> hidden = new HashSet<>();
    JsonObject seed = new JsonObject();
    File seedDir = new File(".");
    String root = "";
    final Random rnd = new SecureRandom();
    private int ids = 5000;

    int id() {
        return ++ids;
    }

    static JsonObject state(int state, String message) {
        return J.o("State", state, "Message", message);
    }

    // ---- seed ----

    void load(String seedText) throws Exception {
        seed = seedText == null || seedText.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(seedText).getAsJsonObject();
        for (JsonElement e : J.arr(seed, "users")) {
            addUser(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : J.arr(seed, "devices")) {
            loadDevice(e.getAsJsonObject());
        }
    }

    JsonObject addUser(JsonObject u) {
        if (J.i(u, "UserId", -1) <= 0) {
            u.addProperty("UserId", id());
        }
        ids = Math.max(ids, J.i(u, "UserId", 0));
        String login = J.s(u, "LoginName");
        J.defaults(u, login.contains("@") ? login : "", "Email");
        J.defaults(u, login.contains("@") ? "" : login, "CellPhone");
        J.defaults(u, "", "LoginName", "Password", "Username", "Avatar", "Timezone", "ThirdID", "RegId", "Gender");
        J.defaults(u, -1, "ThirdType");
        J.defaults(u, 0, "Logins");
        users.add(u);
        return u;
    }

    private void loadDevice(JsonObject s) throws Exception {
        JsonObject info = new JsonObject();
        for (Map.Entry<String, JsonElement> e : s.entrySet()) {
            if (!e.getValue().isJsonArray() && !e.getValue().isJsonObject() || e.getKey().equals("FenceConfig") || e.getKey().equals("HealthConfig")
                    || e.getKey().equals("ThirdVideoList")) {
                info.add(e.getKey(), e.getValue());
            }
        }
        if (J.i(info, "Id", -1) <= 0) {
            info.addProperty("Id", id());
        }
        ids = Math.max(ids, J.i(info, "Id", 0));
        JsonObject profile = J.obj(s, "profile").deepCopy();
        J.defaults(profile, J.s(info, "Name"), "Nickname");
        J.defaults(profile, J.s(info, "Sim"), "Sim");
        Dev d = new Dev(info, profile, s);
        devices.put(d.id(), d);
        for (String kind : new String[]{"positions", "photos", "sms", "alarms", "chat", "sports"}) {
            for (JsonElement e : J.arr(s, kind)) {
                d.add(kind, seedItem(d, kind, e.getAsJsonObject()));
            }
        }
        JsonObject health = J.obj(s, "health");
        for (String kind : new String[]{"heart", "bp", "temp", "oxygen", "steps", "sleep"}) {
            for (JsonElement e : J.arr(health, kind)) {
                d.add(kind, seedItem(d, kind, e.getAsJsonObject()));
            }
        }
        for (JsonElement e : J.arr(s, "commands")) {
            d.commands.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : J.arr(s, "wifi")) {
            d.wifi.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : J.arr(s, "apps")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            J.defaults(a, id(), "Id");
            d.apps.add(a);
        }
        for (JsonElement e : J.arr(s, "friends")) {
            d.friends.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : J.arr(s, "fences")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("FenceId", id());
            f.addProperty("DeviceId", d.id());
            d.fences.add(f);
        }
        d.healthConfig = J.obj(s, "healthConfig").deepCopy();
        for (JsonElement e : J.arr(s, "users")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject u = userByLogin(J.s(g, "LoginName"));
            if (u != null) {
                bind(J.i(u, "UserId", -1), d, J.s(g, "RelationName"), J.s(g, "RelationPhone"), J.b(g, "Admin"));
            }
        }
    }

    /** One seed list entry: its time resolved, an id given, files (Data = base64, File = path) stored. */
    private JsonObject seedItem(Dev d, String kind, JsonObject src) throws Exception {
        JsonObject o = src.deepCopy();
        for (String k : new String[]{"Time", "Start", "End"}) {
            if (J.get(o, k) != null) {
                o.addProperty(k, J.seedTime(J.s(o, k)));
            }
        }
        if (kind.equals("sleep")) {
            o.addProperty("Time", J.s(o, "End"));
        }
        int id = id();
        o.addProperty("Id", id);
        byte[] data = J.get(o, "Data") != null ? Base64.getDecoder().decode(J.s(o, "Data"))
                : J.get(o, "File") != null ? Files.readAllBytes(new File(seedDir, J.s(o, "File")).toPath()) : null;
        o.remove("Data");
        if (data != null) {
            String file = J.s(o, J.s(o, "File").isEmpty() ? "Name" : "File");
            String ext = ext(file, kind.equals("photos") ? "jpg" : "amr");
            o.addProperty("Url", putFile((kind.equals("photos") ? "photo/" : "voice/") + d.imei() + "/" + id + "." + ext, data));
        }
        if (kind.equals("chat")) {
            JsonObject from = userByLogin(J.s(o, "From"));
            o.addProperty("UserId", from == null ? 0 : J.i(from, "UserId", 0));
            JsonObject to = userByLogin(J.s(o, "To"));
            o.remove("To");
            if (to != null) {
                o.addProperty("To", J.i(to, "UserId", 0));
            }
            J.defaults(o, data != null ? 1 : 2, "Type");
            J.defaults(o, 2, "ChatType");
            J.defaults(o, from != null, "IsRead");
        }
        return o;
    }

    private static String ext(String file, String def) {
        int dot = file.lastIndexOf('.');
        return dot < 0 ? def : file.substring(dot + 1);
    }

    // ---- accounts and sessions ----

    JsonObject user(int id) {
        for (JsonObject u : users) {
            if (J.i(u, "UserId", -2) == id) {
                return u;
            }
        }
        return null;
    }

    /** By login name, phone or e-mail (e-mail ignoring case). */
    JsonObject userByLogin(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        name = name.trim();
        for (JsonObject u : users) {
            if (name.equalsIgnoreCase(J.s(u, "LoginName")) || name.equals(J.s(u, "CellPhone")) || name.equalsIgnoreCase(J.s(u, "Email"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject session(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : user(id);
    }

    String newSession(JsonObject u, String regId) {
        String token = hex(16);
        sessions.put(token, J.i(u, "UserId", -1));
        u.addProperty("RegId", regId == null ? "" : regId);
        u.addProperty("Logins", J.i(u, "Logins", 0) + 1);
        return token;
    }

    void endSessions(int userId) {
        sessions.values().removeIf(v -> v == userId);
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    static String sha(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Issues a fresh numeric code for the target (kind sms/email/image) and logs it. */
    String issueCode(String kind, String target, int digits) {
        StringBuilder c = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            c.append(rnd.nextInt(10));
        }
        codes.put(kind + ":" + target.trim().toLowerCase(), c.toString());
        codeLog.add(J.o("Kind", kind, "To", target.trim(), "Code", c.toString(), "Time", J.now()));
        return c.toString();
    }

    /** True (and the code is used up) when code is the one issued to target under one of the kinds. */
    boolean useCode(String target, String code, String... kinds) {
        for (String kind : kinds) {
            String key = kind + ":" + target.trim().toLowerCase();
            if (!code.isEmpty() && code.equals(codes.get(key))) {
                codes.remove(key);
                return true;
            }
        }
        return false;
    }

    // ---- watches and bindings ----

    Dev devByImei(String imei) {
        for (Dev d : devices.values()) {
            if (!imei.isEmpty() && d.imei().equalsIgnoreCase(imei.trim())) {
                return d;
            }
        }
        return null;
    }

    /** The watch a request names (DeviceId / Item.DeviceId / IMEI fields). */
    Dev dev(Req q) {
        int id = q.i("DeviceId", "DeviceID", "did");
        if (id <= 0) {
            id = J.i(J.obj(q.body, "Item"), "DeviceId", -1);
        }
        Dev d = devices.get(id);
        return d != null ? d : devByImei(q.s("SerialNumber", "Imei", "IMEI", "SN", "KeyWord", "deviceSn"));
    }

    JsonObject group(int userId, int devId) {
        for (JsonObject g : groups) {
            if (J.i(g, "UserId", -1) == userId && J.i(g, "DeviceId", -1) == devId) {
                return g;
            }
        }
        return null;
    }

    List<JsonObject> groupsOf(int devId) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : groups) {
            if (J.i(g, "DeviceId", -1) == devId) {
                l.add(g);
            }
        }
        return l;
    }

    List<Dev> devicesOf(int userId) {
        List<Dev> l = new ArrayList<>();
        for (JsonObject g : groups) {
            if (J.i(g, "UserId", -1) == userId && devices.containsKey(J.i(g, "DeviceId", -1))) {
                l.add(devices.get(J.i(g, "DeviceId", -1)));
            }
        }
        return l;
    }

    JsonObject admin(int devId) {
        for (JsonObject g : groupsOf(devId)) {
            if (J.b(g, "IsAdmin")) {
                return g;
            }
        }
        return null;
    }

    JsonObject bind(int userId, Dev d, String relation, String phone, boolean admin) {
        JsonObject g = J.o("UserGroupId", id(), "UserId", userId, "DeviceId", d.id(), "RelationName", relation,
                "RelationPhone", phone, "IsAdmin", admin, "Created", J.now());
        groups.add(g);
        return g;
    }

    /** Removes a binding; when the admin leaves, the longest-bound member becomes admin. */
    void unbind(JsonObject g) {
        groups.remove(g);
        int devId = J.i(g, "DeviceId", -1);
        List<JsonObject> rest = groupsOf(devId);
        if (J.b(g, "IsAdmin") && !rest.isEmpty()) {
            rest.get(0).addProperty("IsAdmin", true);
        }
    }

    /** The watch the request names if the session's user is bound to it, else null. */
    Dev myDev(Req q) {
        Dev d = dev(q);
        return d != null && group(q.uid(), d.id()) != null ? d : null;
    }

    static JsonObject noDevice() {
        return state(FAIL, "No such watch on this account");
    }

    // ---- files ----

    /** Stores bytes under files/name and returns the absolute URL the server serves them at. */
    String putFile(String name, byte[] data) {
        files.put(name, data);
        return root + "files/" + name;
    }

    /** Base64 image -> stored file URL; an URL or empty string is returned as it came. */
    String putImage(String prefix, String base64) {
        if (base64.isEmpty() || base64.startsWith("http")) {
            return base64;
        }
        String b = base64.contains(",") && base64.startsWith("data:") ? base64.substring(base64.indexOf(',') + 1) : base64;
        return putFile(prefix + "/" + id() + ".jpg", Base64.getMimeDecoder().decode(b));
    }

    String url(String u) {
        return u.isEmpty() || u.startsWith("http") ? u : root + u;
    }
}
