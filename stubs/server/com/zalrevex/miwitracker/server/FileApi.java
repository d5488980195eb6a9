// Server stand-in (test scope): photos and chat (Files/*), the watch's SMS (Sms/*) and alarm messages (ExceptionMessage/*).
package com.zalrevex.miwitracker.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.zalrevex.miwitracker.server.Store.EMPTY;
import static com.zalrevex.miwitracker.server.Store.FAIL;
import static com.zalrevex.miwitracker.server.Store.OK;
import static com.zalrevex.miwitracker.server.Store.noDevice;
import static com.zalrevex.miwitracker.server.Store.state;

final class FileApi {
    private final Store s;

    private FileApi(Store s) {
        this.s = s;
    }

    static void routes(Store st, Map<String, Req.Route> r) {
        FileApi a = new FileApi(st);
        r.put("getpicture", new Req.Route(true, a::pictures));
        r.put("deletefilebyids", new Req.Route(true, q -> a.delete(q, "Ids", "FileIds", "photos", "chat")));
        r.put("voicefilelistbytime", new Req.Route(true, a::chatList));
        r.put("voiceupload", new Req.Route(true, q -> a.chatAdd(q, 1)));
        r.put("chattextupload", new Req.Route(true, q -> a.chatAdd(q, 2)));
        r.put("updatefileforread", new Req.Route(true, a::markRead));
        r.put("delfileallbyimei", new Req.Route(true, a::clearChat));
        r.put("getcategorylist", new Req.Route(true, q -> a.sms(q, true)));
        r.put("getlist", new Req.Route(true, q -> a.sms(q, false)));
        r.put("deletesms", new Req.Route(true, q -> a.delete(q, "Ids", "Ids", "sms")));
        r.put("deletesmsbyphonenum", new Req.Route(true, a::deleteSmsFrom));
        r.put("excdeptionlistwhitoutcode", new Req.Route(true, a::alarms));
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        page = Math.max(1, page);
        size = size <= 0 ? 20 : size;
        return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
    }

    // ---- photos ----

    private Object pictures(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        String last = J.day(q.s("MinDate").isEmpty() ? J.now() : q.s("MinDate"));
        int days = q.i("DayPerPage") <= 0 ? 30 : q.i("DayPerPage");
        Map<String, List<JsonObject>> byDay = new LinkedHashMap<>();
        List<JsonObject> photos = new ArrayList<>(d.list("photos"));
        for (int i = photos.size() - 1; i >= 0; i--) {
            JsonObject p = photos.get(i);
            String day = J.day(J.s(p, "Time"));
            if (day.compareTo(last) <= 0 && (byDay.containsKey(day) || byDay.size() < days)) {
                byDay.computeIfAbsent(day, k -> new ArrayList<>()).add(J.o("Created", J.s(p, "Time"), "FileName", J.s(p, "Url"),
                        "FileId", J.i(p, "Id", 0), "SerialNumber", d.imei()));
            }
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : byDay.entrySet()) {
            groups.add(J.o("Date", e.getKey(), "Items", J.a(e.getValue())));
        }
        // FileName holds the whole URL, so the empty prefix works both for "FileUrl + FileName" and for FileName alone.
        return J.o("State", groups.isEmpty() ? EMPTY : OK, "FileUrl", "", "Items", J.a(groups));
    }

    /** Removes items (by Id) of the listed kinds from the account's watches. */
    private Object delete(Req q, String key, String altKey, String... kinds) {
        Set<String> ids = new HashSet<>(Arrays.asList(q.s(altKey, key).split("\\s*,\\s*")));
        int n = 0;
        for (Dev d : s.devicesOf(q.uid())) {
            for (String kind : kinds) {
                int before = d.list(kind).size();
                d.list(kind).removeIf(o -> ids.contains(J.s(o, "Id")));
                n += before - d.list(kind).size();
            }
        }
        return n == 0 ? state(FAIL, "Nothing was deleted") : state(OK, "Deleted");
    }

    // ---- chat ----

