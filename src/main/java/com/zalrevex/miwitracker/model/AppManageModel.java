/*
 * Serializable entry for one app on a device, with an enable flag and an id.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;

public class AppManageModel implements Serializable {

    /**
     * Item : 应用5<>com.android.systemui<>com.android.systemui.ImageWallpaper
     * IsEnable : 0
     * Id : 529
     */

    public String Item="";
    public int IsEnable=0;
    public int Id=0;
    public String Name = "";         //应用程序名称
    public String PackageName = "";   //应用程序包名
    public String ClassName = "";    //应用程序类名, 自定义类时有值,否则为空

}
