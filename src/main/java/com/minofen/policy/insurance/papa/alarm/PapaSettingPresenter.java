/*
 * Presenter for PapaSettingActivity with no behaviour beyond the base ViewHelper setup. create
 * runs the base showMessageAndReset through super and returns the result typed as this class,
 * while the override sends the base-named call to create.
 */
package com.minofen.policy.insurance.papa.alarm;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.ViewHelper;
import com.minofen.policy.insurance.papa.activity.PapaSettingActivity;

public class PapaSettingPresenter extends ViewHelper {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Cast in the constructor, so passing any other ActivityBase subclass throws ClassCastException.
   */
  PapaSettingActivity settingActivity;

  // Routes the base call to the typed variant below.
  @Override
  public Object showMessageAndReset(String title) {
    return create(title);
  }

  public PapaSettingPresenter(ActivityBase activity) {
    super(activity);
    settingActivity = (PapaSettingActivity) activity;
  }

  public PapaSettingPresenter create(String title) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { title }, this,
        changeQuickRedirect, false, 11522, new Class[] {
            String.class
        }, PapaSettingPresenter.class);
    if (proxyResult.isSupported)
      return (PapaSettingPresenter) proxyResult.result;
    // The explicit super call keeps this from recursing into the override above.
    return (PapaSettingPresenter) super.showMessageAndReset(title);
  }
}
