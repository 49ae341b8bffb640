/*
 * Connects the annotated fields of PolicyDetailInsuranceContentComponent to views in a source
 * view, and nulls them on unbind. These fields include the three lists, the expand control with
 * its label and arrow, and the divider. initViews dereferences these fields for adapters and the
 * click listener, so they must be bound before it runs.
 */
package com.minofen.policy.detail.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;

public class PolicyDetailInsuranceContentComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PolicyDetailInsuranceContentComponent target;

    @UiThread
    public PolicyDetailInsuranceContentComponent_ViewBinding(PolicyDetailInsuranceContentComponent target, View source) {
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.goto_detail = Utils.findRequiredViewAsType(source, R.id.goto_detail, "field 'goto_detail'", TextView.class);
        target.top_list = Utils.findRequiredViewAsType(source, R.id.top_list, "field 'top_list'", VerticalRecyclerView.class);
        target.center_list = Utils.findRequiredViewAsType(source, R.id.center_list, "field 'center_list'", VerticalRecyclerView.class);
        target.bottom_list = Utils.findRequiredViewAsType(source, R.id.bottom_list, "field 'bottom_list'", VerticalRecyclerView.class);
        // The expand control is looked up as a plain View because only its tag, visibility and
        // click listener are used.
        target.showMore = Utils.findRequiredView(source, R.id.more, "field 'showMore'");
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.more_text = Utils.findRequiredViewAsType(source, R.id.more_txt, "field 'more_text'", TextView.class);
        // The divider is also a plain View, since bindDuty only toggles its visibility.
        target.jiaoqiang_line = Utils.findRequiredView(source, R.id.jiaoqiang_line, "field 'jiaoqiang_line'");
    }

    @Override
    public void unbind() {
        PolicyDetailInsuranceContentComponent target = this.target;
        // A null target means unbind already ran, so a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Every bound field is nulled, leaving the component without view references.
        target.title = null;
        target.goto_detail = null;
        target.top_list = null;
        target.center_list = null;
        target.bottom_list = null;
        target.showMore = null;
        target.icon = null;
        target.more_text = null;
        target.jiaoqiang_line = null;
    }
}
