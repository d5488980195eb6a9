/*
 * Minimal response of state and message; State reads -1 until it is set.
 */
package com.welneren.tangyuan.model;

public class BaseMsgModel extends BaseModel {

    public int State = -1;
    public String Message;
}
