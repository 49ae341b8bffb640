/*
 * Performs the HTTP calls for the validation client. sendRequest fetches a URL and reports the
 * body or the exception to a ResponseCallBack. sendData gzips a JSON object and writes it over a
 * connection that init opens to the base URL. init and sendData share the connection, url and
 * stream fields, so sendData has to call init first, which it does.
 */
package com.minofen.validate.network;

import com.minofen.validate.utils.ZALog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/**
 * There is one shared instance and no locking in getInstance. Each sendRequest call uses its own
 * local URL and connection.
 */
public class ZaValidateHttp {
	private static final String TAG = "ZaValidateHttp";
	private static final String ENCODE="UTF-8";
	private static ZaValidateHttp instance = null;
	private HttpURLConnection connection = null;
	private URL url = null;
	private OutputStream output = null;
	private InputStream in = null;
	ResponseCallBack responseCallBack;

	public static ZaValidateHttp getInstance() {
		if (instance == null) {
			instance = new ZaValidateHttp();
		}
		return instance;
	}
	
	/**
	 * Always returns null.
	 */
	public static String getParamUrl(){
		return null;		
	}

	/**
	 * 使用gzip进行压缩
	 */
	private byte[] gzipCompress(String data) {
		
		// Returns null for null or empty input; otherwise returns the UTF-8 bytes of data gzipped
		// in memory.
		byte[] compressed = null;
		if (data!=null&&data.length()!=0) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gout = null;
			try {
				gout = new GZIPOutputStream(out);
				gout.write(data.getBytes(ENCODE));
				// Closing the gzip stream writes its trailer, so this has to happen before out is
				// read below.
				gout.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			compressed = out.toByteArray();
		}

		return compressed;
	}

	public void init() {
		try {
			// Targets the bare base URL, not one of the ZaUrl endpoint paths.
			url = new URL(ZaUrl.SERVER_BASEURL);
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(15000);// 15s
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setRequestMethod("GET");
			connection.setUseCaches(false);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			connection.setRequestProperty("Charset", ENCODE);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void sendData(JSONObject object) {
		// Compression happens before init so that the Content-Length header can be set from the
		// compressed size.
		byte[] data = gzipCompress(object.toString());
		init();
		connection.setRequestProperty("Content-Length", String.valueOf(data.length));
		try {
			output = connection.getOutputStream();
			output.write(data);
			int response = connection.getResponseCode();
			// The body is read and logged only on 200; other codes leave it unread.
			if (HttpURLConnection.HTTP_OK == response) {

				in = connection.getInputStream();
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				String line;
				while ((line = reader.readLine()) != null) {
					ZALog.e(TAG, "line:" + line);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (output != null) output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Runs even after an IOException, releasing the connection that init opened.
			connection.disconnect();
		}

	}
	
	
	/**
	 * Blocks the calling thread and invokes the callback on that same thread before returning.
	 */
	public String sendRequest(String url,ResponseCallBack response){
		int code=-1;
		String hasResponse=null;
		try {
			URL geturl = new URL(url);
			HttpURLConnection getconnection = (HttpURLConnection) geturl.openConnection();
			// Both timeouts are 15 seconds, so a stalled server ends in onFail instead of holding
			// the worker indefinitely.
			getconnection.setConnectTimeout(15000);// 15s
			getconnection.setReadTimeout(15000);
			// The status is read first so that onFail can report it when getInputStream throws, as
			// HttpURLConnection does for 4xx and 5xx. code stays -1 if the connection itself
			// failed.
			code=getconnection.getResponseCode();
				InputStream input = getconnection.getInputStream();
	            ByteArrayOutputStream output = new ByteArrayOutputStream();
	            byte[] b = new byte[1024];
	            int i;
	            while((i=input.read(b))!=-1)  
	            {  
	                output.write(b, 0 ,i);  
	            }  
	            input.close();
	            output.close();
	            // Decoded with the platform default charset.
	            hasResponse = new String(output.toByteArray());
	            response.onSuccess(hasResponse, code);
		} catch (Exception e) {
			e.printStackTrace();
			response.onFail(e, code);
		}
	
		// Null whenever the request failed.
		return hasResponse;
		
	}

}
