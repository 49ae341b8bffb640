/*
 * Exposes methods that page JavaScript calls on a WebActivity, and turns each call into titlebar
 * changes, share setup, dialogs, login and detection launches. @JavascriptInterface methods run on
 * the WebView's bridge thread, so most of them post their work through MainHandler before touching
 * the activity. getCheckedCode, isUsbConnected, getAuthorizationStatus, the preference write in
 * onJSInvokeResult and the JSON parse in setWebViewMenu run directly on the calling thread.
 * Results go back to the page by calling a JavaScript function whose name arrives as a callback
 * argument, through WebBridgeHelper or LocationUtil. Share calls either pass LocalShareData to
 * applyShareData or open showShareDialog at once.
 */
package com.minofen.user.webview.share;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.R;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.LocationUtil;
import com.minofen.base.utils.MainHandler;
import com.minofen.base.utils.MarketUtils;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.views.Titlebar;
import com.minofen.base.views.dialog.ListDialog;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.user.manager.LoginManager;
import com.minofen.user.webview.JsAlertInfo;
import com.minofen.user.webview.WebActivity;
import com.minofen.user.webview.WebMenu;
import com.minofen.user.webview.WebMenuAdapter;
import com.minofen.user.webview.WebPermissionHelper;
import com.minofen.user.webview.WebBridgeHelper;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;

import java.util.ArrayList;
import java.util.Arrays;

import minofen.com.sdkManager.ZAIDBankCardSDKManager;

public class WebShareBridge {

    /**
     * The one activity that every bridge method acts on; it is set once in the constructor and
     * read both on the bridge thread and inside posted runnables.
     */
    WebActivity activity;

    public WebShareBridge(WebActivity activity) {
        this.activity = activity;
    }

