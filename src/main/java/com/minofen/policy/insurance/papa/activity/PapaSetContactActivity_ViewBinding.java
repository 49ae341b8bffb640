/*
 * Binds PapaSetContactActivity's views. Three right-hand indicator views, the next button, and the
 * phone and name EditTexts are looked up in source and written into the activity's public fields.
 * The next button also gets a debouncing listener that calls onClick. unbind sets every one of
 * those fields to null, detaches the listener, and throws if the bindings were already cleared.
 */
package com.minofen.policy.insurance.papa.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;

public class PapaSetContactActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PapaSetContactActivity target;
    private View nextBtnView;

    @UiThread
    public PapaSetContactActivity_ViewBinding(PapaSetContactActivity target, View source) {
        this.target = target;
        target.mRightLine = Utils.findRequiredView(source, R.id.rightline, "field 'mRightLine'");
        target.mRightCircle = Utils.findRequiredView(source, R.id.rightcircle, "field 'mRightCircle'");
        // findRequiredViewAsType both requires the view and casts it, throwing
        // IllegalStateException naming the field if the id is missing or the view is not a
        // TextView.
        target.mRightText = Utils.findRequiredViewAsType(source, R.id.righttext, "field 'mRightText'", TextView.class);
        // One lookup serves both the mNextBtn field and the click binding, so the field and the
        // listener refer to the same view.
        View view = Utils.findRequiredView(source, R.id.next_btn, "field 'mNextBtn' and method 'onClick'");
        target.mNextBtn = view;
        // Kept separately because unbind sets target.mNextBtn to null before removing the listener
        // and still needs this reference to do so.
        this.nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11420, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Reads the captured constructor argument rather than this.target, which unbind
                // sets to null.
                target.onClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Both EditTexts use typed lookups, so a view of another class at these ids fails here
        // rather than at first use.
        target.mEditTextPhone = Utils.findRequiredViewAsType(source, R.id.et_phoneno, "field 'mEditTextPhone'", EditText.class);
        target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEditTextName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11419, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PapaSetContactActivity target = this.target;
        // A second unbind finds target as null and throws, so unbind runs exactly once per
        // binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRightLine = null;
            target.mRightCircle = null;
            target.mRightText = null;
            target.mNextBtn = null;
            target.mEditTextPhone = null;
            target.mEditTextName = null;
            // The listener is removed last, after the fields are cleared, through the reference
            // kept in nextBtnView.
            this.nextBtnView.setOnClickListener(null);
            this.nextBtnView = null;
        }
    }
}
