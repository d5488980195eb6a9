// Server stand-in (test scope): watches (Device/*), sharing (AuthShare/*, User/ChangeMasterUser), wearer profile (Person/*), positions (Location/*), geofences (Geofence/*).
package com.zalrevex.miwitracker.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.zalrevex.miwitracker.server.Store.EMPTY;
import static com.zalrevex.miwitracker.server.Store.FAIL;
import static com.zalrevex.miwitracker.server.Store.OK;
import static com.zalrevex.miwitracker.server.Store.noDevice;
import static com.zalrevex.miwitracker.server.Store.state;

final class DeviceApi {
    /** CheckDevice / AddDeviceAndUserGroup states besides 0. */
    static final int NO_SUCH_WATCH = 1001, ALREADY_BOUND = 1106, HAS_ADMIN = 1107, REQUEST_SENT = 1110;
    private static final String[] ITEM_STRINGS = {"Type", "Name", "NickName", "Sim", "IMSI", "Icon", "Avatar", "HomeFx",
            "DeviceParams", "SerialNumber", "ExpireDate", "DeviceUtcTime", "ActiveDate", "LastCommunication", "Protocol",
            "Functions", "AfterSaleService", "SaleServicePhone", "SaleServiceName", "SaleServiceInfo", "MainPhone", "KSoftVersion"};
    private final Store s;

    private DeviceApi(Store s) {
        this.s = s;
    }

    static void routes(Store st, Map<String, Req.Route> r) {
        DeviceApi a = new DeviceApi(st);
        r.put("checkdevice", new Req.Route(true, a::checkDevice));
        r.put("adddeviceandusergroup", new Req.Route(true, a::addDevice));
        r.put("persondevicelist", new Req.Route(true, q -> a.deviceList(q, st.devicesOf(q.uid()))));
        r.put("persontracking", new Req.Route(true, q -> a.deviceList(q, st.myDev(q) == null ? st.devicesOf(q.uid()) : Collections.singletonList(st.myDev(q)))));
        r.put("devicefriendlist", new Req.Route(true, q -> st.myDev(q) == null ? noDevice() : J.o("State", OK, "Items", J.a(st.myDev(q).friends))));
        r.put("activationtrunk", new Req.Route(true, a::activate));
        r.put("getpersonprofile", new Req.Route(true, a::getProfile));
        r.put("savepersonprofile", new Req.Route(true, a::saveProfile));
        r.put("getprofession", new Req.Route(true, q -> J.o("State", OK, "Item", J.arr(st.seed, "professions"))));
        r.put("deviceqrcode", new Req.Route(true, q -> {
            Dev d = st.myDev(q);
            return d == null ? noDevice() : J.o("State", OK, "Message", "OK", "QrCodeStr", d.imei(), "CodeStr", d.imei());
        }));
        r.put("sharelist", new Req.Route(true, a::shareList));
        r.put("requestlist", new Req.Route(true, a::requestList));
        r.put("process", new Req.Route(true, a::process));
        r.put("delmessage", new Req.Route(true, a::delMessage));
        r.put("updaterelationname", new Req.Route(true, a::updateRelation));
        r.put("removeshare", new Req.Route(true, a::removeShare));
        r.put("changemasteruser", new Req.Route(true, a::changeMaster));
        r.put("address", new Req.Route(true, q -> J.o("State", OK, "Address", a.address(J.d(q.body, "Lat", 0), J.d(q.body, "Lng", 0)))));
        r.put("json", new Req.Route(false, a::geocode));
        r.put("history", new Req.Route(true, a::history));
        r.put("geofencelist", new Req.Route(true, q -> st.myDev(q) == null ? noDevice() : J.o("State", OK, "Items", J.a(st.myDev(q).fences))));
        r.put("creategeofence", new Req.Route(true, q -> a.saveFence(q, true)));
        r.put("editgeofence", new Req.Route(true, q -> a.saveFence(q, false)));
        r.put("deletegeofence", new Req.Route(true, a::deleteFence));
        r.put("changefencestatus", new Req.Route(true, a::fenceStatus));
    }

    // ---- binding ----

