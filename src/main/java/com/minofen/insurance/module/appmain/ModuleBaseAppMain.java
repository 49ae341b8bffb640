/*
 * Sets up the app-main module. initModuleBase creates the data-transaction objects and the
 * service-data manager, and the getters hand them out. The module also resolves screen tags to
 * fragment classes. The objects are built in a fixed order, because the module transaction wraps
 * the command-based transaction and the service-data manager receives this module. Until
 * initModuleBase runs, every transaction and manager getter returns null. The fragment map is
 * built on the first request and served from a cached field after that.
 */
package com.minofen.insurance.module.appmain;

import android.content.Context;

import com.minofen.insurance.datatransaction.IAppDataTransaction;
import com.minofen.insurance.datatransaction.IAppDataTransactionByCmd;
import com.minofen.insurance.datatransaction.ZADataTransaction;
import com.minofen.insurance.datatransaction.ZADataTransactionByCmd;
import com.minofen.insurance.module.baseinterface.AbstractModuleBase;
import com.minofen.insurance.module.baseinterface.IModuleDataTransaction;
import com.minofen.insurance.module.baseinterface.ModuleServiceDataMgr;
import com.minofen.insurance.ui.fragment.GestureEditFragment;
import com.minofen.insurance.ui.fragment.GestureForgetFragment;
import com.minofen.insurance.ui.fragment.GestureVerifyFragment;

