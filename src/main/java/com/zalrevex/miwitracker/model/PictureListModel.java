/*
 * Picture list response nested three deep: the response, one ItemsBeanX per Date, and one
 * ItemsBean per picture with its FileId and Url.
 */
package com.zalrevex.miwitracker.model;

import java.util.List;

public class PictureListModel extends BaseModel {

    public int State;
    public String Message;
    public String FileUrl;
    /**
     * No level has an initializer, so every Items list stays null until set; check before
     * iterating.
     */
    public List<ItemsBeanX> Items;

    public static class ItemsBeanX {

        public String Date;
        public List<ItemsBean> Items;

        public static class ItemsBean {

            public int FileId;
            public String Created;
            public String SerialNumber;
            public String FileName;
            public String Url;
        }
    }
}
