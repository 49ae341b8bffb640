/*
 * Custom View drawing a circular dial: a gradient ring, an animated indicator arc over it, a ring
 * of dot ticks with a filled portion, and the current value next to a fixed unit label in the
 * centre. Construction reads XML attributes, builds paints, then animates from zero to the
 * starting value; onSizeChanged fixes the geometry and shaders that onDraw uses. setValue drives a
 * ValueAnimator whose frames write both animFraction, which sets the indicator arc length, and
 * value, which sets the tick count and text, so they sweep together. When the parent gives no
 * exact size, the view falls back to 150dp through DialUtils.
 */
package com.minofen.policy.safe.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;

public class DialProgress extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onSizeChanged to the view's midpoint; the shaders and every rotation in onDraw pivot
     * on it.
     */
    private Point center;
    /**
     * Distance from the centre to the inner edge of the arc stroke; tick dots are placed 10px
     * inside it.
     */
    private float radius;
    private Paint arcPaint;
    private Paint indicatorPaint;
    private Paint dialBackgroundPaint;// 刻度盘的画笔
    private Paint dialTickPaint;// 进度刻度的画笔
    private float dialWidth;// 刻度宽度，单位px
    private int dialIntervalDegree;// 每个刻度间的度数

    /**
     * 150dp converted to pixels, used when the measure spec is not EXACTLY.
     */
    private int defaultSize;
    /**
     * Spread evenly around the whole circle by the ring's SweepGradient; because the canvas is
     * rotated before drawing, the first colour sits at startAngle.
     */
    private int[] gradientColors = {
            Color.parseColor("#00ffffff"),
            Color.parseColor("#28ffffff"),
            Color.parseColor("#2fffffff"),
            Color.parseColor("#3fffffff"),
            Color.parseColor("#3fffffff"),
            Color.parseColor("#10ffffff"),
            Color.parseColor("#00ffffff"),
            Color.parseColor("#00ffffff"),
            Color.parseColor("#00ffffff")};
    /**
     * Same scheme for the indicator arc's SweepGradient, so the indicator's colour at a point
     * depends on its angle, not on how far the animation has run.
     */
    private int[] indicatorColors = {
            Color.parseColor("#00ffffff"),
            Color.parseColor("#ffffffff"),
            Color.parseColor("#ffffffff"),
            Color.parseColor("#ffffffff"),
            Color.parseColor("#ffffffff"),
            Color.parseColor("#ffffffff"),
            Color.parseColor("#ffffffff"),
            Color.parseColor("#1fffffff")};
    /**
     * Displayed value; each animation frame overwrites it with animFraction times maxValue, so
     * mid-animation it holds the animated value, not the requested one.
     */
    private float value;
    private Paint valuePaint;
    private Paint unitPaint;
    private float startAngle;
    private float sweepAngle;
    private RectF arcRect;
    private float maxValue;
    private float arcWidth;
    private String precisionFormat;// 精度格式
    private float valueSize;// 值大小
    private float valueBaseline;// 值坐标y轴
    /**
     * Fraction of the sweep shown by the indicator, 0 to 1 for values up to maxValue; it is also
     * where the next animation starts.
     */
    private float animFraction;
    /**
     * Animation duration in milliseconds, from the animTime attribute.
     */
    private long animTime;
    private boolean antiAlias;
    /**
     * Only one animator is kept; animateTo cancels the previous one before replacing it.
     */
    private ValueAnimator animator;

    public DialProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    /**
     * Order matters: the paints use antiAlias, valueSize, arcWidth and dialWidth from
     * readAttributes, and setValue needs maxValue and animTime. animFraction is still 0 here, so
     * the first animation runs from empty to the XML value.
     */
    private void initialize(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 14060, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        defaultSize = DialUtils.dpToPx(context, 150f);
        arcRect = new RectF();
        center = new Point();

        readAttributes(context, attrs);
        initPaints();
        setValue(value);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 14061, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Defaults when an attribute is absent: max 100, value 50, 0 decimals, start at 270
        // degrees (twelve o'clock, since Android angles run clockwise from three o'clock), a full
        // 360-degree sweep and 1000 ms animation.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DialProgress);
        antiAlias = a.getBoolean(R.styleable.DialProgress_antiAlias, true);
        maxValue = a.getFloat(R.styleable.DialProgress_maxValue, 100f);
        value = a.getFloat(R.styleable.DialProgress_value, 50f);
        valueSize = a.getDimension(R.styleable.DialProgress_valueSize, 15f);
        dialIntervalDegree = a.getInt(R.styleable.DialProgress_dialIntervalDegree, 10);
        // A precision attribute of 2 yields the pattern %.2f that drawValueText formats with.
        precisionFormat = DialUtils.precisionPattern(a.getInt(R.styleable.DialProgress_precision, 0));

        arcWidth = a.getDimension(R.styleable.DialProgress_arcWidth, 15f);
        startAngle = a.getFloat(R.styleable.DialProgress_startAngle, 270f);
        sweepAngle = a.getFloat(R.styleable.DialProgress_sweepAngle, 360f);
        animTime = a.getInt(R.styleable.DialProgress_animTime, 1000);
        dialWidth = a.getDimension(R.styleable.DialProgress_dialWidth, 2f);
        // The TypedArray goes back to the framework here and must not be read afterwards.
        a.recycle();
    }

    private void initPaints() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        valuePaint = new Paint();
        valuePaint.setAntiAlias(antiAlias);
        valuePaint.setTextSize(valueSize);
        valuePaint.setColor(Color.WHITE);
        valuePaint.setShadowLayer(5.5f, 0, 2f, Color.parseColor("#33000000"));
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD); // 粗体
        // Centre alignment makes the x passed to drawText the text's midpoint, which drawValueText
        // relies on for its offsets.
        valuePaint.setTextAlign(Paint.Align.CENTER);
        unitPaint = new Paint();
        unitPaint.setAntiAlias(antiAlias);
        unitPaint.setTextSize(DeviceUtils.dpToPx(getContext(), 17f));
        unitPaint.setColor(Color.WHITE);
        unitPaint.setTextAlign(Paint.Align.CENTER);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(antiAlias);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        // Butt caps keep the ring's ends exactly at its start and end angles.
        arcPaint.setStrokeCap(Paint.Cap.BUTT);
        dialBackgroundPaint = new Paint();
        dialBackgroundPaint.setAntiAlias(antiAlias);
        dialBackgroundPaint.setColor(Color.parseColor("#66ffffff"));
        dialBackgroundPaint.setStrokeWidth(dialWidth);
        dialTickPaint = new Paint();
        dialTickPaint.setAntiAlias(antiAlias);
        dialTickPaint.setColor(Color.WHITE);
        dialTickPaint.setStrokeWidth(dialWidth);
        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(antiAlias);
        indicatorPaint.setColor(Color.WHITE);
        indicatorPaint.setStrokeWidth(3);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        // Round caps let the 3px indicator stroke extend half its width past the end of its sweep.
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The gradients are centred on center, so they are only placed correctly after onSizeChanged;
     * before layout they are centred at the origin.
     */
    private void updateShaders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14063, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        SweepGradient sweepGradient = new SweepGradient(center.x, center.y, gradientColors, null);
        SweepGradient indicatorGradient = new SweepGradient(center.x - 10, center.y, indicatorColors, null);
        arcPaint.setShader(sweepGradient);
        indicatorPaint.setShader(indicatorGradient);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 14064, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // super runs first for the framework, then both dimensions are replaced; width and height
        // are resolved separately, so the view may end up non-square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(DialUtils.resolveMeasureSize(widthMeasureSpec, defaultSize), DialUtils.resolveMeasureSize(heightMeasureSpec, defaultSize));
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 14065, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Half the smaller content side after reserving arcWidth twice; for a 300x300 view, no
        // padding and arcWidth 15, min(270, 270) / 2 = 135. The division is on ints, so an odd
        // side rounds down.
        radius = (Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight()- (int) arcWidth * 2, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - (int) arcWidth * 2)) / 2;
        center.x = getMeasuredWidth() / 2;
        center.y = getMeasuredHeight() / 2;
        // The rect sits arcWidth/2 outside radius so the stroke, centred on this oval, spans
        // radius to radius + arcWidth; in the example left = 150 - 135 - 7.5 = 7.5, right = 292.5,
        // and the stroke's outer edge reaches 300.
        arcRect.left = center.x - radius - arcWidth / 2f;
        arcRect.top = center.y - radius - arcWidth / 2f;
        arcRect.right = center.x + radius + arcWidth / 2f;
        arcRect.bottom = center.y + radius + arcWidth / 2f;
        // Moving the baseline down by half the font height from the centre places the value text
        // vertically around the dial's middle.
        valueBaseline = center.y + halfFontHeight(valuePaint);
        updateShaders();
    }

    private float halfFontHeight(Paint paint) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paint}, this, changeQuickRedirect, false, 14066, new Class[]{Paint.class}, Float.TYPE);
        if (proxyResult.isSupported) {
            return (float) proxyResult.result;
        }
        return DialUtils.fontHeight(paint) / 2f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 14067, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // Draw order layers back to front: ring and indicator, every background dot, the filled
        // dots over them, then the text.
        drawProgressArc(canvas);
        drawTicks(canvas, dialBackgroundPaint, 1f);
        // value follows the animation, so the filled dots grow in step with the indicator arc.
        drawTicks(canvas, dialTickPaint, value / maxValue);
        drawValueText(canvas);
    }

    private void drawProgressArc(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 14068, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // For example animFraction 0.5 with a 360-degree sweep draws a 180-degree indicator.
        float indicatorSweep = sweepAngle * animFraction;
        canvas.save();
        // Rotating the canvas instead of passing startAngle to drawArc also rotates the
        // SweepGradient, so the colours begin where the arc begins; save and restore keep the
        // rotation from leaking into later drawing.
        canvas.rotate(startAngle, center.x, center.y);
        canvas.drawArc(arcRect, 0f, sweepAngle, false, arcPaint);
        canvas.drawArc(arcRect, 0f, indicatorSweep, false, indicatorPaint);
        canvas.restore();
    }

    private void drawTicks(Canvas canvas, Paint paint, float fraction) {
        if (PatchProxy.proxy(new Object[]{canvas, paint, new Float(fraction)}, this, changeQuickRedirect, false, 14069, new Class[]{Canvas.class, Paint.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With the defaults there are 360 / 10 = 36 intervals; fraction 0.5 gives 18 and, since
        // the loop is inclusive, 19 dots from the start angle. Fraction 1 gives 37 dots, the last
        // landing on the first for a full circle.
        int ticks = (int) ((sweepAngle / dialIntervalDegree) * fraction);
        canvas.save();
        canvas.rotate(startAngle, center.x, center.y);
        for (int i = 0; i <= ticks; i++) {
            // Each dot has a 2px radius and sits on the current rotated angle; the rotate after it
            // steps to the next tick.
            canvas.drawCircle(center.x + radius - 10, center.y, 2, paint);
            canvas.rotate(dialIntervalDegree, center.x, center.y);
        }
        canvas.restore();
    }

    private void drawValueText(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 14070, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // String.format uses the default locale, so the decimal separator follows the device
        // setting.
        String valueText = String.format(precisionFormat, value);
        String unit = "分";
        float unitWidth = measureTextWidth(unitPaint, unit);
        float valueWidth = measureTextWidth(valuePaint, valueText);
        // Each piece is shifted by half the other's width so the pair is centred together: a 40px
        // value and 20px unit put the value on cx-30 to cx+10 and the unit on cx+10 to cx+30.
        canvas.drawText(valueText, center.x - unitWidth / 2, valueBaseline, valuePaint);
        canvas.drawText(unit, center.x + valueWidth / 2, valueBaseline, unitPaint);
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        // Only stores the maximum; nothing is redrawn or re-animated until the next setValue or
        // animation frame.
        this.maxValue = maxValue;
    }

    public void setValue(float value) {
        if (PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 14071, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Values above maxValue are clamped, so maxValue 100 and value 150 animate the fraction to
        // 1.0. The start is the current animFraction, so a new value continues from wherever a
        // cancelled animation stopped.
        float v = value > maxValue ? maxValue : value;
        animateTo(animFraction, v / maxValue, animTime);
    }

    private void animateTo(float start, float end, long duration) {
        if (PatchProxy.proxy(new Object[]{new Float(start), new Float(end), new Long(duration)}, this, changeQuickRedirect, false, 14072, new Class[]{Float.TYPE, Float.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelling first keeps an older animator from still writing animFraction and value
        // alongside the new one.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 14076, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Each frame derives value from the fraction, so the shown number counts toward
                // the target; invalidate schedules the next onDraw.
                animFraction = (float) animation.getAnimatedValue();
                value = animFraction * maxValue;
                invalidate();
            }
        });
        animator.start();
    }

    public int[] getGradientColors() {
        return gradientColors;
    }

    public void setGradientColors(int[] gradientColors) {
        if (PatchProxy.proxy(new Object[]{gradientColors}, this, changeQuickRedirect, false, 14073, new Class[]{int[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The array is kept as given, so later edits by the caller only show after the next shader
        // rebuild.
        this.gradientColors = gradientColors;
        updateShaders();
    }

    public static int measureTextWidth(Paint paint, String text) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paint, text}, null, changeQuickRedirect, true, 14074,
                new Class[]{Paint.class, String.class}, int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Sums each character's width rounded up, so two characters of 7.2px give 16 rather than
        // 14.4; null or empty text gives 0.
        int iRet = 0;
        if (text != null && text.length() > 0) {
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);// 上取整
            }
        }
        return iRet;
    }
}
