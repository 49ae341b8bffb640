/*
 * Runs a bank-card binding form on top of BindBankCardActivity, which supplies the form, the
 * countdown timer and the buttons, while this class sends each step through
 * BindBankCardPresenter2. Every request carries a code that onDataBack and onNoData switch on: 0
 * for the card-BIN lookup, 1 for the SMS code, 2 for confirming the bind and 3 for the CMS notice.
 * The order number from a code-1 reply is stored and sent with the code-2 confirm, so a confirm
 * normally follows a successful code request. Agreement names and links come from a JSON config
 * read from preferences.
 */
package com.minofen.finance.msj.ui.credit;

import com.minofen.base.manager.ActionCallback;
import android.text.TextUtils;
import android.view.View;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.msj.data.MsjCreditProxyListInfo;
import com.google.gson.Gson;
import com.minofen.user.bankcard.presenter.BindBankCardPresenter2;
import com.minofen.user.bankcard.data.BindCardDTO;
import com.minofen.user.bankcard.data.BindCardVeryCodeDTO;
import com.minofen.user.bankcard.ui.BindBankCardActivity;
import com.minofen.user.cms.CMS;
import com.minofen.user.data.QueryCardBinDTO;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.ui.custom.MsjCreditStepsInfoView;

public class MsjBindBankCardActivity extends BindBankCardActivity implements DataCallback {

    public static final String ACTION_URI = "zaapp://zai.msj.bind.card";
    /**
     * Parsed from the "CASH_LOAN_PROXY" preference; it stays null when that preference is absent,
     * so every use checks for null first.
     */
    private MsjCreditProxyListInfo proxyInfo;
    /**
     * Set from the latest code-1 reply and sent with the confirm; it is null if the user confirms
     * before any code reply arrives.
     */
    private String orderNo;
    /**
     * Listener taken from Router under this screen's URI; after a successful bind it is called
     * with 1.
     */
    private ActionCallback resultCallback;

    @Override
    public void openBindCardAgreement() {
        if (proxyInfo != null) {
            new Router().navigate(this, proxyInfo.bingCardAgreeUrl);
        }
    }

    @Override
    public void requestVerCode(String mobile, String name, String idCardNo) {
        showLoading();
        // Request code 1; the reply stores orderNo and starts the timer in onDataBack.
        presenter.sendBindSmsCode(1, mobile, name, idCardNo, "3", "ZYXJD", this);
    }

    @Override
    public void submitBind(String mobile, String name, String idCardNo, String verificationCode) {
        showLoading();

        // Request code 2, carrying the orderNo saved from the last code reply.
        presenter.confirmBindCard(2, mobile, name, idCardNo, "ZYXJD", "3", verificationCode, orderNo, this);
    }

    @Override
    public void queryCardBin(String bankCardNo) {
        showLoading();
        // Request code 0; onDataBack shows the BIN result and onNoData clears it.
        presenter.queryCardBin(0, bankCardNo, "3", this);
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        if (intent != null) {
        }
        String proxy = PrefsUtil.getString("CASH_LOAN_PROXY", (String) null);
        // Gson returns null for a null string, which is how a missing preference becomes a null
        // proxyInfo.
        proxyInfo = new Gson().fromJson(proxy, MsjCreditProxyListInfo.class);

        // Uses the same URI string as ACTION_URI; the listener stays null when none was
        // registered.
        resultCallback = Router.popListener("zaapp://zai.msj.bind.card");
    }

    @Override
    protected void initView() {
        super.initView();
        if (proxyInfo != null) {
            gotoTips.setText(proxyInfo.bindCardAgreeName);
        }
        stepView.setCreditStep(MsjCreditStepsInfoView.STEP.FIRST);
        stepView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // After the base data, this screen asks for the CMS notice under request code 3.
        super.initData();
        ((BindBankCardPresenter2) presenter).queryCmsIssues(3, "msj_message", this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDataBack(int requestCode, Object result) {
        // The loading indicator is hidden for every reply, whatever its code or type.
        hideLoading();
        if (requestCode == 0) {
            if (result instanceof QueryCardBinDTO) {
                QueryCardBinDTO dto = (QueryCardBinDTO) result;
                showCardBin(dto);
            }
        } else if (requestCode == 1) {
            if (result instanceof BindCardVeryCodeDTO) {
                BindCardVeryCodeDTO dto = (BindCardVeryCodeDTO) result;
                if (dto != null) {
                    orderNo = dto.orderNo;
                }

                // The countdown starts only for a BindCardVeryCodeDTO reply; any other result type
                // turns the code button back on.
                countDownTimer.start();
                ToastUtil.showToastIfNotEmpty("验证码发送成功");
            } else {
                veryCode.setEnabled(true);
            }
        } else if (requestCode == 2) {
            if (result instanceof BindCardDTO) {
                // The submit button is turned back on first, so it can be used again after a reply
                // of the right type.
                bandCardSubmit.setEnabled(true);
                BindCardDTO dto = (BindCardDTO) result;
                if (dto != null) {
                    ToastUtil.showToastIfNotEmpty(dto.returnMsg);
                    countDownTimer.cancel();
                    UserData userData = UserManager.getInstance().getUserData();
                    if (userData != null && userData.accountInfo != null) {
                        // Records in the cached user data that a card now exists and saves it.
                        userData.accountInfo.existBankCard = "1";
                        UserManager.getInstance().saveUserData();
                    }
                    // Opens the loan-info screen, then notifies the listener, then closes this
                    // screen.
                    new Router().navigate(this, "zaapp://zai.cash.loans.info");
                    if (resultCallback != null) {
                        resultCallback.onSuccess(1);
                    }

                    finish();
                }
            }
        } else if (requestCode == 3) {
            if (result instanceof CMS) {
                CMS cms = (CMS) result;
                // With no program or an empty material list, the method returns and the tip view
                // keeps its current state.
                if (cms.cmsProgram == null || cms.cmsProgram.materialVOList.size() == 0) {
                    return;
                }
                String materialContent = cms.cmsProgram.materialVOList.get(0).getDesc();
                if (TextUtils.isEmpty(materialContent)) {
                    llCardTip.setVisibility(View.GONE);
                } else {
                    llCardTip.setVisibility(View.VISIBLE);
                    tvTipBindCardV2.setText(materialContent);
                }
            }
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        hideLoading();
        // Every failure shows the server's returnMsg before the per-code cleanup runs.
        ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
        if (requestCode == 0) {
            clearCardBin();
        } else if (requestCode == 1) {
            veryCode.setEnabled(true);
            // The null check covers a failure that arrives when no timer exists.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        } else if (requestCode == 2) {
            bandCardSubmit.setEnabled(true);
        }
    }

    @Override
    protected BindBankCardPresenter2 createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates to this method, so a subclass can return a different
     * BindBankCardPresenter2.
     */
    protected BindBankCardPresenter2 newPresenter() {
        return new BindBankCardPresenter2();
    }

    @Override
    public void initialize() {
        // Opens the supported-bank page from the proxy config, and does nothing when no config was
        // loaded.
        if (proxyInfo != null) {
            new Router().navigate(this, proxyInfo.supportBankUrl);
        }
    }
}
