// Stand-in for the QQ open SDK (tauth/connect/open), which no registry serves. There is no QQ app to sign
// in or share through: each sign-in and share answers "cancelled" on the main thread, and a user-info
// request without a session answers with an error.
package com.tencent.connect.auth;

/** The app id with the session's access token and open id (empty until a sign-in succeeds). */
public class QQToken {

    private final String appId;
    private String accessToken;
    private String openId;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    /** How the session was obtained: 0, none (no sign-in happens here). */
    public int getAuthSource() {
        return 0;
    }
}