    private Object checkDevice(Req q) {
        Dev d = s.devByImei(q.s("SerialNumber", "Imei", "IMEI"));
        if (d == null) {
            return state(NO_SUCH_WATCH, "This watch does not exist");
        }
        JsonObject r = s.group(q.uid(), d.id()) != null ? state(ALREADY_BOUND, "This watch is already on your account")
                : s.admin(d.id()) != null ? state(HAS_ADMIN, "The watch has an administrator; your request needs verification information")
                : state(OK, "OK");
        r.addProperty("DeviceId", d.id());
        r.addProperty("Model", J.i(d.info, "Model", 0));
        r.addProperty("ModelName", J.s(d.info, "ModelName"));
        r.addProperty("SN", d.imei());
        r.addProperty("DeviceType", J.i(d.info, "DeviceType", -1));
        r.addProperty("NeedPhone", J.b(d.info, "NeedPhone"));
        r.addProperty("ShowRelation", J.i(d.info, "ShowRelation", 1));
        return r;
    }

    private Object addDevice(Req q) {
        Dev d = s.dev(q);
        if (d == null) {
            return state(NO_SUCH_WATCH, "This watch does not exist");
        }
        if (s.group(q.uid(), d.id()) != null) {
            return state(ALREADY_BOUND, "This watch is already on your account");
        }
        JsonObject admin = s.admin(d.id());
        if (admin == null) {
            s.bind(q.uid(), d, q.s("RelationName"), q.s("RelationPhone"), true);
            return J.put(state(OK, "The watch has been added"), "Item", d.id());
        }
        for (JsonObject r : s.requests) {
            if (J.i(r, "UserId", -1) == q.uid() && J.i(r, "DeviceId", -1) == d.id() && J.i(r, "Status", -1) == 0) {
                s.requests.remove(r);
                break;
            }
        }
        s.requests.add(J.o("RequestId", s.id(), "DeviceId", d.id(), "UserId", q.uid(), "UserName", J.s(q.user, "Username"),
                "Status", 0, "Created", J.now(), "Info", q.s("Info"), "Nickname", d.name(), "Avatar", s.url(J.s(d.profile, "Avatar")),
                "TypeId", 0, "RelationName", q.s("RelationName"), "RelationPhone", q.s("RelationPhone"), "AdminId", J.i(admin, "UserId", -1)));
        return state(REQUEST_SENT, "The request has been sent to the watch's administrator");
    }

    private Object deviceList(Req q, List<Dev> devs) {
        List<JsonObject> items = new ArrayList<>();
        for (Dev d : devs) {
            items.add(item(d, q.uid()));
        }
        int requests = 0, alarms = 0;
        for (JsonObject r : s.requests) {
            requests += J.i(r, "AdminId", -1) == q.uid() && J.i(r, "Status", -1) == 0 && !s.hidden.contains(q.uid() + ":req:" + J.i(r, "RequestId", 0)) ? 1 : 0;
        }
        for (Dev d : s.devicesOf(q.uid())) {
            for (JsonObject e : d.list("alarms")) {
                alarms += s.hidden.contains(q.uid() + ":alarm:" + J.i(e, "Id", 0)) ? 0 : 1;
            }
        }
        return J.o("State", OK, "Message", "OK", "MessageCount", requests, "ExceptionCount", alarms, "Items", J.a(items));
    }

