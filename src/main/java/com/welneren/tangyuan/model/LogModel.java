package com.welneren.tangyuan.model;

/**
 * Log message sent to the server; Type picks the kind of log.
 */
public class LogModel {

    /**
     * AppId : 188
     * Type : 0
     * Msg : 开始注册
     */

    public String AppId = "188";
    public int Type;
    public String Msg;


}
