/*
 * Connects InviteBeenInvokeActivity's five view fields to the views in its layout and later clears
 * them. The constructor looks up each view by its R.id, checks its type and assigns it to the
 * matching field. Butterknife's findRequiredViewAsType throws when a view is missing or of the
 * wrong type, and the quoted field name is used in that error. unbind nulls the same five fields
 * and may be called only once.
 */
package com.minofen.policy.newfamily.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;

public class InviteBeenInvokeActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and cleared by unbind; null here marks the bindings as already
     * released.
     */
    private InviteBeenInvokeActivity target;

    @UiThread
    public InviteBeenInvokeActivity_ViewBinding(InviteBeenInvokeActivity inviteBeenInvokeActivity, View view) {
        this.target = inviteBeenInvokeActivity;
        inviteBeenInvokeActivity.img_head = (BaseDraweeView) Utils.findRequiredViewAsType(view, R.id.img_head, "field 'img_head'", BaseDraweeView.class);
        inviteBeenInvokeActivity.tv_name_relation = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_name_relation, "field 'tv_name_relation'", TextView.class);
        inviteBeenInvokeActivity.btn_confirm = (Button) Utils.findRequiredViewAsType(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        inviteBeenInvokeActivity.tv_deny = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_deny, "field 'tv_deny'", TextView.class);
        inviteBeenInvokeActivity.centerDraweeView = (SimpleDraweeView) Utils.findRequiredViewAsType(view, R.id.center_simpledraweeview, "field 'centerDraweeView'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        InviteBeenInvokeActivity target = this.target;
        if (target == null) {
            // A second unbind call finds target null and fails here rather than silently doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that later calls take the throw above; the local copy still
        // reaches the views to be released.
        this.target = null;
        target.img_head = null;
        target.tv_name_relation = null;
        target.btn_confirm = null;
        target.tv_deny = null;
        target.centerDraweeView = null;
    }
}
