/*
 * Shows a web page inside a fragment and connects it to the app's login, sharing, download and
 * camera features. The URL, optional product and payment data, and display options are read from
 * the host activity's intent in onAttach, onCreate and onActivityCreated. Once the view exists,
 * initWebView sets session cookies and a user-agent tag, then loads the page either as a GET or as
 * a form POST. Page script calls back through jsCallback to set share data, the title and a
 * drop-down menu, to ask for login, or to start ID-card and face capture; the results return
 * through onActivityResult and are handed back to the web view. The back key and the action bar's
 * back panel share one rule: close the menu first, then step back through web history, and leave
 * the activity only when no history is left.
 */
package com.minofen.insurance.module.version102.fragment;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnCreateContextMenuListener;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.AppEnv;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZABroadcastItem;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.AppLogUploadProxy;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.base.security.Base64;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.appbasemodule.webview.LocalShareData;
import com.minofen.user.webview.jsbridge.bean.WebViewMenuItemData;
import com.minofen.appbasemodule.webview.ZAWebView;
import com.minofen.insurance.R;
import com.minofen.insurance.application.BaseApplication;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.PayInfo;
import com.minofen.insurance.datatransaction.jsonbeans.Product;
import com.minofen.insurance.ui.activity.ShareActivity;
import com.minofen.insurance.ui.activity.UserLoginActivity;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.livedetectionsdk.ZALivenessSDK;
import com.minofen.screen.ProductInfoLauncher;
import com.minofen.screen.ResultCallback;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import minofen.com.idbankcard.idcard.IDCardScanActivity;

/**
 * The annotation marks the page for app logging with child items, and the child item name is
 * chosen in onAttach from the intent. One web view, its action bar panels and its overlay menu are
 * driven by lifecycle calls, by page callbacks and by results from other activities.
 */
@LogPageName(hasChildItem = true, name = "WebViewFragment")
public class WebviewFragment extends FragmentBaseVersion102 implements OnClickListener {

    /**
     * Stays null until initWebView runs, which can be after a login round trip; callers that may
     * run earlier check it for null first.
     */
    private ZAWebView webView = null;

    static final String LOG_NAME_PRODUCT_DETAIL = "ProductDetail";
    static final String LOG_NAME_POLICY_DETAIL = "PolicyDetail";
    static final String LOG_NAME_BUBUBAO = "Bububao";
    static final String LOG_NAME_HUODONG = "ShouYeHuoDong";
    static final String LOG_NAME_QUANYI = "QuanYi";
    static final String LOG_NAME_APP_FIND = "AppFind";
    static final String LOG_NAME_APP_RECOMMEND = "AppRecommend";

    /**
     * Set when the page navigates to a login URL. onResume reads it once and, if the user still is
     * not logged in, steps the web view back off the page that needed login.
     */
    boolean needsLoginReturn = false;
    /**
     * File name inside the app cache directory that the camera writes to when the user picks the
     * capture option in the upload chooser.
     */
    static final String UPLOAD_TMP_FILE_NAME = "webview_upload_tmp.jpg";

    static final int STATE_IDLE = 0;
    static final int STATE_ACTIVE = 1;

    static final int STATE_DEFAULT = STATE_IDLE;
    static final int STATE_SELECTED = STATE_ACTIVE;

    /**
     * Intent extra key whose string value, when not empty, becomes the log child item name in
     * onAttach before any type-based name is applied.
     */
    public static final String KEY_LOG_WEBVIEW = "LOG_WEBVIEW";

    public static class LOG_WEBVIEW {
        public static final String WEBVIEW_BUBUBAO = "bububao";
        public static final String WEBVIEW_TOUZI = "investment";
        public static final String WEBVIEW_TOUZIJILU = "investmentrecord";
        public static final String WEBVIEW_XUBAOLIUCHENG = "xubaoliucheng";
        public static final String WEBVIEW_LIPEILIUCHENG = "lipeiliucheng";
        public static final String WEBVIEW_JIEKUAN = "jiekuan";
    }

    /**
     * Request codes let onActivityResult tell apart results from login, file chooser, ID-card scan
     * and liveness detection, so each must stay distinct.
     */
    static final int REQUEST_LOGIN = 88;
    static final int REQUEST_FILE_CHOOSER = 89;// 文件选择器
    static final int REQUEST_IDCARD_VERIFY = 90;// 身份证扫描
    static final int REQUEST_LIVENESS_VERIFY = 91;// 活体人脸检测

    static final String LOG_TAG = "webview";
    /**
     * Appended once to the web view's user agent; appendUserAgent checks for it first, so repeated
     * initialisation does not add it twice.
     */
    final String userAgentTag = "MinoFenWebView";
    String defaultUrl;
    String intentAction;
    String userToken;
    Product product;
    PayInfo payInfo;
    ListView webviewMenuList;
    View menuParent;
    /**
     * Stays -1 when the intent has no type extra, and -1 matches none of the Constants types
     * compared against it.
     */
    int sourceType = -1;
    boolean destroyed = false;
    boolean returnToMainActivity = false;
    /**
     * Decides when the close item on the left panel appears: after the first back step in
     * show-after-back mode, or as soon as history has more than one entry in always-show mode.
     */
    int closeMenuState;
    /**
     * Guards the one-time reveal of the close item, so later back steps or page loads do not set
     * it again.
     */
    boolean menuShownAfterBack;
    boolean isBububao;
    BasePanelAdapter leftPanelAdapter;
    BasePanelAdapter rightPanelAdapter;
    LocalShareData localShareData;
    /**
     * Holds only the most recently enqueued download, so DownloadReceiver reports completion for
     * that download alone and ignores earlier ones.
     */
    long downloadId;
    DownloadReceiver downloadReceiver;
    /**
     * Written when a context menu opens over an image and read when its save item is clicked,
     * which links the two callbacks.
     */
    String contextMenuImageUrl;
    /**
     * Progress state driven by the page: progressShowing mirrors the last value the page reported,
     * and progressFinished, once set, keeps onProgressChanged from showing the overlay again until
     * resetShareState clears it.
     */
    boolean progressShowing = false;
    boolean progressFinished = false;

    // webview 上传文件相关
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Camera output path chosen by launchFileChooser; onActivityResult falls back to this file
     * when the chooser returns no data URI.
     */
    private String uploadTmpPath;
    /**
     * Single-URI callback used by the openFileChooser variants; each chooser launch sets either
     * this or filePathCallback and leaves the other null.
     */
    private ValueCallback<Uri> uploadMsgCallback;

