/*
 * Fills WheelDialog's six view fields by looking each one up by id in the source view; views found
 * with findRequiredViewAsType are also checked against the expected class, including the WheelView
 * and the LinearLayout that holds the title. Each lookup gets a field description string, which
 * the library's helpers use in their error message. unbind later sets the fields and the stored
 * target to null.
 */
package com.minofen.base.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.R;

public class WheelDialog_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WheelDialog target;

    @UiThread
    public WheelDialog_ViewBinding(WheelDialog target, View source) {
        this.target = target;

        target.mWheel = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'mWheel'", WheelView.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mBtnCancel'", TextView.class);
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mBtnConfirm'", TextView.class);
        target.mTvUse = Utils.findRequiredViewAsType(source, R.id.wheel_dialog_use, "field 'mTvUse'", TextView.class);
        target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    }

    // releases the views bound to the target
    @Override
    public void unbind() {
        WheelDialog target = this.target;
        if (target == null) {
            return;
        }
        // Clearing the target first makes any later unbind call return at the null check.
        this.target = null;

        target.mWheel = null;
        target.mBtnCancel = null;
        target.mBtnConfirm = null;
        target.mTvUse = null;
        target.mLine = null;
        target.titleLayout = null;
    }
}
