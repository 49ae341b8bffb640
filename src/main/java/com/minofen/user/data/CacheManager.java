/*
 * Stores and reads values through SpHelper, either under a bare key or, for the user variants,
 * together with the account id of the user currently held by UserManager, which falls back to an
 * empty string when no user data is loaded.
 */
package com.minofen.user.data;

import com.minofen.base.utils.SpHelper;
import com.minofen.user.manager.UserManager;

public class CacheManager {

  public static void saveValue(String key, Object object) {
    SpHelper.putObject(key, object);
  }

  public static void saveUserValue(String key, Object object) {
    UserData userData = UserManager.getInstance().getUserData();
    String accountId = userData == null ? "" : userData.getAccountId();
    SpHelper.putObject(accountId, key, object);
  }

  public static <T> T getValue(String key, Class<T> clazz) {
    return SpHelper.getObject(key, clazz);
  }

  public static <T> T getUserValue(String key, Class<T> clazz) {
    UserData userData = UserManager.getInstance().getUserData();
    String accountId = userData == null ? "" : userData.getAccountId();
    return SpHelper.getObject(accountId, key, clazz);
  }
}
