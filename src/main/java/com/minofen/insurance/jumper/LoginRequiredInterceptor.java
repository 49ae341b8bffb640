/*
 * Holds back a link until the user logs in, but only when its params query parameter is a JSON
 * object whose isNeedLogin is the string "1". For a logged-out user it opens the OTP login screen.
 * The original navigation goes on through the chain only after login succeeds, and a cancel is
 * passed to the caller's callback.
 */
package com.minofen.insurance.jumper;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mellavan.zanetwork.GsonUtils;
import com.minofen.base.manager.ActionCallback;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.Router;
import com.minofen.user.manager.UserManager;

import java.util.HashMap;
import java.util.Set;

public class LoginRequiredInterceptor implements Router.Interceptor2 {

  private boolean needsLogin(String uri) {
    if (!TextUtils.isEmpty(uri)) {
      try {
        Uri parsedUri = Uri.parse(uri);
        String paramsString = parsedUri.getQueryParameter("params");
        if (!TextUtils.isEmpty(paramsString)) {
          // Gson reads a JSON number such as 1 as the Double 1.0, which is not equal to "1". So
          // only a quoted "1" requires login.
          HashMap paramsMap = GsonUtils.gson.fromJson(paramsString, HashMap.class);
          Set set = paramsMap.keySet();
          for (Object key : set) {
            if ("isNeedLogin".equals(key)) {
              Object loginValue = paramsMap.get(key);
              if ("1".equals(loginValue)) {
                return true;
              }
            }
          }
        }
      } catch (Exception e) {
      }
    }
    return false;
  }

  @Override
  public void intercept(Next next, Context context, String uri, Bundle bundle,
      int requestCode, ActionCallback callback) {
    boolean needsLogin = needsLogin(uri);
    if (needsLogin && !UserManager.getInstance().isLoggedIn()) {
      new AppRouter().navigate(context, "zaapp://zai.otplogin", null, -1, new ActionCallback() {
        @Override
        public void onCancel() {
          super.onCancel();
          // The caller's callback may be null, so a cancel is passed on only when one exists.
          if (callback != null) {
            callback.onCancel();
          }
        }

        @Override
        public void onSuccess(Object result) {
          super.onSuccess(result);
          // Resumes with the original arguments, so later interceptors see the link unchanged.
          next.proceed(context, uri, bundle, requestCode, callback);
        }
      });
    } else {
      next.proceed(context, uri, bundle, requestCode, callback);
    }
  }
}
