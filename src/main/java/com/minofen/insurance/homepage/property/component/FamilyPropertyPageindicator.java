/*
 * Draws a page indicator for a bound ViewPager: a rounded pill for the current page and a small
 * circle for each other page, in one row centred on the view's width. setViewPager registers this
 * view as the pager's page-change listener. From then on onPageScrolled, onPageSelected and
 * setCurrentItem update currentPage and invalidate, and onDraw rebuilds the whole row from
 * currentPage and the page count. Each page-change callback is also passed on to an optional
 * listener set through setOnPageChangeListener. setViewPager must run before setCurrentItem, which
 * otherwise throws, and only currentPage is kept across instance-state save and restore.
 */
package com.minofen.insurance.homepage.property.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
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
import com.minofen.base.views.pageIndicator.PageIndicator;

@NBSInstrumented
public class FamilyPropertyPageindicator extends RelativeLayout implements PageIndicator {
    /**
     * Static field read by every PatchProxy.proxy call in this class; when a proxy result reports
     * isSupported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Pixel sizes converted from dp in init. The dot diameter (2 × 2.5dp) equals indicatorHeight
     * (5dp), so the pill and the dots fill the same band.
     */
    private float cornerRadius;
    private float indicatorHeight;
    private float dotRadius;
    private float selectedWidth;

    private ViewPager.OnPageChangeListener pageChangeListener;

    private ViewPager viewPager;

    /**
     * Last value reported to onPageScrollStateChanged; onPageSelected reads it to tell a settled
     * pager from one that is still moving.
     */
    private int scrollState;
    /**
     * Index of the page drawn as the pill. It is written by onPageScrolled, onPageSelected,
     * setCurrentItem and state restore, and read by onDraw.
     */
    private int currentPage;
    private int lastSelectedPage;
    private float positionOffset;
    private int spacing;
    private boolean updateOnSelect;

    private boolean centered = true;
    /**
     * Colour strings that init parses into the two paints; setColors replaces both.
     */
    private String selectedColor = "#ffffffff";
    private String unselectedColor = "#E6E6E6";

    public FamilyPropertyPageindicator(Context context) {
        super(context);
        init(context);
    }

