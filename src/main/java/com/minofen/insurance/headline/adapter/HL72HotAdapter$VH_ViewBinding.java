/*
 * Looks up the four views of an HL72HotAdapter.VH row by id inside the row's inflated view and
 * stores them on the holder, and unbind clears them again. Each required lookup throws if its id
 * is absent, or if a TextView field finds a view of another type, so the row layout must contain
 * all four ids.
 */
package com.minofen.insurance.headline.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HL72HotAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HL72HotAdapter.VH target;

    @UiThread
    public HL72HotAdapter$VH_ViewBinding(HL72HotAdapter.VH target, View source) {
        this.target = target;

        target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_mark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tv_mark'", TextView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        // The binding drops its holder before clearing the fields, so a second unbind stops at the
        // null check instead of repeating the work.
        HL72HotAdapter.VH target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.tv_rank = null;
        target.tv_title = null;
        target.tv_mark = null;
        target.divider = null;
    }

}
