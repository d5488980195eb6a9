/*
 * Wraps one DeviceInformationModel; Item starts as an empty instance rather than null and State at
 * -1, while Language and AppId are filled per instance.
 */
package com.welneren.tangyuan.model;

import com.welneren.tangyuan.utils.AppKit;

import java.io.Serializable;

public class DeviceInformationReturnModel extends BaseModel implements Serializable {
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
    public DeviceInformationModel Item = new DeviceInformationModel();
    public int State = -1;

}
