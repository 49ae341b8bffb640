/*
 * Thin presenter for the password-setup activity: it casts the host and routes setTitle through
 * attach, which only delegates to the base title setup.
 */
package com.minofen.policy.insurance.papa.setup;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.ActivityHelper;
import com.minofen.policy.insurance.papa.activity.PapaSetPasswordActivity;

public class PapaSetPasswordPresenter extends ActivityHelper {
  PapaSetPasswordActivity passwordActivity;

  public PapaSetPasswordPresenter(ActivityBase activity) {
    super(activity);
    passwordActivity = (PapaSetPasswordActivity) activity;
  }

  /**
   * attach calls super.setTitle, so this override doesn't recurse into itself.
   */
  @Override
  public Object setTitle(String title) {
    return attach(title);
  }

  public PapaSetPasswordPresenter attach(String title) {
    return (PapaSetPasswordPresenter) super.setTitle(title);
  }
}
