/*
 * Serializable phone book contact with name, number, short number and relation. SosFlag starts at
 * 0 and Icon at 1.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;

public class PhoneBookModel implements Serializable {

    public String Name = "";
    public String Number = "";
    public String ShortNumber = "";
    public String Relation = "";
    public int SosFlag = 0;
    public int Icon = 1;


}
