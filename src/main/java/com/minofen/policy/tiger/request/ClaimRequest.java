/*
 * Runs the claim flow's POST calls. Each method checks PatchProxy first, builds a HashMap body and
 * passes it to BasePresenter.request with a response class, a UrlConfig URL and the caller's
 * DataCallback. Claim detail is fetched by policy and claim id. A claim is filed with identity
 * number, accident date, reporter name and picture URLs. A single picture is uploaded from the
 * fields of an UploadRequest.
 */
package com.minofen.policy.tiger.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.material.data.UploadRequest;
import com.minofen.policy.material.data.Url4UploadedImage;
import com.minofen.policy.tiger.data.TigerApplyResponse;
import com.minofen.policy.tiger.data.TigerClaimDetailResponse;
import com.minofen.user.api.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;

public class ClaimRequest extends BasePresenter {
    // Hot-patch redirect used by Robust
    public static ChangeQuickRedirect changeQuickRedirect;

    public void requestClaimDetail(String policyId, String claimId, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{policyId, claimId, callback}, this, changeQuickRedirect, false, 14181,
                new Class[]{String.class, String.class, DataCallback.class}, void.class).isSupported) {
            return;
        }
        // Both ids are sent as given under policyId and claimId. The reply is parsed as
        // TigerClaimDetailResponse.
        HashMap<String, Object> request = new HashMap<>();
        request.put("policyId", policyId);
        request.put("claimId", claimId);

        request(0, TigerClaimDetailResponse.class, HttpMethod.POST, UrlConfig.getTuhuApplyDetailUrl(), request, false, callback);
    }

    /**
     * Files a claim in one POST. Nothing here checks the format of accidentDate or the contents of
     * the URL list.
     */
    public void requestApply(String policyId, String idNo, String accidentDate, String reportName, ArrayList<String> picUrlList, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{policyId, idNo, accidentDate, reportName, picUrlList, callback}, this,
                changeQuickRedirect, false, 14182,
                new Class[]{String.class, String.class, String.class, String.class, ArrayList.class,
                DataCallback.class}, void.class).isSupported) {
            return;
        }
        HashMap<String, Object> request = new HashMap<>();
        request.put("policyId", policyId);
        request.put("reportName", reportName);
        request.put("idNo", idNo);
        request.put("accidentDate", accidentDate);
        // The ArrayList object itself goes into the body under picUrlList.
        request.put("picUrlList", picUrlList);

        request(0, TigerApplyResponse.class, HttpMethod.POST, UrlConfig.getTuhuApplyUrl(), request, false, callback);
    }

    /**
     * Unlike the other methods, which always pass 0, this one passes requestType through to
     * request.
     */
    public void uploadPicture(int requestType, UploadRequest uploadType, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestType), uploadType, callback}, this, changeQuickRedirect,
                false, 14183, new Class[]{int.class, UploadRequest.class, DataCallback.class},
                void.class).isSupported) {
            return;
        }
        HashMap<String, Object> request = new HashMap<>();
        // uploadType's fields are read directly, so it must not be null. photoKey is sent as
        // claimCode, localFile as picFile and fileType as picType.
        request.put("claimCode", uploadType.photoKey);
        request.put("picFile", uploadType.localFile);
        request.put("picType", uploadType.fileType);
        // The reply is parsed as Url4UploadedImage, and the file goes to the base upload-picture
        // URL.
        request(requestType, Url4UploadedImage.class, HttpMethod.POST, UrlConfig.getBaseUploadPictureUrl(), request, false, callback);
    }

}
