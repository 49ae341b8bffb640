/*
 * Exposes a JavaScript bridge so web pages in a WebView can report analytics. The JSON string is
 * parsed into a string map and recorded as a custom event named "H5".
 */
package com.minofen.statisticslib.core;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public  class H5StatisticJSInterface {
    Context context;
    public H5StatisticJSInterface(Context context){
        this.context = context;
    }

    @JavascriptInterface
    public  void zaCoreH5Statistics(String json){
        Log.d("h5 data:", json);
        // Expects a flat JSON object; malformed input makes Gson throw.
        Map m = (Map) new Gson().fromJson(json, new TypeToken<Map<String, String>>() {}.getType());
        ZAagentManager.recordCustomEvent(context, "H5", m);
    };
}
