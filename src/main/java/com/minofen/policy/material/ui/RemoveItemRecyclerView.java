/*
 * A RecyclerView that lets a row slide left to reveal a delete button, one row at a time. On
 * ACTION_DOWN while idle, it takes the row under the finger, whose holder must be a
 * SelectPayAccountActivity.AccountViewHolder, and caches that row's content layout, adapter
 * position and delete button width. MOVE drags the layout's horizontal scroll between 0 and that
 * width. UP starts a 200 ms Scroller animation that fully opens or closes the row. computeScroll
 * steps the animation and, when it ends, moves swipeState from 1 or 2 to 0 or 3. Delete clicks and
 * taps are reported through ItemActionListener.
 */
package com.minofen.policy.material.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;
import com.minofen.policy.claim.ui.SelectPayAccountActivity;

public class RemoveItemRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ItemActionListener listener;
    private VelocityTracker velocityTracker;
    private LinearLayout contentView;
    private TextView deleteButton;
    /**
     * The previous event's coordinates, stored at the end of onTouchEvent so MOVE can compute
     * deltas.
     */
    private int lastX;
    private int deleteWidth;
    private int lastY;
    private int itemPosition;
    /**
     * 0 means closed and idle, 1 closing animation, 2 opening animation and 3 open. computeScroll
     * turns 1 into 0 and 2 into 3 when the animation ends.
     */
    private int swipeState;
    private boolean isSwiping;
    private boolean isScrollDragging;
    /**
     * Set when a touch starts an animation, so computeScroll advances swipeState only once, after
     * that animation finishes.
     */
    private boolean isSettling;
    private Scroller scroller;

    public RemoveItemRecyclerView(Context context) {
        this(context, null);
    }

    public RemoveItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RemoveItemRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScroller(context);
    }

    private void initScroller(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12595, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        scroller = new Scroller(context, new LinearInterpolator());
        // The tracker is recycled in onDetachedFromWindow; onTouchEvent obtains a new one if it is
        // null.
        velocityTracker = VelocityTracker.obtain();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 12596, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new row is picked only when nothing is open or animating. Returning false on
                // DOWN makes the view skip the rest of that gesture.
                if (this.swipeState == 0) {
                    View touchedView = findChildViewUnder(x, y);
                    if (touchedView == null) {
                        return false;
                    }
                    SelectPayAccountActivity.AccountViewHolder vh = (SelectPayAccountActivity.AccountViewHolder) getChildViewHolder(touchedView);
                    contentView = vh.accountItemLayout;
                    itemPosition = vh.getAdapterPosition();
                    deleteButton = contentView.findViewById(R.id.item_delete);
                    // Read at touch time, so the button must already be laid out. A width of 0
                    // keeps MOVE clamped at 0.
                    deleteWidth = deleteButton.getWidth();
                    // The listener is replaced on every DOWN and reads itemPosition and
                    // contentView when clicked. The row is reset to closed and idle only when an
                    // ItemActionListener is set.
                    deleteButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12600, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (listener != null) {
                                listener.onDeleteClicked(itemPosition);
                                contentView.scrollTo(0, 0);
                                swipeState = 0;
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else if (this.swipeState == 3) {
                    scroller.startScroll(contentView.getScrollX(), 0, -deleteWidth, 0, 200);
                    isSettling = true;
                    invalidate();
                    this.swipeState = 1;
                    return false;
                } else {
                    // Touches are ignored while a row is animating (states 1 and 2).
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // deltaX is positive when the finger moves left, which raises scrollX and reveals
                // the button. For example, with deleteWidth 120, scrollX 50 and deltaX 30 give 80,
                // while deltaX 90 clamps to 120 and returns early.
                int deltaX = lastX - x;
                int deltaY = lastY - y;
                int scrollX = contentView.getScrollX();
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    isSwiping = true;
                    int newScrollX = scrollX + deltaX;
                    if (newScrollX <= 0) {
                        contentView.scrollTo(0, 0);
                        return true;
                    } else if (newScrollX >= deleteWidth) {
                        contentView.scrollTo(deleteWidth, 0);
                        return true;
                    } else {
                        contentView.scrollBy(deltaX, 0);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // A touch with no horizontal swipe and no list drag is reported as
                // onSwipeStateChanged for the cached row.
                if (!isScrollDragging && !isSwiping && listener != null) {
                    listener.onSwipeStateChanged(contentView, itemPosition);
                }
                isSwiping = false;
                // Units of 1000 give velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float vX = velocityTracker.getXVelocity();
                float vY = velocityTracker.getYVelocity();
                int scrollX = contentView.getScrollX();
                int deltaX = 0;
                // A fling over 100 px/s that is faster horizontally than vertically decides the
                // result by its direction. Otherwise the position decides: with deleteWidth 120, a
                // slow release at scrollX 70 is at least 60, so the row opens by 50; at 40 it
                // closes by -40.
                if (Math.abs(vX) > 100f && Math.abs(vX) > Math.abs(vY)) {
                    if (vX <= -100f) {
                        // 尾速向左，显示DELETE
                        deltaX = deleteWidth - scrollX;
                        swipeState = 2;
                    } else if (vX > 100f) {
                        // 尾速向右，隐藏DELETE
                        deltaX = -scrollX;
                        swipeState = 1;
                    }

                } else {
                    if (scrollX >= deleteWidth / 2) {
                        // 显示DELETE
                        deltaX = deleteWidth - scrollX;
                        swipeState = 2;
                    } else if (scrollX >= deleteWidth / 2) {
                        deltaX = 0;
                    } else {
                        deltaX = -scrollX;
                        swipeState = 1;
                    }
                }
                scroller.startScroll(scrollX, 0, deltaX, 0, 200);
                isSettling = true;
                invalidate();
                // Clearing the tracker keeps this gesture's movement out of the next velocity
                // reading.
                velocityTracker.clear();
                break;
            }
        }
        this.lastX = x;
        this.lastY = y;
        // Passing the event on keeps the list's own vertical scrolling working, except where MOVE
        // clamps and returns first.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12597, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Each frame moves the row to the scroller's position and invalidates again until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        } else if (isSettling) {
            isSettling = false;
            if (swipeState == 1) {
                swipeState = 0;
            }
            if (swipeState == 2) {
                swipeState = 3;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12598, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 12599, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onScrollStateChanged(state);
        // Tracks whether the list itself is being dragged, so ACTION_UP does not report that drag
        // as a tap.
        isScrollDragging = state == SCROLL_STATE_DRAGGING;
    }

    public void setOnItemClickListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public interface ItemActionListener {
        void onDeleteClicked(int itemPosition);

        void onSwipeStateChanged(View itemView, int itemPosition);
    }
}
