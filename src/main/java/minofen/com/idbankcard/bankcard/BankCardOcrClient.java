package minofen.com.idbankcard.bankcard;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.minofen.sdkauthcheck.storage.PrefsStore;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the recognition server for the number on a bank card picture, with the token that the
 * access check stored (as OcrClient does for identity cards). Answers on the request's thread.
 */
public class BankCardOcrClient {

    /** The bank card recognition address; the token is appended. */
    public static String apiUrl = "https://api.ocr-test.example/labs/ocr/v1/bank_card?token=";

    public interface Callback {
        void onSuccess(String bankNum, String confidence);

        void onFailure(int errorCode, String msg);
    }

    public static void recognize(final Context context, final byte[] jpeg, final Callback callback) {
        final String url = apiUrl + PrefsStore.getStringPref(context, "KEY_TOKEN", "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection http = null;
                try {
                    Map<String, Object> params = new HashMap<>();
                    params.put("image", Base64.encodeToString(jpeg, Base64.NO_WRAP));
                    byte[] body = new Gson().toJson(params).getBytes("UTF-8");
                    http = (HttpURLConnection) new URL(url).openConnection();
                    http.setRequestMethod("POST");
                    http.setDoOutput(true);
                    http.setConnectTimeout(10000);
                    http.setReadTimeout(30000);
                    http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    OutputStream out = http.getOutputStream();
                    out.write(body);
                    out.close();
                    int status = http.getResponseCode();
                    if (status != 200) {
                        callback.onFailure(status, "服务器错误");
                        return;
                    }
                    InputStream in = http.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        bytes.write(buffer, 0, n);
                    }
                    in.close();
                    JSONObject json = new JSONObject(bytes.toString("UTF-8"));
                    String bankNum = json.optString("bankNum");
                    if ("0".equals(json.optString("resultCode")) && bankNum.length() > 0) {
                        callback.onSuccess(bankNum, json.optString("confidence"));
                    } else {
                        int code = json.optInt("resultCode", 1);
                        callback.onFailure(code == 0 ? 1 : code, json.optString("msg", "识别失败"));
                    }
                } catch (Exception e) {
                    callback.onFailure(2, "识别失败");
                } finally {
                    if (http != null) {
                        http.disconnect();
                    }
                }
            }
        }).start();
    }
}
