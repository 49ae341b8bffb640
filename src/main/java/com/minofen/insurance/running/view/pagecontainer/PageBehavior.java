/*
 * Keeps the child this behavior is attached to directly below the view with id pageOne. Nested
 * vertical scroll that pageOne's content cannot consume drags pageOne at half speed. When
 * scrolling stops, a Scroller animates pageOne's translation to either 0 (up state) or minus its
 * height (down state), stepped by a runnable reposted on the Handler. State changes go to a
 * PageStateListener. pendingSettle and pendingTranslation let PageContainer supply the start point
 * when a Page took over the drag.
 */
package com.minofen.insurance.running.view.pagecontainer;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.minofen.insurance.R;

import java.lang.ref.WeakReference;

@SuppressWarnings("ConstantConditions")
public class PageBehavior extends CoordinatorLayout.Behavior {
    private static final int STATE_UP = 1;
    private static final int STATE_DOWN = 2;

    private int state = STATE_UP;
    private WeakReference<View> pageOneRef;
    private WeakReference<View> containerRef;
    /**
     * Unconsumed scroll summed over the current gesture; reset when nested scrolling stops.
     */
    private int dragDistance = 0;
    private int pendingTranslation = 0;
    /**
     * Set to 1 once the current gesture switched a Page to non-scrolling mode, so
     * onStopNestedScroll settles from pendingTranslation and then clears it.
     */
    private int pendingSettle = 0;
    private boolean scrollEnabled = true;
    private Scroller scroller;
    /**
     * Chooses between 250 ms and 800 ms for the animation in expand.
     */
    private boolean fastSettle = false;
    private Handler handler;
    /**
     * Pixel distance pageOne must be dragged past its rest position before a release switches
     * states.
     */
    private float gapSize;

