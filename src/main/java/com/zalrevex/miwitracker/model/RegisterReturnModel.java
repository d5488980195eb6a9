/*
 * Registration response holding State, Message and AccessToken, plus nested ThirdParty and User
 * objects that are both null until set.
 */
package com.zalrevex.miwitracker.model;

public class RegisterReturnModel extends BaseModel {

    public String AccessToken;
    public String Message;
    public int State;
    public ThirdPartyBean ThirdParty;
    public UserBean User;

    /**
     * ThirdPartyBean declares no fields, so any instance carries no data.
     */
    public static class ThirdPartyBean {
    }

    public static class UserBean {

        public String Avatar;
        public String LoginName;
        public String Username;
        public int UserId;
        public String Timezone;
        public int DeviceCount;
        public String Email;
    }
}
