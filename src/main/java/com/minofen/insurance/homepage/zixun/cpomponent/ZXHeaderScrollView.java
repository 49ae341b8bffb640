package com.minofen.insurance.homepage.zixun.cpomponent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.minofen.base.views.pinned.PinnedHeaderScrollView;
import com.minofen.base.views.pinned.ScrollableHelper;

/**
 * The home page's scroll view: its first child (the floors) scrolls away before the news tabs
 * under it scroll, as PinnedHeaderScrollView does. "At top" is the news tabs reaching the top
 * (the header gone); the listener also hears the scroll offset and the touch state (0 idle,
 * 1 dragged, 2 settling after the finger left).
 */
public class ZXHeaderScrollView extends PinnedHeaderScrollView {

    public interface OnScrollListener {
        void onScrolled(int scrollY, int oldScrollY);

        void onScrollStateChanged(ZXHeaderScrollView scrollView, int state);

        void onTopChanged(boolean onTop);
    }

    private OnScrollListener listener;
    private boolean atTop;
    private int lastScrollY;
    private int scrollState;

    public ZXHeaderScrollView(Context context) {
        super(context);
    }

    public ZXHeaderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentScrollableContainer(final ScrollableViewHelper.ScrollableViewProvider provider) {
        super.setCurrentScrollableContainer(new ScrollableHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                return provider == null ? null : provider.getView();
            }
        });
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
        super.setOnScrollListener(new PinnedHeaderScrollView.OnScrollListener() {
            @Override
            public void onHeaderScrolled(PinnedHeaderScrollView scrollView, int yOffset) {
                int old = lastScrollY;
                lastScrollY = yOffset;
                if (ZXHeaderScrollView.this.listener != null) {
                    ZXHeaderScrollView.this.listener.onScrolled(yOffset, old);
                }
            }

            @Override
            public void onStateChanged(boolean pinned) {
                atTop = pinned;
                if (ZXHeaderScrollView.this.listener != null) {
                    ZXHeaderScrollView.this.listener.onTopChanged(pinned);
                }
            }
        });
    }

    /** True while the news tabs stand at the top, the header scrolled away. */
    public boolean isAtTop() {
        return atTop;
    }

    /** Brings the header back. */
    public void scrollToTop() {
        scrollTo(0, 0);
        setScrollState(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setScrollState(1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(2);
                setScrollState(0);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setScrollState(int state) {
        if (state != scrollState) {
            scrollState = state;
            if (listener != null) {
                listener.onScrollStateChanged(this, state);
            }
        }
    }
}
