/*
 * Generated ButterKnife binding for HomeFamilyComponent: it assigns the background view and both
 * card containers from the inflated layout and clears them on unbind.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class HomeFamilyComponent_ViewBinding implements Unbinder {
  private HomeFamilyComponent target;

  @UiThread
  public HomeFamilyComponent_ViewBinding(HomeFamilyComponent target, View source) {
    this.target = target;

    // findRequiredView is used without a type argument because the field is declared as a plain
    // View.
    target.backGroundView = Utils.findRequiredView(source, R.id.background_view, "field 'backGroundView'");
    // Both cards are bound as ViewGroup; bindItem later searches inside them for the item views.
    target.familyGuranteeLL = Utils.findRequiredViewAsType(source, R.id.family_gurantee_ll, "field 'familyGuranteeLL'", ViewGroup.class);
    target.healthGoldLL = Utils.findRequiredViewAsType(source, R.id.health_gold_ll, "field 'healthGoldLL'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFamilyComponent target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backGroundView = null;
    target.familyGuranteeLL = null;
    target.healthGoldLL = null;
  }
}
