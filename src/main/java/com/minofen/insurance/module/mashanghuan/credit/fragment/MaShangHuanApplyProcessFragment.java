/*
 * Shows a three-step credit application screen whose step rows are styled and made clickable from
 * credit info fetched through the service layer. Each onResume sends a credit request tagged
 * "msh_apply". eventCallback matches that tag, stores the returned detail in creditInfo and calls
 * refreshApplyView, which picks a state per step and hands it to updateStepState and then
 * updateStepStyle. A failed response instead shows an error view, and tapping that view repeats
 * the request. Taps on a step row open the matching screen, or a chained flow through FlowLauncher
 * when real-name authentication is missing. onClick reads creditInfo without a null check, so
 * clicks are expected only after a response has filled it; bindViews keeps applyProcessLayout
 * hidden until then.
 */
package com.minofen.insurance.module.mashanghuan.credit.fragment;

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

import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.fragment.basicfunction.FunctionConfig;
import com.minofen.insurance.module.fragment.basicfunction.FlowLauncher;
import com.minofen.insurance.module.lending.BankCardListSelectActivity;
import com.minofen.insurance.module.lending.CashLoanApplyProcessActivity;
import com.minofen.insurance.module.lending.LivenessStartActivity;
import com.minofen.insurance.module.lending.UserBasicInfoFillActivity;
import com.minofen.insurance.module.mashanghuan.credit.MaShangHuanApplyProcessActivity;
import com.minofen.insurance.module.mashanghuan.credit.MaShangHuanIntroActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.BandBankCardActivity;
import com.minofen.insurance.ui.activity.RealNameAuthenticationActivity;

/**
 * Acts as the click listener for the three step rows and as the image download callback for the
 * avatar.
 */
