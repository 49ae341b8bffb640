package com.minofen.user.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.user.data.TokenInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.data.UserLoginState;

/**
 * 用户会话：登录态、token 和用户信息。
 * UserData 以 JSON 存在偏好 "userData" 下（UserData 的登录态 setter 也写这里），首次读取时载入。
 */
public class UserManager {
    private static final String KEY_USER_DATA = "userData";
    private static final long MINUTE = 60 * 1000;

    private static final UserManager INSTANCE = new UserManager();

    private UserData userData;
    private boolean loaded;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private UserManager() {
    }

    /**
     * 当前用户数据，未登录且无存储时为 null
     */
    public synchronized UserData getUserData() {
        if (!loaded) {
            loaded = true;
            String json = PreferenceCache.instance.getString(KEY_USER_DATA);
            if (!TextUtils.isEmpty(json)) {
                try {
                    userData = new Gson().fromJson(json, UserData.class);
                } catch (Exception e) {
                    userData = null;
                }
            }
        }
        return userData;
    }

    public UserData getUserInfo() {
        UserData data = getUserData();
        return data == null ? new UserData() : data;
    }

    /**
     * 登录成功后保存登录态
     */
    public synchronized void updateLoginState(UserLoginState loginState) {
        if (getUserData() == null) {
            userData = new UserData();
        }
        userData.setLoginState(loginState);
    }

    public synchronized void saveUserData() {
        UserData data = getUserData();
        if (data != null) {
            PreferenceCache.instance.putString(KEY_USER_DATA, new Gson().toJson(data));
        }
    }

    public synchronized void clearUserData() {
        userData = null;
        loaded = true;
        PreferenceCache.instance.putString(KEY_USER_DATA, "");
    }

    public boolean isLogin() {
        UserData data = getUserData();
        return data != null && !TextUtils.isEmpty(data.getUserToken());
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public String getAccountId() {
        UserData data = getUserData();
        return data == null || data.getAccountId() == null ? "" : data.getAccountId();
    }

    public String getUserId() {
        return getAccountId();
    }

    public String getToken() {
        UserData data = getUserData();
        return data == null ? "" : data.getUserToken();
    }

    public String getUserToken() {
        return getToken();
    }

    public String getAccessKey() {
        UserData data = getUserData();
        return data == null || data.getAccessKey() == null ? "" : data.getAccessKey();
    }

    public String getRefreshKey() {
        UserData data = getUserData();
        return data == null || data.getRefreshKey() == null ? "" : data.getRefreshKey();
    }

    /**
     * 换取 token 后更新 accessKey、refreshKey 与更新时间
     */
    public synchronized void updateTokenInfo(TokenInfo tokenInfo) {
        UserData data = getUserData();
        if (data == null || tokenInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(tokenInfo.accessKey)) {
            data.setAccessKey(tokenInfo.accessKey);
        }
        if (!TextUtils.isEmpty(tokenInfo.refreshKey)) {
            data.setRefreshKey(tokenInfo.refreshKey);
        }
        data.setTokenUpdateTime(System.currentTimeMillis());
    }

    public void updateToken(TokenInfo tokenInfo) {
        updateTokenInfo(tokenInfo);
    }

    /**
     * token 更新超过 30 分钟即过期；没有更新时间也算过期
     */
    public boolean isTokenExpired() {
        UserData data = getUserData();
        if (data == null || data.getTokenUpdateTime() <= 0) {
            return true;
        }
        return System.currentTimeMillis() - data.getTokenUpdateTime() > 30 * MINUTE;
    }

    /**
     * token 更新后 20-30 分钟之间时进行刷新
     */
    public boolean needRefreshToken() {
        UserData data = getUserData();
        if (data == null || data.getTokenUpdateTime() <= 0) {
            return false;
        }
        long passed = System.currentTimeMillis() - data.getTokenUpdateTime();
        return passed > 20 * MINUTE && passed < 30 * MINUTE;
    }

    public boolean isRealNameAuthenticated() {
        UserData data = getUserData();
        return data != null && data.isAuthentication();
    }

    public boolean isTradingPasswordSet() {
        UserData data = getUserData();
        return data != null && data.accountInfo != null && "1".equals(data.accountInfo.tradingPasswdState);
    }
}
