/*
 * An AppCompatEditText that ignores touches while it is disabled and otherwise handles them like
 * the base class.
 */
package com.minofen.policy.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CustomEditView extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomEditView(Context context) {
        super(context);
    }

    public CustomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 10401, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported)
            return ((Boolean) result.result).booleanValue();
        // The check short-circuits: when the view is disabled, super.onTouchEvent is never called
        // and false is returned, so this view does not consume the event.
        return isEnabled() && super.onTouchEvent(event);
    }
}
