package com.minofen.finance.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    /** A page's bridge call (zaf://zaf.com?command=...) runs its command on the screen; http links stay in the page. */
    @Test
    public void thePagesSetTitleCommandTitlesTheScreen() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BaseWebActivity.class)
                .putExtra("url", LocalBackend.start().baseUrl() + "page.html");
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        android.webkit.WebViewClient client = shadowOf(webView).getWebViewClient();

        boolean handled = client.shouldOverrideUrlLoading(webView,
                "zaf://zaf.com?command=" + Uri.encode("{\"func\":\"setTitle\",\"params\":{\"title\":\"My cards\"}}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(handled);
        assertEquals("My cards", ((TextView) activity.findViewById(android.R.id.title)).getText().toString());
        assertEquals(false, client.shouldOverrideUrlLoading(webView, LocalBackend.start().baseUrl() + "next.html"));
    }
}
