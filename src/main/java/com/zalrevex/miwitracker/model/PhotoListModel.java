/*
 * One photo within a date group; IsDelect starts false, and the other fields start null or 0.
 */
package com.zalrevex.miwitracker.model;

public class PhotoListModel {
    public String Created;
    public String FileName;
    public boolean IsDelect = false;
    public int FileId;
    public String SerialNumber;
}
