/*
 * Binds the fragment's view fields by id from the inflated layout and clears them on unbind. Each
 * lookup fails with an error that names the field when the layout lacks the id or has the wrong
 * type.
 */
package com.minofen.insurance.homepage;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.zixun.cpomponent.ZXHeaderScrollView;

public class HomeV3Fragment_ViewBinding implements Unbinder {
  private HomeV3Fragment target;

  /**
   * Fills every field of target from source right away, so views are set before initView uses
   * them.
   */
  public HomeV3Fragment_ViewBinding(HomeV3Fragment target, View source) {
    this.target = target;

    target.mRefreshLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.refresher, "field 'mRefreshLayoutWrapper'", MyPullDownRefreshLayout.class);
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'mSearchBar'", LinearLayout.class);
    target.advImg = Utils.findRequiredViewAsType(source, R.id.advImg, "field 'advImg'", SimpleDraweeView.class);
    target.mBigList = Utils.findRequiredViewAsType(source, R.id.big_list, "field 'mBigList'", VerticalRecyclerView.class);
    target.viewPagerLayout = Utils.findRequiredView(source, R.id.viewPager_layout, "field 'viewPagerLayout'");
    target.zxTitleView = Utils.findRequiredView(source, R.id.zx_title, "field 'zxTitleView'");
    target.mMoreNewsBtn = Utils.findRequiredView(source, R.id.more_news_btn, "field 'mMoreNewsBtn'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ZXHeaderScrollView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar_bg, "field 'toolBar'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    HomeV3Fragment target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment is released first, then each view field is nulled so the fragment stops holding
    // old views.
    this.target = null;

    target.mRefreshLayoutWrapper = null;
    target.mSearchBar = null;
    target.advImg = null;
    target.mBigList = null;
    target.viewPagerLayout = null;
    target.zxTitleView = null;
    target.mMoreNewsBtn = null;
    target.scrollView = null;
    target.toolBar = null;
  }
}
