/*
 * Assigns TuiyunProcedureActivity's button and list fields from a root view, and unbind clears
 * them again.
 */
package com.minofen.policy.tuiyun.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;

public class TuiyunProcedureActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private TuiyunProcedureActivity target;

  @UiThread
  public TuiyunProcedureActivity_ViewBinding(TuiyunProcedureActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.mBtnClaim = Utils.findRequiredViewAsType(source, R.id.go_to_apply, "field 'mBtnClaim'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mListView'", VerticalRecyclerView.class);
  }

  @Override
  public void unbind() {
    TuiyunProcedureActivity target = this.target;
    if (target == null) {
      return;
    }
    // target is cleared before the fields, so a second unbind finds it null and returns at once.
    this.target = null;

    target.mBtnClaim = null;
    target.mListView = null;
  }
}
