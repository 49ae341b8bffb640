/*
 * ScrollView that makes itself focusable and takes focus whenever it is touched, while still
 * scrolling normally. All constructors chain to the three-argument one, so init() runs exactly
 * once per instance.
 */
package com.minofen.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BetterScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BetterScrollView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BetterScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    void init() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 966, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // FOCUS_BEFORE_DESCENDANTS lets this view take focus before any child is offered it.
        this.setDescendantFocusability(FOCUS_BEFORE_DESCENDANTS);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setOnTouchListener(new OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 967, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if(result.isSupported) {
                    return (Boolean) result.result;
                }
                // The listener is set only on this view, so v is the scroll view itself. Returning
                // false leaves the event unconsumed, so ScrollView's own touch handling still
                // scrolls.
                v.requestFocusFromTouch();
                return false;
            }
        });
    }
}
