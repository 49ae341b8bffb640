/*
 * Binds TransactionRecordActivity's list, no-data and no-network views by id, throwing if any of
 * them is missing from the layout, and clears those three fields in unbind. unbind can run only
 * once, because a second call finds target already null and throws.
 */
package com.minofen.finance.msj.ui.repay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.ComplexListView;
import com.minofen.finance.R;

public class TransactionRecordActivity_ViewBinding implements Unbinder {
  private TransactionRecordActivity target;

  public TransactionRecordActivity_ViewBinding(TransactionRecordActivity target, View source) {
    this.target = target;

    target.mNoDataView = Utils.findRequiredView(source, R.id.noDataView, "field 'mNoDataView'");
    target.mNoNetworkView = Utils.findRequiredView(source, R.id.noNetworkView, "field 'mNoNetworkView'");
    target.mList = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mList'", ComplexListView.class);
  }

  @Override
  public void unbind() {
    TransactionRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoDataView = null;
    target.mNoNetworkView = null;
    target.mList = null;
  }
}
