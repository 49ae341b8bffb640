/*
 * Draws a horizontal amount slider and maps the thumb position to a whole-number value between
 * minValue and maxValue. Touch events move thumbX and clamp it to the track, then positionToValue
 * turns it into a value that goes to the listener. setProgress does the reverse mapping. Both
 * mappings use viewWidth from onMeasure, so they only make sense after measure. When
 * setBorrowLimit finds the range too small, the bar locks full and ignores touches.
 */
package com.minofen.finance.msj.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.minofen.finance.R;

import java.math.BigDecimal;

public class MySeekBar extends View {

  private final String tag = "MySeekBar";

  private final Paint paint = new Paint();

  private OnStateChangeListener stateListener;

  private int viewWidth, viewHeight;

  private float screenWidth;

  private float thumbX;

  /**
   * These keep the padding values read from attributes. Only the left one is used, to place
   * trackStartX.
   */
  private float initialLeftPadding, initialRightPadding;

  private float leftPadding = 0;
  private float rightPadding = 0;
  private int startColor = Color.parseColor("#00BB7D");
  private int endColor = Color.parseColor("#23D553");
  private int progressColor = Color.parseColor("#00BB7D");
  private int backgroundColor = Color.parseColor("#E8E8E8");
  private int[] gradientColors = new int[] {startColor, endColor};

  /**
   * The left end of the track is 20px past the left padding. The strip between the padding and
   * this point is always drawn filled, so the bar never looks empty.
   */
  private float trackStartX;
  /**
   * The defaults are set in the constructor: 1000 to 20000, with stepValue 10.
   */
  int maxValue;
  int minValue;
  int stepValue;

  /**
   * In pixels: the thumb is a 6px strip that ends at thumbX, and the bar is inset 9px from the top
   * and bottom.
   */
  private int thumbWidth = 6;
  private int barInset = 9;
  /**
   * Set by setBorrowLimit. Once set, touches are refused and the thumb stays at the right end.
   */
  private boolean maxLocked = false;

  public MySeekBar(Context context) {
    this(context, null);
  }