import com.minofen.insurance.module.borrowmoney.fragment.BorrowMoneyFragemnt;
import com.minofen.insurance.module.borrowmoney.fragment.BorrowMoneyResultFragment;
import com.minofen.insurance.module.borrowmoney.fragment.CashLoanFragment;
import com.minofen.insurance.module.carinsurance.fragment.CarInsuranceFragmentV2;
import com.minofen.insurance.module.carinsurance.fragment.CarInsuranceFragmentV3;
import com.minofen.insurance.module.continueinsurance.ContinueInsuranceFragment;
import com.minofen.insurance.module.devicemanage.fragment.DeviceListFragment;
import com.minofen.insurance.module.devicemanage.fragment.LoginVerifyFragment;
import com.minofen.insurance.module.fragment.AddAccountFragment;
import com.minofen.insurance.module.fragment.ApplyClaimFragment;
import com.minofen.insurance.module.fragment.BindCarNumberFragment;
import com.minofen.insurance.module.fragment.ClaimRecordFragment;
import com.minofen.insurance.module.fragment.CommonApplyClaimFragment;
import com.minofen.insurance.module.fragment.CommonApplyClaimProcedureFragment;
import com.minofen.insurance.module.fragment.CommonClaimApplyDetailFragment;
import com.minofen.insurance.module.fragment.CommonSubmitApplyClaimFragment;
import com.minofen.insurance.module.fragment.CommonSubmitApplyClaimResultFragment;
import com.minofen.insurance.module.fragment.InsuranceCertificateFragment;
import com.minofen.insurance.module.fragment.LetterOfAttorneyFragment;
import com.minofen.insurance.module.fragment.LicensePlateDetailFragment;
import com.minofen.insurance.module.fragment.ModifyPayOffAccountFragment;
import com.minofen.insurance.module.fragment.ModifyTransactionPasswordFragment;
import com.minofen.insurance.module.fragment.MyAllServiceFragment;
import com.minofen.insurance.module.fragment.MyServiceFragment;
import com.minofen.insurance.module.fragment.MyUnloginFragment;
import com.minofen.insurance.module.fragment.PackageInfoFragment;
import com.minofen.insurance.module.fragment.PastPolicyFragment;
import com.minofen.insurance.module.fragment.ReportAndSubmitMaterialFragment;
import com.minofen.insurance.module.fragment.SelectPayAccountFragment;
import com.minofen.insurance.module.fragment.SelectPaymentMethodFragment;
import com.minofen.insurance.module.lending.fragment.BankListSelectFragment;
import com.minofen.insurance.module.lending.fragment.BorrowMoneyCalculatorFragment;
import com.minofen.insurance.module.lending.fragment.CashLoanApplyProcessFragment;
import com.minofen.insurance.module.lending.fragment.CashLoanIntroFragment;
import com.minofen.insurance.module.lending.fragment.CommonIssueDetailFragment;
import com.minofen.insurance.module.lending.fragment.CommonIssueFragment;
import com.minofen.insurance.module.lending.fragment.CreditApplyCheckResultFragment;
import com.minofen.insurance.module.lending.fragment.CreditApplyCheckingFragment;
import com.minofen.insurance.module.lending.fragment.PayCenterFragment;
import com.minofen.insurance.module.lending.fragment.RepayBankcardChangeFragment;
import com.minofen.insurance.module.lending.fragment.RepayDetailFragment;
import com.minofen.insurance.module.lending.fragment.RepayListFragment;
import com.minofen.insurance.module.lending.fragment.RepayResultFragment;
import com.minofen.insurance.module.lending.fragment.RepaySelectFragment;
import com.minofen.insurance.module.lending.fragment.TransactionDetailFragment;
import com.minofen.insurance.module.lending.fragment.TransactionRecordFragment;
import com.minofen.insurance.module.mashanghua.borrowmoney.fragment.MshAvailableQuotaFragment;
import com.minofen.insurance.module.mashanghua.borrowmoney.fragment.MshKonbaiFragment;
import com.minofen.insurance.module.mashanghua.borrowmoney.fragment.MshPayConfirmFragment;
import com.minofen.insurance.module.mashanghua.borrowmoney.fragment.MshPayResultFragment;
import com.minofen.insurance.module.mashanghua.credit.fragment.MshBindPhoneFragment;
import com.minofen.insurance.module.mashanghua.credit.fragment.MshCreditApplyCheckResultFragment;
import com.minofen.insurance.module.mashanghua.credit.fragment.MshCreditApplyCheckingFragment;
import com.minofen.insurance.module.mashanghua.credit.fragment.MshOfflineCreditApplyDealingFragment;
import com.minofen.insurance.module.mashanghua.fragment.BillDetailMshFragment;
import com.minofen.insurance.module.mashanghua.fragment.BillListMshFragment;
import com.minofen.insurance.module.mashanghua.fragment.MshNotArriveBillDetailFragment;
import com.minofen.insurance.module.mashanghua.fragment.MshNotRepayBillDetailFragment;
import com.minofen.insurance.module.mashanghua.fragment.MshScanCodeFragment;
import com.minofen.insurance.module.mashanghua.fragment.RepayConfirmMshFragment;
import com.minofen.insurance.module.mashanghua.fragment.RepayResultMshFragment;
import com.minofen.insurance.module.mashanghua.fragment.RepaySelectMshFragment;
import com.minofen.insurance.module.mashanghua.xianxiaconsume.MshXianXiaActivateFragment;
import com.minofen.insurance.module.mashanghua.xianxiaconsume.MshXianXiaBillDetailFragment;
import com.minofen.insurance.module.mashanghua.xianxiaconsume.MshXianXiaBillListFragment;
import com.minofen.insurance.module.mashanghua.xianxiaconsume.MshXianXiaNotArriveBillDetailFragment;
import com.minofen.insurance.module.mashanghua.xianxiaconsume.MshXianXiaNotRepayBillDetailFragment;
import com.minofen.insurance.module.mashanghua.xianxiaconsume.MshXianXiaRepayResultFragment;
import com.minofen.insurance.module.mashanghua.xianxiaconsume.MshXianXiaRepaySelectFragment;
import com.minofen.insurance.module.mashanghua.xianxiaconsume.MshXianXiaVerifyPhoneFragment;
import com.minofen.insurance.module.mashanghuan.credit.fragment.CreditFinanceFragment;
import com.minofen.insurance.module.mashanghuan.credit.fragment.MaShangHuanIntroFragment;
import com.minofen.insurance.module.mashanghuan.credit.fragment.SaveMoneyCalculatorFragment;
import com.minofen.insurance.module.mashanghuan.fragment.MsHuanAddCreditCardFragment;
import com.minofen.insurance.module.mashanghuan.fragment.MsHuanLoanHomeFragment;
import com.minofen.insurance.module.mashanghuan.fragment.MsHuanPayCenterFragment;
import com.minofen.insurance.module.mashanghuan.fragment.MsHuanRepayResultFragment;
import com.minofen.insurance.module.mashanghuan.fragment.MsHuanSelectCreditCardFragment;
import com.minofen.insurance.module.mashanghuan.fragment.MsHuanSelectRepayFragment;
import com.minofen.insurance.module.mashanghuan.fragment.MsHuanTransactionDetailFragment;
import com.minofen.insurance.module.mashanghuan.fragment.MsHuanTransactionRecordFragment;
import com.minofen.insurance.module.news.ZANewsFragment;
import com.minofen.insurance.module.pic_share.PicShareFragment;
import com.minofen.insurance.module.smallchange.fragment.AccountBalanceDetailFragment;
import com.minofen.insurance.module.smallchange.fragment.AccountBalanceFragment;
import com.minofen.insurance.module.smallchange.fragment.AccountBalanceRecordFragment;
import com.minofen.insurance.module.smallchange.fragment.SelectWithdrawBankCardFragment;
import com.minofen.insurance.module.smallchange.fragment.WithdrawCashApplyResultFragment;
import com.minofen.insurance.module.version102.fragment.PolicyDetailFragment;
import com.minofen.insurance.module.version200.fragment.PolicyLiabilityFragment;
import com.minofen.insurance.module.version200.fragment.PolicyPropertyFragment;
import com.minofen.insurance.module.version200.fragment.TKFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports module id 0 and marks itself as the app-main module. Everything else it does rests on
 * the four transaction fields below and the fragment map, which is built the first time it is
 * requested.
 */
