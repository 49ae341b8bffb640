/*
 * Wires the four annotated fields of ProductVideoComponent to the video view, controller, cover
 * image and play button in a source view, and nulls them on unbind. Each lookup checks presence
 * and type, so a layout that lacks one of these ids or holds another class fails at bind time.
 */
package com.minofen.policy.product.component;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.policy.R;

public class ProductVideoComponent_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards.
   */
  private ProductVideoComponent target;

  @UiThread
  public ProductVideoComponent_ViewBinding(ProductVideoComponent target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a ZAExoVideoView; the
    // same holds for the three lookups below with their own classes.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", ZAExoVideoView.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.video_controll, "field 'mediaController'", ZAExoMediaController.class);
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'playButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ProductVideoComponent target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the target's view references; the component's null checks on
    // videoView and mediaController then return their fallback values.
    target.videoView = null;
    target.mediaController = null;
    target.simpleDraweeView = null;
    target.playButton = null;
  }
}
