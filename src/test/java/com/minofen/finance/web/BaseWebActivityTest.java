package com.minofen.finance.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.finance.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;
import minofen.com.idbankcard.idcard.IDCardScanActivityNew;
import minofen.com.idbankcard.idcard.model.VerifyResult;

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

    /** The page's scanIDCard opens the later ID card scan; the picture it hands back (Base64 text as bytes) reaches the page as a JPEG data URL. */
    @Test
    public void theScannedIdCardPictureReachesThePage() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BaseWebActivity.class)
                .putExtra("url", LocalBackend.start().baseUrl() + "page.html");
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        WebView webView = activity.findViewById(R.id.webview);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "zaf://zaf.com?command="
                + Uri.encode("{\"func\":\"scanIDCard\",\"params\":{\"type\":\"0\",\"success\":\"ok9\"}}"));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IDCardScanActivityNew.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent()
                .putExtra("KEY_VERIFY_RESULT", new VerifyResult()).putExtra("side", 0).putExtra("idcardImg", "QUJD".getBytes()));

        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("jpeg;base64,QUJD"));
    }

    /** The page's scanQRCode without the camera permission asks for it through the screen's web fragment. */
    @Test
    public void scanQrCodeWithoutTheCameraAsksForIt() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BaseWebActivity.class)
                .putExtra("url", LocalBackend.start().baseUrl() + "page.html");
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "zaf://zaf.com?command="
                + Uri.encode("{\"func\":\"scanQRCode\",\"params\":{\"success\":\"ok1\"}}"));
        shadowOf(Looper.getMainLooper()).idle();

        // a fragment's request goes out as the platform's permission request screen
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Manifest.permission.CAMERA, asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
    }
}
