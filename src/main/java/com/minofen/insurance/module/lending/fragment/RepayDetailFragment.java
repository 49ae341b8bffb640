/*
 * Shows the details of one loan: the order number is read from the host activity's intent, the
 * detail is requested from the module data service under this fragment's tag, and the views are
 * filled when the matching result reaches eventCallback. Views are looked up in onCreateView,
 * which the fragment lifecycle runs before onActivityCreated, so they exist before the request
 * goes out. The loan status code picks the status icon and whether the bill list shows. The repay
 * button opens RepaySelectActivity with the same order number.
 */
package com.minofen.insurance.module.lending.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.AppLog;
import com.google.gson.Gson;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.RepayBean;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.RepaySelectActivity;
import com.minofen.insurance.module.lending.customview.BillListView;

import java.util.List;

@LogPageName(name = "RepayDetailFragment")
public class RepayDetailFragment extends FragmentBaseAll {
    /**
     * Inflated layout; findViews looks up every child view through it.
     */
    private View rootView;

    private TextView orderNoText;
    private TextView borrowAmountText;
    private TextView interestText;
    private TextView stageNumText;
    private TextView bankText;

    private TextView statusText;
    private TextView statusDescText;
    private ImageView statusImage;

    private BillListView billListView;
    private LinearLayout loanStatusLayout;
    private LinearLayout billListLayout;

    private int billCount;
    private String repayOrderNo;

    /**
     * Passed as the request tag and compared with eventTag in eventCallback, so this fragment
     * reacts only to responses to its own requests.
     */
    private String tag = getClass().getSimpleName();

    private Button gotoRepayButton;

    /**
     * Last detail received; null until the first successful response, and fillRepayDetailViews
     * does nothing while it is null.
     */
    private RepayBean.RepayDetailEntity repayDetail;

    /**
     * Extra key read from the host activity's intent and passed on unchanged to
     * RepaySelectActivity.
     */
    public static final String REPAY_ORDER_NO = "repay_order_no";

    /**
     * Loan status codes, compared as strings with getLoanStatus(); each picks a status icon and
     * whether the bill list shows.
     */
    public static final String STATUS_LOAN_GIVING = "1000";
    public static final String STATUS_LOAN_GIVE_FAIL = "1001";
    public static final String STATUS_LOAN_REPAYED = "1100";
    public static final String STATUS_LOAN_REPAY_COMPLETE = "1200";
    public static final String STATUS_LOAN_REPAY_OVERDUE = "1300";


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        showBackIcon();
        setActionBarTitle("借款详情");

