package com.minofen.user.gesture.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 手势密码的容器：放进页面给出的父布局，宽度取父布局宽度，高度与宽相等。
 */
public class GestureContentView extends FrameLayout {
    private final GestureDrawline drawline;

    public GestureContentView(Context context, boolean isHideGestureStroke, GestureDrawline.GestureCallBack callBack) {
        super(context);
        drawline = new GestureDrawline(context, isHideGestureStroke, callBack);
        addView(drawline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setParentView(ViewGroup parent) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int square = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        super.onMeasure(square, square);
    }

    public void setGesturePassword(String password) {
        drawline.setPassword(password);
    }

    /**
     * true：比对已设置的密码；false：录入新密码
     */
    public void setIsVerifyGesture(boolean isVerify) {
        drawline.setVerifyMode(isVerify);
    }

    public void clearDrawlineState(long delayMillis) {
        drawline.clearDrawlineState(delayMillis);
    }

    public void clearDrawing(long delayMillis) {
        drawline.clearDrawlineState(delayMillis);
    }

    GestureDrawline getDrawline() {
        return drawline;
    }
}
