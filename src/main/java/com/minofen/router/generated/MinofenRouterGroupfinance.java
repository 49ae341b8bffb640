package com.minofen.router.generated;

import com.minofen.annoation.RouterMeta;
import com.minofen.annoation.RouterMeta.Type;
import com.minofen.finance.common.ui.CreditFinanceActivity;
import com.minofen.finance.common.ui.LendingActivity;
import com.minofen.finance.common.ui.MyWalletActivity;
import com.minofen.finance.financailpro.activity.BuyInDetailActivity;
import com.minofen.finance.financailpro.activity.FinanBuyActivity;
import com.minofen.finance.financailpro.activity.FinanHomeActivity;
import com.minofen.finance.financailpro.activity.FinanProDetailActivity;
import com.minofen.finance.financailpro.activity.ResultActivity;
import com.minofen.finance.financailpro.activity.TradeDetailActivity;
import com.minofen.finance.financailpro.activity.TradeRecordActivity;
import com.minofen.finance.msh.ui.credit.MaShangHuaIntroActivity;
import com.minofen.finance.msh.ui.credit.MshBindBankCardActivity;
import com.minofen.finance.msh.ui.credit.MshCreditApplyCheckingActivity;
import com.minofen.finance.msh.ui.credit.MshCreditApplyResultActivity;
import com.minofen.finance.msh.ui.credit.MshSelectBankCardActivity;
import com.minofen.finance.msh.ui.credit.MshUserBasicInfoFillActivity;
import com.minofen.finance.msh.xianshang.bill.MshXianShangBillDetailActivity;
import com.minofen.finance.msh.xianshang.bill.MshXianShangBillListActivity;
import com.minofen.finance.msh.xianshang.bill.MshXianShangNotArriveBillDetailActivty;
import com.minofen.finance.msh.xianshang.bill.MshXianShangNotRepayBillDetailActivity;
import com.minofen.finance.msh.xianshang.consume.MshXianShangPayBeforeActivity;
import com.minofen.finance.msh.xianshang.consume.MshXianShangPayConfirmActivity;
import com.minofen.finance.msh.xianshang.consume.MshXianShangPayResultActivity;
import com.minofen.finance.msh.xianshang.consume.MshXianShangQuatoHomeActivity;
import com.minofen.finance.msh.xianshang.repay.MshXianShangRepayResultActivity;
import com.minofen.finance.msh.xianshang.repay.MshXianShangRepaySelectActivity;
import com.minofen.finance.msh.xianxia.bill.MshXianXiaBillDetailActivity;
import com.minofen.finance.msh.xianxia.bill.MshXianXiaBillListActivity;
import com.minofen.finance.msh.xianxia.bill.MshXianXiaNotArriveBillDetailActivity;
import com.minofen.finance.msh.xianxia.bill.MshXianXiaNotRepayBillDtailActivity;
import com.minofen.finance.msh.xianxia.consume.MshScanCodeActivity;
import com.minofen.finance.msh.xianxia.consume.MshXianXiaQuatoHomeActivity;
import com.minofen.finance.msh.xianxia.repay.MshXianXiaRepayResultActivity;
import com.minofen.finance.msh.xianxia.repay.MshXianXiaRepaySelectActivity;
import com.minofen.finance.msj.ui.borrow.BorrowMoneyActivity;
import com.minofen.finance.msj.ui.borrow.BorrowResultActivity;
import com.minofen.finance.msj.ui.borrow.CashLoanHomeActivity;
import com.minofen.finance.msj.ui.borrow.CommonInssueDetailActivity;
import com.minofen.finance.msj.ui.borrow.MsjCommonIssueActivity;
import com.minofen.finance.msj.ui.borrow.RepayBankCardChangeActivity;
import com.minofen.finance.msj.ui.borrow.RepayListActivity;
import com.minofen.finance.msj.ui.borrow.RepayPlanActivity;
import com.minofen.finance.msj.ui.borrow.RepayResultActivity;
import com.minofen.finance.msj.ui.borrow.RepaySelectActivity;
import com.minofen.finance.msj.ui.coupon.ChooseCouponActivity;
import com.minofen.finance.msj.ui.coupon.CouponIntroActivity;
import com.minofen.finance.msj.ui.coupon.MyCouponActivity;
import com.minofen.finance.msj.ui.coupon.OverdueCouponActivity;
import com.minofen.finance.msj.ui.credit.BorrowMoneyCalculatorActivity;
import com.minofen.finance.msj.ui.credit.CashLoanApplyProcessActivity;
import com.minofen.finance.msj.ui.credit.CashLoanIntroActivity;
import com.minofen.insurance.module.lending.CreditApplyCheckingActivity;
import com.minofen.insurance.module.lending.CreditApplyResultActivity;
import com.minofen.insurance.module.lending.LivenessStartActivity;
import com.minofen.finance.msj.ui.credit.MsjBindBankCardActivity;
import com.minofen.finance.msj.ui.credit.MsjSelectBankCardActivity;
import com.minofen.finance.msj.ui.credit.MsjUpdateCardBindActivity;
import com.minofen.finance.msj.ui.credit.MsjUpdateCardSelectActivity;
import com.minofen.finance.msj.ui.credit.UserBasicInfosFillActivity;
import com.minofen.finance.msj.ui.repay.RepayCenterActivity;
import com.minofen.finance.msj.ui.repay.TransactionDetailActivity;
import com.minofen.finance.msj.ui.repay.TransactionRecordActivity;
import com.minofen.finance.qmh.ui.credit.QmhActivateActivity;
import com.minofen.finance.qmh.ui.credit.QmhBankSelectActivity;
import com.minofen.finance.qmh.ui.credit.QmhBindBankCardActivity;
import com.minofen.finance.qmh.ui.credit.QmhBindPhoneActivity;
import com.minofen.finance.qmh.ui.credit.QmhCreditApplyCheckActivity;
import com.minofen.finance.qmh.ui.credit.QmhCreditApplyDealingActivity;
import com.minofen.finance.qmh.ui.credit.QmhVerifyPhoneActivity;
import com.minofen.finance.qmh.ui.credit.QuanMinHuaIntroActivity;
import com.minofen.finance.smallchange.ui.AccountBalanceActivity;
import com.minofen.finance.smallchange.ui.AccountBalanceDetailActivity;
import com.minofen.finance.smallchange.ui.AccountBalanceRecordActivity;
import com.minofen.finance.smallchange.ui.SelectWithdrawBankActivity;
import com.minofen.finance.smallchange.ui.WithdarwCashResultActivity;
import com.minofen.finance.smallchange.ui.WithdrawCashActivity;

