/*
 * Response with State -1 until set, plus request and log lists that both start empty rather than
 * null.
 */
package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求列表，返回的对象
 */


public class RequestListReturnModel extends BaseModel {
    public int State = -1;
    public List<RequestListModel> Items = new ArrayList<>();
    public List<LogListModel> LogItems = new ArrayList<>();

}
