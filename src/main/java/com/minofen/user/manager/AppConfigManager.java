package com.minofen.user.manager;

import com.minofen.base.network.EmptyResponseCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.AppGlobleConfigInfo;

/**
 * App 全局配置（app/config/globalConfig）。首次取实例时请求一次，结果留在内存里；
 * 请求回来之前各项配置为空串。
 */
public class AppConfigManager {
    private static AppConfigManager instance;

    private volatile AppGlobleConfigInfo config;

    public static synchronized AppConfigManager getInstance() {
        if (instance == null) {
            instance = new AppConfigManager();
            instance.load();
        }
        return instance;
    }

    private AppConfigManager() {
    }

    private void load() {
        NetCaller.requestWithParams(AppGlobleConfigInfo.class, HttpMethod.POST, ApiEndpoints.getGlobalConfigUrl(), null, false,
                new EmptyResponseCallback<AppGlobleConfigInfo>() {
                    @Override
                    public void onSuccess(AppGlobleConfigInfo data) {
                        config = data;
                    }
                });
    }

    /**
     * 账单页的基础地址
     */
    public String getPayBillBaseUrl() {
        AppGlobleConfigInfo info = config;
        if (info == null || info.personalCenter == null || info.personalCenter.zaPayBillBaseUrl == null) {
            return "";
        }
        return info.personalCenter.zaPayBillBaseUrl;
    }
}
