/*
 * Binds the four views of one rank row to the fields of a DialogRankAdapter.VH and clears them
 * again on unbind; the constructor does every lookup at once, so a row layout lacking any of the
 * ids fails as soon as the binding is built.
 */
package com.minofen.insurance.encouragegold.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class DialogRankAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogRankAdapter.VH target;

    /**
     * Utils.findRequiredViewAsType throws IllegalStateException when an id is absent or its view
     * has another type, and names the field in the message.
     */
    @UiThread
    public DialogRankAdapter$VH_ViewBinding(DialogRankAdapter.VH target, View source) {
        this.target = target;

        target.img_rank = Utils.findRequiredViewAsType(source, R.id.img_rank, "field 'img_rank'", ImageView.class);
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", BaseDraweeView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    }

    @Override
    public void unbind() {
        DialogRankAdapter.VH target = this.target;
        if (target == null) {
            return;
        }
        // Nulling target first makes a second unbind return early at the check above.
        this.target = null;

        target.img_rank = null;
        target.img_head = null;
        target.tv_name = null;
        target.tv_money = null;
    }
}
