/*
 * Checks the user's existing gesture before it may be changed, and offers a way out to a
 * forget-gesture route. setupViews turns verification on for the gesture view, and this class
 * reacts through onVerifyError and onVerifySuccess. A correct gesture reports VERIFY_SUCCESS to
 * the page manager and finishes the activity. A wrong one turns the tip red, shakes it and clears
 * the drawing after 1300 ms. Tapping the forget link navigates away: success there reports
 * FORGET_SUCCESS and finishes, while cancel forwards onCancel and leaves the activity open.
 */
package com.minofen.user.gesture.common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.user.R;
import com.minofen.user.gesture.manager.GestureManager;
import com.minofen.user.gesture.widget.GestureContentView;

public class ModifyGestureDelegate extends BaseGestureDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.gesture_container)
    ViewGroup gestureContainer;

    @BindView(R.id.text_tip)
    TextView textTip;

    @BindView(R.id.text_forget_gesture)
    TextView forgetGesture;

    public ModifyGestureDelegate(ActivityBase activity, View view) {
        super(activity, view);
    }

    @Override
    public void setupViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17808, new Class[0], void.class).isSupported) {
            return;
        }
        super.setupViews();
        gestureContentView.setIsVerifyGesture(true);
        // The click handler wraps its work in NBSActionInstrumentation enter and exit calls. Exit
        // runs on both the early return and the normal path, so every enter is paired.
        forgetGesture.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17812,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With no activity there is nothing to navigate from, so the handler closes the
                // instrumentation bracket and returns.
                if (activity == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // Passes an empty Bundle, and the listener below receives the route's outcome.
                new AppRouter().navigate(activity, "zaapp://zai.forget.gesture", new Bundle(), new JumperListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(Object o) {
                        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 17813,
                                new Class[]{Object.class}, void.class).isSupported) {
                            return;
                        }
                        super.onSuccess(o);
                        // Qualified with ModifyGestureDelegate.this because the listener is nested
                        // two anonymous classes deep. The null check skips reporting and finishing
                        // when no activity is held.
                        if (ModifyGestureDelegate.this.activity != null) {
                            if (ModifyGestureDelegate.this.activity.pageManager != null)
                                ModifyGestureDelegate.this.activity.pageManager.onSuccess(GestureManager.VerifyGestureStatusEnum.FORGET_SUCCESS);
                            ModifyGestureDelegate.this.activity.finish();
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17814, new Class[0],
                                void.class).isSupported) {
                            return;
                        }
                        super.onCancel();
                        // Forwards the cancel to the page manager when one is set. The activity is
                        // not finished, so the user returns to the verify screen.
                        if (activity.pageManager != null)
                            activity.pageManager.onCancel();
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void attachContentView(GestureContentView contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 17809,
                new Class[]{GestureContentView.class}, void.class).isSupported) {
            return;
        }
        contentView.setParentView(gestureContainer);
    }

    @Override
    public void onVerifyError(String gestureInputCode) {
        if (PatchProxy.proxy(new Object[]{gestureInputCode}, this, changeQuickRedirect, false, 17810,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        super.onVerifyError(gestureInputCode);
        // Turns the tip red and shakes it. It clears the drawing after 1300 ms, then asks the user
        // to enter the original gesture password to verify.
        textTip.setTextColor(activity.getResources().getColor(R.color.color_red));
        shakeView(textTip);
        gestureContentView.clearDrawing(1300L);
        textTip.setText("请输入原始手势密码进行验证");
    }

    @Override
    public void onVerifySuccess(String gestureInputCode) {
        if (PatchProxy.proxy(new Object[]{gestureInputCode}, this, changeQuickRedirect, false, 17811,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Unlike onVerifyError, this method does not call super. It reports VERIFY_SUCCESS when a
        // page manager exists and closes the activity when there is one.
        if (activity != null) {
            if (activity.pageManager != null)
                activity.pageManager.onSuccess(GestureManager.VerifyGestureStatusEnum.VERIFY_SUCCESS);
            activity.finish();
        }
    }
}
