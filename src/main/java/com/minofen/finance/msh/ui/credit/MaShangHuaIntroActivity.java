/*
 * Runs the entry screen of a credit product. A CreditPresenter is asked for a switch list and a
 * banner list, and for a credit summary when the user is logged in. Every result comes back
 * through onDataBack, keyed by the request types 0 to 4. The summary's creditPassed value either
 * reveals the intro or routes on to a result, status or quota page. The next button walks the user
 * through identity, card, password, base info and authorization in that order, ending in an apply
 * request that carries the cached location. The creditSummary and exiting fields are shared
 * between the click handlers and the async callbacks, and a router-supplied listener hears of
 * cancel or success when the flow ends.
 */
package com.minofen.finance.msh.ui.credit;

import com.minofen.base.manager.ActionCallback;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.finance.R;
import com.minofen.finance.msh.credit.CreditPresenter;
import com.minofen.finance.msh.data.MshCreditApplyDto;
import com.minofen.finance.msh.data.MshCreditSummary;
import com.minofen.finance.msh.data.MshZhiMaEncryptDto;
import com.minofen.user.UserConstants;
import com.minofen.user.certification.router.CertificationRouter;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.manager.UserManager;
import com.minofen.user.traderpassword.flow.TransPwdNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 马上花首页
 */
public class MaShangHuaIntroActivity extends BaseActivity implements View.OnClickListener, DataCallback {

    /**
     * Listener registered with the router under ACTION_URI. It is null when nobody registered one,
     * and in that case onNewIntent navigates by itself instead of reporting a result.
     */
    private ActionCallback listener;
    public static final String ACTION_URI = "zaapp://zai.justpay.entrance";

    private ViewGroup titleBar;
    private ViewGroup introContainer;
    private Button nextButton;
    private CheckBox agreeCheckBox;
    private TextView gotoTips;
    private ConfirmDialog confirmDialog;
    private MshCreditSummary creditSummary;
    private BaseDraweeView homeBanner;
    private BaseDraweeView onlineConsumeBanner;
    /**
     * Every path that shows the tip dialog clears this flag, so the notice appears at most once
     * per activity instance.
     */
    public boolean tipPending = true;
    private View errorView;

    private String tipText = "1.该业务由合作金融机构为您提供服务\n" +
            "2.示例机构仅为本业务提供个人信用保险服务\n" +
            "3.您申请该业务即表示您同意将个人信息提交给合作金融机构并用于信用审核\n" +
            "4.本服务由示例公司提供";

    private String agreementUrl = "https://agreement.example/open/product/productAgreementDetail?id=1012733&bannerCode=msh_credit";

