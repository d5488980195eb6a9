package com.zalrevex.miwitracker.model;

/**
 * 获取推送配置
 */
public class GetPushSettingModel {

	//用户id
	public int Id;
	//登录类型    1是IM ，2是17TRACKER
	public int LoginType;

}
