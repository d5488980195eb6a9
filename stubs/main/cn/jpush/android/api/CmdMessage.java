// Stand-in for JPush (cn.jpush.android.api), not served by Maven: only the members this app calls.
package cn.jpush.android.api;

/** Result of an SDK command, as handed to JPushMessageService.onCommandResult. */
public class CmdMessage {
    public int cmd;
    public int errorCode;
    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
