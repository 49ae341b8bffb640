/*
 * Shows a three-step cash loan application screen whose rows reflect credit flags returned by the
 * service layer. onResume sends a credit request tagged "cash_loan_apply". eventCallback matches
 * the response by that tag, stores the detail in creditInfo and calls showApplyStatus, which fills
 * the greeting and avatar and sets each step's look and clickability through updateStepStatus and
 * updateStepView. Taps on the step rows read the same creditInfo to choose the next screen. A
 * failed request swaps the process layout for a tappable retry view, and both back paths reopen
 * the intro screen with the entry value and finish the activity.
 */
package com.minofen.insurance.module.lending.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.lending.BankCardListSelectActivity;
import com.minofen.insurance.module.lending.CashLoanApplyProcessActivity;
import com.minofen.insurance.module.lending.CashLoanIntroActivity;
import com.minofen.insurance.module.lending.LivenessStartActivity;
import com.minofen.insurance.module.lending.UserBasicInfoFillActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.BandBankCardActivity;
import com.minofen.insurance.ui.activity.RealNameAuthenticationActivity;

/**
 * Acts as the click listener for the three step rows and as the download callback for the avatar
 * image.
 */
public class CashLoanApplyProcessFragment extends FragmentBaseAll implements View.OnClickListener, ImageManager.ImageDownloadCallback {

    public static final String FROM_CASH_LOAN = "from_cash_loan";  //从现金贷跳转到其他页面时传递的来源标记

    /**
     * Step display states used by updateStepStatus. UNABLE has no branch of its own: for steps 2
     * and 3 it covers any value other than UNFINISH and FINISH.
     */
    public static final int UNABLE = 0;
    /**
     * UNFINISH gives a step the shaded background, its numbered icon and a visible arrow; FINISH
     * gives the success icon, the completed text and a hidden arrow.
     */
    public static final int UNFINISH = 1;
    public static final int FINISH = 2;

    //流程布局
    private ViewGroup step1Layout;
    private ViewGroup step2Layout;
    private ViewGroup step3Layout;

    /**
     * Swapped by updateStepView between the numbered icon, the success icon and the disabled icon,
     * depending on the state.
     */
    private ImageView step1Image;
    private ImageView step2Image;
    private ImageView step3Image;

    private TextView step1Title;
    private TextView step2Title;
    private TextView step3Title;

    private TextView step1Des;
    private TextView step2Des;
    private TextView step3Des;

    /**
     * Receives both the colour and the text of the step state, such as the go-finish text or the
     * completed text.
     */
    private TextView step1FinishState;
    private TextView step2FinishState;
    private TextView step3FinishState;

    /**
     * Arrows are shown only in the UNFINISH state; every other state sets them to INVISIBLE.
     */
    private ImageView step1Arrow;
    private ImageView step2Arrow;
    private ImageView step3Arrow;

    /**
     * Null until the first failed request; after that it is reused and only its visibility is
     * toggled.
     */
    private View networkErrorView;
    private View placeholderView;
    /**
     * Stays GONE until showApplyStatus runs, so the step rows cannot be tapped before creditInfo
     * has been filled.
     */
    private View applyProcessView; //申请流程布局

    //用户信息
    private TextView userNameView;
    private ImageView headImage;

    /**
     * Holds the last non-null detail from a successful response. Its flags are strings compared
     * against "1" and "0", and any other value matches neither.
     */
    private BankList.CashLoanCreditInfo creditInfo;

    /**
     * Visible when the step uses the white background (FINISH or disabled) and hidden under the
     * shaded UNFINISH background.
     */
    private View step1SelectView;
    private View step2SelectView;
    private View step3SelectView;

    /**
     * Read from the launching intent under the key "entry" and passed on as EXTRA_ENTRY to every
     * screen this fragment starts, including the intro screen on back. It stays null when the
     * intent has no extras.
     */
    private String entryFrom;

    private ActionBarPanel.BasePanelAdapter actionBarAdapter;

