/*
 * Draws one dot for each page counted by InfiniteViewPager.PagerUtils.getRealCount on a bound
 * ViewPager, with a filled dot marking the current page, in a row or a column. setViewPager makes
 * this view the pager's page-change listener. onPageScrolled, onPageSelected and
 * onPageScrollStateChanged update currentPage, latestPage, pageOffset and scrollState, then pass
 * each event on to the listener set through setOnPageChangeListener. onMeasure and onDraw both
 * take their sizes from the dot count, radius and spacing factor. Touches either step the pager by
 * one page on a tap near either end, or drive a fake drag once the finger passes the touch slop.
 * currentPage is kept across recreation through SavedState.
 */
package com.minofen.base.views.pageIndicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.viewpager.widget.ViewPager;

import com.minofen.base.R;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;

/**
 * 翻页圆点
 */
public class CirclePageIndicator extends View implements PageIndicator {
    /**
     * Multiplier on radius that gives the centre-to-centre distance between dots in onDraw, and
     * the gap term in measureWidth; it defaults to 3 when the twoPadding attribute is absent.
     */
    private int spacing;
    private final Paint pagePaint;
    private final Paint strokePaint;
    private final Paint fillPaint;
    private final Paint highlightPaint;
    private ViewPager.OnPageChangeListener pageListener;
    private ViewPager viewPager;
    private int currentPage;
    /**
     * Page last reported by onPageSelected or restored state; snap mode draws the fill here, so it
     * jumps only when a page is selected.
     */
    private int latestPage;
    /**
     * Last scroll state from the pager, read by onPageSelected to ignore selections made
     * mid-scroll.
     */
    private int scrollState;
    /**
     * Fraction of the way from currentPage toward the next page, from onPageScrolled; added to the
     * fill position only when snap is off.
     */
    private float pageOffset;
    private float radius;
    private boolean centered;
    private boolean snap;
    private int orientation;
    private boolean isDragging;
    private float lastX;
    /**
     * Id of the pointer that drives a fake drag, or -1 when no gesture is being tracked.
     */
    private int activePointerId;
    /**
     * Scaled paging touch slop; a move must exceed it before a drag starts.
     */
    private int touchSlop;
    private int initialPage = -1;
    private boolean highlightEnabled;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.vpiCirclePageIndicatorStyle);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.lastX = -1.0F;
        this.activePointerId = -1;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, so every dot is drawn smoothed.
        this.pagePaint = new Paint(1);
        this.strokePaint = new Paint(1);
        this.fillPaint = new Paint(1);
        this.highlightPaint = new Paint(1);
        // In the layout editor this block is skipped, so radius, spacing, orientation, snap and
        // centered keep their Java zero or false defaults.
        if (!this.isInEditMode()) {
            Resources res = this.getResources();
            int defaultPageColor = res.getColor(R.color.default_circle_indicator_page_color);
            int defaultFillColor = res.getColor(R.color.default_circle_indicator_fill_color);
            int defaultOrientation = res.getInteger(R.integer.default_circle_indicator_orientation);
            int defaultStrokeColor = res.getColor(R.color.default_circle_indicator_stroke_color);
            float defaultStrokeWidth = res.getDimension(R.dimen.default_circle_indicator_stroke_width);
            float defaultRadius = res.getDimension(R.dimen.default_circle_indicator_radius);
            boolean defaultCentered = res.getBoolean(R.bool.default_circle_indicator_centered);
            boolean defaultSnap = res.getBoolean(R.bool.default_circle_indicator_snap);
            // Values set in XML or the defStyle theme attribute take priority, and the resource
            // defaults read above fill in the rest.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator, defStyle, 0);
            this.centered = a.getBoolean(R.styleable.CirclePageIndicator_centered, defaultCentered);
            this.orientation = a.getInt(R.styleable.CirclePageIndicator_android_orientation, defaultOrientation);
            this.pagePaint.setStyle(Paint.Style.FILL);
            this.pagePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, defaultPageColor));
            this.strokePaint.setStyle(Paint.Style.STROKE);
            this.strokePaint.setColor(a.getColor(R.styleable.CirclePageIndicator_strokeColor, defaultStrokeColor));
            this.strokePaint.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_strokeWidth, defaultStrokeWidth));
            this.fillPaint.setStyle(Paint.Style.FILL);
            this.fillPaint.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, defaultFillColor));
            this.radius = a.getDimension(R.styleable.CirclePageIndicator_radius, defaultRadius);
            this.snap = a.getBoolean(R.styleable.CirclePageIndicator_snap, defaultSnap);
            // Example: with radius 4 and the default spacing of 3, dot centres are 12 px apart.
            this.spacing = a.getInt(R.styleable.CirclePageIndicator_twoPadding, 3);
            Drawable background = a.getDrawable(R.styleable.CirclePageIndicator_android_background);
            if (background != null) {
                this.setBackgroundDrawable(background);
            }
            a.recycle();
            ViewConfiguration configuration = ViewConfiguration.get(context);
            this.touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
        }
    }

    /**
     * Measures the long axis, which is width when horizontal and height when vertical (onMeasure
     * swaps the specs). With no pager, or an EXACTLY spec, it returns the spec size. Example: 3
     * pages, radius 4, spacing 3 and no padding give 3*8 + 2*4*3 = 48, capped by the spec size
     * under AT_MOST.
     */
    private int measureWidth(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int width = View.MeasureSpec.getSize(measureSpec);
        int result = width;
        if (this.viewPager != null && mode != MeasureSpec.EXACTLY) {
            int count = InfiniteViewPager.PagerUtils.getRealCount(viewPager);
            int padding = this.orientation == LinearLayout.HORIZONTAL ? this.getPaddingLeft() + this.getPaddingRight() : this.getPaddingTop() + this.getPaddingBottom();
            result = (int) (padding + count * 2 * this.radius + (count - 1) * this.radius * spacing);
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, width);
            }
        }

        return result;
    }

    /**
     * Measures the short axis; onMeasure uses it for the width when the orientation is vertical.
     */
    private int measureHeight(int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int height = View.MeasureSpec.getSize(measureSpec);
        int result = height;
        if (mode != MeasureSpec.EXACTLY) {
            // Diameter plus short-axis padding plus 1px, capped by the spec size in AT_MOST mode.
            // Example: r=4 with no padding gives 9.
            int padding = this.orientation == LinearLayout.HORIZONTAL ? this.getPaddingTop() + this.getPaddingBottom() : this.getPaddingLeft() + this.getPaddingRight();
            result = (int) (2.0F * this.radius + padding + 1.0F);
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, height);
            }
        }

        return result;
    }

    /**
     * Only redraws; the measured size, which depends on the page count, is recomputed on the next
     * layout pass.
     */
    @Override
    public void notifyDataSetChanged() {
        this.invalidate();
    }

    public int getFillColor() {
        return this.fillPaint.getColor();
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int getPageColor() {
        return this.pagePaint.getColor();
    }

    public float getRadius() {
        return this.radius;
    }

    public int getStrokeColor() {
        return this.strokePaint.getColor();
    }

    public float getStrokeWidth() {
        return this.strokePaint.getStrokeWidth();
    }

    /**
     * Nothing is drawn until a pager is bound and reports at least one page.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.viewPager != null) {
            int count = InfiniteViewPager.PagerUtils.getRealCount(viewPager);
            if (count != 0) {
                // When the page count has shrunk below currentPage, this frame only moves the
                // selection to the last page; the invalidate inside setCurrentItem draws the dots
                // on the next frame.
                if (this.currentPage >= count) {
                    this.setCurrentItem(count - 1);
                } else {
                    if (this.orientation == LinearLayout.HORIZONTAL) {
                        int width = this.getWidth();
                        int paddingLeft = this.getPaddingLeft();
                        int paddingRight = this.getPaddingRight();
                        int paddingTop = this.getPaddingTop();
                        // spaceBetween is the distance between dot centres.
                        float spaceBetween = this.radius * spacing;
                        float leftOffset = paddingLeft + this.radius;
                        float topOffset = paddingTop + this.radius;
                        float dX;
                        if (this.centered) {
                            // Example: width 100, no padding, radius 4, spacing 3 and 3 pages give
                            // spaceBetween 12 and dX = 4 + (50 - 18) + 6 = 42, so the centres fall
                            // at 42, 54 and 66.
                            dX = leftOffset + ((float) (width - paddingLeft - paddingRight) / 2.0F - (float) count * spaceBetween / 2.0F) + spaceBetween / 2.0F;
                        } else {
                            // When not centered, the run is pushed toward the far edge: with the
                            // same numbers dX = 4 + 100 - 36 = 68, giving centres at 68, 80 and
                            // 92.
                            dX = leftOffset + (width - (float) count * spaceBetween) - (float) paddingRight;
                        }

                        float radius = this.radius;
                        // Shrinks the inner dot by half the stroke width so the fill sits inside
                        // the outline; the outline below is drawn only when a stroke width is set,
                        // since that is the only case where the two radii differ.
                        if (this.strokePaint.getStrokeWidth() > 0.0F) {
                            radius -= this.strokePaint.getStrokeWidth() / 2.0F;
                        }

                        for (int iLoop = 0; iLoop < count; ++iLoop) {
                            float dx = iLoop * spaceBetween + dX;
                            float dy = topOffset;

                            // Skips the page-colour pass entirely when that colour is fully
                            // transparent.
                            if (this.pagePaint.getAlpha() > 0) {
                                canvas.drawCircle(dx, dy, radius, this.pagePaint);
                            }

                            if (radius != this.radius) {
                                canvas.drawCircle(dx, dy, this.radius, this.strokePaint);
                            }

                            if (this.highlightEnabled) {
                                canvas.drawCircle(dx, dy, radius, this.highlightPaint);
                            }
                        }

                        // Snap mode places the fill on latestPage; otherwise it follows
                        // currentPage plus the scroll fraction. Example: page 1 with offset 0.5
                        // and spaceBetween 12 puts the fill 18 px from the first centre, halfway
                        // between dots 1 and 2.
                        int position = this.snap ? this.latestPage : this.currentPage;
                        float offset = position * spaceBetween;
                        if (!this.snap) {
                            offset += this.pageOffset * spaceBetween;
                        }

                        // The fill dot is drawn last at the full radius, so it covers the page dot
                        // and outline beneath it.
                        canvas.drawCircle(offset + dX, topOffset, this.radius, this.fillPaint);
                    } else {
                        // Mirrors the horizontal branch with the axes swapped: dots share the x
                        // position leftOffset and step down by spaceBetween.
                        int height = this.getHeight();
                        int paddingTop = this.getPaddingTop();
                        int paddingBottom = this.getPaddingBottom();
                        int paddingLeft = this.getPaddingLeft();
                        float spaceBetween = this.radius * spacing;
                        float leftOffset = paddingLeft + this.radius;
                        float topOffset = paddingTop + this.radius;
                        float dY;
                        if (this.centered) {
                            dY = topOffset + ((float) (height - paddingTop - paddingBottom) / 2.0F - (float) count * spaceBetween / 2.0F) + spaceBetween / 2.0F;
                        } else {
                            dY = topOffset + (height - (float) count * spaceBetween) - (float) paddingBottom;
                        }

                        float radius = this.radius;
                        if (this.strokePaint.getStrokeWidth() > 0.0F) {
                            radius -= this.strokePaint.getStrokeWidth() / 2.0F;
                        }

                        for (int iLoop = 0; iLoop < count; ++iLoop) {
                            float dx = leftOffset;
                            float dy = iLoop * spaceBetween + dY;

                            if (this.pagePaint.getAlpha() > 0) {
                                canvas.drawCircle(dx, dy, radius, this.pagePaint);
                            }

                            if (radius != this.radius) {
                                canvas.drawCircle(dx, dy, this.radius, this.strokePaint);
                            }

                            if (this.highlightEnabled) {
                                canvas.drawCircle(dx, dy, radius, this.highlightPaint);
                            }
                        }

                        int position = this.snap ? this.latestPage : this.currentPage;
                        float offset = position * spaceBetween;
                        if (!this.snap) {
                            offset += this.pageOffset * spaceBetween;
                        }

                        canvas.drawCircle(leftOffset, offset + dY, this.radius, this.fillPaint);
                    }
                }
            }
        }
    }

    /**
     * A vertical indicator passes the width spec to measureHeight and the height spec to
     * measureWidth, so the dot run always lies along the long axis.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        if (this.orientation == LinearLayout.HORIZONTAL) {
            width = this.measureWidth(widthMeasureSpec);
            height = this.measureHeight(heightMeasureSpec);
        } else {
            width = this.measureHeight(widthMeasureSpec);
            height = this.measureWidth(heightMeasureSpec);
        }

        this.setMeasuredDimension(width, height);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
        if (this.pageListener != null) {
            this.pageListener.onPageScrollStateChanged(state);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Updates the fill on every scroll frame but leaves latestPage alone, so snap mode is
        // unaffected until a page is selected.
        this.currentPage = position;
        this.pageOffset = positionOffset;
        this.invalidate();
        if (this.pageListener != null) {
            this.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    @Override
    public void onPageSelected(int position) {
        // In non-snap mode a selection during a scroll is
        // ignored, because onPageScrolled keeps the position current. The listener is always
        // notified.
        if (this.snap || this.scrollState == ViewPager.SCROLL_STATE_IDLE) {
            this.currentPage = position;
            this.latestPage = position;
            this.invalidate();
        }

        if (this.pageListener != null) {
            this.pageListener.onPageSelected(position);
        }

    }

    /**
     * The cast expects the state produced by onSaveInstanceState below. Both page fields take the
     * saved page, so either snap mode draws it.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        CirclePageIndicator.SavedState savedState = (CirclePageIndicator.SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        this.currentPage = savedState.currentPage;
        this.latestPage = savedState.currentPage;
        this.requestLayout();
    }

    /**
     * Only currentPage is saved; latestPage is rebuilt from it on restore.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        CirclePageIndicator.SavedState savedState = new CirclePageIndicator.SavedState(superState);
        savedState.currentPage = this.currentPage;
        return savedState;
    }

    /**
     * Gives the base View the first chance to consume the event. With no pager, or an adapter
     * reporting zero pages, the event is not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (super.onTouchEvent(ev)) {
            return true;
        } else if ((this.viewPager == null || this.viewPager.getAdapter().getCount() == 0)) {
            return false;
        } else {
            // ACTION_MASK strips the pointer-index bits from the action.
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Starts tracking with the first pointer and its x, which is the base for the
                    // slop test in ACTION_MOVE.
                    this.activePointerId = MotionEventCompat.getPointerId(ev, 0);
                    this.lastX = ev.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A release without a drag counts as a tap: left of width/3 goes back one page
                    // and right of 2*width/3 goes forward one, so on a 300 px view that is x < 100
                    // or x > 200. A cancel in those zones is consumed without changing the page,
                    // and a tap in the middle third does nothing.
                    if (!this.isDragging) {
                        int count = InfiniteViewPager.PagerUtils.getRealCount(viewPager);
                        int width = this.getWidth();
                        float halfWidth = width / 2.0F;
                        float sixthWidth = width / 6.0F;
                        if (this.currentPage > 0 && ev.getX() < halfWidth - sixthWidth) {
                            if (action != MotionEvent.ACTION_CANCEL) {
                                this.viewPager.setCurrentItem(this.currentPage - 1);
                            }

                            return true;
                        }

                        if (this.currentPage < count - 1 && ev.getX() > halfWidth + sixthWidth) {
                            if (action != MotionEvent.ACTION_CANCEL) {
                                this.viewPager.setCurrentItem(this.currentPage + 1);
                            }

                            return true;
                        }
                    }

                    // Clears drag state and ends any fake drag so the pager can settle on a page.
                    this.isDragging = false;
                    this.activePointerId = -1;
                    if (this.viewPager.isFakeDragging()) {
                        this.viewPager.endFakeDrag();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // lastX is advanced only while dragging, so before the drag starts deltaX
                    // keeps growing from the down position until it passes the slop.
                    float x = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, this.activePointerId));
                    float deltaX = x - this.lastX;
                    if (!this.isDragging && Math.abs(deltaX) > (float) this.touchSlop) {
                        this.isDragging = true;
                    }

                    if (this.isDragging) {
                        this.lastX = x;
                        // A fake drag that cannot begin (ViewPager refuses while it is already
                        // being dragged) still consumes the move, and no drag step is applied.
                        if (!this.viewPager.isFakeDragging() && !this.viewPager.beginFakeDrag()) {
                            return true;
                        }

                        // The pager scrolls by the same pixel distance the finger moved on the
                        // indicator.
                        this.viewPager.fakeDragBy(deltaX);
                    }

                    return true;
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_HOVER_MOVE:
                default:
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A new finger takes over the drag, and lastX is reset to its x so the next
                    // delta does not jump.
                    int index = MotionEventCompat.getActionIndex(ev);
                    this.lastX = MotionEventCompat.getX(ev, index);
                    this.activePointerId = MotionEventCompat.getPointerId(ev, index);
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    int pointerIndex = MotionEventCompat.getActionIndex(ev);
                    int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                    // When the driving finger lifts, the other of the first two pointers takes
                    // over, and lastX is re-read from whichever pointer is active.
                    if (pointerId == this.activePointerId) {
                        int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        this.activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
                    }

                    this.lastX = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, this.activePointerId));
            }

            // Every other action is consumed so the gesture stays with this view.
            return true;
        }
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        this.invalidate();
    }

    /**
     * Requires a bound pager. It sets currentPage directly; latestPage is not written here.
     */
    @Override
    public void setCurrentItem(int item) {
        if (this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        } else {
            this.viewPager.setCurrentItem(item);
            this.currentPage = item;
            this.invalidate();
        }
    }

    public void setFillColor(int fillColor) {
        this.fillPaint.setColor(fillColor);
        this.invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageListener = listener;
    }

    /**
     * Only the two LinearLayout orientations are accepted. A change relayouts because measuring
     * swaps its axes.
     */
    public void setOrientation(int orientation) {
        switch (orientation) {
            case LinearLayout.HORIZONTAL:
            case LinearLayout.VERTICAL:
                this.orientation = orientation;
                this.requestLayout();
                return;
            default:
                throw new IllegalArgumentException("Orientation must be either HORIZONTAL or VERTICAL.");
        }
    }

    public void setPageColor(int pageColor) {
        this.pagePaint.setColor(pageColor);
        this.invalidate();
    }

    /**
     * Only redraws; the measured size, which depends on radius, is recomputed on the next layout
     * pass.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        this.invalidate();
    }

    public void setSnap(boolean snap) {
        this.snap = snap;
        this.invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokePaint.setColor(strokeColor);
        this.invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokePaint.setStrokeWidth(strokeWidth);
        this.invalidate();
    }

    /**
     * Rebinding the same pager does nothing. Otherwise the previous pager's listener is cleared
     * and the new pager must already have an adapter. This view replaces the pager's single
     * page-change listener, so other code listens through setOnPageChangeListener.
     */
    @Override
    public void setViewPager(ViewPager view) {
        if (this.viewPager != view) {
            if (this.viewPager != null) {
                this.viewPager.setOnPageChangeListener(null);
            }

            if (view.getAdapter() == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            } else {
                this.viewPager = view;
                this.viewPager.setOnPageChangeListener(this);
                this.invalidate();
            }
        }
    }

    /**
     * Parcelable state that carries currentPage after the superclass state. Writes and reads keep
     * the same order: superclass data first, then the int.
     */
    static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new Creator() {
            @Override
            public CirclePageIndicator.SavedState createFromParcel(Parcel in) {
                return new CirclePageIndicator.SavedState(in);
            }

            @Override
            public CirclePageIndicator.SavedState[] newArray(int size) {
                return new CirclePageIndicator.SavedState[size];
            }
        };
        int currentPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.currentPage);
        }
    }
}
