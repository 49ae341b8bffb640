/*
 * Paints one bubble from the CmBubbleInfo stored in the view's tag: a small arrow when the
 * expiration is within a day, a small or big bubble image chosen by the length of the formatted
 * amount, the amount, a "元" unit label and the bubble name underneath. onMeasure stores width and
 * height, which onDraw uses to center everything horizontally. Each bitmap is decoded on every
 * draw and recycled right after use.
 */
package com.minofen.insurance.homepage.health.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.health.util.HealthUtils;
import com.minofen.insurance.homepage.health.data.CmBubbleInfo;

public class BubbleView extends View {

    Paint amountPaint;
    Paint smallPaint;
    int width, height;
    Context context;

    public BubbleView(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Makes sure onDraw is called for this plain View.
        this.setWillNotDraw(false);
        this.context = context;

        smallPaint = new Paint();
        smallPaint.setAntiAlias(true);
        smallPaint.setTextSize(DensityUtils2.dip2px(this.context, 10));
        smallPaint.setColor(Color.parseColor("#FF004B52"));
        smallPaint.setTextAlign(Paint.Align.CENTER);

        // Typeface.createFromAsset throws if the font asset is absent, so construction would fail.
        Typeface typeFont = Typeface.createFromAsset(this.context.getAssets(), "font/DIN-Medium.otf");
        amountPaint = new Paint();
        amountPaint.setAntiAlias(true);
        amountPaint.setTextSize(DensityUtils2.dip2px(this.context, 16));
        amountPaint.setTypeface(typeFont);
        amountPaint.setColor(Color.parseColor("#FF004B52"));
        amountPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The caller must set a CmBubbleInfo as the tag; without one nothing is painted.
        CmBubbleInfo bubble = (CmBubbleInfo) getTag();
        if (bubble == null) {
            return;
        }
        if (DateTimeUtils.isWithinDay(bubble.expirationTime)) {
            Bitmap arrowImg = BitmapFactory.decodeResource(getResources(), R.drawable.white_arrow_down);
            // The arrow is stretched into a 10dp by 5dp box centered at width / 2 along the top
            // edge.
            canvas.drawBitmap(arrowImg, new Rect(0, 0, arrowImg.getWidth(), arrowImg.getHeight()),
                    new RectF(width / 2 - DensityUtils2.dip2px(context, 5), 0, width / 2 + DensityUtils2.dip2px(context, 5), DensityUtils2.dip2px(context, 5)), smallPaint);
            arrowImg.recycle();
        }

        int ldevide = 0;                // 文字起始和结束位置的差
        int imgWidth = 0;
        int id;
        // Only the length of the formatted text matters here: up to 4 characters, such as "1.25",
        // picks the 46dp small image; anything longer picks the 56dp big one. Yellow is used when
        // the expiration falls within a day, white otherwise.
        String cur = HealthUtils.formatPrice((long) bubble.money);
        if (cur.length() <= 4) {
            ldevide = DensityUtils2.dip2px(context, 22);
            imgWidth = 46;
            if (DateTimeUtils.isWithinDay(bubble.expirationTime)) {
                id = R.drawable.bubble_small_yellow;
            } else {
                id = R.drawable.bubble_small_white;
            }
        } else {
            ldevide = DensityUtils2.dip2px(context, 37);
            imgWidth = 56;
            if (DateTimeUtils.isWithinDay(bubble.expirationTime)) {
                id = R.drawable.bubble_big_yellow;
            } else {
                id = R.drawable.bubble_big_white;
            }
        }
        Bitmap bubbleImg = BitmapFactory.decodeResource(getResources(), id);
        // The bubble is a square imgWidth dp wide, starting 10dp from the top and centered on
        // width / 2; imgWidth / 2 divides evenly for both 46 and 56.
        canvas.drawBitmap(bubbleImg, new Rect(0, 0, bubbleImg.getWidth(), bubbleImg.getHeight()),
                new RectF(width / 2 - DensityUtils2.dip2px(context, imgWidth / 2), DensityUtils2.dip2px(context, 10), width / 2 + DensityUtils2.dip2px(context, imgWidth / 2), DensityUtils2.dip2px(context, 10) + DensityUtils2.dip2px(context, imgWidth)), smallPaint);
        bubbleImg.recycle();

        // startCoord - ldevide is always 12dp in pixels, so the amount is centered 6dp left of the
        // middle whatever the bubble size. At a density factor of 2, small bubble: ldevide 44,
        // startCoord 68, amount x = width / 2 - 12, label x = width / 2 + 29.
        int startCoord = ldevide + DensityUtils2.dip2px(context, 10) + DensityUtils2.dip2px(context, 2);
        Paint.FontMetrics fm = amountPaint.getFontMetrics();
        int amountTextHeight = (int) (fm.descent - fm.ascent);
        // sige is the gap left when the text height is taken from the bubble height; the baseline
        // bottom - descent - sige centers the text box vertically inside the bubble.
        int sige = (DensityUtils2.dip2px(context, imgWidth) - amountTextHeight) / 2;
        String amount = HealthUtils.formatPrice((long) bubble.money);
        canvas.drawText(amount, width / 2 - (startCoord - ldevide) / 2, DensityUtils2.dip2px(context, 10 + imgWidth) - fm.descent - sige, amountPaint);

        Paint smallPaintRead = smallPaint;
        Paint.FontMetrics fmLabel = smallPaintRead.getFontMetrics();
        int labelTextHeight = (int) (fmLabel.descent - fmLabel.ascent);
        int sigeLabel = (DensityUtils2.dip2px(context, imgWidth) - labelTextHeight) / 2;
        // Here the 10 subtracted from startCoord is raw pixels, not dp, and subtracting 2dp from
        // sigeLabel moves the label 2dp down from the centered position.
        canvas.drawText("元", width / 2 + (startCoord - 10) / 2, DensityUtils2.dip2px(context, 10 + imgWidth) - fmLabel.descent - (sigeLabel - DensityUtils2.dip2px(context, 2)), smallPaintRead);

        // A blank name ends drawing after the amount and unit.
        if (StringUtils.isBlank((CharSequence) bubble.bubbleName)) {
            return;
        }
        // The bubble ends at imgWidth + 10 dp, so this baseline places the name below it.
        canvas.drawText(bubble.bubbleName, width / 2, DensityUtils2.dip2px(context, imgWidth + 30) - fmLabel.descent, smallPaintRead);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are taken as they are, whatever the measure mode, so the view takes all
        // the space the parent offers.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
