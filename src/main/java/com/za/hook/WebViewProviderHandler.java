/*
 * Handler behind the proxy that replaces the WebView factory provider. createWebView calls go to
 * the original provider, and the provider object it returns is wrapped in a second proxy driven by
 * ClickHookHandler, so its loadUrl calls are reported. Every other method passes straight through
 * to the original.
 */
package com.za.hook;

import com.za.analytics.AnalyticsManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class WebViewProviderHandler implements InvocationHandler {
    private AnalyticsManager tracker = null;
    private Object target;
    Class<?> webViewProviderClass;

    /**
     * If android.webkit.WebViewProvider cannot be found, webViewProviderClass and tracker stay
     * null.
     */
    public WebViewProviderHandler(Object originProider) {
        target = originProider;
        try {
            Class<?> webViewProviderClass = Class.forName("android.webkit.WebViewProvider");
            this.webViewProviderClass = webViewProviderClass;
            this.tracker = AnalyticsManager.getInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getName().equals("createWebView")) {
            Object proxyWebView = null;
            try {
                // The real provider is created first; the proxy exposes only the WebViewProvider
                // interface and forwards every call to it.
                Object webView = method.invoke(target, args);
                ClassLoader classLoader = webViewProviderClass.getClassLoader();
                Class[] interfaces = new Class[]{webViewProviderClass};
                proxyWebView = Proxy.newProxyInstance(classLoader, interfaces, new ClickHookHandler(webView));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return proxyWebView;
        } else {
            return method.invoke(target, args);
        }
    }

}
