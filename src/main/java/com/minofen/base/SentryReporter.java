/*
 * Lazily created singleton that sends Sentry events through a client built on first use. report
 * swallows every Throwable, including failures while the client is being built, so reporting
 * errors do not propagate. getInstance and getClient are both synchronized, so concurrent first
 * calls create one instance and one client.
 */
package com.minofen.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.minofen.base.utils.AppEnv;

import io.sentry.event.EventBuilder;

/**
 * 异常上报到sentry
 */
public class SentryReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SentryReporter instance;

    public void report(EventBuilder event) {
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 30, new Class[]{EventBuilder.class}, Void.TYPE).isSupported){
            return;
        }
        try{
            getClient().sendEvent(event);
        }catch(Throwable ex){

        }

    }

    public static synchronized SentryReporter getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 31, new Class[]{}, SentryReporter.class);
        if(proxyResult.isSupported){
            return (SentryReporter)proxyResult.result;
        }
        if(instance == null){
            instance = new SentryReporter();
        }
        return instance;
    }

    /**
     * Built on the first report from AppEnv.context, which must be set by then.
     */
    private io.sentry.SentryClient client;
    private synchronized io.sentry.SentryClient getClient(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 32, new Class[]{}, io.sentry.SentryClient.class);
        if(proxyResult.isSupported){
            return (io.sentry.SentryClient)proxyResult.result;
        }
        if(client == null){
            // If creation throws, client stays null and the next report tries again.
            client = io.sentry.SentryClientFactory.sentryClient("https://SENTRY_PUBLIC_KEY@sentry.example/21", new io.sentry.android.AndroidSentryClientFactory(AppEnv.context));
        }
        return client;
    }
}
