// Server stand-in (test scope): health readings from the seed and from "measure now" (Device/HealthInfo, Health/*, day reports, sleep rolls, sports, questionnaires).
package com.zalrevex.miwitracker.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.zalrevex.miwitracker.server.Store.EMPTY;
import static com.zalrevex.miwitracker.server.Store.OK;
import static com.zalrevex.miwitracker.server.Store.noDevice;
import static com.zalrevex.miwitracker.server.Store.state;

final class HealthApi {
    /** Success state of the questionnaire calls. */
    static final int QUESTIONNAIRE_OK = 200;
    private final Store s;

    private HealthApi(Store s) {
        this.s = s;
    }

    static void routes(Store st, Map<String, Req.Route> r) {
        HealthApi a = new HealthApi(st);
        r.put("healthinfo", new Req.Route(true, a::healthInfo));
        r.put("gethealthbytype", new Req.Route(true, a::byType));
        r.put("getstepsforhour", new Req.Route(true, a::stepsForHour));
        r.put("getstepsforday", new Req.Route(true, a::stepsForDay));
        r.put("gethealth", new Req.Route(true, a::sleep));
        r.put("getsleeproll", new Req.Route(true, q -> a.sleepRoll(q, false)));
        r.put("getsleeprolllist", new Req.Route(true, q -> a.sleepRoll(q, true)));
        r.put("dayreport", new Req.Route(true, q -> a.dayReport(q, false)));
        r.put("dayreportbp", new Req.Route(true, q -> a.dayReport(q, true)));
        r.put("gethealthstandard", new Req.Route(true, q -> J.obj(st.seed, "healthStandard").size() == 0 ? state(EMPTY, "No reference values")
                : J.put(J.obj(st.seed, "healthStandard").deepCopy(), "State", OK)));
        r.put("getsportdata", new Req.Route(true, a::sports));
        r.put("getmodelingprogress", new Req.Route(true, q -> a.seedPart(q, "modeling")));
        r.put("getpsychscales_url", new Req.Route(true, q -> a.seedPart(q, "scales")));
        r.put("getscales", new Req.Route(true, q -> a.seedPart(q, "scales")));
        r.put("psychscales", new Req.Route(true, q -> {
            Dev d = st.myDev(q);
            if (d == null) {
                return noDevice();
            }
            d.add("psych", J.put(q.body.deepCopy(), "Time", J.now()));
            return state(QUESTIONNAIRE_OK, "Saved");
        }));
        r.put("getadability", new Req.Route(false, q -> J.o("State", OK, "data", false)));
    }

    /** Steps counted on a day ("yyyy-MM-dd"). */
    static int stepsOn(Dev d, String day) {
        int n = 0;
        for (JsonObject o : d.list("steps")) {
            n += J.s(o, "Time").startsWith(day) ? J.i(o, "Steps", 0) : 0;
        }
        return n;
    }

    /** The caller's zone: its TimeOffset (hours, as the app sends it) in minutes. */
    private static long offset(Req q) {
        return Math.round(J.d(q.body, "TimeOffset", 0) * 60);
    }

