// Stand-in for the JPush SDK, which no registry serves. No push server is reached: nothing registers, so
// the registration id stays empty and no message arrives.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The SDK's service that the app declares; it does no work here. */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
