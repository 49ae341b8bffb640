/*
 * Spaces the cells of a three-column grid. Every cell gets a top gap, which is larger in the first
 * row. A cell also gets a right gap unless it is last in its row, and cells in the final row get
 * an extra bottom gap.
 */
package com.minofen.insurance.homepage.all.component;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.DeviceUtils;

public class HomeInsuranceKnowledgeComponent$4 extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    HomeInsuranceKnowledgeComponent component;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[] { outRect, view, parent, state }, this, changeQuickRedirect, false, 3656,
                new Class[] { Rect.class, View.class, RecyclerView.class, RecyclerView.State.class },
                Void.TYPE).isSupported) {
            return;
        }
        int total = parent.getAdapter().getItemCount(); // 视图总数目
        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view without an
        // adapter position. Then -1 % 3 is -1 and -1 / 3 is 0, so such a view gets the first-row
        // offsets.
        int id = parent.getChildAdapterPosition(view); // 子视图id
        int column = 3; // 列数
        // rowNumber holds the cell's column within its row and columnNumber holds its row index.
        // For position 7, 7 % 3 = 1 and 7 / 3 = 2.
        int rowNumber = id % column;
        int columnNumber = id / column;

        if (columnNumber == 0) {
            outRect.top = DeviceUtils.dpToPxDensity(parent.getContext(), 20.0F);
        } else {
            outRect.top = DeviceUtils.dpToPxDensity(parent.getContext(), 10.0F);
        }

        if (rowNumber < column -1) {
            outRect.right = DeviceUtils.dpToPxDensity(parent.getContext(), 11.0F);
        }

        // The last row index is (total - 1) / column. With 8 items that is 7 / 3 = 2, so positions
        // 6 and 7 get 23 dp below them.
        if (columnNumber == (total - 1) / column) {
            outRect.bottom = DeviceUtils.dpToPxDensity(parent.getContext(), 23.0F);
        }
    }
}
