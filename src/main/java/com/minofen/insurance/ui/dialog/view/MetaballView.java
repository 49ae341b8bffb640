/*
 * Draws a row of circles and one smaller circle that slides back and forth across them, joining it
 * to each nearby circle with a curved neck so the shapes look like merging drops. A repeating
 * Animation writes its interpolated time into progress and invalidates. onDraw then places the
 * moving ball at totalWidth times progress and calls drawBridge once for each fixed ball. Every
 * constructor calls initBalls, which sets the ball list, radius and totalWidth once, and onMeasure
 * sizes the view from the same constants. The loop starts on attach or when visibility changes to
 * anything but hidden, and stops on detach or when hidden.
 */
package com.minofen.insurance.ui.dialog.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.util.ArrayList;

import com.minofen.base.utils.ScreenUtils;

public class MetaballView extends View {
    private final int ballCount = 5;
    /**
     * Gap in pixels between neighbouring balls; unlike radius it is not converted from dp.
     */
    private final int spacing = 30;
    /**
     * Fraction by which a fixed ball grows as the moving ball nears it: at zero distance its
     * radius is multiplied by 1.3.
     */
    private final float neckFactor = 0.3f;
    private MetaballAnimation animation;
    private Paint paint = new Paint();
    /**
     * Passed to drawBridge as handleLenRate; with v 0.6 it caps the handle scale at 0.6 * 2 = 1.2.
     */
    private float stretchFactor = 2f;//拉伸因子
    /**
     * Replaced in initBalls by 8 dp in pixels before any drawing.
     */
    private float radius = 20;//默认半径为20，
    /**
     * Written by MetaballAnimation in the range 0..1; onDraw multiplies it by totalWidth.
     */
    private float progress;//当前的比例大小
    private Ball movingBall;
    private ArrayList<Ball> balls = new ArrayList<>();
    private float totalWidth;


    /**
     * Reused on every onDraw call to hold the moving ball's box.
     */
    RectF bounds = new RectF();

