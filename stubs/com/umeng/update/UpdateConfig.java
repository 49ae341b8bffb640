// Stand-in for the Umeng update SDK, which no registry serves. There is no update server: a check answers
// "timed out" (status 3) to the update listener, on the main thread.
package com.umeng.update;

public class UpdateConfig {

    private static String appkey;
    private static String channel;

    public static void setAppkey(String key) {
        appkey = key;
    }

    public static void setChannel(String name) {
        channel = name;
    }
}
