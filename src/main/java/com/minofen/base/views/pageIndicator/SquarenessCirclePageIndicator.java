/*
 * Draws a row of page markers for a bound ViewPager, with the current page as a rounded rectangle
 * and every other page as a small circle. Sizes and colors come from the SquarenessCircleIndicator
 * styled attributes, with dp defaults, and the color setters repaint. setViewPager registers this
 * view as the pager's page-change listener. The scroll and selection callbacks then update
 * currentPage and invalidate, so onDraw redraws the highlight using the page count from
 * InfiniteViewPager.PageCounter. Each callback is also forwarded to an optional listener, and
 * currentPage is kept across state save and restore through SavedState.
 */
package com.minofen.base.views.pageIndicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.R;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;

@NBSInstrumented
public class SquarenessCirclePageIndicator extends RelativeLayout implements PageIndicator {
    /**
     * Shared redirect handle passed to every PatchProxy.proxy call below; when a call reports
     * isSupported, the method returns, or returns the supplied result, without running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 当前页指示器
     */
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 其它指示器
     */
    private final Paint unselectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean centered = true;
    /**
     * Kept alongside the paints so each color setter updates both; onDraw only reads the paints.
     */
    private int selectColor;
    private int unSelectColor;

    /**
     * Index of the page drawn as the rectangle; written by setCurrentItem, onPageScrolled,
     * onPageSelected and state restore, and pulled back by onDraw when it is past the page count.
     */
    private int currentPage, lastPage;
    private float positionOffset;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Last scroll state reported by the pager; onPageSelected only moves the highlight while this
     * is SCROLL_STATE_IDLE.
     */
    private int scrollState;
    /**
     * 当前页指示器圆角
     */
    private float cornerRadius;
    /**
     * 当前页指示器宽度
     */
    private float squareWidth;
    /**
     * 当前页指示器高度
     */
    private float squareHeight;
    /**
     * 其它指示器半径
     */
    private float circleRadius;
    /**
     * 指示器间距
     */
    private float indicatorPadding;

    /**
     * When true, onPageSelected takes the new position even while the pager is still scrolling.
     */
    private boolean pendingSync;

    public SquarenessCirclePageIndicator(Context context) {
        this(context, null);
    }

