/*
 * Connects QmhBindPhoneActivity's fields to its layout by id and sends clicks on the clear icon,
 * get-code text and submit button to onViewClicked through debouncing listeners. unbind clears the
 * fields and listeners once and throws if called again.
 */
package com.minofen.finance.qmh.ui.credit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class QmhBindPhoneActivity_ViewBinding implements Unbinder {
    private QmhBindPhoneActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View closeNoEditView;
    private View tvGetCodeView;
    private View btnSubmitView;

    /**
     * The listeners capture this final target parameter, not the field, so they still reach the
     * activity after unbind nulls the field until they are detached.
     */
    public QmhBindPhoneActivity_ViewBinding(final QmhBindPhoneActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.close_no_edit_img, "field 'closeNoEditImg' and method 'onViewClicked'");
        target.closeNoEditImg = Utils.castView(view, R.id.close_no_edit_img, "field 'closeNoEditImg'", FrameLayout.class);
        closeNoEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two text fields need no click wiring; the activity adds its own text watchers to
        // them in initView.
        target.editNo = Utils.findRequiredViewAsType(source, R.id.edit_no, "field 'editNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QmhBindPhoneActivity target = this.target;
        // A repeated unbind throws here instead of touching a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeNoEditImg = null;
        target.editNo = null;
        target.tvGetCode = null;
        target.etVerifyCode = null;
        target.btnSubmit = null;

        // Detaching the listeners drops their captured reference to the activity.
        closeNoEditView.setOnClickListener(null);
        closeNoEditView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
