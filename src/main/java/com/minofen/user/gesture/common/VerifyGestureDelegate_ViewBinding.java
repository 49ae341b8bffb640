/*
 * ButterKnife view binding for VerifyGestureDelegate, created by ButterKnife.bind in the base
 * delegate. The constructor looks up each required view by id and stores it in the delegate's
 * fields, throwing if a view is missing or has the wrong type. It also wires the forgot-gesture
 * and other-account views to the delegate's onClick. unbind reverses this by dropping the field
 * references and detaching both click listeners. The delegate's hooks rely on the fields set here.
 */
package com.minofen.user.gesture.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.user.R;

public class VerifyGestureDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Becomes null after unbind, which makes any later unbind call return early.
     */
    private VerifyGestureDelegate target;
    /**
     * Kept so that unbind can remove the listener attached to this view.
     */
    private View forgetGestureView;
    private View otherAccountView;

    @UiThread
    public VerifyGestureDelegate_ViewBinding(final VerifyGestureDelegate verifyGestureDelegate, View view) {
        this.target = verifyGestureDelegate;
        verifyGestureDelegate.userLogo = Utils.findRequiredViewAsType(view, R.id.user_logo, "field 'userLogo'", SimpleDraweeView.class);
        verifyGestureDelegate.phone = Utils.findRequiredViewAsType(view, R.id.text_phone_number, "field 'phone'", TextView.class);
        verifyGestureDelegate.textTip = Utils.findRequiredViewAsType(view, R.id.text_tip, "field 'textTip'", TextView.class);
        verifyGestureDelegate.gestureContainer = Utils.findRequiredViewAsType(view, R.id.gesture_container, "field 'gestureContainer'", ViewGroup.class);
        // This view backs both a field and the click handler, so it is looked up once and then
        // cast separately.
        View forgetView = Utils.findRequiredView(view, R.id.text_forget_gesture, "field 'forgetGesture' and method 'onClick'");
        verifyGestureDelegate.forgetGesture = Utils.castView(forgetView, R.id.text_forget_gesture, "field 'forgetGesture'", TextView.class);
        this.forgetGestureView = forgetView;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession, then calls
        // doClick, which forwards to the delegate's onClick.
        forgetView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17838, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                verifyGestureDelegate.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View otherView = Utils.findRequiredView(view, R.id.text_other_account, "field 'otherAccount' and method 'onClick'");
        verifyGestureDelegate.otherAccount = Utils.castView(otherView, R.id.text_other_account, "field 'otherAccount'", TextView.class);
        this.otherAccountView = otherView;
        otherView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17839, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                verifyGestureDelegate.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target before anything else makes a second unbind do nothing.
        VerifyGestureDelegate target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.userLogo = null;
        target.phone = null;
        target.textTip = null;
        target.gestureContainer = null;
        target.forgetGesture = null;
        target.otherAccount = null;
        // Removing the listeners lets go of the anonymous listeners, each of which holds a
        // reference to the delegate.
        if (forgetGestureView != null) {
            forgetGestureView.setOnClickListener(null);
            forgetGestureView = null;
        }
        if (otherAccountView != null) {
            otherAccountView.setOnClickListener(null);
            otherAccountView = null;
        }
    }
}
