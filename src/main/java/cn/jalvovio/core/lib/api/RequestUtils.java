/*
 * Builds what every request needs: the signed parameter set in URL or query-string form, the JSON
 * signature, and the common headers. makeUrl and buildQueryString add the app id and a millisecond
 * timestamp to the caller's map and sign the map with signParams. They then add the sign itself
 * and encode every value. signParams sorts the keys, joins key=value pairs with '&', appends the
 * app secret and encodes the bytes through ByteCodec. The user agent is built once and cached in a
 * static field.
 */
package cn.jalvovio.core.lib.api;

import android.os.Build;
import android.text.TextUtils;

import cn.jalvovio.core.lib.constants.AppCredentials;
import cn.jalvovio.core.lib.MiaoCoreApplication;
import cn.jalvovio.core.lib.scan.ByteCodec;
import cn.jalvovio.core.lib.scan.DeviceInfo2;
import cn.jalvovio.core.lib.scan.LogUtils;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class RequestUtils {
    private static final char[] HEX_DIGITS = {
    };
    /**
     * Set on the first getUserAgent call and returned unchanged afterwards.
     */
    private static String userAgent;

    /**
     * The model falls back to unknown when empty. Model and brand are URL-encoded, so a model of
     * Pixel 7 appears as Pixel+7.
     */
    private static String getUserAgent() {
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            model = "unknown";
        }

        if (TextUtils.isEmpty(userAgent)) {
            userAgent = String.format("Dalvik/2.1.0 (Linux; U; Android %s; %s %s/%s",
                    Build.VERSION.RELEASE, URLEncoder.encode(model),
                    URLEncoder.encode(Build.BRAND), Build.VERSION.INCREMENTAL);
        }
        return userAgent;
    }

    /**
     * The map must be non-null and is changed in place; afterwards it still holds open_appid,
     * timestamp and sign. The sign is computed before it is put in, so it covers every other key,
     * including the fresh timestamp.
     */
    public static String makeUrl(String url, HashMap<String, Object> params){
        params.put("open_appid", AppCredentials.getAppId());
        params.put("timestamp", System.currentTimeMillis());
        params.put("sign", signParams(params));

        StringBuilder connectURL = new StringBuilder(url);

        if (params != null && params.size() > 0) {
            LogUtils.debug("NetUtils",
                    "makeURL: " + params.toString());
            // Each pair is written with a leading '&', which leaves ?& before the first one; the
            // final replace turns that into ?. For example, .../list with type_id=3 first becomes
            // .../list?&type_id=3&... and is returned as .../list?type_id=3&.... A URL that
            // already has '?' gets the pairs after its existing query.
            if (connectURL.indexOf("?") < 0) {
                connectURL.append('?');
            }

            // HashMap order is unspecified, so the pair order in the URL can vary. The sign does
            // not depend on that order, because signParams sorts the keys.
            for (String key : params.keySet()) {
                connectURL.append('&');
                connectURL.append(key);
                connectURL.append('=');
                try {
                    connectURL.append(URLEncoder.encode(
                            String.valueOf(params.get(key)), "UTF-8"));
                } catch (Throwable t) {
                    t.printStackTrace();
                    connectURL.append(String.valueOf(params.get(key)));
                }
            }
        }
        LogUtils.debug("NetUtils", " url " + connectURL.toString().replace("?&",
                "?"));
        return connectURL.toString().replace("?&", "?");
    }

    /**
     * Signs the map exactly as makeUrl does, but returns only the pairs joined by '&', such as
     * a=1&b=2, with no URL or leading separator. The map keeps the added keys, so a sign left from
     * an earlier call on the same map is folded into the new signature.
     */
    public static String buildQueryString(HashMap<String, Object> params) {
        params.put("open_appid", AppCredentials.getAppId());
        params.put("timestamp", System.currentTimeMillis());
        params.put("sign", signParams(params));

        StringBuilder sb = new StringBuilder();

        if (params != null && params.size() > 0) {
            LogUtils.debug("NetUtils",
                    "makeURL: " + params.toString());

            for (String key : params.keySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(key);
                sb.append('=');
                try {
                    sb.append(URLEncoder.encode(
                            String.valueOf(params.get(key)), "UTF-8"));
                } catch (Throwable t) {
                    t.printStackTrace();
                    sb.append(String.valueOf(params.get(key)));
                }
            }
        }
        return sb.toString();
    }
    /**
     * Sorts the keys, skips pairs whose text is empty, and appends the app secret; a null object
     * returns an empty string.
     */
    public static String signJsonParams(JSONObject jp) {
        LogUtils.error("sign ", "params===== " + jp);
        StringBuilder sb = new StringBuilder();
        if (jp == null) {
            return "";
        }
        Iterator iterator=jp.keys();
        List<String> keys=new ArrayList<>();
        while(iterator.hasNext()){
            keys.add(iterator.next().toString());
        }
        Collections.sort(keys);

        for (int i = 0; i < keys.size(); i++) {
            if (TextUtils.isEmpty(jp.optString(keys.get(i)))) {
                continue;
            }
            if (sb.length() != 0) {
                sb.append("&");
            }
            sb.append(keys.get(i));
            sb.append("=");
            sb.append(jp.optString(keys.get(i)));
        }

        LogUtils.error("sign ", "" + sb.toString());
        sb.append(AppCredentials.getAppSecret());
        // signtype defaults to 1 when absent, and when present it is itself part of the signed
        // text. A type 1 result is upper-cased, while type 2 returns lower-case SHA-256 hex
        // directly. Any other type, or an exception in either branch, yields an empty string.
        int signType=jp.optInt("signtype",1);
        LogUtils.error("sign ", "signtype===== " + signType);
        String sign="";
        if(signType==1){
            try {
                byte[] decode = sb.toString().getBytes("utf-8");
                MessageDigest md = MessageDigest.getInstance("");
                byte[] digest = md.digest(decode);
                int size = digest.length;
                // Each digest byte becomes two characters from HEX_DIGITS, high nibble first, so
                // the text is twice the digest length. The 0xF0 mask and the unsigned shift keep
                // the index in 0..15 even for negative bytes.
                char[] coded = new char[size << 1];
                int k = 0;
                for (int i = 0; i < size; i++) {
                    byte b = digest[i];
                    coded[k++] = HEX_DIGITS[(b & 0xF0) >>> 4];
                    coded[k++] = HEX_DIGITS[b & 0xF];
                }

                sign = new String(coded);
            } catch (Exception e) {

            }
        }else if(signType==2){
            try {
                MessageDigest md = MessageDigest.getInstance("SHA-256");
                md.update(sb.toString().getBytes("UTF-8"));
                byte byteBuffer[] = md.digest();
                StringBuffer strHexString = new StringBuffer();

                for (int i = 0; i < byteBuffer.length; i++) {
                    // 0xff & byte maps a negative byte into 0..255. A single hex digit gets a
                    // leading 0 so every byte gives two characters; for example 0x0a becomes 0a.
                    String hex = Integer.toHexString(0xff & byteBuffer[i]);
                    if (hex.length() == 1) {
                        strHexString.append("0");
                    }
                    strHexString.append(hex);
                }

                return strHexString.toString();
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        LogUtils.error("sign ", "sign===== " + sign.toUpperCase());
        return sign.toUpperCase();
    }

    /**
     * Reads a fresh DeviceInfo2 and returns a new map on every call. The form-encoded Content-Type
     * matches the key=value&... text that buildQueryString produces.
     */
    public static HashMap<String, String> buildCommonHeaders(long index){
        HashMap<String, String> headers = new HashMap<String, String>();

        DeviceInfo2 info = new DeviceInfo2(MiaoCoreApplication.getContext());
        headers.put("open_appid", AppCredentials.getAppId());
        headers.put("plat", String.valueOf(1));
        headers.put("sver", String.valueOf(12));
        headers.put("", DeviceInfo2.getBuildId());
        headers.put("", info.getAppVersion());
        headers.put("sysver",info.getSystemVersion());
        headers.put("", info.getDeviceName());
        headers.put("mfov",info.getMfov());
        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        headers.put("User-Agent", getUserAgent());

        return headers;
    }

    /**
     * Values become text through String.valueOf, so only empty strings are skipped and a null
     * value is signed as the word null. For example, {b=2, a=1, c=} gives a=1&b=2 followed
     * directly by the secret. The encoded bytes are then upper-cased, and any exception leaves an
     * empty sign.
     */
    public static String signParams(HashMap<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        Set<String> keySet=map.keySet();
        List<String> keys=new ArrayList<>(keySet);
        Collections.sort(keys);

        for (int i = 0; i < keys.size(); i++) {
            if (TextUtils.isEmpty(String.valueOf(map.get(keys.get(i))))) {
                continue;
            }
            if (sb.length() != 0) {
                sb.append("&");
            }
            sb.append(keys.get(i));
            sb.append("=");
            sb.append(map.get(keys.get(i)));
        }
        LogUtils.error("getSign ", "getSign: " + sb.toString());
        sb.append(AppCredentials.getAppSecret());
        String sign = "";
        try {
            byte[] decode =sb.toString().getBytes("utf-8");
            sign = new String(ByteCodec.encode(decode));
        } catch (Exception e) {

        }
        return sign.toUpperCase();
    }
}
