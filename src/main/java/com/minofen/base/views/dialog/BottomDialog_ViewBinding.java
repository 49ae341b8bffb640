/*
 * Connects BottomDialog's action and divider fields to the views of an inflated layout. The
 * constructor looks each one up by id and stores it on the target, and unbind clears them again.
 * ButterKnife.bind runs this constructor, so every id here must exist in the view it is given.
 */
package com.minofen.base.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.R;

public class BottomDialog_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private BottomDialog target;

    @UiThread
    public BottomDialog_ViewBinding(BottomDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the
        // quoted field name goes into that error message.
        target.action1View = Utils.findRequiredViewAsType(source, R.id.action1, "field 'action1View'", TextView.class);
        target.action2View = Utils.findRequiredViewAsType(source, R.id.action2, "field 'action2View'", TextView.class);
        target.action3View = Utils.findRequiredViewAsType(source, R.id.action3, "field 'action3View'", TextView.class);
        target.action4View = Utils.findRequiredViewAsType(source, R.id.action4, "field 'action4View'", TextView.class);

        target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
        target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
        target.divider3 = Utils.findRequiredView(source, R.id.divider3, "field 'divider3'");
    }

    @Override
    public void unbind() {
        BottomDialog target = this.target;
        // A second unbind finds target already null and returns, so the fields are cleared only
        // once.
        if (target == null) {
            return;
        }
        this.target = null;

        target.action1View = null;
        target.action2View = null;
        target.action3View = null;
        target.action4View = null;

        target.divider1 = null;
        target.divider2 = null;
        target.divider3 = null;
    }

}
