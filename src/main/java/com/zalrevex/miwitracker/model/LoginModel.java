/*
 * Login request holding login name, name, password, SMS code, push id, user id and third-party
 * binding. All strings start empty, and ThirdType starts at 1.
 */
package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

public class LoginModel extends BaseModel {
	//手机号／验证邮箱
	public String LoginName = "";
	//昵称
	public String Name = "";
	//密码
	public String Pass = "";
	//短信验证码
	public String Password = "";
	//推送id
	public String RegId = "";
	//版本id
	public String AppId = "188";
	//编码集
	public String Language = AppKit.GetLanguageCountry();
	//用户id
	public String UserId= "";
	/**
	 * UserId and UserID are separate fields that differ only in case, and JSON keys are
	 * case-sensitive.
	 */
	public String UserID= "";
	//账号绑定第三方后的第三方ID
	public String ThirdId= "";
	/**
	 * ThirdId and ThirdID likewise differ only in case.
	 */
	public String ThirdID= "";
	//账号绑定第三方后的第三方类型
	public int ThirdType = 1;

	/**
	 * LoginType has no default and reads 0 until set.
	 */
	public int LoginType;
}
