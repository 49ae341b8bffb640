/*
 * Presenter with two separate actions: one hands an activity and bundle to IdAuthManager to start
 * its flow, and one fetches MaiMaiDetail from the user-occupation URL through the inherited
 * request method. Neither method depends on the other, so they can be called in either order.
 */
package com.minofen.insurance.provider;

import android.app.Activity;
import android.os.Bundle;

import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.MaiMaiDetail;
import com.minofen.user.manager.IdAuthManager;

import java.util.HashMap;

public class MaiMaiProvider extends BasePresenter {
    public void launchUserManager(Activity act, Bundle bundle, JumperListener jumperListener) {
        IdAuthManager.getInstance().start(act, bundle, true, jumperListener);
    }

    public void loadMaiMaiDetail(int requestCode, DataCallback dataCallback) {
        // Starts from the resetParams() map and adds a fixed channel of "16". The response is
        // parsed into MaiMaiDetail and delivered to dataCallback under the caller's requestCode.
        HashMap<String, Object> params = resetParams().getParams();
        params.put("channel", "16");
        request(requestCode, MaiMaiDetail.class, HttpMethod.POST, UrlConfig.getUserOccupationUrl(), params, false, dataCallback);
    }
}
