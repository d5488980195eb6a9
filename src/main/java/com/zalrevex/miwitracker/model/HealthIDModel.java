/*
 * Pairs a health id with a name; the defaults of -1 and empty stay until set.
 */
package com.zalrevex.miwitracker.model;

public class HealthIDModel {

    public int healthID = -1;
    public String name = "";
}
