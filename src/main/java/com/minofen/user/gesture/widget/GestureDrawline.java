package com.minofen.user.gesture.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的绘制层：3x3 的点，手指划过的点依次连成线，松手后得到点编号（1-9）组成的密码。
 * 校验模式下与设置的密码比对，回调成功或失败；否则只回调输入的密码。
 */
public class GestureDrawline extends View {
    private static final int NORMAL = Color.parseColor("#d8d8d8");
    private static final int SELECTED = Color.parseColor("#3cb371");
    private static final int ERROR = Color.parseColor("#f42835");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> selected = new ArrayList<>();
    private final boolean hideStroke;
    private final GestureCallBack callBack;

    private boolean verifyMode;
    private String password = "";
    private boolean error;
    private float touchX = -1;
    private float touchY = -1;

    public GestureDrawline(Context context, boolean hideStroke, GestureCallBack callBack) {
        super(context);
        this.hideStroke = hideStroke;
        this.callBack = callBack;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setVerifyMode(boolean verifyMode) {
        this.verifyMode = verifyMode;
    }

    public void setPassword(String password) {
        this.password = password == null ? "" : password;
    }

    /**
     * 点 index（0-8）的圆心与半径，格子均分当前宽高
     */
    private float centerX(int index) {
        return getWidth() / 6f * (2 * (index % 3) + 1);
    }

    private float centerY(int index) {
        return getHeight() / 6f * (2 * (index / 3) + 1);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    int pointAt(float x, float y) {
        float r = radius();
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= r * r) {
                return i;
            }
        }
        return -1;
    }

    private String code() {
        StringBuilder sb = new StringBuilder();
        for (int i : selected) {
            sb.append(i + 1);
        }
        return sb.toString();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacksAndMessages(null);
                reset();
                addPointAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                addPointAt(event.getX(), event.getY());
                touchX = event.getX();
                touchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                touchX = -1;
                touchY = -1;
                finishInput();
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void addPointAt(float x, float y) {
        int index = pointAt(x, y);
        if (index >= 0 && !selected.contains(index)) {
            selected.add(index);
        }
    }

    private void finishInput() {
        if (selected.isEmpty()) {
            return;
        }
        String input = code();
        if (callBack == null) {
            return;
        }
        callBack.onGestureCodeInput(input);
        if (verifyMode) {
            if (input.equals(password)) {
                callBack.onCheckedSuccess();
            } else {
                error = true;
                callBack.onCheckedFail();
            }
        }
    }

    private void reset() {
        selected.clear();
        error = false;
        touchX = -1;
        touchY = -1;
    }

    /**
     * delayMillis 后清掉已画的线与选中的点
     */
    public void clearDrawlineState(long delayMillis) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
                invalidate();
            }
        }, delayMillis);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        int active = error ? ERROR : SELECTED;
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i) && !hideStroke;
            pointPaint.setStyle(Paint.Style.STROKE);
            pointPaint.setStrokeWidth(r / 12f);
            pointPaint.setColor(on ? active : NORMAL);
            canvas.drawCircle(centerX(i), centerY(i), r, pointPaint);
            if (on) {
                pointPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(i), centerY(i), r / 3f, pointPaint);
            }
        }
        if (hideStroke || selected.isEmpty()) {
            return;
        }
        linePaint.setColor(active);
        linePaint.setStrokeWidth(r / 8f);
        for (int i = 1; i < selected.size(); i++) {
            int a = selected.get(i - 1);
            int b = selected.get(i);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), linePaint);
        }
        if (touchX >= 0) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
        }
    }

    public interface GestureCallBack {
        /**
         * 松手后输入的密码，点编号 1-9 依次相连
         */
        void onGestureCodeInput(String inputCode);

        void onCheckedSuccess();

        void onCheckedFail();
    }
}
