/*
 * Fills a caller-supplied map with deep-link strings, each mapped to the activity class that
 * should open for it, all tagged with the group name "policy". The only entry point is the static
 * loadInto, and the caller owns the map and reads it afterwards. Before loadInto writes anything
 * it asks the Robust PatchProxy whether a hotfix patch takes over the call; if so, it returns and
 * none of its own registrations run. The only other state is the public static changeQuickRedirect
 * hook that this check reads. The keys are plain string constants, and every entry uses
 * RouterMeta.Type.ACTIVITY, so the table can be read as a flat lookup with no branching.
 */
package com.minofen.router.generated;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.annoation.RouterMeta;
import com.minofen.policy.bububao.activity.BububaoGuideActivity;
import com.minofen.policy.bububao.activity.BububaoHomeActivity;
import com.minofen.policy.bububao.activity.BububaoJoinActivity;
import com.minofen.policy.bububao.activity.BububaoOperationsActivity;
import com.minofen.policy.bububao.activity.BububaoRecordCalendarActivity;
import com.minofen.policy.bububao.activity.BububaoRecordListActivity;
import com.minofen.policy.claim.newversion.NewClaimRecordActivity;
import com.minofen.policy.claim.ui.AddAccountActivity;
import com.minofen.policy.claim.ui.ClaimFolderListActivity;
import com.minofen.policy.claim.ui.ClaimListActivity;
import com.minofen.policy.claim.ui.ClaimProcedureActivity;
import com.minofen.policy.claim.ui.ClaimQueryActivity;
import com.minofen.policy.claim.ui.ClaimRecordActivity;
import com.minofen.policy.claim.ui.ClaimServiceHomePageActivity;
import com.minofen.policy.claim.ui.ClaimStatementActivity;
import com.minofen.policy.claim.ui.ClaimSummaryActivity;
import com.minofen.policy.claim.ui.ClaimablePolicyListActivity;
import com.minofen.policy.claim.ui.ModifyPayOffAccountActivity;
import com.minofen.policy.claim.ui.ReportAndSubmitMaterialActivity;
import com.minofen.policy.claim.ui.SelectPayAccountActivity;
import com.minofen.policy.claim.ui.SelectPaymentMethodActivity;
import com.minofen.policy.claim.ui.StructuralApplyClaimActivity;
import com.minofen.policy.claim.ui.StructuralApplyClaimResultActivity;
import com.minofen.policy.claim.ui.StructuralApplyDetailActivity;
import com.minofen.policy.claim.ui.TuiyunClaimRecordActivity;
import com.minofen.policy.custom.AddCustomPolicyActivity;
import com.minofen.policy.custom.CustomPolicyDetailActivity;
import com.minofen.policy.custom.CustomPolicyEditActivity;
import com.minofen.policy.custom.CustomPolicySlectPolicyCompanyActivity;
import com.minofen.policy.detail.PolicyDetailActivity;
import com.minofen.policy.detail.PolicyDetailInsuranceContentActivity;
import com.minofen.policy.detail.PolicyDetailPropertyActivity;
import com.minofen.policy.insurance.card.ui.BindInsuranceCardActivity;
import com.minofen.policy.insurance.card.ui.InsuranceCardActivity;
import com.minofen.policy.insurance.insuranceservice.InsuranceServiceActivity;
import com.minofen.policy.insurance.papa.activity.PapaAlarmActivity;
import com.minofen.policy.insurance.papa.activity.PapaCaptchaActivity;
import com.minofen.policy.insurance.papa.activity.PapaCheckOriginPwdActivity;
import com.minofen.policy.insurance.papa.activity.PapaConfirmPwdActivity;
import com.minofen.policy.insurance.papa.activity.PapaContactActivity;
import com.minofen.policy.insurance.papa.activity.PapaContactEditorActivity;
import com.minofen.policy.insurance.papa.activity.PapaHelperActivity;
import com.minofen.policy.insurance.papa.activity.PapaPwdSettingActivity;
import com.minofen.policy.insurance.papa.activity.PapaSetContactActivity;
import com.minofen.policy.insurance.papa.activity.PapaSetNewPwdActivity;
import com.minofen.policy.insurance.papa.activity.PapaSetPasswordActivity;
import com.minofen.policy.insurance.papa.activity.PapaSettingActivity;
import com.minofen.policy.insurance.papa.activity.PapaVerificationActivity;
import com.minofen.policy.insurance.topic.InsuranceTopicListActivity;
import com.minofen.policy.insurance.travel.ui.activity.TravelMainActivity;
import com.minofen.policy.jlb.ui.JLBIndexActivity;
import com.minofen.policy.jlb.ui.JLBPlayerActivity;
import com.minofen.policy.list.newversion.NewPastPolicyListActivity;
import com.minofen.policy.list.newversion.PolicyClausesActivity;
import com.minofen.policy.list.ui.AddPolicyBankCardActivity;
import com.minofen.policy.list.ui.CarPolicyRightActivity;
import com.minofen.policy.list.ui.ElectronicInvoiceActivity;
import com.minofen.policy.list.ui.ElectronicPolicyActivity;
import com.minofen.policy.list.ui.ElectronicPolicyPaperResultActivity;
import com.minofen.policy.list.ui.ElectronicPolicyResultActivity;
import com.minofen.policy.list.ui.MailPaperPolicyActivity;
import com.minofen.policy.list.ui.PolicyBankListActivity;
import com.minofen.policy.list.ui.PolicyListActivity;
import com.minofen.policy.list.ui.PolicyQueryActivity;
import com.minofen.policy.list.ui.PolicyRenewalBindActivity;
import com.minofen.policy.list.ui.PolicyRenewalDetailActivity;
import com.minofen.policy.list.ui.PolicySupportBankListActivity;
import com.minofen.policy.list.ui.SelectRecipientAddressActivity;
import com.minofen.policy.list.ui.VerifyBankOfUserActivity;
import com.minofen.policy.list.ui.XiaoyingCertActivity;
import com.minofen.policy.list.ui.detail.InvoiceResultActivity;
import com.minofen.policy.newfamily.ui.AddCertificateActivity;
import com.minofen.policy.newfamily.ui.AddFamilyMemberActivity;
import com.minofen.policy.newfamily.ui.FamilyMemberInfoActivity;
import com.minofen.policy.newfamily.ui.InviteBeenInvokeActivity;
import com.minofen.policy.newfamily.ui.InviteFamilyMemberActivity;
import com.minofen.policy.newfamily.ui.MyFamilyMainActivity;
import com.minofen.policy.newfamily.ui.SharePolicyActivity;
import com.minofen.policy.newfamily.ui.ShareSinglePolicyActivity;
import com.minofen.policy.newfamily.ui.SharedPolicyDetailActivity;
import com.minofen.policy.passwordbox.activity.PwdBoxCardEditActivity;
import com.minofen.policy.passwordbox.activity.PwdBoxEditActivity;
import com.minofen.policy.passwordbox.activity.PwdBoxMainActivity;
import com.minofen.policy.passwordbox.activity.PwdBoxSettingActivity;
import com.minofen.policy.passwordbox.activity.PwdBoxShareContactActivity;
import com.minofen.policy.passwordbox.activity.PwdBoxSignChangeActivity;
import com.minofen.policy.passwordbox.activity.PwdBoxSignInActivity;
import com.minofen.policy.passwordbox.activity.PwdBoxStartActivity;
import com.minofen.policy.product.ui.ProductCenterActivity;
import com.minofen.policy.product.ui.ProductDetailActivity;
import com.minofen.policy.safe.ui.SafeCheckEntryActivity;
import com.minofen.policy.safe.ui.SecurityBindPhoneActivity;
import com.minofen.policy.safe.ui.SecurityCenterActivity;
import com.minofen.policy.service.ui.MyAllServiceActivity;
import com.minofen.policy.service.ui.MyServiceActivity;
import com.minofen.policy.tiger.ui.BindCarNumberActivity;
import com.minofen.policy.tiger.ui.CarNumberDetailActivity;
import com.minofen.policy.tiger.ui.InsuranceCertificateActivity;
import com.minofen.policy.tiger.ui.MyTigerListActivity;
import com.minofen.policy.tiger.ui.TigerClaimApplyActivity;
import com.minofen.policy.tiger.ui.TigerClaimApplyDetailActivity;
import com.minofen.policy.tiger.ui.TigerClaimMaterialActivity;
import com.minofen.policy.tiger.ui.TigerClaimQueryActivity;
import com.minofen.policy.tiger.ui.TigerProcedureActivity;
import com.minofen.policy.tuiyun.ui.ClaimSuccessActivity;
import com.minofen.policy.tuiyun.ui.ExpressCompanyActivity;
import com.minofen.policy.tuiyun.ui.TuiyunApplyActivity;
import com.minofen.policy.tuiyun.ui.TuiyunDetailActivity;
import com.minofen.policy.tuiyun.ui.TuiyunMoreMaterialActivity;
import com.minofen.policy.tuiyun.ui.TuiyunProcedureActivity;
import com.minofen.policy.videoclaim.VideoClaimActivity;
import com.minofen.policy.xubao.ui.XuBaoActivity;
import com.minofen.policy.xubao.ui.XuBaoHuoDongActivity;

