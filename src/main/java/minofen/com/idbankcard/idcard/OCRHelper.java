/*
 * Runs one remote verification per OCRVerify call and reports the outcome through an OCRCallBack.
 * OCRVerify stores the callback in the shared singleton, and auth then starts a worker thread.
 * That thread builds a signed form body from Constant's VerifyParams, BizContent and token, posts
 * it over HTTPS and parses the JSON reply. It then passes a VerifyResult to onOCRSuccess, or a
 * collapsed error code to onOCRFailuer. Both callbacks run on the worker thread, and the callback
 * field is read only when the reply is handled, so the most recent OCRVerify's callback receives
 * it.
 */
package minofen.com.idbankcard.idcard;

import android.app.Activity;
import android.util.Log;

import com.alibaba.apmplus.agent.android.instrumentation.net.urlconnection.HttpURLConntectionInstrumentation;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import minofen.com.idbankcard.Constant;
import minofen.com.idbankcard.bankcard.util.Util;
import minofen.com.idbankcard.idcard.model.VerifyParams;
import minofen.com.idbankcard.idcard.model.VerifyResult;

public class OCRHelper {

    private final String HOST = "https://gateway.example/Gateway.do";

    private Activity activity;

    private OCRCallBack callback;

    /**
     * Created by getInstance and returned to every caller, so the stored activity and callback are
     * shared across callers.
     */
    private static OCRHelper instance = null;

    public static OCRHelper getInstance(){ //单例模式
        if(instance ==null){
            synchronized (OCRHelper.class){
                instance = new OCRHelper();
            }
        }
        return instance;
    }

    /**
     * Constant's product id, app key, token and related fields must already be set, because
     * getParams reads them when the thread runs; this method returns at once.
     */
    public void OCRVerify(Activity activity, OCRCallBack callback) {
        this.activity = activity;
        this.callback = callback;

        auth();
    }

    private void auth(){
        new Thread(new Runnable() {

            @Override
            public void run() {
                BufferedReader bufferedReader = null;
                try {
                    String params = getParams();
                    // the request carries the app key and signature, so only its size is logged
                    Log.d("SDKRemotedata", "request params length:" + params.length());
                    byte[] data = params.getBytes("UTF-8");
                    URL url = new URL(HOST);
                    // The connection is passed through the APM instrumentation wrapper before use,
                    // and the cast requires HOST to be an https URL.
                    HttpsURLConnection conn = (HttpsURLConnection) HttpURLConntectionInstrumentation.openConnection(url.openConnection());
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setConnectTimeout(3000);
                    conn.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded; charset=" + "UTF-8");

                    OutputStream out = conn.getOutputStream();

                    out.write(data);
                    out.flush();
                    out.close();

                    int responseCode = conn.getResponseCode();
                    Log.d("SDKRemotedata", "response code :" + responseCode);
                    // Any status other than 200 becomes code 1 with a server-error message.
                    if (responseCode == 200) {
                        bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String result = "";
                        String readLine = null;
                        while ((readLine = bufferedReader.readLine()) != null) {
                            result = result + readLine;
                        }
                        bufferedReader.close();
                        Log.d("SDKRemotedata", "" + result);
                        // The reply's bizContent member is itself a JSON string, so it is parsed
                        // twice, first into a Map and then into VerifyResult; a non-string
                        // bizContent fails the cast and ends as code 2.
                        Map map = new Gson().fromJson(result,Map.class);
                        String bizContent = (String) map.get("bizContent");
                        if (bizContent != null && bizContent.length() > 0) {
                            VerifyResult verifyResult = new Gson().fromJson(bizContent,VerifyResult.class);

                            if(verifyResult!=null && verifyResult.isSuccess()){
                                handleVerifyResult(verifyResult);
                            }else{
                                // errorCode must be numeric text; otherwise Integer.valueOf throws
                                // and the generic catch reports code 2.
                                callback(Integer.valueOf(verifyResult.getErrorCode()),verifyResult.getMsg());
                            }
                        }else{
                            callback(1, "识别失败");
                        }
                    }else{
                        callback(1, "服务器错误");
                    }
                }  catch (UnknownHostException e) {
                    Log.e(getClass().getName(),e.getMessage());
                    callback(4, "网络连接错误");
                } catch (Exception e) {
                    callback(2, "SDK 内部错误");
                    Log.e(getClass().getName(),e.getMessage());
                } finally {

                        // The reader exists only on the 200 path; close errors are ignored because
                        // the outcome has already been reported.
                        try {
                            if(bufferedReader != null){bufferedReader.close();}
                        } catch (Exception e) {

                        }
                }
            }
        }).start();
    }

    /**
     * The signature is the SHA-1 hex of productId + timestamp + token joined as strings, so a null
     * token is appended as the text null. Sign and bizContent are written into the shared
     * VerifyParams, and the Gson round trip turns each of its fields into a form parameter.
     */
    private String getParams() throws NoSuchAlgorithmException {
        VerifyParams verifyParams = Constant.getVerifyParams();
        verifyParams.setSign(Util.sha1HexString(verifyParams.getProductId()+verifyParams.getTimestamp()+Constant.getToken()));

        verifyParams.setBizContent(new Gson().toJson(Constant.getBizContent()));
        Map map = new Gson().fromJson(new Gson().toJson(verifyParams),Map.class);
        String queryString = buildQuery(map);
        return queryString;
    }

	    /**
	     * 组织请求参数,形如 paramName1=encode(paramValue1)&paramName2=encode(paramValue2)
	     * 
	     * @param params
	     *            请求参数集合
	     * @return 拼接后的请求地址
	     */
	    public static String buildQuery(Map<String, String> params) {
	        // Null or empty input returns null rather than an empty string.
	        if (params == null || params.isEmpty())
	            return null;

	        StringBuilder query = new StringBuilder();
	        Set<Map.Entry<String, String>> entries = params.entrySet();
	        boolean hasParam = false;

	        for (Map.Entry<String, String> entry : entries) {
	            String name = entry.getKey();
	            String value = entry.getValue();
	            // 忽略参数名或参数值为空的参数
	            if (name != null && !name.isEmpty() && value != null && !value.isEmpty()) {
	                if (hasParam) {
	                    query.append("&");
	                } else {
	                    hasParam = true;
	                }

	                query.append(name).append("=");
	                try {
	                    query.append(URLEncoder.encode(value, "utf-8"));
	                } catch (UnsupportedEncodingException e) {
	                    e.printStackTrace();
	                }
	            }
	        }
	        return query.toString();
	    }

    /**
     * Codes are collapsed: 0 stays 0, 1 to 3 become 1 with the given message, and anything else
     * becomes 4 with a fixed message.
     */
    private void callback(int code, String msg) {
        switch (code) {
        case 0:
            callback.onOCRFailuer(0, msg);
            break;
        case 1:
        case 2:
        case 3:
            callback.onOCRFailuer(1, msg);
            break;
        default:
            callback.onOCRFailuer(4, "网络异常，请稍后再试");
            break;
        }
    }

    /**
     * Runs on the worker thread, so a callback that touches views has to switch to the UI thread
     * itself.
     */
    private void handleVerifyResult(final VerifyResult result) {
        callback.onOCRSuccess(result);
    }
}
