/*
 * Shows the waiting screen while a credit-limit application is checked, then moves to the
 * approved, refused or timeout view. When the intent says "from_msh" it only polls the result for
 * the order number passed in. Otherwise it chains three requests: save the Zhima content, commit
 * the application, then poll with the order number the commit returns. Each reply comes back
 * through eventCallback, which sets saveFailed, commitFailed or polling so the retry button can
 * resume at the step that failed. A 20-second CountDownTimer drives the polling, and timedOut
 * decides whether an undecided reply shows the timeout view.
 */
package com.minofen.insurance.module.mashanghua.credit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.minofen.appbasemodule.AppPreferences;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghua.borrowmoney.MshAvailableQuotaActivity;
import com.minofen.insurance.module.mashanghua.borrowmoney.MshKonBaiActivity;
import com.minofen.insurance.module.mashanghua.borrowmoney.MshPayConfirmActivity;
import com.minofen.insurance.module.mashanghua.credit.MshCreditApplyCheckingActivity;
import com.minofen.insurance.module.mashanghua.credit.MshCreditApplyResultActivity;
import com.minofen.insurance.module.mashanghuan.credit.CreditFinanceActivity;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.ui.activity.ZAMainActivity;

import java.util.HashMap;

public class MshCreditApplyCheckingFragment extends FragmentBaseAll implements View.OnClickListener, ZAActivityBase.OnBackPressDelegate {
    /**
     * Application order number used by queryApplyResult; it comes from the intent, or from the
     * commit reply when the commit step runs.
     */
    private String orderNo = "";
    private boolean polling;
    /**
     * Set when the commit request fails so the retry button sends the commit again; saveFailed is
     * checked before it.
     */
    private boolean commitFailed;
    private boolean saveFailed;
    private String bizContent;
    private ActionBarPanel.BasePanelAdapter actionBarAdapter;
    private View timeoutGroup;
    private TextView countTimeText;
    private Button tryButton;
    private ImageView loadView;
    private AnimationDrawable loadingAnimation;
    private View loadingGroup;
    private CountDownTimer countDownTimer;
    private String from;
    /**
     * True only after the timer finishes; undecided or failed poll replies show the timeout view
     * only while this is set.
     */
    private boolean timedOut = false;
    /**
     * Read from preferences; "check_out_stand" and "from_app_home" change where approval and back
     * navigation lead.
     */
    private String entry;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Extras are read in onAttach because initViews, called from onCreateView, already needs
        // from, orderNo and bizContent.
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null) {
            bizContent = (String) getActivity().getIntent().getExtras().get("bizContent");
            orderNo = (String) getActivity().getIntent().getExtras().get("orderNo");
            from = (String) getActivity().getIntent().getExtras().get("from");
        }
        entry = AppPreferences.store.getString("FINANCE_ENTRY");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.activity_credit_apply_cheking, container, false);

        initViews(mView);

        return mView;
    }

    private void initViews(View baseView) {
        timeoutGroup = baseView.findViewById(R.id.check_timeout_group);
        loadingGroup = baseView.findViewById(R.id.check_loading_group);
        countTimeText = (TextView) baseView.findViewById(R.id.tv_count_time);
        countTimeText.setText("正在审核您的额度，请稍候...");
        tryButton = (Button) baseView.findViewById(R.id.btn_try);
        loadView = (ImageView) baseView.findViewById(R.id.credit_load_view);
        loadView.setImageResource(R.drawable.verify_quota_loading);
        // The cast needs verify_quota_loading to be an animation-list drawable.
        loadingAnimation = (AnimationDrawable) loadView.getDrawable();
        loadingAnimation.start();
        tryButton.setOnClickListener(this);

        // Over 20000 ms with 1000 ms ticks, the result is queried twice: once mid-way and once at
        // the end.
        countDownTimer = new CountDownTimer(20000 /* 总时长 */, 1000 /* 计时间隔 */) {
            public void onTick(final long millisUntilFinished) {
                // A restarted timer clears the flag, so a reply that arrives before the new run
                // ends does not show the timeout view.
                timedOut = false;
                // Integer division: any remaining time from 10000 to 10999 ms gives 10, so the
                // mid-way query fires on the tick that lands in that second.
                if (millisUntilFinished / 1000 == 10) {
                    queryApplyResult();
                }
            }

            public void onFinish() {
                timedOut = true;
                queryApplyResult();
            }
        };
        // "from_msh" callers already hold an order number and go straight to polling. Any other
        // caller first saves bizContent, and the timer starts only after the commit reply supplies
        // orderNo.
        if ("from_msh".equals(from)) {
            countDownTimer.start();
        } else {
            saveZhimaInfo(bizContent);
        }
    }

    /**
     * 查询申请结果
     */
    private void queryApplyResult() {
        MshBean.CreditApplyResultRequest mshCreditApplyRequest = new MshBean.CreditApplyResultRequest();
        mshCreditApplyRequest.applyOrderNo = orderNo;
        ServiceManager.getInstance().sendRequest(mshCreditApplyRequest);
    }


    private void setupActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);

        Drawable leftDrawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(leftDrawable, null);

        setActionBarPanel(null, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter adapter, View view,
                                    int position) {

            }
        });

        setActionBarTitle("审核承保额度");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast means this fragment only works inside MshCreditApplyCheckingActivity.
        // Registering as its back delegate routes back presses to onBackPressedInActivity.
        setupActionBar();
        ((MshCreditApplyCheckingActivity) getActivity()).setBackPressDelegate(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void saveZhimaInfo(String bizContent) {
        MshBean.ZhimaSavaRequest request = new MshBean.ZhimaSavaRequest();
        request.content = bizContent;
        ServiceManager.getInstance().sendRequest(request);
    }

    private void commitCreditApply() {
        // Location is stored as JSON text holding "latitude" and "longitude". When it parses to
        // null, both are sent as empty strings.
        String location = AppPreferences.store.getString("LOCATION_MAP", "");
        JSONObject locationObj = JSON.parseObject(location);
        MshBean.CommitCreditApplyRequest creditApplyRequest = new MshBean.CommitCreditApplyRequest();
        if (locationObj == null) {
            creditApplyRequest.latitude = "";
            creditApplyRequest.longitude = "";
        } else {
            creditApplyRequest.latitude = locationObj.getString("latitude");
            creditApplyRequest.longitude = locationObj.getString("longitude");
        }
        ServiceManager.getInstance().sendRequest(creditApplyRequest);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, final Object data) {
        // The progress indicator is hidden for every incoming event, including ones passed on to
        // the superclass.
        showProgress(false);
        AppLog.log("resultCode", "" + resultCode);

        boolean handle = false;
        if (data instanceof MshBean.CreditApplyResultResponse) {
            if (resultCode == 0) {
                MshBean.CreditApplyResultResponse response = (MshBean.CreditApplyResultResponse) data;
                if (response != null) {
                    // Any successful poll reply clears polling. It is set again only if the
                    // timeout view is shown.
                    polling = false;
                    String status = response.applyStatus;
                    // Status "1" means approved and "2" means refused. Any other status leaves the
                    // screen as it is until the timer has finished.
                    if ("1".equals(status)) {//通过
                        if ("check_out_stand".equals(entry)) {//马上花结账台发起的，需要跳转到确认页面
                            Intent intent = new Intent(getActivity(), MshPayConfirmActivity.class);
                            String payData = AppPreferences.store.getString("MSH_PAY_DATA");
                            if (!TextUtils.isEmpty(payData)) {
                                // MSH_PAY_DATA holds a JSON map whose payData and
                                // merchantCallBackLink entries are passed to the confirmation
                                // page.
                                HashMap<String, String> map = JSON.parseObject(payData, new TypeReference<HashMap<String, String>>() {
                                });
                                intent.putExtra("payData", map.get("payData"));
                                intent.putExtra("merchantCallBackLink", map.get("merchantCallBackLink"));
                                startActivity(intent);
                                // The timer is cancelled before finishing so a pending tick or
                                // finish cannot send another query after the user has moved on.
                                countDownTimer.cancel();
                                getActivity().finish();
                            }
                        } else {//跳转到可用额度页面
                            Intent intent = new Intent(getActivity(), MshAvailableQuotaActivity.class);
                            intent.putExtra(Constants.ENTRY, entry);
                            startActivity(intent);
                            countDownTimer.cancel();
                            getActivity().finish();
                        }
                    } else if ("2".equals(status)) {//拒绝
                        Intent intent = new Intent(getActivity(), MshCreditApplyResultActivity.class);
                        intent.putExtra(Constants.ENTRY, entry);
                        startActivity(intent);
                        countDownTimer.cancel();
                        getActivity().finish();
                    } else {
                        // An undecided status while the timer is still running is ignored, because
                        // the end-of-timer query will ask again.
                        if (timedOut) {
                            polling = true;
                            showTimeout();
                        }
                    }
                }
            } else {
                if (timedOut) {
                    polling = true;
                    showTimeout();
                }
            }
            handle = true;
        } else if (data instanceof MshBean.ZhimaSaveResponse) { //保存芝麻信息
            showProgress(false);
            if (resultCode == 0) {
                MshBean.ZhimaSaveResponse response = (MshBean.ZhimaSaveResponse) data;
                if (response != null) {
                    showResultInfo("芝麻保存成功");
                    // Only a successful save triggers the commit, so the two steps always run in
                    // that order.
                    commitCreditApply();
                    saveFailed = false;
                }
            } else {
                saveFailed = true;
                showTimeout();
                showResultInfo(resultMsg);
            }
            handle = true;
        } else if (data instanceof MshBean.CommitCreditApplyResponse) {
            showProgress(false);
            if (resultCode == 0) {
                MshBean.CommitCreditApplyResponse response = (MshBean.CommitCreditApplyResponse) data;
                if (response != null) {
                    // The order number returned here replaces the intent's value before polling
                    // starts.
                    orderNo = response.applyOrderNo;
                    countDownTimer.start();
                    commitFailed = false;
                }
            } else {
                // Marks the commit step for retry and shows the timeout view with its retry
                // button, along with the server message.
                commitFailed = true;
                showTimeout();
                showResultInfo(resultMsg);
            }
            handle = true;
        } else {
            handle = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }

        return handle;
    }

    void showLoading() {
        if (loadingGroup != null) {
            loadingGroup.setVisibility(View.VISIBLE);
        }
        if (timeoutGroup != null) {
            timeoutGroup.setVisibility(View.GONE);
        }
    }

    void showTimeout() {
        if (loadingGroup != null) {
            loadingGroup.setVisibility(View.GONE);
        }
        if (timeoutGroup != null) {
            timeoutGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_try) { //重试
            showLoading();
            loadingAnimation.start();
            // The checks run in chain order, so the earliest failed step is retried first. When
            // polling is set, a fresh 20-second timer starts with timedOut cleared on its first
            // tick.
            if (saveFailed) {
                saveZhimaInfo(bizContent);
            } else if (commitFailed) {
                commitCreditApply();
            } else if (polling) {
                countDownTimer.start();
            }
        }
    }

    @Override
    protected void onBackPressed() {
        navigateBack();
    }

    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        // Returning true reports the back press as handled here, after navigateBack has chosen a
        // target.
        return true;
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            // Stops ticks and the final query from firing after the fragment is destroyed.
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * @Description: 导航返回方法
     */
    private void navigateBack() {
        // The destination depends on entry. Both non-home targets use CLEAR_TOP with SINGLE_TOP,
        // which returns to an existing instance and drops the activities above it.
        if ("from_app_home".equals(entry)) {
            startActivity(new Intent(getActivity(), ZAMainActivity.class));
        } else if ("check_out_stand".equals(entry)) {
            Intent intent = new Intent(getActivity(), MshKonBaiActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), CreditFinanceActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        countDownTimer.cancel();
        getActivity().finish();
    }

}