    /**
     * A watch's readings of a kind with Time, Start and End moved from UTC (as stored) into the
     * caller's zone, so days and hours are the app's: it asks for local dates and shows times as sent.
     */
    private static List<JsonObject> local(Dev d, String kind, Req q) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : d.list(kind)) {
            JsonObject c = o.deepCopy();
            for (String k : new String[]{"Time", "Start", "End"}) {
                LocalDateTime t = J.time(J.s(c, k));
                if (t != null) {
                    c.addProperty(k, t.plusMinutes(offset(q)).format(J.TIME));
                }
            }
            l.add(c);
        }
        return l;
    }

    private static JsonObject latest(Dev d, String kind, Req q) {
        List<JsonObject> l = local(d, kind, q);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    private static List<JsonObject> between(Dev d, String kind, Req q, String from, String to) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : local(d, kind, q)) {
            String t = J.s(o, "Time");
            if (t.compareTo(from) >= 0 && t.compareTo(to) <= 0) {
                l.add(o);
            }
        }
        return l;
    }

    private static double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    private Object healthInfo(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        String today = LocalDateTime.now(ZoneOffset.UTC).plusMinutes(offset(q)).toLocalDate().toString();
        double dist = 0, cal = 0;
        int steps = 0;
        for (JsonObject o : between(d, "steps", q, today, today + " 23:59:59")) {
            steps += J.i(o, "Steps", 0);
            dist += J.d(o, "Distance", 0);
            cal += J.d(o, "Cariello", 0);
        }
        JsonObject h = latest(d, "heart", q), bp = latest(d, "bp", q), t = latest(d, "temp", q), ox = latest(d, "oxygen", q), sl = latest(d, "sleep", q);
        JsonObject r = J.o("State", OK, "DeviceId", d.id(), "SerialNumber", d.imei(), "Note", "", "Step", steps,
                "TargetStep", J.i(d.seed, "TargetStep", 0), "Distance", round1(dist), "Energy", round1(cal), "Ppg", J.arr(d.seed, "ppg"));
        if (h != null) {
            J.put(J.put(r, "HeartRate", J.i(h, "Value", 0)), "HealthHeartTime", J.s(h, "Time"));
        }
        if (bp != null) {
            J.put(J.put(J.put(r, "BloodMax", J.i(bp, "Diastolic", 0)), "BloodMin", J.i(bp, "Shrink", 0)), "HealthBloodTime", J.s(bp, "Time"));
        }
        if (t != null) {
            J.put(J.put(r, "Temperature", J.d(t, "Value", 0)), "HealthTempTime", J.s(t, "Time"));
        }
        if (ox != null) {
            J.put(J.put(r, "BloodOxygen", J.i(ox, "Value", 0)), "BloodOxygenTime", J.s(ox, "Time"));
        }
        if (sl != null) {
            J.put(r, "SleepAll", round1((J.d(sl, "Deep", 0) + J.d(sl, "Light", 0)) / 3600));
            J.put(J.put(r, "DeepSleep", round1(J.d(sl, "Deep", 0) / 3600)), "LightSleep", round1(J.d(sl, "Light", 0) / 3600));
            J.put(J.put(J.put(r, "Roll", J.i(sl, "Roll", 0)), "Quality", J.s(sl, "Quality")), "HealthSleepTime", J.s(sl, "End"));
        }
        return r;
    }

    /** One reading as HeartrateAndBloodModel.ItemsBean (oxygen is sent in BloodSugar, as the app reads it). */
    private static JsonObject reading(String kind, JsonObject o) {
        JsonObject i = J.o("LastUpdate", J.s(o, "Time"), "Datetime", J.s(o, "Time"));
        switch (kind) {
            case "heart":
                return J.put(i, "Heartbeat", J.i(o, "Value", 0));
            case "bp":
                return J.put(J.put(i, "Shrink", J.i(o, "Shrink", 0)), "Diastolic", J.i(o, "Diastolic", 0));
            case "temp":
                return J.put(i, "Temperature", J.d(o, "Value", 0));
            case "oxygen":
                return J.put(i, "BloodSugar", J.i(o, "Value", 0));
            default:
                return J.put(J.put(J.put(J.put(J.put(J.put(i, "Start", J.s(o, "Start")), "End", J.s(o, "End")),
                        "TotalSleep", J.i(o, "Deep", 0) + J.i(o, "Light", 0)), "DeepSleep", J.i(o, "Deep", 0)),
                        "LightSleep", J.i(o, "Light", 0)), "Wake", J.i(o, "Wake", 0));
        }
    }

    /** Health/GetHealthByType TypeId: 1 heart rate, 2 blood pressure, 3 temperature, 4 sleep, 6 blood oxygen. */
    static String kind(int type) {
        return type == 2 ? "bp" : type == 3 ? "temp" : type == 4 ? "sleep" : type == 6 ? "oxygen" : "heart";
    }

    private Object byType(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        String kind = kind(q.i("TypeId"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : between(d, kind, q, DeviceApi.norm(q.s("Start"), "0000"), DeviceApi.norm(q.s("End"), "9999"))) {
            items.add(0, reading(kind, o));
        }
        JsonObject r = J.o("State", OK, "Items", J.a(items));
        if (kind.equals("sleep") && !items.isEmpty()) {
            r.add("SleepItems", items.get(0));
        }
        return r;
    }

    private Object stepsForHour(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        String day = J.day(q.s("Date").isEmpty() ? J.now() : q.s("Date"));
        Map<Integer, double[]> hours = new LinkedHashMap<>();
        for (JsonObject o : between(d, "steps", q, day, day + " 23:59:59")) {
            double[] v = hours.computeIfAbsent(Integer.parseInt(J.s(o, "Time").substring(11, 13)), k -> new double[3]);
            v[0] += J.i(o, "Steps", 0);
            v[1] += J.d(o, "Distance", 0);
            v[2] += J.d(o, "Cariello", 0);
        }
        List<JsonObject> items = new ArrayList<>();
        double[] sum = new double[3];
        for (Map.Entry<Integer, double[]> e : hours.entrySet()) {
            double[] v = e.getValue();
            items.add(J.o("Date", day, "Hour", String.valueOf(e.getKey()), "Steps", (int) v[0], "Distance", round1(v[1]), "Cariello", round1(v[2])));
            for (int i = 0; i < 3; i++) {
                sum[i] += v[i];
            }
        }
        return totals(items, sum);
    }

    private static JsonObject totals(List<JsonObject> items, double[] sum) {
        return J.o("State", OK, "Step", String.valueOf((int) sum[0]), "Distance", String.valueOf(round1(sum[1])),
                "Cariello", String.valueOf(round1(sum[2])), "Items", J.a(items));
    }

    private Object stepsForDay(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        String from = J.day(q.s("StartDate", "Date", "StartTime")), to = J.day(q.s("EndDate", "Date", "EndTime"));
        LocalDate a = J.time(from) == null ? LocalDate.now() : J.time(from).toLocalDate();
        LocalDate b = J.time(to) == null ? a : J.time(to).toLocalDate();
        List<JsonObject> items = new ArrayList<>();
        double[] sum = new double[3];
        for (LocalDate x = a; !x.isAfter(b) && items.size() < 366; x = x.plusDays(1)) {
            double[] v = new double[3];
            for (JsonObject o : between(d, "steps", q, x.toString(), x + " 23:59:59")) {
                v[0] += J.i(o, "Steps", 0);
                v[1] += J.d(o, "Distance", 0);
                v[2] += J.d(o, "Cariello", 0);
            }
            items.add(J.o("Date", x.toString(), "Steps", (int) v[0], "Distance", round1(v[1]), "Cariello", round1(v[2])));
            for (int i = 0; i < 3; i++) {
                sum[i] += v[i];
            }
        }
        return totals(items, sum);
    }

    private Object sleep(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        String from = DeviceApi.norm(q.s("StartTime"), "0000"), to = DeviceApi.norm(q.s("EndTime"), "9999");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : between(d, "sleep", q, from, to)) {
            items.add(0, J.o("TotalSec", J.i(o, "Deep", 0) + J.i(o, "Light", 0), "DeepSleepSec", J.i(o, "Deep", 0),
                    "LightSleepSec", J.i(o, "Light", 0), "Wake", J.i(o, "Wake", 0), "Roll", J.i(o, "Roll", 0),
                    "StartTime", J.s(o, "Start"), "EndTime", J.s(o, "End"), "LastUpdated", J.s(o, "End"), "Imei", d.imei()));
        }
        int steps = 0;
        for (JsonObject o : between(d, "steps", q, from, to)) {
            steps += J.i(o, "Steps", 0);
        }
        return J.o("State", OK, "Message", "OK", "StepCount", steps, "SleepItems", J.a(items));
    }

    private Object sleepRoll(Req q, boolean list) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : between(d, "sleep", q, DeviceApi.norm(q.s("StartTime"), "0000"), DeviceApi.norm(q.s("EndTime"), "9999"))) {
            // The list is per day: the app matches its LastUpdated ("yyyy-MM-dd") to the chart's days.
            items.add(J.o("IMEI", d.imei(), "LastUpdated", list ? J.day(J.s(o, "End")) : J.s(o, "End"), "Quality", J.s(o, "Quality"), "Roll", J.i(o, "Roll", 0)));
        }
        if (list) {
            return J.o("State", OK, "Item", J.a(items));
        }
        return items.isEmpty() ? state(EMPTY, "No data") : J.o("State", OK, "Item", items.get(items.size() - 1));
    }

    /** Per day of Begin..End: Max/Min/Avg (or sleep sums) of DayReportRequestModel.Type; bp = systolic/diastolic ranges. */
    private Object dayReport(Req q, boolean bp) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        String kind = bp ? "bp" : kind(q.i("Type"));
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject o : between(d, kind, q, DeviceApi.norm(q.s("Begin"), "0000"), DeviceApi.norm(q.s("End"), "9999"))) {
            days.computeIfAbsent(J.day(J.s(o, "Time")), k -> new ArrayList<>()).add(o);
        }
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : days.entrySet()) {
            double[] a = range(e.getValue(), bp ? "Shrink" : "Value"), b = range(e.getValue(), "Diastolic");
            JsonObject i = J.o("Datetime", e.getKey());
            if (bp) {
                J.put(J.put(i, "Max", J.o("ShrinkMax", a[0], "ShrinkMin", a[1])), "Min", J.o("DiastolicMax", b[0], "DiastolicMin", b[1]));
            } else if (kind.equals("sleep")) {
                double[] deep = range(e.getValue(), "Deep"), light = range(e.getValue(), "Light"), wake = range(e.getValue(), "Wake");
                J.put(J.put(J.put(J.put(i, "DeepSleep", (int) deep[3]), "LightSleep", (int) light[3]), "Wake", (int) wake[3]), "TotalSleep", (int) (deep[3] + light[3]));
            } else {
                J.put(J.put(J.put(i, "Max", a[0]), "Min", a[1]), "Avg", round1(a[2]));
            }
            items.add(i);
        }
        return J.o("State", OK, "Message", "OK", "Item", J.a(items));
    }

    /** max, min, average, sum of a numeric field. */
    private static double[] range(List<JsonObject> l, String k) {
        double max = -Double.MAX_VALUE, min = Double.MAX_VALUE, sum = 0;
        for (JsonObject o : l) {
            double v = J.d(o, k, 0);
            max = Math.max(max, v);
            min = Math.min(min, v);
            sum += v;
        }
        return new double[]{max, min, sum / l.size(), sum};
    }

    private Object sports(Req q) {
        Dev d = s.myDev(q);
        if (d == null) {
            return noDevice();
        }
        String day = q.s("day");
        int size = Math.max(1, q.i("pageSize")), page = Math.max(1, q.i("pageIndex"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject o : d.list("sports")) {
            if (day.isEmpty() || J.s(o, "Time").startsWith(day)) {
                all.add(0, J.put(J.put(J.put(o.deepCopy(), "Imei", d.imei()), "SportStart", J.s(o, "Time")), "Id", J.i(o, "Id", 0)));
            }
        }
        List<JsonObject> items = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return J.o("State", items.isEmpty() ? EMPTY : OK, "Item", J.a(items));
    }

    /** The questionnaire parts a watch's seed holds ("modeling", "scales"). */
    private Object seedPart(Req q, String key) {
        Dev d = s.myDev(q);
        JsonElement part = d == null ? null : J.get(d.seed, key);
        if (part == null) {
            return state(EMPTY, "No data");
        }
        return J.o("State", QUESTIONNAIRE_OK, "Message", "OK", "Item", part.deepCopy());
    }
}
