/*
 * Generated ButterKnife binding for HomeEducationComponent: it finds the required views by id and
 * assigns them to the component's package-visible fields, and unbind sets them back to null.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.insurance.R;

public class HomeEducationComponent_ViewBinding implements Unbinder {
  private HomeEducationComponent target;

  @UiThread
  public HomeEducationComponent_ViewBinding(HomeEducationComponent target, View source) {
    this.target = target;

    // If the view is missing or has the wrong type, Utils throws, and the message names the field.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeEducationComponent target = this.target;
    // A second call to unbind fails fast because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.recyclerView = null;
  }
}
