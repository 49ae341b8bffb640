/*
 * Per-button data that SwipeMenuView attaches as the tag of each menu button and hands to the
 * click callback: bind-time row position, button index, swipe gate, and the icon and title views
 * it built.
 */
package com.minofen.base.views.swipe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 当前item上附加的数据
 */
public final class MenuItemTag {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final View itemView;

  private final int menuPosition;

  private final int itemIndex;
  /**
   * Filled in by SwipeMenuView.onClick with the holder's adapter position just before the callback
   * runs; it stays 0 until the first click.
   */
  public int position;

  public ImageView iconView;

  public TextView titleView;

  /**
   * Only closeMenu uses it, and only when it is a SwipeMenuLayout.
   */
  private final SwipeGate swipeGate;

  public MenuItemTag(int menuPosition, int itemIndex, SwipeGate swipeGate, View itemView) {
    this.menuPosition = menuPosition;
    this.itemIndex = itemIndex;
    this.swipeGate = swipeGate;
    this.itemView = itemView;
  }

  /** 收回这一行的菜单 */
  public void closeMenu() {
    // Any other SwipeGate implementation makes this a no-op.
    if (swipeGate instanceof SwipeMenuLayout) {
      ((SwipeMenuLayout) swipeGate).smoothCloseMenu();
    }
  }

  /** 点击时这一行在列表中的位置 */
  public int getAdapterPosition() {
    return position;
  }

  /**
   * This is the row position passed to bindMenu. After rows move it can differ from
   * getAdapterPosition, which is read at click time.
   */
  public int getMenuPosition() {
    return menuPosition;
  }

  /** 被点的是菜单中的第几项 */
  public int getPosition() {
    return itemIndex;
  }

}
