/*
 * Copies the views HeadLineComponent needs from an inflated hierarchy into its fields, and clears
 * them again. Each lookup goes through Utils.findRequiredView or findRequiredViewAsType, which
 * throw if a view is absent or of another type. unbind nulls the same five fields and works only
 * once.
 */
package com.minofen.insurance.homepage.health.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HeadLineComponent_ViewBinding implements Unbinder {

  /**
   * Public static hook field that this class never reads.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private HeadLineComponent target;

  @UiThread
  public HeadLineComponent_ViewBinding(HeadLineComponent target, View view) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(view, R.id.title, "field 'titleText'", TextView.class);
    target.subscribeLL = Utils.findRequiredView(view, R.id.subscribe_ll, "field 'subscribeLL'");
    target.subscribeClose = Utils.findRequiredView(view, R.id.subscribe_close, "field 'subscribeClose'");
    target.subcribeButton = Utils.findRequiredView(view, R.id.subcribe_button, "field 'subcribeButton'");
    target.horizontalRecycler = Utils.findRequiredViewAsType(view, R.id.horizontal_recycler, "field 'horizontalRecycler'",
        RecyclerView.class);
  }

    @Override
    public void unbind() {
        HeadLineComponent target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleText = null;
        target.subscribeLL = null;
        target.subscribeClose = null;
        target.subcribeButton = null;
        target.horizontalRecycler = null;
    }
}
