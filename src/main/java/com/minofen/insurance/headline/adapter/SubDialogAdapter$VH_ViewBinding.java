/*
 * Connects SubDialogAdapter.VH to its row layout. The constructor resolves four required children
 * by id and assigns them to the holder's fields. unbind nulls those fields and drops the holder.
 * That dropped holder reference acts as a once-only flag, so a second unbind throws
 * IllegalStateException.
 */
package com.minofen.insurance.headline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.insurance.R;

public class SubDialogAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SubDialogAdapter.VH viewHolder;

    @UiThread
    public SubDialogAdapter$VH_ViewBinding(SubDialogAdapter.VH vh, View view) {
        this.viewHolder = vh;
        // Each lookup throws if the id is absent or its view is not the given class. The quoted
        // field name goes into that error message, so keep it in step with the field.
        vh.tv_title = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
        vh.tv_view_num = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_view_num, "field 'tv_view_num'", TextView.class);
        vh.tv_sub_num = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_sub_num, "field 'tv_sub_num'", TextView.class);
        vh.select = (ImageView) Utils.findRequiredViewAsType(view, R.id.select, "field 'select'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2796, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SubDialogAdapter.VH vh = this.viewHolder;
        if (vh != null) {
            this.viewHolder = null;
            vh.tv_title = null;
            vh.tv_view_num = null;
            vh.tv_sub_num = null;
            vh.select = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
