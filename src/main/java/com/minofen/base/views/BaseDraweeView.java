/*
 * Thin SimpleDraweeView subclass from the Fresco drawee library. Each constructor forwards to the
 * matching superclass constructor, and most then call a shared init() hook.
 */
package com.minofen.base.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * @ClassName: BaseDraweeView
 * @Description: Fresco组件
 */

public class BaseDraweeView extends SimpleDraweeView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses the supplied GenericDraweeHierarchy instead of one built from XML attributes.
     */
    public BaseDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        this.init();
    }

    public BaseDraweeView(Context context) {
        super(context);
        this.init();
    }

    public BaseDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public BaseDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public BaseDraweeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    /**
     * Called after super construction by four of the five constructors. The body adds no setup.
     */
    private void init() {
    }
}
