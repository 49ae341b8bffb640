package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.module.version102.fragment.UserOtpLoginFragment;
import com.minofen.insurance.module.version102.fragment.WebviewFragment;

import com.minofen.testing.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The hosts hand their fragments a layout, so the pages show their own views. */
@RunWith(RobolectricTestRunner.class)
public class HostLayoutsTest {

    @Test
    public void theLoginPageTakesAPhoneNumberAndPassword() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View loginButton = login.findViewById(R.id.login_btn);
        ((EditText) login.findViewById(R.id.login_edit_phonenumber)).setText("13812345678");
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("12345");
        assertFalse(loginButton.isEnabled());

        ((EditText) login.findViewById(R.id.login_edit_password)).setText("123456");
        assertTrue(loginButton.isEnabled());
        assertEquals(View.VISIBLE, login.findViewById(R.id.close_phonenum_edit_imge).getVisibility());
    }

    @Test
    public void theFacePageHearsTheLivenessCapturesAnswer() {
        ScanFaceActivity face = Robolectric.buildActivity(ScanFaceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        face.findViewById(R.id.start_liveness).performClick();
        Intent capture = shadowOf(face).getNextStartedActivityForResult().intent;
        shadowOf(face).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals(face.getString(R.string.liveness_fail), ShadowToast.getTextOfLatestToast());
    }

    /** The face capture that a web page asks for, started from the activity, answers the page. */
    @Test
    public void theWebPageHearsTheFaceCapturesAnswer() {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", "about:blank")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebviewFragment page = null;
        for (Fragment f : web.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebviewFragment) {
                page = (WebviewFragment) f;
            }
        }
        ((com.minofen.appbasemodule.webview.ZAWebView.webViewJavaScriptCallback)
                org.robolectric.util.ReflectionHelpers.getField(page, "jsCallback")).startFaceDetect();
        Intent capture = shadowOf(web).getNextStartedActivityForResult().intent;
        shadowOf(web).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("liveness_result_image", new byte[] {1}));
        String answer = shadowOf((android.webkit.WebView) org.robolectric.util.ReflectionHelpers.getField(page, "webView")).getLastLoadedUrl();
        assertTrue(answer, answer.startsWith("javascript:retStartFaceDetect("));
    }

    /** A pay page whose pay info has no field set opens (the form body trimmed past its start threw). */
    @Test
    public void aPayPageWithNoPayFieldsOpens() {
        Intent pay = new Intent().putExtra("url", "about:blank")
                .putExtra("payInfo", new com.minofen.insurance.datatransaction.jsonbeans.PayInfo());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, pay).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebviewFragment page = Screens.shown(web, WebviewFragment.class);
        assertTrue(page != null && page.isAdded() && page.getView().findViewById(R.id.zawebview) != null);
    }

    @Test
    public void aCodeLoginThatRegisteredOffersToSetAPasswordOverTheOtpPage() {
        UserOtpLoginActivity otp = Robolectric.buildActivity(UserOtpLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AppModuleMgr.instance.getAppServiceDataMgr().getUserData().setAutoRegister(true);
        for (Fragment f : otp.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserOtpLoginFragment) {
                ((UserOtpLoginFragment) f).eventCallback(118, null, 0, "", null);
            }
        }
        PopupWindow prompt = shadowOf(otp.getApplication()).getLatestPopupWindow();
        assertTrue(prompt.isShowing());
        View content = prompt.getContentView();
        assertEquals(otp.getString(R.string.register_success),
                ((TextView) content.findViewById(R.id.confirm_dialog_prompt)).getText().toString());
        // the prompt holds no second login form
        assertNull(content.findViewById(R.id.login_edit_phonenumber));
    }

    /** The guide's pages hold their picture and texts only: its skip and start views are in the window once, the ones the guide listens to. */
    @Test
    public void theGuidesSkipIsInItsWindowOnce() {
        Activity from = Robolectric.setupActivity(Activity.class);
        new com.minofen.base.manager.Router().navigate(from, "zaapp://zai.start.guide");
        AppGuideActivity guide = Robolectric.buildActivity(AppGuideActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        View window = guide.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, count(window, R.id.guide_skin));
        assertEquals(1, count(window, R.id.goto_main));
        assertTrue(window.findViewById(R.id.guide_skin).hasOnClickListeners());
    }

    private static int count(View v, int id) {
        int n = v.getId() == id ? 1 : 0;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                n += count(((android.view.ViewGroup) v).getChildAt(i), id);
            }
        }
        return n;
    }

    /**
     * A web page that can't be loaded (opened as a link is, through JumpManager): the page's error panel shows 点击重试
     * where the page was, and tapped there it hides itself and loads the page again.
     */
    @Test
    public void aPageThatFailsOffersARetryWhereItLies() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        com.minofen.insurance.jump.JumpManager.getInstance(from).jump("http://127.0.0.1:9/page").commit();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebviewFragment page = Screens.shown(web, WebviewFragment.class);
        android.webkit.WebView webView = org.robolectric.util.ReflectionHelpers.getField(page, "webView");
        // what the WebView calls when the page can't be reached
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_CONNECTION_REFUSED", "http://127.0.0.1:9/page");
        View window = web.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        View error = page.getView().findViewById(R.id.newWorkErrorView);
        assertTrue(Screens.shownTexts(error).toString(), Screens.shownTexts(error).contains("点击重试"));
        int reloads = shadowOf(webView).getReloadInvocations();

        Screens.tapAtCentre(window, error);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(reloads + 1, shadowOf(webView).getReloadInvocations());
    }
}
