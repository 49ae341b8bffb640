/*
 * Connects MyAllServiceActivity's bound fields to views found in the inflated layout and routes
 * taps on the error view to the activity's onClick. The constructor looks up each required view,
 * failing when one is missing or of the wrong type. It keeps its own reference to the clickable
 * view so unbind can detach the listener after the activity's fields are cleared.
 */
package com.minofen.policy.service.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;

public class MyAllServiceActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set until unbind, which reads it once and then clears it; a second unbind call would
     * dereference null.
     */
    private MyAllServiceActivity target;

    private View netErrorView;

    @UiThread
    public MyAllServiceActivity_ViewBinding(final MyAllServiceActivity target, View source) {
        this.target = target;

        // The lookup throws an exception naming the field when the id is absent or the view is not
        // the requested type.
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MyPullDownRefreshLayout.class);
        target.recyleview = Utils.findRequiredViewAsType(source, R.id.recyleview_myservice, "field 'recyleview'", RecyclerView.class);
        target.netErrorView = Utils.findRequiredView(source, R.id.netErrorView, "field 'netErrorView' and method 'onClick'");
        netErrorView = target.netErrorView;
        // The debouncing listener drops repeat taps that arrive before it re-enables, so a fast
        // double tap starts one reload, not two.
        netErrorView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14118,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Delegates to the activity's onClick, which wraps the work in its own NBS enter
                // and exit calls as well.
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        MyAllServiceActivity target = this.target;
        this.target = null;

        target.refresh_layout = null;
        target.recyleview = null;
        target.netErrorView = null;

        // Uses the binding's own reference, because the target's field was set to null just above.
        netErrorView.setOnClickListener(null);
        netErrorView = null;
    }
}
