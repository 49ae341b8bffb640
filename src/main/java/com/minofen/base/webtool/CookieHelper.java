/*
 * Keeps the WebView cookie store in line with a map of app cookies. setCookies copies tracking and
 * chat-host cookies out of the store, clears it while saving the A/B test cookies to preferences,
 * then writes everything back through syncCookies. Later syncCookies calls re-apply the same map
 * for other hosts. All state is static, so every caller shares one map, one chat-cookie list and
 * one environment value. setEnvironment needs to run first on older API levels, where
 * CookieSyncManager is used.
 */
package com.minofen.base.webtool;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.AppPrefs;
import com.minofen.base.utils.AppUtil;
import com.minofen.base.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class CookieHelper {
    /**
     * Preferences key under which saveKeptCookies stores the kept A/B cookies and syncCookies
     * reads them.
     */
    private static String cookieKey = "com_minofen_keep_cookie_value";
    private static String cookieDomain = ".service.example";
    /**
     * Cookies that survive clearAllCookies by being copied to preferences first.
     */
    private static String[] cookieNames = new String[]{"abt", "za_ab_test_user_id"};
    /**
     * Only the value "prd" matters: it stops syncCookies writing to hosts other than cookieDomain.
     */
    public static String environment = null;
    /**
     * Null until setCookies runs; while null, syncCookies does nothing.
     */
    private static HashMap<String, String> cookieMap;
    /**
     * Name=value pairs read from the chat host by loadCookies and written back to it by
     * syncCookies.
     */
    static ArrayList<String> imCookies = new ArrayList();

    public static void clearAllCookies() {
        // Must come before the removal, or the A/B cookies would already be gone.
        saveKeptCookies();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager syncManager = CookieSyncManager.getInstance();
            syncManager.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            syncManager.stopSync();
            syncManager.sync();
        }

    }

    // Reads a JSON object of cookie names and values from the clipboard
    public static void importClipboardCookies(Context context) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        ClipboardManager clipboard = (ClipboardManager)context.getSystemService("clipboard");
        String text = "";
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first clip item is read; an empty clipboard leaves text empty and nothing
        // changes.
        if(clip != null && clip.getItemCount() > 0 && !TextUtils.isEmpty(clip.getItemAt(0).getText())) {
            text = clip.getItemAt(0).getText().toString();
        }

        if(!TextUtils.isEmpty(text)) {
            try {
                JSONObject json = new JSONObject(text);
                Iterator keys = json.keys();

                while(keys.hasNext()) {
                    String name = (String)keys.next();
                    if(!TextUtils.isEmpty(name)) {
                        // Each key becomes one cookie on cookieDomain, e.g. {"a":"1"} sets a=1.
                        cookieManager.setCookie(cookieDomain, name + "=" + json.getString(name));
                    }
                }
            } catch (Exception e) {
                // Malformed JSON stops here; cookies already set stay and are still flushed below.
                ;
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        }

    }

    public static void setEnvironment(String env) {
        environment = env;
        // CookieSyncManager needs createInstance before getInstance, which the older-API branches
        // call.
        CookieSyncManager.createInstance(AppUtil.context);
    }

    public static void setCookies(HashMap<String, String> cookies) {
        // Order matters: loadCookies copies tracking and chat cookies out before clearAllCookies
        // erases them, adding the tracking ones to the given map, which is then kept and written
        // back.
        loadCookies(cookies);
        clearAllCookies();
        cookieMap = cookies;
        syncCookies(cookieDomain);
    }

    // Stores the A/B test cookies so they survive a cookie reset
    private static void saveKeptCookies() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The added ';' gives the last cookie a terminator, e.g. "x=1; abt=2" becomes "x=1;
            // abt=2;" so abt=2 can be cut out.
            String cookies = cookieManager.getCookie(cookieDomain) + ";";
            StringBuilder builder = new StringBuilder();
            String[] names = cookieNames;
            int count = names.length;

            for(int i = 0; i < count; ++i) {
                String name = names[i];
                int index = cookies.indexOf(name);
                if(index >= 0) {
                    builder.append(cookies.substring(index, cookies.indexOf(";", index))).append(";");
                }
            }

            String kept = builder.toString();
            // Drops the final ';', e.g. "abt=2;za_ab_test_user_id=7;" is stored as
            // "abt=2;za_ab_test_user_id=7"; if nothing matched, an empty string is stored.
            String trimmed = kept.isEmpty() ? "" : kept.substring(0, kept.length() - 1);
            AppPrefs.INSTANCE.putString(cookieKey, trimmed);
        } catch (Exception e) {
            ;
        }

    }

    public static void syncCookies(String url) {
        if(cookieMap != null) {
            String domain = null;
            // An empty url or the cookie domain itself targets cookieDomain; in "prd" any other
            // url is ignored.
            if(StringUtil.isEmpty(url)) {
                domain = cookieDomain;
            } else if(cookieDomain.equals(url)) {
                domain = cookieDomain;
            } else if("prd".equals(environment)) {
                return;
            }

            // Outside production the cookies are also written for the url's own host
            if(domain == null) {
                domain = Uri.parse(url).getAuthority();
                if(StringUtil.isEmpty(domain)) {
                    return;
                }
            }

            if(domain != null) {
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                boolean hasChannel = false;

                String name;
                for(Iterator iterator = cookieMap.entrySet().iterator(); iterator.hasNext(); ) {
                    name = (String)((Map.Entry)iterator.next()).getKey();
                    if("channelOrigin".equals(name)) {
                        // channelOrigin always takes the encoded app channel, whatever value the
                        // map holds.
                        cookieManager.setCookie(domain, name + "=" + AppPackageUtil.getEncodedChannel());
                        hasChannel = true;
                    } else {
                        cookieManager.setCookie(domain, name + "=" + cookieMap.get(name));
                    }
                }

                String kept = AppPrefs.INSTANCE.getString(cookieKey);
                if(!TextUtils.isEmpty(kept)) {
                    String[] keptCookies = kept.split(";");
                    int count = keptCookies.length;

                    for(int i = 0; i < count; ++i) {
                        String cookie = keptCookies[i];
                        // Kept A/B cookies are applied after the map, so they win over map entries
                        // with the same name.
                        cookieManager.setCookie(domain, cookie);
                    }
                }

                if(!hasChannel) {
                    cookieManager.setCookie(domain, "channelOrigin=" + AppPackageUtil.getEncodedChannel());
                }

                Iterator imIterator = imCookies.iterator();

                while(imIterator.hasNext()) {
                    String imCookie = (String)imIterator.next();
                    // Chat cookies go to the chat host whatever domain was chosen.
                    cookieManager.setCookie("im2.chat.example", imCookie);
                }

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    CookieManager.getInstance().flush();
                } else {
                    CookieSyncManager.getInstance().sync();
                }

            }
        }
    }

    private static void loadCookies(HashMap<String, String> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        String domainCookies = cookieManager.getCookie(cookieDomain);
        // Cleared first so repeated calls do not pile up old pairs.
        imCookies.clear();

        try {
            if(!StringUtil.isEmpty(domainCookies)) {
                String[] pairs = domainCookies.split(";");
                int count = pairs.length;

                for(int i = 0; i < count; ++i) {
                    String pair = pairs[i];
                    // e.g. " __utrace=ab" gives name __utrace and value ab; a pair with no '='
                    // gets an empty value.
                    String[] parts = pair.split("=");
                    String name = parts[0].trim();
                    String value = parts.length > 1 ? parts[1].trim() : "";
                    // Only these two names are copied into the caller's map, so syncCookies writes
                    // them back.
                    if(name.equals("__utrace") || name.equals("__visits_id")) {
                        cookies.put(name, value);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        String imCookieString = cookieManager.getCookie("im2.chat.example");
        if(!StringUtil.isEmpty(imCookieString)) {
            String[] imPairs = imCookieString.split(";");
            // Pairs are kept as read, leading space included, and set again on the chat host
            // later.
            imCookies.addAll(Arrays.asList(imPairs));
        }

    }
}