    private boolean visible(JsonObject c, int uid, int chatType, String cut) {
        int type = J.i(c, "ChatType", 2);
        boolean mine = J.i(c, "UserId", 0) == uid;
        boolean forMe = J.i(c, "To", uid) == uid;
        return (chatType <= 0 || type == chatType) && (type != 1 || mine || J.i(c, "UserId", 0) == 0 && forMe)
                && J.s(c, "Time").compareTo(cut) > 0;
    }

    private Object chatList(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        int chatType = q.i("ChatType");
        String cut = s.cleared.getOrDefault(q.uid() + ":" + d.imei() + ":" + chatType, "");
        String from = q.s("Start").isEmpty() ? "" : DeviceApi.norm(q.s("Start"), ""), to = q.s("End").isEmpty() ? "9999" : DeviceApi.norm(q.s("End"), "9999");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : d.list("chat")) {
            String t = J.s(c, "Time");
            if (visible(c, q.uid(), chatType, cut) && t.compareTo(from) >= 0 && t.compareTo(to) <= 0) {
                all.add(c);
            }
        }
        int size = q.i("pageCount") <= 0 ? 10 : q.i("pageCount"), page = Math.max(1, q.i("pageNo"));
        int end = Math.max(0, all.size() - (page - 1) * size);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : all.subList(Math.max(0, end - size), end)) {
            JsonObject u = s.user(J.i(c, "UserId", 0));
            items.add(J.o("UserId", J.i(c, "UserId", 0), "Nickname", u == null ? d.name() : J.s(u, "Username"),
                    "Avatar", s.url(u == null ? J.s(d.profile, "Avatar") : J.s(u, "Avatar")), "Created", J.s(c, "Time"),
                    "Event", J.i(c, "Event", 0), "Content", J.s(c, "Content"), "IsRead", J.b(c, "IsRead"), "Long", J.i(c, "Long", 0),
                    "SourceType", u == null ? 1 : 2, "SerialNumber", d.imei(), "FileId", J.i(c, "Id", 0), "FileUrl", J.s(c, "Url"),
                    "Type", J.i(c, "Type", 1), "IdentityID", J.s(c, "IdentityID")));
        }
        return J.o("State", items.isEmpty() ? EMPTY : OK, "Items", J.a(items));
    }

    /** Type 1 = voice (VoiceUploadModel, base64 AMR in Command), 2 = text (ChatTextModel). */
    private Object chatAdd(Req q, int type) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        int id = s.id();
        JsonObject c = J.o("Id", id, "Time", J.now(), "UserId", q.uid(), "Type", type, "ChatType", q.i("ChatType") <= 0 ? 2 : q.i("ChatType"),
                "IsRead", true, "IdentityID", q.s("IdentityID"), "Event", 0);
        if (type == 1) {
            String voice = q.s("Command");
            if (voice.isEmpty()) {
                return state(FAIL, "No voice data");
            }
            c.addProperty("Url", s.putFile("voice/" + d.imei() + "/" + id + ".amr", Base64.getMimeDecoder().decode(voice)));
            c.addProperty("Long", Math.max(0, q.i("Long")));
        } else if (q.s("Content").isEmpty()) {
            return state(FAIL, "No text");
        } else {
            c.addProperty("Content", q.s("Content"));
        }
        d.add("chat", c);
        return J.put(state(OK, "Sent"), "Item", id);
    }

    private Object markRead(Req q) {
        for (Dev d : s.devicesOf(q.uid())) {
            for (JsonObject c : d.list("chat")) {
                if (J.i(c, "Id", -1) == q.i("FileId")) {
                    c.addProperty("IsRead", true);
                    return state(OK, "OK");
                }
            }
        }
        return state(FAIL, "No such file");
    }

    private Object clearChat(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        String until = q.s("DelTime").isEmpty() ? J.now() : DeviceApi.norm(q.s("DelTime"), J.now());
        s.cleared.put(q.uid() + ":" + d.imei() + ":" + q.i("ChatType"), until);
        return state(OK, "Cleared");
    }

    // ---- SMS the watch received ----

    /** The watch named (KeyWord), or with none named all of the account's watches, as DeleteSmsByPhoneNum. */
    private Object sms(Req q, boolean bySender) {
        Dev d = s.myDev(q);
        if (d == null && !q.s("KeyWord").isEmpty()) {
            return noDevice();
        }
        String from = q.s("FromPhoneNum");
        Map<String, JsonObject> senders = new LinkedHashMap<>();
        List<JsonObject> all = new ArrayList<>();
        List<JsonObject> list = new ArrayList<>();
        for (Dev w : d != null ? java.util.Collections.singletonList(d) : s.devicesOf(q.uid())) {
            list.addAll(w.list("sms"));
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            JsonObject m = list.get(i);
            String who = J.s(m, "From");
            JsonObject item = J.o("SMSID", J.i(m, "Id", 0), "FromPhoneNumber", who, "SMSBody", J.s(m, "Body"),
                    "Unread", J.i(m, "Unread", 0), "AddTime", J.s(m, "Time"));
            if (bySender) {
                JsonObject first = senders.putIfAbsent(who, item);
                if (first != null) {
                    first.addProperty("Unread", J.i(first, "Unread", 0) + J.i(m, "Unread", 0));
                }
            } else if (from.isEmpty() || from.equals(who)) {
                all.add(item);
            }
        }
        List<JsonObject> items = new ArrayList<>(page(bySender ? new ArrayList<>(senders.values()) : all, q.i("Page"), q.i("PageSize")));
        if (!bySender) {
            for (JsonObject m : list) {
                if (from.isEmpty() || from.equals(J.s(m, "From"))) {
                    m.addProperty("Unread", 0);
                }
            }
        }
        return J.o("State", items.isEmpty() ? EMPTY : OK, "Message", "OK", "Items", J.a(items));
    }

    private Object deleteSmsFrom(Req q) {
        Set<String> from = new HashSet<>(Arrays.asList(q.s("PhoneNum").split("\\s*,\\s*")));
        Dev one = s.myDev(q);
        int n = 0;
        for (Dev d : one != null ? java.util.Collections.singletonList(one) : s.devicesOf(q.uid())) {
            int before = d.list("sms").size();
            d.list("sms").removeIf(m -> from.contains(J.s(m, "From")));
            n += before - d.list("sms").size();
        }
        return n == 0 ? state(FAIL, "Nothing was deleted") : state(OK, "Deleted");
    }

    // ---- alarm / exception messages ----

    private Object alarms(Req q) {
        Set<String> only = new HashSet<>(Arrays.asList(q.s("DataCode").split("\\s*,\\s*")));
        Set<String> skip = new HashSet<>(Arrays.asList(q.s("Exclude").split("\\s*,\\s*")));
        List<JsonObject> all = new ArrayList<>();
        for (Dev d : s.devicesOf(q.uid())) {
            for (JsonObject e : d.list("alarms")) {
                String type = J.s(e, "Type");
                if (s.hidden.contains(q.uid() + ":alarm:" + J.i(e, "Id", 0)) || !q.s("DataCode").isEmpty() && !only.contains(type) || skip.contains(type)) {
                    continue;
                }
                all.add(J.o("DeviceID", d.id(), "Deleted", 0, "NotificationType", J.i(e, "Type", 0), "GeoFenceID", J.i(e, "GeoFenceID", 0),
                        "Message", J.s(e, "Message"), "OLat", J.d(e, "Lat", 0), "OLng", J.d(e, "Lng", 0), "Lat", J.d(e, "Lat", 0),
                        "Lng", J.d(e, "Lng", 0), "CreateDate", J.s(e, "Time"), "DeviceDate", J.s(e, "Time"), "SerialNumber", d.imei(),
                        "Address", J.s(e, "Address"), "Nickname", d.name(), "DeviceName", d.name(), "ModelName", J.s(d.info, "ModelName"),
                        "Avatar", s.url(J.s(d.profile, "Avatar")), "ExceptionName", J.s(e, "Name"), "GeoName", J.s(e, "GeoName"),
                        "ExceptionID", J.i(e, "Id", 0), "FenceNo", J.i(e, "FenceNo", 0)));
            }
        }
        all.sort((a, b) -> J.s(b, "CreateDate").compareTo(J.s(a, "CreateDate")));
        List<JsonObject> items = page(all, q.i("PageNo"), q.i("PageCount"));
        return J.o("State", items.isEmpty() ? EMPTY : OK, "Total", all.size(), "Page", Math.max(1, q.i("PageNo")), "Items", J.a(items));
    }
}
