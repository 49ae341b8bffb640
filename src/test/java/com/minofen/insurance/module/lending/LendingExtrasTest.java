package com.minofen.insurance.module.lending;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.module.lending.fragment.BankListSelectFragment;
import com.minofen.insurance.module.lending.fragment.BorrowMoneyCalculatorFragment;
import com.minofen.insurance.module.lending.fragment.CreditApplyCheckingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The lending screens hand their caller's values on: the repay card change opens the card list in
 * its pick-a-row mode, and a credit application still being checked opens the checking screen
 * with its order number.
 */
@RunWith(RobolectricTestRunner.class)
public class LendingExtrasTest {

    @Test
    public void theRepayCardChangeOpensTheCardListInItsPickMode() {
        RepayBankCardChangeActivity change =
                Robolectric.buildActivity(RepayBankCardChangeActivity.class).setup().get();
        change.findViewById(R.id.bt_bank_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_dialog_cancel).performClick();

        Intent opened = shadowOf(change).getNextStartedActivity();
        assertEquals(BankCardListSelectActivity.class.getName(), opened.getComponent().getClassName());
        BankCardListSelectActivity list =
                Robolectric.buildActivity(BankCardListSelectActivity.class, opened).setup().get();
        BankListSelectFragment shown = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof BankListSelectFragment) {
                shown = (BankListSelectFragment) f;
            }
        }
        assertEquals(View.GONE, shown.getView().findViewById(R.id.ll_flow_bottom).getVisibility());
    }

    @Test
    public void aCreditStillProcessingOpensTheCheckingScreenWithItsOrder() {
        BorrowMoneyCalculatorActivity calculator =
                Robolectric.buildActivity(BorrowMoneyCalculatorActivity.class).setup().get();
        BorrowMoneyCalculatorFragment fragment = null;
        for (Fragment f : calculator.getSupportFragmentManager().getFragments()) {
            if (f instanceof BorrowMoneyCalculatorFragment) {
                fragment = (BorrowMoneyCalculatorFragment) f;
            }
        }
        BankList.CashLoanCreditResponse answer = new BankList.CashLoanCreditResponse();
        answer.accountDetail = new BankList.CashLoanCreditInfo();
        answer.accountDetail.creditStatus = "PROCESSING";
        answer.accountDetail.applyOrderNo = "A20190301";
        fragment.eventCallback(0, "cash_loan_calculator", 0, null, answer);

        Intent opened = shadowOf(calculator).getNextStartedActivity();
        assertEquals(CreditApplyCheckingActivity.class.getName(), opened.getComponent().getClassName());
        CreditApplyCheckingActivity checking =
                Robolectric.buildActivity(CreditApplyCheckingActivity.class, opened).setup().get();
        CreditApplyCheckingFragment shown = null;
        for (Fragment f : checking.getSupportFragmentManager().getFragments()) {
            if (f instanceof CreditApplyCheckingFragment) {
                shown = (CreditApplyCheckingFragment) f;
            }
        }
        assertEquals("A20190301", ReflectionHelpers.getField(shown, "orderNo"));
    }
}
