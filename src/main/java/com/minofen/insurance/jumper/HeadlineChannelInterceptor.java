package com.minofen.insurance.jumper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.manager.AppRouter;
import com.minofen.insurance.ui.activity.MainActivity;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 打开资讯频道 zaapp://zai.headline.channel?params={directoryCode}
 */
@NBSInstrumented
public class HeadlineChannelInterceptor implements AppRouter.Interceptor2 {

    @Override
    public void intercept(AppRouter.Interceptor2.Chain chain, Context context, String url, Bundle params, int requestCode) {
        if (isHeadlineUrl(url)) {
            try {
                Uri uri = Uri.parse(url);
                String paramStr = uri.getQueryParameter("params");
                if (!TextUtils.isEmpty(paramStr)) {
                    Gson gson = JsonUtils.gson;
                    // With a non-null gson, the NBS instrumentation path parses the JSON. Only a
                    // null gson reaches the plain call, which then throws and is caught below.
                    HashMap<String, Object> paramMap = (HashMap) (!(gson instanceof Gson)
                            ? gson.fromJson(paramStr, HashMap.class)
                            : NBSGsonInstrumentation.fromJson(gson, paramStr, HashMap.class));
                    // Map keys are unique, so at most one activity is started. If directoryCode is
                    // absent, nothing is opened and the chain does not continue.
                    for (String key : paramMap.keySet()) {
                        if ("directoryCode".equals(key)) {
                            Object codeValue = paramMap.get("directoryCode");
                            // Gson reads JSON numbers into a raw HashMap as Double, so 1001
                            // arrives as 1001.0. BigDecimal strips the trailing zero to give
                            // "1001", and toPlainString turns 1.0E7 into "10000000" rather than
                            // exponent form. Any other non-String value throws ClassCastException,
                            // which is caught below.
                            String directoryCode = codeValue instanceof Number
                                    ? new BigDecimal(codeValue.toString()).stripTrailingZeros().toPlainString()
                                    : (String) codeValue;
                            Intent intent = new Intent(context, MainActivity.class);
                            if (params != null) {
                                intent.putExtras(params);
                            }

                            intent.putExtra("raw_uri", uri.toString());
                            intent.putExtra("KEY_ZX_DIRECTORY_CODE", directoryCode);
                            if (requestCode != -1) {
                                intent.addFlags(requestCode);
                            }
                            context.startActivity(intent);
                        }
                    }
                }
            } catch (Exception e) {
                // Parse and cast failures are only logged, and the request is not passed on.
                e.printStackTrace();
            }
        } else {
            chain.proceed(context, url, params, requestCode);
        }
    }

    /**
     * zaapp://zai.headline.channel?params={directoryCode}
     */
    private boolean isHeadlineUrl(String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("zaapp://zai.headline.channel");
    }

}
