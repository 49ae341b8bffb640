/*
 * Attaches HlArtDetailTagAdapter.VH's spacer and tag text view from an inflated tag row by
 * resource id, and unbind clears both so the holder keeps no view references.
 */
package com.minofen.insurance.headline.adapter;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HlArtDetailTagAdapter$VH_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private HlArtDetailTagAdapter.VH target;

  @UiThread
  public HlArtDetailTagAdapter$VH_ViewBinding(HlArtDetailTagAdapter.VH target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class, and names
    // the field from the quoted text.
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HlArtDetailTagAdapter.VH target = this.target;
    // Unbinding a second time throws, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.tv_tag = null;
  }
}
