/*
 * Response wrapping one DeviceInformationModel, created up front so Item starts non-null. State is
 * -1 until set, with the AppKit language and app id 188.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

import java.io.Serializable;

public class DeviceInformationReturnModel extends BaseModel implements Serializable {

    /**
     * State : 1
     * Language : str
     * AppId : str
     */

    public DeviceInformationModel Item =  new DeviceInformationModel();
    public int State = -1;
    public String Language = AppKit.GetLanguageCountry();
    public String AppId = "188";
}
