/*
 * Butter Knife view binding for PolicyDutyActivity. The constructor looks up the required
 * ExpandableListView by id in the source view and stores it in the activity's mList field. unbind
 * clears that field and the stored target, and a second call throws IllegalStateException.
 */
package com.minofen.policy.list.ui.detail;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class PolicyDutyActivity_ViewBinding implements Unbinder {
  private PolicyDutyActivity target;

  @UiThread
  public PolicyDutyActivity_ViewBinding(PolicyDutyActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.dutylist, "field 'mList'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyDutyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
