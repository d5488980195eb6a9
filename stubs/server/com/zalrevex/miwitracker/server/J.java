// Server stand-in (test scope): JSON and time helpers shared by the controllers.
package com.zalrevex.miwitracker.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class J {
    static final Gson GSON = new Gson();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern REL = Pattern.compile("(today|now)\\s*([+-]\\d+)?([mhd])?\\s*(\\d{1,2}:\\d{2}(:\\d{2})?)?");

    private J() {
    }

    /** A JSON object from key/value pairs; null values are left out so the app keeps its defaults. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            put(o, (String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static JsonObject put(JsonObject o, String k, Object v) {
        if (v != null) {
            o.add(k, v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray a(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) {
            a.add(x instanceof JsonElement ? (JsonElement) x : GSON.toJsonTree(x));
        }
        return a;
    }

    /** Member lookup that ignores case, so UserId and UserID both match. */
    static JsonElement get(JsonObject o, String k) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(k);
        if (e != null) {
            return e;
        }
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            if (en.getKey().equalsIgnoreCase(k)) {
                return en.getValue();
            }
        }
        return null;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = get(o, k);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String k, double def) {
        try {
            String s = s(o, k).trim();
            return s.isEmpty() ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int i(JsonObject o, String k, int def) {
        return (int) d(o, k, def);
    }

    static boolean b(JsonObject o, String k) {
        String s = s(o, k);
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = get(o, k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Sets each listed key that is absent to the given default (strings "" etc.). */
    static void defaults(JsonObject o, Object def, String... keys) {
        for (String k : keys) {
            if (get(o, k) == null) {
                put(o, k, def);
            }
        }
    }

    static String now() {
        return LocalDateTime.now(ZoneOffset.UTC).format(TIME);
    }

    /** Parses "yyyy-MM-dd[ HH:mm[:ss]]" (also with '/' or 'T'); null when it is not a time. */
    static LocalDateTime time(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim().replace('/', '-').replace('T', ' ');
        try {
            if (s.length() == 10) {
                return LocalDate.parse(s).atStartOfDay();
            }
            if (s.length() == 16) {
                s = s + ":00";
            }
            return LocalDateTime.parse(s.length() > 19 ? s.substring(0, 19) : s, TIME);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static String day(String time) {
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    /**
     * Seed times: an absolute "yyyy-MM-dd HH:mm:ss", or relative to the time the seed is loaded
     * in the JVM's time zone (the app's), stored as UTC: "today 08:30", "today-1 22:00" (days),
     * "now-15m" / "now-2h" / "now-1d".
     */
    static String seedTime(String s) {
        Matcher m = REL.matcher(s == null ? "" : s.trim());
        if (!m.matches()) {
            LocalDateTime t = time(s);
            return t == null ? now() : t.format(TIME);
        }
        LocalDateTime base = LocalDateTime.now(ZoneId.systemDefault()).withNano(0);
        long n = m.group(2) == null ? 0 : Long.parseLong(m.group(2));
        String unit = m.group(3) == null ? "d" : m.group(3);
        base = unit.equals("m") ? base.plusMinutes(n) : unit.equals("h") ? base.plusHours(n) : base.plusDays(n);
        if (m.group(1).equals("today")) {
            String hm = m.group(4) == null ? "00:00" : m.group(4);
            hm = hm.indexOf(':') == 1 ? "0" + hm : hm;
            base = time(base.toLocalDate() + " " + hm);
        }
        return base.atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneOffset.UTC).format(TIME);
    }

    /** Compares dotted version strings numerically ("1.10" > "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
