// Server stand-in (test scope): one parsed request (JSON or form body, query, token) and the route types.
package com.zalrevex.miwitracker.server;

import com.google.gson.JsonObject;

import java.util.Map;

final class Req {
    /** Answers one request; the returned object is sent as JSON. */
    interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** A path's handler; auth = the caller must carry a valid session token. */
    static final class Route {
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler) {
            this.auth = auth;
            this.handler = handler;
        }
    }

    final String method;
    final String path;
    final String action;
    final JsonObject body;
    final Map<String, String> query;
    final String token;
    /** The session's user (null on routes without auth when no valid token came). */
    JsonObject user;

    Req(String method, String path, String action, JsonObject body, Map<String, String> query, String token) {
        this.method = method;
        this.path = path;
        this.action = action;
        this.body = body;
        this.query = query;
        this.token = token;
    }

    /** First non-empty value among the keys, from the body (any case) or the query. */
    String s(String... keys) {
        for (String k : keys) {
            String v = J.s(body, k);
            if (v.isEmpty()) {
                for (Map.Entry<String, String> e : query.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(k)) {
                        v = e.getValue();
                    }
                }
            }
            if (!v.isEmpty()) {
                return v.trim();
            }
        }
        return "";
    }

    int i(String... keys) {
        try {
            String v = s(keys);
            return v.isEmpty() ? -1 : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    int uid() {
        return user == null ? -1 : J.i(user, "UserId", -1);
    }
}
