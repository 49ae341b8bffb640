/*
 * Butter Knife view binding for PolicyPropertyActivity. The constructor looks up the expandable
 * list and the plain list by id in the source view and assigns them to the activity's fields; both
 * views are required. unbind nulls both fields and the stored target, and calling it again throws
 * IllegalStateException.
 */
package com.minofen.policy.list.ui.detail;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.policy.R;

public class PolicyPropertyActivity_ViewBinding implements Unbinder {
  private PolicyPropertyActivity target;

  @UiThread
  public PolicyPropertyActivity_ViewBinding(PolicyPropertyActivity target, View source) {
    this.target = target;

    target.mExpandListView = Utils.findRequiredViewAsType(source, R.id.propertyList, "field 'mExpandListView'", ExpandableListView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.propertyNoramlList, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyPropertyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandListView = null;
    target.mListView = null;
  }
}
