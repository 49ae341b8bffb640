/*
 * Binds TigerProcedureActivity's two buttons and bottom bar from the given root view and routes
 * clicks on both buttons to the activity's onViewClicked. The clickable views are kept in their
 * own fields so unbind can remove their listeners as well as null the activity's fields. unbind
 * may run once; a second call throws because the stored activity has been cleared.
 */
package com.minofen.policy.tiger.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;

public class TigerProcedureActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View btnBindCarView;
    private View btnClaimView;
    private TigerProcedureActivity activity;

    @UiThread
    public TigerProcedureActivity_ViewBinding(final TigerProcedureActivity tigerProcedureActivity, View view) {
        this.activity = tigerProcedureActivity;
        // findRequiredView and castView are separate steps here because the plain View is also
        // needed to hold the click listener.
        View clickView = Utils.findRequiredView(view, R.id.btn_claim, "field 'btnClaim' and method 'onViewClicked'");
        tigerProcedureActivity.btnClaim = Utils.castView(clickView, R.id.btn_claim, "field 'btnClaim'", Button.class);
        this.btnClaimView = clickView;
        // Butterknife's DebouncingOnClickListener drops a click that follows another before the
        // main thread re-enables clicks, so a quick double tap routes only once.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                // A patch that handles the click returns before the NBS enter call, so no exit is
                // needed on that path.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14319, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                tigerProcedureActivity.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // clickView is reused for the second button after the first button's reference has been
        // saved in btnClaimView.
        clickView = Utils.findRequiredView(view, R.id.btn_bind_car, "field 'btnBindCar' and method 'onViewClicked'");
        tigerProcedureActivity.btnBindCar = Utils.castView(clickView, R.id.btn_bind_car, "field 'btnBindCar'", Button.class);
        this.btnBindCarView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14320, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                tigerProcedureActivity.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tigerProcedureActivity.llBottomClaim = Utils.findRequiredViewAsType(view, R.id.ll_bottom_claim, "field 'llBottomClaim'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TigerProcedureActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.btnClaim = null;
        target.btnBindCar = null;
        target.llBottomClaim = null;
        // Listeners are removed through the saved views rather than the activity fields nulled
        // just above. This way the views stop holding the anonymous listeners that reference the
        // activity.
        this.btnBindCarView.setOnClickListener(null);
        this.btnBindCarView = null;
        this.btnClaimView.setOnClickListener(null);
        this.btnClaimView = null;
    }
}
