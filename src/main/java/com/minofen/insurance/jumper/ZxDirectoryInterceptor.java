/*
 * Catches links whose params query parameter is a JSON object holding directoryCode. It opens the
 * main screen with that code, the raw link and any bundle passed in as extras. Links without it go
 * on to the next interceptor.
 */
package com.minofen.insurance.jumper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.mellavan.zanetwork.GsonUtils;
import com.minofen.base.manager.ActionCallback;
import com.minofen.base.manager.Router;
import com.minofen.insurance.ui.activity.MainActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Set;

public class ZxDirectoryInterceptor implements Router.Interceptor2 {

  @Override
  public void intercept(Next next, Context context, String uri, Bundle bundle,
      int requestCode, ActionCallback callback) {
    if (!TextUtils.isEmpty(uri)) {
      try {
        Uri parsedUri = Uri.parse(uri);
        String paramsString = parsedUri.getQueryParameter("params");
        if (!TextUtils.isEmpty(paramsString)) {
          HashMap paramsMap = GsonUtils.gson.fromJson(paramsString, HashMap.class);
          Set set = paramsMap.keySet();
          for (Object key : set) {
            if ("directoryCode".equals(key)) {
              Object codeValue = paramsMap.get("directoryCode");
              // Gson reads JSON numbers as Double, so 12 arrives as 12.0, and BigDecimal trims
              // that to "12". A null value gives a null code. A boolean fails the cast and ends up
              // in the catch.
              String directoryCode = codeValue instanceof Number
                  ? new BigDecimal(codeValue.toString()).stripTrailingZeros().toPlainString()
                  : (String) codeValue;
              Intent intent = new Intent(context, MainActivity.class);
              if (bundle != null) {
                intent.putExtras(bundle);
              }
              intent.putExtra("raw_uri", uri);
              intent.putExtra("KEY_ZX_DIRECTORY_CODE", directoryCode);

              context.startActivity(intent);
              // Returning here stops the chain, so later interceptors never see this link.
              return;
            }
          }
        }
      } catch (Exception e) {
        // Parse errors, a bad cast or a failed startActivity all end here and fall through to the
        // next interceptor.
        e.printStackTrace();
      }
    }
    next.proceed(context, uri, bundle, requestCode, callback);
  }
}
