/*
 * Extra fields of a push message. Every one is a string starting empty, so a field never set
 * afterwards reads as empty, not null.
 */
package com.welneren.tangyuan.model;

public class JpushModel {

    public String DataType="";
    public String T="";
    public String DeviceID="";
    public String IMEI="";
    public String CmdCode="";
    public String CmdName="";
    public String Version="";
    public String NewVersion="";
    public String Voice="";
    public String FileId="";
    public String Ex="";
}
