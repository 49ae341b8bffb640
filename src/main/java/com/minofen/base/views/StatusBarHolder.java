package com.minofen.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 占住系统状态栏位置的空白 View：高度固定为状态栏高度，宽度按父布局给定。
 */
public class StatusBarHolder extends View {

    public StatusBarHolder(Context context) {
        super(context);
    }

    public StatusBarHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), getStatusBarHeight());
    }

    private int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
