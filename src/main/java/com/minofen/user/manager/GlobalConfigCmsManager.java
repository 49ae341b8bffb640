/*
 * Keeps the CMS configuration for the APPBasic resource in two parts: a map from serviceCode to
 * config bean, and the member and privacy protocol entries parsed from the extraInfo JSON. The
 * singleton fills both from the copy saved in SpHelper when it is built. fetchConfig requests a
 * new copy by POST, applies it through updateConfig, saves it under the same key and reports to a
 * DataCallback on the main thread. Applying a config also feeds the comma-separated whitelist
 * entry into DomainWhitelist, and protocol names and URLs fall back to fixed defaults when no
 * usable entry was received.
 */
package com.minofen.user.manager;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.EmptyResponseCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.cms.GoalConfigCmsBean;
import com.minofen.user.cms.GoalConfigCmsInfo;
import com.minofen.user.cms.ProtocolBean;
import com.minofen.user.cms.ProtocolDataBean;

import java.util.HashMap;

public class GlobalConfigCmsManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created when the class loads. Instance field initializers run before the constructor body,
     * so resourceCode, goalConfigs and protocols are all set by the time the constructor calls
     * updateConfig.
     */
    static GlobalConfigCmsManager instance = new GlobalConfigCmsManager();
    /**
     * Serves both as the preference key for the saved config and as the resourceCode request
     * parameter, so the saved copy belongs to the resource that fetchConfig asks for.
     */
    String resourceCode = "APPBasic";

    public HashMap<String, GoalConfigCmsBean> goalConfigs = new HashMap<>();

    /**
     * Holds at most the two keys memberProtocol and privacyProtocol, which is why the initial
     * capacity is 2.
     */
    public ArrayMap<String, ProtocolBean> protocols = new ArrayMap<>(2);

    private void saveInfo(GoalConfigCmsInfo goalConfigCmsInfo) {
        if (PatchProxy.proxy(new Object[]{goalConfigCmsInfo}, this, changeQuickRedirect, false, 18194, new Class[]{GoalConfigCmsInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The config is stored under resourceCode, the same key the constructor reads back on the
        // next start.
        SpHelper.putObject(resourceCode, goalConfigCmsInfo);
    }

    private GlobalConfigCmsManager() {
        GoalConfigCmsInfo goalConfigCmsInfo = SpHelper.getObject(resourceCode, GoalConfigCmsInfo.class);
        updateConfig(goalConfigCmsInfo);
    }


    public static GlobalConfigCmsManager getInstance() {
        return instance;
    }

    public void updateConfig(GoalConfigCmsInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 18195, new Class[]{GoalConfigCmsInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A config without data leaves the previous map untouched, while one with data replaces it
        // entirely. Beans with a null or empty serviceCode are dropped, and when a serviceCode
        // repeats, the later bean wins.
        if (info != null && info.data != null) {
            goalConfigs.clear();
            for (GoalConfigCmsBean bean : info.data) {
                if (bean != null && !TextUtils.isEmpty(bean.serviceCode)) {
                    goalConfigs.put(bean.serviceCode, bean);
                }
            }
        }
        // This runs even when info or its data is null, in which case the whitelist already in the
        // map is applied again.
        applyWhitelist();

        // protocols is never cleared, so a key absent from the new extraInfo keeps its earlier
        // value. A parse failure is logged and leaves protocols as they were.
        if (info != null && !TextUtils.isEmpty(info.extraInfo)) {
            try {
                ProtocolDataBean protocolDataBean = JsonUtils.fromJson(info.extraInfo, ProtocolDataBean.class);
                if (protocolDataBean != null && protocolDataBean.memberProtocol != null) {
                    protocols.put("memberProtocol", protocolDataBean.memberProtocol);
                }
                if (protocolDataBean != null && protocolDataBean.privacyProtocol != null) {
                    protocols.put("privacyProtocol", protocolDataBean.privacyProtocol);
                }
            } catch (Exception e) {
                LogUtils.error("GlobalConfigCmsManager parse: " + e.toString());
            }
        }
    }

    private void applyWhitelist() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18196, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (goalConfigs != null) {
            GoalConfigCmsBean bean = goalConfigs.get("whitelist");
            if (bean != null) {
                String content = bean.content;
                if (!TextUtils.isEmpty(content)) {
                    String[] domains = null;
                    try {
                        // The split does no trimming, so the content "a, b" yields "a" and " b".
                        // Any exception from splitting or from adding the domains is ignored, so
                        // updateConfig still goes on to the protocols.
                        domains = content.split(",");
                        DomainWhitelist.getInstance().addDomains(domains);
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * Returns null for an unknown key, including before any config has been loaded.
     */
    public GoalConfigCmsBean getGoalConfig(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18197, new Class[]{String.class}, GoalConfigCmsBean.class);
        if (result.isSupported) {
            return (GoalConfigCmsBean) result.result;
        }
        if (goalConfigs != null && goalConfigs.containsKey(key)) {
            return goalConfigs.get(key);
        }
        return null;
    }

    public ProtocolBean getProtocol(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18198, new Class[]{String.class}, ProtocolBean.class);
        if (result.isSupported) {
            return (ProtocolBean) result.result;
        }
        if (protocols != null && protocols.containsKey(key)) {
            return protocols.get(key);
        }
        return null;
    }

    /**
     * The default name is chosen by key: "memberProtocol" gets the member-service default, and any
     * other key, unknown ones included, gets the privacy default. A stored protocol with a
     * non-empty protocolName then overrides that default.
     */
    public String getProtocolName(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18199, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String name;
        ProtocolBean bean = getProtocol(key);
        if ("memberProtocol".equals(key)) {
            name = "《示例保险会员服务协议》";
        } else {
            name = "《用户隐私协议》";
        }
        if (bean != null && !TextUtils.isEmpty(bean.protocolName)) {
            name = bean.protocolName;
        }
        return name;
    }

    /**
     * Follows the same rule as getProtocolName: the key picks one of two default URLs, and a
     * stored non-empty protocolUrl overrides it.
     */
    public String getProtocolUrl(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18200, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String url;
        ProtocolBean bean = getProtocol(key);
        if ("memberProtocol".equals(key)) {
            url = "https://login.insurer.example/mobile/agreement.vm";
        } else {
            url = "https://m.insurer.example/other/register/privacyNotify";
        }
        if (bean != null && !TextUtils.isEmpty(bean.protocolUrl)) {
            url = bean.protocolUrl;
        }
        return url;
    }

    public void fetchConfig(final DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 18201, new Class[]{DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("resourceCode", this.resourceCode);
        // resourceCode is sent as the only request parameter.
        NetCaller.requestWithParams(GoalConfigCmsInfo.class, HttpMethod.POST, UrlConfig.getCmsResourceByCodeUrl(), map,false,
                    new EmptyResponseCallback<GoalConfigCmsInfo>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onSuccess(final GoalConfigCmsInfo info) {
                            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 18202, new Class[]{GoalConfigCmsInfo.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The callback is posted before updateConfig and saveInfo run. If
                            // onSuccess is itself on the main thread, the callback runs only after
                            // both have finished; on any other thread it may run before the new
                            // config is applied.
                            ThreadUtils.getMainHandler().post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;
                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18204, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (callback != null) {
                                        // 0 is the fixed first argument both here and in onNoData,
                                        // regardless of which request is answered.
                                        callback.onDataBack(0, info);
                                    }
                                }
                            });
                            updateConfig(info);
                            saveInfo(info);
                            super.onSuccess(info);
                        }

                        @Override
                        public void onResponse(final ResponseBase response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18203, new Class[]{ResponseBase.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            ThreadUtils.getMainHandler().post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;
                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18205, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (callback != null) {
                                        callback.onNoData(0, response);
                                    }
                                }
                            });
                            super.onResponse(response);
                        }
                    });
    }
}
