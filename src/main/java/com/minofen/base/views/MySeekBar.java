/*
 * Draws a horizontal slider as a flat background, a gradient bar and a thin solid thumb, and maps
 * the thumb's x position to an integer between min and max. Touch events move progressX, convert
 * it with positionToValue and report the value to one OnStateChangeListener. setProgress does the
 * reverse for code. Both directions need the measured width, so a progress set before the first
 * measure is held in pendingProgress and applied by onMeasure. setBorrowLimit can pin the thumb at
 * the right end and turn off dragging, and setProgress then keeps the thumb there.
 */
package com.minofen.base.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.MotionEventCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.R;

import java.math.BigDecimal;

/**
 * 自定义seekbar 可设为不可拖动
 */
public class MySeekBar extends View {
  /**
   * Passed to PatchProxy at the top of each method; when that call comes back supported, the
   * method returns its result and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private final String tag = "MySeekBar";
  private final Paint paint = new Paint();
  private int width;
  private int height;
  private OnStateChangeListener listener;
  private int startColor = Color.parseColor("#00BB7D");
  private int endColor = Color.parseColor("#23D553");
  private int thumbColor = Color.parseColor("#00BB7D");
  private int backgroundColor = Color.parseColor("#E8E8E8");
  private int[] gradientColors = new int[] { startColor, endColor };
  /**
   * X of the thumb's right edge in view pixels; the bar ends thumbWidth before it. The touch
   * handler keeps it between minX and width - paddingRight, and drawProgress applies the upper
   * bound.
   */
  private float progressX;
  /**
   * Thumb width and vertical padding are raw pixels, not scaled by density.
   */
  private int thumbWidth = 6;
  /**
   * Space left above and below the bar; the thumb ignores it and fills the full height, so it
   * stands out by 9 px on each side.
   */
  private int verticalPadding = 9;
  private float paddingLeft = 0;
  private float paddingRight = 0;
  private float screenWidth;
  private float initialLeft;
  private float initialRight;
  private float touchX;
  float downY;
  /**
   * Left end of the draggable range, set in the constructor to paddingLeft plus 20 px, so the
   * lowest value still shows a short filled stub.
   */
  private float minX = 0;
  /**
   * Set by setBorrowLimit; while true the thumb stays at the right end and touches are not
   * consumed. Nothing in this class sets it back to false.
   */
  private boolean limitReached = false;
  /**
   * A progress asked for while width was still 0; onMeasure replays it once a width is known.
   */
  private Integer pendingProgress;
  /**
   * Range used by both conversions; setBorrowLimit can change max, while min is not changed here.
   */
  int max = 20000;
  int min = 1000;
  int step = 10;

  public MySeekBar(Context context) {
    this(context, null);
  }

  public MySeekBar(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    WindowManager WindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics dm = new DisplayMetrics();
    WindowManager.getDefaultDisplay().getMetrics(dm);
    screenWidth = dm.widthPixels;

    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MySeekBar);
    paddingLeft = typedArray.getDimensionPixelOffset(R.styleable.MySeekBar_scale_padleft, 0);
    paddingRight =
        typedArray.getDimensionPixelOffset(R.styleable.MySeekBar_scale_padright, 0);
    initialLeft = paddingLeft;
    initialRight = paddingRight;
    minX = paddingLeft + 20;
    progressX = minX;
    typedArray.recycle();
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (PatchProxy.proxy(new Object[] { widthMeasureSpec, heightMeasureSpec }, this, changeQuickRedirect, false, 985,
        new Class[] { int.class, int.class }, void.class).isSupported) {
      return;
    }
    // Takes the spec sizes as they are, whatever the mode, so the view fills the space its parent
    // offers.
    width = MeasureSpec.getSize(widthMeasureSpec);
    height = MeasureSpec.getSize(heightMeasureSpec);

