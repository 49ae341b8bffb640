/*
 * Keeps WebView cookies for the app host in line with a static cookie map. updateCookies first
 * merges a few tracking cookies from the cookie store into the map and records the chat-service
 * cookies, then calls syncCookies. syncCookies writes the map, the channel and biz origin pair,
 * values saved in preferences and the recorded chat cookies. clearAppCookies and removeAllCookies
 * first save selected cookies through keepCookies, so the next sync puts them back.
 * syncTianYuanCookie sets cookies from JSON copied to the clipboard.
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

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.AppInfoUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

@NBSInstrumented
public class CookieUtil {
    /**
     * Map passed to updateCookies, kept without copying; while it is null, syncCookies does
     * nothing.
     */
    private static HashMap<String, String> COOKIES;
    /**
     * Cookie domain used for reading, writing and clearing app cookies; a url argument equal to it
     * is used unchanged.
     */
    private static String HOST_URL = ".insure-portal.example";
    /**
     * Keys that clearCookies resets to empty values.
     */
    private static String[] appCookieKeys ={"channelId","channelOrigin","zaMemberLCK","zaLoginCookieKey","app_key",
                                           "app_version","zaapp_uuid","app_account_id","zaapp_uuid_en", "zadevinfo"};
    /**
     * Keys whose current "key=value" text keepCookies saves before cookies are cleared.
     */
    private static String[] keepCookieKey ={"za_ab_test_user_id","__utrace","__visits_id"};
    /**
     * Preference key holding the saved cookies as "k=v;k2=v2".
     */
    private static String KEEP_COOKIE_VALUE ="com_minofen_keep_cookie_value";
    private static String BIZORIGIN = "bizOrigin";

    static {
        // Runs once at class load, so AppEnv.context must already be set; the legacy sync branches
        // rely on this instance.
        CookieSyncManager.createInstance(AppEnv.context);
    }

    /**
     * The caller's map is changed in place before being stored, so backed-up cookies replace any
     * entries with the same keys.
     */
    public static void updateCookies(HashMap<String,String> cookies){
        addBackupCookies(cookies);
        COOKIES = cookies;
        syncCookies(HOST_URL);
    }

    /**
     * Raw cookie segments for the chat host, refilled by addBackupCookies and replayed to that
     * host by every syncCookies.
     */
    static ArrayList<String> kefuCooikeList= new ArrayList<>();
    /**
     * Copies __utrace and __visits_id from the host's stored cookies into the map and records the
     * chat host's cookies.
     */
    private static void  addBackupCookies(HashMap<String,String> cookies ){
        //增加备份cookie值
        CookieManager cookieManager = CookieManager.getInstance();
        String oldCookie = cookieManager.getCookie(HOST_URL);
        kefuCooikeList.clear();
        try{
            if (!StringUtils.isBlank(oldCookie)) {
                // A cookie string "__utrace=abc; foo=1" splits into "__utrace" → "abc" and "foo" →
                // "1"; only the first pair is copied, and a segment with no "=" fails the length
                // check.
                String[] allCookies = oldCookie.split(";");
                for (String c : allCookies) {
                    String[] ckv = c.split("=");
                    if (ckv != null && ckv.length >= 2) {
                        String k = ckv[0].trim();
                        String v = ckv[1].trim();
                        if (k.equals("__utrace") || k.equals("__visits_id")) {
                            cookies.put(k,v);
                        }
                    }
                }
            }
        }catch(Throwable e){
            e.printStackTrace();
        }

        // Segments are kept as read, leading spaces included; the list was cleared earlier, so a
        // blank cookie leaves it empty.
        String imCookie = cookieManager.getCookie("im2.chat-service.example");
        if (!StringUtils.isBlank(imCookie)) {
            String[] imCookies = imCookie.split(";");
            kefuCooikeList.addAll(Arrays.asList(imCookies));
        }
    }
    /**
     * Static method to sync cookie to domain url
     *
     * @param url domain url
     */
    public synchronized static void syncCookies(String url) {
        if (COOKIES == null) {
            return;
        }
        String host;
        if (StringUtils.isBlank(url)) {
            host = HOST_URL;
        } else if (HOST_URL.equals(url)) {
            host = HOST_URL;
        } else {
            if ("prd".equals(AppEnv.channel)) {
                return;
            }
            host = Uri.parse(url).getAuthority();
            if (StringUtils.isBlank(host)) {
                return;
            }
        }
        if (host == null) {
            return;
        }

        CookieManager cm = CookieManager.getInstance();
        // Cookies must be accepted before setCookie writes are kept.
        cm.setAcceptCookie(true);
        boolean hasSetChannelOrigin = false;
        for (Map.Entry<String, String> entry : COOKIES.entrySet()) {

            // The map's channelOrigin value is not used; the encoded sales info replaces it.
            // bizOrigin is written as empty when there is no extra info, which overwrites an older
            // value.
            if ("channelOrigin".equals(entry.getKey())) {
                cm.setCookie(host, entry.getKey() + "=" + AppInfoUtils.getEncodedSalesInfo());
                //bizOrigin
                if(!StringUtils.isBlank(AppInfoUtils.getExtraInfo())){
                    cm.setCookie(host, BIZORIGIN + "=" + AppInfoUtils.getExtraInfo());
                } else {
                    cm.setCookie(host, BIZORIGIN + "=");
                }
                hasSetChannelOrigin = true;
            } else {
                cm.setCookie(host, entry.getKey() + "=" + entry.getValue());
            }

        }
        //恢复之前想要保留的cookie
        String itestValue = PreferenceCache.instance.getString(KEEP_COOKIE_VALUE);
        // Saved cookies are written after the map, so they win over map entries with the same
        // keys.
        if(!TextUtils.isEmpty(itestValue)){
            for(String item: itestValue.split(";")){
                cm.setCookie(host, item);
            }
        }

        // Ensures both origin cookies exist even when the map has no channelOrigin key.
        if (!hasSetChannelOrigin) {
            cm.setCookie(host, "channelOrigin=" + AppInfoUtils.getEncodedSalesInfo());
            //bizOrigin
            if(!StringUtils.isBlank(AppInfoUtils.getExtraInfo())){
                cm.setCookie(host, BIZORIGIN + "=" + AppInfoUtils.getExtraInfo());
            } else {
                cm.setCookie(host, BIZORIGIN + "=");
            }
        }
        // Always written to the chat host, whatever host this call used.
        for(String c:kefuCooikeList){
            cm.setCookie("im2.chat-service.example", c);
        }

        // Persists the writes: flush from API 22, the legacy sync manager before it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Each key of a JSON object on the clipboard becomes a HOST_URL cookie, e.g. {"a":"1"} sets
     * "a=1".
     */
    public static void syncTianYuanCookie(Context context){
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        //解析天元cookie

        ClipboardManager clipboard = (ClipboardManager)context. getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the first clip item is read; a missing clip or empty text leaves value empty and
        // nothing is written or flushed.
        ClipData clipData = clipboard.getPrimaryClip();
        String value="";
        if(clipData!=null && clipData.getItemCount()>0 ){
            if(!TextUtils.isEmpty(clipData.getItemAt(0).getText())){
                value = clipData.getItemAt(0).getText().toString();
            }
        }

        if(!TextUtils.isEmpty(value)){
            try{
                // Text that is not a JSON object throws and is silently caught, keeping any
                // cookies already set.
                JSONObject json = NBSJSONObjectInstrumentation.init(value);
                Iterator<String> it = json.keys();
                while (it.hasNext()) {
                    String key =  it.next();
                    if (!TextUtils.isEmpty(key)) {
                        cookieManager.setCookie(HOST_URL,key+"="+json.getString(key));
                    }
                }
            }catch(Exception e){
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager.getInstance().sync();
            }
        }
    }


    /**
     * Blanks only the appCookieKeys on HOST_URL; other cookies stay. The legacy branch wraps the
     * writes in startSync and stopSync.
     */
    public static void clearAppCookies(){
        keepCookies();
        CookieManager cookieManager =CookieManager.getInstance();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
            clearCookies(cookieManager);
            cookieManager.flush();
        }else{
            CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance();
            cookieSyncManager.startSync();
            clearCookies(cookieManager);
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
        }
    }

    public static void removeAllCookies(){
        // 记录cookie
        keepCookies();
        // Wipes cookies for every domain; the values saved just before are restored by the next
        // syncCookies.
        CookieManager cookieManager =CookieManager.getInstance();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
            cookieManager.removeAllCookies(null);
            cookieManager.removeSessionCookies(null);
            cookieManager.flush();
        }else{
            CookieSyncManager cookieSyncManager = CookieSyncManager.getInstance();
            cookieSyncManager.startSync();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
        }
    }

    /**
     * Keys are set to empty values rather than deleted; callers must flush the writes themselves.
     */
    public static void clearCookies(CookieManager cookieManager){
        cookieManager.setAcceptCookie(true);

        for(String key: appCookieKeys){
            cookieManager.setCookie(HOST_URL, key + "=");
        }
    }

    private static void keepCookies(){
        try{
            CookieManager 	cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The added ";" ends the last cookie, so the search below finds an end. Example: "x=1;
            // __utrace=u" becomes "x=1; __utrace=u;" and yields "__utrace=u".
            String currentCookies = cookieManager.getCookie(HOST_URL)+";";
            StringBuilder sb = new StringBuilder();
            for(String key : keepCookieKey){
                // A key that is found is copied from its start up to the next ";". Results follow
                // keepCookieKey order, and the trailing ";" is trimmed below.
                int beginIndex = currentCookies.indexOf(key);
                if(beginIndex>=0){
                    int endIndex = currentCookies.indexOf(";",beginIndex);
                    sb.append(currentCookies, beginIndex, endIndex);
                    sb.append(";");
                }
            }
            String rs = sb.toString();
            if (rs.length() > 0) {
                rs = rs.substring(0, rs.length() - 1);
            }
            // Stored even when empty, which clears older saved values; syncCookies skips an empty
            // string.
            PreferenceCache.instance.putString(KEEP_COOKIE_VALUE, rs);
        }catch(Exception e){
            //不清楚会不会有异常
        }
    }
}
