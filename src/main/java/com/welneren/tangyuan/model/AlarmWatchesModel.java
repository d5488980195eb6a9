/*
 * Serializable alarm entry whose fields all start non-null; IsEnable starts at 1, and isCheck is a
 * boxed Boolean starting false.
 */
package com.welneren.tangyuan.model;

import java.io.Serializable;

public class AlarmWatchesModel implements Serializable {
    public String Name = "";
    public String Time = "";
    public int Type = 0;
    public String Weeks = "";
    public int IsEnable=1;
    public int BellType = 0;
    public Boolean isCheck=false;
}
