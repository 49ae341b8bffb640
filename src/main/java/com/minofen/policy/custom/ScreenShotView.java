/*
 * Custom LinearLayout that inflates screenshots_listener_layout into itself in each of its three
 * constructors, so it builds the same content whether created in code or from XML. setJumperUrl
 * only stores the given string in a field.
 */
package com.minofen.policy.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.policy.R;

public class ScreenShotView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    String jumperUrl;

    public ScreenShotView(Context context) {
        super(context);
        initView(context);
    }

    public ScreenShotView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public ScreenShotView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }

    private void initView(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10533, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // Passing this as the root attaches the layout's children directly to this
            // LinearLayout.
            LayoutInflater.from(context).inflate(R.layout.screenshots_listener_layout, this);
        }
    }

    /**
     * Stores the reference as given; null is accepted.
     */
    public void setJumperUrl(String str) {
        this.jumperUrl = str;
    }
}