public class MaShangHuanApplyProcessFragment extends FragmentBaseAll implements View.OnClickListener,
        ImageManager.ImageDownloadCallback {

    private View applyProcessLayout;
    /**
     * Read from the host activity's "entry" extra in onAttach and passed back under
     * Constants.ENTRY when the action bar back button reopens the intro screen; stays null when
     * the intent has no extras.
     */
    private String entrySource;// 进入时来源
    private ActionBarPanel.BasePanelAdapter actionBarAdapter;

    private ViewGroup step1Layout;
    private ViewGroup step2Layout;
    private ViewGroup step3Layout;

    private ImageView step1Image;
    private ImageView step1Arrow;

    private TextView step1Title;
    private TextView step1Desc;
    private TextView step1FinishState;

    private ImageView step2Image;
    private ImageView step2Arrow;

    private TextView step2Title;
    private TextView step2Desc;
    private TextView step2FinishState;

    private ImageView step3Image;
    private ImageView step3Arrow;

    private TextView step3Title;
    private TextView step3Desc;
    private TextView step3FinishState;

    private View step1SelectView;
    private View step2SelectView;
    private View step3SelectView;

    private TextView userNickName;
    private ImageView headImage;

    /**
     * Last non-null account detail from a successful credit response; a successful response whose
     * detail is null leaves it unchanged.
     */
    private BankList.CashLoanCreditInfo creditInfo;

    /**
     * Put under Constants.FROM in every intent and bundle this fragment starts, so the next
     * screens can tell where they were opened from.
     */
    public static final String FROM_MSHUAN = "from_mshuan";
    private View unusedView;

    /**
     * Step states for updateStepState. updateStepStyle only tests for UNFINISH, so every other
     * value gets the white background with the select view shown.
     */
    public static final int UNABLE = 0;
    public static final int UNFINISH = 1;
    public static final int FINISH = 2;
    /**
     * Created by the first showNetworkError call and reused after that; refreshApplyView hides it
     * when it exists.
     */
    private View networkErrorView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both the intent and its extras are checked because getExtras returns null when no extras
        // were put.
        if (null != getActivity().getIntent() && null != getActivity().getIntent().getExtras()) {
            entrySource = (String) getActivity().getIntent().getExtras().get("entry");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container. bindViews must run before
        // setStepClickListeners, because the listeners go on the step rows that bindViews looks
        // up.
        View view = inflater.inflate(R.layout.activity_cash_loan_apply_process, container, false);
        bindViews(view);
        setStepClickListeners();
        return view;
    }

    private void setStepClickListeners() {
        step1Layout.setOnClickListener(this);
        step2Layout.setOnClickListener(this);
        step3Layout.setOnClickListener(this);
    }

    /**
     * 绑定视图
     *
     * @param view
     */
    private void bindViews(View view) {
        applyProcessLayout = view.findViewById(R.id.ll_apply_process);
        // Hidden until refreshApplyView runs after a successful response, so no step is shown
        // before creditInfo exists.
        applyProcessLayout.setVisibility(View.GONE);

        headImage = (ImageView) view.findViewById(R.id.head_image);
        userNickName = (TextView) view.findViewById(R.id.user_nick_name);

        step1Layout = (ViewGroup) view.findViewById(R.id.ll_apply_step1);
        step1Image = (ImageView) view.findViewById(R.id.step1_img);
        step1Title = (TextView) view.findViewById(R.id.step1_title);
        step1Desc = (TextView) view.findViewById(R.id.step1_des);
        step1FinishState = (TextView) view.findViewById(R.id.step1_finish_state);
        step1Arrow = (ImageView) view.findViewById(R.id.step1_go_to_arrow);
        step1SelectView = view.findViewById(R.id.step1_select_view);

        step2Layout = (ViewGroup) view.findViewById(R.id.ll_apply_step2);
        step2Image = (ImageView) view.findViewById(R.id.step2_img);
        step2Title = (TextView) view.findViewById(R.id.step2_title);
        step2Desc = (TextView) view.findViewById(R.id.step2_des);
        step2FinishState = (TextView) view.findViewById(R.id.step2_finish_state);
        step2Arrow = (ImageView) view.findViewById(R.id.step2_go_to_arrow);
        step2SelectView = view.findViewById(R.id.step2_select_view);

        step3Layout = (ViewGroup) view.findViewById(R.id.ll_apply_step3);
        step3Image = (ImageView) view.findViewById(R.id.step3_img);
        step3Title = (TextView) view.findViewById(R.id.step3_title);
        step3Desc = (TextView) view.findViewById(R.id.step3_des);
        step3FinishState = (TextView) view.findViewById(R.id.step3_finish_state);
        step3Arrow = (ImageView) view.findViewById(R.id.step3_go_to_arrow);
        step3SelectView = view.findViewById(R.id.step3_select_view);
    }

    /**
     * Adds a single left back icon. Tapping it opens the intro screen with the saved entry source
     * and finishes the host activity.
     */
    private void setupActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(drawable, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType,
                    ActionBarPanel.BasePanelAdapter parent,
                    View v,
                    int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    startActivity(new Intent(getActivity(), MaShangHuanIntroActivity.class).putExtra(Constants.ENTRY,
                            entrySource));
                    getActivity().finish();
                }
            }
        });
        setActionBarTitle("申请流程");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The action bar is built once per activity creation, while the credit data is reloaded on
        // every resume.
        setupActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requesting again on each resume refreshes the step states when the user returns from a
        // step's screen, such as card binding or the liveness check.
        requestCreditInfo();
    }

    private void requestCreditInfo() {
        BankList.CashLoanCreditRequest cashLoanCreditRequest = new BankList.CashLoanCreditRequest();
        // eventCallback picks out this fragment's response by this tag, so the two strings must
        // stay equal.
        cashLoanCreditRequest.tag = "msh_apply";
        cashLoanCreditRequest.productCode = "YEDC2";
        ServiceManager.getInstance().sendRequest(cashLoanCreditRequest);
        // The progress indicator is hidden again only when a CashLoanCreditResponse with the
        // matching tag arrives in eventCallback.
        showProgress(true);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int eventStatus, String eventInfo,
            final Object object) {
        // Events for other objects or tags go straight to the base class. With status 0, a
        // response whose accountDetail is null leaves creditInfo and the view as they were.
        if (object instanceof BankList.CashLoanCreditResponse && "msh_apply".equals(eventTag)) {
            showProgress(false);
            if (eventStatus == 0) {
                BankList.CashLoanCreditInfo detail = ((BankList.CashLoanCreditResponse) object).accountDetail;
                if (null != detail) {
                    creditInfo = detail;
                    refreshApplyView();
                }
            } else {
                // On failure the error view is shown and the event info is reported; the error
                // view's click handler calls requestCreditInfo again.
                showNetworkError();
                showResultInfo(eventInfo);
            }
        }
        // The base class still receives every event, including the ones handled above.
        return super.eventCallback(eventID, eventTag, eventStatus, eventInfo, object);
    }

    /**
     * 更新授信信息
     */
    private void refreshApplyView() {
        // An earlier failure may have left the error view visible, so it is hidden before the step
        // list is shown again.
        if (null != networkErrorView) {
            networkErrorView.setVisibility(View.GONE);
        }
        applyProcessLayout.setVisibility(View.VISIBLE);
        // Used only as a greeting fallback when creditInfo has no nickname.
        String userPhone = getServiceDataMgr().getUserData().getPhoneNumber();

        // Without an avatar URL the default icon is set. Otherwise headImage is passed as the
        // download param, and downloadCallback casts it back to set the bitmap.
        if (AccountNumberUtils.isEmpty((CharSequence) creditInfo.avatarUrl)) {
            headImage.setImageResource(R.drawable.user_default_icon);
        } else {
            startDownloadImage(creditInfo.avatarUrl,
                    headImage,
                    this);
        }
        // When there is neither a nickname nor a valid mobile number, the greeting text keeps
        // whatever it showed before.
        if (AccountNumberUtils.isEmpty((CharSequence) creditInfo.nickName)) {
            if (!AccountNumberUtils.isEmpty((CharSequence) userPhone) && AccountNumberUtils.isMobileNumber(userPhone)) {
                // Digits at index 3 to 6 are masked, for example "13812345678" gives
                // "138****5678". Only the digits at those positions are replaced.
                userNickName.setText("你好， " + userPhone.substring(0, 3) + "****" + userPhone.substring(7));
            }
        } else {
            userNickName.setText("你好， " + creditInfo.nickName);
        }
        // Step 1 counts as done only when both flags equal "1". Example: isRealNameAuthDone "1"
        // with isDebitCardBind "0" falls to the else branch, so step 1 is drawn as unfinished and
        // step 2 as locked, whatever the contact flag says.
        if ("1".equals(creditInfo.isRealNameAuthDone) && "1".equals(
                creditInfo.isDebitCardBind
        )
                ) { // 插卡用户
            updateStepState(1, FINISH);
            // setClickable(false) after setOnClickListener stops taps on finished rows from
            // reaching onClick.
            step1Layout.setClickable(false);
            if ("1".equals(
                    creditInfo.isContactInfoCollected
            )
                    ) {
                step2Layout.setClickable(false);
                updateStepState(2, FINISH);
            } else {
                step2Layout.setClickable(true);
                updateStepState(2, UNFINISH);
            }
        } else { // 未插卡用户

            // Only step 1 is tappable here; step 2 stays locked until the card condition above
            // holds.
            step1Layout.setClickable(true);
            step2Layout.setClickable(false);
            updateStepState(1, UNFINISH);
            updateStepState(2, UNABLE);
        }
        // Step 3 depends only on the contact flag, not on step 1. It is drawn as finished once
        // face recognition is done.
        if ("1".equals(creditInfo.isContactInfoCollected) && "1".equals(creditInfo.isFaceRecogDone)) {
            step3Layout.setClickable(false);
            updateStepState(3, FINISH);
        } else if ("1".equals(
                creditInfo.isContactInfoCollected
        )
                ) {
            // Contact info collected but face recognition not done: step 3 becomes the clickable
            // to-do row.
            step3Layout.setClickable(true);
            updateStepState(3, UNFINISH);
        } else {
            // Without contact info step 3 stays locked, even when isFaceRecogDone is "1".
            step3Layout.setClickable(false);
            updateStepState(3, UNABLE);
        }
    }

    @Override
    public void onClick(View v) {

        // Each branch compares flags with the exact strings "0" or "1". A flag with any other
        // value, null included, makes the tap do nothing for that step; for example, step 1 with
        // both auth and card at "1" opens nothing.
        int id = v.getId();
        if (id == R.id.ll_apply_step1) {
            if ("1".equals(creditInfo.isRealNameAuthDone)
                    && "0".equals(
                    creditInfo.isDebitCardBind
            )
                    ) {
                // A non-empty channelDebitCardInfoList means there are existing cards to choose
                // from, so the list selector opens; a null or empty list opens the card binding
                // screen.
                if (null != creditInfo.channelDebitCardInfoList && creditInfo.channelDebitCardInfoList.size() > 0) {// 选择银行卡
                    Intent intent = new Intent(getActivity(), BankCardListSelectActivity.class);
                    intent.putExtra(Constants.FROM, FROM_MSHUAN);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), BandBankCardActivity.class);
                    intent.putExtra(Constants.FROM, FROM_MSHUAN);
                    startActivity(intent);
                }
            } else if ("0".equals(
                    creditInfo.isRealNameAuthDone
            )
                    ) {
                // Not authenticated, so a FunctionConfig chains real-name authentication before card
                // selection or binding. The card screen is chosen the same way as above.
                if (null != creditInfo.channelDebitCardInfoList && creditInfo.channelDebitCardInfoList.size() > 0) {// 选择银行卡
                    // The FunctionConfig receives the host activity and four activity classes in
                    // this order. Only the third class differs between the two branches.
                    FunctionConfig bindCardFlow = new FunctionConfig(getActivity(), CashLoanApplyProcessActivity.class,
                            RealNameAuthenticationActivity.class, BankCardListSelectActivity.class,
                            MaShangHuanApplyProcessActivity.class
                    );
                    // No Intent is built on this path, so FROM_MSHUAN travels to the flow in a
                    // Bundle instead.
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.FROM, FROM_MSHUAN);
                    FlowLauncher.getInstance().setConfig(bindCardFlow).setBundle(bundle).start();
                } else {
                    FunctionConfig bindCardFlow = new FunctionConfig(getActivity(), CashLoanApplyProcessActivity.class,
                            RealNameAuthenticationActivity.class, BandBankCardActivity.class,
                            MaShangHuanApplyProcessActivity.class
                    );
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.FROM, FROM_MSHUAN);
                    FlowLauncher.getInstance().setConfig(bindCardFlow).setBundle(bundle).start();
                }
            }
        }
        // Step 2 opens the basic info screen only while isContactInfoCollected is "0", with
        // IS_FROM_INDEX set to true.
        if (id == R.id.ll_apply_step2) {
            if ("0".equals(
                    creditInfo.isContactInfoCollected
            )
                    ) {
                Intent intent = new Intent(getActivity(), UserBasicInfoFillActivity.class);
                intent.putExtra(Constants.FROM, FROM_MSHUAN);
                intent.putExtra(Constants.IS_FROM_INDEX, true);
                startActivity(intent);
            }
        }

        // Step 3 checks only the face flag. While contact info is missing, the locked row is kept
        // from reaching here because refreshApplyView made it unclickable.
        if (id == R.id.ll_apply_step3) {
            if ("0".equals(
                    creditInfo.isFaceRecogDone
            )
                    ) {
                Intent intent = new Intent(getActivity(), LivenessStartActivity.class);
                intent.putExtra(Constants.FROM, FROM_MSHUAN);
                startActivity(intent);
            }
        }
    }

    /**
     * 更改样式
     */
    private void updateStepStyle(ViewGroup layout, ImageView image, TextView title, TextView des, TextView rightDesc,
            ImageView rightImage, final int bgState, int resId, int color, int color2, int color3, CharSequence userDes, int visiable, View selectView) {

        // Only UNFINISH gets the shaded background with the select view hidden. Callers pass
        // UNABLE for both finished and locked rows, so those rows get a white background with the
        // select view shown.
        if (bgState == UNFINISH) {
            layout.setBackground(getResources().getDrawable(R.drawable.bg_shade_bottom));
            selectView.setVisibility(View.GONE);
        } else {
            layout.setBackground(getResources().getDrawable(R.color.white));
            selectView.setVisibility(View.VISIBLE);
        }

        // The icon, the three text colors, the right-hand status text and the arrow visibility all
        // come from updateStepState.
        image.setImageResource(resId);
        title.setTextColor(color);
        des.setTextColor(color2);
        rightDesc.setTextColor(color3);
        rightDesc.setText(userDes);
        rightImage.setVisibility(visiable);
    }

    /**
     * 更新步骤view的样式
     *
     * @param step 1,2,3
     * @param bgState 步骤状态，0是未解锁，1是去完成，2是已完成
     */
    private void updateStepState(int step, int bgState) {
        // Step 1 has no locked branch, so updateStepState(1, UNABLE) changes nothing;
        // refreshApplyView only passes FINISH or UNFINISH for step 1. A step number outside 1 to 3
        // also changes nothing.
        if (1 == step) {
            if (UNFINISH == bgState) {
                // Example: updateStepState(1, UNFINISH) draws the step 1 icon with the default
                // font colors, the go-to-finish text and a visible arrow.
                updateStepStyle(step1Layout, step1Image, step1Title, step1Desc, step1FinishState, step1Arrow,
                        UNFINISH, R.drawable.apply_step_1, getResources().getColor(R.color.default_font_color),
                        getResources().getColor(R.color.default_font_sub_color),
                        getResources().getColor(R.color.default_font_color),
                        getResources().getString(R.string.task_goto_finish), View.VISIBLE, step1SelectView);
            } else if (FINISH == bgState) {
                // Finished rows share apply_suc_icon and the topbar_right_clolor highlight.
                // INVISIBLE hides the arrow but keeps its space, so the row layout does not shift.
                updateStepStyle(step1Layout, step1Image, step1Title, step1Desc, step1FinishState, step1Arrow,
                        UNABLE, R.drawable.apply_suc_icon, getResources().getColor(R.color.topbar_right_clolor),
                        getResources().getColor(R.color.default_font_sub_color),
                        getResources().getColor(R.color.topbar_right_clolor),
                        getResources().getString(R.string.task_complete), View.INVISIBLE, step1SelectView);
            }
        }

        if (2 == step) {

            if (UNFINISH == bgState) {
                updateStepStyle(step2Layout, step2Image, step2Title, step2Desc, step2FinishState, step2Arrow,
                        UNFINISH, R.drawable.apply_step_2, getResources().getColor(R.color.default_font_color),
                        getResources().getColor(R.color.default_font_sub_color),
                        getResources().getColor(R.color.default_font_color),
                        getResources().getString(R.string.task_goto_finish), View.VISIBLE, step2SelectView);
            } else if (FINISH == bgState) {
                updateStepStyle(step2Layout, step2Image, step2Title, step2Desc, step2FinishState, step2Arrow,
                        UNABLE, R.drawable.apply_suc_icon, getResources().getColor(R.color.topbar_right_clolor),
                        getResources().getColor(R.color.default_font_sub_color),
                        getResources().getColor(R.color.topbar_right_clolor),
                        getResources().getString(R.string.task_complete), View.INVISIBLE, step2SelectView);
            } else { // 0未解锁状态
                // Locked rows use the unable icon, line_color for all three texts, and the
                // not-completed text.
                updateStepStyle(step2Layout, step2Image, step2Title, step2Desc, step2FinishState, step2Arrow,
                        UNABLE, R.drawable.apply_step_2_unable, getResources().getColor(R.color.line_color),
                        getResources().getColor(R.color.line_color),
                        getResources().getColor(R.color.line_color),
                        getResources().getString(R.string.task_umcomplete), View.INVISIBLE, step2SelectView);
            }
        }

        if (3 == step) {

            if (UNFINISH == bgState) {
                updateStepStyle(step3Layout, step3Image, step3Title, step3Desc, step3FinishState, step3Arrow,
                        UNFINISH, R.drawable.apply_step_3, getResources().getColor(R.color.default_font_color),
                        getResources().getColor(R.color.default_font_sub_color),
                        getResources().getColor(R.color.default_font_color),
                        getResources().getString(R.string.task_goto_finish), View.VISIBLE, step3SelectView);
            } else if (FINISH == bgState) {
                updateStepStyle(step3Layout, step3Image, step3Title, step3Desc, step3FinishState, step3Arrow,
                        UNABLE, R.drawable.apply_suc_icon, getResources().getColor(R.color.topbar_right_clolor),
                        getResources().getColor(R.color.default_font_sub_color),
                        getResources().getColor(R.color.topbar_right_clolor),
                        getResources().getString(R.string.task_complete), View.INVISIBLE, step3SelectView);
            } else { // 0未解锁状态
                updateStepStyle(step3Layout, step3Image, step3Title, step3Desc, step3FinishState, step3Arrow,
                        UNABLE, R.drawable.apply_step_3_unable, getResources().getColor(R.color.line_color),
                        getResources().getColor(R.color.line_color),
                        getResources().getColor(R.color.line_color),
                        getResources().getString(R.string.task_umcomplete), View.INVISIBLE, step3SelectView);
            }
        }
    }

    /**
     * 展示加载错误页面
     */
    void showNetworkError() {
        // The error view is inflated once and kept. Later calls make it visible again and hide
        // applyProcessLayout.
        if (null != networkErrorView) {
            networkErrorView.setVisibility(View.VISIBLE);
            applyProcessLayout.setVisibility(View.GONE);
        } else {
            // Inflated with a null parent, so the view is not attached until the addView below.
            networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error,
                    null);
            networkErrorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retries with the same request. If it fails again, showNetworkError takes its
                    // first branch and reuses this view.
                    requestCreditInfo();
                }
            });
            // The error view is added to the same parent as applyProcessLayout and takes its place
            // while that layout is gone. When applyProcessLayout is null or detached, the view is
            // created but not added to any parent.
            if (null != applyProcessLayout) {
                applyProcessLayout.setVisibility(View.GONE);
                if (applyProcessLayout.getParent() != null) {
                    ((ViewGroup) applyProcessLayout.getParent()).addView(networkErrorView);
                }

            }
        }
    }

    @Override
    public void downloadCallback(String url, boolean success, Bitmap bitmap, Object param) {
        // param is the headImage passed by refreshApplyView. A failed download leaves whatever
        // headImage showed before.
        if (success && param != null) {
            ((ImageView) param).setImageBitmap(bitmap);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key code. Back opens the intro screen without the entry extra
        // that the action bar button passes, then finishes the host activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(new Intent(getActivity(), MaShangHuanIntroActivity.class));
            getActivity().finish();
        }
        return true;
    }

}
