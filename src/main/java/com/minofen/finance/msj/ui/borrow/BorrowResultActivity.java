/*
 * Shows the outcome of a cash-loan order and offers two follow-up buttons. initIntent reads the
 * order id and an optional first-loan date from the launching intent and asks the
 * CashLoanResultRequest presenter to query the result. The presenter reports back through
 * onDataBack, which calls showResult. showResult stores the order status and fills the hidden
 * result layout for statuses "1", "5" and "8". The two button handlers read that stored status, so
 * neither does anything until a result has arrived.
 */
package com.minofen.finance.msj.ui.borrow;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.views.dialog.MarketScoreDialog;
import com.minofen.finance.R;
import com.minofen.finance.msj.request.CashLoanResultRequest;
import com.minofen.finance.msj.data.CashLoanResultInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BorrowResultActivity extends BaseActivity implements DataCallback {

    public static final String ACTION_URI = "zaapp://zai.borrowmoney.result";

    @BindView(R.id.borrow_money_transaction_detail)
    Button firstBtn;
    @BindView(R.id.borrow_money_finish)
    Button secondBtn;
    @BindView(R.id.borrow_money_result_detail)
    TextView firsetTxt;
    @BindView(R.id.borrow_money_result_detail_subtitle)
    TextView seconcTxt;
    @BindView(R.id.borrow_money_result_image)
    ImageView resultImage;
    @BindView(R.id.result_layout)
    View resultLayout;
    @BindView(R.id.borrow_money_result_feedback)
    TextView feedbackTxt;
    @BindView(R.id.successImage)
    ImageView successImage;

    /**
     * Written only by showResult; while it is still null, both button handlers skip all their
     * branches.
     */
    protected String orderStatus;
    /**
     * Read from the intent extras; when it is null or empty, a successful result also opens the
     * rating dialog.
     */
    private String firstLoanSuccDate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_borrow_result_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        // initIntent casts presenter to CashLoanResultRequest, so any override of initActivity
        // must return that type.
        return initActivity();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The launching intent must carry extras, since getExtras() returns null otherwise. After
        // the order id is read, the result query is sent with this activity as its callback.
        String orderId = (String) getIntent().getExtras().get("cash_loan_order_id");
        firstLoanSuccDate = (String) getIntent().getExtras().get("firstLoanSuccDate");
        ((CashLoanResultRequest) presenter).queryCashLoanResult(orderId, "SHRCASH", this);
    }

    @Override
    protected void initView() {
        showTitle("结果详情");
        // Stays hidden until showResult gets a non-null result, so an empty response leaves the
        // screen blank apart from its title.
        resultLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    /**
     * Empty body: the back key does nothing here, so the screen is left only through the button
     * handlers, which call finish.
     */
    @Override
    public void onBackPressed() {

    }

    @OnClick({R.id.borrow_money_transaction_detail, R.id.borrow_money_finish}) void onClick(View view) {
        int id = view.getId();
        if (id == R.id.borrow_money_transaction_detail) {
            handleFirstButton();
        } else if (id == R.id.borrow_money_finish) {
            handleSecondButton();
        }
    }

    /**
     * Every response is cast to CashLoanResultInfo without checking requestCode, because this
     * screen issues only the one query.
     */
    @Override public void onDataBack(int requestCode, Object data) {
        showResult((CashLoanResultInfo) data);
    }

    @Override public void onNoData(int requestCode, ResponseBase responseBase) {
    }

    protected CashLoanResultRequest initActivity() {
        return new CashLoanResultRequest();
    }

    /**
     * Statuses "1" (in progress) and "5" (success) open the transaction detail. If that navigation
     * is cancelled, the user is sent to the cash-loan home and this screen finishes. Status "8"
     * goes straight to home; any other status does nothing.
     */
    protected void handleFirstButton() {
        if (orderStatus != null) {
            if (orderStatus.equals("5") || "1".equals(orderStatus)) {
                new Router().navigate(context, "zaapp://msj.transaction.detail", new Bundle(), Intent.FLAG_ACTIVITY_CLEAR_TOP, new JumpCallback() {
                    @Override public void onCancel() {
                        super.onCancel();
                        new Router().navigate(BorrowResultActivity.this, "zaapp://zai.cashloan.home", new Bundle(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        BorrowResultActivity.this.finish();
                    }

                    @Override public void onSuccess(Object result) {
                        super.onSuccess(result);
                    }
                });
            } else if (orderStatus.equals("8")) {
                new Router().navigate(context, "zaapp://zai.cashloan.home", new Bundle(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
            }
        }
    }

    /**
     * For "1" and "5", this returns to the cash-loan home. For "8", it logs the retry event and
     * only finishes, which goes back to the screen below in the task.
     */
    protected void handleSecondButton() {
        if (orderStatus != null) {
            if (orderStatus.equals("5") || "1".equals(orderStatus)) {
                new Router().navigate(context, "zaapp://zai.cashloan.home", new Bundle(), Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
            } else if (orderStatus.equals("8")) {
                EventTracker.getInstance().track("tag:xjd_jiekuan_again");
                finish();
            }
        }
    }

    /**
     * A null result changes nothing. Otherwise the layout is revealed before the switch, so an
     * unrecognised status shows the layout with its default texts and images.
     */
    private void showResult(CashLoanResultInfo cashLoanResultInfo) {
        if (cashLoanResultInfo != null) {
            resultLayout.setVisibility(View.VISIBLE);
            orderStatus = cashLoanResultInfo.orderStatus;
            // A switch on a null String throws NullPointerException, so null is mapped to "" and
            // falls into default.
            switch (orderStatus == null ? "" : orderStatus) {
                case "1":
                    resultImage.setImageDrawable(getResources().getDrawable(R.drawable.repay_ing));
                    firsetTxt.setText(getString(R.string.borrow_money_ing));
                    seconcTxt.setVisibility(View.VISIBLE);
                    seconcTxt.setText("预计需等待1-3个工作日");
                    firstBtn.setText(getString(R.string.review_trasaciton_detial));
                    secondBtn.setText("完成");
                    resultImage.setVisibility(View.VISIBLE);
                    successImage.setVisibility(View.GONE);
                    feedbackTxt.setVisibility(View.GONE);
                    break;
                case "5":
                    resultImage.setImageDrawable(getResources().getDrawable(R.drawable.borrow_money_success));
                    feedbackTxt.setText(getResources().getString(R.string.finance_feedback));
                    firsetTxt.setText(getString(R.string.borrow_money_success));
                    // Stays empty if paySuccDate fails to parse; the subtitle then shows only the
                    // prefix string.
                    String outStr = "";

                    // With no pay date, the subtitle keeps the text it already had.
                    if (cashLoanResultInfo.paySuccDate != null) {
                        // Input must look like year-month-day hour:minute. The output drops
                        // leading zeros from month and day, adds the 月 and 日 suffixes, and keeps
                        // the time.
                        SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        try {
                            Date inputDate = sdfInput.parse(cashLoanResultInfo.paySuccDate);
                            SimpleDateFormat sdfOutput = new SimpleDateFormat("M月d日 HH:mm");
                            outStr = sdfOutput.format(inputDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        seconcTxt.setText(getString(R.string.will_obtain_money) + outStr);
                    }
                    firstBtn.setText(getString(R.string.review_trasaciton_detial));
                    secondBtn.setText("完成");
                    resultImage.setVisibility(View.VISIBLE);
                    successImage.setVisibility(View.VISIBLE);
                    // The rating dialog is reached only on the success path.
                    showMissingDateHint();
                    break;
                case "8":
                    resultImage.setImageDrawable(getResources().getDrawable(R.drawable.borrow_money_fail));
                    firsetTxt.setText(getString(R.string.borrow_fail));
                    seconcTxt.setText("再试一次");
                    secondBtn.setText(getString(R.string.tryborrow_again));
                    firstBtn.setText(getString(R.string.goto_home));
                    resultImage.setVisibility(View.VISIBLE);
                    successImage.setVisibility(View.GONE);
                    feedbackTxt.setVisibility(View.GONE);
                    break;
                // Any other status leaves orderStatus set but unhandled, so both buttons stay
                // inert.
                default:
                    break;
            }
        }
    }

    private void showMissingDateHint() {
        if (TextUtils.isEmpty(firstLoanSuccDate)) {
            new MarketScoreDialog(this).show();
        }
    }

}
