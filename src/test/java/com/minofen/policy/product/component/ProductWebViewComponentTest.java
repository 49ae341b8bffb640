package com.minofen.policy.product.component;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.util.Base64;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;

/**
 * The product web view shows the HTML it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductWebViewComponentTest {

    /** A colour code and a percentage reach the page whole. */
    @Test
    public void htmlWithHashAndPercentReachesThePageWhole() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        String html = "<p style=\"color:#e6443e;width:50%\">赔付比例100%</p>";

        ProductWebViewComponent component = new ProductWebViewComponent(activity, html);
        activity.setContentView(component);

        assertTrue(pageHtml(component).contains("<body>" + html + "</body>"));
    }

    /** The HTML of the last load, read the way the web view reads it. */
    private static String pageHtml(WebView web) {
        ShadowWebView shadow = shadowOf(web);
        if (shadow.getLastLoadDataWithBaseURL() != null) {
            return shadow.getLastLoadDataWithBaseURL().data;
        }
        ShadowWebView.LoadData load = shadow.getLastLoadData();
        if ("base64".equals(load.encoding)) {
            return new String(Base64.decode(load.data, Base64.DEFAULT), StandardCharsets.UTF_8);
        }
        // other data is the body of a data: URL, which ends at '#' and has its % escapes decoded
        return Uri.decode(load.data.split("#", -1)[0]);
    }
}
