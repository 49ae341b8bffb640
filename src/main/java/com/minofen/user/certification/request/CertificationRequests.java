/*
 * Builds parameter maps for the real-name certification flow and passes each to the inherited
 * requestSimple as a POST. The response is parsed into the given class and handed to the callback,
 * tagged with the caller's request hash code. Only the CMS lookup starts from initParams(); the
 * other requests start from an empty map.
 */
package com.minofen.user.certification.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.certification.data.IdCardOcrInfo;
import com.minofen.user.data.MineCmsServiceInfo;

import java.util.HashMap;

public class CertificationRequests extends PresenterBase {
    public void fetchCmsService(int requestHashCode, String type, DataCallback callback) {
        HashMap<String, Object> params = initParams().getParams();
        // The caller's type string is sent as the resource code.
        params.put("resourceCode", type);

        requestSimple(requestHashCode, MineCmsServiceInfo.class, HttpMethod.POST, ApiUrls.resourceByCodeUrl(), params, false, callback);
    }

    // OCR识别。
    public void uploadIdCardOcr(int requestHashCode, String frontPicBase64, String type, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("imgBase64Str", frontPicBase64);
        params.put("side", type);

        requestSimple(requestHashCode, IdCardOcrInfo.class, HttpMethod.POST, ApiUrls.ocrIdCardUrl(), params, true, callback);
    }

    // 比对身份证信息 人脸比对
    public void verifyIdCard(int requestHashCode, String contrastPicture, String userInput, String idInput, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("contrastPicture", contrastPicture);
        params.put("certiName", userInput);
        params.put("certiNo", idInput);

        // Only the fields of ResponseBase are parsed from the face-comparison reply.
        requestSimple(requestHashCode, ResponseBase.class, HttpMethod.POST, ApiUrls.faceRealNameUrl(), params, true, callback);
    }

    // 提交实名认证信息
    public void submitRealNameAuth(int requestHashCode, String isOcr, String auth, String name, String code, String issued,
                                   String start, String end, String frontImg, String backImg, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Appending "" turns a null argument into the text "null" instead of leaving the key out,
        // so a missing name is sent as "null".
        params.put("realNameAuthenticationStatus", auth + "");
        params.put("userName", name + "");
        params.put("certificatesNumber", code + "");
        params.put("issuedBy", issued + "");
        params.put("validPeriodBegin", start + "");
        params.put("validPeriodEnd", end + "");
        params.put("forgroundIDCardBase64String", frontImg + "");
        params.put("backgroundIDCardBase64String", backImg + "");
        // The certificate type and channel are fixed for every submission.
        params.put("certificatesType", "I");
        params.put("channel", "ZAAPP");
        // If isOcr is "1", an empty isOcr is sent. If it is "2", "N" is sent. Any other value,
        // null included, leaves the isOcr key out.
        if ("1".equals(isOcr)) {
            params.put("isOcr", "");
        } else if ("2".equals(isOcr)) {
            params.put("isOcr", "N");
        }
        requestSimple(requestHashCode, ResponseBase.class, HttpMethod.POST, ApiUrls.realNameUrl(), params, true, callback);
    }
}
