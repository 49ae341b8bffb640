/*
 * Binds IvrActivity's list view from the layout into its ivrList field and releases it on unbind.
 */
package com.minofen.user.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.user.R;

public class IvrActivity_ViewBinding implements Unbinder {
  private IvrActivity target;

  @UiThread
  public IvrActivity_ViewBinding(IvrActivity target, View source) {
    this.target = target;

    // Fails if the id is missing or the view isn't a VerticalRecyclerView; the quoted name labels
    // that error.
    target.ivrList = Utils.findRequiredViewAsType(source, R.id.ivrList, "field 'ivrList'", VerticalRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes repeat unbind calls return at the null check.
    IvrActivity bound = this.target;
    if (bound == null) {
      return;
    }
    this.target = null;

    bound.ivrList = null;
  }

}
