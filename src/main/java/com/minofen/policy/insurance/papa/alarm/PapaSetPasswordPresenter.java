/*
 * Presenter for PapaSetPasswordActivity that adds no behaviour beyond the base ViewHelper setup.
 * create calls the base showMessageAndReset through super and returns the result typed as this
 * class. The override routes the base-named call back through create.
 */
package com.minofen.policy.insurance.papa.alarm;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.ViewHelper;
import com.minofen.policy.insurance.papa.activity.PapaSetPasswordActivity;

public class PapaSetPasswordPresenter extends ViewHelper {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Cast in the constructor, so construction fails with ClassCastException for any other activity
   * type.
   */
  PapaSetPasswordActivity passwordActivity;

  // Routes the base call to the typed variant below.
  @Override
  public Object showMessageAndReset(String title) {
    return create(title);
  }

  public PapaSetPasswordPresenter(ActivityBase activity) {
    super(activity);
    passwordActivity = (PapaSetPasswordActivity) activity;
  }

  public PapaSetPasswordPresenter create(String title) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { title }, this,
        changeQuickRedirect, false, 11521, new Class[] {
            String.class
        }, PapaSetPasswordPresenter.class);
    if (proxyResult.isSupported)
      return (PapaSetPasswordPresenter) proxyResult.result;
    // super is called explicitly, so this does not loop back into the override.
    return (PapaSetPasswordPresenter) super.showMessageAndReset(title);
  }
}
