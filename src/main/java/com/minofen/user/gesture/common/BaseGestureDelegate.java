/*
 * Shared base for the gesture lock screen. On construction it binds the layout's views with
 * ButterKnife, builds a GestureContentView from the stored gesture code and stroke-visibility
 * setting, lets the subclass place that view, and then calls setupViews. Drawing events flow from
 * the view's callback into onGestureComplete, onVerifySuccess and onVerifyError, which subclasses
 * override. The default success path reports to the activity's page manager and finishes the
 * activity.
 */
package com.minofen.user.gesture.common;

import android.view.View;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.user.R;
import com.minofen.user.gesture.manager.GestureManager;
import com.minofen.user.gesture.widget.GestureContentView;
import com.minofen.user.gesture.widget.GestureDrawline;

public abstract class BaseGestureDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ActivityBase activity;
    GestureContentView gestureContentView;

    /**
     * The order matters. Binding must run first so that subclass view fields, such as the
     * container used by attachContentView, are set. The content view must also exist before
     * attachContentView and setupViews use it. These hooks run inside the superclass constructor,
     * before any subclass field initializers run, so a subclass field set in a hook must not have
     * an initializer or it would be overwritten.
     */
    public BaseGestureDelegate(ActivityBase activity, View view) {
        this.activity = activity;

        ButterKnife.bind(this, view);

        initGestureContent();
        attachContentView(gestureContentView);
        setupViews();
    }

    private void initGestureContent() {
        // If a Robust patch is installed for this method, PatchProxy runs it and reports
        // isSupported, and the original body is skipped. The same guard opens the other methods
        // here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17790, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both settings come from the GestureManager singleton: whether the drawn stroke is
        // hidden, and, below, the stored gesture code handed to the view.
        boolean isHideGestureStroke = GestureManager.getInstance().isHideGestureStroke();
        //初始化一个显示各个点的viewGroup
        gestureContentView = new GestureContentView(activity, isHideGestureStroke, new GestureDrawline.GestureCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGestureCodeInput(String str) {
                if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 17794, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                onGestureComplete(str);
            }

            @Override
            public void onCheckedSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17795, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Each callback forwards to an overridable hook. The check results pass an empty
                // string because they carry no code.
                onVerifySuccess("");
            }

            @Override
            public void onCheckedFail() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17796, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                onVerifyError("");
            }
        });
        //设置手势密码
        String gesturePassword = GestureManager.getInstance().getGestureInputCode();
        gestureContentView.setGesturePassword(gesturePassword);
    }

    public void onGestureComplete(String str) {
    }

    /**
     * Default success path: it reports result code 1 to the page manager when one is set, then
     * finishes the activity. It does nothing when activity is null.
     */
    public void onVerifySuccess(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 17791, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity != null) {
            if (this.activity.pageManager != null) {
                this.activity.pageManager.onSuccess(1);
            }
            this.activity.finish();
        }
    }

    public abstract void attachContentView(GestureContentView contentView);

    public void onVerifyError(String str) {
    }

    /**
     * Plays R.anim.shake on the given view to flag an error.
     */
    public void shakeView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17792, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
    }

    /**
     * Clears the drawn line after delayMillis. It needs gestureContentView, which exists once the
     * constructor has run.
     */
    public void setErrorDelay(long delayMillis) {
        if (PatchProxy.proxy(new Object[]{new Long(delayMillis)}, this, changeQuickRedirect, false, 17793, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        gestureContentView.clearDrawlineState(delayMillis);
    }

    public void setupViews() {
    }
}
