/*
 * Generated ButterKnife binding for HomeHotEventComponent: it assigns the drawee and title views
 * by id and sets them back to null on unbind.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;

public class HomeHotEventComponent_ViewBinding implements Unbinder {
  private HomeHotEventComponent target;

  @UiThread
  public HomeHotEventComponent_ViewBinding(HomeHotEventComponent target, View source) {
    this.target = target;

    // A missing view or a type mismatch throws, with a message naming the field.
    target.draweeView = Utils.findRequiredViewAsType(source, R.id.item_drawee, "field 'draweeView'", SimpleDraweeView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHotEventComponent target = this.target;
    // A repeated unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.draweeView = null;
    target.titleText = null;
  }
}
