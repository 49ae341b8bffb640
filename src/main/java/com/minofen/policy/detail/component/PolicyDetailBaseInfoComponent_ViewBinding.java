/*
 * Connects the annotated view fields of PolicyDetailBaseInfoComponent to views found in a source
 * view, and clears them again on unbind. The component's methods dereference these fields, so this
 * binding must come first, and unbind may run only once.
 */
package com.minofen.policy.detail.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class PolicyDetailBaseInfoComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Component whose fields are filled; unbind sets it to null to mark the bindings as cleared.
     */
    private PolicyDetailBaseInfoComponent target;

    @UiThread
    public PolicyDetailBaseInfoComponent_ViewBinding(PolicyDetailBaseInfoComponent target, View source) {
        this.target = target;
        // Each lookup is a required find, so a layout missing one of these ids fails here with the
        // field name in the message, not later with a null field.
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.insurance_number = Utils.findRequiredViewAsType(source, R.id.insurance_number, "field 'insurance_number'", TextView.class);
        target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
        target.recommend = Utils.findRequiredView(source, R.id.recommend, "field 'recommend'");
        target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.base_simpledraweeview, "field 'simpleDraweeView'", SimpleDraweeView.class);
        target.recommend_txt = Utils.findRequiredViewAsType(source, R.id.recommend_txt, "field 'recommend_txt'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    public void unbind() {
        PolicyDetailBaseInfoComponent target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulls every bound field, so the component keeps no view references after unbinding.
        target.status = null;
        target.title = null;
        target.insurance_number = null;
        target.order_number = null;
        target.recommend = null;
        target.simpleDraweeView = null;
        target.recommend_txt = null;
        target.line = null;
    }
}
