/*
 * Starts the web page activity, which is looked up by class name once when the class loads, for a
 * non-empty URL, and passes the URL and any extra arguments as intent extras.
 */
package com.minofen.user.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class WebActivityLauncher {
    private static Class<?> webActivityClass;

    static {
        try {
            webActivityClass = Class.forName("com.minofen.user.webview.WebActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void open(Context context, String url, Bundle args,int flags) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context,webActivityClass);
        // -1 means the intent keeps its default flags.
        if (flags!=-1) {
            intent.setFlags(flags);
        }
        intent.putExtra("url", url);
        if (args!=null) {
            // Added after "url", so a url key in args overrides it.
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }
}
