/*
 * Response that groups photos by date through PhotoSubGroupModel; Items starts empty rather than
 * null.
 */
package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoGroupListModel extends BaseModel {
    public int State;
    public String FileUrl;
    public List<PhotoSubGroupModel> Items = new ArrayList<>();

}
