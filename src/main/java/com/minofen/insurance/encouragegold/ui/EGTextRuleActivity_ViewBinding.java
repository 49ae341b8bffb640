/*
 * Binds the activity's single TextView with id content, which initViews fills with the rule text,
 * and clears it on unbind. A second unbind throws because target is already null.
 */
package com.minofen.insurance.encouragegold.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class EGTextRuleActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EGTextRuleActivity target;

    @UiThread
    public EGTextRuleActivity_ViewBinding(EGTextRuleActivity target, View source) {
        this.target = target;

        // Throws if the layout has no content view or that view is not a TextView.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    public void unbind() {
        EGTextRuleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.content = null;
    }
}
