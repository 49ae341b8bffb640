/*
 * Looks up ZiXunFragment's six view fields by id in the inflated layout and assigns them, then
 * clears them on unbind. The ButterKnife findRequired helpers throw when a view is absent or of
 * the wrong type, and the quoted field name goes into that error message.
 */
package com.minofen.insurance.homepage.zixun.viewpager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;

public class ZiXunFragment_ViewBinding implements Unbinder {

  private ZiXunFragment target;

  public ZiXunFragment_ViewBinding(ZiXunFragment target, View view) {
    this.target = target;

    target.listView = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.listView, "field 'listView'", VerticalRecyclerView.class);
    target.newWorkErrorView = butterknife.internal.Utils.findRequiredView(view, R.id.newWorkErrorView, "field 'newWorkErrorView'");
    target.nodataView = butterknife.internal.Utils.findRequiredView(view,  R.id.nodataView, "field 'nodataView'");
    target.progress = butterknife.internal.Utils.findRequiredViewAsType(view,  R.id.progress_image , "field 'progress'", ImageView.class);
    target.content = butterknife.internal.Utils.findRequiredView(view, R.id.content, "field 'content'");
    target.zxReload = butterknife.internal.Utils.findRequiredViewAsType(view,  R.id.tv_reload , "field 'zxReload'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields are nulled, so a second unbind call finds null and does
    // nothing.
    ZiXunFragment target = this.target;
    this.target = null;
    if (target != null) {
      target.listView = null;
      target.newWorkErrorView = null;
      target.nodataView = null;
      target.progress = null;
      target.content = null;
      target.zxReload = null;
    }
  }
}
