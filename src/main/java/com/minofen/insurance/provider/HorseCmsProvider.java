/*
 * Requests CMS content for banner, talent and video slots through CmsRequest helpers with fixed
 * resource codes; convertData only forwards to the parent.
 */
package com.minofen.insurance.provider;

import com.minofen.base.mvp.DataCallback;
import com.minofen.user.cms.CmsRequest;

public class HorseCmsProvider extends CmsRequest {
    @Override
    protected Object convertData(int urlId, Object jObject) {
        return super.convertData(urlId, jObject);
    }

    // 请求Banner的CMS
    public void getHorseRiskBanner(int id, DataCallback dataCallback) {
        requestCmsByCode(id, "horse_risk_banner", dataCallback);
    }

    public void getHorseInsuranceTalent(int id, String page, String pagesize, DataCallback dataCallback) {
        // page and pagesize are passed through as strings with no range check, after the fixed
        // code and the constant "1".
        requestCmsPage(id, "horse_insurance_talent", "1", page, pagesize, dataCallback);
    }

    public void getHorseRiskVideo(int id, DataCallback dataCallback) {
        requestCmsByCode(id, "horse_risk_video", dataCallback);
    }
}
