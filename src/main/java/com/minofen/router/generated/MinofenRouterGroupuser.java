package com.minofen.router.generated;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.annoation.RouterMeta;
import com.minofen.user.bankcard.ui.BankCardVerifyActivity;
import com.minofen.user.bankcard.ui.BankCardVerifySecActivity;
import com.minofen.user.bankcard.ui.BankListActivity;
import com.minofen.user.bankcard.ui.CommonBindBankCardActivity;
import com.minofen.user.certification.autounbind.ui.AutoUnBindRealNameFaceAuthActivity;
import com.minofen.user.certification.autounbind.ui.AutoUnBindRealNameOcrAuthActivity;
import com.minofen.user.certification.ui.CertificationSelector;
import com.minofen.user.certification.ui.CertificationTempActivity;
import com.minofen.user.certification.ui.CertifyByBankActivity;
import com.minofen.user.certification.ui.ComplexCertificationActivity;
import com.minofen.user.certification.ui.ComplexCertificationInoCheckActivity;
import com.minofen.user.certification.ui.FaceCertificationActivity;
import com.minofen.user.certification.ui.FaceCertificationResultActivity;
import com.minofen.user.certification.ui.IdentityInformationActivity;
import com.minofen.user.certification.ui.MsjComPlexCertificationActivity;
import com.minofen.user.certification.ui.SimpleCertificationActivity;
import com.minofen.user.contact.activity.AddCertActivity;
import com.minofen.user.contact.activity.ContactMainActivity;
import com.minofen.user.devicemanager.activity.DeviceListActivity;
import com.minofen.user.devicemanager.activity.DeviceVerifyActivity;
import com.minofen.user.gesture.ui.EditGestureActivity;
import com.minofen.user.gesture.ui.ForgetGestureActivity;
import com.minofen.user.gesture.ui.ModifyGestureActivity;
import com.minofen.user.gesture.ui.OperationGestureActivity;
import com.minofen.user.gesture.ui.VerifyGestureActivity;
import com.minofen.user.guidelogin.activity.GuideLoginMediumActivity;
import com.minofen.user.guidelogin.activity.GuideLoginTransparentActivity;
import com.minofen.user.idmanager.AddIDCardActivity;
import com.minofen.user.idmanager.IDCardDetailActivity;
import com.minofen.user.idmanager.IDCardManagerActiviy;
import com.minofen.user.scanbusiness.HandleScanResultActivity;
import com.minofen.user.scanbusiness.ScanCodeBaseActivity;
import com.minofen.user.scanbusiness.ScanCodeStringResultActivity;
import com.minofen.user.scanbusiness.WebScanCodeActivity;
import com.minofen.user.search.ui.SearchDetailActivity;
import com.minofen.user.search.ui.SearchSummaryActivity;
import com.minofen.user.thirddevice.ThirdDeviceBindActivity;
import com.minofen.user.traderpassword.ui.ModifyTransPwActivity;
import com.minofen.user.traderpassword.ui.OperationTransPwActivity;
import com.minofen.user.traderpassword.ui.SetOrModifyTransPwdActivity;
import com.minofen.user.traderpassword.ui.SetOrModifyTransPwdActivity2;
import com.minofen.user.ui.activity.ChooseAddAreaActivity;
import com.minofen.user.ui.activity.EditTextActivity;
import com.minofen.user.ui.activity.EditUserAddressActivity;
import com.minofen.user.ui.activity.ForgetLoginPassWordActivity;
import com.minofen.user.ui.activity.IvrActivity;
import com.minofen.user.ui.activity.LoginActivity;
import com.minofen.user.ui.activity.MaiMaiDetailActivity;
import com.minofen.user.ui.activity.ModifyPwActivity;
import com.minofen.user.ui.activity.MyPointActivity;
import com.minofen.user.ui.activity.OtpLoginActivity;
import com.minofen.user.ui.activity.OtpLoginVerifyActivity;
import com.minofen.user.ui.activity.PrivacyStatementActivity;
import com.minofen.user.ui.activity.QQLoginMidPage;
import com.minofen.user.ui.activity.RecipientAddressActivity;
import com.minofen.user.ui.activity.RegisterActivity;
import com.minofen.user.ui.activity.RegisterPloxyActivity;
import com.minofen.user.ui.activity.ResetLoginPassWordActivity;
import com.minofen.user.ui.activity.SetPassWordActivity;
import com.minofen.user.ui.activity.SetPwAfterOtpLoginActivity;
import com.minofen.user.ui.activity.ThirdLoginProxyActivity;
import com.minofen.user.ui.activity.UserInfoConfigActivity;
import com.minofen.user.ui.activity.authentication.IdentityAuthenticationActivity;
import com.minofen.user.ui.activity.authentication.TransactionPasswordAthenticationActivity;
import com.minofen.user.ui.activity.authentication.VerificationCodeAuthenticationActivity;
import com.minofen.user.ui.activity.email.BindEmailActivity;
import com.minofen.user.ui.activity.email.EmailTransferActivity;
import com.minofen.user.ui.activity.email.ModifyEmailActivity;
import com.minofen.user.webview.WebActivity;

