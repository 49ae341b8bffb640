/*
 * Shows the entry screen for a credit product, picks where a user goes next from the server's
 * credit status, and walks a logged-in user through missing setup steps before it submits an
 * application. onResume requests the banner content and, when the user is logged in, the credit
 * status. Those answers, and the answer to every later request, arrive through eventCallback,
 * which routes each one by its data type or event id. The cached creditInfo is the shared state:
 * handleCreditStatus uses it to open another screen or reveal the intro, and a tap on the next
 * button reuses it through handleNextAction and handleAuthStep, which start the first unfinished
 * step or commit the application. Back navigation goes through goBack, which picks a return screen
 * from the entry source read in onAttach.
 */
package com.minofen.insurance.module.mashanghua.credit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.appbasemodule.AppPreferences;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.datatransaction.jsonbeans.UserAuthenticationForms;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthentication;
import com.minofen.insurance.datatransaction.jsonbeans.UserIdAuthenticationResult;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.lending.BankCardListSelectActivity;
import com.minofen.insurance.module.lending.UserBasicInfoFillActivity;
import com.minofen.insurance.module.mashanghua.borrowmoney.MshAvailableQuotaActivity;
import com.minofen.insurance.module.mashanghua.borrowmoney.MshKonBaiActivity;
import com.minofen.finance.msh.ui.credit.MaShangHuaIntroActivity;
import com.minofen.insurance.module.mashanghua.credit.MshCreditApplyCheckingActivity;
import com.minofen.insurance.module.mashanghua.credit.MshCreditApplyResultActivity;
import com.minofen.insurance.module.mashanghuan.credit.CreditFinanceActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.BandBankCardActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.RealNameAuthenticationActivity;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;
import com.minofen.insurance.ui.activity.SetTransactionPwdActivity;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.insurance.ui.custom.MyDraweeView;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

/**
 * Implements OnClickListener itself, so a single onClick switch on view id handles the next
 * button, the agreement link, the banner and the back arrow registered in initViews.
 */
public class MaSHangHuaIntroFragment extends FragmentBaseAll implements View.OnClickListener {

    private static final String STATUS_NOT_APPLIED = "NOT_APPLIED";
    private static final String STATUS_SUCCESS = "SUCCESS";
    private static final String STATUS_FAILED = "FAILED";
    private static final String STATUS_PROCESSING = "PROCESSING";

    /**
     * Marker value this fragment puts under Constants.FROM, into a bundle, or into the flow
     * parameter on the screens it launches.
     */
    public static final String FROM_MSH = "from_msh";

    private ActionBarPanel.BasePanelAdapter leftPanelAdapter;
    private ActionBarPanel.BasePanelAdapter rightPanelAdapter;
    private MyDraweeView homeBanner;
    private UserAuthenticationForms authenticationForms;
    private View networkErrorView;
    /**
     * Created eagerly so the 3044 branch can call getResult() without a null check; it keeps the
     * last chosen category across responses, so a response with no categories leaves any earlier
     * result in place.
     */
    private UserIdAuthentication userIdAuthentication = new UserIdAuthentication();
    private Button btnNext;
    private CheckBox agreeCheckBox;
    private ViewGroup introContent, titleLayout;
    private CMS.CMSItem cmsItem;

    private String phoneNumber;
    /**
     * Latest successful credit status response, null until one arrives; handleNextAction and the
     * agreement-link click check it before use.
     */
    private MshBean.MshCreditInfoResponse creditInfo;
    private ZAConfirmDialog confirmDialog;
    private TextView gotoTipsText;
    /**
     * Body of the reminder dialog shown by showWarningDialog, one numbered item per line.
     */
    private String disclaimerText =
            "1.该业务由合作金融机构为您提供服务\n" + "2.示例公司仅为本业务提供个人信用保险服务\n" + "3.您申请该业务即表示您同意将个人信息提交给合作金融机构并用于信用审核\n" + "4.本服务由样例科技提供";
    /**
     * Agreement page opened from the tips link while logged out; logged-in users get the link from
     * the credit status instead.
     */
    private String agreementUrl = "https://agreements.example/open/product/productAgreementDetail?id=1012733&bannerCode=msh_credit";

