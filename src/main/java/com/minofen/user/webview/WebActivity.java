/*
 * Hosts a web page in a BaseWebView and connects it to native features. Startup reads a URL,
 * inline HTML and an encoding from the intent, refreshes an expired login token first if needed,
 * then loads the page. A WebTitleController bridge relays lifecycle and screenshot events to the
 * page, and a JavaScript interface lets the page call back. Back presses walk the web history
 * before leaving, and a close button appears once history has been walked. registerReceivers and
 * releaseReceivers pair USB and brightness state with a screenshot observer, guarded by the
 * registered flag.
 */
package com.minofen.user.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.R;
import com.minofen.base.UsbStateReceiver;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.picture.ScreenshotObserver;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageUtils;
import com.minofen.base.utils.ScreenshotDetector;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.recyclerview.DividerForRecyclerView;
import com.minofen.user.manager.UserManager;
import com.minofen.user.request.RefreshTokenPresenter;
import com.minofen.user.webview.jsbridge.EventHandler;
import com.minofen.user.webview.jsbridge.JsBridgeService;
import com.minofen.user.webview.jsbridge.MenuListAdapter;
import com.minofen.user.webview.jsbridge.bean.response.JsTitleBean;
import com.minofen.user.webview.share.WebViewJsBridge;

import java.util.HashMap;

@NBSInstrumented
public class WebActivity extends ActivityBase {

