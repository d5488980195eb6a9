// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a native renderer that cannot load here: only the members this app calls.
package com.amap.api.maps;

import android.content.Context;
import android.os.RemoteException;

/** Keeps the privacy consent and protocol; initialize records that it ran. */
public final class MapsInitializer {
    public static boolean privacyShown, privacyContains, privacyAgreed, initialized;
    public static int protocol = 1;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static void setProtocol(int p) {
        protocol = p;
    }

    public static void initialize(Context context) throws RemoteException {
        initialized = true;
    }
}