  public MySeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    maxValue = 20000;
    minValue = 1000;
    stepValue = 10;
    this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    manager.getDefaultDisplay().getMetrics(displayMetrics);
    this.screenWidth = displayMetrics.widthPixels;
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MySeekBar);
    leftPadding = array.getDimensionPixelOffset(R.styleable.MySeekBar_scale_padleft, 0);
    rightPadding = array.getDimensionPixelOffset(R.styleable.MySeekBar_scale_padright, 0);
    initialLeftPadding = leftPadding;
    initialRightPadding = rightPadding;
    // The thumb starts at the track's left end, which maps to minValue.
    trackStartX = initialLeftPadding + 20;
    thumbX = trackStartX;
    array.recycle();
  }

  /**
   * Pixels per unit are not rounded. Example: viewWidth 1000, trackStartX 20,
   * rightPadding 20 gives 960 / 19000 ≈ 0.0505. Then x = 500 gives 480 / 0.0505 ≈ 9500, and the
   * value is about 1000 + 9500 = 10500. The result is not snapped to stepValue.
   */
  private int positionToValue(float x) {
    int val = 0;
    boolean minusFlagTen = false;
    float realXValue = x - trackStartX;
    // Positions at or beyond either end return the exact bound, with no interpolation.
    if (x <= trackStartX) {
      val = minValue;
    } else if (x >= viewWidth - rightPadding) {
      val = maxValue;
    } else {
      float componentWidth = viewWidth - (rightPadding + trackStartX);
      float valueRange = maxValue - minValue;
      float numberRange = componentWidth / valueRange;
      // Scale by ten when the per-unit width is not positive
      if (numberRange <= 0) {
        numberRange =
            new BigDecimal(componentWidth / (valueRange / 10.0f))
                .setScale(3, BigDecimal.ROUND_HALF_UP)
                .floatValue();
        minusFlagTen = true;
      }
      float fval = new BigDecimal(realXValue / numberRange).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
      if (minusFlagTen) {
        // In the tens fallback fval counts tens, so multiplying by 10 gives units again.
        val = (int) (minValue + fval * 10f);
      } else {
        val = (int) (minValue + fval);
      }
    }
    return val;
  }

  /**
   * The gradient runs from x 0 to the thumb, so the end colour always meets the thumb. The clamp
   * below changes thumbX itself, so a position past the right end is corrected the next time the
   * view is drawn.
   */
  private void drawProgress(Canvas canvas) {
    LinearGradient linearGradient =
        new LinearGradient(
            0, 0, this.thumbX, 0, new int[] {startColor, endColor}, null, Shader.TileMode.CLAMP);
    paint.setShader(linearGradient);
    if (this.thumbX > viewWidth - this.rightPadding) {
      this.thumbX = viewWidth - this.rightPadding;
    }
    if (this.maxLocked) {
      canvas.drawRect(
          this.trackStartX,
          this.barInset,
          this.thumbX - this.thumbWidth,
          this.viewHeight - this.barInset,
          paint);
    } else {
      canvas.drawRect(
          this.trackStartX,
          this.barInset,
          this.thumbX - this.thumbWidth,
          this.viewHeight - this.barInset,
          paint);
    }
  }

  /**
   * The shader is cleared so the thumb is a solid colour and not a piece of the gradient. The
   * thumb spans the full height, while the bar stops at its left edge.
   */
  private void drawThumb(Canvas canvas) {
    paint.setShader(null);
    paint.setColor(progressColor);
    canvas.drawRect(this.thumbX - thumbWidth, 0, this.thumbX, this.viewHeight, paint);
  }

  /**
   * This paints the whole view grey, then paints the fixed filled strip from leftPadding to
   * trackStartX.
   */
  private void drawBackground(Canvas canvas) {
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(backgroundColor);
    canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
    paint.setColor(startColor);
    canvas.drawRect(leftPadding, barInset, this.trackStartX, this.viewHeight - barInset, paint);
  }

  /**
   * The order matters because each layer paints over the one before it. Resetting the paint drops
   * the shader and colour, and drawBackground sets them again on the next frame.
   */
  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    drawBackground(canvas);
    drawProgress(canvas);
    drawThumb(canvas);
    paint.reset();
  }

  /**
   * The size is taken straight from the spec whatever its mode, so wrap_content gets the full
   * space the parent offers.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(viewWidth, viewHeight);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    touchX = event.getX();
    // When locked the view returns false, so it takes no part in the touch gesture.
    if (!this.maxLocked) {
      MotionEventCompat.getActionMasked(event);
    } else {
      return false;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // The Y position at touch down is the reference for judging later moves as horizontal.
        touchDownY = event.getY();
        if (stateListener != null) {
          stateListener.onDragStateChanged(true);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // The parent is stopped from intercepting only while the finger stays within 20px of its
        // starting Y, so a clearly vertical drag can still scroll the parent.
        if (getParent() != null &&  Math.abs(event.getY() - touchDownY) < 20) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
        thumbX = touchX;
        if (thumbX < trackStartX) {
          thumbX = trackStartX;
        }
        if (thumbX > viewWidth - rightPadding) {
          thumbX = viewWidth - rightPadding;
        }
        {
          int val = positionToValue(thumbX);
          if (stateListener != null) {
            stateListener.onProgressChanged(val);
          }
        }
        invalidate();
        break;
      case MotionEvent.ACTION_UP:
        // On release the final position is reported through both onProgressChanged and
        // onProgressReleased, and then the drag end follows.
        thumbX = touchX;
        if (thumbX < trackStartX) {
          thumbX = trackStartX;
        }
        if (thumbX > viewWidth - rightPadding) {
          thumbX = viewWidth - rightPadding;
        }
        {
          int val = positionToValue(thumbX);
          if (stateListener != null) {
            stateListener.onProgressChanged(val);
            stateListener.onProgressReleased(val);
          }
        }
        invalidate();
        if (stateListener != null) {
          stateListener.onDragStateChanged(false);
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        if (stateListener != null) {
          // On cancel the thumb stays at its last drawn position, and that value is reported as
          // released. Nothing is reported without a listener.
          int val = positionToValue(thumbX);
          stateListener.onProgressReleased(val);
          stateListener.onDragStateChanged(false);
        }
        break;
    }
    return true;
  }

  private float touchX;
  float touchDownY;

  /**
   * The lock applies when the new maximum is less than minValue + 100. With minValue 1000, a limit
   * of 1050 locks the bar and 1100 does not. The lock is never cleared here, and thumbX uses
   * viewWidth, which is 0 before measure.
   */
  public void setBorrowLimit(int maxMoneyValue) {
    maxValue = maxMoneyValue;
    if (maxMoneyValue < minValue + 100) {
      this.thumbX = viewWidth - this.rightPadding;
      this.maxLocked = true;
      invalidate();
    }
  }

  public void setOnStateChangeListener(OnStateChangeListener stateListener) {
    this.stateListener = stateListener;
  }

  /**
   * Inverse of positionToValue. With the same sizes, progress 10500 gives 9500 * 0.0505 ≈ 480,
   * so thumbX is about 500. Uses viewWidth, so call it after measure.
   */
  public void setProgress(int progress) {
    if (this.maxLocked) {
      this.thumbX = viewWidth - this.rightPadding;
    } else {
      // Values outside the range snap to the track ends, just as positionToValue clamps them.
      if (progress >= maxValue) {
        this.thumbX = viewWidth - this.rightPadding;
      } else if (progress <= minValue) {
        this.thumbX = trackStartX;
      } else {
        float fromMinValue = Float.valueOf(progress - minValue);
        float componentWidth = viewWidth - (rightPadding + trackStartX);
        float valueRange = maxValue - minValue;
        float unitWidth = componentWidth / valueRange;
        // Mirrors positionToValue's fallback: counts in tens when the per-unit width is not
        // positive.
        if (unitWidth <= 0) {
          // In the tens fallback, the distance from minValue is also counted in tens so that it
          // matches the scaled unit width.
          fromMinValue = Float.valueOf(progress - minValue) / 10;
          unitWidth =
              new BigDecimal(componentWidth / (valueRange / 10.0f))
                  .setScale(3, BigDecimal.ROUND_HALF_UP)
                  .floatValue();
        }
        this.thumbX = new BigDecimal(unitWidth * fromMinValue)
            .setScale(3, BigDecimal.ROUND_HALF_UP)
            .floatValue() + trackStartX;
      }
    }
    invalidate();
  }

  /**
   * 拖动滑动函数监听
   */
  public interface OnStateChangeListener {

    /**
     * 获取当前进度值
     *
     * @param progress 当前进度
     */
    void onProgressChanged(int progress);

    /**
     * 触摸开始或者结束
     *
     * @param start true为开始触摸，false为停止触摸
     */
    void onDragStateChanged(boolean start);

    /**
     * 手指离开屏幕之后
     */
    void onProgressReleased(int progress);
  }
}
