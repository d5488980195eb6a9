package com.zalrevex.miwitracker.model;

/**
 * Reply of getAdAbility: data is whether a splash ad may be shown.
 */
public class OpenBaseModel extends BaseModel {
    private boolean data;

    public boolean getData() {
        return data;
    }
}
