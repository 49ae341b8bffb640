/*
 * Fills the cash loan home screen from a credit response. onResponse stores the response's account
 * detail and then runs the update steps in a fixed order: rates, repay area, limits, loan button
 * text, and last the help icon and one-time prompt. Each step reads the shared creditInfo field
 * and writes to views owned by the center delegate, or to the borrow button. Any step leaves a
 * view unchanged when its source value is null.
 */
package com.minofen.finance.msj.component;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppPackageUtil;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.finance.R;
import com.minofen.finance.msj.data.MsjCreditInfo;
import com.minofen.finance.msj.data.MsjCreditResponse;
import com.minofen.user.advert.ScreenUtils;

import java.math.BigDecimal;

public class CashLoanHomeDelegate extends BaseDelegate {
    /**
     * Holds the latest account detail from onResponse, and the click handlers read it when they
     * fire, not when they are attached. It can be null when the response carries no detail.
     */
    MsjCreditInfo creditInfo;
    /**
     * Owns the center panel's views, which every update method writes through.
     */
    CashLoanHomeCenterDelegate centerDelegate;
    @BindView(R.id.loan_cash_next)
    Button gotoBorrow;
    @BindView(R.id.center_layout)
    View center_layout;
    /**
     * Created lazily and reused for the one-time prompt only; the help dialog makes a fresh
     * instance each time.
     */
    ConfirmDialog confirmDialog;
    /**
     * Once true it stays true for the life of this delegate, so the prompt appears at most once
     * even if several responses arrive.
     */
    private boolean promptShown;

    public CashLoanHomeDelegate(BaseActivity presenter, View rootView) {
        super(presenter, rootView);
        // center_layout is non-null here only because the super constructor has just bound it; it
        // becomes the root view for the center delegate's own bindings.
        centerDelegate = new CashLoanHomeCenterDelegate(presenter, center_layout);
    }

    /**
     * The help icon next to the valid amount appears only when creditAmountDesc is non-empty. The
     * click listener is attached in every case, but showValidAmountDialog does nothing without
     * that text.
     */
    private void showCreditPrompt() {
        if(creditInfo != null) {
            if (creditInfo != null && !TextUtils.isEmpty(creditInfo.creditAmountDesc)) {
                Drawable drawable = getPresenter().getResources().getDrawable(R.drawable.icon_help_tip);
                centerDelegate.tvValidAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
                centerDelegate.tvValidAmount.setCompoundDrawablePadding(ScreenUtils.dpToPx(getPresenter(), 3.0F));
            } else {
                centerDelegate.tvValidAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            centerDelegate.tvValidAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showValidAmountDialog();
                }
            });

