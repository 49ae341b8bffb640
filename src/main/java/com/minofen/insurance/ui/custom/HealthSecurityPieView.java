/*
 * Draws a donut chart that splits a combined score into a travel share (orange arc) and a health
 * share (navy arc). Around it go the total score in the middle, a level badge above the total, two
 * marker dots on an outer ring with leader lines, and amount and score labels on each side.
 * setData fills empty fields of the shared info object with "0" and invalidates. onDraw recomputes
 * the center from the current size and calls drawContent, which draws in a fixed order and resets
 * textPaint and linePaint before each element. drawContent also rewrites the info object's score
 * strings in place, rounding them to one decimal.
 */
package com.minofen.insurance.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.MyGuaranteeDetailInfo;
import com.minofen.base.utils.ScreenUtils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class HealthSecurityPieView extends View {
    private Context context;

    private Paint arcPaint;
    private TextPaint textPaint;
    private float centerX;
    private float centerY;
    private Bitmap leftBitmap, rightBitmap;
    private Paint linePaint;
    private Path trianglePath;
    private Paint bitmapPaint;
    private BigDecimal amountB;
    private BigDecimal amountA;
    /**
     * Pixel defaults only; init overwrites viewHeight, pieRadius and ringRadius with 210, 65 and
     * 78 dp converted to pixels.
     */
    private int viewHeight = 419;
    private int pieRadius = 65 * 2; // 圆饼半径
    private int ringRadius = 155; // 外圈圆半径
    private static final int COLOR_LINE = 0x6676E3DA;
    private static final int COLOR_GRAY = 0xFFCCCCCC;
    private static final int COLOR_NAVY = 0xFF34CB8F;
    private static final int COLOR_ORANGE = 0xFFFFD763;

    /**
     * Starts as an all-"0" info so a draw before setData shows the gray empty ring. The score and
     * amount fields must stay numeric strings, because drawContent parses them with Float.valueOf
     * and BigDecimal, which throw NumberFormatException on anything else.
     */
    private MyGuaranteeDetailInfo guaranteeInfo;
    /**
     * The right-hand amount label, right bitmap and right leader line are placed from the display
     * width, not from this view's width.
     */
    private int screenWidth;

    public HealthSecurityPieView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public HealthSecurityPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public HealthSecurityPieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * Converts the size constants to pixels, decodes both side bitmaps once and creates the paints
     * that every draw reuses.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        viewHeight = ScreenUtils.dpToPx(this.context, 210);
        pieRadius = ScreenUtils.dpToPx(this.context, 65);
        ringRadius = ScreenUtils.dpToPx(this.context, 78);

        leftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.guarantee_left_img);
        rightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.guarantee_right_img);

        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);

        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(ScreenUtils.dpToPx(this.context, 10));

        linePaint = new Paint();
        linePaint.setStrokeWidth(ScreenUtils.dpToPx(this.context, 1));
        linePaint.setColor(COLOR_LINE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        trianglePath = new Path();

        guaranteeInfo = new MyGuaranteeDetailInfo();
        guaranteeInfo.guaranteeLevel = "0";
        guaranteeInfo.travelAmount = "0";
        guaranteeInfo.healthAmount = "0";
        guaranteeInfo.travelScore = "0";
        guaranteeInfo.healthScore = "0";
        guaranteeInfo.nextLevelGoal = "0";
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are handled the same way: an EXACTLY spec is used as given, and any
        // other mode, including AT_MOST, ignores the offered size.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        //Measure Width
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else {
            // Without an exact width the view asks for the full display width.
            width = getResources().getDisplayMetrics().widthPixels;
        }

        //Measure Height
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else {
            // Without an exact height the view asks for viewHeight, which is 210 dp after init.
            height = viewHeight;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A null info, possible after setData(null), draws nothing.
        if (guaranteeInfo != null) {
            centerX = getWidth() / 2.0f;
            // The center sits 90 dp above the bottom edge. At the default 210 dp height that is
            // 120 dp from the top, which leaves room above the 78 dp ring for the side labels.
            centerY = getHeight() - ScreenUtils.dpToPx(context, 90);

            trianglePath.moveTo(centerX, centerY); // 顶点
            trianglePath.lineTo(centerX - ScreenUtils.dpToPx(context, 7.5f), centerY - ScreenUtils.dpToPx(context, 7.5f)); // 左上角
            trianglePath.lineTo(centerX + ScreenUtils.dpToPx(context, 7.5f), centerY - ScreenUtils.dpToPx(context, 7.5f)); // 右上角
            trianglePath.close();
            drawContent(canvas);
        }
    }

    //返回指定笔和指定字符串的高度
    public int measureTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    private void drawContent(Canvas canvas) {
        // Scores with two or more decimal digits are rounded half-up to one digit and written back
        // into guaranteeInfo, e.g. "3.456" becomes "3.5". "3.4" and "3" do not match and stay
        // unchanged.
        String regex = "[0-9]+\\.[0-9]{2,}";
        Pattern p = Pattern.compile(regex);
        if (p.matcher(guaranteeInfo.travelScore).matches()) {
            BigDecimal b = new BigDecimal(guaranteeInfo.travelScore);
            guaranteeInfo.travelScore = b.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        if (p.matcher(guaranteeInfo.healthScore).matches()) {
            BigDecimal b = new BigDecimal(guaranteeInfo.healthScore);
            guaranteeInfo.healthScore = b.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
        }
        // All arcs share this square of side 2 * pieRadius around the center. Angles are in
        // degrees clockwise from the positive x axis, so 270 is twelve o'clock.
        RectF oval = new RectF(centerX - pieRadius, centerY - pieRadius, centerX + pieRadius, centerY + pieRadius);
        // Both scores zero gives a full gray ring instead of two colored arcs.
        if (Float.valueOf(guaranteeInfo.travelScore) == 0 && Float.valueOf(guaranteeInfo.healthScore) == 0) {
            arcPaint.setColor(COLOR_GRAY);
            canvas.drawArc(oval, 270, 360, false, arcPaint);
        } else if (Float.valueOf(guaranteeInfo.travelScore) == 0 || (int) (Float.valueOf(guaranteeInfo.travelScore) / (Float.valueOf(guaranteeInfo.travelScore) + Float.valueOf(guaranteeInfo.healthScore)) * 360) <= 18) {
            arcPaint.setColor(COLOR_ORANGE);
            canvas.drawArc(oval, 270, 18, false, arcPaint);
            arcPaint.setColor(COLOR_NAVY);
            canvas.drawArc(oval, -72, 342, false, arcPaint);
        } else if (Float.valueOf(guaranteeInfo.healthScore) == 0 || (int) (Float.valueOf(guaranteeInfo.healthScore) / (Float.valueOf(guaranteeInfo.travelScore) + Float.valueOf(guaranteeInfo.healthScore)) * 360) <= 18) {
            arcPaint.setColor(COLOR_ORANGE);
            canvas.drawArc(oval, 270, 342, false, arcPaint);
            arcPaint.setColor(COLOR_NAVY);
            canvas.drawArc(oval, 252, 18, false, arcPaint);
        } else {
            arcPaint.setColor(COLOR_ORANGE);
            // Travel's share of 360 degrees, truncated. Example: travel 30 and health 70 give 108,
            // so orange sweeps 270 to 378 (18) and navy starts at 108 - 90 = 18 and sweeps 252,
            // closing the circle.
            int degree = (int) (Float.valueOf(guaranteeInfo.travelScore) / (Float.valueOf(guaranteeInfo.travelScore) + Float.valueOf(guaranteeInfo.healthScore)) * 360);
            canvas.drawArc(oval, 270, degree, false, arcPaint);
            arcPaint.setColor(COLOR_NAVY);
            canvas.drawArc(oval, degree - 90, 360 - degree, false, arcPaint);
        }

        // 绘制圆
        linePaint.reset();
        linePaint.setStrokeWidth(ScreenUtils.dpToPx(context, 1));
        linePaint.setAntiAlias(true);
        linePaint.setColor(COLOR_LINE);
        linePaint.setStyle(Paint.Style.STROKE);
        // The thin outer ring, concentric with the pie, on which the two marker dots sit.
        canvas.drawCircle(centerX, centerY, ringRadius, linePaint);

        // 绘制线点
        linePaint.reset();
        linePaint.setStrokeWidth(ScreenUtils.dpToPx(context, 1));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(Color.WHITE);
        // x holds a vertical and y a horizontal coordinate. At 65 degrees the marker lies upper
        // right: with a 78 dp ring it is about 33 dp right of and 71 dp above the center (cos 65 ≈
        // 0.42, sin 65 ≈ 0.91).
        double arc = 65 * Math.PI / 180;
        float x = centerY - (float) Math.sin(arc) * ringRadius;
        float y = centerX + (float) Math.cos(arc) * ringRadius;
        // Each marker is drawn twice at the same point, first as a white fill and then as a
        // colored 1 dp outline, so the ring line does not show through it.
        canvas.drawCircle(y, x, ScreenUtils.dpToPx(context, 4.5f), linePaint);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFFED769);
        canvas.drawCircle(y, x, ScreenUtils.dpToPx(context, 4.5f), linePaint);

        linePaint.reset();
        linePaint.setStrokeWidth(ScreenUtils.dpToPx(context, 1));
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.FILL);
        // The mirror marker at 115 degrees, upper left. Its vertical coordinate x_right equals x,
        // which is why later code reuses x for both sides.
        double arcRight = 115.0f * Math.PI / 180;
        float x_right = centerY - (float) Math.sin(arcRight) * ringRadius;
        float y_right = centerX + (float) Math.cos(arcRight) * ringRadius;
        canvas.drawCircle(y_right, x_right, ScreenUtils.dpToPx(context, 4.5f), linePaint);
        linePaint.setColor(0xFF3AC994);
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(y_right, x_right, ScreenUtils.dpToPx(context, 4.5f), linePaint);

        // 绘制右侧折线
        linePaint.reset();
        linePaint.setStyle(Paint.Style.FILL); //充满
        linePaint.setStrokeWidth(ScreenUtils.dpToPx(context, 1));
        linePaint.setColor(0xFFFFDA6F);
        linePaint.setAntiAlias(true);
        // The right leader line starts on the marker's edge at 45 degrees up-right (4.5 dp × cos
        // 45 ≈ 3.2 dp each way). It bends 10 dp right and 11 dp above the marker center, then runs
        // horizontally to 15 dp from the right screen edge.
        float startXleft = y + (float) Math.cos(Math.PI / 4) * ScreenUtils.dpToPx(context, 4.5f);
        float startYleft = x - (float) Math.sin(Math.PI / 4) * ScreenUtils.dpToPx(context, 4.5f);
        float pointXleft = y + ScreenUtils.dpToPx(context, 10);
        float pointYleft = x - ScreenUtils.dpToPx(context, 11);
        float endXleft = screenWidth - ScreenUtils.dpToPx(context, 15);
        canvas.drawLine(startXleft, startYleft, pointXleft, pointYleft, linePaint);
        canvas.drawLine(pointXleft, pointYleft, endXleft, pointYleft, linePaint);
        // 绘制左侧折线
        linePaint.reset();
        linePaint.setStyle(Paint.Style.FILL); //充满
        linePaint.setStrokeWidth(ScreenUtils.dpToPx(context, 1));
        linePaint.setColor(0xFF34CB91);
        linePaint.setAntiAlias(true);
        // The left leader line mirrors the right one, starting on the left marker's edge. Its
        // horizontal run ends 15 dp from the left edge at the same height as the right run.
        float startXright = y_right - (float) Math.cos(Math.PI / 4) * ScreenUtils.dpToPx(context, 4.5f);
        float startYright = x_right - (float) Math.sin(Math.PI / 4) * ScreenUtils.dpToPx(context, 4.5f);
        float pointXright = y_right - ScreenUtils.dpToPx(context, 10);
        float pointYright = x - ScreenUtils.dpToPx(context, 11);
        float endXright = ScreenUtils.dpToPx(context, 15);
        canvas.drawLine(startXright, startYright, pointXright, pointYright, linePaint);
        canvas.drawLine(pointXright, pointYright, endXright, pointYleft, linePaint);

        textPaint.reset();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFFB3B3B3);
        textPaint.setTextSize(ScreenUtils.dpToPx(context, 19));
        // Matches integer-valued strings with a ".0" fraction, such as "85.0". Later code uses it
        // to drop that fraction before display.
        Pattern p1 = Pattern.compile("[0-9]+\\.0");
        drawGuaranteeLabel(canvas);

        textPaint.reset();
        textPaint.setColor(0xFF282828);
        textPaint.setTextSize(ScreenUtils.dpToPx(context, 29));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // When both scores are integers or integer-valued (e.g. "30" and "70.0"), the total is
        // summed as ints and shows "100" with no point.
        if ((p1.matcher(guaranteeInfo.travelScore).matches() && p1.matcher(guaranteeInfo.healthScore).matches())
                || (!guaranteeInfo.travelScore.contains(".") && !guaranteeInfo.healthScore.contains("."))) {
            int total = ((int) Float.parseFloat(guaranteeInfo.travelScore)) + ((int) Float.parseFloat(guaranteeInfo.healthScore));
            drawScore(canvas, total + "", centerX, centerY + ScreenUtils.dpToPx(context, 19), Paint.Align.CENTER);
        } else {
            // Otherwise the exact decimal sum is shown, e.g. "30.5" + "70" gives "100.5".
            BigDecimal bigDecimal = new BigDecimal(guaranteeInfo.travelScore);
            String total = bigDecimal.add(new BigDecimal(guaranteeInfo.healthScore)).toPlainString();
            if (total.contains(".0")) {
                total = total.substring(0, total.indexOf(".0"));
            }
            drawScore(canvas, total + "", centerX, centerY + ScreenUtils.dpToPx(context, 19), Paint.Align.CENTER);
        }
        //健康保障额

        textPaint.reset();
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(0xFF676767);
        textPaint.setTextSize(ScreenUtils.dpToPx(context, 12));
        // The health amount label is drawn left-aligned at 15 dp from the left, 5 dp below the
        // marker row; an amount of zero shows as "0".
        if (Float.valueOf(guaranteeInfo.healthAmount) == 0) {
            canvas.drawText(getResources().getString(R.string.health_coverage) + "0", ScreenUtils.dpToPx(context, 15), x + ScreenUtils.dpToPx(context, 5), textPaint);
        } else {
            int textSize = 12;
            String amount = guaranteeInfo.healthAmount;
            if (p1.matcher(amount).matches()) {
                amount = amount.substring(0, amount.indexOf('.'));
            }
            float lengthLeft = textPaint.measureText(getResources().getString(R.string.health_coverage) + amount);
            // Starting at 12 dp, the font shrinks 1 dp at a time until the label fits in the space
            // left of the left marker minus 35 dp.
            while (lengthLeft > y_right - ScreenUtils.dpToPx(context, 35)) {
                textSize -= 1;
                textPaint.setTextSize(ScreenUtils.dpToPx(context, textSize));
                lengthLeft = textPaint.measureText(getResources().getString(R.string.health_coverage) + amount);
            }
            textPaint.setTextSize(ScreenUtils.dpToPx(context, textSize));
            canvas.drawText(getResources().getString(R.string.health_coverage) + amount, ScreenUtils.dpToPx(context, 15), x + ScreenUtils.dpToPx(context, 5), textPaint);
        }
        //旅行保障额
        textPaint.setTextAlign(Paint.Align.RIGHT);
        //当数额为0时，显示0

        if (Float.valueOf(guaranteeInfo.travelAmount) == 0) {
            // The travel amount label is right-aligned 15 dp from the right screen edge on the
            // same baseline as the health label.
            canvas.drawText(getResources().getString(R.string.trip_coverage) + "0", screenWidth - ScreenUtils.dpToPx(context, 15), x + ScreenUtils.dpToPx(context, 5), textPaint);
        } else {
            int textSize = 12;
            String amount = guaranteeInfo.travelAmount;
            if (p1.matcher(amount).matches()) {
                amount = amount.substring(0, amount.indexOf('.'));
            }
            float lengthRight = textPaint.measureText(getResources().getString(R.string.trip_coverage) + amount);
            // The same shrink-to-fit loop, using the same width limit as the left label.
            while (lengthRight > y_right - ScreenUtils.dpToPx(context, 35)) {
                textSize -= 1;
                textPaint.setTextSize(ScreenUtils.dpToPx(context, textSize));
                lengthRight = textPaint.measureText(getResources().getString(R.string.trip_coverage) + amount);
            }
            textPaint.setTextSize(ScreenUtils.dpToPx(context, textSize));
            canvas.drawText(getResources().getString(R.string.trip_coverage) + amount, screenWidth - ScreenUtils.dpToPx(context, 15), x + ScreenUtils.dpToPx(context, 5), textPaint);
        }

        // Both bitmaps sit with their bottom edge 15 dp above the marker row, inset 20 dp from
        // their screen edges.
        canvas.drawBitmap(leftBitmap, ScreenUtils.dpToPx(context, 20), x - ScreenUtils.dpToPx(context, 15) - leftBitmap.getHeight(), bitmapPaint);
        canvas.drawBitmap(rightBitmap, screenWidth - ScreenUtils.dpToPx(context, 20) - rightBitmap.getWidth(), x - ScreenUtils.dpToPx(context, 15) - rightBitmap.getHeight(), bitmapPaint);

        // 健康文案医疗分数重新整理
        String healthScore = guaranteeInfo.healthScore;
        // The health score label drops a ".0" fraction, then is drawn left-aligned 17 dp above the
        // marker row, starting 120 dp left of the left marker plus the left bitmap's width.
        if (p1.matcher(guaranteeInfo.healthScore).matches()) {
            healthScore = healthScore.substring(0, healthScore.indexOf('.'));
        }
        drawScore(canvas, healthScore + "", y_right - ScreenUtils.dpToPx(context, 120) + leftBitmap.getWidth(), x - ScreenUtils.dpToPx(context, 17), Paint.Align.LEFT);

        String travelScore = guaranteeInfo.travelScore;
        if (p1.matcher(guaranteeInfo.travelScore).matches()) {
            travelScore = travelScore.substring(0, travelScore.indexOf('.'));
        }
        // The travel score is right-aligned so that it ends 120 dp right of the right marker minus
        // the right bitmap's width.
        drawScore(canvas, travelScore + "", y + ScreenUtils.dpToPx(context, 120) - rightBitmap.getWidth(), x - ScreenUtils.dpToPx(context, 17), Paint.Align.RIGHT);
    }

    /**
     * Draws a number with a large integer part and a smaller fraction, anchored according to
     * align. LEFT and RIGHT also add the "分" suffix 5 dp away; CENTER does not. The parameter
     * carries whichever score string is passed in.
     */
    private void drawScore(Canvas canvas, String healthScore, float x, float y, Paint.Align align) {
        textPaint.reset();
        textPaint.setTextSize(-1.4145496E07F);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(align);
        // 拆分整数部分与小数部分
        String decimal = null;
        // Splits at the last point and keeps the point on the integer part, e.g. "85.5" becomes
        // "85." and "5". A string without a point leaves decimal null.
        if (healthScore.contains(".")) {
            decimal = healthScore.substring(healthScore.lastIndexOf('.') + 1);
            healthScore = healthScore.substring(0, healthScore.lastIndexOf('.') + 1);
        }
        float decimalPointLength = 0f;
        // LEFT lays out left to right from x: the integer part at 20 dp, the fraction at 10 dp, a
        // 5 dp gap, then "分" at 10 dp.
        if (Paint.Align.LEFT == align) {
            if (!TextUtils.isEmpty(healthScore)) {
                textPaint.setTextSize(ScreenUtils.dpToPx(context, 20));
                canvas.drawText(healthScore, x, y, textPaint);
                decimalPointLength += textPaint.measureText(healthScore);
            }
            if (!TextUtils.isEmpty(decimal)) {
                x += decimalPointLength;
                textPaint.setTextSize(ScreenUtils.dpToPx(context, 10));
                canvas.drawText(decimal, x, y, textPaint);
                decimalPointLength = textPaint.measureText(decimal);
            }
            x += decimalPointLength;
            x += ScreenUtils.dpToPx(context, 5);
            textPaint.setTextSize(ScreenUtils.dpToPx(context, 10));
            canvas.drawText("分", x, y, textPaint);
        } else if (Paint.Align.CENTER == align) {
            // CENTER uses 29 dp for the integer part and 15 dp for the fraction.
            int healthScoreSize = 29;
            int decimalSize = 15;
            // Both sizes shrink by 2 dp once the integer part, point included, is five or more
            // characters long, e.g. "1234.".
            if ((healthScore.length() > 6 && decimal == null) || (healthScore.length() >= 5 && healthScore != null)) {
                healthScoreSize = 27;
                decimalSize = 13;
            }
            if (!TextUtils.isEmpty(decimal)) {
                textPaint.setTextSize(ScreenUtils.dpToPx(context, decimalSize));
                decimalPointLength += textPaint.measureText(decimal);
            }
            if (!TextUtils.isEmpty(healthScore)) {
                // Shifts x left by half the fraction's width and centers the integer part there.
                // The fraction then starts half the integer width to the right, so the combined
                // text is centered on the original x.
                x -= decimalPointLength / 2;
                textPaint.setTextSize(ScreenUtils.dpToPx(context, healthScoreSize));
                canvas.drawText(healthScore, x, y, textPaint);
                decimalPointLength = textPaint.measureText(healthScore);
            }
            if (!TextUtils.isEmpty(decimal)) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(ScreenUtils.dpToPx(context, decimalSize));
                x += decimalPointLength / 2;
                canvas.drawText(decimal, x, y, textPaint);
            }
        } else {
            // RIGHT lays out right to left from x: "分" right-aligned at x, the fraction 5 dp left
            // of it, then the integer part left of the fraction. Without a fraction, the integer
            // part ends 5 dp left of "分".
            textPaint.setTextSize(ScreenUtils.dpToPx(context, 10));
            canvas.drawText("分", x, y, textPaint);
            decimalPointLength += textPaint.measureText("分");
            decimalPointLength += ScreenUtils.dpToPx(context, 5);
            if (!TextUtils.isEmpty(decimal)) {
                x -= decimalPointLength;
                textPaint.setTextSize(ScreenUtils.dpToPx(context, 10));
                canvas.drawText(decimal, x, y, textPaint);
                decimalPointLength = textPaint.measureText(decimal);
            }
            if (!TextUtils.isEmpty(healthScore)) {
                textPaint.setTextSize(ScreenUtils.dpToPx(context, 20));
                canvas.drawText(healthScore, x - decimalPointLength, y, textPaint);
            }
        }
    }


    /**
     * Draws a capsule outline 50 dp wide and 20 dp tall, from 40 to 20 dp above the center, with
     * the level text inside it.
     */
    private void drawGuaranteeLabel(Canvas canvas) {
        linePaint.reset();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xFFB4B4B4);
        linePaint.setStrokeWidth(ScreenUtils.dpToPx(context, 1));
        canvas.drawLine(centerX - ScreenUtils.dpToPx(context, 25), centerY - ScreenUtils.dpToPx(context, 40), centerX + ScreenUtils.dpToPx(context, 25), centerY - ScreenUtils.dpToPx(context, 40), linePaint);
        canvas.drawLine(centerX - ScreenUtils.dpToPx(context, 25), centerY - ScreenUtils.dpToPx(context, 20), centerX + ScreenUtils.dpToPx(context, 25), centerY - ScreenUtils.dpToPx(context, 20), linePaint);
        // The two end caps are half-circles of 10 dp radius: the left cap sweeps 90 to 270 degrees
        // and the right cap 270 to 90.
        canvas.drawArc(new RectF(centerX - ScreenUtils.dpToPx(context, 35), centerY - ScreenUtils.dpToPx(context, 40), centerX - ScreenUtils.dpToPx(context, 15), centerY - ScreenUtils.dpToPx(context, 20)), 90, 180, false, linePaint);
        canvas.drawArc(new RectF(centerX + ScreenUtils.dpToPx(context, 15), centerY - ScreenUtils.dpToPx(context, 40), centerX + ScreenUtils.dpToPx(context, 35), centerY - ScreenUtils.dpToPx(context, 20)), 270, 180, false, linePaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xffb4b4b4);
        textPaint.setTextSize(ScreenUtils.dpToPx(context, 11));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Centers the text vertically in the 20 dp band. The baseline lands at 10 dp - (ascent +
        // descent) / 2 below the band top, and ascent is negative.
        float top = ScreenUtils.dpToPx(context, 20) / 2 - fontMetrics.descent;
        float baseLine = (fontMetrics.descent - fontMetrics.ascent) / 2 + top;
        canvas.drawText("保障等级" + guaranteeInfo.guaranteeLevel, centerX, baseLine + (centerY - ScreenUtils.dpToPx(context, 40)), textPaint);
    }

    /**
     * Stores the caller's object itself and replaces its empty fields with "0" in place.
     * drawContent later rewrites its score strings as well. A null info is stored without
     * requesting a redraw.
     */
    public void setData(MyGuaranteeDetailInfo guaranteeInfo) {
        this.guaranteeInfo = guaranteeInfo;
        if (guaranteeInfo != null) {
            if (TextUtils.isEmpty(guaranteeInfo.guaranteeLevel)) {
                guaranteeInfo.guaranteeLevel = "0";
            }
            if (TextUtils.isEmpty(guaranteeInfo.healthScore)) {
                guaranteeInfo.healthScore = "0";
            }
            if (TextUtils.isEmpty(guaranteeInfo.travelScore)) {
                guaranteeInfo.travelScore = "0";
            }
            if (TextUtils.isEmpty(guaranteeInfo.nextLevelGoal)) {
                guaranteeInfo.nextLevelGoal = "0";
            }
            if (TextUtils.isEmpty(guaranteeInfo.healthAmount)) {
                guaranteeInfo.healthAmount = "0";
            }
            if (TextUtils.isEmpty(guaranteeInfo.travelAmount)) {
                guaranteeInfo.travelAmount = "0";
            }
            // Only a non-null info triggers a redraw.
            this.invalidate();
        }
    }
}
