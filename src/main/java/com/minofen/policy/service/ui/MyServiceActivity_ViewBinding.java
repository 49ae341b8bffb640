/*
 * Binds MyServiceActivity's fields to views in its inflated layout and routes taps on three of
 * them to the activity's onClick. Each required view is looked up by id, and a missing or mistyped
 * view makes the lookup throw. The error view, the all-services button and the all-services row
 * each get a debouncing click listener. The binding keeps its own reference to each of them so
 * unbind can detach the listeners after clearing the activity's fields. refresh_layout, recyleview
 * and rl_no_service are bound without listeners.
 */
package com.minofen.policy.service.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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

public class MyServiceActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set until unbind, which reads and clears it; unbind must run only once.
     */
    private MyServiceActivity target;

    /**
     * These are separate references to the three clickable views. unbind needs them because it
     * nulls the target's fields before it removes the listeners.
     */
    private View netErrorView;
    private View btnAllServiceView;
    private View llAllServiceView;

    @UiThread
    public MyServiceActivity_ViewBinding(final MyServiceActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type.
        target.recyleview = Utils.findRequiredViewAsType(source, R.id.recyleview_myservice, "field 'recyleview'", RecyclerView.class);
        target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", MyPullDownRefreshLayout.class);
        target.netErrorView = Utils.findRequiredView(source, R.id.netErrorView, "field 'netErrorView' and method 'onClick'");
        netErrorView = target.netErrorView;
        // The debouncing listener drops repeat taps that arrive before it re-enables, so a fast
        // double tap retries only once.
        netErrorView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14136,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Bound as a plain View with no cast, matching the activity's View-typed field.
        target.rl_no_service = Utils.findRequiredView(source, R.id.rl_no_service, "field 'rl_no_service'");
        // The view is looked up once as a View. It is then cast to Button for the field, while the
        // uncast reference receives the listener. A view of another type makes castView throw.
        View allServiceButton = Utils.findRequiredView(source, R.id.btn_myallservice,
                "field 'btn_myallservice' and method 'onClick'");
        target.btn_myallservice = Utils.castView(allServiceButton, R.id.btn_myallservice, "field 'btn_myallservice'", Button.class);
        btnAllServiceView = allServiceButton;
        btnAllServiceView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14137,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // All three listeners forward to the same onClick, which tells them apart by view
                // id.
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View allServiceLayout = Utils.findRequiredView(source, R.id.ll_all_service, "field 'll_all_service' and method 'onClick'");
        // The row is cast to LinearLayout for the field, and the uncast reference is kept for the
        // listener and for unbind.
        target.ll_all_service = Utils.castView(allServiceLayout, R.id.ll_all_service, "field 'll_all_service'", LinearLayout.class);
        llAllServiceView = allServiceLayout;
        llAllServiceView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(final View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14138,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read and cleared first, so a second unbind call fails on the null target.
        MyServiceActivity target = this.target;
        this.target = null;

        target.recyleview = null;
        target.refresh_layout = null;
        target.netErrorView = null;
        target.rl_no_service = null;
        target.btn_myallservice = null;
        target.ll_all_service = null;

        // Listeners are removed through the binding's own references, because the target's fields
        // were just set to null.
        netErrorView.setOnClickListener(null);
        netErrorView = null;
        btnAllServiceView.setOnClickListener(null);
        btnAllServiceView = null;
        llAllServiceView.setOnClickListener(null);
        llAllServiceView = null;
    }
}
