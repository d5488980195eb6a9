/*
 * Serializable modeling progress reply. State starts at -2, and Item is created up front so it is
 * non-null.
 */
package com.zalrevex.miwitracker.model;

import java.io.Serializable;

public class ModelingProgressReturnModel implements Serializable {

    /**
     * Item : {"deviceSn":"xxxx","isFirstModeling":1,"Uid":"","initScaleState":2,"progress":0,"state":1}
     */

    public int State = -2 ;
    public ItemsBean Item = new ItemsBean();

    public static class ItemsBean implements Serializable {
        /**
         * deviceSn : xxxx
         * isFirstModeling : 1
         * Uid :
         * initScaleState : 2
         * progress : 0
         * state : 1
         */

        public String deviceSn = "";
        public int isFirstModeling;
        public String Uid = "";
        public int initScaleState;
        /**
         * progress is a float starting at 0, although the sample shows it as an integer.
         */
        public float progress = 0;
        public int state;

    }
}
