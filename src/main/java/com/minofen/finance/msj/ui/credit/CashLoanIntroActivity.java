/*
 * Shows the cash-loan intro screen and, once the user's credit state is known, either keeps the
 * user here or sends them to the next screen of the loan flow. On start it draws CMS banners from
 * the prefs cache, then requestData fires numbered queries whose replies all return through
 * onDataBack, keyed by request type: 0 and 1 refresh the two banner areas, 2 reads an apply
 * switch, 3 loads the credit account and 4 fetches the ZhiMa link. The credit reply drives
 * handleCreditStatus and the next button drives checkLoginAndRoute. Both can end in
 * routeByAuthStep, which opens the first unfinished verification step.
 */
package com.minofen.finance.msj.ui.credit;

import com.minofen.base.manager.ActionCallback;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.za.tracker.EventTracker;
import com.mellavan.zanetwork.GsonUtils;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppPrefs;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.finance.R;
import com.minofen.finance.msj.adapter.AdPagerAdapter;
import com.minofen.finance.msj.data.MsjCreditInfo;
import com.minofen.finance.msj.data.MsjCreditProxyListInfo;
import com.minofen.finance.msj.data.MsjCreditResponse;
import com.minofen.finance.msj.data.MsjZhiMaEncryptDTO;
import com.minofen.finance.msj.request.CreditDataRequest;
import com.minofen.user.UserConstants;
import com.minofen.user.api.CacheKeys;
import com.minofen.user.certification.router.CertificationRouter;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.manager.UserManager;

import java.util.List;

public class CashLoanIntroActivity extends BaseActivity implements DataCallback {

    /**
     * Listener popped from the Router for ACTION_URI in initIntent. When present it receives the
     * flow's outcome instead of this screen navigating itself, and it is told onCancel on back
     * press.
     */
    private ActionCallback managerHolder;
    /**
     * URI this screen answers to, also used as the key for popping managerHolder.
     */
    public static final String ACTION_URI = "zaapp://zai.cash.loans.home";

