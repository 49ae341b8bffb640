/*
 * Signs in or binds an account through QQ using the Tencent SDK. login and bind each create a
 * Tencent instance and start its login with a QqAuthListener. That listener takes access_token and
 * openid from the SDK's JSON result and passes them to the inherited submitLogin or
 * submitBindLogin, depending on the operation it was built with. For login, the hosting activity
 * must forward its result through onActivityResult, which relies on the tencent and listener
 * fields that login sets. Errors and cancellation go straight to the stored callback's onFailure.
 */
package com.minofen.user.thirdpartlogin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.minofen.base.network.ResponseBase;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginer extends ThirdPartyLoginHelper {

    /**
     * Decides which server call a completed authorization triggers.
     */
    enum OperationType {
        BIND, LOGIN
    }

    class QqAuthListener implements IUiListener {
        String accessToken;
        String openId;
        /**
         * Guards against a second onComplete on the same listener, so only the first result is
         * acted on.
         */
        boolean completed = false;
        OperationType operation;

        QqAuthListener(OperationType type) {
            operation = type;
        }

        @Override
        public void onComplete(Object o) {
            if (completed) return;
            completed = true;
            // Either value stays null when its key is missing or null in the JSON.
            JSONObject obj = (JSONObject) o;
            if (obj != null) {
                try {
                    if (!obj.isNull("access_token")) {
                        accessToken = obj.getString("access_token");
                    }
                    if (!obj.isNull("openid")) {
                        openId = obj.getString("openid");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onFailure(new ResponseBase());
                    }
                }
                // The code argument is empty because QQ sends its access token and open id
                // instead.
                if (operation != null && operation == OperationType.LOGIN) {
                    submitLogin("", accessToken, openId);
                } else if (operation != null && operation == OperationType.BIND) {
                    submitBindLogin("", accessToken, openId);
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (callback != null) {
                callback.onFailure(new ResponseBase());
            }
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                ResponseBase rsp = new ResponseBase();
                // Cancellation is the only case here that gives the caller a message.
                rsp.returnMsg = "取消登录";
                callback.onFailure(rsp);
            }
        }

    }

    public QqLoginer(Activity activity) {
        super(activity);
    }

    Tencent tencent;
    QqAuthListener listener;

    /**
     * Does nothing until login has set both fields; requestCode is not checked.
     */
    public void onActivityResult(int requestCode, Intent data) {
        if (tencent != null && listener != null) {
            tencent.handleLoginData(data, listener);
        }
    }

    @Override
    public void login(ThirdPartyLoginEnum loginType, LoginCallback callback) {
        super.login(loginType, callback);

        if (activity == null) {
            if (callback != null) callback.onFailure(new ResponseBase());
            // The caller is told of the failure before the exception propagates.
            throw new IllegalStateException("QQLoginHelper must init first!");
        }

        // A fresh instance on each login replaces the one that onActivityResult forwards to.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        if (tencent != null) {
            listener = new QqAuthListener(OperationType.LOGIN);
            tencent.login(activity, "all", listener);
        } else {
            if (callback != null) {
                callback.onFailure(new ResponseBase());
            }
        }
    }

    @Override
    public void bind(ThirdPartyLoginEnum loginType, LoginCallback callback) {
        super.bind(loginType, callback);

        if (activity == null) {
            throw new IllegalStateException("QQLoginHelper must init first!");
        }

        // Unlike login, the instance and its listener stay local instead of being stored in the
        // fields that onActivityResult reads.
        Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        if (tencent != null) {
            tencent.login(activity, "all", new QqAuthListener(OperationType.BIND));
        } else {
            if (callback != null) {
                callback.onFailure(new ResponseBase());
            }
        }
    }

    @Override
    public boolean isAppInstalled() {
        // 查询已安装的应用包名
        final PackageManager packageManager = activity.getPackageManager();
        // Flag 0 requests basic package info; the loop matches either QQ package name, ignoring
        // case.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        final String QQ_LITE_PKG = "com.tencent.qqlite";
        final String QQ_PKG = "com.tencent.mobileqq";

        int count = 0;
        if (packageInfos != null) {
            count = packageInfos.size();
            for (int i = 0; i < count; i++) {
                String pkg = packageInfos.get(i).packageName;

                if (pkg.equalsIgnoreCase(QQ_LITE_PKG)
                        || pkg.equalsIgnoreCase(QQ_PKG)) {
                    return true;
                }
            }
        }
        return false;
    }
}
