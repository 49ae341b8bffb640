/*
 * Binds the eight view fields of a product row holder. The constructor finds each required view in
 * source by its id, checks its type and stores it in the holder, and unbind nulls the same fields
 * again. ButterKnife.bind in the holder's constructor finds this class by its name.
 */
package com.minofen.policy.insurance.travel.ui.delegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class TravelProductDelegate$ProductHolder_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private TravelProductDelegate.ProductHolder target;

    @UiThread
    public TravelProductDelegate$ProductHolder_ViewBinding(TravelProductDelegate.ProductHolder target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw when the id is missing or the view has
        // the wrong type, and the quoted field name goes into that error message.
        target.mImg = Utils.findRequiredViewAsType(source, R.id.productImageView, "field 'mImg'", SimpleDraweeView.class);
        target.mProductName = Utils.findRequiredViewAsType(source, R.id.productNameTxt, "field 'mProductName'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.priceTxt, "field 'mPrice'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.text_desc, "field 'mDesc'", TextView.class);
        target.mHeader = Utils.findRequiredView(source, R.id.product_header, "field 'mHeader'");
        target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.text_header, "field 'mHeaderText'", TextView.class);
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mDesc2 = Utils.findRequiredViewAsType(source, R.id.text_desc_2, "field 'mDesc2'", TextView.class);
    }

    @Override
    public void unbind() {
        TravelProductDelegate.ProductHolder target = this.target;
        // unbind works only once: the target reference is cleared first, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mImg = null;
        target.mProductName = null;
        target.mPrice = null;
        target.mDesc = null;
        target.mHeader = null;
        target.mHeaderText = null;
        target.mDivider = null;
        target.mDesc2 = null;
    }
}
