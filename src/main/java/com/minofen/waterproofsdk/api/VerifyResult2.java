/*
 * Carries a verification outcome code, token and device id, serialized to compact JSON.
 */
package com.minofen.waterproofsdk.api;

import android.text.TextUtils;

import org.json.JSONObject;

public class VerifyResult2 {
    public int code;
    public String token;
    public String did;
    @Override
    public String toString() {

        JSONObject object = new JSONObject();
        try {
            // Zero codes and empty strings are left out, so code 100 with token t gives
            // {"code":100,"token":"t"}.
            if (code!=0){
                object.put("code",code);
            }
            if (!TextUtils.isEmpty(token)){
                object.put("token",token);
            }
            if (!TextUtils.isEmpty(did)){
                object.put("did",did);
            }
            return object.toString();
        }catch (Exception e){
            return "";
        }
    }

}
