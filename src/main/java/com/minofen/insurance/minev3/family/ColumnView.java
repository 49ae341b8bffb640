/*
 * Draws a bar chart: eleven horizontal grid lines, one rounded gradient bar per countList entry
 * with its value above, and an optional titleList label below. Counts arrive as strings and are
 * turned into heights by calcBarTop. That method clamps against maxValue and divides by
 * scaleValue, so setMaxCount should be called before drawing. Heights are compressed: above 500 a
 * value grows at a tenth of its rate, and below 50 it follows a square-root curve. setMaxCount
 * maps the maximum the same way, so a full-height bar matches it. onMeasure stores the view size
 * that onDraw uses for chartHeight and bar spacing. The list setters do not redraw; only
 * setValueVisible calls invalidate.
 */
package com.minofen.insurance.minev3.family;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.ScreenUtils;

import java.util.ArrayList;

public class ColumnView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    Paint gridPaint;
    Paint barPaint;
    Paint valuePaint;
    Paint titlePaint;
    Context context;
    private float bottomInset;
    private float topInset;
    /**
     * Left margin of the first bar and, through the barGap formula, the right margin after the
     * last bar.
     */
    private float baseOffset = 0;
    /**
     * Vertical distance from a bar's top to the baseline of its value text.
     */
    private float labelOffset;
    private float barWidth;// bar width
    private float barGap;// bar interval
    private float chartHeight;// chart height of coordinate
    private ArrayList<String> countList;
    private ArrayList<String> titleList;
    /**
     * Counts at or above this are drawn at full height; it is replaced by the truncated argument
     * of setMaxCount.
     */
    private int maxValue = 2000;
    /**
     * Compressed value that maps to the full chartHeight in calcBarTop.
     */
    private float scaleValue = 2000;
    private int viewHeight;
    private int viewWidth;
    /**
     * When false, each value label is drawn as "***".
     */
    private boolean valueVisible = true;
    /**
     * Per-character leftward shift applied to long value labels.
     */
    private int textPadding;

    public ColumnView(Context context) {
        super(context);
        initPaints(context);
    }

    public ColumnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public ColumnView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public void setCountList(ArrayList countList) {
        this.countList = countList;
    }

    public void setTitleList(ArrayList titleList) {
        this.titleList = titleList;
    }

    /**
     * Example: 2000 gives scaleValue 500 + 1500/10 = 650; 8 gives sqrt(0.16)*50 = 20; 100 stays
     * 100. Both curves meet the identity at 50 and 500, so the mapping has no jumps.
     */
    public void setMaxCount(float maxCount) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(maxCount)}, this, changeQuickRedirect, false, 5981, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The cast drops any fraction, so 99.9 becomes a limit of 99.
        this.maxValue = (int)maxCount;

        if (maxCount > 500) {
            scaleValue = 500 + (maxCount - 500) / 10;
        } else if (maxCount < 50) {
            scaleValue = new Float(Math.sqrt(new Double((maxCount / 50))) * 50.0);
        } else {
            scaleValue = maxCount;
        }
    }

    public void setValueVisible(boolean valueVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(valueVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5982, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.valueVisible = valueVisible;
        // Forces onDraw to run again so labels switch between numbers and the mask.
        this.invalidate();
    }

    /**
     * Called from every constructor; all sizes are converted from dp with ScreenUtils, so they
     * scale with screen density.
     */
    private void initPaints(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5983, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        this.context = context;

        labelOffset = ScreenUtils.dpToPx(context, 7);

        gridPaint = new Paint();
        gridPaint.setColor(Color.parseColor("#F5F5F5"));
        gridPaint.setAntiAlias(false);

        barPaint = new Paint();
        barPaint.setColor(Color.parseColor("#00BDD0"));
        barPaint.setStrokeWidth(ScreenUtils.dpToPx(context, 9));
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setAntiAlias(true);

        valuePaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        valuePaint.setColor(Color.parseColor("#464646"));
        valuePaint.setTextSize(ScreenUtils.dpToPx(context, 10));
        valuePaint.setAntiAlias(true);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);

        titlePaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        titlePaint.setColor(Color.parseColor("#909090"));
        titlePaint.setTextSize(ScreenUtils.dpToPx(context, 11));
        titlePaint.setAntiAlias(true);

        // Bar width is fixed; the space between bars is derived in onDraw.
        barWidth = ScreenUtils.dpToPx(context, 14);

        bottomInset = ScreenUtils.dpToPx(context, 22);

        baseOffset = ScreenUtils.dpToPx(context, 15);

        topInset = ScreenUtils.dpToPx(context, 23);

        textPadding = ScreenUtils.dpToPx(context, 4);
    }

    /**
     * Takes the sizes straight from the specs whatever their mode, so under an AT_MOST spec
     * (wrap_content) the view fills the space offered.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 5984, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Returns the y coordinate of a bar's top in view space, with topInset as the top of the chart
     * and chartHeight + topInset as its baseline.
     */
    private float calcBarTop(String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 5985, new Class[]{String.class}, Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        }

        // Null or empty counts read as 0; a non-numeric string throws NumberFormatException, which
        // the catch in onDraw swallows.
        float barValue = Float.valueOf(TextUtils.isEmpty(value) ? "0" : value);
        // With no usable maximum, or a zero count, the bar top sits one pixel above the baseline,
        // leaving a thin sliver.
        if (maxValue <= 0) {
            return chartHeight + topInset - 1;
        } else if (barValue == 0) {
            return chartHeight + topInset - 1;
        } else if (barValue >= maxValue) {
            return topInset;
        } else if (barValue > 500) {
            barValue = 500 + (barValue - 500) / 10;
        } else if (barValue < 50) {
            barValue = new Float(Math.sqrt(new Double((barValue / 50))) * 50.0);
        }

        // Example: chartHeight 200, topInset 23, scaleValue 650 and count "1000" give barValue 500
        // + 50 = 550, so the top is 200 - 550*200/650 + 23 ≈ 53.8.
        float barTop = chartHeight - barValue * (chartHeight / scaleValue) + topInset;
        return barTop;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 5986, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Any exception, such as a bad count string, silently ends this frame; bars already drawn
        // stay on screen.
        try {
            float baseLeft = baseOffset;
            // Recomputed every frame from the measured height, so calcBarTop always sees the
            // current size.
            chartHeight = viewHeight - bottomInset - topInset;
            // Spreads the bars so the last one ends baseOffset from the right edge. Example: width
            // 1000, baseOffset 45, barWidth 42 and 7 bars give (1000 - 90 - 294)/6 ≈ 102.7. A
            // single bar never uses barGap because its index is 0.
            if (countList != null && countList.size() > 1) {
                barGap = (viewWidth - 2 * baseOffset - barWidth * countList.size()) /
                        (countList.size() - 1);
            }

            float gridGap = chartHeight / 10;
            // Eleven lines at ten equal steps cover both the top line at topInset and the baseline
            // at chartHeight + topInset.
            for (int i = 0; i < 11; ++i) {
                float gridY = topInset + i * gridGap;
                drawGridLine(canvas, 0, gridY, viewWidth, gridY, i == 0);
            }

            // The grid is drawn even when there is no data.
            if (countList == null) {
                return;
            }

            for (int i = 0; i < countList.size(); ++i) {
                float barLeft = baseLeft + i * (barGap + barWidth);
                float barTop = calcBarTop(countList.get(i));
                float barRight = barLeft + barWidth;
                // Keeps the bar and its label from rising into the top inset.
                if (barTop < topInset) {
                    barTop = topInset;
                }

                drawValueText(canvas, countList.get(i), barLeft, barTop - labelOffset);

                // Every bar's bottom edge is the shared baseline.
                drawBar(canvas, barLeft, barTop, barRight, chartHeight + topInset);

                // Titles are optional and may be fewer than the counts; bars past the end get no
                // title.
                if (titleList != null && i < titleList.size()) {
                    // Title baseline is 10 pixels above the view's bottom edge.
                    drawTitleText(canvas, titleList.get(i), barLeft, viewHeight - 10);
                }
            }
        } catch (Exception e) {

        }

    }

    private void drawGridLine(Canvas canvas, float x0, float y0, float x1, float y1, boolean isTop) {
        if (PatchProxy.proxy(new Object[]{canvas, Float.valueOf(x0), Float.valueOf(y0), Float.valueOf(x1), Float.valueOf(y1), new Byte(isTop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5987, new Class[]{Canvas.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        canvas.drawLine(x0, y0, x1, y1, gridPaint);
    }

    private void drawBar(Canvas canvas, float left, float top, float right, float bottom) {
        if (PatchProxy.proxy(new Object[]{canvas, Float.valueOf(left), Float.valueOf(top), Float.valueOf(right), Float.valueOf(bottom)}, this, changeQuickRedirect, false, 5988, new Class[]{Canvas.class, Float.TYPE, Float.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Each bar gets its own gradient, running from its bottom-left to its top-right corner.
        LinearGradient mShader = new LinearGradient(left, bottom, right, top, Color.parseColor("#00E0B2"), Color.parseColor("#00CCE1"), Shader.TileMode.MIRROR);

        barPaint.setShader(mShader);
        RectF rectF = new RectF();//绘制带圆角的矩形
        rectF.set(left, top, right, bottom);
        // Corner radius is 8 pixels, not dp, so it does not scale with density.
        canvas.drawRoundRect(rectF, 8, 8, barPaint);
    }

    /**
     * Roughly centres the label over the bar by moving its start left or right by digit count; a
     * decimal point is not counted.
     */
    private void drawValueText(Canvas canvas, String text, float left, float top) {
        if (PatchProxy.proxy(new Object[]{canvas, text, Float.valueOf(left), Float.valueOf(top)}, this, changeQuickRedirect, false, 5989, new Class[]{Canvas.class, String.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (text == null) {
            text = "";
        }
        boolean hasPoint = text.contains(".") ? true : false;
        int textSize = text.length() - (hasPoint ? 1 : 0);
        if (this.valueVisible) {
            float startPos = left;
            if (textSize >= 6) {
                // Example: "1234567" counts 7, so it starts 3 * textPadding left of the bar.
                startPos = left - (textSize - 4) * textPadding;
            } else if (textSize > 3 && textSize <= 5) {
                // Example: "12345" counts 5 and starts 2 * (textPadding + 3) left of the bar.
                startPos = left - (textSize - 3) * (textPadding + 3);
            } else if (textSize <= 3 && textSize > 2) {
                // Only a count of exactly 3, such as "12.5", lands here, moving 4 pixels left.
                startPos = left - (4 - textSize) * 4;
            } else {
                // Short labels move right; "7" counts 1 and starts 9 pixels right of the bar's
                // left edge, and an empty label starts 12 pixels right.
                startPos = left + (4 - textSize) * 3;
            }
            canvas.drawText("" + text, startPos, top, valuePaint);
        } else {
            // The mask is drawn at the bar's left edge whatever the real value's length.
            canvas.drawText("***", left, top, valuePaint);
        }
    }

    private void drawTitleText(Canvas canvas, String text, float left, float top) {
        if (PatchProxy.proxy(new Object[]{canvas, text, Float.valueOf(left), Float.valueOf(top)}, this, changeQuickRedirect, false, 5990, new Class[]{Canvas.class, String.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null title is drawn as the text "null" through string concatenation; every title
        // shifts a fixed 12 pixels left.
        canvas.drawText("" + text, left - 12, top, titlePaint);
    }
}