public class ModuleBaseAppMain extends AbstractModuleBase {

    /**
     * These fields are package-private and null until initModuleBase runs. Each call to
     * initModuleBase replaces them with new instances, so references that callers took earlier
     * keep pointing to the old objects.
     */
    IAppDataTransaction appDataTransaction;
    IAppServiceDataMgr appServiceDataMgr;
    IAppDataTransactionByCmd appDataTransactionByCmd;

    /**
     * Wraps appDataTransactionByCmd; getModuleDataTransaction returns this object, not the wrapped
     * one.
     */
    AppMainModuleTransaction appMainModuleTransaction;

    @Override
    public int moduleID() {
        // Fixed at 0; it does not depend on context or state.
        return 0;
    }

    @Override
    public void initModuleBase(Context c) {
        // The parent's setup runs first, before any of this module's objects exist.
        super.initModuleBase(c);
        appDataTransaction = new ZADataTransaction();
        // Passes the application Context rather than c itself, so the transaction holds no
        // reference to a shorter-lived Context such as an Activity.
        appDataTransaction.setContext(c.getApplicationContext()); //ZADataTransaction要Context
        appDataTransactionByCmd = new ZADataTransactionByCmd();
        // Must come after the line above, because its constructor receives
        // appDataTransactionByCmd; swapping the two lines would pass it null.
        appMainModuleTransaction = new AppMainModuleTransaction(appDataTransactionByCmd);
        // Built last and given this module, by which point the other three fields are already
        // assigned.
        appServiceDataMgr = new AppServiceDataMgr(this);
    }

    @Override
    public boolean isAppMainModule() {
        // Always true for this class, which is how it marks itself as the main module.
        return true;
    }

    @Override
    public IAppServiceDataMgr getAppServiceDataMgr() {
        // Returns the manager built in initModuleBase, or null if that has not run yet.
        return appServiceDataMgr;
    }

    @Override
    public IAppDataTransaction getAppDataTransaction() {
        // Returns the Context-backed transaction from initModuleBase, or null before it has run.
        return appDataTransaction;
    }