    /**
     * Set on back or on a finishing intent, and cleared by a non-finishing intent. While it is
     * set, a summary response that arrives late is dropped, so it cannot redirect from a closing
     * screen.
     */
    private boolean exiting = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msh_intro;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Fetched here so that onBackPressed can report cancellation and onNewIntent can report
        // the final credit status to the caller.
        listener = Router.popListener(ACTION_URI);
    }

    @Override
    protected void initView() {
        titleBar = findViewById(R.id.rl_msh_title);
        findViewById(R.id.iv_go_back).setOnClickListener(this);

        introContainer = findViewById(R.id.sc_msh_intro);
        introContainer.setVisibility(View.GONE);

        homeBanner = findViewById(R.id.msh_home_banner);
        nextButton = findViewById(R.id.btn_next);
        agreeCheckBox = findViewById(R.id.cb_agree_proxy);
        gotoTips = findViewById(R.id.goto_tips);
        // Paint.setFlags replaces all of the paint's flags with the underline flag alone, rather
        // than adding it to the existing ones.
        gotoTips.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Stays disabled for a logged-in user until the type 0 switch list enables it. A
        // logged-out user gets it enabled below.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(this);
        gotoTips.setOnClickListener(this);
        homeBanner.setOnClickListener(this);

        onlineConsumeBanner = findViewById(R.id.online_consume_banner);

        // Logged in: INVISIBLE keeps the layout but hides content until applyCreditSummary decides
        // between showing the intro and redirecting. Logged out: there is no summary to wait for,
        // so the intro and button are live at once.
        lazyLoad = true;

        if (UserManager.getInstance().isLoggedIn()) {
            introContainer.setVisibility(View.INVISIBLE);
        } else {
            nextButton.setEnabled(true);
            introContainer.setVisibility(View.VISIBLE);

            if (tipPending) {
                showTipDialog("温馨提示", tipText);
                tipPending = false;
            }
        }
    }

    /**
     * Issues requests whose type codes 0, 1 and 2 select the branch in onDataBack. The error
     * view's retry button calls this method again.
     */
    @Override
    protected void initData() {
        ((CreditPresenter) presenter).loadCreditData(0, "finswitch", this);
        ((CreditPresenter) presenter).loadCreditData(1, "bannerguanli", this);

        if (UserManager.getInstance().isLoggedIn()) {
            ((CreditPresenter) presenter).fetchCreditSummary(2, this);
        }

        // One progress indicator covers every request. The first callback of any type hides it,
        // even while other requests are still pending.
        showProgress();
    }

    /**
     * Reports cancellation to the caller before finishing. It also sets exiting, so a summary that
     * is still in flight is ignored.
     */
    @Override
    public void onBackPressed() {
        if (listener != null) {
            listener.onCancel();
        }

        exiting = true;
        finish();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_next) {
            // The agreement checkbox gates both branches. A logged-out user is sent to OTP login,
            // and its callbacks add nothing beyond the base JumpCallback behaviour.
            if (agreeCheckBox.isChecked()) {
                if (UserManager.getInstance().isLoggedIn()) {
                    handleNextStep();
                } else {
                    Router router = new Router();
                    router.navigate(this, "zaapp://zai.otplogin", null, -1, new JumpCallback() {
                        @Override
                        public void onCancel() {
                            super.onCancel();
                        }

                        @Override
                        public void onSuccess(Object object) {
                            super.onSuccess(object);
                        }
                    });
                }
            } else {
                ToastUtil.showToastIfNotEmpty("请先阅读并同意协议");
            }
        } else if (viewId == R.id.goto_tips) {
            // A logged-in user gets the server-provided agreement link, and nothing happens if the
            // summary or its link is missing. A logged-out user gets the fixed agreementUrl.
            if (UserManager.getInstance().isLoggedIn()) {
                if (creditSummary != null) {
                    String homeAgreementLink = creditSummary.homeAgreementLink;
                    if (!TextUtils.isEmpty(homeAgreementLink)) {
                        openPage(homeAgreementLink);
                    }
                }
            } else {
                openPage(agreementUrl);
            }
        } else if (viewId == R.id.iv_go_back) {
            onBackPressed();
        }
    }

    // Shows the intro or jumps on, depending on the credit state of the summary
    private void applyCreditSummary() {
        // creditPassed is compared as a string. Code 1 and any unknown value show the intro. Code
        // 2 shows the intro unless nextCreditDays is positive; for example "7" opens the result
        // page with that value and finishes. Code 3 opens the status page for applyOrderNo and
        // stays open. Code 4 opens the quota page and finishes.
        if (creditSummary != null) {
            if (!TextUtils.isEmpty(creditSummary.homeAgreementName)) {
                gotoTips.setText(creditSummary.homeAgreementName);
            }
            // Clears the error state left by an earlier failed summary request, since a successful
            // retry arrives here.
            hideNetworkError();
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }

            if ("1".equals(creditSummary.creditPassed)) {
                introContainer.setVisibility(View.VISIBLE);
                // loadBanners clears the same background for logged-out users, so both paths end
                // with the intro shown on a bare title bar.
                titleBar.setBackground(null);
                if (tipPending) {
                    showTipDialog("温馨提示", tipText);
                    tipPending = false;
                }
            } else if ("2".equals(creditSummary.creditPassed)) {
                if (!TextUtils.isEmpty(creditSummary.nextCreditDays)
                        && Integer.valueOf(creditSummary.nextCreditDays) > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("nextCreditDays", creditSummary.nextCreditDays);
                    Router router = new Router();
                    router.navigate(this, "zaapp://zai.msh.credit.result", bundle);
                    finish();
                } else {
                    titleBar.setBackground(null);
                    introContainer.setVisibility(View.VISIBLE);
                    if (tipPending) {
                        showTipDialog("温馨提示", tipText);
                        tipPending = false;
                    }
                }
            } else if ("3".equals(creditSummary.creditPassed)) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", creditSummary.applyOrderNo);
                bundle.putString("from", "from_msh");
                Router router = new Router();
                // Unlike codes 2 and 4, this branch does not finish, so this screen stays under
                // the status page.
                router.navigate(this, "zaapp://zai.justpay.zhimaResult", bundle);
            } else if ("4".equals(creditSummary.creditPassed)) {
                Router router = new Router();
                router.navigate(this, "zaapp://zai.msh.xianshang.quato");
                finish();
            } else {
                introContainer.setVisibility(View.VISIBLE);
                titleBar.setBackground(null);
                if (tipPending) {
                    showTipDialog("温馨提示", tipText);
                    tipPending = false;
                }
            }
        }
    }

    /**
     * Picks the first unfinished step from the summary flags. The flags are string booleans, and
     * only a case-insensitive "false" counts as not done, so null or any other value passes the
     * check. The order is identity, then card, then either the password-first chain or base info
     * and authorization, and finally the apply request. With no summary nothing happens.
     */
    private void handleNextStep() {
        if (creditSummary != null) {
            if ("false".equalsIgnoreCase(creditSummary.realNameAuthencated)) {
                // bindBankCount is a numeric string. For example, "2" means cards already exist,
                // so after the identity check the user selects a card instead of binding a new
                // one.
                if (!TextUtils.isEmpty(creditSummary.bindBankCount)
                        && Integer.valueOf(creditSummary.bindBankCount) > 0) {
                    openCertification(true);
                } else {
                    openCertification(false);
                }
            } else if ("false".equalsIgnoreCase(creditSummary.cardBinded)) {
                if (TextUtils.isEmpty(creditSummary.bindBankCount) || Integer.valueOf(creditSummary.bindBankCount) <= 0) {
                    Router router = new Router();
                    router.navigate(this, "zaapp://zai.msh.bind.card");
                } else {
                    Router router = new Router();
                    router.navigate(this, "zaapp://zai.msh.select.card");
                }
            } else if ("false".equalsIgnoreCase(creditSummary.passwordSetted)) {
                // With no password set, base info is reached through openVerifiedPage, which first
                // runs verification and password setup. The later branch for the same flag opens
                // the page directly.
                if ("false".equalsIgnoreCase(creditSummary.userBaseInfo)) {
                    openVerifiedPage("zaapp://zai.msh.user.info");
                } else if ("false".equalsIgnoreCase(creditSummary.zhimaAuthorized)) {
                    ((CreditPresenter) presenter).fetchZhiMaEncryptData(3, this);
                    // The encrypted URL comes back as type 3. In onDataBack, passwordSetted again
                    // decides whether verification and password setup come first.
                    showProgress();
                } else {
                    submitLocation();
                }
            } else if ("false".equalsIgnoreCase(creditSummary.userBaseInfo)) {
                Router router = new Router();
                router.navigate(this, "zaapp://zai.msh.user.info");
            } else if ("false".equalsIgnoreCase(creditSummary.zhimaAuthorized)) {
                ((CreditPresenter) presenter).fetchZhiMaEncryptData(3, this);
                showProgress();
            } else {
                submitLocation();
            }
        }
    }

    /**
     * Reads the location JSON cached under LOCATION_MAP. When it is absent or empty, both
     * coordinates are sent as empty strings. When a key is missing from the object, fastjson's
     * getString returns null and that null is sent as is.
     */
    private void submitLocation() {
        String locationStr = PrefsUtil.getString("LOCATION_MAP", "");
        String latitude = "";
        String longitude = "";
        JSONObject jsonObject = null;
        if (!TextUtils.isEmpty(locationStr)) {
            jsonObject = JSON.parseObject(locationStr);
        }

        if (jsonObject != null) {
            latitude = jsonObject.getString("latitude");
            longitude = jsonObject.getString("longitude");
        }

        ((CreditPresenter) presenter).fetchCreditApplyAt(4, latitude, longitude, this);
        showProgress();
    }

    /**
     * Reuses one ConfirmDialog instance. The listener fills in the title, body and confirm label,
     * and the confirm button only dismisses the dialog. The cancel label is set to empty text and
     * the divider hook does nothing.
     */
    private void showTipDialog(final String title, final String content) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog();
        }
        confirmDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View rootView) {

            }

            @Override
            public void bindTitle(TextView titleView) {
                titleView.setText(title);
                titleView.setTextSize(15);
            }

            @Override
            public void bindContent(TextView contentView) {
                contentView.setText(content);
                contentView.setTextSize(13);
                contentView.setGravity(Gravity.LEFT);
            }

            @Override
            public void bindConfirm(TextView confirmView) {
                confirmView.setText("我知道了");
                confirmView.setTextColor(getResources().getColor(R.color.text_green));
                confirmView.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View view) {
                                                       confirmDialog.dismiss();
                                                   }
                                               }
                );
            }

            @Override
            public void bindCancel(TextView cancelView) {
                cancelView.setText("");
            }
        });
    }

    /**
     * The default is the disabled "coming soon" state. The first item whose extroInfo is the on or
     * off marker decides the state and ends the loop. For example, items [other, on] enable the
     * button, [off, on] leave it disabled, and a list with neither marker leaves it disabled.
     */
    private void updateOpenButton(List<CMSItem> items) {
        if (items == null || items.size() == 0) {
            nextButton.setEnabled(false);
            nextButton.setText("即将开放,敬请期待");
            nextButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
        } else {
            for (CMSItem item : items) {
                nextButton.setEnabled(false);
                nextButton.setText("即将开放,敬请期待");
                nextButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));

                if ("mashanghua-on".equals(item.getExtroInfo())) {
                    nextButton.setEnabled(true);
                    nextButton.setText("立即开启");
                    nextButton.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
                    return;
                } else if ("mashanghua-off".equals(item.getExtroInfo())) {
                    nextButton.setEnabled(false);
                    nextButton.setText("即将开放,敬请期待");
                    nextButton.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
                    return;
                }
            }
        }
    }

    /**
     * Chains three steps through callbacks: verification, then setting the transaction password
     * with operation type "4", then navigating to targetUrl. The cancel overrides add nothing, so
     * cancelling either step leads to no navigation.
     */
    private void openVerifiedPage(final String targetUrl) {
        ((CreditPresenter) presenter).startVerification(this, new Bundle(), new JumpCallback() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);

                Bundle transPwdOperation = new Bundle();
                transPwdOperation.putString("trans_operation_type", "4");

                TransPwdNavigator transPwdNavigator = new TransPwdNavigator(MaShangHuaIntroActivity.this);

                transPwdNavigator.openSetPwd(transPwdOperation, new JumpCallback() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);

                        Router router = new Router();
                        router.navigate(MaShangHuaIntroActivity.this, targetUrl);
                    }
                });
            }
        });
    }

    /**
     * The lower banner is hidden first, so it appears only when the list holds its marker. Items
     * with other markers are skipped, and a later top item overwrites the image set by an earlier
     * one.
     */
    private void loadBanners(List<CMSItem> items) {
        if (!UserManager.getInstance().isLoggedIn()) {
            titleBar.setBackground(null);
        }

        onlineConsumeBanner.setVisibility(View.GONE);

        if (items != null && items.size() > 0) {
            for (CMSItem item : items) {
                String extroInfo = item.getExtroInfo();
                if ("xianshangtop".equals(extroInfo)) {
                    FrescoUtils.setImage(homeBanner, item.getImgUrl());
                } else if ("xianshangbuttom".equals(extroInfo)) {
                    onlineConsumeBanner.setVisibility(View.VISIBLE);
                    FrescoUtils.setImage(onlineConsumeBanner, item.getImgUrl());
                }
            }
        }
    }

    /**
     * Runs the OCR identity flow with an empty bundle. On success, hasCard chooses between card
     * selection and binding a new card.
     */
    private void openCertification(final boolean hasCard) {
        final Bundle stringBundle = new Bundle();
        CertificationRouter cardOcrLauncher = new CertificationRouter(this);
        cardOcrLauncher.openAuthOcr(stringBundle, new JumpCallback() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);


                if (hasCard) {
                    Router router = new Router();
                    router.navigate(MaShangHuaIntroActivity.this, "zaapp://zai.msh.select.card");
                } else {
                    Router router = new Router();
                    router.navigate(MaShangHuaIntroActivity.this, "zaapp://zai.msh.bind.card");
                }
            }
        });
    }

    private void openPage(String url) {
        Router router = new Router();
        router.navigate(this, url);
    }

    /**
     * Dispatches on request type: 0 is the switch list, 1 the banners, 2 the summary, 3 the
     * encrypted authorization URL and 4 the apply result. A null payload only hides progress. Each
     * accepted summary is also saved as JSON under msh_credit_info, where the card-binding screen
     * reads it back.
     */
    @Override
    public void onDataBack(int type, Object object) {
        hideProgress();
        if (object == null) {
            return;
        }

        if (type == 0) {
            updateOpenButton((ArrayList<CMSItem>) object);
        } else if (type == 1) {
            loadBanners((ArrayList<CMSItem>) object);
        } else if (type == 2) {
            if (!exiting) {
                creditSummary = (MshCreditSummary) object;
                PrefsUtil.putString("msh_credit_info", JSON.toJSONString(creditSummary));
                applyCreditSummary();
            }
        } else if (type == 3) {
            MshZhiMaEncryptDto zhiMaEncryptDto = (MshZhiMaEncryptDto) object;
            if (zhiMaEncryptDto != null) {
                // creditSummary is set here, because handleNextStep issues type 3 only after
                // checking it for null.
                if ("false".equalsIgnoreCase(creditSummary.passwordSetted)) {
                    openVerifiedPage(zhiMaEncryptDto.encryptResult);
                } else {
                    openPage(zhiMaEncryptDto.encryptResult);
                }
            }
        } else if (type == 4) {
            MshCreditApplyDto creditApplyDto = (MshCreditApplyDto) object;
            if (creditApplyDto != null) {
                Bundle bundle = new Bundle();
                bundle.putString("orderNo", creditApplyDto.applyOrderNo);
                bundle.putString("from", "from_msh");

                Router router = new Router();
                router.navigate(this, "zaapp://zai.justpay.zhimaResult", bundle);
            }
        }
    }

    @Override
    public void onNoData(int type, ResponseBase response) {
        hideProgress();
        ToastUtil.showToastIfNotEmpty(response.returnMsg);
        if (UserManager.getInstance().isLoggedIn()) {
        }

        if (type == 2) {
            showSummaryErrorView();
        }
    }

    /**
     * Reached when a later screen routes back here with clear-top and single-top flags. With
     * isFinish set, the status extra is reported to the listener, or without a listener "1" opens
     * the quota home and "2" the result page, and then the screen finishes. Without isFinish,
     * exiting is cleared so that a new summary is processed again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            boolean isFinish = intent.getBooleanExtra("isFinish", false);
            if (isFinish) {
                exiting = true;

                String creditStatus = intent.getStringExtra(UserConstants.EXTRA_TYPE);
                if (listener == null) {
                    if ("1".equals(creditStatus)) {
                        Router router = new Router();
                        router.navigate(this, "zaapp://msh.xianxia.quato.home");
                    } else if ("2".equals(creditStatus)) {
                        Router router = new Router();
                        router.navigate(this, "zaapp://zai.msh.credit.result");
                    }
                } else {
                    listener.onSuccess(creditStatus);
                }

                finish();
            } else {
                exiting = false;
            }
        }
    }

    protected CreditPresenter initActivity() {
        return new CreditPresenter();
    }

    /**
     * Builds the error view on first use and adds it to the intro's parent, hiding the intro.
     * Later calls only show it again. Retry reruns initData, and the view's own back button calls
     * onBackPressed.
     */
    void showSummaryErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView = LayoutInflater.from(this).inflate(R.layout.include_network_error, null);
            TextView errorTip = errorView.findViewById(R.id.tv_error_des);
            errorTip.setText("加载失败");
            errorView.findViewById(R.id.tv_reload).setVisibility(View.GONE);
            errorView.findViewById(R.id.btn_retry).setVisibility(View.VISIBLE);
            errorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });

            errorView.findViewById(R.id.rl_action_bar).setVisibility(View.VISIBLE);
            TextView titleTextView = errorView.findViewById(R.id.title);
            titleTextView.setText("马上花扫码付");
            errorView.findViewById(R.id.iv_go_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

            if (introContainer != null) {
                introContainer.setVisibility(View.GONE);
                if (introContainer.getParent() != null) {
                    ((ViewGroup) introContainer.getParent()).addView(errorView);
                }
            }
        }
    }
}
