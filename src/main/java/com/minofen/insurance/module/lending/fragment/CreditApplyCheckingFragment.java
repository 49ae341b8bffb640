/*
 * Shows a waiting screen while a credit application is checked, polling for the result during a
 * 20-second countdown and then moving to the next screen. onAttach reads entry and applyOrderNo
 * from the host intent. initViews starts a loading animation and a CountDownTimer: its ticks show
 * the remaining seconds and send a query once at 10 s left, and its finish sets timeoutFlag and
 * queries again. eventCallback reacts to QueryCreditResultResponse: SUCCESS opens CasLoanActivity,
 * FAIL opens CreditApplyResultActivity, and any other status shows the retry view only after the
 * countdown has ended.
 */
package com.minofen.insurance.module.lending.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datatransaction.jsonbeans.BasicInfoFIll;
import com.minofen.insurance.module.borrowmoney.CasLoanActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.CreditApplyCheckingActivity;
import com.minofen.insurance.module.lending.CreditApplyResultActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.PackageInfoActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.ui.activity.ZAMainActivity;

import com.za.tracker.EventTracker;

/**
 * Registers as the host's back-press delegate in onActivityCreated, so back presses run through
 * onBackPressed.
 */
public class CreditApplyCheckingFragment extends FragmentBaseAll implements View.OnClickListener, ZAActivityBase.OnBackPressDelegate {
    private View                     loadingGroup;
    private View                     timeoutGroup;
    /**
     * Starts as "" but becomes null when extras exist without an "applyOrderNo" key.
     */
    private String                   orderNo           = "";
    /**
     * Created and started in initViews; cancelled in onDestroyView, on back, and before leaving on
     * SUCCESS or FAIL; the retry button restarts it.
     */
    private CountDownTimer           countDownTimer;
    private TextView                 countdownText;
    private Button                   retryButton;
    private AnimationDrawable        loadingAnimation;
    private ImageView                loadingImage;
    private String                   entry;
    /**
     * Set false on every tick and true in onFinish; eventCallback shows the timeout view for an
     * undecided status only while it is true.
     */
    private boolean                  timeoutFlag       = false;
    private ActionBarPanel.BasePanelAdapter actionBarPanel;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Extras are read on attach, so entry and orderNo are in place before the timer sends its
        // first query.
        if (getActivity().getIntent() != null) {

            if (getActivity().getIntent().getExtras() != null) {
                entry = (String) getActivity().getIntent().getExtras().get("entry");
                orderNo = (String) getActivity().getIntent().getExtras().get("applyOrderNo");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_credit_apply_cheking, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        timeoutGroup = view.findViewById(R.id.check_timeout_group);
        loadingGroup = view.findViewById(R.id.check_loading_group);
        countdownText = (TextView) view.findViewById(R.id.tv_count_time);
        retryButton = (Button) view.findViewById(R.id.btn_try);
        loadingImage = (ImageView) view.findViewById(R.id.credit_load_view);
        loadingImage.setImageResource(R.drawable.verify_quota_loading);
        // The cast requires the loading image's drawable to be an AnimationDrawable, which is
        // started at once.
        loadingAnimation  = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnimation.start();
        retryButton.setOnClickListener(this);

        // queries the credit result halfway through the countdown and again when it ends
        countDownTimer = new CountDownTimer(20000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                timeoutFlag = false;

                // Integer division makes this true for the tick whose remaining time falls between
                // 10000 and 10999 ms, for example 10500 / 1000 = 10, so normally one query fires
                // mid-countdown.
                if (millisUntilFinished / 1000 == 10) {
                    queryCreditResult();
                }

                // The timer is cancelled with the view. getResources throws once the fragment is
                // detached, so text updates happen only while it is added.
                if (isAdded()) {
                    SpannableStringBuilder sb = new SpannableStringBuilder("正在根据你的信息进行分析，还需");
                    // The displayed seconds also use integer division, so 9800 ms left shows 9.
                    final SpannableString spannableString = new SpannableString("" + millisUntilFinished / 1000);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_green_noraml)), 0,
                            spannableString.length(), 0);

                    sb.append(spannableString).append("s");
                    countdownText.setText(sb);
                }
            }

            @Override
            public void onFinish() {
                // Marks the countdown as over, so that an undecided answer to this last query
                // brings up the timeout view.
                timeoutFlag = true;
                queryCreditResult();
            }
        }.start();
    }


    /**
     * Sends orderNo as read in onAttach through the shared ServiceManager; the answer comes back
     * through eventCallback.
     */
    private void queryCreditResult() {
        BasicInfoFIll.QueryCreditResultRequest request = new BasicInfoFIll.QueryCreditResultRequest();
        request.orderNo = orderNo;
        ServiceManager.getInstance().sendRequest(request);
    }

    private void setUpCheckingActionBar() {
        actionBarPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarPanel.addPanel(drawable, null);

        setActionBarPanel(null, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                                    View view, int position) {
                // Routes by entry: money_package returns to PackageInfoActivity with CLEAR_TOP and
                // SINGLE_TOP, and anything else opens the main activity; then this activity
                // finishes.
                if ("from_app_home".equals(entry)) {
                    Intent intent = new Intent(getActivity(), ZAMainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else if ("money_package".equals(entry)) {
                    Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    Intent intent = new Intent(getActivity(), ZAMainActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
        setActionBarTitle("审核中");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpCheckingActionBar();
        ((CreditApplyCheckingActivity) getActivity()).setBackPressDelegate((ZAActivityBase.OnBackPressDelegate) this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops further ticks and the final query once the view is destroyed.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public boolean eventCallback(final int eventID, final Object eventTag, final int resultCode, final String resultMsg,
                                 final Object result) {
        // Progress is hidden and the result code is logged for every event, before the type check.
        showProgress(false);
        AppLog.log("resultCode", "" + resultCode);

        // Only QueryCreditResultResponse results are handled; a non-zero result code shows the
        // timeout view at once, whatever the countdown state.
        if (result instanceof BasicInfoFIll.QueryCreditResultResponse) {
            if (resultCode == 0) {
                BasicInfoFIll.QueryCreditResultResponse response = (BasicInfoFIll.QueryCreditResultResponse) result;

                if (response != null) {
                    // SUCCESS and FAIL both pass entry on, cancel the timer so no further query
                    // fires, and finish this activity; only the target screen differs.
                    if ("SUCCESS".equals(response.status)) {
                        Intent intent = new Intent(getActivity(), CasLoanActivity.class);
                        intent.putExtra(AppConstants.ENTRY, entry);
                        startActivity(intent);
                        countDownTimer.cancel();
                        getActivity().finish();

                    } else if ("FAIL".equals(response.status)) {
                        Intent intent = new Intent(getActivity(), CreditApplyResultActivity.class);
                        intent.putExtra(AppConstants.ENTRY, entry);
                        startActivity(intent);
                        countDownTimer.cancel();
                        getActivity().finish();
                    } else {
                        // Any other status, including null, waits. During the countdown nothing
                        // changes and the next scheduled query tries again; after onFinish the
                        // timeout view with the retry button appears.
                        if (timeoutFlag) {
                            timeoutGroup.setVisibility(View.VISIBLE);
                            loadingGroup.setVisibility(View.GONE);
                        }
                    }
                }

            } else {
                timeoutGroup.setVisibility(View.VISIBLE);
                loadingGroup.setVisibility(View.GONE);
            }
        }

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, result);
    }

    @Override
    public void onClick(View v) {
        // Retry logs the tracking event, switches back to the loading view, restarts the 20-second
        // countdown from the start and queries at once. A retry can therefore send three queries:
        // now, at 10 s left and at the end.
        if (v.getId() == R.id.btn_try) {
            EventTracker.getInstance().track("tag:xjd_edu_again");
            loadingGroup.setVisibility(View.VISIBLE);
            timeoutGroup.setVisibility(View.GONE);
            countDownTimer.cancel();
            countDownTimer.start();
            loadingAnimation.start();
            queryCreditResult();
        }
    }

    @Override
    protected void onBackPressed(){
        // Cancels the timer first so no query or result handling follows once the user leaves. It
        // then routes by entry: money_package goes back to PackageInfoActivity, and everything
        // else goes to the main activity.
        countDownTimer.cancel();
        if ("from_app_home".equals(entry)) {
            Intent intent = new Intent(getActivity(), ZAMainActivity.class);
            startActivity(intent);
            getActivity().finish();
        } else if ("money_package".equals(entry)) {
            Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            getActivity().finish();
        } else {
            Intent intent = new Intent(getActivity(), ZAMainActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public boolean onBackPressedInActivity(){
        onBackPressed();
        return true;
    }
}
