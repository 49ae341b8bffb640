/*
 * Connects IDCardManagerActiviy's two bound fields to views found under a root view, and clears
 * them again. The constructor must run before the activity touches idMgrLst or addIDCardBtn.
 * unbind may run only once.
 */
package com.minofen.user.idmanager;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.user.R;

public class IDCardManagerActiviy_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private IDCardManagerActiviy target;

  @UiThread
  public IDCardManagerActiviy_ViewBinding(IDCardManagerActiviy target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field in its error, when the id is missing under source
    // or the view has another type.
    target.idMgrLst = Utils.findRequiredViewAsType(source, R.id.id_mgr_lst, "field 'idMgrLst'", VerticalRecyclerView.class);
    target.addIDCardBtn = Utils.findRequiredViewAsType(source, R.id.idmgr_list_add_btn, "field 'addIDCardBtn'", Button.class);
  }

  @Override
  public void unbind() {
    IDCardManagerActiviy target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idMgrLst = null;
    target.addIDCardBtn = null;
  }
}
