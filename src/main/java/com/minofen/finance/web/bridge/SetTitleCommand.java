/*
 * Sets the web view's title from params "title"; an absent key gives an empty title.
 */
package com.minofen.finance.web.bridge;

public class SetTitleCommand extends BasePlugin {
    @Override
    protected void execute() {
        String title = params.optString("title");
        webView.setTitle(title);
    }
}
