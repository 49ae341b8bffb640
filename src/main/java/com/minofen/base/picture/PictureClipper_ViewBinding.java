/*
 * Binds PictureClipper's image view and its two buttons from the inflated layout. Both button
 * clicks are routed to the activity's onClick through debouncing listeners wrapped in NBS click
 * markers. unbind clears the activity's fields and detaches the listeners, and it can succeed only
 * once.
 */
package com.minofen.base.picture;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.R;

/**
 * butterknife 生成的绑定类
 */
public class PictureClipper_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * target is null after unbind, and that null is what guards against a second unbind.
     */
    private PictureClipper target;

    /**
     * These views are kept so that unbind can take the listeners off the same views it set them
     * on.
     */
    private View cancelView;
    private View selectView;

    @UiThread
    public PictureClipper_ViewBinding(final PictureClipper target, View source) {
        this.target = target;

        // The required-view lookups throw if the id is missing from the layout, and the message
        // names the field.
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImageView'", ClippedImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancelBt, "field 'mCancel' and method 'onClick'");
        target.mCancel = Utils.castView(view, R.id.cancelBt, "field 'mCancel'", TextView.class);
        cancelView = view;
        // The debouncing listener drops repeat clicks until it re-enables itself on the main
        // thread, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 270, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                } else {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Both listeners call the same method, and PictureClipper.onClick branches on
                    // the view id. It opens its own NBS click span inside this one.
                    target.onClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            }
        });
        view = Utils.findRequiredView(source, R.id.sureBt, "field 'mSelect' and method 'onClick'");
        target.mSelect = Utils.castView(view, R.id.sureBt, "field 'mSelect'", TextView.class);
        selectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 271, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                } else {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    target.onClick(v);
                    NBSActionInstrumentation.onClickEventExit();
                }
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        PictureClipper target = this.target;
        // A second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;
        target.mCancel = null;
        target.mSelect = null;


        // Detaching the listeners releases the anonymous classes that hold the old target.
        cancelView.setOnClickListener(null);
        cancelView = null;
        selectView.setOnClickListener(null);
        selectView = null;

    }
}
