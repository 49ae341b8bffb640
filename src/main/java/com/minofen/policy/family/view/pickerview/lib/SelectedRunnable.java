/*
 * When run, passes the wheel's current item index to its onItemSelectedListener; the listener is
 * read without a null check, so it must be set before this runs.
 */
package com.minofen.policy.family.view.pickerview.lib;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SelectedRunnable implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;

  final WheelView wheel;

  SelectedRunnable(WheelView wheel) {
    this.wheel = wheel;
  }

  @Override
  public final void run() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10990,
        new Class[]{}, void.class).isSupported) {
      return;
    }

    wheel.onItemSelectedListener.onItemSelected(wheel.getCurrentItem());
  }
}