    @BindView(R.id.cash_home_ad_viewpager)
    InfiniteViewPager cashHomeAdViewPager;
    @BindView(R.id.bannerCirclePageIndicator)
    CirclePageIndicator bannerCirclePageIndicator;
    @BindView(R.id.btn_calculate)
    ViewGroup btnCalculate;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.cb_agree_proxy)
    CheckBox cbAgreeProxy;
    @BindView(R.id.goto_tips)
    TextView gotoTips;
    @BindView(R.id.sc_loan_intro)
    ScrollView mIntroView;
    @BindView(R.id.cash_home_banner)
    BaseDraweeView cashHomeBanner;

    MsjCreditResponse creditResponse;
    private AdPagerAdapter bannerAdapter;
    private CMSItem bannerItem;
    private MsjCreditInfo creditInfo;
    private MsjCreditProxyListInfo proxyListInfo;
    private ConfirmDialog confirmDialog;
    private View errorView;
    private String extroInfo;
    private String actionDesc;
    /**
     * Programs last read from prefs; onDataBack compares fresh replies against them to skip
     * redundant redraws.
     */
    private CMSProgram ywCmsProgram;
    private CMSProgram bannerCmsProgram;
    /**
     * Set by the login callback so that, when credit data arrives, showIntroOrRoute goes straight
     * to the pending verification step instead of showing the intro.
     */
    public boolean needRefreshAfterLogin = false;
    /**
     * True while no switch reply is awaited for a next-button click. requestData sets it true, so
     * the initial "msj_open" reply only records extroInfo; onViewClicked sets it false before
     * querying again, so that reply is acted on.
     */
    public boolean needOpenRequest = true;
    public boolean isFirstStart = true;
    private String introText = "1.该业务由合作金融机构为您提供借款服务\n\n"
            + "2.示例公司仅为本业务提供个人借款信用保险服务\n\n"
            + "3.您申请该业务即表示您同意将个人信息提交给合作金融机构并用于借款审核\n\n"
            + "4.借款服务由具有合法放贷资质机构提供";
    /**
     * Set on back press or on a finishing intent, so a credit reply that arrives late is ignored.
     */
    private boolean isFinishing = false;


    /**
     * Draws banners from the last saved programs so the screen has content before the network
     * replies.
     */
    private void showCachedCmsPrograms() {
        ywCmsProgram = PrefsUtil.getObject(CacheKeys.CMS_PREFIX + "msj_ywjsy", CMSProgram.class);
        bannerCmsProgram = PrefsUtil.getObject(CacheKeys.CMS_PREFIX + "msj_cxqbanner", CMSProgram.class);
        if (ywCmsProgram != null) {
            showBanner(ywCmsProgram.materialVOList);
        }
        if (bannerCmsProgram != null) {
            showAdList(bannerCmsProgram.materialVOList);
        }
    }

    /**
     * Request types 0 to 2 go out for every user, while type 3 goes out only when logged in
     * because the credit account needs a session. For logged-in users the progress stays up until
     * type 3 answers.
     */
    private void requestData() {
        ((CreditDataRequest) presenter).queryCmsIssues(0, "msj_ywjsy", this);
        ((CreditDataRequest) presenter).queryCmsIssues(1, "msj_cxqbanner", this);
        ((CreditDataRequest) presenter).queryCmsIssues(2, "msj_open", this);
        if (UserManager.getInstance().isLoggedIn()) {
            ((CreditDataRequest) presenter).queryCreditResponse(3, "", this);
        }
        needOpenRequest = true;
        showProgress();
    }

    /**
     * A null creditInfo does nothing, and statuses other than the four listed leave the screen as
     * it is.
     */
    private void handleCreditStatus() {
        if (creditInfo != null) {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            if (creditInfo.agreeList != null && !TextUtils.isEmpty(creditInfo.agreeList.userAgreeName)) {
                gotoTips.setText(creditInfo.agreeList.userAgreeName);
            }
            // Already approved: opens the loan home with the whole response, clearing anything
            // above it on the stack, and closes this screen.
            if ("SUCCESS".equals(creditInfo.creditStatus)) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("cash_loan_home_info", creditResponse);
                new Router().navigate(this, "zaapp://zai.cashloan.home", bundle,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                finish();
            } else if ("PROCESSING".equals(creditInfo.creditStatus)) {
                Bundle bundle = new Bundle();
                bundle.putString("applyOrderNo", creditInfo.applyOrderNo);
                new Router().navigate(this, "zaapp://zai.cash.loans.credit.check", bundle);
            } else if ("FAILED".equals(creditInfo.creditStatus)) {
                // "0" means reapplying is not allowed yet, so the result page gets the wait in
                // days and this screen closes; any other value is handled like a fresh
                // application.
                if ("0".equals(creditInfo.allowCredit)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("recreditDays", creditInfo.recreditDays);
                    new Router().navigate(this, "zaapp://zai.cash.loans.credit.result", bundle);
                    finish();
                } else {
                    showIntroOrRoute();
                }
            } else if ("NOT_APPLIED".equals(creditInfo.creditStatus)) {
                showIntroOrRoute();
            }
        }

    }

    /**
     * After a login started from the next button the user has already asked to apply, so the flag
     * is consumed and routing continues. Otherwise the intro shows, with the first-start notice
     * until it has been confirmed once.
     */
    private void showIntroOrRoute() {
        if (needRefreshAfterLogin) {
            this.needRefreshAfterLogin = false;
            routeByAuthStep();
        } else {
            mIntroView.setVisibility(View.VISIBLE);
            isFirstStart = AppPrefs.INSTANCE.getBooleanWithDefault("KEY_MSJ_FIRST_START", true);
            if (isFirstStart) {
                showTipDialog("温馨提示", introText);
            }
        }

    }

    /**
     * Checks the steps in a fixed order and opens only the first whose flag is "0": real-name,
     * debit card, contact info, ZhiMa, then face recognition. When no flag is "0" nothing happens.
     * For example, isRealNameAuthDone "1" with isDebitCardBind "0" and a non-empty card list opens
     * card selection.
     */
    private void routeByAuthStep() {
        if (creditInfo != null) {
            if ("0".equals(creditInfo.isRealNameAuthDone)) {
                // The channel card list decides whether a successful real-name check leads to
                // picking an existing card or binding a new one.
                if (creditInfo.channelDebitCardInfoList != null && creditInfo.channelDebitCardInfoList.size() > 0) {
                    openCardCertification(true);
                } else {
                    openCardCertification(false);
                }
            } else if ("0".equals(creditInfo.isDebitCardBind)) {
                if (creditInfo.channelDebitCardInfoList != null && creditInfo.channelDebitCardInfoList.size() > 0) {
                    new Router().navigate(this, "zaapp://zai.msj.select.card");
                } else {
                    new Router().navigate(this, "zaapp://zai.msj.bind.card");
                }

            } else if ("0".equals(creditInfo.isContactInfoCollected)) {
                new Router().navigate(this, "zaapp://zai.cash.loans.info");
            } else if ("0".equals(creditInfo.isZhiMaDone)) {
                ((CreditDataRequest) presenter).queryZhimaEncrypt(4, this);
                showProgress();
            } else if ("0".equals(creditInfo.isFaceRecogDone)) {
                Bundle bundle = new Bundle();
                bundle.putString("from", "from_cash_loan");
                new Router().navigate(this, "zaapp://zai.cash.loans.zhimaResult", bundle);
            }
        }
    }

    /**
     * Next-button counterpart of handleCreditStatus, comparing statuses without case. When logged
     * out it opens OTP login and flags needRefreshAfterLogin only if the login succeeded. When
     * logged in without loaded creditInfo it does nothing.
     */
    private void checkLoginAndRoute() {
        if (!UserManager.getInstance().isLoggedIn()) {
            new AppRouter().navigate(this, "zaapp://zai.otplogin", null, -1, new JumpCallback() {
                @Override
                public void onSuccess(Object result) {
                    super.onSuccess(result);
                    if (UserManager.getInstance().isLoggedIn()) {
                        needRefreshAfterLogin = true;
                    }
                }
            });
        } else if (creditInfo != null) {
            // A fresh application, or a failed one that may be retried ("1"), continues with the
            // verification steps.
            if ("NOT_APPLIED".equalsIgnoreCase(creditInfo.creditStatus)
                    || ("FAILED".equalsIgnoreCase(creditInfo.creditStatus)
                    && "1".equals(creditInfo.allowCredit))) {
                routeByAuthStep();

            } else if ("PROCESSING".equalsIgnoreCase(creditInfo.creditStatus)) {
                Bundle bundle = new Bundle();
                bundle.putString("applyOrderNo", creditInfo.applyOrderNo);
                new Router().navigate(CashLoanIntroActivity.this, "zaapp://zai.cash.loans.credit.check", bundle);
            } else if ("FAILED".equalsIgnoreCase(creditInfo.creditStatus)
                    && "0".equals(creditInfo.allowCredit)) {
                new Router().navigate(CashLoanIntroActivity.this, "zaapp://zai.cash.loans.credit.result");
                finish();
            }

        }
    }

    private void openZhiMaUrl(MsjZhiMaEncryptDTO dto) {
        new Router().navigate(CashLoanIntroActivity.this, dto.zmCreditUrl);
    }

    /**
     * Builds a one-button notice with the cancel text cleared. It serves both the first-start
     * intro and the "msj_0" switch message.
     */
    private void showTipDialog(String title, String content) {
        confirmDialog = new ConfirmDialog();
        confirmDialog.show(CashLoanIntroActivity.this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindHorizontalDivider(View v) {

            }

            @Override
            public void bindTitle(TextView tvTitle) {
                tvTitle.setText(title);
                tvTitle.setTextSize(15);
            }

            @Override
            public void bindContent(TextView tvMessage) {
                tvMessage.setText(content);
                tvMessage.setTextSize(13);
                tvMessage.setGravity(Gravity.CENTER_HORIZONTAL);
            }

            @Override
            public void bindConfirm(TextView tvConfirm) {
                tvConfirm.setText("我知道了");
                tvConfirm.setTextColor(getResources().getColor(R.color.text_green));
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        // Confirming any dialog from this method, the switch notice included,
                        // stores the first-start flag as false, so isFirstStart reads false on
                        // later starts.
                        AppPrefs.INSTANCE.putBoolean("KEY_MSJ_FIRST_START", false);
                    }
                });
            }

            @Override
            public void bindCancel(TextView tvCancel) {
                tvCancel.setText("");
            }
        });
    }

    /**
     * Only the first item is shown; a null or empty list keeps the current image.
     */
    private void showBanner(List<CMSItem> cmsItems) {
        if (cmsItems != null && cmsItems.size() > 0) {
            bannerItem = cmsItems.get(0);
            if (bannerItem != null) {
                FrescoUtils.setImage(cashHomeBanner, bannerItem.getImgUrl());
            }
        }

    }

    /**
     * A single page hides the indicator while keeping its space. The adapter and the infinite
     * pager both have to be told of the change.
     */
    private void showAdList(List<CMSItem> adList) {
        if (adList != null) {
            if (adList.size() == 1) {
                bannerCirclePageIndicator.setVisibility(View.INVISIBLE);
            } else {
                bannerCirclePageIndicator.setVisibility(View.VISIBLE);
            }
        }
        bannerAdapter.setItems(adList);
        bannerAdapter.notifyDataSetChanged();
        cashHomeAdViewPager.onDataSetChanged();
    }


    /**
     * Opens OCR identity verification. Only on success does the flow move on to card selection or
     * binding; cancelling leaves the user here.
     */
    private void openCardCertification(boolean hasDebitCard) {
        Bundle bundle = new Bundle();
        new CertificationRouter(this).openMsjAuthOcr(bundle, new JumpCallback() {
            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                if (hasDebitCard) {
                    new Router().navigate(CashLoanIntroActivity.this, "zaapp://zai.msj.select.card");
                } else {
                    new Router().navigate(CashLoanIntroActivity.this, "zaapp://zai.msj.bind.card");
                }
            }
        });
    }

    /**
     * With a non-empty list it stores the switch from the first item. While needOpenRequest is
     * true the reply came from requestData and is only stored. Otherwise "msj_0" and "msj_1" act
     * at once, while an empty list or any other value resets needOpenRequest, so the next click
     * queries again, and shows an error toast.
     */
    private void handleCmsAction(List<CMSItem> cmsItems) {
        if (cmsItems != null && cmsItems.size() > 0) {
            extroInfo = cmsItems.get(0).getExtroInfo();
            actionDesc = cmsItems.get(0).getDesc();
            // Only act on the switch when the next button asked for it
            if (needOpenRequest) {
                return;
            }
            if ("msj_0".equals(extroInfo)) {
                showTipDialog("提示", actionDesc);
                return;
            } else if ("msj_1".equals(extroInfo)) {
                checkLoginAndRoute();
                return;
            }

        }
        this.needOpenRequest = true;
        ToastUtil.showToastIfNotEmpty("系统异常，请稍后再试");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash_loan_intro;
    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is a CreditDataRequest, which is why every request call casts it.
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Takes the listener left for this screen's URI, if any.
        managerHolder = Router.popListener(ACTION_URI);
    }

    @Override
    protected void initView() {
        showTitle("马上金");
        addTitleText("常见问题", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Router().navigate(CashLoanIntroActivity.this, "zaapp://zai.cashloan.commonissue");
            }
        });
        bannerAdapter = new AdPagerAdapter(this);
        cashHomeAdViewPager.setAdapter(bannerAdapter);
        bannerCirclePageIndicator.setViewPager(cashHomeAdViewPager);
        // Logged-in users get a hidden intro until the credit reply decides whether they stay;
        // logged-out users see it at once.
        if (UserManager.getInstance().isLoggedIn()) {
            mIntroView.setVisibility(View.INVISIBLE);
        } else {
            mIntroView.setVisibility(View.VISIBLE);
            isFirstStart = AppPrefs.INSTANCE.getBooleanWithDefault("KEY_MSJ_FIRST_START", true);
            if (isFirstStart) {
                showTipDialog("温馨提示", introText);
            }
        }
        // Next is enabled only while the agreement box is checked.
        cbAgreeProxy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnNext.setEnabled(isChecked);
            }
        });
        lazyLoad = true;
        showCachedCmsPrograms();
    }

    @Override
    protected void initData() {
        requestData();
    }

    @Override
    public void onBackPressed() {
        if (managerHolder != null) {
            managerHolder.onCancel();
        }
        isFinishing = true;
        super.onBackPressed();
    }

    /**
     * Null data does nothing. When logged out, any reply reveals the intro and ends the progress,
     * as no credit reply will come. When logged in, a reply ends the progress only while a
     * next-button switch query is pending; during the initial load the progress waits for type 3.
     */
    @Override
    public void onDataBack(int requestType, Object data) {
        if (data != null) {

            if (!UserManager.getInstance().isLoggedIn()) {
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                mIntroView.setVisibility(View.VISIBLE);
                hideProgress();
            } else {
                if (!needOpenRequest) {
                    hideProgress();
                }
            }
            if (requestType == 0) {
                CMS cmsData = (CMS) data;
                if (cmsData.cmsProgram != null) {
                    String prefCache = "";
                    if (ywCmsProgram != null) {
                        prefCache = ywCmsProgram.toString();
                    }
                    // Compares the saved program with the reply by toString. The cache is
                    // rewritten and the banner redrawn only when they differ, so a reply identical
                    // to the cached one causes no redraw.
                    if (prefCache == null || !prefCache.equals(cmsData.cmsProgram.toString())) {
                        PrefsUtil.putObject(CacheKeys.CMS_PREFIX + "msj_ywjsy", cmsData.cmsProgram);
                        showBanner(cmsData.cmsProgram.getMaterialVOList());
                    }
                }
            } else if (requestType == 1) {
                CMS cmsData = (CMS) data;
                if (cmsData.cmsProgram != null) {
                    String prefCache = "";
                    if (bannerCmsProgram != null) {
                        prefCache = bannerCmsProgram.toString();
                    }
                    if (prefCache == null || !prefCache.equals(cmsData.cmsProgram.toString())) {
                        PrefsUtil.putObject(CacheKeys.CMS_PREFIX + "msj_cxqbanner", cmsData.cmsProgram);
                        showAdList(cmsData.cmsProgram.getMaterialVOList());
                    }
                }
            } else if (requestType == 2) {
                CMS cmsData = (CMS) data;
                if (cmsData.cmsProgram != null) {
                    handleCmsAction(cmsData.cmsProgram.getMaterialVOList());
                } else if (!needOpenRequest) {
                    handleCmsAction(null);
                }
            } else if (requestType == 3) {
                hideProgress();
                // A credit reply that arrives after the user has left, or while the screen is
                // finishing, is dropped.
                if (!isFinishing && data instanceof MsjCreditResponse) {
                    creditResponse = (MsjCreditResponse) data;
                    if (creditResponse != null && creditResponse.accountDetail != null) {
                        creditInfo = creditResponse.accountDetail;
                        proxyListInfo = creditInfo.agreeList;
                        if (proxyListInfo != null) {
                            // The agreement list is stored as JSON under "CASH_LOAN_PROXY".
                            PrefsUtil.putString("CASH_LOAN_PROXY", GsonUtils.toJson(proxyListInfo));
                        }
                        handleCreditStatus();
                    }
                }
            } else if (requestType == 4) {
                hideProgress();
                MsjZhiMaEncryptDTO dto = (MsjZhiMaEncryptDTO) data;
                if (dto != null) {
                    openZhiMaUrl(dto);
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cashHomeAdViewPager != null) {
            // Frees the auto-scrolling pager once the screen is gone.
            cashHomeAdViewPager.release();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles the flow returning here with "isFinish" true. The outcome in EXTRA_ACTION goes
        // to managerHolder if one exists; otherwise "1" opens the loan home and "2" the credit
        // result. The screen then closes. Any other intent clears isFinishing, so credit replies
        // count again.
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.getBooleanExtra("isFinish", false)) {
                isFinishing = true;
                String info = intent.getStringExtra(UserConstants.EXTRA_ACTION);
                if (managerHolder == null) {
                    if ("1".equals(info)) {
                        new Router().navigate(this, "zaapp://zai.cashloan.home");
                    } else if ("2".equals(info)) {
                        new Router().navigate(this, "zaapp://zai.cash.loans.credit.result");
                    }
                } else {
                    managerHolder.onSuccess(info);

                }

                finish();
            } else {
                isFinishing = false;
            }
        }
    }

    @Override
    public void onNoData(int requestType, ResponseBase responseBase) {
        // A type 3 failure shows the load error view. A type 2 failure resets needOpenRequest so
        // the next click asks for the switch again.
        hideProgress();
        ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
        if (requestType == 3) {
            showIntroLoadError();
        } else if (requestType == 2) {
            needOpenRequest = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cashHomeAdViewPager != null) {
            // Stops banner auto-scroll while the screen is not in front.
            cashHomeAdViewPager.stopAutoPlay();
        }
    }

    protected CreditDataRequest initActivity() {
        return new CreditDataRequest();
    }

    /**
     * Next requires the agreement box. With a known switch value it acts at once. With none it
     * queries "msj_open" and clears needOpenRequest, so further taps send nothing until that reply
     * arrives.
     */
    @OnClick({R.id.btn_calculate, R.id.btn_next, R.id.goto_tips})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_calculate) {
            new Router().navigate(this, "zaapp://zai.cash.loans.calculate");
        } else if (viewId == R.id.btn_next) {
            EventTracker.getInstance().trackEvent("tag:ljkq_click");
            if (!cbAgreeProxy.isChecked()) {
                ToastUtil.showToastIfNotEmpty("请先阅读并同意协议");
            } else {
                if ("msj_0".equals(extroInfo)) {
                    showTipDialog("提示", actionDesc);
                    return;
                } else if ("msj_1".equals(extroInfo)) {
                    checkLoginAndRoute();
                    return;
                } else {
                    if (needOpenRequest) {
                        ((CreditDataRequest) presenter).queryCmsIssues(2, "msj_open", this);
                        showProgress();
                        this.needOpenRequest = false;
                    }
                }

            }
        } else if (viewId == R.id.goto_tips) {
            // The agreement page comes from the credit account when it is loaded, otherwise from a
            // fixed default address.
            if (creditInfo != null && creditInfo.agreeList != null) {
                new Router().navigate(this, creditInfo.agreeList.userAgreeUrl);
            } else {
                new Router().navigate(this, "https://one.example/fcp/msj-h5/#/user");
            }
        }
    }

    /**
     * Inflates the error view only once and adds it to the intro view's parent, hiding the intro;
     * later calls just show it again. Retry reruns requestData through initData, and
     * handleCreditStatus hides the view when credit data arrives.
     */
    void showIntroLoadError() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView = LayoutInflater.from(this).inflate(R.layout.include_network_error, null);
            ((TextView) errorView.findViewById(R.id.tv_error_des)).setText("加载失败");
            errorView.findViewById(R.id.tv_reload).setVisibility(View.GONE);
            errorView.findViewById(R.id.btn_retry).setVisibility(View.VISIBLE);
            errorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData();
                }
            });
            errorView.findViewById(R.id.rl_action_bar).setVisibility(View.GONE);
            if (mIntroView != null) {
                mIntroView.setVisibility(View.GONE);
                if (mIntroView.getParent() != null) {
                    ((ViewGroup) mIntroView.getParent()).addView(errorView);
                }
            }

        }
    }


}
