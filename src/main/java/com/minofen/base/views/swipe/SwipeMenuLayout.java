package com.minofen.base.views.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

import com.minofen.base.R;

/**
 * 列表项的侧滑容器：子视图 swipe_content 是列表项本身，swipe_right 是右侧菜单（SwipeMenuView）。
 * 向左拖动内容露出菜单，松手后按位置和速度打开或收回。
 */
public class SwipeMenuLayout extends FrameLayout implements SwipeGate {

    private static final int DURATION = 200;

    private View contentView;
    private View rightMenuView;
    private RightSwipeBehavior rightBehavior;

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;

    private boolean swipeEnabled = true;
    private boolean dragging;
    private int downX;
    private int downY;
    private int lastX;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        scroller = new OverScroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(R.id.swipe_content);
        rightMenuView = findViewById(R.id.swipe_right);
        if (rightMenuView != null) {
            rightBehavior = new RightSwipeBehavior(rightMenuView);
        }
    }

    @Override
    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnable(boolean enabled) {
        swipeEnabled = enabled;
    }

    private int menuWidth() {
        return rightBehavior != null && rightBehavior.hasContent() ? rightBehavior.getTargetWidth() : 0;
    }

    public boolean isMenuOpen() {
        int width = menuWidth();
        return width > 0 && getScrollX() >= width;
    }

    public boolean isMenuOpening() {
        return getScrollX() > 0;
    }

    /** 立即收回菜单，不做动画（列表项复用时调用） */
    public void resetMenu() {
        scroller.abortAnimation();
        scrollTo(0, 0);
    }

    public void smoothOpenMenu() {
        smoothScrollTo(menuWidth());
    }

    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        scroller.abortAnimation();
        int start = getScrollX();
        scroller.startScroll(start, 0, x - start, 0, DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (contentView != null) {
            contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }
        if (rightMenuView != null) {
            int menuHeight = rightMenuView.getMeasuredHeight();
            if (menuHeight == 0 || menuHeight > height) {
                menuHeight = height;
            }
            rightMenuView.layout(width, 0, width + rightMenuView.getMeasuredWidth(), menuHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || menuWidth() == 0) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = (int) ev.getX();
                downY = (int) ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) ev.getX() - downX;
                int dy = (int) ev.getY() - downY;
                dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy);
                return dragging;
            case MotionEvent.ACTION_UP:
                // 菜单打开时点在内容上：收回菜单，这次点击不交给列表项
                if (isMenuOpen() && ev.getX() < getWidth() - getScrollX()) {
                    smoothCloseMenu();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled || menuWidth() == 0) {
            return super.onTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = (int) ev.getX();
                downY = (int) ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                int x = (int) ev.getX();
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    SwipeBehavior.ScrollState state = rightBehavior.createScrollState(getScrollX() + lastX - x, 0);
                    scrollTo(state.scrollX, 0);
                }
                lastX = x;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (dragging) {
                    if (Math.abs(velocityX) > minFlingVelocity) {
                        if (velocityX < 0) {
                            smoothOpenMenu();
                        } else {
                            smoothCloseMenu();
                        }
                    } else if (getScrollX() >= menuWidth() / 2) {
                        smoothOpenMenu();
                    } else {
                        smoothCloseMenu();
                    }
                }
                dragging = false;
                return true;
            }
            default:
                return super.onTouchEvent(ev);
        }
    }
}
