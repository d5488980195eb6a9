package com.zalrevex.miwitracker.model;

import com.zalrevex.miwitracker.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A slide of the health banner on the H12 home tab: slide 0 leads to the activation card, slide 1
 * to the card's description. Their own pictures are not in the tree, so both show the app logo.
 */
public class DataBean {
    public int imageRes;

    public DataBean(int imageRes) {
        this.imageRes = imageRes;
    }

    public static List<DataBean> getTestData() {
        List<DataBean> list = new ArrayList<>();
        list.add(new DataBean(R.mipmap.logo));
        list.add(new DataBean(R.mipmap.logo));
        return list;
    }
}
