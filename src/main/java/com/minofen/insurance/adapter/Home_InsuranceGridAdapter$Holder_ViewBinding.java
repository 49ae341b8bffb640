/*
 * Looks up the icon and name views of a grid item and assigns them to a
 * Home_InsuranceGridAdapter.Holder, then clears both fields again on unbind.
 */
package com.minofen.insurance.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class Home_InsuranceGridAdapter$Holder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private Home_InsuranceGridAdapter.Holder target;

  @UiThread
  public Home_InsuranceGridAdapter$Holder_ViewBinding(Home_InsuranceGridAdapter.Holder target, View source) {
    this.target = target;

    // Throws if item_insurance_icon is missing or is not a BaseDraweeView, naming the field in the
    // message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_insurance_icon, "field 'imageView'",
        BaseDraweeView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.item_insurance_name, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before clearing the fields makes a repeated unbind do nothing.
    Home_InsuranceGridAdapter.Holder target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
