package com.minofen.finance.msh.ui.credit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.finance.R;
import com.minofen.finance.msh.credit.BasicInfoRequest;
import com.minofen.finance.msh.data.MshCreditSummary;
import com.minofen.finance.msh.data.MshZhiMaEncryptDto;
import com.minofen.finance.msj.ui.credit.UserBasicInfosFillActivity;

/**
 * MSH credit step after the bank card and password: the msj basic-info form (contact, relation,
 * address) on msh's requests; then, while the cached credit summary still lacks the ZhiMa
 * authorization, the ZhiMa page opens, and the screen returns to the entrance. Presenter request
 * codes are 0 = area dictionary, 1 = saved address, 2 = save, 3 = ZhiMa encrypt.
 */
public class MshUserBasicInfoFillActivity extends UserBasicInfosFillActivity {

  public static final String ACTION_URI = "zaapp://zai.msh.user.info";

  private MshCreditSummary creditSummary;

  @Override
  protected BasePresenter createPresenter() {
    return new BasicInfoRequest();
  }

  @Override
  protected void initIntent() {
    super.initIntent();
    // The summary cached by the entrance, as the other msh credit steps read it.
    String entry = PrefsUtil.getString("msh_credit_info", null);
    if (!TextUtils.isEmpty(entry)) {
      creditSummary = GsonUtils.GSON.fromJson(entry, MshCreditSummary.class);
    }
  }

  @Override
  protected void showCreditStep() {
    // The layout is the cash-loan form's; its step bar belongs to that flow.
    findViewById(R.id.step_view).setVisibility(View.GONE);
  }

  @Override
  protected void loadProfile() {
    ((BasicInfoRequest) presenter).fetchManagerData(0, this);
  }

  @Override
  protected void queryAddress() {
    ((BasicInfoRequest) presenter).fetchQueryAddress(1, this);
  }

  @Override
  protected void saveBasicInfo(String contactName, String phone, String relation, String provinceCode, String cityCode,
      String countryCode, String detailAddress) {
    ((BasicInfoRequest) presenter).saveBasicInfo(2, contactName, phone, relation, provinceCode, cityCode, countryCode, detailAddress, null, this);
  }

  @Override
  protected void afterSave() {
    // ZhiMa already authorized: nothing left on this step.
    if (creditSummary != null && !"false".equalsIgnoreCase(creditSummary.zhimaAuthorized)) {
      backHome();
      finish();
      return;
    }
    showProgress();
    ((BasicInfoRequest) presenter).fetchZhiMaEncryptData(3, this);
  }

  @Override
  protected String zhiMaUrl(Object data) {
    MshZhiMaEncryptDto zhiMaEncryptDto = (MshZhiMaEncryptDto) data;
    return zhiMaEncryptDto == null ? null : zhiMaEncryptDto.encryptResult;
  }

  @Override
  protected void backHome() {
    // CLEAR_TOP | SINGLE_TOP reuses the entrance below, as the other msh credit steps return.
    new Router().navigate(this, "zaapp://zai.justpay.entrance", null, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
  }
}