    public FamilyPropertyPageindicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FamilyPropertyPageindicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In a layout-editor preview init is skipped, so the sizes stay zero and the paints keep
        // their default colour.
        if (isInEditMode()) {
            return;
        }
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4477, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        // spacing is stored as an int, and the other sizes as floats.
        cornerRadius = ScreenUtils.dpToPx(context, 3.0F);
        indicatorHeight = ScreenUtils.dpToPx(context, 5.0F);
        dotRadius = ScreenUtils.dpToPx(context, 2.5f);
        selectedWidth = ScreenUtils.dpToPx(context, 11.0F);
        spacing = ScreenUtils.dpToPx(context, 3.0F);
        selectedPaint.setColor(Color.parseColor((selectedColor)));
        unselectedPaint.setColor(Color.parseColor(unselectedColor));
        // A layout draws nothing of its own unless told to, so onDraw would never run.
        setWillNotDraw(false);
    }

    public void setCentered(boolean centered) {
        if (PatchProxy.proxy(new Object[]{new Byte(centered ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4478, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.centered = centered;
        invalidate();
    }

    public void setColors(String selectedColor, String unselectedColor) {
        if (PatchProxy.proxy(new Object[]{selectedColor, unselectedColor}, this, changeQuickRedirect, false, 4479, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so both
        // arguments must be colour strings such as #RRGGBB or #AARRGGBB.
        selectedPaint.setColor(Color.parseColor(selectedColor));
        unselectedPaint.setColor(Color.parseColor(unselectedColor));
        unselectedPaint.setStyle(Paint.Style.FILL);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 4480, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);

        // Nothing is drawn until setViewPager has bound a pager.
        if (viewPager == null) {
            return;
        }

        int count = InfiniteViewPager.PageCounter.getCount(viewPager);
        if (count == 0) {
            return;
        }

        // If the count has dropped to or below the current page, the pager is moved to the last
        // page. setCurrentItem invalidates, so the row is drawn on the next pass rather than this
        // one.
        if (currentPage >= count) {
            setCurrentItem(count - 1);
            return;
        }

        int paddingTop = getPaddingTop();
        float centerX = getWidth() / 2;

        int count1 = count - 1;
        // Example: four pages, where dpToPx gives a 5px dot radius, a 22px pill and 6px spacing.
        // totalLength = 3×10 + 22 + 3×6 = 70, so in a 200px-wide view the row starts at 100 − 35 =
        // 65 and its last shape ends at 135.
        float totalLength = (count1 * dotRadius * 2) + selectedWidth + (count1 * spacing);
        float paddingStart = centerX - totalLength / 2;
        float left = paddingStart;
        for (int i = 0; i < count; i++) {
            float start = left;
            // Every shape's top edge sits at paddingTop. A dot's centre is dotRadius below it, so
            // dots and pill share one horizontal band.
            int top = paddingTop;
            // Spacing goes before every shape except the first, which gives the count−1 gaps
            // counted in totalLength.
            if (i != 0) {
                start += spacing;
            }

            if (i == currentPage) {
                RectF rect = new RectF();
                rect.left = start;
                rect.right = rect.left + selectedWidth;
                rect.top = top;
                rect.bottom = rect.top + indicatorHeight;
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, selectedPaint);
                // left moves to the right edge of the shape just drawn, so the next shape starts
                // at that edge plus spacing.
                left = rect.right;
            } else {
                canvas.drawCircle(start + dotRadius, top + dotRadius, dotRadius, unselectedPaint);
                left = start + 2 * dotRadius;
            }
        }
    }

    @Override
    public void setViewPager(ViewPager viewPager) {
        if (PatchProxy.proxy(new Object[]{viewPager}, this, changeQuickRedirect, false, 4481, new Class[]{ViewPager.class}, Void.TYPE).isSupported) {
            return;
        }
        // Binding the same pager again does nothing, so its listener is not cleared and set again.
        if (this.viewPager == viewPager) {
            return;
        }

        // The previous pager stops reporting to this view before the new one is attached.
        if (this.viewPager != null) {
            this.viewPager.setOnPageChangeListener(null);
        }

        // The adapter check runs before the pager is stored, so a pager without an adapter leaves
        // this.viewPager unchanged.
        if (viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.viewPager = viewPager;
        // This replaces any listener the pager already had. Callers that need page callbacks pass
        // them to this view's setOnPageChangeListener, which forwards every event.
        this.viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 4483, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        // currentPage is set here rather than waited for from the pager's callbacks, so the next
        // redraw shows the item at once.
        currentPage = item;
        invalidate();
    }

    @Override
    public void onDataSetChanged() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4484, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 4485, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored so onPageSelected can tell a settled selection from one made during a drag or
        // settle.
        scrollState = state;
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (PatchProxy.proxy(new Object[]{position, positionOffset, positionOffsetPixels}, this, changeQuickRedirect, false, 4486, new Class[]{int.class, float.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // ViewPager reports the page whose left part is showing. While swiping forward, the pill
        // stays on the earlier page and moves when the scroll lands with offset 0.
        currentPage = position;
        this.positionOffset = positionOffset;
        invalidate();

        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 4487, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // During a drag or settle, the pill is left to onPageScrolled; the selected position is
        // applied here only when the pager is idle or updateOnSelect is set.
        if (updateOnSelect || scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            lastSelectedPage = position;
            invalidate();
        }

        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 4488, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 4489, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
            return;
        }

        // state must be the SavedState built by onSaveInstanceState. Its superState is handed to
        // the parent class before the page is restored.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        currentPage = savedState.currentPage;
        lastSelectedPage = savedState.currentPage;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4490, new Class[0], Parcelable.class);
        if (result.isSupported) {
            return (Parcelable) result.result;
        }

        // Only currentPage is written; colours, centring and the bound pager are not saved.
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.currentPage = currentPage;
        return savedState;
    }

    /**
     * Parcelable carrier for currentPage. writeToParcel and the Parcel constructor write and read
     * the int in the same place, after the parent's state.
     */
    static class SavedState extends BaseSavedState {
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
            if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 4491, new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
                return;
            }
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }

        /**
         * CREATOR is the static field the Parcelable mechanism looks up to rebuild a SavedState
         * from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public SavedState createFromParcel(Parcel source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4492, new Class[]{Parcel.class}, SavedState.class);
                if (result.isSupported) {
                    return (SavedState) result.result;
                }

                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
