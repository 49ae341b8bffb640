/*
 * Holds one process-wide OkHttpClient built from a Config, plus a main-thread Handler, a service
 * resolver and a shared header map for request code to read. init stores the application and
 * config, sets network logging and discards the current instance, so the next getInstance builds a
 * fresh client. Callers that kept the old instance keep the old client. Without init, defaults
 * from a plain Config are used.
 */
package com.minofen.http;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.minofen.http.interceptor.LoggingInterceptor;
import com.minofen.http.interceptor.RetryInterceptor;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 封装了OKHttp基本请求
 */
public class HttpManager {
    private int maxRequests;
    private static Application application;
    private ServiceResolver serviceResolver;
    private HashMap<String, String> headers = new HashMap<>();


    private static Config config;
    private OkHttpClient client;
    private Handler mainHandler;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile HttpManager instance;

    private HttpManager() {
        Config cfg = config();
        maxRequests = cfg.getMaxRequests();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Zero or negative values leave OkHttp's own defaults in place; the same holds for the
        // other timeouts and for maxRequests.
        if (cfg.getConnectTimeout() > 0) {
            builder.connectTimeout(cfg.getConnectTimeout(), TimeUnit.MILLISECONDS);
        }
        if (cfg.getReadTimeout() > 0) {
            builder.readTimeout(cfg.getReadTimeout(), TimeUnit.MILLISECONDS);
        }
        if (cfg.getWriteTimeout() > 0) {
            builder.writeTimeout(cfg.getWriteTimeout(), TimeUnit.MILLISECONDS);
        }
        if (cfg.getHostnameVerifier() != null) {
            builder.hostnameVerifier(cfg.getHostnameVerifier());
        }

        if (cfg.getSslSocketFactory() != null) {
            builder.sslSocketFactory(cfg.getSslSocketFactory());
        }
        // Retry is added first, so it wraps logging and every attempt, retries included, is
        // logged.
        builder.addInterceptor(new RetryInterceptor()).addInterceptor(new LoggingInterceptor());

        client = builder.build();
        if (maxRequests > 0) {
            client.dispatcher().setMaxRequests(maxRequests);
        }
        mainHandler = new Handler(Looper.getMainLooper());

    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) instance = new HttpManager();
            }
        }
        return instance;
    }

    /**
     * Synchronized on the class, like the locked block in getInstance, so a rebuild cannot
     * interleave with a lazy build.
     */
    public static synchronized HttpManager init(Application app, Config cfg,boolean isDebug) {
        application = app;
        config = cfg;
        NetworkLog.setEnabled(isDebug);
        instance = null;
        return getInstance();
    }

    private Config config() {
        return config == null ? new Config() : config;
    }


    public void setServiceResolver(ServiceResolver serviceResolver) {
        this.serviceResolver = serviceResolver;
    }


    /**
     * The tag must be non-null because equals is called on it; calls without a tag never match.
     * Both queued and running calls are scanned.
     */
    public void cancelByTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }

    public void post(Runnable r) {
        mainHandler.post(r);
    }

    public ServiceResolver getServiceResolver() {
        return serviceResolver;
    }

    /**
     * Returns the live map, so changes made by one caller are seen by every user of this instance.
     */
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public OkHttpClient getClient() {
        return client;
    }

    /**
     * Defaults are 10 s for each timeout and 200 concurrent requests. Subclasses override the
     * getters to change them, and a null verifier or socket factory keeps OkHttp's built-in one.
     */
    public class Config {

        protected long getConnectTimeout() {
            return 10 * 1000L;
        }

        protected long getWriteTimeout() {
            return 10 * 1000L;
        }

        protected long getReadTimeout() {
            return 10 * 1000L;
        }

        protected int getMaxRequests() {
            return 200;
        }

        protected HostnameVerifier getHostnameVerifier() {
            return null;
        }

        protected SSLSocketFactory getSslSocketFactory() {
            return null;
        }

    }
}
