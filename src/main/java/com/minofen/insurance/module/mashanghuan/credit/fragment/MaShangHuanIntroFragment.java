/*
 * A screen introducing a credit product that, once the user is logged in, sends each user on to
 * the screen that matches their credit status. On resume it asks for the CMS banner and, if logged
 * in, for a credit summary; both answers arrive in eventCallback. A summary response fills
 * creditInfo, and handleCreditStatus then either leaves this screen or shows the intro with the
 * next button enabled. Clicking next runs the same status routing through proceedToCredit, or
 * opens login first. AFTER_LOGIN carries a successful login from onActivityResult to the next
 * summary response.
 */
package com.minofen.insurance.module.mashanghuan.credit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.minofen.appbasemodule.AppPreferences;
import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.module.borrowmoney.CasLoanActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.CashLoanApplyProcessActivity;
import com.minofen.insurance.module.lending.CommonIssueActivity;
import com.minofen.insurance.module.lending.CreditApplyCheckingActivity;
import com.minofen.insurance.module.lending.CreditApplyResultActivity;
import com.minofen.insurance.module.mashanghuan.credit.MaShangHuanApplyProcessActivity;
import com.minofen.insurance.module.mashanghuan.credit.SaveMoneyCalculatorActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.custom.MyDraweeView;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

public class MaShangHuanIntroFragment extends FragmentBaseAll implements View.OnClickListener {
    /**
     * Values of creditInfo.creditStatus that both handleCreditStatus and proceedToCredit route on;
     * any other value falls through every branch and starts nothing.
     */
    private static final String CREDIT_NOT_APPLIED = "NOT_APPLIED";
    private static final String CREDIT_SUCCESS = "SUCCESS";
    private static final String CREDIT_FAILED = "FAILED";
    private static final String CREDIT_PROCESSING = "PROCESSING";
    /**
     * Agreement page opened from the tips text when no user is logged in; logged-in users get the
     * URL from their credit summary instead.
     */
    public static final String proxyUrl = "https://one.insurer.example/fcp/balance-transfer/#!/agreement";
    /**
     * Used both as the CMS code requested in onResume and as the event tag matched in
     * eventCallback, so the two must stay equal.
     */
    private static final String bannerTag = "msh_ywjsy";
    /**
     * Set true only in onActivityResult after a successful login, and cleared once
     * handleCreditStatus opens the application flow or the view is created while logged in.
     */
    public boolean AFTER_LOGIN = false;
    private ViewGroup scLoanIntro;
    private Button btnNext;
    private Button calculateButton;
    private ActionBarPanel.BasePanelAdapter leftPanelAdapter;
    private ActionBarPanel.BasePanelAdapter rightPanelAdapter;

    private CheckBox agreeCheckBox;
    private TextView tipsText;

    private String pendingText;

    /**
     * Inflated on the first load error and reused after that; null until then.
     */
    private View errorView;
    private ZAConfirmDialog confirmDialog;

    /**
     * Account details from the latest successful summary response; stays null while logged out or
     * until a summary arrives, and most click paths do nothing while it is null.
     */
    private BankList.CashLoanCreditInfo creditInfo;

    private MyDraweeView bannerView;
    /**
     * First item of the last banner list shown; null until a banner loads, and passed as it is to
     * the navigator on banner clicks.
     */
    private CMS.CMSItem bannerItem;

