/*
 * Sends a JSON body by HTTP POST and reports the outcome to an UploadCallback tagged with the job
 * name. The call is blocking and runs on the caller's thread; on Android a call from the main
 * thread throws NetworkOnMainThreadException, which the catch turns into onFailure. Success needs
 * both HTTP 200 and a parsed ResponseResult whose code is 0; any other status, an unparsable body
 * or an exception gives onFailure, with a null result except when the server's own result says
 * failure.
 */
package com.minofen.statisticslib.http;

import android.util.Log;

import com.google.gson.Gson;
import com.minofen.statisticslib.core.upload.UploadCallback;
import com.minofen.statisticslib.model.ResponseResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpPoster {

    public static void post(String url,String json,String jobName, UploadCallback callback){

        /** 远程连接 url */
        Log.d("request URL:",url);
        Log.d("request params",json);
        // Both limits are 5000 ms, so a stalled connect or read fails after about 5 seconds each.
        int connectionTimeout = 5000;
        int readTimeout = 5000;
        InputStream is = null;
        /** 存储 转换 后 流 */
        ByteArrayOutputStream baos = null;

        try {
            URL urlConn = new URL(url);
            /** HttpURLConnection：抽象类,HttpURLConnection是基于http协议的,其底层通过socket通信实现。 */
            HttpURLConnection urlConnection = (HttpURLConnection) urlConn
                    .openConnection();
            /** 指定请求方式：只能大写 */
            urlConnection.setRequestMethod("POST");
            /** 设置 读取 远程 流的 时间 */
            urlConnection.setReadTimeout(readTimeout);
            /** 设置 连接 的 时间 */
            urlConnection.setConnectTimeout(connectionTimeout);
            /** 设置通过 输出流 向远程 写 数据 */
            urlConnection.setDoOutput(true);
            /** 设置 数据 读取方式 */
            urlConnection.setDoInput(true);
            /** 缓存 */
            urlConnection.setUseCaches(false);
            /** 设置请求体中数据的类型 */
            String contentType ="application/Json; charset=" + "UTF-8";
            // The body is always written as UTF-8 bytes to match the charset declared here.
            urlConnection.setRequestProperty("Content-Type", contentType);

            /** 获取 输出流 */
            OutputStream outputStream = urlConnection.getOutputStream();
            /** 输出流 写 字节 */
            outputStream.write(json.getBytes("UTF-8"));
            /** 刷新 流 */
            outputStream.flush();

            /** 获取 服务器 端 的 响应 码 */
            int responseCode = urlConnection.getResponseCode();
            /** 请求成功 */
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = urlConnection.getInputStream();
                baos = new ByteArrayOutputStream();
                // The body is copied in 1024‑byte chunks until read returns -1.
                byte[] bytes = new byte[1024];
                int len = -1;
                while ((len = is.read(bytes)) != -1) {
                    baos.write(bytes, 0, len);
                }
                is.close();
                baos.close();
                // Decoded with the platform default charset, which on Android is UTF-8.
                String result = new String(baos.toByteArray());
                Log.d("response:",result);
                Gson gson = new Gson();
                ResponseResult rs = gson.fromJson(result,ResponseResult.class);
                // An empty body makes rs null and a missing code makes isSuccess throw; both end
                // in the catch below and are reported as onFailure(null).
                if(rs.isSuccess())
                    callback.onSuccess(rs,jobName);
                else
                    callback.onFailure(rs,jobName);

            } else {
                callback.onFailure(null,jobName);
            }
        }catch (Exception e) {
            e.printStackTrace();
            // An exception thrown by onSuccess or onFailure themselves is caught here as well, so
            // the callback can receive onFailure after already having been called.
            callback.onFailure(null,jobName);
        }
        /** 关闭 资源 */
        finally {
            // On success both streams are already closed above; this covers an exception thrown
            // after they were opened.
            if (is != null && baos != null) {
                try {
                    is.close();
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
