/*
 * Drives the emergency-contact form screen. create greys out mRightCircle, mRightLine and
 * mRightText, then runs the base setup. submitContact validates the phone and name, stores them in
 * PapaSession, and routes to the password screen with the activity's intent extras. A typed
 * reference to PapaSetContactActivity is held, so the presenter must be built with that activity.
 */
package com.minofen.policy.insurance.papa.alarm;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.ViewHelper;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.activity.PapaSetContactActivity;
import com.minofen.policy.insurance.papa.api.PapaSession;

public class PapaSetContactPresenter extends ViewHelper {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Same object as the base activity, cast once in the constructor; any other ActivityBase
   * subclass throws ClassCastException there.
   */
  PapaSetContactActivity contactActivity;

  // Routes the base call to the typed variant below.
  @Override
  public Object showMessageAndReset(String title) {
    return create(title);
  }

  public PapaSetContactPresenter(ActivityBase activity) {
    super(activity);
    contactActivity = (PapaSetContactActivity) activity;
  }

  /**
   * The grey styling is applied before the base showMessageAndReset runs. Calling super explicitly
   * avoids looping back into the override above, and the result is cast back to this type.
   */
  public PapaSetContactPresenter create(String title) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { title }, this,
        changeQuickRedirect, false, 11517, new Class[] {
            String.class
        }, PapaSetContactPresenter.class);
    if (proxyResult.isSupported)
      return (PapaSetContactPresenter) proxyResult.result;
    initState();
    return (PapaSetContactPresenter) super.showMessageAndReset(title);
  }

  public void initState() {
    if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11518,
        new Class[] {}, Void.TYPE).isSupported)
      return;
    contactActivity.mRightCircle.setBackground(context.getResources()
        .getDrawable(R.drawable.shape_grey_circle));
    contactActivity.mRightLine.setBackgroundColor(Color.rgb(206, 206, 206));
    contactActivity.mRightText.setTextColor(Color.rgb(188, 188, 188));
  }

  public void submitContact() {
    if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 11519,
        new Class[] {}, Void.TYPE).isSupported)
      return;
    // Both inputs are trimmed, so a name of only spaces counts as empty and fails validation.
    String phone = contactActivity.mEditTextPhone.getText().toString().trim();
    String name = contactActivity.mEditTextName.getText().toString().trim();
    if (validateInput(name, phone)) {
      // The session keeps the contact's name in mobile and its phone in email (as the contact
      // screens read them); both set means the contact is configured.
      PapaSession.INSTANCE.mobile = name;
      PapaSession.INSTANCE.email = phone;
      // This flag is what PapaAlarmActivity.onClick checks to choose the verification route.
      PapaSession.INSTANCE.hasMobileAndEmail = true;
      Bundle extras = contactActivity.intent.getExtras();
      new AppRouter().navigate(context, "zaapp://papa.password.set", extras);
    }
  }

  private boolean validateInput(String name, String phone) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { name, phone }, this,
        changeQuickRedirect, false, 11520, new Class[] {
            String.class, String.class
        }, boolean.class);
    if (proxyResult.isSupported)
      return (boolean) proxyResult.result;
    // The phone is checked first, so with both fields bad only the phone toast shows; for example,
    // an empty name with an invalid phone gives the phone message.
    if (!PhoneUtils.isValidPhone(phone)) {
      ToastUtils.showToastWithFallback("请输入正确格式的手机号码");
      return false;
    } else if (TextUtils.isEmpty(name)) {
      ToastUtils.showToastWithFallback("请输入姓名");
      return false;
    }
    return true;
  }
}
