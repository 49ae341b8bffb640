/*
 * Builds a horizontally scrolling strip of tabs for a ViewPager. notifyDataSetChanged fills an
 * IcsLinearLayout with one tab per adapter page: a view from PageViewProvider when the adapter
 * implements it, or else a text TabView showing the page title. A tab click moves the pager and
 * reports to OnTabSelectedListener. A page selection calls setCurrentItem, which marks the
 * matching tab and posts a scroll that centres it. onMeasure sets maxTabWidth, which
 * TabView.onMeasure reads to cap its width, and page events are passed on to the listener set
 * through setOnPageChangeListener.
 */
package com.minofen.base.views.pageIndicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minofen.base.R;
import com.minofen.base.utils.DensityUtils2;

/**
 * 标签页指示器
 */
public class CustomPageIndicator extends HorizontalScrollView implements PageIndicator {
    private static final CharSequence EMPTY_TITLE = "";
    private final IcsLinearLayout tabContainer;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;
    /**
     * Pending centring scroll, posted after layout; it is kept while set so attach and detach can
     * re-post or cancel it.
     */
    private Runnable scrollRunnable;
    /**
     * Width cap for text tabs set in onMeasure; -1 means no cap.
     */
    private int maxTabWidth;
    private int selectedIndex;
    /**
     * Value 1 picks the secondary style attribute for the strip and its tabs, and turns on the
     * bold and colour changes in TabView.setSelected.
     */
    public int styleType = 0;
    private OnTabSelectedListener tabSelectedListener;

    /**
     * The index comes from a TabView's position or from the Integer tag that addTab puts on
     * provided views; any other view leaves it at -1. The page is read before moving the pager so
     * a reselect can be detected, and onTabSelected fires on every click, with onTabReselected
     * added when the page was already current.
     */
    private final View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = -1;
            if (view instanceof TabView) {
                index = ((TabView) view).getPosition();
            } else {
                Object tag = view.getTag();
                if (tag instanceof Integer) {
                    index = (Integer) view.getTag();
                }
            }

            int current = viewPager.getCurrentItem();
            viewPager.setCurrentItem(index);
            if (tabSelectedListener != null) {
                tabSelectedListener.onTabSelected(index);
            }

