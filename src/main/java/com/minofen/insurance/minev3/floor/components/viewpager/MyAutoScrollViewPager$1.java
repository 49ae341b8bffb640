/*
 * Passes the page-change callbacks of a MyAutoScrollViewPager on to the listeners in its
 * pageChangeListeners list, turning fake adapter positions into real data indices with
 * PageIndexHelper. It also keeps the selected page inside the inner cycles of the adapter. A
 * selection outside them is moved back without animation. A selection inside them restarts the
 * auto-scroll countdown.
 */
package com.minofen.insurance.minev3.floor.components.viewpager;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.utils.LogUtils;

@NBSInstrumented
public class MyAutoScrollViewPager$1 implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The owning pager, whose listener list and index helpers every callback reads. The
     * MyAutoScrollViewPager constructor assigns it right after creation, before the listener is
     * attached.
     */
    MyAutoScrollViewPager pager;

    /**
     * Passes on the scroll progress with the fake position reduced to the real index: with 3 items
     * per cycle, position 7 becomes 1. The offsets pass through unchanged.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (PatchProxy.proxy(new Object[]{position, positionOffset, positionOffsetPixels}, this, changeQuickRedirect, false, 6536, new Class[]{int.class, float.class, int.class}, void.class).isSupported) {
            return;
        }
        if (pager.pageChangeListeners != null) {
            for (ViewPager.OnPageChangeListener listener : pager.pageChangeListeners) {
                listener.onPageScrolled(MyAutoScrollViewPager.PageIndexHelper.getRealPosition(pager, position), positionOffset, positionOffsetPixels);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 6537, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        LogUtils.debug("jdoe  myautoscrollveiw onPageSelected " + position);
        // The inner range runs from one cycle length to four cycles minus one, so with 3 items it
        // is positions 3..11. Inside it, listeners get the real index, and startAutoScroll
        // rebuilds the countdown so each page gets a full interval.
        if (position >= MyAutoScrollViewPager.PageIndexHelper.getCyclePageCount(pager)
                && position <= MyAutoScrollViewPager.PageIndexHelper.getRightBoundary(pager)) {
            if (pager.pageChangeListeners != null) {
                for (ViewPager.OnPageChangeListener listener : pager.pageChangeListeners) {
                    listener.onPageSelected(MyAutoScrollViewPager.PageIndexHelper.getRealPosition(pager, position));
                }
            }
            pager.startAutoScroll();
        } else {
            LogUtils.debug("jdoe  myautoscrollveiw onPageSelected " + position + " return ");
            // Outside the range, the pager jumps without animation to the same item in an inner
            // cycle: with 3 items, 2 becomes 11 and 12 becomes 3. That jump fires onPageSelected
            // again, now inside the range, so listeners only hear about the final position.
            pager.setCurrentItemSafely(MyAutoScrollViewPager.PageIndexHelper.getFakePosition(pager, position), false);
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    /**
     * State changes carry no position, so they are passed on as they are.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 6538, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (pager.pageChangeListeners != null) {
            for (ViewPager.OnPageChangeListener listener : pager.pageChangeListeners) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }
}
