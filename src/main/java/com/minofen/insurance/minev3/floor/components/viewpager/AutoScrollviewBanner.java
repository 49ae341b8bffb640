package com.minofen.insurance.minev3.floor.components.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A banner of pages (a ViewPager2) that moves on by itself: each page stays for a while, counting
 * its progress down from 100 to 0, then the next page (after the last, the first) is shown. The
 * listener hears when a page's stay starts, each progress step, and when auto-scrolling stops.
 */
public class AutoScrollviewBanner extends FrameLayout {

    public interface AutoScrollStateListener {

        void onAutoScrollStart();

        void onAutoScrollStop();

        void onAutoScrollProgress(int progress);
    }

    /** How long a page stays, in milliseconds. */
    private static final long PAGE_DURATION = 5000L;
    private static final int MAX_PROGRESS = 100;

    private final ViewPager2 pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AutoScrollStateListener listener;
    private boolean autoScrolling;
    private int progress = MAX_PROGRESS;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!autoScrolling) {
                return;
            }
            progress--;
            if (listener != null) {
                listener.onAutoScrollProgress(progress);
            }
            if (progress <= 0) {
                int count = getItemCount();
                if (count > 1) {
                    // The page change restarts the stay through the page callback.
                    pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
                } else {
                    startStay();
                }
                return;
            }
            handler.postDelayed(this, PAGE_DURATION / MAX_PROGRESS);
        }
    };

    public AutoScrollviewBanner(Context context) {
        this(context, null);
    }

    public AutoScrollviewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (autoScrolling) {
                    startStay();
                }
            }
        });
    }

    public void setOnAutoScrollStateListener(AutoScrollStateListener listener) {
        this.listener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        pager.setAdapter(adapter);
    }

    public void registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        pager.registerOnPageChangeCallback(callback);
    }

    /**
     * Shows a part of the pages on both sides: each side of the current page keeps pageMargin +
     * offset pixels, and pages are offset pixels apart.
     */
    public void setPageMargins(int pageMargin, int offset) {
        View child = pager.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setPadding(pageMargin + offset, 0, pageMargin + offset, 0);
            ((RecyclerView) child).setClipToPadding(false);
        }
        pager.setOffscreenPageLimit(1);
        pager.setPageTransformer(new MarginPageTransformer(offset));
    }

    public void setInitialPosition(int position) {
        pager.setCurrentItem(position, false);
    }

    public void setCurrentPosition(int position) {
        pager.setCurrentItem(position, true);
    }

    public void startAutoScroll() {
        if (autoScrolling) {
            return;
        }
        autoScrolling = true;
        startStay();
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(tick);
        if (autoScrolling) {
            autoScrolling = false;
            if (listener != null) {
                listener.onAutoScrollStop();
            }
        }
    }

    /** The pages changed: the current page's stay starts again. */
    public void onDataChanged() {
        if (autoScrolling) {
            startStay();
        }
    }

    /** Back to the first page, not moving. */
    public void reset() {
        stopAutoScroll();
        progress = MAX_PROGRESS;
        if (getItemCount() > 0) {
            pager.setCurrentItem(0, false);
        }
    }

    private void startStay() {
        handler.removeCallbacks(tick);
        progress = MAX_PROGRESS;
        if (getItemCount() == 0) {
            return;
        }
        if (listener != null) {
            listener.onAutoScrollStart();
        }
        handler.postDelayed(tick, PAGE_DURATION / MAX_PROGRESS);
    }

    private int getItemCount() {
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrolling) {
            startStay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
