package com.minofen.policy.family.view.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.minofen.policy.family.view.pickerview.listener.OnItemSelectedListener;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A vertical wheel of texts. totalScrollY is how far the wheel has turned from initPosition, in
 * pixels; the item at the centre line is the current one. A drag turns it, a fling keeps it
 * turning (slowing down), and when it stops it snaps so that an item sits on the centre line;
 * ScrollTask does the snapping and WheelHandler redraws and reports the selection on the main
 * thread. Without loop the wheel stops at its first and last items.
 */
public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    public enum DividerType {
        FILL, WRAP
    }

    static final int VISIBLE_ITEMS = 7;

    final WheelHandler handler;
    private final GestureDetector gestureDetector;
    OnItemSelectedListener onItemSelectedListener;

    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;

    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();

    private List<?> items;
    private String label;
    private boolean centerLabel = true;
    private boolean centerText = true;
    private DividerType dividerType = DividerType.FILL;
    private float lineSpacingMultiplier = 1.6F;
    private int textSize;

    boolean isLoop;
    float itemHeight;
    int initPosition;
    float totalScrollY;
    private int selectedItem;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new WheelHandler(this);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        textSize = (int) (18 * getResources().getDisplayMetrics().scaledDensity);
        outPaint.setColor(0xFFA8A8A8);
        centerPaint.setColor(0xFF2A2A2A);
        dividerPaint.setColor(0xFFD5D5D5);
        applyTextSize();
    }

    private void applyTextSize() {
        outPaint.setTextSize(textSize);
        centerPaint.setTextSize(textSize);
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        itemHeight = lineSpacingMultiplier * (metrics.descent - metrics.ascent);
    }

    public void setAdapterItems(List<?> items) {
        this.items = items;
        initPosition = 0;
        totalScrollY = 0;
        selectedItem = 0;
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public final void setTypeface(Typeface font) {
        outPaint.setTypeface(font);
        centerPaint.setTypeface(font);
    }

    /** The text size in sp. */
    public final void setTextSize(float size) {
        if (size > 0.0F) {
            textSize = (int) (getResources().getDisplayMetrics().scaledDensity * size);
            applyTextSize();
            invalidate();
        }
    }

    public final void setTextColorCenter(int color) {
        centerPaint.setColor(color);
    }

    public final void setTextColorOut(int color) {
        outPaint.setColor(color);
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
    }

    public void setDividerType(DividerType type) {
        if (type != null) {
            dividerType = type;
        }
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
            applyTextSize();
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void setGravityCenter(boolean centerText) {
        this.centerText = centerText;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public final void setCurrentItem(int currentItem) {
        int count = getItemsCount();
        selectedItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        initPosition = selectedItem;
        totalScrollY = 0;
        invalidate();
    }

    public final int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    /** The index at the centre line. */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (isLoop) {
            index %= count;
            return index < 0 ? index + count : index;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Turns the wheel by the fling's speed (pixels per second), slowing down until it stops. */
    public final void scrollBy(final float velocityY) {
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new Runnable() {
            float velocity = Math.max(-4000F, Math.min(4000F, velocityY));

            @Override
            public void run() {
                if (Math.abs(velocity) < 20F) {
                    cancelFuture();
                    handler.sendEmptyMessage(2000);
                    return;
                }
                totalScrollY -= velocity / 100F;
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    if (totalScrollY < top || totalScrollY > bottom) {
                        totalScrollY = Math.max(top, Math.min(totalScrollY, bottom));
                        velocity = 0;
                    }
                }
                velocity = velocity * 0.94F;
                handler.sendEmptyMessage(1000);
            }
        }, 0, 10, TimeUnit.MILLISECONDS);
    }

    /** Snaps the wheel so that the nearest item sits on the centre line. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        float remainder = totalScrollY % itemHeight;
        int offset;
        if (Math.abs(remainder) > itemHeight / 2F) {
            offset = (int) (remainder > 0 ? remainder - itemHeight : remainder + itemHeight);
        } else {
            offset = (int) remainder;
        }
        future = executor.scheduleWithFixedDelay(new ScrollTask(this, -offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** Called on the main thread once the wheel stands still: reports the item at the centre. */
    protected final void onItemSelected() {
        selectedItem = getCurrentItem();
        invalidate();
        if (onItemSelectedListener != null) {
            postDelayed(new SelectedRunnable(this), 200L);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean fling = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(totalScrollY, bottom));
                }
                invalidate();
                break;
            default:
                if (!fling) {
                    smoothScroll(ACTION.DAGGLE);
                }
                break;
        }
        return true;
    }

    private String textOf(int index) {
        int count = getItemsCount();
        if (isLoop) {
            index %= count;
            if (index < 0) {
                index += count;
            }
        } else if (index < 0 || index >= count) {
            return null;
        }
        Object item = items.get(index);
        return item == null ? "" : item.toString();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float centerY = getHeight() / 2F;
        float top = centerY - itemHeight / 2F;
        float bottom = centerY + itemHeight / 2F;
        int current = initPosition + (int) Math.floor(totalScrollY / itemHeight);
        float shift = totalScrollY - (float) Math.floor(totalScrollY / itemHeight) * itemHeight;
        Rect bounds = new Rect();
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            String text = textOf(current + i);
            if (text == null) {
                continue;
            }
            if (label != null && !centerLabel) {
                text = text + label;
            }
            float itemCenter = centerY + i * itemHeight - shift;
            boolean atCenter = itemCenter > top && itemCenter <= bottom;
            Paint paint = atCenter ? centerPaint : outPaint;
            paint.getTextBounds(text, 0, text.length(), bounds);
            float x = centerText ? (getWidth() - bounds.width()) / 2F : getPaddingLeft();
            canvas.drawText(text, x, itemCenter + bounds.height() / 2F, paint);
        }
        float left = 0;
        float right = getWidth();
        if (dividerType == DividerType.WRAP) {
            left = getWidth() / 4F;
            right = getWidth() * 3 / 4F;
        }
        canvas.drawLine(left, top, right, top, dividerPaint);
        canvas.drawLine(left, bottom, right, bottom, dividerPaint);
        if (label != null && centerLabel) {
            canvas.drawText(label, getWidth() - centerPaint.measureText(label) - getPaddingRight(),
                    centerY + centerPaint.getTextSize() / 2.5F, centerPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        executor.shutdownNow();
        super.onDetachedFromWindow();
    }
}
