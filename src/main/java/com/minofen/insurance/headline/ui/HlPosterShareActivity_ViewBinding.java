/*
 * Binds every view field of HlPosterShareActivity by looking up its id under the source view, in
 * the style of ButterKnife. Plain views use findRequiredView, and typed fields use
 * findRequiredViewAsType, which also checks the view's class. If an id is missing or the view has
 * the wrong type, the lookup throws, and the quoted field name appears in the error.
 */
package com.minofen.insurance.headline.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class HlPosterShareActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields the constructor fills.
   */
  private HlPosterShareActivity target;

  public static ChangeQuickRedirect changeQuickRedirect;

  @UiThread
  public HlPosterShareActivity_ViewBinding(HlPosterShareActivity target, View source) {
    this.target = target;

    // Each field must exist in activity_poster_share, or construction fails right here.
    target.poster1 = Utils.findRequiredView(source, R.id.poster1, "field 'poster1'");
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", BaseDraweeView.class);
    target.qr_code1 = Utils.findRequiredViewAsType(source, R.id.qr_code1, "field 'qr_code1'", BaseDraweeView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    // The container and the inner poster2 are bound separately. The activity toggles the
    // container's visibility but draws only the inner view.
    target.poster2_container = Utils.findRequiredView(source, R.id.poster2_container, "field 'poster2_container'");
    target.poster2 = Utils.findRequiredView(source, R.id.poster2, "field 'poster2'");
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", BaseDraweeView.class);
    target.qr_code2 = Utils.findRequiredViewAsType(source, R.id.qr_code2, "field 'qr_code2'", BaseDraweeView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.layout_save = Utils.findRequiredView(source, R.id.layout_save, "field 'layout_save'");
    target.layout_share = Utils.findRequiredView(source, R.id.layout_share, "field 'layout_share'");
  }

  @Override
  public void unbind() {}
}