    public static final int LOGIN_REQUEST = 1;
    /**
     * Instance field, not static, so the reminder dialog appears at most once per fragment
     * instance; each of the four places that show it clears this flag right after.
     */
    public boolean FIRST_START_MSH = true;
    /**
     * CMS code used both to request the banner and to match its callback, by event tag and by the
     * code in the returned payload.
     */
    private static final String CMS_CODE_MSH_SC = "msh_sc";

    private String entrySource;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Read once on attach; goBack compares it with two values, and anything else, null
        // included, falls through to CreditFinanceActivity.
        entrySource = AppPreferences.preferences.getString("FINANCE_ENTRY");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_mashanghua_intro, container, false);

        initViews(view);
        return view;
    }

    /**
     * Uses only the first content item. An image URL containing the buffer_img:: marker means a
     * bundled image whose resource id is in bufferImageID; any other URL is loaded through the
     * drawee view. For logged-out users the title background is also cleared here.
     */
    private void loadBanner(List<CMS.CMSItem> list) {
        if (!getServiceDataMgr().isUserLogined()) {
            titleLayout.setBackground(null);
        }

        if (list != null && list.size() > 0) {
            cmsItem = list.get(0);
            if (cmsItem != null) {
                if (cmsItem.getImgUrl().contains("buffer_img::")) {
                    homeBanner.setImageResource(cmsItem.bufferImageID);
                } else {
                    homeBanner.setImageURI(Uri.parse(list.get(0).getImgUrl()));
                }
            }
        }
    }

    private void initViews(View view) {
        titleLayout = (ViewGroup) view.findViewById(R.id.rl_msh_title);
        view.findViewById(R.id.iv_go_back).setOnClickListener(this);

        introContent = (ViewGroup) view.findViewById(R.id.sc_msh_intro);
        // Hidden until the login state or the credit status is known; onViewCreated and
        // handleCreditStatus reveal it.
        introContent.setVisibility(View.GONE);

        homeBanner = (MyDraweeView) view.findViewById(R.id.msh_home_banner);
        btnNext = (Button) view.findViewById(R.id.btn_next);
        agreeCheckBox = (CheckBox) view.findViewById(R.id.cb_agree_proxy);
        gotoTipsText = (TextView) view.findViewById(R.id.goto_tips);
        gotoTipsText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Stays disabled until onViewCreated (logged out) or handleCreditStatus (status 1, 5, or 2
        // with no wait) enables it, so for logged-in users a tap cannot run before creditInfo
        // exists.
        btnNext.setEnabled(false);
        btnNext.setOnClickListener(this);
        gotoTipsText.setOnClickListener(this);
        homeBanner.setOnClickListener(this);

    }

    private void initActionBar() {
        // Taps on the left panel go through goBack, the same routing used by the layout's back
        // arrow and the back key.
        leftPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        leftPanelAdapter.addPanel(drawable, null);

        rightPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        rightPanelAdapter.addPanel(null, null, getResources().getColor(R.color.minofen_normal_green_color));

        setActionBarPanel(leftPanelAdapter, rightPanelAdapter, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    MaSHangHuaIntroFragment.this.goBack();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                }
            }
        });

        setActionBarTitle("马上花");
        showActionBar(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initActionBar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A logged-in user sees an invisible intro, with its space kept, until the credit status
        // decides between revealing it and leaving for another screen. A logged-out user gets the
        // intro, an enabled button and the one-time reminder straight away.
        if (getAppServiceDataMgr().isUserLogined()) {
            introContent.setVisibility(View.INVISIBLE);
        } else {
            btnNext.setEnabled(true);
            introContent.setVisibility(View.VISIBLE);

            if (FIRST_START_MSH) {
                showWarningDialog("温馨提示", disclaimerText);
                FIRST_START_MSH = false;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any launched step refreshes the banner and, when
        // logged in, the credit status; the CMS answer comes back as event 3029 tagged with this
        // code.
        getModuleDataServiceMgr().getMainCMS(CMS_CODE_MSH_SC, "", "", "");

        if (getAppServiceDataMgr().isUserLogined()) {
            requestCreditInfo();
        }

        // The spinner is cleared by the callback that finishes loading: the credit status response
        // when logged in, the CMS response when logged out.
        showProgress(true);
    }

    /**
     * Sent from onResume, after login in onActivityResult, and from the error view's retry button;
     * the answer reaches eventCallback as MshCreditInfoResponse.
     */
    private void requestCreditInfo() {
        MshBean.MshCreditInfoRequest request = new MshBean.MshCreditInfoRequest();
        ServiceManager.getInstance().sendRequest(request);
        showProgress(true);
    }

    /**
     * Returns true for each answer it handles and hands anything unmatched to the base class.
     * Every handled branch clears the spinner except the CMS branch for logged-in users, which
     * leaves that to the credit status response.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (data instanceof MshBean.MshCreditInfoResponse) {
            showProgress(false);

            if (resultCode == 0) {
                MshBean.MshCreditInfoResponse response = (MshBean.MshCreditInfoResponse) data;
                if (response != null) {
                    creditInfo = (MshBean.MshCreditInfoResponse) data;

                    // Each successful status is stored as JSON under msh_credit_info before the
                    // screen acts on it.
                    AppPreferences.preferences.putString("msh_credit_info", JSON.toJSONString(creditInfo));
                    handleCreditStatus();
                }
            } else {
                showNetworkError();

                // Any failure shows the error view; result codes 2 and 8 skip the extra message.
                if (resultCode != 2 && resultCode != 8) {
                    showResultInfo(resultMsg);
                }
            }

            return true;
        } else if (eventID == 3029 && CMS_CODE_MSH_SC.equals(eventTag)) {
            // CMS answers are matched on event id 3029 with this screen's code as the tag, and the
            // payload's own code is checked again before the banner loads.
            if (!getServiceDataMgr().isUserLogined()) {
                showProgress(false);
            }

            if (resultCode == 0) {
                if (data instanceof CMS) {
                    CMS data1 = (CMS) data;
                    if (data1 != null && CMS_CODE_MSH_SC.equals(data1.getCode())) {
                        loadBanner(data1.getContentList());
                    }
                }
            } else {
                showResultInfo(resultMsg);
            }

            return true;
        } else if (eventID == 3044) {
            showProgress(false);

            if (resultCode == 0 && data != null) {
                authenticationForms = (UserAuthenticationForms) data;
                ZaDataCache.instance.saveCacheData(phoneNumber, ZaDataCache.USER_AUTHENTICATION_FORMS, authenticationForms);

                if (authenticationForms.getResult() != null) {
                    UserIdAuthenticationResult result = new UserIdAuthenticationResult();
                    // With priorities 2, 1, 1 the loop keeps index 0 (2 <= 2), moves to index 1 (1
                    // <= 2), then to index 2 (1 <= 1). The chosen step and priority are saved with
                    // authResult false and cached under the phone number.
                    if (authenticationForms.getResult().getAuthenticationCategory() != null && authenticationForms.getResult().getAuthenticationCategory().size() >= 1) {
                        // 选出 priority 最小的认证类别，相同时取靠后的
                        UserAuthenticationForms.Category item = authenticationForms.getResult().getAuthenticationCategory().get(0);
                        for (int i = 0; i < authenticationForms.getResult().getAuthenticationCategory().size(); i++) {
                            if (authenticationForms.getResult().getAuthenticationCategory().get(i).getPriority() <= item.getPriority()) {
                                item = authenticationForms.getResult().getAuthenticationCategory().get(i);
                            }
                        }
                        result.setPriority(item.getPriority());
                        result.setStep(item.getStep());
                        result.setAuthResult(false);
                        userIdAuthentication.setResult(result);
                        ZaDataCache.instance.saveCacheData(phoneNumber, ZaDataCache.USER_AUTHENTICATION, userIdAuthentication);
                    }

                    if (userIdAuthentication.getResult() != null) {
                        // Priority 6, or step 1 or 4, starts a flow built from the intro activity,
                        // the password reset screen, the transaction password screen and the intro
                        // activity again, passing the phone number as account and FROM_MSH as
                        // functon_params.
                        if (userIdAuthentication.getResult().getPriority() == 6 || userIdAuthentication.getResult().getStep() == 1 || userIdAuthentication.getResult().getStep() == 4) {
                            FunctionConfig activityFlow = new FunctionConfig(getActivity(), MaShangHuaIntroActivity.class,
                                    ResetPasswordSecActivity.class, SetTransactionPwdActivity.class, MaShangHuaIntroActivity.class);

                            Bundle bundle = new Bundle();
                            bundle.putString("account", phoneNumber);
                            FlowLauncher.getInstance().setConfig(activityFlow).setBundle(bundle).putParam("functon_params", FROM_MSH).start();
                        } else if (userIdAuthentication.getResult().getStep() == 3) {
                        }
                    }
                }
            } else {
                showResultInfo(resultMsg);
            }

            return true;
        } else if (data instanceof MshBean.ZhimaEncryptResponse) {
            showProgress(false);

            if (resultCode == 0) {
                MshBean.ZhimaEncryptResponse data1 = (MshBean.ZhimaEncryptResponse) data;
                if (data1 != null) {
                    startZhimaAuth(data1);
                }
            } else {
                showResultInfo(resultMsg);
            }

            return true;
        } else if (data instanceof MshBean.CommitCreditApplyResponse) {
            showProgress(false);

            if (resultCode == 0) {
                MshBean.CommitCreditApplyResponse data1 = (MshBean.CommitCreditApplyResponse) data;
                if (data1 != null) {
                    Intent intent = new Intent(getActivity(), MshCreditApplyCheckingActivity.class);
                    intent.putExtra("orderNo", data1.applyOrderNo);
                    intent.putExtra(Constants.FROM, FROM_MSH);
                    startActivity(intent);
                    getActivity().finish();
                }
            } else {
                showResultInfo(resultMsg);
            }
            return true;
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    /**
     * Hands the encrypted payload from the server to CmsItemNavigator as the target to open, with
     * this fragment as the source.
     */
    private void startZhimaAuth(MshBean.ZhimaEncryptResponse data) {
        CmsItemNavigator.with(getActivity())
                .from(this)
                .open((Object) data.encryptResult, false)
                .start();
    }

    /**
     * Maps creditPassed as follows. 1 and 5 reveal the intro and enable the button. 2 does the
     * same only when nextCreditDays is empty or not above zero, and otherwise opens the result
     * screen with that count. 3 opens the checking screen with applyOrderNo, and 4 opens the
     * available quota screen. Any other value changes nothing visible, so a logged-in user keeps
     * the invisible intro.
     */
    private void handleCreditStatus() {
        // 跳转到对应的状态页面
        if (creditInfo != null) {
            if ("1".equals(creditInfo.creditPassed)) {
                introContent.setVisibility(View.VISIBLE);
                titleLayout.setBackground(null);
                btnNext.setEnabled(true);

                if (FIRST_START_MSH) {
                    showWarningDialog("温馨提示", disclaimerText);
                    FIRST_START_MSH = false;
                }
            } else if ("2".equals(creditInfo.creditPassed)) {
                // Expects nextCreditDays to be numeric text: for example "3" opens the result
                // screen and passes 3 on, while "0" keeps the user on the intro.
                if (!TextUtils.isEmpty(creditInfo.nextCreditDays) && Integer.valueOf(creditInfo.nextCreditDays) > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("nextCreditDays", creditInfo.nextCreditDays);
                    intent.setClass(getActivity(), MshCreditApplyResultActivity.class);
                    startActivity(intent);
                } else {
                    titleLayout.setBackground(null);
                    introContent.setVisibility(View.VISIBLE);
                    btnNext.setEnabled(true);

                    if (FIRST_START_MSH) {
                        showWarningDialog("温馨提示", disclaimerText);
                        FIRST_START_MSH = false;
                    }
                }
            } else if ("3".equals(creditInfo.creditPassed)) {
                Intent intent = new Intent();
                intent.putExtra(Constants.FROM, FROM_MSH);
                intent.putExtra("orderNo", creditInfo.applyOrderNo);
                intent.setClass(getActivity(), MshCreditApplyCheckingActivity.class);
                startActivity(intent);
            } else if ("4".equals(creditInfo.creditPassed)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MshAvailableQuotaActivity.class);
                startActivity(intent);
            } else if ("5".equals(creditInfo.creditPassed)) {
                // Unlike statuses 1 and 2, this branch leaves the title background in place.
                introContent.setVisibility(View.VISIBLE);
                btnNext.setEnabled(true);

                if (FIRST_START_MSH) {
                    showWarningDialog("温馨提示", disclaimerText);
                    FIRST_START_MSH = false;
                }
            }
        }

        // A status has arrived, so any error view from an earlier failure is hidden; this runs for
        // every status, including ones that open another screen.
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }

        // The server-supplied agreement name replaces the tips link text when it is present.
        if (creditInfo != null && !AccountNumberUtils.isEmpty(creditInfo.homeAgreementName)) {
            gotoTipsText.setText(creditInfo.homeAgreementName);
        }
    }

    /**
     * Last step of handleAuthStep: sends the application with the stored location. When
     * LOCATION_MAP parses to null, both coordinates go out as empty strings, and a map without one
     * of the keys gives null for that field. The answer arrives as CommitCreditApplyResponse.
     */
    private void commitCreditApply() {
        showProgress(true);

        JSONObject finalResult = JSON.parseObject(AppPreferences.preferences.getString("LOCATION_MAP", ""));
        MshBean.CommitCreditApplyRequest request = new MshBean.CommitCreditApplyRequest();
        if (finalResult == null) {
            request.latitude = "";
            request.longitude = "";
        } else {
            request.latitude = finalResult.getString("latitude");
            request.longitude = finalResult.getString("longitude");
        }
        ServiceManager.getInstance().sendRequest(request);
    }

    /**
     * Runs only for a user with a phone number, which is kept in phoneNumber so the 3044 callback
     * can cache the forms under it and pass it to the password flow. Without user data or a
     * number, nothing is sent and no spinner shows.
     */
    public void queryIdentifyFromList() {
        UserData userData = getServiceDataMgr().getUserData();
        if (null != userData && !TextUtils.isEmpty(userData.getPhoneNumber())) {
            phoneNumber = userData.getPhoneNumber();
            showProgress(true);
            getModuleDataServiceMgrVersion200().getUserAuthenticationFormsList(phoneNumber);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The agreement box must be checked first. A logged-out user is sent to login for a
            // result, and onActivityResult then fetches the status without running the next step
            // itself.
            case R.id.btn_next:
                if (agreeCheckBox.isChecked()) {
                    if (getServiceDataMgr().isUserLogined()) {
                        handleNextAction();
                    } else {
                        startActivityForResult(new Intent(getContext(), UserOtpLoginActivity.class), LOGIN_REQUEST);
                    }
                } else {
                    Toast.makeText(getActivity(), "请先阅读并同意协议", Toast.LENGTH_SHORT).show();
                }

                break;
            // Logged-in users open the link from the last credit status, and nothing happens
            // before that status arrives or when the link is empty; logged-out users open the
            // fixed agreement page.
            case R.id.goto_tips:
                if (getServiceDataMgr().isUserLogined()) {
                    if (creditInfo != null) {
                        String homeAgreementLink = creditInfo.homeAgreementLink;
                        if (!AccountNumberUtils.isEmpty(homeAgreementLink)) {
                            CmsItemNavigator.with(getActivity())
                                    .from(this)
                                    .open((Object) homeAgreementLink, false)
                                    .start();
                        }
                    }
                } else {
                    CmsItemNavigator.with(getActivity())
                            .from(this)
                            .open((Object) agreementUrl, false)
                            .start();
                }
                break;
            case R.id.msh_home_banner:
                break;
            case R.id.iv_go_back:
                goBack();
                break;
            default:
                break;
        }
    }

    /**
     * Repeats handleCreditStatus's mapping for a tap: 1, 5, and 2 with no wait go on to
     * handleAuthStep; 2 with a positive wait opens the result screen, 3 the checking screen and 4
     * the quota screen. Other values and a null creditInfo do nothing.
     */
    private void handleNextAction() {
        if (creditInfo != null) {
            if ("1".equals(creditInfo.creditPassed) || "5".equals(creditInfo.creditPassed)) {
                handleAuthStep();
            } else if ("2".equals(creditInfo.creditPassed)) {
                if (!TextUtils.isEmpty(creditInfo.nextCreditDays) && Integer.valueOf(creditInfo.nextCreditDays) > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("nextCreditDays", creditInfo.nextCreditDays);
                    intent.setClass(getActivity(), MshCreditApplyResultActivity.class);
                    startActivity(intent);
                } else {
                    handleAuthStep();
                }
            } else if ("3".equals(creditInfo.creditPassed)) {
                Intent intent = new Intent();
                intent.putExtra("orderNo", creditInfo.applyOrderNo);
                intent.putExtra(Constants.FROM, FROM_MSH);
                intent.setClass(getActivity(), MshCreditApplyCheckingActivity.class);
                startActivity(intent);
            } else if ("4".equals(creditInfo.creditPassed)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MshAvailableQuotaActivity.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Checks the setup flags in a fixed order and acts only on the first one equal to "false",
     * ignoring case: real name, bound card, password, basic info, zhimaAuthorized, then commit. A
     * null or any other value counts as done, since equalsIgnoreCase returns false for null. Each
     * call starts only one step, and onResume refreshes creditInfo when the user returns.
     */
    private void handleAuthStep() {
        if ("false".equalsIgnoreCase(creditInfo.realNameAuthencated)) {
            // A positive bindBankCount leads, after real-name authentication, to the existing card
            // list; zero, empty or negative leads to binding a new card.
            if (!TextUtils.isEmpty(creditInfo.bindBankCount) && Integer.valueOf(creditInfo.bindBankCount) > 0) {
                FunctionConfig bindCardFlow = new FunctionConfig(getActivity(), MaShangHuaIntroActivity.class,
                        RealNameAuthenticationActivity.class, BankCardListSelectActivity.class, MaShangHuaIntroActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString(Constants.FROM, FROM_MSH);
                FlowLauncher.getInstance().setConfig(bindCardFlow).setBundle(bundle).start();
            } else {
                FunctionConfig bindCardFlow = new FunctionConfig(getActivity(), MaShangHuaIntroActivity.class,
                        RealNameAuthenticationActivity.class, BandBankCardActivity.class, MaShangHuaIntroActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString(Constants.FROM, FROM_MSH);
                FlowLauncher.getInstance().setConfig(bindCardFlow).setBundle(bundle).start();
            }
        } else if ("false".equalsIgnoreCase(creditInfo.cardBinded)) {
            if (!TextUtils.isEmpty(creditInfo.bindBankCount) && Integer.valueOf(creditInfo.bindBankCount) > 0) {
                Intent intent = new Intent(getActivity(), BankCardListSelectActivity.class);
                intent.putExtra(Constants.FROM, FROM_MSH);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), BandBankCardActivity.class);
                intent.putExtra(Constants.FROM, FROM_MSH);
                startActivity(intent);
            }
        } else if ("false".equalsIgnoreCase(creditInfo.passwordSetted)) {
            // For password setup, the authentication forms are fetched first, and the 3044
            // callback decides whether to start the password flow.
            queryIdentifyFromList();
        } else if ("false".equalsIgnoreCase(creditInfo.userBaseInfo)) {
            Intent intent = new Intent(getActivity(), UserBasicInfoFillActivity.class);
            intent.putExtra(Constants.FROM, FROM_MSH);
            startActivity(intent);
        } else if ("false".equalsIgnoreCase(creditInfo.zhimaAuthorized)) {
            ServiceManager.getInstance().sendRequest(new MshBean.ZhimaEncryptRequest());
            showProgress(true);
        } else {
            commitCreditApply();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request triggers a fetch, and only if the user is now logged in; a
        // cancelled login leaves the screen as it was.
        if (requestCode == LOGIN_REQUEST && getServiceDataMgr().isUserLogined()) {
            requestCreditInfo();
        }
    }

    /**
     * Inflates the error view on the first failure, hides the intro and adds the error view to the
     * intro's parent; later failures only make that same view visible again. Its retry button
     * re-sends the credit status request, and its back arrow finishes the activity directly,
     * without goBack's routing.
     */
    void showNetworkError() {
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.VISIBLE);
        } else {
            networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
            ((TextView) networkErrorView.findViewById(R.id.tv_error_des)).setText("加载失败");
            networkErrorView.findViewById(R.id.tv_reload).setVisibility(View.GONE);
            networkErrorView.findViewById(R.id.btn_retry).setVisibility(View.VISIBLE);
            networkErrorView.findViewById(R.id.btn_retry).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCreditInfo();
                }
            });

            networkErrorView.findViewById(R.id.rl_action_bar).setVisibility(View.VISIBLE);
            ((TextView) networkErrorView.findViewById(R.id.title)).setText("马上花");
            networkErrorView.findViewById(R.id.iv_go_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });

            if (introContent != null) {
                introContent.setVisibility(View.GONE);

                // Added once, since later calls take the first branch; if the intro has no parent,
                // the view is created but never shown.
                if (introContent.getParent() != null) {
                    ((ViewGroup) introContent.getParent()).addView(networkErrorView);
                }
            }
        }
    }

    /**
     * Creates the dialog once and reconfigures it on every call; only the confirm callback
     * dismisses it.
     */
    private void showWarningDialog(String title, String content) {
        if (confirmDialog == null) {
            confirmDialog =
                    new ZAConfirmDialog(getContext());
        }
        confirmDialog.setCancelable(false);
        confirmDialog.setTitleWithSize(title, 15.0F);
        confirmDialog.setContentStyled(content, 13.0F, 3);
        confirmDialog.setCancelTextWithColor("我知道了", getResources().getColor(R.color.green));

        confirmDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                confirmDialog.dismiss();
            }

            @Override
            public void doCancel() {
            }
        });
        confirmDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so that it follows the same entry-based routing as the back
        // arrows.
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * from_app_home opens the main screen. check_out_stand and the fallback reopen their screen
     * with CLEAR_TOP and SINGLE_TOP, which reuse an existing instance in the task and close the
     * activities above it instead of stacking a new one. The host activity is finished in every
     * case.
     */
    private void goBack() {
        if ("from_app_home".equals(entrySource)) {
            startActivity(new Intent(getActivity(), ZAMainActivity.class));
        } else if ("check_out_stand".equals(entrySource)) {
            Intent intent = new Intent(getActivity(), MshKonBaiActivity.class);
            intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), CreditFinanceActivity.class);
            intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
            startActivity(intent);
        }

        getActivity().finish();
    }
}
