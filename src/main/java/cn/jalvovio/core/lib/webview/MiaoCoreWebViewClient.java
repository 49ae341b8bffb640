/*
 * Watches page loads during device binding, turns each finished URL into a bind result code and
 * reports it to the registered listeners, then forwards the page callbacks to the client it wraps.
 * A finished URL containing "/success" yields 1 plus a device number parsed from its query, one
 * containing "/fail" yields -1, and a load error yields -2. Both listener kinds get every result,
 * the older one without the device number; either may be unset and is then skipped.
 */
package cn.jalvovio.core.lib.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jalvovio.core.lib.scan.LogUtils;
import cn.jalvovio.lib.MiaoWebViewClient;
import cn.jalvovio.lib.listeners.WebBindResultListener;
import cn.jalvovio.lib.listeners.WebBindResultNewListener;

import java.util.Date;

public class MiaoCoreWebViewClient extends MiaoWebViewClient {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Wrapped client; page start, finish and error callbacks are passed on to it after this class
     * has handled them.
     */
    private WebViewClient webViewClient;
    /**
     * Last reported code: starts at -1 and becomes 1, -1 or -2 as pages finish or fail.
     */
    private int bindResult = -1;
    private WebBindResultListener mBindResultListener;
    private WebBindResultNewListener mBindResultNewListener;

    public MiaoCoreWebViewClient(WebViewClient client) {
        this.webViewClient = client;
    }

    private void setBindResponse(int result){
        if (mBindResultListener != null){
            mBindResultListener.setBindResult(result);
        }
    }

    private void setBindResponse(int result, String deviceNo){
        if (mBindResultNewListener != null){
            mBindResultNewListener.setBindResult(result,deviceNo);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //1、点击链接时进入这个方法
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        //3、网页加载结束
        LogUtils.error("test","url finish =====" + url + "  time: " + new Date());
        if (url.contains("/success")) {
            //绑定成功
            view.loadUrl("javascript:window.local_obj.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            bindResult = 1;
            setBindResponse(bindResult);
            String device_no = null;
            if (url.contains("device_no=")){
                // Example: "...&device_no=AB12&t=5" gives subStr "device_no=AB12&t=5"; "&" is at
                // 14, past the 10-character key, so device_no is "AB12". With no "&" after the
                // value, or an empty value, it stays null.
                String subStr = url.substring(url.indexOf("device_no="));
                if (subStr.contains("&") && "device_no=".length() < subStr.indexOf("&")) {
                    device_no = subStr.substring("device_no=".length(), subStr.indexOf("&"));
                }
            }
            setBindResponse(bindResult,device_no);
            Log.i(TAG,"设备绑定成功");
        } else if (url.contains("/fail")) {
            //绑定失败
            Log.i(TAG,"设备绑定失败");
            bindResult = -1;
            setBindResponse(bindResult);
            setBindResponse(bindResult,null);
        }

        // Forwarded last, so listeners already hold the result when the wrapped client runs.
        webViewClient.onPageFinished(view, url);

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        //2、 网页开始加载
        webViewClient.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        //页面错误处理
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.i(TAG,"页面出错了");
        bindResult = -2;
        setBindResponse(bindResult);
        setBindResponse(bindResult,null);
        webViewClient.onReceivedError(view, errorCode, description, failingUrl);

    }

    /**
     * Cancels the load without forwarding it to the wrapped client or reporting a bind result.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        //https证书错误--停止加载
        handler.cancel();
    }

    @Override
    public void setWebBindResultListener(WebBindResultListener listener) {
        mBindResultListener = listener;
    }

    @Override
    public void setWebBindResultNewListener(WebBindResultNewListener listener) {
        mBindResultNewListener = listener;
    }
}
