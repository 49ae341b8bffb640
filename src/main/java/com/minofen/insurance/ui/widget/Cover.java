/*
 * onTouchEvent returns true for every event without calling super, so any touch stream that
 * reaches this view ends here. The constructors chain down to View's with null attributes and
 * style 0.
 */
package com.minofen.insurance.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 一个用来覆盖activity，拦截所有消息的view，用来覆盖在activity上方防止点击事件等。
 */
public class Cover extends View {
  public static ChangeQuickRedirect changeQuickRedirect;

  public Cover(Context context) {
    this(context, null);
  }

  public Cover(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public Cover(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * performClick is never invoked, which is what this lint suppression covers.
   */
  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    return true;
  }
}
