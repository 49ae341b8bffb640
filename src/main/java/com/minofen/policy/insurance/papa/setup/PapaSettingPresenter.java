/*
 * Thin presenter for the settings activity: it casts the host and routes setTitle through attach,
 * which only delegates to the base title setup.
 */
package com.minofen.policy.insurance.papa.setup;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.ActivityHelper;
import com.minofen.policy.insurance.papa.activity.PapaSettingActivity;

public class PapaSettingPresenter extends ActivityHelper {
  PapaSettingActivity settingActivity;

  public PapaSettingPresenter(ActivityBase activity) {
    super(activity);
    settingActivity = (PapaSettingActivity) activity;
  }

  /**
   * attach calls super.setTitle, so this override doesn't recurse into itself.
   */
  @Override
  public Object setTitle(String title) {
    return attach(title);
  }

  public PapaSettingPresenter attach(String title) {
    return (PapaSettingPresenter) super.setTitle(title);
  }
}