    /**
     * Taken from the "cookie_test" intent extra; when true, synCookies also writes the session
     * cookies on the host of the URL being loaded.
     */
    boolean cookieTestEnabled;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ZALog.d(LOG_TAG, "onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 子类可重写此方法来自定义加载的url
     */
    protected String getDefaultLoadUrl() {
        // Returns the "url" extra, or null when it is absent; an empty result makes onAttach
        // finish the activity, and the later lifecycle methods return early on it.
        return getActivity().getIntent().getStringExtra("url");
    }

    @Override
    public void onAttach(Activity activity) {
        setLayout(R.layout.webview_fragment_layout);

        String contentID = "";

        // All log naming and content tagging is skipped when log upload is off; the cookie flag
        // and URL handling below run in either case.
        boolean logOpen = AppLogUploadProxy.instance.isLogOpen();
        if (logOpen) {
            String logChildItemName = activity.getIntent().getStringExtra(KEY_LOG_WEBVIEW);
            if (!Utils.isEmpty(logChildItemName)) {
                setLogPageChildItemName(logChildItemName);
            }

            // This local variable hides the sourceType field; the field itself is only filled
            // later, in onActivityCreated.
            int sourceType = activity.getIntent().getIntExtra(Constants.KEY_TYPE, -1);
            String key = activity.getIntent().getAction();
            // The product action forces the product type even when the intent carries no type
            // extra, so the product data is read below.
            if (key != null && key.equals("com.minofen.insurance.webview.product")) {
                sourceType = Constants.TYPE_PRODUCT;
            }

            contentID = activity.getIntent().getStringExtra(Constants.KEY_CONTENTID);
            if (sourceType == Constants.TYPE_PRODUCT) {
                product = (Product) activity.getIntent().getSerializableExtra(Constants.KEY_PRODUCT_DATA);
                if (product != null) {
                    isBububao = product.isBububao();
                }
                setLogPageChildItemName(LOG_NAME_APP_RECOMMEND);
            } else if (sourceType == Constants.TYPE_POLICY) {
                setLogPageChildItemName(LOG_NAME_POLICY_DETAIL);
            } else if (sourceType == Constants.TYPE_QUANYI) {
                setLogPageChildItemName(LOG_NAME_QUANYI);
            } else if (sourceType == Constants.TYPE_APPFIND) {
                setLogPageChildItemName(LOG_NAME_APP_FIND);
                // The app-find and huodong types rewrite the intent's type to product, so
                // onActivityCreated later treats the page as a product page and reads the product
                // extra.
                activity.getIntent().putExtra(Constants.KEY_TYPE, Constants.TYPE_PRODUCT);
            } else if (sourceType == Constants.TYPE_HUODONG) {
                setLogPageChildItemName(LOG_NAME_HUODONG);
                activity.getIntent().putExtra(Constants.KEY_TYPE, Constants.TYPE_PRODUCT);
            }
        }

        super.onAttach(activity);

        if (logOpen) {
            // A product short name is preferred as the log content data; the content ID extra is
            // used only when no product name is available.
            if (product != null && !Utils.isEmpty(product.getShortName())) {
                setAppLogPageContentData(getAppLogPageName(), product.getShortName());
            } else if (!Utils.isEmpty(contentID)) {
                setAppLogPageContentData(getAppLogPageName(), contentID);
            }
        }

        cookieTestEnabled = activity.getIntent().getBooleanExtra("cookie_test", false);

        // With no URL a message is shown and the activity is finished, but this method still
        // returns normally; onCreate, onViewCreated and onResume each check the URL again and stop
        // early.
        defaultUrl = getDefaultLoadUrl();
        if (Utils.isEmpty(defaultUrl)) {
            showResultInfo(R.string.webview_url_isnull);
            activity.finish();
        }

    }

    /**
     * Builds both action bar panels. Left: index 0 is back, index 1 is close, hidden at first.
     * Right: index 0 is share, hidden until the page supplies share data; index 1 is the menu,
     * hidden until the page supplies items. Other methods toggle items by these indices, so the
     * order of the addPanel calls must be kept.
     */
    private void setupActionBar() {

        leftPanelAdapter = new BasePanelAdapter(getActivity(), PanelSide.LEFT);
        Drawable backDrawable = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter.addPanel(backDrawable, null);

        String title = getResources().getString(R.string.fragment_close);
        leftPanelAdapter.addPanel(null, title);

        leftPanelAdapter.setItemVisible(1, false);

        rightPanelAdapter = new BasePanelAdapter(getActivity(), PanelSide.RIGHT);
        Drawable shareDrawable = getResources().getDrawable(R.drawable.menu_share_button_selector);
        rightPanelAdapter.addPanel(shareDrawable, null);
        rightPanelAdapter.setItemVisible(0, false);

        Drawable menuDrawable = getResources().getDrawable(R.drawable.icon_panel_menu);
        rightPanelAdapter.addPanel(menuDrawable, null);
        rightPanelAdapter.setItemVisible(1, false);

        setActionBarPanel(leftPanelAdapter, rightPanelAdapter, new BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(PanelSide type, BasePanelAdapter parent, View view, int position) {
                // Left back panel: an open menu is closed and nothing else happens; otherwise the
                // web view steps back when it has history, and the fragment leaves at the first
                // entry.
                if (type == PanelSide.LEFT) {
                    if (position == 0) {
                        if (hideMenuIfShown()) {
                            return;
                        }
                        // copyBackForwardList returns a snapshot, and a current index above 0
                        // means there is an earlier page to return to.
                        if (webView != null && webView.copyBackForwardList().getCurrentIndex() > 0) {

                            if (webView.copyBackForwardList() != null
                                    && webView.copyBackForwardList().getCurrentItem() != null
                                    && webView.copyBackForwardList().getCurrentItem().getOriginalUrl() != null) {
                                String originalUrl = webView.copyBackForwardList().getCurrentItem().getOriginalUrl();
                                // Cookies are written again, keyed by the current entry's original
                                // URL, before going back, so the previous page loads with the
                                // current token.
                                synCookies(getActivity(), originalUrl);
                                webView.goBack();

                                checkProductHistory();

                                resetShareState();
                            }

                            // In show-after-back mode the close item appears on the first back
                            // step and stays visible from then on.
                            if (!menuShownAfterBack
                                    && closeMenuState == Constants.CLOSE_MENU_SHOW_AFTER_BACKPRESS) {
                                menuShownAfterBack = true;
                                leftPanelAdapter.setItemVisible(1, true);
                            }

                        } else {
                            // At the first history entry, the main activity may be started in a
                            // fresh task before this activity finishes.
                            returnToMainActivity();
                            getActivity().finish();
                        }
                    } else if (position == 1) {
                        returnToMainActivity();
                        getActivity().finish();
                    }
                } else if (type == PanelSide.RIGHT) {
                    if (position == 0) {
                        shareLocal();
                    } else if (position == 1) {
                        // The menu panel switches the overlay between visible and invisible;
                        // hideMenuIfShown and the overlay's own click handler can also close it.
                        if (menuParent.getVisibility() == View.VISIBLE) {
                            menuParent.setVisibility(View.INVISIBLE);
                        } else {
                            menuParent.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Acts only when the intent asked for it: it starts the main activity in a new task with the
     * old task cleared, and callers finish this activity afterwards.
     */
    private void returnToMainActivity() {
        if (returnToMainActivity) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ZAMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ZALog.d(LOG_TAG, "onActivityCreated");
        // Both flags are reset here and isBububao is set again only for the product type, so the
        // value from onAttach does not carry over for other types.
        isBububao = false;
        menuShownAfterBack = false;

        Intent intent = getActivity().getIntent();
        sourceType = intent.getIntExtra(Constants.KEY_TYPE, -1);
        returnToMainActivity = intent.getBooleanExtra(Constants.KEY_RETURN_MAINACTIVITY, false);
        // When the intent does not say, the close item uses show-after-back mode.
        closeMenuState = intent.getIntExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_SHOW_AFTER_BACKPRESS);
        if (sourceType == Constants.TYPE_PRODUCT) {
            // onAttach already reads the product when logging is on; this fills it in when logging
            // was off or the extra was read too late.
            if (product == null) {
                product = (Product) intent.getSerializableExtra(Constants.KEY_PRODUCT_DATA);
            }

            if (product != null) {
                isBububao = product.isBububao();
                ZALog.d(LOG_TAG, "product name = " + product.getProductName() + " desc = " + product.getProductDesc());
            }
        }
        setupActionBar();
        setActionBarTitle(R.string.app_name);
        String titleString = intent.getStringExtra(Constants.KEY_WEBVIEW_TITLE);
        if (!Utils.isEmpty(titleString)) {
            // A trailing colon, ASCII or full-width, is cut off the title; for example "Details:"
            // becomes "Details". A missing or empty title falls back to the app name.
            if (titleString.endsWith(":") || titleString.endsWith("：")) {
                setActionBarTitle(titleString.substring(0, titleString.length() - 1));
            } else {
                setActionBarTitle(titleString);
            }
        } else {
            setActionBarTitle(R.string.app_name);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        ZALog.d(LOG_TAG, "webview onpause");

        // Pauses the web view's own work while the fragment is paused; onResume resumes it, unless
        // the user is sent back after a failed login.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZALog.d(LOG_TAG, "webview onDestroy");

        if (webView != null) {
            // The destroyed flag makes onPageFinished ignore callbacks that arrive after the web
            // view is destroyed.
            destroyed = true;
            webView.stopLoading();
            webView.destroy();
        }

        // The receiver is created only when onCreate found a URL, so it is null, and not
        // unregistered, otherwise.
        if (downloadReceiver != null) {
            getContext().unregisterReceiver(downloadReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ZALog.d(LOG_TAG, "onResume = webview = " + getView());
        // With no URL nothing else is set up, so the rest of resume has nothing to act on.
        if (Utils.isEmpty(defaultUrl)) {
            return;
        }

        // The token is read again on every resume because it may have changed while another screen
        // was on top, for example the login screen.
        userToken = getServiceDataMgr().getUserToken();
        ZALog.d(LOG_TAG, "webview onResume = " + needsLoginReturn + " islogined "
                + getServiceDataMgr().isUserLogined());
        // Coming back from a login that a login URL triggered: if the user is still logged out,
        // the web view goes back and the rest is skipped, including webView.onResume and the
        // pending URL.
        if (needsLoginReturn) {
            needsLoginReturn = false;
            if (!getServiceDataMgr().isUserLogined() && webView != null) {
                webView.goBack();
                return;
            }
        }

        if (webView != null) {
            webView.onResume();
        }

        // pendingLoginUrl is only set by the page's login request after the web view exists. It is
        // loaded only if login succeeded and is cleared either way, so it is used at most once.
        if (!Utils.isEmpty(pendingLoginUrl) && getServiceDataMgr().isUserLogined()) {
            webView.loadUrl(pendingLoginUrl);
        }
        pendingLoginUrl = null;

    }

    /**
     * When the stored token has expired, starts a token refresh and shows a progress overlay.
     */
    private void refreshTokenIfExpired() {
        if (getServiceDataMgr().isUserTokenExpired()) {
            getServiceDataMgr().refreshToken();
            showProgress(true, true);
        }
    }

    private void checkProductHistory() {
        if (sourceType == Constants.TYPE_PRODUCT && webView.copyBackForwardList().getCurrentIndex() == 0 && !isBububao) {
        }
    }

    /**
     * Looks up the DATA column for a content URI and turns its path into a file URI. Any failure,
     * such as a null cursor, a missing column or a null path, falls back to the original URI, and
     * the cursor is always closed.
     */
    private Uri resolveFilePath(Uri uri) {
        Uri returnUri = null;
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = getContext().getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String absolutePath = cursor.getString(column_index);
            returnUri = Uri.fromFile(new File(absolutePath));
        } catch (Exception e) {
            returnUri = uri;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return returnUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN) {
            ZALog.d(LOG_TAG, "onActivityResult = " + requestCode);
        } else if (requestCode == REQUEST_FILE_CHOOSER) {
            if (resultCode == Activity.RESULT_OK) {
                Uri pickUri = data == null ? null : data.getData();
                if (pickUri != null) {
                    ZALog.d(LOG_TAG, "pick data = " + pickUri);
                    // The array callback gets the picked URI unchanged, while the single-URI
                    // callback gets it converted to a file URI by resolveFilePath; each callback
                    // is cleared after use, so it is answered only once.
                    if (filePathCallback != null) {
                        Uri[] uris = {pickUri};
                        filePathCallback.onReceiveValue(uris);
                        filePathCallback = null;
                    } else if (uploadMsgCallback != null) {
                        Uri path = resolveFilePath(pickUri);
                        uploadMsgCallback.onReceiveValue(path);
                        uploadMsgCallback = null;
                    }
                } else {
                    // No data URI means the camera option was used, and its output is delivered
                    // only when the temp file exists; launchFileChooser deletes any earlier copy,
                    // so an existing file comes from this capture.
                    File f = new File(uploadTmpPath);
                    if (f.exists()) {
                        if (filePathCallback != null) {
                            Uri[] uris = {Uri.fromFile(f)};
                            filePathCallback.onReceiveValue(uris);
                            filePathCallback = null;
                        } else if (uploadMsgCallback != null) {
                            Uri uri = Uri.fromFile(f);
                            ZALog.d(LOG_TAG, "mUploadMsgOld file = " + uri.toString());
                            uploadMsgCallback.onReceiveValue(uri);
                            uploadMsgCallback = null;
                        }
                    }
                }
            } else {
                // A non-OK result answers any waiting callback with null, which lets the web
                // page's file input be used again.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                if (uploadMsgCallback != null) {
                    uploadMsgCallback.onReceiveValue(null);
                    uploadMsgCallback = null;
                }
            }
        } else if (requestCode == REQUEST_IDCARD_VERIFY) {

            ZALog.d(LOG_TAG, "IDCARD_VERIFY_RESULT_REQUEST_CODE result =" + resultCode + " data = " + data);

            // Only an OK result reaches the page: the scanned image bytes are Base64-encoded and
            // sent with code "0", and a missing image sends code "1" with empty content.
            if (resultCode == Activity.RESULT_OK) {
                int side = data.getIntExtra("side", 0);
                byte[] result = data.getByteArrayExtra("idcardImg");
                if (result != null) {
                    String content = Base64.encode(result);
                    webView.idCardDetectResult("0", content);
                } else {
                    webView.idCardDetectResult("1", "");
                }
                ZALog.d(LOG_TAG, "IDCARD_VERIFY_RESULT_REQUEST_CODE verify result = " + result);
            }
        } else if (requestCode == REQUEST_LIVENESS_VERIFY) {
            ZALog.d(LOG_TAG, "LIVENESS_VERIFY_REQUEST_CODE result =" + resultCode + " data = " + data);
            // The liveness result is read whenever data is present, whatever the result code:
            // image bytes give code "0" with Base64 content, and no image gives code "1" with
            // empty content.
            if (data != null) {
                byte[] result = data.getByteArrayExtra("liveness_result_image");

                String code = result != null ? "0" : "1";
                String content = "";
                if (result != null) {
                    content = Base64.encode(result);
                    webView.faceDetectResult(code, content);
                } else {
                    webView.faceDetectResult(code, content);
                }
                ZALog.d(LOG_TAG, "LIVENESS_VERIFY_REQUEST_CODE verify result = " + result);
            }
        }
    }

    /**
     * Both are read once in onCreate and sent as cookies by synCookies.
     */
    String appVersion;
    String deviceId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appVersion = Utils.getAppVersion(getContext());
        // The device ID is read only when the telephony service is available; otherwise deviceId
        // stays null.
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            deviceId = tm.getDeviceId();
        }

        // Cleared here and set again in onDestroy, so page callbacks work only between these two
        // points.
        destroyed = false;
        setStatusBarShowState(0);
        defaultUrl = getDefaultLoadUrl();
        payInfo = (PayInfo) getActivity().getIntent().getSerializableExtra("payInfo");

        if (Utils.isEmpty(defaultUrl)) {
            return;
        }

        ZALog.d(LOG_TAG, "Fragment onCreate");

        // The cookie store is emptied each time the fragment is created with a URL, so only the
        // cookies that synCookies and the page write are present afterwards.
        CookieSyncManager.createInstance(getActivity());
        CookieManager.getInstance().removeAllCookie();

        intentAction = getActivity().getIntent().getAction();
        userToken = getServiceDataMgr().getUserToken();

        ZALog.e(LOG_TAG, "load url = " + defaultUrl);

        // Registered only after the URL check passes, matching the null check in onDestroy that
        // unregisters it.
        downloadReceiver = new DownloadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        getContext().registerReceiver(downloadReceiver, filter);
    }

    /**
     * Writes the session cookies: token and access key when not empty, plus channel, device and
     * version values. channelOrigin joins the app channel and the business origin with "+", for
     * example "store" and "partner" give "store+partner", and is the channel alone when the origin
     * is empty. The fixed domain below is always written; the URL's own host is also written in
     * test mode.
     */
    public void synCookies(Context context, String url) {
        if (Utils.isEmpty(url)) {
            return;
        }

        String bizOrigin = getServiceDataMgr().getBizOrigin();
        String channelOrigin = Utils.getAppChannel(getContext());
        if (!Utils.isEmpty(bizOrigin)) {
            channelOrigin += "+" + bizOrigin;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        String accessKey = getServiceDataMgr().getUserData().getAccessKey();

        // Test mode applies when the intent flag is set or a flavor constant equals "zaapp"; the
        // cookies are then also written on the URL's own authority.
        if (cookieTestEnabled || "zaapp".equals(Constants.FLAVOR_TEST)
                || "zaapp".equals(Constants.FLAVOR_UAT)) {
            Uri uri = Uri.parse(url);
            String host = uri.getAuthority();
            if (host != null) {
                if (!Utils.isEmpty(userToken)) {
                    cookieManager.setCookie(host, "zaMemberLCK=" + userToken);
                }
                if (!Utils.isEmpty(accessKey)) {
                    cookieManager.setCookie(host, "zaLoginCookieKey=" + accessKey);
                }
                cookieManager.setCookie(host, "channelId=80_android");
                cookieManager.setCookie(host, "channelOrigin=" + channelOrigin);
                CookieSyncManager.getInstance().sync();

                ZALog.d(LOG_TAG, "test host url = " + host);
                ZALog.d(LOG_TAG, "test set cookies result = " + cookieManager.getCookie(host));
            }
        }

        // This fixed cookie domain is used whatever the URL's host, so pages served under it
        // receive the session cookies.
        String host = ".insurer.example";

        if (!Utils.isEmpty(userToken)) {
            cookieManager.setCookie(host, "zaMemberLCK=" + userToken);
        }
        if (!Utils.isEmpty(accessKey)) {
            cookieManager.setCookie(host, "zaLoginCookieKey=" + accessKey);
        }

        cookieManager.setCookie(host, "channelId=80_android");
        cookieManager.setCookie(host, "channelOrigin=" + channelOrigin);
        cookieManager.setCookie(host, "app_key=" + deviceId);
        cookieManager.setCookie(host, "app_version=" + appVersion);

        // Syncing pushes the cookies written above to the cookie store, so the next request
        // carries them.
        CookieSyncManager.getInstance().sync();

        ZALog.d(LOG_TAG, "host url = " + host);
        ZALog.d(LOG_TAG, "set cookies result = " + cookieManager.getCookie(host));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZALog.d(LOG_TAG, "onViewCreated " + defaultUrl + " isbububao = " + isBububao);
        // Without a URL the overlay menu and the web view are never set up, so later code must not
        // assume they exist.
        if (Utils.isEmpty(defaultUrl)) {
            return;
        }

        menuParent = view.findViewById(R.id.menu_parent);
        webviewMenuList = (ListView) menuParent.findViewById(R.id.webview_menu_list);
        webviewMenuList.setOnItemClickListener(new MenuItemClickListener());
        menuParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMenuIfShown();
            }
        });

        // Bububao pages always log in again first; the page is loaded later, when eventCallback
        // sees the login event and calls initWebView.
        if (isBububao) {
            UserData userData = getServiceDataMgr().getUserData();
            getServiceDataMgr().userLogin(userData.getPhoneNumber(), userData.getPassword(),
                    userData.getThirdLoginOpenID(), userData.getLoginType());
        } else {
            // A logged-in user with an expired token is logged in again before loading; a valid
            // session, or no session at all, loads the page immediately.
            if (getServiceDataMgr().isUserLogined() && getServiceDataMgr().isUserTokenExpired()) {
                UserData userData = getServiceDataMgr().getUserData();
                getServiceDataMgr().userLogin(userData.getPhoneNumber(), userData.getPassword(),
                        userData.getThirdLoginOpenID(), userData.getLoginType());
            } else {
                initWebView();
            }
        }

    }

    private ViewGroup errorView;
    /**
     * While true, onProgressChanged lets the web view draw its own progress bar instead of the
     * fragment overlay; initWebView, link clicks and page starts set it.
     */
    private boolean firstLoad = false;

    /**
     * Can run more than once, for example after a login event, so it resets the progress flags and
     * share data before wiring the clients, callbacks and error view on the same web view.
     */
    private void initWebView() {
        ZALog.d(LOG_TAG, "initWebview =====");
        progressShowing = false;
        progressFinished = false;
        firstLoad = true;
        localShareData = null;
        webView = (ZAWebView) getView().findViewById(R.id.zawebview);
        webView.setWebViewShareCallback(jsCallback);

        errorView = (ViewGroup) getView().findViewById(R.id.newWorkErrorView);
        errorView.setOnClickListener(this);
        webView.setWebViewClient(new WebLinkClient());
        webView.setWebChromeClient(new ReWebChomeClient());
        webView.setDownloadListener(new DownloadStartListener());

        // Remote content debugging is turned on only in debug builds, and only on API 19 or later
        // where the call exists.
        if (BaseApplication.isDebugVersion()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        // The user agent and cookies are set before the first load, so the first request already
        // carries them.
        appendUserAgent(webView, defaultUrl);
        synCookies(getActivity(), defaultUrl);

        // With payment data the page is posted as a form body built from the non-null fields, for
        // example "accountId=12&amount=3.5", with each value URL-encoded; the trailing "&" is cut
        // off, and when every field is null an empty body is posted.
        if (null != payInfo) {
            StringBuilder postString = new StringBuilder();
            if (null != payInfo.accountId) {
                postString.append("accountId=");
                postString.append(encodeFormValue(payInfo.accountId) + "&");
            }
            if (null != payInfo.travelPeriod) {
                postString.append("travelPeriod=");
                postString.append(encodeFormValue(payInfo.travelPeriod) + "&");
            }
            if (null != payInfo.buyCount) {
                postString.append("buyCount=");
                postString.append(encodeFormValue(payInfo.buyCount) + "&");
            }
            if (null != payInfo.campaignId) {
                postString.append("campaignId=");
                postString.append(encodeFormValue(payInfo.campaignId) + "&");
            }
            if (null != payInfo.amount) {
                postString.append("amount=");
                postString.append(encodeFormValue(payInfo.amount) + "&");
            }
            if (null != payInfo.selPlanId) {
                postString.append("selPlanId=");
                postString.append(encodeFormValue(payInfo.selPlanId) + "&");
            }
            if (null != payInfo.family) {
                postString.append("family=");
                postString.append(encodeFormValue(payInfo.family) + "&");
            }
            if (null != payInfo.bizOrigin) {
                postString.append("bizOrigin=");
                postString.append(encodeFormValue(payInfo.bizOrigin) + "&");
            }
            if (null != payInfo.thirdOrderNo) {
                postString.append("thirdOrderNo=");
                postString.append(encodeFormValue(payInfo.thirdOrderNo) + "&");
            }
            if (postString.length() > 0) {
                postString.setLength(postString.length() - 1);
            }
            webView.postUrl(defaultUrl, postString.toString().getBytes());
        } else {
            webView.loadUrl(defaultUrl);
        }
        registerContextMenu();
    }

    /**
     * Converts the value with String.valueOf and URL-encodes it as UTF-8, so "a b&c" becomes
     * "a+b%26c"; Java always supports UTF-8, so the unencoded fallback is not reached in practice.
     */
    private static String encodeFormValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Appends the tag only when the current user agent lacks it, so repeated calls leave the
     * string unchanged after the first.
     */
    private void appendUserAgent(WebView webview, String url) {
        if (Utils.isEmpty(url)) {
            return;
        }

        String userAgent = webview.getSettings().getUserAgentString();
        if (!userAgent.contains(userAgentTag)) {
            userAgent = userAgent + " " + userAgentTag;
            webview.getSettings().setUserAgentString(userAgent);
        }
        ZALog.d(LOG_TAG, "default user agent = " + webView.getSettings().getUserAgentString());

    }

    @Override
    public boolean eventCallback(int event, Object itemData, int result, String resultMessage, Object extraData) {

        // Event 103 reloads the page with the fresh token only when it is no longer expired; the
        // event is consumed either way.
        if (event == 103) {
            if (!getServiceDataMgr().isUserTokenExpired()) {
                userToken = getServiceDataMgr().getUserToken();
                initWebView();
            }
            return true;
        } else if (event == 110) {
            showProgress(false);
            if (!getServiceDataMgr().isUserTokenExpired()) {
                userToken = getServiceDataMgr().getUserToken();
                defaultUrl = webView.getUrl();
                initWebView();
            }
            return true;
        } else if (event == 302) {
            ZABroadcastItem broadcastItem = (ZABroadcastItem) itemData;
            if (broadcastItem.getItemID().equals("BROADCAST_APP_SHARERESULT")) {
                Bundle data = (Bundle) broadcastItem.getItemValue();
                ZALog.d(LOG_TAG, "share broadcast result  = SHARE_RESULT_REQUEST_CODE " + data);
                if (data != null) {
                    // A missing channel gives -1 and a missing result gives 0; the channel is
                    // passed to the page as text, for example 2 becomes "2".
                    int channel = data.getInt("share_result_channel", -1);
                    int shareResult = data.getInt("share_result_value", 0);
                    LocalShareData localShareData = (LocalShareData) data.getParcelable("local_share_data");

                    webView.setShareResult(channel + "", shareResult, localShareData);
                }
                return true;
            } else if (broadcastItem.getItemID().equals("BROADCAST_USERTOKEN_CHANGED")) {
                String token = (String) broadcastItem.getItemValue();
                if (token != null) {
                    tokenChanged(token);
                }
                return true;
            }
        }

        return super.eventCallback(event, itemData, result, resultMessage, extraData);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key follows the same order as the left back panel: close the menu, step back
        // through history, and at the first entry let the base class handle the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null) {
            ZALog.d(LOG_TAG, "onKeyDown = " + webView);
            if (hideMenuIfShown()) {
                return true;
            }
            if (webView.copyBackForwardList().getCurrentIndex() != 0) {
                WebHistoryItem item = webView.copyBackForwardList().getCurrentItem();
                // A null current entry returns false, so the key is not consumed here.
                if (item == null) {
                    return false;
                }
                String originalUrl = item.getOriginalUrl();
                synCookies(getActivity(), originalUrl);

                webView.goBack();

                checkProductHistory();

                resetShareState();

                if (closeMenuState == Constants.CLOSE_MENU_SHOW_AFTER_BACKPRESS && !menuShownAfterBack) {
                    menuShownAfterBack = true;
                    leftPanelAdapter.setItemVisible(1, true);
                }
                return true;
            } else {
                // At the first history entry the main activity may be started, and the key still
                // goes to the base class below.
                returnToMainActivity();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Run on each navigation, so share data from the previous page is not offered on the new one;
     * the progress flags are cleared only when the page had shown progress.
     */
    private void resetShareState() {
        localShareData = null;
        if (rightPanelAdapter != null) {
            rightPanelAdapter.setItemVisible(0, false);
        }

        if (progressShowing) {
            progressShowing = false;
            progressFinished = false;
        }
    }

    /**
     * Logs the original URL of every history entry, walking the snapshot by index.
     */
    private void logHistory() {
        int size = webView.copyBackForwardList().getSize();
        for (int i = 0; i < size; i++) {
            ZALog.d(LOG_TAG, "url = " + webView.copyBackForwardList().getItemAtIndex(i).getOriginalUrl());
        }
    }

    /**
     * The login result is only logged in onActivityResult; the real follow-up happens in onResume
     * through needsLoginReturn and pendingLoginUrl.
     */
    private void navigateToLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), UserLoginActivity.class);
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    private String pendingLoginUrl;

    /**
     * Whether a URL counts as a login page is decided by the web view class.
     */
    private boolean checkLoginUrl(final String url) {
        return webView.isLoginUrl(url);
    }

    @Override
    public void onClick(View v) {
        // Tapping the error view hides it, clears the web view and reloads the page that failed.
        if (v.getId() == R.id.newWorkErrorView) {
            errorView.setVisibility(View.GONE);
            webView.clearView();

            webView.setVisibility(View.VISIBLE);

            webView.reload();
        }
    }

    /**
     * Receives calls from page script through the web view and acts on fragment fields, so it
     * relies on the views set up in onViewCreated.
     */
    ZAWebView.webViewJavaScriptCallback jsCallback = new ZAWebView.webViewJavaScriptCallback() {

        @Override
        public void appLocalShare(LocalShareData shareData) {
            // Stores the share data and opens the share screen immediately, unlike
            // setAppLocalShareData, which only reveals the share button.
            localShareData = shareData;
            shareLocal();
        }

        @Override
        public void setAppLocalShareData(LocalShareData shareData) {
            localShareData = shareData;

            if (rightPanelAdapter != null) {
                rightPanelAdapter.setItemVisible(0, true);
            }
        }

        @Override
        public void showAppLocalProgress(boolean show) {
            ZALog.d(LOG_TAG, "showAppLocalProgress = " + show);
            // Acts only when the value changes. Hiding the progress also sets progressFinished,
            // which keeps onProgressChanged from showing the overlay again; showing only records
            // the flag.
            if (show != progressShowing) {
                progressShowing = show;
                if (!show) {
                    showProgress(progressShowing);
                    progressFinished = true;
                }
            }
        }

        @Override
        public void setWebviewTitle(String title) {
            if (!Utils.isEmpty(title)) {
                setActionBarTitle(title);
            } else {
                setActionBarTitle(R.string.app_name);
            }
        }

        @Override
        public void setWebviewMenuItems(WebViewMenuItemData[] menuItems) {
            ZALog.d(LOG_TAG, "setWebviewMenuItems = " + menuItems);

            // A null or empty list leaves the current menu and its button as they are.
            if (menuItems == null || menuItems.length == 0) {
                return;
            }

            // The menu button appears while the list stays hidden until it is tapped;
            // onPageStarted clears all of this for the next page.
            rightPanelAdapter.setItemVisible(1, true);
            menuParent.setVisibility(View.INVISIBLE);
            webviewMenuList.setAdapter(new WebMenuAdapter(getContext(), menuItems));

        }

        @Override
        public void appUserLogin(String loginCallbackUrl) {
            // The page's return URL is kept, and onResume loads it after a successful login.
            pendingLoginUrl = loginCallbackUrl;
            navigateToLogin();
        }

        @Override
        public void orderResult(String isSuccess, String result) {
        }

        @Override
        public void orderPayResult(String isSuccess, String result) {

        }

        @Override
        public void startScreenBrokenInsurance(String encryptNo) {

            int env = 1;
            if ("zaapp".equals("tes")) {
                env = 0;
            } else if ("zaapp".equals("uat")) {
                // 测试环境访问地址
                ProductInfoLauncher.setServerUrl(1, "http://203.0.113.5/h5/labs/productInfo.htm");
            } else {
                env = 2;
            }

            ProductInfoLauncher.setServerUrl(env, null);

            // Passes the two session values and the page-supplied sign value to the launcher; its
            // result callback packs the share fields into LocalShareData and opens the share
            // screen in a new task kept out of recents.
            HashMap<String, String> screenParams = new HashMap<>();
            screenParams.put("old_token", getServiceDataMgr().getUserToken());
            screenParams.put("new_token", getServiceDataMgr().getUserData().getAccessKey());
            screenParams.put("sign", encryptNo);
            ProductInfoLauncher.requestAndLaunch(getActivity(), screenParams, new ResultCallback() {
                @Override
                public void onResult(int type, String url, String imageUrl, String title, String desc) {
                    LocalShareData data = new LocalShareData();
                    data.url = url;
                    data.imageUrl = imageUrl;
                    data.title = title;
                    data.desc = desc;

                    Intent intent = new Intent();
                    intent.putExtra("local_share_data", (Parcelable) data);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    intent.setClass(getActivity(), ShareActivity.class);
                    getActivity().startActivity(intent);
                }
            });
        }

        @Override
        public void startFaceDetect() {
            // The result returns to onActivityResult under REQUEST_LIVENESS_VERIFY and is sent
            // back to the page.
            ZALivenessSDK.startDetection(getActivity(), REQUEST_LIVENESS_VERIFY);
        }

        @Override
        public void startIDCardDetect(int scanIDCardORFace) {
            // The side requested by the page is passed to the scanner; the captured image returns
            // under REQUEST_IDCARD_VERIFY.
            Intent intent = new Intent(getActivity(), IDCardScanActivity.class);
            intent.putExtra("side", scanIDCardORFace);
            intent.putExtra("isvertical", false);

            startActivityForResult(intent, REQUEST_IDCARD_VERIFY);
        }

    };

    /**
     * Does nothing until the page has supplied share data; otherwise opens the share screen in a
     * new task kept out of recents.
     */
    private void shareLocal() {
        if (localShareData != null) {
            Intent intent = new Intent();
            intent.putExtra("local_share_data", (Parcelable) localShareData);
            intent.setAction("");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.setClass(getActivity(), ShareActivity.class);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Only writes the cookies again, for the default URL, with the new token; the page is not
     * reloaded, so it sees the new token on its next request.
     */
    public void tokenChanged(String newToken) {
        if (webView != null && !Utils.isEmpty(defaultUrl)) {
            userToken = newToken;
            synCookies(getActivity(), defaultUrl);
        }
    }

    /**
     * Returns true when it closed the menu, which callers treat as having consumed the back
     * action; isShown is false when the view or any ancestor is not visible.
     */
    private boolean hideMenuIfShown() {
        if (menuParent != null && menuParent.isShown()) {
            menuParent.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }

    /**
     * Adds a save item to the long-press menu, but only when the long press lands on an image.
     */
    private void registerContextMenu() {
        webView.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {

                OnMenuItemClickListener listener = new OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The clicked item is matched by its title against the same string
                        // resource used when it was added.
                        if (item.getTitle().equals(getString(R.string.webview_context_menu_item))) {
                            try {
                                // The image name is the text after the last "/", for example
                                // ".../img/a.png" gives "a.png"; with no slash, lastIndexOf
                                // returns -1, so the whole URL is used.
                                String imageName = contextMenuImageUrl.substring(contextMenuImageUrl.lastIndexOf("/") + 1,
                                        contextMenuImageUrl.length());
                                DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(
                                        Context.DOWNLOAD_SERVICE);
                                Uri uri = Uri.parse(contextMenuImageUrl);
                                DownloadManager.Request request = new DownloadManager.Request(uri);
                                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
                                        | DownloadManager.Request.NETWORK_WIFI);
                                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                request.setTitle(getResources().getString(R.string.app_name));
                                request.setDescription(String.format(getString(R.string.webview_download_prompt),
                                        imageName));
                                request.setAllowedOverRoaming(false);

                                // The file is saved in the public Downloads folder as the current
                                // date, an underscore and the image name.
                                String date = Utils.getCurrentDate();// 下载日期
                                // Set final download destination and filename
                                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, date + "_"
                                        + imageName);
                                // Overwrites downloadId, so DownloadReceiver reports only this
                                // latest download.
                                downloadId = downloadManager.enqueue(request);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        }

                        return false;
                    }
                };
                // contextMenuImageUrl is set only for image and image-link hits; other long
                // presses add no item.
                if (v instanceof WebView) {
                    HitTestResult result = ((WebView) v).getHitTestResult();
                    if (result != null) {
                        int type = result.getType();
                        if (type == HitTestResult.IMAGE_TYPE || type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                            contextMenuImageUrl = result.getExtra();
                            // add context menu item
                            menu.add(0, v.getId(), 0, R.string.webview_context_menu_item)
                                    .setOnMenuItemClickListener(listener);
                        }
                    }
                }
            }
        });
    }

    /**
     * Hands file links from the page to the system DownloadManager and shows the target name right
     * away.
     */
    private class DownloadStartListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                long contentLength) {

            Uri uri = Uri.parse(url);
            String fileName = uri.getLastPathSegment();
            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            String destPath = toDownloadPath(URLUtil.guessFileName(url, contentDisposition, mimetype));
            final String notifContent = String.format(getString(R.string.webview_download_prompt), destPath);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle(getResources().getString(R.string.app_name));
            request.setDescription(notifContent);
            request.setAllowedOverRoaming(false);
            final String externalPublicDirectory = Environment.DIRECTORY_DOWNLOADS;
            request.setDestinationInExternalPublicDir(externalPublicDirectory, destPath);
            // Replacing downloadId here means only this download's completion is reported.
            downloadId = downloadManager.enqueue(request);

            showResultInfo(notifContent);
        }

        /**
         * Keeps the name as it is when its canonical path stays under the Downloads folder.
         * Otherwise, or if resolving the path fails, separators become "_" and ".." becomes "_",
         * so "../x.apk" turns into "__x.apk".
         */
        private String toDownloadPath(String path) {
            File base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            try {
                String basePath = base.getCanonicalPath() + File.separator;
                if (new File(base, path).getCanonicalPath().startsWith(basePath)) {
                    return path;
                }
            } catch (IOException e) {
                ZALog.d(LOG_TAG, "download path check failed = " + e);
            }
            return path.replace(File.separator, "_").replace("/", "_").replace("..", "_");
        }

    }

