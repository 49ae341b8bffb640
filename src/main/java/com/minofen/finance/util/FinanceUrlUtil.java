/*
 * Opens a URL in the app's web screen: a null context or empty URL is ignored, otherwise the
 * context must be an IBaseActivity, which launches an intent for the web action carrying the URL
 * as the url extra.
 */
package com.minofen.finance.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.minofen.finance.base.IBaseActivity;
import com.minofen.finance.common.FConstants;

public class FinanceUrlUtil {

    public static void jumpToWeb(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(FConstants.INS_WEB_ACTION);
        intent.putExtra("url", url);
        ((IBaseActivity) context).jumpActivity(intent);
    }
}
