/*
 * Runs wheel work on this handler's looper thread by message code: 1000 redraws the wheel, 2000
 * starts a fling-type smooth scroll and 3000 reports the selected item; ScrollTask posts 1000 and
 * 3000 here.
 */
package com.minofen.policy.family.view.pickerview.lib;

import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WheelHandler extends Handler {
  public static ChangeQuickRedirect changeQuickRedirect;

  final WheelView wheel;

  WheelHandler(WheelView wheel) {
    this.wheel = wheel;
  }

  @Override
  public final void handleMessage(Message msg) {
    if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 10989
        , new Class[]{Message.class}, void.class).isSupported) {
      return;
    }
    // Any other message code is ignored.
    switch (msg.what) {
      case 1000:
        wheel.invalidate();
        break;

      case 2000:
        wheel.smoothScroll(WheelView.ACTION.FLING);
        break;

      case 3000:
        wheel.onItemSelected();
        break;
    }
  }
}
