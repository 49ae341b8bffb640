/*
 * Fills SelectDialog's six view fields by looking each one up by id in the source view; views
 * found with findRequiredViewAsType are also checked against the expected class. Each lookup gets
 * a field description string, which the library's helpers use in their error message. unbind later
 * sets the same six fields and the stored target to null.
 */
package com.minofen.base.views.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.R;

public class SelectDialog_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared by unbind, which then acts as the marker that the views were already released.
     */
    private SelectDialog target;

    @UiThread
    public SelectDialog_ViewBinding(SelectDialog target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mList'", ListView.class);
        target.mHorizontalDivider = Utils.findRequiredView(source, R.id.horizontal_divider, "field 'mHorizontalDivider'");
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mBtnCancel'", TextView.class);
        target.mVerticalDivider = Utils.findRequiredView(source, R.id.vertical_divider, "field 'mVerticalDivider'");
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mBtnConfirm'", TextView.class);
    }

    // releases the views bound to the target
    @Override
    public void unbind() {
        SelectDialog target = this.target;
        if (target == null) {
            return;
        }
        // Cleared before the fields, so a second unbind call returns at the null check above.
        this.target = null;

        target.mTitle = null;
        target.mList = null;
        target.mHorizontalDivider = null;
        target.mBtnCancel = null;
        target.mVerticalDivider = null;
        target.mBtnConfirm = null;
    }
}