    /**
     * Reports when the tracked download finishes; a completion broadcast without an ID reads as 0
     * and matches only if downloadId is 0.
     */
    public class DownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            String action = intent.getAction();
            // check if the broadcast message is for our enqueued download
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                if (id == downloadId) {
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(id);
                    Cursor c = downloadManager.query(query);
                    // The local file name column gives the saved path, which is shown in the
                    // success message; a null path shows nothing, and the cursor is closed either
                    // way.
                    if (c.moveToFirst()) {
                        String filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                        if (filePath != null) {
                            String content = String.format(getString(R.string.webview_download_success), filePath);
                            showResultInfo(content);
                        }

                    }
                    c.close();
                }
            }
        }
    }

    /**
     * Hides the menu and loads the item's URL in the same web view; an item with no URL only
     * closes the menu.
     */
    private class MenuItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            WebViewMenuItemData item = (WebViewMenuItemData) parent.getAdapter().getItem(position);
            menuParent.setVisibility(View.GONE);
            if (!Utils.isEmpty(item.url)) {
                webView.loadUrl(item.url);
            }

        }
    }

    /**
     * Backed directly by the page's array, with each item's ID equal to its position; rows are
     * reused through convertView.
     */
    private class WebMenuAdapter extends BaseAdapter {
        WebViewMenuItemData[] menuItems;
        Context context;

        WebMenuAdapter(Context context, WebViewMenuItemData[] menuItems) {
            this.context = context;
            this.menuItems = menuItems;
        }

        @Override
        public int getCount() {
            return menuItems.length;
        }

        @Override
        public Object getItem(int position) {
            return menuItems[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A row is inflated with no parent only when there is no recycled row to reuse.
                convertView = LayoutInflater.from(context).inflate(R.layout.webview_menuitem_layout, null);
            }

            WebViewMenuItemData menuItem = (WebViewMenuItemData) getItem(position);
            TextView title = (TextView) convertView.findViewById(R.id.title);
            title.setText(menuItem.title);

            return convertView;
        }
    }

    /**
     * Routes page load progress to either the web view's bar or the fragment overlay, handles
     * new-window requests and opens the upload chooser.
     */
    public class ReWebChomeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // During a first load the web view draws its own progress and the overlay stays
            // hidden; otherwise the bar is pinned at 100 and the overlay follows progress, unless
            // the page has reported it is finished.
            if (firstLoad) {
                showProgress(false);
                webView.updateLoadingProgress(newProgress);
            } else {
                webView.updateLoadingProgress(100);
                if (progressFinished) {
                    showProgress(false);
                } else {
                    // For example, progress 40 shows the overlay and 100 hides it.
                    if (newProgress >= 0 && newProgress < 100) {
                        showProgress(true, true);
                    } else if (newProgress == 100) {
                        showProgress(false);
                    }
                }
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // Turns on JavaScript and removes the named interface on the opening view, then uses
            // the default, which opens no new window.
            WebSettings mWebViewSettings = view.getSettings();
            mWebViewSettings.setJavaScriptEnabled(true);
            view.removeJavascriptInterface("searchBoxJavaBridge_");
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        /**
         * Builds a chooser whose first option picks any file and whose extra option captures a
         * photo into the temp file. Any earlier temp file is deleted first, so an existing file
         * later means a fresh capture. The callbacks are stored for onActivityResult, which
         * answers them later.
         */
        private void launchFileChooser(ValueCallback<Uri[]> filePathCallback, ValueCallback<Uri> uploadMsg, String acceptType) {
            ZALog.d(LOG_TAG, "openFileChooser, accept type = ");

            ArrayList<Intent> startIntent = new ArrayList<Intent>();
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.setType("*/*");
            startIntent.add(i);

            uploadTmpPath = AppEnv.instance.getAvailableCacheDirectoryPath() + File.separator + UPLOAD_TMP_FILE_NAME;
            File f = new File(uploadTmpPath);
            if (f.exists()) {
                f.delete();
            }

            i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            startIntent.add(i);

            // The get-content intent becomes the chooser's main target, and the remaining camera
            // intent is offered as an extra initial option.
            Intent chooserIntent = Intent.createChooser(startIntent.remove(0), getString(R.string.select_upload_file));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, startIntent.toArray(new Parcelable[0]));

            startActivityForResult(chooserIntent, REQUEST_FILE_CHOOSER);
            WebviewFragment.this.filePathCallback = filePathCallback;
            uploadMsgCallback = uploadMsg;
        }

        // 处理文件上传功能
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
            // The single-URI variants all end in launchFileChooser with only the legacy callback
            // set.
            launchFileChooser(null, uploadFile, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                FileChooserParams fileChooserParams) {
            // The return value of super is ignored; returning true promises that filePathCallback
            // will be answered, which onActivityResult does.
            super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            launchFileChooser(filePathCallback, null, "");
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            openFileChooser(uploadFile, "");
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
            ZALog.d(LOG_TAG, "class = " + uploadFile.getClass() + " type = " + acceptType + " capture = "
                    + captureType);
            launchFileChooser(null, uploadFile, acceptType);
        }

    }

    /**
     * Decides which links leave the web view for other apps or the login screen, and handles page
     * start, finish and error for the menu, close item and error view.
     */
    private class WebLinkClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            ZALog.d(LOG_TAG, "click url = " + url);

            // This special URL, triggered from page script, closes the activity instead of loading
            // anything.
            if ("js-call:closeWebview".equals(url)) { // 通过JS的方式点击返回按钮.
                getActivity().finish();
                return true;
            }

            // Phone links open the dialer with the number filled in, without placing the call; a
            // missing dialer is only printed.
            if (url.startsWith("tel:")) { // 拨打电话。
                try {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.startsWith("weixin:")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    showResultInfo(R.string.weixin_not_found);
                }

                return true;

            } else if (url.startsWith("mailto:")) {
                try {
                    Intent i = new Intent(Intent.ACTION_SENDTO);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    showResultInfo(R.string.email_client_notfound);
                }
                return true;
            } else if (checkLoginUrl(url)) {
                needsLoginReturn = true;
                navigateToLogin();
                return true;
            }

            // Ordinary links clear the share state and return false, so the web view loads them
            // itself.
            resetShareState();
            firstLoad = true;

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            ZALog.d(LOG_TAG, "on page finished = " + webView);

            super.onPageFinished(view, url);

            // Callbacks that arrive after onDestroy are ignored, so they do not touch the
            // destroyed web view or the panels.
            if (destroyed) {
                return;
            }

            checkProductHistory();

            try {
                // In always-show mode the close item appears once history has more than one entry.
                if (webView.copyBackForwardList().getCurrentIndex() > 0
                        && closeMenuState == Constants.CLOSE_MENU_ALWAYS_SHOW && !menuShownAfterBack) {
                    menuShownAfterBack = true;
                    leftPanelAdapter.setItemVisible(1, true);
                }
            } catch (NullPointerException exception) {
                exception.printStackTrace();
            }
            // Asks the page for its title, which comes back through setWebviewTitle.
            webView.tryToGetWebviewTitle();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            ZALog.d(LOG_TAG, "on page started = " + webView);
            // Every new page starts with the menu button hidden and the list cleared, so each page
            // must send its items again.
            rightPanelAdapter.setItemVisible(1, false);
            webviewMenuList.setAdapter(null);
            menuParent.setVisibility(View.GONE);
            firstLoad = true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            ZALog.d(LOG_TAG, "onReceivedError");
            // The error view replaces the web view until the user taps it, and onClick then
            // reloads.
            errorView.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }
    }
}
