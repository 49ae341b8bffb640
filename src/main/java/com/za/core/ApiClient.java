/*
 * Small HttpURLConnection client for the SDK's manager endpoints. Three static path strings name
 * the acquisition, phone-risk and SMS-risk services, and the constructor turns them into full
 * URLs. httpGet fetches any URL and returns the body as text. postForm joins a map into a form
 * body, opens a new POST connection to the acquisition URL and only logs the reply. Connections
 * and streams are kept in instance fields, not local variables.
 */
package com.za.core;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class ApiClient {
	
	private static ApiClient instance;
	public static String acquisitionPath="manager/sdkacquisition";
	
	/**
	 * The trailing question mark means a query string, such as one from buildQueryString, can be
	 * appended directly.
	 */
	public static String phoneRiskPath="manager/sdkphonenoriskservice?";
	
	public static String smsRiskPath="manager/sdksmsriskservice?";

	/**
	 * Lazy singleton with no locking; building it runs the constructor, which rewrites the static
	 * paths.
	 */
	public static ApiClient getInstance() {
		if(instance==null) {
            instance = new ApiClient();
        }
        return instance;
    }
	
	private HttpURLConnection postConnection = null,getConnection=null;
	private URL postUrl = null,getUrl=null;
	private OutputStream outputStream = null;
	private InputStream inputStream = null;
	
	// Each new instance prefixes the server address onto the shared paths.
	public ApiClient() {
        if (!SdkFlags.sandbox) {
        	acquisitionPath="https://api.example/"+acquisitionPath;
        	phoneRiskPath="https://api.example/"+phoneRiskPath;
        	smsRiskPath="https://api.example/"+smsRiskPath;
        }else{
        	acquisitionPath="https://api.example/"+acquisitionPath;
        	phoneRiskPath="https://api.example/"+phoneRiskPath;
        	smsRiskPath="https://api.example/"+smsRiskPath;
        }
	}

	/**
	 * Returns the whole body decoded with the platform default charset, or null when connecting or
	 * reading throws, which includes error statuses whose getInputStream throws; it allows 3 s to
	 * connect and 5 s per read.
	 */
	public String httpGet(String strUrl){
		String responseMsg=null;
		
		InputStream is=null;
		try{
			LogUtil.info("HttpConnUtil", "strUrl:"+strUrl);
			getUrl = new URL(strUrl);
			getConnection = (HttpURLConnection) getUrl.openConnection();
			getConnection.setConnectTimeout(3000);
			getConnection.setReadTimeout(5000);
			// Calling getResponseCode sends the request and waits for the status line before the
			// body is read.
			LogUtil.info("HttpConnUtil", "code:"+getConnection.getResponseCode());
			is = getConnection.getInputStream();
            ByteArrayOutputStream outstream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                outstream.write(buffer, 0, len);
            }
            is.close();
            outstream.close();
            responseMsg = new String(outstream.toByteArray());
            LogUtil.info("HttpConnUtil", "resutl:"+responseMsg);
		}catch(Exception e){
			e.printStackTrace();
		}
		return responseMsg;
	}
	
	/**
	 * Joins entries as key=value pairs separated by &, so {a=1, b=2} gives a=1&b=2 in the map's
	 * iteration order; keys and values are not URL-encoded.
	 */
	public StringBuffer buildQueryString(Map<String, String> param) {
		StringBuffer sb = new StringBuffer();
		try {
			Set<Entry<String, String>> entrySet = param.entrySet();
			for (Entry<String, String> entry : entrySet) {
				sb.append(entry.getKey());
				sb.append("=");
				sb.append(entry.getValue());
				sb.append("&");
			}
			// Drops the trailing &. For an empty map the buffer is empty, deleteCharAt throws, and
			// the catch returns the empty buffer; a null map also yields an empty buffer.
			sb.deleteCharAt(sb.length()-1);
		}catch(Exception e) {
			e.printStackTrace();
		}
		return sb;
	}
	
	/**
	 * Prepares a POST to the acquisition URL with a 3 s connect timeout and a form content type,
	 * but does not connect; on failure postConnection keeps its previous value.
	 */
	public void initPostConnection() {
		try {
			postUrl = new URL(acquisitionPath);
			postConnection = (HttpURLConnection) postUrl.openConnection();
			postConnection.setConnectTimeout(3000);
			postConnection.setDoInput(true);
			postConnection.setDoOutput(true);
			postConnection.setRequestMethod("POST");
			postConnection.setUseCaches(false);
	        
	        postConnection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
	        postConnection.setRequestProperty("Charset", "UTF-8");
		}catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	public void postForm(Map<String, String> param) {
		StringBuffer sb = buildQueryString(param); 
        // The body bytes use the platform default charset, and their count goes into
        // Content-Length, which has to be set before getOutputStream connects.
        byte[] mydata = sb.toString().getBytes();
        initPostConnection();
        postConnection.setRequestProperty("Content-Length", String.valueOf(mydata.length));
        try {
        	outputStream = postConnection.getOutputStream();
        	outputStream.write(mydata);
    		// Reading the status sends the body; only a 200 reply is read, line by line, and each
    		// line is logged rather than returned.
    		int res = postConnection.getResponseCode();
    		if(HttpURLConnection.HTTP_OK == res){
    			inputStream = postConnection.getInputStream();
    			BufferedReader in = new BufferedReader(new InputStreamReader(inputStream));
				String line;
				while((line = in.readLine()) != null){
					LogUtil.info("HttpConnUtil", line);
				}
    		}
        }catch(IOException e) {
			e.printStackTrace();
		}
	}
	

}
