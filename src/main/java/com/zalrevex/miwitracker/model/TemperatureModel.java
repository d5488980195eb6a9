/*
 * Serializable pair of a Time string, empty by default, and an int Type that starts at 0.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;

/**
 * @description: 温度
 */
public class TemperatureModel implements Serializable {
    public String Time = "";
    public int Type = 0;
}
