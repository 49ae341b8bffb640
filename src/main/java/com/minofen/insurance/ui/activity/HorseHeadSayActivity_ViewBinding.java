/*
 * Connects HorseHeadSayActivity's mTalentList field to the list view with that id in a given view
 * tree, and clears it again on unbind.
 */
package com.minofen.insurance.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.ComplexListView;
import com.minofen.insurance.R;

public class HorseHeadSayActivity_ViewBinding implements Unbinder {
  private HorseHeadSayActivity target;

  @UiThread
  public HorseHeadSayActivity_ViewBinding(HorseHeadSayActivity target, View source) {
    this.target = target;

    target.mTalentList = Utils.findRequiredViewAsType(source, R.id.insurance_talent_list, "field 'mTalentList'", ComplexListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorseHeadSayActivity target = this.target;
    // Clearing target first makes any second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTalentList = null;
  }
}