    /** DeviceListModel.ItemsBean: the seed's fields, the latest position and the account's binding. */
    private JsonObject item(Dev d, int uid) {
        JsonObject o = d.info.deepCopy();
        JsonObject g = s.group(uid, d.id());
        JsonObject admin = s.admin(d.id());
        JsonObject p = d.latest("positions");
        o.addProperty("Name", d.name());
        J.defaults(o, d.name(), "NickName");
        o.addProperty("Sim", J.s(d.profile, "Sim"));
        o.addProperty("Avatar", s.url(J.s(d.profile, "Avatar").isEmpty() ? J.s(d.info, "Avatar") : J.s(d.profile, "Avatar")));
        if (p != null) {
            for (String[] k : new String[][]{{"Latitude", "Lat"}, {"Longitude", "Lng"}, {"OLat", "Lat"}, {"OLng", "Lng"},
                    {"DeviceUtcTime", "Time"}, {"PositionType", "DataType"}, {"Speed", "Speed"}, {"Course", "Course"}, {"Battery", "Battery"}}) {
                if (J.get(p, k[1]) != null) {
                    o.add(k[0], J.get(p, k[1]));
                }
            }
            if (J.s(p, "Time").compareTo(J.s(o, "LastCommunication")) > 0) {
                o.addProperty("LastCommunication", J.s(p, "Time"));
            }
        }
        o.addProperty("Steps", HealthApi.stepsOn(d, J.now().substring(0, 10)));
        o.addProperty("UserGroupId", g == null ? 0 : J.i(g, "UserGroupId", 0));
        o.addProperty("IsShared", g == null || !J.b(g, "IsAdmin"));
        o.addProperty("WatchUserCount", s.groupsOf(d.id()).size());
        o.addProperty("OriginalUserId", admin == null ? 0 : J.i(admin, "UserId", 0));
        JsonObject au = admin == null ? null : s.user(J.i(admin, "UserId", -1));
        o.addProperty("MainPhone", admin == null ? "" : !J.s(admin, "RelationPhone").isEmpty() ? J.s(admin, "RelationPhone") : J.s(au, "CellPhone"));
        int unread = 0;
        for (JsonObject c : d.list("chat")) {
            unread += J.i(c, "UserId", 0) != uid && !J.b(c, "IsRead") ? 1 : 0;
        }
        o.addProperty("NewVoiceCount", unread);
        if (!J.s(o, "LatestSoftVersion").isEmpty()) {
            o.addProperty("NewVer", J.compareVersions(J.s(o, "LatestSoftVersion"), J.s(o, "KSoftVersion")) > 0);
        }
        for (String k : new String[]{"LatestSoftVersion", "TargetStep", "ModelName", "NeedPhone", "ShowRelation"}) {
            o.remove(k);
        }
        J.defaults(o, "", ITEM_STRINGS);
        J.defaults(o, new JsonObject(), "FenceConfig", "HealthConfig");
        J.defaults(o, J.a(new ArrayList<>()), "ThirdVideoList");
        return o;
    }

    private Object activate(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        d.info.addProperty("IsActivation", 1);
        d.info.addProperty("ActiveDate", J.now());
        return state(OK, "Activated");
    }

    // ---- wearer profile ----

    private Object getProfile(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        JsonObject item = d.profile.deepCopy();
        item.addProperty("DeviceID", d.id());
        item.addProperty("UserId", q.uid());
        item.addProperty("Avatar", s.url(J.s(d.profile, "Avatar")));
        return J.o("State", OK, "Item", item);
    }

