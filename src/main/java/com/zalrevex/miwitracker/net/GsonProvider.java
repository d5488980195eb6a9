package com.zalrevex.miwitracker.net;

import com.google.gson.Gson;

/**
 * The one Gson used for request bodies and replies.
 */
public class GsonProvider {
    private static final GsonProvider INSTANCE = new GsonProvider();
    private final Gson gson = new Gson();

    public static GsonProvider getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
