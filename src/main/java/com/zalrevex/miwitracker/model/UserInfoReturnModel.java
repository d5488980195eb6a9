/*
 * Response whose UserInfo starts as a new UserInfoModel, so it is non-null on construction.
 */
package com.zalrevex.miwitracker.model;

/**
 * DESCRIPTION: 用户信息接口返回
 **/

public class UserInfoReturnModel extends BaseModel {
    public int State;
    public UserInfoModel UserInfo = new UserInfoModel();


}
