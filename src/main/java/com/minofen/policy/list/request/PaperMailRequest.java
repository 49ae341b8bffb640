/*
 * Posts policy lookups and paper-policy mailing requests: finding a policy by number, searching
 * policies by insured person, reading a policy's mailing details and submitting an address to mail
 * it to. Each call builds a new raw HashMap and passes it to the inherited requestSimple with
 * false and the caller's callback. Only the two lookup methods let the caller choose the request
 * code; the two mailing methods always use 0.
 */
package com.minofen.policy.list.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.policy.list.data.PaperMailQueryResponse;
import com.minofen.policy.list.data.PolicyCompatInfo;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class PaperMailRequest extends PresenterBase {

    public void queryPolicyByNo(int requestCode, String policyNo, DataCallback dataCallback) {
        HashMap dataMap = new HashMap();
        dataMap.put("policyNo", policyNo);

        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST,
                ApiUrls.policySendUrl(), dataMap, false, dataCallback);
    }

    public void queryPolicyList(int requestCode, String policyNo, String insuredName
            , String insuredIdType, String insuredId, DataCallback dataCallback) {
        HashMap dataMap = new HashMap();
        // The policyNo argument is sent as the generic queryKey, alongside the insured's name, ID
        // type and ID number.
        dataMap.put("queryKey", policyNo);
        dataMap.put("insurantName", insuredName);
        dataMap.put("insurantCertificateType", insuredIdType);
        dataMap.put("insurantCertificateNo", insuredId);

        requestSimple(requestCode, PolicyCompatInfo.class, HttpMethod.POST,
                ApiUrls.policySearchUrl(), dataMap, false, dataCallback);
    }

    /**
     * 查询纸质保单邮寄的相关信息
     */
    public void queryPaperMail(String policyNo, DataCallback dataCallback) {
        HashMap dataMap = new HashMap();
        dataMap.put("policyNo", policyNo);

        requestSimple(0, PaperMailQueryResponse.class, HttpMethod.POST,
                ApiUrls.queryMailDetailsUrl(), dataMap, false, dataCallback);
    }

    /**
     * 提交保单邮寄的相关信息
     */
    public void submitPaperMail(String policyNo, String mailAddress
            , String recipient, String phoneNum, DataCallback dataCallback) {
        HashMap dataMap = new HashMap();
        dataMap.put("policyNo", policyNo);
        // docType is fixed to the text "1" for every submission, and the caller cannot change it.
        dataMap.put("docType", "1");
        dataMap.put("receiveAddress", mailAddress);
        dataMap.put("addressee", recipient);
        dataMap.put("addresseePhone", phoneNum);

        requestSimple(0, ResponseBase.class, HttpMethod.POST,
                ApiUrls.mailPaperPolicyUrl(), dataMap, false, dataCallback);
    }
}
