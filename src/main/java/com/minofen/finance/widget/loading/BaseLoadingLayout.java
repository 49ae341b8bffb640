/*
 * Abstract frame layout that holds one optional reload listener; subclasses read the protected
 * field directly when a retry view is clicked, and the getter returns null until a listener is
 * set.
 */
package com.minofen.finance.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseLoadingLayout extends FrameLayout {

    protected OnReLoadClickListener reLoadClickListener;

    public BaseLoadingLayout(Context context) {
        this(context, null);
    }

    public BaseLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 获取重新加载监听器
     */
    public OnReLoadClickListener getReLoadClickListener() {
        return reLoadClickListener;
    }

    /**
     * 设置重新加载监听器
     */
    public void setOnReLoadClickListener(OnReLoadClickListener reLoadClickListener) {
        this.reLoadClickListener = reLoadClickListener;
    }
}
