/*
 * Runs a card-change form on the shared BindBankCardActivity form, sending the code and bind steps
 * through BindBankCardRequest. The request codes follow the same pattern: 0 for the BIN lookup, 1
 * for the verification code, 2 for the bind tagged "BIND_CARD" and 3 for the CMS notice. On a
 * successful bind it shows a success toast, cancels the timer, and returns to the repay-card
 * screen with clear-top and single-top flags before finishing. Agreement text and links come from
 * the same preference JSON.
 */
package com.minofen.finance.msj.ui.credit;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.msj.request.BindBankCardRequest;
import com.minofen.finance.msj.data.MsjCreditProxyListInfo;
import com.google.gson.Gson;
import com.minofen.user.bankcard.data.BindCardDTO;
import com.minofen.user.bankcard.data.BindCardVeryCodeDTO;
import com.minofen.user.bankcard.ui.BindBankCardActivity;
import com.minofen.user.cms.CMS;
import com.minofen.user.data.QueryCardBinDTO;

public class MsjUpdateCardBindActivity extends BindBankCardActivity implements DataCallback {

    public static final String ACTION_URI = "zaapp://zai.msj.update.bind.card";
    private MsjCreditProxyListInfo proxyInfo;
    private String orderNo;

    @Override
    public void openBindCardAgreement() {
        if (proxyInfo != null) {
            new Router().navigate(this, proxyInfo.bingCardAgreeUrl);
        }
    }

    @Override
    public void requestVerCode(String mobile, String name, String idCardNo) {
        // Request code 1; the call sends name and idCardNo but not the mobile argument.
        showLoading();
        ((BindBankCardRequest) presenter).sendVerifyCode(1, name, idCardNo, null, this);
    }

    @Override
    public void submitBind(String mobile, String name, String idCardNo, String verificationCode) {
        showLoading();

        ((BindBankCardRequest) presenter).bindBankCard(2, name, idCardNo, verificationCode, "BIND_CARD", null, this);
        // The submit button stays off until onDataBack or onNoData handles code 2.
        bandCardSubmit.setEnabled(false);
    }

    @Override
    public void queryCardBin(String bankCardNo) {
        showLoading();
        // Request code 0, the same BIN lookup used by the base form.
        presenter.queryCardBin(0, bankCardNo, "3", this);
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (intent != null) {
        }

        String proxy = PrefsUtil.getString("CASH_LOAN_PROXY", (String) null);
        // Gson gives null for a missing preference, so each proxyInfo use checks for null.
        proxyInfo = new Gson().fromJson(proxy, MsjCreditProxyListInfo.class);
    }

    @Override
    protected void initView() {
        super.initView();
        if (proxyInfo != null) {
            gotoTips.setText(proxyInfo.bindCardAgreeName);
        }
    }

    @Override
    public void initData() {
        // After the base data, this screen asks for the CMS notice under request code 3.
        super.initData();
        ((BindBankCardRequest) presenter).queryCmsIssues(3, "msj_message", this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDataBack(int requestCode, Object result) {
        hideLoading();
        if (result == null && requestCode == 1) {
            // An empty code reply lets the user ask for a code again.
            veryCode.setEnabled(true);
        }
        // Nothing else is handled for a null result.
        if (result != null) {
            if (requestCode == 0) {
                if (result instanceof QueryCardBinDTO) {
                    QueryCardBinDTO dto = (QueryCardBinDTO) result;
                    showCardBin(dto);
                }
            } else if (requestCode == 1) {
                if (result instanceof BindCardVeryCodeDTO) {
                    BindCardVeryCodeDTO dto = (BindCardVeryCodeDTO) result;
                    orderNo = dto.orderNo;

                    countDownTimer.start();
                    ToastUtil.showToastIfNotEmpty("验证码发送成功");
                }
            } else if (requestCode == 2) {
                // Any non-null bind reply turns the button back on, even one that is not a
                // BindCardDTO.
                bandCardSubmit.setEnabled(true);
                if (result instanceof BindCardDTO) {
                    BindCardDTO dto = (BindCardDTO) result;
                    ToastUtil.showToastIfNotEmpty("换卡成功");
                    countDownTimer.cancel();
                    // By Android's intent flags, CLEAR_TOP with SINGLE_TOP reuses an existing
                    // repay-card activity, removes the activities above it, and delivers the
                    // intent to that instance instead of creating a new one.
                    new Router().navigate(this, "zaapp://zai.msj.update.repay.card", null,
                            Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    finish();
                }
            } else if (requestCode == 3) {
                if (result instanceof CMS) {
                    CMS cms = (CMS) result;
                    if (cms.cmsProgram == null || cms.cmsProgram.materialVOList.size() == 0) {
                        // With no program or no materials, the method returns and the tip keeps
                        // its current state.
                        return;
                    }
                    String materialContent = cms.cmsProgram.materialVOList.get(0).getDesc();
                    if (TextUtils.isEmpty(materialContent)) {
                        // This screen puts the notice in tvTipBindCard itself rather than in a
                        // separate container.
                        tvTipBindCard.setVisibility(View.GONE);
                    } else {
                        tvTipBindCard.setVisibility(View.VISIBLE);
                        tvTipBindCard.setText(materialContent);
                    }
                }
            }
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        hideLoading();
        // The server's message is shown for each failure code before that code's cleanup.
        ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
        if (requestCode == 0) {
            clearCardBin();
        } else if (requestCode == 1) {
            // On a failed code request the countdown is cancelled if it exists.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } else if (requestCode == 2) {
            bandCardSubmit.setEnabled(true);
        }
    }

    @Override
    protected BindBankCardRequest createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can provide another BindBankCardRequest.
     */
    protected BindBankCardRequest newPresenter() {
        return new BindBankCardRequest();
    }

    @Override
    public void initialize() {
        // Opens the supported-bank page when the proxy config was loaded.
        if (proxyInfo != null) {
            new Router().navigate(this, proxyInfo.supportBankUrl);
        }
    }
}
