/*
 * Builds request bodies for real-name certification calls and hands them to BasePresenter.request,
 * together with a UrlConfig endpoint, the response class to parse into and the caller's
 * DataCallback. It covers ID card upload, ID card OCR, face contrast, auth channel submission, an
 * ID-number binding check, face-auth unbinding and two face-status queries. Each method first
 * offers itself to a Robust patch hook and returns without sending anything if a patch handles it.
 * Results reach the caller only through the callback.
 */
package com.minofen.user.certification.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.certification.autounbind.data.CheckFaceStatusResult;
import com.minofen.user.certification.autounbind.data.CheckIdNumberIsBinderResult;
import com.minofen.user.certification.data.IdCardOcrInfo;

import java.util.HashMap;

public class CertificationApi extends BasePresenter {
    /**
     * Robust patch slot; null lets every method below build and send its request normally.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public void uploadIdCardInfo(int runId, String from, String realNameAuthenticationStatus, String userName, String certificatesNumber,
                                 String issuedBy, String validPeriodBegin, String validPeriodEnd, String forgroundIDCardBase64String,
                                 String backgroundIDCardBase64String, final DataCallback callback) {
        // When a patch claims the call, no request is sent and the callback is not touched here.
        if (PatchProxy.proxy(new Object[]{new Integer(runId), from, realNameAuthenticationStatus, userName, certificatesNumber,
                        issuedBy, validPeriodBegin, validPeriodEnd, forgroundIDCardBase64String, backgroundIDCardBase64String, callback},
                this, changeQuickRedirect, false, 16474,
                new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class,
                        String.class, String.class, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Raw map, and every value put into it is a String.
        HashMap data = new HashMap();
        // Appending "" turns each argument into a String, so a null argument is sent as the text
        // "null" rather than being left out.
        data.put("realNameAuthenticationStatus", realNameAuthenticationStatus + "");
        data.put("userName", userName + "");
        data.put("certificatesNumber", certificatesNumber + "");
        data.put("issuedBy", issuedBy + "");
        data.put("validPeriodBegin", validPeriodBegin + "");
        data.put("validPeriodEnd", validPeriodEnd + "");
        data.put("forgroundIDCardBase64String", forgroundIDCardBase64String + "");
        data.put("backgroundIDCardBase64String", backgroundIDCardBase64String + "");
        // These two values are fixed and do not depend on any argument.
        data.put("certificatesType", "I");
        data.put("channel", "ZAAPP");
        // 按来源标记是否经过OCR识别
        if ("1".equals(from)) {
            // When from is "1", isOcr is sent as an empty string, and when it is "2" it is sent as
            // "N". Any other from value, null included, sends no isOcr key at all.
            data.put("isOcr", "");
        } else if ("2".equals(from)) {
            data.put("isOcr", "N");
        }
        // The reply is parsed only as ResponseBase. The upload, OCR and face contrast calls pass
        // true as the sixth argument, while the other calls pass false.
        request(runId, ResponseBase.class, HttpMethod.POST, UrlConfig.getRealNameUrl(), data, true, callback);
    }

    /**
     * 身份证识别
     */
    public void recognizeIdCard(int runId, String imgBase64Str, String side, final DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(runId), imgBase64Str, side, callback}, this, changeQuickRedirect, false, 16475,
                new Class[]{Integer.TYPE, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("imgBase64Str", imgBase64Str);
        data.put("side", side);
        // The reply is parsed into IdCardOcrInfo, whose idCardBaseData holds the recognized card
        // fields; side is passed through exactly as given.
        request(runId, IdCardOcrInfo.class, HttpMethod.POST, UrlConfig.getOcrIdCardBaseDataUrl(), data, true, callback);
    }

