/*
 * Each loader forwards the caller's request code and callback to the CmsRequest base with a fixed
 * content code, so callers tell responses apart by request code. loadCreditInfo instead POSTs to
 * the scan-code credit status endpoint and expects a SmfSimpleCreditInfoDto.
 */
package com.minofen.finance.common.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.qmh.data.SmfSimpleCreditInfoDto;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.cms.CmsRequest;

public class FinanceCmsRequest extends CmsRequest {

    public void loadXyjrBanner(int requestCode, DataCallback dataCallback) {
        requestCmsByCode(requestCode, "xyjr_banner", dataCallback);
    }

    public void loadFinSwitch(int requestCode, DataCallback dataCallback) {
        requestCmsByCode(requestCode, "finswitch", dataCallback);
    }

    public void loadInstallmentMall(int requestCode, DataCallback dataCallback) {
        requestCmsByCode(requestCode, "fenqishangcheng", dataCallback);
    }

    public void loadMoreInstallments(int requestCode, DataCallback dataCallback) {
        requestCmsByCode(requestCode, "gengduofenqi", dataCallback);
    }

    public void loadScanCityBanner(int requestCode, DataCallback dataCallback) {
        requestCmsByCode(requestCode, "saomafu_chengshi", dataCallback);

    }

    public void loadCreditInfo(int requestCode, DataCallback dataCallback) {
        // Passes null where parameters would go and true for the following flag, unlike
        // LendListRequest which passes false.
        request(requestCode, SmfSimpleCreditInfoDto.class, HttpMethod.POST, ApiEndpoints.getScancodeQueryCreditStatusUrl(),
                null, true, dataCallback);
    }
}
