/*
 * Sets the side spacing of each cell in a two-column StaggeredGridLayoutManager grid. Header,
 * footer and other HLDefaultHolder cells get no side spacing. Every other cell gets the full edge
 * spacing on its outer side and half the gap on its inner side, both given in dp and converted to
 * pixels.
 */
package com.minofen.insurance.headline.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.insurance.headline.holder.HLDefaultHolder;

public class HLContentItemDecorate extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect  changeQuickRedirect;
    int edgeSpacing;
    int gapSpacing;

    public HLContentItemDecorate(int edgeSpacing, int gapSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.gapSpacing = gapSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 2712, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base call zeroes the rect, so the top and bottom offsets stay 0 and only left and
        // right are set below.
        super.getItemOffsets(outRect, view, parent, state);
        //获取Item所在列
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // The cast requires the grid's layout params. The span index, not the adapter position,
        // picks the column.
        int position = params.getSpanIndex();
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        //头部、尾部等默认Holder不设左右边距
        if (viewHolder != null && viewHolder instanceof HLDefaultHolder) {
            outRect.right = 0;
            outRect.left = 0;
        } else {
            // Even span indexes count as the left column. The gap is halved by integer division
            // before conversion, e.g. edge 12 and gap 10 give a left cell 12 dp on the left and 5
            // dp on the right, so the two columns sit 10 dp apart, while an odd gap of 9 gives 4
            // dp per side.
            if (position % 2 == 0) {
                //如果位置是左边一列，则左边距为edgeSpacing，右边距为gapSpacing的一半
                outRect.right = DeviceUtils.dpToPxDensity(view.getContext(), gapSpacing / 2);
                outRect.left = DeviceUtils.dpToPxDensity(view.getContext(), edgeSpacing);
            } else {
                //如果位置是右边一列，则右边距为edgeSpacing，左边距为gapSpacing的一半
                outRect.left = DeviceUtils.dpToPxDensity(view.getContext(), gapSpacing / 2);
                outRect.right = DeviceUtils.dpToPxDensity(view.getContext(), edgeSpacing);
            }
        }


    }
}
