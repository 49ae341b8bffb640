/*
 * Fills and clears the view fields of HomeJingLingComponent for ButterKnife. The constructor finds
 * each child of source by id and stores it in the target's matching field, and unbind sets those
 * fields back to null. When the component calls ButterKnife.bind(this), the component itself
 * serves as both target and source.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.minofen.insurance.R;

public class HomeJingLingComponent_ViewBinding implements Unbinder {
  private HomeJingLingComponent target;

  @UiThread
  public HomeJingLingComponent_ViewBinding(HomeJingLingComponent target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'lottieAnimationView'", LottieAnimationView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.moreText = Utils.findRequiredViewAsType(source, R.id.more, "field 'moreText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentText'", TextView.class);
    target.pickerText = Utils.findRequiredViewAsType(source, R.id.picker, "field 'pickerText'", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.desc, "field 'descText'", TextView.class);
    target.personText = Utils.findRequiredViewAsType(source, R.id.person, "field 'personText'", TextView.class);
    // These two lookups return plain Views with no cast, matching the View type of their fields.
    target.moreView = Utils.findRequiredView(source, R.id.more_ll, "field 'moreView'");
    target.cardView = Utils.findRequiredView(source, R.id.card_view, "field 'cardView'");
  }

  @Override
  public void unbind() {
    HomeJingLingComponent target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieAnimationView = null;
    target.titleText = null;
    target.moreText = null;
    target.contentText = null;
    target.pickerText = null;
    target.descText = null;
    target.personText = null;
    target.moreView = null;
    target.cardView = null;
  }
}
