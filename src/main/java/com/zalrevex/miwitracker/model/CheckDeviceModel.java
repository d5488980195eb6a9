/*
 * Request pairing a user id with a device serial number, preset with the AppKit language and app
 * id 188.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class CheckDeviceModel {

  public int UserId;
  public String SerialNumber;
  public String Language;
  public String AppId;

  public CheckDeviceModel() {
    Language = AppKit.GetLanguageCountry();
    AppId = "188";
  }
}
