// Stand-in for the Umeng analytics SDK's AnalyticsConfig (see MobclickAgent): the app key and channel
// are taken and not used, since nothing is reported.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void setAppkey(String appKey) {
    }

    public static void setChannel(String channel) {
    }
}
