/*
 * Gives RecyclerView items 15 dip of space above and below, and picks left and right offsets by
 * adapter position so the row starts and ends with 15 dip and neighbours sit 10 dip apart.
 */
package com.minofen.insurance.ui.widget.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.user.advert.ScreenUtils;

/**
 * 咨询专题2
 */
public class ZXZhuanTi2ItemDectoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 8420, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // NO_POSITION (-1) falls to the middle branch, except with an empty adapter, where it
        // equals totalCount - 1.
        int pos = parent.getChildAdapterPosition(view);
        int totalCount = parent.getAdapter().getItemCount();
        outRect.top = ScreenUtils.dipToPx(parent.getContext(), 15.0F);
        outRect.bottom = ScreenUtils.dipToPx(parent.getContext(), 15.0F);
        // With three items, positions 0, 1 and 2 get left/right of 15/10, 0/10 and 0/15 dip; a
        // lone item only meets this first branch, so its right side gets 10 dip.
        if (pos == 0) {
            outRect.left = ScreenUtils.dipToPx(parent.getContext(), 15.0F);
            outRect.right = ScreenUtils.dipToPx(parent.getContext(), 10.0F);
        } else if (pos == totalCount - 1) {
            outRect.left = 0;
            outRect.right = ScreenUtils.dipToPx(parent.getContext(), 15.0F);
        } else {
            outRect.left = 0;
            outRect.right = ScreenUtils.dipToPx(parent.getContext(), 10.0F);
        }

    }
}
