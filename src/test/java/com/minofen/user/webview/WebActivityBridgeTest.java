package com.minofen.user.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.rxactivityresult.HolderActivity;
import com.minofen.base.views.Titlebar;
import com.minofen.testing.Screens;
import com.minofen.user.R;
import com.minofen.user.webview.share.WebViewJsBridge;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/** The web screen answers the page: through its JS interface and through the prompt bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityBridgeTest {

    private ActivityController<WebActivity> controller;

    @After
    public void destroy() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private WebActivity open() throws Exception {
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/page.html");
        controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        WebActivity activity = controller.get();
        // The page loads once the token check (a request to the local backend) has answered.
        answer(shadowOf(activity.webView), "http://");
        return activity;
    }

    private String answer(ShadowWebView web) throws Exception {
        return answer(web, "javascript:");
    }

    private String answer(ShadowWebView web, String scheme) throws Exception {
        String loaded = web.getLastLoadedUrl();
        for (int i = 0; i < 300 && (loaded == null || !loaded.startsWith(scheme)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            loaded = web.getLastLoadedUrl();
        }
        return loaded;
    }

    @Test
    public void theJsInterfaceAnswersANotificationPermissionQuery() throws Exception {
        WebActivity activity = open();
        ShadowWebView web = shadowOf(activity.webView);
        WebViewJsBridge bridge = (WebViewJsBridge) web.getJavascriptInterface("ZAIAppJSInterface");
        assertNotNull(bridge);

        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        bridge.getAuthorizationStatus("{\"type\":\"1\",\"callback\":\"onAuth\"}");
        String script = answer(web);

        assertTrue(script, script.startsWith("javascript:onAuth({"));
        JSONObject answer = new JSONObject(script.substring("javascript:onAuth(".length(), script.length() - 1));
        assertEquals("1", answer.getString("type"));
        assertEquals("0", answer.getString("returnCode"));
    }

    @Test
    public void aPermissionQueryWithoutATypeIsStillAnswered() throws Exception {
        WebActivity activity = open();
        ShadowWebView web = shadowOf(activity.webView);
        WebViewJsBridge bridge = (WebViewJsBridge) web.getJavascriptInterface("ZAIAppJSInterface");

        bridge.getAuthorizationStatus("{\"callback\":\"onAuth\"}");

        assertTrue(answer(web).startsWith("javascript:onAuth({"));
    }

    @Test
    public void aTitleBarColourWithoutAFontColourIsAppliedAndAnsweredDone() throws Exception {
        WebActivity activity = open();
        ShadowWebView web = shadowOf(activity.webView);

        JSONObject params = new JSONObject().put("backgroundColor", "#FF0000").put("returnButtonColor", "#00FF00");
        JSONObject message = new JSONObject().put("functionName", "setNavigationBarColor").put("params", params)
                .put("complete", "onColoured");
        web.getWebChromeClient().onJsPrompt(activity.webView, "http://127.0.0.1/page.html", message.toString(), "",
                new JsPromptResult(done -> { }));
        String script = answer(web);

        assertTrue(script, script.startsWith("javascript:onColoured({"));
        JSONObject answer = new JSONObject(script.substring("javascript:onColoured(".length(), script.length() - 1));
        assertEquals("1", answer.getString("status"));
    }

    @Test
    public void aPaymentAskedByThePageIsAnsweredUnpaid() throws Exception {
        WebActivity activity = open();
        ShadowWebView web = shadowOf(activity.webView);
        WebChromeClient chrome = web.getWebChromeClient();

        JSONObject value = new JSONObject()
                .put("channel", "alipay_app")
                .put("orderNo", "O1")
                .put("channelPayParams", new JSONObject().put("payParams", "order=1"));
        JSONObject params = new JSONObject()
                .put("payChannel", "3")
                .put("payParams", new JSONObject().put("value", value).toString());
        JSONObject message = new JSONObject()
                .put("functionName", "zaPay")
                .put("params", params)
                .put("complete", "onPaid");
        chrome.onJsPrompt(activity.webView, "http://127.0.0.1/page.html", message.toString(), "", new JsPromptResult(done -> { }));
        String script = answer(web);

        assertTrue(script, script.startsWith("javascript:onPaid({"));
        JSONObject answer = new JSONObject(script.substring("javascript:onPaid(".length(), script.length() - 1));
        assertEquals("1", answer.getString("status"));
        // payStatus 1: the payer cancelled (the Alipay stand-in answers unpaid).
        assertEquals(1, answer.getJSONObject("data").getInt("payStatus"));
    }

    /** The page that asks for a market score hears its callback once the user is back from the market. */
    @Test
    public void theMarketScoreCallbackRunsOnTheReturnFromTheMarket() throws Exception {
        WebActivity activity = open();
        ShadowWebView web = shadowOf(activity.webView);
        WebViewJsBridge bridge = (WebViewJsBridge) web.getJavascriptInterface("ZAIAppJSInterface");
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "com.example.market";
        market.activityInfo.name = "com.example.market.Details";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")), market);

        bridge.gotoMarketScore("onScored");
        ActivityController<HolderActivity> holder =
                Robolectric.buildActivity(HolderActivity.class, Screens.nextStarted(activity)).setup();
        ShadowActivity shadowHolder = shadowOf(holder.get());
        shadowHolder.receiveResult(shadowHolder.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        holder.destroy();

        assertEquals("javascript:onScored(1)", answer(web));
    }

    /** The points share that the page sets up offers, from the title bar, the channels the page named (here QQ only). */
    @Test
    public void thePagesPointsShareOffersTheChannelsItNamed() throws Exception {
        WebActivity activity = open();
        WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(activity.webView).getJavascriptInterface("ZAIAppJSInterface");
        bridge.setAppJifenShareData("4", "http://127.0.0.1/page.html", "", "title", "desc", "points", "points desc", "", "onShared");
        shadowOf(Looper.getMainLooper()).idle();

        Titlebar bar = activity.getTitlebar();
        bar.findChildByTag(bar.menuArea, "__jifen__tag").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.qq).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.wechat).getVisibility());
    }

    /**
     * The menu that the page sets (setWebViewMenu) opens from the title bar's icon: its rows are 48 dp high and the
     * list's width, with a thin line between two rows, and a tap on a row's right side, away from its word, opens the
     * row's link.
     */
    @Test
    public void thePagesMenuRowsAreTappedAcrossTheirWidth() throws Exception {
        WebActivity activity = open();
        WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(activity.webView).getJavascriptInterface("ZAIAppJSInterface");
        bridge.setWebViewMenu("[{\"title\":\"客服\",\"url\":\"http://127.0.0.1/service.html\"},"
                + "{\"title\":\"帮助\",\"url\":\"http://127.0.0.1/help.html\"}]");
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        Titlebar bar = activity.getTitlebar();
        Screens.tapAtCentre(window, bar.findChildByTag(bar.menuArea, "__menu__tag"));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // the dialog's window: from two thirds of the screen's width to its right edge
        View dialogWindow = dialog.getWindow().getDecorView();
        dialogWindow.measure(View.MeasureSpec.makeMeasureSpec(dialog.getWindow().getAttributes().width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        dialogWindow.layout(0, 0, dialogWindow.getMeasuredWidth(), dialogWindow.getMeasuredHeight());
        RecyclerView list = dialog.findViewById(com.minofen.base.R.id.list);
        assertEquals(2, list.getChildCount());
        assertTrue(list.getWidth() > 0);
        assertNull(Screens.unfitRow(list, R.id.title));

        Screens.tapAtRightSide(dialogWindow, list.getChildAt(1));
        Intent next = Screens.nextStarted(activity);

        assertNotNull(next);
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/help.html", next.getStringExtra("url"));
        assertTrue(!dialog.isShowing());
    }

    /** A page that sets an empty menu (setWebViewMenu with an empty string) gets no menu icon, and the screen goes on. */
    @Test
    public void anEmptyMenuFromThePageAddsNoMenuIcon() throws Exception {
        WebActivity activity = open();
        WebViewJsBridge bridge = (WebViewJsBridge) shadowOf(activity.webView).getJavascriptInterface("ZAIAppJSInterface");
        bridge.setWebViewMenu("");
        shadowOf(Looper.getMainLooper()).idle();

        Titlebar bar = activity.getTitlebar();
        assertNull(bar.findChildByTag(bar.menuArea, "__menu__tag"));
        assertFalse(activity.isFinishing());
    }

    /**
     * The page takes the whole height under the title bar, with no word over it; the menu that the page sets through the
     * prompt bridge (setNavigationBarMenu) opens from the title bar's icon over the page, and picking a row or tapping
     * outside the list closes it.
     */
    @Test
    public void thePageTakesTheWholeScreenAndItsBarMenuClosesOverIt() throws Exception {
        WebActivity activity = open();
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        Titlebar bar = activity.getTitlebar();
        int underBar = Screens.top(bar) + bar.getHeight();
        // (a WebView gets no frame under Robolectric: its measured height is what its layout gives it)
        assertEquals(underBar, Screens.top((View) activity.webView.getParent()));
        assertEquals(1920 - underBar, activity.webView.getMeasuredHeight());
        assertFalse(Screens.shownTexts(window).toString(), Screens.shownTexts(window).contains("菜单"));

        JSONObject params = new JSONObject().put("menuIcon", "http://127.0.0.1/menu.png").put("menuList", new JSONArray()
                .put(new JSONObject().put("menuName", "客服").put("menuClickListener", "onService"))
                .put(new JSONObject().put("menuName", "帮助").put("menuClickListener", "onHelp")));
        JSONObject message = new JSONObject().put("functionName", "setNavigationBarMenu").put("params", params);
        shadowOf(activity.webView).getWebChromeClient().onJsPrompt(activity.webView, "http://127.0.0.1/page.html",
                message.toString(), "", new JsPromptResult(done -> { }));
        shadowOf(Looper.getMainLooper()).idle();
        View menuParent = activity.findViewById(R.id.menu_parent);
        RecyclerView list = activity.findViewById(R.id.webview_menu_list);
        for (int pick = 0; pick < 2; pick++) {
            Screens.layOutOnScreen(window);
            Screens.tapAtCentre(window, bar.findChildByTag(bar.menuArea, "__menu__tag"));
            shadowOf(Looper.getMainLooper()).idle();
            Screens.layOutOnScreen(window);
            // open over the page: the page keeps its height and the list lies on it, at its top
            assertTrue(list.isShown());
            assertEquals(2, list.getChildCount());
            assertEquals(1920 - underBar, activity.webView.getMeasuredHeight());
            assertEquals(underBar, Screens.top(list));
            if (pick == 0) {
                Screens.tapAtCentre(window, list.getChildAt(1));
            } else {
                Screens.tap(window, 540, Screens.top(list) + list.getHeight() + 200);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Screens.layOutOnScreen(window);
            assertFalse(list.isShown());
            assertFalse(menuParent.isShown());
        }
    }
}
