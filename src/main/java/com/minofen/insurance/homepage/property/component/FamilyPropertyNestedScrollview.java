/*
 * Watches vertical scrolling and tells a ScrollListener when the content reaches its top or
 * bottom, and on every scroll change. Each edge fires once, then a flag mutes it until a delayed
 * Handler message clears that flag 200 ms later. Repeated scroll events at an edge within that
 * window do not repeat the callback.
 */
package com.minofen.insurance.homepage.property.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.views.VerticalNestedScrollView;

public class FamilyPropertyNestedScrollview extends VerticalNestedScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScrollListener listener;

    private boolean topReached = false;
    private boolean bottomReached = false;

    public FamilyPropertyNestedScrollview(Context context) {
        super(context);
    }

    public FamilyPropertyNestedScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FamilyPropertyNestedScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Message 1 clears the top flag and message 2 the bottom flag; onScrollChanged posts them 200
     * ms after an edge fires, making that edge able to fire again.
     */
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 4476, new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    topReached = false;
                    break;
                case 2:
                    bottomReached = false;
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Extra pixels added to the visible bottom so the bottom callback fires early. With a 2000 px
     * child, an 800 px view and a value of 100, it fires once scrollY reaches 1100.
     */
    int bottomDiffValue = 0;
    public void setBottomDiffValue(int value){
        bottomDiffValue = value;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.proxy(new Object[]{l, t, oldl, oldt}, this, changeQuickRedirect, false, 4475, new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, nothing is tracked: the flags stay as they are and no messages are
        // posted.
        if (listener != null) {
            if (getScrollY() == 0) {
                if (!topReached) {
                    topReached = true;
                    handler.sendEmptyMessageDelayed(1, 200);
                    listener.onReachTop();
                }
            } else {
                View view = getChildAt(0);
                if (view != null && view.getMeasuredHeight() <= getScrollY() + getHeight() + bottomDiffValue && !bottomReached) {
                    bottomReached = true;
                    handler.sendEmptyMessageDelayed(2, 200);
                    listener.onReachBottom();
                }
            }

            // Runs on every scroll change, after any edge callback, including changes at the top
            // or bottom.
            listener.onScrolled(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangeListener(ScrollListener listener) {
        this.listener = listener;
    }

    public interface ScrollListener {
        void onReachTop();

        void onScrolled(int l, int t, int oldl, int oldt);

        void onReachBottom();
    }
}
