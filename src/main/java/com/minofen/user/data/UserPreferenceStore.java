/*
 * Static wrappers over CacheUtils that store objects either globally by key or under the account
 * id of the user UserManager currently holds.
 */
package com.minofen.user.data;

import com.minofen.base.utils.CacheUtils;
import com.minofen.user.manager.UserManager;

/**
 * 用户相关数据对外保存工具
 */
public class UserPreferenceStore {
    public static <T> T getValue(String key, Class<T> cls) {
        return CacheUtils.getObject(key, cls);
    }

    public static void setValue(String key, Object value) {
        CacheUtils.putObject(key, value);
    }

    // 按当前用户账号区分存取
    public static <T> T getAccountValue(String key, Class<T> cls) {
        UserData userData = UserManager.getInstance().getUserData();
        // With no user data, a fixed blank account id is used, so all reads made while logged out
        // share one bucket.
        return CacheUtils.getObject((userData == null) ? "" : userData.getAccountId(), key, cls);
    }

    public static void setAccountValue(String key, Object value) {
        UserData userData = UserManager.getInstance().getUserData();
        // The account is looked up on each call, so values written before login stay under the
        // blank account.
        CacheUtils.putObject((userData == null) ? "" : userData.getAccountId(), key, value);
    }
}
