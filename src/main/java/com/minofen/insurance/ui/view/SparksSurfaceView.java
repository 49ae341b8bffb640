/*
 * Draws a background bitmap stretched over the view and animates white dots ("sparks") along
 * random cubic Bezier curves from their start to their end point. Near the end point each dot
 * shrinks and fades. Measuring sets up the renderer and the surface callback. surfaceCreated then
 * starts a DrawThread that calls drawFrame about every 25 ms, and surfaceDestroyed stops and joins
 * that thread. addSpark and drawFrame share the spark list and both lock on the SurfaceHolder.
 */
package com.minofen.insurance.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.minofen.appbasemodule.PointUtils;
import com.minofen.appbasemodule.ui.widget.WaveLoadingView;
import com.minofen.insurance.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SparksSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    static final int FRAME_DELAY_MS = 25;

    private static int sparkRadius = 4;
    /**
     * Amount added to a spark's elapsed value each frame; duration is the start-to-end distance in
     * pixels, so a flight lasts about distance / sparkSpeed frames. It is static, so
     * updateLayout's value is shared by every instance.
     */
    private static float sparkSpeed = 0.3f;
    static final int SPARK_COUNT = 40;

    SparkRenderer renderer;
    DrawThread drawThread;
    Thread drawThreadHandle;
    int width;
    int height;
    boolean drawing = false;

    List<Spark> sparks = new ArrayList<>();

    SurfaceHolder holder;
    Canvas canvas;

    Bitmap background;
    Rect srcRect;
    Rect dstRect;

    WaveLoadingView outDrawView;

    /**
     * Read only when updateLayout builds srcRect, so it must be set before the first measure that
     * finds a background.
     */
    int bitmapMarginTop = 0;

    public SparksSurfaceView(Context context) {
        super(context);
    }

    public SparksSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SparksSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOutDrawView(WaveLoadingView view){
        this.outDrawView = view;
    }

    public void setBitmapMarginTop(int marginTop){
        this.bitmapMarginTop = marginTop;
    }

    /**
     * Setup runs while renderer is null: it reads the size and speed resources, then, if a
     * background exists, builds srcRect, creates the renderer and registers this view as a
     * transparent surface callback. Without a background it returns early and holder stays null.
     * Once setup is done, each call only refreshes width, height and dstRect.
     */
    private void updateLayout(){
        if (renderer == null) {
            sparkRadius = getContext().getResources().getDimensionPixelSize(R.dimen.spark_item_radius);
            sparkSpeed = getContext().getResources().getDimension(R.dimen.spark_item_run_speed) / SPARK_COUNT;

            if(background == null)
                return;

            srcRect = new Rect(0,bitmapMarginTop,background.getWidth(),background.getHeight());

            sparks.clear();

            renderer = new SparkRenderer();
            holder = getHolder();
            holder.addCallback(this);
            holder.setFormat(PixelFormat.TRANSPARENT);
        }
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        dstRect = new Rect(0, 0, width, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        updateLayout();
    }

    /**
     * The spark is dropped until setup has set holder.
     */
    public void addSpark(final Spark spark) {
        if (holder == null) {
            return;
        }
        //Use this to calculate for only one time.
        spark.hitRadius -= (spark.size / 2);
        // Same lock drawFrame holds while iterating and removing.
        synchronized (holder) {
            sparks.add(spark);
        }
    }

    /**
     * Counts sparks that finished in the last frame until the next frame removes them.
     */
    public int getSparkCount() {
        int count = 0;
        if (holder == null) {
            return count;
        }
        synchronized (holder) {
            count = sparks.size();
        }
        return count;
    }

    /**
     * Runs on the DrawThread. When a canvas was obtained it is posted in finally, including after
     * the early return for an empty list or an exception.
     */
    protected void drawFrame() {
        try
        {
            canvas = holder.lockCanvas(null);
            if (canvas == null) {
                return;
            }
            drawing = true;
            if (background != null){
                canvas.drawBitmap(background, srcRect, dstRect, null);
            }else {
                canvas.drawColor(Color.WHITE);
            }
            synchronized (holder) {
                if (sparks.size() == 0) {
                    return;
                }
                // Collects finished sparks for removal after the loop; removing inside the
                // for-each would throw ConcurrentModificationException.
                List<Spark> newLives = new ArrayList<>();
                for (Spark spark : sparks) {
                    //Put dead spark to remove list.
                    if (spark.finished) {
                        newLives.add(spark);
                    } else {
                        // A spark that becomes finished during this call stays in the list until
                        // the next frame.
                        renderer.drawSpark(canvas, spark);
                    }
                }
                for (Spark spark : newLives) {
                    sparks.remove(spark);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }finally {
            try {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                    drawing = false;
                }
            } catch (Exception e) {
            }

        }

    }

    /**
     * Stops the previous thread by clearing its flag without waiting for it.
     */
    public void setActive(boolean active) {
        if (drawThread != null) {
            drawThread.running = false;
        }
        if (active) {
            drawThread = new DrawThread();
            drawThreadHandle = new Thread(drawThread);
            drawThreadHandle.start();
        }
    }

    public boolean isRunning(){
        return drawThread != null ? drawThread.running : false;
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        setActive(true);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (drawThread != null) {
            drawThread.running = false;
        }
        if (drawThreadHandle != null) {
            try {
                drawThreadHandle.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            drawThreadHandle = null;
        }
    }

    class SparkRenderer {
        private static final float SPEED_LOW = 3.0f;
        private static final float SPEED_HIGH = 5.0f;
        private Paint paint;
        private int viewWidth;
        private int viewHeight;
        private Point originPoint;
        private Point anchorPoint;
        private Point targetPoint;
        private Point cornerPoint;
        private float gravity = 0.0f;
        private float wind = 0.0f;
        private float drift = 0.0f;
        private Random random = new Random();

        public SparkRenderer() {
            initPaint();
        }

        /**
         * On the first call elapsed equals duration (both 0), so duration becomes the integer
         * start-to-end distance and the two control points are picked. control1 lies between start
         * and (end.x / 2, end.y / 2), and control2 between that point and end. While the last
         * position is farther than hitRadius from end, the dot moves along the curve at elapsed /
         * duration. Otherwise it stays put, shrinking by 1 and losing 10 alpha per frame.
         */
        public void drawSpark(Canvas canvas, Spark spark) {
            // In flight the dot's alpha is the spark's startDelay, 0 to 198.
            paint.setAlpha(spark.startDelay);
            if (spark.elapsed == spark.duration) {
                spark.duration = distance(spark.start.x, spark.start.y, spark.end.x, spark.end.y);
                spark.elapsed = 0.0f;
                spark.control1 = randomPoint(spark.start.x, spark.start.y, spark.end.x / 2, spark.end.y / 2);
                spark.control2 = randomPoint(spark.end.x / 2, spark.end.y / 2, spark.end.x, spark.end.y);
            }
            advanceSpark(spark);

            if (spark.finished) {
                return;
            }
            if (spark.lastPosition != null && PointUtils.distance(spark.end, spark.lastPosition) <= spark.hitRadius) {
                spark.size--;
                spark.alpha = spark.alpha - 10;
                if(spark.alpha < 0)
                    spark.alpha = 0;
                paint.setAlpha(spark.alpha);
                canvas.drawCircle(spark.lastPosition.x, spark.lastPosition.y, spark.size, paint);
                // From alpha 255 the fade reaches 0 on the 26th frame (5 after 25 frames, then −5
                // clamped), unless size reaches 0 first.
                if(spark.alpha <= 0 || spark.size == 0){
                    spark.finished = true;
                }
            } else{
                PointF pointF = bezierPoint(spark.elapsed / spark.duration, spark.start, spark.control1, spark.control2, spark.end);
                canvas.drawCircle(pointF.x, pointF.y, spark.size, paint);
                //Memory end point for next time to draw.
                spark.lastPosition = pointF;
            }
        }

        /**
         * E.g. duration 300 with sparkSpeed 0.3 finishes after about 1000 frames, roughly 25 s at
         * 25 ms per frame.
         */
        private void advanceSpark(Spark spark) {
            spark.elapsed += sparkSpeed;
            if ((spark.elapsed < spark.duration / 2 && spark.elapsed != 0)
                    || (spark.elapsed > spark.duration / 2
                    && spark.elapsed < spark.duration)) {
                // Still in flight.
            } else if (spark.elapsed >= spark.duration) {
                spark.elapsed = 0.0f;
                spark.duration = 0.0f;
                spark.finished = true;
            }

        }

        /**
         * Random point in the rectangle spanned by the two corners, counted from the start corner:
         * start (10, 10) and end (4, 20) give x in 5..10 and y in 10..19.
         */
        private PointF randomPoint(float startX, float startY, float endX, float endY) {
            int extentX = Math.abs((int) (endX - startX));
            int extentY = Math.abs((int) (endY - startY));
            int offsetX = extentX == 0 ? 0 : random.nextInt(extentX);
            int offsetY = extentY == 0 ? 0 : random.nextInt(extentY);
            float locationX = (endX - startX) >= 0 ? offsetX + startX : startX - offsetX;
            float locationY = (endY - startY) >= 0 ? offsetY + startY : startY - offsetY;
            return new PointF(locationX, locationY);
        }

        /**
         * Truncates each axis difference to int: (0, 0) to (3.7, 4.2) gives sqrt(9 + 16) = 5.
         */
        private int distance(float x1, float y1, float x2, float y2) {
            int squaredX = Math.abs((int) (x2 - x1));
            int squaredY = Math.abs((int) (y2 - y1));
            return (int) Math.sqrt(squaredX * squaredX + squaredY * squaredY);
        }

        private int randomOffset(int extent, int type) {
            switch (type) {
                case 0:
                    return random.nextInt(extent);
                default:
                    return random.nextInt(extent / 4);
            }
        }

        private int randomSign(int rawOffset) {
            return random.nextBoolean() ? rawOffset : 0 - rawOffset;
        }

        // Point at t on the cubic Bezier curve through start, control1, control2 and end.
        private PointF bezierPoint(float t, PointF start, PointF control1, PointF control2, PointF end) {
            float u = 1.0f - t;
            float tSquare = t * t;
            float uSquare = u * u;
            float uCube = uSquare * u;
            float tCube = tSquare * t;

            PointF retPoint = new PointF(start.x * uCube, uCube * start.y);
            retPoint.x += 3.0f * uSquare * t * control1.x;
            retPoint.y += uSquare * 3.0f * t * control1.y;
            retPoint.x += 3.0f * u * tSquare * control2.x;
            retPoint.y += u * 3.0f * tSquare * control2.y;
            retPoint.x += end.x * tCube;
            retPoint.y += end.y * tCube;
            return retPoint;
        }

        private void initPaint() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Style.FILL);
            paint.setColor(Color.WHITE);
        }
    }

    /**
     * Callers set start, end and hitRadius before addSpark; the renderer fills the private path
     * and timing fields.
     */
    public static class Spark {
        public PointF start;
        public PointF end;
        private PointF lastPosition;
        private PointF control1;
        private PointF control2;
        private float size;
        //Distance from hit to cancel drawing.
        public float hitRadius = 0.0f;
        private int startDelay = 0;
        private int alpha = 255;
        private float elapsed = 0.0f;
        private float duration = 0.0f;
        private boolean finished = false;

        public Spark() {
            Random random = new Random();
            this.startDelay = (int) (((float) random.nextInt(100) / 100.0f) * 200.0f);
            // Base sparkRadius plus up to just under half of it again; radius 4 gives 4 to 5.98.
            this.size = sparkRadius + ((float) random.nextInt(100) / (float) 100) * sparkRadius / 2;
        }
    }

    protected class DrawThread implements Runnable {
        /**
         * Volatile so a flag cleared from the UI thread in setActive or surfaceDestroyed is seen
         * by the loop.
         */
        public volatile boolean running = true;
        @Override
        public void run() {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            while (running && holder != null) {
                long startTime = SystemClock.elapsedRealtime();
                drawFrame();
                // Sleeps for what is left of the 25 ms budget; an 8 ms frame sleeps 17 ms, and a
                // frame over budget sleeps 0.
                long frameDelay = FRAME_DELAY_MS - (SystemClock.elapsedRealtime() - startTime);
                if (frameDelay < 0) {
                    frameDelay = 0;
                }
                if(running) {
                    try {
                        Thread.sleep(frameDelay);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
