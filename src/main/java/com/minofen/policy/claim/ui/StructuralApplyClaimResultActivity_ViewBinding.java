/*
 * Links the result activity's fields to views in its layout and sends clicks on its four buttons
 * to onViewClicked. The constructor finds each view by id in source and fails if one is missing or
 * has the wrong type. It keeps the four button views so that unbind can detach their listeners.
 * Each listener first checks PatchProxy and then wraps target.onViewClicked between click-enter
 * and click-exit instrumentation calls. unbind clears every bound field and listener and may run
 * only once.
 */
package com.minofen.policy.claim.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;

public class StructuralApplyClaimResultActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This holds the activity whose fields are filled; it becomes null after unbind, which is how
     * a second call is detected.
     */
    private StructuralApplyClaimResultActivity target;
    /**
     * The button views are kept apart from the target's fields so that unbind can still clear
     * their listeners after those fields are nulled.
     */
    private View button1View;
    private View button2View;
    private View button3View;
    private View button4View;

    @UiThread
    public StructuralApplyClaimResultActivity_ViewBinding(StructuralApplyClaimResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not in source or the view is not a TextView;
        // the description string names the field in that error.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.failReason = Utils.findRequiredViewAsType(source, R.id.fail_reason, "field 'failReason'", TextView.class);
        target.tvStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'tvStatusTips'", TextView.class);
        // The button is first found as a plain View so that the same reference gets the listener,
        // and castView then checks that it is a Button.
        view = Utils.findRequiredView(source, R.id.btn_button1, "field 'btnButton1' and method 'onViewClicked'");
        target.btnButton1 = Utils.castView(view, R.id.btn_button1, "field 'btnButton1'", Button.class);
        button1View = view;
        // The debouncing listener lets one of several rapid repeat taps through to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Inside the listener, this refers to the anonymous listener, and
                // changeQuickRedirect resolves to the binding class's static field.
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 10205, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The instrumentation receives the clicked view and the listener object, not the
                // activity.
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onViewClicked(clickedView);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        // Buttons 2 to 4 repeat the same pattern; onViewClicked tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_button2, "field 'btnButton2' and method 'onViewClicked'");
        target.btnButton2 = Utils.castView(view, R.id.btn_button2, "field 'btnButton2'", Button.class);
        button2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 10206, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onViewClicked(clickedView);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        target.llFailLayout = Utils.findRequiredViewAsType(source, R.id.ll_fail_layout, "field 'llFailLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_button3, "field 'btnButton3' and method 'onViewClicked'");
        target.btnButton3 = Utils.castView(view, R.id.btn_button3, "field 'btnButton3'", Button.class);
        button3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 10207, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onViewClicked(clickedView);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        view = Utils.findRequiredView(source, R.id.btn_button4, "field 'btnButton4' and method 'onViewClicked'");
        target.btnButton4 = Utils.castView(view, R.id.btn_button4, "field 'btnButton4'", Button.class);
        button4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 10208, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onViewClicked(clickedView);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        // The panels and the Lottie icon have no listeners, so they are only looked up and cast.
        target.llSuccessLayout = Utils.findRequiredViewAsType(source, R.id.ll_success_layout, "field 'llSuccessLayout'", LinearLayout.class);
        target.iv_status_icon = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'iv_status_icon'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        StructuralApplyClaimResultActivity target = this.target;
        // A second call finds target null and throws instead of clearing everything twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields so the guard above trips on any later call.
        this.target = null;
        target.tvStatus = null;
        target.failReason = null;
        target.tvStatusTips = null;
        target.btnButton1 = null;
        target.btnButton2 = null;
        target.llFailLayout = null;
        target.btnButton3 = null;
        target.btnButton4 = null;
        target.llSuccessLayout = null;
        target.iv_status_icon = null;
        // Each anonymous listener holds the activity, so it is removed from its kept button view
        // before that reference is dropped.
        this.button1View.setOnClickListener(null);
        this.button1View = null;
        this.button2View.setOnClickListener(null);
        this.button2View = null;
        this.button3View.setOnClickListener(null);
        this.button3View = null;
        this.button4View.setOnClickListener(null);
        this.button4View = null;
    }
}
