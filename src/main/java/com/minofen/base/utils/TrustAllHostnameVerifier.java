/*
 * Passes hostname checks straight to the default verifier of HttpsURLConnection and returns its
 * answer unchanged; only this package can construct one.
 */
package com.minofen.base.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {
    TrustAllHostnameVerifier() {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
