package com.minofen.finance.web.JsHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.minofen.finance.web.BaseWebActivity;
import com.minofen.finance.web.BaseWebView;
import com.minofen.finance.web.IResultCallback;
import com.minofen.finance.web.IWebFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class JsHandlerFactoryTest {

    /** The page's side of the older bridge: a fragment of the web screen that keeps what is sent to the page. */
    public static class PageHost extends Fragment implements IWebFragment {
        JSONObject lastResponse;
        int finished;

        @Override public BaseWebView webView() { return null; }
        @Override public void resetTitlebar() { }
        @Override public void hideProgress() { }
        @Override public void showProgress() { }
        @Override public void updateProgress(int progress) { }
        @Override public void setTitle(String title) { }
        @Override public void loadUrl(String url) { }
        @Override public void close() { }
        @Override public void execJs(String js) { }
        @Override public void startActivityForResult(int requestCode, Intent intent, IResultCallback callback) { }
        @Override public void sendResponse(JSONObject response) { lastResponse = response; }
        @Override public void jsFinish() { finished++; }
        @Override public boolean doBack() { return false; }
        @Override public void setRightButtonText(String text, String action) { }
        @Override public void onReceivedSuccess() { }
        @Override public void onReceivedError() { }
        @Override public void openExternalUrl(String url) { }
    }

    /** scanIDCard opens the ID card scan for the front side; the pictures it hands back (JPEG bytes) reach the page's success callback as JPEG data URLs. */
    @Test
    public void scanIdCardSendsTheScannedPicturesToThePage() throws Exception {
        Intent intent = new Intent().putExtra("url", LocalBackend.start().baseUrl() + "page.html");
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        PageHost host = new PageHost();
        activity.getFragmentManager().beginTransaction().add(host, "page").commitNow();

        BaseJsCommand command = JsHandlerFactory.createJsCommand("zaf://zaf.com?command="
                + Uri.encode("{\"func\":\"scanIDCard\",\"params\":{\"type\":\"0\",\"success\":\"ok7\",\"fail\":\"no7\"}}"), host);
        assertTrue(command instanceof ScanIdCard);
        command.execute();
        shadowOf(Looper.getMainLooper()).idle();

        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertNotNull(scan);
        assertEquals(0, scan.getIntExtra("side", -1));
        assertEquals(1, host.finished);
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("idcardImg", "ABC".getBytes()).putExtra("portraitImg", "XYZ".getBytes()));

        assertEquals("ok7", host.lastResponse.getString("callbackId"));
        JSONObject response = host.lastResponse.getJSONObject("response");
        assertEquals("data:image/jpeg;base64,QUJD", response.getString("idImage"));
        assertEquals("data:image/jpeg;base64,WFla", response.getString("idHeadImage"));
    }

    /** scanQRCode without the camera permission asks for it through the fragment and answers its fail callback. */
    @Test
    public void scanQrCodeWithoutTheCameraAsksForItAndAnswersThePage() throws Exception {
        Intent intent = new Intent().putExtra("url", LocalBackend.start().baseUrl() + "page.html");
        BaseWebActivity activity = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        PageHost host = new PageHost();
        activity.getFragmentManager().beginTransaction().add(host, "page").commitNow();

        JsHandlerFactory.createJsCommand("zaf://zaf.com?command="
                + Uri.encode("{\"func\":\"scanQRCode\",\"params\":{\"fail\":\"no4\"}}"), host).execute();
        shadowOf(Looper.getMainLooper()).idle();

        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        assertEquals(Manifest.permission.CAMERA, names[0]);
        assertEquals("no4", host.lastResponse.getString("callbackId"));
    }

    /** A function the page names that the app lacks is answered on the fail callback with code 10000. */
    @Test
    public void anUnknownFunctionIsAnsweredAsUndefined() throws Exception {
        PageHost host = new PageHost();
        BaseJsCommand command = JsHandlerFactory.createJsCommand("zaf://zaf.com?command="
                + Uri.encode("{\"func\":\"openWallet\",\"params\":{\"fail\":\"no3\"}}"), host);
        command.execute();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("no3", host.lastResponse.getString("callbackId"));
        assertEquals("10000", host.lastResponse.getJSONObject("response").getString("code"));
    }
}
