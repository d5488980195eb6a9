/*
 * Holds sedentary settings entirely as Strings: a main switch, noon and night windows with their
 * own enable flags, and a SedentaryValue that this class stores without splitting or checking.
 * Every field has a default, so no getter returns null until a setter passes one.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;

public class SedentaryModel implements Serializable {

    /**
     * SedentaryValue : 10 3 5,60|90,30|180
     * MainSwitch : 1
     * NoonStartTime : 00:00
     * NoonEndTime : 00:00
     * NoonIsEnable : 1
     * NightStartTime : 00:00
     * NightEndTime : 00:00
     * NightIsEnable : 1
     */

    private String SedentaryValue = "";
    /**
     * The switches are "0" or "1" strings, off by default and on in the sample. Compare them with
     * equals, since == on Strings compares references.
     */
    private String MainSwitch = "0";
    /**
     * Both windows default to 00:00 through 00:00, and nothing here checks the time format or that
     * start comes before end.
     */
    private String NoonStartTime = "00:00";
    private String NoonEndTime = "00:00";
    private String NoonIsEnable = "0";
    private String NightStartTime = "00:00";
    private String NightEndTime = "00:00";
    private String NightIsEnable = "0";

    public String getSedentaryValue() {
        return SedentaryValue;
    }

    /**
     * Accepts null, which replaces the "" default.
     */
    public void setSedentaryValue(String SedentaryValue) {
        this.SedentaryValue = SedentaryValue;
    }

    public String getMainSwitch() {
        return MainSwitch;
    }

    public void setMainSwitch(String MainSwitch) {
        this.MainSwitch = MainSwitch;
    }

    public String getNoonStartTime() {
        return NoonStartTime;
    }

    public void setNoonStartTime(String NoonStartTime) {
        this.NoonStartTime = NoonStartTime;
    }

    public String getNoonEndTime() {
        return NoonEndTime;
    }

    public void setNoonEndTime(String NoonEndTime) {
        this.NoonEndTime = NoonEndTime;
    }

    public String getNoonIsEnable() {
        return NoonIsEnable;
    }

    public void setNoonIsEnable(String NoonIsEnable) {
        this.NoonIsEnable = NoonIsEnable;
    }

    public String getNightStartTime() {
        return NightStartTime;
    }

    public void setNightStartTime(String NightStartTime) {
        this.NightStartTime = NightStartTime;
    }

    public String getNightEndTime() {
        return NightEndTime;
    }

    public void setNightEndTime(String NightEndTime) {
        this.NightEndTime = NightEndTime;
    }

    public String getNightIsEnable() {
        return NightIsEnable;
    }

    public void setNightIsEnable(String NightIsEnable) {
        this.NightIsEnable = NightIsEnable;
    }
}
