/*
 * Lays out short text items as chips in a wrapping flow, each with a small grey rounded dot, and
 * caps the height at two rows. setData rebuilds the chips from a list, and onMeasure trims the
 * measured height to twice the first chip's height.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.ProductLinkItem;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class ProductWalfareCell extends FlowLayout {
    /**
     * Last list passed to setData; it is set even when null.
     */
    List<ProductLinkItem> items;
    
    public ProductWalfareCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ProductWalfareCell(Context context) {
        super(context);
    }
    
    public void setData(List<ProductLinkItem> data) {
        items = data;
        
        // A null list keeps the chips already shown, though items is now null.
        if (data == null) {
            return;
        }
        
        removeAllViews();
        
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        for (ProductLinkItem item : items) {
            // Inflated without a parent; the layout params built below are passed to addView.
            View cell = layoutInflater.inflate(R.layout.product_warefare_cell_layout, null);
            View dotView = cell.findViewById(R.id.dot_view);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DeviceUtils.dpToPxDensity(getContext(), 4f));
            drawable.setColor(Color.parseColor("#909090"));
            dotView.setBackground(drawable);
            
            TextView walfareInfo = (TextView) cell.findViewById(R.id.walfare_text);
            walfareInfo.setText(item.getText());
    
            FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
            // Only a right margin of 8dp separates neighbouring chips; rows get no extra spacing.
            layoutParams.setMargins(0, 0, DeviceUtils.dpToPxDensity(getContext(), 8f), 0);
            
            addView(cell, layoutParams);
        }
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        
        // Limit the layout to two rows of cells
        View cell = getChildAt(0);
        if (cell != null) {
            measureChild(cell, widthMeasureSpec, heightMeasureSpec);
            // Two rows are assumed to be twice the first chip's height, e.g. a 30 px chip caps the
            // view at 60 px, so a measured 95 px becomes 60 px while 50 px is kept.
            int expectHeight = cell.getMeasuredHeight() * 2;
            if (height > expectHeight) {
                setMeasuredDimension(width, expectHeight);
            }
        }
    }
}
