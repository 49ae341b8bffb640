/*
 * Keeps two in-memory lookup maps of CMS configuration, built from objects stored through SpHelper
 * under "Appservice" and "mobile_customer_service" when the singleton is created. Common items are
 * keyed by servicePage, and product items are keyed by the productCode read from each item's
 * extroInfo JSON. fetchCommonCms posts a request for the common resource, replaces or clears both
 * the common map and its stored copy, and then posts the result to the caller's callback on the
 * main handler. In this class the product map is built only in the constructor.
 */
package com.minofen.user.manager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.EmptyResponseCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CommonCmsInfo;
import com.minofen.user.cms.CommonCmsItem;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class CmsManager {

    /**
     * Created eagerly, so both stored configurations are read and indexed when the class is first
     * initialized.
     */
    private static final CmsManager instance = new CmsManager();

    public static String homeUrl =
            "https://static.insurer.example/website/cs/eve-across/index.html?url=https://im2.insurer.example/zaim/?accessId=<ACCESS_ID_HOME>||tenantID=<TENANT_ID>||color=green||themeID=ServiceHome&g=1160&u=true&channelId=80";

    public static String myUrl =
            "https://static.insurer.example/website/cs/eve-across/index.html?url=https://im2.insurer.example/zaim/?accessId=<ACCESS_ID_MY>||tenantID=<TENANT_ID>||color=green||themeID=ServiceMy&g=1161&u=true&channelId=80";

    public static String claimUrl =
            "https://static.insurer.example/website/cs/eve-across/index.html?url=https://im2.insurer.example/zaim/?accessId=<ACCESS_ID_CLAIM>||tenantID=<TENANT_ID>||color=green||themeID=ServiceClaim&g=1162&u=false&channelId=80";

    public static String feedbackUrl =
            "https://static.insurer.example/website/cs/eve-across/index.html?url=https://im2.insurer.example/zaim/?accessId=<ACCESS_ID_FEEDBACK>||tenantID=<TENANT_ID>||color=green||themeID=yijianfankui||channelId=80&g=1209&u=true";


    /**
     * Keyed by servicePage, and null when there is no usable config. The map is swapped whole
     * rather than edited, and volatile makes the new reference visible to readers on other
     * threads.
     */
    private volatile HashMap<String, CommonCmsItem> commonCmsItems;

    /**
     * Keyed by productCode, and null when the stored program is missing or has an empty material
     * list.
     */
    private volatile HashMap<String, CMSItem> cmsItems;

    private CmsManager() {
        commonCmsItems = buildCommonCmsItems(SpHelper.getObject("Appservice", CommonCmsInfo.class));
        cmsItems = buildCmsItems(SpHelper.getObject("mobile_customer_service", CMSProgram.class));
    }

    public static CmsManager getInstance() {
        return instance;
    }


    /**
     * The lookup map is rebuilt before the object is persisted. A null or empty info leaves the
     * map null but is still written to storage.
     */
    public void updateCommonCms(CommonCmsInfo info) {
        commonCmsItems = buildCommonCmsItems(info);
        SpHelper.putObject("Appservice", info);
    }

    /**
     * 清除 Appservice 的配置
     */
    public void clearCommonCms() {
        commonCmsItems = null;
        SpHelper.putObject("Appservice", null);
    }

    /**
     * Returns null both when no config is loaded and when the page has no entry.
     */
    public CommonCmsItem getCommonCmsItem(String servicePage) {
        if (commonCmsItems == null) {
            return null;
        }
        return commonCmsItems.get(servicePage);
    }

    public CMSItem getCmsItem(String productCode) {
        if (cmsItems == null) {
            return null;
        }
        return cmsItems.get(productCode);
    }

    /**
     * Indexes items by productCode. For example, an extroInfo of {"productCode":"A1"} makes the
     * item reachable as getCmsItem("A1"). Null entries, and entries whose JSON fails to parse, are
     * skipped. A list in which every entry is skipped yields an empty map rather than null.
     */
    private HashMap<String, CMSItem> buildCmsItems(CMSProgram cmsProgram) {
        if (cmsProgram == null || cmsProgram.getMaterialVOList() == null ||
                cmsProgram.getMaterialVOList().size() == 0) {
            return null;
        }

        HashMap<String, CMSItem> productCodeItem = new HashMap<>();
        for (int i = 0; i < cmsProgram.getMaterialVOList().size(); i++) {
            CMSItem item = cmsProgram.getMaterialVOList().get(i);
            if (item == null) {
                continue;
            }
            try {
                // Gson returns null for a null or empty extroInfo, and that item is then skipped
                // by the check below.
                Map<String, String> map = JsonUtils.gson.fromJson(item.getExtroInfo(), Map.class);
                if (map == null) {
                    continue;
                }
                // A later item with the same productCode overwrites an earlier one. JSON without a
                // productCode key files the item under the null key.
                productCodeItem.put(map.get("productCode"), item);
            } catch (Exception e) {
                // ignored
            }
        }

        return productCodeItem;
    }

    /**
     * When two items share a servicePage, the later one wins. Null items are dropped.
     */
    private HashMap<String, CommonCmsItem> buildCommonCmsItems(CommonCmsInfo info) {
        if (info == null || info.data == null || info.data.size() == 0) {
            return null;
        }

        HashMap<String, CommonCmsItem> commonCmsItemHashMap = new HashMap<>();
        for (int i = 0; i < info.data.size(); i++) {
            CommonCmsItem item = info.data.get(i);
            if (item == null) {
                continue;
            }
            commonCmsItemHashMap.put(item.servicePage, item);
        }

        return commonCmsItemHashMap;
    }

    public void fetchCommonCms(final int requestCode, final DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("resourceCode", "Appservice");
        // Asks the server to remove duplicates by servicePage, which matches the key used in
        // buildCommonCmsItems.
        params.put("duplicateRemoval", "servicePage");

        NetCaller.requestWithParams(CommonCmsInfo.class, HttpMethod.POST,
                UrlConfig.getCmsCommonResourceByCodeUrl(), params, false,
                new EmptyResponseCallback<CommonCmsInfo>() {
                    @Override
                    public void onSuccess(final CommonCmsInfo response) {
                        // An empty response clears both memory and storage, so stale config from
                        // an earlier fetch is not served.
                        if (response != null && response.data != null
                                && response.data.size() != 0) {
                            updateCommonCms(response);
                        } else {
                            clearCommonCms();
                        }

                        // Posted after the cache is updated, so a callback that calls
                        // getCommonCmsItem already sees the new data.
                        ThreadUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onDataBack(requestCode, response);
                                }
                            }
                        });
                        super.onSuccess(response);
                    }

                    @Override
                    public void onResponse(final ResponseBase base) {
                        ThreadUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onNoData(requestCode, base);
                                }
                            }
                        });
                        super.onResponse(base);
                    }
                });
    }

}
