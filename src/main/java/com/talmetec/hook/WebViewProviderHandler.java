/*
 * Wraps the WebView factory provider. When createWebView is called, the real provider builds the
 * object and returns it wrapped in a WebViewProvider proxy that uses HookHandler, so the WebView's
 * loadUrl calls get tracked. Every other method is forwarded unchanged. If creation or wrapping
 * fails, createWebView returns null.
 */
package com.talmetec.hook;

import com.za.tracker.EventTracker;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class WebViewProviderHandler implements InvocationHandler
{
    private Object        target   = null;
    Class<?>              providerClass;
    private EventTracker  stats     = null;

    public WebViewProviderHandler(Object target)
    {
        super();
        this.target = target;
        try
        {
            // If the interface cannot be found, providerClass and stats stay null, and the proxy
            // step in createWebView then fails and is caught.
            providerClass = Class.forName("android.webkit.WebViewProvider");
            stats = EventTracker.getInstance();
        } catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        if (method.getName().equals("createWebView"))
        {
            Object base = null;
            Object newInstance = null;
            try
            {
                // The real provider creates the object first, and only that object is then
                // wrapped.
                base = method.invoke(target, args);
                newInstance = Proxy.newProxyInstance(providerClass.getClassLoader(), new Class[]
                    {
                        providerClass
                    }, new HookHandler(base));

            } catch (Exception e)
            {
                e.printStackTrace();
            }
            return newInstance;
        }
        // All other factory calls go straight to the wrapped provider with their original
        // arguments.
        return method.invoke(target, args);
    }
}
