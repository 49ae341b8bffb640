/*
 * Builds an auto-rotating ViewPager over an InfinitePagerAdapter. Its count is treated as five
 * cycles of the data, since every index helper divides it by 5. Callers see real data indices,
 * while the underlying ViewPager works on fake positions. A linear ValueAnimator counts down
 * duration milliseconds and advances one page when it reaches zero. The MyAutoScrollViewPager$1
 * relay then sees the selection, moves it back if it fell into an outer cycle, and calls
 * startAutoScroll to rebuild the countdown. Pressing pauses the countdown and releasing resumes
 * it, and horizontal drags keep the parent from taking the gesture.
 */
package com.minofen.insurance.minev3.floor.components.viewpager;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 轮播viewpager
 */
public class MyAutoScrollViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Caller listeners from addOnPageChangeListener. They get real indices through the relay, not
     * from ViewPager directly. The list is created lazily, so null means none were added.
     */
    ArrayList<OnPageChangeListener> pageChangeListeners;
    private ValueAnimator animator;
    /**
     * A copy of duration taken when the animator is built and used as the countdown origin, so a
     * later setDuration only applies from the next startAutoScroll.
     */
    private int startValue;
    private int duration;
    private int downY;
    private int downX;
    /**
     * The same adapter as getAdapter(), cached in setAdapter. resumeLoop checks its full count,
     * not the per-cycle count.
     */
    private PagerAdapter pagerAdapter;
    private AutoScrollStateListener autoScrollStateListener;
    /**
     * Set by setAdapter. getRealCount and scrollToNextItem use it to choose between the per-cycle
     * count and the full count.
     */
    private boolean isInfinite;
    /**
     * Tracks whether the countdown should be running. compareAndSet in pauseLoop and resumeLoop
     * turns repeated calls into no-ops, so the pause and resume callbacks fire once per change.
     */
    private AtomicBoolean loopRunning = new AtomicBoolean(false);

    /**
     * 按下时暂停轮播，抬起或取消时恢复轮播
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When PatchProxy reports the call as supported, its result replaces the body below. The
        // same check opens other methods in this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 6512, new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported)
            return (boolean) result.result;

        // Pausing or resuming happens before super dispatches, and the event is always passed on,
        // so paging and child touch handling go on as usual. ACTION_OUTSIDE counts as a release.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pauseLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                resumeLoop();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 横向竖线分发
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 6513, new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported)
            return (boolean) result.result;

        // On press, the coordinates are saved and the parent is barred from intercepting until the
        // drag direction is known. Release or cancel lifts the bar.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // Distances are measured from the press point, not from the previous move, so the
                // direction is judged on the whole drag so far.
                updateParentIntercept(moveX, Math.abs(moveX - downX), Math.abs(moveY - downY));
                break;
            default:
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A mostly horizontal drag keeps the parent out, and a mostly vertical one hands the gesture
     * back. On a tie, such as dx = dy = 5, the previous request stands. This is checked again on
     * every move.
     */
    private void updateParentIntercept(int x, int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{x, dx, dy}, this, changeQuickRedirect, false, 6515, new Class[]{int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (dx > dy) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (dy > dx) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Read only in setupAnimator, so it must be set before startAutoScroll to take effect. Left at
     * 0, the countdown reaches zero on its first update and advances at once.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Builds a new linear animator from 0 to duration over duration milliseconds. It does not
     * start it; startAutoScroll does that after cancelling the previous animator.
     */
    private void setupAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6516, new Class[0], void.class).isSupported) {
            return;
        }

        this.animator = new ValueAnimator();
        this.startValue = duration;
        //设置估值轨迹
        this.animator.setIntValues(0, startValue);
        //设置动画时间
        this.animator.setDuration(duration);
        this.animator.setInterpolator(new LinearInterpolator());
        //对动画进行监听，并将轨迹布置到视图中
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 6539, new Class[]{ValueAnimator.class}, void.class).isSupported) {
                    return;
                }
                // Despite the name, this is the time still left. With duration 3000, an animated
                // value of 0 gives 3000 at the start, and 3000 gives 0 at the end, which triggers
                // the advance.
                int elapsedTime = startValue - ((int) animator.getAnimatedValue());
                // The tick and the advance both sit inside this null check. Without an
                // AutoScrollStateListener, the countdown runs but never changes the page.
                if (null != autoScrollStateListener) {
                    autoScrollStateListener.onAutoScrollTick(elapsedTime);
                    if (elapsedTime <= 0) {
                        scrollToNextItem();
                    }
                }
            }
        });
    }

    //开始轮播
    public void startAutoScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6517, new Class[0], void.class).isSupported) {
            return;
        }
        // Called by the relay on every in-range selection, so each new page restarts the full
        // countdown. Cancelling stops the old animator from ticking next to the new one. The flag
        // is set directly, so no onAutoScrollResume is sent here.
        if (null != animator) {
            this.animator.cancel();
        }
        setupAnimator();
        loopRunning.set(true);
        this.animator.start();
    }

    //滑到下一个view
    private void scrollToNextItem() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6518, new Class[0], void.class).isSupported) {
            return;
        }
        LogUtils.debug("jdoe setNextItem");
        PagerAdapter adapter = getAdapter();

        // With no adapter or an empty one, the loop is paused instead of advancing, so the flag
        // reads false and the listener gets onAutoScrollPause.
        if (adapter == null || adapter.getCount() == 0) {
            pauseLoop();
            return;
        }

        final int realCount;

        if (isInfinite()) {
            realCount = PageIndexHelper.getRealCount(this);
        } else {
            realCount = adapter.getCount();
        }

        // With one item per cycle or fewer, there is nothing to rotate to. No page changes, so no
        // selection restarts the countdown and the loop stops here.
        if (realCount <= 1) {
            return;
        }

        // This works on fake positions, so curItem + 1 can land in an outer cycle. For example,
        // with 3 items it can go from 11 to 12, and the relay then jumps back to 3.
        final int curItem = getFakeCurrentItem();

        if (curItem + 1 == realCount && !isInfinite()) {
            setFakeCurrentItem(0);
        } else {
            if (isInfinite()) {
                setFakeCurrentItem(curItem + 1);
            } else {
                if (curItem + 1 == realCount) {
                    setFakeCurrentItem(0);
                }
            }
        }
    }

    public void resumeLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6520, new Class[0], void.class).isSupported) {
            return;
        }
        // Only the change from false to true acts. If the full adapter count is one or less, the
        // flag still becomes true, but the animator stays paused and no callback is sent.
        // animator.resume only continues a paused animator.
        if (loopRunning.compareAndSet(false, true)) {
            if (pagerAdapter == null || pagerAdapter.getCount() <= 1) {
                return;
            }
            if (null != autoScrollStateListener) {
                autoScrollStateListener.onAutoScrollResume();
            }
            LogUtils.debug("jdoe resumeLoop =======> ");
            if (null != animator) {
                animator.resume();
            }
        }
    }

    public void pauseLoop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6521, new Class[0], void.class).isSupported) {
            return;
        }
        // Only the change from true to false acts, so a second pause sends no second
        // onAutoScrollPause. Pausing keeps the countdown position, so resumeLoop carries on from
        // there instead of starting over.
        if (loopRunning.compareAndSet(true, false)) {
            if (null != animator) {
                animator.pause();
            }
            LogUtils.debug("jdoe pauseLoop =======> ");
            if (null != autoScrollStateListener) {
                autoScrollStateListener.onAutoScrollPause();
            }
        }
    }


    @Override
    public void setCurrentItem(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 6522, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Callers pass a real index, and it is placed in the cycle now shown. With 3 items and
        // fake current item 10, setCurrentItem(1) gives 9 + 1 = 10, and setCurrentItem(5) gives 9
        // + 2 = 11.
        super.setCurrentItem(PageIndexHelper.getPositionInCycle(this, position));
    }


    @Override
    public void setCurrentItem(int position, boolean smoothScroll) {
        if (PatchProxy.proxy(new Object[]{position, new Byte(smoothScroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6523, new Class[]{int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // The same mapping as the one-argument form, keeping the caller's smoothScroll choice.
        super.setCurrentItem(PageIndexHelper.getPositionInCycle(this, position), smoothScroll);
    }


    @Override
    public int getCurrentItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6524, new Class[0], int.class);
        if (result.isSupported)
            return (int) result.result;
        // Reports the real index: fake position 10 with 3 items gives 1. Internal code that needs
        // the adapter position uses getFakeCurrentItem instead.
        return PageIndexHelper.getRealPosition(this, getFakeCurrentItem());
    }


    private int getFakeCurrentItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6525, new Class[0], int.class);
        if (result.isSupported)
            return (int) result.result;
        return super.getCurrentItem();
    }

    /**
     * Calls the ViewPager setter directly, so no cycle mapping is applied. Positions past the last
     * adapter index are ignored, as is any position when there is no adapter.
     */
    private void setFakeCurrentItem(int currentItem) {
        if (PatchProxy.proxy(new Object[]{currentItem}, this, changeQuickRedirect, false, 6526, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (getAdapter() == null || getAdapter().getCount() - 1 < currentItem) {
            return;
        }
        super.setCurrentItem(currentItem);
    }

    /**
     * The same bounds check as setFakeCurrentItem, with a choice of animation. The relay uses it
     * to move a selection back without animation, and setAdapter uses it to pick the starting
     * page.
     */
    final void setCurrentItemSafely(int currentItem, boolean smoothScroll) {
        if (PatchProxy.proxy(new Object[]{currentItem, new Byte(smoothScroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6527, new Class[]{int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (getAdapter() == null || getAdapter().getCount() - 1 < currentItem) {
            return;
        }
        super.setCurrentItem(currentItem, smoothScroll);

    }


    /**
     * The full adapter count, or 0 without an adapter. The helpers divide it by 5 to get one
     * cycle.
     */
    private int getAdapterSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6528, new Class[0], int.class);
        if (result.isSupported)
            return (int) result.result;
        return getAdapter() != null ? getAdapter().getCount() : 0;
    }

    private boolean isInfinite() {
        return isInfinite;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 6529, new Class[]{PagerAdapter.class}, void.class).isSupported) {
            return;
        }
        super.setAdapter(adapter);
        pagerAdapter = adapter;

        isInfinite = getAdapter() instanceof InfinitePagerAdapter;
        if (!isInfinite) {
            throw new IllegalArgumentException(
                    "Currently, only InfinitePagerAdapter is supported");
        }

        // Starts on real item 0 in the last inner cycle, which leaves room to swipe either way:
        // with 3 items, getFakePosition(0) gives 9.
        setCurrentItemSafely(PageIndexHelper.getFakePosition(this, 0), false);
    }

    /**
     * Does not register with ViewPager itself. The listener is only kept in pageChangeListeners
     * and is reached through the relay, which converts positions. A listener added twice is stored
     * twice and gets each event twice.
     */
    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 6530, new Class[]{OnPageChangeListener.class}, void.class).isSupported) {
            return;
        }
        if (pageChangeListeners == null) {
            pageChangeListeners = new ArrayList<>();
        }
        pageChangeListeners.add(listener);
    }

    @Override
    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 6531, new Class[]{OnPageChangeListener.class}, void.class).isSupported) {
            return;
        }
        // Removes the listener from ViewPager's own list too. In pageChangeListeners, only the
        // first matching entry is removed.
        super.removeOnPageChangeListener(listener);
        if (pageChangeListeners != null) {
            pageChangeListeners.remove(listener);
        }
    }

    public void setOnAutoScrollStateListener(AutoScrollStateListener autoScrollStateListener) {
        this.autoScrollStateListener = autoScrollStateListener;
    }

    /**
     * Static arithmetic between fake adapter positions and real data indices. Each method takes
     * the pager's full count divided by 5 as one cycle n.
     */
    public static class PageIndexHelper {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * 此方法做了无限处理后。返回实际显示的viewpager所对应的index
         */
        public static int getPositionInCycle(MyAutoScrollViewPager viewPager,
                                             int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{viewPager, position}, null, changeQuickRedirect, true, 6540, new Class[]{MyAutoScrollViewPager.class, int.class}, int.class);
            if (result.isSupported)
                return (int) result.result;
            final int adapterSize = viewPager.getAdapterSize() / 5;
            if (adapterSize == 0) {
                return 0;
            }

            final int indexInPage = position % adapterSize;
            final int fakeCurrentItem = viewPager.getFakeCurrentItem();
            // pageIndex is the first fake position of the cycle now shown: with 3 items and fake
            // position 10, it is 10 - 10 % 3 = 9.
            final int pageIndex = fakeCurrentItem - fakeCurrentItem % adapterSize;
            return pageIndex + indexInPage;
        }

        //此处做了无限处理，所以index会大于实际的数量，需要做求余处理
        public static int getRealPosition(MyAutoScrollViewPager viewPager, int fakePoistion) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{viewPager, fakePoistion}, null, changeQuickRedirect, true, 6541, new Class[]{MyAutoScrollViewPager.class, int.class}, int.class);
            if (result.isSupported)
                return (int) result.result;
            int count = viewPager.getAdapterSize() / 5;
            if (count == 0) {
                return 0;
            }
            // For example, fake position 7 with 3 items gives 1.
            return fakePoistion % count;
        }

        public static int getCyclePageCount(MyAutoScrollViewPager viewPager) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{viewPager}, null, changeQuickRedirect, true, 6542, new Class[]{MyAutoScrollViewPager.class}, int.class);
            if (result.isSupported)
                return (int) result.result;
            //无限数组长度为dataArray*5，此处返回单轮的长度
            return viewPager.getAdapterSize() / 5;
        }

        public static int getRightBoundary(MyAutoScrollViewPager viewPager) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{viewPager}, null, changeQuickRedirect, true, 6543, new Class[]{MyAutoScrollViewPager.class}, int.class);
            if (result.isSupported)
                return (int) result.result;
            // The last position of the fourth cycle, 11 for 3 items. Together with
            // getCyclePageCount, it bounds the inner range n..4n-1 that the relay keeps selections
            // in.
            return viewPager.getAdapterSize() / 5 * 4 - 1;
        }

        public static int getRealCount(MyAutoScrollViewPager viewPager) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{viewPager}, null, changeQuickRedirect, true, 6544, new Class[]{MyAutoScrollViewPager.class}, int.class);
            if (result.isSupported)
                return (int) result.result;
            // The per-cycle count for the infinite adapter, and the full count otherwise.
            return viewPager.isInfinite() ? viewPager.getAdapterSize() / 5 : viewPager.getAdapterSize();
        }

        public static int getFakePosition(MyAutoScrollViewPager viewPager, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{viewPager, position}, null, changeQuickRedirect, true, 6546, new Class[]{MyAutoScrollViewPager.class, int.class}, int.class);
            if (result.isSupported)
                return (int) result.result;
            final int realCount = getRealCount(viewPager);

            if (realCount == 0) {
                return 0;
            }

            final int cyclePageCount = getCyclePageCount(viewPager);
            final int rightBoundary = getRightBoundary(viewPager);

            // Positions below the inner range map into the last inner cycle. Here rightBoundary +
            // 1 - realCount is 3n, so with 3 items, 2 becomes 9 + 2 = 11.
            if (position < cyclePageCount) {
                return rightBoundary + 1 - realCount + (position % realCount);
            } else if (position > rightBoundary) {
                return cyclePageCount + (position % realCount);
            }

            // Positions already inside n..4n-1 are returned unchanged.
            return position;
        }
    }

    protected MyAutoScrollViewPager() {
        super(null);
    }

    public MyAutoScrollViewPager(Context context) {
        this(context, null);
    }

    /**
     * The relay is attached through super.addOnPageChangeListener because the override only stores
     * listeners in pageChangeListeners. The relay is the only ViewPager-level listener this class
     * adds.
     */
    public MyAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        MyAutoScrollViewPager$1 pageListener = new MyAutoScrollViewPager$1();
        pageListener.pager = this;
        super.addOnPageChangeListener(pageListener);
    }


    /**
     * Countdown callbacks. onAutoScrollTick gets the milliseconds left, not the time elapsed.
     * Pause and resume fire once per change of loopRunning.
     */
    public interface AutoScrollStateListener {
        void onAutoScrollPause();

        void onAutoScrollTick(int time);

        void onAutoScrollResume();
    }
}
