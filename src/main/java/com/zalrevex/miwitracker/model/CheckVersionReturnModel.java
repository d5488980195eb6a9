package com.zalrevex.miwitracker.model;

/**
 * State -1 means a connection error until the reply overwrites it.
 */
public class CheckVersionReturnModel extends BaseModel{

    /**
     * State : -1      状态   1=成功，0=参数错误，-1=连接错误
     * DownloadUrl : 下载链接
     * HasNewVersion : false  是否有新版本
     */

    public int State=-1;
    public String DownloadUrl="";
    /**
     * A boxed Boolean, which JSON can set to null.
     */
    public Boolean HasNewVersion=false;
}
