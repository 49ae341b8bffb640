/*
 * Loads the horse insurance page content from the CMS through the inherited requestCmsByCode and
 * requestCmsPage helpers, each call tied to a fixed CMS code and the caller's request code.
 * transformData here only hands off to the parent.
 */
package com.minofen.insurance.provider;

import com.minofen.base.mvp.DataCallback;
import com.minofen.user.cms.CmsProgramRequest;

public class HorseRiskProvider extends CmsProgramRequest {

  @Override
  protected Object transformData(int requestCode, Object responseObject) {
    return super.transformData(requestCode, responseObject);
  }

  public void loadHorseRiskBanner(int requestCode, DataCallback callback) {
    requestCmsByCode(requestCode, "horse_risk_banner", callback);
  }

  public void loadHorseTalent(int requestCode, String groupCode, String pageId, DataCallback callback) {
    requestCmsPage(requestCode, "horse_insurance_talent", "1", groupCode, pageId, callback);
  }

  public void loadHorseRiskVideo(int requestCode, DataCallback callback) {
    requestCmsByCode(requestCode, "horse_risk_video", callback);
  }
}
