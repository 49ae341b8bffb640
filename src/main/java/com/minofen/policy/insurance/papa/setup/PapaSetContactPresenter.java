/*
 * Handles the emergency-contact step. initHolder greys the right-hand step marker, and submit
 * reads and trims the name and phone fields, validates them, stores them in PapaSession and routes
 * to the password screen with the activity's intent extras.
 */
package com.minofen.policy.insurance.papa.setup;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.ActivityHelper;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.activity.PapaSetContactActivity;
import com.minofen.policy.insurance.papa.api.PapaSession;

public class PapaSetContactPresenter extends ActivityHelper {
  PapaSetContactActivity activity6;

  public PapaSetContactPresenter(ActivityBase activity) {
    super(activity);
    activity6 = (PapaSetContactActivity) activity;
  }

  @Override
  public Object setTitle(String title) {
    return attach(title);
  }

  /**
   * initHolder runs before super.setTitle, so the step marker is greyed as soon as the title is
   * set.
   */
  public PapaSetContactPresenter attach(String title) {
    initHolder();
    return (PapaSetContactPresenter) super.setTitle(title);
  }

  public void submit() {
    String emergencyPhone = activity6.mEditTextPhone.getText().toString().trim();
    String emergencyName = activity6.mEditTextName.getText().toString().trim();
    if (!validateInput(emergencyName, emergencyPhone)) {
      return;
    }
    // Stored in the shared session before routing; only the activity's existing intent extras
    // travel with the navigation.
    PapaSession.instance.setExtras(emergencyName, emergencyPhone);
    Bundle extras = activity6.intent.getExtras();
    new Router().navigate(context, "zaapp://papa.password.set", extras);
  }

  public void initHolder() {
    activity6.mRightCircle.setBackground(context.getResources().getDrawable(R.drawable.shape_grey_circle));
    activity6.mRightLine.setBackgroundColor(Color.rgb(206, 206, 206));
    activity6.mRightText.setTextColor(Color.rgb(188, 188, 188));
  }

  /**
   * The phone is checked before the name. It returns true only for a valid phone and a non-empty
   * name; otherwise it shows a toast and returns false, and submit stops without writing to
   * PapaSession.
   */
  private boolean validateInput(String emergencyName, String emergencyPhone) {
    String message = "";
    if (!PhoneUtils.isValidPhone(emergencyPhone)) {
      message = "请输入正确格式的手机号码";
    } else if (TextUtils.isEmpty(emergencyName)) {
    } else {
      return true;
    }
    ToastUtils.showToastWithFallback(message);
    return false;
  }
}
