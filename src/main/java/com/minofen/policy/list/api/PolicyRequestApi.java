/*
 * Builds and sends the policy-related POST requests: the e-policy email, the paper policy record
 * lookup, the paper policy application, the e-policy PDF lookup and the policy search. Each method
 * puts its arguments into a parameter map under the server's field names. It then hands the map to
 * the inherited request call together with the response class to parse into, a URL from UrlConfig
 * and the caller's callback. Every method first lets PatchProxy take over when a redirect for it
 * is installed. Only sendEPolicyEmail and queryPaperPolicyRecord take a caller tag; the others
 * always send tag 0.
 */
package com.minofen.policy.list.api;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.policy.detail.data.SearchPolicyResultInfo;
import com.minofen.policy.list.newversion.data.ElectronicPolicyPdfInfo;
import com.minofen.policy.list.newversion.data.NewPaperMailQueryInfo;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class PolicyRequestApi extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void sendEPolicyEmail(int tag, String policyId, String policyNo, String policyType, String email, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(tag), policyId, policyNo, policyType, email, callback}, this,
                changeQuickRedirect, false, 12009,
                new Class[]{int.class, String.class, String.class, String.class, String.class, DataCallback.class},
                void.class).isSupported) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("policyId", policyId);
        param.put("policyNo", policyNo);
        param.put("policyType", policyType);
        // A blank email leaves the key out entirely, so the request carries no email field rather
        // than an empty one.
        if (!StringUtils.isBlank((CharSequence) email)) {
            param.put("email", email);
        }

        // The reply is parsed as plain ResponseBase, with no more specific data type.
        request(tag, ResponseBase.class, HttpMethod.POST, UrlConfig.getEPolicyEmailUrl(), param, false, true, callback);
    }



    public void queryPaperPolicyRecord(int tag, String policyId, String policyNo, String policyType, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(tag), policyId, policyNo, policyType, callback}, this,
                changeQuickRedirect, false, 12010,
                new Class[]{int.class, String.class, String.class, String.class, DataCallback.class},
                void.class).isSupported) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("policyId", policyId);
        param.put("policyNo", policyNo);
        param.put("policyType", policyType);
        // Sends the same three policy keys as the email request and parses the reply into
        // NewPaperMailQueryInfo.
        request(tag, NewPaperMailQueryInfo.class, HttpMethod.POST, UrlConfig.getPaperPolicyRecordUrl(), param, false, true, callback);
    }

    public void applyPaperPolicy(String policyId, String policyNo, String policyType, String applicant, String applicantPhone,
                                 String receiveAddress, String addressee, String addresseePhone, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{policyId, policyNo, policyType, applicant, applicantPhone, receiveAddress, addressee,
                addresseePhone, callback}, this, changeQuickRedirect, false, 12011,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                        String.class, DataCallback.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("policyId", policyId);
        param.put("policyNo", policyNo);
        param.put("policyType", policyType);
        // docType is fixed at "1" for every application; the applicant, address and addressee
        // values are sent as given.
        param.put("docType", "1");
        param.put("applicant", applicant);
        param.put("applicantPhone", applicantPhone);
        param.put("receiveAddress", receiveAddress);
        param.put("addressee", addressee);
        param.put("addresseePhone", addresseePhone);
        // Tag 0 is fixed here, unlike the email and record requests.
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getPaperPolicyApplyUrl(), param, false, true, callback);
    }

    public void queryEPolicyPdf(String policyId, String policyNo, String policyType, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{policyId, policyNo, policyType, callback}, this, changeQuickRedirect, false,
                12012, new Class[]{String.class, String.class, String.class, DataCallback.class},
                void.class).isSupported) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("policyNo", policyNo);
        param.put("policyType", policyType);
        param.put("policyId", policyId);
        // The reply is parsed into ElectronicPolicyPdfInfo. The keys match those of the other
        // policy requests and are only put in a different order, which a HashMap does not keep
        // anyway.
        request(0, ElectronicPolicyPdfInfo.class, HttpMethod.POST, UrlConfig.getEPolicyPdfUrl(), param, false, true, callback);
    }




    /**
     * 保单查询
     * @param type 查询类型
     * @param name 被保人的名字
     * @param cardType 被保人的证件类型
     * @param cardNo 被保人的证件号码
     */
    public void searchPolicy(String type, String name, String cardType, String cardNo,DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{type, name, cardType, cardNo, callback}, this, changeQuickRedirect, false,
                12013, new Class[]{String.class, String.class, String.class, String.class, DataCallback.class},
                void.class).isSupported) {
            return;
        }
        // The search fields go out under the server's names: type as queryKey, and the name, card
        // type and card number as the insurant name, certificate type and certificate number.
        HashMap<String, Object> param = new HashMap<>();
        param.put("queryKey", type);
        param.put("insurantName", name);
        param.put("insurantCertificateType", cardType);
        param.put("insurantCertificateNo", cardNo);
        request(0, SearchPolicyResultInfo.class, HttpMethod.POST, UrlConfig.getPolicySearchUrl(), param, false, true, callback);
    }
}
