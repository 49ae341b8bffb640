/*
 * Contract for caching a login result through a callback and for checking the device before saving
 * user info.
 */
package com.minofen.insurance.module.baseinterface;

import com.minofen.appbasemodule.command.LoginDataCallback;
import com.minofen.appbasemodule.net.ZAHttpResult;

public interface IUserManager {
    void cacheLoginData(ZAHttpResult result, LoginDataCallback callback);
    boolean checkDeviceAndSaveUserInfo(boolean clearOldUser);
}
