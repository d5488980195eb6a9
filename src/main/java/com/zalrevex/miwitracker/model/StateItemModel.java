/*
 * Generic state reply with avatar, code strings and a message.
 */
package com.zalrevex.miwitracker.model;

public class StateItemModel extends BaseModel {

    /**
     * AvatarUrl :
     * State : 1
     * QrCodeStr :
     * CodeStr :
     * Item : 是否屏蔽通知，0：否 1：是
     */

    public String AvatarUrl = "";
    /**
     * Kept as a double, not an int, unlike the other models' State.
     */
    public double State;
    public String QrCodeStr = "";
    public String CodeStr = "";
    /**
     * Held as a string even though the note above describes it as a 0 or 1 flag.
     */
    public String Item = "";
    public String Message;

}
