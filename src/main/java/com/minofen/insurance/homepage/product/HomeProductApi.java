/*
 * Builds query parameters for the home product screen and hands each request to the inherited
 * request method, which passes the parsed reply to the caller's DataCallback. The two GET calls
 * start from the map returned by resetParams() and fix channelId to "80". The spirit-floor call
 * instead posts a new empty map with request code 0. Each method first asks the Robust PatchProxy
 * whether a patch handles the call, and returns at once if it does.
 */
package com.minofen.insurance.homepage.product;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.insurance.homepage.data.HomeJinglingResponse;
import com.minofen.insurance.homepage.product.data.HomeProductListInfo;
import com.minofen.insurance.homepage.product.data.HomeProductTabInfo;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class HomeProductApi extends BasePresenter {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class; when the proxy reports
     * isSupported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取商品列表
     */
    public void requestProductList(int requestCode, String categoryCode, String dataType, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{requestCode, categoryCode, dataType, dataCallback}, this, changeQuickRedirect, false, 4373, new Class[]{Integer.TYPE, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tab's category code and dataType are added as filters next to the fixed channel; a
        // null value is stored in the HashMap as is.
        HashMap<String, Object> params = resetParams().getParams();
        params.put("channelId", "80");
        params.put("categoryOne", categoryCode);
        params.put("dataType", dataType);
        // The reply is parsed as HomeProductListInfo, and requestCode is handed to request()
        // unchanged.
        request(requestCode, HomeProductListInfo.class, HttpMethod.GET, UrlConfig.getHomeV2ProductUrl(), params, false, dataCallback);
    }

    /**
     * 获取商品tab
     */
    public void requestProductTabs(int requestCode, DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{requestCode, dataCallback}, this, changeQuickRedirect, false, 4374, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = resetParams().getParams();
        params.put("channelId", "80");
        // Same channel as the product list, but without filters, and the reply is parsed as
        // HomeProductTabInfo.
        request(requestCode, HomeProductTabInfo.class, HttpMethod.GET, UrlConfig.getH5CategoryListUrl(), params, false, dataCallback);
    }

    /**
     * 获取精灵
     */
    public void requestJingling(DataCallback dataCallback) {
        if (PatchProxy.proxy(new Object[]{dataCallback}, this, changeQuickRedirect, false, 4375, new Class[]{DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Uses POST and a fixed request code 0, unlike the two GET calls, and parses the reply as
        // HomeJinglingResponse.
        request(0, HomeJinglingResponse.class, HttpMethod.POST, UrlConfig.getHomeV2SpiritFloorUrl(), params, false, dataCallback);
    }
}
