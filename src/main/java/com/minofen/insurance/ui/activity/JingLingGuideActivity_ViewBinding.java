/*
 * Connects JingLingGuideActivity's thirteen view fields to views found by id in a given view tree,
 * and clears them all on unbind. Each lookup is required, so a missing id fails at once with a
 * message naming the field instead of leaving a null. The binder keeps the activity only until
 * unbind, which may run once.
 */
package com.minofen.insurance.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;

/**
 * Holds the activity between binding and unbinding; it is null after unbind.
 */
public class JingLingGuideActivity_ViewBinding implements Unbinder {
  private JingLingGuideActivity target;

  /**
   * Must run on the UI thread, before the activity reads any bound field.
   */
  @UiThread
  public JingLingGuideActivity_ViewBinding(JingLingGuideActivity target, View source) {
    this.target = target;

    // Typed lookups also check the view's class, so a layout view of another type fails here
    // rather than at first use.
    target.topRightDrawee = Utils.findRequiredViewAsType(source, R.id.top_right_drawee, "field 'topRightDrawee'", SimpleDraweeView.class);
    target.bottomLeftDrawee = Utils.findRequiredViewAsType(source, R.id.bottom_left_drawee, "field 'bottomLeftDrawee'", SimpleDraweeView.class);
    // Plain View fields need only the id, with no type check.
    target.guidePageOne = Utils.findRequiredView(source, R.id.guide_page_one, "field 'guidePageOne'");
    target.guidePageTwo = Utils.findRequiredView(source, R.id.guide_page_two, "field 'guidePageTwo'");
    target.pageOneAnimationView = Utils.findRequiredViewAsType(source, R.id.page_one_animation_view, "field 'pageOneAnimationView'", LottieAnimationView.class);
    target.pageOneGuideText = Utils.findRequiredViewAsType(source, R.id.page_one_guide_text, "field 'pageOneGuideText'", TextView.class);
    target.pageTwoAnimationView = Utils.findRequiredViewAsType(source, R.id.page_two_animation_view, "field 'pageTwoAnimationView'", LottieAnimationView.class);
    target.labelRecycleView = Utils.findRequiredViewAsType(source, R.id.label_recycler_view, "field 'labelRecycleView'", RecyclerView.class);
    target.lookAroundLayout = Utils.findRequiredView(source, R.id.look_around_rl, "field 'lookAroundLayout'");
    target.checkCompleteLayout = Utils.findRequiredView(source, R.id.check_complete_rl, "field 'checkCompleteLayout'");
    target.checkCompleteImage = Utils.findRequiredViewAsType(source, R.id.check_complete_image, "field 'checkCompleteImage'", ImageView.class);
    target.checkCompleteText = Utils.findRequiredViewAsType(source, R.id.check_complete_text, "field 'checkCompleteText'", TextView.class);
    target.pageTwoGuideText = Utils.findRequiredViewAsType(source, R.id.page_two_guide_text, "field 'pageTwoGuideText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JingLingGuideActivity target = this.target;
    // Reading and clearing target first means a second unbind throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen fields are released, so the activity no longer refers to these views after this
    // point.
    target.topRightDrawee = null;
    target.bottomLeftDrawee = null;
    target.guidePageOne = null;
    target.guidePageTwo = null;
    target.pageOneAnimationView = null;
    target.pageOneGuideText = null;
    target.pageTwoAnimationView = null;
    target.labelRecycleView = null;
    target.lookAroundLayout = null;
    target.checkCompleteLayout = null;
    target.checkCompleteImage = null;
    target.checkCompleteText = null;
    target.pageTwoGuideText = null;
  }
}
