/*
 * Binds AppMsgRecAdapter.VH to its item layout: the constructor finds five required child views by
 * id, and unbind clears them again, so the holder's fields are valid only in between.
 */
package com.minofen.insurance.appmsg.adapter;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class AppMsgRecAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
  private AppMsgRecAdapter.VH target;

  @UiThread
  public AppMsgRecAdapter$VH_ViewBinding(AppMsgRecAdapter.VH target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field name in its
    // message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", BaseDraweeView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
  }

  @Override
  public void unbind() {
    AppMsgRecAdapter.VH target = this.target;
    if (target == null) {
      return;
    }
    // Nulling the target first makes any later unbind call stop at the check above.
    this.target = null;

    target.img = null;
    target.title = null;
    target.des = null;
    target.btn = null;
    target.space = null;
  }
}
