/*
 * Answers a script call whose function name has no handler: the page's fail callback gets code
 * "10000", given as a string, with a fixed message.
 */
package com.minofen.finance.web.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class NoMethod extends BaseJsCommand {

    @Override
    protected void doExecute() {
        JSONObject result = new JSONObject();
        JSONObject response = new JSONObject();
        try {
            response.put("message", "函数未定义");
            response.putOpt("code", "10000");
            result.putOpt("response", response);
            result.putOpt("callbackId", failedCallId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        webHost.sendResponse(result);
    }
}
