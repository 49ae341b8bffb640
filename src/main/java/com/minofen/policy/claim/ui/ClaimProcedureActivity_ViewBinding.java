/*
 * Binds ClaimProcedureActivity's customer-service TextView and procedure list to their layout ids,
 * and clears them on unbind. Each lookup checks both presence and type. The target reference is
 * dropped on the first unbind, so a second call throws.
 */
package com.minofen.policy.claim.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;

public class ClaimProcedureActivity_ViewBinding implements Unbinder {

  public static ChangeQuickRedirect changeQuickRedirect;
  private ClaimProcedureActivity target;

  @UiThread
  public ClaimProcedureActivity_ViewBinding(ClaimProcedureActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field from the
    // description string.
    target.mKefu = Utils.findRequiredViewAsType(source, R.id.tv_contact_kefu, "field 'mKefu'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'mList'", VerticalRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimProcedureActivity target = this.target;
    // Guards against a double unbind, because target was cleared by the earlier call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mKefu = null;
    target.mList = null;
  }
}
