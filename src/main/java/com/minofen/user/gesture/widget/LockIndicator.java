package com.minofen.user.gesture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 设置手势时顶部的 3x3 小图，亮出第一次画下的点
 */
public class LockIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String path = "";

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * path 为点编号 1-9 组成的串，空串清空
     */
    public void setPath(String path) {
        this.path = path == null ? "" : path;
        invalidate();
    }

    boolean isLit(int number) {
        return path.indexOf(Character.forDigit(number, 10)) >= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellW = getWidth() / 3f;
        float cellH = getHeight() / 3f;
        float r = Math.min(cellW, cellH) / 3f;
        for (int i = 0; i < 9; i++) {
            boolean lit = isLit(i + 1);
            paint.setStyle(lit ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(lit ? Color.parseColor("#3cb371") : Color.parseColor("#d8d8d8"));
            canvas.drawCircle(cellW * (i % 3) + cellW / 2, cellH * (i / 3) + cellH / 2, r, paint);
        }
    }
}
