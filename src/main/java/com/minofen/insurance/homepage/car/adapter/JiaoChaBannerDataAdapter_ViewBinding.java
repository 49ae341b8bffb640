/*
 * Binds JiaoChaBannerDataAdapter's infinite pager and page indicator from the section's root view
 * by id. The lookup throws, naming the field, if either view is missing or of another type. unbind
 * nulls both fields and drops the target, and a second call throws because the target is already
 * gone.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.SquarenessCirclePageIndicator;
import com.minofen.insurance.R;

public class JiaoChaBannerDataAdapter_ViewBinding implements Unbinder {
  private JiaoChaBannerDataAdapter target;

  @UiThread
  public JiaoChaBannerDataAdapter_ViewBinding(JiaoChaBannerDataAdapter target, View source) {
    this.target = target;

    target.banner_infinite_pager = Utils.findRequiredViewAsType(source, R.id.banner_infinite_pager, "field 'banner_infinite_pager'", InfiniteViewPager.class);
    target.banner_indicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'banner_indicator'", SquarenessCirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaoChaBannerDataAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_infinite_pager = null;
    target.banner_indicator = null;
  }
}
