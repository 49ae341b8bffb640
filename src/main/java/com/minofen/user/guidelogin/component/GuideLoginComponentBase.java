/*
 * Base LinearLayout for the guided login components. Every constructor runs init, which stores the
 * context, inflates the subclass layout into this view, binds the ButterKnife fields and then
 * calls initViews.
 */
package com.minofen.user.guidelogin.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.minofen.base.mvp.ActivityBase;

public abstract class GuideLoginComponentBase extends LinearLayout {
    public Context context;

    public abstract int getLayoutId();

    public abstract void initViews();

    public GuideLoginComponentBase(Context context) {
        super(context);
        init(context);
    }

    public GuideLoginComponentBase(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GuideLoginComponentBase(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs during superclass construction, so subclass field initializers have not run yet when
     * initViews is called. Binding must come before initViews so the bound fields are set.
     */
    private void init(Context context) {
        this.context = context;
        inflate(getContext(), getLayoutId(), this);
        ButterKnife.bind(this);
        initViews();
    }


    /**
     * Loading calls reach the host only when the context is an ActivityBase. Otherwise both
     * methods do nothing.
     */
    public void hideLoading() {
        if (context instanceof ActivityBase) {
            ((ActivityBase) context).hideLoading();
        }
    }

    public void showLoading() {
        if (context instanceof ActivityBase) {
            ((ActivityBase) context).showLoading();
        }
    }
}
