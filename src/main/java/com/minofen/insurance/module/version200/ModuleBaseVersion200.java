/*
 * Sets up the version-200 insurance module: it reports module id 3, creates this module's service
 * data manager and data transaction objects when the module base is initialized, and supplies a
 * lookup table from string keys to fragment classes. initModuleBase must run before
 * getModuleServiceDataMgr or getModuleDataTransaction, because both only return fields that
 * initModuleBase assigns and are null until then. The fragment table does not depend on
 * initialization; it is built on the first call to getModuleFragmentMap and the same map is handed
 * back on every later call.
 */
package com.minofen.insurance.module.version200;

import android.content.Context;

import com.minofen.insurance.module.baseinterface.AbstractModuleBase;
import com.minofen.insurance.module.baseinterface.IModuleDataTransaction;
import com.minofen.insurance.module.baseinterface.ModuleServiceDataMgr;
import com.minofen.insurance.module.version200.fragment.AddCarFragment;
import com.minofen.insurance.module.version200.fragment.MyInsuranceCardStubFragment;
import com.minofen.insurance.module.version200.fragment.AnsListFragment;
import com.minofen.insurance.module.version200.fragment.AppFristStartFragment;
import com.minofen.insurance.module.version200.fragment.BandBankCardFragment;
import com.minofen.insurance.module.version200.fragment.BankCardListFramgent;
import com.minofen.insurance.module.version200.fragment.BankCardVerifyFragment;
import com.minofen.insurance.module.version200.fragment.BankCardVerifySecFragment;
import com.minofen.insurance.module.version200.fragment.BindOrModifyEmailFragment;
import com.minofen.insurance.module.version200.fragment.BindingInsuranceCardFragment;
import com.minofen.insurance.module.fragment.CarHomeFragment;
import com.minofen.insurance.module.version200.fragment.CarHomeFragmentV2;
import com.minofen.insurance.module.version200.fragment.ClaimDetailFragment;
import com.minofen.insurance.module.version200.fragment.MyClaimSummaryFragment;
import com.minofen.insurance.module.version200.fragment.ClaimEntryFragment;
import com.minofen.insurance.module.version200.fragment.ElectronicPolicyFragment;
import com.minofen.insurance.module.version200.fragment.ElectronicPolicySendRusultFragment;
import com.minofen.insurance.module.version200.fragment.ExerciseReachTargetDaysFragment;
import com.minofen.insurance.module.version200.fragment.ExpressCompanyFragment;
import com.minofen.insurance.module.version200.fragment.FeedBackFragment;
import com.minofen.insurance.module.version200.fragment.GuaranteeFragment;
import com.minofen.insurance.module.version200.fragment.HorseHeadSayInsuranceFragment;
import com.minofen.insurance.module.version200.fragment.JLBAchievementFragment;
import com.minofen.insurance.module.version200.fragment.JLBExerciseFragment;
import com.minofen.insurance.module.version200.fragment.JLBHelpFragment;
import com.minofen.insurance.module.version200.fragment.JLBIndexFragment;
import com.minofen.insurance.module.version200.fragment.JLBPlayerFragment;
import com.minofen.insurance.module.version200.fragment.JLBTaskFragment;
import com.minofen.insurance.module.version200.fragment.LendingFragment;
import com.minofen.insurance.module.version200.fragment.MainFragment;
import com.minofen.insurance.module.version200.fragment.MessageCenterFragment;
import com.minofen.insurance.module.version200.fragment.MessageListFragment;
import com.minofen.insurance.module.version200.fragment.MoreQuanYiFragment;
import com.minofen.insurance.module.version200.fragment.MyClaimFragment;
import com.minofen.insurance.module.version200.fragment.MyClaimRecordFragment;
import com.minofen.insurance.module.version200.fragment.MyPolicyDetailFragment;
import com.minofen.insurance.module.version200.fragment.MyPolicyDutyFragment;
import com.minofen.insurance.module.version200.fragment.MyPolicyFragment;
import com.minofen.insurance.module.version200.fragment.MyPolicyOrderSubFragment;
import com.minofen.insurance.module.version200.fragment.MyPolicyPropertyFragment;
import com.minofen.insurance.module.version200.fragment.MyPolicyXiaoYingCertFragment;
import com.minofen.insurance.module.version200.fragment.MyTuiyunListFragment;
import com.minofen.insurance.module.version200.fragment.NetWorkLifeFragment;
import com.minofen.insurance.module.version200.fragment.NewRecommendactionFragment;
import com.minofen.insurance.module.version200.fragment.OnlineServiceFragment;
import com.minofen.insurance.module.version200.fragment.PolicyRightFragment;
import com.minofen.insurance.module.version200.fragment.ProductCenterFragment;
import com.minofen.insurance.module.version200.fragment.QuestionDetailFragment;
import com.minofen.insurance.module.version200.fragment.RecipientAddressFragment;
import com.minofen.insurance.module.version200.fragment.RelativeClaimRecordFragment;
import com.minofen.insurance.module.version200.fragment.ReportCaseFragment;
import com.minofen.insurance.module.version200.fragment.ReportCaseSuccessFragment;
import com.minofen.insurance.module.fragment.ScanCodeFragment;
import com.minofen.insurance.module.version200.fragment.ScoreListFragment;
import com.minofen.insurance.module.version200.fragment.ServiceCenterFragment;
import com.minofen.insurance.module.version200.fragment.SetPwFrgment;
import com.minofen.insurance.module.version200.fragment.ThreeGoodsCarOwnerFragment;
import com.minofen.insurance.module.version200.fragment.TigerClaimApplyDetailFragment;
import com.minofen.insurance.module.version200.fragment.TigerClaimApplyFragment;
import com.minofen.insurance.module.version200.fragment.TigerClaimApplySuccessFragment;
import com.minofen.insurance.module.version200.fragment.TigerClaimFlowFragment;
import com.minofen.insurance.module.version200.fragment.TigerClaimMaterialFragment;
import com.minofen.insurance.module.version200.fragment.TigerMyListFragment;
import com.minofen.insurance.module.version200.fragment.TopicWebViewFragment;
import com.minofen.insurance.module.version200.fragment.TuiyunApplyDetailFragment;
import com.minofen.insurance.module.version200.fragment.TuiyunClaimApplyFragment;
import com.minofen.insurance.module.version200.fragment.TuiyunClaimApplySuccessFragment;
import com.minofen.insurance.module.version200.fragment.TuiyunMorePhotoFragment;
import com.minofen.insurance.module.version200.fragment.TuiyunProcedureFragment;
import com.minofen.insurance.module.version200.fragment.UnlikeReasonFragment;
import com.minofen.insurance.module.version200.fragment.UpdateFragment;
import com.minofen.insurance.module.fragment.UserCenterFragment;
import com.minofen.insurance.module.version200.fragment.VerifyIdentityByPhoneFragment;
import com.minofen.insurance.module.version200.fragment.WalkHelpFragment;
import com.minofen.insurance.module.version200.fragment.WalkMainViewFragment;
import com.minofen.insurance.module.version200.fragment.WalkReachTargetDaysFragment;
import com.minofen.insurance.module.version200.fragment.WalkTasksFragment;
import com.minofen.insurance.module.version102.fragment.WebviewFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclass of AbstractModuleBase whose overrides supply the id, the fragment table, the service
 * data manager and the data transaction object for the version-200 module.
 */
