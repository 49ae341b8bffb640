/*
 * Binds and releases the view fields of a HlLookTabAdapter.VH. The constructor looks up each
 * required child of the item view by id and stores it in the holder. unbind clears those fields
 * and the stored holder, and that null holder is what makes a second unbind throw.
 */
package com.minofen.insurance.headline.adapter;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.insurance.R;

public class HlLookTabAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HlLookTabAdapter.VH viewHolder;

    @UiThread
    public HlLookTabAdapter$VH_ViewBinding(HlLookTabAdapter.VH vh, View view) {
        this.viewHolder = vh;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is
        // another class, so item_hl_look_tab must keep these three ids with these view types.
        vh.space = (Space) Utils.findRequiredViewAsType(view, R.id.space, "field 'space'", Space.class);
        vh.end_space = (Space) Utils.findRequiredViewAsType(view, R.id.end_space, "field 'end_space'", Space.class);
        vh.tv_tab = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_tab, "field 'tv_tab'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2783, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HlLookTabAdapter.VH vh = this.viewHolder;
        if (vh != null) {
            this.viewHolder = null;
            vh.space = null;
            vh.end_space = null;
            vh.tv_tab = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
