/*
 * Base for swipe menu behaviors: holds the menu's target view, a side value given at construction,
 * and one ScrollState reused by subclasses. Subclasses supply how a scroller opens and closes the
 * menu, how a drag distance is clamped into a ScrollState, and when a release should close it. Its
 * patched methods first consult PatchProxy and return that result when supported.
 */
package com.minofen.base.views.swipe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 用于做左滑和右滑的处理的
 */
public abstract class SwipeBehavior {
  public static ChangeQuickRedirect changeQuickRedirect;
  private View targetView;
  /**
   * Created once in the constructor; each createScrollState call in a subclass overwrites its
   * fields, so read them before the next call.
   */
  protected ScrollState scrollState;

  /**
   * Multiplier applied to the target width; RightSwipeBehavior passes -1, which turns -width into
   * a positive menu edge.
   */
  private int side;

  public static final class ScrollState {
    public int scrollX;
    /**
     * RightSwipeBehavior stores swipeSlop here and sets atStart only when the raw delta was
     * exactly 0.
     */
    public int distance;
    public boolean atStart;
  }

  /**
   * @param side 按钮生成的方向
   */
  public SwipeBehavior(int side, View targetView) {
    this.side = side;
    this.targetView = targetView;
    this.scrollState = new ScrollState();
  }

  public boolean hasContent() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1695, new Class[0],
        boolean.class);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    boolean hasChildren;
    // A null view or a non-ViewGroup fails instanceof and counts as empty; a ViewGroup needs at
    // least one child.
    if (this.targetView instanceof ViewGroup) {
      hasChildren = ((ViewGroup) this.targetView).getChildCount() > 0;
    } else {
      hasChildren = false;
    }
    return hasChildren;
  }

  public int getSide() {
    return this.side;
  }

  public View getTargetView() {
    return this.targetView;
  }

  /**
   * 默认是返回targetView的default宽度，也可以被子类强制指定。比如
   *
   * <p>@Override public int getTargetWidth() { return 0; }
   */
  public int getTargetWidth() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1697, new Class[0],
        int.class);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    // View.getWidth is 0 until the view has been laid out.
    return this.targetView.getWidth();
  }

  /**
   * Scroller 在滚动 menu 菜单的时候会被调用。
   *
   * @param scroller
   * @param currentScrollX 当前滚动条所处的 X 轴的位置
   * @param duration 滚动的时长，越大滚动的越慢。
   */
  public abstract void scrollClose(OverScroller scroller, int currentScrollX, int duration);

  /**
   * Scroller 在滚动 menu 菜单的时候会被调用。
   *
   * @param scroller
   * @param currentScrollX 当前滚动条所处的 X 轴的位置
   * @param duration 滚动的时长，越大滚动的越慢。
   */
  public abstract void scrollOpen(OverScroller scroller, int currentScrollX, int duration);

  /**
   * @return The scroll state of menu.
   */
  public abstract ScrollState createScrollState(int completeDeltaX, int swipeSlop);

  public abstract boolean shouldClose(int currentScrollX, float velocityMin);
}
