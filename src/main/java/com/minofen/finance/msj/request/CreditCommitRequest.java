/*
 * Submits the steps of credit authorization: the credit application itself, the saved
 * credit-authorization encrypted content and a liveness image. Each call builds its own map and
 * hands it with a response class and endpoint to the inherited request method.
 */
package com.minofen.finance.msj.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msj.data.LivenessDTO;
import com.minofen.finance.msj.data.MsjCommitCreditDTO;
import com.minofen.finance.msj.data.MsjZhiMaSaveDTO;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class CreditCommitRequest extends BasePresenter {

    /**
     * 提交信用认证申请
     *
     * @param detailInfo
     */
    public void commitCredit(int requestCode, final Object detailInfo, final DataCallback dataCallback) {

        // detailInfo is an Object put into the map as-is. How it is encoded is left to the request
        // method.
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("detailInfo", detailInfo);
        request(requestCode, MsjCommitCreditDTO.class, HttpMethod.POST, ApiEndpoints.getCommitCreditApplyUrl(), intent, true, dataCallback);

    }

    /**
     * 芝麻信用认证保存
     *
     * @param requestCode
     * @param encryptContent
     * @param dataCallback
     */
    public void saveZhimaEncrypt(int requestCode, final String encryptContent, final DataCallback dataCallback) {

        // Sends only encryptContent, and passes false as the sixth argument, unlike the other two
        // calls here.
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("encryptContent", encryptContent);
        request(requestCode, MsjZhiMaSaveDTO.class, HttpMethod.POST, ApiEndpoints.getZhimaCollectInfoUrl(), intent, false, dataCallback);
    }

    /**
     * 提交活体检测
     *
     * @param requestCode
     * @param img
     * @param productCode
     * @param dataCallback
     */
    public void submitLiveness(int requestCode, String img, String productCode, final DataCallback dataCallback){

        HashMap<String, Object> intent = new HashMap<>();
        // The image travels as a string value under "img", beside productCode.
        intent.put("img", img);
        intent.put("productCode", productCode);

        request(requestCode, LivenessDTO.class, HttpMethod.POST, ApiEndpoints.getFaceDistinguishUrl(), intent, true, dataCallback);
    }

}
