// Stand-in for the China Mobile one-tap sign-in SDK, which no registry serves. It reports the network
// type from Android's connectivity service: 0 none, 1 mobile data, 2 Wi-Fi, 3 both.
package com.cmic.sso.sdk.auth;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthnHelper {

    private static AuthnHelper instance;

    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        return instance;
    }

    public JSONObject getNetworkType(Context context) {
        boolean mobile = false;
        boolean wifi = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            for (Network network : manager.getAllNetworks()) {
                NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
                if (capabilities == null) {
                    continue;
                }
                mobile |= capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                wifi |= capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }
        }
        String type = mobile && wifi ? "3" : mobile ? "1" : wifi ? "2" : "0";
        JSONObject json = new JSONObject();
        try {
            json.put("networkType", type);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