import java.util.Map;

/**
 * Holds no instance state, so its only behaviour is the static loadInto, plus the hook field that
 * Robust consults.
 */
public class MinofenRouterGroupuser {
  /**
   * Has no initializer, so it starts as null. PatchProxy.proxy reads it to decide whether loadInto
   * runs its own body or is redirected. It is public and static so it can be assigned from outside
   * without an instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Adds 70 entries, one per put below, each with a distinct key, so within one call no entry
   * overwrites another and their order does not change the final contents. The map must be
   * non-null and writable: a null map reaching the puts throws NullPointerException, and an
   * unmodifiable map rejects the first put. A key already in the map from another source is
   * replaced. Calling loadInto twice on the same map puts each key again with the same type, class
   * and group.
   */
  public static void loadInto(Map<String, RouterMeta> routerMetaMap) {
    // Passes the argument in an Object array together with its parameter types, and passes the
    // static redirect field. The null receiver and the true flag mark this as a static call, and
    // Void.TYPE gives the void return. When the redirect supports this method, proxy runs the
    // patched code and isSupported comes back true.
    if (PatchProxy.proxy(new Object[]{routerMetaMap}, null, changeQuickRedirect, true, 15611, new Class[]{Map.class}, Void.TYPE).isSupported) {
      // Returning here skips every put below, so with an active patch the map holds only what the
      // patched code added.
      return;
    }

    routerMetaMap.put("zaapp://zai.bind.step.source", RouterMeta.create(RouterMeta.Type.ACTIVITY, ThirdDeviceBindActivity.class, "user"));
    // This key and the next three each route to a different scanbusiness class. zai.h5.qr.scan and
    // zai.richscan are distinct keys and open distinct screens.
    routerMetaMap.put("zaapp://zai.h5.qr.scan", RouterMeta.create(RouterMeta.Type.ACTIVITY, WebScanCodeActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.richscan", RouterMeta.create(RouterMeta.Type.ACTIVITY, ScanCodeBaseActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.scancode.result.str", RouterMeta.create(RouterMeta.Type.ACTIVITY, ScanCodeStringResultActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.scanlogin.result", RouterMeta.create(RouterMeta.Type.ACTIVITY, HandleScanResultActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.infocenter.bankcard", RouterMeta.create(RouterMeta.Type.ACTIVITY, BankListActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.infocenter.bindbankcard", RouterMeta.create(RouterMeta.Type.ACTIVITY, CommonBindBankCardActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.bank.verify", RouterMeta.create(RouterMeta.Type.ACTIVITY, BankCardVerifyActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.bank.verify.sec", RouterMeta.create(RouterMeta.Type.ACTIVITY, BankCardVerifySecActivity.class, "user"));
    // zai.set.trans.pwd and zai.verify.trans.pwd point to two different classes,
    // SetOrModifyTransPwdActivity and SetOrModifyTransPwdActivity2. Swapping either class here
    // changes which screen that URI opens.
    routerMetaMap.put("zaapp://zai.set.trans.pwd", RouterMeta.create(RouterMeta.Type.ACTIVITY, SetOrModifyTransPwdActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.verify.trans.pwd", RouterMeta.create(RouterMeta.Type.ACTIVITY, SetOrModifyTransPwdActivity2.class, "user"));
    routerMetaMap.put("zaapp://zai.operationTanPw", RouterMeta.create(RouterMeta.Type.ACTIVITY, OperationTransPwActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.modifyTransPw", RouterMeta.create(RouterMeta.Type.ACTIVITY, ModifyTransPwActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.device.verify", RouterMeta.create(RouterMeta.Type.ACTIVITY, DeviceVerifyActivity.class, "user"));
    // The simple name DeviceListActivity resolves to the devicemanager import. It is registered
    // under zai.devicemanager.list, a different key from zai.device.list further down.
    routerMetaMap.put("zaapp://zai.devicemanager.list", RouterMeta.create(RouterMeta.Type.ACTIVITY, DeviceListActivity.class, "user"));
    // Not every key carries the zai. prefix. This key, the next two, and the two
    // autoUnBindRealName keys are stored exactly as written, so callers must use these spellings.
    routerMetaMap.put("zaapp://guide.login.medium", RouterMeta.create(RouterMeta.Type.ACTIVITY, GuideLoginMediumActivity.class, "user"));
    routerMetaMap.put("zaapp://guide.login.transparent", RouterMeta.create(RouterMeta.Type.ACTIVITY, GuideLoginTransparentActivity.class, "user"));
    routerMetaMap.put("zaapp://qq.login.mid.page", RouterMeta.create(RouterMeta.Type.ACTIVITY, QQLoginMidPage.class, "user"));
    routerMetaMap.put("zaapp://zai.verificationCodeAuth", RouterMeta.create(RouterMeta.Type.ACTIVITY, VerificationCodeAuthenticationActivity.class, "user"));
    // Case matters in keys. zai.identity.Authentication with a capital A is the only form in the
    // map, so zai.identity.authentication would not match.
    routerMetaMap.put("zaapp://zai.identity.Authentication", RouterMeta.create(RouterMeta.Type.ACTIVITY, IdentityAuthenticationActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.transactionPW.Authentication", RouterMeta.create(RouterMeta.Type.ACTIVITY, TransactionPasswordAthenticationActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.forgetpw", RouterMeta.create(RouterMeta.Type.ACTIVITY, ForgetLoginPassWordActivity.class, "user"));
    // zai.setpw.afterotp and zai.setpw, two lines down, are unrelated keys for different classes.
    // Neither acts as a fallback for the other.
    routerMetaMap.put("zaapp://zai.setpw.afterotp", RouterMeta.create(RouterMeta.Type.ACTIVITY, SetPwAfterOtpLoginActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.recipient.address", RouterMeta.create(RouterMeta.Type.ACTIVITY, RecipientAddressActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.setpw", RouterMeta.create(RouterMeta.Type.ACTIVITY, SetPassWordActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.register", RouterMeta.create(RouterMeta.Type.ACTIVITY, RegisterActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.choose.address", RouterMeta.create(RouterMeta.Type.ACTIVITY, ChooseAddAreaActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.user.info.center", RouterMeta.create(RouterMeta.Type.ACTIVITY, UserInfoConfigActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.thirdlogin.poxy", RouterMeta.create(RouterMeta.Type.ACTIVITY, ThirdLoginProxyActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.edit.user.address", RouterMeta.create(RouterMeta.Type.ACTIVITY, EditUserAddressActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.scorelist", RouterMeta.create(RouterMeta.Type.ACTIVITY, MyPointActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.login", RouterMeta.create(RouterMeta.Type.ACTIVITY, LoginActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.text.edit", RouterMeta.create(RouterMeta.Type.ACTIVITY, EditTextActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.rest.loginpw", RouterMeta.create(RouterMeta.Type.ACTIVITY, ResetLoginPassWordActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.modify.email", RouterMeta.create(RouterMeta.Type.ACTIVITY, ModifyEmailActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.infocenter.emailBinding", RouterMeta.create(RouterMeta.Type.ACTIVITY, EmailTransferActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.bind.email", RouterMeta.create(RouterMeta.Type.ACTIVITY, BindEmailActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.otplogin.verify", RouterMeta.create(RouterMeta.Type.ACTIVITY, OtpLoginVerifyActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.modifypw", RouterMeta.create(RouterMeta.Type.ACTIVITY, ModifyPwActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.call.center", RouterMeta.create(RouterMeta.Type.ACTIVITY, IvrActivity.class, "user"));
    // zai.otplogin and zai.otplogin.verify above are independent entries. Removing one leaves the
    // other resolvable.
    routerMetaMap.put("zaapp://zai.otplogin", RouterMeta.create(RouterMeta.Type.ACTIVITY, OtpLoginActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.maimai.detail", RouterMeta.create(RouterMeta.Type.ACTIVITY, MaiMaiDetailActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.register_privacy_statement", RouterMeta.create(RouterMeta.Type.ACTIVITY, PrivacyStatementActivity.class, "user"));
    // Another class named DeviceListActivity lives in com.minofen.user.ui.activity. It is written
    // fully qualified because the simple name is already bound to the devicemanager import.
    // Shortening it would register the devicemanager class under zai.device.list instead.
    routerMetaMap.put("zaapp://zai.device.list", RouterMeta.create(RouterMeta.Type.ACTIVITY, com.minofen.user.ui.activity.DeviceListActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.register.ploxy", RouterMeta.create(RouterMeta.Type.ACTIVITY, RegisterPloxyActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.user.contact", RouterMeta.create(RouterMeta.Type.ACTIVITY, ContactMainActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.contact.add", RouterMeta.create(RouterMeta.Type.ACTIVITY, AddCertActivity.class, "user"));
    // The OCR route and the face route on the next line share the autoUnBindRealName prefix, but
    // each has its own Activity class.
    routerMetaMap.put("zaapp://autoUnBindRealName.ocr", RouterMeta.create(RouterMeta.Type.ACTIVITY, AutoUnBindRealNameOcrAuthActivity.class, "user"));
    routerMetaMap.put("zaapp://autoUnBindRealName.face", RouterMeta.create(RouterMeta.Type.ACTIVITY, AutoUnBindRealNameFaceAuthActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.realNameAuth", RouterMeta.create(RouterMeta.Type.ACTIVITY, CertificationTempActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.idauth.simple", RouterMeta.create(RouterMeta.Type.ACTIVITY, SimpleCertificationActivity.class, "user"));
    // zai.faceOCR.result, seven lines down, is looked up as its own key. A URI ending in .result
    // never falls back to FaceCertificationActivity.
    routerMetaMap.put("zaapp://zai.faceOCR", RouterMeta.create(RouterMeta.Type.ACTIVITY, FaceCertificationActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.msj.authOCR", RouterMeta.create(RouterMeta.Type.ACTIVITY, MsjComPlexCertificationActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.identity.information", RouterMeta.create(RouterMeta.Type.ACTIVITY, IdentityInformationActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.authOCR", RouterMeta.create(RouterMeta.Type.ACTIVITY, ComplexCertificationActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.identity.bybank", RouterMeta.create(RouterMeta.Type.ACTIVITY, CertifyByBankActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.complex.certification.check", RouterMeta.create(RouterMeta.Type.ACTIVITY, ComplexCertificationInoCheckActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.certi.pick", RouterMeta.create(RouterMeta.Type.ACTIVITY, CertificationSelector.class, "user"));
    routerMetaMap.put("zaapp://zai.faceOCR.result", RouterMeta.create(RouterMeta.Type.ACTIVITY, FaceCertificationResultActivity.class, "user"));
    // The five gesture routes from here down each map to their own class in the gesture package.
    // Like every other entry, they use the group "user".
    routerMetaMap.put("zaapp://zai.verify.gesture", RouterMeta.create(RouterMeta.Type.ACTIVITY, VerifyGestureActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.modify.gesture", RouterMeta.create(RouterMeta.Type.ACTIVITY, ModifyGestureActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.edit.gesture", RouterMeta.create(RouterMeta.Type.ACTIVITY, EditGestureActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.forget.gesture", RouterMeta.create(RouterMeta.Type.ACTIVITY, ForgetGestureActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.operation.gesture", RouterMeta.create(RouterMeta.Type.ACTIVITY, OperationGestureActivity.class, "user"));
    // Routes zai.gotowebview to the WebActivity from com.minofen.user.webview, registered in this
    // group like the rest.
    routerMetaMap.put("zaapp://zai.gotowebview", RouterMeta.create(RouterMeta.Type.ACTIVITY, WebActivity.class, "user"));
    routerMetaMap.put("zaapp://zai.search.category", RouterMeta.create(RouterMeta.Type.ACTIVITY, SearchDetailActivity.class, "user"));
    // zai.search and zai.search.category above are both needed. A lookup for the category URI
    // never reaches SearchSummaryActivity.
    routerMetaMap.put("zaapp://zai.search", RouterMeta.create(RouterMeta.Type.ACTIVITY, SearchSummaryActivity.class, "user"));
    // The three ID-card keys are spelled differently: zai.id.mgr and zai.id.mgr.add use a dot
    // between id and mgr, while the detail key uses zai.idmgr. Callers must use each spelling
    // exactly.
    routerMetaMap.put("zaapp://zai.id.mgr", RouterMeta.create(RouterMeta.Type.ACTIVITY, IDCardManagerActiviy.class, "user"));
    routerMetaMap.put("zaapp://zai.id.mgr.add", RouterMeta.create(RouterMeta.Type.ACTIVITY, AddIDCardActivity.class, "user"));
    // Last of the 70 entries. A new route goes in as one more put with its own key. Reusing a key
    // already listed here would replace the entry registered earlier in this method.
    routerMetaMap.put("zaapp://zai.idmgr.idcard.detail", RouterMeta.create(RouterMeta.Type.ACTIVITY, IDCardDetailActivity.class, "user"));
  }
}