    /**
     * 人脸核身
     */
    public void checkFaceContrast(int runId, String contrastPicture, String certiName, String certiNo, final DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(runId), contrastPicture, certiName, certiNo, callback}, this,
                changeQuickRedirect, false, 16476,
                new Class[]{Integer.TYPE, String.class, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("contrastPicture", contrastPicture);
        data.put("certiName", certiName);
        data.put("certiNo", certiNo);
        // Only a ResponseBase comes back, so the caller learns whether the check succeeded but
        // gets no extra data.
        request(runId, ResponseBase.class, HttpMethod.POST, UrlConfig.getFaceRealNameUrl(), data, true, callback);
    }

    /**
     * 提交认证渠道编码
     */
    public void submitAuthChannel(String authChannelCode, final DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{authChannelCode, callback}, this, changeQuickRedirect, false, 16477,
                new Class[]{String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starts from resetParams().getParams() instead of a fresh map, so whatever that map
        // already holds is sent along with authChannelCode.
        HashMap<String, Object> data = resetParams().getParams();
        data.put("authChannelCode", authChannelCode);
        // runId is fixed at 0 here rather than taken from the caller.
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getCmsResourceByCodeUrl(), data, false, callback);
    }

    /**
     * 查询身份证是否已绑定
     */
    public void checkIdNumberBinder(int runId, String certificatesNumber, final DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(runId), certificatesNumber, callback}, this, changeQuickRedirect, false, 16478,
                new Class[]{Integer.TYPE, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("certificatesNumber", certificatesNumber);
        // The reply is parsed into CheckIdNumberIsBinderResult.
        request(runId, CheckIdNumberIsBinderResult.class, HttpMethod.POST, UrlConfig.getRealNameAuthBindInfoUrl(),
                data, false, callback);
    }

    /**
     * Sends the name, the ID number, both card photos and the face auth code to the auto-unbind
     * endpoint. The reply is parsed into the same CheckIdNumberIsBinderResult type that
     * checkIdNumberBinder uses.
     */
    public void checkFaceAuth(int runId, String userName,
                              String certificatesNumber,
                              String positiveCertiPhoto,
                              String backCertiPhoto,
                              String faceAuthCode,
                              final DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(runId), userName, certificatesNumber, positiveCertiPhoto, backCertiPhoto,
                        faceAuthCode, callback}, this, changeQuickRedirect, false, 16479,
                new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, DataCallback.class},
                Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("certificatesNumber", certificatesNumber);
        data.put("userName", userName);
        data.put("faceAuthCode",faceAuthCode);
        data.put("backCertiPhoto", backCertiPhoto);
        data.put("positiveCertiPhoto", positiveCertiPhoto);
        request(runId, CheckIdNumberIsBinderResult.class, HttpMethod.POST, UrlConfig.getRealNameAutoUnbindAuthUrl(),
                data, false, callback);
    }

    /**
     * 根据人脸照片、姓名和身份证号查询人脸状态
     */
    public void queryFaceStatusByIdNumber(int runId, String contrastPicture, String userName, String certificatesNumber, final DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(runId), contrastPicture, userName, certificatesNumber, callback}, this,
                changeQuickRedirect, false, 16480,
                new Class[]{Integer.TYPE, String.class, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("userName", userName);
        data.put("certificatesNumber", certificatesNumber);
        data.put("contrastPicture", contrastPicture);
        // This differs from queryFaceStatusByName only in adding contrastPicture and using a
        // different URL; both parse into CheckFaceStatusResult.
        request(runId, CheckFaceStatusResult.class, HttpMethod.POST, UrlConfig.getRealNameInfoFaceCheckUrl(), data,
                false, callback);
    }

    /**
     * 根据姓名和身份证号查询人脸状态
     */
    public void queryFaceStatusByName(int runId, String userName, String certificatesNumber, final DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(runId), userName, certificatesNumber, callback}, this, changeQuickRedirect,
                false, 16481,
                new Class[]{Integer.TYPE, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("userName", userName);
        data.put("certificatesNumber", certificatesNumber);
        // Sends only the name and ID number, with no picture, to its own endpoint.
        request(runId, CheckFaceStatusResult.class, HttpMethod.POST, UrlConfig.getRealNameInfoCheckUrl(), data,
                false, callback);
    }
}
