/*
 * Callback interface reporting the success or failure of a third-party login.
 */
package com.minofen.user.thirdpartlogin;

import com.minofen.base.network.ResponseBase;

/**
 * 第三方登录的回调
 */
public interface LoginResultCallback {
    void onSuccess(Object result);

    void onFailure(ResponseBase response);
}
