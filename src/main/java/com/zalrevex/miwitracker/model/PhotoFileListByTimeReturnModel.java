/*
 * Photo-file list response; a fresh instance has State -1 and an empty, non-null Items list.
 */
package com.zalrevex.miwitracker.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoFileListByTimeReturnModel {
    public int State = -1;
    public List<PhotoFileListByTimeModel> Items = new ArrayList<>();
}
