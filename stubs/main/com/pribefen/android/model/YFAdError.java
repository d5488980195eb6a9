// Stand-in for the ad SDK (com.pribefen.android), not served by Maven: only the members this app calls.
// Ad service: plain stand-in that lets the code run and keeps what it is handed; no ad shown.
package com.pribefen.android.model;

public class YFAdError {
    public int code;
    public String msg;

    public YFAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
