// Stand-in for JCore (cn.jpush.android.service), not served by Maven: only the members this app calls.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The long-lived service JCore asks the app to declare; the stand-in has no connection to keep. */
public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
