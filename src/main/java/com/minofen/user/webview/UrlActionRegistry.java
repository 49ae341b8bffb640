/*
 * Keeps a single, ordered list of URL handlers that a WebView can consult to intercept app routes,
 * login and register pages, phone and mail links, payment schemes and certain app-link URLs. The
 * constructor registers every handler once. findAction scans the handlers in registration order
 * and returns the first one whose onCompare accepts the URL, so that onActionPerform can be run on
 * it. Each handler's boolean result reports whether it took over the URL. The login and register
 * handlers hand off to openZaappUrl, which routes through AppRouter and then clears or rewinds the
 * WebView's history.
 */
package com.minofen.user.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.webtool.ActionOnUrl;
import com.minofen.base.webtool.CookieUtil;
import com.minofen.user.manager.UserManager;
import com.minofen.user.pay.PayManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class UrlActionRegistry {
    /**
     * Created eagerly when the class loads, so the handler list is fully built before getInstance
     * can return it.
     */
    private static UrlActionRegistry instance = new UrlActionRegistry();
    /**
     * Insertion order is the matching priority used by findAction, and the list is only filled
     * during construction.
     */
    private final ArrayList<ActionOnUrl> actions = new ArrayList<>();

    public static UrlActionRegistry getInstance() {
        return instance;
    }

    private UrlActionRegistry() {
        registerDefaultActions();
    }

    private void registerDefaultActions() {
        registerZaappAction();
        registerLoginActions();
        registerThirdPartyPayActions();
        registerMailAction();
        registerRegisterAction();
        registerDialAction();
    }

    /**
     * Ignores null and any action already present by equals. Anonymous instances compare by
     * identity, so each registration below adds a new entry.
     */
    private void addAction(ActionOnUrl action) {
        if (action != null) {
            if (!actions.contains(action)) {
                actions.add(action);
            }
        }
    }

    /**
     * Linear scan that skips null entries and returns null when no handler matches.
     */
    public ActionOnUrl findAction(WebView view,String url) {
        for (ActionOnUrl action : actions) {
            if (action!=null && action.onCompare(view,url)) {
                return action;
            }
        }
        return null;
    }

    private void registerLoginActions() {
        addAction(new ActionOnUrl() {
            @Override
            public boolean onCompare(WebView view, String url) {
                return url.contains("/open/login");
            }

            @Override
            public boolean onActionPerform(WebView view, String url) {
                // A logged-in user gets false, so the page is not taken over; otherwise the zaapp
                // login route is opened instead.
                if (UserManager.getInstance().isLoggedIn()) {
                    return false;
                }
                openZaappUrl(view,"zaapp://zai.otplogin");
                return true;
            }
        });

        addAction(new ActionOnUrl() {
            @Override
            public boolean onCompare(WebView view, String url) {
                // Behaves like the handler above, but matches a second login page path.
                return url.contains("/mobile/login.htm");
            }

            @Override
            public boolean onActionPerform(WebView view, String url) {
                if (UserManager.getInstance().isLoggedIn()) {
                    return false;
                }
                openZaappUrl(view,"zaapp://zai.otplogin");
                return true;
            }
        });
    }

    private void registerRegisterAction(){
        addAction(new ActionOnUrl() {
            @Override
            public boolean onCompare(WebView view, String url) {
                // Substring match without a leading slash, so the text may appear anywhere in the
                // URL, including its query.
                return url.contains("mobile/register");
            }

            @Override
            public boolean onActionPerform(WebView view, String url) {
                if (UserManager.getInstance().isLoggedIn()) {
                    return false;
                }
                openZaappUrl(view,"zaapp://zai.register");
                return true;
            }
        });
    }

    private void registerZaappAction() {
        addAction(new ActionOnUrl() {
            @Override
            public boolean onCompare(WebView view, String url) {
                return url.startsWith("zaapp://");
            }

            @Override
            public boolean onActionPerform(WebView view, String url) {
                new AppRouter().navigate(view.getContext(), url);
                return true;
            }
        });
    }

    private void registerDialAction() {
        addAction(new ActionOnUrl() {
            @Override
            public boolean onCompare(WebView view, String url) {
                return url.startsWith("tel:");
            }

            @Override
            public boolean onActionPerform(WebView view, String url) {
                try {
                    // ACTION_DIAL only fills the number into the dialer, so no call permission is
                    // needed. If no dialer exists, the error is printed and the URL still counts
                    // as handled.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    private void registerMailAction() {
        addAction(new ActionOnUrl() {
            @Override
            public boolean onCompare(WebView view, String url) {
                return url.startsWith("mailto:");
            }

            @Override
            public boolean onActionPerform(WebView view, String url) {
                try {
                    // ACTION_SENDTO with a mailto: URI limits the choice to mail apps. The toast
                    // appears when none is installed.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToastWithFallback("邮件客户端未安装");
                }
                return true;
            }
        });
    }

    private void registerThirdPartyPayActions() {
        addAction(new ActionOnUrl() {
            @Override
            public boolean onCompare(WebView view, String url) {
                // A prefix match passes the URL through ACTION_VIEW to whatever app claims that
                // scheme. A missing app produces a toast, and the URL still counts as handled.
                return url.startsWith("weixin");
            }

            @Override
            public boolean onActionPerform(WebView view, String url) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToastWithFallback("请先安装微信后重试");
                }
                return true;
            }
        });

        addAction(new ActionOnUrl() {
            @Override
            public boolean onCompare(WebView view, String url) {
                return url.startsWith("alipay");
            }

            @Override
            public boolean onActionPerform(WebView view, String url) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToastWithFallback("请先安装支付宝后重试");
                }
                return true;
            }
        });

        addAction(new ActionOnUrl() {
            @Override
            public boolean onCompare(WebView view, String url) {
                return url.startsWith("zaunionpay");
            }

            @Override
            public boolean onActionPerform(WebView view, String url) {
                try {
                    // The tn and payType query values are repackaged into the JSON shape passed to
                    // PayManager.pay: {value:{channelPayParams:{payParams:{tn}}, channel:payType},
                    // success:"true"}. A missing parameter yields null, and put then leaves that
                    // key out.
                    Uri uri = Uri.parse(url);
                    String tn = uri.getQueryParameter("tn");
                    String payType = uri.getQueryParameter("payType");

                    JSONObject object = new JSONObject();
                    JSONObject channelPayParams = new JSONObject();
                    JSONObject payParams = new JSONObject();

                    JSONObject tmp = new JSONObject();
                    tmp.put("tn", tn);

                    payParams.put("payParams", tmp);

                    channelPayParams.put("channelPayParams", payParams);
                    channelPayParams.put("channel", payType);

                    object.put("value", channelPayParams);
                    object.put("success", "true");


                    JSONObject orderObject = new JSONObject();
                    orderObject.put("payParams", object.toString());
                    orderObject.put("payChannel", "3");
                    // Requires the WebView's context to be an Activity. Any exception here is only
                    // printed, and the URL still counts as handled.
                    PayManager.pay((Activity) view.getContext(), object, null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        addAction(new ActionOnUrl() {
            @Override
            public boolean onCompare(WebView view, String url) {
                // Matches anywhere in the URL, so this catches ordinary page loads to that host
                // rather than a custom scheme.
                return url.contains("wx.tenpay.com");
            }

            @Override
            public boolean onActionPerform(WebView view, String url) {
                try {
                    Uri uri = Uri.parse(url);
                    // The referer is passed in the url and reloaded as a request header
                    String refer = uri.getQueryParameter("h5AppReferer");
                    String tempUrl = url.replace("&h5AppReferer=" + refer, "");
                    HashMap<String, String> extraHeaders = new HashMap<>();
                    if (!TextUtils.isEmpty(refer) && !refer.contains("http://") && !refer.contains("https://")) {
                        refer = "http://" + refer;
                    }
                    if (!TextUtils.isEmpty(refer)) {
                        extraHeaders.put("Referer", refer);
                        // Reloading through loadUrl with extra headers is how the Referer header
                        // gets attached to the page request.
                        view.loadUrl(tempUrl, extraHeaders);
                        return true;
                    }
                    // Without a referer parameter, false reports the URL as not taken over.
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });

        addAction(new ActionOnUrl() {
            @Override
            public boolean onCompare(WebView view, String url) {
                return url.contains("snssdk1128://");
            }

            @Override
            public boolean onActionPerform(WebView view, String url) {
                try {
                    // URI_INTENT_SCHEME also parses intent: style URIs. The parsed intent is then
                    // narrowed before launch.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    // Adding CATEGORY_BROWSABLE and clearing the component and selector keeps the
                    // URL from naming a specific component, so only activities that accept
                    // browsable links can receive it.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    try {
                        view.getContext().startActivity(intent);
                    } catch (Exception e) {
                        // A failure to parse or launch returns false instead of consuming the URL.
                        return false;
                    }
                } catch (Exception e) {
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Opens a zaapp route with a listener tied to the WebView. On success it drops the page
     * history and resyncs cookies; on cancel it steps the WebView back one page.
     */
    private void openZaappUrl(WebView view,String url) {
        AppRouter router = new AppRouter();
        router.navigate(view.getContext(), url, null, -1, new JumperListener() {
            @Override
            public void onSuccess(Object result) {
                super.onSuccess(null);
                // Clearing history means back navigation cannot return to pages loaded before the
                // routed screen finished.
                view.clearHistory();
                CookieUtil.syncCookies(null);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // A cancelled route leaves the current page by going back one history entry.
                view.goBack();
            }
        });
    }
}
