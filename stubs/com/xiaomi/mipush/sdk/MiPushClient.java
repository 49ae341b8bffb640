// Stand-in for the Xiaomi push SDK, which no registry serves. No push server is reached: nothing registers,
// so there is no registration id and no message arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void unregisterPush(Context context) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static String getRegId(Context context) {
        return null;
    }
}
