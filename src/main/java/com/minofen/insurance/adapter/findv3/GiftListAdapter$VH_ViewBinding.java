/*
 * Binds and releases the four TextViews of a GiftListAdapter.VH row. The constructor looks each
 * view up in the inflated row and stores it on the holder, so it must run before the holder's
 * fields are read; unbind clears the holder's fields and this binding's reference to the holder.
 */
package com.minofen.insurance.adapter.findv3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class GiftListAdapter$VH_ViewBinding implements Unbinder {
  private GiftListAdapter.VH target;

  @UiThread
  public GiftListAdapter$VH_ViewBinding(GiftListAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row or the view is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field \'title\'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field \'name\'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field \'desc\'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field \'btn\'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftListAdapter.VH target = this.target;
    // A second unbind finds target already null and returns without touching the holder.
    if (target == null) {
      return;
    }
    this.target = null;

    target.title = null;
    target.name = null;
    target.desc = null;
    target.btn = null;
  }

}