    /**
     * Route key passed to AppRouter.getListener in parseIntent when no pageManager is set yet.
     */
    public static final String ACTION_URI = "zaapp://zai.gotowebview";
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.web_container)
    public BaseWebView webView;
    /**
     * Set true on USB attach and false on detach by the listener installed in registerReceivers.
     */
    public boolean networkAvailable = false;
    /**
     * Screen brightness captured by registerReceivers and written back by releaseReceivers. It
     * stays -1 until registerReceivers runs.
     */
    public int originalFlags = -1;
    /** Set by the web bridges before they send the user to log in. */
    public static boolean needReload;

    /**
     * Created in onCreate. Methods that dispatch events or reset it without a null check rely on
     * onCreate having run first.
     */
    WebTitleController webBridge;
    private String url;
    private String content;
    private String encoding;
    private UsbStateReceiver receiver;
    /**
     * Becomes true the first time registerReceivers runs. onStop and onDestroy touch receiver
     * state only when it is true.
     */
    private boolean registered;
    /**
     * Auto-brightness mode saved before registerReceivers turns it off, and restored by
     * releaseReceivers.
     */
    private boolean savedFlag = true;
    private ScreenshotObserver pictureHelper;
    ScreenshotDetector screenshotDetector;

    private View menuParent;
    private RecyclerView menuList;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As in most methods here, when the PatchProxy call reports isSupported the body below is
        // skipped.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19959,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // webView may still be null at this point, so the bridge is attached only when the view
        // exists.
        webBridge = new WebTitleController(this);
        if(webView != null) {
            webView.setWebBridge(webBridge);
        }
        initScreenshotDetector(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19960, new Class[0], void.class).isSupported) {
            return;
        }
        // Clearing history means canGoBack in onBackPressed only sees pages loaded from here on.
        webView.clearHistory();
        // With an expired token, the page waits for the refresh. Both callbacks then call
        // loadContent, so a refresh that returns no data still shows the page.
        if (UserManager.getInstance().isTokenExpired()) {
            RefreshTokenPresenter presenter = new RefreshTokenPresenter();
            presenter.refreshToken(new DataCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDataBack(int type, Object response) {
                    if (PatchProxy.proxy(new Object[]{new Integer(type), response}, this, changeQuickRedirect, false, 19987,
                            new Class[]{int.class, Object.class}, void.class).isSupported) {
                        return;
                    }
                    loadContent();
                }

                @Override
                public void onNoData(int type, ResponseBase response) {
                    if (PatchProxy.proxy(new Object[]{new Integer(type), response}, this, changeQuickRedirect, false, 19988,
                            new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                        return;
                    }
                    loadContent();
                }
            });
        } else {
            loadContent();
        }
    }

    private void loadContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19961, new Class[0], void.class).isSupported) {
            return;
        }
        // Inline HTML content takes precedence over the URL
        if (!StringUtils.isBlank(content)) {
            // encoding comes straight from the intent extra and is passed through unchanged, even
            // when it is null.
            webView.loadData(content, "text/html", encoding);
        } else {
            webView.loadUrl(url);
        }
    }

    private void initScreenshotDetector(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 19962, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        // Watching starts here and stops in onDestroy. Each detected shot hands its image path to
        // sendScreenshotEvent.
        screenshotDetector = ScreenshotDetector.getInstance(context);
        screenshotDetector.setOnShotListener(this::sendScreenshotEvent);
        screenshotDetector.startWatching();
    }

    private void sendScreenshotEvent(String imagePath) {
        if (PatchProxy.proxy(new Object[]{imagePath}, this, changeQuickRedirect, false, 19983, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // The page receives eventKey SCREEN_SHOT and, under eventData, the image file encoded as
        // Base64 text. Both are sent as a ScreenshotEvent through webBridge.
        HashMap<String, String> eventData = new HashMap<>();
        String base64Image = ImageUtils.encodeFileToBase64(imagePath);
        eventData.put("eventKey", "SCREEN_SHOT");
        eventData.put("eventData", base64Image);
        webBridge.dispatchEvent(EventHandler.Event.ScreenshotEvent, eventData);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19963, new Class[0], void.class).isSupported) {
            return;
        }
        // Exposes WebViewJsBridge to page scripts under the name ZAIAppJSInterface.
        webView.addJavascriptInterface(new WebViewJsBridge(this), "ZAIAppJSInterface");
        showTitle("Acme");
        menuParent = findViewById(R.id.menu_parent);
        menuList = findViewById(R.id.webview_menu_list);
        menuList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        menuList.addItemDecoration(new DividerForRecyclerView(context, LinearLayoutManager.VERTICAL, R.drawable.gray_divider, false));
        // menuParent acts as the overlay around the list, so a tap anywhere on it hides the whole
        // menu.
        menuParent.setOnClickListener(this::hideMenu);
        // hideCloseButton and showCloseButton find this button again through the tag
        // "__close__tag", so all three strings must stay equal.
        getTitlebar().setNavIcon(getResources().getDrawable(R.drawable.close_icon), "__close__tag", this::onCloseClicked);
        // The close button starts hidden. onBackPressed shows it after the first in-page back
        // step.
        hideCloseButton();
    }

    private void hideMenu(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19982, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        menuParent.setVisibility(View.GONE);
    }

    private void onCloseClicked(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19981, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // When notifyServiceDone returns true, the activity stays open. Otherwise it finishes.
        if (webBridge.notifyServiceDone(webView)) {
            return;
        }
        finish();
    }

    private void hideCloseButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19964, new Class[0], void.class).isSupported) {
            return;
        }
        // findNavByTag may return null, so a missing button is skipped instead of dereferenced.
        View closeButton = getTitlebar().findNavByTag("__close__tag");
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }
    }

    private void showCloseButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19965, new Class[0], void.class).isSupported) {
            return;
        }
        View closeButton = getTitlebar().findNavByTag("__close__tag");
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19966, new Class[0], void.class).isSupported) {
            return;
        }
        super.parseIntent();
        // Falls back to the router listener registered for ACTION_URI only if pageManager is still
        // unset after super.parseIntent.
        if (pageManager == null) {
            pageManager = AppRouter.getListener(ACTION_URI);
        }
        // A non-empty encodeUrl extra wins over url. For example, encodeUrl "" with url "a" gives
        // "a", while encodeUrl "b" gives "b".
        if (!TextUtils.isEmpty(intent.getStringExtra("encodeUrl"))) {
            url = intent.getStringExtra("encodeUrl");
        } else {
            url = intent.getStringExtra("url");
        }
        // content and encoding are read even when a URL is present. loadContent decides which of
        // them is used.
        content = intent.getStringExtra("content");
        encoding = intent.getStringExtra("encoding");
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19967, new Class[0], void.class).isSupported) {
            return;
        }
        // Back first steps through web history: the title bar is reset to its defaults, the page
        // goes back, and the close button appears so the user can leave in one tap.
        if (webView != null && webView.canGoBack()) {
            resetTitleBar();
            webView.goBack();
            showCloseButton();
        } else {
            super.onBackPressed();
        }
    }

    private void resetTitleBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19968, new Class[0], void.class).isSupported) {
            return;
        }
        // Default colours are a white background, dark gray text and a green return button,
        // applied through webBridge.onTitleBean when the bridge exists.
        JsTitleBean titleBean = new JsTitleBean();
        titleBean.backgroundColor = "#ffffff";
        titleBean.fontColor = "#464646";
        titleBean.returnButtonColor = "#12C287";
        if (webBridge != null) {
            webBridge.onTitleBean(titleBean);
        }
    }

    public void showMenu(MenuListAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 19969,
                new Class[]{MenuListAdapter.class}, void.class).isSupported) {
            return;
        }
        // A null or empty adapter hides the overlay instead of showing an empty list. The adapter
        // set earlier stays attached to menuList.
        if (adapter == null || adapter.getItemCount() == 0) {
            menuParent.setVisibility(View.GONE);
        } else {
            menuParent.setVisibility(View.VISIBLE);
            menuList.setAdapter(adapter);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19970, new Class[0], void.class).isSupported) {
            return;
        }
        super.onPause();
        // The page receives its disappear events after super.onPause has run.
        initialize();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19971, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        if(webView != null) {
            webView.onResume();
        }
        // After webView.onResume, the page gets willAppear and then didAppear on every resume,
        // including the first one.
        notifyPageAppear();
        JsBridgeService.ifHasWxCallback();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    // Notifies the page that it is going to the background
    void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19972, new Class[0], void.class).isSupported) {
            return;
        }
        // Both events fire back to back in will-then-did order, with nothing in between.
        HashMap<String, String> willDisappear = new HashMap<>();
        willDisappear.put("pageStatus", "willDisappear");
        HashMap<String, String> didDisappear = new HashMap<>();
        didDisappear.put("pageStatus", "didDisappear");
        webBridge.dispatchEvent(EventHandler.Event.LifeCycleEvent, willDisappear);
        webBridge.dispatchEvent(EventHandler.Event.LifeCycleEvent, didDisappear);
    }

    // Notifies the page that it is coming to the foreground
    void notifyPageAppear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19973, new Class[0], void.class).isSupported) {
            return;
        }
        HashMap<String, String> willAppear = new HashMap<>();
        willAppear.put("pageStatus", "willAppear");
        HashMap<String, String> didAppear = new HashMap<>();
        didAppear.put("pageStatus", "didAppear");
        webBridge.dispatchEvent(EventHandler.Event.LifeCycleEvent, willAppear);
        webBridge.dispatchEvent(EventHandler.Event.LifeCycleEvent, didAppear);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 19974, new Class[]{Intent.class},
                void.class).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // Only the ali_nos_pay_url extra is acted on. A blank or missing value leaves the current
        // page as it is.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String url = bundle.getString("ali_nos_pay_url");
            if (!StringUtils.isBlank(url) && webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 19975, new Class[]{int.class, int.class, Intent.class},
                void.class).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void registerReceivers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19976, new Class[0], void.class).isSupported) {
            return;
        }
        // Once registered is true, repeated calls return here without doing anything.
        if (registered) {
            return;
        }
        registered = true;
        receiver = DeviceUtils.registerUsbReceiver(this, new UsbStateReceiver.UsbEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAttached() {
                networkAvailable = true;
            }

            @Override
            public void onDetached() {
                networkAvailable = false;
            }
        });
        // Current brightness and auto mode are saved before auto-brightness is switched off, so
        // releaseReceivers can put both back.
        originalFlags = DeviceUtils.getBrightness(this);
        savedFlag = DeviceUtils.isAutoBrightness(this);
        DeviceUtils.setAutoBrightness(this, false);

        // The observer is created at most once per registration. releaseReceivers nulls it, so a
        // later registration builds a fresh one.
        if (pictureHelper == null) {
            ScreenshotObserver.OnScreenshotListener listener = new ScreenshotObserver.OnScreenshotListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScreenshot() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19989, new Class[0],
                            void.class).isSupported) {
                        return;
                    }
                    if(webView != null) {
                        // On a screenshot the page is told through riskyOperation(0). onStop sends
                        // riskyOperation(1).
                        webView.loadUrl("javascript:riskyOperation(0)");
                    }
                }
            };
            pictureHelper = new ScreenshotObserver(this, listener);
        }
    }

    public void releaseReceivers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19977, new Class[0], void.class).isSupported) {
            return;
        }
        if (receiver != null) {
            // Any exception from unregistering is swallowed, so the brightness and observer
            // cleanup below still runs.
            try {
                unregisterReceiver(receiver);
            } catch (Exception e) {
                // the receiver may already be unregistered
            }
        }
        // Auto mode is restored before the saved brightness value is written back.
        DeviceUtils.setAutoBrightness(this, savedFlag);
        DeviceUtils.setBrightness(this, originalFlags);
        if (pictureHelper != null) {
            pictureHelper.stopObserving();
            pictureHelper = null;
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19978, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();
        // The page gets riskyOperation(1) on stop only after registerReceivers has run.
        if (registered) {
            if(webView != null) {
                webView.loadUrl("javascript:riskyOperation(1)");
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19979, new Class[0], void.class).isSupported) {
            return;
        }
        // Receivers are released only if they were registered. Then the screenshot detector stops
        // and the bridge is reset, all before super.onDestroy.
        if (this.registered) {
            releaseReceivers();
        }

        if (null != screenshotDetector) {
            screenshotDetector.stopWatching();
        }
        webBridge.resetAll();

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, grantResults}, this,
                changeQuickRedirect, false, 19980, new Class[]{int.class, String[].class, int[].class},
                void.class).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null, so no presenter is created for this screen.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Unlike the void methods, the patched path here returns its result, which is unboxed from
        // Boolean as the key-handling answer.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this,
                changeQuickRedirect, false, 19985, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Records the key press for instrumentation, then leaves the handling to super.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19984, new Class[0], void.class).isSupported) {
            return;
        }
        // The instrumentation begin and end calls bracket super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19986, new Class[0], void.class).isSupported) {
            return;
        }
        // The start is reported to the state monitor before super.onStart, and instrumentation is
        // closed after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }
}