    setMeasuredDimension(width, height);
    // setProgress clears pendingProgress once it has a width, so the saved value is applied only
    // once.
    if (pendingProgress != null && width > 0) {
      setProgress(pendingProgress);
    }

  }

  @Override
  public void onDraw(Canvas canvas) {
    if (PatchProxy.proxy(new Object[] { canvas }, this, changeQuickRedirect, false, 986,
        new Class[] { Canvas.class }, void.class).isSupported) {
      return;
    }
    // paint is shared by the three steps. The thumb is drawn last so it covers the bar's right
    // end, and the reset drops every setting before the next frame.
    super.onDraw(canvas);
    drawBackground(canvas);
    drawProgress(canvas);
    drawThumb(canvas);
    paint.reset();
  }

  private void drawProgress(Canvas canvas) {
    if (PatchProxy.proxy(new Object[] { canvas }, this, changeQuickRedirect, false, 987,
        new Class[] { Canvas.class }, void.class).isSupported) {
      return;
    }
    // The gradient spans the whole view width, not just the filled part, so the color at a given x
    // stays the same as the bar grows.
    Shader mShader = new LinearGradient(0, 0, width, 0, gradientColors, null, Shader.TileMode.CLAMP);
    paint.setShader(mShader);
    // This clamps the stored position, not just the drawing, so a narrower width after a touch
    // brings the thumb back inside the track.
    if (progressX > width - paddingRight) {
      progressX = width - paddingRight;
    }
    // The bar runs from minX to the thumb's left edge and is inset vertically by verticalPadding.
    if (limitReached) {
      canvas.drawRect(minX, verticalPadding, progressX - thumbWidth,
          height - verticalPadding, paint);
      
    } else {
      canvas.drawRect(minX, verticalPadding, progressX - thumbWidth,
          height - verticalPadding, paint);
      
    }
  }

  private void drawThumb(Canvas canvas) {
    if (PatchProxy.proxy(new Object[] { canvas }, this, changeQuickRedirect, false, 988,
        new Class[] { Canvas.class }, void.class).isSupported) {
      return;
    }
    // Clears the gradient left by drawProgress so the thumb is filled with thumbColor alone.
    paint.setShader(null);
    paint.setColor(thumbColor);
    canvas.drawRect(progressX - thumbWidth, 0, progressX, height, paint);
  }

  private void drawBackground(Canvas canvas) {
    if (PatchProxy.proxy(new Object[] { canvas }, this, changeQuickRedirect, false, 989,
        new Class[] { Canvas.class }, void.class).isSupported) {
      return;
    }
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(backgroundColor);
    // The whole view is filled first. Then a startColor stub from paddingLeft to minX stays filled
    // even at the lowest value; with no padding it covers x 0 to 20.
    canvas.drawRect(0, 0, width, height, paint);
    paint.setColor(startColor);
    canvas.drawRect(paddingLeft, verticalPadding, minX, height - verticalPadding,
        paint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { event }, this, changeQuickRedirect, false, 990,
        new Class[] { MotionEvent.class }, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // touchX is saved before the limit check. When limitReached is set the event is not consumed,
    // so the rest of that gesture does not reach this view.
    touchX = event.getX();
    if (limitReached) {
      return false;
    }
    MotionEventCompat.getActionIndex(event);
    switch (event.getAction()) {
      // Returning true for ACTION_DOWN at the end is what lets the MOVE and UP events of the same
      // gesture arrive.
      case MotionEvent.ACTION_DOWN:
        downY = event.getY();
        if (null != listener) {
          listener.onDraggingChanged(true);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // If the finger has moved less than 20 px vertically since down, the parent is told not to
        // intercept, so a scrolling parent does not take over a mostly horizontal drag. A larger
        // vertical move leaves the parent free to take the gesture.
        if (getParent() != null && Math.abs(event.getY() - downY) < 20.0f) {
          getParent().requestDisallowInterceptTouchEvent(true);
        }
      {
        // Clamped to [minX, width - paddingRight]. With width 1000 and no padding, a touch at x -5
        // becomes 20 (value 1000) and one at 1200 becomes 1000 (value max).
        progressX = touchX;
        if(progressX < minX) {
          progressX = minX;
        }
        if (progressX > width - paddingRight) {
          progressX = width - paddingRight;
        }
        int value = positionToValue(progressX);
        if (null != listener) {
          listener.onProgressChanged(value);
        }
        invalidate();
      }
      break;
      // Same clamping as MOVE, then onProgressChanged and onProgressFinished get the same value
      // before dragging is reported as over.
      case MotionEvent.ACTION_UP:
        progressX = touchX;
        if(progressX < minX) {
          progressX = minX;
        }
        if (progressX > width - paddingRight) {
          progressX = width - paddingRight;
        }
        int value = positionToValue(progressX);
        if (null != listener) {
          listener.onProgressChanged(value);
          listener.onProgressFinished(value);
        }
        invalidate();

        if (null != listener) {
          listener.onDraggingChanged(false);
        }
        break;
      // A cancelled gesture only ends dragging; the thumb stays at the last MOVE position and no
      // finished value is sent.
      case MotionEvent.ACTION_CANCEL:
        if (null != listener) {
          listener.onDraggingChanged(false);
        }
        break;
      case MotionEvent.ACTION_POINTER_UP:
      case MotionEvent.ACTION_OUTSIDE:
      default:
        break;
    }

    return true;
  }

  public void setOnStateChangeListener(OnStateChangeListener l) {
    listener = l;
  }

  /**
   * Maps x to a value in [min, max], using pixels per value, not rounded. Example:
   * width 1000 with no padding gives minX 20, range 980 and valueRange 19000, which is about 0.0516
   * pixels per value. Then x 520 gives 500 / 0.0516 ≈ 9694, so the value is about 10694. Results are
   * truncated, not snapped to step.
   */
  private int positionToValue(float x) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { x }, this, changeQuickRedirect, false, 991,
        new Class[] { float.class }, int.class);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    int value = 0;
    float recursiveRang = 0.0f;
    boolean onHundred = false;
    // Offset from the start of the track. The two ends below return min and max exactly instead of
    // going through the division.
    float percent = x - minX ;
    if (x <= minX) {
      return min;
    } else if (x >= width - paddingRight) {
      return max;
    } else {
      float range = width - (paddingRight + minX);
      float valueRange = max - min;
      recursiveRang = range / valueRange;
      // pixels per value not positive: measure in steps of ten instead
      if (recursiveRang <= 0) {
        onHundred = true;
        recursiveRang = new BigDecimal(range / (valueRange / 10f)).setScale(3, BigDecimal.ROUND_HALF_UP)
            .floatValue();
      }
      // Rounded half-up to three decimals before the int cast, so a quotient of 9693.9996 becomes
      // 9694.000 and truncates to 9694 rather than 9693.
      percent = new BigDecimal(percent / recursiveRang).setScale(3, BigDecimal.ROUND_HALF_UP)
          .floatValue();

      // In the steps-of-ten case the rounded count is scaled back by 10 before min is added.
      if (onHundred) {
        value = (int) ((percent * 10) + min);
      } else {
        value = (int) (percent + min);
      }
    }
    return value;
  }

  /**
   * Inverse of positionToValue, using the width from the last measure. With the same sizes, 10694
   * gives 9694 × 0.0516 ≈ 500, so progressX is about 520.
   */
  public void setProgress(int progress) {
    if (PatchProxy.proxy(new Object[] { progress }, this, changeQuickRedirect, false, 992,
        new Class[] { int.class }, void.class).isSupported) {
      return;
    }
    // With no width yet the value is kept, and this method runs again from onMeasure.
    if (width == 0) {
      pendingProgress = progress;
      return;
    }
    pendingProgress = null;
    // While the borrow limit is reached, any progress puts the thumb at the right end.
    if(limitReached) {
      progressX = width - paddingRight;
    } else {
      if (progress >= max) {
        progressX = width - paddingRight;
      } else if (progress <= min) {
        progressX = minX;
      } else {
        float progressP = progress - min;
        float progressRang = 0.0f;
        float range = width - (paddingRight + minX);
        float valueRange = max - min;
        progressRang = range / valueRange;
        if (progressRang <= 0) {
          // Matches the ten-step case in positionToValue: the value offset is counted in tens so
          // it fits the per-ten pixel rate.
          progressP = progressP / 10;
          progressRang =
              new BigDecimal(range / (valueRange / 10f)).setScale(3, BigDecimal.ROUND_HALF_UP)
                  .floatValue();
        }
        // Rounded to three decimals like the reverse direction; the result stays a float, so
        // progressX is not snapped to a whole pixel.
        progressP = new BigDecimal(progressP * progressRang).setScale(3, BigDecimal.ROUND_HALF_UP)
            .floatValue();
        progressX = minX + progressP;
      }
    }
    invalidate();
  }

  /**
   * onProgressChanged fires on every MOVE and on UP, onProgressFinished only on UP, and
   * onDraggingChanged true on DOWN and false on UP or CANCEL. setProgress notifies none of them.
   */
  public interface OnStateChangeListener {
    void onProgressChanged(int value);

    void onProgressFinished(int value);

    void onDraggingChanged(boolean isDragging);
  }

  /**
   * Replaces max. If it falls below min + 100 (with min 1000, anything under 1100), the thumb
   * jumps to the right end and dragging stops. A higher limit leaves limitReached as it was and
   * does not move the thumb until the next setProgress or touch.
   */
  public void setBorrowLimit(int max) {
    if (PatchProxy.proxy(new Object[] { max }, this, changeQuickRedirect, false, 993,
        new Class[] { int.class }, void.class).isSupported) {
      return;
    }
    this.max = max;
    if (this.max < (this.min + 100)) {
      progressX = width - paddingRight;
      limitReached = true;
      invalidate();
    }
  }
}
