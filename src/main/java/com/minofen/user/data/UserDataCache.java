package com.minofen.user.data;

import com.minofen.base.utils.SpHelper;
import com.minofen.user.manager.UserManager;

/**
 * 按当前账户分开的本地缓存：同一个 key 在不同账户下互不覆盖，未登录时账户为空串。
 */
public class UserDataCache {

    public static <T> T get(String key, Class<T> clazz) {
        return SpHelper.getObject(UserManager.getInstance().getAccountId(), key, clazz);
    }

    public static void put(String key, Object value) {
        SpHelper.putObject(UserManager.getInstance().getAccountId(), key, value);
    }

    public static <T> T loadCache(String key, Class<T> clazz) {
        return get(key, clazz);
    }

    public static <T> T loadCacheEntry(String key, Class<T> clazz) {
        return get(key, clazz);
    }

    public static void saveCache(String key, Object value) {
        put(key, value);
    }
}
