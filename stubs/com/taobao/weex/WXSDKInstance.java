// Stand-in for the Weex SDK, which no registry serves. There is no JS engine: a render reports an exception
// to the render listener, on the main thread.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.taobao.weex.common.WXRenderStrategy;
import java.util.Map;

public class WXSDKInstance {

    /** The SDK's error code for a page that could not be rendered. */
    public static final String ERR_RENDER = "wx_render_error";

    private IWXRenderListener renderListener;
    private boolean destroyed;

    public WXSDKInstance(Context context) {
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
            int width, int height, WXRenderStrategy flag) {
        final IWXRenderListener listener = renderListener;
        final String message = template == null || template.isEmpty() ? "empty template: " + pageName
                : "no JS engine to render " + pageName;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onException(WXSDKInstance.this, ERR_RENDER, message);
                }
            }
        });
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroyed = true;
        renderListener = null;
    }
}
