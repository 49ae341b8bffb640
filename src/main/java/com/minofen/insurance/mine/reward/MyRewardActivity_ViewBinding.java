/*
 * Connects MyRewardActivity to its layout. The constructor finds the select_layout view in source
 * and stores it in the activity's selectTypeLayout field, and unbind later clears that field and
 * the stored target.
 */
package com.minofen.insurance.mine.reward;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.selecttype.SelectTypeLayout;

public class MyRewardActivity_ViewBinding implements Unbinder {

  public static ChangeQuickRedirect changeQuickRedirect;
  private MyRewardActivity target;

  @UiThread
  public MyRewardActivity_ViewBinding(MyRewardActivity target, View source) {
    this.target = target;
    // A view that is missing or of another type makes this lookup throw instead of leaving the
    // field null.
    target.selectTypeLayout = Utils.findRequiredViewAsType(source, R.id.select_layout,
        "field 'selectTypeLayout'", SelectTypeLayout.class);
  }

  @Override
  public void unbind() {
    MyRewardActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.selectTypeLayout = null;
  }
}
