package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.utils.AppKit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * App list for a device; the list and strings start non-null so callers can iterate without a null
 * check.
 */
public class AppListModel extends BaseModel {

    public int State;            //返回值：1=成功
    public String Message = "";    // 0=查询成功可忽略，否则提示错误
    public String Imei = "";      //设备IMEI(与上传时Imei一致)
    /**
     * Initializer evaluated per instance, so it reflects the locale at construction.
     */
    public String Language = AppKit.GetLanguageCountry();  //语言，默认值：en  (英文) cn (中文)
    public List<ItemsBean> Item = new ArrayList<>();

    public static class ItemsBean  implements Serializable {

        /**
         * The value order is not sequential: 1 means blacklist, 2 means on.
         */
        public int Status;       //软件状态 0关闭 2开启 1黑名单
        public String SerialNumber = "";  //应用识别码
        public String PackageName = "";  //包名
        public String ClassName = "";  //类名
        public String AppName = "";   //应用名称
        /**
         * The Id to send back when changing this app's status.
         */
        public int Id;   //应该id，更新软件状态时使用

    }
}
