/*
 * GridView that measures to the full height of all its rows instead of a scrolling viewport. On
 * API 16 and above, it also narrows its measured width to exactly fit its columns.
 */
package com.minofen.base.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BetterGridView extends GridView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BetterGridView(Context context) {
        super(context);
    }

    public BetterGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BetterGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @TargetApi(16)
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 965, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 按内容展开全部高度，宽度按列数重新计算
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
        // getColumnWidth and getHorizontalSpacing need API 16. For example, 3 columns of 100 px
        // with 10 px spacing and 8 px padding per side give 300 + 20 + 16 = 336 px.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int numColumns = this.getNumColumns();
            this.setMeasuredDimension(this.getColumnWidth() * numColumns + (numColumns - 1) * this.getHorizontalSpacing() + this.getPaddingLeft() + this.getPaddingRight(), this.getMeasuredHeight());
        }
    }
}
