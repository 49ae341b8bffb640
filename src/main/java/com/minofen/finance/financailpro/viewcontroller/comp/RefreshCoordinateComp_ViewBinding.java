/*
 * Looks up the ten views RefreshCoordinateComp uses by id in a source view, assigns them to its
 * fields, and clears those fields on unbind. ButterKnife.bind in RefreshCoordinateComp.bindViews
 * reaches this constructor with the component as target.
 */
package com.minofen.finance.financailpro.viewcontroller.comp;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.finance.R;

public class RefreshCoordinateComp_ViewBinding implements Unbinder {
  private RefreshCoordinateComp target;

  /**
   * Every lookup is required: findRequiredViewAsType throws if an id is absent from source or the
   * view is not of the listed type, and its message uses the quoted field description.
   */
  public RefreshCoordinateComp_ViewBinding(RefreshCoordinateComp target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FrameLayout.class);
    target.textMenu = Utils.findRequiredViewAsType(source, R.id.text_menu, "field 'textMenu'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingbar = Utils.findRequiredViewAsType(source, R.id.collapsingbar, "field 'collapsingbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", NestedScrollView.class);
    target.refresher = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'refresher'", MyPullDownRefreshLayout.class);
    target.arrowImg = Utils.findRequiredViewAsType(source, R.id.arrow_img, "field 'arrowImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    // container is typed as ViewGroup because setupAppBar inflates the optional container layout
    // into it.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    RefreshCoordinateComp target = this.target;
    // target is nulled before the fields, so a second unbind call throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.textMenu = null;
    target.toolbar = null;
    target.collapsingbar = null;
    target.appbar = null;
    target.scroller = null;
    target.refresher = null;
    target.arrowImg = null;
    target.titleText = null;
    // Dropping these references lets the views be released; component methods that touch them must
    // not run after this.
    target.container = null;
  }
}
