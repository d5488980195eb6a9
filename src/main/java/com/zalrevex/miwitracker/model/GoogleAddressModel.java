/*
 * Reply of an address lookup, holding a status string and a list of results that each carry one
 * formatted address. Both classes override toString and print their fields.
 */
package com.zalrevex.miwitracker.model;

import java.util.List;

public class GoogleAddressModel extends BaseModel {


    /**
     * status : OK
     */

    public String status;
    public List<ResultsBean> results;


    @Override
    public String toString()
    {
        // The results list is concatenated directly, so each entry prints through
        // ResultsBean.toString, and a null list prints as null.
        return "GoogleAddressModel{" +
                "status='" + status + '\'' +
                ", results=" + results +
                '}';
    }

    public static class ResultsBean {

        public String formatted_address;

        @Override
        public String toString()
        {
            return "ResultsBean{" +
                    "formatted_address='" + formatted_address + '\'' +
                    '}';
        }
    }
}
