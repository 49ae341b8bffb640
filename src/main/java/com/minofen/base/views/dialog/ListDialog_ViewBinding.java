/*
 * Binds views for ListDialog in ButterKnife's pattern. The constructor looks up each required view
 * by id in the inflated layout and writes it into the matching ListDialog field, and unbind clears
 * those fields and the target reference. The findRequired calls fail with an exception naming the
 * field when a view id is missing from the layout.
 */
package com.minofen.base.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.R;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;

public class ListDialog_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ListDialog target;

    @UiThread
    public ListDialog_ViewBinding(ListDialog target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerList'", VerticalRecyclerView.class);
        target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", ImageView.class);

        target.mTopMargin = Utils.findRequiredView(source, R.id.top_margin, "field 'mTopMargin'");
        target.mMidMargin = Utils.findRequiredView(source, R.id.mid_margin, "field 'mMidMargin'");
        target.mBottomMargin = Utils.findRequiredView(source, R.id.bottom_margin, "field 'mBottomMargin'");
    }

    @Override
    public void unbind() {
        ListDialog target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first means a second unbind returns early at the null check.
        this.target = null;

        target.mTitle = null;
        target.mRecyclerList = null;
        target.mClose = null;
        target.mTopMargin = null;
        target.mMidMargin = null;
        target.mBottomMargin = null;
    }

}
