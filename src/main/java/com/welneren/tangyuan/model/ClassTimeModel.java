/*
 * Serializable time range with week days; every field is a string, and MainSwitch defaults to "0".
 */
package com.welneren.tangyuan.model;

import java.io.Serializable;

public class ClassTimeModel implements Serializable {
    public String StartTime = "";
    public String EndTime = "";
    public String Weeks = "";
    public String MainSwitch = "0";
}
