/*
 * Connects the activity's view fields to the inflated layout and forwards clicks to its onClick.
 * The constructor looks up each view by id, and each lookup throws if the view is missing or of
 * the wrong type, so every id must exist in the layout. Three views get DebouncingOnClickListener
 * wrappers that report to the monitoring hooks and then call target.onClick. unbind nulls the
 * fields and removes those listeners, and once target is cleared any further call returns at once.
 */
package com.minofen.user.ui.activity.authentication;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.user.R;

public class VerificationCodeAuthenticationActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null by unbind, which makes later unbind calls do
     * nothing.
     */
    private VerificationCodeAuthenticationActivity target;

    /**
     * Clickable views kept so unbind can detach their listeners.
     */
    private View verifyBtnView;
    private View commitBtnView;
    private View moreStyleView;

    @UiThread
    public VerificationCodeAuthenticationActivity_ViewBinding(final VerificationCodeAuthenticationActivity target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.reset_password_sec_group, "field 'layout'", ViewGroup.class);
        target.mVerifyCodeInfo = Utils.findRequiredViewAsType(source, R.id.reset_sec_verify_info_txt, "field 'mVerifyCodeInfo'", TextView.class);
        target.mVerifyCodeEdit = Utils.findRequiredViewAsType(source, R.id.resetpassword_sec_verify_edit, "field 'mVerifyCodeEdit'", EditText.class);
        // One lookup serves both the field and the click listener; the description names both so a
        // failed lookup's error shows which field and method needed the view.
        View view = Utils.findRequiredView(source, R.id.verify_btn, "field 'mGetVerifyBtn' and method 'onClick'");
        target.mGetVerifyBtn = Utils.castView(view, R.id.verify_btn, "field 'mGetVerifyBtn'", TextView.class);
        verifyBtnView = view;
        // Debouncing drops a click that arrives while an earlier click from any such listener is
        // still pending.
        verifyBtnView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19683,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.resetpassword_sec_next_btn, "field 'mCommitBtn' and method 'onClick'");
        target.mCommitBtn = Utils.castView(view, R.id.resetpassword_sec_next_btn, "field 'mCommitBtn'", Button.class);
        commitBtnView = view;
        commitBtnView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19684,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.resetpassword_sec_more_style_txt, "field 'mShowMoreStyle' and method 'onClick'");
        target.mShowMoreStyle = Utils.castView(view, R.id.resetpassword_sec_more_style_txt, "field 'mShowMoreStyle'", TextView.class);
        moreStyleView = view;
        // Stays in effect only until the activity's setupMoreStyleButton runs with a list, which
        // sets its own listener on the same view.
        moreStyleView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19685,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v,this);
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These fields are plain Views, so no cast is needed after the lookup.
        target.mConnectIvrView = Utils.findRequiredView(source, R.id.conect_ivr_info_group, "field 'mConnectIvrView'");
        target.mVerifyCodeView = Utils.findRequiredView(source, R.id.verify_code_layout, "field 'mVerifyCodeView'");
    }

    /**
     * Target is cleared first so a second call exits early; then the fields and listeners are
     * released.
     */
    @Override
    public void unbind() {
        VerificationCodeAuthenticationActivity bound = this.target;
        if (bound == null) {
            return;
        }
        this.target = null;

        bound.layout = null;
        bound.mVerifyCodeInfo = null;
        bound.mVerifyCodeEdit = null;
        bound.mGetVerifyBtn = null;
        bound.mCommitBtn = null;
        bound.mShowMoreStyle = null;
        bound.mConnectIvrView = null;
        bound.mVerifyCodeView = null;

        // Clearing listeners stops clicks from reaching the activity after unbind, including
        // whichever listener the activity itself set on the alternative-methods view.
        verifyBtnView.setOnClickListener(null);
        verifyBtnView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
        moreStyleView.setOnClickListener(null);
        moreStyleView = null;
    }

   /**
    * Class-level patch hook; no method here reads it, and the anonymous listeners each declare
    * their own.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
}
