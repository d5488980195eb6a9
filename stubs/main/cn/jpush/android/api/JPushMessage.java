// Stand-in for JPush (cn.jpush.android.api), not served by Maven: only the members this app calls.
package cn.jpush.android.api;

/** Result of an alias operation. */
public class JPushMessage {
    public int sequence;
    public int errorCode;
    public String alias;

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias='" + alias + "'}";
    }
}
