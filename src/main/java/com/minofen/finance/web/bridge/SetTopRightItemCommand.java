/*
 * Sets the top-right button's text from params "name" and the id it will call back from
 * "callback"; absent keys become empty strings.
 */
package com.minofen.finance.web.bridge;

public class SetTopRightItemCommand extends BasePlugin {
    @Override
    protected void execute() {
        String text = params.optString("name");
        String callbackId = params.optString("callback");
        webView.setRightButton(text, callbackId);
    }
}
