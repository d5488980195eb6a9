/*
 * Cloud status reply: a State code plus one file item.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;

public class CheckCloudStatusReturnModel implements Serializable {

    /**
     * State : 1
     * Item : {"FileId":0,"FilePath":""}
     */

    public int State;
    public ItemsBean Item = new ItemsBean();

    /**
     * A non-static inner class, so each ItemsBean keeps a reference to its outer model, and
     * serialising it includes that model.
     */
    public class ItemsBean implements Serializable {
        /**
         * FileId : 0
         * FilePath :
         */

        public int FileId;
        public String FilePath = "";
    }
}
