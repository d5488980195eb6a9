/*
 * Response carrying a user id and a RegId string.
 */
package com.zalrevex.miwitracker.model;

public class CheckSsoModel extends BaseModel {

  /**
   * UserId : 0 用户Id
   */
  public int UserId;
  public String RegId;
}