    public MetaballView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBalls();
    }

    public MetaballView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBalls();
    }

    public MetaballView(Context context) {
        super(context);
        initBalls();
    }

    /**
     * 设置填充模式
     *
     * @param i 0：stroke,1 ：fill
     */
    public void setPaintMode(int mode) {
        // Any value other than 0 selects FILL; invalidate makes the change show at once.
        paint.setStyle(mode == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        invalidate();
    }

    /**
     * 初始化小球
     */
    private void initBalls() {
        // Every size below derives from this radius; the examples here assume it comes out as 16
        // px.
        radius = ScreenUtils.dpToPx(getContext(), 8.0f);
        paint.setColor(0xff4db9ff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        //第一个球
        Ball special = new Ball();
        // First ball, the one onDraw moves: radius 16 gives radius 12 at x 46, y 20.8; its x is
        // overwritten on each frame.
        special.position = new float[]{radius + spacing, radius * 1.3f};
        special.radius = radius / 4.0f * 3;
        balls.add(special);
        int i;
        //其他4个球
        for (i = 1; i < ballCount; i++) {
            Ball ball = new Ball();
            // Fixed balls get the full radius at x 62, 124, 186 and 248 plus the left padding read
            // at construction.
            ball.position = new float[]{(2 * radius + spacing) * i + getPaddingLeft(), radius * 1.3f};
            ball.radius = radius;
            balls.add(ball);
        }
        // The loop exits with i equal to ballCount, so totalWidth is 5 * 62 = 310 with radius 16.
        totalWidth = i * (2 * radius + spacing);
    }

    /**
     * 极坐标转直角坐标
     *
     * @param theta  弧度
     * @param radius 半径
     * @return 直角坐标
     */
    private float[] polarToCartesian(float theta, float radius) {
        // Returns an offset from the origin; callers add a circle's centre to get a canvas point.
        return new float[]{
                (float) (Math.cos(theta) * radius),
                (float) (Math.sin(theta) * radius)
        };
    }

    /**
     * 绘制两球之间的粘连效果
     *
     * @param canvas        画布
     * @param ball1Index    小球1的索引值
     * @param ball2Index    小球2的索引值
     * @param v             相遇比例值
     * @param handleLenRate 处理速率
     * @param maxStretch    最大拉伸距离
     */
    private void drawBridge(Canvas canvas, int ball1Index, int ball2Index,
                            float v, float handleLenRate, float maxStretch) {
        // The indices are read crosswise: onDraw passes (i, 0), so ball1 is the moving ball 0 and
        // ball2 is fixed ball i.
        Ball ball1 = balls.get(ball2Index);
        Ball ball2 = balls.get(ball1Index);


        RectF rect1 = new RectF();
        // Left padding is added here as in onDraw's bounds, so center1 matches where the moving
        // ball was drawn; ball2's x already holds the padding added in initBalls.
        rect1.left = ball1.position[0] - ball1.radius + getPaddingLeft();
        rect1.top = ball1.position[1] - ball1.radius;
        rect1.right = rect1.left + ball1.radius * 2;
        rect1.bottom = rect1.top + ball1.radius * 2;

        RectF rect2 = new RectF();
        rect2.left = ball2.position[0] - ball2.radius;
        rect2.top = ball2.position[1] - ball2.radius;
        rect2.right = rect2.left + ball2.radius * 2;
        rect2.bottom = rect2.top + ball2.radius * 2;

        float[] center1 = new float[]{
                rect1.centerX(),
                rect1.centerY()
        };
        float[] center2 = new float[]{
                rect2.centerX(),
                rect2.centerY()
        };

        float d = distance(center1, center2);
        float r1 = rect1.width() / 2;
        float r2 = rect2.width() / 2;

        // Beyond maxStretch (4 * radius from onDraw, 64 px when radius is 16) only the fixed ball
        // is drawn, at its own size and with no neck.
        if (d > maxStretch) {//如果两点中心距离大于最大拉伸距离

            canvas.drawCircle(rect2.centerX(), rect2.centerY(), ball2.radius, paint);
            return;

        } else if (d <= maxStretch) {
            //两球靠近时，按比例放大静止小球的半径
            float scale3 = 1.0f - neckFactor * (1.0f - d / maxStretch);

            // The fixed ball grows linearly as the gap closes: at d 32 with maxStretch 64 the
            // factor is 1 + 0.3 * 0.5 = 1.15, so a 16 px ball is drawn at 18.4, and the neck uses
            // this enlarged r2.
            r2 *= (1.0f + neckFactor * (1.0f - d / maxStretch));
            canvas.drawCircle(rect2.centerX(), rect2.centerY(), r2, paint);
        }

        // A zero radius would make the acos divisions below divide by zero.
        if (!(r1 == 0 || r2 == 0)) {

            if (d > maxStretch) return;
            // When one circle lies inside the other, (r1 - r2) / d falls outside -1..1 and acos
            // would give NaN, so no neck is drawn; with r1 12 and r2 grown to 20.8, this happens
            // while d is 8.8 or less.
            if (d <= Math.abs(r1 - r2)) return;

            float halfAngle1;
            float halfAngle2;

            // If the circles overlap, find the angles of their intersection points.
            if (d < r1 + r2) {
                // The law of cosines, applied to the triangle of the two centres and a crossing
                // point, gives each circle's half-angle to where the circles cross.
                halfAngle1 = (float) Math.acos((r1 * r1 + d * d - r2 * r2) / (2 * r1 * d));
                halfAngle2 = (float) Math.acos((r2 * r2 + d * d - r1 * r1) / (2 * r2 * d));
            } else {
                halfAngle1 = 0;
                halfAngle2 = 0;
            }

            // Find the vector between circles and its angle.
            float[] halfway = new float[]{center2[0] - center1[0], center2[1] - center1[1]};
            float halfwayTheta = (float) Math.atan2(halfway[1], halfway[0]);

            // theta1 is the angle from each centre to the outer tangent points; theta2 to theta5
            // move from the crossing angles toward those tangent angles by the fraction v (0.6
            // from onDraw).
            float theta1 = (float) Math.acos((r1 - r2) / d);
            float theta2 = halfwayTheta + halfAngle1 + (theta1 - halfAngle1) * v;
            float theta3 = halfwayTheta - halfAngle1 - (theta1 - halfAngle1) * v;
            float theta4 = (float) (halfwayTheta + Math.PI - halfAngle2 - (Math.PI - halfAngle2 - theta1) * v);
            float theta5 = (float) (halfwayTheta - Math.PI + halfAngle2 + (Math.PI - halfAngle2 - theta1) * v);
            // Calculate theta2 and theta3 as an animated point between start and end states.
            float[] p2 = polarToCartesian(theta2, r1);
            float[] p3 = polarToCartesian(theta3, r1);
            float[] p4 = polarToCartesian(theta4, r2);
            float[] p5 = polarToCartesian(theta5, r2);
            // Add circle offset.
            p2[0] += center1[0];
            p2[1] += center1[1];
            p3[0] += center1[0];
            p3[1] += center1[1];
            p4[0] += center2[0];
            p4[1] += center2[1];
            p5[0] += center2[0];
            p5[1] += center2[1];
            // Define the control points to be used for the bezier curves.
            float minMaxD = Math.min(v * handleLenRate, (float) (vectorLength(new float[]{p2[0] - p4[0], p2[1] - p4[1]}) / (r1 + r2)));
            float maxScale = Math.min(1.0f, (2.0f * d / (r1 + r2)));
            minMaxD = minMaxD * maxScale;
            float scaleR1 = r1 * minMaxD;
            float scaleR2 = r2 * minMaxD;
            // Each handle is at right angles to its radius, so the curves leave the circles along
            // their tangents.
            float[] h1 = polarToCartesian(theta2 - (float) (Math.PI / 2f), scaleR1);
            float[] h2 = polarToCartesian(theta4 + (float) (Math.PI / 2f), scaleR2);
            float[] h3 = polarToCartesian(theta5 - (float) (Math.PI / 2f), scaleR2);
            float[] h4 = polarToCartesian(theta3 + (float) (Math.PI / 2f), scaleR1);

            Path p = new Path();
            // Outline: a curve from p2 to p4, straight across to p5, a curve back to p3, then
            // closed. Filled with the same paint, it merges with both circles.
            p.moveTo(p2[0], p2[1]);
            p.cubicTo(p2[0] + h1[0], p2[1] + h1[1], p4[0] + h2[0], p4[1] + h2[1], p4[0],
                    p4[1]);
            p.lineTo(p5[0], p5[1]);
            p.cubicTo(p5[0] + h3[0], p5[1] + h3[1], p3[0] + h4[0], p3[1] + h4[1], p3[0],
                    p3[1]);
            p.lineTo(p2[0], p2[1]);
            p.close();
            canvas.drawPath(p, paint);
        }

    }


    /**
     * 计算向量长度
     *
     * @param vector
     * @return 长度
     */
    private float vectorLength(float[] vector) {
        return (float) Math.sqrt(
                vector[0] * vector[0] +
                        vector[1] * vector[1]);
    }

    /**
     * 计算欧式距离
     *
     * @param a
     * @param b
     * @return 距离
     */
    private float distance(float[] a, float[] b) {
        // Same result as vectorLength of a - b.
        float dx = a[0] - b[0];
        float dy = a[1] - b[1];
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        movingBall = balls.get(0);
        // With progress 0.5 and totalWidth 310, ball 0 sits at x 155 before left padding.
        movingBall.position[0] = totalWidth * progress;

        bounds.left = movingBall.position[0] - movingBall.radius + getPaddingLeft();
        bounds.top = movingBall.position[1] - movingBall.radius;
        bounds.right = bounds.left + movingBall.radius * 2;
        bounds.bottom = bounds.top + movingBall.radius * 2;

        // The moving ball keeps its smaller radius; only fixed balls are enlarged, inside
        // drawBridge.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), movingBall.radius, paint);

        final int N = balls.size();
        for (int i = 1; i < N; i++) {
            // drawBridge also draws each fixed ball, so balls out of reach still appear at their
            // normal size.
            drawBridge(canvas, i, 0, 0.6f, stretchFactor, 4 * radius);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {//重新设置大小

        // Width fits ballCount slots plus padding (5 * 62 + padding with radius 16). Height 2 *
        // radius * 1.4 is 44.8, so a ball grown to 20.8 around y 20.8 reaches 41.6 and still fits.
        int desiredWidth = (int) (ballCount * (2 * radius + spacing)) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) (2 * radius * 1.4f);

        // resolveSizeAndState keeps the desired size unless the spec is EXACTLY or an AT_MOST
        // limit is smaller.
        int width = resolveSizeAndState(desiredWidth, widthMeasureSpec, 0);
        int height = resolveSizeAndState(desiredHeight, heightMeasureSpec, 0);
        setMeasuredDimension(width, height);
    }

    private class MetaballAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {

            super.applyTransformation(interpolatedTime, t);
            // interpolatedTime follows the accelerate-decelerate curve from 0 to 1, then back from
            // 1 to 0 on reverse repeats, so the ball glides right and then left.
            progress = interpolatedTime;
            invalidate();
        }

    }

    private void stopLoop() {
        // progress keeps its last value, so the redraw leaves the ball where it stopped.
        clearAnimation();
        postInvalidate();
    }

    private void startLoop() {
        // Each call replaces any running animation with a fresh one; one pass takes 2500 ms, and
        // it repeats forever in reverse.
        animation = new MetaballAnimation();
        animation.setDuration(2500);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        startAnimation(animation);
    }


    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any other visibility value restarts the loop.
        if (visibility == View.GONE || visibility == View.INVISIBLE) stopLoop();
        else startLoop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }


    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private class Ball {
        /**
         * {x, y} in view pixels; x for ball 0 excludes the left padding.
         */
        float[] position;
        float radius;
    }

}
