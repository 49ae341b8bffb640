/*
 * Connects ConfirmDialog's seven view fields to an inflated confirm layout. The constructor finds
 * each one by id and assigns it on the target, and unbind sets them back to null. ButterKnife.bind
 * runs this constructor from ConfirmDialog.bindContent, so every id must be present in the view
 * that method receives.
 */
package com.minofen.base.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.R;

public class ConfirmDialog_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ConfirmDialog target;

    @UiThread
    public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        // The dividers are looked up with findRequiredView and no type, as they are only toggled
        // through View methods. The other fields must be TextViews or the lookup throws.
        target.mHorizontalDivider = Utils.findRequiredView(source, R.id.horizontal_divider, "field 'mHorizontalDivider'");
        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mBtnConfirm'", TextView.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mBtnCancel'", TextView.class);
        target.mVerticalDivider = Utils.findRequiredView(source, R.id.vertical_divider, "field 'mVerticalDivider'");
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        ConfirmDialog target = this.target;
        // Returning when target is already null means a repeated unbind does nothing.
        if (target == null) {
            return;
        }
        this.target = null;

        target.mTitle = null;
        target.mContent = null;
        target.mHorizontalDivider = null;
        target.mBtnConfirm = null;
        target.mBtnCancel = null;
        target.mVerticalDivider = null;
        target.mDesc = null;
    }
}
