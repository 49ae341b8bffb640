/*
 * Binds MyServiceOrderActivity's three layout views. The constructor finds each id under source
 * and assigns it to the activity's field, failing if a required view is missing or of the wrong
 * type, and unbind sets those fields back to null.
 */
package com.minofen.insurance.mine.serviceorder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class MyServiceOrderActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
  private MyServiceOrderActivity target;

  @UiThread
  public MyServiceOrderActivity_ViewBinding(MyServiceOrderActivity target, View source) {
    this.target = target;

    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'content'", FrameLayout.class);
    target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
  }

  @Override
  public void unbind() {
    MyServiceOrderActivity target = this.target;
    // A second unbind finds target already null and returns, so the fields are cleared only once.
    if (target == null) {
      return;
    }
    this.target = null;

    target.mTabs = null;
    target.content = null;
    target.mContentView = null;
  }
}
