package com.minofen.insurance.behavior;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * The behavior of the home page's content (app:layout_behavior of R.id.content): pulling the
 * content down at its top moves the whole container down. Released past the refresh distance
 * (the callback's scroll range) it refreshes; released past twice that distance while a second
 * floor is available, it snaps open (the callback then opens the second floor and collapses).
 * Every other release settles back to the top.
 */
public class MainContentBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * What the home page shows and does at each step of a pull.
     */
    public interface ScrollCallback {

        /** Released past the second-floor distance while a second floor is available. */
        void onStartSnap();

        /** The content is back at the top. */
        void onExpandSettled();

        /** The content starts going back to the top. */
        void onSettleStart();

        /** Pulled less than the refresh distance. */
        void showExpanded();

        /** Pulled past the refresh distance. */
        void showMidway();

        /** Pulled past the second-floor distance. */
        void showCollapsed();

        /** The refresh distance. */
        int getScrollRange();

        void setScrollEnabled(boolean enable);

        /** Released past the refresh distance. */
        void refreshLayout();

        /** The view that moves with the pull. */
        CoordinatorLayout getScrollContainer();

        /** The pull ended and nothing is moved any more. */
        void resetScroll();

        /** A refresh starts. */
        void onPrepareScroll();

        /** Whether a second floor is available. */
        boolean isExpanded();
    }

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESH = 1;
    private static final int STATE_SECOND_FLOOR = 2;
    private static final long SETTLE_DURATION = 250L;

    private final int defaultRange;
    private ScrollCallback scrollCallback;
    private int offset;
    private int state = -1;
    private ValueAnimator animator;

    public MainContentBehavior() {
        this(null, null);
    }

    public MainContentBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        defaultRange = (int) (64 * density);
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    private int refreshDistance() {
        int range = scrollCallback != null ? scrollCallback.getScrollRange() : 0;
        return range > 0 ? range : defaultRange;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return scrollCallback != null && type == ViewCompat.TYPE_TOUCH
                && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0 && (animator == null || !animator.isRunning());
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Scrolling up while pulled takes the pull back first.
        if (dy > 0 && offset > 0) {
            int used = Math.min(dy, offset);
            moveTo(offset - used);
            consumed[1] = used;
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed,
                               int dyUnconsumed, int type, @NonNull int[] consumed) {
        // The content is at its top and the finger still pulls down: the pull follows at half speed.
        if (dyUnconsumed < 0 && type == ViewCompat.TYPE_TOUCH) {
            int max = refreshDistance() * 3;
            moveTo(Math.min(max, offset - dyUnconsumed / 2));
            consumed[1] += dyUnconsumed;
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                   @NonNull View target, int type) {
        if (offset <= 0 || type != ViewCompat.TYPE_TOUCH) {
            return;
        }
        int distance = refreshDistance();
        if (offset >= distance * 2 && scrollCallback.isExpanded()) {
            scrollCallback.onStartSnap();
        } else if (offset >= distance) {
            scrollCallback.onPrepareScroll();
            scrollCallback.refreshLayout();
            settle();
        } else {
            settle();
        }
    }

    /**
     * Pulls the content down over the whole container, then calls the listener.
     */
    public void animateExpand(Animator.AnimatorListener listener) {
        CoordinatorLayout container = scrollCallback != null ? scrollCallback.getScrollContainer() : null;
        int full = container != null && container.getHeight() > 0 ? container.getHeight() : refreshDistance() * 3;
        animateTo(full, listener);
    }

    /**
     * Puts the content back at the top at once.
     */
    public void collapse() {
        if (animator != null) {
            animator.cancel();
        }
        moveTo(0);
        finishSettle();
    }

    private void settle() {
        if (scrollCallback != null) {
            scrollCallback.onSettleStart();
        }
        animateTo(0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishSettle();
            }
        });
    }

    private void finishSettle() {
        state = -1;
        if (scrollCallback != null) {
            scrollCallback.setScrollEnabled(true);
            scrollCallback.resetScroll();
            scrollCallback.onExpandSettled();
        }
    }

    private void animateTo(int target, Animator.AnimatorListener listener) {
        if (animator != null) {
            animator.cancel();
        }
        if (scrollCallback != null) {
            scrollCallback.setScrollEnabled(false);
        }
        animator = ValueAnimator.ofInt(offset, target).setDuration(SETTLE_DURATION);
        animator.addUpdateListener(animation -> moveTo((Integer) animation.getAnimatedValue()));
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    private void moveTo(int newOffset) {
        offset = Math.max(0, newOffset);
        if (scrollCallback == null) {
            return;
        }
        CoordinatorLayout container = scrollCallback.getScrollContainer();
        if (container != null) {
            container.scrollTo(0, -offset);
        }
        int distance = refreshDistance();
        int newState = offset >= distance * 2 ? STATE_SECOND_FLOOR : offset >= distance ? STATE_REFRESH : STATE_NONE;
        if (offset > 0 && newState != state && (animator == null || !animator.isRunning())) {
            state = newState;
            if (newState == STATE_SECOND_FLOOR) {
                scrollCallback.showCollapsed();
            } else if (newState == STATE_REFRESH) {
                scrollCallback.showMidway();
            } else {
                scrollCallback.showExpanded();
            }
        }
    }
}
