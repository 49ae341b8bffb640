/*
 * Draws a segmented bar for one body measurement, with a category label under each segment, the
 * inner boundary values above it and a short marker at the measured value. setIndicator posts its
 * work to the view's message queue. There, updateType fills segmentCount, labels, thresholds and
 * colors for the named type, and a redraw follows. onDraw does nothing until segmentCount is at
 * least 2. It then draws equal-width segments, places the marker by linear interpolation inside
 * the segment whose bounds hold the value, and writes the text. The lists must line up: labels and
 * colors need at least segmentCount entries, and thresholds needs segmentCount + 1.
 */
package com.minofen.insurance.weightscale.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;

import java.util.ArrayList;

public class IndicatorView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    Paint barPaint;
    /**
     * Stays 0 until a known type is set, so onDraw draws nothing before then.
     */
    int segmentCount = 0;

    // [低 -> 高]
    int[] colors = new int[]{0XFF57AEFF, 0XFF19D88C, 0XFFFCB64C, 0XFFFE5E5E, 0XFFA78BFF};
    ArrayList<String> labels = new ArrayList<>();
    /**
     * Ascending boundaries; entries i and i + 1 bound segment i.
     */
    ArrayList<Float> thresholds = new ArrayList<Float>();

    /**
     * A value of -1 hides the marker.
     */
    float indicatorValue;
    String indicatorType;

    Paint labelPaint;
    /**
     * Horizontal inset at both ends of the bar; paddingY is the vertical gap between the bar and
     * each row of text.
     */
    int paddingX;

    int paddingY;
    int viewHeight;
    int viewWidth;

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paddingX = DeviceUtils.dpToPxDensity(context, 25.0F);
        paddingY = DeviceUtils.dpToPxDensity(context, 16.0F);
        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        // A 20 px stroke sets the bar's thickness.
        barPaint.setStrokeWidth(20);

        labelPaint = new Paint();
        labelPaint.setColor(Color.parseColor("#464646"));
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(DeviceUtils.dpToPxDensity(context, 12.0F));
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setIndicator(String type, String value) {
        if (PatchProxy.proxy(new Object[]{type, value}, this, changeQuickRedirect, false, 8923, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The work runs later on the UI thread, so fields change and the redraw is requested on
        // that thread.
        post(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isBlank(value)) {
                    indicatorValue = -1;
                } else {
                    // A value that is not blank and not a number makes Float.valueOf throw
                    // NumberFormatException inside this Runnable.
                    indicatorValue = Float.valueOf(value);
                }

                indicatorType = type;
                updateType(type);
                invalidate();
            }
        });
    }

    void updateType(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 8924, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Switching on a null String throws NullPointerException; any unknown type leaves the
        // previous configuration in place.
        switch (type) {
            case "TYPE_BMI":
                // Four segments bounded by five thresholds, from 0 up to 42.
                segmentCount = 4;
                labels.clear();
                labels.add("偏瘦");
                labels.add("正常");
                labels.add("偏胖");
                labels.add("肥胖");
                if(thresholds == null){
                    thresholds = new ArrayList<>();
                }else{
                    thresholds.clear();
                }
                thresholds.add(0F);
                thresholds.add(18.5F);
                thresholds.add(24.0F);
                thresholds.add(28.0F);
                thresholds.add(42.0F);
                colors = new int[]{0XFF57AEFF, 0XFF19D88C, 0XFFFCB64C, 0XFFFE5E5E, 0XFFA78BFF};
                break;

            case "TYPE_FAT":
                segmentCount = 5;
                labels.clear();
                labels.add("偏瘦");
                labels.add("标准");
                labels.add("微胖");
                labels.add("偏胖");
                labels.add("肥胖");
                // The fat list comes from BodyStandardHelper and must hold at least six boundaries
                // for five segments.
                thresholds = BodyStandardHelper.getInstance().getBodyFatStandards();
                colors = new int[]{0XFF57AEFF, 0XFF19D88C, 0XFFFCB64C, 0XFFFE5E5E, 0XFFA78BFF};
                break;

            case "TYPE_MUSCLE":
                segmentCount = 3;
                labels.clear();
                labels.add("不足");
                labels.add("标准");
                labels.add("优");
                thresholds = BodyStandardHelper.getInstance().getMuscleMassStandards();
                // Exactly three colors for three segments, so colors[length / 2] in drawMarker is
                // index 1 here.
                colors = new int[]{0XFFFCB64C, 0XFF19D88C, 0XFF50E3C2};
                break;

            case "TYPE_BMR":
                segmentCount = 2;
                labels.clear();
                labels.add("不足");
                labels.add("标准");
                if(thresholds == null){
                    thresholds = new ArrayList<>();
                }else{
                    thresholds.clear();
                }
                thresholds.add(0F);
                thresholds.add(1687.2F);
                thresholds.add(2741.7F);
                // Only the first two colors are used for the two segments.
                colors = new int[]{0XFFFCB64C, 0XFF19D88C, 0XFFFCB64C, 0XFFFE5E5E, 0XFFA78BFF};
                break;

            case "TYPE_WATER":
                segmentCount = 3;
                labels.clear();
                labels.add("缺失");
                labels.add("标准");
                labels.add("高");
                thresholds = BodyStandardHelper.getInstance().getBodyWaterStandards();
                colors = new int[]{0XFF57AEFF, 0XFF19D88C, 0XFFFCB64C, 0XFFFE5E5E, 0XFFA78BFF};
                break;

            case "TYPE_BONE":
                segmentCount = 3;
                labels.clear();
                labels.add("偏低");
                labels.add("标准");
                labels.add("优");
                thresholds = BodyStandardHelper.getInstance().getBoneMassStandards();
                colors = new int[]{0XFFFCB64C, 0XFF19D88C, 0XFF50E3C2};
                break;

            case "TYPE_PROTEIN":
                segmentCount = 3;
                labels.clear();
                labels.add("不足");
                labels.add("标准");
                labels.add("偏高");
                thresholds = BodyStandardHelper.getInstance().getFatMassStandards();
                colors = new int[]{0XFF57AEFF, 0XFF19D88C, 0XFFFCB64C, 0XFFFE5E5E, 0XFFA78BFF};
                break;

            default:
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 8925, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec sizes as given, whatever the measure mode.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8926, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (segmentCount <= 1) {
            return;
        }

        drawBar(canvas);
        drawLabels(canvas);
    }

    void drawBar(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8927, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Integer width of each segment; for example, viewWidth 400, paddingX 50 and 4 segments
        // give 75.
        int size = (viewWidth - paddingX * 2) / segmentCount;
        barPaint.setStrokeCap(Paint.Cap.BUTT);
        for (int i = 0; i < segmentCount; i++) {
            barPaint.setColor(colors[i]);
            // BUTT caps let neighbouring segments meet without overlapping colors.
            canvas.drawLine(paddingX + size * i, viewHeight / 2, paddingX + size * (i + 1), viewHeight / 2, barPaint);  //底线
        }

        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(colors[0]);
        // The short round-capped lines add half-circle ends, reaching 10 px past each padded edge,
        // in the first and last segment colors.
        canvas.drawLine(paddingX, viewHeight / 2, paddingX + 10, viewHeight / 2, barPaint);  //原点
        barPaint.setColor(colors[segmentCount - 1]);
        canvas.drawLine(viewWidth - paddingX - 10, viewHeight / 2, viewWidth - paddingX, viewHeight / 2, barPaint);   //末尾

        drawMarker(canvas, size);
    }

    void drawMarker(Canvas canvas, int size) {
        if (PatchProxy.proxy(new Object[]{canvas, new Integer(size)}, this, changeQuickRedirect, false, 8928, new Class[]{Canvas.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (indicatorValue < 0) {
            return;
        }
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        // Color for a marker pinned at either end: index 2 with five colors, index 1 with three.
        barPaint.setColor(colors[colors.length / 2]);

        int markerX;
        // Values at or below the first threshold sit at the left edge, and values at or above the
        // last sit at the right edge.
        if (indicatorValue <= thresholds.get(0)) {
            markerX = paddingX;
            canvas.drawLine(markerX, viewHeight / 2 - 10, markerX, viewHeight / 2 + 10, barPaint);
        } else if (indicatorValue >= thresholds.get(segmentCount)) {
            markerX = viewWidth - paddingX;
            canvas.drawLine(markerX, viewHeight / 2 - 10, markerX, viewHeight / 2 + 10, barPaint);
        } else {
            for (int i = 0; i < segmentCount; i++) {
                // A value exactly on an inner boundary matches two segments, so the marker is
                // drawn twice at the same x, with the later segment's color on top.
                if (indicatorValue >= thresholds.get(i) && (indicatorValue <= thresholds.get(i + 1))) {
                    barPaint.setColor(colors[i]);
                    // Example: BMI 21 falls between 18.5 and 24, so i = 1; with size 75 and
                    // paddingX 50 this gives 50 + 75 + 2.5 / 5.5 * 75, which is 159.
                    markerX = (int) ((paddingX + size * i) + (((indicatorValue - thresholds.get(i)) / ((thresholds.get(i + 1) - thresholds.get(i)))) * size));
                    canvas.drawLine(markerX, viewHeight / 2 - 10, markerX, viewHeight / 2 + 10, barPaint);
                }
            }
        }
    }

    void drawLabels(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8929, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        int size = (viewWidth - paddingX * 2) / segmentCount;
        Paint.FontMetrics fontMetrics = labelPaint.getFontMetrics();
        for (int i = 0; i < segmentCount; i++) {
            // Labels are centered under each segment; subtracting the negative ascent puts the top
            // of the text about paddingY below the bar's center line.
            canvas.drawText(labels.get(i), paddingX + size / 2 + size * i, viewHeight / 2 + paddingY - fontMetrics.ascent, labelPaint);
        }

        for (int i = 1; i <= segmentCount - 1; i++) {
            // Only the inner boundaries are written, above the bar, using Float's string form, so
            // 18.5F shows as "18.5" and 24.0F as "24.0".
            canvas.drawText(thresholds.get(i) + "", paddingX + size * i, viewHeight / 2 - paddingY - fontMetrics.descent, labelPaint);
        }
    }
}
