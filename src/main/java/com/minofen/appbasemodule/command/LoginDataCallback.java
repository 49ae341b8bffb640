package com.minofen.appbasemodule.command;

/**
 * 登录数据保存完成后的回调，交给 IUserManager.cacheLoginData。
 */
public interface LoginDataCallback {
}
