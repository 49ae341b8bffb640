package com.minofen.finance;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.shownText;
import static com.minofen.testing.Screens.tapAtCentre;
import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.nextStarted;
import static com.minofen.testing.Screens.requestsSince;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import com.minofen.finance.common.ui.MyWalletActivity;
import com.minofen.finance.msh.ui.credit.MaShangHuaIntroActivity;
import com.minofen.finance.msh.ui.credit.MshCreditApplyCheckingActivity;
import com.minofen.finance.msh.xianxia.bill.MshXianXiaNotRepayBillDtailActivity;
import com.minofen.finance.msj.data.MsjCreditBanCardInfo;
import com.minofen.finance.msj.data.MsjCreditInfo;
import com.minofen.finance.msj.data.MsjCreditResponse;
import com.minofen.finance.msj.data.MsjRepaySummaryInfo;
import com.minofen.finance.msj.ui.borrow.BorrowMoneyActivity;
import com.minofen.finance.msj.ui.borrow.BorrowResultActivity;
import com.minofen.finance.msj.ui.borrow.RepayResultActivity;
import com.minofen.finance.msj.ui.credit.MsjSelectBankCardActivity;
import com.minofen.finance.msj.data.BankCardListDTO;
import com.minofen.finance.qmh.ui.credit.QmhCreditApplyCheckActivity;
import com.minofen.finance.msj.ui.borrow.CashLoanHomeActivity;
import com.minofen.finance.msj.ui.credit.CashLoanIntroActivity;
import com.minofen.testing.Screens;
import localbackend.LocalBackend;
import com.minofen.insurance.module.lending.CreditApplyCheckingActivity;
import com.minofen.finance.msh.xianxia.consume.MshXianXiaQuatoHomeActivity;
import com.minofen.finance.msh.xianxia.repay.MshXianXiaRepayResultActivity;
import com.minofen.finance.msh.xianxia.repay.MshXianXiaRepaySelectActivity;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.PrefsUtil;
import com.minofen.finance.qmh.ui.credit.QmhActivateActivity;
import com.minofen.finance.qmh.ui.credit.QmhBindBankCardActivity;
import com.minofen.finance.qmh.ui.credit.QmhVerifyPhoneActivity;
import com.minofen.finance.qmh.ui.credit.QuanMinHuaIntroActivity;
import com.minofen.finance.smallchange.data.RecordList;
import com.minofen.finance.smallchange.data.WithdrawalsData;
import com.minofen.finance.smallchange.ui.AccountBalanceActivity;
import com.minofen.finance.smallchange.ui.AccountBalanceDetailActivity;
import com.minofen.finance.smallchange.ui.AccountBalanceRecordActivity;
import com.minofen.finance.smallchange.ui.WithdarwCashResultActivity;
import com.minofen.finance.smallchange.ui.WithdrawCashActivity;
import com.minofen.user.cms.CMSProgramBean;
import com.minofen.user.data.AccountInfo;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.UserManager;
import com.minofen.user.ui.activity.OtpLoginActivity;
import com.minofen.user.traderpassword.ui.SetOrModifyTransPwdActivity;
import com.minofen.user.traderpassword.ui.SetOrModifyTransPwdActivity2;
import com.minofen.user.ui.activity.authentication.VerificationCodeAuthenticationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Screens of finance that open another hand it their values under the keys that it reads. */
@RunWith(RobolectricTestRunner.class)
public class ScreenExtrasTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /** A repaid scan-code bill opens the result page as a success with the amount paid. */
    @Test
    public void theRepaidScanCodeBillShowsItsResultAsASuccessWithTheAmount() throws Exception {
        MshXianXiaRepaySelectActivity select = Robolectric.buildActivity(MshXianXiaRepaySelectActivity.class).setup().get();
        TextView amount = select.findViewById(R.id.tv_amount);
        idleUntil(() -> "320.50".equals(amount.getText().toString()));
        select.findViewById(R.id.btn_repay).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.minofen.base.R.id.confirm).performClick();

        Intent next = nextStarted(select);
        assertEquals(MshXianXiaRepayResultActivity.class.getName(), next.getComponent().getClassName());
        MshXianXiaRepayResultActivity result = Robolectric.buildActivity(MshXianXiaRepayResultActivity.class, next).setup().get();
        assertEquals(result.getString(R.string.repay_reault_success), ((TextView) result.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("还款金额 ￥320.50", ((TextView) result.findViewById(R.id.tv_status_tips)).getText().toString());
    }

    /** Repaying a scan-code bill asks to confirm the month's bill with the amount that will be repaid. */
    @Test
    public void theScanCodeBillsRepayConfirmationNamesTheAmount() throws Exception {
        MshXianXiaRepaySelectActivity select = Robolectric.buildActivity(MshXianXiaRepaySelectActivity.class).setup().get();
        TextView amount = select.findViewById(R.id.tv_amount);
        idleUntil(() -> "320.50".equals(amount.getText().toString()));
        select.findViewById(R.id.btn_repay).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("本次还款金额：320.50元",
                ((TextView) confirm.findViewById(com.minofen.base.R.id.content)).getText().toString());
    }

    /** Done on a repaid scan-code bill's result goes back to the scan-code quota home, as its other buttons do. */
    @Test
    public void aRepaidScanCodeBillIsDoneOnTheScanCodeQuotaHome() throws Exception {
        Intent repaid = new Intent().putExtra("MSH_MODE", "1");
        MshXianXiaRepayResultActivity result = Robolectric.buildActivity(MshXianXiaRepayResultActivity.class, repaid).setup().get();
        result.findViewById(R.id.btn_button3).performClick();

        assertEquals(MshXianXiaQuatoHomeActivity.class.getName(), nextStarted(result).getComponent().getClassName());
    }

    /** A cash-loan credit still being checked opens the checking screen with its order number under applyOrderNo, which that screen reads. */
    @Test
    public void aCreditBeingCheckedOpensTheCheckWithItsOrderNumber() throws Exception {
        logIn();

        CashLoanIntroActivity intro = Robolectric.buildActivity(CashLoanIntroActivity.class).setup().get();
        Intent next = nextStarted(intro);
        assertEquals(CreditApplyCheckingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CL301", next.getStringExtra("applyOrderNo"));
    }

    /** The apply button of a credit under review (the open switch on) opens the check with its order number too. */
    @Test
    public void theApplyButtonOfACreditBeingCheckedOpensTheCheckWithItsOrderNumber() throws Exception {
        logIn();

        CashLoanIntroActivity intro = Robolectric.buildActivity(CashLoanIntroActivity.class).setup().get();
        nextStarted(intro);
        ReflectionHelpers.setField(intro, "extroInfo", "msj_1");
        ((CheckBox) intro.findViewById(R.id.cb_agree_proxy)).setChecked(true);
        intro.findViewById(R.id.btn_next).performClick();
        Intent next = nextStarted(intro);
        assertEquals(CreditApplyCheckingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CL301", next.getStringExtra("applyOrderNo"));
    }

    /**
     * A granted cash-loan credit opens the cash-loan home with it; the home shows the balance, the labels of its amounts and its
     * borrow button, which, tapped at its centre on the laid-out window, opens borrowing with the credit. There, after the
     * account refresh that a login makes, 确认借款 with a purpose and the agreement ticked goes on to setting the trading
     * password, which the new account has not set: the identity check asked for first, a code sent by SMS to the account's phone,
     * which, once passed, opens setting the password. The password typed and typed again, it is set; 确认借款 once more asks for
     * it, and the loan applied for (app/cashloan/loan) opens its result, which shows the loan in progress above its buttons.
     */
    @Test
    public void theGrantedCashLoanHomesBorrowButtonOpensBorrowing() throws Exception {
        logIn();
        AccountInfo loggedIn = UserManager.getInstance().getUserData().accountInfo;
        AccountInfoRepository.getInstance().refreshAll();
        CashLoanIntroActivity intro = Robolectric.buildActivity(CashLoanIntroActivity.class).setup().get();
        nextStarted(intro);
        MsjCreditResponse granted = new MsjCreditResponse();
        granted.accountDetail = new MsjCreditInfo();
        granted.accountDetail.creditStatus = "SUCCESS";
        granted.accountDetail.creditBalance = "32000";
        granted.accountDetail.loanSummary = new MsjRepaySummaryInfo();
        granted.accountDetail.loanSummary.totalLoans = "0";
        granted.accountDetail.loanSummary.currentRepayLoans = "0";
        granted.accountDetail.channelDebitCardInfoList = new ArrayList<>(Arrays.asList(new MsjCreditBanCardInfo()));
        granted.accountDetail.channelDebitCardInfoList.get(0).bankCardNo = "6222021234567890";
        intro.onDataBack(3, granted);
        Intent opened = nextStarted(intro);
        assertEquals(CashLoanHomeActivity.class.getName(), opened.getComponent().getClassName());

        int from = LocalBackend.start().requests().size();
        ActivityController<CashLoanHomeActivity> home = Robolectric.buildActivity(CashLoanHomeActivity.class, opened).setup();
        // The home asks for its banner, notice and credit on resume; once the stand-in's credit is in, the granted one is answered to it.
        idleUntil(() -> requestsSince(from).size() >= 3 && ReflectionHelpers.getField(home.get(), "creditInfo") != granted.accountDetail);
        home.get().onDataBack(1001, granted);
        View window = home.get().getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        assertTrue(Screens.shownTexts(window).containsAll(Arrays.asList("可用额度", "32000", "总额度(元)", "日利率", "去申请")));
        Rect button = new Rect();
        home.get().findViewById(R.id.loan_cash_next).getGlobalVisibleRect(button);
        Screens.tap(window, button.exactCenterX(), button.exactCenterY());

        Intent borrow = nextStarted(home.get());
        assertEquals(BorrowMoneyActivity.class.getName(), borrow.getComponent().getClassName());
        assertEquals("32000", ((MsjCreditInfo) borrow.getParcelableExtra("query_ocr_info")).creditBalance);
        home.pause().stop().destroy();

        idleUntil(() -> UserManager.getInstance().getUserData().accountInfo != loggedIn);
        BorrowMoneyActivity page = Robolectric.buildActivity(BorrowMoneyActivity.class, borrow).setup().get();
        window = page.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        Screens.tapAtCentre(window, page.findViewById(R.id.borrow_money_howto_use_layout));
        shadowOf(Looper.getMainLooper()).idle();
        // the purpose wheel's 确定, tapped where it lies, the amount typed, then the repayment plan, calculated a second after the amount is set
        Dialog purposes = ShadowDialog.getLatestDialog();
        Screens.layOutOnScreen(purposes.getWindow().getDecorView());
        Screens.tapAtCentre(purposes.getWindow().getDecorView(), purposes.findViewById(R.id.confirm));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("日常消费", ((TextView) page.findViewById(R.id.howto_use_text)).getText().toString());
        ((TextView) page.findViewById(R.id.edit_borrow_money_count)).setText("5000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        idleUntil(() -> page.calculateState != BorrowMoneyActivity.CaluateSate.LOADING);
        Screens.layOutOnScreen(window);
        Screens.tapAtCentre(window, page.findViewById(R.id.borrow_agree_check));
        shadowOf(Looper.getMainLooper()).idle();
        int confirmed = LocalBackend.start().requests().size();
        Screens.tapAtCentre(window, page.findViewById(R.id.borrow_money_next));
        Intent check = nextStarted(page);
        assertTrue(requestsSince(confirmed).contains("POST za-clare/app/user/getAuthenticationCategory"));
        assertEquals(VerificationCodeAuthenticationActivity.class.getName(), check.getComponent().getClassName());
        VerificationCodeAuthenticationActivity code = Robolectric.buildActivity(VerificationCodeAuthenticationActivity.class, check).setup().get();
        window = code.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        assertTrue(Screens.shownTexts(window).containsAll(Arrays.asList("身份验证", "验证码发送至138****5678", "获取验证码", "下一步")));
        // the code typed and 下一步 tapped, the check is passed and the trading password is set next
        ((TextView) code.findViewById(com.minofen.user.R.id.resetpassword_sec_verify_edit)).setText("739204");
        Screens.tapAtCentre(window, code.findViewById(com.minofen.user.R.id.resetpassword_sec_next_btn));
        Intent set = nextStarted(page);
        assertEquals(SetOrModifyTransPwdActivity.class.getName(), set.getComponent().getClassName());
        // the password typed twice, each page's button tapped where it lies; the second sets it and refreshes the account
        SetOrModifyTransPwdActivity first = Robolectric.buildActivity(SetOrModifyTransPwdActivity.class, set).setup().get();
        Intent again = typePasswordAndCommit(first, "请设置6位数字交易密码", "下一步");
        assertEquals(SetOrModifyTransPwdActivity2.class.getName(), again.getComponent().getClassName());
        SetOrModifyTransPwdActivity2 second = Robolectric.buildActivity(SetOrModifyTransPwdActivity2.class, again).setup().get();
        int setting = LocalBackend.start().requests().size();
        typePasswordAndCommit(second, "请再次输入交易密码", "完成");
        idleUntil(() -> second.isFinishing() && first.isFinishing());
        assertTrue(requestsSince(setting).containsAll(Arrays.asList("POST za-clare/app/trading-passwd/update-trading-passwd",
                "POST za-clare/app/user/getAccountInfo")));
        // back on borrowing, 确认借款 again: the account now has its password (the stand-in answers the account as before), so
        // the password is asked for, and the loan, applied for, opens its result
        UserManager.getInstance().getUserData().accountInfo.tradingPasswdState = "1";
        Screens.tapAtCentre(window = page.getWindow().getDecorView(), page.findViewById(R.id.borrow_money_next));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog password = ShadowDialog.getLatestDialog();
        View sheet = password.getWindow().getDecorView();
        Screens.layOutOnScreen(sheet);
        ((TextView) password.findViewById(com.minofen.user.R.id.password_edit)).setText("135790");
        int applied = LocalBackend.start().requests().size();
        Screens.tapAtCentre(sheet, password.findViewById(com.minofen.user.R.id.btn_confirm));
        Intent result = nextStarted(page);
        assertEquals(BorrowResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("POST za-clare/app/cashloan/loan", requestsSince(applied).get(0));
        assertEquals("CL501", result.getStringExtra("cash_loan_order_id"));
        BorrowResultActivity shown = Robolectric.buildActivity(BorrowResultActivity.class, result).setup().get();
        View resultLayout = shown.findViewById(R.id.result_layout);
        idleUntil(() -> resultLayout.getVisibility() == View.VISIBLE);
        window = shown.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        assertTrue(Screens.shownTexts(window).containsAll(Arrays.asList("结果详情", "借款处理中", "预计需等待1-3个工作日", "查看交易明细", "完成")));
        assertTrue(Screens.top(shown.findViewById(R.id.borrow_money_finish)) > Screens.top(shown.findViewById(R.id.borrow_money_result_detail)));
    }

    /** Types the password into a set-password page, checks the page shows its tip and button, and taps the button at its centre. */
    private static Intent typePasswordAndCommit(Activity page, String tip, String button) throws InterruptedException {
        View window = page.getWindow().getDecorView();
        ((TextView) page.findViewById(com.minofen.user.R.id.set_transaction_psw_input_view)).setText("135790");
        Screens.layOutOnScreen(window);
        assertTrue(Screens.shownTexts(window).containsAll(Arrays.asList(tip, button)));
        // the tip, then the password, then the button under them
        assertTrue(Screens.top(page.findViewById(com.minofen.user.R.id.set_transaction_psw_commit))
                > Screens.top(page.findViewById(com.minofen.user.R.id.set_transaction_psw_input_view)));
        Screens.tapAtCentre(window, page.findViewById(com.minofen.user.R.id.set_transaction_psw_commit));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(page).getNextStartedActivity();
    }

    /** A consume credit under review opens the review screen with its order and from_msh, so that screen polls the order. */
    @Test
    public void aConsumeCreditUnderReviewOpensTheReviewThatPollsItsOrder() throws Exception {
        logIn();

        MaShangHuaIntroActivity intro = Robolectric.buildActivity(MaShangHuaIntroActivity.class).setup().get();
        Intent next = nextStarted(intro);
        assertEquals(MshCreditApplyCheckingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MSH401", next.getStringExtra("orderNo"));
        assertEquals("from_msh", next.getStringExtra("from"));
    }

    /** On a good answer the scan-code intro shows no 重试 or 重新加载: they are the network error view's. */
    @Test
    public void theIntroShowsNoRetryOnAGoodAnswer() throws Exception {
        logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, MaShangHuaIntroActivity.ACTION_URI);
        ActivityController<MaShangHuaIntroActivity> intro =
                Robolectric.buildActivity(MaShangHuaIntroActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        nextStarted(intro.get());
        View window = intro.get().getWindow().getDecorView();
        layOutOnScreen(window);

        List<String> texts = Screens.shownTexts(window);
        assertTrue(texts.toString(), !texts.contains("重试") && !texts.contains("重新加载"));
        // this summary opens the review and leaves the intro hidden: its banner and 立即开启 with it
        assertTrue(!intro.get().findViewById(R.id.btn_next).isShown() && !intro.get().findViewById(R.id.msh_home_banner).isShown());
        intro.pause().stop().destroy();

        // logged out the intro shows at once: 立即开启 lies on screen, and a tap there with the box ticked opens login
        UserManager.getInstance().clearUserData();
        new Router().navigate(from, MaShangHuaIntroActivity.ACTION_URI);
        intro = Robolectric.buildActivity(MaShangHuaIntroActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        window = intro.get().getWindow().getDecorView();
        layOutOnScreen(window);
        View button = shownText(window, "立即开启");
        assertTrue(Screens.inside(window, button) && Screens.inside(intro.get().findViewById(R.id.sc_msh_intro), button));
        tapAtCentre(window, intro.get().findViewById(R.id.cb_agree_proxy));
        tapAtCentre(window, button);
        assertEquals(OtpLoginActivity.class.getName(), nextStarted(intro.get()).getComponent().getClassName());
        intro.pause().stop().destroy();
    }

    /** A withdrawal that the server refuses with 11007 opens the withdrawal result with its code and message. */
    @Test
    public void aRefusedWithdrawalOpensTheResultWithItsCode() throws Exception {
        logIn();
        WithdrawCashActivity withdraw = Robolectric.buildActivity(WithdrawCashActivity.class).setup().get();
        View amount = withdraw.findViewById(R.id.et_withdraw_amount);
        idleUntil(() -> amount.isEnabled());
        withdraw.onClick(withdraw.findViewById(R.id.btn_widthdraw));
        ShadowDialog.getLatestDialog().findViewById(com.minofen.user.R.id.btn_confirm).performClick();

        Intent next = nextStarted(withdraw);
        assertEquals(WithdarwCashResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11007, next.getIntExtra("KEY_RESULT_CODE", 0));
    }

    /** A withdrawal's balance record shows the amount received (amount less a fee in cents) in yuan and cents. */
    @Test
    public void aWithdrawalsRecordShowsTheAmountReceivedInCents() {
        Intent detail = new Intent().putExtra("KEY_TAB_TYPE", "expenditure").putExtra("KEY_RECORD_LIST",
                new Gson().fromJson("{\"amount\":\"50.00\",\"serviceAmount\":\"0.25\"}", RecordList.class));
        Activity shown = Robolectric.buildActivity(AccountBalanceDetailActivity.class, detail).setup().get();
        assertEquals("¥49.75", Screens.text(shown.getWindow().getDecorView(), R.id.tv_actual_account));
    }

    /** A withdrawal's result shows the amount received (a whole amount less a fee in cents) in yuan and cents. */
    @Test
    public void aWithdrawalsResultShowsTheAmountReceivedInCents() {
        Intent result = new Intent().putExtra("KEY_WITHDRAW_DATA",
                new Gson().fromJson("{\"amount\":\"50\",\"serviceAmount\":\"0.25\"}", WithdrawalsData.class));
        Activity shown = Robolectric.buildActivity(WithdarwCashResultActivity.class, result).setup().get();
        assertEquals("¥49.75", Screens.text(shown.getWindow().getDecorView(), R.id.tv_actual_account));
    }

    /** A third decimal typed after the whole balance is cut off, and the balance can still be withdrawn. */
    @Test
    public void aThirdDecimalOnTheWholeBalanceIsCutAndLeavesTheWithdrawalOpen() throws Exception {
        logIn();
        WithdrawCashActivity withdraw = Robolectric.buildActivity(WithdrawCashActivity.class).setup().get();
        EditText amount = withdraw.findViewById(R.id.et_withdraw_amount);
        idleUntil(() -> amount.isEnabled());
        amount.setText("100.00");
        amount.append("5");

        assertEquals("100.00", amount.getText().toString());
        assertTrue(withdraw.findViewById(R.id.btn_widthdraw).isEnabled());
    }

    /** A granted scan-code credit without a trade password goes on to activation with its amount and reserved phone. */
    @Test
    public void theGrantedCreditOpensActivationWithItsAmountAndPhone() throws Exception {
        logIn();

        QuanMinHuaIntroActivity intro = Robolectric.buildActivity(QuanMinHuaIntroActivity.class).setup().get();
        View content = intro.findViewById(R.id.sc_qmh_intro);
        idleWhile(() -> content.getVisibility() != View.VISIBLE);
        ((CheckBox) intro.findViewById(R.id.cb_agree_proxy)).setChecked(true);
        intro.findViewById(R.id.btn_next).performClick();

        Intent next = nextStarted(intro);
        assertEquals(QmhActivateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800001234", next.getStringExtra("preStayPhone"));
        QmhActivateActivity activate = Robolectric.buildActivity(QmhActivateActivity.class, next).setup().get();
        assertEquals("5000元", ((TextView) activate.findViewById(R.id.have_get_xianxia_quota)).getText().toString());
    }

    /** The first bill card of the scan-code quota home, once the backend's bills are shown. */
    private static View firstQuotaHomeBill(MshXianXiaQuatoHomeActivity home) throws InterruptedException {
        RecyclerView bills = home.findViewById(R.id.bill_view_recycle);
        idleWhile(() -> (bills.getAdapter() == null || bills.getAdapter().getItemCount() == 0));
        bills.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        bills.layout(0, 0, 1080, 600);
        return bills.getChildAt(0);
    }

    /** A bill card of the scan-code quota home opens the bill's detail with its statement number. */
    @Test
    public void aQuotaHomeBillOpensItsDetailWithItsStatementNumber() throws Exception {
        MshXianXiaQuatoHomeActivity home = Robolectric.buildActivity(MshXianXiaQuatoHomeActivity.class).setup().get();
        firstQuotaHomeBill(home).findViewById(R.id.goto_detail).performClick();

        Intent next = nextStarted(home);
        assertEquals(MshXianXiaNotRepayBillDtailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S201", next.getStringExtra("billNo"));
    }

    /** A scan-code quota home bill is repaid on the scan-code repay selection. */
    @Test
    public void aQuotaHomeBillIsRepaidOnTheScanCodeRepaySelection() throws Exception {
        MshXianXiaQuatoHomeActivity home = Robolectric.buildActivity(MshXianXiaQuatoHomeActivity.class).setup().get();
        firstQuotaHomeBill(home).findViewById(R.id.goto_repay).performClick();

        assertEquals(MshXianXiaRepaySelectActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    /** The scan-code bind-card screen names the agreement that the scan-code intro fetched. */
    @Test
    public void theScanCodeBindCardScreenNamesTheAgreementThatTheIntroFetched() throws Exception {
        logIn();
        Robolectric.buildActivity(QuanMinHuaIntroActivity.class).setup();
        idleWhile(() -> PrefsUtil.getString("qmh_credit_proxy", null) == null);

        QmhBindBankCardActivity bind = Robolectric.buildActivity(QmhBindBankCardActivity.class).setup().get();
        assertEquals("《扫码付绑卡协议》", ((TextView) bind.findViewById(com.minofen.user.R.id.goto_tips)).getText().toString());
    }

    /** The phone check that the scan-code activation opens shows the reserved phone with its middle digits hidden. */
    @Test
    public void thePhoneCheckShowsTheReservedPhoneMasked() {
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle extras = new Bundle();
        extras.putString("preStayPhone", "13700000000");
        new Router().navigate(from, QmhVerifyPhoneActivity.ACTION_URI, extras);
        Intent next = shadowOf(from).getNextStartedActivity();
        QmhVerifyPhoneActivity check = Robolectric.buildActivity(QmhVerifyPhoneActivity.class, next).setup().get();
        assertEquals("137****0000", ((TextView) check.findViewById(R.id.phone)).getText().toString());
    }

    /**
     * 收支明细 of the balance screen (zaapp://zai.wallet.balance) shows 收入 and 支出 as two tabs that share the row,
     * each a finger's height (48 dp) with its word in its middle; each tab, tapped where it lies, shows the records
     * that the backend answers for its own queryType (income, expenditure) with one sign: + on 收入, - on 支出.
     */
    @Test
    public void eachBalanceRecordTabListsItsOwnRecordsWithOneSign() throws Exception {
        logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.wallet.balance");
        ActivityController<AccountBalanceActivity> balance =
                Robolectric.buildActivity(AccountBalanceActivity.class, nextStarted(from)).setup();
        View balanceWindow = balance.get().getWindow().getDecorView();
        layOutOnScreen(balanceWindow);
        tapAtCentre(balanceWindow, balance.get().findViewById(R.id.income_payout_detail));
        int asked = LocalBackend.start().requests().size();
        ActivityController<AccountBalanceRecordActivity> records =
                Robolectric.buildActivity(AccountBalanceRecordActivity.class, nextStarted(balance.get())).setup();
        try {
            View window = records.get().getWindow().getDecorView();
            View indicator = records.get().findViewById(R.id.pageIndicator);
            String[] words = {"收入", "支出"};
            String[][] own = {{"邀请好友奖励", "理赔款转入"}, {"提现至招商银行", "提现至建设银行"}};
            for (int t = 0; t < 2; t++) {
                String[] theirs = own[t];
                String[] others = own[1 - t];
                layOutOnScreen(window);
                View tab = (View) shownText(indicator, words[t]).getParent();
                View word = shownText(indicator, words[t]);
                int[] tabAt = new int[2];
                int[] wordAt = new int[2];
                tab.getLocationInWindow(tabAt);
                word.getLocationInWindow(wordAt);
                String where = words[t] + " " + tab.getWidth() + "x" + tab.getHeight() + " at " + tabAt[0] + "," + tabAt[1];
                assertTrue(where, tab.getHeight() >= 144 && Math.abs(tab.getWidth() - 540) <= 1 && Math.abs(tabAt[0] - 540 * t) <= 1);
                assertTrue(where + ", word at " + wordAt[0] + "," + wordAt[1],
                        Math.abs(2 * wordAt[0] + word.getWidth() - 2 * tabAt[0] - tab.getWidth()) <= 6
                        && Math.abs(2 * wordAt[1] + word.getHeight() - 2 * tabAt[1] - tab.getHeight()) <= 6);
                RecyclerView list = tabListing(window, tab, theirs[0]);
                assertTrue(words[t] + " lists none of its records", list != null);
                List<String> texts = Screens.shownTexts(list);
                List<String> amounts = new ArrayList<>();
                for (String text : texts) {
                    if (text.startsWith("+") || text.startsWith("-")) {
                        amounts.add(text.substring(0, 1));
                    }
                }
                assertTrue(words[t] + ": " + texts, texts.containsAll(Arrays.asList(theirs))
                        && !texts.contains(others[0]) && !texts.contains(others[1]));
                assertEquals(words[t] + ": " + texts, Arrays.asList(t == 0 ? "+" : "-", t == 0 ? "+" : "-"), amounts);
            }
            assertTrue(requestsSince(asked).contains("POST za-clare/app/money/getMoneyRecord"));
        } finally {
            records.pause().stop().destroy();
            balance.pause().stop().destroy();
        }
    }

    /** The wallet's (zaapp://zai.wallet) 零钱 tile tapped where it lies opens the balance, which offers its 收支明细. */
    @Test
    public void theWalletsSmallChangeTileOpensTheBalance() throws Exception {
        logIn();
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.wallet");
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class, nextStarted(from)).setup();
        ActivityController<AccountBalanceActivity> balance = null;
        try {
            TextView name = wallet.get().findViewById(R.id.package_left_txt);
            idleUntil(() -> "零钱".equals(name.getText().toString()));
            View window = wallet.get().getWindow().getDecorView();
            layOutOnScreen(window);
            View tile = wallet.get().findViewById(R.id.package_left_layout);
            assertTrue(Screens.shownTexts(tile).toString(), Screens.shownTexts(tile).contains("零钱"));
            tapAtCentre(window, tile);
            Intent next = nextStarted(wallet.get());
            assertEquals(AccountBalanceActivity.class.getName(), next.getComponent().getClassName());
            balance = Robolectric.buildActivity(AccountBalanceActivity.class, next).setup();
            View balanceWindow = balance.get().getWindow().getDecorView();
            layOutOnScreen(balanceWindow);
            assertTrue(balance.get().findViewById(R.id.income_payout_detail).isShown());
        } finally {
            if (balance != null) {
                balance.pause().stop().destroy();
            }
            wallet.pause().stop().destroy();
        }
    }

    /** The wallet's (zaapp://zai.wallet) 零钱 and 银行卡 tiles show the balance and the card count under their words. */
    @Test
    public void theWalletsTilesShowTheBalanceAndTheCardCountUnderTheirWords() throws Exception {
        logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.wallet");
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class, nextStarted(from)).setup();
        try {
            TextView name = wallet.get().findViewById(R.id.package_left_txt);
            idleUntil(() -> "零钱".equals(name.getText().toString()));
            View window = wallet.get().getWindow().getDecorView();
            layOutOnScreen(window);
            View left = wallet.get().findViewById(R.id.package_left_layout);
            View right = wallet.get().findViewById(R.id.package_right_layout);
            String read = Screens.shownTexts(left) + " " + Screens.shownTexts(right);
            assertEquals(read, "[零钱, 128.50] [银行卡, 2张]", read);
            View[] leftTexts = {name, wallet.get().findViewById(R.id.package_left_desc)};
            View[] rightTexts = {wallet.get().findViewById(R.id.package_right_txt), wallet.get().findViewById(R.id.package_right_desc)};
            assertTrue(read, Screens.readDown(leftTexts) && Screens.inside(left, leftTexts)
                    && Screens.readDown(rightTexts) && Screens.inside(right, rightTexts));
        } finally {
            wallet.pause().stop().destroy();
        }
    }

    /** A wallet entry with one tile shows it on the left and hides the right one. */
    @Test
    public void aWalletEntryWithOneTileShowsItOnTheLeftAndHidesTheRight() throws Exception {
        logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.wallet");
        ActivityController<MyWalletActivity> wallet = Robolectric.buildActivity(MyWalletActivity.class, nextStarted(from)).setup();
        try {
            TextView name = wallet.get().findViewById(R.id.package_left_txt);
            idleUntil(() -> "零钱".equals(name.getText().toString()));
            wallet.get().onDataBack(1003, new Gson().fromJson(
                    "{\"cmsProgram\":[{\"materialVOList\":[{\"name\":\"零钱\"}]}]}", CMSProgramBean.class));
            layOutOnScreen(wallet.get().getWindow().getDecorView());
            assertTrue(name.isShown());
            assertEquals(View.GONE, wallet.get().findViewById(R.id.package_right_layout).getVisibility());
        } finally {
            wallet.pause().stop().destroy();
        }
    }

    /**
     * A balance record row tapped where it lies opens the record's detail, which reads its amount under the tab's word,
     * then its status, type, number and time, each value beside its word; the withdrawal rows (fee, amount received,
     * time received, bank) show, each beside its word, only for a withdrawal.
     */
    @Test
    public void aBalanceRecordsDetailReadsEachValueBesideItsWordWithWithdrawalRowsOnlyForAWithdrawal() throws Exception {
        logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.wallet.balance");
        ActivityController<AccountBalanceActivity> balance =
                Robolectric.buildActivity(AccountBalanceActivity.class, nextStarted(from)).setup();
        View balanceWindow = balance.get().getWindow().getDecorView();
        layOutOnScreen(balanceWindow);
        tapAtCentre(balanceWindow, balance.get().findViewById(R.id.income_payout_detail));
        ActivityController<AccountBalanceRecordActivity> records =
                Robolectric.buildActivity(AccountBalanceRecordActivity.class, nextStarted(balance.get())).setup();
        try {
            View window = records.get().getWindow().getDecorView();
            View indicator = records.get().findViewById(R.id.pageIndicator);
            String[][] shown = {
                    {"收入", "理赔款转入", "入账金额", "¥150.00", "成功", "IN1002", "2026-12-08 14:12:00"},
                    {"支出", "提现至招商银行", "出账金额", "¥50.00", "成功", "OUT2001", "2026-12-12 18:05:00"}};
            for (String[] record : shown) {
                layOutOnScreen(window);
                RecyclerView list = tabListing(window, (View) shownText(indicator, record[0]).getParent(), record[1]);
                tapAtCentre(window, Screens.rowShowing(list, record[1]));
                ActivityController<AccountBalanceDetailActivity> detail =
                        Robolectric.buildActivity(AccountBalanceDetailActivity.class, nextStarted(records.get())).setup();
                try {
                    AccountBalanceDetailActivity screen = detail.get();
                    View page = screen.getWindow().getDecorView();
                    layOutOnScreen(page);
                    TextView title = screen.findViewById(R.id.tv_amount_title);
                    TextView amount = screen.findViewById(R.id.tv_amount);
                    TextView status = screen.findViewById(R.id.tv_status);
                    TextView type = screen.findViewById(R.id.tv_business_type);
                    TextView order = screen.findViewById(R.id.tv_trade_order);
                    TextView time = screen.findViewById(R.id.tv_trade_time);
                    String read = Screens.shownTexts(page).toString();
                    assertEquals(read, Arrays.asList(record[2], record[3], record[4], record[1], record[5], record[6]),
                            Arrays.asList(title.getText().toString(), amount.getText().toString(), status.getText().toString(),
                                    type.getText().toString(), order.getText().toString(), time.getText().toString()));
                    assertTrue(read, Screens.readDown(title, amount, status, type, order, time)
                            && besideItsWord(page, "交易状态", status) && besideItsWord(page, "交易类型", type)
                            && besideItsWord(page, "交易单号", order) && besideItsWord(page, "交易时间", time));
                    View[] withdrawal = {screen.findViewById(R.id.tv_fee), screen.findViewById(R.id.tv_actual_account),
                            screen.findViewById(R.id.tv_to_account_time), screen.findViewById(R.id.tv_withdraw_bank)};
                    if ("收入".equals(record[0])) {
                        for (View value : withdrawal) {
                            assertTrue(read, !value.isShown());
                        }
                        assertTrue(read, !read.contains("手续费") && !read.contains("到账"));
                    } else {
                        assertEquals(read, Arrays.asList("¥2.00", "¥48.00", "2026-12-13", "招商银行(1234)"),
                                Arrays.asList(Screens.text(page, R.id.tv_fee), Screens.text(page, R.id.tv_actual_account),
                                        Screens.text(page, R.id.tv_to_account_time), Screens.text(page, R.id.tv_withdraw_bank)));
                        assertTrue(read, Screens.readDown(time, withdrawal[0], withdrawal[1], withdrawal[2], withdrawal[3])
                                && besideItsWord(page, "手续费", withdrawal[0]) && besideItsWord(page, "实际到账金额", withdrawal[1])
                                && besideItsWord(page, "实际到账时间", withdrawal[2]) && besideItsWord(page, "到账银行卡", withdrawal[3]));
                    }
                } finally {
                    detail.pause().stop().destroy();
                }
            }
        } finally {
            records.pause().stop().destroy();
            balance.pause().stop().destroy();
        }
    }

    /**
     * The list that the balance records' tab shows once tapped where it lies and the pager has turned to it (a tap while
     * the pager moves only stops it); null when none shows the record.
     */
    private static RecyclerView tabListing(View window, View tab, String record) {
        tapAtCentre(window, tab);
        // the pager turns to the tab's page as the frames are drawn
        RecyclerView list = null;
        int[] at = new int[2];
        Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 100 && (list == null || at[0] != 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            layOutOnScreen(window);
            window.draw(new Canvas(frame));
            list = Screens.listOnScreen(window, l -> Screens.shownTexts(l).contains(record));
            if (list != null) {
                list.getLocationInWindow(at);
            }
        }
        return list;
    }

    /** Whether the shown word lies on the value's left in the same row, the value shown and its text read from there on. */
    private static boolean besideItsWord(View page, String word, View value) {
        TextView label = shownText(page, word);
        int[] labelAt = new int[2];
        int[] valueAt = new int[2];
        label.getLocationInWindow(labelAt);
        value.getLocationInWindow(valueAt);
        return value.isShown() && value.getWidth() > 0 && labelAt[0] + label.getWidth() <= valueAt[0]
                && Math.abs(2 * labelAt[1] + label.getHeight() - 2 * valueAt[1] - value.getHeight()) <= 6;
    }

    /** A repay result whose answer carries no status can be left with back. */
    @Test
    public void aRepayResultWithoutAStatusIsLeftWithBack() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, RepayResultActivity.ACTION_URI);
        RepayResultActivity result = Robolectric.buildActivity(RepayResultActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        result.onBackPressed();
        assertTrue(result.isFinishing());
    }

    /** With no saved cards, 下一步 on the msj card choice (agreement ticked) keeps the screen, ready for a card. */
    @Test
    public void theCardChoiceWithNoCardsStaysOnNext() throws Exception {
        logIn();
        MsjSelectBankCardActivity select = Robolectric.buildActivity(MsjSelectBankCardActivity.class).setup().get();
        RecyclerView cards = select.findViewById(R.id.bank_card_list);
        idleWhile(() -> cards.getAdapter().getItemCount() == 0);
        BankCardListDTO none = new BankCardListDTO();
        none.bankCardInfos = new ArrayList<>();
        select.onDataBack(0, none);
        ((CheckBox) select.findViewById(R.id.cb_agree_proxy)).setChecked(true);
        select.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(select.findViewById(R.id.btn_next).isEnabled() && !select.isFinishing());
    }

    /** The scan-code credit review, its last query answered without a result, goes on to activation. */
    @Test
    public void theCreditReviewGoesOnWhenItsLastQueryHasNoResult() throws Exception {
        logIn();
        QmhCreditApplyCheckActivity check = Robolectric.buildActivity(QmhCreditApplyCheckActivity.class).setup().get();
        // the stand-in answers the apply and each result query with no result; the review's 30 s run out
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(check).peekNextStartedActivity() != null;
        });
        assertEquals(QmhActivateActivity.class.getName(), nextStarted(check).getComponent().getClassName());
    }
}
