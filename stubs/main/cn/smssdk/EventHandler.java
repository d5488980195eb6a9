// Stand-in for the MobTech SMS SDK (cn.smssdk), not served by Maven: only the members this app calls.
// SMS service: plain stand-in that lets the code run; no code is sent and no country is served.
package cn.smssdk;

/** Told by SMSSDK how a request ended: data is the reply, or a Throwable when it failed. */
public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
