/*
 * Pairs a Date string with its PhotoListModel entries; Items starts as an empty list.
 */
package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoSubGroupModel {
    public String Date;
    public List<PhotoListModel> Items = new ArrayList<>();
}
