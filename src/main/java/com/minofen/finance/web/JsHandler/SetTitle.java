/*
 * Sets the host page title from the "title" param, empty if missing.
 */
package com.minofen.finance.web.JsHandler;

public class SetTitle extends BaseJsCommand {
    @Override
    protected void doExecute() {
        String title = params.optString("title");
        webHost.setTitle(title);
    }
}
