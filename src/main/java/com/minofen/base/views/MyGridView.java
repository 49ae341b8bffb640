/*
 * GridView that measures to the full height of all its rows instead of scrolling inside a bounded
 * viewport. On API 16 and above, it also narrows its measured width to exactly fit its columns.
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

public class MyGridView extends GridView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    @TargetApi(16)
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 984, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 按内容展开全部高度，宽度按列数重新计算
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
        // getColumnWidth and getHorizontalSpacing need API 16. For example, 4 columns of 50 px
        // with 6 px spacing and no padding give 200 + 18 = 218 px.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            int numColumns = this.getNumColumns();
            this.setMeasuredDimension(this.getColumnWidth() * numColumns + (numColumns - 1) * this.getHorizontalSpacing() + this.getPaddingLeft() + this.getPaddingRight(), this.getMeasuredHeight());
        }
    }
}
