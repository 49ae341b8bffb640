/*
 * Lets the user swipe a bank-account row left to reveal its delete button, and reports row taps
 * and delete taps to an OnItemClickListener. onTouchEvent picks the row on ACTION_DOWN, scrolls
 * its inner layout with the finger on ACTION_MOVE, and on ACTION_UP starts a Scroller animation to
 * fully open or closed. computeScroll then drives that animation frame by frame. swipeState,
 * contentView, position and deleteWidth are shared across these steps, so a swipe must begin with
 * ACTION_DOWN on a closed row.
 */
package com.minofen.insurance.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.SelectPayAccountFragment;

public class RemoveItemRecyclerView extends RecyclerView{
    private int swipeState; // 侧滑的状态，0：关闭 1：正在关闭，2：正在打开，3：完全打开
    /**
     * True while the list is being dragged vertically, so a release then is not taken as a tap.
     */
    private boolean scrolling;
    private int lastX;
    private int lastY;
    private int deleteWidth;
    private boolean moved;
    private int position;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private TextView deleteButton;
    private OnItemClickListener listener;
    /**
     * The row's inner itemLayout, which is the view that gets scrolled.
     */
    private LinearLayout contentView;
    private Context context;
    /**
     * Set when a release animation starts, so computeScroll settles swipeState once it ends.
     */
    private boolean animating;

    public RemoveItemRecyclerView(Context context) { // java代码创建调用
        this(context, null);
    }

    public RemoveItemRecyclerView(Context context, @Nullable AttributeSet attrs) { // xml布局创建调用

        this(context, attrs, 0);
    }

    public RemoveItemRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller(context); // 用于实现平滑滚动
    }


    private void initScroller(Context context) {
        scroller = new Scroller(context, new LinearInterpolator());
        velocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        velocityTracker.addMovement(event);

        // RecyclerView的局部x坐标
        int x = (int) event.getX();
        // RecyclerView的局部y坐标
        int y = (int) event.getY();


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (swipeState == 0) {
                    View childView = findChildViewUnder(x, y);
                    if (childView != null) {
                        // Every row must use SelectPayAccountFragment.BankAccountViewHolder, or
                        // this cast throws ClassCastException.
                        SelectPayAccountFragment.BankAccountViewHolder holder = (SelectPayAccountFragment.BankAccountViewHolder) getChildViewHolder(childView);
                        contentView = holder.itemLayout;
                        position = holder.getAdapterPosition();
                        deleteButton = (TextView) contentView.findViewById(R.id.item_delete);
                        // Read at touch time, so the button must already be laid out; this width
                        // is the fully open scroll position in pixels.
                        deleteWidth = deleteButton.getWidth();
                        // A new listener is set on each touch; it reports the captured position,
                        // then snaps the row shut without animating.
                        deleteButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onDeleteClick(position);
                                    contentView.scrollTo(0, 0);
                                    swipeState = 0;
                                }
                            }
                        });
                    } else {
                        // Returning false on ACTION_DOWN means no further events of this gesture
                        // reach this view.
                        return false;
                    }
                } else {
                    // A touch on a fully open row closes it over 200 ms and is otherwise ignored;
                    // a row mid-animation (1 or 2) just ignores the touch.
                    if (swipeState == 3) {
                        scroller.startScroll(contentView.getScrollX(), 0, -deleteWidth, 0, 200);
                        invalidate();
                        swipeState = 0;
                    }
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive dx means the finger moved left, which scrolls the content right and
                // reveals the delete button.
                int dx = lastX - x;
                int dy = lastY - y;
                // 判断是否为侧滑，水平偏移大于竖直偏移时，才认为是侧滑
                int scrollXValue = contentView.getScrollX();
                if (Math.abs(dx) > Math.abs(dy)) {
                    moved = true;
                    // The scroll is clamped to 0..deleteWidth; e.g. with a width of 200, scrollX
                    // 150 and dx 80 give 230, so the row stops at 200.
                    if (scrollXValue + dx <= 0) { // 到达item最左端，不能再侧滑
                        contentView.scrollTo(0, 0);
                        return true;
                    } else if (scrollXValue + dx >= deleteWidth) { // 到达item最右端，不能再侧滑
                        contentView.scrollTo(deleteWidth, 0);
                        return true;
                    }
                    contentView.scrollBy(dx, 0); // 侧滑
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!scrolling && !moved && listener != null) {
                    // 点击
                    listener.onItemClick(contentView, position);
                }
                moved = false;
                // Velocities come out in pixels per second.
                velocityTracker.computeCurrentVelocity(1000); // 时间单位
                float xV = velocityTracker.getXVelocity(); // x方向的速度
                float yV = velocityTracker.getYVelocity(); // y方向的速度
                int scrollX = contentView.getScrollX();
                int toX = 0;
                // A mainly horizontal fling faster than 100 px/s decides on its own: leftward
                // opens, rightward closes.
                if (Math.abs(xV) > 100 && Math.abs(xV) > Math.abs(yV)) {
                    // 当达到一定速度，意图判定
                    if (xV <= -100) {
                        // 打开
                        toX = deleteWidth - scrollX;
                        swipeState = 2;
                    } else if (xV > 100) {
                        // 关闭
                        toX = -scrollX;
                        swipeState = 1;
                    }
                } else {
                    // 没有达到一定速度，当超过删除按钮宽度的一半，完全打开，否则恢复默认
                    if (scrollX >= deleteWidth / 2) {
                        // 打开
                        toX = deleteWidth - scrollX;
                        // Half-width rule: with a width of 200, scrollX 120 is at least 100, so
                        // toX = 80 opens the row; scrollX 60 gives toX = -60 and closes it.
                        swipeState = 2;
                    } else if (scrollX < deleteWidth / 2) {
                        // 关闭
                        toX = -scrollX;
                        swipeState = 1;
                    }
                }
                // toX is a relative distance; when the animation ends, computeScroll turns state 1
                // into 0 and state 2 into 3.
                scroller.startScroll(scrollX, 0, toX, 0, 200);
                animating = true;
                invalidate();
                // Cleared so the next gesture's velocity does not include this one's samples.
                velocityTracker.clear();
                break;
            default:
                break;
        }
        // Stored so the next ACTION_MOVE measures its offset from this point.
        lastX = x;
        lastY = y;
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame moves the row to the current x and requests another
        // frame.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else if (animating) {
            animating = false;
            if (swipeState == 1) {
                swipeState = 0;
            }
            if (swipeState == 2) {
                swipeState = 3;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the tracker; onAttachedToWindow obtains a new one.
        velocityTracker.recycle();
        velocityTracker = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Any other state, including settling after a fling, clears the flag.
        scrolling = state == SCROLL_STATE_DRAGGING;
    }

    /**
     * onItemClick receives the scrolled itemLayout, not the whole row view.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onDeleteClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