import java.util.Map;

/**
 * Route prefixes don't follow the Java packages. The coupon screens share one package but are
 * registered under both zai. and msj. keys, and other entries use msh., finance. or
 * com.minofen.zaf. prefixes, so a route can't be found from its class package alone.
 */
public class MinofenRouterGroupfinance {
  /**
   * Every entry goes in through Map.put, and the map is never cleared, so calling this on a map
   * that already holds one of these keys replaces that entry and leaves every other key alone. A
   * null map fails with a NullPointerException on the first put, and an unmodifiable map throws on
   * that first put as well. No key is repeated within the method, so the order of the puts does
   * not change what the map holds afterwards.
   */
  public static void loadInto(Map<String, RouterMeta> routers) {
    // The key and the third argument to RouterMeta.create are the same literal on every line, so
    // renaming a route means editing both strings. If they differ, the map key and the path stored
    // in the RouterMeta no longer agree.
    routers.put("zaapp://zai.coupon.choose", RouterMeta.create(Type.ACTIVITY, ChooseCouponActivity.class, "zaapp://zai.coupon.choose", "finance"));
    routers.put("zaapp://msj.coupon.intro", RouterMeta.create(Type.ACTIVITY, CouponIntroActivity.class, "zaapp://msj.coupon.intro", "finance"));
    routers.put("zaapp://zai.coupon.my", RouterMeta.create(Type.ACTIVITY, MyCouponActivity.class, "zaapp://zai.coupon.my", "finance"));
    routers.put("zaapp://msj.overdueCoupon", RouterMeta.create(Type.ACTIVITY, OverdueCouponActivity.class, "zaapp://msj.overdueCoupon", "finance"));
    // The repay-card change screen sits under zai.msj.update.*, next to update.select.card and
    // update.bind.card further down. A link must use the full key, because the map holds only
    // whole strings and no partial segments.
    routers.put("zaapp://zai.msj.update.repay.card", RouterMeta.create(Type.ACTIVITY, RepayBankCardChangeActivity.class, "zaapp://zai.msj.update.repay.card", "finance"));
    routers.put("zaapp://zai.borrowmoney", RouterMeta.create(Type.ACTIVITY, BorrowMoneyActivity.class, "zaapp://zai.borrowmoney", "finance"));
    // zai.cashloan.home opens CashLoanHomeActivity, while the similar-looking zai.cash.loans.home
    // below opens CashLoanIntroActivity. The two keys differ only in dots and plurals, so a typo
    // in a link can silently land on the other screen.
    routers.put("zaapp://zai.cashloan.home", RouterMeta.create(Type.ACTIVITY, CashLoanHomeActivity.class, "zaapp://zai.cashloan.home", "finance"));
    routers.put("zaapp://zai.borrowmoney.result", RouterMeta.create(Type.ACTIVITY, BorrowResultActivity.class, "zaapp://zai.borrowmoney.result", "finance"));
    routers.put("zaapp://zai.cashloan.commonissuedetail", RouterMeta.create(Type.ACTIVITY, CommonInssueDetailActivity.class, "zaapp://zai.cashloan.commonissuedetail", "finance"));
    // The repay screens are split across prefixes: result, list, select and center use msj., while
    // the plan screen uses zai.repayplan.
    routers.put("zaapp://msj.repay.result", RouterMeta.create(Type.ACTIVITY, RepayResultActivity.class, "zaapp://msj.repay.result", "finance"));
    routers.put("zaapp://zai.cashloan.commonissue", RouterMeta.create(Type.ACTIVITY, MsjCommonIssueActivity.class, "zaapp://zai.cashloan.commonissue", "finance"));
    routers.put("zaapp://msj.repay.list", RouterMeta.create(Type.ACTIVITY, RepayListActivity.class, "zaapp://msj.repay.list", "finance"));
    // The target here is RepayPlanActivity from the borrow package, not the repay package that
    // holds the repay center and transaction screens.
    routers.put("zaapp://zai.repayplan", RouterMeta.create(Type.ACTIVITY, RepayPlanActivity.class, "zaapp://zai.repayplan", "finance"));
    routers.put("zaapp://msj.repay.select", RouterMeta.create(Type.ACTIVITY, RepaySelectActivity.class, "zaapp://msj.repay.select", "finance"));
    routers.put("zaapp://zai.msj.select.card", RouterMeta.create(Type.ACTIVITY, MsjSelectBankCardActivity.class, "zaapp://zai.msj.select.card", "finance"));
    routers.put("zaapp://zai.msj.update.select.card", RouterMeta.create(Type.ACTIVITY, MsjUpdateCardSelectActivity.class, "zaapp://zai.msj.update.select.card", "finance"));
    // This key ends in zhimaResult but opens LivenessStartActivity from the insurance lending
    // package. zai.justpay.zhimaResult, further down, opens a different class, so the suffix alone
    // does not pick the screen.
    routers.put("zaapp://zai.cash.loans.zhimaResult", RouterMeta.create(Type.ACTIVITY, LivenessStartActivity.class, "zaapp://zai.cash.loans.zhimaResult", "finance"));
    routers.put("zaapp://zai.cash.loans.home", RouterMeta.create(Type.ACTIVITY, CashLoanIntroActivity.class, "zaapp://zai.cash.loans.home", "finance"));
    routers.put("zaapp://zai.cash.loans.calculate", RouterMeta.create(Type.ACTIVITY, BorrowMoneyCalculatorActivity.class, "zaapp://zai.cash.loans.calculate", "finance"));
    routers.put("zaapp://zai.cash.loans.info", RouterMeta.create(Type.ACTIVITY, UserBasicInfosFillActivity.class, "zaapp://zai.cash.loans.info", "finance"));
    routers.put("zaapp://zai.msj.bind.card", RouterMeta.create(Type.ACTIVITY, MsjBindBankCardActivity.class, "zaapp://zai.msj.bind.card", "finance"));
    // The credit result and credit check screens for this cash-loan flow are also classes from the
    // insurance lending package, although their keys sit under zai.cash.loans.credit.
    routers.put("zaapp://zai.cash.loans.credit.result", RouterMeta.create(Type.ACTIVITY, CreditApplyResultActivity.class, "zaapp://zai.cash.loans.credit.result", "finance"));
    routers.put("zaapp://zai.cash.loans.credit.check", RouterMeta.create(Type.ACTIVITY, CreditApplyCheckingActivity.class, "zaapp://zai.cash.loans.credit.check", "finance"));
    routers.put("zaapp://zai.msj.update.bind.card", RouterMeta.create(Type.ACTIVITY, MsjUpdateCardBindActivity.class, "zaapp://zai.msj.update.bind.card", "finance"));
    routers.put("zaapp://zai.cash.loans.credit.process", RouterMeta.create(Type.ACTIVITY, CashLoanApplyProcessActivity.class, "zaapp://zai.cash.loans.credit.process", "finance"));
    routers.put("zaapp://msj.repay.center", RouterMeta.create(Type.ACTIVITY, RepayCenterActivity.class, "zaapp://msj.repay.center", "finance"));
    // The key is spelled msj.transrecode, and a link must use that exact spelling to reach
    // TransactionRecordActivity.
    routers.put("zaapp://msj.transrecode", RouterMeta.create(Type.ACTIVITY, TransactionRecordActivity.class, "zaapp://msj.transrecode", "finance"));
    routers.put("zaapp://msj.transaction.detail", RouterMeta.create(Type.ACTIVITY, TransactionDetailActivity.class, "zaapp://msj.transaction.detail", "finance"));
    // The wealth-product screens mix two prefixes: buy, result, buyin and financial.home use zai.,
    // while tradedetail, prodetail and traderecord use finance.
    routers.put("zaapp://zai.buy", RouterMeta.create(Type.ACTIVITY, FinanBuyActivity.class, "zaapp://zai.buy", "finance"));
    routers.put("zaapp://finance.tradedetail", RouterMeta.create(Type.ACTIVITY, TradeDetailActivity.class, "zaapp://finance.tradedetail", "finance"));
    routers.put("zaapp://zai.result", RouterMeta.create(Type.ACTIVITY, ResultActivity.class, "zaapp://zai.result", "finance"));
    routers.put("zaapp://finance.prodetail", RouterMeta.create(Type.ACTIVITY, FinanProDetailActivity.class, "zaapp://finance.prodetail", "finance"));
    routers.put("zaapp://zai.buyin", RouterMeta.create(Type.ACTIVITY, BuyInDetailActivity.class, "zaapp://zai.buyin", "finance"));
    // zai.financial.home, zai.credit.home and zai.wallet all open screens from the common UI
    // package, even though the first sits with the wealth-product routes.
    routers.put("zaapp://zai.financial.home", RouterMeta.create(Type.ACTIVITY, FinanHomeActivity.class, "zaapp://zai.financial.home", "finance"));
    routers.put("zaapp://finance.traderecord", RouterMeta.create(Type.ACTIVITY, TradeRecordActivity.class, "zaapp://finance.traderecord", "finance"));
    routers.put("zaapp://zai.credit.home", RouterMeta.create(Type.ACTIVITY, CreditFinanceActivity.class, "zaapp://zai.credit.home", "finance"));
    // zai.wallet and zai.wallet.balance near the end are two independent map keys. Putting or
    // removing one has no effect on the other.
    routers.put("zaapp://zai.wallet", RouterMeta.create(Type.ACTIVITY, MyWalletActivity.class, "zaapp://zai.wallet", "finance"));
    // This is the only key whose first segment is com.minofen.zaf rather than a short prefix, so
    // it must be matched in full.
    routers.put("zaapp://com.minofen.zaf.lending", RouterMeta.create(Type.ACTIVITY, LendingActivity.class, "zaapp://com.minofen.zaf.lending", "finance"));
    // The justpay keys (entrance, zhimaResult, historyBillOnline, pay) all open classes from the
    // msh packages, so those classes can be reached through either justpay or msh spellings
    // depending on the screen.
    routers.put("zaapp://zai.justpay.entrance", RouterMeta.create(Type.ACTIVITY, MaShangHuaIntroActivity.class, "zaapp://zai.justpay.entrance", "finance"));
    routers.put("zaapp://zai.msh.credit.result", RouterMeta.create(Type.ACTIVITY, MshCreditApplyResultActivity.class, "zaapp://zai.msh.credit.result", "finance"));
    routers.put("zaapp://zai.msh.user.info", RouterMeta.create(Type.ACTIVITY, MshUserBasicInfoFillActivity.class, "zaapp://zai.msh.user.info", "finance"));
    routers.put("zaapp://zai.msh.bind.card", RouterMeta.create(Type.ACTIVITY, MshBindBankCardActivity.class, "zaapp://zai.msh.bind.card", "finance"));
    // Under this key the credit-checking screen is MshCreditApplyCheckingActivity, not the
    // insurance-package CreditApplyCheckingActivity used by zai.cash.loans.credit.check.
    routers.put("zaapp://zai.justpay.zhimaResult", RouterMeta.create(Type.ACTIVITY, MshCreditApplyCheckingActivity.class, "zaapp://zai.justpay.zhimaResult", "finance"));
    routers.put("zaapp://zai.msh.select.card", RouterMeta.create(Type.ACTIVITY, MshSelectBankCardActivity.class, "zaapp://zai.msh.select.card", "finance"));
    // Although the key reads xianxia.bill.detail, the target is MshXianShangBillDetailActivity
    // from the xianshang.bill package. The XianXia bill detail class is reached through
    // zai.msh.xianxia.billdetail instead, so keys that look alike here lead to different packages.
    routers.put("zaapp://zai.msh.xianxia.bill.detail", RouterMeta.create(Type.ACTIVITY, MshXianShangBillDetailActivity.class, "zaapp://zai.msh.xianxia.bill.detail", "finance"));
    routers.put("zaapp://zai.justpay.historyBillOnline", RouterMeta.create(Type.ACTIVITY, MshXianShangBillListActivity.class, "zaapp://zai.justpay.historyBillOnline", "finance"));
    // The not-repaid and not-arrived bill details for this branch use a bare msh. prefix with no
    // zai. in front.
    routers.put("zaapp://msh.xianshang.notrepay.bill.detail", RouterMeta.create(Type.ACTIVITY, MshXianShangNotRepayBillDetailActivity.class, "zaapp://msh.xianshang.notrepay.bill.detail", "finance"));
    routers.put("zaapp://msh.xianshang.notarrive.bill.detail", RouterMeta.create(Type.ACTIVITY, MshXianShangNotArriveBillDetailActivty.class, "zaapp://msh.xianshang.notarrive.bill.detail", "finance"));
    // This key joins msh and payconfirm with an underscore, the only underscore among these keys.
    // zai.mshxianshang.repayselect below joins its words with no dot at all.
    routers.put("zaapp://zai.msh_payconfirm", RouterMeta.create(Type.ACTIVITY, MshXianShangPayConfirmActivity.class, "zaapp://zai.msh_payconfirm", "finance"));
    routers.put("zaapp://zai.justpay.pay", RouterMeta.create(Type.ACTIVITY, MshXianShangPayBeforeActivity.class, "zaapp://zai.justpay.pay", "finance"));
    routers.put("zaapp://zai.msh.xianshang.pay.result", RouterMeta.create(Type.ACTIVITY, MshXianShangPayResultActivity.class, "zaapp://zai.msh.xianshang.pay.result", "finance"));
    routers.put("zaapp://zai.msh.xianshang.quato", RouterMeta.create(Type.ACTIVITY, MshXianShangQuatoHomeActivity.class, "zaapp://zai.msh.xianshang.quato", "finance"));
    routers.put("zaapp://zai.msh.xianshang.repay.result", RouterMeta.create(Type.ACTIVITY, MshXianShangRepayResultActivity.class, "zaapp://zai.msh.xianshang.repay.result", "finance"));
    // This is the XianShang repay-select screen; its XianXia counterpart uses the dotted form
    // zai.msh.xianxia.repayselect.
    routers.put("zaapp://zai.mshxianshang.repayselect", RouterMeta.create(Type.ACTIVITY, MshXianShangRepaySelectActivity.class, "zaapp://zai.mshxianshang.repayselect", "finance"));
    routers.put("zaapp://zai.msh.xianxia.billlist", RouterMeta.create(Type.ACTIVITY, MshXianXiaBillListActivity.class, "zaapp://zai.msh.xianxia.billlist", "finance"));
    // zai.msh.xianxia.notrepay has no bill.detail suffix, unlike the not-arrived key on the next
    // line, yet it also opens a bill-detail class.
    routers.put("zaapp://zai.msh.xianxia.notrepay", RouterMeta.create(Type.ACTIVITY, MshXianXiaNotRepayBillDtailActivity.class, "zaapp://zai.msh.xianxia.notrepay", "finance"));
    routers.put("zaapp://zai.msh.xianxia.notarrive.bill.detail", RouterMeta.create(Type.ACTIVITY, MshXianXiaNotArriveBillDetailActivity.class, "zaapp://zai.msh.xianxia.notarrive.bill.detail", "finance"));
    routers.put("zaapp://zai.msh.xianxia.billdetail", RouterMeta.create(Type.ACTIVITY, MshXianXiaBillDetailActivity.class, "zaapp://zai.msh.xianxia.billdetail", "finance"));
    // msh.xianxia.quato.home uses the bare msh. prefix, while its XianShang counterpart is
    // zai.msh.xianshang.quato with no .home suffix.
    routers.put("zaapp://msh.xianxia.quato.home", RouterMeta.create(Type.ACTIVITY, MshXianXiaQuatoHomeActivity.class, "zaapp://msh.xianxia.quato.home", "finance"));
    routers.put("zaapp://zai.msh.scancode", RouterMeta.create(Type.ACTIVITY, MshScanCodeActivity.class, "zaapp://zai.msh.scancode", "finance"));
    routers.put("zaapp://zai.msh.xianxia.repayselect", RouterMeta.create(Type.ACTIVITY, MshXianXiaRepaySelectActivity.class, "zaapp://zai.msh.xianxia.repayselect", "finance"));
    routers.put("zaapp://zai.msh.xianxia.repayresult", RouterMeta.create(Type.ACTIVITY, MshXianXiaRepayResultActivity.class, "zaapp://zai.msh.xianxia.repayresult", "finance"));
    // The qmh screens use mixed keys: verify.phone, bank.bind, activate.pwd, credit.check and
    // bank.select carry zai.qmh, while the intro and credit-dealing screens use smf and the
    // phone-binding screen has no product segment at all.
    routers.put("zaapp://zai.qmh.verify.phone", RouterMeta.create(Type.ACTIVITY, QmhVerifyPhoneActivity.class, "zaapp://zai.qmh.verify.phone", "finance"));
    // zai.minofen.smf.intro opens QuanMinHuaIntroActivity from the qmh credit package.
    routers.put("zaapp://zai.minofen.smf.intro", RouterMeta.create(Type.ACTIVITY, QuanMinHuaIntroActivity.class, "zaapp://zai.minofen.smf.intro", "finance"));
    routers.put("zaapp://zai.qmh.bank.bind", RouterMeta.create(Type.ACTIVITY, QmhBindBankCardActivity.class, "zaapp://zai.qmh.bank.bind", "finance"));
    routers.put("zaapp://zai.qmh.activate.pwd", RouterMeta.create(Type.ACTIVITY, QmhActivateActivity.class, "zaapp://zai.qmh.activate.pwd", "finance"));
    routers.put("zaapp://zai.qmh.credit.check", RouterMeta.create(Type.ACTIVITY, QmhCreditApplyCheckActivity.class, "zaapp://zai.qmh.credit.check", "finance"));
    // zai.smf.credit.deal opens QmhCreditApplyDealingActivity, and zai.qmh.credit.check opens a
    // different class, QmhCreditApplyCheckActivity.
    routers.put("zaapp://zai.smf.credit.deal", RouterMeta.create(Type.ACTIVITY, QmhCreditApplyDealingActivity.class, "zaapp://zai.smf.credit.deal", "finance"));
    // zai.bind.phone is registered only for QmhBindPhoneActivity. Any later put with this key into
    // the same map, from any group, replaces this entry.
    routers.put("zaapp://zai.bind.phone", RouterMeta.create(Type.ACTIVITY, QmhBindPhoneActivity.class, "zaapp://zai.bind.phone", "finance"));
    routers.put("zaapp://zai.qmh.bank.select", RouterMeta.create(Type.ACTIVITY, QmhBankSelectActivity.class, "zaapp://zai.qmh.bank.select", "finance"));
    // The withdraw and balance screens all come from the smallchange package and all use the zai.
    // prefix.
    routers.put("zaapp://zai.withdraw.cash.result", RouterMeta.create(Type.ACTIVITY, WithdarwCashResultActivity.class, "zaapp://zai.withdraw.cash.result", "finance"));
    // zai.wallet.balance opens AccountBalanceActivity, not MyWalletActivity, which is registered
    // under zai.wallet.
    routers.put("zaapp://zai.wallet.balance", RouterMeta.create(Type.ACTIVITY, AccountBalanceActivity.class, "zaapp://zai.wallet.balance", "finance"));
    routers.put("zaapp://zai.withdraw.cash", RouterMeta.create(Type.ACTIVITY, WithdrawCashActivity.class, "zaapp://zai.withdraw.cash", "finance"));
    routers.put("zaapp://zai.balance.record", RouterMeta.create(Type.ACTIVITY, AccountBalanceRecordActivity.class, "zaapp://zai.balance.record", "finance"));
    routers.put("zaapp://zai.account.balance.detail", RouterMeta.create(Type.ACTIVITY, AccountBalanceDetailActivity.class, "zaapp://zai.account.balance.detail", "finance"));
    // This is the last put. Once loadInto returns, the map holds every key listed here in addition
    // to whatever it held before, with any matching earlier keys replaced.
    routers.put("zaapp://zai.select.withdraw.bank", RouterMeta.create(Type.ACTIVITY, SelectWithdrawBankActivity.class, "zaapp://zai.select.withdraw.bank", "finance"));
  }
}
