/*
 * Response wrapping one SavePushSettingModel; State is -1 and Item is null until set.
 */
package com.zalrevex.miwitracker.model;

public class ReturnSavePushSettingModel extends BaseModel {
    public int State = -1;
    public SavePushSettingModel Item;
}
