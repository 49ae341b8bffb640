/*
 * Connects the two list fields of PolicyDetailFunctionComponent to views in a source view and
 * nulls them on unbind; a second unbind throws.
 */
package com.minofen.policy.detail.component;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;

public class PolicyDetailFunctionComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PolicyDetailFunctionComponent target;

    @UiThread
    public PolicyDetailFunctionComponent_ViewBinding(PolicyDetailFunctionComponent target, View source) {
        this.target = target;
        // Required lookups fail at once, naming the field, if the layout lacks either id or holds
        // the wrong view type there.
        target.horizontal_list = Utils.findRequiredViewAsType(source, R.id.horizontal_list, "field 'horizontal_list'", RecyclerView.class);
        target.vertical_list = Utils.findRequiredViewAsType(source, R.id.vertical_list, "field 'vertical_list'", VerticalRecyclerView.class);
    }

    @Override
    public void unbind() {
        PolicyDetailFunctionComponent target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first marks the binding as cleared, so a second unbind reaches the
        // check above and throws.
        this.target = null;
        target.horizontal_list = null;
        target.vertical_list = null;
    }
}