    /**
     * Request code for the login screen, checked in onActivityResult.
     */
    public static final int LOGIN_REQUEST = 1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_mashanghuan_intro, container, false);

        bindViews(view);

        // Shows the cached banner at once; the CMS request made in onResume replaces it when its
        // answer arrives.
        loadBanner();

        return view;
    }

    private void loadBanner() {
        CMS cacheData = (CMS) ZaDataCache.instance.getCacheData(ZaDataCache.ALL_USER_COMMON_DATA,
                "MSH_CENTER_BANNER");

        if (cacheData != null) {
            showBannerItems(cacheData.getContentList());
        }
    }

    private void showBannerItems(List<CMS.CMSItem> contentList) {

        if (contentList != null && contentList.size() > 0) {
            bannerItem = contentList.get(0);

            if (null != bannerItem) {
                // An image URL containing this marker means the image is bundled, so the item's
                // resource ID is used instead of loading a URI.
                if (bannerItem.getImgUrl().contains("buffer_img::")) {
                    bannerView.setImageResource(bannerItem.bufferImageID);
                } else {
                    bannerView.setImageURI(Uri.parse(contentList.get(0).getImgUrl()));
                }
            }
        }
    }

    private void bindViews(View view) {
        scLoanIntro = (ViewGroup) view.findViewById(R.id.sc_loan_intro);
        bannerView = (MyDraweeView) view.findViewById(R.id.cash_home_banner);

        btnNext = (Button) view.findViewById(R.id.btn_next);
        calculateButton = (Button)view.findViewById(R.id.btn_calculate);

        agreeCheckBox = (CheckBox) view.findViewById(R.id.cb_agree_proxy);

        tipsText = (TextView) view.findViewById(R.id.goto_tips);

        // Stays disabled for logged-in users until handleCreditStatus finds a status that lets
        // them apply; onViewCreated enables it at once for logged-out users.
        btnNext.setEnabled(false);
        btnNext.setOnClickListener(this);
        tipsText.setOnClickListener(this);

        calculateButton.setOnClickListener(this);
        bannerView.setOnClickListener(this);
    }

    private void setupActionBar() {
        leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable goBack = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter.addPanel(goBack, null);

        rightPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        rightPanelAdapter.addPanel(null, "常见问题", getResources().getColor(R.color.minofen_normal_green_color));

        // The left panel closes the host activity; the right panel opens the common-questions
        // screen.
        setActionBarPanel(leftPanelAdapter, rightPanelAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {

                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    Intent intent = new Intent(getActivity(), CommonIssueActivity.class);
                    startActivity(intent);
                }
            }
        });

        setActionBarTitle("马上还");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupActionBar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A logged-in user's intro stays hidden until the summary says whether to show it or
        // leave, so the screen does not flash before a redirect.
        if(getAppServiceDataMgr().isUserLogined()) {
            AFTER_LOGIN = false;
            scLoanIntro.setVisibility(View.INVISIBLE);
        } else {
            btnNext.setEnabled(true);
            scLoanIntro.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Requested on every resume, logged in or not; the answer is handled under event 3029 with
        // bannerTag.
        getModuleDataServiceMgr().getMainCMS(bannerTag, "", "", "");

        // After a login this runs again and reaches handleCreditStatus with AFTER_LOGIN set,
        // because Android delivers onActivityResult before onResume.
        if(getAppServiceDataMgr().isUserLogined()) {
            requestCreditSummary();
        }

        // The progress is cleared by the summary response when logged in, or by the banner
        // response when logged out.
        super.showProgress(true);
    }

    private void requestCreditSummary() {
        BankList.CashLoanCreditRequest summaryRequest = new BankList.CashLoanCreditRequest();
        // eventCallback only handles a CashLoanCreditResponse whose tag equals this value.
        summaryRequest.tag = "msh_summary";
        summaryRequest.productCode = "YEDC2";
        ServiceManager.getInstance().sendRequest(summaryRequest);

        super.showProgress(true);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object response) {
        // True reports the event as handled here; events that match neither branch get super's
        // answer.
        boolean result = true;

        if (response instanceof BankList.CashLoanCreditResponse) {
            if ("msh_summary".equals(eventTag)) {
                showProgress(false);
                if (resultCode == 0) {
                    BankList.CashLoanCreditResponse data = (BankList.CashLoanCreditResponse) response;

                    if (data != null) {
                        // A null accountDetail leaves creditInfo null, so handleCreditStatus
                        // routes nothing and only hides the error view.
                        creditInfo = data.accountDetail;
                        BankList.ProxyList proxyList = null;
                        if(creditInfo != null) {
                            proxyList = creditInfo.agreeList;
                        }

                        if(proxyList != null) {
                            // The agreement list is stored as a JSON string under MSH_PROXY only
                            // when it is present; a missing list leaves any earlier value in
                            // place.
                            String proxyListJson = JSON.toJSONString(proxyList);
                            AppPreferences.sharedCache.put("MSH_PROXY", proxyListJson);
                        }
                        handleCreditStatus();
                    }

                } else {
                    // Hides the intro and shows the retry view for every non-zero result code,
                    // including the ones that get no message.
                    showLoadError();

                    // result codes 2 and 8 are shown no message here
                    if (resultCode != 2 && resultCode != 8) {
                        String errorMsg = ((BankList.CashLoanCreditResponse) response).returnMsg;
                        showResultInfo(errorMsg);
                    }
                }
            }
        } else if (eventID == 3029 && bannerTag.equals(eventTag)){
            // A logged-in user's progress belongs to the summary request, so only a logged-out
            // user's is cleared here.
            if (!getServiceDataMgr().isUserLogined()) {
                showProgress(false);
            }

            if (resultCode == 0) {
                if (response instanceof CMS) {
                    CMS cms = (CMS)response;
                    if (cms!=null && bannerTag.equals(cms.getCode())) {
                        showBannerItems(cms.getContentList());
                        // Caching the response lets loadBanner show it straight away the next time
                        // the view is created.
                        ZaDataCache.instance.saveCacheData(ZaDataCache.ALL_USER_COMMON_DATA, "MSH_CENTER_BANNER", cms);
                    }
                }
            } else {
                showResultInfo(resultMsg);
            }
        } else {
            result = super.eventCallback(eventID, eventTag, resultCode, resultMsg, response);
        }

        return result;
    }

    /**
     * Routes on the status from a fresh summary. SUCCESS, PROCESSING and FAILED with allowCredit
     * "0" start another screen and finish this one. NOT_APPLIED, or FAILED with any other
     * allowCredit, opens the application flow if a login has just happened, and otherwise shows
     * the intro and enables next.
     */
    private void handleCreditStatus() {
        if (creditInfo != null) {
            Intent intent = new Intent();
            if (CREDIT_SUCCESS.equals(creditInfo.creditStatus)) {
                intent.setClass(getActivity(), CasLoanActivity.class);
                startActivity(intent);
                getActivity().finish();
            } else if (CREDIT_NOT_APPLIED.equals(creditInfo.creditStatus)) {
                // Clearing the flag first means a later summary, for example on returning from the
                // application flow, shows the intro instead of opening the flow again.
                if(AFTER_LOGIN) {
                    AFTER_LOGIN = false;
                    intent.setClass(getActivity(), MaShangHuanApplyProcessActivity.class);
                    startActivity(intent);
                } else {
                    btnNext.setEnabled(true);
                    scLoanIntro.setVisibility(View.VISIBLE);
                }
            } else if (CREDIT_FAILED.equals(creditInfo.creditStatus)) {
                if("0".equals(creditInfo.allowCredit)) {
                    intent.setClass(getActivity(), CreditApplyResultActivity.class);
                    intent.putExtra("recreditDays", creditInfo.recreditDays);
                    intent.putExtra(Constants.FROM, "from_mshuan");
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    if(AFTER_LOGIN) {
                        AFTER_LOGIN = false;
                        intent.setClass(getActivity(), MaShangHuanApplyProcessActivity.class);
                        startActivity(intent);
                    } else {
                        btnNext.setEnabled(true);
                        scLoanIntro.setVisibility(View.VISIBLE);
                    }

                }
            } else if (CREDIT_PROCESSING.equals(creditInfo.creditStatus)) {
                intent.setClass(getActivity(), CreditApplyCheckingActivity.class);
                intent.putExtra("applyOrderNo", creditInfo.applyOrderNo);
                intent.putExtra(Constants.FROM, "from_mshuan");
                startActivity(intent);
                getActivity().finish();
            }
        }

        // Hidden even when creditInfo is null, since reaching here means the summary request
        // succeeded.
        if (this.errorView != null) {
            this.errorView.setVisibility(View.GONE);
        }

        // Replaces the layout's agreement text with the name from the summary only when that name
        // is not empty.
        if(creditInfo != null && creditInfo.agreeList != null &&!AccountNumberUtils.isEmpty((CharSequence) creditInfo.agreeList.userAgreeName)) {
            tipsText.setText(creditInfo.agreeList.userAgreeName);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_next) {
            // Next does nothing but warn until the agreement box is checked.
            if (agreeCheckBox.isChecked()) {
                proceedToCredit();

            } else {
                Toast.makeText(getActivity(), "请先阅读并同意协议", Toast.LENGTH_SHORT).show();
            }
        }

        if (viewId == R.id.goto_tips) {
            // A logged-in user with no agreement URL in their summary gets no response to the
            // click.
            if (getServiceDataMgr().isUserLogined()){
                if(creditInfo != null && creditInfo.agreeList != null &&!AccountNumberUtils.isEmpty((CharSequence) creditInfo.agreeList.userAgreeUrl)){
                    String contentUrl = creditInfo.agreeList.userAgreeUrl;
                    CmsItemNavigator.with(getActivity()).from(this).open((Object) contentUrl,false).start();
                }
            } else{
                CmsItemNavigator.with(getActivity()).from(this).open((Object) proxyUrl,false).start();
            }
        }

        if (viewId == R.id.btn_calculate) {
            Intent mshIntent = new Intent(getActivity(), SaveMoneyCalculatorActivity.class);
            startActivity(mshIntent);
        }

        if (viewId == R.id.cash_home_banner) {
            CmsItemNavigator.with(getActivity()).from(this).open(bannerItem,false).start();
        }
    }


    /**
     * Routes the next click on the current status. Logged out, it opens login and waits for
     * onActivityResult. Logged in with no summary yet, it does nothing. An accountStatus of "2"
     * blocks every status with a message.
     */
    private void proceedToCredit() {
        if (getServiceDataMgr().isUserLogined()) {

            if (creditInfo != null) {
                if("2".equals(creditInfo.accountStatus)) {
                    showResultInfo("服务暂时不可用");
                } else {
                    Intent intent = new Intent();
                    if (CREDIT_SUCCESS.equals(creditInfo.creditStatus)) {
                        intent.setClass(getActivity(), CasLoanActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else if (CREDIT_NOT_APPLIED.equals(creditInfo.creditStatus)) {
                        intent.setClass(getActivity(), MaShangHuanApplyProcessActivity.class);
                        startActivity(intent);
                    } else if (CREDIT_FAILED.equals(creditInfo.creditStatus)) {
                        // Here only "1" reopens the application; any other allowCredit value, null
                        // included, goes to the result page, while handleCreditStatus sends only
                        // "0" there.
                        if("1".equals(creditInfo.allowCredit)) {
                            intent.setClass(getActivity(), MaShangHuanApplyProcessActivity.class);
                            startActivity(intent);
                        } else {
                            intent.setClass(getActivity(), CreditApplyResultActivity.class);
                            intent.putExtra("recreditDays", creditInfo.recreditDays);
                            intent.putExtra(Constants.FROM, "from_mshuan");
                            startActivity(intent);
                            getActivity().finish();
                        }
                    } else if (CREDIT_PROCESSING.equals(creditInfo.creditStatus)) {
                        intent.setClass(getActivity(), CreditApplyCheckingActivity.class);
                        intent.putExtra("applyOrderNo", creditInfo.applyOrderNo);
                        intent.putExtra(Constants.FROM, "from_mshuan");
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            }
        } else {
            // The result comes back through onActivityResult under LOGIN_REQUEST.
            Intent mshIntent = new Intent(getContext(), UserOtpLoginActivity.class);
            startActivityForResult(mshIntent, LOGIN_REQUEST);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only records the login; the routing waits for the summary requested on the following
        // resume.
        if(requestCode == LOGIN_REQUEST){
            if(getServiceDataMgr().isUserLogined()) {
                AFTER_LOGIN = true;
            }
        }

    }

    /**
     * Makes the retry view visible, building it only the first time. It is added to the intro's
     * parent, so nothing is shown if the intro has no parent.
     */
    void showLoadError() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
            ((TextView) errorView.findViewById(R.id.tv_error_des)).setText("加载失败");
            errorView.findViewById(R.id.tv_reload).setVisibility(View.GONE);
            errorView.findViewById(R.id.btn_retry).setVisibility(View.VISIBLE);
            errorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retrying sends the summary again; a successful answer hides this view
                    // through handleCreditStatus.
                    requestCreditSummary();
                }
            });

            errorView.findViewById(R.id.rl_action_bar).setVisibility(View.GONE);
            errorView.findViewById(R.id.iv_go_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            // The intro is hidden only when the view is first built; a later error just shows the
            // existing view and leaves the intro as it is.
            if (scLoanIntro != null) {
                scLoanIntro.setVisibility(View.GONE);
                if (scLoanIntro.getParent() != null) {
                    ((ViewGroup) scLoanIntro.getParent()).addView(errorView);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the host activity, and every key, back or not, is reported as handled.
        if (keyCode == event.KEYCODE_BACK) {
            getActivity().finish();
        }
        return true;
    }
}
