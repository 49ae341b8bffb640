/*
 * Sends a JSON string by HTTP POST and reports the result through an UploadCallback. The path
 * argument is passed back unchanged with every callback. The call blocks on network I/O, bounded
 * by 5-second connect and read timeouts. Success requires both HTTP 200 and a parsed reply whose
 * isSuccess is true. Other statuses, failed parses and thrown exceptions lead to onUploadError,
 * usually with a null response.
 */
package com.minofen.statisticslib.net;

import android.util.Log;

import com.google.gson.Gson;
import com.minofen.statisticslib.core.upload.UploadCallback;
import com.minofen.statisticslib.model.ServerResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpPoster {

    public static void post(String urlString, String param, String path, UploadCallback iCallback) {

        ServerResponse serverResponse;
        HttpURLConnection conn = null;

        InputStream is = null;

        ByteArrayOutputStream bos = null;

        Log.d("request URL:", urlString);
        Log.d("request params", param);

        try {
            URL url = new URL(urlString);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            // doOutput must be true before getOutputStream can send a request body.
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            String contentType = "application/Json; charset=" + "UTF-8";
            conn.setRequestProperty("Content-Type", contentType);

            OutputStream os = conn.getOutputStream();
            // The body is encoded as UTF-8 to match the charset declared in Content-Type.
            os.write(param.getBytes("UTF-8"));

            os.flush();
            os.close();

            // Only HTTP 200 reads a body and calls back with the parsed response; any other status
            // reports an error with a null response.
            int responseCode = conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                bos = new ByteArrayOutputStream();

                byte[] buf = new byte[1024];
                int len = -1;

                // Copies the reply in 1024-byte chunks until read returns -1 at end of stream.
                while ((len = is.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }

                is.close();
                bos.close();

                // The bytes are decoded with the platform default charset, not the UTF-8 declared
                // for the request.
                String response = new String(bos.toByteArray());
                Log.d("response:", response);

                // An empty body makes fromJson return null, and a reply lacking code fails in
                // isSuccess. Both throw into the catch below.
                serverResponse = new Gson().fromJson(response, ServerResponse.class);

                if (serverResponse.isSuccess()) {
                    iCallback.onUploadSuccess(serverResponse, path);
                } else {
                    iCallback.onUploadError(serverResponse, path);
                }
            } else {
                iCallback.onUploadError(null, path);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception ends here with a null response, including a throw from
            // onUploadSuccess. In that case a success callback can be followed by an error
            // callback.
            iCallback.onUploadError(null, path);
        } finally {
            // Closes the streams again only when both were opened, which covers a failure partway
            // through reading the body.
            if (is != null && bos != null) {
                try {
                    is.close();
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                // disconnect runs whether or not the request succeeded, releasing the connection.
                conn.disconnect();
            }
        }
    }
}
