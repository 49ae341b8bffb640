/*
 * Adapts the shared bank card binding screen to the credit flow. Card BIN lookup, SMS code and
 * bind confirmation go through a ZhiMaEncryptRequest presenter with business type "4", and results
 * return through onDataBack by request types 0 to 3. The summary JSON saved by the entry screen is
 * read from preferences; it supplies the agreement and bank-list links and decides the next step
 * after a successful bind. After binding, needReturnToEntrance makes the next onResume route back
 * to the entry screen with clear-top flags, where its onNewIntent receives the intent.
 */
package com.minofen.finance.msh.ui.credit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.GsonUtils;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.msh.credit.ZhiMaEncryptRequest;
import com.minofen.finance.msh.data.MshCreditSummary;
import com.minofen.finance.msh.data.MshZhiMaEncryptDto;
import com.minofen.user.bankcard.data.BindCardDTO;
import com.minofen.user.bankcard.data.BindCardVeryCodeDTO;
import com.minofen.user.bankcard.ui.BindBankCardActivity;
import com.minofen.user.data.QueryCardBinDTO;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.IdAuthManager;
import com.minofen.user.manager.UserManager;
import com.minofen.user.traderpassword.flow.TransPwdNavigator;

/**
 * 绑定银行卡
 */
public class MshBindBankCardActivity extends BindBankCardActivity implements DataCallback {
    public static final String ACTION_URI = "zaapp://zai.msh.bind.card";

    private String orderNo;
    private MshCreditSummary creditSummary;
    private String fromPage;
    /**
     * Set only after a successful bind. onResume checks it, so coming back from the next step
     * lands on the entry screen and closes this one.
     */
    private boolean needReturnToEntrance;

    @Override
    public void openBindCardAgreement() {
        // Does nothing when no summary was cached.
        if (creditSummary != null) {
            Router router = new Router();
            router.navigate(this, creditSummary.bindBankCardAgreementLink);
        }
    }

    @Override
    public void requestVerCode(String accountNo, String accountName, String phone) {
        showLoading();
        ((ZhiMaEncryptRequest) presenter).sendBindSmsCode(1, accountNo, accountName, phone, "4", "", this);
    }

    @Override
    public void submitBind(String accountNo, String accountName, String phone, String verifyCode) {
        showLoading();
        ((ZhiMaEncryptRequest) presenter).confirmBindCard(2, accountNo, accountName, phone, "", "4", verifyCode, orderNo, this);
        // Both type 2 callbacks enable the button again, so it stays disabled only while the bind
        // request is in flight.
        bandCardSubmit.setEnabled(false);
    }

    @Override
    public void queryCardBin(String cardNo) {
        showLoading();
        ((ZhiMaEncryptRequest) presenter).queryCardBin(0, cardNo, "4", this);
    }

    protected ZhiMaEncryptRequest initActivity() {
        return new ZhiMaEncryptRequest();
    }

    /**
     * Opens the summary's supported-bank list link, and does nothing when no summary was cached.
     */
    @Override
    public void initialize() {
        if (creditSummary != null) {
            Router router = new Router();
            router.navigate(this, creditSummary.supportBankListLink);
        }
    }

