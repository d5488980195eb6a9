/*
 * Carries an Id and a LoginType; neither has a default, so both start at zero.
 */
package com.welneren.tangyuan.model;

public class GetPushSettingModel {

    public int Id;
    public int LoginType;


}
