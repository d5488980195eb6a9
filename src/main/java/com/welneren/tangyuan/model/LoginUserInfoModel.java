/*
 * Login reply holding State and Message, an access token, a first-login flag, the user in Item,
 * the login type, and linked third-party accounts in ThirdVideoList.
 */
package com.welneren.tangyuan.model;

import java.util.List;

public class LoginUserInfoModel extends BaseModel {

    public int State;
    public String Message;
    public String AccessToken;
    public boolean IsFirstLogin;
    public ItemBean Item;
    public int LoginType;
    public List<ThirdPartyBean> ThirdVideoList;


    public static class ItemBean {

        /**
         * Numeric ids default to -1 and strings to empty, so an unfilled ItemBean shows -1 and
         * empty strings rather than 0 and null.
         */
        public int UserId = -1;
        public String Username = "";
        public String LoginName = "";
        public String Token = "";
        public String Timezone = "";
        public String Avatar = "";
        public String Email = "";
        public String CellPhone = "";
        public int DeviceCount = -1;
        public String CodeUrl = "";
        public String ThirdID = "";
        public int ThirdType = -1;


    }

    public static class ThirdPartyBean {

        public int Id = -1;
        public int UserId = -1;
        public String ThirdUserName = "";
        public String ThirdUserPwd = "";
        public String ThirdType = "";
        public String ThirdUserId = "";

    }
}
