/*
 * Issues the product-center network requests through queryProgram and request, inherited from
 * CmsRequestService. Each reply goes to the given DataCallback, tagged with the caller's request
 * code. Tab and product-list requests use the CMS program service. Goods layout and goods info are
 * fetched by GET with the goods code and a fixed channel id in the query string.
 */
package com.minofen.policy.product.api;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.product.data.ProductCenterTabInfo;
import com.minofen.policy.product.data.ProductGoodInfoDto;
import com.minofen.policy.product.data.ProductGoodLayoutDto;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.cms.CmsRequestService;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求网络类
 */
public class ProductApi extends CmsRequestService {
    /**
     * 获取Tab信息
     * @param requestCode   请求code
     * @param productType  产品大类
     * @param dataCallback  回调
     */
    public void fetchProductTabs(int requestCode,String productType,final DataCallback dataCallback) {
        // The tab lookup is handed directly to the inherited queryProgram, using the product type
        // as the program key.
        queryProgram(requestCode,productType, dataCallback);
    }

    /**
     * 获取各Tab对应产品列表
     */
    public void fetchProductList(int requestCode, String code, String productType, String currPage, String pageSize, final DataCallback dataCallback) {
        // The POST body names program "app_productlist" with isNeedPage "0" and empty paging
        // fields. The reply is parsed as ProductCenterTabInfo, the same type the tab adapter
        // reads.
        HashMap<String, Object> params = new HashMap<>();
        params.put("programCode", "app_productlist");
        params.put("isNeedPage", "0");
        params.put("pageSize", "");
        params.put("currPage", "");
        request(requestCode, ProductCenterTabInfo.class, HttpMethod.POST, UrlConfig.getCmsProgramListUrl(), params,false, dataCallback);
    }

   public void fetchGoodLayout(int requestCode, String goodsCode, final DataCallback dataCallback) {
       HashMap<String, Object> params = new HashMap<>();
       // The parameters travel in the URL, so the params map passed with this GET stays empty. The
       // reply is parsed as ProductGoodLayoutDto.
       String url = UrlConfig.getGoodsLayoutUrl() + "?goodsCode=" + goodsCode + "&channelId=80";
       request(requestCode, ProductGoodLayoutDto.class, HttpMethod.GET, url, params,false, dataCallback);
    }

    public void fetchGoodInfo(int requestCode, String goodsCode, final DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        // Built the same way as the layout request, but against the goods info URL, with the reply
        // parsed as ProductGoodInfoDto.
        String url = UrlConfig.getGoodsInfoUrl() + "?goodsCode=" + goodsCode + "&channelId=80";
        request(requestCode, ProductGoodInfoDto.class, HttpMethod.GET, url, params,false, dataCallback);
    }
}
