/*
 * Binds the services component's list and offer icon to the service_list and service_cms_icon
 * views under the source view, checking their types, and clears both fields on unbind.
 */
package com.minofen.policy.detail.component;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;

public class NewPolicyDetailServicesComponent_ViewBinding implements Unbinder {
  private NewPolicyDetailServicesComponent target;

  @UiThread
  public NewPolicyDetailServicesComponent_ViewBinding(NewPolicyDetailServicesComponent target,
      View source) {
    this.target = target;

    // Each lookup throws if the view is absent or not of the requested class.
    target.serviceList = Utils.findRequiredViewAsType(source, R.id.service_list, "field 'serviceList'", VerticalRecyclerView.class);
    target.service_cms_icon = Utils.findRequiredViewAsType(source, R.id.service_cms_icon, "field 'service_cms_icon'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPolicyDetailServicesComponent target = this.target;
    // A second unbind throws, because the first one sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceList = null;
    target.service_cms_icon = null;
  }
}