    public SquarenessCirclePageIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquarenessCirclePageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor the constructor stops here, so the colors, sizes and setWillNotDraw
        // call are skipped and the sizes stay zero.
        if (isInEditMode()) {
            return;
        }
        // Each missing attribute falls back to a dp default converted to pixels: a 9 by 3 dp
        // rectangle with 2 dp corners, 1.5 dp circle radius and 4 dp gaps.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SquarenessCircleIndicator);
        selectColor = array.getColor(R.styleable.SquarenessCircleIndicator_selectColor, Color.parseColor("#12C287"));
        unSelectColor = array.getColor(R.styleable.SquarenessCircleIndicator_unSelectColor, Color.parseColor("#FFFFFF"));
        selectPaint.setColor(selectColor);
        unselectPaint.setColor(unSelectColor);
        cornerRadius = array.getDimension(R.styleable.SquarenessCircleIndicator_squareIndicatorCornerRadius, ScreenUtils.dpToPx(context, 2));
        squareWidth = array.getDimension(R.styleable.SquarenessCircleIndicator_squareIndicatorWidth, ScreenUtils.dpToPx(context, 9));
        squareHeight = array.getDimension(R.styleable.SquarenessCircleIndicator_squareIndicatorHeight, ScreenUtils.dpToPx(context, 3));
        circleRadius = array.getDimension(R.styleable.SquarenessCircleIndicator_circleIndicatorRadius, ScreenUtils.dpToPx(context, 1.5f));
        indicatorPadding = array.getDimension(R.styleable.SquarenessCircleIndicator_indicatorPadding, ScreenUtils.dpToPx(context, 4));
        // A layout draws nothing of its own unless told to, so onDraw would never run.
        setWillNotDraw(false);
    }

    public void setCentered(boolean centered) {
        if (PatchProxy.proxy(new Object[]{new Byte(centered ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1463, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.centered = centered;
        invalidate();
    }

    public void setSelectColor(int selectColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(selectColor)}, this, changeQuickRedirect, false, 1464, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.selectColor = selectColor;
        selectPaint.setColor(selectColor);
        invalidate();
    }

    public void setUnSelectColor(int unSelectColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(unSelectColor)}, this, changeQuickRedirect, false, 1465, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.unSelectColor = unSelectColor;
        unselectPaint.setColor(unSelectColor);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 1466, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }
        // Nothing is drawn until a pager is bound and reports at least one page.
        final int count = InfiniteViewPager.PageCounter.getPageCount(viewPager);
        if (count == 0) {
            return;
        }

        // If the page count has dropped to or below the stored index, for example currentPage 4
        // with 3 pages, the pager is moved to page 2 and this pass draws nothing; setCurrentItem
        // invalidates, so the next pass draws the corrected row.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }

        int paddingTop = getPaddingTop();
        // Total row width is one rectangle plus count-1 circle diameters and count-1 gaps. With 3
        // pages, a 3 px radius, an 18 px rectangle and 8 px gaps this is 12 + 18 + 16 = 46 px, so
        // in a 100 px wide view the row starts at 27.
        float paddings = (count - 1) * circleRadius * 2 + squareWidth + (count - 1) * indicatorPadding;
        float left = getWidth() / 2 - paddings / 2;

        // left is a running cursor: each marker advances it by its own width, and every marker
        // after the first is preceded by one gap. In the example, with page 1 selected, the circle
        // spans 27 to 33, the rectangle 41 to 59 and the last circle 67 to 73, which ends 46 px
        // after the start.
        for (int i = 0; i < count; i++) {
            if (i != 0) {
                left += indicatorPadding;
            }
            // Every marker is aligned to the top padding, and a circle's center sits one radius
            // below it, so a rectangle taller than the circle diameter does not share the circles'
            // center line.
            float top = paddingTop;
            if (i == currentPage) {
                RectF rec = new RectF();
                rec.left = left;
                rec.right = (left = left + squareWidth);
                rec.top = top;
                rec.bottom = top + squareHeight;
                canvas.drawRoundRect(rec, cornerRadius, cornerRadius, selectPaint);
            } else {
                canvas.drawCircle(left + circleRadius, top + circleRadius, circleRadius, unselectPaint);
                left += circleRadius * 2;
            }
        }
    }

    /**
     * Detaches the listener from any previous pager, refuses a pager without an adapter, then
     * listens to the new one and redraws; binding the pager that is already bound does nothing.
     */
    @Override
    public void setViewPager(ViewPager view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1467, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            return;
        }
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            //Clear us from the old pager.
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        invalidate();
    }

    /**
     * Moves the bound pager and the highlight together and throws IllegalStateException when no
     * pager is bound; onDraw also calls this to pull an out-of-range index back.
     */
    @Override
    public void setCurrentItem(int item) {
        if (PatchProxy.proxy(new Object[]{new Integer(item)}, this, changeQuickRedirect, false, 1469, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    /**
     * A redraw is enough after the adapter's page count changes, because onDraw reads the count on
     * every pass.
     */
    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1470, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 1471, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before forwarding so that a later onPageSelected sees the state the pager is in.
        scrollState = state;

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 1472, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The pager reports the leftmost visible page here. While swiping from page 2 to page 3,
        // the highlight stays on 2 until page 3 fills the view, and when swiping back from 3 it
        // moves to 2 at once.
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * Only a selection made while the pager is idle, or while pendingSync is set, moves the
     * highlight here; during a drag or settle onPageScrolled already tracks it. The
     * instrumentation enter and exit calls wrap the whole body.
     */
    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1473, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        if (pendingSync || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            lastPage = position;
            invalidate();
        }

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    /**
     * Holds a single optional delegate, and setting a new one replaces the old one; each pager
     * callback is passed on to it after the indicator has updated itself.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 1474, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Expects the SavedState written by onSaveInstanceState; both currentPage and lastPage resume
     * at the saved index.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 1475, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.currentPage;
        lastPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1476, new Class[0], Parcelable.class);
        if (result.isSupported) {
            return (Parcelable) result.result;
        }
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPage = currentPage;
        return savedState;
    }

    /**
     * The parcel holds the superclass state followed by one int, and the Parcel constructor reads
     * them in that same order, so adding a field means changing both.
     */
    static class SavedState extends View.BaseSavedState {
        public static ChangeQuickRedirect changeQuickRedirect;
        int currentPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1477, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }

        /**
         * Required by Parcelable; rebuilds a SavedState from a parcel through the private Parcel
         * constructor.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 1478, new Class[]{Parcel.class}, SavedState.class);
                if (result.isSupported) {
                    return (SavedState) result.result;
                }
                return new SavedState(in);
            }
            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
