/*
 * Response with a State and numbered text entries (No, Text); the list field is named Item and
 * starts empty.
 */
package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

public class ProfessionReturnModel {

    public int State;

    public List<ItemBean> Item = new ArrayList<>();

    public static class ItemBean {
        public int No;
        public String Text;
    }
}
