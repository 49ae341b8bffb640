/*
 * Sends any zaapp link to the update screen while an app update is available, handing that screen
 * the update details and a tag saying why it was shown.
 */
package com.minofen.insurance.jumper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minofen.base.manager.ActionCallback;
import com.minofen.base.manager.AppUpgradeManager;
import com.minofen.base.manager.Router;
import com.minofen.base.manager.UriHelper;

public class AppUpgradeInterceptor implements Router.Interceptor2 {

  @Override
  public void intercept(Next next, Context context, String uri, Bundle bundle,
      int requestCode, ActionCallback callback) {
    if (UriHelper.isZaappUri(uri) && AppUpgradeManager.getInstance().isUpdateAvailable()) {
      Bundle bundleTmp = new Bundle();
      bundleTmp.putSerializable("Update_Activity_Modal", AppUpgradeManager.getInstance().getUpdateModal());
      bundleTmp.putString("KEY_FROM", "business_unavailable");
      Router router = new Router();
      // NEW_TASK lets this start from a non-Activity context, and CLEAR_TOP reuses an update
      // screen already in the stack.
      router.navigate(context, "zaapp://zai.update", bundleTmp, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
  }
}
