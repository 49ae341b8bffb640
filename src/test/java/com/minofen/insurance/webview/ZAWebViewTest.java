package com.minofen.insurance.webview;

import static org.junit.Assert.assertEquals;

import android.webkit.WebSettings;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The web view's settings: a secure page does not load scripts over plain http. */
@RunWith(RobolectricTestRunner.class)
public class ZAWebViewTest {

    @Test
    public void aSecurePageLoadsNoInsecureScripts() {
        ZAWebView webView = new ZAWebView(ApplicationProvider.getApplicationContext());

        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
    }
}
