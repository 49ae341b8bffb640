package com.minofen.insurance.module;

import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.minofen.appbasemodule.AppBootstrap;
import com.minofen.appbasemodule.AppConfig;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.R;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.smallchange.AgreementInfo;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.module.lending.BankCardListSelectActivity;
import com.minofen.insurance.module.lending.BorrowMoneyCalculatorActivity;
import com.minofen.insurance.module.lending.CashLoanApplyProcessActivity;
import com.minofen.insurance.module.lending.CashLoanIntroActivity;
import com.minofen.insurance.module.lending.CreditApplyCheckingActivity;
import com.minofen.insurance.module.lending.RepayBankCardChangeActivity;
import com.minofen.insurance.module.lending.fragment.BankListSelectFragment;
import com.minofen.insurance.module.lending.fragment.BorrowMoneyCalculatorFragment;
import com.minofen.insurance.module.lending.fragment.CashLoanApplyProcessFragment;
import com.minofen.insurance.module.lending.fragment.CreditApplyCheckingFragment;
import com.minofen.insurance.module.smallchange.AccountBalanceActivity;
import com.minofen.insurance.module.smallchange.fragment.AccountBalanceFragment;
import com.minofen.insurance.ui.activity.BandBankCardActivity;
import com.minofen.insurance.ui.activity.RealNameAuthenticationActivity;
import com.minofen.insurance.ui.activity.WebViewActivity;

import com.minofen.testing.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import localbackend.LocalBackend;

