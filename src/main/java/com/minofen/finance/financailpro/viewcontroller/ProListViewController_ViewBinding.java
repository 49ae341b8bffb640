/*
 * Fills and clears the annotated view fields of ProListViewController through ButterKnife's
 * Unbinder contract. The constructor finds each id under source and assigns the view to the
 * matching field. unbind drops the stored controller and nulls those same fields, and may run only
 * once.
 */
package com.minofen.finance.financailpro.viewcontroller;

import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.finance.R;

public class ProListViewController_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here makes a second unbind throw.
   */
  private ProListViewController target;

  public ProListViewController_ViewBinding(ProListViewController target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field when an id is missing under source or
    // the view has another type.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", SimpleDraweeView.class);
    target.desc1 = Utils.findRequiredViewAsType(source, R.id.desc1, "field 'desc1'", TextView.class);
    target.container1 = Utils.findRequiredViewAsType(source, R.id.container1, "field 'container1'", LinearLayout.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", SimpleDraweeView.class);
    target.desc2 = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'desc2'", TextView.class);
    target.container2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container2'", LinearLayout.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", SimpleDraweeView.class);
    target.desc3 = Utils.findRequiredViewAsType(source, R.id.desc3, "field 'desc3'", TextView.class);
    target.container3 = Utils.findRequiredViewAsType(source, R.id.container3, "field 'container3'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FrameLayout.class);
    target.recommendPager = Utils.findRequiredViewAsType(source, R.id.recommend_pager, "field 'recommendPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recommendLayout'", RelativeLayout.class);
    target.proListTitle = Utils.findRequiredViewAsType(source, R.id.pro_list_title, "field 'proListTitle'", LinearLayout.class);
    target.proList = Utils.findRequiredViewAsType(source, R.id.pro_list, "field 'proList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be nulled after this binding has dropped its reference.
    ProListViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field; after this, the controller's show methods would
    // reach null views.
    target.img1 = null;
    target.desc1 = null;
    target.container1 = null;
    target.img2 = null;
    target.desc2 = null;
    target.container2 = null;
    target.img3 = null;
    target.desc3 = null;
    target.container3 = null;
    target.back = null;
    target.recommendPager = null;
    target.indicator = null;
    target.recommendLayout = null;
    target.proListTitle = null;
    target.proList = null;
  }
}
