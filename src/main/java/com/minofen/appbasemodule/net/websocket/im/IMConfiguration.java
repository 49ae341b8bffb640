/*
 * Process-wide connection settings that WebSocketHandler reads when it connects, plus the status
 * and log-type enums. The volatile statics let a value set on one thread be seen by the connecting
 * thread. An instance adds only a URL override that falls back to the static URL.
 */
package com.minofen.appbasemodule.net.websocket.im;

public class IMConfiguration {
    public static volatile String URL = "ws://gateway.example/";

    public static volatile String SERVER_ALIAS = "http://service.example/im/";

    /**
     * Device id that Instance() puts into the login body when it connects or reconnects; init
     * passes its own id instead.
     */
    public static String DEVICE_ID = "";
    /**
     * Copied into secretKey of each login payload before encryption.
     */
    public static volatile String NORMAL_KEY = "";

    public static long HEART_PERIOD = 30000;
    public static int OVER_TIME = 0;

    private String url = null;

    public void setURL(String url) {
        this.url = url;
    }

    public String getURL() {
        // The first call copies the static URL. Later calls keep that copy even if URL changes,
        // unless setURL replaces it.
        if (url == null) {
            url = URL;
        }
        return url;
    }

    public enum WebSocketStatus {
        ZAWS_IDLE, ZAWS_ALIVE, ZAWS_CLOSE;
    }

    /**
     * LOG_NORMAL reports a measured round trip; LOG_OVERTIME reports -1.
     */
    public enum LogType {
        LOG_NORMAL, LOG_OVERTIME;
    }
}
