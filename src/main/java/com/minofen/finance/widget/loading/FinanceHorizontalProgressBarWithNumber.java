/*
 * Horizontal progress bar that draws itself: a reached line from the left padding to the progress
 * point, an optional progress label, then an unreached line to the bar end. Field defaults are
 * overridden by XML attributes in initAttrs before the paint is set up. onSizeChanged stores the
 * padded width in barWidth, and onDraw scales progress against it, so barWidth is zero until the
 * first layout.
 */
package com.minofen.finance.widget.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.minofen.finance.zafsdk.R;

public class FinanceHorizontalProgressBarWithNumber extends ProgressBar {
    protected Paint paint = new Paint();

    //color
    protected int textColor = 0xFFFC00D1;
    protected int reachColor = textColor;
    protected int unReachColor = 0xFFD3D6DA;

    //size
    protected int textSize = spToPx(10);
    protected int reachBarHeight = dpToPx(2);
    protected int unReachBarHeight = dpToPx(2);
    protected int textOffset = dpToPx(10);

    //else
    protected boolean drawText = false;
    protected int barWidth;

    public FinanceHorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public FinanceHorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinanceHorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(true);
        initAttrs(attrs);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setAlpha(100);  //设置透明度：0-255
    }

    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FinanceHorizontalProgressBarWithNumber);
            textColor = typedArray.getColor(R.styleable.FinanceHorizontalProgressBarWithNumber_progress_text_color2, textColor);
            textSize = (int) typedArray.getDimension(R.styleable.FinanceHorizontalProgressBarWithNumber_progress_text_size2, textSize);

            // Without its own attribute, the reached bar follows the resolved text color.
            reachColor = typedArray.getColor(R.styleable.FinanceHorizontalProgressBarWithNumber_progress_reached_color2, textColor);
            unReachColor = typedArray.getColor(R.styleable.FinanceHorizontalProgressBarWithNumber_progress_unreached_color2, unReachColor);
            reachBarHeight = (int) typedArray.getDimension(R.styleable.FinanceHorizontalProgressBarWithNumber_progress_reached_bar_height2, reachBarHeight);
            unReachBarHeight = (int) typedArray.getDimension(R.styleable.FinanceHorizontalProgressBarWithNumber_progress_unreached_bar_height2, unReachBarHeight);

            textOffset = (int) typedArray.getDimension(R.styleable.FinanceHorizontalProgressBarWithNumber_progress_text_offset2, textOffset);

            typedArray.recycle();
        }
    }

    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.save();
        // The origin moves to the left padding and the vertical middle, so all drawing below sits
        // at y = 0.
        canvas.translate(getPaddingLeft(), getHeight() / 2);

        boolean noNeedBg = false;


        // Example: max 100, progress 50 and barWidth 200 give radio 0.5 and progressPosX 100.
        float radio = getProgress() * 1.0f / getMax();
        float progressPosX = (int) (radio * barWidth);
        // The label is the raw progress plus a percent sign, so it reads as a percentage only when
        // max is 100.
        String text = getProgress() + "%";

        float textWidth = paint.measureText(text);
        // Ascent is negative, so using -textHeight as the baseline centers the label vertically on
        // the bar line.
        float textHeight = (paint.descent() + paint.ascent()) / 2;

        // A label that would overrun the bar is pinned flush right, and the unreached bar is
        // skipped. With barWidth 200, progressPosX 190 and label width 20, the sum 210 > 200, so
        // the label starts at 180.
        if (progressPosX + textWidth > barWidth && drawText) {
            noNeedBg = true;
            progressPosX = barWidth - textWidth;
        }

        // draw reach bar
        float endX = drawText ? progressPosX - textOffset / 2 : progressPosX;
        // With a label, the reached bar stops half the offset before it, using integer division:
        // position 100 and offset 10 end it at 95. An end that is not positive draws nothing.
        if (endX > 0) {
            paint.setColor(reachColor);
            paint.setStrokeWidth(reachBarHeight);
            canvas.drawLine(0, 0, endX, 0, paint);
        }

        if (drawText) {
            // draw text
            paint.setColor(textColor);
            canvas.drawText(text, progressPosX, -textHeight, paint);
        }

        // draw unreach bar
        if (!noNeedBg) {
            // Continuing the example, a 20-pixel label makes the unreached bar start at 100 + 5 +
            // 20 = 125.
            float start = drawText ? progressPosX + textOffset / 2 + textWidth : progressPosX;
            paint.setColor(unReachColor);
            paint.setStrokeWidth(unReachBarHeight);
            canvas.drawLine(start, 0, barWidth, 0, paint);
        }
        canvas.restore();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact parent height is kept. Otherwise the height is vertical padding plus the
        // largest of the two bar heights and the label glyph height, and that height is then
        // forced as EXACTLY.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) (getPaddingTop() + getPaddingBottom()
                + Math.max(Math.max(reachBarHeight, unReachBarHeight), Math.abs(paint.descent() + paint.ascent())));
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barWidth = w - getPaddingRight() - getPaddingLeft();
    }

    /**
     * These setters do not invalidate the view; changes show on the next draw.
     */
    public void setDrawText(boolean drawText) {
        this.drawText = drawText;
    }

    public void setReachColor(int reachColor) {
        this.reachColor = reachColor;
    }

    public void setUnReachColor(int unReachColor) {
        this.unReachColor = unReachColor;
    }

}