        // The order number comes from the host activity's intent, not from fragment arguments, so
        // whichever activity hosts this fragment must carry the extra.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            repayOrderNo = intent.getStringExtra(REPAY_ORDER_NO);
            sendRepayDetailRequest();
        }
    }

    private void sendRepayDetailRequest() {
        // With a null or empty order number no request is sent, no progress is shown and the views
        // stay as inflated.
        if (!TextUtils.isEmpty(repayOrderNo)) {
            showProgress(true);
            getModuleDataServiceMgr().requestRepayDetail(tag, repayOrderNo);
        }
    }

    private void fillRepayDetailViews() {
        if (repayDetail != null) {

            // Only a currentRepaid of exactly "0" enables the repay button; any other value, null
            // included, greys it out. The listener was already attached in findViews, which makes
            // the view clickable, so this later setClickable call decides whether taps go through.
            if ("0".equals(repayDetail.getCurrentRepaid())) {
                gotoRepayButton.setBackgroundResource(R.drawable.bg_goto_repay);
                gotoRepayButton.setClickable(true);
            } else {
                gotoRepayButton.setBackgroundResource(R.drawable.bg_common_gray);
                gotoRepayButton.setClickable(false);
            }

            orderNoText.setText("订单号: " + repayDetail.getPayOrderNo());
            borrowAmountText.setText(repayDetail.getLoanAmount());
            interestText.setText(repayDetail.getInterset());
            stageNumText.setText(repayDetail.getStageNum());
            String bankCode = repayDetail.getBankCode();
            String bankName = repayDetail.getBankName();
            // Builds the bank label from name and code: a name alone is shown as is, a code alone
            // gives "(code)", both give "name(code)", e.g. name N and code 6222 give "N(6222)",
            // and neither gives an empty string.
            if (TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(bankName)) {
                bankName = bankName;
            } else if (!TextUtils.isEmpty(bankCode) && TextUtils.isEmpty(bankName)) {
                bankName = "(" + bankCode + ")";
            } else if (!TextUtils.isEmpty(bankCode) && !TextUtils.isEmpty(bankName)) {
                bankName = bankName + "(" + bankCode + ")";
            } else {
                bankName = "";
            }
            bankText.setText(bankName);

            List<RepayBean.StageSelect> billList = repayDetail.getBillList();
            // A null bill list leaves BillListView with whatever stages it already had.
            if (billList != null) {
                billListView.setStages(billList);
            }

            // Statuses 1000 and 1001 show the status block and hide the bill list; 1200, 1300 and
            // 1100 show both. A status matching none of these leaves icon, texts and visibilities
            // untouched.
            if (STATUS_LOAN_GIVING.equals(repayDetail.getLoanStatus())) {
                statusImage.setImageResource(R.drawable.repay_1);
                statusText.setText(repayDetail.getLoanStatusName());
                statusDescText.setText(repayDetail.getLoanStatusDesc());
                loanStatusLayout.setVisibility(View.VISIBLE);
                billListLayout.setVisibility(View.GONE);
            } else if (STATUS_LOAN_GIVE_FAIL.equals(repayDetail.getLoanStatus())) {
                statusImage.setImageResource(R.drawable.repay_fail);
                statusText.setText(repayDetail.getLoanStatusName());
                statusDescText.setText(repayDetail.getLoanStatusDesc());
                loanStatusLayout.setVisibility(View.VISIBLE);
                billListLayout.setVisibility(View.GONE);
            } else if (STATUS_LOAN_REPAY_COMPLETE.equals(repayDetail.getLoanStatus())) {
                statusImage.setImageResource(R.drawable.repay_success);
                statusText.setText(repayDetail.getLoanStatusName());
                statusDescText.setText(repayDetail.getLoanStatusDesc());
                loanStatusLayout.setVisibility(View.VISIBLE);
                billListLayout.setVisibility(View.VISIBLE);
            } else if (STATUS_LOAN_REPAY_OVERDUE.equals(repayDetail.getLoanStatus())
                    || STATUS_LOAN_REPAYED.equals(repayDetail.getLoanStatus())) {
                statusImage.setImageResource(R.drawable.repay_2);
                statusText.setText(repayDetail.getLoanStatusName());
                statusDescText.setText(repayDetail.getLoanStatusDesc());
                loanStatusLayout.setVisibility(View.VISIBLE);
                billListLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.fragment_repay_detail, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        findViews();
    }

    private void findViews() {

        gotoRepayButton = (Button) rootView.findViewById(R.id.btn_goto_repay);
        // Passes the same order number this fragment loaded on to the repay selection screen.
        gotoRepayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), RepaySelectActivity.class);
                intent.putExtra(REPAY_ORDER_NO, repayOrderNo);
                startActivity(intent);
            }
        });

        statusText = (TextView) rootView.findViewById(R.id.tv_status);
        statusDescText = (TextView) rootView.findViewById(R.id.tv_status_desc);
        statusImage = (ImageView) rootView.findViewById(R.id.iv_status);

        orderNoText = (TextView) rootView.findViewById(R.id.tv_order_no);
        borrowAmountText = (TextView) rootView.findViewById(R.id.tv_borrow_amount);
        interestText = (TextView) rootView.findViewById(R.id.tv_insert);
        stageNumText = (TextView) rootView.findViewById(R.id.tv_stage_num);
        bankText = (TextView) rootView.findViewById(R.id.tv_bank);

        loanStatusLayout = (LinearLayout) rootView.findViewById(R.id.ll_loan);
        billListLayout = (LinearLayout) rootView.findViewById(R.id.ll_bill_list);
        billListView = (BillListView) rootView.findViewById(R.id.billListView);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg,
            Object data) {
        if (tag.equals(eventTag)) {
            AppLog.debug(tag + " eventID:" + eventID + "," + "eventTag:" + eventTag + ","
                    + "resultCode:" + resultCode + "," + "resultMsg:" + resultMsg);
            showProgress(false);
            // Result code 0 means success; any other code shows resultMsg and leaves the views as
            // they were.
            if (resultCode == 0) {
                @SuppressWarnings("unchecked")
                RepayBean.RepayDetailResponse tData =
                        (RepayBean.RepayDetailResponse) data;
                Gson gsonInstance = new Gson();
                AppLog.debug(tag + " " + gsonInstance.toJson(tData));

                // A null response only hides the progress, done above, and changes nothing on
                // screen.
                if (tData != null) {
                    repayDetail = tData.getRepayment();
                    fillRepayDetailViews();
                }
            } else {
                // 请求失败
                showResultInfo(resultMsg);
            }
        }
        // The event goes to the base class whether or not the tag matched.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

}
