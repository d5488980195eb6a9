// Stand-in for RongCloud (io.rong.common.rlog), not served by Maven: only the members this app calls.
package io.rong.common.rlog;

/** Keeps the SDK log level the app sets. */
public class RLog {
    public static int logLevel;

    public static void setLogLevel(int level) {
        logLevel = level;
    }
}
