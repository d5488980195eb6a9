// Server stand-in (test scope): watch commands (Command/*) and stored settings (push, health limits, app list, language/time-zone list).
package com.zalrevex.miwitracker.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.zalrevex.miwitracker.server.Store.FAIL;
import static com.zalrevex.miwitracker.server.Store.OK;
import static com.zalrevex.miwitracker.server.Store.noDevice;
import static com.zalrevex.miwitracker.server.Store.state;

final class CommandApi {
    /** SendCommand state when the watch is offline: stored, delivered when it comes online. */
    static final int SAVED_OFFLINE = 1803;
    /** "Measure now" codes and the reading kind the watch answers with. */
    private static final Map<String, String> MEASURE = new HashMap<>();

    static {
        MEASURE.put("9012", "heart");
        MEASURE.put("9510", "bp");
        MEASURE.put("9111", "temp");
        MEASURE.put("9511", "oxygen");
    }

    private final Store s;

    private CommandApi(Store s) {
        this.s = s;
    }

    static void routes(Store st, Map<String, Req.Route> r) {
        CommandApi a = new CommandApi(st);
        r.put("commandlist", new Req.Route(true, a::commandList));
        r.put("sendcommand", new Req.Route(true, a::sendCommand));
        r.put("languagezonelist", new Req.Route(true, q -> J.o("State", OK, "Message", "OK",
                "LanguageItems", J.arr(st.seed, "languages"), "ZoneItems", J.arr(st.seed, "zones"))));
        r.put("getapplist", new Req.Route(true, a::appList));
        r.put("saveapplist", new Req.Route(true, a::saveAppList));
        r.put("gethealthinfoconfig", new Req.Route(true, q -> {
            Dev d = st.myDev(q);
            return d == null ? noDevice() : J.put(J.put(d.healthConfig.deepCopy(), "DeviceId", d.id()), "State", OK);
        }));
        r.put("sethealthinfoconfig", new Req.Route(true, a::setHealthConfig));
        r.put("getpushsetting", new Req.Route(true, q -> J.o("State", OK, "Item", J.put(J.obj(q.user, "Push").deepCopy(), "Id", q.uid()))));
        r.put("savepushsetting", new Req.Route(true, a::savePush));
    }

    private Object commandList(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : d.commands) {
            JsonObject i = c.deepCopy();
            String saved = d.params.get(J.s(c, "Code"));
            J.defaults(i, "", "CmdValue", "SMSContent", "Name");
            if (saved != null) {
                i.addProperty("CmdValue", saved);
            }
            items.add(i);
        }
        return J.o("State", OK, "Items", J.a(items));
    }

    private Object sendCommand(Req q) {
        Dev d = s.myDev(q);
        String code = q.s("CmdCode", "Code");
        String params = J.s(q.body, "Params");
        if (d == null) {
            return noDevice();
        }
        if (code.isEmpty()) {
            return state(FAIL, "No command given");
        }
        // Online status is read from the seed's Status field, not from a live connection to the
        // watch. A missing Status counts as online and 0 as offline, and sending never changes it,
        // so a watch seeded offline stays offline for every command.
        boolean online = d.online();
        JsonObject r = online ? state(OK, "The command has been sent") : state(SAVED_OFFLINE, "The watch is offline; the command will be sent when it is online");
        d.params.put(code, params);
        d.sent.add(J.o("Code", code, "Params", params, "UserId", q.uid(), "Time", J.now(), "State", J.i(r, "State", 0)));
        if (online) {
            d.info.addProperty("LastCommunication", J.now());
            answer(d, code, params, r);
        }
        return r;
    }

    /** What the (simulated) watch does on a command it received. */
    private void answer(Dev d, String code, String params, JsonObject reply) {
        String kind = MEASURE.get(code);
        if (code.equals("0039")) {
            kind = "positions";
        }
        // No new measurement or location fix is taken. The watch's latest stored reading of that
        // kind (positions for 0039) is copied with the current time and a fresh id and inserted by
        // time, so a watch with no earlier reading of that kind gives nothing new.
        if (kind != null && d.latest(kind) != null) {
            JsonObject again = d.latest(kind).deepCopy();
            again.addProperty("Time", J.now());
            again.addProperty("Id", s.id());
            d.add(kind, again);
        }
        if (code.equals("4018")) {
            reply.add("WifiItem", J.a(d.wifi));
        }
        if (code.equals("4019")) {
            for (JsonElement e : JsonParser.parseString(params.isEmpty() ? "[]" : params).getAsJsonArray()) {
                JsonObject w = e.getAsJsonObject(), hit = null;
                for (JsonObject x : d.wifi) {
                    x.addProperty("IsCurrentLink", false);
                    hit = J.s(x, "Mac").equals(J.s(w, "Mac")) || J.s(x, "Ssid").equals(J.s(w, "Mac")) ? x : hit;
                }
                if (hit == null) {
                    hit = J.o("Ssid", J.s(w, "Mac"), "Mac", J.s(w, "Mac"));
                    d.wifi.add(hit);
                }
                hit.addProperty("WifiName", J.s(w, "WifiName"));
                hit.addProperty("Password", J.s(w, "Password"));
                hit.addProperty("IsCurrentLink", true);
            }
        }
    }

    private Object appList(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : d.apps) {
            items.add(J.put(a.deepCopy(), "SerialNumber", d.imei()));
        }
        return J.o("State", OK, "Message", "OK", "Imei", d.imei(), "Item", J.a(items));
    }

    private Object saveAppList(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        for (JsonElement e : J.get(q.body, "Item") != null ? J.arr(q.body, "Item") : J.arr(q.body, "Items")) {
            JsonObject in = e.getAsJsonObject();
            for (JsonObject a : d.apps) {
                if (J.i(a, "Id", -1) == J.i(in, "Id", -2) || J.s(a, "PackageName").equals(J.s(in, "PackageName"))) {
                    a.addProperty("Status", J.i(in, "Status", 0));
                }
            }
        }
        return state(OK, "Saved");
    }

    private Object setHealthConfig(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        for (String k : new String[]{"MaxBlood", "MaxBloodTwo", "MaxHeartRate", "MinHeartRate", "MinBlood", "MinBloodTwo"}) {
            d.healthConfig.addProperty(k, J.i(q.body, k, 0));
        }
        return J.put(J.put(d.healthConfig.deepCopy(), "State", OK), "Message", "Saved");
    }

    private Object savePush(Req q) {
        JsonObject push = J.obj(q.user, "Push");
        q.user.add("Push", push);
        for (String k : new String[]{"IsPush", "Sound", "Shock", "AllDayPush", "StartTime", "EndTime", "Client"}) {
            if (J.get(q.body, k) != null) {
                push.add(k, J.get(q.body, k));
            }
        }
        return state(OK, "Saved");
    }
}