/**
 * Screens get what their caller handed them: the repay card change opens the card list in its
 * pick-a-row mode, a credit application still being checked opens the checking screen with its
 * order, a credit not yet applied for opens the application steps with the calculator's entry,
 * the card binding of the withdraw flow links the agreement that the balance screen was
 * given, and a CMS product opens the web page with its address.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenExtrasTest {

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
        View bottom = shown(list, BankListSelectFragment.class).getView().findViewById(R.id.ll_flow_bottom);
        assertEquals(View.GONE, bottom.getVisibility());
    }

    /** The card list's 添加银行卡 (goto_band_card) lies on the screen under the cards and, tapped there, opens the card binding. */
    @Test
    public void theCardListsAddACardOpensTheCardBinding() throws Exception {
        RepayBankCardChangeActivity change =
                Robolectric.buildActivity(RepayBankCardChangeActivity.class).setup().get();
        change.findViewById(R.id.bt_bank_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_cancel).performClick();
        BankCardListSelectActivity list = Robolectric.buildActivity(BankCardListSelectActivity.class,
                shadowOf(change).getNextStartedActivity()).setup().get();
        View window = list.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        View add = list.findViewById(R.id.goto_band_card);
        assertTrue(add.isShown() && add.getHeight() > 0 && Screens.top(add) + add.getHeight() <= 1920);
        assertTrue(Screens.shownTexts(add).contains("添加银行卡"));
        Screens.tapAtCentre(window, add);
        Intent binding = Screens.nextStarted(list);
        assertEquals(BandBankCardActivity.class.getName(), binding.getComponent().getClassName());
    }

    /** A user with no bound cards who taps 下一步 on the card list is asked to choose a card. */
    @Test
    public void theNextStepWithNoBoundCardAsksForACard() {
        BankCardListSelectActivity list = Robolectric.buildActivity(BankCardListSelectActivity.class).setup().get();
        BankListSelectFragment fragment = shown(list, BankListSelectFragment.class);
        BankList.BankListRepose noCards = new BankList.BankListRepose();
        noCards.bankCardInfos = new ArrayList<>();
        fragment.eventCallback(-1, null, 0, "", noCards);

        fragment.getView().findViewById(R.id.btn_next).performClick();

        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCreditStillProcessingOpensTheCheckingScreenWithItsOrder() {
        BorrowMoneyCalculatorActivity calculator =
                Robolectric.buildActivity(BorrowMoneyCalculatorActivity.class).setup().get();
        BankList.CashLoanCreditResponse answer = new BankList.CashLoanCreditResponse();
        answer.accountDetail = new BankList.CashLoanCreditInfo();
        answer.accountDetail.creditStatus = "PROCESSING";
        answer.accountDetail.applyOrderNo = "A20190301";
        shown(calculator, BorrowMoneyCalculatorFragment.class).eventCallback(0, "cash_loan_calculator", 0, null, answer);

        Intent opened = shadowOf(calculator).getNextStartedActivity();
        assertEquals(CreditApplyCheckingActivity.class.getName(), opened.getComponent().getClassName());
        CreditApplyCheckingActivity checking =
                Robolectric.buildActivity(CreditApplyCheckingActivity.class, opened).setup().get();
        assertEquals("A20190301",
                ReflectionHelpers.getField(shown(checking, CreditApplyCheckingFragment.class), "orderNo"));
    }

    @Test
    public void aCreditNotAppliedForOpensTheApplyProcessWithTheCalculatorsEntry() throws Exception {
        Intent start = new Intent().putExtra("entry", "from_app_home");
        BorrowMoneyCalculatorActivity calculator =
                Robolectric.buildActivity(BorrowMoneyCalculatorActivity.class, start).setup().get();
        BankList.CashLoanCreditResponse answer = new BankList.CashLoanCreditResponse();
        answer.accountDetail = new BankList.CashLoanCreditInfo();
        answer.accountDetail.creditStatus = "NOT_APPLIED";
        shown(calculator, BorrowMoneyCalculatorFragment.class).eventCallback(0, "cash_loan_calculator", 0, null, answer);

        Intent opened = shadowOf(calculator).getNextStartedActivity();
        assertEquals(CashLoanApplyProcessActivity.class.getName(), opened.getComponent().getClassName());
        int asked = LocalBackend.start().requests().size();
        CashLoanApplyProcessActivity process =
                Robolectric.buildActivity(CashLoanApplyProcessActivity.class, opened).setup().get();
        assertEquals("from_app_home",
                ReflectionHelpers.getField(shown(process, CashLoanApplyProcessFragment.class), "entryFrom"));
        // On showing, the steps screen asks the backend for the credit whose steps it shows.
        idleWhile(() -> !Screens.requestsSince(asked)
                .contains("POST za-clare/app/cashloan/credit/home"));
        assertTrue(Screens.requestsSince(asked)
                .contains("POST za-clare/app/cashloan/credit/home"));
    }

    /** The calculator left at once, before its seek bar's delayed reset has run, closes without a crash. */
    @Test
    public void theCalculatorLeftAtOnceClosesWithoutACrash() {
        ActivityController<BorrowMoneyCalculatorActivity> calculator =
                Robolectric.buildActivity(BorrowMoneyCalculatorActivity.class).setup();
        calculator.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(calculator.get().isDestroyed());
    }

    /** The application steps' back key opens the cash loan intro with the entry the steps were given. */
    @Test
    public void theApplyStepsBackKeyOpensTheIntroWithTheirEntry() {
        Intent start = new Intent().putExtra("entry", "from_app_home");
        CashLoanApplyProcessActivity process =
                Robolectric.buildActivity(CashLoanApplyProcessActivity.class, start).setup().get();
        process.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        Intent opened = shadowOf(process).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(CashLoanIntroActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("from_app_home", opened.getStringExtra(AppConstants.EXTRA_ENTRY));
    }

    @Test
    public void theCardBindingOfTheWithdrawFlowLinksTheAgreementOfTheBalanceScreen() {
        // AppConfig and AppBootstrap each keep the context they first got, once per process; here
        // every test has its own application, so AppConfig is opened on AppBootstrap's.
        ReflectionHelpers.setField(AppConfig.instance, "mContext", null);
        ReflectionHelpers.callInstanceMethod(AppConfig.instance, "setContext",
                ReflectionHelpers.ClassParameter.from(Context.class, AppBootstrap.instance.getContext()));
        AccountBalanceActivity balance = Robolectric.buildActivity(AccountBalanceActivity.class).setup().get();
        AccountBalanceFragment fragment = shown(balance, AccountBalanceFragment.class);
        UserData user = fragment.getServiceDataMgr().getUserData();
        user.setRealNameAuthStatus("0");
        user.setExistBankCard("0");
        String protocol = LocalBackend.start().baseUrl() + "/agreements/bind-card";
        AgreementInfo.ResultData bindCard = new AgreementInfo.ResultData();
        bindCard.key = "bindingCrad";
        bindCard.value = protocol;
        AgreementInfo.AgreementInfoResponse agreements = new AgreementInfo.AgreementInfoResponse();
        agreements.resultData = new ArrayList<>();
        agreements.resultData.add(bindCard);
        fragment.eventCallback(-1, null, 0, "", agreements);

        fragment.getView().findViewById(R.id.btn_widthdraw_balance).performClick();
        Intent realName = shadowOf(balance).getNextStartedActivity();
        assertEquals(RealNameAuthenticationActivity.class.getName(), realName.getComponent().getClassName());

        BandBankCardActivity bind = Robolectric.buildActivity(BandBankCardActivity.class).setup().get();
        for (Fragment f : bind.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.goto_tips) != null) {
                f.getView().findViewById(R.id.goto_tips).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = shadowOf(bind).getNextStartedActivity();
        assertNotNull(link);
        assertEquals(protocol, link.getStringExtra("url"));
    }

    @Test
    public void aCmsProductOpensTheWebPageAtItsAddress() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CMS.CMSItem item = new CMS.CMSItem();
        item.goToUrl = LocalBackend.start().baseUrl() + "/products/p-1";
        JumpManager.getInstance(home).jump(item).commit();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("com.minofen.insurance.webview.product", opened.getAction());
        // The page's fragment reads the address when it is attached, and closes the page without one.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, opened).setup().get();
        assertFalse(page.isFinishing());
    }
}
