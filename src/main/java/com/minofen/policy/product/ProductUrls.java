/*
 * Picks the server base URL from the build channel in AppEnv and supplies a fixed customer-service
 * home page URL. Both methods are static.
 */
package com.minofen.policy.product;

import com.minofen.base.utils.AppEnv;

/**
 * 各环境url地址
 * 测试：tes
 * 联调：uat
 */
public class ProductUrls {
    public static String getBaseUrl() {
        // A channel other than "tes" or "uat", including null, falls through to the production
        // address. Calling equals on the literal keeps a null channel from throwing.
        if ("tes".equals(AppEnv.channel))
            return "https://a-tes.insurer.example/";
        else if ("uat".equals(AppEnv.channel))
            return "https://a-uat.insurer.example/";
        else
            return "https://a.insurer.example/";
    }

    // 获取客服首页Url
    public static String getServiceHomeUrl() {
        return "https://static.insurer.example/website/cs/eve-across/index.html?url=https://im2.insurer.example/zaim/?tenantID=YOUR_TENANT_ID||groupID=YOUR_GROUP_ID||themeID=ServiceHome||channel=app||biz=App%E9%A6%96%E9%A1%B5||subject=App%E9%A6%96%E9%A1%B5||color=green||noHeader&g=1001&u=true";
    }
}
