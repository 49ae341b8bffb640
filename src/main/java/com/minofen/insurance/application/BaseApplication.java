package com.minofen.insurance.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.mellavan.zanetwork.HttpClientHolder;
import com.minofen.appbasemodule.AppBootstrap;
import com.minofen.appbasemodule.AppCacheMgr;
import com.minofen.appbasemodule.ChinaAreaList;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.net.ZaDataCache;
import com.minofen.base.manager.ActivityLifecycleDispatcher;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.FileTraceCache;
import com.minofen.base.manager.Router;
import com.minofen.base.network.NetCaller;
import com.minofen.base.rxactivityresult.RxActivityResult;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.utils.AppUtil;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ProcessHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.datasecurity.DataSecurityHelper;
import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.weightscale.api.WeightScaleApi;
import com.minofen.insurance.datatransaction.HostUrls;
import com.minofen.insurance.jumper.InterceptorRegistry;
import com.minofen.insurance.jumper.JumpInterceptorRegistry;
import com.minofen.permission.PermissionChecker2;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.gesture.manager.GestureManager;
import com.minofen.user.interceptor.TokenInterceptor;
import com.minofen.videoclaim.EnvConfig;
import com.minofen.waterproofsdk.api.WaterproofManager;

import com.za.log.UrlReporter;
import com.za.zastatistics.StatisticsManager;

import cn.jalvovio.core.lib.MiaoCoreApplication;
import localbackend.LocalBackend;
import minofen.com.idbankcard.idcard.OcrClient;

/**
 * The app's Application: sets going the shared layers that the screens expect to be ready, and
 * points the backend hosts at the environment that the manifest's CurrentEnvironment names.
 */
public class BaseApplication extends Application {

    /** The environment whose backend runs on this machine (the stand-in in stubs/localbackend). */
    static final String LOCAL_ENVIRONMENT = "local";

    private static BaseApplication instance;
    /** The URL tables prefix their bases on each call, so they are set once per process. */
    private static boolean hostsConfigured;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static boolean isDebugVersion() {
        return instance != null && (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppEnv.init(this, isDebugVersion(), Utils.getAppChannel(this));
        AppEnv.env = Utils.getMetaData(this, "CurrentEnvironment");
        AppUtil.init(this, isDebugVersion(), getString(R.string.app_name));
        AppBootstrap.instance.init(this);
        // the module screens' picture downloads (ImageManager, "call init before use") and the cache files they record
        AppCacheMgr.instance.init(this);
        ImageManager.getInstance().init(this);
        // the address chooser's provinces, cities and districts (area.plist), which nothing read
        ChinaAreaList.instance.initData(this);
        // the screens' data cache (saveCacheData/getCacheData): its folder is set by init only
        ZaDataCache.instance.init(this);
        // the record of downloaded files that FileDownloader (the course videos) adds each download to
        FileTraceCache.instance.init(this);
        // the app's modules: their fragment tags (ZAActivityBase.showFragment) and data managers
        AppModuleMgr.instance.setAppContext(this);
        // the session and work threads that the module screens (ZAActivityBase) read, as ZAMainActivity starts them
        DataSecurityHelper.instance().setContext(this);
        AppModuleMgr.instance.getAppServiceDataMgr().init(this);
        ProcessHelper.init(this, isDebugVersion(), ProcessHelper.getCurrentProcessName(this));
        // the launcher's layout shows Fresco views before its initViews runs
        ImageLoader.initFresco(this);
        NetCaller.init(this);
        configureHosts(backendHost());
        // the human check that the login and SMS code screens ask first (user.manager.WaterProofManager)
        WaterproofManager.getInstance().init(backendHost().replaceFirst("/$", ""), Utils.getMetaData(this, "waterproof_key"));
        // the in-app routers (zaapp:// and web URLs) with their interceptor chains
        AppRouter.initialize(this, JumpInterceptorRegistry.getInstance().getInterceptors());
        Router.install(this, InterceptorRegistry.getInstance().getInterceptors());
        // the screens' own routes: each declared activity's ACTION_URI (and RouteAlias), which both routers resolve after their tables
        Router.classNames = AppPackageUtil.getActionUriMap(this);
        // the statistics SDK, which the trackers (EventTracker, StatsManager) report through
        StatisticsManager.getInstance().init(this, Utils.getMetaData(this, "api_key"), Utils.getAppChannel(this), isDebugVersion());
        ActivityLifecycleDispatcher.getInstance().register(this);
        GestureManager.getInstance().registerCallbacks(this);
        RxActivityResult.register(this);
        PermissionChecker2.init(this);
    }

    /** The backend of the "local" environment is the stand-in on 127.0.0.1, started here. */
    String backendHost() {
        if (LOCAL_ENVIRONMENT.equals(AppEnv.env)) {
            return LocalBackend.start().baseUrl();
        }
        throw new IllegalStateException("no backend for the environment \"" + AppEnv.env + "\"");
    }

    private static synchronized void configureHosts(String host) {
        if (hostsConfigured) {
            return;
        }
        String webSocketUrl = host.replaceFirst("^http", "ws");
        UrlConfig.configure(host, host, webSocketUrl);
        ApiEndpoints.initBases(host, host, webSocketUrl);
        ApiUrls.initPrefixes(host, host, webSocketUrl);
        OcrClient.apiUrl = host + "labs/ocr/v1/id_card?token=";
        HostUrls.setHost(host);
        EnvConfig.setBaseUrl(host.replaceFirst("/$", ""));
        // the embedded SDKs' own servers: the health devices' SDK, the scale's body-fat analysis, the statistics reports
        MiaoCoreApplication.apiBaseUrl = host + "jalvovio/";
        WeightScaleApi.parseMeasureHost = host + "drarebex/";
        UrlReporter.host = host + "za-statistics/";
        // the app's client: the session headers (token, access key) on requests to these hosts
        HttpClientHolder.instance.addInterceptor(TokenInterceptor.getInstance());
        hostsConfigured = true;
    }
}
