/*
 * Returns the logged-in user's name, identity number and access key to the page's success
 * callback, or a not-logged-in message to the fail callback, using the same login check as the
 * token command. The result is sent in either branch, even when a JSONException leaves it
 * incomplete.
 */
package com.minofen.finance.web.JsHandler;

import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class GetUserInfo extends BaseJsCommand {
    @Override
    protected void doExecute() {
        JSONObject result = new JSONObject();
        JSONObject response = new JSONObject();
        IAppServiceDataMgr mgr = AppModuleMgr.instance.getAppServiceDataMgr();
        if (mgr.isUserLogined()) {
            UserData data = mgr.getUserData();
            try {
                // A null value passed to put removes its key, so absent profile fields are left
                // out of the response rather than sent as null.
                response.put("name", data.getUserName());
                // The JSON key identityId carries the value of getIdentityNumber.
                response.put("identityId", data.getIdentityNumber());
                response.put("accessKey", data.getAccessKey());
                result.putOpt("response", response);
                result.putOpt("callbackId", successCallId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            try {
                response.put("message", "用户没有登录");
                result.putOpt("response", response);
                result.putOpt("callbackId", failedCallId());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        webHost.sendResponse(result);
    }
}
