/*
 * Adapts the shared bind-bank-card screen to this credit flow. It reads the same agreement record
 * from preferences as the bank select screen, shows its name and opens its link. Card-bin lookup,
 * SMS code and bind confirmation go out with the fixed values "8" and "1301143108". The order
 * number returned with the SMS code is stored and sent back with the confirmation, so a code must
 * succeed in this screen before binding. A successful bind opens the credit check with the card
 * number and phone, reports success to the listener fetched from Router for this route, and
 * finishes.
 */
package com.minofen.finance.qmh.ui.credit;

import com.minofen.base.manager.ActionCallback;
import android.os.Bundle;
import android.text.TextUtils;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.qmh.data.CreditProxyDto;
import com.minofen.user.bankcard.presenter.BindBankCardPresenter2;
import com.minofen.user.bankcard.data.BindCardVeryCodeDTO;
import com.minofen.user.bankcard.ui.BindBankCardActivity;
import com.minofen.user.data.QueryCardBinDTO;

public class QmhBindBankCardActivity extends BindBankCardActivity {

    /**
     * Fetched in parseIntent; null when the screen was opened without a callback, so onSuccess is
     * guarded.
     */
    private ActionCallback managerHolder;
    public static final String ACTION_URI = "zaapp://zai.qmh.bank.bind";
    private CreditProxyDto creditProxy;

    /**
     * Stays null until an SMS code request succeeds, and confirmBindCard sends whatever value it
     * holds.
     */
    private String orderNo;

    /**
     * The empty override does not call super, so the base class's initialize body never runs for
     * this screen.
     */
    @Override
    public void initialize() {

    }

    @Override
    public void openBindCardAgreement() {
        if (null != creditProxy) {
            new Router().navigate(this, creditProxy.bindBankCardAgreementLink);
        }
    }

    @Override
    public void requestVerCode(String userName, String cardNo, String mobile) {
        showLoading();
        // Request code 1; the two fixed strings are passed in the opposite order from
        // confirmBindCard below.
        presenter.sendBindSmsCode(1, userName, cardNo, mobile, "8",
                "1301143108", new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object object) {
                        hideLoading();
                        BindCardVeryCodeDTO responseData = (BindCardVeryCodeDTO) object;
                        if (responseData == null) {
                            // A null payload re-enables the code button without starting the
                            // countdown, so the user can ask again.
                            veryCode.setEnabled(true);
                            return;
                        }
                        orderNo = responseData.orderNo;
                        countDownTimer.start();
                        ToastUtil.showToastIfNotEmpty("验证码发送成功");
                    }

                    @Override
                    public void onNoData(int errorType, ResponseBase responseBase) {
                        hideLoading();
                        ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
                        veryCode.setEnabled(true);
                    }
                });
    }

    @Override
    public void submitBind(String userName, final String cardNo, final String mobile, String verifyCode) {
        showLoading();
        // Request code 2, with the orderNo saved from the SMS step.
        presenter.confirmBindCard(2, userName, cardNo, mobile,
                "1301143108", "8", verifyCode, orderNo, new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object object) {
                        bandCardSubmit.setEnabled(true);
                        hideLoading();
                        ToastUtil.showToastIfNotEmpty("绑卡成功");
                        // The countdown is stopped before the screen leaves.
                        countDownTimer.cancel();

                        Bundle bundle = new Bundle();
                        bundle.putString("bankNo", cardNo);
                        bundle.putString("reservePhone", mobile);
                        new Router().navigate(QmhBindBankCardActivity.this, "zaapp://zai.qmh.credit.check", bundle);
                        // The bank select screen finishes on this callback, so the credit check
                        // opened just above is what the user sees.
                        if (managerHolder != null)
                            managerHolder.onSuccess(1);
                        finish();
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase responseBase) {
                        hideLoading();
                        ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
                        bandCardSubmit.setEnabled(true);
                    }
                });
    }

    @Override
    public void queryCardBin(String cardNo) {
        showLoading();
        presenter.queryCardBin(0, cardNo, "8", new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object object) {
                hideLoading();
                QueryCardBinDTO responseData = (QueryCardBinDTO) object;
                // The payload is passed to showCardBin even when it is null.
                showCardBin(responseData);
            }

            @Override
            public void onNoData(int errorType, ResponseBase responseBase) {
                hideLoading();
                ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
            }
        });
    }

    @Override
    protected BindBankCardPresenter2 createPresenter() {
        return initActivity();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // Same preference key the bank select screen reads; when it is missing or empty,
        // creditProxy stays null and the agreement name and link are skipped.
        String jsonStr = PrefsUtil.getString("qmh_credit_proxy", (String) null);
        if (!TextUtils.isEmpty(jsonStr)) {
            creditProxy = GsonUtils.GSON.fromJson(jsonStr, CreditProxyDto.class);
        }
        // Fetched here, during intent parsing, before any bind can succeed.
        managerHolder = Router.popListener(QmhBindBankCardActivity.ACTION_URI);
    }

    @Override
    protected void initView() {
        // The base setup runs first; initExtraView then writes into gotoTips, a view the base
        // class provides.
        super.initView();
        initExtraView();
    }

    /**
     * Names the bind-card agreement that openBindCardAgreement opens, as the other bind-card screens do.
     */
    private void initExtraView() {
        if (creditProxy != null) {
            gotoTips.setText(creditProxy.bindBankCardAgreementName);
        }
    }

    protected BindBankCardPresenter2 initActivity() {
        return new BindBankCardPresenter2();
    }
}
