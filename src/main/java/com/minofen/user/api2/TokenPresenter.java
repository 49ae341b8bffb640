/*
 * Requests a token exchange by posting with no parameter map and the flag true. The reply is
 * parsed as TokenInfo for the caller's callback under request code 0.
 */
package com.minofen.user.api2;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.data.TokenInfo;

public class TokenPresenter extends PresenterBase {

    public void fetchToken(DataCallback callback) {
        requestSimple(0, TokenInfo.class, HttpMethod.POST, ApiUrls.tokenExchangeUrl(), null, true, callback);
    }
}