public class ModuleBaseVersion200 extends AbstractModuleBase {

    @Override
    public int moduleID() {
        // Fixed id of this module; initModuleBase also passes it to the DataTransactionVersion200
        // constructor, so the transaction object is built with the same value, 3, that this method
        // reports.
        return 3;
    }


    @Override
    public void initModuleBase(Context context) {
        // The base-class setup runs first, so the inherited getAppDataTransactionByCmd called
        // below runs only after the base class has received the context.
        super.initModuleBase(context);
        // A fresh manager is created on each call, so calling initModuleBase again replaces the
        // manager and the transaction object rather than reusing them.
        moduleServiceDataMgrVersion200 = new ServiceDataMgrVersion200();
        // The manager gets this module and the application context rather than the context passed
        // in, so it holds the process-wide context and not whatever narrower context the caller
        // supplied.
        moduleServiceDataMgrVersion200.initData(this, context.getApplicationContext());
        // The transaction object is built from this module's id and the transaction object the
        // base class returns from getAppDataTransactionByCmd, tying the version-200 transactions
        // to the base's handler.
        moduleDataTransactionVersion200 = new DataTransactionVersion200(moduleID(), getAppDataTransactionByCmd());
    }

    /**
     * Cached key-to-fragment-class table; it stays null until getModuleFragmentMap first runs. It
     * is protected, so subclasses can read or replace it.
     */
    protected Map<String,Class<?>> fragmentMap;
    @Override
    public Map<String,Class<?>> getModuleFragmentMap() {
        // Once the table exists the cached instance is returned unchanged. The map is a mutable
        // HashMap handed out directly, so an entry a caller adds or removes stays in the table for
        // every later caller.
        if( fragmentMap != null ){
            return fragmentMap;
        }
        // Lookups are exact and case-sensitive string matches. For example, get("webview") returns
        // WebviewFragment.class, while get("WEBVIEW") returns null because HashMap.get gives null
        // for an absent key. A repeated put with the same key would silently replace the earlier
        // class.
        fragmentMap = new HashMap<String,Class<?>>();

        // Keys are used exactly as written, spelling included, so any caller must pass the same
        // string to find the class.
        fragmentMap.put("my_inasurance_card", MyInsuranceCardStubFragment.class);
        fragmentMap.put("mypolicyv2", MyPolicyFragment.class);
        fragmentMap.put("REPORT_FRAGMENT", ReportCaseFragment.class);
        fragmentMap.put("tuiyun_claim_fragment", TuiyunProcedureFragment.class);
        fragmentMap.put("tuiyun_more_photo_fragment", TuiyunMorePhotoFragment.class);
        fragmentMap.put("tuiyun_list_fragment", MyTuiyunListFragment.class);
        fragmentMap.put("tuiyun_express_fragment", ExpressCompanyFragment.class);
        fragmentMap.put("REPORT_SUCCESS_FRAGMENT", ReportCaseSuccessFragment.class);
        fragmentMap.put("claim_entry_fragment", ClaimEntryFragment.class);
        // Key "za_main_home" resolves to MainFragment.
        fragmentMap.put("za_main_home", MainFragment.class);
        fragmentMap.put("jianlibaoindex", JLBIndexFragment.class);
        // JLBHelpFragment is registered under "jianlibao" here and again under "do_help_fragment"
        // further down, so both keys resolve to the same class.
        fragmentMap.put("jianlibao", JLBHelpFragment.class);
        fragmentMap.put("guarantee", GuaranteeFragment.class);
        fragmentMap.put("jianlibao_exercise", JLBExerciseFragment.class);
        fragmentMap.put("jianlibao_achievement", JLBAchievementFragment.class);
        fragmentMap.put("jianlibao_task", JLBTaskFragment.class);
        fragmentMap.put("jianlibao_player", JLBPlayerFragment.class);
        fragmentMap.put("ADD_CAR_FRAGMENT", AddCarFragment.class);
        // CarHomeFragment comes from the shared module.fragment package rather than the
        // version-200 fragment package. The table therefore mixes classes from several packages.
        fragmentMap.put("CAR_HOME_FRAGMENT", CarHomeFragment.class);
        fragmentMap.put("walk_fragment", WalkMainViewFragment.class);
        fragmentMap.put("walk_help_fragment", WalkHelpFragment.class);
        // Key "app_frist_start" must be matched with its spelling as written.
        fragmentMap.put("app_frist_start", AppFristStartFragment.class);

        fragmentMap.put("walk_reach_days", WalkReachTargetDaysFragment.class);
        fragmentMap.put("exercise_reach_days", ExerciseReachTargetDaysFragment.class);
        fragmentMap.put("walk_tasks_fragment", WalkTasksFragment.class);
        fragmentMap.put("score_list", ScoreListFragment.class);
        fragmentMap.put("more_quan_yi", MoreQuanYiFragment.class);

        // Second key for JLBHelpFragment, which is already registered under "jianlibao".
        fragmentMap.put("do_help_fragment", JLBHelpFragment.class);

        fragmentMap.put("mylipei", MyClaimFragment.class);
        // "CAR_HOME_FRAGMENTV2" is a different key from "CAR_HOME_FRAGMENT", so both the shared
        // CarHomeFragment and the version-200 CarHomeFragmentV2 stay reachable.
        fragmentMap.put("CAR_HOME_FRAGMENTV2", CarHomeFragmentV2.class);
        fragmentMap.put("MY_POLICY_ORDER_SUB_FRAGMENT",MyPolicyOrderSubFragment.class);
        fragmentMap.put("MY_POLICY_CERT_SUB_FRAGMENT",MyPolicyXiaoYingCertFragment.class);
        fragmentMap.put("POLICY_RIGHT_FRAGMENT", PolicyRightFragment.class);
        fragmentMap.put("FRAGMENT_TUIYUN_CLAIM_APPLY_SUCCESS", TuiyunClaimApplySuccessFragment.class);
        fragmentMap.put("recipient_address_fragment", RecipientAddressFragment.class);
        // UserCenterFragment is taken from the shared module.fragment package, like
        // CarHomeFragment and ScanCodeFragment.
        fragmentMap.put("user_center", UserCenterFragment.class);
        // The key is spelled "CLAIM_DETAIL_FRAGEMENT", and callers must pass exactly that string.
        fragmentMap.put("CLAIM_DETAIL_FRAGEMENT", ClaimDetailFragment.class);
        fragmentMap.put("MY_CLAIM_SUMMARY_FRAGMENT", MyClaimSummaryFragment.class);
        fragmentMap.put("MY_POLICY_DETAIL_FRAGMENT", MyPolicyDetailFragment.class);
        fragmentMap.put("scan_code", ScanCodeFragment.class);

        // WebviewFragment is the version102 package's class, so "webview" opens that class from
        // this module as well.
        fragmentMap.put("webview", WebviewFragment.class);
        fragmentMap.put("product_centerv2", ProductCenterFragment.class);
        fragmentMap.put("new_recommendation", NewRecommendactionFragment.class);
        fragmentMap.put("three_goodcarowner", ThreeGoodsCarOwnerFragment.class);
        fragmentMap.put("SERVICE_CENTER", ServiceCenterFragment.class);
        fragmentMap.put("ONLINE_SERVICE", OnlineServiceFragment.class);
        fragmentMap.put("QUESTION_DETAIL", QuestionDetailFragment.class);
        fragmentMap.put("UNLIKE_REASON", UnlikeReasonFragment.class);
        fragmentMap.put("MY_POLICY_PROPERTY_FRAGMENT", MyPolicyPropertyFragment.class);
        fragmentMap.put("MY_POLICY_DUTY_FRAGMENT", MyPolicyDutyFragment.class);
        // The key names a tuiyun claim record, but the class stored is MyClaimRecordFragment. The
        // mapping here is what decides which class a key opens.
        fragmentMap.put("MY_TUIYUN_CLAIM_RECORD_FRAGMENT", MyClaimRecordFragment.class);
        fragmentMap.put("RELATIVE_CLAIM_RECORD_FRAGMENT", RelativeClaimRecordFragment.class);
        // The key "MY_CLAIM_APPLY_FRAGMENT" maps to TuiyunClaimApplyFragment, another case where
        // the key and the class name do not match.
        fragmentMap.put("MY_CLAIM_APPLY_FRAGMENT", TuiyunClaimApplyFragment.class);
        fragmentMap.put("TUIYUN_APPLY_DETAIL_FRAGMENT", TuiyunApplyDetailFragment.class);

        fragmentMap.put("set_password", SetPwFrgment.class);
        // Key "BIND_INSURANCE_CARD" opens BindingInsuranceCardFragment. The card view itself is
        // listed earlier under "my_inasurance_card".
        fragmentMap.put("BIND_INSURANCE_CARD", BindingInsuranceCardFragment.class);
        fragmentMap.put("feedback", FeedBackFragment.class);
        fragmentMap.put("FRAGMENT_ELECTRONIC_POLICY", ElectronicPolicyFragment.class);
        fragmentMap.put("FRAGMENT_ELECTRONIC_POLICY_SEND_RESULT", ElectronicPolicySendRusultFragment.class);
        fragmentMap.put("FRAGMENT_PHONE_VERIFY_IDENTITY", VerifyIdentityByPhoneFragment.class);
        fragmentMap.put("FRAGMENT_BIND_EMAIL", BindOrModifyEmailFragment.class);
        // Key "UPDATE_FRAGMENT" resolves to UpdateFragment.
        fragmentMap.put("UPDATE_FRAGMENT", UpdateFragment.class);

        // The six "TIGER" entries form one group covering the list, apply, apply success, apply
        // detail, flow and material fragments.
        fragmentMap.put("MY_FRAGMENT_TIGER_LIST", TigerMyListFragment.class);
        fragmentMap.put("FRAGMENT_TIGER_CLAIM_APPLY", TigerClaimApplyFragment.class);
        fragmentMap.put("FRAGMENT_TIGER_CLAIM_APPLY_SUCCESS", TigerClaimApplySuccessFragment.class);
        fragmentMap.put("FRAGMENT_TIGER_CLAIM_APPLY_DETAIL", TigerClaimApplyDetailFragment.class);
        fragmentMap.put("FRAGMENT_TIGER_CLAIM_FLOW", TigerClaimFlowFragment.class);
        fragmentMap.put("FRAGMENT_TIGER_CLAIM_MATERIAL", TigerClaimMaterialFragment.class);

        fragmentMap.put("fragment_lending", LendingFragment.class);

        // "band_bank_card" and "bank_card_management" are separate keys for binding a card and for
        // listing cards, stored as BandBankCardFragment and BankCardListFramgent as spelled.
        fragmentMap.put("band_bank_card", BandBankCardFragment.class);
        fragmentMap.put("bank_card_management", BankCardListFramgent.class);
        //消息中心
        fragmentMap.put("MESSAGE_CENTER_FRAGMENT", MessageCenterFragment.class);
        // Message list key, kept next to the message center key.
        fragmentMap.put("MESSAGE_LIST_FRAGMENT", MessageListFragment.class);
        //网络生活
        fragmentMap.put("network_life_fragment",NetWorkLifeFragment.class);
        //专题h5
        fragmentMap.put("topic_webview_fragment", TopicWebViewFragment.class);
        // Key "FRAGMENT_HORSE_HEAD_SAY_INSURANCE" resolves to HorseHeadSayInsuranceFragment.
        fragmentMap.put("FRAGMENT_HORSE_HEAD_SAY_INSURANCE", HorseHeadSayInsuranceFragment.class);
        fragmentMap.put("FRAGMENT_NEWCOMER_ANSWER_LIST", AnsListFragment.class);
        //银行卡鉴权第一部
        fragmentMap.put("FRAGMENT_BANK_CARD_VERIFY", BankCardVerifyFragment.class);
        // Second step of the bank card verification, registered right after the first step's key.
        fragmentMap.put("FRAGMENT_BANK_CARD_VERIFY_SEC", BankCardVerifySecFragment.class);
        // The fully built table is stored in fragmentMap before it is returned, so later calls
        // take the early return above.
        return fragmentMap;
    }

    /**
     * Null until initModuleBase assigns it; it is package-private, so other classes in this
     * package can reach it directly.
     */
    ServiceDataMgrVersion200 moduleServiceDataMgrVersion200;
    @Override
    public ModuleServiceDataMgr getModuleServiceDataMgr() {
        // Returns the field as it stands, which means null if initModuleBase has not run yet.
        return moduleServiceDataMgrVersion200;
    }

    /**
     * Set only in initModuleBase, from this module's id and the base class's transaction object.
     */
    DataTransactionVersion200 moduleDataTransactionVersion200;
    @Override
    public IModuleDataTransaction getModuleDataTransaction() {
        // Like the service data manager getter, this returns null before initModuleBase has run.
        return moduleDataTransactionVersion200;
    }
}
