package com.minofen.finance.web.bridge;

/**
 * "close": closes the web screen.
 */
public class ClosePlugin extends BasePlugin {
    @Override
    protected void execute() {
        webView.closeActivity();
    }
}
