// Stand-in for Meizu push (com.meizu.cloud.pushsdk.platform.message), not served by Maven: only the members this app calls.
package com.meizu.cloud.pushsdk.platform.message;

/** Result of a Meizu push platform request (code "200" = success). */
public class UnRegisterStatus {
    public String code;
    public String message;

    public String getCode() { return code; }
    public String getMessage() { return message; }

    @Override
    public String toString() {
        return "UnRegisterStatus{code='" + code + "', message='" + message + "'}";
    }
}
