/*
 * Looks up the two image views and two text views for NewPolicyDetailOfferComponent under the
 * source view, checking each view's class. A missing or mistyped view makes the constructor throw
 * IllegalStateException naming the field.
 */
package com.minofen.policy.detail.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.policy.R;

public class NewPolicyDetailOfferComponent_ViewBinding implements Unbinder {
    private NewPolicyDetailOfferComponent target;

    @UiThread
    public NewPolicyDetailOfferComponent_ViewBinding(NewPolicyDetailOfferComponent target, View source) {
        this.target = target;

        target.offerImage = Utils.findRequiredViewAsType(source, R.id.policy_offer_image, "field 'offerImage'", SimpleDraweeView.class);
        target.offerIcon = Utils.findRequiredViewAsType(source, R.id.policy_offer_icon, "field 'offerIcon'", SimpleDraweeView.class);
        target.offerTitle = Utils.findRequiredViewAsType(source, R.id.policy_offer_title, "field 'offerTitle'", TextView.class);
        target.offerDesc = Utils.findRequiredViewAsType(source, R.id.policy_offer_desc, "field 'offerDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        NewPolicyDetailOfferComponent target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target before the fields makes a repeated unbind a no-op.
        this.target = null;

        target.offerImage = null;
        target.offerIcon = null;
        target.offerTitle = null;
        target.offerDesc = null;
    }
}
