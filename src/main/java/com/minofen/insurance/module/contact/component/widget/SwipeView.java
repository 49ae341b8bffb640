/*
 * A card that follows a horizontal drag and can shift left by up to 80 dp from where it was laid
 * out. onSizeChanged records a resting and an open right edge. onTouchEvent tracks raw and
 * view-local x through down, move, up and cancel, and moves the card only between those two edges.
 * On release it either performs a click or snaps to one edge through slideTo, which also sets the
 * flag that isOpened reports.
 */
package com.minofen.insurance.module.contact.component.widget;

import com.minofen.base.utils.ScreenUtils;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.minofen.base.utils.ScreenUtils;

public class SwipeView extends CardView {

    /**
     * Screen x at ACTION_DOWN; the 5 px tap test and the 30 px cancel test measure from it.
     */
    private float downRawX;
    /**
     * View-local x at the last down or move; ACTION_UP compares the release point against it.
     */
    private float lastX;
    /**
     * Screen x at the last down or move; each move's offset is the change from this value.
     */
    private float lastRawX;
    private int restRight;
    private int openRight;
    /**
     * Field initialisers run after the CardView constructor, so getContext is already available
     * here; this value fixes how far the card travels when opening.
     */
    private int menuWidth = ScreenUtils.dpToPx(getContext(), 80.0F);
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

    // All touches are handled by this view, never by its children.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both edges are in parent coordinates, like getRight. Example: a right edge of 1080 px
        // and a menuWidth of 240 px give restRight 1080 and openRight 840.
        restRight = getRight();
        openRight = getRight() - menuWidth;
    }

    private void slideTo(boolean open) {

        if (open) {
            // offsetLeftAndRight takes a delta, so the target edge minus the current right lands
            // the card exactly on it; opening from 900 shifts by 840 - 900 = -60.
            offsetLeftAndRight(openRight - getRight());

        } else {
            offsetLeftAndRight(restRight - getRight());
        }
        // Records the end state that isOpened returns.
        opened = open;
    }

    public boolean isOpened() {
        return opened;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                lastRawX = downRawX;
                lastX = event.getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float offset = event.getRawX() - this.lastRawX;
                this.lastRawX = event.getRawX();
                this.lastX = event.getX();

                // Moves within 5 px of the down point are tracked but not applied, so jitter
                // during a tap does not shift the card.
                if (!(Math.abs(event.getRawX() - downRawX) < 5.0F)) {
                    // Clamp the move so the card stays between its rest and open positions.
                    if (((getRight() + offset) > restRight && getRight() < restRight)) {
                        // Example with restRight 1080: a right edge of 1070 plus an offset of +20
                        // would reach 1090, so the offset becomes 10 and the card stops at 1080.
                        offset = (restRight - getRight());
                    } else if ((getRight() + offset) < openRight && getRight() > openRight) {

                        offset = (openRight - getRight());
                    }
                    // A move that would still leave the range is dropped, for example when the
                    // card already sits on an edge and the finger pushes past it; the int cast
                    // drops fractional pixels.
                    if (!((getRight() + offset) > restRight) && (!((getRight() + offset) < openRight))) {
                        offsetLeftAndRight((int) offset);
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // It counts as a tap only if both the release point and the last move are within 5
                // px of the down point.
                if ((Math.abs(event.getRawX() - downRawX) < 5.0F) && (Math.abs(lastRawX - downRawX) < 5.0F)) {
                    performClick();
                } else {
                    float rawDxFromDown = event.getX() - lastX;
                    // The last step in view-local x decides the end state. The card has already
                    // followed the finger, so a leftward drag ends on a positive step and opens, a
                    // negative step closes, and a zero step leaves the card where it is.
                    if (rawDxFromDown < 0.0F) {
                        slideTo(false);
                    } else if (event.getX() != lastX) {
                        slideTo(true);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // On cancel, a drag of under 30 px net raw travel leaves the card where it is;
                // otherwise a net rightward drag closes it and a leftward one opens it.
                boolean tooShort = (Math.abs(lastRawX - downRawX) < 30.0F);
                if (!tooShort) {
                    float rawDxFromDownMin = lastRawX - downRawX;
                    if (rawDxFromDownMin > 0.0F) {
                        slideTo(false);
                    } else {
                        slideTo(true);
                    }
                }
                break;

        }
        // Returning true for every action keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }
}
