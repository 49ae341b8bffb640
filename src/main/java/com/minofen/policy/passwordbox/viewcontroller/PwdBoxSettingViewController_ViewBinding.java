/*
 * Connects a PwdBoxSettingViewController to its layout. The constructor finds seven required views
 * by id and stores them in the controller's fields, and unbind clears those same fields. Its life
 * span matches the one bound view: unbind can run once, and the fields are valid only before it.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class PwdBoxSettingViewController_ViewBinding implements Unbinder {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Non-null exactly while the bindings are active.
   */
  private PwdBoxSettingViewController target;

  @UiThread
  public PwdBoxSettingViewController_ViewBinding(
      PwdBoxSettingViewController target, View source) {
    this.target = target;

    // The lookup fails at construction if the id is absent or the view is not a RelativeLayout, so
    // layout changes surface as soon as the screen is built.
    target.changepwdContainer =
        Utils.findRequiredViewAsType(source, R.id.changepwd_container, "field 'changepwdContainer'", RelativeLayout.class);
    target.peoplecount = Utils.findRequiredViewAsType(source, R.id.peoplecount, "field 'peoplecount'", TextView.class);
    target.shareContainer =
        Utils.findRequiredViewAsType(source, R.id.share_container, "field 'shareContainer'", RelativeLayout.class);
    target.touchContaienr = Utils.findRequiredViewAsType(source, R.id.touch_container, "field 'touchContaienr'", ViewGroup.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchBtn'", Switch.class);
    // bannerView is stored as a plain View and needs no cast; bannerImg must be a SimpleDraweeView
    // because the banner loader displays an image into it.
    target.bannerView = Utils.findRequiredView(source, R.id.pbset_ad_banner_view, "field 'bannerView'");
    target.bannerImg =
        Utils.findRequiredViewAsType(source, R.id.pbset_ad_banner_img, "field 'bannerImg'", SimpleDraweeView.class);
  }

  public void unbind() {
    PwdBoxSettingViewController target = this.target;
    // Guards against a double unbind by throwing once target has been cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so the binding counts as spent even while the fields below are being nulled.
    this.target = null;

    target.changepwdContainer = null;
    target.peoplecount = null;
    target.shareContainer = null;
    target.touchContaienr = null;
    target.switchBtn = null;
    target.bannerView = null;
    target.bannerImg = null;
  }
}