            if (current == index && tabSelectedListener != null) {
                tabSelectedListener.onTabReselected(index);
            }

        }
    };

    public CustomPageIndicator(Context context) {
        this(context, null);
    }

    public CustomPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setHorizontalScrollBarEnabled(false);
        // style_type is read before the container is built because it decides which style
        // attribute the container uses.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomPageIndicator);
        styleType = ta.getInteger(R.styleable.CustomPageIndicator_style_type, styleType);
        ta.recycle();

        if (styleType == 1) {
            this.tabContainer = new IcsLinearLayout(context, R.attr.vpiTabPageIndicatorStylesec);
        } else {
            this.tabContainer = new IcsLinearLayout(context, R.attr.vpiTabPageIndicatorStyle);
        }
        // The container wraps its content in width so it can grow past the scroll view and be
        // scrolled.
        this.addView(this.tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Cancels any scroll still waiting and posts a new one, so the tab's position is read after
     * layout. Example: a tab at left 300 and width 100 in a 400 px strip gives 300 - 150 = 150,
     * which places it in the middle.
     */
    private void scrollToTab(int index) {
        final View tabView = this.tabContainer.getChildAt(index);
        if (this.scrollRunnable != null) {
            this.removeCallbacks(this.scrollRunnable);
        }

        this.scrollRunnable = new Runnable() {
            @Override
            public void run() {
                int scrollPos = tabView.getLeft() - (CustomPageIndicator.this.getWidth() - tabView.getWidth()) / 2;
                CustomPageIndicator.this.smoothScrollTo(scrollPos, 0);
                // Clearing the field stops onAttachedToWindow from posting a scroll that has
                // already run.
                CustomPageIndicator.this.scrollRunnable = null;
            }
        };
        this.post(this.scrollRunnable);
    }

    private void addTab(int index, CharSequence text, View iconView) {
        View tabView;
        if (iconView != null) {
            iconView.setTag(Integer.valueOf(index));
            iconView.setFocusable(true);
            iconView.setOnClickListener(this.tabClickListener);
            tabView = iconView;
            // Every tab gets zero width and weight 1, so tabs share the strip equally when it
            // fills the viewport.
            this.tabContainer.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
        } else {
            TabView textTabView = new TabView(getContext(), styleType);
            tabView = textTabView;
            // Text tabs get 10dp of horizontal padding on each side.
            textTabView.setPadding(DensityUtils2.dp2px(getContext(), 10.0F), 0, DensityUtils2.dp2px(getContext(), 10.0F), 0);

            textTabView.position = index;
            textTabView.setFocusable(true);
            textTabView.setOnClickListener(this.tabClickListener);
            textTabView.setText(text);
            this.tabContainer.addView(tabView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F));
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilds every tab from the adapter and needs a bound pager. A null title becomes an
        // empty string.
        this.tabContainer.removeAllViews();
        PagerAdapter adapter = this.viewPager.getAdapter();
        PageViewProvider iconAdapter = null;
        if (adapter instanceof PageViewProvider) {
            iconAdapter = (PageViewProvider) adapter;
        }

        int count = adapter.getCount();

        for (int i = 0; i < count; ++i) {
            CharSequence title = adapter.getPageTitle(i);
            if (title == null) {
                title = EMPTY_TITLE;
            }

            View iconView = null;
            if (iconAdapter != null) {
                iconView = iconAdapter.getPageView(i);
            }

            this.addTab(i, title, iconView);
        }

        // If pages were removed, the selection is clamped to the last tab; with zero pages it is
        // left unchanged.
        if (this.selectedIndex >= count && count > 0) {
            this.selectedIndex = count - 1;
        }

        this.setCurrentItem(this.selectedIndex);
        this.requestLayout();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-posts a scroll that was cancelled when the view was detached.
        if (this.scrollRunnable != null) {
            this.post(this.scrollRunnable);
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.scrollRunnable != null) {
            this.removeCallbacks(this.scrollRunnable);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY width makes the container fill the viewport so the weights stretch the tabs.
        // Tab widths are capped only for 2 or more tabs under EXACTLY or AT_MOST: two tabs get
        // half the width, three or more get 40%, so 1000 px with 5 tabs caps each at 400.
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        boolean lockedExpanded = specMode == MeasureSpec.EXACTLY;
        this.setFillViewport(lockedExpanded);
        int childCount = this.tabContainer.getChildCount();
        if (childCount > 1 && (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST)) {
            if (childCount <= 2) {
                this.maxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            } else {
                int size = MeasureSpec.getSize(widthMeasureSpec);
                this.maxTabWidth = (int) (size * 0.4F);
            }
        } else {
            this.maxTabWidth = -1;
        }

        int oldWidth = this.getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int newWidth = this.getMeasuredWidth();
        // When an exact width changes size, the selection is applied again so its tab is
        // re-centred for the new width.
        if (lockedExpanded && oldWidth != newWidth && this.viewPager != null) {
            this.setCurrentItem(this.selectedIndex);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (this.pageListener != null) {
            this.pageListener.onPageScrollStateChanged(state);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (this.pageListener != null) {
            this.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    @Override
    public void onPageSelected(int position) {
        // Also sets the pager to the page it is already showing, then marks the tab and centres
        // it.
        this.setCurrentItem(position);
        if (this.pageListener != null) {
            this.pageListener.onPageSelected(position);
        }

    }

    @Override
    public void setCurrentItem(int item) {
        if (this.viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        } else {
            // Marks only the tab whose index matches as selected and schedules centring on it; an
            // index out of range leaves no tab selected and no scroll.
            this.selectedIndex = item;
            this.viewPager.setCurrentItem(item);
            int tabCount = this.tabContainer.getChildCount();

            for (int i = 0; i < tabCount; ++i) {
                View child = this.tabContainer.getChildAt(i);
                boolean isSelected = i == item;
                child.setSelected(isSelected);
                if (isSelected) {
                    this.scrollToTab(item);
                }
            }

        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageListener = listener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.tabSelectedListener = onTabSelectedListener;
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (this.viewPager != view) {
            if (this.viewPager != null) {
                this.viewPager.setOnPageChangeListener(null);
            }

            PagerAdapter adapter = view.getAdapter();
            if (adapter == null) {
                throw new IllegalStateException("ViewPager does not have adapter instance.");
            } else {
                // Binding builds the tabs right away through notifyDataSetChanged.
                this.viewPager = view;
                view.setOnPageChangeListener(this);
                this.notifyDataSetChanged();
            }
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabReselected(int index);

    }

    /**
     * Text tab that records its page index and picks its style attribute from the strip's style
     * type.
     */
    private class TabView extends AppCompatTextView {
        private int position;
        private int type = 0;

        public TabView(Context context, int type) {
            super(context, null, type == 1 ? R.attr.vpiTabPageIndicatorStylesec : R.attr.vpiTabPageIndicatorStyle);
            this.type = type;
        }

        public int getPosition() {
            return this.position;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Measures normally first, then measures again at exactly maxTabWidth if the natural
            // width is larger. Example: a 520 px title under a 400 px cap ends up 400 px wide.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (CustomPageIndicator.this.maxTabWidth > 0 && this.getMeasuredWidth() > CustomPageIndicator.this.maxTabWidth) {
                super.onMeasure(MeasureSpec.makeMeasureSpec(CustomPageIndicator.this.maxTabWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
            }

        }

        @Override
        public void setSelected(boolean selected) {
            super.setSelected(selected);
            // Only style type 1 changes appearance on selection: bold with the selected colour, or
            // normal with the unselected colour.
            if (this.type == 1) {
                if (selected) {
                    this.setTypeface(Typeface.defaultFromStyle(1));
                    this.setTextColor(this.getResources().getColor(R.color.tab_text_sel_color));
                } else {
                    this.setTypeface(Typeface.defaultFromStyle(0));
                    this.setTextColor(this.getResources().getColor(R.color.tab_text_unsel_color));
                }

            }
        }
    }
}
