/*
 * ScrollView that reports over-scroll to one optional listener and lets that listener take touch
 * events before ScrollView handles them.
 */
package com.minofen.finance.financailpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class OpenScrollView extends ScrollView {

  private OverScrollListener overScrollListener;

  /**
   * The base implementation does nothing and consumes no touches. Its methods are package-private,
   * so subclasses that override them must be in this package.
   */
  static class OverScrollListener {
    void onOverScrolled2(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {

    }

    boolean onInterceptTouch(MotionEvent ev) {
      return false;
    }
  }

  public OpenScrollView(Context context) {
    super(context);
  }

  public OpenScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public OpenScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX,
      boolean clampedY) {
    super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    // Called after ScrollView's own handling, with the same arguments.
    if (overScrollListener != null) {
      overScrollListener.onOverScrolled2(scrollX, scrollY, clampedX, clampedY);
    }
  }

  @Override public boolean onTouchEvent(MotionEvent ev) {
    // A true return consumes the event, and ScrollView does not scroll for it.
    if (overScrollListener != null && overScrollListener.onInterceptTouch(ev)) {
      return true;
    }
    return super.onTouchEvent(ev);
  }

  /**
   * Replaces any earlier listener, and null turns both hooks off.
   */
  public void setOnOverScrolledListener(OverScrollListener l) {
    overScrollListener = l;
  }
}
