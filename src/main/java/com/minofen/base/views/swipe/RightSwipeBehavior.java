/*
 * Right-side SwipeBehavior, built with side -1, so its menu extent is the target view's full
 * width. It clamps a drag distance into the shared ScrollState, tests positions against that
 * width, decides whether a release closes, and starts OverScroller runs that open to the width or
 * close back to 0. Each method first calls PatchProxy.proxy; when that result is supported, it is
 * returned and the body below is skipped.
 */
package com.minofen.base.views.swipe;

import android.view.View;
import android.widget.OverScroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RightSwipeBehavior extends SwipeBehavior {
  public static ChangeQuickRedirect changeQuickRedirect;

  public RightSwipeBehavior(View targetView) {
    super(-1, targetView);
  }

  public boolean isWithinMenu(int scrollX) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(scrollX)}, this, changeQuickRedirect, false,
        1768, new Class[]{int.class}, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // With side -1 this is +width. For width 200, isWithinMenu(200) is true and isWithinMenu(199)
    // is false. A width of 0, as before layout, always gives false.
    int menuEdge = ((-this.getTargetView().getWidth()) * this.getSide());
    return scrollX >= menuEdge && menuEdge != 0;
  }

  public boolean isOverScroll(int scrollX) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(scrollX)}, this, changeQuickRedirect, false,
        1769, new Class[]{int.class}, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // Strictly greater than the edge: for width 200, 200 is not overscroll and 201 is.
    int menuEdge = ((-this.getTargetView().getWidth()) * this.getSide());
    return scrollX > menuEdge;
  }

  @Override
  public void scrollClose(OverScroller mScroller, int currentScrollX, int duration) {
    if (PatchProxy.proxy(new Object[]{mScroller, new Integer(currentScrollX), new Integer(duration)}, this,
        changeQuickRedirect, false, 1770, new Class[]{OverScroller.class, int.class, int.class},
        void.class).isSupported) {
      return;
    }
    // Always ends at 0. With currentScrollX -50, it starts at -50 and
    // moves 50.
    mScroller.startScroll(-Math.abs(currentScrollX),
        0, Math.abs(currentScrollX), 0, duration);
  }

  @Override
  public void scrollOpen(OverScroller mScroller, int completeDeltaX, int duration) {
    if (PatchProxy.proxy(new Object[]{mScroller, new Integer(completeDeltaX), new Integer(duration)}, this,
        changeQuickRedirect, false, 1771, new Class[]{OverScroller.class, int.class, int.class},
        void.class).isSupported) {
      return;
    }
    // Scrolls from |d| to the target width. For example, width 200 and d = 80 runs from 80 to 200.
    mScroller.startScroll(Math.abs(completeDeltaX), 0, getTargetView().getWidth() - Math.abs(completeDeltaX), 0,
        duration);
  }

  @Override
  public ScrollState createScrollState(int completeDeltaX, int swipeSlop) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(completeDeltaX), new Integer(swipeSlop)},
        this, changeQuickRedirect, false, 1772, new Class[]{int.class, int.class}, ScrollState.class);
    if (result.isSupported) {
      return (ScrollState) result.result;
    }
    // The same ScrollState instance is overwritten and returned on every call.
    this.scrollState.scrollX = completeDeltaX;
    this.scrollState.distance = swipeSlop;
    // atStart is computed before clamping. A delta of -30 gives scrollX 0 but atStart false; only
    // an exact 0 sets it.
    this.scrollState.atStart = this.scrollState.scrollX == 0;
    if (this.scrollState.scrollX < 0) {
      this.scrollState.scrollX = 0;
    }
    // Clamps to [0, width]. For width 200, a delta of 250 becomes 200.
    if (this.scrollState.scrollX > this.getTargetView().getWidth()) {
      this.scrollState.scrollX = this.getTargetView().getWidth();
    }
    return this.scrollState;
  }

  @Override
  public boolean shouldClose(int currentScrollX, float velocityMin) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(currentScrollX), new Float(velocityMin)},
        this, changeQuickRedirect, false, 1773, new Class[]{int.class, float.class}, boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // For width 200 and scrollX 150 the bound is -50, so this returns true only when velocityMin
    // is below -50.
    return velocityMin < currentScrollX - getTargetView().getWidth();
  }
}
