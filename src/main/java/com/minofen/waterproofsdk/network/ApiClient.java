/*
 * Static HTTP helpers plus builders and parsers for the payloads they carry. getWithParams and
 * postJson hand their work to TaskRunner's pool. On a 301/302 they carry on synchronously on that
 * same worker through requestGet or postRaw. Every outcome reaches the caller through
 * TaskRunner.postToMain, so listeners and callbacks run on the main thread. The build*Params
 * methods pack device id, token and the shared type into a JSON object, encrypt it into the "d"
 * entry, and return a map ready for getWithParams. The parse methods turn response text into
 * values, falling back to null, "" or -1 instead of throwing.
 */
package com.minofen.waterproofsdk.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.minofen.waterproofsdk.api.LanguageCodes;
import com.minofen.waterproofsdk.api.StringCallback;
import com.minofen.waterproofsdk.config.CaptchaData;
import com.minofen.waterproofsdk.config.DeviceData;
import com.minofen.waterproofsdk.config.ImageParams;
import com.minofen.waterproofsdk.config.Session;
import com.minofen.waterproofsdk.listener.MessageListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Shared by every params builder. buildRequestParams treats 0 as unset and leaves the "type"
     * key out, while the other two builders always send it.
     */
    private static int type = 0;
    /**
     * Sent as "label_lang" by buildRequestParams and buildAltRequestParams; no method in this
     * class assigns it after initialization.
     */
    private static String labelLang = LanguageCodes.chinese;

    public static int getType() {
        return type;
    }

    /**
     * The builders read this value when they are called, so set it before calling them.
     */
    public static void setType(int type) {
        ApiClient.type = type;
    }

    /**
     * Performs the GET on the calling thread and blocks until it finishes, so call it only from a
     * worker thread such as getWithParams' redirect branch. A non-null listener receives exactly
     * one onMessage on the main thread, carrying the unwrapped body or null.
     */
    public static void requestGet(final String url, final MessageListener listener) {
        HttpURLConnection urlConnection = null;
        try {
            URL u = new URL(url);
            // The opened connection is passed through an instrumentation wrapper, and whatever it
            // returns is cast back to HttpURLConnection.
            urlConnection = (HttpURLConnection) NBSInstrumentation.openConnection(u.openConnection());
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(5000);
            urlConnection.setUseCaches(true);
            urlConnection.setRequestMethod("GET");
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.addRequestProperty("Connection", "Keep-Alive");
            urlConnection.connect();
            // Any status other than 200, including a redirect that HttpURLConnection did not
            // follow itself, ends as a null message.
            if (urlConnection.getResponseCode() == 200) {

                InputStream inputStream = urlConnection.getInputStream();
                String result = readStream(inputStream);
                // the response is wrapped as callback(...); strip the callback name and parentheses
                int keyLength = DensityUtils.getCallbackName().length();
                // With a callback name of "cb" (keyLength 2), the body cb({"a":1}) of length 11
                // yields substring(3, 10), which is {"a":1}. A body of length 3 or less, or a null
                // body from readStream, yields null. The cut is made by length alone and does not
                // compare the prefix with the name.
                final String jsonValue = (TextUtils.isEmpty(result) || result.length() <= keyLength + 1)
                        ? null : result.substring(keyLength + 1, result.length() - 1);
                if (listener != null) {
                    TaskRunner.postToMain(new Runnable() {

                        @Override
                        public void run() {
                            listener.onMessage(jsonValue);
                        }
                    });
                }
            } else {
                if (listener != null) {
                    TaskRunner.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onMessage(null);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Malformed URLs, timeouts and read failures all land here and are reported as null,
            // the same as a non-200 reply.
            if (listener != null) {
                TaskRunner.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMessage(null);
                    }
                });
            }
        } finally {
            // This runs once the listener post is queued, not after it runs. The posted runnable
            // only holds the string already read, so disconnecting here does not affect it.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

    }

    /**
     * Builds the query string from params and appends it to url unchanged, so url must already end
     * with its '?' or '&' separator. The request then runs on TaskRunner's pool and reports back
     * on the main thread the same way requestGet does.
     */
    public static void getWithParams(final String url, final HashMap<String, String> params, final MessageListener listener) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                try {
                    StringBuilder sb = new StringBuilder();
                    // HashMap order is unspecified, so parameter order in the URL can vary between
                    // runs. Only the values are URL-encoded; keys go in as they are.
                    Iterator it = params.keySet().iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        String key = (String) it.next();
                        if (index > 0) {
                            sb.append("&");
                        }
                        // A null value makes URLEncoder.encode throw, and the catch below turns
                        // that into a null message. For example, key a with value "x y" becomes
                        // a=x+y.
                        sb.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "utf-8")));
                        index++;
                    }
                    String absoluteUrl = url + sb.toString();
                    URL u = new URL(absoluteUrl);
                    urlConnection = (HttpURLConnection) NBSInstrumentation.openConnection(u.openConnection());
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setReadTimeout(5000);
                    urlConnection.setUseCaches(true);
                    urlConnection.setRequestMethod("GET");
                    urlConnection.setRequestProperty("Content-Type", "application/json");
                    urlConnection.addRequestProperty("Connection", "Keep-Alive");
                    urlConnection.connect();
                    if (urlConnection.getResponseCode() == 200) {

                        InputStream inputStream = urlConnection.getInputStream();
                        final String result = readStream(inputStream);
                        final int keyLength = DensityUtils.getCallbackName().length();
                        final String jsonValue = (TextUtils.isEmpty(result) || result.length() <= keyLength + 1)
                                ? null : result.substring(keyLength + 1, result.length() - 1);
                        if (listener != null) {
                            TaskRunner.postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onMessage(jsonValue);
                                }
                            });
                        }
                    } else if (urlConnection.getResponseCode() == 301 || urlConnection.getResponseCode() == 302) {
                        String location = urlConnection.getHeaderField("Location");
                        // A missing Location header gives a null url, which makes new URL throw
                        // inside requestGet; requestGet then reports null.
                        ApiClient.requestGet(location, listener);
                    } else {
                        if (listener != null) {
                            TaskRunner.postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onMessage(null);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        TaskRunner.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                listener.onMessage(null);
                            }
                        });
                    }
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }

            }
        });

    }

    /**
     * Sends jsonData as a UTF-8 POST body on TaskRunner's pool and hands the raw response text to
     * callback on the main thread, without the callback-wrapper stripping done for GETs. Failures
     * deliver "", though a 200 whose body cannot be read delivers null.
     */
    public static void postJson(final String url, final String jsonData, final StringCallback callback) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    URL u = new URL(url);
                    connection = (HttpURLConnection) NBSInstrumentation.openConnection(u.openConnection());
                    connection.setRequestMethod("POST");
                    connection.setReadTimeout(5000);
                    connection.setConnectTimeout(5000);
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    String charset = "UTF-8";
                    connection.setRequestProperty("Content-Type", "application/Json; charset=" + charset);
                    // getOutputStream opens the connection. The body must be fully written and
                    // closed before getResponseCode, which sends the request and waits for the
                    // reply.
                    OutputStream out = connection.getOutputStream();
                    // jsonData is already a String; a null value throws here and is reported as
                    // "".
                    String jsonStre = jsonData.toString();
                    out.write(jsonStre.getBytes("UTF-8"));
                    out.flush();
                    out.close();
                    if (connection.getResponseCode() == 200) {
                        InputStream inputStream = connection.getInputStream();
                        final String response = readStream(inputStream);
                        if (callback != null) {
                            TaskRunner.postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onResult(response);
                                }
                            });
                        }
                    } else if (connection.getResponseCode() == 301 || connection.getResponseCode() == 302) {
                        String location = connection.getHeaderField("Location");
                        ApiClient.postRaw(location, jsonData, callback);
                    } else {
                        TaskRunner.postToMain(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onResult("");
                                }
                            }
                        });

                    }
                } catch (Exception e) {
                    TaskRunner.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onResult("");
                            }
                        }
                    });
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });

    }

    /**
     * Synchronous POST used by postJson's redirect branch. It blocks the calling thread and
     * reports one result on the main thread, with "" for any non-200 status or exception.
     */
    public static void postRaw(String url, final String jsonData, final StringCallback callback) {
        HttpURLConnection connection = null;
        try {
            URL u = new URL(url);
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(u.openConnection());
            connection.setRequestMethod("POST");
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            String charset = "UTF-8";
            connection.setRequestProperty("Content-Type", "application/Json; charset=" + charset);
            OutputStream out = connection.getOutputStream();
            String jsonStre = jsonData.toString();
            out.write(jsonStre.getBytes("UTF-8"));
            out.flush();
            out.close();
            if (connection.getResponseCode() == 200) {
                InputStream inputStream = connection.getInputStream();
                final String response = readStream(inputStream);
                if (callback != null) {
                    TaskRunner.postToMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(response);
                        }
                    });
                }
            } else {
                TaskRunner.postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult("");
                        }
                    }
                });
            }

        } catch (Exception e) {
            TaskRunner.postToMain(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onResult("");
                    }
                }
            });
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Builds the parameters for a first request: a fresh token from generateToken(), "type" only
     * when it is non-zero, and "label_lang" inside the try. An encryption failure therefore leaves
     * only "callback" and "dt" in the map.
     */
    public static HashMap buildRequestParams(Context context) {
        HashMap params = new HashMap();
        params.put("callback", DensityUtils.getCallbackName());
        try {
            String secrectKey = CryptoUtils.getKey();
            String iv = CryptoUtils.getIv();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("did", DensityUtils.getDeviceId(context));
            jsonObject.put("token", TokenGenerator.getInstance().generateToken());
            jsonObject.put("s", DensityUtils.getSParam());
            if (getType() != 0) {
                jsonObject.put("type", getType());
            }
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            String encryptText = jsonObject.toString();

            // payload is the iv followed by the encrypted JSON
            String d = iv + CryptoUtils.encode(CryptoUtils.encrypt(CryptoUtils.preprocess(encryptText.getBytes()),
                    CryptoUtils.toBytes(secrectKey), CryptoUtils.toBytes(iv)));
            params.put("d", d);
            params.put("label_lang", labelLang);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("dt", "de");
        return params;
    }

    /**
     * Same layout as buildRequestParams, with three differences. It reads getLastToken() instead
     * of calling generateToken(), so it does not produce a fresh token. It always sends "type",
     * even when that is 0. It adds "label_lang" outside the try, so the key is present even if
     * encryption fails.
     */
    public static HashMap buildAltRequestParams(Context context) {
        HashMap params = new HashMap();
        params.put("callback", DensityUtils.getCallbackName());
        try {
            String secrectKey = CryptoUtils.getKey();
            String iv = CryptoUtils.getIv();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("did", DensityUtils.getDeviceId(context));
            jsonObject.put("token", TokenGenerator.getInstance().getLastToken());
            jsonObject.put("s", DensityUtils.getSParam());
            jsonObject.put("type", getType());
            String encryptText = jsonObject.toString();
            String d = iv + CryptoUtils.encode(CryptoUtils.encrypt(CryptoUtils.preprocess(encryptText.getBytes()),
                    CryptoUtils.toBytes(secrectKey), CryptoUtils.toBytes(iv)));
            params.put("d", d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("dt", "de");
        params.put("label_lang", labelLang);
        return params;
    }

    /**
     * Like buildAltRequestParams, with the caller's JSONArray nested under "data" inside the
     * encrypted object, and no "label_lang". A null datas adds no "data" key, because
     * JSONObject.put with a null value removes the mapping.
     */
    public static HashMap buildUploadParams(Context context, JSONArray datas) {
        HashMap params = new HashMap();
        params.put("callback", DensityUtils.getCallbackName());
        try {
            String secrectKey = CryptoUtils.getKey();
            String iv = CryptoUtils.getIv();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("did", DensityUtils.getDeviceId(context));
            jsonObject.put("token", TokenGenerator.getInstance().getLastToken());
            jsonObject.put("s", DensityUtils.getSParam());
            jsonObject.put("type", getType());
            jsonObject.put("data", datas);
            String encryptText = jsonObject.toString();
            String d = iv + CryptoUtils.encode(CryptoUtils.encrypt(CryptoUtils.preprocess(encryptText.getBytes()),
                    CryptoUtils.toBytes(secrectKey), CryptoUtils.toBytes(iv)));
            params.put("d", d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("dt", "de");
        return params;
    }

    /**
     * Reads is to the end in 1 KB chunks and decodes the bytes with the platform default charset.
     * If any read fails, it logs under the tag "water" and returns null.
     */
    public static String readStream(InputStream is) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.close();
            is.close();
            byte[] result = baos.toByteArray();
            return new String(result);
        } catch (Exception e) {
            Log.e("water", e.toString());
        }
        return null;
    }

    /**
     * Collects device and system attributes into a JSON string. "timezone" and "color_depth" are
     * always sent empty, and any JSON exception yields "" rather than a partial object.
     */
    public static String buildDeviceJson(Context context) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("imei", DensityUtils.getImei(context));
            jsonObject.put("mac", DensityUtils.getMac(context));
            jsonObject.put("lang", DensityUtils.getLanguage());
            jsonObject.put("screen_resolution", DensityUtils.getScreenResolution(context));
            jsonObject.put("platform", DensityUtils.getPlatform());
            jsonObject.put("device_module", DensityUtils.getDeviceModel());
            jsonObject.put("manufacture", DensityUtils.getManufacturer());
            jsonObject.put("os_info", DensityUtils.getOsInfo());
            jsonObject.put("os_version", DensityUtils.getOsVersion());
            jsonObject.put("baseband_version", DensityUtils.getBasebandVersion());
            jsonObject.put("kernel_version", DensityUtils.getKernelVersion());
            jsonObject.put("owner_info", DensityUtils.getOwnerInfo());
            jsonObject.put("cpu", DensityUtils.getCpu());
            jsonObject.put("cpu_serial", DensityUtils.getCpuSerial());
            jsonObject.put("mem_size", DensityUtils.getMemSize());
            jsonObject.put("is_rooted", DensityUtils.isRooted());
            jsonObject.put("is_emulator", DensityUtils.isEmulator(context));
            jsonObject.put("timezone", "");
            jsonObject.put("color_depth", "");

            return jsonObject.toString();
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * Returns null for empty input, invalid JSON, a missing "data" object, or a "params" object
     * that lacks bimg, fimg or num. "label" is optional, and "code" and "msg" default to 0 and ""
     * when absent.
     */
    public static Session parseVerifyResult(String jsonValue) {
        if (TextUtils.isEmpty(jsonValue)) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(jsonValue);
            ImageParams params = new ImageParams();
            CaptchaData captchaData = new CaptchaData();
            DeviceData deviceData = new DeviceData();
            Session result = new Session();
            result.code = json.optInt("code");
            result.value = json.optString("msg");
            result.captcha = captchaData;
            result.device = deviceData;

            // Every label field uses optString, so a missing key becomes "" instead of failing the
            // parse.
            if (json.optJSONObject("label") != null) {
                captchaData.cr = json.getJSONObject("label").optString("cr");
                captchaData.buttHint = json.getJSONObject("label").optString("butt_hint");
                captchaData.topHint = json.getJSONObject("label").optString("top_hint");
                captchaData.sliderSuccess = json.getJSONObject("label").optString("slider_success");
                captchaData.sliderFail = json.getJSONObject("label").optString("slider_fail");
                captchaData.topHint2 = json.getJSONObject("label").optString("top_hint2");
                captchaData.cr2 = json.getJSONObject("label").optString("cr2");
                captchaData.clickSuccess = json.getJSONObject("label").optString("click_success");
                captchaData.clickFail = json.getJSONObject("label").optString("click_fail");
            }

            // deviceData.type is read only when params exist and is otherwise left as DeviceData
            // sets it; score and result are read in both cases.
            if (json.getJSONObject("data").optJSONObject("params") == null) {
                deviceData.imageParams = null;
            } else {
                params.bimg = json.getJSONObject("data").getJSONObject("params").getString("bimg");
                params.fimg = json.getJSONObject("data").getJSONObject("params").getString("fimg");
                params.num = json.getJSONObject("data").getJSONObject("params").getInt("num");
                deviceData.imageParams = params;
                deviceData.type = json.getJSONObject("data").optInt("type");
            }
            deviceData.score = json.getJSONObject("data").optInt("score");
            deviceData.result = json.getJSONObject("data").optString("result");
            return result;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Returns the "did" value only when "code" is exactly 201 and did is non-empty; a missing key,
     * any other code or bad JSON gives "". For example, {"code":201,"did":"x"} gives "x", while
     * {"code":200,"did":"x"} gives "".
     */
    public static String parseDid(String jsonValue) {
        if (TextUtils.isEmpty(jsonValue)) {
            return "";
        }

        try {
            JSONObject json = new JSONObject(jsonValue);
            String value = json.getString("did");
            int code = json.getInt("code");
            if (code != 201) return "";
            if (TextUtils.isEmpty(value)) return "";
            return value;
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * -1 stands for empty input, invalid JSON, or a missing or non-numeric "code", so callers
     * cannot tell those cases apart from a server code of -1.
     */
    public static int parseCode(String jsonValue) {
        if (TextUtils.isEmpty(jsonValue)) {
            return -1;
        }

        try {
            JSONObject json = new JSONObject(jsonValue);
            return json.getInt("code");
        } catch (Exception e) {

        }
        return -1;
    }

    /**
     * Returns null for empty or unparseable text. A top-level JSON array also gives null, because
     * only an object is accepted.
     */
    public static JSONObject parseJsonObject(String jsonValue) {
        if (TextUtils.isEmpty(jsonValue)) {
            return null;
        }
        try {
            return new JSONObject(jsonValue);
        } catch (Exception e) {

        }
        return null;
    }
}
