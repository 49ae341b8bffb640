/*
 * Card that the user drags horizontally by up to actionWidth (80 dp), and that snaps to a closed
 * or open position when the finger lifts or the gesture is cancelled. onSizeChanged records the
 * right edge as the closed position and actionWidth further left as the open one. onTouchEvent
 * moves the card with offsetLeftAndRight within those bounds and calls setOpened to snap, while
 * near-still taps become performClick.
 */
package com.minofen.user.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.minofen.base.utils.DeviceUtils;

public class SwipeView extends CardView {
    private int actionWidth = DeviceUtils.dpToPx(getContext(), 80);
    private float downX;
    private float lastX;
    private float lastRawX;
    private int closedRight;
    private int openRight;
    private boolean opened;

    public SwipeView(@NonNull Context context) {
        this(context, null);
    }

    public SwipeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Whatever right edge the card has at resize time is taken as closed, and open lies
        // actionWidth to its left.
        closedRight = getRight();
        openRight = getRight() - actionWidth;
    }

    private void setOpened(boolean opened) {
        if (opened) {
            // Offsets by the difference to the target, so the card snaps there from any current
            // position.
            offsetLeftAndRight(openRight - getRight());
        } else {
            offsetLeftAndRight(closedRight - getRight());
        }
        this.opened = opened;
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because the card takes every event, its child views never receive touches, and the
        // card's own click comes from performClick.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                lastRawX = downX;
                lastX = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is measured from the previous event in raw screen coordinates, which do not
                // shift as the card itself moves.
                float dx = event.getRawX() - lastRawX;
                lastRawX = event.getRawX();
                lastX = event.getX();
                //忽略过小的位移
                if (Math.abs(event.getRawX() - downX) < 5) {
                    // lastRawX is already updated, so a step skipped here is not added to a later
                    // dx.
                    return true;
                }
                // Clamps a step that would cross an edge from inside so that it lands exactly on
                // the edge. With closedRight 1000, openRight 760, right 990 and dx 20, dx becomes
                // 10.
                if (getRight() + dx > closedRight && getRight() < closedRight) {
                    dx = closedRight - getRight();
                } else if (getRight() + dx < openRight && getRight() > openRight) {
                    dx = openRight - getRight();
                }
                //如果在合理正常内，则移动
                if (getRight() + dx <= closedRight && getRight() + dx >= openRight) {
                    // A step that starts on an edge and points outward, such as right 1000 with dx
                    // 5, fails the check above, and the card stays put.
                    offsetLeftAndRight((int) dx);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The gesture counts as a click only if both the lift point and the last move
                // stayed within 5 px of the press.
                if (Math.abs(event.getRawX() - downX) < 5 && Math.abs(lastRawX - downX) < 5) {
                    //对于很小移动的判断为点击

                    performClick();
                    return true;
                }
                // Direction is the change in view-relative x since the last move: negative closes,
                // positive opens, and zero leaves the card where it is.
                if ((event.getX() - lastX) < 0) {
                    setOpened(false);
                } else if (event.getX() == lastX) {
                    //不处理
                } else {
                    setOpened(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Below 30 px of total travel the card stays where the last move left it.
                // Otherwise a rightward drag closes the card and any other drag opens it.
                if (Math.abs(lastRawX - downX) < 30) {
                    //比较小的位移不会再次执行移动动作

                } else {
                    if ((lastRawX - downX) > 0) {
                        setOpened(false);
                    } else {
                        setOpened(true);
                    }
                }
                break;
            default:
                break;
        }
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }
}
