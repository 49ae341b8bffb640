package com.minofen.insurance.module;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.BankList;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.MineTabServiceCountInfo;
import com.minofen.insurance.module.mashanghuan.activity.MsHuanAddCreditCardActivity;
import com.minofen.insurance.module.mashanghuan.credit.MaShangHuanApplyProcessActivity;
import com.minofen.insurance.module.mashanghuan.credit.MaShangHuanIntroActivity;
import com.minofen.insurance.module.mashanghuan.credit.fragment.MaShangHuanApplyProcessFragment;
import com.minofen.insurance.module.mashanghuan.fragment.MsHuanAddCreditCardFragment;
import com.minofen.insurance.datatransaction.jsonbeans.Question;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.insurance.module.borrowmoney.BorrowMoneyActivity;
import com.minofen.insurance.module.borrowmoney.CasLoanActivity;
import com.minofen.insurance.module.borrowmoney.fragment.CashLoanFragment;
import com.minofen.insurance.module.lending.CreditApplyCheckingActivity;
import com.minofen.insurance.module.lending.BankCardListSelectActivity;
import com.minofen.insurance.module.lending.LivenessStartActivity;
import com.minofen.insurance.module.lending.RepayBankCardChangeActivity;
import com.minofen.insurance.module.lending.RepayListActivity;
import com.minofen.insurance.module.lending.TransactionDetailActivity;
import com.minofen.insurance.module.lending.TransactionRecordActivity;
import com.minofen.insurance.module.lending.fragment.BankListSelectFragment;
import com.minofen.insurance.module.lending.fragment.TransactionDetailFragment;
import com.minofen.insurance.module.lending.fragment.TransactionRecordFragment;
import com.minofen.insurance.module.baseinterface.ModuleServiceDataMgr;
import com.minofen.insurance.module.version200.fragment.NewRecommendactionFragment;
import com.minofen.insurance.module.version200.fragment.ServiceCenterFragment;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.BandBankCardActivity;
import com.minofen.insurance.ui.activity.ServiceCenterActivity;
import com.minofen.insurance.ui.activity.NewRecommendationActivity;

import com.minofen.testing.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import localbackend.LocalBackend;

/**
 * Parts of a screen that its code set up but never handed the work they wait for.
 */
@RunWith(RobolectricTestRunner.class)
public class HandedOnTest {

    private static boolean asked(int from, String request) throws InterruptedException {
        idleUntil(() -> Screens.requestsSince(from).contains(request));
        return Screens.requestsSince(from).contains(request);
    }

