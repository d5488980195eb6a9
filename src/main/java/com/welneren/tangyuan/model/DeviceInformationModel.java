/*
 * Serializable profile of a device wearer, covering body data, contacts, school, medical notes and
 * avatar. DeviceID and UserId read -1 until set; other numbers start at 0 and strings at null.
 * DeviceInformationReturnModel holds one of these as its Item.
 */
package com.welneren.tangyuan.model;

import java.io.Serializable;

public class DeviceInformationModel implements Serializable {
    public int Gender;
    public String Height;
    public String Weight;
    public String BloodType;
    public String Notes;
    public String Nickname;
    public String IDnumber;
    public String Allergic;
    public String Breed;
    public int Age;
    public String CellPhone;
    public String CellPhone2;
    public String Address;
    public String Birthday;
    public String School;
    public String Sim;
    public String Grade;
    public String Avatar;
    public int DeviceID = -1;
    public int UserId = -1;
    public int MarkerColor;
    public int Organ;
    public String UpdateTime;
    public String Remark;
    public String Area;
    public String Condition;
    public String Drug;
}
