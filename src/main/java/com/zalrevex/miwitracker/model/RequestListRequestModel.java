/*
 * Request carrying only a UserId, which is -1 until set.
 */
package com.zalrevex.miwitracker.model;

public class RequestListRequestModel {
    public int UserId = -1;
}
