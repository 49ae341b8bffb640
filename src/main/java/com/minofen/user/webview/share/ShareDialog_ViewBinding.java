/*
 * Ties each annotated view field of ShareDialog to the view with the matching id under the
 * inflated root, and clears those fields again on unbind. The constructor fills every field in one
 * pass. unbind nulls the same set of fields and can run only once per instance.
 */
package com.minofen.user.webview.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.R;
import com.minofen.base.views.recyclerview.BetterRecyclerView;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * Each lookup throws, naming the quoted field, if its id is absent or, for typed lookups, if the
   * view has another type; the layout must therefore contain all fourteen views.
   */
  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    target.shareTipsLayout = Utils.findRequiredView(source, R.id.share_tips_ll, "field 'shareTipsLayout'");
    target.shareTipsIcon = Utils.findRequiredViewAsType(source, R.id.share_tips_icon, "field 'shareTipsIcon'", SimpleDraweeView.class);
    target.shareTipsText = Utils.findRequiredViewAsType(source, R.id.share_tips_text, "field 'shareTipsText'", TextView.class);
    target.platform_layout = Utils.findRequiredViewAsType(source, R.id.platform_layout, "field 'platform_layout'", LinearLayout.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", LinearLayout.class);
    target.qzone = Utils.findRequiredViewAsType(source, R.id.qzone, "field 'qzone'", LinearLayout.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", LinearLayout.class);
    target.moments = Utils.findRequiredViewAsType(source, R.id.moments, "field 'moments'", LinearLayout.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.text_share, "field 'shareText'", TextView.class);
    target.spaceView = Utils.findRequiredView(source, R.id.space_view, "field 'spaceView'");
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
    target.layout_share_to_family = Utils.findRequiredView(source, R.id.layout_share_to_family, "field 'layout_share_to_family'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.member_list, "field 'recyclerView'", BetterRecyclerView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mBtnCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {

    ShareDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.shareTipsLayout = null;
    target.shareTipsIcon = null;
    target.shareTipsText = null;
    target.platform_layout = null;
    target.qq = null;
    target.qzone = null;
    target.wechat = null;
    target.moments = null;
    target.shareText = null;
    target.spaceView = null;
    target.view_divider = null;
    target.layout_share_to_family = null;
    target.recyclerView = null;
    target.mBtnCancel = null;
  }
}