    private Object saveProfile(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        JsonObject item = J.obj(q.body, "Item");
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            if (!e.getKey().matches("DeviceID|DeviceId|UserId|Avatar|UpdateTime") && !e.getValue().isJsonNull()) {
                d.profile.add(e.getKey(), e.getValue());
            }
        }
        if (!J.s(item, "Avatar").isEmpty()) {
            d.profile.addProperty("Avatar", s.putImage("avatar/watch" + d.id(), J.s(item, "Avatar")));
        }
        d.profile.addProperty("UpdateTime", J.now());
        return J.put(state(OK, "Saved"), "AvatarUrl", s.url(J.s(d.profile, "Avatar")));
    }

    // ---- sharing ----

    private Object shareList(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : s.groupsOf(d.id())) {
            JsonObject u = s.user(J.i(g, "UserId", -1));
            items.add(J.o("SerialNumber", d.imei(), "Phone", J.s(g, "RelationPhone").isEmpty() ? J.s(u, "CellPhone") : J.s(g, "RelationPhone"),
                    "LoginName", J.s(u, "LoginName"), "Username", J.s(u, "Username"), "Nickname", J.s(u, "Username"),
                    "DeviceId", d.id(), "DeviceName", d.name(), "UserId", J.i(g, "UserId", -1), "UserGroupId", J.i(g, "UserGroupId", 0),
                    "IsDefault", J.i(g, "UserId", -1) == q.uid(), "Avatar", s.url(J.s(u, "Avatar")), "GroupName", J.s(g, "RelationName"),
                    "IsSos", false, "IsAdmin", J.b(g, "IsAdmin"), "RelationName", J.s(g, "RelationName"), "RelationPhone", J.s(g, "RelationPhone")));
        }
        return J.o("State", OK, "Message", "OK", "Items", J.a(items));
    }

    private Object requestList(Req q) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject r : s.requests) {
            if (J.i(r, "AdminId", -1) == q.uid() && !s.hidden.contains(q.uid() + ":req:" + J.i(r, "RequestId", 0))) {
                items.add(0, r);
            }
        }
        return J.o("State", items.isEmpty() ? EMPTY : OK, "Items", J.a(items), "LogItems", J.a(new ArrayList<>()));
    }

    private JsonObject request(int id) {
        for (JsonObject r : s.requests) {
            if (J.i(r, "RequestId", -1) == id) {
                return r;
            }
        }
        return null;
    }

    private Object process(Req q) {
        JsonObject r = request(q.i("RequestId"));
        if (r == null || J.i(r, "AdminId", -1) != q.uid()) {
            return state(FAIL, "No such request");
        }
        int type = q.i("TypeId");
        if (type == 3) {
            s.hidden.add(q.uid() + ":req:" + J.i(r, "RequestId", 0));
            return state(OK, "Deleted");
        }
        Dev d = s.devices.get(J.i(r, "DeviceId", -1));
        JsonObject admin = d == null ? null : s.admin(d.id());
        if (admin == null || J.i(admin, "UserId", -1) != q.uid() || J.i(r, "Status", -1) != 0 || type != 1 && type != 2) {
            return state(FAIL, "This request can no longer be processed");
        }
        r.addProperty("Status", type);
        if (type == 1 && s.group(J.i(r, "UserId", -1), d.id()) == null && s.user(J.i(r, "UserId", -1)) != null) {
            s.bind(J.i(r, "UserId", -1), d, J.s(r, "RelationName"), J.s(r, "RelationPhone"), false);
        }
        return state(OK, type == 1 ? "Agreed" : "Refused");
    }

    private Object delMessage(Req q) {
        String kind = q.i("TypeId") == 2 ? ":req:" : ":alarm:";
        for (String id : q.s("Ids").split(",")) {
            if (!id.trim().isEmpty()) {
                s.hidden.add(q.uid() + kind + id.trim());
            }
        }
        return state(OK, "Deleted");
    }

    private boolean isAdmin(int uid, Dev d) {
        JsonObject a = s.admin(d.id());
        return a != null && J.i(a, "UserId", -1) == uid;
    }

    private Object updateRelation(Req q) {
        Dev d = s.myDev(q);
        int target = q.i("UserId") > 0 ? q.i("UserId") : q.uid();
        JsonObject g = d == null ? null : s.group(target, d.id());
        if (g == null || target != q.uid() && !isAdmin(q.uid(), d)) {
            return noDevice();
        }
        g.addProperty("RelationName", q.s("RelationName"));
        return state(OK, "Saved");
    }

    private Object removeShare(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        JsonObject g = null;
        for (JsonObject x : s.groupsOf(d.id())) {
            if (q.i("UserGroupId") > 0 ? J.i(x, "UserGroupId", 0) == q.i("UserGroupId") : J.i(x, "UserId", -1) == (q.i("UserId") > 0 ? q.i("UserId") : q.uid())) {
                g = x;
            }
        }
        if (g == null || J.i(g, "UserId", -1) != q.uid() && !isAdmin(q.uid(), d)) {
            return state(FAIL, "This member can not be removed");
        }
        s.unbind(g);
        return state(OK, "Removed");
    }

    private Object changeMaster(Req q) {
        Dev d = s.myDev(q);
        if (d == null || !isAdmin(q.uid(), d)) {
            return state(FAIL, "Only the administrator can hand over the role");
        }
        JsonObject next = s.group(q.i("NewUserId"), d.id());
        if (next == null) {
            return state(FAIL, "This user does not share the watch");
        }
        s.admin(d.id()).addProperty("IsAdmin", false);
        next.addProperty("IsAdmin", true);
        return state(OK, "The administrator has been changed");
    }

    // ---- positions ----

    /** The nearest named place (seed "places" and positions with an Address) within 2 km, else the coordinates. */
    String address(double lat, double lng) {
        List<JsonObject> named = new ArrayList<>();
        for (JsonElement e : J.arr(s.seed, "places")) {
            named.add(e.getAsJsonObject());
        }
        for (Dev d : s.devices.values()) {
            named.addAll(d.list("positions"));
        }
        String best = null;
        double bestKm = 2;
        for (JsonObject p : named) {
            double dy = (J.d(p, "Lat", 0) - lat) * 111.2, dx = (J.d(p, "Lng", 0) - lng) * 111.2 * Math.cos(Math.toRadians(lat));
            double km = Math.sqrt(dx * dx + dy * dy);
            if (!J.s(p, "Address").isEmpty() && km < bestKm) {
                bestKm = km;
                best = J.s(p, "Address");
            }
        }
        return best != null ? best : String.format(java.util.Locale.ROOT, "%.5f, %.5f", lat, lng);
    }

    /**
     * Answers in the shape of a Google Geocoding API reverse lookup (status, results,
     * formatted_address), but the text comes from address() rather than real address data. It is
     * the nearest seed place or stored position with an Address within 2 km, using a flat 111.2 km
     * per degree. Otherwise it is the coordinates as "lat, lng" to five decimals. Any two numbers
     * give status OK, and a latlng that does not split into two parts gives INVALID_REQUEST.
     */
    private Object geocode(Req q) {
        String[] ll = q.s("latlng").split(",");
        if (ll.length != 2) {
            return J.o("status", "INVALID_REQUEST", "results", J.a(new ArrayList<>()));
        }
        String a = address(Double.parseDouble(ll[0].trim()), Double.parseDouble(ll[1].trim()));
        return J.o("status", "OK", "results", J.a(Collections.singletonList(J.o("formatted_address", a))));
    }

    private Object history(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        String from = norm(q.s("StartTime"), "0000"), to = norm(q.s("EndTime"), "9999");
        int max = q.i("SelectCount") <= 0 ? Integer.MAX_VALUE : q.i("SelectCount");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject p : d.list("positions")) {
            String t = J.s(p, "Time");
            int type = J.i(p, "DataType", 1);
            if (t.compareTo(from) < 0 || t.compareTo(to) > 0 || type == 5 && q.i("ShowLbs") == 0 || type == 3 && q.i("ShowWifi") == 0 || items.size() >= max) {
                continue;
            }
            items.add(J.o("LocationId", J.i(p, "Id", 0), "DataType", type, "Lat", J.d(p, "Lat", 0), "Lng", J.d(p, "Lng", 0),
                    "Time", t, "Battery", J.i(p, "Battery", 0), "Speed", J.d(p, "Speed", 0), "Course", J.i(p, "Course", 0),
                    "Icon", J.s(p, "Icon"), "IsStop", J.i(p, "IsStop", 0), "StopTime", J.i(p, "StopTime", 0), "StopTimeStr", J.s(p, "StopTimeStr")));
        }
        JsonObject last = items.isEmpty() ? null : items.get(items.size() - 1);
        return J.o("State", items.isEmpty() ? EMPTY : OK, "ItemsCount", items.size(), "LastLocationId", last == null ? 0 : J.i(last, "LocationId", 0),
                "LastDeviceUtcDate", last == null ? "" : J.s(last, "Time"), "Items", J.a(items));
    }

    /** A query time as "yyyy-MM-dd HH:mm:ss"; a bare date bound covers the whole day. */
    static String norm(String t, String def) {
        java.time.LocalDateTime x = J.time(t);
        if (x == null) {
            return def;
        }
        return t.trim().length() == 10 && def.startsWith("9") ? x.toLocalDate() + " 23:59:59" : x.format(J.TIME);
    }

    // ---- geofences ----

    private JsonObject fence(Dev d, int id) {
        for (JsonObject f : d.fences) {
            if (J.i(f, "FenceId", -1) == id) {
                return f;
            }
        }
        return null;
    }

    private Object saveFence(Req q, boolean create) {
        Dev d = s.myDev(q);
        JsonObject item = J.obj(q.body, "Item");
        if (d == null) {
            return noDevice();
        }
        JsonObject f = create ? new JsonObject() : fence(d, J.i(item, "FenceId", -1));
        int max = J.i(J.obj(d.info, "FenceConfig"), "Maximum", 0);
        if (f == null) {
            return state(FAIL, "No such fence");
        }
        if (create && max > 0 && d.fences.size() >= max) {
            return state(FAIL, "This watch can have at most " + max + " fences");
        }
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            f.add(e.getKey(), e.getValue());
        }
        if (create) {
            f.addProperty("FenceId", s.id());
            d.fences.add(f);
        }
        f.addProperty("DeviceId", d.id());
        return J.put(state(OK, "Saved"), "Item", J.i(f, "FenceId", 0));
    }

    private Object deleteFence(Req q) {
        Dev d = s.myDev(q);
        int id = q.i("FenceId") > 0 ? q.i("FenceId") : J.i(J.obj(q.body, "Item"), "FenceId", -1);
        JsonObject f = d == null ? null : fence(d, id);
        if (f == null) {
            return state(FAIL, "No such fence");
        }
        d.fences.remove(f);
        return state(OK, "Deleted");
    }

    private Object fenceStatus(Req q) {
        Dev d = s.myDev(q);
        JsonObject f = d == null ? null : fence(d, q.i("FenceId"));
        if (f == null) {
            return state(FAIL, "No such fence");
        }
        f.addProperty("InUse", J.b(q.body, "InUse"));
        return state(OK, "Saved");
    }
}
