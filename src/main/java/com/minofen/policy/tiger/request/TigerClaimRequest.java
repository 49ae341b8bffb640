/*
 * Builds POST requests for a claim flow: uploading a claim picture, fetching claim details and
 * submitting a claim application. Each method fills a new HashMap and passes it, with the expected
 * response class, an ApiUrls endpoint and the caller's DataCallback, to the inherited
 * requestSimple.
 */
package com.minofen.policy.tiger.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.material.data.UploadRequest;
import com.minofen.policy.material.data.Url4UploadedImage;
import com.minofen.policy.tiger.data.TigerApplyResponse;
import com.minofen.policy.tiger.data.TigerClaimDetailResponse;
import com.minofen.user.api.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;

public class TigerClaimRequest extends PresenterBase {

    /**
     * The caller's index is forwarded to requestSimple unchanged, while the other two methods
     * always pass 0; the photo key is sent under claimCode.
     */
    public void uploadImage(int index, UploadRequest request, DataCallback callback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("claimCode", request.photoKey);
        paramMap.put("picFile", request.localFile);
        paramMap.put("picType", request.fileType);
        requestSimple(index, Url4UploadedImage.class, HttpMethod.POST,
                ApiUrls.baseUploadPictureUrl(), paramMap, false, callback);
    }

    public void getClaimDetail(String policyId, String claimId, DataCallback callback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("policyId", policyId);
        paramMap.put("claimId", claimId);
        requestSimple(0, TigerClaimDetailResponse.class, HttpMethod.POST,
                ApiUrls.tuhuApplyDetailUrl(), paramMap, false, callback);
    }

    /**
     * Field names differ from parameter names: carLicence is sent as reportName and userId as
     * idNo, and the whole URI list goes in as picUrlList.
     */
    public void submitClaimApply(String policyId, String userId, String accidentDate, String carLicence, ArrayList<String> uriLists, DataCallback callback) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("policyId", policyId);
        paramMap.put("reportName", carLicence);
        paramMap.put("idNo", userId);
        paramMap.put("accidentDate", accidentDate);
        paramMap.put("picUrlList", uriLists);
        requestSimple(0, TigerApplyResponse.class, HttpMethod.POST,
                ApiUrls.tuhuApplyUrl(), paramMap, false, callback);
    }
}
