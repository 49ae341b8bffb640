/*
 * Connects SetPassWordActivity's fields and its click handler to views found under a source view,
 * and undoes that connection in unbind. The constructor looks up each required id, stores the
 * views in the activity's package-visible fields, and attaches a debouncing listener that forwards
 * commit-button taps to target.onClick. unbind clears the same fields and detaches the listener; a
 * second call throws.
 */
package com.minofen.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.user.R;
import com.minofen.user.ui.custom.ZaEditView;

public class SetPassWordActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SetPassWordActivity target;
    /**
     * Kept so that unbind can remove the listener from the same button.
     */
    private View commitView;

    @UiThread
    public SetPassWordActivity_ViewBinding(SetPassWordActivity target, View source) {
        this.target = target;
        
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.pwEdit = Utils.findRequiredViewAsType(source, R.id.pw_group, "field 'pwEdit'", ZaEditView.class);
        target.userEdit = Utils.findRequiredViewAsType(source, R.id.set_pw_username_edit, "field 'userEdit'", EditText.class);

        View view;
        view = Utils.findRequiredView(source, R.id.mpw_btn, "field 'mCommit' and method 'onClick'");
        target.mCommit = Utils.castView(view, R.id.mpw_btn, "field 'mCommit'", Button.class);
        commitView = view;
        // The debouncing listener ignores further taps until it re-enables itself on the main
        // thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 19532, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onClick(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void unbind() {
        SetPassWordActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.pwEdit = null;
        target.userEdit = null;
        target.mCommit = null;

        // Detaching drops the button's reference to the anonymous listener, which captures target.
        commitView.setOnClickListener(null);
        commitView = null;
    } }
