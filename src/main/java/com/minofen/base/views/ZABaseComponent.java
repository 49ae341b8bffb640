/*
 * Abstract LinearLayout base for composite views that have a presenter. Each constructor stores
 * the context, asks the subclass for its presenter, inflates the subclass layout into itself,
 * binds ButterKnife fields and then calls setupViews.
 */
package com.minofen.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;

public abstract class ZABaseComponent<P extends BasePresenter> extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public P provider;

    public ZABaseComponent(Context context) {
        super(context);
        initComponent(context);
    }

    public ZABaseComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initComponent(context);
    }

    public ZABaseComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponent(context);
    }

    private void initComponent(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 1063, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // These abstract methods run inside the superclass constructor, before the subclass's
        // field initializers. They must therefore not depend on subclass fields, and any subclass
        // field with an initializer is reassigned after they return.
        provider = getProvider();
        LayoutInflater.from(context).inflate(getLayoutID(), this);
        // Binding must follow inflation so the annotated views exist. setupViews comes last so it
        // can use them.
        ButterKnife.bind(this);
        setupViews();
    }

    public abstract void setupViews();

    public abstract int getLayoutID();

    public abstract P getProvider();
}