import java.util.Map;

/**
 * 分组:policy
 */
public class MinofenRouterGrouppolicy {


    /**
     * Robust hotfix hook and the only state in this class. loadInto passes it to PatchProxy.proxy
     * on every call, so whatever it holds at that moment decides whether a patch can replace the
     * body. It is public and static because no instance of this class is ever created here; every
     * member is reached through the class itself.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public static void loadInto(Map<String, RouterMeta> atlas) {
        // The argument array, null as receiver, true and the Class array with Void.TYPE follow the
        // PatchProxy.proxy signature for a static void method with one Map parameter. If loadInto
        // gains or loses a parameter, the Object array and the Class array must change with it, or
        // a patch would see a signature that does not match.
        if (PatchProxy.proxy(new Object[]{atlas}, null, changeQuickRedirect, true, 15610, new Class[]{Map.class}, Void.TYPE).isSupported) {
            // Returning here skips every registration below, so the map then holds only what the
            // patch itself put in. No fallback fills in routes the patch left out.
            return;
        }

        atlas.put("zaapp://zai.pwdbox.set", RouterMeta.create(RouterMeta.Type.ACTIVITY, PwdBoxSettingActivity.class, "policy"));
        atlas.put("zaapp://zai.pwdbox.edit", RouterMeta.create(RouterMeta.Type.ACTIVITY, PwdBoxEditActivity.class, "policy"));
        atlas.put("zaapp://zai.pwdbox.signin", RouterMeta.create(RouterMeta.Type.ACTIVITY, PwdBoxSignInActivity.class, "policy"));
        atlas.put("zaapp://zai.pwdbox.main", RouterMeta.create(RouterMeta.Type.ACTIVITY, PwdBoxMainActivity.class, "policy"));
        atlas.put("zaapp://zai.pwdbox.contact", RouterMeta.create(RouterMeta.Type.ACTIVITY, PwdBoxShareContactActivity.class, "policy"));
        atlas.put("zaapp://zai.pwdbox.signchange", RouterMeta.create(RouterMeta.Type.ACTIVITY, PwdBoxSignChangeActivity.class, "policy"));
        // This key uses the segment "pwdboxcard" with no dot, unlike the "pwdbox." keys around it,
        // so a lookup must use exactly this spelling.
        atlas.put("zaapp://zai.pwdboxcard.edit", RouterMeta.create(RouterMeta.Type.ACTIVITY, PwdBoxCardEditActivity.class, "policy"));
        atlas.put("zaapp://zai.pwdbox.start", RouterMeta.create(RouterMeta.Type.ACTIVITY, PwdBoxStartActivity.class, "policy"));
        atlas.put("zaapp://zai.select.recipient.address", RouterMeta.create(RouterMeta.Type.ACTIVITY, SelectRecipientAddressActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.support.bank", RouterMeta.create(RouterMeta.Type.ACTIVITY, PolicySupportBankListActivity.class, "policy"));
        atlas.put("zaapp://policy.car.right", RouterMeta.create(RouterMeta.Type.ACTIVITY, CarPolicyRightActivity.class, "policy"));
        atlas.put("zaapp://zai.policy", RouterMeta.create(RouterMeta.Type.ACTIVITY, PolicyListActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.mail.paper", RouterMeta.create(RouterMeta.Type.ACTIVITY, MailPaperPolicyActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.renewal.detail", RouterMeta.create(RouterMeta.Type.ACTIVITY, PolicyRenewalDetailActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.renewal.cardlist", RouterMeta.create(RouterMeta.Type.ACTIVITY, PolicyBankListActivity.class, "policy"));
        // The route text says "bill.detail" while the class comes from the list.ui.detail package.
        // Changing either side only changes this one pairing; callers look up by the string, not
        // by the class.
        atlas.put("zaapp://zai.policy.bill.detail", RouterMeta.create(RouterMeta.Type.ACTIVITY, InvoiceResultActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.electronic", RouterMeta.create(RouterMeta.Type.ACTIVITY, ElectronicPolicyActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.bind.card", RouterMeta.create(RouterMeta.Type.ACTIVITY, AddPolicyBankCardActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.xiaoying.cert", RouterMeta.create(RouterMeta.Type.ACTIVITY, XiaoyingCertActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.bill.apply", RouterMeta.create(RouterMeta.Type.ACTIVITY, ElectronicInvoiceActivity.class, "policy"));
        // This key starts with an "infocenter" segment although it is registered in the policy
        // group. The group tag comes from the third argument, not from the text of the key.
        atlas.put("zaapp://zai.infocenter.policy.bank.verify", RouterMeta.create(RouterMeta.Type.ACTIVITY, VerifyBankOfUserActivity.class, "policy"));
        atlas.put("zaapp://zai.policysearch", RouterMeta.create(RouterMeta.Type.ACTIVITY, PolicyQueryActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.electronic.result", RouterMeta.create(RouterMeta.Type.ACTIVITY, ElectronicPolicyResultActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.electronic.paper", RouterMeta.create(RouterMeta.Type.ACTIVITY, ElectronicPolicyPaperResultActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.renewal.bind", RouterMeta.create(RouterMeta.Type.ACTIVITY, PolicyRenewalBindActivity.class, "policy"));
        atlas.put("zaapp://zai.insurance_clause", RouterMeta.create(RouterMeta.Type.ACTIVITY, PolicyClausesActivity.class, "policy"));
        atlas.put("zaapp://in.zai.policy.history", RouterMeta.create(RouterMeta.Type.ACTIVITY, NewPastPolicyListActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.custom.detail", RouterMeta.create(RouterMeta.Type.ACTIVITY, CustomPolicyDetailActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.custom.edit", RouterMeta.create(RouterMeta.Type.ACTIVITY, CustomPolicyEditActivity.class, "policy"));
        // The class name CustomPolicySlectPolicyCompanyActivity is used as declared in its import;
        // renaming the class requires changing both the import and this line.
        atlas.put("zaapp://zai.policy.selectcompany", RouterMeta.create(RouterMeta.Type.ACTIVITY, CustomPolicySlectPolicyCompanyActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.addcustom", RouterMeta.create(RouterMeta.Type.ACTIVITY, AddCustomPolicyActivity.class, "policy"));
        // The two account.security keys and the security.bind.phone key all point into the safe.ui
        // package. The key text and the package name do not have to agree.
        atlas.put("zaapp://zai.account.security.analyze", RouterMeta.create(RouterMeta.Type.ACTIVITY, SafeCheckEntryActivity.class, "policy"));
        atlas.put("zaapp://zai.account.security.center", RouterMeta.create(RouterMeta.Type.ACTIVITY, SecurityCenterActivity.class, "policy"));
        atlas.put("zaapp://zai.security.bind.phone", RouterMeta.create(RouterMeta.Type.ACTIVITY, SecurityBindPhoneActivity.class, "policy"));
        atlas.put("zaapp://zai.policyDetail", RouterMeta.create(RouterMeta.Type.ACTIVITY, PolicyDetailActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.guarantee.content", RouterMeta.create(RouterMeta.Type.ACTIVITY, PolicyDetailInsuranceContentActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.detail.newproperty", RouterMeta.create(RouterMeta.Type.ACTIVITY, PolicyDetailPropertyActivity.class, "policy"));
        atlas.put("zaapp://bububao.operations", RouterMeta.create(RouterMeta.Type.ACTIVITY, BububaoOperationsActivity.class, "policy"));
        atlas.put("zaapp://zai.bububao.record.calendar", RouterMeta.create(RouterMeta.Type.ACTIVITY, BububaoRecordCalendarActivity.class, "policy"));
        atlas.put("zaapp://zai.bububao.recordlist", RouterMeta.create(RouterMeta.Type.ACTIVITY, BububaoRecordListActivity.class, "policy"));
        atlas.put("zaapp://zai.bububao.entry", RouterMeta.create(RouterMeta.Type.ACTIVITY, BububaoGuideActivity.class, "policy"));
        atlas.put("zaapp://zai.bububao.home", RouterMeta.create(RouterMeta.Type.ACTIVITY, BububaoHomeActivity.class, "policy"));
        atlas.put("zaapp://zai.bububao.join", RouterMeta.create(RouterMeta.Type.ACTIVITY, BububaoJoinActivity.class, "policy"));
        // These two routes use the word "exercise" in the key while the classes come from the
        // jlb.ui package. Only the string has to stay stable for callers.
        atlas.put("zaapp://zai.exercise.player", RouterMeta.create(RouterMeta.Type.ACTIVITY, JLBPlayerActivity.class, "policy"));
        atlas.put("zaapp://zai.exercise", RouterMeta.create(RouterMeta.Type.ACTIVITY, JLBIndexActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.share.to.family", RouterMeta.create(RouterMeta.Type.ACTIVITY, ShareSinglePolicyActivity.class, "policy"));
        atlas.put("zaapp://zai.family.confirm.invite", RouterMeta.create(RouterMeta.Type.ACTIVITY, InviteBeenInvokeActivity.class, "policy"));
        // The keys "myfamily.*" and "new.my.family.main" have neither the "zai." nor the "in.zai."
        // prefix, so each must be requested with exactly this text.
        atlas.put("zaapp://myfamily.member.info", RouterMeta.create(RouterMeta.Type.ACTIVITY, FamilyMemberInfoActivity.class, "policy"));
        atlas.put("zaapp://myfamily.invite.member", RouterMeta.create(RouterMeta.Type.ACTIVITY, InviteFamilyMemberActivity.class, "policy"));
        atlas.put("zaapp://new.my.family.main", RouterMeta.create(RouterMeta.Type.ACTIVITY, MyFamilyMainActivity.class, "policy"));
        atlas.put("zaapp://myfamily.add.member", RouterMeta.create(RouterMeta.Type.ACTIVITY, AddFamilyMemberActivity.class, "policy"));
        atlas.put("zaapp://myfamily.add.certificate", RouterMeta.create(RouterMeta.Type.ACTIVITY, AddCertificateActivity.class, "policy"));
        // This key has a slash between "share" and "policy" where its neighbours use dots. As a
        // map key it only matches a lookup that contains the same slash.
        atlas.put("zaapp://myfamily.share/policy", RouterMeta.create(RouterMeta.Type.ACTIVITY, SharePolicyActivity.class, "policy"));
        atlas.put("zaapp://myfamily.share.policy.detail", RouterMeta.create(RouterMeta.Type.ACTIVITY, SharedPolicyDetailActivity.class, "policy"));
        atlas.put("zaapp://zai.video.claim", RouterMeta.create(RouterMeta.Type.ACTIVITY, VideoClaimActivity.class, "policy"));
        atlas.put("zaapp://zai.tuiyun.express", RouterMeta.create(RouterMeta.Type.ACTIVITY, ExpressCompanyActivity.class, "policy"));
        atlas.put("zaapp://zai.tuiyun.detail", RouterMeta.create(RouterMeta.Type.ACTIVITY, TuiyunDetailActivity.class, "policy"));
        atlas.put("zaapp://zai.tuiyun.apply", RouterMeta.create(RouterMeta.Type.ACTIVITY, TuiyunApplyActivity.class, "policy"));
        atlas.put("zaapp://zai.tuiyun.apply.more", RouterMeta.create(RouterMeta.Type.ACTIVITY, TuiyunMoreMaterialActivity.class, "policy"));
        // The key "zai.claim.result" opens ClaimSuccessActivity from the tuiyun.ui package, not
        // one of the claim.ui activities. The key's wording does not decide which package the
        // class comes from.
        atlas.put("zaapp://zai.claim.result", RouterMeta.create(RouterMeta.Type.ACTIVITY, ClaimSuccessActivity.class, "policy"));
        atlas.put("zaapp://zai.tuiyun.procedure", RouterMeta.create(RouterMeta.Type.ACTIVITY, TuiyunProcedureActivity.class, "policy"));
        atlas.put("zaapp://zai.tiger.procedure", RouterMeta.create(RouterMeta.Type.ACTIVITY, TigerProcedureActivity.class, "policy"));
        atlas.put("zaapp://zai.tiger.claim.query", RouterMeta.create(RouterMeta.Type.ACTIVITY, TigerClaimQueryActivity.class, "policy"));
        atlas.put("zaapp://zai.tiger.material.claim", RouterMeta.create(RouterMeta.Type.ACTIVITY, TigerClaimMaterialActivity.class, "policy"));
        atlas.put("zaapp://zai.tiger.claim.apply", RouterMeta.create(RouterMeta.Type.ACTIVITY, TigerClaimApplyActivity.class, "policy"));
        atlas.put("zaapp://zai.insurance.certificate", RouterMeta.create(RouterMeta.Type.ACTIVITY, InsuranceCertificateActivity.class, "policy"));
        atlas.put("zaapp://zai.tiger.claim.detail", RouterMeta.create(RouterMeta.Type.ACTIVITY, TigerClaimApplyDetailActivity.class, "policy"));
        atlas.put("zaapp://zai.car.number.detail", RouterMeta.create(RouterMeta.Type.ACTIVITY, CarNumberDetailActivity.class, "policy"));
        atlas.put("zaapp://zai.bind.car.number", RouterMeta.create(RouterMeta.Type.ACTIVITY, BindCarNumberActivity.class, "policy"));
        atlas.put("zaapp://zai.tiger.claim", RouterMeta.create(RouterMeta.Type.ACTIVITY, MyTigerListActivity.class, "policy"));
        atlas.put("zaapp://zai.air.travel", RouterMeta.create(RouterMeta.Type.ACTIVITY, TravelMainActivity.class, "policy"));
        atlas.put("zaapp://zai.insurance.topic", RouterMeta.create(RouterMeta.Type.ACTIVITY, InsuranceTopicListActivity.class, "policy"));
        atlas.put("zaapp://zai.insurance.service", RouterMeta.create(RouterMeta.Type.ACTIVITY, InsuranceServiceActivity.class, "policy"));
        atlas.put("zaapp://papa.helper", RouterMeta.create(RouterMeta.Type.ACTIVITY, PapaHelperActivity.class, "policy"));
        atlas.put("zaapp://papa.password.setting", RouterMeta.create(RouterMeta.Type.ACTIVITY, PapaPwdSettingActivity.class, "policy"));
        atlas.put("zaapp://papa.password.reset", RouterMeta.create(RouterMeta.Type.ACTIVITY, PapaSetNewPwdActivity.class, "policy"));
        atlas.put("zaapp://papa.verify.code", RouterMeta.create(RouterMeta.Type.ACTIVITY, PapaCaptchaActivity.class, "policy"));
        atlas.put("zaapp://papa.origin.pwd.check", RouterMeta.create(RouterMeta.Type.ACTIVITY, PapaCheckOriginPwdActivity.class, "policy"));
        atlas.put("zaapp://papa.contact.set", RouterMeta.create(RouterMeta.Type.ACTIVITY, PapaSetContactActivity.class, "policy"));
        atlas.put("zaapp://papa.verification", RouterMeta.create(RouterMeta.Type.ACTIVITY, PapaVerificationActivity.class, "policy"));
        atlas.put("zaapp://papa.contact.home", RouterMeta.create(RouterMeta.Type.ACTIVITY, PapaContactActivity.class, "policy"));
        atlas.put("zaapp://papa.contact.edit", RouterMeta.create(RouterMeta.Type.ACTIVITY, PapaContactEditorActivity.class, "policy"));
        atlas.put("zaapp://zai.papa.confirm.pwd", RouterMeta.create(RouterMeta.Type.ACTIVITY, PapaConfirmPwdActivity.class, "policy"));
        atlas.put("zaapp://papa.password.set", RouterMeta.create(RouterMeta.Type.ACTIVITY, PapaSetPasswordActivity.class, "policy"));
        atlas.put("zaapp://zai.papa.home", RouterMeta.create(RouterMeta.Type.ACTIVITY, PapaAlarmActivity.class, "policy"));
        atlas.put("zaapp://zai.papa.setting", RouterMeta.create(RouterMeta.Type.ACTIVITY, PapaSettingActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.card", RouterMeta.create(RouterMeta.Type.ACTIVITY, InsuranceCardActivity.class, "policy"));
        atlas.put("zaapp://zai.bind.insurance.card", RouterMeta.create(RouterMeta.Type.ACTIVITY, BindInsuranceCardActivity.class, "policy"));
        atlas.put("zaapp://zai.assurance.allservice", RouterMeta.create(RouterMeta.Type.ACTIVITY, MyAllServiceActivity.class, "policy"));
        atlas.put("zaapp://zai.assurance.service", RouterMeta.create(RouterMeta.Type.ACTIVITY, MyServiceActivity.class, "policy"));
        atlas.put("zaapp://zai.product.all", RouterMeta.create(RouterMeta.Type.ACTIVITY, ProductCenterActivity.class, "policy"));
        atlas.put("zaapp://zai.insurance.detail", RouterMeta.create(RouterMeta.Type.ACTIVITY, ProductDetailActivity.class, "policy"));
        atlas.put("zaapp://zai.add.account", RouterMeta.create(RouterMeta.Type.ACTIVITY, AddAccountActivity.class, "policy"));
        atlas.put("zaapp://zai.tuiyun.claim", RouterMeta.create(RouterMeta.Type.ACTIVITY, TuiyunClaimRecordActivity.class, "policy"));
        atlas.put("zaapp://zai.claim", RouterMeta.create(RouterMeta.Type.ACTIVITY, ClaimListActivity.class, "policy"));
        atlas.put("zaapp://zai.claimable.list", RouterMeta.create(RouterMeta.Type.ACTIVITY, ClaimablePolicyListActivity.class, "policy"));
        atlas.put("zaapp://zai.polymer.claimlist", RouterMeta.create(RouterMeta.Type.ACTIVITY, ClaimFolderListActivity.class, "policy"));
        atlas.put("zaapp://zai.structural.apply.claim", RouterMeta.create(RouterMeta.Type.ACTIVITY, StructuralApplyClaimActivity.class, "policy"));
        atlas.put("zaapp://zai.structural.apply.detail", RouterMeta.create(RouterMeta.Type.ACTIVITY, StructuralApplyDetailActivity.class, "policy"));
        atlas.put("zaapp://zai.select.payment.method", RouterMeta.create(RouterMeta.Type.ACTIVITY, SelectPaymentMethodActivity.class, "policy"));
        atlas.put("zaapp://zai.claim.statement", RouterMeta.create(RouterMeta.Type.ACTIVITY, ClaimStatementActivity.class, "policy"));
        atlas.put("zaapp://zai.normal.claim", RouterMeta.create(RouterMeta.Type.ACTIVITY, ClaimQueryActivity.class, "policy"));
        atlas.put("zaapp://zai.claimapplication", RouterMeta.create(RouterMeta.Type.ACTIVITY, ClaimServiceHomePageActivity.class, "policy"));
        atlas.put("zaapp://zai.claim.service.homepage", RouterMeta.create(RouterMeta.Type.ACTIVITY, ClaimServiceHomePageActivity.class, "policy"));
        atlas.put("zaapp://zai.claim.old", RouterMeta.create(RouterMeta.Type.ACTIVITY, ClaimRecordActivity.class, "policy"));
        atlas.put("zaapp://zai.claim.detail", RouterMeta.create(RouterMeta.Type.ACTIVITY, ClaimSummaryActivity.class, "policy"));
        atlas.put("zaapp://zai.structural.apply.claim.result", RouterMeta.create(RouterMeta.Type.ACTIVITY, StructuralApplyClaimResultActivity.class, "policy"));
        atlas.put("zaapp://zai.select.pay.account", RouterMeta.create(RouterMeta.Type.ACTIVITY, SelectPayAccountActivity.class, "policy"));
        atlas.put("zaapp://zai.claim.procedure", RouterMeta.create(RouterMeta.Type.ACTIVITY, ClaimProcedureActivity.class, "policy"));
        atlas.put("zaapp://zai.modify.payoff.account", RouterMeta.create(RouterMeta.Type.ACTIVITY, ModifyPayOffAccountActivity.class, "policy"));
        atlas.put("zaapp://zai.structural.report.submit.material", RouterMeta.create(RouterMeta.Type.ACTIVITY, ReportAndSubmitMaterialActivity.class, "policy"));
        atlas.put("zaapp://in.zai.claim.log", RouterMeta.create(RouterMeta.Type.ACTIVITY, NewClaimRecordActivity.class, "policy"));
        atlas.put("zaapp://zai.policy.renew.list", RouterMeta.create(RouterMeta.Type.ACTIVITY, XuBaoActivity.class, "policy"));
        // The last registration. When the method returns, atlas holds all 114 policy-group
        // entries, including the two keys that share one class, together with whatever the caller
        // had stored under other keys.
        atlas.put("zaapp://zai.renewal.active", RouterMeta.create(RouterMeta.Type.ACTIVITY, XuBaoHuoDongActivity.class, "policy"));
    }
}
