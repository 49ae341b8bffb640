/*
 * Extends NestedScrollView so listeners hear when a scroll starts and when it has stopped. Each
 * scroll change stamps lastScrollTime. The first change of a run fires onScrollStart, sets
 * scrolling, and starts a check message on scrollHandler. That message re-posts itself every
 * scrollCheckDelay ms until no scroll has been seen for longer than that delay, then fires
 * onScrollEnd and clears scrolling so the next change starts a new run.
 */
package com.minofen.base.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.LogUtils;

/**
 * 能够感知滑动停止状态的控件
 */
public class StatedNestedScrollView extends NestedScrollView {
    public StatedNestedScrollView(Context context) {
        super(context);
    }

    public StatedNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatedNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        // When the PatchProxy call reports isSupported, the whole body below is skipped, including
        // the superclass call.
        if (PatchProxy.proxy(new Object[]{l, t, oldl, oldt}, this, changeQuickRedirect, false, 1024,
            new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }

        super.onScrollChanged(l, t, oldl, oldt);
        LogUtils.debug("onScrollChanged l:" + l + ",t:" + t + ",oldl:" + oldl + ",oldt:" + oldt);

        // Every change refreshes the stamp, so the stop check keeps deferring while movement
        // continues.
        lastScrollTime = System.currentTimeMillis();
        if (!scrolling) {
            if (scrollListener != null) {
                scrollListener.onScrollStart();
            }
            // The first check runs almost at once, finds a gap near 0 ms and simply re-posts
            // itself.
            scrollHandler.sendEmptyMessage(scrollCheckMessage);
            // While true, later changes only update lastScrollTime and never queue another check
            // loop.
            scrolling = true;
        }

    }

    final int scrollCheckMessage = 0x21;

    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 1025,
                new Class[]{Message.class}, void.class).isSupported) {
                return;
            }

            if (msg.what == scrollCheckMessage) {
                // 滚动停止会向上抛
                long now = System.currentTimeMillis();
                // Strict comparison: with a last scroll at 1000 ms, a check at 1050 re-posts, and
                // the next at about 1150 sees 150 > 100 and ends the run.
                if (now - lastScrollTime > scrollCheckDelay) {
                    if (scrollListener != null) {
                        scrollListener.onScrollEnd();
                    }
                    // Clears any check still queued so a new run starts from a single message.
                    scrollHandler.removeMessages(scrollCheckMessage);
                    scrolling = false;
                } else {
                    scrollHandler.sendEmptyMessageDelayed(scrollCheckMessage, scrollCheckDelay);
                }
            }
        }
    };

    public interface ScrollListener {
        void onScrollStart();

        void onScrollEnd();
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private ScrollListener scrollListener;

    private boolean scrolling;

    private long lastScrollTime;

    /**
     * Milliseconds, used both as the idle threshold and as the re-check interval.
     */
    final int scrollCheckDelay = 100;

    public static ChangeQuickRedirect changeQuickRedirect;
}
