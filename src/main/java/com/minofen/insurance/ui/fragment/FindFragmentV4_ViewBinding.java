/*
 * Binds a fragment's view fields to views found by id under a root view, and clears them again.
 * The constructor looks up nine required views and stores each in a field of the target, with some
 * lookups also typed as RecyclerView, TextView, BaseDraweeView or HomeTailComponent. unbind nulls
 * the same nine fields and drops the target, so a second call throws. A field added to one method
 * has to be added to the other as well.
 */
package com.minofen.insurance.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.all.component.HomeTailComponent;

public class FindFragmentV4_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private FindFragmentV4 target;

  @UiThread
  public FindFragmentV4_ViewBinding(FindFragmentV4 target, View source) {
    this.target = target;

    // Each lookup is required: an absent id fails at once with the quoted field name in the
    // message instead of leaving the field null, and the AsType calls also fail if the view is not
    // of the given class.
    target.unfinished_task = Utils.findRequiredViewAsType(source, R.id.unfinished_task, "field 'unfinished_task'", RecyclerView.class);
    target.layout_newer_gift = Utils.findRequiredView(source, R.id.layout_newer_gift, "field 'layout_newer_gift'");
    target.layout_newer_more = Utils.findRequiredView(source, R.id.layout_newer_more, "field 'layout_newer_more'");
    target.layout_newer_banner = Utils.findRequiredView(source, R.id.layout_newer_banner, "field 'layout_newer_banner'");
    target.tv_newer_banner_tittle = Utils.findRequiredViewAsType(source, R.id.tv_newer_banner_tittle, "field 'tv_newer_banner_tittle'", TextView.class);
    target.tv_newer_banner_des = Utils.findRequiredViewAsType(source, R.id.tv_newer_banner_des, "field 'tv_newer_banner_des'", TextView.class);
    target.recycler_newer_reward = Utils.findRequiredViewAsType(source, R.id.recycler_newer_reward, "field 'recycler_newer_reward'", RecyclerView.class);
    target.img_notlogin_newer = Utils.findRequiredViewAsType(source, R.id.img_notlogin_newer, "field 'img_notlogin_newer'", BaseDraweeView.class);
    target.tailComponent = Utils.findRequiredViewAsType(source, R.id.tail, "field 'tailComponent'", HomeTailComponent.class);
  }

    @Override
    public void unbind() {
        FindFragmentV4 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated unbind reaches the check above instead of
        // touching the fragment again.
        this.target = null;
        target.unfinished_task = null;
        target.layout_newer_gift = null;
        target.layout_newer_more = null;
        target.layout_newer_banner = null;
        target.tv_newer_banner_tittle = null;
        target.tv_newer_banner_des = null;
        target.recycler_newer_reward = null;
        target.img_notlogin_newer = null;
        target.tailComponent = null;
    }
}
