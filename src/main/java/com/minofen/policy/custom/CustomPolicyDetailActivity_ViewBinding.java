/*
 * Finds the eight @BindView views of CustomPolicyDetailActivity by id in source and assigns them
 * to its fields; unbind sets the same fields back to null. The activity reads these fields in
 * initViews and in its fetch callbacks, so binding must happen before those run.
 */
package com.minofen.policy.custom;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class CustomPolicyDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CustomPolicyDetailActivity target;

    @UiThread
    public CustomPolicyDetailActivity_ViewBinding(CustomPolicyDetailActivity target, View source) {
        this.target = target;

        // advLayout and screen_short_view are bound as plain View objects, while the other six are
        // cast to their widget classes; a class mismatch throws instead of binding.
        target.advLayout = Utils.findRequiredView(source, R.id.adv_layout, "field 'advLayout'");
        target.adv = Utils.findRequiredViewAsType(source, R.id.simpleDraweeView, "field 'adv'", SimpleDraweeView.class);
        target.tip1 = Utils.findRequiredViewAsType(source, R.id.tips1, "field 'tip1'", TextView.class);
        target.tip2 = Utils.findRequiredViewAsType(source, R.id.tips2, "field 'tip2'", TextView.class);
        target.advTips = Utils.findRequiredViewAsType(source, R.id.adv_tips, "field 'advTips'", TextView.class);
        target.premiumUnit = Utils.findRequiredViewAsType(source, R.id.baofei_unit, "field 'premiumUnit'", TextView.class);
        target.screenShort = Utils.findRequiredViewAsType(source, R.id.screen_short, "field 'screenShort'", LinearLayout.class);
        target.screen_short_view = Utils.findRequiredView(source, R.id.screen_short_view, "field 'screen_short_view'");
    }

    @Override
    public void unbind() {
        CustomPolicyDetailActivity target = this.target;
        // The first unbind clears target, so a second call reaches this exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields makes any later unbind fail at once instead of clearing
        // the fields again.
        this.target = null;
        target.advLayout = null;
        target.adv = null;
        target.tip1 = null;
        target.tip2 = null;
        target.advTips = null;
        target.premiumUnit = null;
        target.screenShort = null;
        target.screen_short_view = null;
    }
}
