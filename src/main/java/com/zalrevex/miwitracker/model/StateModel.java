/*
 * General response in which State is a double. The avatar, QR and code strings start empty, and
 * WifiItem is null until set.
 */
package com.zalrevex.miwitracker.model;

import java.util.List;

public class StateModel extends BaseModel {

    public String Message;
    public double State;
    public int Item = 0;
    public String AvatarUrl = "";
    public String QrCodeStr = "";
    public String CodeStr = "";
    public List<WifiConnectedModel.WIFIItemBean> WifiItem;


}
