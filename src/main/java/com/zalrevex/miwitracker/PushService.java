/*
 * Exposes the JPush JCommonService under an app-owned class, adding no behaviour.
 */
package com.zalrevex.miwitracker;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
    public PushService() {
        super();
    }
}
