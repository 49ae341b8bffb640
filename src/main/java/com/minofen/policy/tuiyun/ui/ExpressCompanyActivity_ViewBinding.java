/*
 * Binds the express ListView of ExpressCompanyActivity. The constructor looks up express_list,
 * checks that it is a ListView and stores it in mList, and unbind clears it along with its own
 * reference.
 */
package com.minofen.policy.tuiyun.ui;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ExpressCompanyActivity_ViewBinding implements Unbinder {
  private ExpressCompanyActivity target;

  @UiThread
  public ExpressCompanyActivity_ViewBinding(ExpressCompanyActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.express_list, "field 'mList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressCompanyActivity target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