    /**
     * Installs the titlebar's service button under the tag "__service__tag", and a click calls the
     * page function named by callback with no data. The url argument picks the form: empty gives
     * the built-in service icon, an http(s) address gives an icon loaded from that address, and
     * anything else is read as WebMenu JSON.
     */
    @JavascriptInterface
    public void webViewRightButtonService(final String url, final String callback) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (StringUtil.isEmpty(url)) {
                    activity.getTitlebar().setMenuIcon(activity.getResources().getDrawable(R.drawable.service_call), "__service__tag", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WebBridgeHelper.callJsFunction(activity, callback, null);
                        }
                    });
                } else {
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WebBridgeHelper.callJsFunction(activity, callback, null);
                        }
                    };
                    String finalUrl = url;
                    // A value starting with "//" gets "http:" put in front before the scheme test,
                    // so it is then loaded as an icon address.
                    if (url.startsWith("//")) {
                        finalUrl = "http:" + url;
                    }
                    // startsWith("http") also matches "https", so both schemes are treated as icon
                    // addresses.
                    if (finalUrl.startsWith("http")) {
                        activity.getTitlebar().addMenuUrl(finalUrl, "__service__tag", listener);
                    } else {
                        try {
                            // Any other string must be JSON for a single WebMenu; menuText takes
                            // priority over iconUrl, and a menu with neither adds nothing.
                            WebMenu menu = GsonUtils.GSON.fromJson(finalUrl, WebMenu.class);
                            Titlebar titlebar = activity.getTitlebar();
                            if (!StringUtil.isEmpty(menu.menuText)) {
                                titlebar.addMenuText(menu.menuText, listener);
                                if (!StringUtil.isEmpty(menu.menuTextColor)) {
                                    // The text view is found by tag in the menu area so it can be
                                    // recolored; a failed cast, a missing view or a color string
                                    // that Color.parseColor rejects lands in the catch below,
                                    // after the text item has already been added.
                                    TextView view = (TextView) titlebar.findChildByTag(titlebar.menuArea, "__service__tag");
                                    view.setTextColor(Color.parseColor(menu.menuTextColor));
                                }
                            } else if (!StringUtil.isEmpty(menu.iconUrl)) {
                                activity.getTitlebar().addMenuUrl(menu.iconUrl, "__service__tag", listener);
                            }
                        } catch (Throwable e) {
                            // 解析出错
                        }
                    }
                }
            }
        });

    }

    /**
     * Hands the raw JSON to WebBridgeHelper.shareWithSign inside the posted runnable; no parsing
     * happens here.
     */
    @JavascriptInterface
    public void startScreenBrokenInsurance(final String json) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                WebBridgeHelper.shareWithSign(activity, json);
            }
        });
    }

    @JavascriptInterface
    public void gotoMarketScore(final String url) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                MarketUtils.openMarketChooser(activity);
            }
        });
    }

    /**
     * Returns synchronously on the bridge thread, so the page gets
     * WebBridgeHelper.getDisplayMode's int as the call's return value with no post.
     */
    @JavascriptInterface
    public int getCheckedCode() {
        return WebBridgeHelper.getDisplayMode(activity);
    }

    /**
     * Returns the activity's networkAvailable flag as the JavaScript return value, read on the
     * bridge thread with no post.
     */
    @JavascriptInterface
    public boolean isUsbConnected() {
        return this.activity.networkAvailable;
    }

    /**
     * Passes the page's JSON unchanged to Titlebar.applyStyle inside the posted runnable; parsing
     * the style is left to the titlebar.
     */
    @JavascriptInterface
    public void setWebViewAppearance(final String json) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                activity.getTitlebar().applyStyle(activity, json);
            }
        });
    }

    /**
     * Parses the JSON into LocalShareData and applies it in the same runnable, so both steps run
     * on the posted thread; shareToChannel does the same two steps.
     */
    @JavascriptInterface
    public void shareSetting(final String json) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LocalShareData shareData = WebBridgeHelper.parseShareData((ActivityBase) activity, json);
                WebBridgeHelper.applyShareData(activity, shareData);
            }
        });
    }

    /**
     * true shows the activity's loading indicator and false hides it; each call is passed through,
     * even when it repeats the last value.
     */
    @JavascriptInterface
    public void showAppLocalProgress(final boolean show) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    activity.showLoading();
                } else {
                    activity.hideLoading();
                }
            }
        });
    }

    /**
     * Uses MainHandler.runOnMain rather than posting through getHandler, then finishes the
     * activity that hosts this bridge's page.
     */
    @JavascriptInterface
    public void closeWebView() {
        MainHandler.runOnMain(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });

    }

    /**
     * Dispatches on idenum: "2" stores type in preferences under "intent_key_biz_origin", "1"
     * shows type as the title, and any other idenum, or an empty type, does nothing. The
     * preference write runs directly on the bridge thread; only the title change is posted,
     * because it touches views.
     */
    @JavascriptInterface
    public void onJSInvokeResult(final String idenum, final String type) {
        if (!StringUtil.isEmpty(idenum)) {
            if ("2".equals(idenum) && !StringUtil.isEmpty(type)) {
                PrefsUtil.putString("intent_key_biz_origin", type);
            } else if ("1".equals(idenum) && !StringUtil.isEmpty(type)) {
                MainHandler.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        activity.showTitle(type);
                    }
                });
            }
        }

    }

    /**
     * Starts face liveness with the page's name and card ID and the fixed number 4660;
     * startFaceDetect passes the same number with a null name and ID.
     */
    @JavascriptInterface
    public void startFaceDetectService(final String name, final String cardiID) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                WebBridgeHelper.startFaceLiveness(activity, name, cardiID, 4660);
            }
        });
    }

    /**
     * Hides the titlebar only when full equals "true" ignoring case, so "TRUE" hides it while
     * "yes", "" or null show it.
     */
    @JavascriptInterface
    public void setFullScreen(String full) {
        final String fullScreen = full;
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if ("true".equalsIgnoreCase(fullScreen)) {
                    WebShareBridge.this.activity.getTitlebar().setVisibility(View.GONE);
                } else {
                    WebShareBridge.this.activity.getTitlebar().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the share data on the bridge thread and posts only applyShareData. The constructor
     * takes imgURL last, after title and subTitle, which differs from the JavaScript argument
     * order. The callback name and shareButtonHidden = 0 are set after fixWithDefaultValue runs.
     */
    @JavascriptInterface
    public void setAppLocalShareData(String shareChannel, final String shareURL, String imgURL, String title, String subTitle, String cakkback) {
        final LocalShareData shareData = new LocalShareData(shareChannel, shareURL, title, subTitle, imgURL);
        shareData.fixWithDefaultValue();
        shareData.callback = cakkback;
        shareData.shareButtonHidden = 0;
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                WebBridgeHelper.applyShareData(activity, shareData);
            }
        });
    }

    @JavascriptInterface
    public void setAppJifenShareData(String shareChannel, final String shareURL, String imgURL, String title, String subTitle, String jifenURL, String jifenSubTitle, String cookid, String cakkback) {
        // Same as setAppLocalShareData plus jifenURL, jifenSubTitle and cookid. Here the callback
        // and shareButtonHidden are set before fixWithDefaultValue runs, so they are already in
        // place during that call.
        final LocalShareData shareData = new LocalShareData(shareChannel, shareURL, title, subTitle, imgURL, jifenURL, jifenSubTitle, cookid);
        shareData.callback = cakkback;
        shareData.shareButtonHidden = 0;
        shareData.fixWithDefaultValue();
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                WebBridgeHelper.applyShareData(activity, shareData);
            }
        });
    }

    /**
     * Unlike the set* methods, this builds the data inside the posted runnable and opens the share
     * dialog at once through showShareDialog rather than applyShareData. shareButtonHidden keeps
     * whatever LocalShareData's no-argument constructor gives it.
     */
    @JavascriptInterface
    public void appJifenShare(final String shareChannel, final String shareURL, final String imgURL, final String title, final String subTitle, final String jifenTitle, final String jifenDesc, final String callback) {

        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LocalShareData shareData = new LocalShareData();
                shareData.type = shareChannel;
                shareData.url = shareURL;
                shareData.imageUrl = imgURL;
                shareData.title = title;
                shareData.desc = subTitle;
                shareData.jifenTitle = jifenTitle;
                shareData.jifenDesc = jifenDesc;
                shareData.callback = callback;
                shareData.fixWithDefaultValue();
                WebBridgeHelper.showShareDialog(activity, shareData);
            }
        });
    }

    /**
     * Same flow as appJifenShare without the jifen fields: the fields are copied one by one,
     * defaults are filled, and then the share dialog opens immediately.
     */
    @JavascriptInterface
    public void appLocalShare(final String shareChannel, final String shareURL, final String imgURL, final String title, final String subTitle, final String cakkback) {

        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LocalShareData shareData = new LocalShareData();
                shareData.type = shareChannel;
                shareData.url = shareURL;
                shareData.imageUrl = imgURL;
                shareData.title = title;
                shareData.desc = subTitle;
                shareData.callback = cakkback;
                shareData.fixWithDefaultValue();
                WebBridgeHelper.showShareDialog(activity, shareData);
            }
        });
    }

    /**
     * Sets the static WebActivity.needReload flag before launching, so it is already true when the
     * login-guarded route starts; FLAG_ACTIVITY_CLEAR_TOP is passed with the route.
     */
    @JavascriptInterface
    public void appUserLogin(final String url) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                WebActivity.needReload = true;
                LoginManager.launchRouteWithLoginGuard(activity, url, null, null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        });
    }

    /**
     * LocationUtil receives the callback name and the activity's webView, so the location result
     * goes back to the page through that WebView rather than as a return value.
     */
    @JavascriptInterface
    public void getLocationInfo(final String cakkback) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LocationUtil.sendLocationToWebView(cakkback, WebShareBridge.this.activity.webView);
            }
        });
    }

    @JavascriptInterface
    public void startFaceDetect() {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                WebBridgeHelper.startFaceLiveness(activity, null, null, 4660);
            }
        });
    }

    /**
     * cardSide 0 calls verifyIDCard with true as the sixth argument and cardSide 1 with false; any
     * other value starts nothing. Both calls share the number 4661 and the same fixed strings.
     */
    @JavascriptInterface
    public void startIDCardDetect(int cardSide) {
        final int finalCardSide = cardSide;
        AppPackageUtil.getChannel();
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (finalCardSide == 0) {
                    ZAIDBankCardSDKManager.getInstance().verifyIDCard(activity, 4661, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "client_credentials", true, false);
                } else if (finalCardSide == 1) {
                    ZAIDBankCardSDKManager.getInstance().verifyIDCard(activity, 4661, "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET", "client_credentials", false, false);
                }

            }
        });

    }

    /**
     * When parseAlertInfo returns null, no dialog appears.
     */
    @JavascriptInterface
    public void showAlert(final String json) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                JsAlertInfo alertInfo = WebBridgeHelper.parseAlertInfo(activity, json);
                if (alertInfo != null) {
                    WebPermissionHelper.showAlertDialog(activity, alertInfo);
                }
            }
        });
    }

    /**
     * Forwards the raw JSON to WebBridgeHelper.reportTelecomCheck inside the posted runnable.
     */
    @JavascriptInterface
    public void startTelecomCheat(final String json) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                WebBridgeHelper.reportTelecomCheck(activity, json);
            }
        });
    }

    @JavascriptInterface
    public void shareToChannel(final String json) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                LocalShareData shareData = WebBridgeHelper.parseShareData((ActivityBase) activity, json);
                WebBridgeHelper.applyShareData(activity, shareData);
            }
        });
    }

    /**
     * The status string goes unparsed to WebBridgeHelper.setWindowBrightness, which decides what
     * each value means.
     */
    @JavascriptInterface
    public void setHighLight(final String status) {
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                WebBridgeHelper.setWindowBrightness(activity, status);
            }
        });
    }

    /**
     * Parses the menu JSON on the bridge thread before posting, so a parse exception surfaces in
     * this call and no icon is set. A null parse result leaves the list empty, but the icon is
     * still installed.
     */
    @JavascriptInterface
    public void setWebViewMenu(final String json) {
        WebMenu[] menus = GsonUtils.GSON.fromJson(json, WebMenu[].class);
        final ArrayList<WebMenu> list = new ArrayList<>();
        if (menus != null) {
            list.addAll(Arrays.asList(menus));
        }
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Installs a three-dots icon under "__menu__tag"; each click builds a new
                // ListDialog over the same list captured by this call.
                activity.getTitlebar().setMenuIcon(activity.getResources().getDrawable(R.drawable.icon_three_points), "__menu__tag", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final ListDialog dialog = new ListDialog();
                        dialog.show(activity, new ListDialog.ViewBinder() {
                            @Override
                            public void bindClose(ImageView view) {
                                view.setVisibility(View.GONE);
                            }

                            @Override
                            public void bindTitle(TextView view) {
                                // The window settings are applied from bindTitle, so they take
                                // effect when the dialog binds its title view, and the title view
                                // itself is left unchanged.
                                dialog.setWindowStyle(true, Gravity.TOP, true);
                                // x is two thirds of the screen width in integer math, e.g. width
                                // 1080 gives 1080*2/3 = 720, and y is 42 dp converted by
                                // ScreenUtils plus 1.
                                dialog.setPosition(ScreenUtils.getScreenWidth(activity) * 2 / 3, ScreenUtils.dpToPx(activity, 42.0F) + 1);
                            }

                            @Override
                            public void bindRecyclerList(VerticalRecyclerView recyclerList) {
                                // Each row comes from a WebMenuAdapter over the captured list, and
                                // the adapter is also given the dialog.
                                recyclerList.setDividerExceptLast(R.drawable.gray_divider);
                                recyclerList.setAdapter(new WebMenuAdapter(activity, list, dialog));
                                recyclerList.setBackgroundColor(activity.getResources().getColor(R.color.white));
                                recyclerList.setPadding(0, 0, 0, 0);
                            }
                        });

                    }
                });
            }
        });

    }

    /**
     * Runs directly on the bridge thread with no post; WebPermissionHelper receives the activity
     * and the raw JSON.
     */
    @JavascriptInterface
    public void getAuthorizationStatus(final String json) {
        WebPermissionHelper.handlePermissionQuery(activity, json);
    }

}
