/*
 * Requests a new access key by posting the refresh key and account id stored in UserManager, sends
 * an extra header, and parses the reply as TokenInfo.
 */
package com.minofen.user.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.TokenInfo;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;

public class RefreshTokenPresenter extends BasePresenter {

    public void refreshToken(DataCallback callback) {
        HashMap<String, String> header = new HashMap<>();
        header.put("lockandlock", "xxx");

        HashMap<String, Object> map = new HashMap<>();
        // Both values are read at call time, so the refresh uses whatever UserManager holds at
        // that moment.
        String refreshToken = UserManager.getInstance().getRefreshKey();
        String accountId = UserManager.getInstance().getAccountId();
        map.put("refreshKey", refreshToken);
        map.put("accountId", accountId);

        request(0, TokenInfo.class, HttpMethod.POST, UrlConfig.getRefreshAccessKeyUrl(), header, map, true, callback);
    }
}
