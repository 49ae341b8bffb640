/*
 * Binds ZANewsActivity's pagerIndicator and viewPager fields to views found by id in the source
 * view, and sets them back to null on unbind, through Butterknife's Unbinder. Each lookup is
 * required and typed, so a missing view or a view of the wrong class fails at bind time.
 */
package com.minofen.policy.news;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.pageIndicator.CustomPageIndicator;
import com.minofen.policy.R;

public class ZANewsActivity_ViewBinding implements Unbinder {
  private ZANewsActivity target;

  @UiThread
  public ZANewsActivity_ViewBinding(ZANewsActivity target, View source) {
    this.target = target;

    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'pagerIndicator'", CustomPageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ZANewsActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerIndicator = null;
    target.viewPager = null;
  }
}
