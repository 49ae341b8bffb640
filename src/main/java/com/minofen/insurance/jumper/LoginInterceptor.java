/*
 * Gates URLs whose params JSON asks for login. If the user is not logged in, it opens the OTP
 * login screen and resumes the original request down the chain only after a successful login. All
 * other requests pass straight through.
 */
package com.minofen.insurance.jumper;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;
import java.util.Set;

/**
 * 是不是需要Intercept 登录成功的信息呢
 */

@NBSInstrumented
public class LoginInterceptor implements AppRouter.Interceptor2 {

    @Override
    public void intercept(final AppRouter.Interceptor2.Chain chain, final Context context, final String url, final Bundle params, final int requestCode) {
        // LoginNeedFlag from the caller's Bundle decides whether the caller's requestCode is also
        // used for the login navigation. Otherwise -1 is passed.
        boolean needFlag = false;
        if (params != null) {
            needFlag = params.getBoolean("LoginNeedFlag");
        }
        boolean isNeedLogin = isLoginRequired(url);
        // After a successful login, the request continues with its original arguments. On cancel
        // nothing proceeds, so the target is never opened.
        if (isNeedLogin && !UserManager.getInstance().isLogin()) {
            new AppRouter()
                    .navigate(context, "zaapp://zai.otplogin", null, needFlag ? requestCode : -1, new JumperListener() {
                        @Override
                        public void onSuccess(Object object) {
                            super.onSuccess(object);
                            chain.proceed(context, url, params, requestCode);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }
                    });
        } else {
            chain.proceed(context, url, params, requestCode);
        }
    }


    /**
     * Returns true only when the params JSON has isNeedLogin equal to the string "1". A JSON
     * number 1 is parsed by Gson as Double 1.0 and does not match. A missing, empty or unparsable
     * params value gives false.
     */
    private boolean isLoginRequired(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                String params = uri.getQueryParameter("params");
                if (!TextUtils.isEmpty(params)) {
                    Gson gson = JsonUtils.gson;
                    HashMap<String, String> paramsMap = (HashMap) (!(gson instanceof Gson) ? gson.fromJson(params, HashMap.class)
                            : NBSGsonInstrumentation.fromJson(gson, params, HashMap.class));
                    Set<String> keys = paramsMap.keySet();
                    for (String key : keys) {
                        if ("isNeedLogin".equals(key) && "1".equals(paramsMap.get(key))) {
                            return true;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        return false;
    }

}