    @Override
    protected ZhiMaEncryptRequest createPresenter() {
        return initActivity();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // Reads the JSON that the entry screen stores on each summary response. When it is absent
        // or empty, creditSummary stays null, which turns off the links and the post-bind step
        // logic.
        String creditSummaryJson = PrefsUtil.getString("msh_credit_info", (String) null);
        if (!TextUtils.isEmpty(creditSummaryJson)) {
            creditSummary = GsonUtils.GSON.fromJson(creditSummaryJson, MshCreditSummary.class);
        }

        if (intent != null) {
            fromPage = intent.getStringExtra("from");
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (creditSummary != null) {
            gotoTips.setText(creditSummary.bindBankCardAgreementName);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Routes back to the entry screen after the base back handling, unless the screen was
        // opened from card selection.
        if (!"zaapp://zai.msh.select.card".equals(fromPage)) {
            Router router = new Router();
            router.navigate(this, "zaapp://zai.justpay.entrance", null,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
    }

    @Override
    public void onDataBack(int type, Object object) {
        hideLoading();

        if (type == 0) {
            if (object instanceof QueryCardBinDTO) {
                showCardBin((QueryCardBinDTO) object);
            }
        } else if (type == 1) {
            if (object instanceof BindCardVeryCodeDTO) {
                BindCardVeryCodeDTO veryCodeDTO = (BindCardVeryCodeDTO) object;
                if (veryCodeDTO != null) {
                    // The orderNo from the SMS step is sent with the later bind confirmation.
                    orderNo = veryCodeDTO.orderNo;
                    countDownTimer.start();
                    ToastUtil.showToastIfNotEmpty("验证码发送成功");
                }
            } else {
                // A payload of another type only enables the code button again, so the user can
                // request a new code.
                veryCode.setEnabled(true);
            }
        } else if (type == 2) {
            if (object instanceof BindCardDTO) {
                bandCardSubmit.setEnabled(true);
                BindCardDTO bindCardDTO = (BindCardDTO) object;
                if (bindCardDTO != null) {
                    ToastUtil.showToastIfNotEmpty(bindCardDTO.returnMsg);
                    countDownTimer.cancel();

                    UserData userData = UserManager.getInstance().getUserData();
                    if (userData != null && userData.accountInfo != null) {
                        // Marks the cached user as having a bank card and persists that change.
                        userData.accountInfo.existBankCard = "1";
                        UserManager.getInstance().saveUserData();
                    }
                    checkSubmitEnabled();
                }
            }
        } else if (type == 3) {
            MshZhiMaEncryptDto zhiMaEncryptDto = (MshZhiMaEncryptDto) object;
            if (zhiMaEncryptDto != null) {
                // creditSummary is set here, because checkSubmitEnabled issues type 3 only inside
                // its null check.
                if ("false".equalsIgnoreCase(creditSummary.passwordSetted)) {
                    openVerifiedPage(zhiMaEncryptDto.encryptResult);
                } else {
                    openPage(zhiMaEncryptDto.encryptResult);
                }
            }
        }
    }

    @Override
    public void onNoData(int type, ResponseBase response) {
        hideLoading();

        ToastUtil.showToastIfNotEmpty(response.returnMsg);

        if (type == 0) {
            clearCardBin();
        } else if (type == 1) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            veryCode.setEnabled(true);
        } else if (type == 2) {
            bandCardSubmit.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needReturnToEntrance) {
            Router router = new Router();
            router.navigate(this, "zaapp://zai.justpay.entrance", null,
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            finish();
        }
    }

    /**
     * Chooses the step after binding with the entry screen's order, leaving out the identity, card
     * and apply steps. If the password is set and base info and authorization are both done,
     * nothing opens from here.
     */
    private void checkSubmitEnabled() {
        needReturnToEntrance = true;

        if (creditSummary != null) {
            if ("false".equalsIgnoreCase(creditSummary.passwordSetted)) {
                if ("false".equalsIgnoreCase(creditSummary.userBaseInfo)) {
                    openVerifiedPage("zaapp://zai.msh.user.info");
                } else if ("false".equalsIgnoreCase(creditSummary.zhimaAuthorized)) {
                    ((ZhiMaEncryptRequest) presenter).fetchZhiMaEncrypt(3, this);
                    showLoading();
                }
            } else if ("false".equalsIgnoreCase(creditSummary.userBaseInfo)) {
                Router router = new Router();
                router.navigate(this, "zaapp://zai.msh.user.info");
            } else if ("false".equalsIgnoreCase(creditSummary.zhimaAuthorized)) {
                ((ZhiMaEncryptRequest) presenter).fetchZhiMaEncrypt(3, this);
                showLoading();
            }
        }
    }

    /**
     * Runs the same chain as the entry screen, starting with IdAuthManager. This screen finishes
     * after navigating to targetUrl, and the password step has no cancel override.
     */
    private void openVerifiedPage(final String targetUrl) {
        IdAuthManager.getInstance().start(this, new Bundle(), true, new JumpCallback() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);

                Bundle transPwdOperation = new Bundle();
                transPwdOperation.putString("trans_operation_type", "4");

                TransPwdNavigator transPwdNavigator = new TransPwdNavigator(MshBindBankCardActivity.this);

                transPwdNavigator.openSetPwd(transPwdOperation, new JumpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);

                        Router router = new Router();
                        router.navigate(MshBindBankCardActivity.this, targetUrl);

                        MshBindBankCardActivity.this.finish();
                    }
                });
            }
        });
    }

    private void openPage(String url) {
        Router router = new Router();
        router.navigate(this, url);
    }
}
