/*
 * Response holding a UserId and a RegId, built on BaseModel.
 */
package com.welneren.tangyuan.model;

/**
 * description: ：检测SSO帐号是否已绑定设备联系卡，返回已绑定时的帐号
 */
public class CheckSsoModel extends BaseModel {
    public int UserId;
    public String RegId;
}
