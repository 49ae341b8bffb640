/*
 * Scrolls the wheel by a set pixel offset in steps, one per run: each run moves totalScrollY by a
 * tenth of what is left and posts 1000 to redraw. Once at most one pixel is left, or a non-looping
 * wheel reaches its first or last item, it calls wheel.cancelFuture() and posts 3000 to report the
 * selection.
 */
package com.minofen.policy.family.view.pickerview.lib;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.TimerTask;

public final class ScrollTask extends TimerTask {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Pixels still to scroll; Integer.MAX_VALUE marks that the first run has not yet loaded offset.
   */
  int realTotalOffset;
  int realOffset;
  int offset;
  final WheelView wheel;

  ScrollTask(WheelView wheel, int offset) {
    this.wheel = wheel;
    this.offset = offset;

    realTotalOffset = Integer.MAX_VALUE;
    realOffset = 0;
  }

  @Override
  public final void run() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10991,
        new Class[]{}, void.class).isSupported) {
      return;
    }

    if (realTotalOffset == Integer.MAX_VALUE) {
      realTotalOffset = offset;
    }
    //把要滚动的范围细分成10小份，按10小份单位来重绘
    realOffset = (int) (realTotalOffset * 0.1F);

    // Example: 25 left gives 2.5, truncated to a step of 2, leaving 23; 5 left gives 0, so the
    // step becomes 1 or -1 to keep moving toward zero.
    if (realOffset == 0) {
      if (realTotalOffset < 0) {
        realOffset = -1;
      } else {
        realOffset = 1;
      }
    }

    if (Math.abs(realTotalOffset) <= 1) {
      wheel.cancelFuture();
      wheel.handler.sendEmptyMessage(3000);

    } else {
      wheel.totalScrollY = wheel.totalScrollY +realOffset;

      //如果不是循环模式，则碰到边界返回
      if (!wheel.isLoop) {
        float itemHeight = wheel.itemHeight;
        float top = -wheel.initPosition * itemHeight;
        float bottom = (wheel.getItemsCount() -1 - wheel.initPosition) * itemHeight;
        // Example: initPosition 2, itemHeight 40 and 5 items give top -80 and bottom 80; reaching
        // either one undoes this step and ends the scroll.
        if (wheel.totalScrollY <= top || wheel.totalScrollY >= bottom) {
          wheel.totalScrollY = wheel.totalScrollY - realOffset;
          wheel.cancelFuture();
          wheel.handler.sendEmptyMessage(3000);
          return;
        }
      }
      wheel.handler.sendEmptyMessage(1000);
      realTotalOffset = realTotalOffset - realOffset;
    }
  }
}
