/*
 * Sets only left and right offsets for RecyclerView items by adapter position: 15 dip before the
 * first item, 15 dip after the last and 8 dip between neighbours, leaving top and bottom
 * untouched.
 */
package com.minofen.insurance.ui.widget.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.user.advert.ScreenUtils;

public class ZhuanTiVideoDectoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 8421, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        int pos = parent.getChildAdapterPosition(view);
        int totalCount = parent.getAdapter().getItemCount();
        // For four items, positions 0 to 3 get left/right of 15/8, 0/8, 0/8 and 0/15 dip; a single
        // item gets 15/8 because position 0 is tested first.
        if (pos == 0) {
            outRect.left = ScreenUtils.dipToPx(parent.getContext(), 15.0F);
            outRect.right = ScreenUtils.dipToPx(parent.getContext(), 8.0F);
        } else if (pos == totalCount - 1) {
            outRect.left = 0;
            outRect.right = ScreenUtils.dipToPx(parent.getContext(), 15.0F);
        } else {
            outRect.left = 0;
            outRect.right = ScreenUtils.dipToPx(parent.getContext(), 8.0F);
        }

    }
}
