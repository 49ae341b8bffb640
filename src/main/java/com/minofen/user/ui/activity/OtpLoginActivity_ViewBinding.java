/*
 * Connects the views of an OtpLoginActivity to its fields. It looks up each view by id in the
 * source view and assigns it to the target's field. Four of the views, the delete, get-code,
 * common-login and jiguang views, also get a debouncing click listener that forwards clicks to
 * target.onClick. The binding keeps its own references to those four views, and unbind removes
 * their listeners through them.
 */
package com.minofen.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.user.R;
import com.minofen.user.guidelogin.component.GuidLoginActionComponent;
import com.minofen.user.guidelogin.component.GuideLoginBottomComponent;
import com.minofen.user.guidelogin.component.GuideLoginTitleDesComponent;
import com.minofen.user.ui.widget.MobileFormatEditText;

/**
 * A binding lasts from the constructor until unbind. The view fields are used only to detach
 * listeners later.
 */
public class OtpLoginActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and cleared first in unbind. The listeners call onClick on the
     * constructor parameter, not on this field.
     */
    private OtpLoginActivity target;
    private View jiguangLoginView;
    private View delePhoneView;
    private View gotoCommonLoginView;
    private View getVerCodeView;

    @UiThread
    public OtpLoginActivity_ViewBinding(OtpLoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the layout has no view with this
        // id. The activity therefore fails at bind time instead of on first use.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.dele_phone_layout, "field 'mDelePhoneView' and method 'onClick'");
        target.mDelePhoneView = view;
        delePhoneView = view;
        // DebouncingOnClickListener lets one click through and then ignores further clicks until
        // the main thread enables them again. A double tap therefore does not run onClick twice.
        delePhoneView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickView) {
                if (PatchProxy.proxy(new Object[]{clickView}, this, changeQuickRedirect, false, 19378, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(clickView, this);
                target.onClick(clickView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view = butterknife.internal.Utils.findRequiredView(source, R.id.get_ver_code_btn, "field 'mGetVerCode' and method 'onClick'");
        // castView checks that the found view is a Button and throws with the field description if
        // it is not.
        target.mGetVerCode = butterknife.internal.Utils.castView(view, R.id.get_ver_code_btn, "field 'mGetVerCode'", Button.class);
        getVerCodeView = view;
        getVerCodeView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickView) {
                if (PatchProxy.proxy(new Object[]{clickView}, this, changeQuickRedirect, false, 19379, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(clickView, this);
                target.onClick(clickView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view = butterknife.internal.Utils.findRequiredView(source, R.id.goto_common_login_btn, "field 'mGotoCommonLogin' and method 'onClick'");
        target.mGotoCommonLogin = butterknife.internal.Utils.castView(view, R.id.goto_common_login_btn, "field 'mGotoCommonLogin'", TextView.class);
        gotoCommonLoginView = view;
        gotoCommonLoginView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickView) {
                if (PatchProxy.proxy(new Object[]{clickView}, this, changeQuickRedirect, false, 19380, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(clickView, this);
                target.onClick(clickView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // These views get no listener, so only their target fields are set. The typed lookups
        // check each class the same way castView does.
        target.mPhoneEdit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", MobileFormatEditText.class);
        target.tvNewerWelfare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_newer_welfare, "field 'tvNewerWelfare'", TextView.class);

        target.guideLoginTitleDesComponent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.userlogin_title, "field 'guideLoginTitleDesComponent'", GuideLoginTitleDesComponent.class);

        target.bottomComponent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.guide_bottom_layout, "field 'bottomComponent'", GuideLoginBottomComponent.class);

        target.action = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", GuidLoginActionComponent.class);
        // The divider needs no specific type, so it is stored as a plain View.
        target.otherLine = butterknife.internal.Utils.findRequiredView(source, R.id.line_other, "field 'otherLine'");

        view = butterknife.internal.Utils.findRequiredView(source, R.id.jiguang_login_btn, "field 'jiguangLogin' and method 'onClick'");
        target.jiguangLogin = view;
        jiguangLoginView = view;
        jiguangLoginView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View clickView) {
                if (PatchProxy.proxy(new Object[]{clickView}, this, changeQuickRedirect, false, 19381, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(clickView, this);
                target.onClick(clickView);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Removes the click listener from each of the four views and drops the binding's reference to
     * it. After that, those views no longer point into the activity through the anonymous
     * listeners. The target's view fields are not cleared here.
     */
    @Override
    @CallSuper
    public void unbind() {

        target = null;
        delePhoneView.setOnClickListener(null);

        delePhoneView = null;
        getVerCodeView.setOnClickListener(null);

        getVerCodeView = null;
        gotoCommonLoginView.setOnClickListener(null);

        gotoCommonLoginView = null;
        jiguangLoginView.setOnClickListener(null);

        jiguangLoginView = null;
    }

}
