package com.minofen.user.certification.router;

import android.content.Context;
import android.os.Bundle;

import com.minofen.base.manager.ActionCallback;
import com.minofen.base.manager.AppRouter;

public class CertificationRouter {

    /**
     * Package-visible and set only by the constructor; each navigate call uses it.
     */
    Context context;

    public CertificationRouter(Context context) {
        this.context = context;
    }

    /**
     * 开启实名认证的OCR识别页面
     */
    public void openAuthOcr(Bundle extras, final ActionCallback callback) {
        if (context != null) {
            AppRouter router = new AppRouter();
            router.navigate(context, "zaapp://zai.authOCR", extras, callback);
        }
    }

    /**
     * Opens the ID-card OCR page of the cash-loan flow (MsjComPlexCertificationActivity).
     */
    public void openMsjAuthOcr(Bundle extras, final ActionCallback callback) {
        if (context != null) {
            AppRouter router = new AppRouter();
            router.navigate(context, "zaapp://zai.msj.authOCR", extras, callback);
        }
    }

    /**
     * 开启实名认证页面
     */
    public void openRealNameAuth(Bundle extras, String ocrFrom, final ActionCallback callback) {
        if (context != null) {
            AppRouter router = new AppRouter();
            // ocrFrom is appended with no separator, so "" gives the plain route and null gives a
            // route ending in "null".
            router.navigate(context, "zaapp://zai.realNameAuth" + ocrFrom, extras, callback);
        }
    }

    /**
     * 开启人脸识别的OCR识别页面
     */
    public void openFaceOcr(Bundle extras, final ActionCallback callback) {
        if (context != null) {
            AppRouter router = new AppRouter();
            router.navigate(context, "zaapp://zai.faceOCR", extras, callback);
        }
    }

    /**
     * 开启银行卡身份认证页面
     */
    public void openBankIdentity(Bundle extras, final ActionCallback callback) {
        if (context != null) {
            AppRouter router = new AppRouter();
            router.navigate(context, "zaapp://zai.identity.bybank", extras, callback);
        }
    }
}
