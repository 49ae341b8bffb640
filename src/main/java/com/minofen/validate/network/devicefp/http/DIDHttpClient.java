/*
 * Sends a DidParamData bean as a JSON POST body and hands the server's reply to an
 * IRequestlistener. post opens the connection, writes the bean's toString JSON as UTF-8, and on a
 * 200 status reads the whole body into memory, parses it with Gson into a DidHttpRespon and picks
 * the callback from its isSuccess flag. Everything runs on the calling thread, blocking it for up
 * to the one-minute connect and read timeouts.
 */
package com.minofen.validate.network.devicefp.http;

import android.util.Log;

import com.google.gson.Gson;
import com.minofen.validate.network.devicefp.DidHttpRespon;
import com.minofen.validate.network.devicefp.DidParamData;
import com.minofen.validate.network.devicefp.IRequestlistener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DIDHttpClient {
    public static void post(String path, DidParamData paramData, IRequestlistener requestListener) {
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            URL url = new URL(path);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setReadTimeout(60 * 1000);
            conn.setConnectTimeout(60 * 1000);
            conn.setDoOutput(true);// 允许输出
            conn.setDoInput(true);// 允许输入
            conn.setUseCaches(false);// 不使用缓存
            conn.setRequestProperty("Content-Type", "application/Json; charset=" + "UTF-8");
            OutputStream outStream = conn.getOutputStream();
            byte[] data = paramData.toString().getBytes("UTF-8");
            outStream.write(data);
            outStream.flush();
            int responsecode = conn.getResponseCode();
            // Only a 200 status leads to reading and parsing the body; other status codes leave
            // this branch without calling either listener method.
            if (responsecode == 200) {
                in = conn.getInputStream();
                out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                // Copies the body in 1024-byte chunks until read returns -1 at end of stream.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                out.close();
                String s = new String(out.toByteArray());
                Log.d("response:", s);
                DidHttpRespon dnpHttpRespon = new Gson().fromJson(s, DidHttpRespon.class);
                if (dnpHttpRespon.isSuccess()) {
                    requestListener.onSucess(dnpHttpRespon);
                } else {
                    requestListener.onFailure(dnpHttpRespon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Reached for every thrown exception, from a malformed URL through I/O to a JSON parse
            // error, and also for one thrown inside onSucess, so listeners must accept a null
            // argument here.
            requestListener.onFailure(null);
        } finally {
            if (in != null && out != null) {
                try {
                    in.close();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void get(String url, String param, IRequestlistener listener) {

    }
}
