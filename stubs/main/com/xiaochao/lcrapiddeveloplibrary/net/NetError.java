// Stand-in for NetError (com.xiaochao.lcrapiddeveloplibrary), not served by Maven: only the members this app calls.
package com.xiaochao.lcrapiddeveloplibrary.net;

/**
 * A failed request, with one of the type constants below.
 */
public class NetError extends Exception {
    public static final int ParseError = 0;
    public static final int NoConnectError = 1;
    public static final int AuthError = 2;
    public static final int NoDataError = 3;
    public static final int BusinessError = 4;
    public static final int OtherError = 5;

    private final int type;

    public NetError(Throwable cause, int type) {
        super(cause != null ? cause.getMessage() : null, cause);
        this.type = type;
    }

    public NetError(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
