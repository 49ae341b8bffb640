/*
 * Keeps a LinearLayout of tab views, the selected tab, and an optional ViewPager in step. Tab
 * clicks and page changes both go through selectTab, which updates selectedIndex and selectedView
 * and calls the listener stored in the inherited layer field. setContainer must be called before
 * addTab, getTabAt or getTabCount, which otherwise throw IllegalStateException. Set the listener
 * before any selection, since selectTab calls it without a null check. Patched methods return
 * PatchProxy's result when it is supported.
 */
package com.minofen.base.views.viewcomp;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcItemBase;

public class TabBinder extends MvcItemBase<TabBinder.OnTabSelectedListener> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public interface OnTabSelectedListener{
    void onTabSelected(int position, View view, @Nullable View previous);
  }
  LinearLayout container;
  int selectedIndex;
  View selectedView;
  ViewPager viewPager;
  public TabBinder(MvcActBase act) {
    super(act, null);
  }
  /**
   * 设置 Tab 容器
   */
  public TabBinder setContainer(LinearLayout container) {
    this.container = container;
    return this;
  }
  /**
   * 添加 Tab
   */
  public TabBinder addTab(View tab) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 1778,
        new Class[]{View.class}, TabBinder.class);
    if (result.isSupported) {
      return (TabBinder) result.result;
    }
    // A null tab is ignored, and the builder is returned unchanged.
    if(tab == null) return this;
    if(container == null) throw new IllegalStateException("请先调用 container 方法 设置容器");
    // The index is the child count before adding, so the first tab gets 0. It is fixed at this
    // point and does not shift if container children change later.
    final int index = getTabCount();
    tab.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1784,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        selectTab(index);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    container.addView(tab);
    return this;
  }
  /**
   * 设置 绑定显示 ViewPager
   */
  public TabBinder setViewPager(ViewPager vp) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{vp}, this, changeQuickRedirect, false, 1780,
        new Class[]{ViewPager.class}, TabBinder.class);
    if (result.isSupported) {
      return (TabBinder) result.result;
    }
    // A null pager leaves any earlier pager and its listener in place.
    if(vp != null) {
      this.viewPager = vp;
      this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
          if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1786,
              new Class[]{int.class}, void.class).isSupported) {
            return;
          }
          // Fires both for user swipes and for setCurrentItem calls made from selectTab.
          NBSActionInstrumentation.onPageSelectedEnter(position, this);
          selectTab(position);
          NBSActionInstrumentation.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

      });
    }
    return this;
  }
  /**
   * 取得指定位置的 Tab
   */
  public View getTabAt(int index) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false,
        1781, new Class[]{int.class}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    if(container == null) throw new IllegalStateException("请先调用 container 方法 设置容器");
    // getChildAt returns null for an out-of-range index, so selectTab can pass a null view to the
    // listener.
    return this.container.getChildAt(index);
  }
  /**
   * 选择指定位置的 Tab
   */
  public void selectTab(int position) {
    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1782,
        new Class[]{int.class}, void.class).isSupported) {
      return;
    }
    this.selectedIndex = position;
    View selected = getTabAt(position);
    // Captured before setCurrentItem, because the nested call overwrites selectedView. Clicking
    // tab 2 while tab 0 is selected: the nested selectTab(2) sees tab 0 as previous, sets tab 2
    // and notifies; back here selectedView is tab 2, not tab 0, so this call returns without a
    // second notification.
    View unselected = this.selectedView;
    // When the page changes, onPageSelected re-enters this method from setCurrentItem, and that
    // nested call updates the selection and notifies the listener.
    if(viewPager != null) {
      viewPager.setCurrentItem(position);
      if(this.selectedView != unselected) return;
    }
    this.selectedView = selected;
    // previous is null on the first selection.
    this.layer.onTabSelected(position, selected, unselected);
  }
  /**
   * Tab 数量
   */
  public int getTabCount() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1783, new Class[0],
        int.class);
    if (result.isSupported) {
      return (Integer) result.result;
    }
    if(container == null) throw new IllegalStateException("请先调用 container 方法 设置容器");
    // Counts every child of the container, including views added to it without addTab.
    return container.getChildCount();
  }
  /**
   * 设置选择 Tab 的 监听器
   */
  public TabBinder setOnTabSelectedListener(OnTabSelectedListener listener) {
    this.layer = listener;
    return this;
  }
  @Override
  public void initViews(View target) {

  }
}
