/*
 * Returns the logged-in user's name, identity number and access key to the page through the
 * success callback. When no user is logged in, it sends a fail reply with a message instead.
 */
package com.minofen.finance.web.bridge;

import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoCommand extends BasePlugin {

    @Override
    protected void execute() {
        JSONObject all = new JSONObject();
        JSONObject res = new JSONObject();

        // Login state is read fresh on every call. When isLoggedIn is true, getUserData is assumed
        // to be non-null, because it is dereferenced directly.
        if (UserManager.getInstance().isLoggedIn()) {
            UserData userData = UserManager.getInstance().getUserData();
            try {
                // org.json's put with a null value removes the key rather than failing, so null
                // user fields are simply absent from the reply.
                res.put("name", userData.getUserName());
                res.put("identityId", userData.getIdentityNumber());
                res.put("accessKey", userData.getAccessKey());
                all.putOpt("response", res);
                all.putOpt("callbackId", getSuccessCallbackId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            try {
                res.put("message", "用户没有登录");
                all.putOpt("response", res);
                all.putOpt("callbackId", getFailCallbackId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        webView.sendResponse(all);
    }
}
