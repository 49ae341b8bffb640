/*
 * Connects MarketActivityBannerView's six view fields to child views found by id under the source
 * view, and later disconnects them. The constructor fills every field, and each lookup fails when
 * its view is absent or of the wrong type. unbind sets the fields back to null and may run only
 * once per binding.
 */
package com.minofen.insurance.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class MarketActivityBannerView_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MarketActivityBannerView target;

    @UiThread
    public MarketActivityBannerView_ViewBinding(MarketActivityBannerView target, View source) {
        this.target = target;

        // The quoted field description is used in the error raised when the view with this id is
        // missing or of another type.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.descText = Utils.findRequiredViewAsType(source, R.id.desc_text, "field 'descText'", TextView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", ViewFlipper.class);
        target.backgroundDrawee = Utils.findRequiredViewAsType(source, R.id.background_drawee, "field 'backgroundDrawee'", SimpleDraweeView.class);
        target.imageDrawee = Utils.findRequiredViewAsType(source, R.id.image_drawee, "field 'imageDrawee'", SimpleDraweeView.class);
        // dotView is declared as a plain View, so it is looked up without a type cast.
        target.dotView = Utils.findRequiredView(source, R.id.dot_view, "field 'dotView'");
    }

    @Override
    public void unbind() {
        MarketActivityBannerView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so this binding no longer holds on to the
        // view.
        this.target = null;

        target.titleText = null;
        target.descText = null;
        target.viewFlipper = null;
        target.backgroundDrawee = null;
        target.imageDrawee = null;
        target.dotView = null;
    }
}