    public PageBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        handler = new Handler();
        gapSize = context.getResources().getDimensionPixelSize(R.dimen.gap);
    }

    public void setFastSettle(boolean fastSettle) {
        this.fastSettle = fastSettle;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public PageStateListener listener;

    public void setPageStateListener(PageStateListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if (dependency.getId() == R.id.pageOne) {
            // Held weakly, so the behavior does not keep either view reachable.
            pageOneRef = new WeakReference<>(dependency);
            containerRef = new WeakReference<>(child);
            return true;
        }
        return false;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Places the child at the top with full width; its visible position comes from the
        // translation set in onDependentViewChanged.
        child.layout(0, 0, parent.getWidth(), child.getMeasuredHeight());
        return true;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // Keeps the child flush below pageOne: height 1200 with translation -300 puts the child at
        // 900.
        child.setTranslationY(dependency.getMeasuredHeight() + dependency.getTranslationY());
        return true;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Halts any settle animation so the new drag starts from the current position.
        scroller.abortAnimation();
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (!scrollEnabled) return;
        if (state == STATE_UP) {
            // The content can scroll no further and the finger still pushes up. dyUnconsumed 40
            // makes dragDistance -40 and the translation -20, which is half the finger travel.
            if (dyUnconsumed > 0) {
                View s1 = getPageOne();
                dragDistance -= dyUnconsumed;
                s1.setTranslationY(dragDistance * 0.5f);
            }
            // pageOne is pulled up while its content scrolls back down, so the Page takes over the
            // drag, using its current translation as the offset.
            if (pageOneRef.get().getTranslationY() < 0 && dyConsumed < 0) {
                pendingSettle = 1;
                ((Page) pageOneRef.get()).setScrollParams(false, pageOneRef.get().getTranslationY());
            }
        } else if (state == STATE_DOWN) {
            // In the down state a negative remainder means dragging back down; height 1200 with
            // dyUnconsumed -40 gives -1200 + 20 = -1180.
            if (dyUnconsumed < 0) {
                View s1 = getPageOne();
                dragDistance += dyUnconsumed;
                s1.setTranslationY((int) (-s1.getMeasuredHeight() - dragDistance * 0.5));
            }
            // pageOne is partly visible while the content scrolls forward, so the child Page takes
            // over the drag from here.
            if (pageOneRef.get().getTranslationY() > -pageOneRef.get().getHeight() && dyConsumed > 0) {
                pendingSettle = 1;
                ((Page) child).setScrollParams(false, pageOneRef.get().getTranslationY());
            }
        }
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
        if (!scrollEnabled) return;
        dragDistance = 0;
        View s1 = getPageOne();
        float translationY = s1.getTranslationY();
        if (state == STATE_UP) {
            if (pendingSettle == 0) {
                // With gapSize 100, a release at -150 animates to minus the height and expands,
                // while a release at -50 slides back to 0.
                if (translationY < -gapSize) {
                    scroller.startScroll(0, (int) translationY, 0, (int) (-s1.getMeasuredHeight() - translationY));
                    state = STATE_DOWN;
                    if (listener != null) listener.onPageExpanded();
                } else {
                    scroller.startScroll(0, (int) translationY, 0, (int) -translationY);
                }
            } else {
                pendingSettle = 0;
                // Uses the same threshold, but starts from the translation PageContainer reported
                // instead of pageOne's own.
                if (pendingTranslation < -gapSize) {
                    scroller.startScroll(0, pendingTranslation, 0, -s1.getMeasuredHeight() - pendingTranslation);
                    state = STATE_DOWN;
                    if (listener != null) listener.onPageExpanded();
                } else {
                    scroller.startScroll(0, pendingTranslation, 0, -pendingTranslation);
                }
            }
        } else if (state == STATE_DOWN) {
            if (pendingSettle == 0) {
                // With height 1200 and gapSize 100, a release at -1150 stays expanded and returns
                // to -1200, while -1000 slides back to 0 and becomes the up state.
                if (translationY < (-s1.getMeasuredHeight() + gapSize)) {
                    scroller.startScroll(0, (int) translationY, 0, (int) (-s1.getMeasuredHeight() - translationY));
                } else {
                    scroller.startScroll(0, (int) translationY, 0, (int) -translationY);
                    state = STATE_UP;
                    if (listener != null) listener.initialize();
                }
            } else {
                pendingSettle = 0;
                if (pendingTranslation < (-s1.getMeasuredHeight() + gapSize)) {
                    scroller.startScroll(0, pendingTranslation, 0, -s1.getMeasuredHeight() - pendingTranslation);
                } else {
                    scroller.startScroll(0, pendingTranslation, 0, -pendingTranslation);
                    state = STATE_UP;
                    if (listener != null) listener.initialize();
                }
            }
        }
        // Starts the frame loop that applies the scroller's positions to pageOne.
        handler.post(new ScrollRunnable());
    }

    private class ScrollRunnable implements Runnable {
        @Override
        public void run() {
            // Returns false once the animation has finished, which ends the reposting.
            if (scroller.computeScrollOffset()) {
                getPageOne().setTranslationY(scroller.getCurrY());
                handler.post(this);
            }
        }
    }

    private View getPageOne() {
        return pageOneRef.get();
    }

    public interface PageStateListener {
        void initialize();

        void onPageExpanded();
    }

    public void setPendingTranslation(int pendingTranslation) {
        this.pendingTranslation = pendingTranslation;
    }

    public void expand() {
        setFastSettle(false);
        View s1 = getPageOne();
        float translationY = s1.getTranslationY();
        // Scrolls pageOne's content by its own measured height before the slide starts.
        s1.setScrollY(s1.getMeasuredHeight());
        // Animates only from the up state with no pending settle; otherwise the runnable merely
        // continues any animation already running.
        if (state == STATE_UP && pendingSettle == 0) {
            scroller.startScroll(0, (int) translationY, 0, (int) (-s1.getMeasuredHeight() - translationY), fastSettle ? 250 : 800);
            state = STATE_DOWN;
            if (listener != null) listener.onPageExpanded();
        }
        handler.post(new ScrollRunnable());
    }

    public void expandImmediately() {
        setFastSettle(false);
        View s1 = getPageOne();
        float translationY = s1.getTranslationY();
        s1.setScrollY(s1.getMeasuredHeight());
        if (state == STATE_UP && pendingSettle == 0) {
            // A one-millisecond duration makes the slide complete almost at once.
            scroller.startScroll(0, (int) translationY, 0, (int) (-s1.getMeasuredHeight() - translationY), 1);
            state = STATE_DOWN;
            if (listener != null) listener.onPageExpanded();
        }
        handler.post(new ScrollRunnable());
    }
}
