/*
 * Binds the face-authentication activity's views from a root view into its fields and connects
 * four clickable views to the activity's single onClick handler. The constructor does every lookup
 * in one pass, so each listed id must exist in the layout with a matching type, or construction
 * throws. A click runs through a debouncing listener, then a patch-proxy check, then
 * instrumentation enter and exit hooks, and only then reaches target.onClick. unbind reverses the
 * binding and may run only once: it nulls the activity fields, removes the listeners and drops the
 * binding's own view references.
 */
package com.minofen.user.certification.autounbind.ui;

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
import com.minofen.user.R;

public class AutoUnBindRealNameFaceAuthActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity that receives the views; unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    private AutoUnBindRealNameFaceAuthActivity target;
    /**
     * The binding's own handles on the four clickable views, kept apart from the activity's fields
     * so unbind can still remove each listener after those fields are nulled.
     */
    private View viewFaceResultClose;
    private View viewFaceCertifyModifyInfo;
    private View viewFaceCertifyNextBtn;
    private View viewFaceResultServiceHelp;

    @UiThread
    public AutoUnBindRealNameFaceAuthActivity_ViewBinding(AutoUnBindRealNameFaceAuthActivity target, View source) {
        this.target = target;

        View view;
        // Throws with a message naming mLoading if face_loading is missing or is not a TextView,
        // so a layout mismatch shows up at bind time rather than at first use.
        target.mLoading = Utils.findRequiredViewAsType(source, R.id.face_loading, "field 'mLoading'", TextView.class);
        target.faceContainer = Utils.findRequiredView(source, R.id.face_container, "field 'faceContainer'");
        target.faceResultContainer = Utils.findRequiredView(source, R.id.face_rs_container, "field 'faceResultContainer'");
        // The description names both the field and onClick because this one view serves both, so a
        // failed lookup reports both uses.
        view = Utils.findRequiredView(source, R.id.face_result_close, "field 'faceResultExit' and method 'onClick'");
        target.faceResultExit = view;
        viewFaceResultClose = view;
        // All four listeners call the same target.onClick, so the activity has to tell the clicks
        // apart by the id of the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // When the patch proxy reports the call as supported, the method returns here and
                // neither the instrumentation hooks nor target.onClick run; each listener has its
                // own static redirect field and numeric key.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16360,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.faceResult = Utils.findRequiredViewAsType(source, R.id.face_certify_result, "field 'faceResult'", TextView.class);
        target.faceTips = Utils.findRequiredViewAsType(source, R.id.face_certify_tips, "field 'faceTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.face_certify_modify_info, "field 'faceResultModifyInfo' and method 'onClick'");
        target.faceResultModifyInfo = view;
        viewFaceCertifyModifyInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16361,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.face_certify_next_btn, "field 'faceResultNextStep' and method 'onClick'");
        target.faceResultNextStep = view;
        viewFaceCertifyNextBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16362,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.face_result_service_help, "field 'faceResultService' and method 'onClick'");
        // The activity gets this view cast to TextView, while viewFaceResultServiceHelp keeps the
        // uncast View, which is only used to remove the listener.
        target.faceResultService = Utils.castView(view, R.id.face_result_service_help, "field 'faceResultService'", TextView.class);
        viewFaceResultServiceHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16363,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AutoUnBindRealNameFaceAuthActivity target = this.target;
        // Only the first unbind succeeds; a repeat call throws instead of running against fields
        // that are already cleared.
        if (target == null) { 
            throw new IllegalStateException("Bindings already cleared."); 
        }

        // The target was copied to a local first, so clearing the field here marks the binding as
        // spent while the rest of the method can still reach the activity.
        this.target = null;

        target.mLoading = null;
        target.faceContainer = null;
        target.faceResultContainer = null;
        target.faceResultExit = null;
        target.faceResult = null;
        target.faceTips = null;
        target.faceResultModifyInfo = null;
        target.faceResultNextStep = null;
        target.faceResultService = null;

        // The anonymous listeners capture the activity, so removing them stops these views from
        // keeping it reachable after unbind.
        viewFaceResultClose.setOnClickListener(null);
        viewFaceResultClose = null;
        viewFaceCertifyModifyInfo.setOnClickListener(null);
        viewFaceCertifyModifyInfo = null;
        viewFaceCertifyNextBtn.setOnClickListener(null);
        viewFaceCertifyNextBtn = null;
        viewFaceResultServiceHelp.setOnClickListener(null);
        viewFaceResultServiceHelp = null;
    }
}
