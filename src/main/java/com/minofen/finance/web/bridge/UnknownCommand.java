/*
 * Answers any function name missing from the dispatcher's table with a fail reply. The reply
 * carries the code "10000" as a string and a fixed message, so the page's fail callback always
 * fires.
 */
package com.minofen.finance.web.bridge;

import org.json.JSONException;
import org.json.JSONObject;

public class UnknownCommand extends BasePlugin {
    @Override
    protected void execute() {
        JSONObject all = new JSONObject();
        JSONObject res = new JSONObject();

        try {
            res.put("message", "函数未定义");
            res.putOpt("code", "10000");
            all.putOpt("response", res);
            all.putOpt("callbackId", getFailCallbackId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        webView.sendResponse(all);
    }
}
