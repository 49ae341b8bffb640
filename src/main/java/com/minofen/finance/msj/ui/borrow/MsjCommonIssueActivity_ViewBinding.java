/*
 * Binds the main layout and the issue list view of the common-issue screen onto the activity's
 * fields. Unbinding only drops the reference to the activity.
 */
package com.minofen.finance.msj.ui.borrow;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.finance.R;

public class MsjCommonIssueActivity_ViewBinding implements Unbinder {
  private MsjCommonIssueActivity target;

  public MsjCommonIssueActivity_ViewBinding(MsjCommonIssueActivity target, View source) {
    this.target = target;

    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.sv_main_layout, "field 'mMainLayout'", ViewGroup.class);
    // The list is bound as VerticalRecyclerView, so the layout must use that type for this id.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_common_issue, "field 'mListView'", VerticalRecyclerView.class);
  }

  @Override
  public void unbind() {
    target = null;
  }
}
