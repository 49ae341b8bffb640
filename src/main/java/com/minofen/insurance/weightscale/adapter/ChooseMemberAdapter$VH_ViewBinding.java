/*
 * Wires the three views of a member-picker row into a ChooseMemberAdapter.VH holder and later
 * releases them. The constructor looks each view up by id in the row's root view and casts it to
 * its field type. unbind clears the same fields and may run only once per binding.
 */
package com.minofen.insurance.weightscale.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class ChooseMemberAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ChooseMemberAdapter.VH target;

    @UiThread
    public ChooseMemberAdapter$VH_ViewBinding(ChooseMemberAdapter.VH target, View source) {
        this.target = target;

        // Each lookup throws with the field name in the message if the id is absent from the row
        // layout or the view has another type, so the layout must contain all three ids.
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", SimpleDraweeView.class);
        target.img_select_status = Utils.findRequiredViewAsType(source, R.id.img_select_status, "field 'img_select_status'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChooseMemberAdapter.VH target = this.target;
        // A second unbind call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.img_head = null;
        target.img_select_status = null;
    }
}
