/*
 * Turns a fling gesture recognised by a GestureDetector into a wheel scroll, handing only the
 * vertical velocity to wheel.scrollBy.
 */
package com.minofen.policy.family.view.pickerview.lib;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  final WheelView wheel;

  WheelFlingListener(WheelView wheel) {
    this.wheel = wheel;
  }

  @Override
  public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e1, e2, new Float(velocityX), new Float(velocityY)},
        this, changeQuickRedirect, false, 10988, new Class[]{MotionEvent.class, MotionEvent.class,
        float.class, float.class}, boolean.class);
    if (proxyResult.isSupported) return (boolean) proxyResult.result;

    // velocityX and both MotionEvents are ignored; the wheel scrolls on the vertical axis alone.
    wheel.scrollBy(velocityY);
    // Returning true marks the fling as consumed whatever the velocity.
    return true;
  }
}
