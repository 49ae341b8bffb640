/*
 * Callback contract with one success method and one failure method taking a ResponseBase.
 */
package com.minofen.user.thirdpartlogin;

import com.minofen.base.network.ResponseBase;

public interface LoginResultListener {
    void onSuccess(Object obj);
    void onFailure(ResponseBase rsp);
}
