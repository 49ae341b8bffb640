/*
 * Logs in or binds through WeChat. It sends an SDK SendAuth request with the userinfo scope
 * through the shared WxShareManager. The returned code is passed to the base requestLogin or
 * requestBind, with empty QQ token fields. Login failures and cancellations are turned into
 * ResponseBase failures for the caller. isAppInstalled checks whether the WeChat package is on the
 * device.
 */
package com.minofen.user.thirdpartlogin;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.webview.share.WxShareManager;

import java.util.List;

/**
 * 微信登录
 */
public class WeChatLoginer extends ThirdPartyLoginer {

    /**
     * Ends with access_token= so that a token can be appended directly.
     */
    public String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=";

    public WeChatLoginer(Activity activity) {
        super(activity);
    }

    
    /**
     * Delivers the SDK's auth response to loginCallback through the shared WxShareManager.
     */
    private void sendAuthRequest(WxShareManager.LoginResultCallback loginCallback) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        WxShareManager.getInstance().sendRequest(req, loginCallback);
    }

    
    @Override
    public void login(ThirdPartyLoginEnum loginEnum, final ThirdPartyLoginCallback callback) {
        // Must run first so loginType and callback are set before requestLogin reads them.
        super.login(loginEnum, callback);

        sendAuthRequest(new WxShareManager.LoginResultCallback() {
            @Override
            public void onSuccess(SendAuth.Resp resp) {
                super.onSuccess(resp);
                requestLogin(resp.code, "", "");
            }

            @Override
            public void onFailure(SendAuth.Resp resp) {
                super.onFailure(resp);
                if (callback != null) {
                    // An SDK failure reaches the caller as an empty ResponseBase with no message.
                    callback.onFailure(new ResponseBase());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (callback != null) {
                    ResponseBase responseBase = new ResponseBase();
                    // Cancellation is reported as a failure whose returnMsg marks a cancelled
                    // login.
                    responseBase.returnMsg = "取消登录";
                    callback.onFailure(responseBase);
                }
            }
        });
    }

    
    /**
     * Scans every installed package for the WeChat package name; a null package list returns
     * false.
     */
    @Override
    public boolean isAppInstalled() {
        PackageManager manager = activity.getPackageManager();
        List<PackageInfo> installedPackages = manager.getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                String pkName = packageInfo.packageName;

                if (pkName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    
    @Override
    public void bind(ThirdPartyLoginEnum loginEnum, final ThirdPartyLoginCallback callback) {
        // Stores the state that requestBind needs before authorization starts.
        super.bind(loginEnum, callback);

        sendAuthRequest(new WxShareManager.LoginResultCallback() {
            @Override
            public void onSuccess(SendAuth.Resp resp) {
                super.onSuccess(resp);
                requestBind(resp.code, "", "");
            }

            // On bind, SDK failure and cancel only run the base handlers, so the bind callback is
            // not invoked in those cases.
            @Override
            public void onFailure(SendAuth.Resp resp) {
                super.onFailure(resp);
            }

            @Override
            public void onCancel() {
                super.onCancel();
            }
        });
    }
}