    @Override
    public IAppDataTransactionByCmd getAppDataTransactionByCmd() {
        // Returns the command-based transaction itself, the same object that
        // appMainModuleTransaction wraps.
        return appDataTransactionByCmd;
    }

    /**
     * Caches the map from tag to fragment class. It stays null until the first call to
     * getModuleFragmentMap and is reused after that.
     */
    private Map<String, Class<?>> fragmentMap;

    @Override
    public Map<String, Class<?>> getModuleFragmentMap() {
        // Every later call returns the cached map, so all callers share one mutable HashMap, and a
        // put by any caller is seen by all of them.
        if (fragmentMap != null) {
            return fragmentMap;
        }
        // The values are Class objects, not fragments. Filling the map creates no fragment, and a
        // class literal does not run the class's static initialisers.
        fragmentMap = new HashMap<>();
        // Keys are HashMap String keys, so a lookup must match the exact characters and case. Each
        // tag is put only once here; if the same tag were put twice, the later put would replace
        // the earlier class.
        fragmentMap.put("GESTURE_EDIT_FRAGMENT", GestureEditFragment.class);
        fragmentMap.put("GESTURE_VERIFY_FRAGMENT", GestureVerifyFragment.class);
        fragmentMap.put("GESTURE_FORGET_FRAGMENT", GestureForgetFragment.class);
        // The tags that the feature screens (family, papa, msh, lending, car insurance, contact,
        // small change, travel, claims, ...) show with showFragment, each on the fragment of
        // the same name beside its activity.
        fragmentMap.put("ACCOUT_BANLANCE", AccountBalanceFragment.class);
        fragmentMap.put("ACCOUT_BANLANCE_DETAIL", AccountBalanceDetailFragment.class);
        fragmentMap.put("ACCOUT_BANLANCE_RECORD", AccountBalanceRecordFragment.class);
        // A key's prefix says nothing about where its class lives: AVAILABLE_QUOTA has no MSH
        // prefix, yet it resolves to MshAvailableQuotaFragment.
        fragmentMap.put("AVAILABLE_QUOTA", MshAvailableQuotaFragment.class);
        fragmentMap.put("BANK_CARD_CHANGE", RepayBankcardChangeFragment.class);
        fragmentMap.put("BANK_CARD_SELECT", BankListSelectFragment.class);
        fragmentMap.put("BORROW_MONEY", BorrowMoneyFragemnt.class);
        fragmentMap.put("BORROW_MONEY_CALCULATOR", BorrowMoneyCalculatorFragment.class);
        fragmentMap.put("BORROW_MONEY_RESULT", BorrowMoneyResultFragment.class);
        fragmentMap.put("CARINSURANCE_FRAGMENT_V2", CarInsuranceFragmentV2.class);
        // This key ends in a lower-case v, unlike the V2 key above, so
        // get("CARINSURANCE_FRAGMENT_V3") returns null.
        fragmentMap.put("CARINSURANCE_FRAGMENT_v3", CarInsuranceFragmentV3.class);
        fragmentMap.put("CASH_LOAB_FRAGMENT", CashLoanFragment.class);
        fragmentMap.put("CASH_LOAN_APPLY_PROCESS", CashLoanApplyProcessFragment.class);
        fragmentMap.put("CASH_LOAN_INTRO", CashLoanIntroFragment.class);
        // CONFIRM_PAY resolves to MshPayConfirmFragment, another key whose name does not carry its
        // class's prefix.
        fragmentMap.put("CONFIRM_PAY", MshPayConfirmFragment.class);
        fragmentMap.put("CONTINUE_INSURANCE", ContinueInsuranceFragment.class);
        fragmentMap.put("CREDIT_APPLY_CHECK", CreditApplyCheckingFragment.class);
        fragmentMap.put("CREDIT_APPLY_RESULT", CreditApplyCheckResultFragment.class);
        fragmentMap.put("CREDIT_FINANCE", CreditFinanceFragment.class);
        // DEVICELIST_FRAGMENT here and LOGINVERIFY_FRAGMENT further down both resolve to classes
        // in the devicemanage package.
        fragmentMap.put("DEVICELIST_FRAGMENT", DeviceListFragment.class);
        fragmentMap.put("FRAGMENT_ADD_ACCOUNT", AddAccountFragment.class);
        fragmentMap.put("FRAGMENT_APPLY_CLAIM", ApplyClaimFragment.class);
        fragmentMap.put("FRAGMENT_BIND_CAR_NUMBER", BindCarNumberFragment.class);
        fragmentMap.put("FRAGMENT_CLAIM_APPLY_DETAIL", CommonClaimApplyDetailFragment.class);
        fragmentMap.put("FRAGMENT_CLAIM_RECORD", ClaimRecordFragment.class);
        fragmentMap.put("FRAGMENT_COMMON_APPLY_CLAIM", CommonApplyClaimFragment.class);
        fragmentMap.put("FRAGMENT_COMMON_APPLY_CLAIM_PROCEDURE", CommonApplyClaimProcedureFragment.class);
        fragmentMap.put("FRAGMENT_COMMON_ISSUE", CommonIssueFragment.class);
        fragmentMap.put("FRAGMENT_COMMON_ISSUE_DETAIL", CommonIssueDetailFragment.class);
        fragmentMap.put("FRAGMENT_COMMON_SUBMIT_APPLY_CLAIM", CommonSubmitApplyClaimFragment.class);
        fragmentMap.put("FRAGMENT_COMMON_SUBMIT_APPLY_CLAIM_RESULT", CommonSubmitApplyClaimResultFragment.class);
        fragmentMap.put("FRAGMENT_INSURANCE_CERTIFICATE", InsuranceCertificateFragment.class);
        fragmentMap.put("FRAGMENT_LETTER_OFATTORNEY", LetterOfAttorneyFragment.class);
        fragmentMap.put("FRAGMENT_LICENSE_PLATE_DETAIL", LicensePlateDetailFragment.class);
        fragmentMap.put("FRAGMENT_MODIFY_PAYOFF_ACCOUNT", ModifyPayOffAccountFragment.class);
        fragmentMap.put("FRAGMENT_PAST_POLICY", PastPolicyFragment.class);
        fragmentMap.put("FRAGMENT_REPORT_AND_SUBMIT_MATERIAL", ReportAndSubmitMaterialFragment.class);
        fragmentMap.put("FRAGMENT_SELECT_PAYMENT_METHOD", SelectPaymentMethodFragment.class);
        fragmentMap.put("FRAGMENT_SELECT_PAY_ACCOUNT", SelectPayAccountFragment.class);
        fragmentMap.put("FRAGMENT_TRANSACTION_DETAIL", TransactionDetailFragment.class);
        fragmentMap.put("FRAGMENT_TRANSACTION_RECORD", TransactionRecordFragment.class);
        fragmentMap.put("FRAGMENT_UNLOGIN", MyUnloginFragment.class);
        fragmentMap.put("LOGINVERIFY_FRAGMENT", LoginVerifyFragment.class);
        // This key mixes upper and lower case, and a lookup has to reproduce that casing exactly.
        fragmentMap.put("MODIFY_transaction_password", ModifyTransactionPasswordFragment.class);
        fragmentMap.put("MSHUAN_ADD_CREIDT_CARD", MsHuanAddCreditCardFragment.class);
        fragmentMap.put("MSHUAN_INTRO", MaShangHuanIntroFragment.class);
        fragmentMap.put("MSHUAN_LOAN_HOME", MsHuanLoanHomeFragment.class);
        fragmentMap.put("MSHUAN_PAY_CENTER", MsHuanPayCenterFragment.class);
        fragmentMap.put("MSHUAN_REPAY_RESULT", MsHuanRepayResultFragment.class);
        fragmentMap.put("MSHUAN_SELECT_CREIDT_CARD", MsHuanSelectCreditCardFragment.class);
        fragmentMap.put("MSHUAN_SELECT_REPAY", MsHuanSelectRepayFragment.class);
        fragmentMap.put("MSHUAN_TRANSACTION_DETAIL", MsHuanTransactionDetailFragment.class);
        fragmentMap.put("MSHUAN_TRANSACTION_RECORD", MsHuanTransactionRecordFragment.class);
        fragmentMap.put("MSH_BIND_PHONE", MshBindPhoneFragment.class);
        fragmentMap.put("MSH_CREDIT_APPLY_CHECK", MshCreditApplyCheckingFragment.class);
        fragmentMap.put("MSH_CREDIT_APPLY_DEAL", MshOfflineCreditApplyDealingFragment.class);
        fragmentMap.put("MSH_CREDIT_APPLY_RESULT", MshCreditApplyCheckResultFragment.class);
        fragmentMap.put("MSH_KONGBAI", MshKonbaiFragment.class);
        // The OFFLINE key resolves to the XianXia not-arrived detail, while the ONLINE key on the
        // next line resolves to MshNotArriveBillDetailFragment.
        fragmentMap.put("MSH_OFFLINE_NOT_ARRIVED_BILLS", MshXianXiaNotArriveBillDetailFragment.class);
        fragmentMap.put("MSH_ONLINE_NOT_ARRIVED_BILLS", MshNotArriveBillDetailFragment.class);
        fragmentMap.put("MSH_ONLINE_NOT_REPAY_BILLS", MshNotRepayBillDetailFragment.class);
        fragmentMap.put("MSH_PAY_RESLT", MshPayResultFragment.class);
        fragmentMap.put("MSH_XIANXIA_ACTIVATE", MshXianXiaActivateFragment.class);
        fragmentMap.put("MSH_XIANXIA_BILL_DETAIL", MshXianXiaBillDetailFragment.class);
        fragmentMap.put("MSH_XIANXIA_BILL_LSIT", MshXianXiaBillListFragment.class);
        fragmentMap.put("MSH_XIANXIA_NOT_REPAY_BILL_DETAIL", MshXianXiaNotRepayBillDetailFragment.class);
        fragmentMap.put("MSH_XIANXIA_REPAY_RESULT", MshXianXiaRepayResultFragment.class);
        fragmentMap.put("MSH_XIANXIA_REPAY_SELECT", MshXianXiaRepaySelectFragment.class);
        fragmentMap.put("MSH_XIANXIA_VERIFY_PHONE", MshXianXiaVerifyPhoneFragment.class);
        fragmentMap.put("PACKAGE_INFO", PackageInfoFragment.class);
        fragmentMap.put("POLICY_LIABILITY_FRAGMENT", PolicyLiabilityFragment.class);
        fragmentMap.put("POLICY_PROPERTY_FRAGMENT", PolicyPropertyFragment.class);
        fragmentMap.put("SAVE_MONEY_CALCULATOR", SaveMoneyCalculatorFragment.class);
        fragmentMap.put("SHARE_PICTURE_PAGE", PicShareFragment.class);
        // For example, get("TK_FRAGMENT") yields TKFragment.class, while get("tk_fragment") yields
        // null.
        fragmentMap.put("TK_FRAGMENT", TKFragment.class);
        fragmentMap.put("WITHDARW_BANK_CARD", SelectWithdrawBankCardFragment.class);
        fragmentMap.put("WITHDRAW_CASH_RESULT", WithdrawCashApplyResultFragment.class);
        fragmentMap.put("ZANEWS_FRAGMENT", ZANewsFragment.class);
        // From here the keys are lower or mixed case. They share one map with the upper-case keys
        // and are told apart only by an exact string match.
        fragmentMap.put("fragment_bill_detail_msh", BillDetailMshFragment.class);
        fragmentMap.put("fragment_bill_list_msh", BillListMshFragment.class);
        fragmentMap.put("fragment_pay_center", PayCenterFragment.class);
        // The tag fragment_repay_confirm resolves to RepaySelectFragment, while
        // fragment_repay_confirm_msh below resolves to RepayConfirmMshFragment.
        fragmentMap.put("fragment_repay_confirm", RepaySelectFragment.class);
        fragmentMap.put("fragment_repay_confirm_msh", RepayConfirmMshFragment.class);
        fragmentMap.put("fragment_repay_detail", RepayDetailFragment.class);
        fragmentMap.put("fragment_repay_list", RepayListFragment.class);
        fragmentMap.put("fragment_repay_reult", RepayResultFragment.class);
        fragmentMap.put("fragment_repay_reult_msh", RepayResultMshFragment.class);
        fragmentMap.put("fragment_repay_select_msh", RepaySelectMshFragment.class);
        fragmentMap.put("msh_scan_code", MshScanCodeFragment.class);
        fragmentMap.put("my_all_service_fragment", MyAllServiceFragment.class);
        fragmentMap.put("my_service_fragment", MyServiceFragment.class);
        fragmentMap.put("policy_Detail", PolicyDetailFragment.class);
        // The feature screens of the business modules, by the tag their activities show.
        fragmentMap.put("USER_BASIC_INFO_FILL", com.minofen.insurance.module.lending.fragment.UserBasicInfoFillFragment.class);
        // The classes from here on are written fully qualified because they are not imported
        // above; each entry is the same as it would be with an import.
        fragmentMap.put("MSHUAN_APPLY_PROCESS", com.minofen.insurance.module.mashanghuan.credit.fragment.MaShangHuanApplyProcessFragment.class);
        fragmentMap.put("MSHUAN_REPAY_DESCRIPT", com.minofen.insurance.module.mashanghuan.fragment.MsHuanRepayDecriptFragmnet.class);
        fragmentMap.put("REPAYMONEY_DETAIL_FRAGMENT", com.minofen.insurance.module.borrowmoney.fragment.RepayMentDescriptionFragmet.class);
        // WITHDRAW_CASH and WITHDRAW_CASH_RESULT are separate keys and resolve to different
        // classes.
        fragmentMap.put("WITHDRAW_CASH", com.minofen.insurance.module.smallchange.fragment.WithdrawCashFragment.class);
        fragmentMap.put("FRAGMENT_PAPA_ALARM_GUARANTEE", com.minofen.insurance.module.papa.fragment.PapaAlarmFragment.class);
        fragmentMap.put("FRAGMENT_PAPA_HELPER_GUARANTEE", com.minofen.insurance.module.papa.fragment.PapaHelperFragment.class);
        fragmentMap.put("FRAGMENT_PAPA_VERIFICATION_GUARANTEE", com.minofen.insurance.module.papa.fragment.PapaVerificationFragment.class);
        // This tag ends with an underscore, and a lookup must include it to find
        // PapaContactFragment.
        fragmentMap.put("FRAGMENT_TRAVEL_PAPA_CONTACT_", com.minofen.insurance.module.papa.fragment.PapaContactFragment.class);
        fragmentMap.put("FRAGMENT_TRAVEL_PAPA_SETCONTACT_GUARANTEE", com.minofen.insurance.module.papa.fragment.PapaSetContactFragment.class);
        fragmentMap.put("FRAGMENT_TRAVEL_PAPA_SETPASSWORD_GUARANTEE", com.minofen.insurance.module.papa.fragment.PapaSetPasswordFragment.class);
        fragmentMap.put("TRAVEL_PAPA_CAPTCHA_FRAGMENT", com.minofen.insurance.module.papa.fragment.PapaCaptchaFragment.class);
        fragmentMap.put("TRAVEL_PAPA_CHECKORI_PWD_FRAGMENT", com.minofen.insurance.module.papa.fragment.PapaCheckOriginPwdFragment.class);
        fragmentMap.put("TRAVEL_PAPA_CONFIRM_PWD_FRAGMENT", com.minofen.insurance.module.papa.fragment.PapaConfirmPwdFragment.class);
        fragmentMap.put("TRAVEL_PAPA_CONTACT_EDITOR_FRAGMENT", com.minofen.insurance.module.papa.fragment.PapaContactEditorFragment.class);
        fragmentMap.put("TRAVEL_PAPA_SETNEW_PWD_FRAGMENT", com.minofen.insurance.module.papa.fragment.PapaSetNewPwdFragment.class);
        fragmentMap.put("TRAVEL_PAPA_SET_FRAGMENT", com.minofen.insurance.module.papa.fragment.PapaSettingFragment.class);
        // CARINSURANCE_FRAGMENT resolves to CarInsuranceFragment in module.carinsurance, a
        // different class from the V2 and v3 entries, which live in its fragment subpackage.
        fragmentMap.put("CARINSURANCE_FRAGMENT", com.minofen.insurance.module.carinsurance.CarInsuranceFragment.class);
        fragmentMap.put("CARINSURANCE_COMPANYLIST_FRAGMENT", com.minofen.insurance.module.carinsurance.fragment.CarInsuranceListFragment.class);
        fragmentMap.put("CARINSURANCE_CONTACTMAIN_FRAGMENT", com.minofen.insurance.module.contact.fragment.ContactMainFragment.class);
        fragmentMap.put("CARINSURANCE_CONTACTADDCERT_FRAGMENT", com.minofen.insurance.module.contact.fragment.AddCertFragment.class);
        // the contact detail (it inflates fragment_contacteditor and keeps its contact in a
        // ContactEditorActivity intent)
        fragmentMap.put("CARINSURANCE_CONTACTEDITOR_FRAGMENT", com.minofen.insurance.module.contact.fragment.ContactDetailFragment.class);
        // the contact form (fragment_addcontact), which the detail's edit opens
        fragmentMap.put("CARINSURANCE_ADDCONTACT_FRAGMENT", com.minofen.insurance.module.contact.fragment.ContactEditorFragment.class);
        // The travel tags FRAGMENT_TRAVEL and FRAGMENT_ZIXUN_TRAVEL both resolve to classes in
        // module.travel.fragment.
        fragmentMap.put("FRAGMENT_TRAVEL", com.minofen.insurance.module.travel.fragment.TravelMainFragment.class);
        fragmentMap.put("FRAGMENT_ZIXUN_TRAVEL", com.minofen.insurance.module.travel.fragment.TravelZiXunFragment.class);
        fragmentMap.put("CARINSURANCE_ADDCAR_FRAGMENT", com.minofen.insurance.module.carinsurance.fragment.CarInsuranceAddCarFragment.class);
        fragmentMap.put("CARINSURANCE_BRAND_FRAGMENT", com.minofen.insurance.module.carinsurance.fragment.CarInsuranceBrandFragment.class);
        fragmentMap.put("CARINSURANCE_BRANDDETAIL_1_FRAGMENT", com.minofen.insurance.module.carinsurance.fragment.CarInsuranceBrandDetail1Fragment.class);
        fragmentMap.put("CARINSURANCE_BRANDDETAIL_2_FRAGMENT", com.minofen.insurance.module.carinsurance.fragment.CarInsuranceBrandDetail2Fragment.class);
        // the web view test screen (module.test's WebViewTestActivity)
        fragmentMap.put("WEBTEST", com.minofen.insurance.module.fragment.WebTestFragment.class);
        // The same map object is returned now and on every later call.
        return fragmentMap;
    }

    @Override
    public ModuleServiceDataMgr getModuleServiceDataMgr() {
        // Always null for this module, so callers have to handle a null service-data manager.
        return null;
    }

    @Override
    public IModuleDataTransaction getModuleDataTransaction() {
        // Returns the wrapper built in initModuleBase rather than appDataTransactionByCmd itself,
        // and null before initModuleBase has run.
        return appMainModuleTransaction;
    }

}
