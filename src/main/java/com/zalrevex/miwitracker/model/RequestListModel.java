/*
 * One request-list entry. Ids and Status start at -1, strings at "" and isDelete at false, so an
 * unset id reads as -1, not 0.
 */
package com.zalrevex.miwitracker.model;

/**
 * DESCRIPTION: 请求返回的对象
 **/

public class RequestListModel {
    public int DeviceId = -1;
    public int UserId = -1;
    public String UserName = "";
    public int RequestId = -1;
    public int Status = -1;
    public String Created = "";
    public String Info = "";
    public String Nickname = "";
    public String Avatar = "";
    public int TypeId = -1;
    public boolean isDelete = false;

}
