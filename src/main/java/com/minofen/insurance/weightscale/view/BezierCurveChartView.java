/*
 * Draws a trend chart of dated values as a smoothed curve over a six-band grid, with date labels,
 * marked extremes, an optional reference line and a touch-selected tooltip. setData defers its
 * work with post, then derives the reference value, the pixel points, the labels and the touch
 * spacing in that order, because each step reads fields the earlier ones fill. The point, extreme,
 * label and reference fields are shared state: they are computed there and read by the drawing and
 * touch methods. Touch events change selectedIndex and request a redraw that adds the highlight
 * and tooltip.
 */
package com.minofen.insurance.weightscale.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.data.SingleTrendData;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps one ChartPoint per data entry, index-aligned with trendData, so drawing code can index
 * both lists with the same i.
 */
@NBSInstrumented
public class BezierCurveChartView extends View {

    /**
     * Static hook passed to each PatchProxy.proxy call below; when a call's result reports
     * isSupported, the method returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Half the horizontal gap between neighbouring points, used as the touch tolerance in
     * findTouchedIndex; set by updateSpacing.
     */
    float pointSpacing;

    Context context;

    Paint pointPaint;

    Paint linePaint;

    Paint textPaint;

    Paint curvePaint;

    /**
     * Entries from the last setData call; drawing code indexes it with the same index as points.
     */
    ArrayList<SingleTrendData> trendData;

    /**
     * Pixel positions for every entry, including those with no value, whose posY is -1; keeping
     * empty entries keeps x positions, labels and touch targets aligned with the data.
     */
    ArrayList<ChartPoint> points;

    /**
     * The same point objects as in points but only those with a value, in data order; the curve is
     * drawn through these alone, so gaps between values are bridged.
     */
    ArrayList<ChartPoint> validPoints = new ArrayList<>();

    /**
     * Each map holds a date string under "date" and an int under "index"; an index of -1 hides
     * that label.
     */
    ArrayList<HashMap> labels;

    /**
     * -1 means nothing is selected; setData resets it.
     */
    int selectedIndex;

    /**
     * Picks the unit in formatValue: 1, 2 and 3 are handled, any other value formats to an empty
     * string.
     */
    int chartType;

    boolean selectable;

    /**
     * Only consulted when there is a positive reference value and no entry has a value.
     */
    Integer hintPosition; // 1:top 2:bottom

    /**
     * Measured size in pixels, written by onMeasure and read when points are computed.
     */
    float viewWidth;
    int viewHeight;
    /**
     * One sixth of viewHeight, rounded down; points are placed between 1.5 and 4.5 grid heights
     * from the top.
     */
    int gridHeight;

    /**
     * Pixel y of the reference line, computed in computePoints with the same mapping as the
     * points.
     */
    float referenceY;

    /**
     * Horizontal inset of the first and last point and their labels, 27 dp converted to pixels.
     */
    int padding;

    /**
     * Largest value among entries, widened to include the reference value; 0 when no entry has a
     * value.
     */
    float maxValue = 0;

    float minValue = 0;

    /**
     * Positions of the first largest and first smallest value, or -1 when no entry has a value.
     */
    int maxIndex = -1;
    int minIndex = -1;

    /**
     * Vertical anchor of the tooltip in dp; the box and its two text lines are placed at fixed dp
     * offsets above it.
     */
    int tooltipTop = 90;

    /**
     * Whole-number reference value, or -1 when none; only values above zero are drawn and used to
     * widen the value range.
     */
    int referenceValue = -1;

    /**
     * Sets up the four paints once; selection starts enabled with nothing selected. Sizes and data
     * arrive later through onMeasure and setData.
     */
    public BezierCurveChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.points = new ArrayList<>();
        this.labels = new ArrayList<>();
        this.selectedIndex = -1;
        this.selectable = true;
        this.context = context;
        padding = DeviceUtils.dpToPxDensity(this.context, 27);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#00E0B2"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DeviceUtils.dpToPxDensity(this.context, 1.5f));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(50);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);