            // The prompt needs a non-empty commPromptMsg and must not have been shown yet. A later
            // response with a new message is not shown after the first prompt.
            if (creditInfo != null && !TextUtils.isEmpty(creditInfo.commPromptMsg) && !promptShown) {
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog();
                }
                confirmDialog.show(getPresenter(), new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void bindHorizontalDivider(View v) {

                    }

                    @Override
                    public void bindTitle(TextView txtTitle) {
                        txtTitle.setText(creditInfo.commPromptMsg);
                    }

                    @Override
                    public void bindContent(TextView txtContent) {

                    }

                    @Override
                    public void bindConfirm(TextView txtConfirm) {
                        txtConfirm.setText("知道了");
                        txtConfirm.setTextColor(getPresenter().getResources().getColor(R.color.text_blue));
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void bindCancel(TextView txtCancel) {
                        txtCancel.setText("");
                    }
                });
                promptShown = true;
            }
        }
    }
    /**
     * Each label is set only when its value is non-null, so a partial response keeps the older
     * text for the missing fields.
     */
    private void updateRates() {
        if (creditInfo != null) {
            if (creditInfo.minDayRate != null) centerDelegate.rateTxt.setText(creditInfo.minDayRate);
            if (creditInfo.minDayRateDesc != null)
                centerDelegate.rateStubTxt.setText(creditInfo.minDayRateDesc);
            if (creditInfo.minDayRateTitle != null)
                centerDelegate.rateTitle.setText(creditInfo.minDayRateTitle);
        }
    }

    /**
     * A non-null repaymentStatus takes precedence over the loan count. A null or non-numeric
     * currentRepayLoans counts as zero.
     */
    private void updateRepayInfo() {
        if (creditInfo != null && creditInfo.loanSummary != null) {
            if (creditInfo.loanSummary.repaymentStatus != null) {
                updateRepayStatus();
            } else {
                // This branch has no expected-date text, so the line is hidden before the loan
                // count decides the rest.
                centerDelegate.repay_money_info.setVisibility(View.GONE);
                int currentRepayLoans = 0;
                // Integer.parseInt throws NumberFormatException for both null and non-numeric
                // text, so either case leaves the count at 0.
                try {
                    currentRepayLoans = Integer.parseInt(creditInfo.loanSummary.currentRepayLoans);
                } catch (NumberFormatException e) {
                }
                // For example, "2" shows repayAmount and the repay entry, while "0" or "x" shows
                // noCurrentRepayLoansDesc and hides the entry.
                if (currentRepayLoans > 0) {
                    if (creditInfo.loanSummary.repayAmount != null)
                        centerDelegate.shoudleRepay.setText(creditInfo.loanSummary.repayAmount);
                    centerDelegate.goto_repay_layout.setVisibility(View.VISIBLE);
                } else {
                    if (creditInfo.loanSummary.noCurrentRepayLoansDesc != null)
                        centerDelegate.shoudleRepay.setText(creditInfo.loanSummary.noCurrentRepayLoansDesc);
                    centerDelegate.goto_repay_layout.setVisibility(View.GONE);
                }
            }
            // The listener is attached on both branches. It also works when the entry is hidden,
            // because it checks loanSummary again when clicked.
            setRepayClickListener();
        }
    }

    /**
     * The click routes by totalLoans: more than 1 opens the repay list, exactly 1 opens repay
     * selection with payOrderNo as "repay_order_no", and 0 or fewer opens nothing. The action flag
     * is logged in all three cases.
     */
    private void setRepayClickListener() {
        centerDelegate.goto_repay_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (creditInfo != null && creditInfo.loanSummary != null && creditInfo.loanSummary.totalLoans != null) {
                    int totalLoans = Integer.parseInt(creditInfo.loanSummary.totalLoans);
                    if (totalLoans > 1) {
                        Router router = new Router();
                        router.navigate(getPresenter(), "zaapp://msj.repay.list");
                    } else if (totalLoans == 1) {
                        Bundle args = new Bundle();
                        args.putString("repay_order_no", creditInfo.loanSummary.payOrderNo);
                        Router router = new Router();
                        router.navigate(getPresenter(), "zaapp://msj.repay.select", args);
                    }
                    AppPackageUtil.logActionFlag("native_","mashangjin_jiehuankuanxingwei_lijihuankuan_1");
                }
            }
        });
    }

    /**
     * BigDecimal.intValue drops the fraction, so "1234.99" shows as 1234. Unparsable text is
     * swallowed and leaves the earlier label. creditAmount is shown exactly as received.
     */
    private void updateLimits() {
        if (creditInfo != null) {
            if (creditInfo.creditBalance != null) {
                try {
                    BigDecimal balance = new BigDecimal(creditInfo.creditBalance);
                    int temp = balance.intValue();
                    centerDelegate.borrowLimitTxt.setText(String.valueOf(temp));
                } catch (Exception e) {
                }

            }
            if (creditInfo.creditAmount != null) {
                centerDelegate.sumLimitTxt.setText(creditInfo.creditAmount);
            }
        }
    }

    /**
     * Any positive totalLoans shows the repay section and divider and changes the button text. A
     * value of 0 or less hides them. A non-numeric value throws, and onResponse catches it.
     */
    private void updateLoanButtons() {
        if (creditInfo != null && creditInfo.loanSummary != null && creditInfo.loanSummary.totalLoans != null) {
            if (Integer.parseInt(creditInfo.loanSummary.totalLoans) > 0) {
                centerDelegate.cash_loan_repay_layout.setVisibility(View.VISIBLE);
                centerDelegate.line_view_can_gone.setVisibility(View.VISIBLE);
                gotoBorrow.setText("再申请一笔");
            } else {
                centerDelegate.cash_loan_repay_layout.setVisibility(View.GONE);
                centerDelegate.line_view_can_gone.setVisibility(View.GONE);
                gotoBorrow.setText("去申请");
            }
        }
    }

    /**
     * This runs only from updateRepayInfo, which has already checked creditInfo and loanSummary.
     * Status "0" hides the repay entry and shows a date line built from repaymentDate. Status "1"
     * shows the entry. Status "2" shows noCurrentRepayLoansDesc and hides both. An empty status or
     * any other value changes nothing.
     */
    private void updateRepayStatus() {
        if (!TextUtils.isEmpty(creditInfo.loanSummary.repaymentStatus)) {
            if ("0".equals(creditInfo.loanSummary.repaymentStatus)) {
                centerDelegate.goto_repay_layout.setVisibility(View.GONE);
                centerDelegate.repay_money_info.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(creditInfo.loanSummary.repaymentDate))
                    centerDelegate.repay_money_info.setText("预计" + creditInfo.loanSummary.repaymentDate + "可还款");
                if (creditInfo.loanSummary.repayAmount != null) {
                    centerDelegate.shoudleRepay.setText(creditInfo.loanSummary.repayAmount);
                }
            } else if ("1".equals(creditInfo.loanSummary.repaymentStatus)) {
                centerDelegate.goto_repay_layout.setVisibility(View.VISIBLE);
                centerDelegate.repay_money_info.setVisibility(View.GONE);
                if (creditInfo.loanSummary.repayAmount != null) {
                    centerDelegate.shoudleRepay.setText(creditInfo.loanSummary.repayAmount);
                }
            } else if ("2".equals(creditInfo.loanSummary.repaymentStatus)) {
                if (creditInfo.loanSummary.noCurrentRepayLoansDesc != null)
                    centerDelegate.shoudleRepay.setText(creditInfo.loanSummary.noCurrentRepayLoansDesc);
                centerDelegate.repay_money_info.setVisibility(View.GONE);
                centerDelegate.goto_repay_layout.setVisibility(View.GONE);
            }
        }
    }

    private void showValidAmountDialog() {
        if (this.creditInfo != null && !TextUtils.isEmpty(this.creditInfo.creditAmountDesc)) {
            // The text is copied into a final local so that the anonymous listener can read it
            // later.
            final String msg = this.creditInfo.creditAmountDesc;
            final ConfirmDialog dialog = new ConfirmDialog();
            dialog.show(getPresenter(), new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void bindHorizontalDivider(View root) {

                }

                @Override
                public void bindTitle(TextView txtTitle) {
                    txtTitle.setText("");
                }

                @Override
                public void bindContent(TextView txtContent) {
                    txtContent.setText(msg);
                    txtContent.setTextSize(13);
                    txtContent.setGravity(Gravity.LEFT);
                }

                @Override
                public void bindConfirm(TextView txtConfirm) {
                    txtConfirm.setText("我知道了");
                    txtConfirm.setTextColor(getPresenter().getResources().getColor(R.color.text_blue));
                    dialog.dismiss();
                }

                @Override
                public void bindCancel(TextView txtCancel) {
                    txtCancel.setText("");
                }
            });
        }
    }


    @Override
    public void onResponse(ResponseBase response) {
        // The cast assumes the caller only sends an MsjCreditResponse. A null response is ignored,
        // and the earlier creditInfo and views are kept.
        MsjCreditResponse credit = (MsjCreditResponse) response;
        if (credit != null) {
            this.creditInfo = credit.accountDetail;
            // One try covers every step, so an exception in one step skips all the steps after it.
            // For example, a non-numeric totalLoans in updateLoanButtons stops the prompt from
            // showing.
            try {
                updateRates();
                updateRepayInfo();
                updateLimits();
                updateLoanButtons();
                showCreditPrompt();
            } catch (Exception ex) {
            }
        }
    }

}
