/*
 * Draws a row of equal rounded bars for a bound ViewPager, painting the current page's bar in the
 * select color and the others in the unselect color. Bar sizes are fixed dp values set in init,
 * colors come from hex strings passed to setColors, and the corner radius and gap each have their
 * own setter. setViewPager subscribes this view to the pager, and the scroll and selection
 * callbacks update currentPage and invalidate. onDraw then reads the page count from
 * InfiniteViewPager.PageCounter and lays out the bars, while each callback is also forwarded to an
 * optional listener. currentPage is saved and restored through CirclePageIndicator.SavedState.
 */
package com.minofen.base.views.pageIndicator;

import android.content.Context;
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
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;

@NBSInstrumented
public class SquarenessPageIndicator extends RelativeLayout implements PageIndicator {
    /**
     * Redirect handle shared by all PatchProxy.proxy calls here; a supported call replaces the
     * method body and its result.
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
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private int currentPage, lastPage;
    private float positionOffset;
    private float pageOffset = -1f;
    private int anchorPage = -1;
    /**
     * Latest pager scroll state; onPageSelected reads it to decide whether a selection moves the
     * highlight.
     */
    private int scrollState;

    private float indicatorWidth;
    private float indicatorHeight;
    private float round;

    private int spacing;

    /**
     * Parsed with Color.parseColor in init and setColors, so a string it cannot read makes those
     * methods throw IllegalArgumentException.
     */
    private String selectColorHex = "#ffffffff";
    private String unSelectColorHex = "#80ffffff";

    private boolean pendingSync;

    public SquarenessPageIndicator(Context context) {
        super(context);
        init(context);
    }

    /**
     * Unlike the three-argument constructor, this one and the one-argument one run init even in
     * the layout editor.
     */
    public SquarenessPageIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SquarenessPageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        init(context);
    }

    /**
     * Sizes are dp converted to pixels with ScreenUtils.dpToPx: 10 by 2 dp bars with 1 dp corners
     * and 5 dp gaps, and the paints take the current hex strings.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1479, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        indicatorWidth = ScreenUtils.dpToPx(context, 10);
        indicatorHeight = ScreenUtils.dpToPx(context, 2);
        round = ScreenUtils.dpToPx(context, 1);
        spacing = ScreenUtils.dpToPx(context, 5);
        selectPaint.setColor(Color.parseColor(selectColorHex));
        unselectPaint.setColor(Color.parseColor(unSelectColorHex));
        setBackgroundColor(Color.parseColor("#00000000"));
    }

    public void setCentered(boolean centered) {
        if (PatchProxy.proxy(new Object[]{new Byte(centered ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1480, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.centered = centered;
        invalidate();
    }

    /**
     * The strings are stored before parsing, so if a color fails to parse the fields already hold
     * the new strings while the paints keep their old colors.
     */
    public void setColors(String selectHex, String unSelectHex) {
        if (PatchProxy.proxy(new Object[]{selectHex, unSelectHex}, this, changeQuickRedirect, false, 1481, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        selectColorHex = selectHex;
        unSelectColorHex = unSelectHex;
        selectPaint.setColor(Color.parseColor(selectHex));
        unselectPaint.setColor(Color.parseColor(unSelectHex));
        invalidate();
    }

    /**
     * Corner radius in pixels, used as both the x and y radius of every bar.
     */
    public void setRound(float round) {
        if (PatchProxy.proxy(new Object[]{new Float(round)}, this, changeQuickRedirect, false, 1482, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.round = round;
        invalidate();
    }

    public float getRound() {
        return round;
    }

    /**
     * Gap in pixels between bars; no redraw is requested, so the change appears on the next draw.
     */
    public void setTowPadding(int padding) {
        this.spacing = padding;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 1483, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (viewPager == null) {
            return;
        }
        final int count = InfiniteViewPager.PageCounter.getPageCount(viewPager);
        if (count == 0) {
            return;
        }

        // If the page count has dropped to or below the stored index, the pager is moved to the
        // last page and this pass draws nothing; the invalidate inside setCurrentItem brings the
        // next pass.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }

        getWidth();
        getPaddingLeft();
        getPaddingRight();
        int paddingTop = getPaddingTop();
        // Row width is count bars plus count-1 gaps, centered in the view. With 3 pages, 20 px
        // bars and 10 px gaps it is 80 px, so a 200 px view starts the row at 60.
        float paddings = count * indicatorWidth + (count - 1) * spacing;
        float left = (getWidth() - paddings) / 2;
        for (int i = 0; i < count; i++) {
            float top = paddingTop;
            // Each bar's left edge comes from its index rather than a running cursor, so in the
            // example the bars start at 60, 90 and 120, and the last one ends at 140.
            float itemLeft = left + i * (indicatorWidth + spacing);
            float right = itemLeft + indicatorWidth;
            float bottom = top + indicatorHeight;
            RectF rectF = new RectF();
            rectF.left = itemLeft;
            rectF.right = right;
            rectF.top = top;
            rectF.bottom = bottom;
            // Selected and unselected bars share the same rectangle and radius; only the paint
            // differs.
            if (i == currentPage) {
                // Draw the selected indicator
                canvas.drawRoundRect(rectF, round, round, selectPaint);
            } else {
                // Draw the unselected indicator
                canvas.drawRoundRect(rectF, round, round, unselectPaint);
            }
        }
    }

    /**
     * Removes the listener from any previous pager, rejects a pager with no adapter, then
     * subscribes to the new one and redraws; rebinding the same pager is a no-op.
     */
    @Override
    public void setViewPager(ViewPager view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1484, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            return;
        }
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            // Clear us from the old pager.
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
     * Moves the pager and the highlight together; throws IllegalStateException when nothing is
     * bound. onDraw also calls this to clamp the index.
     */
    @Override
    public void setCurrentItem(int item) {
        if (PatchProxy.proxy(new Object[]{new Integer(item)}, this, changeQuickRedirect, false, 1486, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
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
     * Redraw only; onDraw recounts the pages each time, so this also picks up a changed page
     * count.
     */
    @Override
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 1488, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Recorded before forwarding so that onPageSelected can compare against it.
        scrollState = state;

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 1489, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The pager passes the leftmost visible page, so the highlight follows whichever page's
        // left edge is on screen during a swipe.
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * The highlight moves here only when the pager is idle or pendingSync is set; during a drag or
     * settle, onPageScrolled keeps it current. The instrumentation enter and exit calls bracket
     * the body.
     */
    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 1490, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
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
     * One optional delegate that receives every pager callback after the indicator has handled it;
     * each call replaces the previous one.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 1491, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 1492, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Casts to the same CirclePageIndicator.SavedState type that onSaveInstanceState writes,
        // so the two methods must keep using one class; currentPage and lastPage both resume at
        // the saved index.
        CirclePageIndicator.SavedState savedState = (CirclePageIndicator.SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPage = savedState.currentPage;
        lastPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1493, new Class[0], Parcelable.class);
        if (result.isSupported) {
            return (Parcelable) result.result;
        }
        Parcelable superState = super.onSaveInstanceState();
        CirclePageIndicator.SavedState savedState = new CirclePageIndicator.SavedState(superState);
        savedState.currentPage = currentPage;
        return savedState;
    }

    /**
     * The superclass state is written first and then one int, and the Parcel constructor reads
     * them back in that same order; any new field must be added to both.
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
            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1494, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }

        /**
         * Parcelable factory that rebuilds a SavedState through the private Parcel constructor.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 1495, new Class[]{Parcel.class}, SavedState.class);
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
