/*
 * Binds each view field of PolicyRenewalDetailActivity to the view with its layout id when the
 * binding is constructed, and clears those fields again in unbind. Utils.findRequiredViewAsType
 * fails at once if an id is missing from the inflated layout or the view has another type, so
 * layout edits and field types must stay in step.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class PolicyRenewalDetailActivity_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the bound activity; it is set to null on unbind, which makes later unbind calls return
     * early.
     */
    private PolicyRenewalDetailActivity target;

    @UiThread
    public PolicyRenewalDetailActivity_ViewBinding(PolicyRenewalDetailActivity target, View source) {
        this.target = target;
        target.mPaymethodBackground = Utils.findRequiredViewAsType(source, R.id.paymethod_background, "field 'mPaymethodBackground'", LinearLayout.class);
        target.mPayMethodLogo = Utils.findRequiredViewAsType(source, R.id.image_paymethod, "field 'mPayMethodLogo'", SimpleDraweeView.class);
        target.mBindCancel = Utils.findRequiredViewAsType(source, R.id.cancel_bind, "field 'mBindCancel'", LinearLayout.class);
        target.mBindChange = Utils.findRequiredViewAsType(source, R.id.change_bind, "field 'mBindChange'", LinearLayout.class);
        target.mBindTime = Utils.findRequiredViewAsType(source, R.id.tv_bind_time, "field 'mBindTime'", TextView.class);
        target.mBindNo = Utils.findRequiredViewAsType(source, R.id.tv_bind_card_no, "field 'mBindNo'", TextView.class);
        target.mPayMethodName = Utils.findRequiredViewAsType(source, R.id.tv_paymethod, "field 'mPayMethodName'", TextView.class);
        target.mRenewalMethod = Utils.findRequiredViewAsType(source, R.id.renewal_method, "field 'mRenewalMethod'", TextView.class);
        target.mPayMethodTitle = Utils.findRequiredViewAsType(source, R.id.paymethod_title, "field 'mPayMethodTitle'", TextView.class);
        target.mChangeBindTypeTips = Utils.findRequiredViewAsType(source, R.id.change_bind_tips, "field 'mChangeBindTypeTips'", TextView.class);
        target.mChangeBindTypeIcon = Utils.findRequiredViewAsType(source, R.id.change_bind_icon, "field 'mChangeBindTypeIcon'", ImageView.class);
        target.mGoingonProxy = Utils.findRequiredViewAsType(source, R.id.going_on_proxy, "field 'mGoingonProxy'", TextView.class);
    }

    @Override
    public void unbind() {
        PolicyRenewalDetailActivity target = this.target;
        // A repeated unbind finds target null and returns without touching the fields.
        if (target == null) {
            return;
        }
        // Releases the activity and every view field, so nothing held by this binding keeps them
        // alive after unbinding.
        this.target = null;
        target.mPaymethodBackground = null;
        target.mPayMethodLogo = null;
        target.mBindCancel = null;
        target.mBindChange = null;
        target.mBindTime = null;
        target.mBindNo = null;
        target.mPayMethodName = null;
        target.mRenewalMethod = null;
        target.mPayMethodTitle = null;
        target.mChangeBindTypeTips = null;
        target.mChangeBindTypeIcon = null;
        target.mGoingonProxy = null;
    }
}
