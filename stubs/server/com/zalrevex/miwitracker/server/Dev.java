// Server stand-in (test scope): one watch's state, loaded from the seed and changed by the app's calls.
package com.zalrevex.miwitracker.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Dev {
    /** Fields of DeviceListModel.ItemsBean given by the seed (Id, SerialNumber, Status, Battery, ...). */
    final JsonObject info;
    /** DeviceInformationModel fields (Person/GetPersonProfile, SavePersonProfile). */
    final JsonObject profile;
    /** Time-ordered lists: positions, heart, bp, temp, oxygen, steps, sleep, photos, sms, alarms, chat, sports. */
    final Map<String, List<JsonObject>> lists = new LinkedHashMap<>();
    /** The seed's command list (Code, Name, CmdValue, SMSType, SMSContent). */
    final List<JsonObject> commands = new ArrayList<>();
    /** Every command the app sent: Code, Params, UserId, Time, State. */
    final List<JsonObject> sent = new ArrayList<>();
    /** Last saved parameters per command code. */
    final Map<String, String> params = new LinkedHashMap<>();
    final List<JsonObject> fences = new ArrayList<>();
    final List<JsonObject> wifi = new ArrayList<>();
    final List<JsonObject> apps = new ArrayList<>();
    final List<JsonObject> friends = new ArrayList<>();
    JsonObject healthConfig = new JsonObject();
    /** The watch's seed entry as given (for extras such as modeling, scales, TargetStep). */
    final JsonObject seed;

    Dev(JsonObject info, JsonObject profile, JsonObject seed) {
        this.info = info;
        this.profile = profile;
        this.seed = seed;
    }

    List<JsonObject> list(String kind) {
        return lists.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    JsonObject latest(String kind) {
        List<JsonObject> l = list(kind);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** Inserts keeping the list ordered by its Time field. */
    void add(String kind, JsonObject item) {
        List<JsonObject> l = list(kind);
        String t = J.s(item, "Time");
        int i = l.size();
        while (i > 0 && J.s(l.get(i - 1), "Time").compareTo(t) > 0) {
            i--;
        }
        l.add(i, item);
    }

    int id() {
        return J.i(info, "Id", -1);
    }

    String imei() {
        return J.s(info, "SerialNumber");
    }

    String name() {
        String n = J.s(profile, "Nickname");
        return n.isEmpty() ? J.s(info, "Name") : n;
    }

    boolean online() {
        return J.i(info, "Status", 1) != 0;
    }
}
