/*
 * Sets the top-right button's label from "name" and hands the host the page's "callback" id.
 */
package com.minofen.finance.web.JsHandler;

public class SetTopRightButton extends BaseJsCommand {
    @Override
    protected void doExecute() {
        String name = params.optString("name");
        String callbackId = params.optString("callback");
        webHost.setRightButtonText(name, callbackId);
    }
}
