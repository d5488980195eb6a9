/*
 * Request fields with no defaults; Language and AppId stay null until set.
 */
package com.zalrevex.miwitracker.model;

/**
 * 注销
 */

public class UnregisterModel extends BaseModel{
    public long UserId;
    public long TimeOffset;
    public String Language;
    public String AppId;
}
