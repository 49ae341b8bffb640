/*
 * Shows the 马上花 credit screen. It requests the quota on every resume, fills the total, available,
 * current and next-repayment texts from the response, and chooses how bills are shown. The request
 * carries requestQuotaTag, and eventCallback consumes only the response whose first tag matches
 * it. A positive available amount is handed to MaShangHuaQuotaView, which animates and calls
 * onChange back with step values; this fragment turns them into an intermediate amount. Back
 * navigation, from either the action bar or the key, depends on the FINANCE_ENTRY preference read
 * when the fragment attaches.
 */
package com.minofen.insurance.module.mashanghua.borrowmoney.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.appbasemodule.AppPreferences;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MshQuotaAmountInfo;
import com.minofen.insurance.datatransaction.jsonbeans.MshQutoaBillListInfo;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.mashanghua.BillListMshActivity;
import com.minofen.insurance.module.mashanghua.borrowmoney.MaShangHuaQuotaView;
import com.minofen.insurance.module.mashanghua.borrowmoney.adapter.MshRepayPlanAdapter;
import com.minofen.insurance.module.mashanghua.borrowmoney.adapter.MshSingleBillView;
import com.minofen.insurance.module.mashanghuan.credit.CreditFinanceActivity;
import com.minofen.insurance.ui.activity.PackageInfoActivity;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.insurance.ui.view.BetterRecyclerView;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MshAvailableQuotaFragment extends FragmentBaseAll implements View.OnClickListener, MaShangHuaQuotaView.TextViewAnimatorCallback{

    TextView canLoanCashCount;
    TextView sumEduInfo;
    TextView nowDebtText;
    TextView nextMouthRepay;
    View commonQuestion;
    View haveNoBillLayout;



    View onlyOneLayout;

    BetterRecyclerView billRecycleView;
    MshRepayPlanAdapter billAdapter;
    //额度信息
    MshQuotaAmountInfo quotaAmountInfo;
    /**
     * Updated only when two or more plans arrive; the single-bill and no-bill paths leave it as it
     * was.
     */
    ArrayList<MshQutoaBillListInfo> repaymentPlans;
    //可用额度
    String availableAmount;
    /**
     * "from_app_home" leads back to the main activity and "money_package" to the package screen;
     * any other value, including null, leads to the credit finance screen.
     */
    private String entryFrom;

    MaShangHuaQuotaView quotaView;

    /**
     * Sent with each quota request and compared with the first tag of incoming events, so
     * responses not started here pass to the superclass.
     */
    String requestQuotaTag = "mRequestQuotaTag";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read once per attach, so a later change to the preference has no effect until the
        // fragment is attached again.
        entryFrom = AppPreferences.instance.getString("FINANCE_ENTRY");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_mashanghua_xinyong_edu_layout, null);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupActionBar();
        bindViews(view);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-requesting on every resume keeps the figures current after returning from the bill
        // list or another screen.
        requestQuota();
    }

    private void setupActionBar() {

        final ActionBarPanel.BasePanelAdapter mLeftPanel
                = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        // The left panel is the back button, and its handling matches onKeyDown.
        mLeftPanel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        ActionBarPanel.BasePanelAdapter mRightPanel
                = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);

        mRightPanel.addPanel(null, getResources().getString(R.string.bill_hestory), getResources().getColor(R.color.topbar_right_clolor));


        setActionBarPanel(mLeftPanel, mRightPanel, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    Intent intent;
                    if ("from_app_home".equals(entryFrom)) {
                        intent = new Intent(getActivity(), ZAMainActivity.class);
                        MshAvailableQuotaFragment.this.startActivity(intent);
                    } else if ("money_package".equals(entryFrom)) {
                        intent = new Intent(getActivity(), PackageInfoActivity.class);
                        // CLEAR_TOP with SINGLE_TOP returns to an existing instance of that
                        // activity instead of stacking a new one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        MshAvailableQuotaFragment.this.startActivity(intent);
                    } else {
                        intent = new Intent(getActivity(), CreditFinanceActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        MshAvailableQuotaFragment.this.startActivity(intent);
                    }
                    // This activity is finished after the target starts, so back from there does
                    // not return here.
                    MshAvailableQuotaFragment.this.getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    // The right panel opens the bill history and does not finish this screen.
                    Intent intent = new Intent(MshAvailableQuotaFragment.this.getActivity(), BillListMshActivity.class);
                    MshAvailableQuotaFragment.this.startActivity(intent);
                }
            }
        });
        setActionBarTitle("马上花");


    }


    private void bindViews(View view) {
        canLoanCashCount = (TextView) view.findViewById(R.id.can_loan_cash_count);
        sumEduInfo = (TextView) view.findViewById(R.id.sum_edu_info);
        nowDebtText = (TextView) view.findViewById(R.id.now_debt_txt);
        nextMouthRepay = (TextView) view.findViewById(R.id.next_mouth_repay);
        haveNoBillLayout = view.findViewById(R.id.have_no_bill_layout);
        commonQuestion = view.findViewById(R.id.common_question);
        commonQuestion.setOnClickListener(this);
        quotaView = (MaShangHuaQuotaView) view.findViewById(R.id.mashanghua_autoview);

        billRecycleView = (BetterRecyclerView) view.findViewById(R.id.bill_view_recycle);
        // Bills scroll horizontally.
        billRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        billAdapter = new MshRepayPlanAdapter(getActivity());
        billRecycleView.setAdapter(billAdapter);
        billRecycleView.setFocusable(false);
        // Does nothing while quotaAmountInfo is null, as it is until the first quota response
        // arrives.
        refreshBillViews();

        onlyOneLayout = view.findViewById(R.id.only_one_layout);
        // Hidden until showSingleBill makes it visible.
        onlyOneLayout.setVisibility(View.GONE);

        quotaView.setTextViewAnimatorCallback(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_question:
                // The help link opens only when the response supplied a non-empty questionLink.
                if (quotaAmountInfo != null && !TextUtils.isEmpty(quotaAmountInfo.questionLink)) {
                    CmsItemNavigator.with(getActivity()).from(this).open((Object) quotaAmountInfo.questionLink, true).start();
                }
                break;
        }
    }

    private void requestQuota() {
        // The progress indicator is hidden again in eventCallback once the tagged response
        // arrives.
        showProgress(true);
        getModuleDataServiceMgrVersion200().requestMshQuotaAmount(requestQuotaTag);
    }


    private void refreshBillViews() {
        // Three layouts are possible: zero plans shows the no-bill layout, exactly one shows the
        // single-bill layout, and two or more show the horizontal list.
        if (quotaAmountInfo != null) {
            if (quotaAmountInfo.userAmountRepaymentInfo != null) {
                MshQuotaAmountInfo.MshRepayInfo repayInfo = quotaAmountInfo.userAmountRepaymentInfo;
                if (repayInfo != null && repayInfo.repaymentPlans != null && repayInfo.repaymentPlans.size() > 0) {

                    // a single bill is shown in its own layout
                    if (repayInfo.repaymentPlans.size() == 1 ) {
                        showSingleBill(repayInfo.repaymentPlans.get(0));
                    } else {
                        repaymentPlans = repayInfo.repaymentPlans;
                        billRecycleView.setVisibility(View.VISIBLE);
                        haveNoBillLayout.setVisibility(View.GONE);
                        onlyOneLayout.setVisibility(View.GONE);
                        billAdapter.setData(repaymentPlans);
                    }



                } else {
                    billRecycleView.setVisibility(View.GONE);
                    onlyOneLayout.setVisibility(View.GONE);
                    haveNoBillLayout.setVisibility(View.VISIBLE);

                }
            }else {
                // Here the single-bill layout keeps whatever visibility it had before.
                billRecycleView.setVisibility(View.GONE);
                haveNoBillLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateQuotaInfo() {
        // Stays 0 when the amount is missing or cannot be parsed, which sends it down the
        // no-animation path below.
        int availableValueInt = 0;
        if (quotaAmountInfo != null) {
            if (quotaAmountInfo.userAmountRepaymentInfo != null) {
                MshQuotaAmountInfo.MshRepayInfo repayInfo = quotaAmountInfo.userAmountRepaymentInfo;

                int creditValue = 0;
                if (!TextUtils.isEmpty(repayInfo.creditAmount)) {
                    sumEduInfo.setText("总额度 " + repayInfo.creditAmount + "元");

                    try {
                        // The value is truncated, not rounded: "5000.80" becomes 5000. A parse
                        // failure leaves creditValue at 0.
                        creditValue = Double.valueOf(repayInfo.creditAmount).intValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!TextUtils.isEmpty(repayInfo.availableAmount)) {
                    availableAmount = repayInfo.availableAmount;
                    try {
                        availableValueInt = Double.valueOf(repayInfo.availableAmount).intValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // For zero, negative or unparseable amounts the text is set directly. For
                    // example, "0.00" is shown as is, without animation.
                    if (availableValueInt <= 0) {
                        if (!TextUtils.isEmpty(availableAmount)) {
                            canLoanCashCount.setText(availableAmount);
                        }
                    } else {
                        // For "3000.50" available out of "5000" total this passes 3000 and 5000.
                        // The view then drives onChange, which shows the full "3000.50" when it
                        // finishes.
                        quotaView.setCreditValue(availableValueInt, creditValue);
                    }
                }

                if (!TextUtils.isEmpty(repayInfo.currToPay)) {
                    nowDebtText.setText(repayInfo.currToPay.toString());
                }
                if (!TextUtils.isEmpty(repayInfo.nextToPay)) {
                    nextMouthRepay.setText(repayInfo.nextToPay.toString());
                }
                // The bill layout is redrawn only after the texts are updated and only when
                // repayment info exists.
                refreshBillViews();
            }
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {

        // Consumes only event 3049 carrying a String[] tag whose first entry is requestQuotaTag;
        // every other event goes to the superclass.
        if (eventTag instanceof String[] && 3049 == eventID) {
            String[] flags = (String[]) eventTag;
            if (flags != null && flags.length > 0) {
                if (requestQuotaTag.equals(flags[0])) {
                    showProgress(false);
                    if (0 == resultCode) {
                        // On success with null data, updateQuotaInfo does nothing and the previous
                        // texts remain.
                        quotaAmountInfo = (MshQuotaAmountInfo) data;
                        updateQuotaInfo();
                    } else {
                        // On failure the previous quotaAmountInfo and texts stay on screen.
                        showResultInfo(resultMsg);
                    }
                    return true;
                }
            }
        }

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same destinations and flags as the left action-bar panel, so both ways out behave alike.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent;
            if ("from_app_home".equals(entryFrom)) {
                intent = new Intent(getActivity(), ZAMainActivity.class);
                MshAvailableQuotaFragment.this.startActivity(intent);
            } else if ("money_package".equals(entryFrom)) {
                intent = new Intent(getActivity(), PackageInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                MshAvailableQuotaFragment.this.startActivity(intent);
            } else {
                intent = new Intent(getActivity(), CreditFinanceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                MshAvailableQuotaFragment.this.startActivity(intent);
            }
            MshAvailableQuotaFragment.this.getActivity().finish();
            return true;
        }
        // Only back is consumed; other keys keep their default handling.
        return false;
    }

    @Override
    public void onChange(int value, boolean finish) {
        if (finish) {
            if (!TextUtils.isEmpty(availableAmount)) {
                canLoanCashCount.setText(availableAmount);
            }

        } else {
            try {

                // animation step value out of 360 steps
                if(!TextUtils.isEmpty(availableAmount)){
                    // For availableAmount "3000" and value 90, this gives 3000 × 90 / 360 = 750.0.
                    double enterValue = Double.valueOf(availableAmount) * value / 360.0;

                    // HALF_UP to two places turns 750.0 into "750.00" and 1234.5678 into
                    // "1234.57".
                    String enterValueString = new BigDecimal(enterValue).setScale(2, BigDecimal.ROUND_HALF_UP).toString();

                    canLoanCashCount.setText(""+enterValueString);
                }


            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    private void showSingleBill(MshQutoaBillListInfo billListInfo) {
        onlyOneLayout.setVisibility(View.VISIBLE);
        billRecycleView.setVisibility(View.GONE);
        haveNoBillLayout.setVisibility(View.GONE);
        // A new MshSingleBillView is built over the same layout each time, binding the given bill
        // into it.
        MshSingleBillView singleBillView = new MshSingleBillView(getActivity(),onlyOneLayout,billListInfo);
        singleBillView.bindData();
    }
}
