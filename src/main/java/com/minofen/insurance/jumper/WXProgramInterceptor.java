package com.minofen.insurance.jumper;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.StringUtils;

import java.io.Serializable;

/**
 * 打开微信小程序
 * zaapp://zai.wxprogram?params=
 *
 */

public class WXProgramInterceptor implements AppRouter.Interceptor2 {

    /**
     * Returns everything after the first "params=" to the end of the URL. The text is taken raw
     * with no URL decoding, so the JSON must appear literally in the link.
     */
    private String extractParams(String url) {
        int startIndex = url.indexOf("params=");
        String params = url.substring(startIndex + "params=".length());

        LogUtils.debug("getWXMiniProgram===>" + url);
        return params;
    }

    /**
     * Gson target for the link's JSON: the mini program user name, the page path, and a type code
     * that jumpToMiniProgram maps to a launch mode.
     */
    public class WXMiniDTO implements Serializable {
        public String userName;
        public String path;
        public String type;
    }

    @Override
    public void intercept(AppRouter.Interceptor2.Chain chain, Context context, String url, Bundle params, int requestCode) {
        LogUtils.debug("jumpToWxProgram intercept===>" + url);
        if (isWXProgramUrl(url)) {
            try {
                String json = extractParams(url);
                WXMiniDTO wxMiniDTO = JsonUtils.fromJson(json, WXMiniDTO.class);
                // Any failure here, including bad JSON or a null DTO, is swallowed and the chain
                // does not continue.
                jumpToMiniProgram(context, wxMiniDTO.userName, wxMiniDTO.path, wxMiniDTO.type);
            } catch (Exception e) {
            }
        } else {
            chain.proceed(context, url, params, requestCode);
        }
    }

    private boolean isWXProgramUrl(String url) {
        return !StringUtils.isBlank(url) && url.startsWith("zaapp://zai.wxprogram");
    }

    /**
     * 唤小程序
     */
    private void jumpToMiniProgram(Context context, String userName, String path, String type) {

        LogUtils.debug("jumpToWxProgram ===>" + userName + "." + path + "." + type);

        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");

        // A missing or non-numeric type stays 0 and launches the release build. "1" launches the
        // test build, and any other number, such as "2", launches the preview.
        int miniProgramType = 0;
        try {
            miniProgramType = Integer.parseInt(type);
        } catch (Exception e) {
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        if (miniProgramType == 0) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        } else if (miniProgramType == 1) {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
        }
        wxapi.sendReq(req);
    }
}
