/*
 * Holds one photo-list entry as public fields, each of which except Address also has a getter and
 * setter. Code may use either route; both read and write the same field, with no copy or
 * validation in between. Coordinates are stored as strings.
 */
package com.zalrevex.miwitracker.model;

public class PhotoFileListByTimeModel {
    public int FileId;
    public String SerialNumber;
    public String FileUrl;
    public String Created;
    public int SourceType;
    public int Type;
    public String Content;
    /**
     * The int field is named Long; getLong and setLong are its accessors.
     */
    public int Long;
    public boolean IsRead;
    public String IdentityID;
    public String Avatar;
    public int UserId;
    /**
     * Lat, Lng, OLat and OLng are Strings that stay null until set, so callers must null-check and
     * parse them before any arithmetic.
     */
    public String Lat;
    public String Lng;
    public String OLat;
    public String OLng;
    /**
     * Address is the only field with an initializer, so it reads as "" rather than null on a new
     * instance. It has no accessor pair, so it is reached only as a field.
     */
    public String Address = "";

    public int getFileId() {
        return FileId;
    }

    public void setFileId(int fileId) {
        this.FileId = fileId;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.SerialNumber = serialNumber;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.FileUrl = fileUrl;
    }

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        this.Created = created;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceType(int sourceType) {
        this.SourceType = sourceType;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        this.Type = type;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public int getLong() {
        return Long;
    }

    public void setLong(int aLong) {
        this.Long = aLong;
    }

    /**
     * The boolean getter is named isIsRead, and bean-style tools derive the property name from it,
     * so renaming it changes that name.
     */
    public boolean isIsRead() {
        return IsRead;
    }

    public void setIsRead(boolean isRead) {
        this.IsRead = isRead;
    }

    public String getIdentityID() {
        return IdentityID;
    }

    public void setIdentityID(String identityID) {
        this.IdentityID = identityID;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        this.Avatar = avatar;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        this.UserId = userId;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLng() {
        return Lng;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public String getOLat() {
        return OLat;
    }

    public void setOLat(String OLat) {
        this.OLat = OLat;
    }

    public String getOLng() {
        return OLng;
    }

    public void setOLng(String OLng) {
        this.OLng = OLng;
    }

}
