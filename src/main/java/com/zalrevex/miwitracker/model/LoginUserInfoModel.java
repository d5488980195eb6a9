/*
 * Login reply holding the user record, state, login type, message, a third-party list, a
 * first-login flag, an access token and one third-party binding.
 */
package com.zalrevex.miwitracker.model;

import java.util.List;

/**
 * 用户信息
 */
public class LoginUserInfoModel extends BaseModel {

	/**
	 * AccessToken :
	 */

	public ItemBean Item;
	public int State;
	public int LoginType;
	public String Message;
	public List<ThirdPartyBean> ThirdVideoList;
	public boolean IsFirstLogin;
	public String AccessToken;

	/**
	 * Starts as an instance with ThirdType and UserID at -1 and an empty ThirdID, so it is
	 * non-null before any reply fills it.
	 */
	public ThirdParty ThirdParty = new ThirdParty();

	public static class ThirdParty
	{
		public int ThirdType = -1;
		public int UserID = -1;
		public String ThirdID = "";
	}

	/**
	 * User details: ints default to -1 and strings to empty, so unfilled fields read as these
	 * values rather than 0 or null.
	 */
	public static class ItemBean {
		/**
		 * UserId 用户id
		 * Username 用户名
		 * LoginName 登录邮箱
		 * Timezone 时区
		 * Avatar 头像提交照片名称
		 * CellPhone
		 * Token
		 */


		public int UserId = -1;
		public String Username = "";
		public String LoginName = "";
		public String Timezone = "";
		public String Avatar = "";
		public String Email = "";
		public String CellPhone = "";
		public String Token = "";
		public String CodeUrl = "";
		public int DeviceCount = -1;
		public String ThirdID = "";
		public int ThirdType = -1;

	}


	/**
	 * Id : 2
	 * UserId : 2
	 * ThirdType : QQ
	 * ThirdUserName : ThirdUserName
	 * ThirdUserPwd : ThirdUserPwd
	 * ThirdUserId : ThirdUserId
	 */

	public static class ThirdPartyBean {


		/**
		 * Entries of ThirdVideoList. Here ThirdType is a string, unlike the int ThirdType in
		 * ThirdParty and ItemBean.
		 */
		public int Id = -1;
		public int UserId = -1;
		public String ThirdType = "";
		public String ThirdUserName = "";
		public String ThirdUserPwd = "";
		public String ThirdUserId = "";
	}

}
