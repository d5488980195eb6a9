// Stand-in for Meizu push (com.meizu.cloud.pushsdk.handler), not served by Maven: only the members this app calls.
package com.meizu.cloud.pushsdk.handler;

/** A Meizu notification. */
public class MzPushMessage {
    public String title;
    public String content;
    public String selfDefineContentString;
    public int notifyId;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getSelfDefineContentString() { return selfDefineContentString; }
    public int getNotifyId() { return notifyId; }

    @Override
    public String toString() {
        return "MzPushMessage{title='" + title + "', content='" + content + "', notifyId=" + notifyId
                + ", selfDefineContentString='" + selfDefineContentString + "'}";
    }
}