    /** The credit card form's submit button binds the card that was entered. */
    @Test
    public void theCreditCardFormsSubmitBindsTheCard() throws Exception {
        MsHuanAddCreditCardActivity activity =
                Robolectric.buildActivity(MsHuanAddCreditCardActivity.class).setup().get();
        View form = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsHuanAddCreditCardFragment) {
                form = f.getView();
            }
        }
        ((TextView) form.findViewById(R.id.credit_card_num)).setText("6225880112345678");
        ((TextView) form.findViewById(R.id.credit_card_date)).setText("12/29");
        int from = LocalBackend.start().requests().size();

        form.findViewById(R.id.band_card_submit).performClick();

        assertTrue(asked(from, "POST za-clare/app/bankcard-management/bind-bankcard"));
    }

    /** A CMS program that the backend answers comes back as a program to the listeners of the screen that asked (the new recommendations). */
    @Test
    public void aCmsProgramReachesTheScreenThatAskedForIt() throws Exception {
        org.robolectric.android.controller.ActivityController<NewRecommendationActivity> controller =
                Robolectric.buildActivity(NewRecommendationActivity.class).setup();
        Fragment list = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof NewRecommendactionFragment) {
                list = f;
            }
        }
        // The answers go to the newest listener first: listen as the screen does, then let the
        // screen ask again (it asks on each resume).
        final Object[] program = new Object[1];
        ModuleServiceDataMgr services = ReflectionHelpers.callInstanceMethod(list, "getModuleDataServiceMgr");
        services.setDataCallback(new IAppServiceDataMgr.IServiceDataCallback() {
            @Override
            public boolean eventCallback(int event, Object tag, int resultCode, String resultMsg, Object obj) {
                if ("app_list_newrecommend".equals(tag)) {
                    program[0] = obj;
                }
                return false;
            }
        });
        controller.pause().resume();

        idleWhile(() -> program[0] == null);
        assertTrue(program[0] instanceof CMS);
    }

    /** The online service's welcome answer opens the helpdesk chat's sign-in, a screen the app declares. */
    @Test
    public void theOnlineServiceOpensTheHelpdeskChat() {
        ServiceCenterActivity center = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        ServiceCenterFragment fragment = null;
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceCenterFragment) {
                fragment = (ServiceCenterFragment) f;
            }
        }
        Question.HuanXinWelcome welcome = new Question.HuanXinWelcome();
        welcome.welcome = "hello";
        fragment.eventCallback(3028, "getHuanXinWelcome", 0, "", welcome);

        Intent chat = shadowOf(center).getNextStartedActivity();
        ResolveInfo info = center.getPackageManager().resolveActivity(chat, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(com.easemob.helpdeskdemo.ui.LoginActivity.class.getName(), info == null ? null : info.activityInfo.name);
    }

    /** The mine page's service counts that UserCenterFragment asks ServiceManager for are sent and answered. */
    @Test
    public void theServiceCountsAreAskedAndAnswered() throws Exception {
        final Object[] counts = new Object[1];
        IAppServiceDataMgr.IServiceDataCallback listener = new IAppServiceDataMgr.IServiceDataCallback() {
            @Override
            public boolean eventCallback(int event, Object tag, int resultCode, String resultMsg, Object obj) {
                counts[0] = obj;
                return true;
            }
        };
        ServiceManager.getInstance().registerCallback(listener);
        ServiceManager.getInstance().queryServiceKinds(Arrays.asList("baoxianka", "lipei", "baodan"));

        idleWhile(() -> counts[0] == null);
        ServiceManager.getInstance().unregisterCallback(listener);
        assertTrue(counts[0] instanceof MineTabServiceCountInfo.MineTabServiceCountResponse);
        assertEquals("2", ((MineTabServiceCountInfo.MineTabServiceCountResponse) counts[0]).promptConutInfo.get(0).notClickConut);
    }

    /** The cash loan's face step (zaapp://zai.cash.loans.zhimaResult) sends the face its capture took. */
    @Test
    public void theFaceStepSendsTheCapturedFace() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        LivenessStartActivity step = Robolectric.buildActivity(LivenessStartActivity.class).setup().get();
        Intent capture = shadowOf(step).getNextStartedActivityForResult().intent;
        com.minofen.liveness.model.LivenessBean face = new com.minofen.liveness.model.LivenessBean();
        face.result = com.minofen.liveness.LivenessLauncher.RESULT_SUCCESS;
        face.bestImage = "ZmFjZQ==";
        int from = LocalBackend.start().requests().size();

        shadowOf(step).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("key_bean", face));

        assertTrue(asked(from, "POST za-clare/app/cashloan/facedistinguish/distinguish"));
    }

    /**
     * The cash loan's credit check (zaapp://zai.cash.loans.credit.check) asks for its order's result and hears the
     * answer; its 重试 shows only once the countdown has ended without a final answer, not during it.
     */
    @Test
    public void theCreditCheckAsksForItsOrdersResult() throws Exception {
        CreditApplyCheckingActivity checking = Robolectric.buildActivity(CreditApplyCheckingActivity.class,
                new Intent().putExtra("applyOrderNo", "A20190301")).setup().get();
        int from = LocalBackend.start().requests().size();
        View retry = checking.findViewById(R.id.btn_try);
        assertFalse(retry.isShown());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(21));

        assertTrue(asked(from, "POST za-clare/app/cashloan/credit/querycreditapplyresult"));
        View timeout = checking.findViewById(R.id.check_timeout_group);
        idleWhile(() -> timeout.getVisibility() != View.VISIBLE);
        // an answer with no final status leaves the check timed out, with its retry
        assertEquals(View.VISIBLE, timeout.getVisibility());
        assertTrue(retry.isShown());
    }

    /** The cash loan's records (CasLoanActivity's record link) list the loans the backend answers. */
    @Test
    public void theLoanRecordsListTheAnsweredLoans() throws Exception {
        TransactionRecordActivity records = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        Fragment list = null;
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f instanceof TransactionRecordFragment) {
                list = f;
            }
        }
        long end = System.currentTimeMillis() + 10000;
        while (ReflectionHelpers.getField(list, "records") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<?> loans = ReflectionHelpers.getField(list, "records");
        assertEquals(2, loans == null ? 0 : loans.size());
    }

    /**
     * The cash loan home's repay entry, with more than one loan, opens the repay list: each loan's
     * row with its amount and date, and its stages. The home is handed a granted credit with two
     * loans: the stand-in's credit is still being checked.
     */
    @Test
    public void theRepayListShowsEachLoanWithItsStages() throws Exception {
        ActivityController<CasLoanActivity> home = cashLoanHomeWithCredit(null, "2");
        View window = home.get().getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        Rect entry = new Rect();
        home.get().findViewById(R.id.goto_repay_layout).getGlobalVisibleRect(entry);
        Screens.tap(window, entry.exactCenterX(), entry.exactCenterY());

        Intent opened = Screens.nextStarted(home.get());
        assertEquals(RepayListActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<RepayListActivity> list = Robolectric.buildActivity(RepayListActivity.class, opened).setup();
        View screen = list.get().getWindow().getDecorView();
        idleUntil(() -> {
            Screens.layOutOnScreen(screen);
            return Screens.shownTexts(screen).contains("借款 1000.00");
        });
        assertTrue(Screens.shownTexts(screen).containsAll(Arrays.asList("借款 3000.00", "2026-10-15 借",
                "第1期", "2026-11-15", "已逾期", "第3期", "借款 1000.00", "2026-11-02 借", "第2期")));
        list.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    /**
     * The lending cash-loan home without loans: its borrow button, tapped where it lies, opens borrowing with the credit,
     * whose form reads on the screen: the amount beside 借款 (typed there), the limit, term, plan, cost, both cards with
     * their labels, and 确认借款 beneath.
     */
    @Test
    public void theCashLoanHomesBorrowButtonOpensBorrowing() throws Exception {
        ActivityController<CasLoanActivity> home = cashLoanHomeWithCredit("32000", "0");
        View window = home.get().getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        assertTrue(Screens.shownTexts(window).containsAll(Arrays.asList("32000", "我要借款")));
        Rect button = new Rect();
        home.get().findViewById(R.id.loan_cash_next).getGlobalVisibleRect(button);
        Screens.tap(window, button.exactCenterX(), button.exactCenterY());

        Intent opened = Screens.nextStarted(home.get());
        assertEquals(BorrowMoneyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("32000", ((BankList.CashLoanCreditInfo) opened.getSerializableExtra("creditInfo")).creditBalance);
        home.pause().stop().destroy();

        ActivityController<BorrowMoneyActivity> borrow = Robolectric.buildActivity(BorrowMoneyActivity.class, opened).setup();
        View form = borrow.get().getWindow().getDecorView();
        Screens.layOutOnScreen(form);
        View amount = borrow.get().findViewById(R.id.edit_borrow_money_count);
        Screens.tapAtCentre(form, amount);
        ((TextView) amount).setText("5000");
        Screens.layOutOnScreen(form);
        assertTrue(amount.hasFocus());
        assertTrue(Screens.shownTexts(form).toString(), Screens.shownTexts(form).containsAll(Arrays.asList("借款", "5000",
                "可借额度(元) ", "32000", "借款期限", "还款计划", "总费用", "费用说明", "收款账户 ", "招商银行", "(5678)",
                "还款账户 ", "工商银行", "(7890)", "确认借款")));
        View next = borrow.get().findViewById(R.id.borrow_money_next);
        assertTrue(Screens.top(amount) < Screens.top(next) && Screens.top(next) + next.getHeight() <= 1920);
        borrow.pause().stop().destroy();
    }

    /**
     * The lending cash-loan home, once the stand-in's credit (still being checked) is in, handed a granted
     * credit with the balance and that many loans, all of them to repay now.
     */
    private static ActivityController<CasLoanActivity> cashLoanHomeWithCredit(String balance, String loans)
            throws InterruptedException {
        ActivityController<CasLoanActivity> home = Robolectric.buildActivity(CasLoanActivity.class).setup();
        CashLoanFragment page = Screens.shown(home.get(), CashLoanFragment.class);
        idleUntil(() -> ReflectionHelpers.getField(page, "creditInfo") != null);
        BankList.CashLoanCreditResponse answer = new BankList.CashLoanCreditResponse();
        answer.accountDetail = new BankList.CashLoanCreditInfo();
        answer.accountDetail.creditBalance = balance;
        answer.accountDetail.loanSummary = new BankList().new RepaySummary();
        answer.accountDetail.loanSummary.totalLoans = loans;
        answer.accountDetail.loanSummary.currentRepayLoans = loans;
        answer.accountDetail.currentReceiptBankCard = new BankList().new BankCardInfo();
        answer.accountDetail.currentReceiptBankCard.bankName = "招商银行";
        answer.accountDetail.currentReceiptBankCard.bankCardNo = "6225881234565678";
        answer.accountDetail.channelDebitCardInfoList = new java.util.ArrayList<>(Arrays.asList(new BankList().new BankCardInfo()));
        answer.accountDetail.channelDebitCardInfoList.get(0).bankName = "工商银行";
        answer.accountDetail.channelDebitCardInfoList.get(0).bankCardNo = "6222021234567890";
        page.eventCallback(0, "cash_loan_credit", 0, null, answer);
        return home;
    }

    /** The cash loan's repayment card (CasLoanActivity's card link) shows the card the backend answers. */
    @Test
    public void theRepaymentCardShowsTheAnsweredCard() throws Exception {
        RepayBankCardChangeActivity card = Robolectric.buildActivity(RepayBankCardChangeActivity.class).setup().get();
        TextView number = card.findViewById(R.id.bank_card_no);
        idleUntil(() -> number.getText().toString().endsWith("7890"));
        assertEquals("**** **** **** 7890", number.getText().toString());
    }

    /** A loan record's detail (a row of the loan records) shows the loan the backend answers. */
    @Test
    public void aLoanRecordsDetailShowsTheAnsweredLoan() throws Exception {
        TransactionDetailActivity detail = Robolectric.buildActivity(TransactionDetailActivity.class,
                new Intent().putExtra(TransactionDetailFragment.KEY_PAY_ORDER_NO, "P20190301")).setup().get();
        Fragment page = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof TransactionDetailFragment) {
                page = f;
            }
        }
        long end = System.currentTimeMillis() + 10000;
        while (ReflectionHelpers.getField(page, "repayment") == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(ReflectionHelpers.getField(page, "repayment") != null);
    }

    /** A loan record detail's total cost text, tapped, shows how the cost is reckoned, as its info icon does. */
    @Test
    public void aLoanRecordsTotalCostTextShowsHowTheCostIsReckoned() {
        TransactionDetailActivity detail = Robolectric.buildActivity(TransactionDetailActivity.class,
                new Intent().putExtra(TransactionDetailFragment.KEY_PAY_ORDER_NO, "P20190301")).setup().get();
        detail.findViewById(R.id.total_cost_txt).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown != null && shown.isShowing());
        TextView title = shown.findViewById(R.id.confirm_dialog_prompt);
        assertEquals(detail.getString(R.string.total_cost_caluate), title.getText().toString());
    }

    /** A card tapped in the repayment card's list (its change button) becomes the repayment card. */
    @Test
    public void aTappedCardBecomesTheRepaymentCard() throws Exception {
        BankCardListSelectActivity cards = Robolectric.buildActivity(BankCardListSelectActivity.class,
                new Intent().putExtra("from_page", "from_repay_bank")).setup().get();
        BankListSelectFragment list = null;
        for (Fragment f : cards.getSupportFragmentManager().getFragments()) {
            if (f instanceof BankListSelectFragment) {
                list = (BankListSelectFragment) f;
            }
        }
        BankList.BankListRepose answer = new BankList.BankListRepose();
        answer.bankCardInfos = new java.util.ArrayList<>();
        answer.bankCardInfos.add(new BankList().new BankCardInfo());
        answer.bankCardInfos.get(0).bankCardNo = "6222021234567890";
        list.eventCallback(-1, null, 0, "", answer);
        int from = LocalBackend.start().requests().size();

        ((android.widget.ListView) cards.findViewById(R.id.bank_card_list)).performItemClick(null, 0, 0);

        assertTrue(asked(from, "POST za-clare/app/cashloan/updateRepayBankCard"));
    }

    /** The credit apply steps' back icon opens the intro that the steps belong to, and closes the steps. */
    @Test
    public void theApplyStepsBackIconOpensTheIntro() {
        MaShangHuanApplyProcessActivity steps =
                Robolectric.buildActivity(MaShangHuanApplyProcessActivity.class).setup().get();
        ViewGroup titleLeft = ReflectionHelpers.getField(steps, "actionBarLeftPanel");

        titleLeft.findViewById(R.id.pannel_base).performClick();

        Intent opened = shadowOf(steps).getNextStartedActivity();
        assertEquals(MaShangHuanIntroActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(steps.isFinishing());
    }

    /** A later credit answer without account detail leaves the shown steps to the detail they were drawn from. */
    @Test
    public void theApplyStepsKeepTheirDetailWhenAnAnswerHasNone() {
        MaShangHuanApplyProcessActivity steps =
                Robolectric.buildActivity(MaShangHuanApplyProcessActivity.class).setup().get();
        MaShangHuanApplyProcessFragment process = null;
        for (Fragment f : steps.getSupportFragmentManager().getFragments()) {
            if (f instanceof MaShangHuanApplyProcessFragment) {
                process = (MaShangHuanApplyProcessFragment) f;
            }
        }
        // verified, no card bound yet and none to pick: step 1 binds a card
        BankList.CashLoanCreditResponse shown = new BankList.CashLoanCreditResponse();
        shown.accountDetail = new BankList.CashLoanCreditInfo();
        shown.accountDetail.isRealNameAuthDone = "1";
        shown.accountDetail.isDebitCardBind = "0";
        process.eventCallback(-1, "msh_apply", 0, "", shown);
        process.eventCallback(-1, "msh_apply", 0, "", new BankList.CashLoanCreditResponse());

        steps.findViewById(R.id.ll_apply_step1).performClick();

        Intent opened = shadowOf(steps).getNextStartedActivity();
        assertEquals(BandBankCardActivity.class.getName(), opened.getComponent().getClassName());
    }
}
