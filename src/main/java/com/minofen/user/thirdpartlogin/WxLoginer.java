/*
 * Signs in or binds with the WX platform by sending a SendAuth request with the userinfo scope
 * through the shared WeChatShareHelper and handing the returned auth code to the base class. login
 * and bind each call the base method with the callback first, then start the request. Install
 * state is found by scanning the installed packages.
 */
package com.minofen.user.thirdpartlogin;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.webview.share.WeChatShareHelper;

import java.util.List;

public class WxLoginer extends ThirdPartyLoginHelper {
    public String userInfoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=";

    public WxLoginer(Activity activity) {
        super(activity);
    }

    /**
     * On success the SendAuth code goes to submitLogin with two empty strings; a failure reports
     * an empty ResponseBase and a cancel reports a failure with a cancel message, each only when
     * callback is non-null.
     */
    @Override
    public void login(final ThirdPartyLoginEnum tple, final LoginCallback callback) {
        super.login(tple, callback);
        requestWxAuth(new WeChatShareHelper.LoginCallback() {
            @Override
            public void onSuccess(SendAuth.Resp resp) {
                super.onSuccess(resp);
                WxLoginer.this.submitLogin(resp.code, "", "");
            }

            @Override
            public void onFailure(SendAuth.Resp resp) {
                super.onFailure(resp);
                if (callback != null) {
                    callback.onFailure(new ResponseBase());
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (callback != null) {
                    ResponseBase respon = new ResponseBase();
                    respon.returnMsg = "取消登录";
                    callback.onFailure(respon);
                }
            }
        });
    }

    /**
     * Only success is forwarded here, through submitBindLogin with the auth code; failure and
     * cancel run just the WeChatShareHelper.LoginCallback defaults, and callback is not called
     * from this method.
     */
    @Override
    public void bind(final ThirdPartyLoginEnum tple, final LoginCallback callback) {
        super.bind(tple, callback);
        requestWxAuth(new WeChatShareHelper.LoginCallback() {
            @Override
            public void onSuccess(SendAuth.Resp resp) {
                super.onSuccess(resp);
                WxLoginer.this.submitBindLogin(resp.code, "", "");
            }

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

    private void requestWxAuth(WeChatShareHelper.LoginCallback callback) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";

        WeChatShareHelper.getInstance().sendRequest(req, callback);
    }

    @Override
    public boolean isAppInstalled() {
        // Flags 0 asks for plain PackageInfo entries; the loop returns true at the first package
        // whose name equals the WX app package, and false when none matches or the list is null.
        List<PackageInfo> packages = activity.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                if (packageInfo.packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

}
