/*
 * Web helpers. getNetworkType reports "wifi", "mobile" or empty from the connection states,
 * checking Wi-Fi first. injectAssetScript loads an asset file's text, minus whole-line //
 * comments, into a WebView as a javascript: URL.
 */
package com.minofen.statisticslib.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Web Tool
 */
@TargetApi(8)
public class WebUtil {
	private static String networkType = "";
	private static String lastAsset = "";


	public static String getNetworkType(Context context) {
		String netType = "";
		// A null context, or neither network connected, gives the empty string and never null,
		// which isWifi depends on.
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (info != null && info.getState().name().equals("CONNECTED")) {
				netType = "wifi";
			} else {
				info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (info != null && info.getState().name().equals("CONNECTED"))
					netType = "mobile";
			}
		}
		return netType;
	}


	public static String readAssetFile(Context context, String path) {
		String js = null;
		InputStream in = null;
		try {
			in = context.getAssets().open(path);

			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			StringBuilder builder = new StringBuilder();
			String tmp;
			while (true) {
				// The append runs before the null check breaks the loop, so the last line is kept.
				// A line such as "  // note" is dropped, while code followed by a trailing comment
				// stays.
				tmp = reader.readLine();
				// skip lines that are // comments
				if (tmp != null && !tmp.matches("^\\s*\\/\\/.*"))
					builder.append(tmp).append('\n');
				if (tmp == null) {
					break;
				}
			}

			reader.close();
			in.close();

			js = builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}

		// Null when opening or reading the asset failed; the finally block closes the stream again
		// and ignores errors.
		return js;
	}

	public static void injectAssetScript(WebView web, String path) {
		String js = readAssetFile(web.getContext(), path);
		web.loadUrl("javascript:" + js);
	}


}
