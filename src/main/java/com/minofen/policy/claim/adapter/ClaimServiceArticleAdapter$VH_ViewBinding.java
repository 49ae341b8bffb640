/*
 * Wires a ClaimServiceArticleAdapter.VH to the views of its row. The constructor finds the image,
 * title, origin and view-count views and the divider by id inside source and stores them in the
 * holder's fields, and unbind clears those fields again. Each required lookup throws when its id
 * is missing, naming the field in the message.
 */
package com.minofen.policy.claim.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;

public class ClaimServiceArticleAdapter$VH_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect; // patch锁

  private ClaimServiceArticleAdapter.VH target;

  @UiThread
  public ClaimServiceArticleAdapter$VH_ViewBinding(ClaimServiceArticleAdapter.VH target, View source) {
    this.target = target;

    target.img_product = Utils.findRequiredViewAsType(source, R.id.img, "field 'img_product'", BaseDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_origin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tv_origin'", TextView.class);
    target.tv_watch_count = Utils.findRequiredViewAsType(source, R.id.tv_watch_count, "field 'tv_watch_count'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    // target is cleared before the null check, so a second unbind returns early without touching
    // the holder.
    ClaimServiceArticleAdapter.VH target = this.target;
    this.target = null;
    if (target == null) {
      return;
    }
    target.img_product = null;
    target.tv_title = null;
    target.tv_origin = null;
    target.tv_watch_count = null;
    target.divider = null;
  }

}
