/*
 * Response holder with a state code, message and content, plus a list of Wi-Fi entries giving
 * name, MAC, SSID, password and a current-link flag.
 */
package com.zalrevex.miwitracker.model;

import java.util.List;

public class WifiConnectedModel {

    public int State;
    public String Message;
    public String Content;
    public List<WIFIItemBean> WIFIItem;

    public static class WIFIItemBean {
        public String WifiName;
        public String Mac;
        public String Ssid;
        public String Password;
        public boolean IsCurrentLink;
    }
}
