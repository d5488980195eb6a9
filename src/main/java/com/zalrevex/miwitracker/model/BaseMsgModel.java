/*
 * Generic response of a message and a state that stays -1 until set.
 */
package com.zalrevex.miwitracker.model;

public class BaseMsgModel extends BaseModel {


    /**
     * Message : str
     * State : -1
     */

    public String Message;
    public int State=-1;
}