    public CashLoanApplyProcessFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checks the intent and its extras first, so a launch without extras leaves entryFrom null
        // instead of throwing.
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            entryFrom = (String) getActivity().getIntent().getExtras().get("entry");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_cash_loan_apply_process, container, false);
        // Must run before initListeners, because the listeners are attached to the step layout
        // fields that initViews assigns.
        initViews(view);
        initListeners();

        return view;
    }

    private void initListeners() {

        step1Layout.setOnClickListener(this);
        step2Layout.setOnClickListener(this);
        step3Layout.setOnClickListener(this);
    }

    private void initViews(View v) {
        applyProcessView = v.findViewById(R.id.ll_apply_process);
        // Hidden on creation; onClick dereferences creditInfo, which is only safe once a response
        // has arrived.
        applyProcessView.setVisibility(View.GONE);
        headImage = (ImageView) v.findViewById(R.id.head_image);
        userNameView = (TextView) v.findViewById(R.id.user_nick_name);

        // 流程布局
        step1Layout = (ViewGroup) v.findViewById(R.id.ll_apply_step1);
        step1Image = (ImageView) v.findViewById(R.id.step1_img);
        step1Title = (TextView) v.findViewById(R.id.step1_title);
        step1Des = (TextView) v.findViewById(R.id.step1_des);
        step1FinishState = (TextView) v.findViewById(R.id.step1_finish_state);
        step1Arrow = (ImageView) v.findViewById(R.id.step1_go_to_arrow);
        step1SelectView = v.findViewById(R.id.step1_select_view);

        step2Layout = (ViewGroup) v.findViewById(R.id.ll_apply_step2);
        step2Image = (ImageView) v.findViewById(R.id.step2_img);
        step2Title = (TextView) v.findViewById(R.id.step2_title);
        step2Des = (TextView) v.findViewById(R.id.step2_des);
        step2FinishState = (TextView) v.findViewById(R.id.step2_finish_state);
        step2Arrow = (ImageView) v.findViewById(R.id.step2_go_to_arrow);
        step2SelectView = v.findViewById(R.id.step2_select_view);


        step3Layout = (ViewGroup) v.findViewById(R.id.ll_apply_step3);
        step3Image = (ImageView) v.findViewById(R.id.step3_img);
        step3Title = (TextView) v.findViewById(R.id.step3_title);
        step3Des = (TextView) v.findViewById(R.id.step3_des);
        step3FinishState = (TextView) v.findViewById(R.id.step3_finish_state);
        step3Arrow = (ImageView) v.findViewById(R.id.step3_go_to_arrow);
        step3SelectView = v.findViewById(R.id.step3_select_view);
    }

    private void initActionBar() {
        // The left-side panel holds only the back icon, so any LEFT item click is treated as back.
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(drawable, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if(panelType == ActionBarPanel.PanelSide.LEFT) {
                    // Does the same as the back key in onKeyDown: it opens the intro screen with
                    // the entry value and closes this activity.
                    startActivity(new Intent(getActivity(), CashLoanIntroActivity.class)
                            .putExtra(AppConstants.EXTRA_ENTRY, entryFrom));
                    getActivity().finish();
                }
            }
        });
        setActionBarTitle("申请流程");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The action bar is set up here, after onCreateView, once the hosting activity has been
        // created.
        initActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request is sent on every resume, so coming back from a step screen refreshes the
        // flags and step states.
        requestCreditInfo();
    }

    private void requestCreditInfo() {
        BankList.CashLoanCreditRequest request = new BankList.CashLoanCreditRequest();
        // eventCallback uses this tag to pick out responses meant for this screen.
        request.tag = "cash_loan_apply";
        ServiceManager.getInstance().sendRequest(request);
        // The spinner stays up until eventCallback receives a response of the matching type and
        // tag.
        showProgress(true);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Requires both the response type and the tag to match; all other events skip this block
        // and only go to super.
        if (data instanceof BankList.CashLoanCreditResponse) {
            if ("cash_loan_apply".equals(eventTag)) {
                showProgress(false);

                // A resultCode of 0 means success. A null accountDetail hides the spinner but
                // keeps the previous creditInfo and leaves the screen unchanged.
                if (resultCode == 0) {
                    BankList.CashLoanCreditInfo detail = ((BankList.CashLoanCreditResponse) data).accountDetail;
                    if (detail != null) {
                        creditInfo = detail;
                        showApplyStatus();
                    }
                } else  {
                    // Failure hides the process layout behind the retry view and shows the server
                    // message.
                    showNetworkErrorView();
                    showResultInfo(resultMsg);
                }
            }
        }
        // Every event, handled or not, is passed on to the base class, and its result is returned.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    private void showApplyStatus() {
        // Hides a retry view left over from an earlier failure before the process layout is shown
        // again.
        if (networkErrorView != null) {
            networkErrorView.setVisibility(View.GONE);
        }
        applyProcessView.setVisibility(View.VISIBLE);  //流程界面可见
        // The phone number is used only when creditInfo has no nickname.
        String phoneNum = getServiceDataMgr().getUserData().getPhoneNumber();

        // An empty avatar URL shows the default icon. Otherwise a download starts, and
        // downloadCallback sets the bitmap when it succeeds.
        if (StringUtils.isEmpty((CharSequence) creditInfo.avatarUrl)) {
            headImage.setImageResource(R.drawable.user_default_icon);
        } else {
            // 下载显示头像图片
            startDownloadImage(creditInfo.avatarUrl, headImage, this);
        }
        if (StringUtils.isEmpty((CharSequence) creditInfo.nickName)) {
            //显示手机号，中间四位打码
            if (!StringUtils.isEmpty((CharSequence) phoneNum) && StringUtils.isMobileNumber(phoneNum)) {
                // Masks the middle four digits. For example, "13812345678" gives "138" + "****" +
                // "5678". A number that fails isMobileNumber leaves the greeting text as it was.
                userNameView.setText("你好， " + phoneNum.substring(0, 3) + "****" + phoneNum.substring(7));
            }
        } else {
            //显示昵称
            userNameView.setText("你好， " + creditInfo.nickName);
        }

        // Step 1 counts as done only when real-name auth and debit card binding are both "1". Only
        // then can step 2 show anything but the disabled state.
        if ("1".equals(creditInfo.isRealNameAuthDone) && "1".equals(creditInfo.isDebitCardBind)) {
            //安全认证
            updateStepStatus(1, FINISH);
            step1Layout.setClickable(false);

            if ("1".equals(creditInfo.isContactInfoCollected)) {
                // Step 2 stays clickable whether it shows as finished or not, but onClick acts
                // only when the contact flag is "0".
                step2Layout.setClickable(true);
                updateStepStatus(2, FINISH);
            } else {
                step2Layout.setClickable(true);
                updateStepStatus(2, UNFINISH);
            }
        } else {
            // When step 1 is not complete, step 1 is the only tappable step among the first two,
            // and step 2 is shown as disabled.
            step1Layout.setClickable(true);
            step2Layout.setClickable(false);
            updateStepStatus(1, UNFINISH);
            updateStepStatus(2, UNABLE);
        }
        // Step 3 depends only on the contact flag, not on step 1. It is shown as FINISH once face
        // recognition is done.
        if ("1".equals(creditInfo.isContactInfoCollected) && "1".equals(creditInfo.isFaceRecogDone)) {
            // For example, contact "1" and face "1" give a finished, non-clickable step 3, while
            // contact "1" and face "0" give an open step 3 even if step 1 is unfinished.
            step3Layout.setClickable(false);
            updateStepStatus(3, FINISH);
        } else if ("1".equals(creditInfo.isContactInfoCollected)) {
            step3Layout.setClickable(true);
            updateStepStatus(3, UNFINISH);
        } else {
            step3Layout.setClickable(false);
            updateStepStatus(3, UNABLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The three id checks are separate ifs, but the ids differ, so at most one branch runs per
        // tap.
        int id = v.getId();
        if (id == R.id.ll_apply_step1) {

            // Real-name auth is done but no card is bound. Existing channel cards lead to the card
            // picker; with none, the bind-card page opens directly.
            if ("1".equals(creditInfo.isRealNameAuthDone) && "0".equals(creditInfo.isDebitCardBind)) {
                if (creditInfo.channelDebitCardInfoList != null && creditInfo.channelDebitCardInfoList.size() > 0) {
                    Intent intent = new Intent(getActivity(), BankCardListSelectActivity.class);
                    intent.putExtra(AppConstants.EXTRA_FROM_PAGE, FROM_CASH_LOAN);
                    intent.putExtra(AppConstants.EXTRA_ENTRY, entryFrom);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), BandBankCardActivity.class);
                    intent.putExtra(AppConstants.EXTRA_FROM_PAGE, FROM_CASH_LOAN);
                    intent.putExtra(AppConstants.EXTRA_ENTRY, entryFrom);
                    startActivity(intent);
                }

            } else if ("0".equals(creditInfo.isRealNameAuthDone)) {

                // Real-name auth is not done, so a flow is started instead of a single page. Its
                // config lists this activity, the real-name page, a card page and this activity
                // again. The card page is the picker when channel cards exist and the bind page
                // otherwise, which is the only difference from the branch below.
                if (creditInfo.channelDebitCardInfoList != null && creditInfo.channelDebitCardInfoList.size() > 0) {
                    FunctionConfig pageRoute = new FunctionConfig(getActivity(), CashLoanApplyProcessActivity.class, RealNameAuthenticationActivity.class,
                            BankCardListSelectActivity.class, CashLoanApplyProcessActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.EXTRA_FROM_PAGE, FROM_CASH_LOAN);
                    bundle.putString(AppConstants.EXTRA_ENTRY, entryFrom);
                    FlowLauncher.getInstance().setConfig(pageRoute).setBundle(bundle).start();
                } else {
                    FunctionConfig pageRoute = new FunctionConfig(getActivity(),CashLoanApplyProcessActivity.class,
                            RealNameAuthenticationActivity.class, BandBankCardActivity.class, CashLoanApplyProcessActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(AppConstants.EXTRA_FROM_PAGE, FROM_CASH_LOAN);
                    bundle.putString(AppConstants.EXTRA_ENTRY, entryFrom);
                    FlowLauncher.getInstance().setConfig(pageRoute).setBundle(bundle).start();
                }
            }

        }
        if (id == R.id.ll_apply_step2) {
            // Opens the basic info form only when the contact flag is exactly "0". Any other value
            // makes the tap do nothing.
            if ("0".equals(creditInfo.isContactInfoCollected)) {
                Intent intent = new Intent(getActivity(), UserBasicInfoFillActivity.class);
                intent.putExtra(AppConstants.EXTRA_FROM_PAGE, FROM_CASH_LOAN);
                intent.putExtra(AppConstants.EXTRA_ENTRY, entryFrom);
                // Sets EXTRA_BASIC_INFO_FLAG to true on this launch only; the other step screens
                // are started without it.
                intent.putExtra(AppConstants.EXTRA_BASIC_INFO_FLAG, true);
                startActivity(intent);
            }
        }
        if (id == R.id.ll_apply_step3) {
            // Starts the liveness screen only when face recognition is "0". A finished step 3 is
            // already set non-clickable in showApplyStatus.
            if ("0".equals(creditInfo.isFaceRecogDone)) {
                Intent intent = new Intent(getActivity(), LivenessStartActivity.class);
                intent.putExtra(AppConstants.EXTRA_FROM_PAGE, FROM_CASH_LOAN);
                intent.putExtra(AppConstants.EXTRA_ENTRY, entryFrom);
                startActivity(intent);
            }
        }
    }

    /**
     * backgroundColor is a flag rather than a colour: 1 selects the shaded drawable and hides
     * bottomSelectView, and any other value selects white and shows it. The colour parameters are
     * resolved colour ints, and stepArrowVisible is a View visibility constant.
     */
    private void updateStepView(ViewGroup step, ImageView stepImg, TextView stepTitle, TextView stepDes, TextView stepFinishState, ImageView stepArrow,
                                int backgroundColor, int stepImgResDrawable, int titleColor, int stepDesColor, int stepFinishStateColor, CharSequence stepFinishStateInfo,
                                int stepArrowVisible, View bottomSelectView) {
        if (backgroundColor == 1) {
            step.setBackground(getResources().getDrawable(R.drawable.bg_shade_bottom));
            bottomSelectView.setVisibility(View.GONE);
        } else {
            // Passing a colour resource to getDrawable yields a plain colour drawable, giving the
            // white background.
            step.setBackground(getResources().getDrawable(R.color.white));
            bottomSelectView.setVisibility(View.VISIBLE);
        }
        stepImg.setImageResource(stepImgResDrawable);
        stepTitle.setTextColor(titleColor);
        stepDes.setTextColor(stepDesColor);
        stepFinishState.setTextColor(stepFinishStateColor);
        stepFinishState.setText(stepFinishStateInfo);
        stepArrow.setVisibility(stepArrowVisible);
    }

    /**
     * Positions outside 1 to 3 are ignored. Step 1 has no disabled branch, so calling it with
     * UNABLE leaves step 1 unchanged. For example, (2, UNABLE) reaches the else branch, which sets
     * the disabled icon, line_color on all three texts, the uncomplete text and a hidden arrow.
     */
    private void updateStepStatus(int position, int state) {
        switch (position) {
            case 1:
                if(UNFINISH == state) {
                    updateStepView(step1Layout, step1Image, step1Title, step1Des, step1FinishState, step1Arrow,
                            1, R.drawable.apply_step_1, getResources().getColor(R.color.default_font_color),
                            getResources().getColor(R.color.default_font_sub_color), getResources().getColor(R.color.default_font_color),
                            getResources().getString(R.string.task_goto_finish), View.VISIBLE, step1SelectView);
                } else if(FINISH == state) {
                    updateStepView(step1Layout, step1Image, step1Title, step1Des, step1FinishState, step1Arrow,
                            0, R.drawable.apply_suc_icon, getResources().getColor(R.color.topbar_right_clolor),
                            getResources().getColor(R.color.default_font_sub_color), getResources().getColor(R.color.topbar_right_clolor),
                            getResources().getString(R.string.task_complete), View.INVISIBLE, step1SelectView);
                }
                break;
            case 2:
                if(UNFINISH == state) {
                    updateStepView(step2Layout, step2Image, step2Title, step2Des, step2FinishState, step2Arrow,
                            1, R.drawable.apply_step_2, getResources().getColor(R.color.default_font_color),
                            getResources().getColor(R.color.default_font_sub_color), getResources().getColor(R.color.default_font_color),
                            getResources().getString(R.string.task_goto_finish), View.VISIBLE, step2SelectView);
                } else if(FINISH == state) {
                    updateStepView(step2Layout, step2Image, step2Title, step2Des, step2FinishState, step2Arrow,
                            0, R.drawable.apply_suc_icon, getResources().getColor(R.color.topbar_right_clolor),
                            getResources().getColor(R.color.default_font_sub_color), getResources().getColor(R.color.topbar_right_clolor),
                            getResources().getString(R.string.task_complete), View.INVISIBLE, step2SelectView);
                } else {
                    updateStepView(step2Layout, step2Image, step2Title, step2Des, step2FinishState, step2Arrow,
                            0, R.drawable.apply_step_2_unable, getResources().getColor(R.color.line_color)
                            , getResources().getColor(R.color.line_color), getResources().getColor(R.color.line_color),
                            getResources().getString(R.string.task_umcomplete), View.INVISIBLE, step2SelectView);
                }
                break;
            case 3:
                if(UNFINISH == state) {
                    updateStepView(step3Layout, step3Image, step3Title, step3Des, step3FinishState, step3Arrow,
                            1, R.drawable.apply_step_3, getResources().getColor(R.color.default_font_color),
                            getResources().getColor(R.color.default_font_sub_color), getResources().getColor(R.color.default_font_color),
                            getResources().getString(R.string.task_goto_finish), View.VISIBLE, step3SelectView);
                } else if(FINISH == state) {
                    updateStepView(step3Layout, step3Image, step3Title, step3Des, step3FinishState, step3Arrow,
                            0, R.drawable.apply_suc_icon, getResources().getColor(R.color.topbar_right_clolor),
                            getResources().getColor(R.color.default_font_sub_color),
                            getResources().getColor(R.color.topbar_right_clolor),
                            getResources().getString(R.string.task_complete), View.INVISIBLE, step3SelectView);
                } else {
                    updateStepView(step3Layout, step3Image, step3Title, step3Des, step3FinishState, step3Arrow,
                            0, R.drawable.apply_step_3_unable, getResources().getColor(R.color.line_color),
                            getResources().getColor(R.color.line_color), getResources().getColor(R.color.line_color),
                            getResources().getString(R.string.task_umcomplete), View.INVISIBLE, step3SelectView);
                }
                break;
        }
    }

    //获取额度网络请求失败，显示通用无网络页面
    void showNetworkErrorView() {
        // After the first failure the view already exists, so this only makes it visible again and
        // hides the process layout.
        if(networkErrorView != null) {
            networkErrorView.setVisibility(View.VISIBLE);
            if(applyProcessView != null) {
                applyProcessView.setVisibility(View.GONE);
            }
        } else {
            // Inflated without a root and created only once. Tapping it sends the credit request
            // again, and a later success hides it in showApplyStatus.
            networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
            networkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCreditInfo();
                }
            });
            if(applyProcessView != null) {
                applyProcessView.setVisibility(View.GONE);
                // The retry view is added to the same parent as the process layout, next to it, so
                // hiding one and showing the other swaps them in place.
                if(applyProcessView.getParent() != null)
                    ((ViewGroup)applyProcessView.getParent()).addView(networkErrorView);
            }
        }

    }

    @Override
    public void downloadCallback(String source, boolean bSuccess, Bitmap bitmap, Object extra) {
        // A failed download leaves whatever image the avatar view already had.
        if (!bSuccess) {
            return;
        }
        // Treats extra as the target ImageView for the downloaded bitmap.
        if (extra != null) {
            ((ImageView) extra).setImageBitmap(bitmap);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key mirrors the action bar back item. The method returns true for every key
        // code, not just back, so every key is reported as handled.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(getActivity(), CashLoanIntroActivity.class)
                    .putExtra(AppConstants.EXTRA_ENTRY, entryFrom));
            getActivity().finish();
        }
        return true;
    }
}
