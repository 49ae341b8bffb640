/*
 * Bridge command that asks the web host to close itself; no response is sent to the page.
 */
package com.minofen.finance.web.JsHandler;

public class Close extends BaseJsCommand {

    @Override
    protected void doExecute() {
        webHost.close();
    }
}
