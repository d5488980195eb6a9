/*
 * Auto-login request fields; RegId and LoginName start empty rather than null.
 */
package com.welneren.tangyuan.model;

public class AutoLoginRequestModel {
    public String RegId = "";
    public String AppId = "188";
    public String LoginName = "";
}
