/*
 * Hosts a Weex page inside an Activity: onCreate shows a placeholder layout, loads the "hello.js"
 * bundle from the app's files and renders it asynchronously, then the render listener callbacks
 * swap in the rendered view and log success or errors. Each lifecycle callback forwards to the
 * same WXSDKInstance, so the Weex runtime sees resume, pause, stop and destroy in step with the
 * Activity.
 */
package com.minofen.insurance.weex;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;
import com.minofen.appbasemodule.AppLog;
import com.minofen.insurance.R;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;

public class WeexActivityBase extends Activity implements IWXRenderListener {

    public String tag = WeexActivityBase.class.getSimpleName();

    /**
     * Set in onCreate; the lifecycle methods check it for null because it is unset before then.
     */
    WXSDKInstance instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.empty_frame_layout);

        instance = new WXSDKInstance(this);
        // Registered before render so that onViewCreated can replace the placeholder content once
        // the view exists.
        instance.registerRenderListener(this);

        String rawJS = WXFileUtils.loadFileContent("hello.js", this);
        // -1, -1: no fixed width and height
        instance.render(tag,rawJS,null,null, -1, -1, WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(instance != null) {
            instance.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(instance != null) {
            instance.onActivityPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(instance != null) {
            instance.onActivityStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(instance != null) {
            instance.onActivityDestroy();
        }
    }


    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // Replaces the empty frame layout set in onCreate with the root view Weex produced.
        setContentView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        AppLog.log(tag, "onRenderSuccess");
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        AppLog.log(tag, "onRefreshSuccess");
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        AppLog.log(tag, "onException, errCode: " + errCode + " msg: " + msg);
    }
}
