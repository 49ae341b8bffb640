/*
 * Binds the fragment's view fields to views found by id in the given source view, and nulls them
 * again on unbind, following ButterKnife's Unbinder contract. The constructor must run before the
 * fragment touches its bound views.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.ComplexListView;
import com.minofen.policy.R;

public class PolicyListFragmentV2_ViewBinding implements Unbinder {
  private PolicyListFragmentV2 target;

  public PolicyListFragmentV2_ViewBinding(PolicyListFragmentV2 target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong type makes binding fail with
    // the quoted field name in the error.
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ComplexListView.class);
    target.mNoDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'mNoDataView'", RelativeLayout.class);
    target.layout_no_data_head_view = Utils.findRequiredView(source, R.id.layout_no_data_head_view, "field 'layout_no_data_head_view'");
    target.tv_all_no_data = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all_no_data'", TextView.class);
    target.tv_self_no_data = Utils.findRequiredViewAsType(source, R.id.tv_self, "field 'tv_self_no_data'", TextView.class);
    target.tv_parent_no_data = Utils.findRequiredViewAsType(source, R.id.tv_parent, "field 'tv_parent_no_data'", TextView.class);
    target.tv_mate_no_data = Utils.findRequiredViewAsType(source, R.id.tv_mate, "field 'tv_mate_no_data'", TextView.class);
    target.tv_child_no_data = Utils.findRequiredViewAsType(source, R.id.tv_child, "field 'tv_child_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    PolicyListFragmentV2 target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the destroyed view hierarchy.
    target.mList = null;
    target.mNoDataView = null;
    target.layout_no_data_head_view = null;
    target.tv_all_no_data = null;
    target.tv_self_no_data = null;
    target.tv_parent_no_data = null;
    target.tv_mate_no_data = null;
    target.tv_child_no_data = null;
  }
}
