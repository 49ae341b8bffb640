/*
 * Receives each check outcome: code "0" on success, otherwise an error code.
 */
package com.minofen.sdkauthcheck.oauth;

public interface AuthResultListener {

    public void onGetCheckResult(String code, String msg);
}
