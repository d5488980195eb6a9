/*
 * Holds a status string and a list of results, each carrying one formatted address.
 */
package com.welneren.tangyuan.model;

import java.util.List;

public class GoogleAddressModel extends BaseModel {

    public String status;
    public List<ResultsBean> results;


    /**
     * Prints the status and then the list, which renders through each ResultsBean's own toString;
     * a null list prints as the text null.
     */
    @Override
    public String toString() {
        return "GoogleAddressModel{" +
                "status='" + status + '\'' +
                ", results=" + results +
                '}';
    }

    public static class ResultsBean {

        public String formatted_address;

        @Override
        public String toString() {
            return "ResultsBean{" +
                    "formatted_address='" + formatted_address + '\'' +
                    '}';
        }
    }
}
