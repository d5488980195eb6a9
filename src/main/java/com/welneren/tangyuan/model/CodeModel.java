/*
 * Plain result holder with a resultCode and description; it does not extend BaseModel.
 */
package com.welneren.tangyuan.model;

public class CodeModel {
    public String loginMethod;
    public String operatortype;
    public String securityphone;
    public String usetimes;
    public int resultCode;
    public String resultDesc;
}
