package com.zalrevex.miwitracker.model;

/**
 * One-tap login reply; the example shows that resultCode 103000 means success.
 */
public class CodeModel {


    /**
     * resultCode : 103000
     * resultDesc : 成功
     * securityphone : 138****0000
     * operatortype : 3
     * usetimes : 0
     * loginMethod : apn
     */

    public int resultCode;
    public String resultDesc;
    /**
     * Arrives masked, for example 138****0000, so it cannot be used as the full number.
     */
    public String securityphone;
    public String operatortype;
    public String usetimes;
    public String loginMethod;
}