        curvePaint = new Paint();
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeJoin(Paint.Join.ROUND);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
    }


    /**
     * @param data              values shown on the chart
     * @param chartType         chart type, also selects the value unit
     * @param referenceItemType reference item type; a reference line is drawn only for type 4 on chart type 1
     * @param referenceItemVal  reference value
     * @param selectable        the point on the chart can be selected
     * @param hintPosition      position of the reference line when there is no value: 1 top, 2 bottom
     */
    public void setData(final ArrayList<SingleTrendData> data
            , final int chartType
            , final int referenceItemType
            , final String referenceItemVal
            , final boolean selectable
            , final Integer hintPosition) {
        // Deferred with post so the work runs later on the UI thread, where it reads the viewWidth
        // and viewHeight set by onMeasure. The order matters: the reference value feeds
        // computeExtremes and referenceY inside computePoints, and updateSpacing counts the points
        // computePoints has just built.
        post(new Runnable() {
            @Override
            public void run() {
                BezierCurveChartView.this.hintPosition = hintPosition;
                trendData = data;
                setReferenceValue(referenceItemVal, referenceItemType, chartType);
                computePoints(data);
                buildLabels(data);
                updateSpacing();
                BezierCurveChartView.this.selectable = selectable;
                BezierCurveChartView.this.chartType = chartType;
                selectedIndex = -1;
                invalidate();
            }
        });

    }

    /**
     * Keeps a reference only for item type 4 on chart type 1 with non-blank text. The text is
     * parsed as a double and truncated, so "65.8" becomes 65; text that does not parse gives -1,
     * which hides the line.
     */
    void setReferenceValue(String referenceItemVal, int referenceItemType, int chartType) {
        if (referenceItemType != 4 || chartType != 1 || StringUtils.isBlank(referenceItemVal)) {
            referenceValue = -1;
            return;
        }
        try {
            referenceValue = (int) Double.parseDouble(referenceItemVal);
        } catch (Throwable e) {
            referenceValue = -1;
        }

    }

    /**
     * With n points spread evenly the gap is (viewWidth - 2*padding)/(n-1), and half of it is
     * stored. For example viewWidth 1080, padding 81 and 7 points give 918/6 = 153, so the
     * tolerance is 76.5 px and neighbouring touch zones meet at the midpoint. One point gets a
     * fixed 200 px; no points gives 0, which matches nothing.
     */
    void updateSpacing() {
        int size = points.size();
        if (size == 0) {
            pointSpacing = 0f;
        } else if (size == 1) {
            pointSpacing = 200;
        } else {
            pointSpacing = ((viewWidth - padding * 2) / (size - 1)) / 2f;
        }
    }

    /**
     * Builds one label per entry. The first label shows month and day; each later label shows only
     * the day when its month equals the previous entry's month, else month and day. Null or empty
     * input returns early and keeps the old labels, which onDraw then skips because computePoints
     * has emptied points.
     */
    void buildLabels(ArrayList<SingleTrendData> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        labels.clear();
        for (int i = 0; i < data.size(); i++) {
            SingleTrendData d = data.get(i);
            HashMap<String, Object> map = new HashMap<>();
            if (i == 0) {
                map.put("date", BodyStandardHelper.getInstance().extractMonthDay(d.date));
                map.put("index", i);
            } else {
                if (BodyStandardHelper.getInstance().extractMonth(d.date).equals(BodyStandardHelper.getInstance().extractMonth(data.get(i - 1).date))) {
                    map.put("date", BodyStandardHelper.getInstance().extractDay(d.date));
                    map.put("index", i);
                } else {
                    map.put("date", BodyStandardHelper.getInstance().extractMonthDay(d.date));
                    map.put("index", i);
                }
            }
            labels.add(map);
        }
        // With more than seven entries all labels are hidden first, then only the first, middle
        // and last are shown, each with month and day; for 10 entries these are indexes 0, 5 and
        // 9.
        if (data.size() > 7) {
            for (HashMap map : labels) {
                map.put("index", -1);
            }
            HashMap<String, Object> map = labels.get(labels.size() / 2);
            map.put("date", BodyStandardHelper.getInstance().extractMonthDay(data.get(labels.size() / 2).date));
            map.put("index", labels.size() / 2);

            HashMap lastMap = labels.get(labels.size() - 1);
            lastMap.put("date", BodyStandardHelper.getInstance().extractMonthDay(data.get(labels.size() - 1).date));
            lastMap.put("index", labels.size() - 1);

            HashMap firstMap = labels.get(0);
            firstMap.put("date", BodyStandardHelper.getInstance().extractMonthDay(data.get(0).date));
            firstMap.put("index", 0);
        }
    }

    /**
     * x runs evenly from padding to viewWidth - padding. y = viewHeight - 1.5g - (int)((value -
     * minVal) / range * (viewHeight - 3g)), so minVal lands 4.5g from the top and maxVal 1.5g.
     * With viewHeight 600 (g = 100), min 60 and max 70, a value of 65 gives 450 - 150 = 300.
     * Entries with an empty value keep their x with posY -1 and stay out of validPoints.
     */
    void computePoints(ArrayList<SingleTrendData> data) {
        if (data == null || data.size() == 0) {
            points.clear();
            return;
        }
        computeExtremes(data);
        float maxVal = maxValue;
        float minVal = minValue;
        // when max equals min the value range would be zero, so stretch the max and start from zero
        if (minValue == maxValue) {
            // For example values that are all 50 give a range of 0 to 70, so 50 maps to 450 -
            // (int)(0.714 * 300) = 450 - 214 = 236 with viewHeight 600.
            maxVal = maxVal * 1.4f;
            minVal = 0;
        }
        float valInterval = maxVal - minVal;

        points.clear();
        validPoints.clear();
        try {
            // A single entry is centered horizontally and, if it has a value, placed at viewHeight
            // - 3g, the vertical middle, since one value has no range to scale against.
            if (data.size() == 1) {
                float x = padding + (viewWidth - padding * 2) / 2f;
                float y = -1;
                if (!TextUtils.isEmpty(data.get(0).value)) {
                    y = viewHeight - gridHeight * 3f;
                }
                ChartPoint point = new ChartPoint(x, y);
                if (!TextUtils.isEmpty(data.get(0).value)) {
                    validPoints.add(point);
                }
                points.add(point);
            } else if (data.size() == 2) {
                float x = padding;

                float y = -1;
                if (!TextUtils.isEmpty(data.get(0).value)) {
                    y = viewHeight - gridHeight * 1.5f - (int) ((Float.valueOf(data.get(0).value) - minVal) / valInterval * (viewHeight - gridHeight * 3));
                }
                ChartPoint point = new ChartPoint(x, y);
                if (!TextUtils.isEmpty(data.get(0).value)) {
                    validPoints.add(point);
                }
                points.add(point);

                x = viewWidth - padding;
                y = -1;
                if (!TextUtils.isEmpty(data.get(1).value)) {
                    y = viewHeight - gridHeight * 1.5f - (int) ((Float.valueOf(data.get(1).value) - minVal) / valInterval * (viewHeight - gridHeight * 3));
                }
                point = new ChartPoint(x, y);
                if (!TextUtils.isEmpty(data.get(1).value)) {
                    validPoints.add(point);
                }
                points.add(point);
            } else {
                for (int i = 0; i < data.size(); i++) {
                    // Spacing between entries is (viewWidth - 2*padding)/(n - 1), matching
                    // drawLabels and the tolerance from updateSpacing.
                    float x = padding + i * ((viewWidth - padding * 2) / (data.size() - 1));

                    float y = -1;
                    if (!TextUtils.isEmpty(data.get(i).value)) {
                        y = viewHeight - gridHeight * 1.5f - (int) ((Float.valueOf(data.get(i).value) - minVal) / valInterval * (viewHeight - gridHeight * 3));
                    }
                    ChartPoint point = new ChartPoint(x, y);
                    if (!TextUtils.isEmpty(data.get(i).value)) {
                        validPoints.add(point);
                    }
                    points.add(point);
                }
            }
        } catch (Exception e) {
        }
        // The reference line uses the same mapping as the points and stays inside the plot band
        // because computeExtremes widened the range to include it. When a hint position is given
        // and no entry has a value, the line is pinned instead: 1 puts it 2.5g from the top, 2
        // puts it 2.5g above the bottom (250 or 350 with viewHeight 600).
        if (referenceValue > 0) {
            if (hintPosition == null || validPoints.size() != 0) {
                referenceY = viewHeight - gridHeight * 1.5f - (int) ((referenceValue - minVal) / valInterval * (viewHeight - gridHeight * 3));
            } else {
                if (hintPosition == 1) {
                    referenceY = gridHeight * 2.5f;
                } else if (hintPosition == 2) {
                    referenceY = viewHeight - gridHeight * 2.5f;
                }
            }
        }
    }

    /**
     * Seeds min and max with the first non-empty value, then scans all entries; comparisons are
     * strict, so ties keep the earliest index (values 60, 70, 60, 70 give maxIndex 1 and minIndex
     * 0). Resetting to 0 and -1 first means an all-empty list leaves both indexes at -1.
     */
    void computeExtremes(ArrayList<SingleTrendData> data) {
        if (data == null || data.size() == 0) {
            return;
        }

        try {
            minValue = 0;
            maxValue = 0;

            minIndex = -1;
            maxIndex = -1;
            for (int i = 0; i < data.size(); i++) {
                SingleTrendData d = data.get(i);
                if (d == null || TextUtils.isEmpty(d.value)) {
                    continue;
                }
                minValue = Float.valueOf(d.value);
                maxValue = minValue;
                minIndex = i;
                maxIndex = i;
                break;
            }
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) == null || TextUtils.isEmpty(data.get(i).value)) {
                    continue;
                }
                if (maxValue < Float.valueOf(data.get(i).value)) {
                    maxValue = Float.valueOf(data.get(i).value);
                    maxIndex = i;
                }
                if (minValue > Float.valueOf(data.get(i).value)) {
                    minValue = Float.valueOf(data.get(i).value);
                    minIndex = i;
                }
            }
            // A positive reference value widens the range on whichever side it falls outside, so
            // the line stays in the band; the indexes are untouched, so markers still point at
            // real entries.
            if (referenceValue > 0) {
                if (referenceValue > maxValue) {
                    maxValue = referenceValue;
                } else if (referenceValue < minValue) {
                    minValue = referenceValue;
                }
            }
        } catch (Exception e) {
        }

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come from the parent's measure spec; gridHeight rounds down, so viewHeight 605
        // gives 100.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        gridHeight = viewHeight / 6;
        setMeasuredDimension((int) viewWidth, viewHeight);
    }

    /**
     * The grid and reference line are drawn even with no points; labels, curve and points follow
     * only when points exist, and points come last so their markers sit on top of the curve.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawGrid(canvas);
        if (referenceValue > 0) {
            drawReferenceLine(canvas);
        }
        if (points.size() == 0) {
            return;
        }
        drawLabels(canvas);
        drawCurve(canvas);
        drawPoints(canvas);
    }

    /**
     * The baseline sits 20 px plus the font ascent below the bottom grid line at viewHeight -
     * gridHeight; ascent is negative, so the top of the text lands about 20 px under the line. One
     * or two points use the same fixed x positions as computePoints; otherwise each label whose
     * index is not -1 is drawn at its point's x.
     */
    void drawLabels(Canvas canvas) {
        textPaint.setColor(Color.parseColor("#909090"));
        textPaint.setTextSize(DeviceUtils.dpToPxDensity(context, 12));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        if (labels == null || labels.size() == 0) {
            return;
        }

        int y = viewHeight - gridHeight - (int) fontMetrics.ascent + 20;
        if (points.size() == 1) {
            HashMap m = labels.get(0);
            float x = padding + (viewWidth - padding * 2) / 2f;
            canvas.drawText((String) m.get("date"), x, y, textPaint);
        } else if (points.size() == 2) {
            float x = padding;
            float x2 = viewWidth - padding;
            canvas.drawText((String) labels.get(0).get("date"), x, y, textPaint);
            canvas.drawText((String) labels.get(1).get("date"), x2, y, textPaint);
        } else {
            for (HashMap m : labels) {
                int index = (int) m.get("index");
                if (index != -1 && index <= points.size() - 1) {
                    canvas.drawText((String) m.get("date"), padding + index * ((viewWidth - padding * 2) / (points.size() - 1)), y, textPaint);
                }
            }
        }
    }

    /**
     * Draws five horizontal lines at one to five sixths of the height, splitting the view into six
     * equal bands; with viewHeight 600 they sit at 100, 200, 300, 400 and 500.
     */
    void drawGrid(Canvas canvas) {
        pointPaint.setColor(Color.parseColor("#e6e6e6"));
        pointPaint.setStrokeWidth(2);
        context.getResources().getDisplayMetrics();
        int height = viewHeight / 6;
        for (int i = 1; i < 6; i++) {
            int y = height * i;
            canvas.drawLine(0, y, viewWidth, y, pointPaint);
        }
    }

    /**
     * Draws a full-width line at referenceY and the value 6 dp above it. textPaint is center
     * aligned, so the x given is the text's center: value.length()*9/2 dp with integer division,
     * so "70" is centered at 9 dp and "100" at 13 dp.
     */
    void drawReferenceLine(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, referenceY);
        path.lineTo(viewWidth, referenceY);
        canvas.drawPath(path, linePaint);
        textPaint.setColor(Color.parseColor("#12C287"));
        textPaint.setTextSize(DeviceUtils.dpToPxDensity(context, 11));
        String value = referenceValue + "";
        canvas.drawText(value, DeviceUtils.dpToPxDensity(context, value.length() * 9 / 2), referenceY - DeviceUtils.dpToPxDensity(context, 6), textPaint);
    }

    /**
     * Needs at least two points with values. Each segment is a cubic whose two control points
     * share the midpoint x, the first at the previous y and the second at the next y, so the curve
     * leaves and enters every point horizontally; from (100, 300) to (200, 200) the controls are
     * (150, 300) and (150, 200).
     */
    void drawCurve(Canvas canvas) {
        if (validPoints.size() == 0 || validPoints.size() == 1) {
            return;
        }
        int pointSize = validPoints.size();
        curvePaint.setStrokeWidth(9);
        Path curvePath = new Path();
        curvePath.moveTo(validPoints.get(0).posX, validPoints.get(0).posY);


        for (int i = 0; i < pointSize - 1; i++) {
            float prevX = validPoints.get(i).posX;
            float prevY = validPoints.get(i).posY;
            float nextX = validPoints.get(i + 1).posX;
            float nextY = validPoints.get(i + 1).posY;
            float currentX = (prevX + nextX) / 2f;
            curvePath.cubicTo(currentX, prevY, currentX, nextY, nextX, nextY);
        }
        // The fill area follows the curve, drops to the bottom grid line under the last point,
        // runs back under the first and closes. Fill is drawn before stroke on the shared
        // curvePaint, so the line stays on top, and each shader and style is set just before its
        // use.
        Path backPath = new Path();
        backPath.addPath(curvePath);
        backPath.lineTo(validPoints.get(validPoints.size() - 1).posX, viewHeight - gridHeight);
        backPath.lineTo(validPoints.get(0).posX, viewHeight - gridHeight);
        backPath.close();
        LinearGradient backgroundGradient = new LinearGradient(0, 0, 0, viewHeight, new int[]{0x8012c287, 0x0088f3e2}, null, Shader.TileMode.REPEAT);
        curvePaint.setShader(backgroundGradient);
        curvePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(backPath, curvePaint);
        LinearGradient gradient = new LinearGradient(0, 0, viewWidth, 0, new int[]{0xff00c4de, 0xff00e0b2}, null, Shader.TileMode.REPEAT);
        curvePaint.setShader(gradient);
        curvePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(curvePath, curvePaint);
    }

    /**
     * With a reference value and selection off, only the last entry that has a value is marked and
     * labeled; with selection on, only the extremes are. Without a reference value, up to seven
     * points are all marked, extremes with larger circles, while more than seven show only the
     * extremes. The selected point is then drawn over these.
     */
    void drawPoints(Canvas canvas) {
        if (referenceValue > 0) {
            if (!selectable) {
                if (trendData.size() == 0) {
                    return;
                }
                for (int i = trendData.size() - 1; i >= 0; i--) {
                    SingleTrendData data = trendData.get(i);
                    if (data == null || TextUtils.isEmpty(data.value)) {
                        continue;
                    }
                    drawValueLabel(canvas, i);
                    break;
                }
            } else {
                drawExtremeLabels(canvas);
                drawExtremeMarkers(canvas);
            }
        } else {
            if (points.size() <= 7) {
                for (int i = 0; i < points.size(); i++) {
                    // With selection on, the selected point is skipped here because the highlight
                    // below redraws it larger. The index i addresses trendData as well as points,
                    // relying on computePoints adding one point per entry.
                    if (selectedIndex != i || (!selectable && points.get(i).posY != -1)) {
                        if (trendData.get(i) == null || TextUtils.isEmpty(trendData.get(i).value)) {
                            continue;
                        }
                        if (i == maxIndex || i == minIndex) {
                            pointPaint.setColor(Color.WHITE);
                            canvas.drawCircle(points.get(i).posX, points.get(i).posY, 24, pointPaint);
                            pointPaint.setColor(Color.parseColor("#12c287"));
                            canvas.drawCircle(points.get(i).posX, points.get(i).posY, 13, pointPaint);
                        } else {
                            pointPaint.setColor(Color.WHITE);
                            canvas.drawCircle(points.get(i).posX, points.get(i).posY, 18, pointPaint);
                            pointPaint.setColor(Color.parseColor("#12c287"));
                            canvas.drawCircle(points.get(i).posX, points.get(i).posY, 8, pointPaint);
                        }
                    }
                }
                drawExtremeLabels(canvas);
            } else {
                drawExtremeLabels(canvas);
                drawExtremeMarkers(canvas);
            }

        }
        // The highlight draws a vertical line between the top and bottom grid lines, a large
        // marker and a tooltip bitmap 80 dp wide centered on the point. With tooltipTop 90 the box
        // spans 13 dp to 70 dp from the top, the date baseline is at 32 dp and the value baseline
        // at 51 dp. The bitmap is decoded on each draw and recycled right after use; any exception
        // here is caught and ignored.
        try {
            if (selectedIndex >= 0 && selectable && selectedIndex < trendData.size()) {
                if (TextUtils.isEmpty(trendData.get(selectedIndex).value)) {
                    return;
                }
                //draw selected point marker
                pointPaint.setColor(Color.parseColor("#12c287"));
                pointPaint.setStrokeWidth(DeviceUtils.dpToPxDensity(context, 2));
                canvas.drawLine(points.get(selectedIndex).posX, gridHeight, points.get(selectedIndex).posX, viewHeight - gridHeight, pointPaint);
                pointPaint.setColor(Color.WHITE);
                canvas.drawCircle(points.get(selectedIndex).posX, points.get(selectedIndex).posY, 24, pointPaint);
                pointPaint.setColor(Color.parseColor("#12c287"));
                canvas.drawCircle(points.get(selectedIndex).posX, points.get(selectedIndex).posY, 13, pointPaint);
                Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeResource(getResources(), R.drawable.chart_data_box);
                //draw tooltip box with value and date
                canvas.drawBitmap(bmp, new Rect(0, 0, bmp.getWidth(), bmp.getHeight()),
                        new RectF(points.get(selectedIndex).posX - DeviceUtils.dpToPxDensity(context, 40), DeviceUtils.dpToPxDensity(context, tooltipTop) - DeviceUtils.dpToPxDensity(context, 77), points.get(selectedIndex).posX + DeviceUtils.dpToPxDensity(context, 40), DeviceUtils.dpToPxDensity(context, tooltipTop) - DeviceUtils.dpToPxDensity(context, 20)), pointPaint);
                bmp.recycle();
                textPaint.setColor(Color.BLACK);
                textPaint.setTextSize(DeviceUtils.dpToPxDensity(context, 13));
                if (!TextUtils.isEmpty(trendData.get(selectedIndex).value)) {
                    canvas.drawText(formatValue(Float.valueOf(trendData.get(selectedIndex).value)), points.get(selectedIndex).posX, DeviceUtils.dpToPxDensity(context, tooltipTop) - DeviceUtils.dpToPxDensity(context, 39), textPaint);
                }
                textPaint.setTextSize(DeviceUtils.dpToPxDensity(context, 10));
                canvas.drawText(BodyStandardHelper.getInstance().formatDate(trendData.get(selectedIndex).date), points.get(selectedIndex).posX, DeviceUtils.dpToPxDensity(context, tooltipTop) - DeviceUtils.dpToPxDensity(context, 58), textPaint);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes the value 16 dp above the largest and smallest point. A point is skipped when its
     * index is out of range, its value or y is missing, or, with selection on, it is the selected
     * one, whose value the tooltip already shows.
     */
    private void drawExtremeLabels(Canvas canvas) {
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(DeviceUtils.dpToPxDensity(context, 11));
        if (maxIndex < points.size() && maxIndex >= 0 && (maxIndex != selectedIndex || !selectable) && trendData.get(maxIndex).value != null && points.get(maxIndex).posY != -1) {
            canvas.drawText(formatValue(Float.valueOf(trendData.get(maxIndex).value)), points.get(maxIndex).posX, points.get(maxIndex).posY - DeviceUtils.dpToPxDensity(context, 16), textPaint);
        }
        if (minIndex < points.size() && minIndex >= 0 && (minIndex != selectedIndex || !selectable) && trendData.get(minIndex).value != null && points.get(minIndex).posY != -1) {
            canvas.drawText(formatValue(Float.valueOf(trendData.get(minIndex).value)), points.get(minIndex).posX, points.get(minIndex).posY - DeviceUtils.dpToPxDensity(context, 16), textPaint);
        }
    }

    /**
     * Draws the large two-circle marker on the max and min points that have values; when both are
     * the same entry it is drawn once.
     */
    private void drawExtremeMarkers(Canvas canvas) {
        if (maxIndex > -1 && points.get(maxIndex).posY != -1) {
            pointPaint.setColor(Color.WHITE);
            canvas.drawCircle(points.get(maxIndex).posX, points.get(maxIndex).posY, 24, pointPaint);
            pointPaint.setColor(Color.parseColor("#12c287"));
            canvas.drawCircle(points.get(maxIndex).posX, points.get(maxIndex).posY, 13, pointPaint);
        }
        if (minIndex > -1 && minIndex != maxIndex && points.get(minIndex).posY != -1) {
            pointPaint.setColor(Color.WHITE);
            canvas.drawCircle(points.get(minIndex).posX, points.get(minIndex).posY, 24, pointPaint);
            pointPaint.setColor(Color.parseColor("#12c287"));
            canvas.drawCircle(points.get(minIndex).posX, points.get(minIndex).posY, 13, pointPaint);
        }
    }

    /**
     * Marks one point and writes its value 16 dp above it; an out-of-range index or a point
     * without a value draws nothing. It sets no text size, so the 12 dp set by drawLabels earlier
     * in the same onDraw pass applies.
     */
    private void drawValueLabel(Canvas canvas, int index) {
        if (index < 0 || index >= points.size() || points.get(index).posY == -1) {
            return;
        }
        pointPaint.setColor(Color.WHITE);
        canvas.drawCircle(points.get(index).posX, points.get(index).posY, 24, pointPaint);
        pointPaint.setColor(Color.parseColor("#12c287"));
        canvas.drawCircle(points.get(index).posX, points.get(index).posY, 13, pointPaint);
        if (index < trendData.size() && trendData.get(index).value != null && points.get(index).posY != -1) {
            textPaint.setColor(Color.BLACK);
            canvas.drawText(formatValue(Float.valueOf(trendData.get(index).value)), points.get(index).posX, points.get(index).posY - DeviceUtils.dpToPxDensity(context, 16), textPaint);
        }
    }

    /**
     * Returning false when selection is off declines the gesture; otherwise returning true keeps
     * move events coming, so dragging moves the selection from point to point. A touch away from
     * every point keeps the current selection, and a redraw is requested only when the index
     * changes.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8904, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        super.onTouchEvent(event);
        if (!selectable) {
            return false;
        }
        int index = findTouchedIndex(event);
        if (index != -1 && index != selectedIndex) {
            selectedIndex = index;
            invalidate();
        }
        return true;
    }

    /**
     * Only horizontal distance counts; the y coordinate is ignored. The first point whose x lies
     * within pointSpacing of the touch wins, and points without a value can be returned too,
     * though drawPoints then draws no highlight for them.
     */
    int findTouchedIndex(MotionEvent event) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8905, new Class[]{MotionEvent.class}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (Integer) patchProxyResult.result;
        }
        if (points.size() == 0) {
            return -1;
        }
        float x = event.getX();
        event.getY();
        for (int i = 0; i < points.size(); i++) {
            if (Math.abs(points.get(i).posX - x) < pointSpacing) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Chart type 1 appends kg to Float's own text, so 65 becomes 65.0kg and 65.5 stays 65.5kg.
     * Types 2 and 3 round to one decimal and append %, so 23.46 becomes 23.5%; String.format uses
     * the default locale, which decides the decimal separator.
     */
    String formatValue(Float value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 8906, new Class[]{Float.class}, String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        String tooltipLabel = "";
        switch (chartType) {
            case 1:
                tooltipLabel = value + "kg";
                break;
            case 2:
                tooltipLabel = String.format("%1.1f", value) + "%";
                break;
            case 3:
                tooltipLabel = String.format("%1.1f", value) + "%";
                break;
            default:
                break;
        }
        return tooltipLabel;
    }

    /**
     * Pixel position of one entry; posY is -1 when the entry has no value, and drawing code checks
     * that marker or the entry's value before using the y.
     */
    class ChartPoint {
        public float posX;

        public float posY;

        public ChartPoint(float x, float y) {
            posX = x;
            posY = y;
        }
    }
}
